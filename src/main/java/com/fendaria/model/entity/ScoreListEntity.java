/*
 * Holds a page of ScoreEntity rows from the bean package, on top of CommonPageEntity.
 */
package com.fendaria.model.entity;

import com.fendaria.model.bean.ScoreEntity;

import java.util.List;

public class ScoreListEntity extends CommonPageEntity {


    public List<ScoreEntity> list;
}
