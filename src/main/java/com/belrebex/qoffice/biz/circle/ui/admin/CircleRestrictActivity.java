/*
 * Manages the users and departments whose circle activity is restricted, through ShieldPresenter.
 * onCreate requests the current list, and showShieldList turns it into RestrictVO rows and also
 * fills selectedUsers and selectedDepts. Picking people or departments, or confirming the removal
 * of a row, changes those lists and resends the whole selection with addShield. onShieldAdded then
 * rebuilds the rows from the local lists rather than fetching them again, so the two selection
 * lists are the state all these paths share.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.protocol.workcirclestruct.WQShieldDeptInfo;
import com.belrebex.protocol.workcirclestruct.WQShieldUserInfo;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.circle.presenter.ShieldView;
import com.belrebex.qoffice.biz.circle.presenter.ShieldPresenter;
import com.belrebex.qoffice.biz.circle.adapter.RestrictAdapter;
import com.belrebex.qoffice.biz.circle.model.RestrictVO;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CircleRestrictActivity extends AppBaseActivity implements ShieldView {

    @BindView(R.id.rv_restrict)
    RecyclerView mRvRestrict;
    /**
     * Sent in full to addShield, together with selectedUsers, on every change.
     */
    private List<BranchVo> selectedDepts = new ArrayList<>();
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();
    private RestrictAdapter adapter;
    /**
     * Replaced, not mutated, by showShieldList and onShieldAdded, and the new list is handed to
     * adapter.setData each time.
     */
    private List<RestrictVO> restrictList = new ArrayList<>();
    private CommonDialog confirmDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, CircleRestrictActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ShieldPresenter createPresenter() {
        return new ShieldPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_restrict);
        ButterKnife.bind(this);
        initBack();
        mRvRestrict.setLayoutManager(new LinearLayoutManager(this));

        adapter = new RestrictAdapter(this, R.layout.item_restrict, restrictList);
        mRvRestrict.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                handleItemClick(view, holder, (RestrictVO) o, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return handleItemLongClick(view, holder, (RestrictVO) o, position);
            }

            public void handleItemClick(View view, RecyclerView.ViewHolder holder, final RestrictVO restrictVo, int position) {
                confirmDialog = new CommonDialog(CircleRestrictActivity.this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Type 2 marks a department row and any other type a user row, matching
                        // how showShieldList and onShieldAdded build RestrictVO.
                        if (restrictVo.getType() == 2) {
                            BranchVo vo = new BranchVo(LoginDataManager.getInstance().getCurrentOrgId(), restrictVo.getDeptId(), restrictVo.getName());
                            // remove finds the entry through BranchVo.equals, using a new object
                            // built from the same org id, dept id and name that were used when the
                            // list was filled.
                            selectedDepts.remove(vo);
                        } else {
                            // uid is a String on RestrictVO, so Long.valueOf throws
                            // NumberFormatException if it is not numeric.
                            UserVo vo = new UserVo(Long.valueOf(restrictVo.getUid()), restrictVo.getName());
                            selectedUsers.remove(vo);
                        }
                        ((ShieldPresenter) getPresenter()).addShield(selectedUsers, selectedDepts);
                        confirmDialog.dismiss();
                    }
                });
                // The title reuses the string resource of the filter-word delete prompt.
                confirmDialog.setTitle(getString(R.string.del_filter_word_hint));
                confirmDialog.show();
            }

            public boolean handleItemLongClick(View view, RecyclerView.ViewHolder holder, final RestrictVO restrictVo, int position) {
                return false;
            }
        });
        ((ShieldPresenter) getPresenter()).loadShieldList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data leaves both selections untouched and sends nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // selected departments
                case 1000:
                    // Both cases read the "userList" key. The result replaces the previous
                    // department selection, and a null or empty result clears it.
                    List list = (List) ExtraObjectRegistry.getFromIntent(data, "userList");
                    selectedDepts.clear();
                    if (!CollectionUtils.isEmpty(list)) {
                        selectedDepts.addAll(list);
                    }
                    ((ShieldPresenter) getPresenter()).addShield(selectedUsers, selectedDepts);
                    break;
                // selected users
                case 1001:
                    // Same pattern for users: the picker's list replaces selectedUsers, and
                    // selectedDepts is sent unchanged alongside it.
                    List userList = (List) ExtraObjectRegistry.getFromIntent(data, "userList");
                    selectedUsers.clear();
                    if (!CollectionUtils.isEmpty(userList)) {
                        selectedUsers.addAll(userList);
                    }
                    ((ShieldPresenter) getPresenter()).addShield(selectedUsers, selectedDepts);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.add_user_layout)
    public void addUsers() {
        // With no users selected yet, SelectPersonActivity opens with null; otherwise
        // SelectReceiverActivity is given selectedUsers. The final 1001 is the value the users
        // case of onActivityResult switches on.
        if (CollectionUtils.isEmpty(selectedUsers)) {
            SelectPersonActivity.startOrgActivityForResult(this, 1, 1000,
                    0, LoginDataManager.getInstance().getCurrentOrgId(), LoginDataManager.getInstance().getCurrentOrgName()
                    , 1, null, 1001);
        } else {
            SelectReceiverActivity.startCommonActivityForResult(this, 1, 1000,
                    0, LoginDataManager.getInstance().getCurrentOrgId(), LoginDataManager.getInstance().getCurrentOrgName()
                    , 1, selectedUsers, 1001);
        }
    }

    @OnClick(R.id.add_dept_layout)
    public void addDepts() {
        // The raw ArrayList cast hands selectedDepts, which was built as an ArrayList, to the
        // picker; 1000 is the value the department case of onActivityResult switches on.
        SelectDepartActivity.startActivity(this, LoginDataManager.getInstance().getCurrentOrgId(), (ArrayList) selectedDepts, 0, 1000);
    }

    @Override
    public void showShieldList(Pair<List<WQShieldUserInfo>, List<WQShieldDeptInfo>> pair) {
        List<WQShieldUserInfo> userList = pair.first;
        List<WQShieldDeptInfo> deptList = pair.second;
        List<RestrictVO> voList = new ArrayList<>();
        // Departments are listed before users, the same order onShieldAdded uses, so rows keep
        // their places after an edit.
        if (CollectionUtils.isNotEmpty(deptList)) {
            for (WQShieldDeptInfo deptInfo : deptList) {
                RestrictVO vo = new RestrictVO();
                vo.setType(2);
                vo.setDeptId(deptInfo.getDeptId());
                vo.setName(deptInfo.getName());
                voList.add(vo);

                BranchVo deptVo = new BranchVo(LoginDataManager.getInstance().getCurrentOrgId(), deptInfo.getDeptId(), deptInfo.getName());
                // Fills the selection that later pickers and removals start from.
                selectedDepts.add(deptVo);
            }
        }

        if (CollectionUtils.isNotEmpty(userList)) {
            for (WQShieldUserInfo userInfo : userList) {
                RestrictVO vo = new RestrictVO();
                vo.setType(1);
                vo.setUid(userInfo.getUid());
                vo.setName(userInfo.getName());
                voList.add(vo);

                // The uid arrives as a String and is parsed to a long for UserVo.
                UserVo userVo = new UserVo(Long.valueOf(userInfo.getUid()), userInfo.getName());
                selectedUsers.add(userVo);
            }
        }

        restrictList = voList;
        adapter.setData(restrictList);
    }

    @Override
    public void onShieldAdded() {
        // Rows are rebuilt from the local selections, not from a server reply; for example, a user
        // with uid 42 becomes a type 1 row with uid "42".
        List<RestrictVO> voList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(selectedDepts)) {
            for (BranchVo branchVo : selectedDepts) {
                RestrictVO vo = new RestrictVO();
                vo.setType(2);
                vo.setDeptId(branchVo.departmentId);
                vo.setName(branchVo.name);
                voList.add(vo);
            }
        }

        if (CollectionUtils.isNotEmpty(selectedUsers)) {
            for (UserVo userVo : selectedUsers) {
                RestrictVO vo = new RestrictVO();
                vo.setType(1);
                vo.setUid(String.valueOf(userVo.uid));
                vo.setName(userVo.name);
                voList.add(vo);
            }
        }

        restrictList = voList;
        adapter.setData(restrictList);
    }
}
