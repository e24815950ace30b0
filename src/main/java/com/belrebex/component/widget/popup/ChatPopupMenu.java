package com.belrebex.component.widget.popup;

import android.view.View;

/**
 * The long-press menu of a chat message. It watches the touches on a message, to open where the
 * finger was; the chat screen hands it to the list.
 */
public interface ChatPopupMenu extends View.OnTouchListener {
}
