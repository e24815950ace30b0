/*
 * Shows the user's groups in a RecyclerView, or one placeholder row when the list is null or
 * empty. getItemCount and getItemViewType together make that placeholder the only row in the empty
 * case. onBindViewHolder fills the avatar, name, label and optional member count for each group.
 * One shared click listener serves every row, and each row stores its position as the view tag.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.List;

public class MyGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<GroupVo> mList;
    private View.OnClickListener mOnClickListener;
    /**
     * EMPTY_TYPE applies to every position while the list holds no groups; otherwise every
     * position is GROUP_TYPE.
     */
    private static final int EMPTY_TYPE = 0;
    private static final int GROUP_TYPE = 1;

    public MyGroupAdapter(Context mContext, List<GroupVo> list, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        mList = list;
        mOnClickListener = onClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if(mList == null || mList.size() == 0){
            return EMPTY_TYPE;
        }
        return GROUP_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType == EMPTY_TYPE){
            viewHolder = new EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mygroup_empty, parent, false));
        } else{
            viewHolder = new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.my_group_item, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The placeholder row has no data to bind, and returning here also keeps mList.get off a
        // null or empty list.
        if(holder instanceof EmptyViewHolder){
            return;
        }
        GroupVo vo = mList.get(position);
        if (holder instanceof NormalViewHolder){
            ((NormalViewHolder) holder).groupAvatarItemView.setAvatar(vo);
            // Groups of type 2 get the c_vip name color. Other groups get back the color captured
            // when the holder was created, because a recycled holder may still carry c_vip.
            if(vo.type == 2){
                ((NormalViewHolder) holder).name.setTextColor(ContextCompat.getColor(mContext, R.color.c_vip));
            } else {
                ((NormalViewHolder) holder).name.setTextColor(((NormalViewHolder) holder).defaultNameColors);
            }
        }
        // Every non-empty holder is a NormalViewHolder, which extends CommonViewHolder, so this
        // cast holds.
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        if(vo.type == 2){
            commonViewHolder.departmentIcon.setVisibility(View.VISIBLE);
            // For type 2, a departmentId of 0 shows the group_chat_all label and any other id
            // shows the department label.
            if(vo.departmentId == 0){
                commonViewHolder.departmentIcon.setText(mContext.getString(R.string.group_chat_all));
            } else{
                commonViewHolder.departmentIcon.setText(mContext.getString(R.string.department));
            }
        }else{
            commonViewHolder.departmentIcon.setVisibility(View.GONE);
        }
        String name = vo.name;
        // Groups for which isSecurit() is true get the security_pre string put in front of their
        // name.
        if (vo.isSecurit()) {
            name = mContext.getResources().getString(R.string.security_pre) + vo.name;
        }
        commonViewHolder.name.setText(name);
        // showNum starts false, and setShowNum does not notify the adapter, so rows bound earlier
        // keep their old count visibility until they are bound again.
        if (showNum) {
            commonViewHolder.count.setVisibility(View.VISIBLE);
            commonViewHolder.count.setText(String.valueOf(vo.memberCount));
        } else {
            commonViewHolder.count.setVisibility(View.GONE);
        }
        commonViewHolder.itemView.setOnClickListener(mOnClickListener);
        // The shared listener can read this tag to find which entry of mList was tapped.
        commonViewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row (size 0 becomes 1), and that row is the
        // placeholder.
        int count = mList != null ? mList.size() : 0;
        count = count > 0 ? count : 1;
        return count;
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
    }

    private boolean showNum;

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_item_name)
        TextView name;
        @BindView(R.id.group_item_count)
        TextView count;
        @BindView(R.id.group_item_icon)
        TextView departmentIcon;
        ColorStateList defaultNameColors;

        CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Read right after binding, while name still has the colors from the layout.
            defaultNameColors = name.getTextColors();
        }
    }

    static class NormalViewHolder extends CommonViewHolder {
        @BindView(R.id.group_avatar)
        GroupAvatarItemView groupAvatarItemView;

        NormalViewHolder(View view) {
            super(view);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

}
