/*
 * Wraps a single PreviewOrderEntity in a field named list, even though it is not a collection.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class PreviewOrderList implements Serializable {

    public PreviewOrderEntity list;
}
