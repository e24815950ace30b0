/*
 * Shows a non-cancelable tip built from a sign type and a time, and on tap opens details and
 * closes itself. The constructor only stores the values. onCreate inflates the layout, binds views
 * through ButterKnife and fills the tip, so mTvTips can be used only after onCreate.
 */
package com.belrebex.qoffice.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;

public class AutoSignDialog extends Dialog {

    private int signType;
    private long signTime;
    private String detailUrl;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    public AutoSignDialog(Context context, int signType, long signTime, String detailUrl) {
        super(context, com.belrebex.uban.R.style.dialog_transparent);
        this.signType = signType;
        this.signTime = signTime;
        this.detailUrl = detailUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The back button and outside taps do not close the dialog; only goDetail dismisses it.
        setCancelable(false);
        setContentView(R.layout.dialog_auto_sign);
        ButterKnife.bind(this);

        String status = "上班";
        // signType 3 selects the off-duty label (下班); every other value keeps the on-duty label
        // (上班).
        if(signType == 3) {
            status = "下班";
        }
        String time = DateUtils.formatTime(signTime);
        // The string resource receives the label and the formatted time as its two format
        // arguments.
        String tipsGo = getContext().getString(R.string.auto_sign_tips, status, time);
        mTvTips.setText(tipsGo);
    }


    @OnClick(R.id.ll_container)
    void goDetail() {
        // A non-empty detailUrl opens in the shared web view; otherwise CoreHelper.openTarget is
        // called with fixed arguments.
        if(!TextUtils.isEmpty(detailUrl)) {
            CommonWebViewActivity.start(getContext(), detailUrl);
        } else {
            CoreHelper.openTarget(getContext(), "4","","",1, true);
        }

        // Runs after either branch, so the first tap closes the dialog.
        dismiss();
    }


}
