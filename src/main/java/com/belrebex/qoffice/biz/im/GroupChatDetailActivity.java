/*
 * Shows the settings screen of a group chat, reusing the single-chat detail screen it extends.
 * initialize loads the group for chatId, then calls initViews and bindData. bindData sets rows by
 * group type and by whether the current user created the group, then loads members asynchronously
 * into the members list. refreshMemberAvatars draws that list and also reapplies the creator-only
 * controls. EventConversationChange events patch group and members in place, clicks open other
 * screens, and quitting either dissolves the group (creator) or leaves it.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.MyCodeActivity;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Group settings screen; chatId, chatManager, avatarLayout, addMemberView, muteSwitch and
 * topSwitch are inherited fields it relies on.
 */
public class GroupChatDetailActivity extends SingleChatDetailActivity {

    /**
     * Current group record, replaced by a fresh copy from the group manager each time
     * refreshJoinPermission runs.
     */
    private GroupVo group;

    private TextView groupNameView;
    private TextView changeNameView;
    private TextView memberCountView;
    private TextView quitView;

    private TextView groupNickView;

    private String currentUid;
    /**
     * Members in display order; refreshMemberAvatars moves the creator to index 0 before drawing.
     */
    private ArrayList<GroupMemberVo> members = new ArrayList<>();
    private View deleteMemberView;
    /**
     * Built once on the first quit click and reused, so its title is fixed when it is created.
     */
    private CommonDialog quitDialog;

    /**
     * The chat id travels as the "cid" string extra, which initialize later parses with
     * Long.valueOf.
     */
    public static void start(Context context, String cid) {
        Intent intent = new Intent(context, GroupChatDetailActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        setContentView(R.layout.chat_group_detail);
        // Long.valueOf throws NumberFormatException if chatId is not numeric; a missing group
        // closes the screen before any view is touched.
        group = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(chatId));
        if (group == null) {
            finish();
            return;
        }
        // Must be set before bindData, whose creator and admin checks compare against it.
        currentUid = LoginDataManager.getInstance().getUid();
        initViews();
        bindData();
    }

    @Override
    public void onEventMainThread(EventConversationChange event) {

        // Back-mask changes need no redraw here, so the whole event is ignored.
        if (event.isBackMask) {
            return;
        }

        if (event.isModifyName) {
            groupNameView.setText(group.name);
        }

        // A new creator changes who may add members and who sits first with the badge, so
        // permissions and avatars are both redrawn.
        if (event.isModifyCreator) {
            refreshJoinPermission();
            refreshMemberAvatars();
        }

        if (event.kickoutMemberIdList != null) {
            List<String> kickOutMember = event.kickoutMemberIdList;
            // For each kicked id, only the first member with that uid is removed; the break leaves
            // the inner loop right after remove, so iteration never continues over the changed
            // list.
            for (String id : kickOutMember) {
                for (GroupMemberVo memberVo : members) {
                    if (memberVo.uid.equals(id)) {
                        members.remove(memberVo);
                        break;
                    }
                }

            }
            refreshMemberAvatars();
        }

        if (event.addMemberList != null) {
            // New members are appended as given, and refreshMemberAvatars then puts the creator
            // back in front.
            members.addAll(event.addMemberList);
            refreshMemberAvatars();
        }

        if (event.modifyJoinType) {
            refreshJoinPermission();
            refreshMemberAvatars();
        }
    }

    @Override
    protected void initViews() {
        // The parent must bind its views first, because addMemberView and avatarLayout are used
        // below.
        super.initViews();
        groupNameView = (TextView) findViewById(R.id.group_name);
        changeNameView = (TextView) findViewById(R.id.change_group_name);
        memberCountView = (TextView) findViewById(R.id.group_all_layout);
        quitView = (TextView) findViewById(R.id.quit_group);
        quitView.setOnClickListener(this);

        findViewById(R.id.group_code).setOnClickListener(this);
        findViewById(R.id.chat_nick).setOnClickListener(this);
        groupNickView = (TextView) findViewById(R.id.group_nick);
        deleteMemberView = findViewById(R.id.delete_member);
        deleteMemberView.setOnClickListener(this);

    }

