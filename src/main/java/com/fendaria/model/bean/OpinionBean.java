/*
 * A feedback entry for one topicId, with text content and a list of image strings.
 */
package com.fendaria.model.bean;

import java.io.Serializable;
import java.util.List;

public class OpinionBean implements Serializable {

    public int topicId;
    public String content;
    public List<String> img;
}
