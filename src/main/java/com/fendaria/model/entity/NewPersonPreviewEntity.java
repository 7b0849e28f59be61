package com.fendaria.model.entity;

/**
 * 预约列表
 */

public class NewPersonPreviewEntity {
}
