package com.belrebex.core.widget.dialog;

import android.content.Context;

/** A CommonDialog that asks the user to confirm; it shows its confirm button only, a tap beside it keeps it open, and the listener runs on confirm. */
public class ConfirmDialog extends CommonDialog {

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, listener);
        hideCancelButton();
        setBgCancelable(false);
    }
}
