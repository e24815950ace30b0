/*
 * Backs the card screen: each request method asks the contact manager for data tied to an org,
 * runs the work through ioToMainTransformer, and passes the result to the view. Every subscription
 * goes into the one CompositeDisposable made in the constructor, so onDestroy can cancel all
 * pending requests at once before it drops the view reference. contactAdmin sorts the org's admins
 * into three lists by role code. If that request fails, it shows the dialog with three empty lists
 * instead, so the view still gets a dialog call.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.contacts.data.IContactManager;
import com.belrebex.qoffice.biz.contacts.data.impl.ContactManager;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class MyCardPresenter implements MyCardContract.Presenter {
    private IContactManager mContactManager;
    private MyCardContract.View mView;
    /**
     * Holds every request subscription. After onDestroy disposes it, RxJava's CompositeDisposable
     * disposes anything added later straight away instead of keeping it.
     */
    private CompositeDisposable mSubscription;

    public MyCardPresenter(MyCardContract.View view) {
        this.mView = view;
        mContactManager = new ContactManager();
        mSubscription = DisposableUtils.getOrCreateComposite(mSubscription);
    }

    @Override
    public void getMyInfo() {
        // The org id is read from LoginDataManager on each call, not stored, so a change of
        // current org between calls changes which card is fetched.
        mSubscription.add(mContactManager.getMyInfo(LoginDataManager.getInstance().getCurrentOrgId())
                .compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<UserVo>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(UserVo userVo) {
                        mView.showInfo(userVo);
                    }
                }));
    }

    @Override
    public void getAddress() {
        // Same flow as getMyInfo, but the org address string goes directly to showAddress.
        mSubscription.add(mContactManager.getOrgAddress(LoginDataManager.getInstance().getCurrentOrgId())
                .compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(String s) {
                        mView.showAddress(s);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed before mView is cleared, so a cancelled request does not
        // deliver into the view after it has been dropped.
        DisposableUtils.disposeQuietly(mSubscription);
        this.mView = null;
    }

    @Override
    public void contactAdmin(long orgId, long deptId) {
        mSubscription.add(mContactManager.getAllAdminInfosByOrgId(orgId).compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<AdminInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog still opens, with all three lists empty.
                        mView.showDialog(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<AdminInfo> adminInfos) {
                        List<UserVo> superAdminList = new ArrayList<>();
                        List<UserVo> memberAdminList = new ArrayList<>();
                        List<UserVo> activeAdminList = new ArrayList<>();
                        // Each admin is tested against every role code on its own, so one admin
                        // can land in more than one list. For example, roles [0, 5] add the same
                        // user to superAdminList and activeAdminList, and getUserVo is called once
                        // for each list.
                        if (!CollectionUtils.isEmpty(adminInfos)) {
                            for (AdminInfo vo : adminInfos) {
                                List<Integer> roles = vo.getRoles();
                                if (!CollectionUtils.isEmpty(roles)) {
                                    if (roles.contains(0))
                                        superAdminList.add(getUserVo(vo, orgId));
                                    // Role 3 counts only when the admin's deptIds contain the
                                    // deptId passed in. An admin with role 3 and a null or empty
                                    // deptIds list is left out of memberAdminList.
                                    if (roles.contains(3)) {
                                        if (!CollectionUtils.isEmpty(vo.getDeptIds())) {
                                            if (vo.getDeptIds().contains(deptId))
                                                memberAdminList.add(getUserVo(vo, orgId));
                                        }
                                    }
                                    if (roles.contains(5))
                                        activeAdminList.add(getUserVo(vo, orgId));
                                }
                            }
                        }
                        // Reached even when adminInfos is null or empty, in which case the view
                        // gets three empty lists.
                        mView.showDialog(superAdminList, memberAdminList, activeAdminList);
                    }
                }));
    }

    /**
     * Prefers the locally stored user record for this org and uid. If there is none, it builds a
     * minimal UserVo from the admin's uid, mobile and user name. The uid string goes through
     * Long.parseLong, so a non-numeric uid throws NumberFormatException.
     */
    private UserVo getUserVo(AdminInfo vo, long orgId) {
        UserVo userVo = DbManager.getInstance().getContactManager().getUserInfo(orgId, Long.parseLong(vo.getUid()));
        if (userVo == null) {
            userVo = new UserVo();
            userVo.uid = Long.parseLong(vo.getUid());
            userVo.mobile = vo.getMobile();
            userVo.name = vo.getUserName();
        }
        return userVo;
    }
}
