/*
 * Shows a list of members as rows of avatar and name, and passes taps and long presses on a row to
 * a listener. The list is held by reference and is replaced through setMembers or shrunk through
 * removeMember, each followed by a full redraw. The item count also drives the empty placeholder,
 * which is shown whenever the list is null or empty and hidden otherwise.
 */
package com.belrebex.qoffice.biz.main.especially.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class EspeciallyMemberListAdapter extends RecyclerView.Adapter<EspeciallyMemberListAdapter.ViewHolder> {

    private Context context;
    private View emptyView;
    /**
     * May be null; the count and getMembers treat null as empty.
     */
    private List<MemberVo> members;
    private OnMemberActionListener listener;

    public EspeciallyMemberListAdapter(Context context, List<MemberVo> members, View emptyView, OnMemberActionListener listener) {
        super();
        this.context = context;
        this.members = members;
        this.listener = listener;
        this.emptyView = emptyView;
    }

    public void setMembers(List<MemberVo> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    /**
     * Returns a fresh empty list for a null or empty backing list, so adding to that result does
     * not reach the adapter; otherwise it returns the live list.
     */
    public List<MemberVo> getMembers() {
        if (CollectionUtils.isEmpty(members)) {
            return new ArrayList<MemberVo>();
        } else {
            return this.members;
        }
    }

    /**
     * Needs a non-null list; the member is found by equals, and only its first match is removed.
     */
    public void removeMember(MemberVo member) {
        this.members.remove(member);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent ,int dataType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.simple_list_item_4, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A null entry returns before anything is set on the row.
        final MemberVo member = members.get(position);
        if (null == member) {
            return;
        }

        viewHolder.avatar.setCurrentOrgNameAvatar(member.getName(), member.getUid());
        viewHolder.tvTitle.setText(member.getName());

        // Without a listener no click handlers are attached; the handlers capture the member bound
        // at this position.
        if (listener != null) {
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMemberClick(member);
                }
            });

            viewHolder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onMemberLongClick(member);
                    // Returning true consumes the long click.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Called by the RecyclerView to size the list, so it also switches the placeholder;
        // emptyView must not be null.
        if (CollectionUtils.isEmpty(members)) {
            emptyView.setVisibility(View.VISIBLE);
            return 0;
        } else {
            emptyView.setVisibility(View.GONE);
            return members.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.base.R.id.img_avatar)
        AvatarImageView avatar;
        @BindView(com.belrebex.base.R.id.tv_title)
        TextView tvTitle;
        @BindView(com.belrebex.base.R.id.line)
        View line;
        @BindView(R.id.item_layout)
        View item;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public interface OnMemberActionListener {

        void onMemberClick(MemberVo member);

        void onMemberLongClick(MemberVo member);
    }
}
