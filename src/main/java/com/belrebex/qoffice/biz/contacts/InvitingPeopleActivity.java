/*
 * A form for inviting a person into a department of an organisation. onCreate reads orgId, deptId
 * and deptName from the intent. A shared TextWatcher enables submit only while both name and phone
 * are non-empty. The person and department pickers return through onActivityResult with request
 * codes 10000 and 10001, filling the form or replacing the department. submit validates the form,
 * sends recommendPeople as a Completable, and closes the screen only on success.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

public class InvitingPeopleActivity extends SwipeBackActivity {

    /**
     * These are the intent extra keys written by startActivity and read in onCreate.
     */
    public static final String ORGID = "orgId";
    public static final String DEPTID = "deptId";
    public static final String DEPTNAME = "deptName";

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.remarks_et)
    EditText remarksEt;
    @BindView(R.id.title_et)
    EditText titleEt;
    @BindView(R.id.select_dept_tv)
    TextView deptTv;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    private long orgId;
    private long deptId;
    /**
     * Shown in deptTv and sent with the request. The department picker can replace it.
     */
    private String deptName;
    private UserVo userVo = null;
    private BranchVo branchVo = null;

    public static void startActivity(Context context,long orgId,long deptId,String deptName){
        Intent intent = new Intent(context,InvitingPeopleActivity.class);
        intent.putExtra(ORGID,orgId);
        intent.putExtra(DEPTID,deptId);
        intent.putExtra(DEPTNAME,deptName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inviting_people);
        ButterKnife.bind(this);
        initBack();
        tvTitle.setText(com.belrebex.base.R.string.inviting_add_people);
        // Stays disabled until the watcher sees both name and phone filled in.
        submitBtn.setEnabled(false);
        orgId = getIntent().getLongExtra(ORGID, 0);
        deptId = getIntent().getLongExtra(DEPTID, 0);
        deptName = getIntent().getStringExtra(DEPTNAME);
        // Without an orgId the screen closes before any watchers are attached.
        if (orgId == 0) {
            finish();
            return;
        }
        deptTv.setText(deptName);
        nameEt.addTextChangedListener(mTextWatcher);
        phoneEt.addTextChangedListener(mTextWatcher);
    }

    /**
     * The same watcher is attached to name and phone, and each edit rechecks both fields, so
     * clearing either one disables submit. Only afterTextChanged does any work.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(nameEt.getText()) || TextUtils.isEmpty(phoneEt.getText())) {
                submitBtn.setEnabled(false);
            } else {
                submitBtn.setEnabled(true);
            }
        }
    };

    @OnClick({R.id.select_dept_layout, R.id.select_phone_layout, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_dept_layout:
                // Request code 10001 is matched in onActivityResult to apply the chosen
                // department.
                SelectDepartActivity.startActivity(this, 1, orgId,1, 10001);
                break;
            case R.id.select_phone_layout:
                // Request code 10000 is matched in onActivityResult to fill in the name and phone.
                SelectPersonActivity.startCommonActivityForResult(this, 2, 1, 1, 63, 10000);
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    /**
     * Checks run in order: empty name, empty phone, then a phone shorter than 11 characters. The
     * first one that fails shows its toast and no request is sent. For example, a 10-character
     * phone such as "1380013800" fails the third check.
     */
    private void submit() {
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            toast(com.belrebex.base.R.string.inviting_people_name_empty_error);
        } else if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            toast(com.belrebex.base.R.string.inviting_people_mobile_empty_error);
        } else if (phoneEt.getText().length() < 11) {
            toast(com.belrebex.base.R.string.inviting_people_mobile_submit_error);
        } else {
            showProgressDialog();
            // The optional title and remarks also go through checkEditText, so null text is sent
            // as "".
            ManagerRegistry.getInstance().getContactManager()
                    .recommendPeople(orgId, deptId, deptName, checkEditText(phoneEt), checkEditText(nameEt),
                            checkEditText(titleEt), checkEditText(remarksEt))
                    .compose(RxTransformers.completableIoToMain())
                    .subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                            // ErrorMapper turns the error into a message that is shown as a toast.
                            // The screen stays open so the user can retry.
                            ErrorMapper.handleError(e,
                                    (c, message) -> {
                                        InvitingPeopleActivity.this.toast(message);
                                    });
                        }

                        @Override
                        public void onComplete() {
                            hideProgressDialog();
                            toast(com.belrebex.base.R.string.inviting_people_success);
                            // The screen closes only after the server accepts the invitation.
                            finish();
                        }
                    });
        }
    }

    /**
     * Returns the raw, untrimmed text, or "" when getText is null.
     */
    private String checkEditText(EditText et) {

        if (et.getText() != null) {
            return et.getText().toString();
        } else {
            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or otherwise non-OK results leave the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10000) {
                // The picker returns its selection through ExtraObjectRegistry under "userList",
                // and only the first entry is used.
                List<UserVo> selectUserVoList = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (CollectionUtils.isNotEmpty(selectUserVoList)) {
                    userVo = selectUserVoList.get(0);
                    String name = userVo.getName();
                    nameEt.setText(name);
                    // Puts the cursor at the end of the name, or at 0 when the name is empty.
                    nameEt.setSelection(TextUtils.isEmpty(name) ? 0 : name.length());
                    phoneEt.setText(userVo.mobile);
                }

            } else if (requestCode == 10001) {
                // The department picker's result is read under the same "userList" key, as
                // BranchVo items.
                List<BranchVo> selectBranchVoList = (ArrayList<BranchVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (CollectionUtils.isNotEmpty(selectBranchVoList)) {
                    branchVo = selectBranchVoList.get(0);
                    // Replacing deptId and deptName makes the next submit use the chosen
                    // department.
                    deptId = branchVo.departmentId;
                    deptName = branchVo.name;
                    deptTv.setText(branchVo.name);
                }
            }

        }
    }
}
