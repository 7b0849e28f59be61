/*
 * Wraps a list of ClassifyEntity records.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class ClassifyList implements Serializable {

    public List<ClassifyEntity> list;

}
