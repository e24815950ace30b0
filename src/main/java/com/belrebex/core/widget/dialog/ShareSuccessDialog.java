/*
 * Builds its layout in onCreate and sends each of its two buttons to one listener callback after
 * dismissing. The dialog is not cancelable, so the user can close it only through those two
 * buttons.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.uban.R;

/**
 * 分享成功后的对话框, 可选择留在本应用或返回分享来源应用
 */
public class ShareSuccessDialog extends Dialog implements View.OnClickListener {

    public interface ShareSuccessListener {
        void onBack();

        void onStay();
    }

    private TextView backView;
    private TextView stayView;
    private String shareTarget;
    /**
     * May be null; clicks then only close the dialog.
     */
    private ShareSuccessListener listener;

    public ShareSuccessDialog(Context context, ShareSuccessListener shareSuccessListener,
            String shareTarget) {
        super(context, R.style.share_dialog);
        this.listener = shareSuccessListener;
        this.shareTarget = shareTarget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
        // Blocks the back key and outside taps from closing the dialog, so the user must pick a
        // button.
        setCancelable(false);
    }

    protected void initViews() {
        setContentView(com.belrebex.base.R.layout.dialog_share_success);
        stayView = (TextView) findViewById(com.belrebex.base.R.id.dialog_stay);
        stayView.setOnClickListener(this);
        // Both labels are format strings filled at runtime: the stay label with this app's name
        // and the back label with shareTarget.
        stayView.setText(getContext().getString(com.belrebex.base.R.string.share_stay,
                getContext().getString(R.string.app_name)));
        backView = (TextView) findViewById(com.belrebex.base.R.id.dialog_back);
        backView.setOnClickListener(this);
        backView.setText(getContext().getString(com.belrebex.base.R.string.share_back, shareTarget));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.base.R.id.dialog_back:
                // Dismisses first, so the dialog is already closing when the callback runs; the
                // stay branch follows the same order.
                dismiss();
                if (listener != null) {
                    listener.onBack();
                }
                break;
            case com.belrebex.base.R.id.dialog_stay:
                dismiss();
                if (listener != null) {
                    listener.onStay();
                }
                break;
            default:
                break;
        }

    }
}
