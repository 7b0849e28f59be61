/*
 * Empty marker interface that bounds the presenter type parameter of the base screens.
 */
package com.fendaria.common.base;

public interface BasePresenter {
}
