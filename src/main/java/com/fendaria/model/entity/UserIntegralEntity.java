/*
 * Plain data holder whose fields are all strings except the int ispwd.
 */
package com.fendaria.model.entity;

public class UserIntegralEntity {

    public String accounts;
    public String scale;
    public String begin_num;
    public String end_num;
    public int ispwd;
    public String jifen;
    public String use_num;
    public String highest_num;
}
