/*
 * Wraps a list of PostSaleEntity after-sales records in a serializable holder.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class PostSaleList implements Serializable {
    public List<PostSaleEntity> list;
}
