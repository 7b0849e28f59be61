/*
 * Serializable wrapper whose only field is a list of SecondLevelBean items.
 */
package com.fendaria.model.entity;

import com.fendaria.model.bean.SecondLevelBean;

import java.io.Serializable;
import java.util.List;

public class VideoCommentListT implements Serializable{


    public List<SecondLevelBean> list;


}
