/*
 * Shows meeting members as cells followed by an add cell, drawn from a list the adapter owns and
 * refills through updateMembers, which puts the current user first as host. getItemCount and
 * getItemViewType decide which positions are members (type 1) and which is the add cell (type 2),
 * with at most 20 rows. Avatar and add taps go to the listeners given to the constructor, and an
 * avatar's tag holds its member.
 */
package com.belrebex.qoffice.biz.orderphonemeeting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class OrderPhoneMemberAdapter  extends RecyclerView.Adapter{
    /**
     * Owned by the adapter: updateMembers copies the caller's entries into it rather than keeping
     * the caller's list.
     */
    private List<OrderMemberVo> members;
    private Context context;
    private View.OnClickListener addClickListener;
    private  View.OnClickListener avatarClickListener;

    public OrderPhoneMemberAdapter(Context context, View.OnClickListener addClickListener, View.OnClickListener avatarClickListener) {
        this.members = new ArrayList<>();
        this.context = context;
        this.addClickListener = addClickListener;
        this.avatarClickListener = avatarClickListener;
    }

    public void updateMembers(List<OrderMemberVo> members){
        // Clearing first means a null or empty argument leaves only the current user.
        this.members.clear();
        if(!CollectionUtils.isEmpty(members)){
            this.members.addAll(members);
        }

        // the current user always comes first as the host
        OrderMemberVo orderMemberVo = new OrderMemberVo();
        orderMemberVo.setUid(LoginDataManager.getInstance().getUid());
        orderMemberVo.setMobile(LoginDataManager.getInstance().getPhone());
        orderMemberVo.setName(LoginDataManager.getInstance().getUserId());
        // contains and indexOf rely on OrderMemberVo's equals, and a matching entry is moved to
        // the front in place of the new one; for example, [A, me, B] becomes [me, A, B], and [A,
        // B] becomes [me, A, B] with a freshly built entry.
        if(this.members.contains(orderMemberVo)){
            int index = this.members.indexOf(orderMemberVo);
            OrderMemberVo oldVo =  this.members.get(index);
            this.members.remove(oldVo);
            orderMemberVo = oldVo;
        }
        this.members.add(0, orderMemberVo);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_members, null));
            case 2:
                return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_option, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell is fully set up in its constructor, so its branch is empty.
        if(holder instanceof MemberViewHolder){
            ((MemberViewHolder) holder).bindMember(members.get(position));
        }else if(holder instanceof  AddViewHolder){

        }
    }

    // members plus a trailing add button, capped at 20 entries
    @Override
    public int getItemCount() {
        // Before any updateMembers call there is one add cell; 5 members give 6 rows, and 19 give
        // 20; 20 or more members give 20 rows that are all members, so the add cell drops out.
        return CollectionUtils.isEmpty(members)?1:members.size()<20?members.size()+1:20;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the end of the member list is the add cell; with members present
        // that is only position size.
        return CollectionUtils.isEmpty(members) || position >= members.size()?2:1;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.state_tv)
        TextView stateTv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;

        private MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            stateTv.setVisibility(View.GONE);
            deleteIv.setVisibility(View.GONE);

            avatarView.setOnClickListener(v->{
                if(avatarClickListener != null){
                    avatarClickListener.onClick(v);
                }
            });
        }

        private void bindMember(OrderMemberVo orderMemberVo){
            deleteIv.setTag(orderMemberVo);
            avatarView.setTag(orderMemberVo);
            // Tags are set before the null check, so a null member also clears the previous member
            // from a recycled holder.
            if(orderMemberVo == null){
                return;
            }

            avatarView.setAvatar(orderMemberVo.getDisplayName(), orderMemberVo.getUid());
            // The member whose uid matches the logged-in uid shows the host label instead of a
            // name, which is the first cell after updateMembers.
            if(LoginDataManager.getInstance().getUid().equals(orderMemberVo.getUid())){
                nameTv.setText(R.string.order_phone_hoster);
            }else {
                nameTv.setText(orderMemberVo.getDisplayName());
            }
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.option_fi)
        FontIcon optionFi;
        @BindView(R.id.name_tv)
        TextView nameTv;

        /**
         * The add cell gets a fixed icon glyph, a red color and no name label, and its taps go to
         * addClickListener if one was given.
         */
        private AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            optionFi.setText(com.belrebex.base.R.string.icon_font_richengtianjia);
            optionFi.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_red));
            nameTv.setVisibility(View.GONE);
            itemView.setOnClickListener(v->{
                if(addClickListener != null){
                    addClickListener.onClick(v);
                }
            });
        }
    }
}
