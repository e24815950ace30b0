/*
 * Shows one red packet, picked by the "id" and "type" extras, and lets the user link an Alipay
 * account to it. onCreate styles the title bar by type and asks the presenter for the packet
 * detail and the Alipay account info. The presenter answers through the view callbacks, which
 * cache each result for onBackPressed and hand it to the adapter. Binding runs across several
 * calls: a request-111 result leads to loadAliText, then to showText and the Alipay auth, which
 * stores bindToken and calls loadAliInfoByCode, and showAliInfoByCode finishes it. The EventBus
 * registration made in onCreate lets an account change elsewhere trigger a reload, and onDestroy
 * removes it.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.alipay.AlipayManager;
import com.belrebex.core.alipay.ApiResult;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventPacketUserInfoChange;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.RegisterActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.redpacket.adapter.PacketDetailAdapter;
import com.belrebex.qoffice.biz.redpacket.model.AliInfoVO;
import com.belrebex.qoffice.biz.redpacket.model.RedPacketDetailVO;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketDetailPresenter;
import com.belrebex.qoffice.biz.redpacket.presenter.RedPacketDetailView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * Implements RedPacketDetailView so the presenter can push results back through showDetail,
 * showAliInfo, showText and showAliInfoByCode.
 */
public class PacketDetailActivity extends SwipeBackActivity implements RedPacketDetailView {

