/*
 * Shows the work tab's customize entry, where tapping either the font icon or the text opens
 * NewWorkSettingActivity and logs the click.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.NewWorkSettingActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public  class SettingHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fi_setting)
    FontIcon mFiSetting;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;


    public SettingHolder(View itemView, final Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One listener shared by both views; it starts the settings screen with request code 2003
        // and sets the shared WORK_TAB_CLICK token just before sending it, since other handlers
        // overwrite that token.
        View.OnClickListener v = view -> {
                NewWorkSettingActivity.start(activity, 2003);
                AnalyticsEvents.WORK_TAB_CLICK.setToken("worktab_click_customize");
                EventTracker.onEvent(AnalyticsEvents.WORK_TAB_CLICK);

        };

        mFiSetting.setOnClickListener(v);
        mTvSetting.setOnClickListener(v);
    }
}
