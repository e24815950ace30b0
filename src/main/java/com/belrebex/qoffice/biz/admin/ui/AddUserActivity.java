/*
 * Collects a new member's name, mobile number and one or more department rows, then saves one user
 * record per filled row through OrgSyncService. The person picker, the department pickers and the
 * permission screen are started for a result with request codes 10000 to 10003, and
 * onActivityResult writes each pick back into the form. Picking a department also fetches a
 * sequence number for that department through loadSequence. pendingItemView and deptNameTv record
 * which added row started a pick, while privilege and isLoginable apply to every record submitted.
 * All Rx work is held in disposables and cleared in onDestroy.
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

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventOnUpdateDeptment;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.protocol.entsrv.ClientUser;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.admin.AdminHelper;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class AddUserActivity extends AppBaseActivity {
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.select_dept_tv)
    TextView deptTv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(com.belrebex.base.R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.et_sequence)
    EditText mEtSequence;


    /**
     * Created in onCreate only after orgId passes its check, so it is set before any click or
     * result handler uses it.
     */
    private OrgSyncService adminUserRepo;
    private long orgId;
    private long deptId;
    private String deptName;
    /**
     * Stays null until the permission screen returns (request 10002), and is sent as-is on every
     * record.
     */
    private String privilege;

    private UserVo selectedUser = null;
    private BranchVo selectedBranch = null;

    /**
     * Defaults to true and is replaced only by the permission screen's "loginable" result.
     */
    private boolean isLoginable = true;
    /**
     * The department label of the added row whose picker is open; case 10003 writes the chosen
     * name and id into it.
     */
    private TextView deptNameTv;
    /**
     * The added row awaiting a department pick. Case 10001 resets it to null so that loadSequence
     * fills the main sequence field instead.
     */
    private View pendingItemView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The three extras are read back in onCreate under the same keys; an orgId of 0 makes the
     * screen close at once.
     */
    public static void start(Context context, long orgId, long deptId, String deptName) {
        Intent intent = new Intent(context, AddUserActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("deptName", deptName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.admin_add_user);

        // A missing extra yields 0, which the check below treats as having no organisation.
        orgId = getIntent().getLongExtra("orgId", 0);
        deptId = getIntent().getLongExtra("deptId", 0);
        deptName = getIntent().getStringExtra("deptName");

        if (orgId == 0) {
            finish();
            return;
        }

        // The department id travels in the view's tag as a boxed long, alongside the visible name.
        deptTv.setTag(deptId);
        deptTv.setText(deptName);

        adminUserRepo = new OrgSyncService();

        // Fetches the starting sequence for the passed department and shows it in the main
        // sequence field; a failure only shows a toast.
        disposables.add(adminUserRepo.lockUser(orgId, deptId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(integer -> mEtSequence.setText(String.valueOf(integer)),
                        throwable -> ErrorMapper.handleMessageError(throwable, (code, message) -> toast(message))));
    }

    /**
     * Each id maps to one case below; the request codes used there (10000, 10001, 10002) match the
     * cases in onActivityResult.
     */
    @OnClick({R.id.bt_submit, R.id.ll_permission, R.id.select_phone_layout, R.id.select_dept_layout, R.id.ll_add_dept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADD_USER_SUBMIT);
                submit();
                break;
            case R.id.ll_permission:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADD_USER_PERMISSION);
                // Passes the current privilege and login flag, plus whether the current user is a
                // department admin of this organisation; the result comes back under 10002.
                PermissionSettingActivity.start(this, 10002, privilege, isLoginable,
                        LoginDataManager.getInstance().isDeptAdmin(orgId, LoginDataManager.getInstance().getUid()));
                break;
            case R.id.select_phone_layout:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADD_USER_SELECT_PHONE);
                // Request code 10000 returns a list whose first entry fills the name and mobile
                // fields.
                SelectPersonActivity.startCommonActivityForResult(AddUserActivity.this, 2, 1, 1, 63, 10000);
                break;

            case R.id.select_dept_layout:
                AdminHelper.selectDepartForAdmin(this, orgId, LoginDataManager.getInstance().getUid(), 10001);
                break;

            case R.id.ll_add_dept:
                EventTracker.onEvent(AnalyticsEvents.CLICK_ADD_USER_ADD_DEPT);
                addDeptRow();
                break;

        }
    }

    /**
     * Checks the form in order: name, mobile, then each department row. The first failure shows a
     * toast and returns before anything is sent. If all checks pass, it builds one ClientUser per
     * row that has a department chosen, each sharing the same name, mobile, privilege and login
     * flag, and saves them in one call.
     */
    private void submit() {
        String name = nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.admin_alert_name_empty);
            return;
        }

        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.admin_alert_phone_empty);
            return;
        }

        // The mobile must be digits only and at most 11 long: "13800138000" passes, while
        // "138-0013-8000" or any 12-digit number is rejected.
        if (!TextUtils.isDigitsOnly(phone) || phone.length() > 11) {
            toast(R.string.admin_alert_phone_unvalid);
            return;
        }


        // Each child of llContainer is one department row; rows added by addDeptRow sit here with
        // their own sequence, mail and phone fields.
        int childCount = llContainer.getChildCount();
        ArrayList<ClientUser> userList = new ArrayList<>();
        ArrayList<Long> deptList = new ArrayList<>();

        for (int index = 0; index < childCount; index++) {
            View child = llContainer.getChildAt(index);
            TextView deptTv = child.findViewById(R.id.select_dept_tv);
            String name1 = deptTv.getText().toString().trim();
            // A row still showing the "must select" prompt or an empty label is skipped rather
            // than rejected.
            if (TextUtils.isEmpty(name1) || name1.equals(getString(R.string.admin_must_select))) {
                continue;
            }
            ClientUser user = new ClientUser();
            user.setUserName(name);
            user.setMobile(phone);
            // The tag was stored as a long when the department was picked; it is unboxed here to
            // compare and store it.
            long aLong = (long) child.findViewById(R.id.select_dept_tv).getTag();
            // Two rows with the same department stop the whole submit. For example, tags 5, 7, 5
            // fail on the third row, and nothing is saved.
            if (deptList.contains(aLong)) {
                toast(R.string.admin_dept_already_exist);
                return;
            }

            deptList.add(aLong);
            user.setDeptId(aLong);
            // The user is new, so the old department is the same as the new one.
            user.setOldDeptId(user.getDeptId());
            EditText titleEt = child.findViewById(R.id.title_et);
            user.setTitle(titleEt.getText().toString().trim());

            user.setOrgId(orgId);

            EditText sequenceEt = child.findViewById(R.id.et_sequence);

            String sequenceStr = sequenceEt.getText().toString().trim();
            // isDigitsOnly is true for "", so empty input gives 0, and non-digit input is also
            // turned into 0, as is a number beyond int range. For example, "12" gives 12, "1a"
            // gives 0 and "" gives 0.
            if (!TextUtils.isDigitsOnly(sequenceStr)) {
                sequenceStr = "";
            }
            int sequence;
            try {
                sequence = TextUtils.isEmpty(sequenceStr) ? 0 : Integer.valueOf(sequenceStr);
            } catch (NumberFormatException e) {
                sequence = 0;
            }
            user.setSequence(sequence);


            EditText emailEt = child.findViewById(R.id.et_mail);
            String mail = emailEt.getText().toString().trim();

            EditText phoneEt = child.findViewById(R.id.et_fix_phone);
            String fixPhone = phoneEt.getText().toString().trim();

            EditText length6Et = child.findViewById(R.id.et_branch_phone);
            String branchNum = length6Et.getText().toString().trim();

            // Optional fields are checked only when filled in; isValidPhone lets hyphens through.
            if (!TextUtils.isEmpty(fixPhone) && !isValidPhone(fixPhone)) {
                toast(R.string.admin_alert_fix_phone_unvalid);
                return;
            }

            if (!TextUtils.isEmpty(branchNum) && !isValidPhone(branchNum)) {
                toast(R.string.admin_alert_branch_num_unvalid);
                return;
            }


            if (!TextUtils.isEmpty(mail) && (!mail.contains("@") || !mail.substring(mail.indexOf("@")).contains("."))) {
                toast(R.string.admin_alert_mail_unvalid);
                return;
            }

            user.setEmail(mail);
            user.setWorkPhone(fixPhone);
            user.setShortNum(branchNum);
            user.setPrivilege(privilege);
            user.setIsallowlogin(isLoginable);
            userList.add(user);
        }

        // Every row was skipped, so there is no department to add the user to.
        if (userList.size() == 0) {
            toast(R.string.admin_need_select_dept);
            return;
        }
        // Loading is shown only after validation passes, and each callback below hides it again.
        showLoading();
        // The save runs on an IO thread and its callbacks run on the main thread, so they can
        // toast and finish.
        disposables.add(adminUserRepo.saveUsers(userList).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                @Override
                public void accept(Long aLong) throws Exception {
                    onSaveSuccess(aLong);
                }

                public void onSaveSuccess(Long dept) throws Exception {
                    // Announces the department change on the event bus so that subscribers to that
                    // event can refresh, then closes the screen.
                    EventBus.getDefault().post(new EventOnUpdateDeptment());
                    hideLoading();
                    toast(R.string.admin_add_user_success);
                    finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    onSaveError(throwable);
                }

                public void onSaveError(Throwable throwable) throws Exception {
                    hideLoading();
                    ErrorMapper.handleMessageError(throwable, (code, message)-> toast(message));

                }
            }));
    }

    private void addDeptRow() {
        // Each new row carries its own listeners, which capture that row, so several rows can be
        // added and edited independently.
        LinearLayout child = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_add_dept, null);
        llContainer.addView(child);

        View itemDeptView = child.findViewById(R.id.select_dept_layout);
        // Records which row and label the pick belongs to before starting the picker with request
        // 10003, because the result arrives in onActivityResult without that context.
        itemDeptView.setOnClickListener(v -> {
            deptNameTv = itemDeptView.findViewById(R.id.select_dept_tv);
            pendingItemView = child;
            AdminHelper.selectDepartForAdmin(AddUserActivity.this, orgId, LoginDataManager.getInstance().getUid(), 10003);
        });

        View deleteDeptView = child.findViewById(R.id.ll_delete_dept);
        // Removing the row takes it out of llContainer, so submit no longer sees it.
        deleteDeptView.setOnClickListener(v -> llContainer.removeView(child));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing; a RESULT_OK with an empty list changes nothing either.
        if (resultCode == RESULT_OK) {
            ArrayList<?> list;
            switch (requestCode) {
                case 10000:
                    list = (ArrayList<?>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    if (CollectionUtils.isNotEmpty(list)) {
                        selectedUser = (UserVo) list.get(0);

                        String name = selectedUser.getName();
                        nameEt.setText(name);
                        // Places the cursor at the end of the name, or at 0 when the name is null
                        // or empty.
                        nameEt.setSelection(!TextUtils.isEmpty(name) ? name.length() : 0);
                        phoneEt.setText(selectedUser.mobile);
                    }
                    break;
                case 10001:
                    list = (ArrayList<?>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    if (CollectionUtils.isNotEmpty(list)) {
                        selectedBranch = (BranchVo) list.get(0);
                        // Updates both the field and the label's tag, because submit reads the
                        // department from the tag.
                        deptId = selectedBranch.departmentId;
                        deptName = selectedBranch.name;
                        deptTv.setText(selectedBranch.name);
                        deptTv.setTag(selectedBranch.departmentId);

                        // The main department was chosen, so its own sequence field gets the value
                        pendingItemView = null;
                        loadSequence(deptId);
                    }
                    break;

                case 10002:
                    // If the extra is missing, logins are allowed.
                    isLoginable = data.getBooleanExtra("loginable", true);
                    privilege = data.getStringExtra("privilege");
                    break;

                // The result for an added row. It fills the label saved in deptNameTv, overwrites
                // the deptId field as well, and loads that row's sequence through pendingItemView.
                case 10003:
                    list = (ArrayList<?>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    if (CollectionUtils.isNotEmpty(list)) {
                        selectedBranch = (BranchVo) list.get(0);
                        deptId = selectedBranch.departmentId;
                        deptNameTv.setText(selectedBranch.name);
                        deptNameTv.setTag(deptId);
                        loadSequence(deptId);
                    }
                    break;
                default:
                    break;

            }

        }

    }


    // Fills the sequence of the added department row being edited, or the main one if there is none
    private void loadSequence(long deptId) {
        if (pendingItemView != null) {
            // Copies pendingItemView into a final local so the result lands in the row that asked
            // for it, even if another pick changes the field before the request returns.
            final View itemView = pendingItemView;
            disposables.add(adminUserRepo.lockUser(orgId, deptId)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(integer -> {
                        EditText itemSequenceEt = itemView.findViewById(R.id.et_sequence);
                        itemSequenceEt.setText(String.valueOf(integer));
                    }, throwable -> ErrorMapper.handleMessageError(throwable, (code, message) -> toast(message))));
        } else {
            disposables.add(adminUserRepo.lockUser(orgId, deptId)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(integer -> mEtSequence.setText(String.valueOf(integer)),
                            throwable -> ErrorMapper.handleMessageError(throwable, (code, message) -> toast(message))));
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request, so no callback touches this screen's views after it is
        // destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.back)
    void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it closes only when the dialog's confirm callback
        // calls finish.
        CommonDialog commonDialog = new CommonDialog(this, () -> finish());
        commonDialog.setContent(getString(R.string.admin_add_return_hint));
        commonDialog.show();
    }

    /**
     * Removes hyphens, then requires digits only: "010-8888-6666" becomes "01088886666" and
     * passes. A string of only hyphens becomes "", which isDigitsOnly also accepts.
     */
    private boolean isValidPhone(String num) {
        return TextUtils.isDigitsOnly((num.replace("-", "")));
    }
}
