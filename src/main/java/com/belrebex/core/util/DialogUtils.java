/*
 * Builds and shows a dialog in one call each. The options are plain text and confirm dialogs on
 * CommonDialog, a text input dialog, a feature intro dialog and a list picker. The input dialog
 * has an empty check, an optional validator and a length cap. Each showText method inflates
 * R.layout.dialog_text_view, casts its root to TextView, sets the text and hands it to
 * CommonDialog as the custom view before show(). Caller callbacks are wrapped in lambdas that
 * check for null, so a null Runnable or consumer is allowed. Every call creates a fresh dialog,
 * and the class keeps no state between calls.
 */
package com.belrebex.core.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.util.function.InputValidator;
import com.common.util.function.ValueConsumer;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.FuncIntroDialogV2;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.uban.R;

import java.util.List;

public class DialogUtils {

    // ==================== 纯文本弹窗 ====================

    public static void showTextDialog(Context context, CharSequence text) {
        // The inflated layout's root must be a TextView or the cast fails.
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(text);
        CommonDialog dialog = new CommonDialog(context);
        // Nothing runs on confirm; only the text is shown, with the cancel button hidden.
        dialog.hideCancelButton();
        dialog.setCustomView(textView);
        dialog.show();
    }

    public static void showTextDialogWithCallback(Context context, CharSequence text, Runnable onConfirm) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(text);
        // The null check inside the lambda lets callers pass null for onConfirm; the cancel button
        // keeps CommonDialog's default here.
        CommonDialog dialog = new CommonDialog(context, () -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        dialog.setCustomView(textView);
        dialog.show();
    }

    public static void showTextDialogWithButton(Context context, CharSequence text, String confirmText, Runnable onConfirm) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(text);
        CommonDialog dialog = new CommonDialog(context, () -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        dialog.setConfirmText(confirmText);
        dialog.setCustomView(textView);
        dialog.show();
    }

    public static void showTextDialogWithOptions(Context context, CharSequence text, String confirmText,
                                                  Runnable onConfirm, boolean hideCancel) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(text);
        CommonDialog dialog = new CommonDialog(context, () -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        dialog.setConfirmText(confirmText);
        // hideCancel true gives a single-button dialog; false keeps both buttons, as in
        // showTextDialogWithButton.
        if (hideCancel) {
            dialog.hideCancelButton();
        }
        dialog.setCustomView(textView);
        dialog.show();
    }

    public static void showTextDialogWithTwoButtons(Context context, CharSequence text,
                                                     String confirmText, String cancelText,
                                                     Runnable onConfirm, Runnable onCancel) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(text);
        CommonDialog dialog = new CommonDialog(context, () -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        // onCancel runs from the cancel listener and is null-checked like onConfirm.
        dialog.setCancelListener(() -> {
            if (onCancel != null) {
                onCancel.run();
            }
        });
        dialog.setCustomView(textView);
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.show();
    }

