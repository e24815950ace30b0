/*
 * Admin menu for the work circle: each of three rows opens a settings screen (filter words, barred
 * users, restricted users and departments) and records an analytics event. The back control closes
 * the menu, and no presenter is attached.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class CircleAdminActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, CircleAdminActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_admin);
        // Binding connects the four @OnClick handlers below; no fields are bound.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.add_word_layout)
    public void clickAddWord() {
        FilterWordsAdminActivity.start(this);
        EventTracker.onEvent(AnalyticsEvents.CIRCLE_ADMIN_FILTER_WORDS);
    }

    @OnClick(R.id.forbidden_user_layout)
    public void clickForbidden() {
        // This is the same screen that AddForbidUserActivity opens after a successful gag.
        ForbidMainActivity.start(this);
        EventTracker.onEvent(AnalyticsEvents.CIRCLE_ADMIN_FORBIDDEN_USERS);
    }

    @OnClick(R.id.circle_restrict_layout)
    public void clickRestrict() {
        CircleRestrictActivity.start(this);
        EventTracker.onEvent(AnalyticsEvents.CIRCLE_ADMIN_RESTRICT);
    }

    @OnClick(R.id.back)
    public void clickBack() {
        finish();
    }

}
