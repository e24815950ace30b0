/*
 * Loads an org's phone-hiding setting, lets the user turn it on or off and choose departments, and
 * sends the result when the screen closes. onCreate fetches the setting, sets the switch and the
 * department row from it, and rebuilds the stored department ids as BranchVo entries from the
 * local contact database. The switch listener and the picker result both change selectedBranches
 * and refresh the label, and finish() turns the final switch state and selection into a list of
 * ids for setDeptMembers. The loaded flag ties these together, since finish() sends nothing until
 * the setting has loaded or the switch was used.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.entsrv.MobileType;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 *
 * 隐藏电话 设置页面
 */
public class HidePhoneActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.hide_phone_item)
    ItemMenuView hidePhoneItem;
    @BindView(com.belrebex.uban.R.id.dept_layout)
    LinearLayout deptLayout;
    @BindView(com.belrebex.uban.R.id.dept_name_tv)
    TextView deptNameTv;
    @BindView(com.belrebex.uban.R.id.more_view)
    FontIcon moreIcon;
    @BindView(R.id.add_btn)
    View addBtn;

    /**
     * Org id from the intent, -1 when missing; it is used for the load, the picker and the save.
     */
    private long orgId;
    private OrgSyncService adminApi;

    /**
     * Current department selection, shared by the label, the picker launch and finish(). It is
     * replaced in full on load and on each picker result.
     */
    private ArrayList<BranchVo> selectedBranches = new ArrayList<>();

    /** Set once the server's current setting has been loaded and shown, or the user sets the switch. */
    private boolean loaded;

    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, HidePhoneActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_hide_phone);
        ButterKnife.bind(this);
        adminApi = new OrgSyncService();
        orgId = getIntent().getLongExtra("orgId", -1);
        initBack();
        // Switch changes go to setPhoneHidden, which also sets loaded so that finish() will save.
        hidePhoneItem.setSwitchButtonClickListener(new ItemMenuView.OnSwitchClickListener() {
            @Override
            public void onSwitchChanged(boolean isChecked) {
                setPhoneHidden(isChecked);
            }
        });
        showLoading();
        adminApi.getMobileType(orgId)
                .compose(RxTransformers.<MobileType>ioToMainTransformer())
                .subscribe(clientMobileType -> {
                    Log.d("aaaaaa","getSetMobileType"+clientMobileType.getSetMobileType()+" mobileType"+clientMobileType.getDeptId());
                    hideLoading();
                    // A setMobileType of 1 turns the switch on and shows the department row; any
                    // other value turns it off and hides the row.
                    if(clientMobileType.getSetMobileType() == 1){
                        hidePhoneItem.getSwitchBtn().setChecked(true);
                        deptLayout.setVisibility(View.VISIBLE);
                    }else{
                        hidePhoneItem.getSwitchBtn().setChecked(false);
                        deptLayout.setVisibility(View.GONE);
                    }
                    selectedBranches = new ArrayList<>();
                    if(CollectionUtils.isNotEmpty(clientMobileType.getDeptId())){
                        // Each stored id becomes a BranchVo: the local department when one is
                        // found, otherwise an empty one carrying only the id. Id 0 is named as the
                        // root department.
                        for(Long  deptId:clientMobileType.getDeptId()){
                            BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, deptId);
                            if (branchVo == null) branchVo = new BranchVo();
                            branchVo.departmentId = deptId;
                            if (deptId == 0) branchVo.name = getString(R.string.root_department);
                            selectedBranches.add(branchVo);
                        }
                    }
                    // The server-supplied name is shown as-is; the rebuilt branches carry their
                    // local names for the picker and the row after it.
                    refreshDeptName(clientMobileType.getDeptName());
                    loaded = true;
                }, throwable -> {
                    hideProgressDialog();
                    ErrorMapper.handleMessageError(throwable, (code, msg) -> toast(msg));
                });

        // The picker gets the current selection and request code 10001, and onActivityResult takes
        // its result in full.
        deptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDepartActivity.startActivity(HidePhoneActivity.this,orgId,selectedBranches,0,10001);
            }
        });
    }

    /**
     * Turning the switch off clears the selection, so turning it back on starts empty, and closing
     * in between sends an empty list.
     */
    private void setPhoneHidden(boolean isChecked){
        loaded = true;
        if(isChecked){
            deptLayout.setVisibility(View.VISIBLE);
            refreshDeptName("");
        }else{
            selectedBranches.clear();
            deptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty selection blanks the label and shows the add button instead of the arrow. Otherwise
     * a non-empty deptName is shown as it is, or else the branch names are joined with commas, so
     * [Sales, HR] shows "Sales,HR".
     */
    private void refreshDeptName(String deptName){
        if(CollectionUtils.isNotEmpty(selectedBranches)){
            moreIcon.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.GONE);
        }else{
            deptNameTv.setText("");
            moreIcon.setVisibility(View.GONE);
            addBtn.setVisibility(View.VISIBLE);
            return;
        }
        if(!TextUtils.isEmpty(deptName)){
            deptNameTv.setText(deptName);
            return;
        }
        String data = "";
        for (int i = 0; i < selectedBranches.size();i++){//多个全部显示 dept1,dept2,dept3
            if(i == selectedBranches.size()-1){
                data = data+selectedBranches.get(i).name;
            }else{
                data = data+selectedBranches.get(i).name+",";
            }
        }
        deptNameTv.setText(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 10001:
                    // The picker's list replaces the selection, and passing an empty name makes
                    // refreshDeptName rebuild the label from these branches.
                    selectedBranches = (ArrayList<BranchVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    refreshDeptName("");
                    break;
            }
        }
    }

    /**
     * Every exit after the setting has loaded or the user set the switch sends it, with an empty
     * list when the switch is off or nothing is selected. The request is not awaited;
     * super.finish() runs at once, and a failure only toasts.
     */
    @Override
    public void finish() {
        if (!loaded) {
            super.finish();
            return;
        }
        ArrayList<Long> list = new ArrayList<>();
        // Ids are sent only while the switch is on; with the switch off the list stays empty even
        // if branches remain.
        if(hidePhoneItem.getSwitchBtn().isChecked() && CollectionUtils.isNotEmpty(selectedBranches)){
            for (BranchVo branchVo:selectedBranches){
                list.add(branchVo.departmentId);
            }
        }
        // No Disposable is kept, so nothing cancels the request when the activity goes away, and
        // the empty callbacks ignore success.
        adminApi.setDeptMembers(orgId,list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMessageError(e, (code, msg) -> toast(msg));
            }
        });
        super.finish();
    }
}
