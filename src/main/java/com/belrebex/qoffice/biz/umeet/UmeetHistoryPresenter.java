/*
 * Loads call-history records, the member count and members for an UmeetHistoryView, and deletes or
 * clears records. Each operation runs on an io thread and delivers on the main thread through
 * RxTransformers. Its disposable is added to the inherited disposables. Results go straight to the
 * matching view method. Errors pass through ErrorMapper.handleMeetSignError, which hands a message
 * to the view. The two delete operations wrap their work in showLoading and hideLoading and report
 * success through onDeleted.
 */
package com.belrebex.qoffice.biz.umeet;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Set;

public class UmeetHistoryPresenter extends BasePresenter<UmeetHistoryView> {

    /**
     * Each emission of observeRecords replaces the records on screen. A failure here goes to
     * showLoadError rather than showError, so the view can treat a failed load apart from other
     * errors.
     */
    void loadRecords() {
        disposables.add(ManagerRegistry.getInstance().getPhoneRecordDataSource()
                .observeRecords()
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<PhoneRecordVo>>() {
                    @Override
                    public void onNext(List<PhoneRecordVo> phoneRecordVos) {
                        handleRecords(phoneRecordVos);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorMapper.handleMeetSignError(t, (i, s) -> getView().showLoadError(s));
                    }

                    public void handleRecords(List<PhoneRecordVo> phoneRecordVos) {
                        getView().showRecords(phoneRecordVos);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    void loadCount() {
        // The current org id selects whose member count is requested.
        long uid = LoginDataManager.getInstance().getCurrentOrgId();
        disposables.add(ManagerRegistry.getInstance().getUmeetDataManager()
                .getMemberCount(uid)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // RxJava 2 does not allow null items, so the Integer has a value when it
                        // is unboxed into showCount's int parameter.
                        handleCount(integer);
                    }

                    public void handleCount(Integer number) {
                        getView().showCount(number);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorMapper.handleMeetSignError(t, (i, s) -> getView().showError(s));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * Each emission of observeMembers is shown as the full member list.
     */
    void loadMembers() {
        disposables.add(ManagerRegistry.getInstance().getPhoneRecordDataSource()
                .observeMembers()
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<PhoneMemberVo>>() {
                    @Override
                    public void onNext(List<PhoneMemberVo> phoneMemberVos) {
                        handleMembers(phoneMemberVos);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorMapper.handleMeetSignError(t, (i, s) -> getView().showError(s));
                    }

                    public void handleMembers(List<PhoneMemberVo> phoneMemberVos) {
                        getView().showMembers(phoneMemberVos);
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @SuppressWarnings("unchecked")
    void deleteRecords(Set<PhoneRecordVo> checkedSet) {
        getView().showLoading();
        disposables.add(ManagerRegistry.getInstance().getPhoneRecordDataSource()
                .addRecords(checkedSet)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // onDeleted comes before hideLoading on success. On error, loading is
                        // hidden first and then the message is shown.
                        getView().onDeleted();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        getView().hideLoading();
                        ErrorMapper.handleMeetSignError(t, (i, s) -> getView().showError(s));
                    }
                })
        );
    }

    @SuppressWarnings("unchecked")
    void clearRecords() {
        getView().showLoading();
        disposables.add(ManagerRegistry.getInstance().getPhoneRecordDataSource()
                .clearRecords()
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().onDeleted();
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        getView().hideLoading();
                        ErrorMapper.handleMeetSignError(t, (i, s) -> getView().showError(s));
                    }
                })
        );
    }
}
