/*
 * Presenter for an order phone meeting list view. Each public method starts one Rx call through
 * ManagerRegistry, switches threads with RxTransformers and adds the subscription to the shared
 * disposables. Results go back to the view. Errors go through ErrorMapper.handleMeetSignError,
 * whose callback shows the message. loadOrderOverview flattens three kinds of orders into header,
 * order and "more" items through buildItems. loadOrderList maps one kind's full list to order
 * items, and loadCallTime reports a single integer without any loading indicator.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListItemVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListKindVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class OrderPhoneActionListener extends OrderListContract.Presenter {

    @Override
    public void loadOrderOverview() {
        getView().showLoading();
        // The stream emits Object, so onNext casts it to OrderListKindVo before handing it on.
        // hideLoading is only reached from handleKinds or the error callback, because onComplete
        // does nothing.
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().getOrderListKinds()
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleKinds((OrderListKindVo) o);
                    }

                    void handleKinds(OrderListKindVo kindVo) {
                        getView().hideLoading();
                        getView().showOrderList(buildItems(kindVo));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs inside the mapper's callback, so hiding the indicator
                        // on failure happens only when handleMeetSignError invokes it.
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    // Each non-empty section gets a header, at most five orders and a "more" entry when it has more than five
    private List<OrderListItemVo> buildItems(OrderListKindVo kindVo) {
        // A fresh list is built on every call, so the view never shares a list with an earlier
        // result.
        List<OrderListItemVo> items = new ArrayList<>();
        // A null result gives the view an empty list rather than failing on the field reads below.
        if (kindVo == null) {
            return items;
        }

        // In each section the first item uses the header code (1 here), order rows use the row
        // code (7 here), and the trailing "more" entry uses the code added only past five orders
        // (4 here). For example, eight unbegun orders give a header, five rows and a "more" item,
        // 7 items in all. Three orders give a header and three rows, with no "more".
        List<OrderPhoneVo> unbegins = kindVo.unbegin;
        if (!CollectionUtils.isEmpty(unbegins)) {
            items.add(new OrderListItemVo(1));
            for (int i = 0; i < unbegins.size() && i < 5; i++) {
                items.add(new OrderListItemVo(unbegins.get(i), 7));
            }

            if (unbegins.size() > 5) {
                items.add(new OrderListItemVo(4));
            }
        }

        // Same pattern for finished orders, with codes 2, 8 and 5. Sections always appear in the
        // order unbegin, over, cancel, and empty or null sections are left out.
        List<OrderPhoneVo> overs = kindVo.over;
        if (!CollectionUtils.isEmpty(overs)) {
            items.add(new OrderListItemVo(2));
            for (int i = 0; i < overs.size() && i < 5; i++) {
                items.add(new OrderListItemVo(overs.get(i), 8));
            }
            if (overs.size() > 5) {
                items.add(new OrderListItemVo(5));
            }
        }

        // Same pattern for cancelled orders, with codes 2 replaced by 3, rows by 9 and "more" by
        // 6.
        List<OrderPhoneVo> cancels = kindVo.cancel;
        if (!CollectionUtils.isEmpty(cancels)) {
            items.add(new OrderListItemVo(3));
            for (int i = 0; i < cancels.size() && i < 5; i++) {
                items.add(new OrderListItemVo(cancels.get(i), 9));
            }
            if (cancels.size() > 5) {
                items.add(new OrderListItemVo(6));
            }
        }

        return items;
    }

    @Override
    public void loadOrderList(int type) {
        getView().showLoading();
        // type is passed both to the manager and, through the closure, to the row-code choice
        // below, so both must use the same numbering.
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().getOrderPhoneList(type)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleList((List<OrderPhoneVo>) o);
                    }

                    void handleList(List<OrderPhoneVo> list) {
                        getView().hideLoading();
                        // Loading is hidden before building, and a null or empty list still
                        // reaches showMoreOrderList as an empty list.
                        List<OrderListItemVo> items = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(list)) {
                            OrderListItemVo temp;
                            for (OrderPhoneVo orderVo : list) {
                                // temp is reset on each pass, so an order that matches no type is
                                // dropped instead of re-adding the previous item.
                                temp = null;
                                // Types 0 and 1 both use row code 7, the same code the overview
                                // gives unbegun orders. Type 2 uses 8 and type 3 uses 9. Any other
                                // type drops every order, so the view gets an empty list.
                                if (type == 0
                                        || type == 1) {
                                    temp = new OrderListItemVo(orderVo, 7);
                                } else if (type == 2) {
                                    temp = new OrderListItemVo(orderVo, 8);
                                } else if (type == 3) {
                                    temp = new OrderListItemVo(orderVo, 9);
                                }
                                
                                if (temp != null) {
                                    items.add(temp);
                                }
                            }
                        }
                        
                        getView().showMoreOrderList(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    /**
     * The view gets back the same vo it passed in, once deleteOrderPhone completes. vo must
     * be non-null because its order id is read first.
     */
    @Override
    public void loadOrder(OrderPhoneVo vo) {
        getView().showLoading();
        // The request is deleteOrderPhone, a Completable, so the observer has only onComplete and
        // onError. onOrderChanged receives the vo captured from the argument, not data returned by
        // the server.
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().deleteOrderPhone(vo.getOrderId())
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onOrderChanged(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));
    }

    @Override
    public void joinMeeting(OrderPhoneVo vo) {
        getView().showLoading();
        // The whole vo goes to the manager, and on success the view gets onJoinSuccess with no
        // argument.
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().joinOrderPhoneMeeting(vo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onJoinSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));
    }

    @Override
    public void loadCallTime() {
        // The org id is read at call time, so a later org switch needs another call.
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Unlike the other methods, nothing here shows or hides loading. The error callback only
        // shows the message.
        disposables.add(ManagerRegistry.getInstance().getUmeetDataManager().getMemberCount(orgId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to Integer and passed unchanged to
                        // onCallTimeUpdated.
                        handleCallTime((Integer) o);
                    }

                    void handleCallTime(Integer time) {
                        getView().onCallTimeUpdated(time);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }
}
