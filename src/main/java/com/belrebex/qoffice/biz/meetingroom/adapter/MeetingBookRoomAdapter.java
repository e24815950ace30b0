/*
 * Shows a list of BookRoomVo reservations in a RecyclerView, one row per booking, with a date
 * block, time range, room name, purpose and a status mark. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder. Taps on a row's item layout go to an optional
 * OnBookRoomClickListener. getItemCount also shows or hides an optional empty view, depending on
 * whether the list has rows.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.uban.R;

import java.util.List;

public class MeetingBookRoomAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BookRoomVo> bookRooms;
    private OnBookRoomClickListener listener;
    private View emptyView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates with the parent's context and attachToRoot false, leaving it to the RecyclerView to
     * attach the row.
     */
    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_meeting_room_reservation, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        final BookRoomVo bookRoom = bookRooms.get(position);
        // Month, day and weekday all come from the begin time, so a multi-day booking is filed
        // under its first day.
        holder.dateMonthTv.setText(DateFormatter.getMonthLabel(bookRoom.getBeginTime()));
        holder.dateDayTv.setText(DateFormatter.getDayOfMonth(bookRoom.getBeginTime()));
        holder.weekdayTv.setText(DateFormatter.getWeekdayName(bookRoom.getBeginTime()));

        String purpose = bookRoom.getPurpose();
        if (TextUtils.isEmpty(purpose)) {
            holder.purposeTv.setVisibility(View.GONE);
        } else {
            // The emoji size is the text size plus 2dp in pixels, cast to int before the addition.
            holder.purposeTv.setText(
                    EmojiTextUtils.parseEmoji(context, purpose, (int) holder.purposeTv.getTextSize() + DensityUtils.dp2px(2)));
            holder.purposeTv.setVisibility(View.VISIBLE);
        }

        String beginTime = DateUtils.formatTime(bookRoom.getBeginTime());
        String endTime = DateUtils.formatTime(bookRoom.getEndTime());
        // Same-day bookings show "begin-end" in one view and hide dateTv2, since a recycled row
        // may still show it; longer bookings show only the begin time plus a days_count line.
        if (DateUtils.isSameDay(bookRoom.getBeginTime(), bookRoom.getEndTime())) {
            holder.dateTv.setText(beginTime + "-" + endTime);
            holder.dateTv2.setVisibility(View.GONE);
        } else {
            holder.dateTv.setText(beginTime);
            holder.dateTv2.setVisibility(View.VISIBLE);
            // This string is built from the application context's resources, while the rest of the
            // bind uses the adapter's context.
            holder.dateTv2.setText(AppContext.getContext().getResources().getString(R.string.days_count,
                    DateUtils.getDaysBetween(bookRoom.getBeginTime(), bookRoom.getEndTime())));
        }

        holder.roomNameTv.setText(bookRoom.getRoomName());

        // Over or canceled bookings get a gray month header and others the brand colour; both
        // calls pass the same shape arguments and differ only in colour.
        if (bookRoom.getIsOver() || bookRoom.getIsCanceled()) {
            holder.dateMonthTv.setBackgroundDrawable(
                    DrawableUtils.createResDrawable(context, 4, 4, 0, 0, R.color.c_gray3, -1, -1));
        } else {
            holder.dateMonthTv.setBackgroundDrawable(
                    DrawableUtils.createResDrawable(context, 4, 4, 0, 0, R.color.c_brand, -1, -1));
        }

        // Hidden first so a recycled row does not keep an old mark; canceled wins over pushed when
        // both are true.
        holder.statusTv.setVisibility(View.GONE);
        if (bookRoom.getIsCanceled()) {
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.statusTv.setText(R.string.meeting_room_cancel_mark);
        } else if (bookRoom.getIsPushed()) {
            holder.statusTv.setVisibility(View.VISIBLE);
            holder.statusTv.setText(R.string.meeting_room_remind_is_push);
        }

        // The listener field is read at tap time, so a listener assigned after binding still gets
        // taps, and with none a tap does nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBookRoomClick(bookRoom);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // This call also toggles emptyView when one is set.
        if (CollectionUtils.isEmpty(bookRooms)) {
            // Visibility is set on every count query, so the empty view follows the list each time
            // the RecyclerView asks.
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return 0;
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        return bookRooms.size();
    }

    /**
     * Receives the BookRoomVo that was captured when the tapped row was bound.
     */
    public interface OnBookRoomClickListener {
        void onBookRoomClick(BookRoomVo bookRoom);
    }

    /**
     * Fields are package-visible so the binding class in the same package can assign and clear
     * them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.base.R.id.date_month_tv)
        TextView dateMonthTv;

        @BindView(com.belrebex.base.R.id.date_day_tv)
        TextView dateDayTv;

        @BindView(com.belrebex.base.R.id.weekday_tv)
        TextView weekdayTv;

        @BindView(R.id.room_name_tv)
        TextView roomNameTv;

        @BindView(R.id.date_tv)
        TextView dateTv;

        @BindView(R.id.date_tv2)
        TextView dateTv2;

        @BindView(R.id.status_tv)
        TextView statusTv;

        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;

        @BindView(R.id.suspend_icon)
        View suspendIcon;

        @BindView(R.id.suspend_layout)
        View suspendLayout;

        @BindView(R.id.people_tv)
        TextView peopleTv;

        @BindView(R.id.reason_tv)
        TextView reasonTv;

        @BindView(R.id.date_view)
        View dateView;

        @BindView(R.id.room_purpose_tv)
        TextView purposeTv;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills all fourteen annotated fields from itemView and fails at once if the layout
            // lacks any of them.
            ButterKnife.bind(this, itemView);
        }
    }

}
