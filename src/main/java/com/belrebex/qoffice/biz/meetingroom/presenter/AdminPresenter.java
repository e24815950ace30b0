/*
 * Loads, deletes and adds meeting-room administrators for an organisation through the contact
 * manager, and reports each outcome to an AdminContract.AdminView. Every call shows loading first
 * and hides it on both success and error. Errors go through ErrorMapper to showError. Requests run
 * on an IO thread with results delivered on the main thread, and the view is held for the
 * presenter's whole lifetime.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class AdminPresenter {
    private AdminContract.AdminView view;
    private io.reactivex.disposables.CompositeDisposable disposable;

    public AdminPresenter(AdminContract.AdminView view) {
        this.disposable = DisposableUtils.getOrCreateComposite(this.disposable);
        this.view = view;
    }

    /**
     * Fetches every admin of the org and gives the view a reordered subset. The current user comes
     * first when they hold role 0, 5 or 9, then other holders of 0 or 5 in server order, then
     * other holders of 9. Entries with empty roles, or with none of those roles, are left out.
     */
    public void loadAdmins(long orgId) {
        view.showLoading();
        ManagerRegistry.getInstance().getContactManager().getAllAdminInfosByOrgId(orgId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<AdminInfo>>() {
                    @Override
                    public void onNext(List<AdminInfo> orgInfos) {
                        applyAdmins(orgInfos);
                    }

                    void applyAdmins(List<AdminInfo> orgInfos) {
                        view.hideLoading();
                        List<AdminInfo> others = new ArrayList<>();
                        List<AdminInfo> accountAdmins = new ArrayList<>();
                        // For example, [A:9, B:0, self:5, C:9] gives accountAdmins [self, B] and
                        // others [A, C], so the view receives self, B, A, C.
                        if (!CollectionUtils.isEmpty(orgInfos)) {
                            for (AdminInfo admin : orgInfos) {
                                if (!CollectionUtils.isEmpty(admin.getRoles())) {
                                    if (admin.getRoles().contains(0) || admin.getRoles().contains(5)) {
                                        // Inserting at index 0 puts the current user at the head.
                                        // The else-if means roles 0 and 5 are checked before 9.
                                        if (admin.getUid().equals(LoginDataManager.getInstance().getUid())) {
                                            accountAdmins.add(0, admin);
                                        } else {
                                            accountAdmins.add(admin);
                                        }
                                    } else if (admin.getRoles().contains(9)) {
                                        if (admin.getUid().equals(LoginDataManager.getInstance().getUid())) {
                                            accountAdmins.add(0, admin);
                                        } else {
                                            others.add(admin);
                                        }
                                    }
                                }
                            }
                        }
                        accountAdmins.addAll(others);
                        view.showAdmins(accountAdmins);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> view.showError(message));
                    }

                    // Loading is already hidden in onNext, so completion has nothing left to do.
                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Removes the given uids' admin role for the org. On success, the view gets a toast message
     * and then the same uids list that was passed in.
     */
    public void deleteAdmins(final long orgId, final ArrayList<String> uids, final int role) {
        view.showLoading();
        ManagerRegistry.getInstance().getContactManager().delAdmin(orgId, uids, role)
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> view.showError(message));
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.showMessage(AppContext.getInstance().getResources().getString(R.string.meeting_room_del_admin_success_toast));
                        view.onAdminsDeleted(uids);
                    }
                });
    }

    /**
     * Each selected user becomes an AdminInfo holding only the given role. With a null or empty
     * user list, no request is made and no loading is shown.
     */
    public void addAdmins2(final long orgId, int role, List<UserVo> users) {
        if (!CollectionUtils.isEmpty(users)) {
            view.showLoading();
            final List<AdminInfo> admins = new ArrayList<>();
            List<AdminInfo> adminInfos = new ArrayList<>();
            for (UserVo userVo : users) {
                AdminInfo adminInfo = userVo.setAdminInfo();
                List<Integer> rs = new ArrayList<>();
                rs.add(role);
                adminInfo.setRoles(rs);
                adminInfos.add(adminInfo);
            }
            // The AdminInfo objects the server emits, not the locally built ones, are collected
            // into admins. The view receives them only after completion, and an error discards any
            // already collected.
            ManagerRegistry.getInstance().getContactManager().addAdmins(orgId, adminInfos, true)
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribe(new Observer<AdminInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(AdminInfo adminInfo) {
                            addAdmin(adminInfo);
                        }

                        void addAdmin(AdminInfo adminInfo) {
                            admins.add(adminInfo);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.hideLoading();
                            ErrorMapper.handleMeetingRoomError(e, (code, message) -> view.showError(message));
                        }

                        @Override
                        public void onComplete() {
                            view.hideLoading();
                            view.showMessage(AppContext.getInstance().getResources().getString(R.string.meeting_room_add_admin_success_toast));
                            view.onAdminsAdded(admins);
                        }
                    });
        }
    }
}
