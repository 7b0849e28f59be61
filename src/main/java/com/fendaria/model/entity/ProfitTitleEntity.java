/*
 * Describes one earnings category: name, pid, title, type and its income string.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class ProfitTitleEntity implements Serializable {

    public String name;
    public String pid;
    public String title;
    public String income;
    public String type;
}
