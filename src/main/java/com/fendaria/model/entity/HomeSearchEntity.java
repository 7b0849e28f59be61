/*
 * Empty Serializable type used as the element of HomeSearchList; it carries no data.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class HomeSearchEntity implements Serializable {
}
