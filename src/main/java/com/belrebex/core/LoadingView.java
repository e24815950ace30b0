/*
 * Error view that can also show and hide a loading indicator on request.
 */
package com.belrebex.core;

public interface LoadingView extends ErrorView {
    void showLoading();

    void hideLoading();
}
