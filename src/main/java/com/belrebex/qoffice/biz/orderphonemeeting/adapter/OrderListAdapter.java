/*
 * Turns a flat list of OrderListItemVo rows into an order list where each item's getType picks the
 * row: 1 to 3 are section titles, 4 to 6 are more links, 7 is a not-started order, 8 and 9 are
 * started orders, and 0 is a full-size placeholder used only for an empty list. onCreateViewHolder
 * maps the type to a holder class, and onBindViewHolder dispatches on that class. Each bind stores
 * the item as a view tag, so listeners set once per holder read the item bound last. Taps open
 * detail or more-list screens or pass the order to the action listener.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.adapter;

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
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneActionListener;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneDetailActivity;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneMoreListActivity;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneTimeUtils;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderListItemVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; a null or empty list switches the adapter to its single
     * placeholder row.
     */
    private List<OrderListItemVo> items;
    private Context context;
    /**
     * Receives joinMeeting from the enter button and loadOrder from the long-press dialog; it is
     * called without a null check.
     */
    private OrderPhoneActionListener actionListener;

    public OrderListAdapter(Context context, List<OrderListItemVo> items, OrderPhoneActionListener actionListener) {
        this.context = context;
        this.items = items;
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Several types share one layout, and the bind step tells them apart by the item's own
        // type.
        switch (viewType){
            case 0:
                // Built in code rather than inflated, and sized to the parent's current measured
                // width and height so the placeholder fills the list area.
                StandardEmptyView standardEmptyView = new StandardEmptyView(context);
                int h = parent.getMeasuredHeight();
                int w = parent.getMeasuredWidth();
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(w, h);
                standardEmptyView.setLayoutParams(params);
                standardEmptyView.setImageRes(R.drawable.empty_teleconference);
                standardEmptyView.setTitle(R.string.empty_group_call_title);
                standardEmptyView.setSubTitle(R.string.empty_group_call_subtitle);
                standardEmptyView.setMainButtonVisibility(View.GONE);
                return new EmptyViewHolder(standardEmptyView);
            case 1:
            case 2:
            case 3:
                return new TitleViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_title,  parent, false));
            case 4:
            case 5:
            case 6:
                return new MoreViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_more, parent, false));
            case 7:
                return new OrderNotStartViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_not_start, parent, false));
            case 8:
            case 9:
                return new OrderStartedViewHolder(LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_order_list_started, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not view type; EmptyViewHolder matches no branch, so an
        // empty list never reaches items.get(position).
        if(holder instanceof TitleViewHolder){
            ((TitleViewHolder) holder).bindTitle(items.get(position));
        }else if(holder instanceof  MoreViewHolder){
            ((MoreViewHolder) holder).bindMoreItem(items.get(position));
        }else if(holder instanceof  OrderNotStartViewHolder){
            ((OrderNotStartViewHolder) holder).bindNotStartedItem(items.get(position));
        }else if(holder instanceof OrderStartedViewHolder){
            ((OrderStartedViewHolder) holder).bindStartedItem(items.get(position));
        }
    }

    @Override
    public int getItemCount() {

        // An empty or null list still reports one row for the placeholder: 0 items give a count of
        // 1, and 5 items give 5.
        return CollectionUtils.isEmpty(items)?1:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: the lone row of an empty list is type 0, and otherwise the
        // item's own type is returned unchanged.
        if(CollectionUtils.isEmpty(items)){
            return 0;
        }else {
            return items.get(position).getType();
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder{
        @BindView(com.belrebex.uban.R.id.title_tv)
        TextView titleTv;

        private TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Types 1, 2 and 3 each select their own title string; any other type leaves the text
         * unchanged.
         */
        private void bindTitle(OrderListItemVo orderListItemVo){
            itemView.setTag(orderListItemVo);
            if(orderListItemVo.getType() == 1){
                titleTv.setText(com.belrebex.uban.R.string.order_phone_list_title_1);
            }else if(orderListItemVo.getType() == 2){
                titleTv.setText(com.belrebex.uban.R.string.order_phone_list_title_2);
            }else if(orderListItemVo.getType() == 3) {
                titleTv.setText(com.belrebex.uban.R.string.order_phone_list_title_3);
            }
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder{
        @BindView(com.belrebex.uban.R.id.more_tv)
        TextView moreTv;
        private MoreViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // The tag is read at click time, so a recycled holder opens the list for the item it
            // currently shows, and a row with no item does nothing.
            itemView.setOnClickListener(v -> {
                OrderListItemVo item = (OrderListItemVo) v.getTag();
                if (item != null) {
                    // Maps the item type to the argument for OrderPhoneMoreListActivity.start: 4
                    // gives 0, 5 gives 2, and 6 gives 3.
                    switch (item.getType()) {
                        case 6:
                            OrderPhoneMoreListActivity.start(context, 3);
                            break;
                        case 4:
                            OrderPhoneMoreListActivity.start(context, 0);
                            break;
                        case 5:
                            OrderPhoneMoreListActivity.start(context, 2);
                            break;
                    }
                }
            });
        }

        private void bindMoreItem(OrderListItemVo orderListItemVo){
            itemView.setTag(orderListItemVo);
            moreTv.setText(com.belrebex.uban.R.string.order_phone_list_more);
        }
    }

    /**
     * Type 7 row for an order that has not started or is in progress; a tap opens the detail
     * screen, and the enter button joins while the meeting runs.
     */
    class OrderNotStartViewHolder extends RecyclerView.ViewHolder{
        @BindView(com.belrebex.uban.R.id.during_phone_view)
        View duringPhoneView;
        @BindView(com.belrebex.uban.R.id.title_tv)
        TextView titleTv;
        @BindView(com.belrebex.uban.R.id.sub_title_tv)
        TextView subTitleTv;
        @BindView(com.belrebex.uban.R.id.enter_phone_tv)
        TextView enterPhoneTv;
        @BindView(com.belrebex.uban.R.id.left_time_tv)
        TextView leftTimeTv;
        private OrderNotStartViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v->{
                OrderListItemVo orderListItemVo = (OrderListItemVo) v.getTag();
                if(orderListItemVo != null && orderListItemVo.getOrderPhoneVo() != null){
                    OrderPhoneDetailActivity.start(context, orderListItemVo.getOrderPhoneVo().getOrderId());
                }
            });

            // This listener reads the button's own tag rather than itemView's, which is why
            // bindNotStartedItem tags both views.
            enterPhoneTv.setOnClickListener(v->{
                OrderListItemVo orderListItem = (OrderListItemVo) v.getTag();
                if(orderListItem != null && orderListItem.getOrderPhoneVo() != null){
                    actionListener.joinMeeting(orderListItem.getOrderPhoneVo());
                }
            });

        }

        private void bindNotStartedItem(OrderListItemVo orderListItemVo){
            itemView.setTag(orderListItemVo);
            enterPhoneTv.setTag(orderListItemVo);
            OrderPhoneVo orderPhoneVo = orderListItemVo.getOrderPhoneVo();
            // An item without an order hides the whole row; because holders are recycled, the
            // VISIBLE call below brings a reused row back.
            if(orderPhoneVo == null){
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);

            // status 1: the meeting is in progress
            if(orderPhoneVo.getStatus() == OrderPhoneVo.STATUS_PHONE_ING){
                // In progress: the live indicator and enter button are shown, and the countdown is
                // hidden.
                duringPhoneView.setVisibility(View.VISIBLE);
                titleTv.setTextColor(context.getResources().getColor(R.color.c_success));
                titleTv.setText(orderPhoneVo.getSubject());

                subTitleTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                subTitleTv.setText(context.getString(com.belrebex.uban.R.string.order_phone_during_some_time));

                enterPhoneTv.setVisibility(View.VISIBLE);
                leftTimeTv.setVisibility(View.GONE);
            }else{
                // Not yet running: the subtitle joins the creator's display name with the begin
                // time formatted with its weekday.
                duringPhoneView.setVisibility(View.GONE);
                titleTv.setTextColor(context.getResources().getColor(R.color.c_success));
                titleTv.setText(orderPhoneVo.getSubject());

                subTitleTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                subTitleTv.setText(context.getString(com.belrebex.uban.R.string.order_phone_name_and_time,orderPhoneVo.getCreator().getDisplayName(),
                        DateFormatter.formatDateWithWeekTime(orderPhoneVo.getBeginTime())));

                enterPhoneTv.setVisibility(View.GONE);
                // the remaining minutes are shown only when the meeting starts within the next hour
                if(orderPhoneVo.getBeginTime() - LoginDataManager.getInstance().getServerTime() > 1000*60*60 ||
                        orderPhoneVo.getBeginTime() - LoginDataManager.getInstance().getServerTime() <= 0){
                    // Hidden when the gap between begin time and server time exceeds 3,600,000 ms
                    // or is zero or negative; for example, a gap of 3,600,001 ms or of 0 ms hides
                    // it.
                    leftTimeTv.setVisibility(View.GONE);
                }else{
                    // Reached for gaps in (0, 3,600,000] ms; for example, a meeting 1,800,000 ms
                    // ahead shows the minute count from OrderPhoneTimeUtils.getMinutesUntil.
                    leftTimeTv.setVisibility(View.VISIBLE);
                    leftTimeTv.setText(context.getString(com.belrebex.uban.R.string.order_phone_min_time, OrderPhoneTimeUtils.getMinutesUntil(orderPhoneVo.getBeginTime())));
                }
            }
        }
    }

    /**
     * Row for types 8 and 9 showing subject, member name and begin time; a tap opens the detail
     * screen, and a long press asks for confirmation before calling loadOrder.
     */
    class OrderStartedViewHolder extends RecyclerView.ViewHolder{
        @BindView(com.belrebex.uban.R.id.title_tv)
        TextView titleTv;
        @BindView(com.belrebex.uban.R.id.sub_title_tv)
        TextView subTitleTv;
        /**
         * This id comes from com.belrebex.base.R, unlike the other ids in this holder.
         */
        @BindView(R.id.time_tv)
        TextView timeTv;
        private OrderStartedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v->{
                OrderListItemVo orderListItemVo = (OrderListItemVo) v.getTag();
                if(orderListItemVo != null && orderListItemVo.getOrderPhoneVo() != null){
                    OrderPhoneDetailActivity.start(context, orderListItemVo.getOrderPhoneVo().getOrderId());
                }
            });

            // The tag is read inside the dialog callback, so when the user confirms; a missing
            // item or order makes the confirmation do nothing.
            itemView.setOnLongClickListener(v->{
                DialogUtils.showTextDialogWithCallback(context, context.getString(R.string.del_card),
                        () -> {
                            OrderListItemVo orderListItemVo = (OrderListItemVo) v.getTag();
                            if(orderListItemVo != null && orderListItemVo.getOrderPhoneVo() != null) {
                                actionListener.loadOrder(orderListItemVo.getOrderPhoneVo());
                            }
                        });
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            });

        }

        private void bindStartedItem(OrderListItemVo orderListItemVo){
            itemView.setTag(orderListItemVo);
            OrderPhoneVo orderPhoneVo = orderListItemVo.getOrderPhoneVo();
            if(orderPhoneVo == null){
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            titleTv.setText(orderPhoneVo.getSubject());
            subTitleTv.setText(orderPhoneVo.getMemberName());
            timeTv.setText(DateFormatter.formatSmartTime(orderPhoneVo.getBeginTime()));
        }
    }

    /**
     * Wraps the placeholder built in onCreateViewHolder; it needs no binding, and onBindViewHolder
     * skips it.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View view) {
            super(view);
        }
    }
}
