/*
 * Holds intro texts, images and a url, plus three Intro blocks, tx, tg and zy, that share one
 * nested type with an int id, an int type and content.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class IntroEntity implements Serializable {


    public String background_img;
    public String content;
    public String content_title;
    public String thumb;
    public String title;
    public Intro tx;
    public Intro tg;
    public Intro zy;
    public String url;//扫码购分享url

    public static class Intro implements Serializable {

        public int id;
        public int type;
        public String content;
    }


}
