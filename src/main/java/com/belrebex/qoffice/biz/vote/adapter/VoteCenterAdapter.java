/*
 * Feeds a list view with votes. Each row shows the subject, the creator, the end time, an avatar
 * and a colored status chosen from the state code that VoteStateResolver gives for that vote. The
 * adapter keeps a reference to the caller's list, and the mutators change or replace it and then
 * call notifyDataSetChanged so the list redraws. getView reuses rows through a ViewHolder stored
 * as the view tag, so anything getView does not set again on a recycled row still shows what an
 * earlier vote left there.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.util.TaskUtils;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.state.VoteStateResolver;
import com.belrebex.uban.R;

import java.util.List;

public class VoteCenterAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. It may be null, which getCount treats as an empty list.
     */
    private List<VoteVo> voteList;
    private Context context;

    public VoteCenterAdapter(Context context, List<VoteVo> voteList) {
        this.context = context;
        this.voteList = voteList;
    }

    /**
     * Swaps in the given list itself, so later appendVotes, addVote and removeVote calls change
     * that caller-owned list.
     */
    public void setVoteList(List<VoteVo> votes) {
        this.voteList = votes;
        this.notifyDataSetChanged();
    }

    /**
     * Needs a non-null list that supports addAll; the votes go after the current last row.
     */
    public void appendVotes(List<VoteVo> votes) {
        this.voteList.addAll(votes);
        this.notifyDataSetChanged();
    }

    /**
     * Inserts at index 0, so the new vote becomes the first row and is the one that gets the
     * header.
     */
    public void addVote(VoteVo vote) {
        this.voteList.add(0, vote);
        this.notifyDataSetChanged();
    }

    /**
     * Removes only the first vote whose id matches, then stops. With no match nothing changes and
     * no redraw is requested.
     */
    public void removeVote(long voteId) {
        for (int i = 0; i < voteList.size(); i++) {
            VoteVo voteVo = voteList.get(i);
            if (voteVo.getVoteId() == voteId) {
                voteList.remove(voteVo);
                this.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getCount() {
        if (voteList == null)
            return 0;
        return voteList.size();
    }

    /**
     * Returns null for a position at or past the count; for example, position 3 on a three-vote
     * list gives null.
     */
    public VoteVo getVote(int position) {
        if (position >= getCount()) {
            return null;
        }
        return voteList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getVote(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the adapter has no stable ids.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VoteVo vote = voteList.get(position);
        ViewHolder holder = null;
        // A fresh row is inflated without a parent and gets its holder as the tag. A recycled row
        // brings its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.vote_center_item,
                    null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows the header; the else branch hides it again on a recycled view
        // that was once row 0.
        if (position == 0) {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.GONE);
        }

        // Subjects whose optType is not 0 get the have_img string in front of them.
        holder.title.setText(vote.getOptType() == 0?vote.getSubject():context.getString(R.string.have_img)+vote.getSubject());
        // Calls equals on the logged-in uid, so that uid must be non-null here. The creator's own
        // votes show a fixed label instead of the creator's name.
        if (LoginDataManager.getInstance().getUid().equals(vote.getUserId())) {
            holder.name.setText(R.string.vote_create_by_me);
        } else {
            holder.name.setText(TaskUtils.ellipsize(vote.getUserName()));
        }

        holder.endTime.setText(context.getString(R.string.vote_end_time1, DateUtils.formatTime(vote.getEndTime())));

        // state codes as returned by VoteStateResolver.resolveState
        switch (VoteStateResolver.resolveState(vote)) {
            // Codes 1, 3 and 5 share the white background and the hidden read marker, and differ
            // only in text and color. Code 1 shows processing in success green, code 3 shows over
            // in gray4, and code 5 shows voted in gray4.
            case 1:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_processing));
                holder.status.setTextColor(context.getResources().getColor(R.color.c_success));
                break;
            case 5:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_have_vote));
                holder.status.setTextColor(context.getResources().getColor(R.color.c_gray4));
                break;
            case 3:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_over));
                holder.status.setTextColor(context.getResources().getColor(R.color.c_gray4));
                break;
            // Code 2 is the only one that shows the read marker and the yellowish background. Its
            // text then follows voteStatus: voteStatus 1 reads over in gray, and any other value
            // reads unvoted in green.
            case 2:
                holder.readStatus.setVisibility(View.VISIBLE);
                holder.haveVote.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yellowish_item_click));
                if (vote.getVoteStatus() == 1) {
                    holder.status.setText(context.getString(R.string.vote_status_over));
                    holder.status.setTextColor(context.getResources().getColor(R.color.c_gray4));
                } else {
                    holder.status.setText(context.getString(R.string.vote_status_unvote));
                    holder.status.setTextColor(context.getResources().getColor(R.color.c_success));
                }
                break;
            // Code 6 shows unvoted like code 2 but without the read marker or the highlighted
            // background. A code other than 1, 2, 3, 5 or 6 changes none of these views.
            case 6:
                holder.readStatus.setVisibility(View.GONE);
                holder.haveVote.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                holder.status.setText(context.getString(R.string.vote_status_unvote));
                holder.status.setTextColor(context.getResources().getColor(R.color.c_success));
                break;
        }
        holder.avatar.setAvatar(vote.getUserName(), vote.getUserId());
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields through the matching binding class, which looks each one
     * up by its annotated id.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.read_status)
        ImageView readStatus;
        @BindView(R.id.have_vote)
        LinearLayout haveVote;
        @BindView(R.id.img_avatar)
        AvatarImageView avatar;
        @BindView(R.id.header)
        TextView header;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
