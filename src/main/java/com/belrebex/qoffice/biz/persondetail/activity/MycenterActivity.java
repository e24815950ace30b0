/*
 * Shows the signed-in user's personal center: the avatar, the login id, two usage figures loaded
 * in the background, and entries that open other screens. onCreate applies the animation theme,
 * registers with the default EventBus, binds the views through ButterKnife and then fills them in
 * initViews. While registered, each posted EventHeadChange makes onEventMainThread redraw the
 * avatar from LoginDataManager. onDestroy ends the registration.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventHeadChange;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.collection.CollectionsListActivity;
import com.belrebex.qoffice.biz.contacts.mycard.NewMyCardActivity;
import com.belrebex.qoffice.biz.contacts.mycard.ShowCodeDoalogActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.redpacket.PacketRecordsActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class MycenterActivity extends SwipeBackActivity {


    @BindView(R.id.phonenum)
    TextView mPhoneTv;
    @BindView(R.id.duration)
    TextView durationTv;
    @BindView(R.id.liuliang)
    TextView smsTv;
    @BindView(com.belrebex.base.R.id.img_avatar)
    AvatarImageView mHead;


    public static void start(Context context) {
        Intent intent = new Intent(context, MycenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so it is in place before
        // the window and layout are built.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycenter);
        // This registration is balanced by the unregister in onDestroy. Between the two, each
        // EventHeadChange reaches onEventMainThread on the main thread.
        EventBus.getDefault().register(this);

        // Binding looks views up in the layout that setContentView just inflated, so it must come
        // after it. If it ran earlier, the fields would stay null and initViews would fail on the
        // first view it touches.
        ButterKnife.bind(this);

        initBack();
        initViews();
    }


    /**
     * The event's contents are not read. The avatar is rebuilt from the current LoginDataManager
     * ids, the same call initViews makes, so it shows whatever the login data holds at the time of
     * the event.
     */
    public void onEventMainThread(EventHeadChange change){
        mHead.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
    }

    private void initViews() {
        // With no enterprise, the card entry and its divider are hidden. The listener set
        // below then has no visible view to fire on.
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()){
            findViewById(R.id.card_layout).setVisibility(View.GONE);
            findViewById(R.id.card_divider).setVisibility(View.GONE);
        }

        mHead.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
        mPhoneTv.setText(LoginDataManager.getInstance().getLoginId(true));

        // If isHunan returns true, the tongxun row and its content are hidden, and neither the
        // usage request nor that row's click listener is set up. Otherwise both run.
        if (UiHelper.isHunan()) {
            findViewById(R.id.tongxun).setVisibility(View.GONE);
            findViewById(R.id.tongxun_content).setVisibility(View.GONE);
        }else {
            // The result arrives in onDataSuccess as a Pair. The first value goes through
            // showStats into durationTv and the second into smsTv.
            ManagerRegistry.getInstance().getLoginManager().getUserLeftCount(new SafeCallback<Pair<Integer,Integer>>(this){

                @Override
                protected void onDataSuccess(Pair<Integer,Integer> data) {
                    showStats(data);
                }

                protected void showStats(Pair<Integer,Integer> data){
                    if(data!=null){
                        // Integer division truncates to whole minutes: 150 gives 2 and 59 gives 0.
                        // The result is formatted into the money string, and data.second is used
                        // unchanged for the sms string.
                        int minites=data.first/60;
                        durationTv.setText(getString(com.belrebex.base.R.string.money,minites));
                        smsTv.setText(getString(com.belrebex.base.R.string.sms,data.second));

                    }
                }
            });

            // Each click logs an analytics event and then opens a web view at
            // AppUrls.resourcesUrl.
            setOnClickListener(findViewById(R.id.tongxun), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(AnalyticsEvents.fA);
                    CommonWebViewActivity.startWithCookieAndShare(MycenterActivity.this,
                            AppUrls.resourcesUrl, true, false);
                }
            });
        }

        setOnClickListener(findViewById(R.id.myself), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySelfDetailActivity.start(MycenterActivity.this);
            }
        });

        setOnClickListener(findViewById(R.id.orcode_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCodeDoalogActivity.startActivity(MycenterActivity.this);
            }
        });

        // Inside the lambda, this is the activity itself, so no MycenterActivity.this qualifier is
        // needed as it is in the anonymous listeners.
        setOnClickListener(findViewById(R.id.red_packet_layout), v -> {
            EventTracker.onEvent(AnalyticsEvents.BS);
            PacketRecordsActivity.start(this);
        });

        setOnClickListener(findViewById(R.id.card_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.ed);
                NewMyCardActivity.startactivity(MycenterActivity.this);
            }
        });

        setOnClickListener(findViewById(R.id.shoucang_layout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionsListActivity.start(MycenterActivity.this);
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Without this call the EventBus keeps a reference to the destroyed activity and keeps
        // delivering EventHeadChange to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
