/*
 * Lets the user choose between two message modes, the shot row (0) and the long row (1), and
 * stores the choice under the preference key "MessageKey". refreshSettings reads the stored mode,
 * defaulting to 0, and repaints both rows. A tap on either row records the mode in selectedMode
 * and repaints, and saveSettings writes selectedMode back. updateTabState uses the views that
 * initViews finds, so it can only run after onCreate has called initViews.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class MessageSettingActivity extends BasicSettingActivity {

    private View shotView;
    private TextView shotText;
    private FontIcon shotIcon;
    private View longView;
    private TextView longText;
    private FontIcon longIcon;

    /**
     * Holds the chosen mode until saveSettings stores it: 0 for the shot row, 1 for the long row.
     */
    private int selectedMode;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MessageSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message);
        initBack();
        initViews();
    }

    private void initViews() {
        shotView = findViewById(R.id.message_shot);
        longView = findViewById(R.id.message_long);
        shotText = (TextView) findViewById(R.id.message_shottext);
        longText = (TextView) findViewById(R.id.message_longtext);
        shotIcon = (FontIcon) findViewById(R.id.message_shoticon);
        longIcon = (FontIcon) findViewById(R.id.message_longicon);
        shotView.setOnClickListener(this);
        longView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every view; a click on any view other than the two mode
        // rows changes nothing here.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.message_long) {
            EventTracker.onEvent(AnalyticsEvents.MESSAGE_LONG_CLICK);
            selectedMode = 1;
            updateTabState(selectedMode);
        } else if (id == R.id.message_shot) {
            EventTracker.onEvent(AnalyticsEvents.MESSAGE_SHOT_CLICK);
            selectedMode = 0;
            updateTabState(selectedMode);
        }
    }

    /**
     * Any value other than 0 is painted as the long mode, so a stored 2 shows the long row as
     * selected while selectedMode still holds 2. The chosen row gets the c_brand colour and a
     * visible icon, and the other row's icon is hidden.
     */
    private void updateTabState(int selectedMode) {
        if (selectedMode == 0) {
            shotText.setTextColor(getResources().getColor(R.color.c_brand));
            shotIcon.setVisibility(View.VISIBLE);
            shotIcon.setTextColor(getResources().getColor(R.color.c_brand));
            longText.setTextColor(getResources().getColor(R.color.s_text_main_color));
            longIcon.setVisibility(View.GONE);
        } else {
            shotText.setTextColor(getResources().getColor(R.color.s_text_main_color));
            shotIcon.setVisibility(View.GONE);
            longText.setTextColor(getResources().getColor(R.color.c_brand));
            longIcon.setVisibility(View.VISIBLE);
            longIcon.setTextColor(getResources().getColor(R.color.c_brand));
        }

    }

    @Override
    protected void refreshSettings() {
        // A missing key gives 0, so on a first visit the shot row appears selected.
        selectedMode = PrefsManager.getInstance().getIntWithDefault("MessageKey", 0);
        updateTabState(selectedMode);
    }

    @Override
    protected void saveSettings() {
        PrefsManager.getInstance().putIntSync("MessageKey", selectedMode);
    }
}
