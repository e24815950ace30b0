/*
 * Feeds a RecyclerView with salary notes. Each note gets a row showing its type, title and date
 * range, and one blank footer row follows the last note. getItemCount, getItemViewType and
 * onCreateViewHolder agree on the positions: 0 to size-1 are rows and position size is the footer.
 * Row taps are throttled and passed with the tapped note to the OnItemClickListener, and unread
 * notes get the highlighted style from updateItemStyle.
 */
package com.belrebex.qoffice.biz.wage.wagelist.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ItemType {
        ITEM,
        FOOTER;
    }

    private List<SalaryListCo> salaryList;
    private Context context;
    /**
     * getItemCount shows this view when there are no notes and hides it otherwise; it must not be
     * null, since every count touches it.
     */
    private View emptyView;
    private long userId;
    private OnItemClickListener itemClickListener;

    public WageListAdapter(Context context, List<SalaryListCo> list, View emptyView, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.salaryList = list;
        this.emptyView = emptyView;
        userId = LoginDataManager.getInstance().getCurrentOrgId();
        itemClickListener = onItemClickListener;
    }

    /**
     * Stores the given list itself rather than a copy, then redraws every row including the
     * footer.
     */
    public void setData(List<SalaryListCo> list) {
        this.salaryList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        ItemType itemType = ItemType.ITEM;
        // With 3 notes, positions 0 to 2 are ITEM and position 3, which equals size, is the
        // footer.
        if (salaryList != null && position == salaryList.size()) {
            itemType = ItemType.FOOTER;
        }

        // The ordinal is the view type, so onCreateViewHolder must compare against the same
        // ordinals.
        return itemType.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ItemType.ITEM.ordinal()) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.wage_list_item, parent, false));
        } else {
            LinearLayout linearLayout = new LinearLayout(context);
            // The footer is an empty layout 46 dp tall, converted to pixels for this context,
            // which leaves space below the last row.
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 46.0F)));
            return new FooterViewHolder(linearLayout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // the footer only takes up space
        if (holder instanceof FooterViewHolder) {
            return;
        }

        // The footer returned early above, so position is below size here and get stays in range.
        final SalaryListCo listCo = salaryList.get(position);
        // A note not yet read gets the highlighted style and a read note gets the plain one, so a
        // recycled holder is always restyled.
        updateItemStyle((ViewHolder) holder, !listCo.getIsRead());
        ((ViewHolder) holder).typeTv.setText(listCo.getType());
        ((ViewHolder) holder).titleTv.setText(listCo.getTitle());
        // Only the first click in each 500 ms window reaches the listener, so a double tap
        // delivers the note once; listCo is the note captured for this position.
        RxView.clicks(((ViewHolder) holder).item)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(listCo);
                    }
                });
        ((ViewHolder) holder).time.setText(DateUtils.formatDate(listCo.getStartMs()) + " - " + DateUtils.formatDate(listCo.getEndMs()));
    }

    public interface OnItemClickListener {
        void onItemClick(SalaryListCo co);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 items, with no footer, and shows emptyView; otherwise
        // emptyView is hidden.
        if (salaryList == null || salaryList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return 0;
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // Adds one for the footer, so 3 notes give a count of 4.
        return salaryList.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.type_tv)
        TextView typeTv;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_lock)
        TextView tvLock;
        @BindView(R.id.item)
        LinearLayout item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Both branches set the same four properties, background, type colour, time colour and lock
     * colour, so nothing is left over from a holder's previous style.
     */
    private void updateItemStyle(ViewHolder holder, boolean isHightLight) {
        if (isHightLight) {
            holder.item.setBackgroundResource(R.drawable.wage_item_light);
            holder.typeTv.setTextColor(context.getResources().getColor(R.color.c_white));
            holder.time.setTextColor(context.getResources().getColor(R.color.c_white));
            holder.tvLock.setTextColor(Color.parseColor("#E05A00"));
        } else {
            holder.item.setBackgroundResource(R.drawable.wage_item);
            holder.typeTv.setTextColor(context.getResources().getColor(R.color.c_gray3));
            holder.time.setTextColor(context.getResources().getColor(R.color.c_gray4));
            holder.tvLock.setTextColor(Color.parseColor("#7B7B7B"));
        }
    }
}