    @Override
    protected void bindData() {
        // Hidden by default; only a type 2 group viewed by a user whose admin level is not -1
        // shows it again.
        setChatRemoveVisible(false);
        groupNameView.setText(group.name);
        // Type 2 groups hide the quit, add, delete, QR-code and nickname rows, and use orgId and
        // departmentId for the admin check.
        if (group.type == 2) {

            findViewById(R.id.group_in).setVisibility(View.VISIBLE);
            findViewById(R.id.qiut_layout).setVisibility(View.GONE);
            addMemberView.setVisibility(View.GONE);

            deleteMemberView.setVisibility(View.GONE);
            int adminLevel = LoginDataManager.getInstance().getAdminLevel(group.orgId, group.departmentId, currentUid);
            if (adminLevel != -1) {
                setChatRemoveVisible(true);
                showManagerEntry();
            }
            findViewById(R.id.group_code_layout).setVisibility(View.GONE);
            findViewById(R.id.group_code_devide).setVisibility(View.GONE);
            findViewById(R.id.chat_nick_layout).setVisibility(View.GONE);
        } else {
            refreshMuteState();
            findViewById(R.id.group_in).setVisibility(View.GONE);
            // The value returned for this chat and user is shown as the user's nickname in the
            // group.
            String draft = ManagerRegistry.getInstance().getImManager().findGroupId(chatId, LoginDataManager.getInstance().getUid());
            setNick(draft);
        }


        findViewById(R.id.group_notice).setOnClickListener(this);
        // Switches take the stored state before their listeners could react to user changes.
        muteSwitch.setChecked(group.isNotification);

        MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(String.valueOf(group.cid));
        // A missing message store counts as not pinned.
        if (store != null && store.isTop()) {
            topSwitch.setChecked(true);
        } else {
            topSwitch.setChecked(false);
        }

        // Runs before the members arrive, so add and QR-code visibility is already right when the
        // avatars are first drawn.
        refreshJoinPermission();

        chatManager.loadGroupMembers(chatId, new SafeCallback<List<GroupMemberVo>>(this) {
            @Override
            protected void onDataSuccess(List<GroupMemberVo> list) {
                setMembers(list);
            }

            // A null or empty result is ignored, so the list already shown (for example after an
            // event) is kept instead of being cleared.
            protected void setMembers(List<GroupMemberVo> list) {
                if (list == null) {
                    return;
                }
                if (list.size() == 0) {
                    return;
                }
                members.clear();
                members.addAll(list);
                refreshMemberAvatars();
            }

        });


    }

    /**
     * Empty or null nick shows the "not set" text in gray; otherwise the nick is shown in dark
     * text.
     */
    private void setNick(String draft) {
        if (!TextUtils.isEmpty(draft)) {
            groupNickView.setText(draft);
            groupNickView.setTextColor(getResources().getColor(R.color.c_dark));
        } else {
            groupNickView.setText(getString(com.belrebex.base.R.string.not_setting));
            groupNickView.setTextColor(getResources().getColor(R.color.c_gray4));
        }
    }

    /**
     * Applies the creator-only controls: delete member, rename and the manager entry appear only
     * when createId equals currentUid, and the quit button reads as destroy for the creator. Type
     * 2 groups are left as bindData set them.
     */
    private void refreshMuteState() {
        if (group == null) {
            return;
        }
        if (group.type == 2) {
            return;
        }
        if (TextUtils.isEmpty(group.createId) ||
                !group.createId.equals(currentUid) || group.type == 2) {
            deleteMemberView.setVisibility(View.GONE);
            changeNameView.setEnabled(false);
            quitView.setText(getResources().getString(com.belrebex.base.R.string.quit_group));
            changeNameView.setTextColor(getResources().getColor(com.belrebex.base.R.color.s_text_sub_main_color));
            findViewById(R.id.group_name_divide).setVisibility(View.GONE);

        } else {
            changeNameView.setEnabled(true);
            changeNameView.setOnClickListener(this);
            quitView.setText(getResources().getString(com.belrebex.base.R.string.destroy_group));
            changeNameView.setTextColor(getResources().getColor(R.color.s_text_main_color));
            findViewById(R.id.group_name_divide).setVisibility(View.VISIBLE);
            deleteMemberView.setVisibility(View.VISIBLE);
            showManagerEntry();
        }
    }

