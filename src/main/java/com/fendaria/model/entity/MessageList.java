/*
 * Adds a MessageEntity list, taken from the model.bean package, to CommonPageEntity.
 */
package com.fendaria.model.entity;

import com.fendaria.model.bean.MessageEntity;

import java.util.List;

/**
 * 消息列表
 */
public class MessageList extends CommonPageEntity {
    public List<MessageEntity> list;
}
