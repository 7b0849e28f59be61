/*
 * Version info: an int version_code and status alongside strings versions, vcon and android.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class AppVersion implements Serializable {
    public int version_code;
    public String versions;
    public String vcon;
    public int status;
    public String android;
}
