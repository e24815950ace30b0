/*
 * Shows a four-page introductory pager with a page indicator, then sends the user on according to
 * login state and whether the screen was opened from settings. onCreate builds the views, sets
 * button visibility from the stored uid and fills the pager. When no uid is stored, the login and
 * password buttons show and the enter button is hidden but keeps its space; otherwise only enter
 * shows. From settings, enter and login just close the screen; otherwise they open the main or
 * login screen and finish.
 */
package com.belrebex.qoffice.biz.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.component.widget.rollviewpager.hintview.CommonHintView;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.InputPhoneActivity;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppBaseActivity implements View.OnClickListener {

    private CommonHintView hintView;
    private ViewPager pager;
    private List<View> pages;
    private CustomizedButton enterButton;
    private boolean notLoggedIn;
    private View loginButton;
    private View passwordButton;
    private boolean fromSetting = false;

    /**
     * The flag travels as the "fromSetting" extra, which onCreate reads back with a default of
     * false.
     */
    public static void start(Context context, boolean fromSetting) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra("fromSetting", fromSetting);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        updateButtons();
        initPager();
        // Read after setup, since only onClick consults it.
        fromSetting = getIntent().getBooleanExtra("fromSetting", false);
    }

    @Override
    protected int getColor() {
        return getResources().getColor(R.color.activity_bg);
    }

    private void initViews() {
        hintView = (CommonHintView) findViewById(R.id.chv_hint);
        initHintView();

        enterButton = (CustomizedButton) findViewById(R.id.ag_enter);
        String appName = getString(R.string.app_name);
        enterButton.setText(getString(com.belrebex.base.R.string.guide_text_enter, appName));

        pager = (ViewPager) findViewById(R.id.vp_guide);

        loginButton = findViewById(R.id.btnLogin);
        passwordButton = findViewById(R.id.btnPsw);

        loginButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    private void initHintView() {
        // The indicator starts at position 0, and the pager's page listener moves it as the
        // selected page changes.
        hintView.setup(4, 1);
        hintView.setCurrent(0);
    }

    private void updateButtons() {
        // A null or empty uid counts as logged out.
        if (TextUtils.isEmpty(LoginDataManager.getInstance().getUid())) {
            notLoggedIn = true;
            loginButton.setVisibility(View.VISIBLE);
            passwordButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
            passwordButton.setVisibility(View.GONE);
        }
        // notLoggedIn is only ever set to true above, so this mirrors that branch; INVISIBLE keeps
        // the enter button's space in the layout.
        if (!notLoggedIn) {
            enterButton.setVisibility(View.VISIBLE);
        } else {
            enterButton.setVisibility(View.INVISIBLE);
        }

    }

    private void initPager() {

        // Only onPageSelected does any work, keeping the indicator on the selected page.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                    int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Pages are built once and reused; the adapter adds and removes these same views instead
        // of inflating new ones.
        pages = new ArrayList<View>();
        pages.add(createPage(com.belrebex.base.R.drawable.guide_a, getString(com.belrebex.base.R.string.guide_text_1),
                getString(com.belrebex.base.R.string.guide_text_11)));
        pages.add(createPage(com.belrebex.base.R.drawable.guide_b, getString(com.belrebex.base.R.string.guide_text_2),
                getString(com.belrebex.base.R.string.guide_text_22)));
        pages.add(createPage(com.belrebex.base.R.drawable.guide_c, getString(com.belrebex.base.R.string.guide_text_3),
                getString(com.belrebex.base.R.string.guide_text_33)));
        pages.add(createPage(com.belrebex.base.R.drawable.guide_d, getString(com.belrebex.base.R.string.guide_text_4),
                getString(com.belrebex.base.R.string.guide_text_44)));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Hard-coded to four, so adding a page to the list also requires changing this
                // count.
                return 4;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the view itself as the page key, which isViewFromObject then matches by
                // identity.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(pages.get(position));
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });

    }

    private ViewGroup createPage(int resId, String title, String desc) {
        // Inflated with no parent, so the page's root layout parameters are not applied until the
        // pager adds it.
        ViewGroup page = (ViewGroup) getLayoutInflater().inflate(R.layout.page_item, null);
        TextView titleTv = (TextView) page.findViewById(R.id.ag_text_a);
        TextView descTv = (TextView) page.findViewById(R.id.ag_text_b);
        titleTv.setText(title);
        descTv.setText(desc);
        // Fake bold thickens the title through its paint, whatever the font's own weight is.
        titleTv.getPaint().setFakeBoldText(true);
        page.setBackgroundColor(ContextCompat.getColor(this, R.color.c_white));
        ImageView image = (ImageView) page.findViewById(R.id.ag_image);
        image.setImageResource(resId);
        return page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ag_enter:
                if (fromSetting) {
                    finish();
                } else {
                    MainActivity.start(this);
                    this.finish();
                }

                break;
            case R.id.btnLogin:
                // The tap is tracked before the fromSetting check, so both paths are counted.
                EventTracker.onEvent(AnalyticsEvents.GUIDE_LOGIN);
                if (fromSetting) {
                    finish();
                } else {
                    LoginActivity.start(this);
                    this.finish();
                }
                break;
            // This button neither checks fromSetting nor finishes, so the guide stays in the back
            // stack beneath the next screen.
            case R.id.btnPsw:
                // The phone is typed on the next screen, which goes on to set the password.
                InputPhoneActivity.start(this, null, 2);
                break;
        }
    }
}
