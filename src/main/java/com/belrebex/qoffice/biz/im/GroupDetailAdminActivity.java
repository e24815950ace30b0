/*
 * Shows the admin options of one group as four switches: message shadow, only admins manage
 * joining, join approval, and the one bound to canSendBida. onCreate loads the group for the "cid"
 * extra and closes if it is missing. It hides the join rows for type 2 groups and sets each switch
 * from the group's flags before bindListeners attaches the listeners. Each listener sends the
 * change to the IM manager and, for three of them, sets the switch back to the stored flag on
 * failure. The screen listens on EventBus from onCreate to onDestroy and closes when the group
 * creator changes.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class GroupDetailAdminActivity extends SwipeBackActivity {
    /**
     * The cid goes in as a long extra; a missing extra is read back as 0.
     */
    public static void start(Context context, long cid) {
        Intent intent = new Intent(context, GroupDetailAdminActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    private GroupVo group;
    @BindView(R.id.msg_shadow)
    SwitchButton mShadowView;
    @BindView(R.id.only_admin_manager)
    SwitchButton mOnlyAdminManageBt;
    @BindView(R.id.enter_auth)
    SwitchButton mJoinAuth;
    @BindView(R.id.msg_bida)
    SwitchButton mBida;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the null check, so onDestroy's unregister also matches when the screen
        // closes at once.
        EventBus.getDefault().register(this);
        long cid = getIntent().getLongExtra("cid", 0);
        group = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
        if (group == null) {
            finish();
            return;
        }
        // Type 2 groups hide the admin-only, join-approval and transfer rows and keep only the
        // shadow and canSendBida switches visible.
        if (group.type == 2) {
            findViewById(R.id.only_admin_manager_layout).setVisibility(View.GONE);
            findViewById(R.id.only_admin_manager_divider).setVisibility(View.GONE);
            findViewById(R.id.enter_autu_layout).setVisibility(View.GONE);
            findViewById(R.id.enter_autu_divider).setVisibility(View.GONE);
            findViewById(R.id.permission_move_layout).setVisibility(View.GONE);
        }
        // Switches are set before bindListeners, so these initial values do not send any requests.
        mShadowView.setChecked(group.backMask);
        mOnlyAdminManageBt.setChecked(group.joinOnlyAdmin);
        mJoinAuth.setChecked(group.joinAuth);
        mBida.setChecked(group.canSendBida);
        bindListeners();

        initBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back-mask events are ignored; a creator change closes the screen.
     */
    public void onEventMainThread(EventConversationChange event) {

        if (event.isBackMask) {
            return;
        }

        if (event.isModifyCreator) {
            finish();
        }

    }

    @OnClick(R.id.permission_move)
    void permission_move() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_PERMISSION_MOVE);
        // Opens member selection with mode 4 for the transfer action, passing the cid as a string.
        SelectMemberActivity.start(GroupDetailAdminActivity.this, String.valueOf(group.cid), 4);
    }

    @Override
    public int provideLayout() {
        return R.layout.chat_group_admin;
    }

    protected void bindListeners() {

        mShadowView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skipping when the switch already matches the flag also keeps the rollback in
                // onException from sending another request.
                if (group.backMask == isChecked) {
                    return;
                }
                EventTracker.onEvent(AnalyticsEvents.CLICK_MSG_SHADOW);
                ManagerRegistry.getInstance().getImManager().setBackMask(group.cid, isChecked, new SafeCallback<Void>(GroupDetailAdminActivity.this) {
                    @Override
                    protected void onDataSuccess(Void aVoid) {
                        onSaved(aVoid);
                    }

                    protected void onSaved(Void result) {

                    }

                    @Override
                    public void onException(int code, String msg) {
                        super.onException(code, msg);
                        // Sets the switch back to the stored flag after a failure; the guard above
                        // makes that silent.
                        mShadowView.setChecked(group.backMask);
                    }
                });
            }
        });

        mOnlyAdminManageBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (group.joinOnlyAdmin == isChecked) {
                    return;
                }
                // The subscription is added to mCompositeSubscription; only onError acts, by
                // setting the switch back to the stored flag.
                mCompositeSubscription.add(ManagerRegistry.getInstance().getImManager().setJoinOnlyAdmin(group.cid, isChecked)
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
                            public void onSuccess(Boolean success) {
                            }

                            @Override
                            public void onNext(Boolean b) {
                                onSuccess(b);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mOnlyAdminManageBt.setChecked(group.joinOnlyAdmin);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
            }
        });

        mJoinAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (group.joinAuth == isChecked) {
                    return;
                }
                // Same pattern as the admin-only switch, for group.joinAuth.
                mCompositeSubscription.add(ManagerRegistry.getInstance().getImManager().setJoinAuth(group.cid, isChecked)
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
                            public void onSuccess(Boolean b) {
                            }

                            @Override
                            public void onNext(Boolean b) {
                                onSuccess(b);
                            }

                            @Override
                            public void onError(Throwable e) {
                                mJoinAuth.setChecked(group.joinAuth);
                            }

                            @Override
                            public void onComplete() {
                            }
                        }));
            }
        });

        mBida.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sends every toggle without comparing it to canSendBida, and has no rollback if
                // it fails.
                ManagerRegistry.getInstance().getImManager().setGroupOption(group.cid, isChecked, new SafeCallback<Void>(GroupDetailAdminActivity.this) {
                    @Override
                    protected void onDataSuccess(Void aVoid) {
                        onSaved(aVoid);
                    }

                    protected void onSaved(Void result) {

                    }
                });
            }
        });
    }
}
