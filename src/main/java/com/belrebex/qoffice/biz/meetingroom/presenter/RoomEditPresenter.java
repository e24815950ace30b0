/*
 * Saves new rooms and updates existing ones through the meeting-room manager for a fixed
 * organisation, reporting to a RoomEditView. addRoomAdmin first grants the current user role 9 in
 * the org and only then saves the room, so a failed grant means no save. The view must also be a
 * Context, because the constructor casts it to get the strings for its success messages.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import android.content.Context;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApi;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.uban.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RoomEditPresenter {

    private RoomEditContract.RoomEditView view;

    private Context context;

    private RoomApi repository;

    private io.reactivex.disposables.CompositeDisposable disposable;

    private long orgId;

    public RoomEditPresenter(RoomEditContract.RoomEditView view, long orgId) {
        this.disposable = DisposableUtils.getOrCreateComposite(this.disposable);
        this.view = view;
        this.orgId = orgId;
        // Throws ClassCastException if the view is not a Context, such as an Activity.
        context = (Context) view;
        repository = ManagerRegistry.getInstance().getMeetingRoomManager();
    }

    /**
     * Success calls onRoomEdited with the same RoomVo, which now carries the id the server
     * returned. updateRoom reports through onRoomAdded instead.
     */
    public void saveRoom(RoomVo roomVo) {
        view.showLoading();
        repository.saveRoom(orgId, roomVo)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long o) {
                        onSaved(o);
                    }

                    // The id is set here before onComplete hands roomVo to the view, so the
                    // callback sees the new id.
                    void onSaved(Long roomId) {
                        view.showMessage(context.getString(R.string.meeting_room_add_success));
                        roomVo.setRoomId(roomId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> view.showError(message));
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onRoomEdited(roomVo);
                    }
                });
    }

    /**
     * No loading is shown during the grant; it first appears when saveRoom starts. An error from
     * the grant still calls hideLoading.
     */
    public void addRoomAdmin(final RoomVo roomVo) {
        String phone = LoginDataManager.getInstance().getPhone();
        String uid = LoginDataManager.getInstance().getUid();
        String self = LoginDataManager.getInstance().getUserId();
        ManagerRegistry.getInstance().getContactManager().
                addOrgAdmin(orgId, uid, phone, self, 9, false)
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> view.showError(message));
                    }

                    @Override
                    public void onComplete() {
                        saveRoom(roomVo);
                    }
                });
    }

    /**
     * The room is sent as given. On success, the edit-success message is shown and the same RoomVo
     * is passed to onRoomAdded.
     */
    public void updateRoom(RoomVo roomVo) {
        view.showLoading();
        repository.updateRoom(orgId, roomVo)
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
                        view.showMessage(context.getString(R.string.meeting_room_edit_success));
                        view.onRoomAdded(roomVo);
                    }
                });
    }

}
