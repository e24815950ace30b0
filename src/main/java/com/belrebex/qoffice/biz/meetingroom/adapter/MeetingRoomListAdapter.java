/*
 * Drives a RecyclerView of meeting rooms in two modes. Mode 1 shows bookable rooms with a booking
 * timetable. Mode 2 shows rooms for editing, with a leading add-room row and edit, suspend and
 * delete buttons on each room. In mode 2 adapter position 0 is the add row, so room rows read
 * rooms at position - 1 and getItemCount adds one; getItemViewType, getItemCount and
 * onBindViewHolder must keep this offset in step. Each bind sets every visibility, color, alpha
 * and listener for its row, because holders are recycled between active and suspended rooms. Taps
 * are reported to an OnRoomActionListener.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.view.RoomListTimeTableView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RoomVo> rooms;
    private OnRoomActionListener listener;

    /**
     * Handed to the timetable when an active room binds in mode 1. It stays 0 until setCurrentTime
     * is called.
     */
    private long currentTime = 0;

    private int mode = 1;//1-普通用户，可预订，  2-管理员，可编辑
    private Context context;

    public MeetingRoomListAdapter(Context context, List<RoomVo> rooms, OnRoomActionListener listener, int mode) {
        this.listener = listener;
        this.mode = mode;
        this.rooms = rooms;
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged, so a new time shows only in rows bound afterwards.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setRooms(List<RoomVo> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    /**
     * List.remove takes out only the first element equal to vo, then every row is rebound. It does
     * nothing when the list is null or empty.
     */
    public void removeRoom(RoomVo vo) {
        if (CollectionUtils.isEmpty(rooms)) {
            return;
        }
        rooms.remove(vo);
        notifyDataSetChanged();
    }

    /**
     * Never returns null. For a null or empty list it hands back a new ArrayList that is not the
     * adapter's own, so adding to that result changes nothing here.
     */
    public List<RoomVo> getRooms() {
        if (CollectionUtils.isEmpty(rooms)) {
            return new ArrayList<>();
        }
        return rooms;
    }

    /**
     * Returns the id of the room at the end of the list, or 0 when there are no rooms.
     */
    public long getLastRoomId() {
        if (CollectionUtils.isEmpty(rooms)) {
            return 0;
        }
        return rooms.get(rooms.size() - 1).getRoomId();
    }

    /**
     * Type 1 is the add row and occurs only at position 0 in mode 2; every other row is type 2.
     * For example, mode 2 with rooms [A, B] gives types 1, 2, 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (mode == 2 && position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType values match getItemViewType: 1 inflates the add row and any other value
        // inflates a room row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_add_room, parent, false);
            return new AddRoomViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_meeting_room, parent, false);
            return new RoomItemViewHlder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // The add row has no data to show; it only forwards taps to onAddRoomClick.
        if (holder1 instanceof AddRoomViewHolder) {
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAddRoomClick();
                    }
                }
            });
        } else {
            RoomItemViewHlder holder = (RoomItemViewHlder) holder1;
            RoomVo vo;

            // Shifts the position past the add row. For example, in mode 2 position 1 shows
            // rooms.get(0) and position 3 shows rooms.get(2).
            if (mode == 2) {
                vo = rooms.get(position - 1);
                holder.btnLayout.setVisibility(View.VISIBLE);
            } else {
                vo = rooms.get(position);
                holder.btnLayout.setVisibility(View.GONE);
            }

            holder.roomNameTv.setText(vo.getName());

            // Device tags are built from the room's capacity and equipment, and the tag view is
            // hidden when the list is empty. Both alpha branches are set so a recycled row does
            // not keep another room's 30% dimming.
            List<Device> list = RoomHelper.buildDeviceList(context, vo.getHoldCounts(), vo.getEquipments());
            if (CollectionUtils.isNotEmpty(list)) {
                holder.deviceList.setVisibility(View.VISIBLE);
                holder.deviceList.setEnabled(false);
                if(vo.getIsDisabled()){
                    holder.deviceList.setAlpha(0.3f);
                }else {
                    holder.deviceList.setAlpha(1f);
                }
                holder.deviceList.setData(list);
            } else {
                holder.deviceList.setVisibility(View.GONE);
            }

            // Location and remark are shown only when non-empty, each formatted through its own
            // string resource.
            if (!TextUtils.isEmpty(vo.getLocation())) {
                holder.locationTv.setVisibility(View.VISIBLE);
                holder.locationTv.setText(context.getString(R.string.room_list_location, vo.getLocation()));
            } else {
                holder.locationTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(vo.getRemark())) {
                holder.remarkTv.setVisibility(View.VISIBLE);
                holder.remarkTv.setText(context.getString(R.string.room_list_remark, vo.getRemark()));
            } else {
                holder.remarkTv.setVisibility(View.GONE);
            }

            // A final copy lets the anonymous listeners below capture this row's room.
            final RoomVo room = vo;
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on a suspended room are ignored here. For those rooms, the only
                    // room-level tap that reaches the listener comes from the suspend icon.
                    if (listener != null && !room.getIsDisabled()) {
                        listener.onRoomClick(room);
                    }
                }
            });

            // The status label is visible only for rooms that need approval.
            if (vo.isIfNeedApprove()) {
                holder.statusTv.setVisibility(View.VISIBLE);
            } else {
                holder.statusTv.setVisibility(View.GONE);
            }

            // A suspended room loses its row background and shows the suspend icon. Its suspend
            // button becomes an open button in c_success color that calls onOpenRoom.
            if (vo.getIsDisabled()) {
                holder.viewItem.setBackground(null);
                holder.suspendIcon.setVisibility(View.VISIBLE);
                holder.suspendIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onSuspendIconClick(room);
                        }
                    }
                });

                // In mode 1 a suspended room keeps its timetable visible at 30% opacity without
                // loading bookings; in mode 2 the timetable is hidden.
                if (mode == 1) {
                    holder.timeTable.setVisibility(View.VISIBLE);
                    holder.timeTable.setEnabledMode(true);
                    holder.timeTable.setAlpha(0.3f);
                } else {
                    holder.timeTable.setVisibility(View.GONE);
                }

                holder.btnSuspend.setText(R.string.meeting_room_open);
                holder.btnSuspend.setTextColor(ContextCompat.getColor(context, com.belrebex.base.R.color.c_success));
                holder.btnSuspend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onOpenRoom(room);
                        }
                    }
                });

            } else {
                // An active room gets the suspend label and the onSuspendRoom action. Its
                // background comes back from the drawable saved when the holder was created,
                // because the suspended branch may have set it to null on this recycled holder.
                holder.btnSuspend.setText(R.string.meeting_room_suspend);
                holder.btnSuspend.setTextColor(ContextCompat.getColor(context, R.color.c_dark));
                holder.btnSuspend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onSuspendRoom(room);
                        }
                    }
                });

                holder.viewItem.setBackground(holder.viewItemBackground);
                holder.suspendIcon.setVisibility(View.GONE);

                if (mode == 2) {
                    holder.timeTable.setVisibility(View.GONE);
                } else {
                    holder.timeTable.setVisibility(View.VISIBLE);
                    holder.timeTable.setAlpha(1f);
                    // Only active rooms in mode 1 load their booking times, drawn against
                    // currentTime.
                    holder.timeTable.showBookings(vo.getBookingTimes(), currentTime, new RoomListTimeTableView.OnTimeSelectListener() {
                    });

                }
            }
            // This runs after both branches so that the text colors match the room's state on
            // every bind.
            updateDisabledStyle(holder, vo.getIsDisabled());
            // The delete and edit listeners are set on every room row, even in mode 1 where
            // btnLayout is hidden.
            holder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDeleteRoom(room);
                    }
                }
            });
            holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onEditRoom(room);
                    }
                }
            });
        }
    }

    /**
     * For a suspended room, name, location and remark turn c_gray3 and the approval label drops to
     * 30% opacity. Otherwise the name is c_black, the other two texts are c_gray4 and the label is
     * fully opaque.
     */
    private void updateDisabledStyle(RoomItemViewHlder holder, boolean isDisabled) {
        if (isDisabled) {
            holder.roomNameTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray3));
            holder.locationTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray3));
            holder.remarkTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray3));
            holder.statusTv.setAlpha(0.3f);
        } else {
            holder.roomNameTv.setTextColor(ContextCompat.getColor(context, R.color.c_black));
            holder.locationTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray4));
            holder.remarkTv.setTextColor(ContextCompat.getColor(context, R.color.c_gray4));
            holder.statusTv.setAlpha(1f);
        }
    }

    @Override
    public int getItemCount() {
        // Mode 2 counts the add row: no rooms gives 1 item, and 3 rooms give 4. Mode 1 gives
        // rooms.size(), or 0 for a null or empty list.
        if (mode == 2) {
            if (CollectionUtils.isEmpty(rooms)) {
                return 1;
            }
            return rooms.size() + 1;
        } else {
            if (CollectionUtils.isEmpty(rooms)) {
                return 0;
            }
            return rooms.size();
        }
    }

    class RoomItemViewHlder extends RecyclerView.ViewHolder {
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.remark_tv)
        TextView remarkTv;
        @BindView(R.id.view_item)
        RelativeLayout viewItem;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.time_layout)
        RoomListTimeTableView timeTable;
        @BindView(R.id.suspend_icon)
        View suspendIcon;
        @BindView(R.id.device_list)
        FlowLayoutTagView deviceList;
        @BindView(R.id.location_tv)
        TextView locationTv;

        @BindView(com.belrebex.base.R.id.btn_layout)
        View btnLayout;
        @BindView(R.id.btn_edit)
        TextView btnEdit;
        @BindView(R.id.btn_suspend)
        TextView btnSuspend;
        @BindView(R.id.btn_del)
        TextView btnDel;

        @BindView(R.id.status_tv)
        TextView statusTv;

        /**
         * The background viewItem had when inflated, saved so active rows can restore it after a
         * suspended room cleared it.
         */
        Drawable viewItemBackground;

        RoomItemViewHlder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            viewItemBackground = viewItem.getBackground();
        }

    }

    /**
     * The add row binds no child views; only taps on its itemView are used.
     */
    static class AddRoomViewHolder extends RecyclerView.ViewHolder {

        AddRoomViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Every callback except onAddRoomClick receives the room of the row that was tapped.
     */
    public interface OnRoomActionListener {
        void onDeleteRoom(RoomVo vo);

        void onEditRoom(RoomVo vo);

        void onSuspendRoom(RoomVo vo);

        void onRoomClick(RoomVo vo);

        void onAddRoomClick();

        void onOpenRoom(RoomVo vo);

        void onSuspendIconClick(RoomVo vo);
    }
}
