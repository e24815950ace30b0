/*
 * Builds a configurable confirm/cancel dialog. Callers set the title, description, button texts,
 * width, an optional custom content view and listeners through setters. initViews copies those
 * display values into the views only once, during onCreate, so they must be set before the dialog
 * is first shown. Taps on the cancel button, the background and the confirm button all arrive at
 * onClick, which calls the matching listener and, unless configured otherwise, dismisses. The
 * setters ignore empty titles, descriptions and cancel texts, so a value once set can't be cleared
 * through them.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

public class CommonDialog extends Dialog implements View.OnClickListener {

    protected TextView cancelButton;
    protected TextView confirmButton;
    protected View backgroundView;
    private ConfirmListener confirmListener;
    protected TextView titleView;
    protected TextView descView;
    private View customView;
    private ViewGroup contentContainer;
    private String confirmText;
    private String title;
    private String desc;
    /**
     * Box width in pixels for the container; 0, the default, keeps the width given by the layout.
     */
    private int width;
    private CancelListener cancelListener;
    /**
     * Called instead of cancelListener when the background is tapped; when it is null, a
     * background tap falls back to cancelListener.
     */
    private CancelListener backgroundCancelListener;
    private boolean cancelHidden;
    private LinearLayout containerLayout;
    /**
     * When true, confirm taps call the listener but leave the dialog open, so the caller has to
     * dismiss it.
     */
    private boolean keepOpenOnConfirm;
    private String cancelText;
    private boolean bgCancelable = true;
    /**
     * True, the default, also forces the keyboard hidden when the window opens; see onCreate.
     */
    private boolean softInputResize = true;

    public CommonDialog(Context context) {
        super(context, R.style.share_dialog);
    }

    public CommonDialog(Context context, ConfirmListener listener) {
        super(context, R.style.share_dialog);
        this.confirmListener = listener;
    }

    /**
     * 是否确定后保持弹框不关闭
     */
    public void setKeepOpenOnConfirm(boolean keepOpenOnConfirm) {
        this.keepOpenOnConfirm = keepOpenOnConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches resize the window for the keyboard, but only the true branch adds
        // STATE_HIDDEN, so after setEditMode(true) the keyboard is not forced hidden.
        if (softInputResize) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        initViews();
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }


    /**
     * Null or empty input is ignored, leaving the current cancel text unchanged.
     */
    public void setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            this.cancelText = cancelText;
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
    }

    /**
     * Each argument is stored only if non-empty, so passing null for one updates just the other;
     * setContent and setContentText rely on this to change only the description.
     */
    public void setTitleAndDesc(String title, String desc) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        if (!TextUtils.isEmpty(desc)) {
            this.desc = desc;
        }
    }

    public void setTitleAndContent(String title, String content) {
        setTitleAndDesc(title, content);
    }

    public void setTitle(String title, String content) {
        setTitleAndDesc(title, content);
    }

    public void setContent(String content) {
        setTitleAndDesc(null, content);
    }

    public void setContentText(String content) {
        setTitleAndDesc(null, content);
    }

    /** For a dialog with an input box: the keyboard may show when it opens. */
    public void setEditMode(boolean editMode) {
        setSoftInputResize(!editMode);
    }

    /** Width of a cancel/confirm dialog's box, in pixels: dimen dialog_cancel_width, as setWidth takes it elsewhere. */
    public void setCancelWidth(int width) {
        setWidth(width);
    }

    /**
     * A single-button dialog is just a hidden cancel button; call it before the first show, since
     * initViews reads cancelHidden only once.
     */
    public void setSingleButton() {
        hideCancelButton();
    }

    public void hideCancelButton() {
        cancelHidden = true;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setBackgroundCancelListener(CancelListener backgroundCancelListener) {
        this.backgroundCancelListener = backgroundCancelListener;
    }

    /**
     * 设置点击阴影部分是否允许让dialog消失
     */
    public void setBgCancelable(boolean bgCancelable) {
        this.bgCancelable = bgCancelable;
    }

    public void setSoftInputResize(boolean softInputResize) {
        this.softInputResize = softInputResize;
    }

    /**
     * Called once from onCreate and reads the display fields a single time, so setter calls made
     * after the dialog is created don't change what it shows; listeners, by contrast, are read at
     * click time.
     */
    protected void initViews() {
        setContentView(R.layout.common_dialog);
        backgroundView = findViewById(R.id.dialog_bg);
        backgroundView.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.dialog_confirm);
        confirmButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.dialog_title);
        descView = (TextView) findViewById(R.id.dialog_desc);
        containerLayout = (LinearLayout) findViewById(R.id.dialogContainer);
        // Giving the box a click listener makes it clickable, so taps inside it are consumed here
        // and ignored by onClick, which has no branch for its id, instead of passing through to
        // views behind it.
        containerLayout.setOnClickListener(this);
        // A nonzero width replaces the box's layout params with width by wrap_content, centred in
        // the parent; this requires the box's parent to be a RelativeLayout.
        if (width != 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            containerLayout.setLayoutParams(params);
        }
        if (cancelHidden) {
            cancelButton.setVisibility(View.GONE);
        }
        // Null keeps the layout's label, while an empty string produces a blank, disabled button
        // that can't be tapped.
        if (confirmText != null) {
            confirmButton.setText(confirmText);
            if (TextUtils.isEmpty(confirmText)) {
                confirmButton.setEnabled(false);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        // The title is hidden when unset, and the description is made visible only when it has
        // text.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }


        contentContainer = (ViewGroup) findViewById(R.id.dialog_content);
        // addView throws IllegalStateException if customView already has a parent, so one view
        // can't be placed in two dialogs.
        if (customView != null) {
            contentContainer.addView(customView);
        }

    }

    @Override
    public void onClick(View v) {
        // Cancel always dismisses, after notifying cancelListener if there is one.
        if (v.getId() == R.id.dialog_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_bg) {
            // With bgCancelable false, background taps do nothing at all; otherwise exactly one
            // listener runs, with backgroundCancelListener taking precedence over cancelListener.
            if (!bgCancelable) {
                return;
            }
            if (backgroundCancelListener != null) {
                backgroundCancelListener.onCancel();
            } else if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_confirm) {
            // The listener runs before any dismiss in both branches; keepOpenOnConfirm only
            // decides whether dismiss follows.
            if (!keepOpenOnConfirm) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
            } else {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }

        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
