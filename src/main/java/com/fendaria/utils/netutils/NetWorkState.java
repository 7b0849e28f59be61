/*
 * Three constants naming a network state: WIFI, GPRS or NONE.
 */
package com.fendaria.utils.netutils;

public enum NetWorkState {
    WIFI, GPRS, NONE
}
