/*
 * Shows a non-cancelable result dialog for a meeting sign-in. Status 1 shows the already-signed
 * image and title, with the time inserted into the sign_time string. Any other status shows the
 * success image and title with the bare formatted time. Status and time come from the constructor
 * and are applied once in onCreate after ButterKnife binds the views; the know button dismisses.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;

public class MeetSignStatusDialog extends Dialog {

    private int status;
    /**
     * Passed unchanged to DateUtils.formatTime for display.
     */
    private long signTimeMillis;

    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.sign_title_tv)
    TextView signTitleTv;
    @BindView(R.id.sign_time_tv)
    TextView signTimeTv;
    @BindView(R.id.know_tv)
    TextView knowTv;

    public MeetSignStatusDialog(Context context, int status, long signTimeMillis) {
        super(context, com.belrebex.uban.R.style.share_dialog);
        this.status = status;
        this.signTimeMillis = signTimeMillis;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.dialog_meet_sign_status);
        setCancelable(false);
        ButterKnife.bind(this);

        if (status == 1) {
            statusIv.setImageResource(R.drawable.meet_sign_again);
            signTitleTv.setText(R.string.had_sign);
            signTimeTv.setText(getContext().getString(R.string.sign_time, DateUtils.formatTime(signTimeMillis)));
        } else {
            statusIv.setImageResource(R.drawable.meet_sign_success);
            signTitleTv.setText(R.string.sign_success);
            signTimeTv.setText(DateUtils.formatTime(signTimeMillis));
        }

        // Set here rather than through a ButterKnife click binding, so the binding class only
        // assigns fields.
        knowTv.setOnClickListener(view -> dismiss());
    }

}
