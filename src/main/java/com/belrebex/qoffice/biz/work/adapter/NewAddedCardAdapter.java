/*
 * Lists the cards chosen for the work home screen and lets them be reordered by dragging, through
 * DragHelperAdapter and DragStarter. There are two holder types sharing one layout. Tool rows
 * (type 1) show a greyed icon, hide the drag handle and attach no listeners. Every other row can
 * be deleted through the outer listener and dragged from its handle. onItemMove reorders the
 * backing list in place.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.app.Activity;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.draghelper.DragHelperAdapter;
import com.belrebex.component.widget.recyclerview.draghelper.DragStarter;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.work.model.WorkCardVo;
import com.belrebex.uban.R;

import java.util.List;

public class NewAddedCardAdapter extends RecyclerView.Adapter implements DragHelperAdapter {


    private Activity activity;
    /**
     * Shared with the caller and reordered in place by onItemMove.
     */
    private List<WorkCardVo> cards;
    private DragStarter dragStarter;

    private View.OnClickListener deleteListener;

    public NewAddedCardAdapter(Activity activity, List<WorkCardVo> cards, DragStarter dragStarter, View.OnClickListener deleteListener) {
        this.activity = activity;
        this.cards = cards;
        this.dragStarter = dragStarter;
        this.deleteListener = deleteListener;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate the same layout. Only the binding differs.
        if (viewType == 1) {
            return new ToolViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_setting_header_add_card, parent, false));
        }
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_setting_header_add_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bindCard(cards.get(position));
        } else if (holder instanceof ToolViewHolder) {
            ((ToolViewHolder) holder).bindTool(cards.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        WorkCardVo workCardVo = cards.get(position);
        try {
            // A card is type 1 only when its card type is 1 and its group type is 2. Any
            // exception, such as a null group, falls through to type 2. So a card with card type 1
            // and no group is shown as a normal draggable row.
            return workCardVo.getCardType() == 1 && workCardVo.getGroup().getType() == 2 ? 1 : 2;
        } catch (Exception e) {

        }
        return 2;
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isEmpty(cards)) {
            return 0;
        } else {
            return cards.size();
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the item in the list first and then notifies with the same positions, so the list
        // and the displayed order agree. Returning true accepts the move.
        CollectionUtils.move(cards, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.delete_iv)
        FontIcon deleteIv;
        @BindView(R.id.drag_fi)
        FontIcon dragFi;


        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Passes deleteIv itself, whose tag bindCard set to the card, so the outer listener
            // can tell which card to remove.
            deleteIv.setOnClickListener(v ->{
                if(deleteListener != null){
                    deleteListener.onClick(deleteIv);
                }
            });

            // Drag starts as soon as the handle is pressed. Returning false lets the touch
            // continue to other handlers.
            dragFi.setOnTouchListener((v, ev) -> {
                if (MotionEventCompat.getActionMasked(ev) == MotionEvent.ACTION_DOWN) {
                    dragStarter.onStartDrag(ViewHolder.this);
                }
                return false;
            });
        }

        private void bindCard(WorkCardVo card) {
            // Tags are reset on every bind so a recycled row always points at its current card.
            itemView.setTag(card);
            deleteIv.setTag(card);
            titleTv.setText(card.getName());
        }
    }


    class ToolViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.delete_iv)
        FontIcon deleteIv;
        @BindView(R.id.drag_fi)
        FontIcon dragFi;


        /**
         * No listeners are attached, so delete and drag stay inactive on tool rows.
         */
        private ToolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }

        private void bindTool(WorkCardVo card) {
            // Tool rows are never reused for type 2 rows, because the view types differ, so the
            // grey color and hidden handle need no restoring.
            deleteIv.setTextColor(activity.getResources().getColor(R.color.c_gray3));
            dragFi.setVisibility(View.GONE);
            titleTv.setText(card.getName());
        }
    }
}
