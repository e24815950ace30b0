/*
 * Screen for choosing who can see a WorkData or Shortcut item: departments, users, both, or the
 * whole current org when nothing is chosen. onCreate reads whichever item was passed and asks
 * VisibilityPresenter for its current targets, which return through showVisibleTargets into
 * selectedDepts and selectedUsers. The department and member rows open picker screens under
 * request codes 1000 and 1001. onActivityResult replaces the matching list and redraws the labels.
 * Confirm turns the two lists into a VisibleVo, stores it on the item with the modified flag set
 * to 1, and returns the item as the result.
 */
package com.belrebex.qoffice.biz.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.VisibleVo;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.presenter.VisibilityPresenter;
import com.belrebex.qoffice.biz.work.presenter.VisibilityView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectDepAndUserActivity extends AppBaseActivity implements View.OnClickListener, VisibilityView {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.deps_name_tv)
    TextView depsNameTv;
    @BindView(R.id.deps_num_tv)
    TextView depsNumTv;
    @BindView(R.id.dep_select_layout)
    LinearLayout depSelectLayout;
    @BindView(R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.members_select_layout)
    LinearLayout membersSelectLayout;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * At most one of these is set. onCreate reads shortcut only when no workData extra is present.
     */
    private WorkData workData;
    private Shortcut shortcut;

    private List<BranchVo> selectedDepts = new ArrayList<>();
    /**
     * Declared as ArrayList because it is passed as one to SelectReceiverActivity. selectedDepts
     * is also an ArrayList at runtime, which makes the cast when opening SelectDepartActivity
     * succeed.
     */
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();

    public static void startForWorkData(Activity context, WorkData workData, int requestCode) {
        Intent intent = new Intent(context, SelectDepAndUserActivity.class);
        // The cast picks the Parcelable overload of putExtra. The key must match the one read back
        // in onCreate.
        intent.putExtra("workData", (Parcelable) workData);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startForShortcut(Activity context, Shortcut shortcut, int requestCode) {
        Intent intent = new Intent(context, SelectDepAndUserActivity.class);
        intent.putExtra("shortcut", (Parcelable) shortcut);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_selectorgandperson;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public VisibilityPresenter newPresenter() {
        return new VisibilityPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        back.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        depSelectLayout.setOnClickListener(this);
        membersSelectLayout.setOnClickListener(this);
        // Everything starts hidden until the presenter returns targets. INVISIBLE keeps the name's
        // space in the layout, while GONE removes the count and avatars.
        depsNameTv.setVisibility(View.INVISIBLE);
        depsNumTv.setVisibility(View.GONE);
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);

        // workData takes precedence. The shortcut extra is only consulted when this is null, and
        // if neither extra is present nothing is loaded.
        workData = getIntent().getParcelableExtra("workData");
        if (workData != null) {
            ((VisibilityPresenter) mPresenter).updateWorkDataVisibility(workData);
        } else {
            shortcut = getIntent().getParcelableExtra("shortcut");
            if (shortcut != null) {
                ((VisibilityPresenter) mPresenter).updateShortcutVisibility(shortcut);
            }
        }
    }

    /**
     * 刷新选择框
     */
    private void refreshSelectionLabels() {
        // 没有选择部门也没有选择成员，默认使用当前企业名称
        if (CollectionUtils.isEmpty(selectedDepts) && CollectionUtils.isEmpty(selectedUsers)) {
            // The org name is shown even when selectedUsers is non-empty? No: this branch is
            // reached only when both lists are empty. The avatars are still refreshed so earlier
            // ones are cleared.
            depsNameTv.setVisibility(View.VISIBLE);
            depsNameTv.setText(LoginDataManager.getInstance().getCurrentOrgName());
            depsNumTv.setVisibility(View.GONE);

            refreshMemberAvatars();
            return;
        }
        // 显示选中的部门
        if (!CollectionUtils.isEmpty(selectedDepts)) {
            // Several departments are joined with commas and shown with a count. For A, B and C
            // the name text is "A,B,C" and the count string is formatted with 3. A single
            // department shows only its name.
            if (selectedDepts.size() > 1) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectedDepts.size(); i++) {
                    builder.append(selectedDepts.get(i).name);
                    if (i < selectedDepts.size() - 1) {
                        builder.append(",");
                    }
                }
                depsNameTv.setVisibility(View.VISIBLE);
                depsNumTv.setVisibility(View.VISIBLE);
                depsNameTv.setText(builder.toString());
                depsNumTv.setText(getString(R.string.work_manager_depart_num, selectedDepts.size()));
            } else {
                depsNameTv.setText(selectedDepts.get(0).name);
                depsNameTv.setVisibility(View.VISIBLE);
                depsNumTv.setVisibility(View.GONE);
            }
        } else {
            // Only users are selected here, so the department name is hidden but keeps its space.
            depsNameTv.setVisibility(View.INVISIBLE);
            depsNumTv.setVisibility(View.GONE);
        }
        refreshMemberAvatars();
    }

    /**
     * Every member view is reset to GONE first, so a shorter list never leaves stale avatars. Up
     * to three avatars are shown. With more, the count text is added: five users show the first
     * three avatars and task_member_more formatted with 5. Each uid becomes a string by
     * concatenation with "".
     */
    private void refreshMemberAvatars() {
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);
        List<UserVo> members = selectedUsers;
        if (!CollectionUtils.isEmpty(members)) {
            switch (members.size()) {
                case 1:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), "" + members.get(0).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), "" + members.get(0).getUid());
                    member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), "" + members.get(1).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), "" + members.get(0).getUid());
                    member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), "" + members.get(1).getUid());
                    member3AvatarView.setCurrentOrgNameAvatar(members.get(2).getName(), "" + members.get(2).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    break;
                default:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), "" + members.get(0).getUid());
                    member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), "" + members.get(1).getUid());
                    member3AvatarView.setCurrentOrgNameAvatar(members.get(2).getName(), "" + members.get(2).getUid());
                    membersCountTv.setText(String.format(getString(R.string.task_member_more), members.size()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    membersCountTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a null intent leaves the current selection untouched.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // 选择部门
                case 1000: {
                    // Both pickers return their list from ExtraObjectRegistry under the same
                    // "userList" key. An empty or null list clears the selection, which falls back
                    // to the whole org.
                    List<BranchVo> list = (List<BranchVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    selectedDepts.clear();
                    if (!CollectionUtils.isEmpty(list)) {
                        selectedDepts.addAll(list);
                    }
                    refreshSelectionLabels();
                }
                break;
                // 选择成员
                case 1001: {
                    List<UserVo> list = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    selectedUsers.clear();
                    if (!CollectionUtils.isEmpty(list)) {
                        selectedUsers.addAll(list);
                    }
                    refreshSelectionLabels();
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                // When the item's modified flag is not 1, it is returned unchanged with RESULT_OK.
                // When the flag is already 1, no result is set and the caller gets the default
                // cancelled result.
                if (workData != null && workData.getIsVisibleModified() != 1) {
                    Intent intent = new Intent();
                    intent.putExtra("workData", (Parcelable) workData);
                    setResult(RESULT_OK, intent);
                } else if (shortcut != null && shortcut.getIsVisibleModified() != 1) {
                    Intent intent = new Intent();
                    intent.putExtra("shortcut", (Parcelable) shortcut);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
            break;
            case R.id.confirm_tv: {
                VisibleVo visibleVo = new VisibleVo();
                // 可见范围 1、指定人可见 2、指定部门可见 3、指定可见部门及可见人
                // 没有选择部门也没有选择成员，默认当前企业可见
                if (CollectionUtils.isEmpty(selectedDepts) && CollectionUtils.isEmpty(selectedUsers)) {
                    // Type 4 carries neither ids nor uids.
                    visibleVo.setType(4);
                } else {
                    // 选择了部门及成员
                    if (!CollectionUtils.isEmpty(selectedDepts) && !CollectionUtils.isEmpty(selectedUsers)) {
                        visibleVo.setType(3);
                        visibleVo.setDeptIds(getSelectedDeptIds());
                        visibleVo.setUids(getSelectedUids());
                    } else if (!CollectionUtils.isEmpty(selectedDepts)) {
                        // 选择了部门
                        visibleVo.setType(2);
                        visibleVo.setDeptIds(getSelectedDeptIds());
                    } else {
                        // 选择了成员
                        visibleVo.setType(1);
                        visibleVo.setUids(getSelectedUids());
                    }
                }
                Intent intent = new Intent();
                // Shortcut is checked first, which is harmless since onCreate never sets both. If
                // neither is set, the result intent carries no item.
                if (shortcut != null) {
                    shortcut.setVisibleSetting(visibleVo);
                    shortcut.setIsVisibleModified(1);
                    intent.putExtra("shortcut", (Parcelable) shortcut);
                } else if (workData != null) {
                    workData.setVisibleSetting(visibleVo);
                    workData.setIsVisibleModified(1);
                    intent.putExtra("workData", (Parcelable) workData);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
            break;
            // 选择部门
            case R.id.dep_select_layout: {
                // Uses request code 1000, which onActivityResult reads as a department selection.
                SelectDepartActivity.startActivity(this, LoginDataManager.getInstance().getCurrentOrgId(), (ArrayList<BranchVo>) selectedDepts, 0, 1000);
            }
            break;
            // 选择成员
            case R.id.members_select_layout: {
                // With no users chosen, the person picker opens with a null list. Otherwise the
                // receiver picker opens with the current selection. Both answer under request code
                // 1001.
                if (CollectionUtils.isEmpty(selectedUsers)) {
                    SelectPersonActivity.startOrgActivityForResult(this, 1, 1000, 0,
                            LoginDataManager.getInstance().getCurrentOrgId(),
                            LoginDataManager.getInstance().getCurrentOrgName(), 1, null, 1001);
                } else {
                    SelectReceiverActivity.startCommonActivityForResult(this, 1, 1000, 0,
                            LoginDataManager.getInstance().getCurrentOrgId(),
                            LoginDataManager.getInstance().getCurrentOrgName(), 1, selectedUsers, 1001);
                }
            }
            break;
        }
    }

    /**
     * Uids are sent as strings, while department ids stay Long.
     */
    private List<String> getSelectedUids() {
        List<String> uidList = new ArrayList<>(selectedUsers.size());
        for (UserVo userVo : selectedUsers) {
            uidList.add("" + userVo.getUid());
        }
        return uidList;
    }

    private List<Long> getSelectedDeptIds() {
        List<Long> depIdList = new ArrayList<>(selectedDepts.size());
        for (BranchVo branchVo : selectedDepts) {
            depIdList.add(branchVo.departmentId);
        }
        return depIdList;
    }

    /**
     * Replaces both selections with the presenter's targets. A null list simply leaves that side
     * empty.
     */
    @Override
    public void showVisibleTargets(List<BranchVo> depList, List<UserVo> userList) {
        selectedDepts.clear();
        selectedUsers.clear();
        if (!CollectionUtils.isEmpty(depList)) {
            selectedDepts.addAll(depList);
        }
        if (!CollectionUtils.isEmpty(userList)) {
            selectedUsers.addAll(userList);
        }
        refreshSelectionLabels();
    }
}
