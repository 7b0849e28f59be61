/*
 * Holds one public string constant for callers to reference elsewhere.
 */
package com.fendaria.common.net;

public class NetInterface {

	public static final String USER_LOGIN = "190928";

}
