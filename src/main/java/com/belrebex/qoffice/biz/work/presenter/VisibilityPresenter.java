/*
 * Works out who can see a shortcut or a work data item. It may first push the item's visibility
 * setting to the server. It then turns the stored department ids and user ids into BranchVo and
 * UserVo records from the local contact database and passes both lists to the view. The two
 * lookups are combined with Observable.zip, so the view is called once, only after both have
 * emitted.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.data.WorkSource;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.VisibleVo;
import com.belrebex.qoffice.biz.work.model.WorkData;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class VisibilityPresenter extends RequestPresenter<VisibilityView> {

    private WorkSource workService = WorkLocalRemoteSource.getInstance();

    /**
     * When isVisibleModified is 1, the server call is skipped and the stored setting is resolved
     * at once. Otherwise the setting is resolved only after the server accepts it, and a failure
     * shows an error instead.
     */
    public void updateShortcutVisibility(final Shortcut shortcut) {
        if (shortcut.getIsVisibleModified() == 1) {
            applyVisibility(shortcut.getVisibleSetting());
            return;
        }
        subscribeCompletable(workService.setShortcutVisibility(shortcut), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                applyVisibility(shortcut.getVisibleSetting());
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }

    /**
     * Same flow as updateShortcutVisibility, for a work data item.
     */
    public void updateWorkDataVisibility(final WorkData workData) {
        if (workData.getIsVisibleModified() == 1) {
            applyVisibility(workData.getVisibleSetting());
            return;
        }
        subscribeCompletable(workService.setDataVisibility(workData), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                applyVisibility(workData.getVisibleSetting());
            }

            @Override
            public void onError(Throwable throwable) {
                ErrorMapper.handleError(throwable, (code, desc) -> getView().showError(desc));
            }
        });
    }

    /**
     * A null setting, or one with no department ids and no user ids, makes the view get two nulls
     * rather than two empty lists.
     */
    private void applyVisibility(VisibleVo visibleVo) {
        if (null == visibleVo
                || (CollectionUtils.isEmpty(visibleVo.getDeptIds()) && CollectionUtils.isEmpty(visibleVo.getUids()))) {
            getView().showVisibleTargets(null, null);
            return;
        }

        // New lists are made for each call and filled in the zip combiner. The combiner's return
        // value is not used, since onNext reads these captured lists.
        final List<BranchVo> branches = new ArrayList<>();
        final List<UserVo> users = new ArrayList<>();

        addSubscription(
                Observable.zip(
                        queryBranches(visibleVo.getDeptIds()),
                        queryUsers(visibleVo.getUids()),
                        (branchVos, userVos) -> {
                            branches.addAll(branchVos);
                            users.addAll(userVos);
                            return branches;})
                        .compose(RxTransformers.ioToMainTransformer())
                        .subscribeWith(new DisposableObserver<Object>() {
                            @Override
                            public void onNext(Object o) {
                                getView().showVisibleTargets(branches, users);
                            }
    
                            @Override
                            public void onError(Throwable t) {

                            }
    
                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    /**
     * Uids arrive as strings and are parsed to longs for the lookup. A non-numeric uid makes
     * Long.valueOf throw, which ends the stream with an error, so the zip emits nothing and the
     * view is not called. A null database result becomes an empty list.
     */
    private Observable<List<UserVo>> queryUsers(List<String> uids) {
        return Observable
                .create((ObservableOnSubscribe<List<UserVo>>) emitter -> {
                    if (CollectionUtils.isEmpty(uids)) {
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                        return;
                    }

                    List<Long> longList = new ArrayList<>();
                    for (String str : uids) {
                        longList.add(Long.valueOf(str));
                    }

                    ArrayList<UserVo> userVos = DbManager.getInstance().getContactManager().getUserListByUids(longList);
                    emitter.onNext(null != userVos ? userVos : new ArrayList<>());
                    emitter.onComplete();
                })
                .compose(RxTransformers.ioTransformer());
    }

    /**
     * Emits exactly one list, and that list is empty when no ids are given.
     */
    private Observable<List<BranchVo>> queryBranches(List<Long> branchIds) {
        return Observable
                .create((ObservableOnSubscribe<List<BranchVo>>) emitter -> {
                    if (CollectionUtils.isEmpty(branchIds)) {
                        emitter.onNext(new ArrayList<>());
                        emitter.onComplete();
                        return;
                    }

                    List<BranchVo> branches = new ArrayList<>();
                    // Department id 0 stands for the organization's root department
                    if (branchIds.contains(0L)) {
                        BranchVo root = new BranchVo();
                        root.orgId = LoginDataManager.getInstance().getCurrentOrgId();
                        root.departmentId = 0L;
                        root.name = AppContext.getInstance().getString(R.string.root_department);
                        branches.add(root);
                    }

                    // The full id list, including 0, is passed to the database; a null or empty
                    // result just leaves the list as it is.
                    List<BranchVo> branchVos = DbManager.getInstance().getContactManager().searchBranchsByIds(
                            LoginDataManager.getInstance().getCurrentOrgId(), branchIds);
                    if (!CollectionUtils.isEmpty(branchVos)) {
                        branches.addAll(branchVos);
                    }

                    emitter.onNext(branches);
                    emitter.onComplete();
                })
                .compose(RxTransformers.ioTransformer());
    }
}
