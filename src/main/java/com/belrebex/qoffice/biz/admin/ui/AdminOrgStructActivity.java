/*
 * Shows one level of an organisation's department tree to an admin: the sub-departments and
 * members of the current department are fetched from the contact manager and written into the
 * items list that AdminOrgStructAdapter displays. Tapping a department pushes the current id onto
 * deptStack and reloads the page, and back pops that stack before leaving, so one activity walks
 * down and up the tree. Buttons open add or edit screens or delete the shown department, and
 * EventBus events about department or user changes reload the current level.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventOnUpdateDeptment;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.eventbus.EventUserInfoChange;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class AdminOrgStructActivity extends SwipeBackActivity implements AdminOrgStructAdapter.OrgItemListener {

    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView listView;
    @BindView(R.id.add_user_btn)
    TextView addUserBtn;
    @BindView(R.id.add_dept_btn)
    TextView addDeptBtn;
    @BindView(R.id.del_dept_btn)
    View delDeptBtn;
    @BindView(R.id.edit_dept_btn)
    View editDeptLayout;

    /**
     * Falls back to -1 when the starting intent carries no orgId extra.
     */
    private long orgId;
    /**
     * Department currently shown; 0 is the top level, where the edit controls are hidden and click
     * handlers use orgName as the heading.
     */
    private long deptId;
    private String orgName;
    /**
     * Shared by reference with the adapter: refreshPage rewrites it in place and then notifies the
     * adapter, so it must never be reassigned. It holds plain Object spacer markers followed by
     * BranchVo or UserVo entries.
     */
    private List items = new ArrayList<>();
    private AdminOrgStructAdapter adapter;
    /**
     * Departments to return to on back, most recent on top; the top-level id 0 is pushed too when
     * the user leaves it.
     */
    private Stack<Long> deptStack = new Stack<>();
    /**
     * Kept so that a delete request still in flight is disposed in onDestroy.
     */
    private Disposable deleteDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_org_struct);
        ButterKnife.bind(this);
        // Registration enables the onEventMainThread handlers below and is undone in onDestroy.
        EventBus.getDefault().register(this);

        deptStack.clear();

        orgId = getIntent().getLongExtra("orgId", -1);
        // The local shadows the field, which is set only after refreshPage; refreshPage reads the
        // id from its parameter, not the field.
        long deptId = getIntent().getLongExtra("deptId", 0);
        orgName = getIntent().getStringExtra("orgName");

        // The adapter casts this activity to Context and calls back into it through
        // OrgItemListener.
        adapter = new AdminOrgStructAdapter(this, items);
        listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        refreshPage(deptId, "");
        this.deptId = deptId;
    }

    /**
     * Sets the title at once, then asks the contact manager for the department's children and
     * rebuilds items when the callback arrives. An empty deptName means the name is read from the
     * local database, with a generic heading when no department is found.
     */
    private void refreshPage (long deptId, String deptName) {

        if (TextUtils.isEmpty(deptName)) {
            BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, deptId);
            if (branchVo == null) {
                title.setText(getString(R.string.admin_dept_and_member));
            } else {
                title.setText(branchVo.name);
            }
        } else {
            title.setText(deptName);
        }
        // Edit and delete controls belong to a real department, not to the top level 0.
        editDeptLayout.setVisibility(deptId == 0 ? View.GONE : View.VISIBLE);

        ManagerRegistry.getInstance().getContactManager().queryOrgItems(orgId, deptId, new DataCallback<EventQueryOrgItems>() {
            @Override
            public void onDataReceived(EventQueryOrgItems eventQueryOrgItems) {
                populateItems(eventQueryOrgItems);
            }

            @Override
            public void onException(int errorCode, String errorMessage) {
                // On failure the list is emptied and the delete button hidden, so a department
                // whose contents could not be loaded cannot be deleted here.
                items.clear();
                adapter.notifyDataSetChanged();
                delDeptBtn.setVisibility(View.GONE);
                toast(errorMessage);
            }

            private void populateItems(EventQueryOrgItems eventQueryOrgItems) {
                items.clear();
                // a plain Object in front of each section becomes a spacer row in the adapter
                if (CollectionUtils.isNotEmpty(eventQueryOrgItems.branchVoList)) {
                    items.add(new Object());
                    items.addAll(eventQueryOrgItems.branchVoList);
                }

                if (CollectionUtils.isNotEmpty(eventQueryOrgItems.userVoList)) {
                    items.add(new Object());
                    items.addAll(eventQueryOrgItems.userVoList);
                }
                // Example: 2 departments and 3 users give [spacer, dept, dept, spacer, user, user,
                // user], seven rows.
                adapter.notifyDataSetChanged();
                // Delete is offered only when neither section was added, that is when the
                // department has no sub-departments and no members.
                delDeptBtn.setVisibility(CollectionUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
            }
        });
    }



    /**
     * deptName is the current department's stored name, or orgName at the top level or when the
     * department is not found locally; it is passed to the add, edit and delete actions.
     */
    @OnClick({R.id.back, R.id.add_user_btn, R.id.add_dept_btn, R.id.del_dept_btn, R.id.edit_dept_btn})
    public void onViewClicked(View view) {
        String deptName = orgName;
        if (deptId != 0) {
            BranchVo branchVo = DbManager.getInstance().getContactManager().getDepartment(orgId, deptId);
            if (branchVo != null) {
                deptName = branchVo.name;
            }
        }
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add_user_btn:
                AddUserActivity.start(this, orgId, deptId, deptName);
                break;
            case R.id.add_dept_btn:
                AddOrEditDeptmentActivity.start(this, orgId, deptId, deptName, false);
                break;
            case R.id.del_dept_btn:
                confirmDeleteDept(deptId, deptName);
                break;
            case R.id.edit_dept_btn:
                // Only the last argument differs from the add_dept_btn case above.
                AddOrEditDeptmentActivity.start(this, orgId, deptId, deptName, true);
                break;
        }
    }

    /**
     * The analytics event and the delete request run only from the confirm button; no cancel
     * listener is attached.
     */
    private void confirmDeleteDept(long deptId, String deptName) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setConfirmListener(() -> {
            EventTracker.onEvent(AnalyticsEvents.im);
            deleteDept(deptId);
        });
        commonDialog.setTitleAndDesc("", getString(R.string.admin_del_dept_confirm, deptName));
        commonDialog.setCancelText(getString(com.belrebex.base.R.string.cancel));
        commonDialog.setCancelListener(null);
        commonDialog.setConfirmText(getString(com.belrebex.base.R.string.delete));
        commonDialog.show();
    }

    /**
     * Deletes on an IO thread and handles the result on the main thread. On success onBackPressed
     * shows the previous department from deptStack, or closes the screen when the stack is empty.
     */
    private void deleteDept(long deptId) {
        OrgSyncService service = new OrgSyncService();
        service.deleteDept(orgId, deptId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored for onDestroy; a later delete overwrites the previous handle.
                        deleteDisposable = d;
                    }

                    @Override
                    public void onComplete() {
                        onBackPressed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A server message containing the fixed text below is replaced by the
                        // app's own string resource; any other message is toasted as received.
                        ErrorMapper.handleMessageError(e, (code, errorMessage) -> {
                            if (errorMessage.contains("请删除部门下面的人员")) {
                                errorMessage = getString(R.string.admin_del_dept_error);
                            }
                            toast(errorMessage);
                        });
                    }
                });

    }

    /**
     * Example: from the top level 0, opening department 5 pushes 0 and then opening 9 pushes 5;
     * back shows 5, back again shows 0, and a third back closes the screen. The contains check
     * keeps an id from being pushed twice.
     */
    @Override
    public void onDeptClick(BranchVo branchVo) {
        // remember the current department so that back returns to it
        if (!deptStack.contains(deptId)) {
            deptStack.push(deptId);
        }
        refreshPage(branchVo.departmentId, branchVo.name);
        deptId = branchVo.departmentId;
    }

    @Override
    public void onEditUserClick(long uid) {
        EditUserActivity.start(this, orgId, String.valueOf(uid));
    }

    @Override
    public void onUserClick(UserVo userVo) {
        PersonDetailActivity.startWithOrgId(this, userVo.orgId, userVo.name, String.valueOf(userVo.uid), "",
                FriendSource.SOURCE_CONTACTS);
    }

    /**
     * EventBus calls this on the main thread after a department changes; the current level reloads
     * with its name read again from the database.
     */
    public void onEventMainThread(EventOnUpdateDeptment event) {
        refreshPage(deptId, "");
    }

    /**
     * Same reload after user info changes, so member rows stay current.
     */
    public void onEventMainThread(EventUserInfoChange event) {
        refreshPage(deptId, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null when no delete was ever started.
        if (deleteDisposable != null) {
            deleteDisposable.dispose();
        }
    }

    /**
     * deptId 0 opens the top level of the organisation.
     */
    public static void start(Context context, long orgId, long deptId, String orgName) {
        Intent intent = new Intent(context, AdminOrgStructActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("deptId", deptId);
        intent.putExtra("orgName", orgName);
        context.startActivity(intent);
    }

    /**
     * Back first climbs one level up the department tree and leaves the activity only when the
     * stack is empty.
     */
    @Override
    public void onBackPressed() {
        if (deptStack.size() > 0) {
            deptId = deptStack.pop();
            refreshPage(deptId, "");
        } else {
            super.onBackPressed();
        }
    }
}
