/*
 * Settings screen for a system conversation identified by the cid extra. It shows the
 * conversation's name and avatar and three switches: mute, pin-to-top and, for cid 10104 only,
 * receiving messages. Mute and receive changes both go through setGroupPermissions, and each call
 * carries both flags, so a switch sends the other's current value along with its own. The saved
 * copies hold the last values the server accepted and are used to revert a switch when a call
 * fails. Pin-to-top is sent without a callback. Some session ids also log analytics events when
 * mute or pin is switched on.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.db.generator.SingleEntity;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.file.EventTracker;

public class SystemDetailActivity extends SwipeBackActivity {

    /**
     * Looked up from cid in onCreate; the screen closes if none exists, so the listeners use it
     * without null checks.
     */
    MessageStore systemInfo;
    private ChatDataManager systemManager;
    private SingleEntity settings;

    @BindView(R.id.head_image)
    AvatarImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(com.belrebex.uban.R.id.msg_not_notify)
    SwitchButton mNotification;
    @BindView(com.belrebex.uban.R.id.set_top)
    SwitchButton mTop;
    @BindView(com.belrebex.uban.R.id.set_to_receive)
    SwitchButton mToReceive;
    @BindView(com.belrebex.uban.R.id.ll_not_receive)
    LinearLayout mLlNotReceive;
    @BindView(com.belrebex.uban.R.id.divider_top)
    View mDividerTop;
    @BindView(com.belrebex.uban.R.id.msg_not_notify_layout)
    View mNotiView;

    /**
     * These are the current switch states sent with each permission update; by default receiving
     * is on and mute is off.
     */
    private boolean receiveEnabled = true;
    private boolean notifyEnabled = false;
    /**
     * These are the last values confirmed by a successful update, used only to roll a switch back
     * in onException.
     */
    private boolean savedReceive = true;
    private boolean savedNotify = false;

    public static void start(Context context, String systemId) {
        Intent intent = new Intent(context, SystemDetailActivity.class);
        intent.putExtra("cid", systemId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.chat_system_detail);
        ButterKnife.bind(this);
        initBack();

        String cid = getIntent().getStringExtra("cid");
        if (TextUtils.isEmpty(cid)) {
            finish();
            return;
        }

        systemManager = ManagerRegistry.getInstance().getImManager();
        systemInfo = systemManager.getMessageStore(cid);

        if (systemInfo == null) {
            finish();
            return;
        }
        // For session 19999 the mute row and its divider are hidden, so the mute switch is not
        // offered there.
        if ("19999".equals(systemInfo.getSessionId())) {
            mDividerTop.setVisibility(View.GONE);
            mNotiView.setVisibility(View.GONE);
        }

        // The draft field supplies the display name and, together with the session id, the avatar.
        mName.setText(systemInfo.getDraft());
        mAvatar.setCurrentOrgNameAvatar(systemInfo.getDraft(), systemInfo.getSessionId());

        settings = systemManager.getGroupEntity(cid);

        // getPinned supplies the mute state and getDone the receive state; a null value falls back
        // to off and on respectively, matching the field defaults.
        notifyEnabled = settings.getPinned() == null ? false : settings.getPinned();

        receiveEnabled = settings.getDone() == null ? true : settings.getDone();
        savedNotify = notifyEnabled;
        savedReceive = receiveEnabled;

        mNotification.setChecked(notifyEnabled);
        mTop.setChecked(systemInfo.isTop());
        mNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The field is updated before the server answers, so a receive change made in the
                // meantime sends this new mute value.
                notifyEnabled = isChecked;
                systemManager.setGroupPermissions(systemInfo.getSessionId(), isChecked, receiveEnabled, new SafeCallback<Void>(SystemDetailActivity.this) {
                    @Override
                    protected void onDataSuccess(Void aVoid) {
                        savedNotify = isChecked;
                        if (isChecked) {
                            if (systemInfo.getSessionId().equals("10001")) {
                                EventTracker.onEvent(AnalyticsEvents.SYSTEM_10001_MUTE);
                            } else if (systemInfo.getSessionId().equals("10100")) {
                                EventTracker.onEvent(AnalyticsEvents.SYSTEM_10100_MUTE);
                            } else if (systemInfo.getSessionId().equals("10102")) {
                                EventTracker.onEvent(AnalyticsEvents.SYSTEM_10102_MUTE);
                            }
                        }
                    }

                    @Override
                    public void onException(int errCode, String reason) {
                        super.onException(errCode, reason);
                        // On failure the switch reverts to the last mute value the server accepted.
                        mNotification.setChecked(savedNotify);

                    }
                });
            }
        });

        mTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Pin-to-top goes through setMemberMute with the name and the new state and has no
                // callback, so a failure does not revert this switch.
                systemManager.setMemberMute(systemInfo.getSessionId(), systemInfo.getDraft(), isChecked);
                if (isChecked) {
                    if (systemInfo.getSessionId().equals("10001")) {
                        EventTracker.onEvent(AnalyticsEvents.SYSTEM_10001_TOP);
                    } else if (systemInfo.getSessionId().equals("10100")) {
                        EventTracker.onEvent(AnalyticsEvents.SYSTEM_10100_TOP);
                    } else if (systemInfo.getSessionId().equals("10102")) {
                        EventTracker.onEvent(AnalyticsEvents.SYSTEM_10102_TOP);
                    }
                }
            }
        });

        // The receive row is shown and wired only for cid 10104; for other ids its visibility and
        // listener are left untouched.
        if (cid.equals("10104")) {
            mLlNotReceive.setVisibility(View.VISIBLE);
            mToReceive.setChecked(receiveEnabled);
            mToReceive.setOnCheckedChangeListener((buttonView, isChecked) -> {
                receiveEnabled = isChecked;
                systemManager.setGroupPermissions(systemInfo.getSessionId(), notifyEnabled, isChecked, new SafeCallback<Void>(this) {
                    @Override
                    protected void onDataSuccess(Void aVoid) {
                        savedReceive = isChecked;
                    }

                    @Override
                    public void onException(int errCode, String reason) {
                        super.onException(errCode, reason);
                        // Reverts to the last receive value the server accepted.
                        mToReceive.setChecked(savedReceive);
                    }
                });
            });
        }
    }
}
