/*
 * Holds a single AppVersion in a field named list, not a collection.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class AppList implements Serializable {
    public AppVersion list;
}