    public static void showNonCancelableTextDialog(Context context, CharSequence text, Runnable onConfirm) {
        TextView textView = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
        textView.setText(text);
        CommonDialog dialog = new CommonDialog(context, () -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        dialog.setCustomView(textView);
        // Turns off both cancelable flags and hides the cancel button, leaving confirm as the way
        // this dialog is meant to be closed.
        dialog.setCancelable(false);
        dialog.hideCancelButton();
        dialog.setBgCancelable(false);
        dialog.show();
    }

    // ==================== 确认弹窗 ====================

    public static void showConfirmDialog(Context context, String title, Runnable onConfirm) {
        // Passes an empty description, so only the title text is set.
        showConfirmDialog(context, title, "", onConfirm);
    }

    public static void showConfirmDialog(Context context, String title, String desc, Runnable onConfirm) {
        CommonDialog dialog = new CommonDialog(context, () -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        dialog.setTitleAndDesc(title, desc);
        dialog.show();
    }

    // ==================== 编辑输入弹窗 ====================

    public static void showEditDialog(Context context, String title, String content, String hint,
                                       String emptyToast, int maxLength, ValueConsumer<String> callback) {
        // A null validator skips the validation step, so only the empty check and the length cap
        // apply.
        showEditDialogWithValidator(context, title, content, hint, emptyToast, maxLength, null, callback);
    }

    public static void showEditDialogWithValidator(Context context, String title, String content,
                                                    String hint, String emptyToast, int maxLength,
                                                    InputValidator<String> validator,
                                                    ValueConsumer<String> callback) {
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.dialog_edittext_layout, null);
        EditText editText = (EditText) linearLayout.findViewById(com.belrebex.base.R.id.editText);
        CommonDialog dialog = new CommonDialog(context);
        dialog.setConfirmListener(() -> {
            // The raw, untrimmed text is what reaches the callback; trimming is used only for the
            // empty check.
            String value = editText.getText().toString();
            if (TextUtils.isEmpty(value.trim())) {
                // Blank input is rejected only when emptyToast is non-empty: then the toast shows
                // and the dialog stays open. With no toast text, blank input goes on to the
                // validator and the callback.
                if (!TextUtils.isEmpty(emptyToast)) {
                    ToastUtils.showToast(context, emptyToast);
                    return;
                }
            }
            // A failed validation returns with the dialog still open and nothing sent to the
            // callback.
            if (validator != null && !validator.isValid(value)) {
                return;
            }
            if (callback != null) {
                callback.consume(value);
            }
            // The keyboard is hidden before dismissal; this listener closes the dialog itself once
            // the input passes, which is why keep-open-on-confirm is set below.
            DensityUtils.hideSoftInput(context, editText);
            dialog.dismiss();
        });
        // Cancelling also hides the soft keyboard opened at the end of this method.
        dialog.setCancelListener(() -> DensityUtils.hideSoftInput(context, editText));
        dialog.setBgCancelable(false);
        dialog.setKeepOpenOnConfirm(true);
        dialog.setTitle(title);
        dialog.setSoftInputResize(false);
        editText.setHint(hint);
        // Prefilled content is placed before the length watcher is attached, so content longer
        // than maxLength stays as given until the next edit.
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }

        // A maxLength of 0 or less means no cap.
        if (maxLength > 0) {
            // 超出最大长度时截断输入内容
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // Replacing the text calls this watcher again, but the new length equals
                    // maxLength, so it stops after one pass: with a cap of 10, pasting 15
                    // characters keeps the first 10 and puts the cursor at the end.
                    if (text.length() > maxLength) {
                        String text2 = s.subSequence(0, maxLength).toString();
                        editText.setText(text2);
                        editText.setSelection(text2.length());
                    }
                }
            });
        }

        dialog.setCustomView(linearLayout);
        dialog.show();
        DensityUtils.showSoftInput(context, editText);
    }

    // ==================== 功能介绍弹窗 ====================

    public static void showFuncIntroDialog(Context context, int placeholderRes, int titleRes, String[] contents) {
        FuncIntroDialogV2 dialog = new FuncIntroDialogV2(context);
        dialog.setPlaceholderRes(placeholderRes);
        // titleRes is a string resource id resolved here; the placeholder and the contents are
        // handed to the dialog as given.
        dialog.setTitle(context.getString(titleRes));
        dialog.setContents(contents);
        dialog.setStyleType(1);
        dialog.show();
    }

    // ==================== 列表选择弹窗 ====================

    public static void showListDialog(Context context, List<String> items, ValueConsumer<Integer> callback) {
        ListSelectDialog dialog = new ListSelectDialog(context, items);
        dialog.setItemClickListener((adapterView, view, position, id) -> {
            if (callback != null) {
                // The callback gets the clicked position, an index into items, and the dialog
                // closes after each pick.
                callback.consume(position);
            }
            dialog.dismiss();
        });
        dialog.show();
    }
}
