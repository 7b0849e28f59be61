/*
 * Generic response wrapper that adds status and message strings to what CommonPageEntity holds,
 * with the payload typed T in either result or data.
 */
package com.fendaria.model.bean;

import com.fendaria.model.entity.CommonPageEntity;

public class ResponseBean<T> extends CommonPageEntity {

    public String status;
    public String msg;
    public String code;
    public String message;
    public String error;
    public T result;
    public T data;
}
