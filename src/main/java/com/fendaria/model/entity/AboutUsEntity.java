/*
 * A title and content pair.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class AboutUsEntity implements Serializable {
    public String title;
    public String content;
}
