/*
 * Shows the user's red packet records in two tabs, received and given, above a header that shows
 * the linked Alipay account or the money not yet paid out. Both tab fragments share this
 * activity's presenter; showRecords takes each response, updates remainMoney, redraws the header
 * and passes the records to the fragment for its type. refreshAliPayViews draws the header from
 * bizCode, aliInfo and remainMoney, and every callback that changes one of them calls it. Binding
 * an account follows the same showText, authWithCode and loadAliInfoByCode chain as the detail
 * screen. When that chain succeeds, an EventPacketUserInfoChange is posted so other screens
 * reload.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.widget.viewpagerheader.ScrollableLayout;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.alipay.AlipayManager;
import com.belrebex.core.alipay.ApiResult;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.eventbus.EventPacketUserInfoChange;
import com.belrebex.core.widget.GeekTextView;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.RegisterActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.fragment.PacketRecordsFragment;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketRecordsDetailVO;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketRecordsPresenter;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketRecordsView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PacketRecordsActivity extends SwipeBackActivity implements RedPacketRecordsView {

    @BindView(R.id.hint_layout)
    LinearLayout hintLayout;
    @BindView(R.id.help_fi)
    FontIcon helpFi;
    @BindView(R.id.remain_tv)
    GeekTextView remainTv;
    @BindView(R.id.withdraw_tv)
    TextView withdrawTv;
    @BindView(R.id.ali_name_tv)
    TextView aliNameTv;
    @BindView(R.id.withdraw_layout)
    LinearLayout withdrawLayout;
    @BindView(R.id.ali_pay_layout)
    LinearLayout aliPayLayout;
    @BindView(com.belrebex.base.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    /**
     * List order is tab order: index 0 holds receiveFragment and index 1 giveFragment, matching
     * the titles added in onCreate, and TabPagerAdapter reads both lists by position.
     */
    private List<PacketRecordsFragment> fragments = new ArrayList<>(2);
    private List<String> titles = new ArrayList<>();

    /**
     * Un-entered money from the latest records response; it picks the hint and the button text
     * when no Alipay account is linked.
     */
    private long remainMoney;
    private AliInfoVO aliInfo;
    private String bindToken;
    /**
     * Only 2 shows the Alipay header views; start() passes 2, and a missing extra defaults to 1,
     * which hides them.
     */
    private int bizCode;

    private PacketRecordsFragment receiveFragment;
    private PacketRecordsFragment giveFragment;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PacketRecordsActivity.class);
        intent.putExtra("bizCode", 2);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_packet_records;
    }

    public RedPacketRecordsPresenter newPresenter() {
        return new RedPacketRecordsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bizCode = getIntent().getIntExtra("bizCode", 1);

        titles.add(getString(R.string.red_packet_receive));
        titles.add(getString(R.string.red_packet_give_out));

        // Pages restored by the fragment manager are dropped so the pager uses the fragments below.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < titles.size(); i++) {
                // FragmentPagerAdapter tags its pages as "android:switcher:" plus the pager id and
                // the position, so this finds the copies the system re-created for positions 0 and
                // 1.
                Fragment restored = fm.findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
                if (restored != null) {
                    ft.remove(restored);
                }
            }
            ft.commit();
            // Runs the removal now, before the new adapter is set, so the pager cannot pick up the
            // old fragments by their tags.
            fm.executePendingTransactions();
        }

        // The second argument, 2 for received and 1 for given, is the same type value that
        // showRecords switches on.
        fragments.add(receiveFragment = PacketRecordsFragment.newInstance((RedPacketRecordsPresenter) getPresenter(), 2, bizCode));
        fragments.add(giveFragment = PacketRecordsFragment.newInstance((RedPacketRecordsPresenter) getPresenter(), 1, bizCode));

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        // Tab 0 starts selected and the listener fires only on changes, so the first provider is
        // set here by hand.
        scrollableLayout.getHelper().setViewProvider(fragments.get(0));

        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Position 1 is the give tab, and only selecting it records an analytics event.
                if (position == 1) {
                    EventTracker.onEvent(AnalyticsEvents.BT);
                }

                // The scrollable header follows whichever fragment is visible, so scrolling
                // reaches the right list.
                scrollableLayout.getHelper().setViewProvider(fragments.get(position));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        bindListeners();

        // aliInfo is still null here, so this first pass hides the Alipay views until loadAliInfo
        // answers.
        refreshAliPayViews();
        ((RedPacketRecordsPresenter) getPresenter()).loadAliInfo();
    }

    private void bindListeners() {

        initBack();
        // The unbind button passes 5 to RegisterActivity, and the type-5 branch of
        // onActivityResult reloads the account info.
        setOnClickListener(rightTv, v -> {
            EventTracker.onEvent(AnalyticsEvents.BW);
            RegisterActivity.start(PacketRecordsActivity.this, LoginDataManager.getInstance().getPhone(), LoginDataManager.getInstance().getUid(), 5);
        });

        setOnClickListener(helpFi, v -> DialogUtils.showTextDialogWithOptions(this, getString(R.string.red_packet_not_bind_hint), getString(com.belrebex.base.R.string.i_know), null, true));

        // The withdraw button passes 4 and does nothing when AlipayManager reports no login.
        setOnClickListener(withdrawTv, v -> {
            EventTracker.onEvent(AnalyticsEvents.BU);
            if (!AlipayManager.getInstance().isLoggedIn()) {
                return;
            }
            RegisterActivity.start(this, LoginDataManager.getInstance().getPhone(), LoginDataManager.getInstance().getUid(), 4);
        });

    }

    /**
     * Three states: everything hidden when bizCode is not 2 or there is no info; nickname and
     * unbind for a linked account; remaining money otherwise. For example, bizCode 2 with an empty
     * buyer id and remainMoney 0 shows the withdraw layout, hides the hint and sets packet_bind_2.
     */
    private void refreshAliPayViews() {
        if (bizCode != 2 || aliInfo == null) {
            withdrawLayout.setVisibility(View.GONE);
            aliPayLayout.setVisibility(View.GONE);
            rightTv.setVisibility(View.GONE);
            return;
        }

        boolean aliPay = !(aliInfo == null || TextUtils.isEmpty(aliInfo.getBuyerAccountId()));

        if (aliPay) {
            withdrawLayout.setVisibility(View.GONE);
            aliPayLayout.setVisibility(View.VISIBLE);

            aliNameTv.setText(aliInfo.getNick());

            rightTv.setVisibility(View.VISIBLE);
            rightTv.setText(getString(R.string.red_packet_unbind_1));
        } else {
            withdrawLayout.setVisibility(View.VISIBLE);
            aliPayLayout.setVisibility(View.GONE);
            if (remainMoney > 0) {
                hintLayout.setVisibility(View.VISIBLE);
                withdrawTv.setText(getString(R.string.packet_bind));
            } else {
                hintLayout.setVisibility(View.GONE);
                withdrawTv.setText(getString(R.string.packet_bind_2));
            }
            remainTv.setText(RedPacketUtils.formatMoney(remainMoney));

            rightTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 111: {
                    // The "type" extra of the returned intent picks the flow: 4 starts or resumes
                    // Alipay binding, 5 only reloads the account info, and any other value does
                    // nothing.
                    final int type = data.getIntExtra("type", 0);
                    if (type == 4) {

                        if (TextUtils.isEmpty(bindToken)) {
                            if (!AlipayManager.getInstance().isLoggedIn()) {
                                return;
                            }

                            ((RedPacketRecordsPresenter) mPresenter).loadAliText();
                        } else {
                            ((RedPacketRecordsPresenter) getPresenter()).loadAliInfoByCode(bindToken);
                        }
                    } else if (type == 5) {
                        ((RedPacketRecordsPresenter) getPresenter()).loadAliInfo();
                    }
                    return;
                }

            }
        }
    }

    @Override
    public void showRecords(int type, RedPacketRecordsDetailVO redPacketRecordsDetailVO, boolean next) {
        // Every response, from either tab, overwrites remainMoney and redraws the header before
        // going to the fragment for its type; types other than 1 and 2 update only the header.
        remainMoney = redPacketRecordsDetailVO.getUnEnterMoney();
        refreshAliPayViews();
        switch (type) {
            case 1:
                giveFragment.showRecords(redPacketRecordsDetailVO, next);
                break;
            case 2:
                receiveFragment.showRecords(redPacketRecordsDetailVO, next);
                break;
        }
    }

    @Override
    public void showAliInfo(AliInfoVO aliInfoVO) {
        aliInfo = aliInfoVO;

        refreshAliPayViews();
    }

    @Override
    public void showText(String text) {
        AlipayManager.getInstance().authWithCode(this, text, new SafeCallback(this) {
            @Override
            protected void onDataSuccess(Object result) {
                handleResult((ApiResult) result);
            }

            protected void handleResult(ApiResult result) {
                try {
                    if (!TextUtils.equals(result.getResultStatus(), "9000")
                            || !TextUtils.equals(result.getResultCode(), "200")) {
                        return;
                    }
                    // Kept so that a later type-4 result can go straight to loadAliInfoByCode
                    // without a new auth.
                    bindToken = result.getResultData();
                    ((RedPacketRecordsPresenter) getPresenter()).loadAliInfoByCode(bindToken);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void showAliInfoByCode(AliInfoVO aliInfoVO) {
        aliInfo = aliInfoVO;
        RedPacketUtils.saveUserInfo(aliInfo);
        // Any registered PacketDetailActivity reloads its Alipay info on this event; the header
        // here is redrawn directly.
        EventBus.getDefault().post(new EventPacketUserInfoChange());
        refreshAliPayViews();
        DialogUtils.showTextDialogWithOptions(this, getString(R.string.red_packet_bind_hint),
                getString(com.belrebex.base.R.string.i_know), null, true);
    }

    /**
     * getItem is asked only when the manager has no fragment under the position's tag, which is
     * why onCreate first removes restored pages.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
