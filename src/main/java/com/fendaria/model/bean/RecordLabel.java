package com.fendaria.model.bean;

/**
 * One tag of a LabelLayoutView: its text, whether it is chosen, and its index in its list.
 */
public class RecordLabel {

    private String textValue;
    private boolean click;
    private int position;

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
