/*
 * Result hooks for a payment: onSuccess must be implemented, and onFailure does nothing unless
 * overridden.
 */
package com.fendaria.component.pay;

public abstract class PayCallback {

    abstract public void onSuccess();

    public void onFailure(String message,int status){

    }
}
