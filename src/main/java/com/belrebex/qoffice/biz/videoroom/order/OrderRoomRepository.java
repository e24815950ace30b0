/*
 * Wraps blocking calls on the order and meeting-center protocol clients in RxJava Completables and
 * Observables. Each call runs only when subscribed, on the subscriber's scheduler. Every method
 * first runs the NetworkHelper connectivity check with its emitter and stops if that check fails.
 * It then makes one client call, treating a nonzero return code as an AceException. Successful
 * add, update, delete, cancel and finish calls also post OrderPhoneListUpdateEvent on the default
 * EventBus. The fetch, status and receive-status methods do not post it. addOrder and cancelOrder
 * also write results back into the VO they were given.
 */
package com.belrebex.qoffice.biz.videoroom.order;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.util.Pairs;
import com.belrebex.core.eventbus.OrderPhoneListUpdateEvent;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.ordervideoroom.OrderVideoRoomClient;
import com.belrebex.protocol.ordervideoroom.VideoMeetingCenterClient;
import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;
import com.belrebex.protocol.videoroomstruct.VideoUserStatus;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.qoffice.biz.videoroom.model.mapper.VideoRoomMapper;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求数据管理
 */
public class OrderRoomRepository extends NetworkHelper {


    /**
     * Created on the first getInstance call and reused afterwards. The class holds no other state.
     */
    private static OrderRoomRepository instance;

    public static OrderRoomRepository getInstance() {
        if (instance == null) {
            instance = new OrderRoomRepository();
        }
        return instance;
    }

    private OrderRoomRepository() {
    }

    /**
     * 新建预约
     */
    public Completable addOrder(OrderRoomInfoVO orderRoomInfoVO) {
        // Nothing is mapped or sent until the Completable is subscribed.
        return Completable.create(emitter -> {

            // The check receives the emitter, and this method emits nothing further when it fails.
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            OrderRoomInfo info = VideoRoomMapper.INSTANCE.vo2Ace(orderRoomInfoVO);

            // Out-parameter that the client fills with the new order's id.
            LongHolder orderId = new LongHolder();

            // The order is filed under the current organisation id from LoginDataManager.
            int code = OrderVideoRoomClient.get().addVideoRoomOrder(LoginDataManager.getInstance().getCurrentOrgId(), info, orderId);
            if (code != 0) {
                emitter.onError(new AceException(code));
            } else {
                // On success the caller's VO gets the server-assigned id as its roomId. Later
                // calls that read getRoomId, such as cancelOrder, depend on it.
                orderRoomInfoVO.setRoomId(orderId.getValue());
                EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
                emitter.onComplete();
            }

        });

    }

