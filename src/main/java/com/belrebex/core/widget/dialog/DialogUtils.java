/*
 * Static shortcuts that create a fresh CommonDialog, configure it and show it in one call.
 * showViewDialog puts an inflated text view in the body and wires optional confirm and cancel
 * actions. The message helpers pass an empty title with the message and differ only in the title,
 * the button label, the cancel button and the confirm callback.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.R;

public class DialogUtils {
    public static void showViewDialog(Context context, CharSequence s, Runnable confirm,
            Runnable cancel) {
        TextView tv = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        tv.setText(s);

        // Either runnable may be null; the lambdas check before running, so callers can pass only
        // the action they need.
        CommonDialog dialog = new CommonDialog(context, () -> {
            if (confirm != null) {
                confirm.run();
            }
        });
        dialog.setCancelListener(() -> {
            if (cancel != null) {
                cancel.run();
            }
        });
        dialog.setCustomView(tv);

        dialog.show();
    }

    public static void showMessage(Context context, String message) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitleAndDesc("", message);
        // The only helper here that hides the cancel button, leaving a single acknowledge button
        // and no callback.
        commonDialog.hideCancelButton();
        commonDialog.show();
    }

    public static void showMessageWithCallback(Context context, String message,
            CommonDialog.ConfirmListener callback) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitleAndDesc("", message);
        commonDialog.setConfirmListener(callback);
        commonDialog.show();
    }

    public static void showTitledMessage(Context context, String message, String confirmText,
            CommonDialog.ConfirmListener callback) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitleAndDesc("", message);
        // Only the button label and callback are customised here; the title stays empty, unlike
        // showTitledMessageWithButton.
        commonDialog.setConfirmText(confirmText);
        commonDialog.setConfirmListener(callback);
        commonDialog.show();
    }

    public static void showTitledMessageWithButton(Context context, String title, String message,
            String btnText, CommonDialog.ConfirmListener callback) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setTitleAndDesc(title, message);
        commonDialog.setConfirmText(btnText);
        commonDialog.setConfirmListener(callback);
        commonDialog.show();
    }
}
