/*
 * Runs the outgoing screen for a call to one person and, one second after opening, asks the
 * meeting data manager to set up the call, keeping the call id it returns. It exits early when
 * there is no network or a phone meeting is already in progress. The delayed dialRunnable, the
 * close button and onDestroy coordinate through callId and cancelled. Closing before the id
 * arrives removes the pending dial and sets cancelled, so a late id immediately leads to
 * changeMemberState. Closing after the id arrives calls changeMemberState directly. The back key
 * is swallowed, and an EventCloseBusCallInterface event closes the screen.
 */
package com.belrebex.qoffice.biz.umeet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.background.RippleBackground;
import com.belrebex.core.eventbus.EventCloseBusCallInterface;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.umeet.data2.PhoneMeetingMemberApi;

import de.greenrobot.event.EventBus;

public class SinglePhoneCallActivity extends SwipeBackActivity implements View.OnClickListener {
    private TextView tipTv;
    private ImageView closeIv;

    private String targetUid;
    private String targetName;
    private String targetPhone;
    private String targetProfileUrl;
    private RippleBackground waveView;
    private AvatarImageView avatarImage;
    private TextView displayNameTv;
    private TextView orgNameTv;

    /**
     * Assigned in loadArguments before the dial is scheduled; dialRunnable, the success callback
     * and onClick all use it.
     */
    private PhoneMeetingMemberApi callRepository;
    /**
     * Stays null until the first successful reply, so onClick can tell from its emptiness whether
     * call setup has finished.
     */
    private String callId;

    /**
     * Set by the close button or onDestroy. It is read only when the call id arrives, to end a
     * call nobody is waiting for.
     */
    private boolean cancelled;
    /**
     * Despite its name, this holds the current org id from LoginDataManager, which is the first
     * argument of every callRepository call.
     */
    private long currentUserId = 0L;

    /**
     * No "targetProfileUrl" extra is put here, so screens opened through start always fall back to
     * setCurrentOrgNameAvatar.
     */
    public static void start(Context context, String targetUid, String targetName,
            String targetPhone) {
        Intent intent = new Intent(context, SinglePhoneCallActivity.class);
        intent.putExtra("targetUid", targetUid);
        intent.putExtra("targetName", targetName);
        intent.putExtra("targetPhone", targetPhone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView and EventBus registration. onDestroy still runs after this
        // finish, which is why it null-checks waveView.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToastResource(this, com.belrebex.uban.R.string.net_error);
            finish();
            return;
        }

        setContentView(R.layout.activity_umeeting_in_progress_single);
        EventBus.getDefault().register(this);
        currentUserId = LoginDataManager.getInstance().getCurrentOrgId();
        initViews();
        loadArguments();
    }

    /**
     * Supplies the c_dark colour to the base activity's getColor hook.
     */
    @Override
    protected int getColor() {
        return getResources().getColor(com.belrebex.uban.R.color.c_dark);
    }

    private void initViews() {
        tipTv = (TextView) findViewById(R.id.tv_umeet_tip);
        StringBuffer sb = new StringBuffer();
        sb.append(getResources().getString(R.string.reaching_bussiness_call))
                .append(getResources().getString(R.string.attention_to_pick))
                .append(getResources().getString(com.belrebex.uban.R.string.app_name))
                .append(getResources().getString(R.string.laidian));
        tipTv.setText(sb.toString());

        waveView = (RippleBackground) findViewById(R.id.wave);
        waveView.startRipple();

        closeIv = (ImageView) findViewById(R.id.close_iv);
        closeIv.setOnClickListener(this);

        avatarImage = (AvatarImageView) findViewById(R.id.umeet_inprogrss_image);
        avatarImage.setRadius(0);
        displayNameTv = (TextView) findViewById(R.id.showTextView);
        orgNameTv = (TextView) findViewById(R.id.org_name_tv);

        // The current org name is formatted into phone_org_pay.
        orgNameTv.setText(getString(R.string.phone_org_pay,
                LoginDataManager.getInstance().getCurrentOrgName()));
    }

