/*
 * Empty marker interface that presenter types can implement to share one type.
 */
package com.telvario.app.base;

public interface BasePresenter {
}
