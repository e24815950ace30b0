/*
 * Edits one user's name, mobile and per-department rows, then saves them. onCreate fetches every
 * record for the user id, one per department, and bindUserList fills the header from the first
 * record and adds one row per record while noting the original department ids. Tapping a row's
 * department opens a picker, whose result comes back through onActivityResult into the row
 * remembered at tap time, and a sequence is then fetched for the new department. Submit validates
 * the form, works out which original departments were dropped, removes those, and then updates the
 * remaining rows.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.eventbus.EventOnUpdateDeptment;
import com.belrebex.core.eventbus.EventUserInfoChange;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.entsrv.ClientUser;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.admin.AdminHelper;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;

public class EditUserActivity extends AppBaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(com.belrebex.base.R.id.ll_container)
    LinearLayout mLlContainer;

    @BindView(R.id.change_mobile_tip)
    View changeMobileTip;

    /**
     * Organization id from the intent, 0 when absent; it is sent with every query, removal and
     * saved row.
     */
    private long orgId;
    /**
     * String user id from the intent; it keys the initial query and is written through setUid on
     * rows for departments the user already had.
     */
    private String userId;
    private OrgSyncService adminApi;

    /**
     * Numeric id of the first loaded record; it goes through setId only on rows whose department
     * is in originalDept, and is passed with userId to removeDeptUsers.
     */
    private long uid;
    /**
     * Privilege and login flag start from the first loaded record, can be replaced by the
     * permission screen's result (request 10002), and are copied onto every saved row.
     */
    private String privilege;
    private boolean loginAllowed;

    /**
     * Department ids the user belonged to at load time, one per record in server order. It is
     * never trimmed, so submit compares the current rows against it to find removals, and saveUser
     * uses it to decide which rows keep the existing ids.
     */
    private ArrayList<Long> originalDept = new ArrayList<>();

    /**
     * Callers must pass both extras; onCreate reads them under these exact keys.
     */
    public static void start(Context context, long orgId, String userId) {
        Intent intent = new Intent(context, EditUserActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.admin_edit_user);
        orgId = getIntent().getLongExtra("orgId", 0);
        userId = getIntent().getStringExtra("userId");
        adminApi = new OrgSyncService();
        // The result arrives on the main thread, so bindUserList may touch views; a failure only
        // shows a toast and leaves the form empty.
        adminApi.queryUsersByUid(orgId, userId)
                .compose(RxTransformers.<ArrayList<ClientUser>>ioToMainTransformer())
                .subscribe(this::bindUserList,
                        throwable -> ErrorMapper.handleError(throwable, (code, msg) -> toast(msg)));
    }

    /**
     * Assumes at least one record, since list.get(0) throws on an empty list. Name, mobile,
     * privilege and login flag come from the first record alone, while every record, including the
     * first, becomes its own department row.
     */
    private void bindUserList(ArrayList<ClientUser> list) {
        ClientUser firstUser = list.get(0);
        this.uid = firstUser.getId();
        this.privilege = firstUser.getPrivilege();
        this.loginAllowed = firstUser.getIsallowlogin();

        mEtName.setText(firstUser.getUserName());
        mEtMobile.setText(firstUser.getMobile());

        for (ClientUser user : list) {
            originalDept.add(user.getDeptId());
            fillDeptRow(user);
        }
    }

    private void fillDeptRow(ClientUser user) {
        LinearLayout rowView = addDeptRow();
        // addDeptRow has already attached the row to the container. The department id is kept as
        // the view tag because submit and saveUser read ids from tags, not from the shown name,
        // and the sequence is written as text, so 0 shows as "0".
        rowView.findViewById(R.id.select_dept_tv).setTag(user.getDeptId());
        ((TextView) rowView.findViewById(R.id.select_dept_tv)).setText(user.getDeptName());
        ((EditText) rowView.findViewById(R.id.title_et)).setText(user.getTitle());
        ((EditText) rowView.findViewById(R.id.et_mail)).setText(user.getEmail());
        ((EditText) rowView.findViewById(R.id.et_fix_phone)).setText(user.getWorkPhone());
        ((EditText) rowView.findViewById(R.id.et_branch_phone)).setText(user.getShortNum());
        ((EditText) rowView.findViewById(R.id.et_sequence)).setText("" + user.getSequence());
    }


    @OnClick({R.id.ll_add_dept, R.id.ll_remove_user, R.id.ll_permission, R.id.bt_submit})
    public void onViewClicked(View view) {
        // The ButterKnife binding routes all four clicks here, and they are told apart by view id.
        switch (view.getId()) {
            case R.id.ll_add_dept:
                addDeptRow();
                break;
            case R.id.bt_submit:
                submit();
                break;
            case R.id.ll_remove_user:
                confirmRemoveUser();
                break;
            case R.id.ll_permission:
                // Request code 10002 ties the result back to onActivityResult; the last argument
                // says whether the logged-in user is a department admin in this org.
                PermissionSettingActivity.start(this, 10002, privilege, loginAllowed, LoginDataManager.getInstance().isDeptAdmin(orgId, LoginDataManager.getInstance().getUid()));
                break;
        }
    }

    private void confirmRemoveUser() {
        // The lambda given to the dialog does the removal, and it removes the user from every
        // department in originalDept, not from rows added since loading.
        CommonDialog dialog = new CommonDialog(this,
                () -> {
                    adminApi.removeDeptUsers(userId, uid, orgId, originalDept)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aVoid -> {
                                // Two events go out: one to refresh departments, and one
                                // user-change event flagged as a deletion, unlike the plain one
                                // posted after an edit.
                                EventBus.getDefault().post(new EventOnUpdateDeptment());

                                EventUserInfoChange userInfoChange = new EventUserInfoChange();
                                userInfoChange.isDel = true;
                                EventBus.getDefault().post(userInfoChange);

                                toast(R.string.admin_remove_user_success);
                                finish();
                            }, throwable -> ErrorMapper.handleMessageError(throwable, (code, msg) -> toast(msg)));
                }
        );
        dialog.setTitle(getString(R.string.admin_remove_user_confirm));
        dialog.show();
    }

    /**
     * Validates name and mobile, finds the departments whose rows were dropped, and hands them to
     * saveUser(), which removes them only once every row is valid.
     */
    private void submit() {
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            toast(R.string.admin_alert_name_empty);
            return;
        }

        String mobile = mEtMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            toast(R.string.admin_alert_phone_empty);
            return;
        }

        // The mobile must be digits only and at most 11 characters: "13800138000" passes,
        // "+8613800138000" fails on the plus sign, and a 12-digit number fails on length.
        if (!TextUtils.isDigitsOnly(mobile) || mobile.length() > 11) {
            toast(R.string.admin_alert_phone_unvalid);
            return;
        }

        ArrayList<Long> removedDeptList = new ArrayList<>();
        HashSet<Long> submittedDeptList = new HashSet<>();
        // Rows whose label is blank or still shows the must-select prompt are skipped, so an added
        // but unpicked row neither counts as kept nor blocks the save. Example: originalDept [3,
        // 7] and rows showing 7 and 9 give submitted {7, 9} and removed [3].
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            View item = mLlContainer.getChildAt(i);
            String deptName = ((TextView) item.findViewById(R.id.select_dept_layout).findViewById(R.id.select_dept_tv)).getText().toString().trim();
            if (TextUtils.isEmpty(deptName) || deptName.equals(getString(R.string.admin_must_select))) {
                continue;
            }
            submittedDeptList.add((Long) item.findViewById(R.id.select_dept_tv).getTag());
        }

        // departments the user was in before but that are no longer selected
        for (Long deptId : originalDept) {
            if (!submittedDeptList.contains(deptId)) {
                removedDeptList.add(deptId);
            }
        }

        saveUser(removedDeptList);
    }

    /**
     * Builds one ClientUser per selected row. Any invalid row aborts the whole save before the
     * network calls: the dropped departments are removed only then, and the rows saved after that
     * removal succeeds.
     */
    private void saveUser(ArrayList<Long> removedDeptList) {
        ArrayList<ClientUser> users = new ArrayList<>();
        ClientUser user;
        ArrayList<Long> deptList = new ArrayList<>();
        // The skip rule matches the one in submit, so the rows saved here are exactly the rows
        // counted there.
        for (int i = 0; i < mLlContainer.getChildCount(); i++) {
            View item = mLlContainer.getChildAt(i);
            String deptName = ((TextView) item.findViewById(R.id.select_dept_tv)).getText().toString().trim();
            if (TextUtils.isEmpty(deptName) || deptName.equals(getString(R.string.admin_must_select))) {
                continue;
            }
            user = new ClientUser();
            user.setUserName(mEtName.getText().toString().trim());
            user.setMobile(mEtMobile.getText().toString().trim());
            long deptId = (long) item.findViewById(R.id.select_dept_tv).getTag();

            // If two rows pick the same department, the save stops at the second one; the rows
            // built so far are discarded and nothing is sent.
            if (deptList.contains(deptId)) {
                toast(R.string.admin_dept_already_exist);
                return;
            }
            deptList.add(deptId);

            // Only departments held at load time carry the existing ids. With originalDept [3, 7],
            // a row for 7 gets id and uid, while a new row for 9 goes out without them.
            if (originalDept.contains(deptId)) {
                user.setId(uid);
                user.setUid(userId);
            }

            user.setDeptId(deptId);
            user.setOldDeptId(user.getDeptId());
            user.setTitle(((EditText) item.findViewById(R.id.title_et)).getText().toString().trim());
            user.setOrgId(orgId);

            String seq = ((EditText) item.findViewById(R.id.et_sequence)).getText().toString().trim();
            // A sequence with non-digits falls back to 0. A digit string beyond int range, such as
            // 3000000000, also falls back to 0.
            if (!TextUtils.isDigitsOnly(seq)) {
                seq = "";
            }
            try {
                user.setSequence(TextUtils.isEmpty(seq) ? 0 : Integer.valueOf(seq));
            } catch (NumberFormatException e) {
                user.setSequence(0);
            }

            String mail = ((EditText) item.findViewById(R.id.et_mail)).getText().toString().trim();
            String fixPhone = ((EditText) item.findViewById(R.id.et_fix_phone)).getText().toString().trim();
            String branchPhone = ((EditText) item.findViewById(R.id.et_branch_phone)).getText().toString().trim();

            // Phone and extension may be blank; when filled, isValidPhone must accept them, so
            // "010-1234" passes and "010 1234" fails on the space.
            if (!TextUtils.isEmpty(fixPhone) && !isValidPhone(fixPhone)) {
                toast(R.string.admin_alert_fix_phone_unvalid);
                return;
            }

            if (!TextUtils.isEmpty(branchPhone) && !isValidPhone(branchPhone)) {
                toast(R.string.admin_alert_branch_num_unvalid);
                return;
            }

            //邮箱地址不是必填，填写后需要验证格式
            if (!TextUtils.isEmpty(mail) && !(mail.contains("@") && mail.substring(mail.indexOf("@")).contains("."))) {
                toast(R.string.admin_alert_mail_unvalid);
                return;
            }
            user.setEmail(mail);

            user.setWorkPhone(fixPhone);
            user.setShortNum(branchPhone);
            user.setPrivilege(privilege);
            user.setIsallowlogin(loginAllowed);
            users.add(user);
        }

        // This is reached with no users when every row is blank or unpicked, and then no request
        // is made.
        if (users.size() == 0) {
            toast(R.string.admin_need_select_dept);
            return;
        }

        // The loader is hidden in the success handler or in error(). If removeDeptUsers fails,
        // flatMap never starts updateUsers and error() runs instead.
        showLoading();

        (removedDeptList.isEmpty() ? adminApi.updateUsers(users) : adminApi.removeDeptUsers(userId, uid, orgId, removedDeptList)
                .flatMap(aVoid -> adminApi.updateUsers(users)))
                .compose(RxTransformers.<Long>ioToMainTransformer())
                .subscribe(aLong -> {
                    // Reached only after the update succeeded; the plain user-change event,
                    // without isDel, marks an edit rather than a deletion.
                    hideLoading();
                    EventBus.getDefault().post(new EventUserInfoChange());
                    toast(R.string.admin_edit_user_success);
                    finish();
                }, this::error);
    }

    /**
     * This is the shared failure path for the save chain; it hides the loader before showing the
     * toast.
     */
    private void error(Throwable throwable) {
        hideLoading();
        ErrorMapper.handleMessageError(throwable, (code, msg) -> toast(msg));
    }

    /**
     * The row is inflated without a parent and then added, so it gets the container's default
     * layout params. Its picker click stores this row and its label in selectedDeptRow and
     * selectDeptTv before launching request 10001, which is how onActivityResult knows where to
     * write.
     */
    private LinearLayout addDeptRow() {
        LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_edit_dept, null);
        mLlContainer.addView(item);
        View selectDeptLayout = item.findViewById(R.id.select_dept_layout);
        selectDeptLayout.setOnClickListener(v -> {
            selectDeptTv = selectDeptLayout.findViewById(R.id.select_dept_tv);
            selectedDeptRow = item;
            AdminHelper.selectDepartForAdmin(EditUserActivity.this, orgId, LoginDataManager.getInstance().getUid(), 10001);
        });
        item.findViewById(R.id.ll_delete_dept).setOnClickListener(v -> {
            // The last remaining row cannot be deleted, so the form always keeps at least one
            // department row.
            if (mLlContainer.getChildCount() == 1) {
                toast(R.string.admin_need_select_dept);
                return;
            }
            mLlContainer.removeView(item);
        });
        return item;
    }

    /**
     * Both are set by a row's picker click and read when the picker result arrives; they stay null
     * until some row is tapped.
     */
    TextView selectDeptTv;
    View selectedDeptRow;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or permission screen leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10001:
                // Only the first selected branch is used. The label gets its name and the tag gets
                // its id, which submit and saveUser later read.
                ArrayList<BranchVo> selectedDeptList = (ArrayList<BranchVo>) ExtraObjectRegistry.getFromIntent(data, "userList");

                if (CollectionUtils.isNotEmpty(selectedDeptList)) {
                    BranchVo branchVo = selectedDeptList.get(0);
                    long dept = branchVo.departmentId;
                    selectDeptTv.setText(branchVo.name);
                    selectDeptTv.setTag(dept);
                    loadSequence(dept);
                }
                break;
            case 10002:
                // The login flag defaults to true when the extra is missing, while privilege is
                // replaced even when absent and then becomes null.
                loginAllowed = data.getBooleanExtra("loginable", true);
                privilege = data.getStringExtra("privilege");
                break;
        }
    }

    @OnClick(R.id.back)
    void onBack(View view) {
        // The header back button goes through the same confirmation as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; finish() runs only from the callback given to the dialog,
        // and unsaved edits are dropped when it does.
        CommonDialog dialog = new CommonDialog(this,
                () -> {
                    finish();
                }
        );
        dialog.setTitle(getString(R.string.admin_edit_return_hint));
        dialog.show();
    }

    private boolean isValidPhone(String number) {
        // Hyphens are ignored and every other character must be a digit; callers skip this check
        // for blank input.
        return TextUtils.isDigitsOnly(number.replace("-", ""));
    }

    /**
     * The row is taken when the request starts, so the sequence lands in the row it was asked for.
     */
    private void loadSequence(long deptId) {
        // This is null until some row's picker click has run, and in that case no sequence is
        // fetched.
        if (selectedDeptRow != null) {
            final View row = selectedDeptRow;
            adminApi.lockUser(orgId, deptId)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(seq -> {
                        ((EditText) row.findViewById(R.id.et_sequence)).setText(String.valueOf(seq));
                    }, throwable -> ErrorMapper.handleMessageError(throwable, (code, msg) -> toast(msg)));
        }
    }
}
