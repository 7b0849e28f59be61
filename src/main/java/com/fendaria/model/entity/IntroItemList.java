/*
 * Holds a code string and a list of IntroItem entries, each with two image fields, thumb and
 * thumb1, plus a title and types.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class IntroItemList implements Serializable {

    public String code;
    public List<IntroItem> list;

    public static class IntroItem implements Serializable{
        public String thumb;
        public String title;
        public String types;
        public String thumb1;
    }
}
