package com.fendaria.model.entity;

/**
 * The user's points summary (creditshop.creditlog.mymain): consumption points, released points,
 * and the rules page behind the title button.
 */
public class ScoreMineEntity {

    /**
     * Consumption points.
     */
    public String xfjf;
    /**
     * Points released so far.
     */
    public String scjf;
    private String title;
    /**
     * HTML of the rules page.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
