/*
 * Feeds a RecyclerView of video room entries: the type of each VideoRoomListItemVO picks a row
 * layout in getItemViewType and onCreateViewHolder, and onBindViewHolder hands the item to that
 * holder's bind. Types 1 and 2 are section titles, 3 and 4 are "more" links, 5 is a room not yet
 * started and 6 is a started room; an empty list shows a single empty-state row of type 0. Each
 * bind stores its item as the view tag, and the listeners set once in each constructor read that
 * tag, so clicks act on whichever item the recycled holder currently shows.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneTimeUtils;
import com.belrebex.qoffice.biz.videoroom.VideoRoomDetailActivity;
import com.belrebex.qoffice.biz.videoroom.VideoRoomListMoreActivity;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomListPresenter;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoRoomListItemVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;

import java.util.List;

public class VideoRoomListAdapter extends RecyclerView.Adapter {

    private Context       context;
    /**
     * Kept as passed in, not copied, so every count, type and bind call reads this same list.
     */
    private List<VideoRoomListItemVO> items;

    /**
     * Receives the "enter" taps from not-started rows and the confirmed long-press action from
     * started rows.
     */
    private RoomListPresenter presenter;


    public VideoRoomListAdapter(Context context, List<VideoRoomListItemVO> items, RoomListPresenter presenter) {
        this.context = context;
        this.items = items;
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Sizing the empty view to the parent's measured width and height makes the single
                // placeholder row fill the list area.
                StandardEmptyView emptyView = new StandardEmptyView(context);
                int height = parent.getMeasuredHeight();
                int width = parent.getMeasuredWidth();
                emptyView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                // R in this file is the base module's R, so this drawable comes from there, while
                // the strings are named from com.belrebex.uban.R.
                emptyView.setImageRes(R.drawable.empty_video_meet);
                emptyView.setTitle(com.belrebex.uban.R.string.video_empty_call_title);
                emptyView.setSubTitle(com.belrebex.uban.R.string.video_empty_subtitle);
                emptyView.setMainButtonVisibility(View.GONE);
                return new EmptyViewHolder(emptyView);

            // Both title types share one layout, and TitleViewHolder.bind picks the text by type.
            case 1:
            case 2:
                return new TitleViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_title, parent, false));
            // Both "more" types share one layout; the click listener reads the type again to
            // choose the argument for the more screen.
            case 3:
            case 4:
                return new MoreViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_more, parent, false));

            case 5:
                return new OrderNotStartViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_not_start, parent, false));
            case 6:
                return new OrderStartedViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_started, parent, false));
        }
        return null;
    }

    /**
     * Dispatches by holder class. EmptyViewHolder has no branch, so the placeholder row at
     * position 0 never calls items.get while the list is empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof OrderNotStartViewHolder) {
            ((OrderNotStartViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof OrderStartedViewHolder) {
            ((OrderStartedViewHolder) holder).bind(items.get(position));
        }
    }

    /**
     * Reports one row when the list is empty so the empty view has a place to show;
     * getItemViewType returns 0 in the same case to keep the two in step.
     */
    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(items)) {
            return 1;
        }
        return items.size();
    }

    /**
     * The item's own type is returned unchanged, so its values must be among the cases that
     * onCreateViewHolder handles.
     */
    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(items)) {
            return 0;
        }
        return items.get(position).getType();
    }

    /**
     * Wraps the StandardEmptyView; it has no fields and nothing to bind.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.uban.R.id.title_tv)
        TextView titleTv;

        private TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Type 1 shows the order list title and type 2 the history title. Any other type returns
         * without setting text, so the row keeps whatever the recycled view last showed.
         */
        private void bind(final VideoRoomListItemVO itemVO) {
            itemView.setTag(itemVO);
            if (itemVO.getType() == 1) {
                titleTv.setText(com.belrebex.uban.R.string.order_phone_list_title_1);
            } else if (itemVO.getType() == 2) {
                titleTv.setText(com.belrebex.uban.R.string.video_room_history);
            } else {
                return;
            }

        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.uban.R.id.more_tv)
        TextView moreTv;

        private MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once for each holder and reads the item from the tag at click
            // time. Type 4 passes 1 to VideoRoomListMoreActivity.start, and every other type
            // passes 0.
            itemView.setOnClickListener(view -> {
                VideoRoomListItemVO itemVO = (VideoRoomListItemVO) view.getTag();
                if (itemVO == null) {
                    return;
                }
                VideoRoomListMoreActivity.start(context, itemVO.getType() == 4 ? 1 : 0);
            });
        }

        private void bind(final VideoRoomListItemVO itemVO) {
            itemView.setTag(itemVO);
            moreTv.setText(com.belrebex.uban.R.string.order_phone_list_more);
        }
    }

    class OrderNotStartViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.uban.R.id.during_phone_view)
        View      duringPhoneView;
        @BindView(com.belrebex.uban.R.id.title_tv)
        TextView  titleTv;
        @BindView(com.belrebex.uban.R.id.sub_title_tv)
        TextView  subTitleTv;
        @BindView(com.belrebex.uban.R.id.enter_phone_tv)
        TextView  enterPhoneTv;
        @BindView(com.belrebex.uban.R.id.left_time_tv)
        TextView  leftTimeTv;

        private OrderNotStartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tapping the row opens the room detail by room id; a row with no tag or no room info
            // ignores the tap.
            itemView.setOnClickListener(view -> {
                VideoRoomListItemVO itemVO = (VideoRoomListItemVO) view.getTag();
                if (itemVO == null || itemVO.getOrderRoomInfoVO() == null) {
                    return;
                }
                VideoRoomDetailActivity.open(context, itemVO.getOrderRoomInfoVO().getRoomId());
            });
            // The view passed here is enterPhoneTv itself, which is why bind also tags that button
            // with the item. getAdapterPosition is read at click time, so the presenter gets the
            // row's current position.
            enterPhoneTv.setOnClickListener(view -> {
                VideoRoomListItemVO itemVO = (VideoRoomListItemVO) view.getTag();
                if (itemVO == null || itemVO.getOrderRoomInfoVO() == null) {
                    return;
                }
                presenter.loadRoomDetail(itemVO, getAdapterPosition());
            });
        }

        private void bind(final VideoRoomListItemVO itemVO) {
            itemView.setTag(itemVO);
            enterPhoneTv.setTag(itemVO);

            // Missing room info hides the row entirely. The VISIBLE reset after this check matters
            // because a recycled holder may have been hidden by an earlier item.
            final OrderRoomInfoVO roomInfoVO = itemVO.getOrderRoomInfoVO();
            if (roomInfoVO == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            // Status 2 shows the in-progress marker and the enter button and hides the countdown.
            // Any other status shows the display name and order time, hides the enter button and
            // decides on the countdown below.
            if (roomInfoVO.getRoomStatus() == 2) {
                duringPhoneView.setVisibility(View.VISIBLE);
                titleTv.setTextColor(context.getResources().getColor(R.color.c_success));
                subTitleTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                subTitleTv.setText(context.getString(com.belrebex.uban.R.string.order_phone_during_some_time));
                enterPhoneTv.setVisibility(View.VISIBLE);
                leftTimeTv.setVisibility(View.GONE);
            } else {
                duringPhoneView.setVisibility(View.GONE);
                titleTv.setTextColor(context.getResources().getColor(R.color.c_success));
                subTitleTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                subTitleTv.setText(context.getString(
                        com.belrebex.uban.R.string.order_phone_name_and_time, roomInfoVO.getDisplayName(), DateFormatter.formatDateWithWeekTime(roomInfoVO.getOrderTime())));
                enterPhoneTv.setVisibility(View.GONE);
                // show the remaining minutes only when the meeting starts within the next hour
                if (roomInfoVO.getOrderTime() - LoginDataManager.getInstance().getServerTime() > 0 && roomInfoVO.getOrderTime() - LoginDataManager.getInstance().getServerTime() <= 1 * 60 * 60 * 1000L) {
                    // The gap is in milliseconds against server time. An order 30 minutes away
                    // gives 1,800,000, which falls inside (0, 3,600,000], so the countdown shows;
                    // an order 2 hours away, or one already past, hides it.
                    leftTimeTv.setVisibility(View.VISIBLE);
                    leftTimeTv.setText(context.getString(com.belrebex.uban.R.string.order_phone_min_time, OrderPhoneTimeUtils.getMinutesUntil(roomInfoVO.getOrderTime())));
                } else {
                    leftTimeTv.setVisibility(View.GONE);
                }
            }

            // The count in the title is one plus the size of the member list: 3 members give
            // "Title(4)", and an empty or missing list gives "Title(1)".
            int size = 1;
            final List<VideoUserVO> userVOS = itemVO.getOrderRoomInfoVO().getMemberList();
            if (CollectionUtils.isNotEmpty(userVOS)) {
                size = size + userVOS.size();
            }
            titleTv.setText(roomInfoVO.getTitle() + "(" + size + ")");
        }
    }

    class OrderStartedViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.uban.R.id.title_tv)
        TextView  titleTv;
        @BindView(com.belrebex.uban.R.id.sub_title_tv)
        TextView  subTitleTv;
        /**
         * R here is the base module's R, so time_tv is bound by that module's id.
         */
        @BindView(R.id.time_tv)
        TextView  timeTv;

        private OrderStartedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(view -> {
                VideoRoomListItemVO itemVO = (VideoRoomListItemVO) view.getTag();
                if (itemVO == null || itemVO.getOrderRoomInfoVO() == null) {
                    return;
                }
                VideoRoomDetailActivity.open(context, itemVO.getOrderRoomInfoVO().getRoomId());
            });
            // Returning true consumes the long press, so the tap listener does not also fire.
            itemView.setOnLongClickListener(view -> {
                final VideoRoomListItemVO pressedItem = (VideoRoomListItemVO) view.getTag();
                // Once the user confirms the del_card dialog, the pressed room's info goes to
                // presenter.refreshRoom.
                DialogUtils.showTextDialogWithCallback(context, context.getString(R.string.del_card), () -> {
                    // The tag is read at the press, so the confirmed action uses the item that
                    // was pressed, even if the holder is rebound meanwhile.
                    VideoRoomListItemVO itemVO1 = pressedItem;
                    if (itemVO1 == null || itemVO1.getOrderRoomInfoVO() == null) {
                        return;
                    }
                    presenter.refreshRoom(itemVO1.getOrderRoomInfoVO());
                });
                return true;
            });
        }

        /**
         * Uses the same rules as OrderNotStartViewHolder.bind for hiding a row with missing room
         * info and for the member count. The subtitle shows the member name, and
         * DateFormatter.formatSmartTime formats the order time.
         */
        private void bind(final VideoRoomListItemVO itemVO) {
            itemView.setTag(itemVO);
            final OrderRoomInfoVO roomInfoVO = itemVO.getOrderRoomInfoVO();
            if (roomInfoVO == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            int size = 1;
            final List<VideoUserVO> userVOS = itemVO.getOrderRoomInfoVO().getMemberList();
            if (CollectionUtils.isNotEmpty(userVOS)) {
                size = size + userVOS.size();
            }
            titleTv.setText(roomInfoVO.getTitle() + "(" + size + ")");
            subTitleTv.setText(roomInfoVO.getMemberName());
            timeTv.setText(DateFormatter.formatSmartTime(roomInfoVO.getOrderTime()));
        }
    }
}
