/*
 * Builds the room lists shown by a RoomListView from repository queries filtered by status codes.
 * loadRoomList fetches one group of up to 1000 rooms. loadAllRooms zips two requests of up to 5
 * rooms each and flattens them into one list with marker rows, built by
 * subscribeCompletableWithLoading. The other methods act on single rooms or list rows and report
 * through showRoom, onRoomRemoved and showRoomItem. Requests built here register in the inherited
 * disposables, while createRoom and loadRoomDetail use the inherited subscribe helpers.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.Pairs.Pair2;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.videoroomstruct.OrderRoomInfo;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoRoomListItemVO;
import com.belrebex.qoffice.biz.videoroom.order.OrderRoomRepository;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class RoomListPresenter extends RequestPresenter<RoomListView> {

    /**
     * Picks the status filter from roomType: 1 queries statuses 4 and 8 and builds rows of item
     * type 6, and any other value queries 1 and 2 with item type 5. For example, roomType 2 sends
     * [1, 2] and every row gets type 5.
     */
    public void loadRoomList(int roomType) {
        getView().showLoading();
        ArrayList<Integer> statuses = new ArrayList<>();
        if (roomType == 1) {
            statuses.add(4);
            statuses.add(8);
        } else {
            statuses.add(1);
            statuses.add(2);
        }

        // The -1L and 1000 arguments go straight to getOrderList; the Boolean half of the returned
        // pair is not read on this path.
        disposables.add(OrderRoomRepository.getInstance()
                .getOrderList(statuses, -1L,1000)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Pair2<ArrayList<OrderRoomInfo>, Boolean>>() {
                    @Override
                    public void onNext(Pair2<ArrayList<OrderRoomInfo>, Boolean> arrayListBooleanPair2) {
                        onRoomPairLoaded(arrayListBooleanPair2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Loading is hidden before rows are built, so it clears even for an empty
                    // result. When CollectionUtils reports the first element empty, the view gets
                    // an empty list rather than an error.
                    public void onRoomPairLoaded(Pair2<ArrayList<OrderRoomInfo>, Boolean> mListPair) {
                        getView().hideLoading();
                        List<VideoRoomListItemVO> list = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(mListPair.getFirst())) {
                            for (int i = 0; i < mListPair.getFirst().size(); i++) {
                                // roomType is captured from the enclosing method, so each row type
                                // matches the filter chosen above.
                                if (roomType == 1) {
                                    list.add(new VideoRoomListItemVO(mListPair.getFirst().get(i), 6));
                                } else {
                                    list.add(new VideoRoomListItemVO(mListPair.getFirst().get(i), 5));
                                }
                            }
                        }

                        getView().showRoomList(list);
                    }
                }));
    }

    /**
     * Unlike loadRoomList, both status groups are requested at once with a page size of 5 and
     * merged into one list.
     */
    public void loadAllRooms() {
        getView().showLoading();
        ArrayList<Integer> statuses = new ArrayList<>();
        statuses.add(1);
        statuses.add(2);

        ArrayList<Integer> statuses2 = new ArrayList<>();
        statuses2.add(4);
        statuses2.add(8);

        // zip waits for one emission from each request before combining them, and an error from
        // either request fails the whole call into onError below.
        disposables.add(io.reactivex.Observable.zip(
                OrderRoomRepository.getInstance().getOrderList(statuses, -1L,5),
                OrderRoomRepository.getInstance().getOrderList(statuses2, -1L, 5), (mRunningPair, mFinishPair)
                        -> subscribeCompletableWithLoading(mRunningPair, mFinishPair))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<VideoRoomListItemVO>>() {
                    @Override
                    public void onNext(List<VideoRoomListItemVO> videoRoomListItemVOS) {
                        onRoomsLoaded(videoRoomListItemVOS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onRoomsLoaded(List<VideoRoomListItemVO> list) {
                        getView().hideLoading();
                        // 刷新数据
                        getView().showRoomList(list);

                    }
                }));
    }


    /**
     * Flattens the two groups into one row list in a fixed order. For each non-null, non-empty
     * group it adds a marker row, then one row per room, then a trailing marker when that pair's
     * Boolean is false. The first pair uses markers 1 and 3 with type-5 rows, and the second uses
     * markers 2 and 4 with type-6 rows. Example: a first pair with two rooms and false plus an
     * empty second pair gives marker 1, two type-5 rows, marker 3, and nothing more.
     */
    private List<VideoRoomListItemVO> subscribeCompletableWithLoading(Pair2<ArrayList<OrderRoomInfo>, Boolean> mRunningPair,
                                                                      Pair2<ArrayList<OrderRoomInfo>, Boolean> mFinishPair) {
        List<VideoRoomListItemVO> itemVOList = new ArrayList<>();
        if (mRunningPair != null && !CollectionUtils.isEmpty(mRunningPair.getFirst())) {
            itemVOList.add(new VideoRoomListItemVO(1));
            for (int i = 0; i < mRunningPair.getFirst().size(); i++) {
                VideoRoomListItemVO itemVO = new VideoRoomListItemVO(mRunningPair.getFirst().get(i), 5);
                itemVOList.add(itemVO);
            }

            // getSecond is unboxed here, so the pair's Boolean is expected to be non-null whenever
            // the group has rooms.
            if (!mRunningPair.getSecond()) {
                itemVOList.add(new VideoRoomListItemVO(3));
            }
        }

        if (mFinishPair != null && !CollectionUtils.isEmpty(mFinishPair.getFirst())) {
            itemVOList.add(new VideoRoomListItemVO(2));

            for (int i = 0; i < mFinishPair.getFirst().size(); i++) {
                VideoRoomListItemVO itemVO = new VideoRoomListItemVO(mFinishPair.getFirst().get(i), 6);
                itemVOList.add(itemVO);
            }

            if (!mFinishPair.getSecond()) {
                itemVOList.add(new VideoRoomListItemVO(4));
            }
        }
        return itemVOList;

    }

    /**
     * Calls deleteOrder for the room's id and, on success, passes the original object to showRoom.
     */
    public void refreshRoom(final OrderRoomInfoVO orderRoomInfoVO) {
        getView().showLoading();
        disposables.add(OrderRoomRepository.getInstance()
                .deleteOrder(orderRoomInfoVO.getRoomId())
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().showRoom(orderRoomInfoVO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));
    }

    /**
     * Sends the room as an add through the inherited helper; success is reported through
     * onRoomRemoved with the same object.
     */
    public void createRoom(OrderRoomInfoVO orderRoomInfoVO) {
        subscribeCompletable(OrderRoomRepository.getInstance().addOrder(orderRoomInfoVO), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onRoomRemoved(orderRoomInfoVO);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCodeOnlyError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    /**
     * Re-fetches the room behind one list row, replaces that row's room object in place, and
     * passes the row and its position to showRoomItem.
     */
    public void loadRoomDetail(final VideoRoomListItemVO itemVO, int position) {
        subscribe(OrderRoomRepository.getInstance().getOrder(itemVO.getOrderRoomInfoVO().getRoomId()), new ResultCallback<OrderRoomInfoVO>() {
            @Override
            public void onSuccess(OrderRoomInfoVO orderRoomInfoVO) {
                itemVO.setOrderRoomInfoVO(orderRoomInfoVO);
                getView().showRoomItem(itemVO, position);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                    getView().hideLoading();
                    getView().showError(msg);
                });
            }
        });

    }

}
