/*
 * Lets an organisation's admin manage the meeting-room administrators: it lists them, removes one
 * after confirmation and adds users picked on another screen. User actions from the adapter go to
 * AdminPresenter, and the presenter answers through the AdminView callbacks, which update the
 * adapter or show toasts and a progress dialog. The org id arrives as an intent extra and is used
 * by every presenter call. A user without the admin role is sent elsewhere before the list is
 * loaded.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.MeetingRoomAdminAdapter;
import com.belrebex.qoffice.biz.meetingroom.presenter.AdminContract;
import com.belrebex.qoffice.biz.meetingroom.presenter.AdminPresenter;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class RoomAdminManagerActivity extends SwipeBackActivity implements AdminContract, AdminContract.AdminView, MeetingRoomAdminAdapter.OnAdminActionListener {

    @BindView(R.id.admin_list)
    RecyclerView adminList;

    private AdminPresenter presenter;
    private long orgId;
    private MeetingRoomAdminAdapter adminAdapter;
    private CommonDialog confirmDialog;

    /**
     * Callers must pass the org id here; onCreate reads it back under the same "orgId" key and
     * falls back to -1 when it is absent.
     */
    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, RoomAdminManagerActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_admin_manager);
        ButterKnife.bind(this);
        presenter = new AdminPresenter(this);
        orgId = getIntent().getLongExtra("orgId", -1);
        // The role check runs before anything is loaded. A non-admin is sent to
        // ContactAdminActivity, and this screen finishes at once; the return skips both the load
        // and the adapter setup.
        if (!LoginDataManager.getInstance().hasAdminRole(orgId, LoginDataManager.getInstance().getUid())) {
            ContactAdminActivity.startActivity(this, orgId,null,2);
            finish();
            return;
        }
        presenter.loadAdmins(orgId);
        // The adapter starts with null data and is filled by showAdmins when the presenter
        // delivers the list.
        adminAdapter = new MeetingRoomAdminAdapter(null, this);
        adminList.setAdapter(adminAdapter);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDeleteClick(AdminInfo admin) {
        showDeleteAdminDialog(admin);
    }

    /**
     * Deletion waits for the confirm dialog. Only on confirm is the single uid wrapped in a list,
     * since deleteAdmins takes a list of uids, the same shape onAdminsDeleted receives.
     */
    public void showDeleteAdminDialog(final AdminInfo info) {
        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventTracker.onEvent(AnalyticsEvents.DELETE_ROOM_ADMIN);
                ArrayList<String> uids = new ArrayList<>();
                uids.add(info.getUid());
                presenter.deleteAdmins(orgId, uids, 9);
            }
        });
        confirmDialog.setTitleAndDesc(getString(R.string.meeting_room_del_admin_title), getString(R.string.meeting_room_del_admin_tip));
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void onItemClick(AdminInfo info) {
        PersonDetailActivity.startFromUid(this, info.getUserName(), info.getUid() + "", "", FriendSource.SOURCE_NULL);
    }

    @Override
    public void onAddClick() {
        EventTracker.onEvent(AnalyticsEvents.ADD_ROOM_ADMIN);
        // Opens the person picker for a result under request code 10001, the code onActivityResult
        // checks for.
        SelectPersonActivity.startOrgActivityForResult(this, 256, 1, 2, orgId, "",
                49, null, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed so that a cancelled picker or another request never reaches
        // addAdmins2. The chosen users are fetched from ExtraObjectRegistry under "userList" and
        // handed on as an untyped list.
        if (resultCode == RESULT_OK && requestCode == 10001) {
            ArrayList infos = (ArrayList) ExtraObjectRegistry.getFromIntent(data, "userList");
            presenter.addAdmins2(orgId, 9, infos);
        }
    }

    @Override
    public void showAdmins(List<AdminInfo> adminInfos) {
        adminAdapter.setAdmins(adminInfos);
    }

    @Override
    public void onAdminsAdded(List<AdminInfo> adminInfos) {
        // A null or empty result leaves the adapter untouched.
        if (!CollectionUtils.isEmpty(adminInfos)) {
            adminAdapter.addAdmins(adminInfos);
        }
    }

    @Override
    public void onAdminsDeleted(ArrayList<String> uids) {
        adminAdapter.removeAdmins(uids);
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void showError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
