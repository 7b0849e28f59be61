/*
 * Extends ResponseBean and adds a list of FirstLevelBean items to its fields.
 */
package com.fendaria.model.entity;

import com.fendaria.model.bean.FirstLevelBean;
import com.fendaria.model.bean.ResponseBean;

import java.util.List;

public class VideoCommentList extends ResponseBean {


    public List<FirstLevelBean> list;

}
