/*
 * Marker type that bounds BaseActivity's presenter parameter; it declares no methods.
 */
package com.viterbi.common.base;

public interface BasePresenter {
}
