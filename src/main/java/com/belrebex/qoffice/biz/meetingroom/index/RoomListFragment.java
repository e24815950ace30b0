/*
 * Shows one tab's list of meeting rooms, fetching pages from RoomApi and keeping the list in step
 * with room change events. newInstance stores the tab type. onCreate reads that type along with
 * the org id and the RoomApi, and onCreateView builds the adapter and resolves the tab's date.
 * loadData, reload, onLoadMore and room events all lead to loadRooms, whose results replace or
 * extend the shared rooms list before the adapter is refreshed and the EmptyStateListener is told
 * whether the list is empty. selectedTime is shared by paging, the date setters and booking, so
 * they all use the same day.
 */
package com.belrebex.qoffice.biz.meetingroom.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.OrderRoomActivity;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.meetingroom.adapter.MeetingRoomListAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApi;
import com.belrebex.qoffice.widget.LazyLoadFragment;
import com.belrebex.uban.R;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 完整会议室列表,只显示tab条件筛选过的列表
 *
 */
public class RoomListFragment extends LazyLoadFragment
        implements AutoLoadRecyclerView.LoadMoreListener,
        MeetingRoomListAdapter.OnRoomActionListener {
    @BindView(R.id.room_list)
    AutoLoadRecyclerView roomList;

    /**
     * Tab type from the "type" argument: 1, 2 and 3 pick today, tomorrow and the day after in
     * resolveSelectedDate, and 4 makes add events be ignored.
     */
    private int roomType;
    /**
     * Holds the current organization id from LoginDataManager, which is sent as the first argument
     * of every listRooms call.
     */
    private long userId;
    private MeetingRoomListAdapter adapter;
    private EmptyStateListener emptyStateListener;
    private List<RoomVo> rooms = new ArrayList<>();

    /**
     * -1 means no date has been resolved yet; loadData stops on this value instead of requesting a
     * page.
     */
    private long selectedTime = -1;

    Unbinder binder;
    private RoomApi roomService;

    /**
     * Holds the listRooms subscriptions so onDestroyView can dispose pending requests before the
     * views are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RoomListFragment newInstance(int roomType) {
        Bundle bundle = new Bundle();
        RoomListFragment fragment = new RoomListFragment();
        bundle.putInt("type", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments must be non-null, which newInstance ensures; a missing "type" key falls
        // back to 0, which no date case in resolveSelectedDate matches.
        roomType = getArguments().getInt("type", 0);
        userId = LoginDataManager.getInstance().getCurrentOrgId();
        roomService = ManagerRegistry.getInstance().getMeetingRoomManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadData() {
        // For a type without a date case the stored value comes back unchanged, so a fragment
        // whose date was never set stops here at -1.
        selectedTime = resolveSelectedDate();
        if (selectedTime == -1) {
            return;
        }
        loadRooms(0, selectedTime);
    }

    /**
     * true continues after the adapter's last room id and false reloads from the first page; both
     * reuse the current selectedTime.
     */
    public void reload(boolean physical) {
        loadRooms(physical ? adapter.getLastRoomId() : 0, selectedTime);
    }

    /**
     * Adds whole days of 86,400,000 ms to now: type 2 gives now + 86,400,000 and type 3 gives now
     * + 172,800,000, which still fits in an int. Any other type leaves selectedTime as it is and
     * returns it, for example -1 before any date was set.
     */
    private long resolveSelectedDate(){
        Calendar calendar = Calendar.getInstance();
        switch (roomType) {
            case 1:
                calendar.setTimeInMillis(System.currentTimeMillis());
                selectedTime = calendar.getTimeInMillis();
                break;
            case 2:
                calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 3600 * 1000);
                selectedTime = calendar.getTimeInMillis();
                break;
            case 3:
                calendar.setTimeInMillis(System.currentTimeMillis() + 24 * 3600 * 1000 * 2);
                selectedTime = calendar.getTimeInMillis();
                break;
        }
        return selectedTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_room_list, null);
        binder = ButterKnife.bind(this, rootView);

        // The adapter is built on the rooms field, and the code below changes that list in place
        // and then calls notifyDataSetChanged.
        adapter = new MeetingRoomListAdapter(getActivity(), rooms, this, 1);
        // Resolved here so the adapter has the tab's date before loadData runs.
        selectedTime = resolveSelectedDate();
        adapter.setCurrentTime(selectedTime);
        roomList.setLoadMoreListener(this);
        roomList.setAdapter(adapter);
        roomList.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootView;
    }

    /**
     * Calls into adapter, so this only works after onCreateView has created it.
     */
    public void setSelectedDate(long time) {
        this.selectedTime = time;
        adapter.setCurrentTime(time);
    }

    public long getSelectedDate() {
        return selectedTime;
    }

    @Override
    public void onDestroyView() {
        // Disposing pending requests first keeps onNext and onError from reaching roomList after
        // unbind clears it.
        disposables.clear();
        super.onDestroyView();
        binder.unbind();
    }

    public int getRoomType() {
        return roomType;
    }

    @Override
    public void onLoadMore() {
        // Pages hold 20 rooms, and paging goes on only past 15 items: a list of 20 fetches the
        // rooms after the last id, while a list of 10 fetches nothing.
        if (adapter.getItemCount() > 15)
            loadRooms(adapter.getLastRoomId(), selectedTime);
    }

    /**
     * 有会议室的变更消息，包括新增，删除和编辑
     */
    public void onEventMainThread(EventRoom eventRoom) {

        // Type 1 replaces a room by id, 2 removes by id, 3 inserts at the top and 4 reloads the
        // first page; every case except the early return below then re-sorts and refreshes.
        switch (eventRoom.type) {
            //通过roomId替换列表对应的会议室信息
            case 1:
                for (int i = 0; i < rooms.size(); i++) {
                    RoomVo roomVo = rooms.get(i);
                    if (roomVo.getRoomId() == eventRoom.roomVo.getRoomId()) {
                        rooms.remove(i);
                        rooms.add(i, eventRoom.roomVo);
                        break;
                    }
                }
                break;
            case 2:
                for (RoomVo roomVo : rooms) {
                    if (roomVo.getRoomId() == eventRoom.roomId) {
                        // The break right after remove is needed, since continuing the for-each
                        // over the modified ArrayList would throw ConcurrentModificationException.
                        rooms.remove(roomVo);
                        break;
                    }
                }
                notifyEmptyState();
                break;

            case 3:
                // Tab type 4 ignores new rooms and returns before the sort and refresh below.
                if (roomType == 4) {
                    return;
                } else {
                    rooms.add(0, eventRoom.roomVo);
                    notifyEmptyState();
                }
                break;
            case 4:
                // The reload is asynchronous, so the sort and refresh below act on the old list
                // and the new page arrives later through onNext.
                loadRooms(0, selectedTime);
                break;
        }

        RoomHelper.sortRooms(rooms);

        adapter.notifyDataSetChanged();
    }

    //lastRoomId为0时重新加载第一页，否则追加下一页
    public void loadRooms(long lastRoomId, long currentTime) {
        // Sets selectedTime and the adapter date before the request, so later paging and
        // onRoomClick use this day.
        setSelectedDate(currentTime);
        // Requests up to 20 rooms after lastRoomId for the given time.
        roomService.listRooms(userId, lastRoomId, 20, currentTime)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Observer<List<RoomVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<RoomVo> roomVos) {
                        // An appended page is added as returned, without sorting, and ends the
                        // loading state; a first page is sorted and replaces the whole list.
                        if (lastRoomId != 0) {
                            rooms.addAll(roomVos);
                            adapter.notifyDataSetChanged();
                            roomList.setLoading(false);
                        } else {
                            RoomHelper.sortRooms(roomVos);
                            rooms.clear();
                            rooms.addAll(roomVos);
                            adapter.notifyDataSetChanged();
                        }
                        notifyEmptyState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps its content, the loading state is cleared and a
                        // toast is shown.
                        roomList.setLoading(false);
                        ErrorMapper.handleMeetingRoomError(e, (errorCode, errorMsg) -> toast(errorMsg));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void notifyEmptyState() {
        if (emptyStateListener != null) {
            emptyStateListener.onEmptyChanged(CollectionUtils.isEmpty(rooms));
        }
    }


    @Override
    public void onAddRoomClick() {

    }

    @Override
    public void onSuspendRoom(RoomVo roomVo) {

    }

    @Override
    public void onSuspendIconClick(RoomVo roomVo) {
        RoomHelper.showDisableDialog(getActivity(), roomVo);
    }

    @Override
    public void onOpenRoom(RoomVo room) {
        roomService.approveBooking(room.getOrgId(), room.getRoomId())
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        toast(R.string.meeting_room_open_success);
                        // Clears the disabled flag on the first room with a matching id, then
                        // re-sorts the whole list before refreshing.
                        if (CollectionUtils.isNotEmpty(rooms)) {
                            for (RoomVo meetRoom : rooms) {
                                if (meetRoom.getRoomId() == room.getRoomId()) {
                                    meetRoom.setIsDisabled(false);
                                    break;
                                }
                            }
                            RoomHelper.sortRooms(rooms);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetingRoomError(e, (errorCode, errorMsg) -> toast(errorMsg));
                    }
                });
    }

    @Override
    public void onEditRoom(RoomVo roomVo) {

    }

    @Override
    public void onDeleteRoom(RoomVo roomVo) {

    }

    /**
     * 预订会议室，跳转到对应的会议时间段
     */
    @Override
    public void onRoomClick(RoomVo roomVo) {
        // Opens the booking screen for this room on the tab's selectedTime, with request code
        // 11111.
        OrderRoomActivity.start(getActivity(), roomVo, selectedTime, 11111);
    }


    public void setEmptyStateListener(EmptyStateListener emptyStateListener) {
        this.emptyStateListener = emptyStateListener;
    }


    public interface EmptyStateListener {
        void onEmptyChanged(boolean isEmpty);
    }
}
