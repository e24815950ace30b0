/*
 * Combines the network repository and the local cache into one OrderPhoneRepository. Write
 * operations go only to the network repository, which saves the result locally. On success most of
 * them post OrderPhoneListUpdateEvent so list screens can reload; joining posts nothing. Read
 * operations concatenate a cached source and a network source, so subscribers first get stored
 * data and then fresh server data that has also been written back to the cache.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.repository;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.OrderPhoneListUpdateEvent;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListKindVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class OrderPhoneRepositoryImpl implements OrderPhoneRepository {

    /*******************************新建会议***********************************/
    @Override
    public Completable createOrderPhone(OrderPhoneVo vo) {
        // The event is posted in doOnComplete, so a server error code posts nothing.
        return OrderPhoneNetRepository.getInstance().createOrderPhone(vo).doOnComplete(() -> {
            EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
        });
    }


    /*******************************创建者取消***********************************/
    @Override
    public Completable cancelOrderPhone(OrderPhoneVo vo) {
        return OrderPhoneNetRepository.getInstance().cancelOrderPhone(vo).doOnComplete(() -> {
            EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
        });
    }

    /*******************************删除会议 ************************************/
    @Override
    public Completable deleteOrderPhone(long orderId) {
        // Notifies only after the server accepted the deletion and the local row was removed.
        return OrderPhoneNetRepository.getInstance().deleteOrderPhone(orderId).doOnComplete(() -> {
            EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
        });
    }

    /*******************************预约会议信息***********************************/
    @Override
    public Observable<OrderPhoneVo> getOrderPhoneDetail(long orderId) {

        // The cached detail is given first and the network fetch second, and both pass through
        // ioToMainTransformer. With no session the cached source fails with SQLiteException, which
        // is dropped so that the network fetch still runs.
        return Observable.concat(
                DbManager.getInstance().getOrderPhoneMeetingManager().getOrderPhone(orderId)
                        .onErrorResumeNext(Observable.empty())
                        .compose(RxTransformers.ioToMainTransformer()),
                OrderPhoneNetRepository.getInstance().fetchOrderPhoneDetail(orderId)
                        .compose(RxTransformers.ioToMainTransformer())
        );
    }

    /********************************修改预约会议详情 **************************************/
    @Override
    public Completable modifyOrderPhone(OrderPhoneVo vo) {
        return OrderPhoneNetRepository.getInstance().modifyOrderPhone(vo).doOnComplete(() -> {
            EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
        });
    }


    /********************************Invitee拒绝预约会议 **************************************/
    @Override
    public Completable refuseOrderPhone(OrderPhoneVo vo) {
        return OrderPhoneNetRepository.getInstance().refuseOrderPhone(vo).doOnComplete(() -> {
            EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
        });
    }


    /********************************加入会议*************************************/
    @Override
    public Completable joinOrderPhoneMeeting(OrderPhoneVo vo) {
        // No list-update event is posted, because joining leaves the stored order unchanged.
        return OrderPhoneNetRepository.getInstance().joinOrderPhoneMeeting(vo);
    }


    /**************************************************加载预约会议列表(未开始/已取消/已结束)***************************************************/
    @Override
    public Observable<OrderListKindVo> getOrderListKinds() {
        // The cached buckets come first and the server buckets second. Any cache error is replaced
        // by an empty source, so the network fetch still follows. If the server call then fails,
        // subscribers get the error after the cached value was already delivered.
        return Observable.concat(
                DbManager.getInstance().getOrderPhoneMeetingManager().getOrderListKinds()
                        .onErrorResumeNext(Observable.empty())
                        .compose(RxTransformers.ioToMainTransformer()),
                OrderPhoneNetRepository.getInstance().fetchOrderListKinds()
                        .compose(RxTransformers.ioToMainTransformer())
        );
    }

    /**************************************************加载预约会议列表***************************************************/
    @Override
    public Observable<List<OrderPhoneVo>> getOrderPhoneList(int status) {

        // With an empty cache the first source completes without emitting, and only the server
        // list arrives; otherwise the caller receives two lists in order, cached then fresh.
        return Observable.concat(
                DbManager.getInstance().getOrderPhoneMeetingManager().getOrderPhoneList(status)
                        .onErrorResumeNext(Observable.empty())
                        .compose(RxTransformers.ioToMainTransformer()),
                OrderPhoneNetRepository.getInstance().fetchOrderPhoneList(status)
                        .compose(RxTransformers.ioToMainTransformer())
        );
    }
}
