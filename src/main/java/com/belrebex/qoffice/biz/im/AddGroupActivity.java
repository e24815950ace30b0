/*
 * Shows a group's basic details and lets the current user join it. start puts the group id, user
 * id and token into the intent. onCreate binds the views and calls loadGroup, which reads those
 * extras and fetches the group asynchronously; showGroup fills the views once a non-null group
 * arrives. The loaded group stays in a field, and the join button does nothing until it is set. A
 * successful join opens the group chat and closes this screen, and an approval-pending error
 * closes it with a notice.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.uban.R;

public class AddGroupActivity extends SwipeBackActivity {

    @BindView(com.belrebex.base.R.id.group_avatar)
    GroupAvatarItemView   mGridView;
    @BindView(R.id.group_name)
    TextView              mGroupName;
    @BindView(com.belrebex.base.R.id.group_add)
    View                  mGroupAdd;
    @BindView(com.belrebex.base.R.id.group_layout)
    View                  mGroupLayout;
    @BindView(R.id.add_group_desc)
    TextView              mAddDesc;

    /**
     * userId and token are read from the launching intent in loadGroup and reused by the join
     * call; showGroup compares userId with the group's creator id.
     */
    private String        userId;
    private String        token;
    /**
     * Null until getBasicInfo returns a group, so a tap on join before loading finishes is
     * ignored.
     */
    private GroupVo group;

    public static void start(Context context, long groupId, String userId, String token) {
        Intent intent = new Intent(context, AddGroupActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("userId", userId);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group);
        ButterKnife.bind(this);
        initBack();
        loadGroup();
    }

    private void loadGroup() {

        // A missing extra gives group id 0, which is passed to the lookup unchanged.
        long groupId = getIntent().getLongExtra("groupId", 0);
        userId = getIntent().getStringExtra("userId");
        token = getIntent().getStringExtra("token");

        // The lookup is asynchronous; the views keep their inflated state until onDataSuccess
        // delivers a group.
        ManagerRegistry.getInstance().getGroupManager().getBasicInfo(groupId, token, userId,
                new SafeCallback<GroupVo>(this) {
                    @Override
                    protected void onDataSuccess(GroupVo vo) {
                        // A null result leaves the group layout as inflated and the group field
                        // null.
                        if (vo != null) {
                            showGroup(vo);
                        }
                    }
                });
    }

    private void showGroup(GroupVo group) {
        this.group = group;
        mGroupLayout.setVisibility(View.VISIBLE);

        // The creator skips both restrictions. If only admins may add members, the join button is
        // disabled with the first notice. Otherwise, if joining needs approval, the button stays
        // enabled and the second notice is shown.
        if (group.joinOnlyAdmin && !userId.equals(group.createId)) {
            mGroupAdd.setEnabled(false);
            mAddDesc.setText(getString(com.belrebex.base.R.string.add_group_desc1));
        } else if (group.joinAuth && !userId.equals(group.createId)) {
            mAddDesc.setText(getString(com.belrebex.base.R.string.add_group_desc2));
        }
        mGridView.setAvatar(group);
        // Title is the name followed by the member count in parentheses, e.g. "Design(12)".
        mGroupName.setText(this.group.name + "(" + this.group.memberCount + ")");
        mGroupAdd.setVisibility(View.VISIBLE);
    }

    @OnClick(com.belrebex.base.R.id.group_add)
    void clickJionGroup() {
        if (group != null) {
            // The progress dialog is hidden again on success and on both error branches below.
            showProgressDialog();
            ManagerRegistry.getInstance().getImManager()
                    .joinGroup(group, userId, token, new SafeCallback<Void>(this) {
                        @Override
                        protected void onDataSuccess(Void vo) {
                            onJoined(vo);
                        }

                        protected void onJoined(Void vo) {
                            hideProgressDialog();
                            // Opens the chat by the group's cid as a string, with 2 as the second
                            // argument, then finishes so back does not return here.
                            ChatDetailActivity.startChat(AddGroupActivity.this,
                                    String.valueOf(group.cid), 2);
                            finish();
                        }

                        @Override
                        public void onException(int errCode, String errMsg) {
                            hideProgressDialog();
                            // 629 / 630: the join request has to be approved first
                            if (errCode == 629 || errCode == 630) {
                                ToastUtils.showToast(AddGroupActivity.this,
                                        getString(com.belrebex.base.R.string.group_join_apply_msg));
                                // This screen is closed here too, as for a successful join, after
                                // the approval notice is shown.
                                finish();
                            } else {
                                // Any other error code is left to SafeCallback's own handling.
                                super.onException(errCode, errMsg);
                            }

                        }
                    });
        }
    }
}
