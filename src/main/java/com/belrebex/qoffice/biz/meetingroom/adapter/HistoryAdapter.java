/*
 * Shows meeting-room history rows in a RecyclerView, where each item is either an ApproveElem or a
 * BookRoomVo. Both kinds are reduced to the same local fields before one row layout is filled.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder. bindHolder
 * picks the status badge from the item kind together with isMyMeeting, and gives each row its own
 * click target. getLastBid reads the bid of the last item.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.meetingroom.RoomOrderDetailActivity;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMailUtils;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * T is not bounded: an item of any other type binds with empty text and no badge, and a click
 * opens the approval page with an empty id.
 */
public class HistoryAdapter<T> extends RecyclerView.Adapter {

    /**
     * Stored by reference from the constructor, not copied; read by position in bindHolder and for
     * its last element in getLastBid.
     */
    private ArrayList<T> items;
    /**
     * Passed on when a click opens the meeting mail screen or the approval web page.
     */
    private long userId;
    /**
     * Together with the item kind decides whether a status badge may appear, and forces a gray
     * badge colour when true.
     */
    private boolean isMyMeeting;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public HistoryAdapter(Context context, ArrayList<T> items, long userId, boolean isMyMeeting) {
        this.context = context;
        this.items = items;
        this.userId = userId;
        this.isMyMeeting = isMyMeeting;
    }

    /**
     * Returns 0 for a null or empty list and for a last item of another type, so those cases look
     * the same as a real bid of 0.
     */
    public long getLastBid() {
        if (CollectionUtils.isEmpty(items)) {
            return 0L;
        }
        T data = items.get(items.size() - 1);
        if (data instanceof ApproveElem) {
            return ((ApproveElem) data).getBid();
        }
        if (data instanceof BookRoomVo) {
            return ((BookRoomVo) data).getBid();
        }
        return 0L;
    }

    /**
     * Inflates with the adapter's context and attachToRoot false, so the RecyclerView attaches the
     * row itself while layout params still come from parent.
     */
    public MViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_my_meeting, parent, false);
        return new MViewHolder(view);
    }

    public void bindHolder(MViewHolder holder, int position) {
        String timeRangeValue = "";
        String purpose = "";
        String roomName = "";
        // Starts at -1, the value the badge logic reads as no status, so an unknown item type
        // shows no badge.
        int value = -1;
        boolean isCanceled = false;
        String approveId = "";
        boolean isApprove = false;

        T item = items.get(position);
        if (item instanceof ApproveElem) {
            ApproveElem approveElem = (ApproveElem) item;
            purpose = approveElem.getPurpose();
            roomName = approveElem.getRoomName();
            timeRangeValue = RoomHelper.formatTimeRange(approveElem.getBeginTime(), approveElem.getEndTime());
            value = approveElem.getApproveStatus();
            approveId = approveElem.getApproveId();
            isApprove = true;
        } else if (item instanceof BookRoomVo) {
            BookRoomVo bookRoomVo = (BookRoomVo) item;
            purpose = bookRoomVo.getPurpose();
            roomName = bookRoomVo.getRoomName();
            timeRangeValue = RoomHelper.formatTimeRange(bookRoomVo.getBeginTime(), bookRoomVo.getEndTime());
            value = bookRoomVo.getApproveStatus();
            isCanceled = bookRoomVo.getIsCanceled();
            isApprove = false;
            approveId = bookRoomVo.getApproveId();
        }
        // Holds only whether the item is an ApproveElem; the listener and the badge test read this
        // copy.
        final boolean immutable = isApprove;
        holder.timeTv.setText(timeRangeValue);
        // A null or empty purpose hides the line; otherwise emoji are sized 2dp above the text
        // size, e.g. 42px text at density 3 gives 42 + 6 = 48px.
        if (TextUtils.isEmpty(purpose)) {
            holder.purposeTv.setVisibility(View.GONE);
        } else {
            holder.purposeTv.setVisibility(View.VISIBLE);
            holder.purposeTv.setText(EmojiTextUtils.parseEmoji(context, purpose,
                    (int) holder.purposeTv.getTextSize() + DensityUtils.dp2px(2)));
        }

        holder.textIcon.setText(com.belrebex.base.R.string.icon_font_weizhi);
        holder.textTv.setText(roomName);
        // A badge may appear only for ApproveElem rows in my-meeting mode or for other rows when
        // not in it; e.g. a BookRoomVo with isMyMeeting true always hides it.
        if ((isMyMeeting && immutable) || (!isMyMeeting && !immutable)) {
            // Cancellation wins over the approval status, and only a BookRoomVo can set it.
            if (isCanceled) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(R.string.status_cancel);
                int color = ContextCompat.getColor(context, R.color.c_gray4);
                holder.statusView.applyColors(color, color);
            } else if (value != -1) {
                holder.statusView.setVisibility(View.VISIBLE);
                // Going by how they are used, styles[0] is a colour resource and styles[1] a
                // string resource.
                int[] styles = RoomHelper.getStatusStyle(value);
                holder.statusView.setText(styles[1]);
                int color = ContextCompat.getColor(context, styles[0]);
                // In my-meeting mode the status text stays but its colour is replaced with gray.
                if (isMyMeeting) {
                    color = ContextCompat.getColor(context, R.color.c_gray4);
                }
                holder.statusView.applyColors(color, color);
            } else {
                holder.statusView.setVisibility(View.GONE);
            }
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        // Copied into finals so the listener keeps this bind's values; a recycled holder gets a
        // new listener on each bind, replacing the old one.
        final int status = value;
        final String finalApproveId = approveId;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Book room items open by approval status; everything else opens the approval web page
                if (item instanceof BookRoomVo) {
                    BookRoomVo bookRoom = (BookRoomVo) item;
                    // -2 opens the meeting mail, -1 opens the order detail when the invite id is
                    // -1 and the reminder detail otherwise, and 1 opens the reminder detail; any
                    // other status falls through to the web page.
                    if (status == -2) {
                        // Requires the adapter's context to be an Activity, or this cast throws.
                        MeetMailUtils.open((Activity) context, bookRoom.getMeetingInviteId(), userId);
                        return;
                    } else if (status == -1) {
                        if (bookRoom.getMeetingInviteId() == -1) {
                            RoomOrderDetailActivity.start(context,
                                    LoginDataManager.getInstance().getCurrentOrgId(), bookRoom.getBid(),
                                    bookRoom.getRoomName());
                        } else {
                            MeetRemindDetailActivity.startWithBookRoom(context, bookRoom.getMeetingInviteId(),
                                    bookRoom.getBid());
                        }
                        return;
                    } else if (status == 1) {
                        MeetRemindDetailActivity.startWithBookRoom(context, bookRoom.getMeetingInviteId(),
                                bookRoom.getBid());
                        return;
                    }
                }
                // Reached for ApproveElem rows and for BookRoomVo rows whose status is not -2, -1
                // or 1; the approve id is appended to the prefix as is.
                CommonWebViewActivity.startWithOrgId(context,
                        AppUrls.APPROVE_DETAIL_URL_PREFIX + finalApproveId, userId);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView sees zero rows instead of failing.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Fields stay package-visible so the binding class in the same package can assign and clear
     * them.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;

        @BindView(R.id.purpose_tv)
        TextView purposeTv;

        @BindView(R.id.status_view)
        CustomizedButton statusView;

        @BindView(R.id.text_icon)
        FontIcon textIcon;

        @BindView(R.id.text_tv)
        TextView textTv;

        MViewHolder(View itemView) {
            super(itemView);
            // ButterKnife finds the _ViewBinding class for this holder's class name and fills the
            // annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }
    }

}
