/*
 * Shows a full-screen ad image loaded from a local file and routes taps on it. Tapping the image
 * opens the ad's action through the redirect screen, while the close button and the backdrop only
 * dismiss it. The static showing flag is set once an image is bound and cleared in onDestroy, so
 * start does nothing while a dialog is up.
 */
package com.belrebex.qoffice.biz.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

import java.io.File;

public class AdDialogActivity extends Activity {
    /**
     * Shared by all instances. It is only set after a valid file is bound, so a start call made
     * before onCreate runs is not blocked.
     */
    public static boolean showing=false;
    public static void start(Context context,String path,String action){
        if (showing){
            return;
        }
        Intent intent = new Intent(context, AdDialogActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("action", action);
        context.startActivity(intent);
    }
    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_dialog);
        ButterKnife.bind(this);
        String path = getIntent().getStringExtra("path");
        // An empty path or a file that no longer exists closes the screen at once and leaves
        // showing false.
        if (TextUtils.isEmpty(path)||!new File(path).exists()){
            finish();
        }else {
            introImageView.setImageURI("file://"+path);
            showing=true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showing=false;
    }

    @OnClick({R.id.intro_image_view, R.id.close_btn, R.id.root_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intro_image_view:
                // Image taps finish the screen, log the click, then pass the stored action string
                // to the redirect screen.
                finish();
                EventTracker.onEvent(AnalyticsEvents.AD_IMAGE_CLICK);
                CommonRedirectActivity.start(AdDialogActivity.this,getIntent().getStringExtra("action"));
                break;
            case R.id.close_btn:
                finish();
                EventTracker.onEvent(AnalyticsEvents.AD_CLOSE_CLICK);
                break;
            case R.id.root_layout:
                finish();
                break;
        }
    }
}