    /**
     * 更新一个预约
     */
    public Completable updateOrder(OrderRoomInfoVO orderRoomInfoVO) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }

            // Only the mapped VO is sent, with no organisation id, unlike addOrder.
            int code = OrderVideoRoomClient.get().updateOrderInfo(VideoRoomMapper.INSTANCE.vo2Ace(orderRoomInfoVO));
            if (code != 0) {
                emitter.onError(new AceException(code));
            } else {
                EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
                emitter.onComplete();
            }

        });
    }

    /**
     * 获取预约信息
     */
    public Observable<OrderRoomInfoVO> getOrder(long orderId) {
        return Observable.create(emitter -> {

            if (!isThereInternetConnection(emitter)) {
                return;
            }
            OrderRoomInfo orderRoomInfo = new OrderRoomInfo();
            // The client fills orderRoomInfo in place. It is mapped back to a VO only when the
            // code is 0.
            int code = OrderVideoRoomClient.get().getOrderInfo(orderId, orderRoomInfo);
            if (code != 0) {
                emitter.onError(new AceException(code));
            } else {
                emitter.onNext(VideoRoomMapper.INSTANCE.ace2Vo(orderRoomInfo));
                emitter.onComplete();
            }


        });
    }

    /**
     * 删除预约信息
     */

    public Completable deleteOrder(long roomId) {
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }

            // On failure no event is posted, so listeners refresh only after a real change.
            int code = OrderVideoRoomClient.get().delOrderInfo(roomId);
            if (code != 0) {
                emitter.onError(new AceException(code));
            } else {
                EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
                emitter.onComplete();
            }


        });
    }

    /**
     * 取消预约
     */
    public Completable cancelOrder(OrderRoomInfoVO orderRoomInfoVO){
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            // The room is identified by the VO's roomId, so the VO must already carry the id set
            // by addOrder or a fetch.
            int code = OrderVideoRoomClient.get().cancelOrderInfo(orderRoomInfoVO.getRoomId());
            if (code != 0) {
                emitter.onError(new AceException(code));
            } else {
                orderRoomInfoVO.setRoomStatus(8);//取消
                EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
                emitter.onComplete();
            }



        });
    }

    /**
     * 完成预约
     */
    public Completable finishOrder(long roomId){
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            // Takes a raw room id rather than a VO, so no local state is updated here.
            int code = OrderVideoRoomClient.get().finishedOrderInfo(roomId);
            if (code != 0) {
                emitter.onError(new AceException(code));
            } else {
                EventBus.getDefault().post(new OrderPhoneListUpdateEvent());
                emitter.onComplete();
            }



        });
    }

    /**
     * 获取预约列表
     */
    public Observable<Pairs.Pair2<ArrayList<OrderRoomInfo>, Boolean>> getOrderList(ArrayList<Integer> status, long pageTime, int createType){
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            ArrayList<OrderRoomInfo> phoneInfoArrayList = new ArrayList<>();
            BooleanHolder booleanHolder = new BooleanHolder();
            // The client fills both the list and the boolean holder. They are emitted together as
            // one pair, with the list first.
            int code = OrderVideoRoomClient.get().getVideoRoomOrderList(status, pageTime, createType, phoneInfoArrayList, booleanHolder);
            if(code == 0){
                // The raw protocol OrderRoomInfo objects are emitted without mapping, unlike
                // getOrder.
                emitter.onNext(Pairs.of(phoneInfoArrayList, booleanHolder.getFlag()));
                emitter.onComplete();
            }else{
                emitter.onError(new AceException(code));
            }


        });


    }


    /**
     * 获取用户在线状态列表
     * */
    public Observable<List<VideoUserStatusVo>> getUserStatuses(long roomID){
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            ArrayList<VideoUserStatus> statuses = new ArrayList<>();
            // Uses the meeting-center client, not the order client, and fills statuses in place.
            int code = VideoMeetingCenterClient.get().getUserStatus(roomID, statuses);

            if(code == 0){
                // Converted to VideoUserStatusVo, the type that VideoControlAdapter binds.
                emitter.onNext(VideoRoomMapper.INSTANCE.getUserStatusList(statuses));
                emitter.onComplete();
            }else{
                emitter.onError(new AceException(code));
            }

        });

    }

    /**
     * 设置全局状态
     * */
    public Observable<Integer> setGlobalStatus(long roomId, int status){
        return Observable.create( emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            int code = VideoMeetingCenterClient.get().setGlobalStatus(roomId, status);
            if(code == 0){
                // The emitted value is the return code, so any value that reaches onNext is 0.
                emitter.onNext(code);
                emitter.onComplete();
            }else{
                emitter.onError(new AceException(code));
            }
        });
    }

    /**
     *设置个人状态
     * */
    public Observable<Integer> setUserSelfStatus(long roomId, int status){
        return Observable.create( emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            // As with setGlobalStatus, a successful call emits the code 0.
            int s = VideoMeetingCenterClient.get().setUserSelfStatus(roomId, status);
            if (s == 0) {
                emitter.onNext(s);
                emitter.onComplete();
            }else{
                emitter.onError(new AceException(s));
            }


        });
    }

    /**
     * 设置管理员状态
     * */
    public Observable<Integer> setUserAdminStatus(long roomId, String uid, int status){
        return Observable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }

            // Applies status to the given uid in the room. VideoControlAdapter's icon taps produce
            // values of this kind.
            int s = VideoMeetingCenterClient.get().setUserAdminStatus(roomId, uid, status);
            if (s == 0) {
                emitter.onNext(s);
                emitter.onComplete();
            }else{
                emitter.onError(new AceException(s));
            }


        });
    }


    /**
     * 设置电话接听状态
     */
    public Completable setRecvStatus(long roomId, int recvStatus){
        return Completable.create(emitter -> {
            if (!isThereInternetConnection(emitter)) {
                return;
            }
            // On success this completes without posting OrderPhoneListUpdateEvent, so order lists
            // are not refreshed by it.
            int code = OrderVideoRoomClient.get().setRecvStatus(roomId, recvStatus);
            if (code != 0) {
                emitter.onError(new AceException(code));
            } else {
                emitter.onComplete();
            }



        });
    }

}
