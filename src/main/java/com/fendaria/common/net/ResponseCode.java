/*
 * Defines the success and re-login codes that response checks compare against. It also offers a
 * lazily created singleton whose initResponseCode builds a map from code to message, used when an
 * error arrives without text.
 */
package com.fendaria.common.net;

import java.util.HashMap;
import java.util.Map;

public class ResponseCode {

	public static final String SUCCESS = "0";
	public static final String SUCCESS1 = "1";
	public static final String UNAUTHORIZEDSTR = "请重新登录";
	public static final int UNAUTHORIZED = 112;// 请重新登陆

	/***
	 * 单例模式
	 */
	private volatile static ResponseCode instance = null;

	private ResponseCode() {
	}

	public synchronized static ResponseCode getInstance() {
		if(instance == null) {
			synchronized(ResponseCode.class) {
				instance = new ResponseCode();
			}
		}
		return instance;
	}


	/**
	 * Builds a new HashMap on each call. A code that is not listed, such as "500", gives null from
	 * get.
	 */
	public Map<String, String> initResponseCode(){
	    Map<String, String> map = new HashMap<>();
        map.put("400", "登陆失败");
        map.put("401", "用户未注册");
        map.put("402", "手机号格式不正确");
        map.put("403", "该手机号不已存在");
        map.put("404", "请输入密码");
        map.put("405", "密码输入错误");
        return map;
    }
}
