/*
 * Ranking row built in code by the six-argument constructor, which sets every field; the empty
 * constructor leaves the ints at 0 and the Strings null.
 */
package com.fendaria.model.entity;

public class HeatRankingEntity {

    public String imagePath;
    public int ranking;
    public String name;
    public int fansNum;
    public String price;
    /**
     *
     * 1 积分 2 余额
     */
    public int type;


    public HeatRankingEntity(String imagePath, int ranking, String name, int fansNum, String price,int type) {
        this.imagePath = imagePath;
        this.ranking = ranking;
        this.name = name;
        this.fansNum = fansNum;
        this.price = price;
        this.type = type;
    }

    public HeatRankingEntity() {
    }
}
