/*
 * Shows a list of meeting-related members as rows with an avatar, a name, an optional time and an
 * optional reason, and opens a person's detail page when a row is tapped. getItemViewType sends
 * invited members with status 3 to a refuse row and every other item to a standard row.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the item to that
 * holder's bind. Both holders share the adapter's member list, context and owner uid, and look the
 * member up again by position at click time. How the time and reason are shown depends on the
 * member's concrete class.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.SignMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.uban.R;

import java.util.List;

public class MeetStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Held as passed in, with no copy made here, so changes to the caller's list show up only
     * after the caller notifies the adapter.
     */
    private final List<MemberAble> members;
    /**
     * Uid of the meeting owner; null or empty means no row gets the owner label. Set it before
     * rows are bound, because the setter does not refresh rows already on screen.
     */
    private String ownerUid;

    public MeetStatusAdapter(Context context,List<MemberAble> members){
        this.context = context;
        this.members = members;
    }

    public void setOwnerUid(String uid){
        ownerUid = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =  LayoutInflater.from(context);
        // Type 1 comes only from getItemViewType, for a refusing invite. Any other value builds
        // the standard row.
        if(viewType != 1) {
            View itemView = inflater.inflate(R.layout.item_meet_status, parent, false);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // Standard rows get a fixed 55dp height and full width, replacing what the layout
            // declared. The refuse row keeps the height from its layout.
            lp.height = DensityUtils.dp2px(context, 55);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return new MeetStatusItem(itemView);
        }else{

            View refuseItemView = inflater.inflate(R.layout.item_meet_refuse_status, parent, false);

            return new MeetRefuseItem(refuseItemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberAble item = members.get(position);
        // The holder's class, not the item, picks which bind runs, so the two stay in step only
        // through getItemViewType.
        if (holder instanceof MeetStatusItem) {
            ((MeetStatusItem) holder).bind(item);
        } else if (holder instanceof MeetRefuseItem) {
            ((MeetRefuseItem)holder).bind(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        MemberAble item = members.get(position);
        // invited members with status 3 use the refuse layout
        if(item instanceof MeetInviteMemberVo){
            if(((MeetInviteMemberVo) item).getStatus() == 3){
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    class MeetStatusItem extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root_layout)
        View itemRootLayout;
        @BindView(R.id.bottom_line_view)
        View bottomLineView;
        @BindView(com.belrebex.base.R.id.member_avatar_view)
        AvatarImageView memberAvatarView;
        @BindView(com.belrebex.base.R.id.member_name_tv)
        TextView memberNameTv;
        @BindView(R.id.reason_tv)
        TextView reasonTv;
        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;

        public MeetStatusItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The member is read from the list at tap time rather than captured at construction,
            // because the holder is reused for other positions as the list scrolls.
            itemRootLayout.setOnClickListener(v -> {
                int position = getPosition();
                MemberAble item = members.get(position);
                PersonDetailActivity.startFromUid(context,item.getName(), item.getUid(),"", FriendSource.SOURCE_NULL);
            });
        }

        public void bind(MemberAble item) {
            memberAvatarView.setCurrentOrgNameAvatar(item.getName(),item.getUid());
            // Name order: the owner label wins, then other members show their own name, and only a
            // current user who is not the owner shows the 'me' string. For example, if the current
            // user is also the owner, the row reads as the owner.
            if(!TextUtils.isEmpty(ownerUid) && ownerUid.equals(item.getUid())){
                memberNameTv.setText(R.string.meet_owner);
            }else if(!LoginDataManager.getInstance().getUid().equals(item.getUid())){
                memberNameTv.setText(item.getName());
            }else {
                memberNameTv.setText(com.belrebex.base.R.string.me);
            }

            if(item instanceof SignMemberVo){
                SignMemberVo vo = (SignMemberVo) item;
                // A sign time of zero or less counts as not signed, so no time is shown.
                if(vo.getSignTime()<=0){
                    timeTv.setVisibility(View.GONE);
                }else{
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(DateUtils.formatTime(vo.getSignTime()));
                }
            }else if(item instanceof MeetInviteMemberVo){
                MeetInviteMemberVo vo = (MeetInviteMemberVo) item;
                // The time and the reply appear only for status 3; any other status hides both.
                if(vo.getStatus() != 3){
                    timeTv.setVisibility(View.GONE);
                    reasonTv.setVisibility(View.GONE);
                }else {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(DateFormatter.formatDateWithWeekTime(vo.getGmtReply()));
                    reasonTv.setVisibility(View.VISIBLE);
                    reasonTv.setText(vo.getReply());
                }

            }else if(item instanceof TeamRemindMemberVo){
                TeamRemindMemberVo vo = (TeamRemindMemberVo) item;
                timeTv.setVisibility(View.GONE);
            }else if(item instanceof OrderMemberVo){
                OrderMemberVo vo = (OrderMemberVo) item;
                // Refused orders show the refusal time and the reason; all others hide both.
                if(!vo.getIsRefuse()){
                    timeTv.setVisibility(View.GONE);
                    reasonTv.setVisibility(View.GONE);
                }else {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(DateFormatter.formatDateWithWeekTime(vo.getRefuseTime()));
                    reasonTv.setVisibility(View.VISIBLE);
                    reasonTv.setText(vo.getReason());
                }
            }else if(item instanceof VideoUserVO){
                timeTv.setVisibility(View.GONE);
                reasonTv.setVisibility(View.GONE);
            }

            // Hides the divider under the last row: with 5 members, position 4 is >= 4 and loses
            // it, while positions 0 to 3 keep it. The visibility is set both ways because a reused
            // holder may carry the other state.
            if (getAdapterPosition() >= getItemCount() - 1) {
                bottomLineView.setVisibility(View.GONE);
            } else {
                bottomLineView.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Row for an invited member who refused. It only fills the time and reason for
     * MeetInviteMemberVo items and sets nothing for other item types.
     */
    class MeetRefuseItem extends RecyclerView.ViewHolder {
        @BindView(R.id.item_root_layout)
        View itemRootLayout;
        @BindView(R.id.bottom_line_view)
        View bottomLineView;
        @BindView(com.belrebex.base.R.id.member_avatar_view)
        AvatarImageView memberAvatarView;
        @BindView(com.belrebex.base.R.id.member_name_tv)
        TextView memberNameTv;
        @BindView(R.id.reason_tv)
        TextView reasonTv;
        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;

        public MeetRefuseItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemRootLayout.setOnClickListener(v -> {
                int position = getPosition();
                MemberAble item = members.get(position);
                PersonDetailActivity.startFromUid(context,item.getName(), item.getUid(),"", FriendSource.SOURCE_NULL);
            });
        }

        public void bind(MemberAble item) {
            memberAvatarView.setCurrentOrgNameAvatar(item.getName(),item.getUid());

            if(!TextUtils.isEmpty(ownerUid) && ownerUid.equals(item.getUid())){
                memberNameTv.setText(R.string.meet_owner);
            }else if(!LoginDataManager.getInstance().getUid().equals(item.getUid())){
                memberNameTv.setText(item.getName());
            }else {
                memberNameTv.setText(com.belrebex.base.R.string.me);
            }

             // getItemViewType sends only status-3 invites here, so for items routed by the
             // adapter the status check below takes the else branch.
             if(item instanceof MeetInviteMemberVo){
                MeetInviteMemberVo vo = (MeetInviteMemberVo) item;
                if(vo.getStatus() != 3){
                    timeTv.setVisibility(View.GONE);
                    reasonTv.setVisibility(View.GONE);
                }else {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(DateFormatter.formatDateWithWeekTime(vo.getGmtReply()));
                    // An empty reply hides the reason line instead of showing the refuse-reason
                    // string with a blank value.
                    if(!TextUtils.isEmpty(vo.getReply())) {
                        reasonTv.setVisibility(View.VISIBLE);
                        reasonTv.setText(context.getString(R.string.meet_refuse_reason,vo.getReply()));
                    }else{
                        reasonTv.setVisibility(View.GONE);
                    }
                }

            }

            // Same last-row divider rule as the standard row.
            if (getAdapterPosition() >= getItemCount() - 1) {
                bottomLineView.setVisibility(View.GONE);
            } else {
                bottomLineView.setVisibility(View.VISIBLE);
            }
        }

    }


}
