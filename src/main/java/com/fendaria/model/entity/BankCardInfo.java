/*
 * Holds an int retCode alongside strings for the bank name, card type, area, tel, card number,
 * logo, codes, brand and URL.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * 银行卡数据
 */
public class BankCardInfo implements Serializable {

    public int retCode;
    public String bankName;
    public String cardType;
    public String area;
    public String tel;
    public String cardNum;
    public String logo;
    public String simpleCode;
    public String formatBankName;
    public String brand;
    public String url;
}
