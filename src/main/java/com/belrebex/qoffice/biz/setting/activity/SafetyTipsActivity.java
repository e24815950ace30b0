/*
 * Shows the safety tips layout with swipe-back support: the static start method launches it from a
 * given activity, and onCreate sets the layout and calls the inherited initBack.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class SafetyTipsActivity extends SwipeBackActivity {


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SafetyTipsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safety_tips_setting);
        initBack();
    }

}
