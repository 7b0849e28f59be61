/*
 * Holds a list of GuideImage entries (advname, thumb, id, types, pid) and a ButtonsEntity carrying
 * color and color_select.
 */
package com.fendaria.model.entity;

import java.util.List;

public class GuideImageEntity {


    public List<GuideImage> list;
    public ButtonsEntity buttons;

    public static class GuideImage {
        public String advname;
        public String thumb;
        public String id;
        public String types;
        public String pid;
    }

    public static class ButtonsEntity {
        public String color;
        public String color_select;
    }
}
