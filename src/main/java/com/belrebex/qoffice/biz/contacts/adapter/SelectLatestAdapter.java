/*
 * Lists groups of users with one row per group, showing the members' names joined by "、" and the
 * member count. Each row's position is set as its tag for the shared click listener. When the list
 * is null or empty, the adapter reports one item of the empty type and fills it with the
 * empty-state title, subtitle and image.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.List;

public class SelectLatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int EMPTY_TYPE = 0;
    private static final int NORMAL_TYPE = 1;

    private List<List<UserVo>> mList;
    private Context mContext;
    private View.OnClickListener mOnClickListener;

    public SelectLatestAdapter(Context context, List<List<UserVo>> list, View.OnClickListener onClickListener) {
        mContext = context;
        this.mList = list;
        mOnClickListener = onClickListener;
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on the position, so either every
        // row is normal or the single row is the empty state.
        return mList == null || mList.size() == 0 ? EMPTY_TYPE : NORMAL_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != EMPTY_TYPE) {
            return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.latest_receiver_item, parent, false));
        }
        return new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mygroup_empty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
            viewHolder.commonEmptyView.setTitle(R.string.latest_receiver_empty);
            viewHolder.commonEmptyView.setSubTitle(R.string.latest_receiver_empty_desc);
            viewHolder.commonEmptyView.setImageRes(R.drawable.empty_zujsr);
            return;
        }

        // Reached only with a non-empty list, where the position stays below its size.
        List<UserVo> system = mList.get(position);

        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        if (system.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (UserVo temp : system) {
                builder.append(temp.name).append("、");
            }
            // Drops the trailing separator: names A and B build "A、B、", and cutting one char gives
            // "A、B".
            String name = builder.substring(0, builder.length() - 1);
            normalViewHolder.name.setText(name);
        } else {
            normalViewHolder.name.setText("");
        }

        normalViewHolder.count.setText(String.valueOf(system.size()));
        normalViewHolder.itemView.setOnClickListener(mOnClickListener);
        normalViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        int count = mList == null ? 0 : mList.size();
        // Never returns 0, so the empty-state row can show: a null list gives 1, and 3 groups give
        // 3.
        return count > 0 ? count : 1;
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_item_name)
        TextView name;
        @BindView(R.id.group_item_count)
        TextView count;

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.emptyview)
        StandardEmptyView commonEmptyView;

        EmptyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }


}
