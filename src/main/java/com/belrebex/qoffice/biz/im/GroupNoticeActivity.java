/*
 * Shows a group's notice and lets users allowed to manage it create, edit, send or clear it.
 * loadGroup fetches the group by the id from the intent and sets isAdmin from the group type and
 * the current user. refreshView then chooses which of the empty view, the shown notice and the
 * editor are visible. One action button changes meaning with its label: create, send while
 * editing, or clear all. sendNotice pushes the text through the IM manager and, on success,
 * reloads the group and redraws; the editing flag lets a back press warn about unsent text.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

public class GroupNoticeActivity extends SwipeBackActivity {
    private StandardEmptyView emptyView;
    private TextView noticeText;
    private TextView actionButton;
    private View clearPhoneView;
    /**
     * Kept as the string extra and parsed with Long.valueOf at each use, so the extra must hold a
     * decimal number.
     */
    private String groupId;
    private EditText editText;
    private View contentLayout;
    private View editLayout;
    private View editButton;
    /**
     * Latest snapshot from the group manager. Null when the group is unknown, in which case
     * loadGroup hides the content and edit areas.
     */
    private GroupVo group;
    /**
     * True from the moment the editor opens until a send succeeds. onBackPressed reads it to
     * decide whether to ask before leaving.
     */
    private boolean editing;

    /**
     * Set only in loadGroup and never cleared. It decides whether the action and edit buttons are
     * shown.
     */
    private boolean isAdmin = false;


    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("cid", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_notice);
        initBack();
        initViews();
        groupId = getIntent().getStringExtra("cid");
        // Runs after initViews because loadGroup and refreshView write into the views found there.
        loadGroup(Long.valueOf(groupId));
    }

    private void initViews() {
        emptyView = (StandardEmptyView) findViewById(R.id.notice_center);
        contentLayout = findViewById(com.belrebex.base.R.id.content_layout);
        editLayout = findViewById(com.belrebex.base.R.id.edit_layout);
        editButton = findViewById(com.belrebex.base.R.id.edit);
        editButton.setOnClickListener(this);
        editText = (EditText) findViewById(com.happly.link.R.id.content);
        actionButton = (TextView) findViewById(R.id.clear_btn);
        actionButton.setOnClickListener(this);
        clearPhoneView = findViewById(R.id.clear_phone_number);
        clearPhoneView.setOnClickListener(this);
        noticeText = (TextView) findViewById(R.id.content_show);
    }

    private void loadGroup(long chatId) {
        group = ManagerRegistry.getInstance().getGroupManager().getGroup(chatId);
        if (group != null) {
            // Type 2 makes the user admin through manage permission on the group's organisation
            // and department. Type 0 makes only the creator admin. Any other type leaves isAdmin
            // false and the empty-view subtitle unchanged.
            if (group.type == 2) {
                emptyView.setSubTitle(getString(com.belrebex.base.R.string.no_group_notice_buttom));
                if (LoginDataManager.getInstance().hasManagePermission(group.orgId, group.departmentId, LoginDataManager.getInstance().getUid()))
                    isAdmin = true;
            } else if (group.type == 0) {
                emptyView.setSubTitle(getString(com.belrebex.base.R.string.no_group_notice_buttom_normal));
                if (group.createId.equals(LoginDataManager.getInstance().getUid()))
                    isAdmin = true;
            }
            refreshView();
        } else {
            contentLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.clear_btn:
                // The button's current label chooses the action, so the labels set by refreshView
                // and the edit branches must match these string resources exactly.
                String action = actionButton.getText().toString();
                if (action.equals(getString(com.belrebex.base.R.string.create_notice))) {
                    // Enters edit mode: shows the editor, hides the read-only views and copies the
                    // shown notice into the editor with the cursor at its end. These are the same
                    // steps as the edit button below.
                    editing = true;
                    showSoftKeyBoard(this, editText);
                    editLayout.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    actionButton.setText(getString(com.belrebex.base.R.string.wage_send));
                    editText.requestFocus();
                    editText.setText(noticeText.getText().toString());
                    editText.setSelection(editText.length());
                } else if (action.equals(getString(com.belrebex.base.R.string.clear_all))) {
                    // Clearing means sending an empty notice, and it happens only after the user
                    // confirms.
                    DialogUtils.showMessageWithCallback(this, "确定清空", new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            hideKeyBoard();
                            sendNotice("");
                        }
                    });
                } else {
                    // Any other label means send. The trimmed editor text is sent as is, so an
                    // empty editor acts like a clear.
                    String notice = editText.getText().toString().trim();
                    hideKeyBoard();
                    sendNotice(notice);
                }
                break;
            case R.id.clear_phone_number:
                editText.setText("");
                break;
            case com.belrebex.base.R.id.edit:
                editing = true;
                showSoftKeyBoard(this, editText);
                editLayout.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                actionButton.setText(getString(com.belrebex.base.R.string.wage_send));
                editText.requestFocus();
                editText.setText(noticeText.getText().toString());
                editText.setSelection(editText.length());
                break;
            default:
                break;
        }
    }

    private void sendNotice(final String notice) {
        showProgressDialog();
        ManagerRegistry.getInstance().getImManager().changeGroupOwner(Long.valueOf(groupId), notice, new SafeCallback<Void>(this) {

            @Override
            protected void onDataSuccess(Void aVoid) {
                hideProgressDialog();
                editing = false;
                // An empty notice counts as a clear. Both text views are blanked and the clear
                // toast is shown instead of the sent toast.
                if (TextUtils.isEmpty(notice)) {
                    ToastUtils.showToast(GroupNoticeActivity.this, GroupNoticeActivity.this.getString(com.belrebex.base.R.string.clear_success));
                    noticeText.setText("");
                    editText.setText("");
                } else {
                    ToastUtils.showToast(GroupNoticeActivity.this, GroupNoticeActivity.this.getString(com.belrebex.base.R.string.notice_send));
                }
                // Re-reads the group after success, so refreshView draws from the group manager's
                // copy rather than the local text.
                group = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(groupId));
                refreshView();
            }

            @Override
            public void onException(int status, String errMsg) {
                super.onException(status, errMsg);
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads the group and redraws.
        if (100 == requestCode) {
            loadGroup(Long.valueOf(groupId));
        }
    }

    @Override
    public void onBackPressed() {
        String newNotice = editText.getText().toString().trim();
        // Asks before leaving only when all four hold: the group is loaded, the trimmed editor
        // text is non-empty, it differs from the stored notice, and edit mode is on. For example,
        // opening the editor on notice "A" and pressing back unchanged finishes directly.
        if (group != null && !TextUtils.isEmpty(newNotice) && !newNotice.equals(group.notice) && editing) {
            DialogUtils.showMessageWithCallback(this, getString(com.belrebex.base.R.string.notice_back), new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();

                }
            });
        } else
            finish();
    }

    /**
     * An empty notice gives the create label with the empty view. Otherwise the label is clear all
     * and the notice is shown through RichTextHelper. The editor is hidden at the end in every
     * case, so edit mode ends visually.
     */
    private void refreshView() {
        if (group != null) {
            if (TextUtils.isEmpty(group.notice)) {
                actionButton.setText(com.belrebex.base.R.string.create_notice);
                contentLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                actionButton.setText(getString(com.belrebex.base.R.string.clear_all));
                contentLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                noticeText.setText(group.notice);
                RichTextHelper.getInstance().setRichText(GroupNoticeActivity.this, noticeText);
            }
        }
        if (isAdmin) {
            actionButton.setVisibility(View.VISIBLE);
            // Admins get the edit button only when a notice exists; with no notice they start from
            // the create label instead.
            if (!TextUtils.isEmpty(group.notice))
                editButton.setVisibility(View.VISIBLE);
            else
                editButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        editLayout.setVisibility(View.GONE);
    }
}