    private void loadArguments() {
        targetUid = getIntent().getStringExtra("targetUid");
        targetName = getIntent().getStringExtra("targetName");
        targetPhone = getIntent().getStringExtra("targetPhone");
        targetProfileUrl = getIntent().getStringExtra("targetProfileUrl");
        callRepository = ManagerRegistry.getInstance().getUmeetDataManager();

        // Checked after the extras are read but before the target is shown. Returning here means
        // no dial is ever posted.
        if (PhoneMeetingStore.isPhoneInProgress()) {
            showToast(getResources().getString(R.string.multi_call_on_conflict_tips));
            finish();
            return;
        }

        showTarget();
        scheduleDial();
    }

    private void showTarget() {
        if (!TextUtils.isEmpty(targetProfileUrl)) {
            avatarImage.setNameAndAvatar(targetName, targetProfileUrl);
        } else {
            avatarImage.setCurrentOrgNameAvatar(targetName, targetUid);
        }

        // Without a name, the phone number is shown in its place.
        if (TextUtils.isEmpty(targetName)) {
            displayNameTv.setText(targetPhone);
        } else {
            displayNameTv.setText(targetName);
        }
    }

    /**
     * Kept as a field so that onClick and onDestroy can pass this same instance to
     * removeCallbacks.
     */
    private Runnable dialRunnable = new Runnable() {

        @Override
        public void run() {
            // The success object is treated as the call id string.
            callRepository.resolveMemberName(currentUserId, targetName,
                    String.valueOf(targetUid),
                    targetPhone,
                    new SafeCallback(SinglePhoneCallActivity.this) {
                        @Override
                        public void onDataSuccess(Object object) {
                            handleCallId((String) object);
                        }

                        public void handleCallId(String callId1) {
                            callId = callId1;
                            setLockUnanable(true);
                            // The user closed the screen while the call was being set up.
                            if (cancelled) {
                                callRepository.changeMemberState(currentUserId, callId, null);
                            }
                        }

                        @Override
                        public void onException(int uri, String msg) {
                            // Errors that arrive after the screen has started finishing are
                            // dropped.
                            if (mContext != null && mContext instanceof Activity) {
                                if (((Activity) mContext).isFinishing()) {
                                    return;
                                }
                            }
                            // Code 100 is ignored without any message.
                            if (uri == 100) {
                                return;
                            }
                            // For code 910, when the enterprise is of type two, the server message
                            // is replaced by the team-time-exhausted string.
                            if (uri == 910
                                    && OpenEnterpriseManager.getInstance().isTypeTwo()) {
                                msg = getString(R.string.MEETING_TIME_NOT_ENOUGH_TEAM);
                            }
                            // Both callbacks passed to guardAdminAction close this screen, so
                            // every error that gets this far ends the call attempt.
                            PhoneMeetingUtils.guardAdminAction(SinglePhoneCallActivity.this,
                                    currentUserId,
                                    uri,
                                    msg,
                                    () -> finish(),
                                    () -> finish());
                        }
                    });
        }
    };

    private void scheduleDial() {
        // The one-second delay leaves a window in which closing the screen cancels the request
        // before anything is sent.
        ThreadUtils.postDelayed(dialRunnable, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for back, so it is consumed and the user must tap the close icon. Other
        // keys go to the base class.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_iv:
                if (TextUtils.isEmpty(callId)) {
                    // No call yet: drop the pending dial and hang up once the call id arrives.
                    ThreadUtils.handler.removeCallbacks(dialRunnable);
                    cancelled = true;
                    finish();
                } else {
                    if (!TextUtils.isEmpty(callId)) {
                        // The call was already set up, so it is ended here before the screen
                        // closes.
                        callRepository.changeMemberState(currentUserId, callId, null);
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(EventCloseBusCallInterface event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending dial and sets cancelled, so a call id that arrives after destroy
        // still leads to changeMemberState.
        ThreadUtils.handler.removeCallbacks(dialRunnable);
        cancelled = true;
        EventBus.getDefault().unregister(this);
        if (waveView != null) {
            waveView.stopRipple();
        }
        super.onDestroy();
    }
}
