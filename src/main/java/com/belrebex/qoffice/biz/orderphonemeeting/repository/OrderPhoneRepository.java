/*
 * Declares the operations on phone-meeting orders. Creating, cancelling, deleting, modifying,
 * refusing and joining report only success or failure as a Completable, while an order's detail,
 * the three-bucket list and a per-status list are delivered as Observables.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.repository;

import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListKindVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * OrderPhoneRepositoryImpl implements these methods by sending changes to the network service and
 * combining cached and fetched data for reads; getOrderPhoneList takes the same status values that
 * the cache groups into unbegun, finished and cancelled buckets.
 */
public interface OrderPhoneRepository {

    /********************************************新建预约会议**********************************************/
    Completable createOrderPhone(OrderPhoneVo vo);

    /**********************************************创建者取消*********************************************/
    Completable cancelOrderPhone(OrderPhoneVo vo);

    /**********************************************删除会议*********************************************/
    Completable deleteOrderPhone(long orderId);

    /**********************************************预约会议详情**********************************************/
    Observable<OrderPhoneVo> getOrderPhoneDetail(long orderId);

    /********************************************修改预约会议信息**********************************************/
    Completable modifyOrderPhone(OrderPhoneVo vo);

    /********************************************Invitee拒绝预约会议**********************************************/
    Completable refuseOrderPhone(OrderPhoneVo vo);

    /********************************************加入预约会议********************************************/
    Completable joinOrderPhoneMeeting(OrderPhoneVo vo);

    /********************************************预约会议列表********************************************/
    Observable<OrderListKindVo> getOrderListKinds();

    /********************************************预约会议列表********************************************/
    Observable<List<OrderPhoneVo>> getOrderPhoneList(int status);
}
