/*
 * Holds a boolean result and an int approveUid. toString prints both, labelled by class name.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class ApproveEntity implements Serializable {
    public boolean result;
    public int approveUid;

    @Override
    public String toString() {
        return "ApproveEntity{" +
                "result=" + result +
                ", approveUid=" + approveUid +
                '}';
    }
}
