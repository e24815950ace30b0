/*
 * Contract for list entries that supply their own label and tap action.
 */
package com.belrebex.core.widget.dialog;

public interface ClickableItem {
    void onClick();

    String getShowText();
}
