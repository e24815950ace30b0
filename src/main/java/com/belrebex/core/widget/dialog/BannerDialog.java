/*
 * Shows a non-cancelable dialog with an image loaded from a local file path. Tapping the image
 * dismisses the dialog, logs a click event and opens the stored link through
 * CommonRedirectActivity; the close button dismisses it and logs a close event. Views and click
 * handlers are wired by ButterKnife in onCreate, so the image view is usable only after onCreate
 * runs.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

public class BannerDialog extends Dialog{

    private String imagePath;
    private String linkUrl;
    /**
     * Kept so the redirect can be started after the dialog is dismissed.
     */
    private Context context;

    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;

    public BannerDialog(Context context, String imagePath, String url) {
        super(context, com.belrebex.uban.R.style.share_dialog);
        this.imagePath = imagePath;
        this.linkUrl = url;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.banner_dialog);
        // Back presses and outside touches do not close it; only the close button or an image tap
        // do.
        setCancelable(false);
        ButterKnife.bind(this);

        // The file scheme is prepended so the path is loaded as a local file; an empty or null
        // path leaves the image unset.
        if (!TextUtils.isEmpty(imagePath)){
            introImageView.setImageURI("file://"+imagePath);
        }

    }

    /**
     * Clicks on root_layout are bound but reach the default branch and do nothing; the image
     * branch dismisses before logging and redirecting.
     */
    @OnClick({R.id.root_layout, R.id.intro_image_view, R.id.close_btn})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.intro_image_view:
                dismiss();
                EventTracker.onEvent(AnalyticsEvents.BANNER_DIALOG_CLICK);
                CommonRedirectActivity.start(context,linkUrl);
                break;
            case R.id.close_btn:
                dismiss();
                EventTracker.onEvent(AnalyticsEvents.BANNER_DIALOG_CLOSE);
                break;
            default:
                break;
        }
    }

}
