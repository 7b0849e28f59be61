/*
 * Carries the token fields (access_token, refresh_token, expires_in, scope) and profile fields
 * (nickname, headimgurl, sex, location, openid, unionid) of one authorization response.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class ResponseWx implements Serializable {

    public String openid;
    public String nickname;
    public String refresh_token;
    public String headimgurl;
    public String expires_in;
    public String access_token;
    public String country;
    public String unionid;
    public String province;
    public String sex;
    public String scope;
    public String city;
}
