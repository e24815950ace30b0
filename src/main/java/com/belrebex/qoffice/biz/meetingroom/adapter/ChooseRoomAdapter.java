/*
 * Supplies a list widget with a mixed list of section titles and room rows for choosing a meeting
 * room. Each RoomChoiceVo's type picks both the layout and the holder. getView inflates
 * item_room_title or item_choose_room when the recycled view is missing or carries the other
 * holder kind, then binds the entry. The holders are inner classes that read the adapter's shared
 * state directly: the choices list for divider decisions and selectedChoice for the check icon.
 * setSelectedChoice and setTimeAndSelection change that state and redraw every row.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ColorUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.uban.R;

import java.util.List;

public class ChooseRoomAdapter extends BaseAdapter {

    /**
     * Shared sentinel that ChooseRoomFoot compares with equals to decide whether its own footer
     * option is the chosen one.
     */
    public static final RoomChoiceVo UNSELECTED = new RoomChoiceVo(0);

    private Activity activity;
    private List<RoomChoiceVo> choices;
    private long beginTime;
    private long endTime;
    private RoomChoiceVo selectedChoice;
    private long currentUserId;

    /**
     * The caller's list is kept by reference, not copied. Later changes to it appear once
     * notifyDataSetChanged runs.
     */
    public ChooseRoomAdapter(Activity activity, List<RoomChoiceVo> choices, long currentUserId) {
        this.activity = activity;
        this.choices = choices;
        this.currentUserId = currentUserId;
    }

    /**
     * Redraws every visible row, because each room row decides its check icon by comparing its own
     * entry with this value.
     */
    public void setSelectedChoice(RoomChoiceVo selectedChoice) {
        this.selectedChoice = selectedChoice;
        notifyDataSetChanged();
    }

    public void setTimeAndSelection(long beginTime, long endTime, RoomChoiceVo selectedChoice) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.selectedChoice = selectedChoice;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports 0 rows when CollectionUtils.isEmpty says the list is empty, so getView is never
        // asked for a position.
        return CollectionUtils.isEmpty(choices) ? 0 : choices.size();
    }

    @Override
    public Object getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The list widget requires every getItemViewType result to fall in 0..5. The RoomChoiceVo
        // type constants must stay inside that range.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return choices.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if its tag holds the holder kind this type needs.
        // Otherwise a fresh view and holder are built, and the tag carries the holder for later
        // reuse.
        int itemViewType = getItemViewType(position);

        if (convertView == null || !isViewReusable(convertView, itemViewType)) {
            // Only the four title and room types are inflated and bound. Both free and clash
            // variants share one layout per kind.
            switch (itemViewType) {
                case RoomChoiceVo.ITEM_TITLE_FREE:
                case RoomChoiceVo.ITEM_TITLE_CLASH:
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_room_title, parent, false);
                    convertView.setTag(new TitleViewHolder(convertView));
                    break;
                case RoomChoiceVo.ITEM_ROOM_FREE:
                case RoomChoiceVo.ITEM_ROOM_CLASH:
                    convertView = LayoutInflater.from(activity).inflate(R.layout.item_choose_room, parent, false);
                    convertView.setTag(new RoomChoiceViewHolder(convertView));
                    break;
            }
        }

        Object object = getItem(position);
        switch (itemViewType) {
            case RoomChoiceVo.ITEM_TITLE_FREE:
            case RoomChoiceVo.ITEM_TITLE_CLASH:
                TitleViewHolder titleViewHolder = (TitleViewHolder) convertView.getTag();
                titleViewHolder.bindTitle((RoomChoiceVo) object);
                break;
            case RoomChoiceVo.ITEM_ROOM_FREE:
            case RoomChoiceVo.ITEM_ROOM_CLASH:
                RoomChoiceViewHolder choiceViewHolder = (RoomChoiceViewHolder) convertView.getTag();
                choiceViewHolder.bindChoice(position, (RoomChoiceVo) object);
                break;
        }

        return convertView;
    }

    /**
     * Title types need a TitleViewHolder tag. Every other type is treated as a room row and needs
     * a RoomChoiceViewHolder.
     */
    private boolean isViewReusable(View convertView, int itemViewType) {
        switch (itemViewType) {
            case RoomChoiceVo.ITEM_TITLE_FREE:
            case RoomChoiceVo.ITEM_TITLE_CLASH:
                return convertView.getTag() instanceof TitleViewHolder;
            default:
                return convertView.getTag() instanceof RoomChoiceViewHolder;
        }
    }

    /**
     * Holds the views of one room row. Being non-static, it reads selectedChoice, choices,
     * activity and getCount from the enclosing adapter.
     */
    class RoomChoiceViewHolder {

        @BindView(R.id.seat_tv)
        TextView seatTv;
        @BindView(R.id.seat_layout)
        LinearLayout seatLayout;
        @BindView(R.id.device_tv)
        TextView deviceTv;
        @BindView(R.id.device_layout)
        LinearLayout deviceLayout;
        @BindView(R.id.memo_tv)
        TextView memoTv;
        @BindView(R.id.memo_layout)
        LinearLayout memoLayout;
        @BindView(R.id.member_arrow_fi)
        FontIcon memberArrowFi;
        @BindView(R.id.order_time_tv)
        TextView orderTimeTv;
        @BindView(R.id.order_time_layout)
        LinearLayout orderTimeLayout;
        @BindView(R.id.check_fi)
        FontIcon checkFi;
        @BindView(R.id.location_tv)
        TextView locationTv;
        @BindView(R.id.location_layout)
        LinearLayout locationLayout;
        @BindView(R.id.room_name_tv)
        TextView roomNameTv;
        @BindView(R.id.divider_view)
        View dividerView;
        @BindView(R.id.approve_tv)
        View approveTv;

        private RoomChoiceViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        /**
         * Three check states: a clash row always shows the icon_font_weixuanzhong glyph in c_gray3
         * at half alpha, even if it equals selectedChoice. A matching free row shows
         * icon_font_xuanzhong in c_brand. Any other row shows icon_font_weixuanzhong in c_gray3.
         */
        private void bindChoice(int position, RoomChoiceVo choiceVo) {
            if (choiceVo.getType() == RoomChoiceVo.ITEM_ROOM_CLASH) {
                checkFi.setText(com.belrebex.base.R.string.icon_font_weixuanzhong);
                checkFi.setTextColor(ColorUtils.getAlphaColor(0.5f, R.color.c_gray3));
            } else if (choiceVo.equals(selectedChoice)) {
                checkFi.setText(com.belrebex.base.R.string.icon_font_xuanzhong);
                checkFi.setTextColor(activity.getResources().getColor(R.color.c_brand));
            } else {
                checkFi.setText(com.belrebex.base.R.string.icon_font_weixuanzhong);
                checkFi.setTextColor(activity.getResources().getColor(R.color.c_gray3));
            }

            RoomVo roomVo;
            // Both branches hide the order time row and read getRoomVo(). Only the member arrow
            // differs: it is hidden for free rooms and shown otherwise.
            if (choiceVo.getType() == RoomChoiceVo.ITEM_ROOM_FREE) {
                orderTimeLayout.setVisibility(View.GONE);
                roomVo = choiceVo.getRoomVo();
                memberArrowFi.setVisibility(View.GONE);
            } else {
                orderTimeLayout.setVisibility(View.GONE);
                roomVo = choiceVo.getRoomVo();
                memberArrowFi.setVisibility(View.VISIBLE);
            }

            bindRoom(roomVo);
            updateDivider(position);

            // Visibility is set in both branches because recycled rows may still carry the
            // previous room's state.
            if (roomVo.isIfNeedApprove()) {
                approveTv.setVisibility(View.VISIBLE);
            } else {
                approveTv.setVisibility(View.GONE);
            }
        }

        /**
         * Example with entries [TITLE_FREE, room, room, TITLE_CLASH, room]: position 1 shows the
         * divider (the next entry is a room), position 2 hides it (the next entry is a title), and
         * position 4 hides it because 4 >= 5 - 1.
         */
        private void updateDivider(int position) {
            // No divider after the last item or before a section title
            if (position >= getCount() - 1) {
                dividerView.setVisibility(View.GONE);
                return;
            }

            RoomChoiceVo nextChoiceVo = choices.get(position + 1);
            if (nextChoiceVo.getType() == RoomChoiceVo.ITEM_TITLE_FREE
                    || nextChoiceVo.getType() == RoomChoiceVo.ITEM_TITLE_CLASH) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Each optional detail row shows only when its value is present: non-empty text for
         * location, equipment and remark, and a seat count above zero. For example, a count of 0
         * hides the seat row, and 12 shows "12". Every branch sets visibility both ways so
         * recycled rows do not keep stale rows.
         */
        private void bindRoom(RoomVo room) {
            roomNameTv.setText(room.getName());

            if (!TextUtils.isEmpty(room.getLocation())) {
                locationLayout.setVisibility(View.VISIBLE);
                locationTv.setText(room.getLocation());
            } else {
                locationLayout.setVisibility(View.GONE);
            }

            if (room.getHoldCounts() > 0) {
                seatLayout.setVisibility(View.VISIBLE);
                seatTv.setText(room.getHoldCounts() + "");
            } else {
                seatLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(room.getEquipments())) {
                deviceLayout.setVisibility(View.VISIBLE);
                deviceTv.setText(room.getEquipments());
            } else {
                deviceLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(room.getRemark())) {
                memoLayout.setVisibility(View.VISIBLE);
                memoTv.setText(room.getRemark());
            } else {
                memoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the single text view of a section title row.
     */
    class TitleViewHolder {

        @BindView(R.id.title_tv)
        TextView titleTv;

        private TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Only the two title types set text. Any other type would leave whatever text the recycled
         * view already showed.
         */
        private void bindTitle(RoomChoiceVo choiceVo) {
            switch (choiceVo.getType()) {
                case RoomChoiceVo.ITEM_TITLE_FREE:
                    titleTv.setText(R.string.meeting_room_free);
                    break;
                case RoomChoiceVo.ITEM_TITLE_CLASH:
                    titleTv.setText(R.string.meeting_room_clash);
                    break;
            }
        }
    }

}
