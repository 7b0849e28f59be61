/*
 * Declares an empty type with no fields or methods.
 */
package com.fendaria.model.entity;

public class UserAuthenticationEntity {
}