    @BindView(R.id.head_title_bar)
    TitleTopBar titleTopBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.back)
    FontIcon back;

    /**
     * Last detail from the presenter; it stays null until showDetail runs, and onBackPressed reads
     * it to decide whether to warn before leaving.
     */
    private RedPacketDetailVO detailVO;
    /**
     * Last Alipay account info; an empty buyer account id counts the same as having no account.
     */
    private AliInfoVO aliInfo;
    private PacketDetailAdapter adapter;

    /**
     * Token from a successful authWithCode call; once it is set, a later request-111 result reuses
     * it instead of asking for the auth text again.
     */
    private String bindToken;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The "id" and "type" extras are the only inputs onCreate reads; an id of 0 or less closes the
     * screen at once.
     */
    public static void start(Context context, long id, int packetType) {
        Intent intent = new Intent(context, PacketDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", packetType);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_packet_detail;
    }

    public RedPacketDetailPresenter newPresenter() {
        return new RedPacketDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before the id check, and onDestroy unregisters in every case,
        // including when that check finishes the screen.
        EventBus.getDefault().register(this);

        // Missing extras default to -1, which the check below rejects for the id, while the type
        // falls through to the default title.
        long id = getIntent().getLongExtra("id", -1);
        int type = getIntent().getIntExtra("type", -1);

        if (id <= 0) {
            finish();
            return;
        }

        titleTopBar.setTextColor(getResources().getColor(R.color.c_white));
        rightTv.setTextColor(getResources().getColor(R.color.c_white));
        titleTopBar.setContentBackground(com.belrebex.base.R.drawable.title_transparent_btn_bg);
        rightTv.setBackgroundResource(com.belrebex.base.R.drawable.title_transparent_btn_bg);

        // Types 2, 4 and 3 each have their own title, and any other value, including the -1
        // default, gets the single_packet title.
        switch (type) {
            case 2: {
                titleTopBar.setTitle(getString(R.string.luchy_packet));
                break;
            }
            case 4: {
                titleTopBar.setTitle(getString(R.string.address_packet));
                break;
            }
            case 3: {
                titleTopBar.setTitle(getString(R.string.belong_packet));
                break;
            }
            default: {
                titleTopBar.setTitle(getString(R.string.single_packet));
            }
        }

        // type 3 is shown in the VIP colour, all others in the red packet colour
        if (type == 3) {
            titleTopBar.setBackgroundResource(com.belrebex.base.R.color.c_vip);
            UiHelper.applyStatusBarStyle(this, getResources().getColor(com.belrebex.base.R.color.c_vip));
        } else {
            titleTopBar.setBackgroundResource(com.belrebex.base.R.color.redpacket_bg);
            UiHelper.applyStatusBarStyle(this, getResources().getColor(com.belrebex.base.R.color.redpacket_bg));
        }

        // The back arrow goes through onBackPressed, so it shows the same unbind warning as the
        // system back key.
        back.setOnClickListener(view -> onBackPressed());

        rightTv.setOnClickListener(v -> PacketRecordsActivity.start(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The row click opens RegisterActivity with 4 as the last argument, but only when
        // AlipayManager reports a logged-in user; otherwise it does nothing.
        adapter = new PacketDetailAdapter(this, v -> {
            if (!AlipayManager.getInstance().isLoggedIn()) {
                return;
            }
            RegisterActivity.start(this, LoginDataManager.getInstance().getPhone(), LoginDataManager.getInstance().getUid(), 4);
        });

        // The adapter is attached before the loads start because showDetail and showAliInfo call
        // into it.
        recyclerView.setAdapter(adapter);
        ((RedPacketDetailPresenter) getPresenter()).loadDetail(id);
        ((RedPacketDetailPresenter) getPresenter()).loadAliInfo();
    }

    @Override
    public void onBackPressed() {
        // aliPay is true only when aliInfo exists and has a non-empty buyer account id.
        boolean aliPay = !(aliInfo == null || TextUtils.isEmpty(aliInfo.getBuyerAccountId()));

        // Warns only when money was picked, the packet is not a duplicate, the money has not
        // entered the account, no Alipay account is linked and dupTime is positive; in every other
        // case the screen finishes at once.
        if (detailVO != null && detailVO.pickMoney() > 0 && !detailVO.getIsDup() && !detailVO.moneyIntoAccount() && !aliPay && detailVO.getDupTime() > 0) {

            long time = detailVO.getDupTime();
            // dupTime is split as milliseconds: 5,400,000 gives hour 1 and min 30, so the first
            // format is used, while 1,800,000 gives hour 0 and min 30.
            long hour = time / 3600000L;
            long min = (time % 3600000L) / 60000L;

            String left;

            if (hour > 0) {
                left = getString(R.string.packet_unbind_left_time_1, hour, min);
            } else {
                // With under a minute left, for example 30,000 giving min 0, the text still shows
                // 1 so it never reads zero minutes.
                left = getString(R.string.packet_unbind_left_time_2, min > 0 ? min : 1);
            }

            // The first button opens RegisterActivity when the user is logged in and leaves this
            // screen open; the second button finishes the screen.
            DialogUtils.showTextDialogWithTwoButtons(this, left,
                    getString(R.string.packet_bind), getString(com.belrebex.base.R.string.i_know), () -> {
                        if (!AlipayManager.getInstance().isLoggedIn()) {
                            return;
                        }
                        RegisterActivity.start(this, LoginDataManager.getInstance().getPhone(), LoginDataManager.getInstance().getUid(), 4);
                    }, this::finish);
            // Returns so that finishing is left to the dialog's second button.
            return;
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    /**
     * PacketRecordsActivity posts this event after binding an account, and this screen then
     * re-fetches the Alipay info on the main thread.
     */
    public void onEventMainThread(EventPacketUserInfoChange event) {
        ((RedPacketDetailPresenter) getPresenter()).loadAliInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 111 is handled. Without a cached token it asks for the
        // auth text when the user is logged in, and showText continues from there; with a token it
        // fetches the account info directly.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 111: {
                    if (TextUtils.isEmpty(bindToken)) {
                        if (!AlipayManager.getInstance().isLoggedIn()) {
                            return;
                        }

                        ((RedPacketDetailPresenter) mPresenter).loadAliText();
                    } else {
                        ((RedPacketDetailPresenter) getPresenter()).loadAliInfoByCode(bindToken);
                    }
                    return;
                }

            }
        }
    }

    @Override
    public void showDetail(RedPacketDetailVO redPacketDetailVO) {
        // Caches the detail for onBackPressed while passing it to the adapter.
        adapter.setRedPacketDetail(this.detailVO = redPacketDetailVO);
    }

    @Override
    public void showAliInfo(AliInfoVO aliInfoVO) {
        adapter.setAliInfo(this.aliInfo = aliInfoVO);
    }

    @Override
    public void showText(String text) {
        // The auth result counts only when its status equals "9000" and its code equals "200". Any
        // other result returns without storing a token, and exceptions are swallowed.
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

                    // Stored before the fetch so that a later request-111 result can skip the auth
                    // and call loadAliInfoByCode again.
                    bindToken = result.getResultData();
                    ((RedPacketDetailPresenter) getPresenter()).loadAliInfoByCode(bindToken);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void showAliInfoByCode(AliInfoVO aliInfoVO) {
        aliInfo = aliInfoVO;
        // Persists the bound account through RedPacketUtils, updates the adapter and shows the
        // bind hint; unlike PacketRecordsActivity, it posts no change event here.
        RedPacketUtils.saveUserInfo(aliInfo);
        adapter.setAliInfo(aliInfo);
        DialogUtils.showTextDialogWithOptions(this, getString(R.string.red_packet_bind_hint),
                getString(com.belrebex.base.R.string.i_know), null, true);
    }

}
