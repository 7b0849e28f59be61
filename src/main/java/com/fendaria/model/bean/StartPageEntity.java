/*
 * A start-page entry with id, advname, types, pid and thumb, all strings.
 */
package com.fendaria.model.bean;

import java.io.Serializable;

public class StartPageEntity implements Serializable {
    public String id;
    public String advname;//名称
    public String types;
    public String pid;
    public String thumb;//图片路径
}
