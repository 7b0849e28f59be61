/*
 * Holds only a list of thumbnail strings for a collection entry.
 */
package com.fendaria.model.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable {

    public List<String> thumb;
}
