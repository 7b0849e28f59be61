package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * Serializable holder for a single int id, which defaults to 0 when unset.
 */
public class DeleteEntity implements Serializable {
    public int id;
}
