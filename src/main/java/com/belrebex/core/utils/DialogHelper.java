package com.belrebex.core.utils;

import android.content.Context;

import com.belrebex.core.widget.dialog.CommonDialog;

/** Shortcut for a confirm dialog that runs an action on confirm. */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static CommonDialog showConfirmDialog(Context context, String message, Runnable onConfirm) {
        CommonDialog dialog = new CommonDialog(context, onConfirm::run);
        dialog.setTitle(message);
        dialog.show();
        return dialog;
    }
}
