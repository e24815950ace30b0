/*
 * Wraps Dialog.dismiss so the keyboard is asked to hide before the window goes.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A dialog that closes the soft keyboard when it is dismissed. */
public class SoftInputDialog extends Dialog {

    public SoftInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // This runs before super.dismiss because the token belongs to this dialog's window, which
        // dismiss tears down.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
