package com.belrebex.core.widget.dialog;

import android.content.Context;

/** A CommonDialog that asks the user to confirm; it shows its confirm button only, and the listener runs on confirm. */
public class ConfirmDialog extends CommonDialog {

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, listener);
        hideCancelButton();
    }
}
