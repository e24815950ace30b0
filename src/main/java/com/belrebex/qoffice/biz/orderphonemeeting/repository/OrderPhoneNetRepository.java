/*
 * Performs phone-meeting order operations against the remote service and mirrors each successful
 * result into the local store. Each method wraps one blocking OrderPhoneMeetingClient call in a
 * Completable or Observable, so the call runs only on subscription and on the subscriber's
 * scheduler. The body runs only when isThereInternetConnection(emitter) returns true. A return
 * code of 0 means success and triggers a local save or delete before completion; any other code is
 * passed downstream as an AceException. The local store is reached through DbManager's order phone
 * meeting manager, so the cache follows what the server accepted.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.repository;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.orderphonemeeting.OrderBasicInfo;
import com.belrebex.protocol.orderphonemeeting.OrderDetail;
import com.belrebex.protocol.orderphonemeeting.OrderInfo;
import com.belrebex.protocol.orderphonemeeting.OrderPhoneMeetingClient;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListKindVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneMapper;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class OrderPhoneNetRepository extends NetworkHelper {

    private static OrderPhoneNetRepository instance;

    private OrderPhoneNetRepository() {

    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static OrderPhoneNetRepository getInstance() {
        if (instance == null) {
            instance = new OrderPhoneNetRepository();
        }
        return instance;
    }

    /**
     * When the order has no creator, the logged-in user's uid, user id and phone become the
     * creator, and the server time becomes the create time. An order that already has a creator
     * also keeps its own create time.
     */
    public Completable createOrderPhone(OrderPhoneVo vo) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                if (vo.getCreator() == null) {
                    vo.setCreator(new OrderMemberVo());
                    vo.getCreator().setUid(LoginDataManager.getInstance().getUid());
                    vo.getCreator().setName(LoginDataManager.getInstance().getUserId());
                    vo.getCreator().setMobile(LoginDataManager.getInstance().getPhone());

                    vo.setCreateTime(LoginDataManager.getInstance().getServerTime());
                }

                // The client writes the new order id into this holder on success, and it is copied
                // onto the view object before saving so the cached row carries the server's id.
                LongHolder orderId = new LongHolder();
                OrderDetail orderDetail = OrderPhoneMapper.INSTANCE.vo2Ace(vo);
                // The type is fixed to 2 for every order created through this method.
                orderDetail.setType(2);
                int code = OrderPhoneMeetingClient.get().createOrderPhoneMeeting(LoginDataManager.getInstance().getCurrentOrgId(), AppUrls.appCode, orderDetail, orderId);
                if (code == 0) {

                    vo.setOrderId(orderId.getValue());
                    DbManager.getInstance().getOrderPhoneMeetingManager().saveOrderPhone(vo);

                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * On success the order is marked status 3, the value the local list queries put in the
     * cancelled bucket. It is then saved, so the cache shows it as cancelled without a refetch.
     */
    public Completable cancelOrderPhone(OrderPhoneVo vo) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = OrderPhoneMeetingClient.get().cancelOrderPhoneMeeting(vo.getOrderId());

                if (code == 0) {

                    vo.setStatus(3);
                    DbManager.getInstance().getOrderPhoneMeetingManager().saveOrderPhone(vo);

                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * The order is removed locally only after the server accepts the deletion, so a failed call
     * leaves the cached row in place.
     */
    public Completable deleteOrderPhone(long orderId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = OrderPhoneMeetingClient.get().delOrderPhoneMeeting(orderId);

                if (code == 0) {

                    DbManager.getInstance().getOrderPhoneMeetingManager().deleteOrderPhone(orderId);

                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Emits the server's detail for the order, after saving it to the cache, and then completes.
     */
    public Observable<OrderPhoneVo> fetchOrderPhoneDetail(long orderId) {
        return Observable.create((ObservableOnSubscribe<OrderPhoneVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                OrderInfo orderInfo = new OrderInfo();
                int code = OrderPhoneMeetingClient.get().getOrderPhoneMeetingDetail(orderId, orderInfo);

                if (code == 0) {
                    OrderPhoneVo vo = OrderPhoneMapper.INSTANCE.ace2Vo(orderInfo);
                    // The id is set from the argument so that the saved row and the emitted object
                    // both carry the requested order id.
                    vo.setOrderId(orderId);

                    DbManager.getInstance().getOrderPhoneMeetingManager().saveOrderPhone(vo);
                    emitter.onNext(vo);
                    emitter.onComplete();

                    // EventWorkbenchRead is posted after onComplete, so it goes out only on a
                    // successful fetch and after downstream has received the detail.
                    EventBus.getDefault().post(new EventWorkbenchRead(orderId));

                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Sends the whole view object to the server as the new detail and, on success, overwrites the
     * cached row with that same object.
     */
    public Completable modifyOrderPhone(OrderPhoneVo vo) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = OrderPhoneMeetingClient.get().
                        modOrderPhoneMeetingDetail(vo.getOrderId(), OrderPhoneMapper.INSTANCE.vo2Ace(vo));

                if (code == 0) {

                    DbManager.getInstance().getOrderPhoneMeetingManager().saveOrderPhone(vo);

                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    public Completable refuseOrderPhone(OrderPhoneVo vo) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = OrderPhoneMeetingClient.get().
                        refuseOrderPhoneMeeting(vo.getOrderId(), vo.getReason());

                if (code == 0) {
                    // The refusal flag is set only after the server accepts; the reason sent is
                    // whatever the view object holds at that moment.
                    vo.setIsRefuse(true);

                    DbManager.getInstance().getOrderPhoneMeetingManager().saveOrderPhone(vo);

                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Joining changes nothing locally; the caller gets only completion or an AceException.
     */
    public Completable joinOrderPhoneMeeting(OrderPhoneVo vo) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = OrderPhoneMeetingClient.get().
                        joinMeeting(vo.getOrderId());

                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Fetches the three server lists in one call, maps each to view objects and replaces the
     * entire cached table with their union. Orders absent from all three lists therefore disappear
     * from the cache.
     */
    public Observable<OrderListKindVo> fetchOrderListKinds() {
        return Observable.create((ObservableOnSubscribe<OrderListKindVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<OrderBasicInfo> unbegin = new ArrayList<>();
                ArrayList<OrderBasicInfo> cancel = new ArrayList<>();
                ArrayList<OrderBasicInfo> over = new ArrayList<>();

                int code = OrderPhoneMeetingClient.get().getUserOrderList(unbegin, cancel, over);
                if (code == 0) {
                    List<OrderPhoneVo> unbeginList = OrderPhoneMapper.INSTANCE.ListbasicInfo2Vo(unbegin);
                    List<OrderPhoneVo> cancelList = OrderPhoneMapper.INSTANCE.ListbasicInfo2Vo(cancel);
                    List<OrderPhoneVo> overList = OrderPhoneMapper.INSTANCE.ListbasicInfo2Vo(over);

                    List<OrderPhoneVo> allOrderPhones = new ArrayList<>();

                    // Empty or null lists are skipped when building the union, but the emitted
                    // OrderListKindVo receives each mapped list as it is.
                    if (!CollectionUtils.isEmpty(unbeginList)) {
                        allOrderPhones.addAll(unbeginList);
                    }
                    if (!CollectionUtils.isEmpty(cancelList)) {
                        allOrderPhones.addAll(cancelList);
                    }
                    if (!CollectionUtils.isEmpty(overList)) {
                        allOrderPhones.addAll(overList);
                    }

                    DbManager.getInstance().getOrderPhoneMeetingManager().saveOrderPhones(allOrderPhones, true);

                    emitter.onNext(new OrderListKindVo(unbeginList, cancelList, overList));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Fetches the orders of one status in a single call and merges them into the cache without
     * clearing it, so cached orders of other statuses remain; then it emits the mapped list.
     */
    public Observable<List<OrderPhoneVo>> fetchOrderPhoneList(int orderStatus) {

        return Observable.create((ObservableOnSubscribe<List<OrderPhoneVo>>) emitter -> {

            if (isThereInternetConnection(emitter)) {
                ArrayList<OrderBasicInfo> orderBasicInfo = new ArrayList<>();
                BooleanHolder complete = new BooleanHolder();
                int code = OrderPhoneMeetingClient.get().getUserOrderListMore(0L, orderStatus, 1000, orderBasicInfo, complete);
                if (code == 0) {

                    List<OrderPhoneVo> orderPhoneList = OrderPhoneMapper.INSTANCE.ListbasicInfo2Vo(orderBasicInfo);

                    DbManager.getInstance().getOrderPhoneMeetingManager().saveOrderPhones(orderPhoneList, false);

                    emitter.onNext(orderPhoneList);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }

            }
        });
    }

}
