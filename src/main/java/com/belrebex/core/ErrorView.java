/*
 * Contract for any view that can display an error message string.
 */
package com.belrebex.core;

public interface ErrorView {
    void showError(String msg);
}