    /**
     * The click handler captures group.cid when clicked, so it uses whatever group the field holds
     * at that moment.
     */
    private void showManagerEntry() {
        findViewById(R.id.group_manager_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.group_manager_divide).setVisibility(View.VISIBLE);
        findViewById(R.id.group_manager).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.CLICK_GROUP_MANAGER);
                GroupDetailAdminActivity.start(GroupChatDetailActivity.this, group.cid);
            }
        });
    }

    /**
     * Reloads the group from the manager first, so later reads see updated flags such as
     * joinOnlyAdmin. Only a non-creator in a group that is not type 2 with a non-empty createId is
     * changed: add and QR-code rows follow joinOnlyAdmin, and the manager entry is hidden.
     */
    private void refreshJoinPermission() {
        GroupVo vo = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(chatId));
        this.group = vo;
        if (group == null) {
            return;
        }
        if (TextUtils.isEmpty(group.createId) ||
                group.createId.equals(currentUid) || group.type == 2) {
            return;
        }
        if (group.joinOnlyAdmin) {
            addMemberView.setVisibility(View.GONE);
            findViewById(R.id.group_code_layout).setVisibility(View.GONE);
        } else {
            addMemberView.setVisibility(View.VISIBLE);
            findViewById(R.id.group_code_layout).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.group_manager_layout).setVisibility(View.GONE);
        findViewById(R.id.group_manager_divide).setVisibility(View.GONE);

    }

    /**
     * Draws as many member avatars as fit on one line beside the add and delete buttons, spreading
     * leftover width into the gaps.
     */
    private void refreshMemberAvatars() {
        int memberCount = members.size();
        // Moves the creator to the front; later the non-type-2 branch badges index 0 on the
        // assumption that it is the creator.
        if (!TextUtils.isEmpty(group.createId)) {
            for (int i = 0; i < memberCount; i++) {
                if (members.get(i).uid.equals(group.createId)) {
                    GroupMemberVo vo = members.remove(i);
                    members.add(0, vo);
                    break;
                }
            }
        }

        // Called on every redraw, so the delete button's visibility is settled before the width
        // below is worked out from it.
        refreshMuteState();
        avatarLayout.removeAllViews();
        memberCountView.setText(getString(com.belrebex.base.R.string.group_members, String.valueOf(memberCount)));

        // Width of the side margins on both sides of the screen.
        int horizontalMargin = getResources().getDimensionPixelSize(com.happly.link.R.dimen.activity_horizontal_margin) * 2;
        int itemWidth = getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.member_avatar_size);
        int avatarMargin = getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.group_avatar_margin);
        LinearLayout layout = (LinearLayout) findViewById(R.id.avatar_layout);
        // 计算一行能放下的头像数量，需扣除添加/删除按钮所占宽度
        int freeWidth;
        int slotWidth;
        // With add and delete both shown, e.g. screen 1080, margins 60, item 120, gap 20:
        // freeWidth = 1020 - 280 = 740 and slotWidth = 140, giving 5 avatars per line.
        if (group.type != 2 && addMemberView.getVisibility() != View.GONE) {
            if (deleteMemberView.getVisibility() != View.GONE) {
                freeWidth = (getResources().getDisplayMetrics().widthPixels - horizontalMargin)
                        - (itemWidth + avatarMargin) * 2;
                slotWidth = itemWidth + avatarMargin;
            } else {
                freeWidth = (getResources().getDisplayMetrics().widthPixels - horizontalMargin)
                        - itemWidth - avatarMargin;
                slotWidth = itemWidth + avatarMargin;

            }
        } else {
            // Without buttons, the layout's right margin is dropped so the avatars can use the
            // full width.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            params.rightMargin = 0;
            layout.setLayoutParams(params);
            freeWidth = getResources().getDisplayMetrics().widthPixels - horizontalMargin;
            slotWidth = itemWidth + avatarMargin;
        }

        // Integer division rounds down to whole avatars; maxCount then limits it to the number of
        // members.
        int countPerLine = freeWidth / slotWidth;
        int maxCount = Math.min(memberCount, countPerLine);
        if (addMemberView.getVisibility() == View.VISIBLE && deleteMemberView.getVisibility() == View.VISIBLE) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) addMemberView.getLayoutParams();
            params.rightMargin = getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.group_avatar_margin);
        }

        int margin;
        // Only a full line spreads the spare width across the gaps. Continuing the example with 8
        // members: maxCount 5 and margin = (1020 - 120*7 - 20) / 5 = 32. A short line keeps
        // avatarMargin.
        if (maxCount == countPerLine) {
            if (addMemberView.getVisibility() == View.VISIBLE) {
                if (deleteMemberView.getVisibility() == View.VISIBLE) {
                    margin = (getResources().getDisplayMetrics().widthPixels - horizontalMargin
                            - itemWidth * (maxCount + 2)
                            - avatarMargin) / maxCount;
                } else
                    margin = (getResources().getDisplayMetrics().widthPixels - horizontalMargin
                            - itemWidth * (maxCount + 1)) / maxCount;
            } else
                margin = (getResources().getDisplayMetrics().widthPixels - horizontalMargin
                        - itemWidth * maxCount) / (maxCount - 1);
        } else {
            margin = 0;
        }
        // A margin of zero or less (a short line, or a negative result) falls back to the fixed
        // avatarMargin.
        margin = margin <= 0 ? avatarMargin : margin;
        for (int i = 0; i < maxCount; i++) {
            // The last avatar drops its trailing gap only when no add button follows it.
            boolean noMargin = (i == maxCount - 1) && addMemberView.getVisibility() == View.GONE;
            View view = createAvatarItemWithMargin(members.get(i).uid, members.get(i).name, noMargin ? 0 : margin);
            if (group.type == 2) {
                ImageView deptAdminImg = (ImageView) view.findViewById(com.belrebex.base.R.id.img_badge);
                CoreHelper.setDeptAdminTag(deptAdminImg, group.orgId, group.departmentId, members.get(i).uid);

                // When a type 2 group has more members than fit, the last slot shows the
                // last_avatar view in place of a face, with its name hidden.
                if (maxCount < memberCount && i == maxCount - 1) {
                    view.findViewById(com.belrebex.base.R.id.last_avatar).setVisibility(View.VISIBLE);
                    view.findViewById(com.belrebex.base.R.id.user_name).setVisibility(View.INVISIBLE);
                    view.findViewById(com.belrebex.base.R.id.user_avatar).setVisibility(View.GONE);
                }
            } else {
                if (i == 0) {
                    ImageView deptAdminImg = (ImageView) view.findViewById(com.belrebex.base.R.id.img_badge);
                    deptAdminImg.setVisibility(View.VISIBLE);
                    deptAdminImg.setImageResource(com.belrebex.base.R.drawable.tag_qz);
                }
            }


            avatarLayout.addView(view);
        }


        // Both the count label and the avatar row open the full member list in onClick.
        memberCountView.setOnClickListener(this);
        avatarLayout.setOnClickListener(this);
    }

    @Override
    protected void setMuteNotify(boolean checked) {
        chatManager.setGroupSilent(chatId, checked);
    }

    @Override
    protected void setTopEnabled(boolean checked) {
        // Passes the group cid as a string, the group name and the new switch state to
        // setMemberMute.
        chatManager.setMemberMute(String.valueOf(group.cid), group.name, checked);
    }

    @Override
    protected void openAddMember() {
        // Stops at 1000 members or more with a toast instead of opening the picker.
        if (members.size() >= 1000) {
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.add_member_error));
            return;
        }
        ArrayList<UserVo> added = new ArrayList<>();
        // Current members except the signed-in user are sent to the picker; Long.valueOf throws on
        // a uid that is not numeric.
        for (GroupMemberVo member : members) {
            if (member.uid.equals(LoginDataManager.getInstance().getUid())) {
                continue;
            }
            UserVo userVo = new UserVo();
            userVo.uid = Long.valueOf(member.uid);
            userVo.name = member.name;
            added.add(userVo);
        }
        SelectPersonActivity.startChatAddActivity(this, 3, 2, 113, added, chatId);
    }

    @Override
    protected void openBackground() {
        SelectBackgroudActivity.start(this, chatId, 2);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the rows it owns before the group-specific ids are matched.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.avatar_layout:
            case R.id.group_all_layout:
                GroupMemberActivity.start(this, group.cid);
                break;
            case R.id.quit_group:
                if (quitDialog == null) {
                    quitDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            quitGroup();
                        }
                    });
                    // Creators see the destroy confirmation, everyone else the quit one; quitGroup
                    // uses the same test to pick its request.
                    if (!TextUtils.isEmpty(group.createId) && group.createId.equals(currentUid)) {
                        quitDialog.setTitle(getString(com.belrebex.base.R.string.sure_to_destroy));
                    } else {
                        quitDialog.setTitle(getString(com.belrebex.base.R.string.sure_to_quit));
                    }
                }
                if (!quitDialog.isShowing()) {
                    quitDialog.show();
                }
                break;
            case R.id.change_group_name:
                GroupModifyNameActivity.start(this, group.cid, group.name);
                break;
            case R.id.group_notice:
                EventTracker.onEvent(AnalyticsEvents.CLICK_GROUP_NOTICE);
                GroupNoticeActivity.start(this, "" + group.cid);
                break;
            case R.id.group_code:
                EventTracker.onEvent(AnalyticsEvents.CLICK_GROUP_CODE);
                MyCodeActivity.start(this, group.cid);
                break;
            case R.id.delete_member:
                // Request code 1000 is not handled in onActivityResult here.
                SelectMemberActivity.startForResultWithType(this, chatId, 6, 1000);
                break;

            case R.id.chat_nick:
                // Request code 111 is what onActivityResult matches to read the new nickname.
                ModifyNickActivity.start(this, chatId, 111);
                break;

            case R.id.chat_remove:
                removeDepartGroup(group.orgId, group.departmentId);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful results are read; for 111 a null "nick" extra shows the "not set" text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    String nick = intent.getStringExtra("nick");
                    setNick(nick);
                    break;
            }
        }
    }


    /**
     * Shows progress and then dissolves the group by chatId if the current user is its creator, or
     * otherwise leaves it by cid. Either success hides progress and closes the screen, and either
     * failure only hides progress after the base callback has handled the error.
     */
    private void quitGroup() {
        showProgressDialog();
        if (!TextUtils.isEmpty(group.createId) && group.createId.equals(currentUid)) {
            chatManager.dismissGroup(chatId, new SafeCallback<Void>(this) {
                @Override
                protected void onDataSuccess(Void aVoid) {
                    onQuitSuccess(aVoid);
                }

                protected void onQuitSuccess(Void result) {
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int code, String msg) {
                    super.onException(code, msg);
                    hideProgressDialog();
                }
            });

        } else {
            chatManager.quitGroup(String.valueOf(group.cid), new SafeCallback<Void>(this) {
                @Override
                protected void onDataSuccess(Void aVoid) {
                    onQuitSuccess(aVoid);
                }

                protected void onQuitSuccess(Void result) {
                    hideProgressDialog();
                    finish();
                }

                @Override
                public void onException(int code, String msg) {
                    super.onException(code, msg);
                    hideProgressDialog();
                }
            });

        }

    }

    @Override
    protected void openChatJudge() {
        ChatJungeActivity.start(this, chatId, 2);
    }

    /**
     * Shows the remove row with its click listener, or hides it; the divider follows the row.
     */
    private void setChatRemoveVisible(boolean isShow) {
        if (isShow) {
            findViewById(R.id.chat_remove).setVisibility(View.VISIBLE);
            findViewById(R.id.chat_remove).setOnClickListener(this);
            findViewById(R.id.chat_remove_divider).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.chat_remove).setVisibility(View.GONE);
            findViewById(R.id.chat_remove_divider).setVisibility(View.GONE);
        }
    }

    /**
     * 清理部门群
     */
    private void removeDepartGroup(long orgId, long departId) {
        // A fresh dialog is built on each click; cancel just dismisses it.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(com.belrebex.base.R.string.groupremove_title));
        dialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

        });
        dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // On success the screen shows a toast and closes; on failure the server's message
                // is shown as a toast and the screen stays open.
                ManagerRegistry.getInstance().getImManager().removeDepartmentGroup(orgId, departId, new DataCallback<Long>() {
                    @Override
                    public void onDataReceived(Long result) {
                        onRemoveSuccess(result);
                    }

                    protected void onRemoveSuccess(Long result) {
                        hideProgressDialog();
                        ToastUtils.showToast(GroupChatDetailActivity.this, getString(com.belrebex.base.R.string.delete_depart_group_success));
                        finish();
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        ToastUtils.showToast(GroupChatDetailActivity.this, errorMsg);
                        hideProgressDialog();
                    }
                });
            }

        });
        dialog.show();
    }
}
