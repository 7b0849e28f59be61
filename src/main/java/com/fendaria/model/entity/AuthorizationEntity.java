/*
 * Holds jopenid, conkerToken, an int isReal and a mobile number.
 */
package com.fendaria.model.entity;

public class AuthorizationEntity {

    public String jopenid;
    public String conkerToken;
    public int isReal;
    public String mobile;
}
