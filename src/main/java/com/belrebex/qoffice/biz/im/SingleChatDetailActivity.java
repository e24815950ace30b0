/*
 * Settings screen for a one-to-one chat. It shows avatars for the current user and the peer, two
 * switches backed by ChatDataManager, and rows that open member adding, message clearing,
 * background, picture and file managers, and chat rating. onCreate registers with EventBus, reads
 * the chat id and calls initialize, which sets the layout, then initViews to attach listeners,
 * then bindData to fill the avatars and switch states. The mute switch is seeded from the stored
 * chat entity and the top switch from the chat's MessageStore.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.db.generator.SingleEntity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.data.ChatDataManager;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SingleChatDetailActivity extends SwipeBackActivity {
    protected ChatDataManager chatManager;
    protected String chatId;
    /**
     * Read by the avatar builders when each item is made; initialize sets it true before bindData
     * builds any.
     */
    protected boolean clickable;
    protected String chatName;

    protected ViewGroup avatarLayout;
    protected SwitchButton topSwitch;
    protected SwitchButton muteSwitch;
    /**
     * Loaded by bindData; refreshMuteState reads its pinned flag for the mute switch.
     */
    private SingleEntity chatSetting;

    protected View addMemberView;
    protected View clearMessageView;
    protected View backgroundView;
    protected View picManagerView;
    protected View judgeView;

    /**
     * Created on the first clear tap and reused after that.
     */
    protected CommonDialog clearDialog;

    public static void start(Context ctx, String chatId, String name) {
        Intent intent = new Intent(ctx, SingleChatDetailActivity.class);
        intent.putExtra("cid", chatId);
        intent.putExtra("name", name);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the id check so that onDestroy's unregister still matches
        // when the screen finishes right away.
        EventBus.getDefault().register(this);
        chatManager = ManagerRegistry.getInstance().getImManager();
        chatId = getIntent().getStringExtra("cid");
        // Without a chat id, nothing is laid out.
        if (TextUtils.isEmpty(chatId)) {
            finish();
            return;
        }
        initialize();
    }

    protected void initialize() {
        clickable = true;
        chatName = getIntent().getStringExtra("name");
        // Views must be inflated before initViews looks them up.
        setContentView(R.layout.chat_single_detail);
        initViews();
        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread; only events with isDetroy set close the screen.
     */
    public void onEventMainThread(EventConversationChange event) {
        if (event.isDetroy) {
            finish();
        }
    }

    protected void initViews() {
        initBack();
        addMemberView = findViewById(R.id.add_new_member);
        addMemberView.setOnClickListener(this);
        muteSwitch = (SwitchButton) findViewById(R.id.msg_not_notify);
        muteSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is logged in both directions, then passed to setMuteNotify.
                EventTracker.onEvent(isChecked ? AnalyticsEvents.MSG_NOT_NOTIFY_ON : AnalyticsEvents.MSG_NOT_NOTIFY_OFF);
                setMuteNotify(isChecked);
            }
        });
        topSwitch = (SwitchButton) findViewById(R.id.set_top);
        topSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only turning the switch on is logged, but both directions reach setTopEnabled.
                if (isChecked) {
                    EventTracker.onEvent(AnalyticsEvents.SET_TOP_ON);
                }
                setTopEnabled(isChecked);
            }
        });
        clearMessageView = findViewById(R.id.clear_message);
        clearMessageView.setOnClickListener(this);
        backgroundView = findViewById(R.id.change_backgroud);
        backgroundView.setOnClickListener(this);
        picManagerView = findViewById(R.id.pic_manager);
        picManagerView.setOnClickListener(this);
        findViewById(R.id.file_manager).setOnClickListener(this);
        judgeView = findViewById(R.id.chat_judge);
        judgeView.setOnClickListener(this);

        avatarLayout = (ViewGroup) findViewById(R.id.avatar_layout);
    }

    protected void bindData() {
        String self = LoginDataManager.getInstance().getUserId();
        String selfUid = LoginDataManager.getInstance().getUid();
        // The current user's item takes getUid as its id and getUserId as its shown name. The
        // peer's item uses the chat id and the name from the intent, and self is added first.
        View selfView = createAvatarItem(selfUid, self);
        avatarLayout.addView(selfView);
        View chatView = createAvatarItem(chatId, chatName);
        avatarLayout.addView(chatView);

        chatSetting = chatManager.getGroupEntity(chatId);
        refreshMuteState();
        MessageStore messageStore = ManagerRegistry.getInstance().getImManager().getMessageStore(chatId);
        // A chat with no MessageStore is shown as not on top.
        if (messageStore != null && messageStore.isTop()) {
            topSwitch.setChecked(true);
        } else {
            topSwitch.setChecked(false);
        }
    }

    /**
     * The right margin comes from a dimension resource; createAvatarItemWithMargin is the same
     * except that the caller gives the margin in pixels.
     */
    protected View createAvatarItem(final String userId, final String userName) {
        View view = View.inflate(this, com.belrebex.base.R.layout.avatar_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.group_avatar_margin);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        view.setLayoutParams(params);

        AvatarImageView avatar = (AvatarImageView) view.findViewById(com.belrebex.base.R.id.user_avatar);
        avatar.setCurrentOrgNameAvatar(userName, userId);

        // Tapping an avatar logs the click and opens that person's details.
        if (clickable) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.onEvent(AnalyticsEvents.AVATAR_CLICK);
                    PersonDetailActivity.startFromUid(SingleChatDetailActivity.this, userName, userId + "", "",
                            FriendSource.SOURCE_CONTACTS);
                }
            });
        }
        TextView name = (TextView) view.findViewById(com.belrebex.base.R.id.user_name);
        name.setText(userName);

        return view;
    }

    protected View createAvatarItemWithMargin(final String userId, final String userName, int rightMargin) {
        View view = View.inflate(this, com.belrebex.base.R.layout.avatar_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = rightMargin;
        params.gravity = Gravity.CENTER_HORIZONTAL;

        view.setLayoutParams(params);

        AvatarImageView avatar = (AvatarImageView) view.findViewById(com.belrebex.base.R.id.user_avatar);
        avatar.setCurrentOrgNameAvatar(userName, userId);

        if (clickable) {
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventTracker.onEvent(AnalyticsEvents.AVATAR_CLICK);
                    PersonDetailActivity.startFromUid(SingleChatDetailActivity.this, userName, userId + "", "",
                            FriendSource.SOURCE_CONTACTS);
                }
            });
        }
        TextView name = (TextView) view.findViewById(com.belrebex.base.R.id.user_name);
        name.setText(userName);

        return view;
    }

    protected void setMuteNotify(boolean isChecked) {
        // The true argument is passed along with the switch state. On failure, onException resets
        // the switch from chatSetting, which this method does not update.
        chatManager.setGroupPermissions(chatId, isChecked, true, new SafeCallback(this) {
            @Override
            protected void onDataSuccess(Object data) {
                handleResult((Void) data);
            }

            @Override
            public void onException(int errCode, String error) {
                super.onException(errCode, error);
                refreshMuteState();
            }

            protected void handleResult(Void data) {

            }
        });
    }

    private void refreshMuteState() {
        // A null pinned value counts as off.
        boolean enabled = chatSetting.getPinned() != null ? chatSetting.getPinned() : false;
        muteSwitch.setChecked(enabled);
    }

    protected void setTopEnabled(boolean isChecked) {
        // Unlike mute, this call takes the chat name and no callback, so a failure does not reset
        // the switch.
        chatManager.setMemberMute(chatId, chatName, isChecked);
    }

    protected void openAddMember() {
        ArrayList<UserVo> members = new ArrayList<>();
        UserVo vo = new UserVo();
        // chatId must parse as a long, or Long.valueOf throws NumberFormatException. The peer is
        // preselected as the only existing member.
        vo.uid = Long.valueOf(chatId);
        vo.name = chatName;
        members.add(vo);
        SelectPersonActivity.startChatAddActivity(this, 1, 2, 113, members,
                "");
    }

    protected void openBackground() {
        SelectBackgroudActivity.start(this, chatId, 1);
    }

    protected void openChatJudge() {
        ChatJungeActivity.start(this, chatId, 1);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.add_new_member:
                openAddMember();
                break;
            case R.id.clear_message:
                // The dialog is built once, and its confirm action deletes the whole conversation
                // through the IM manager.
                if (null == clearDialog) {
                    clearDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ManagerRegistry.getInstance().getImManager().deleteConversation(chatId);
                        }
                    });
                    clearDialog.setTitle(getString(com.belrebex.base.R.string.clear_all_message));
                }
                // Show is skipped while the dialog is visible, so repeated taps do not stack
                // dialogs.
                if (!clearDialog.isShowing()) {
                    clearDialog.show();
                }
                break;
            case R.id.change_backgroud:
                openBackground();
                break;
            case R.id.pic_manager:
                ChatPictureManagerActivity.start(this, chatId);
                break;
            case R.id.file_manager:
                ChatFileManagerActivity.start(this, chatId);
                break;
            case R.id.chat_judge://聊聊评价
                openChatJudge();
                break;
            default:
                break;
        }
    }
}
