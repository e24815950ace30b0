/*
 * Shows vote users as a five-column grid of avatars with names and opens a person's detail screen
 * when one is tapped. The members list lives in the fragment, and setMembers may fill it before or
 * after the view exists; the adapter, built when the view is created, reads it directly. Avatar
 * size is fixed once in onCreate from the screen width.
 */
package com.belrebex.qoffice.biz.vote;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.vote.model.VoteUser;

import java.util.ArrayList;
import java.util.List;

public class VoteMemberFragment extends BaseFragment {

    /**
     * The fragment's own copy of the members. setMembers replaces its contents but never the list
     * itself, so the adapter keeps reading the same object.
     */
    private List<VoteUser> members = new ArrayList<>();
    private int itemSize;
    private RecycleAdapter adapter;

    public static VoteMemberFragment newInstance() {
        return new VoteMemberFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width minus the outer margin on both sides and the padding on both sides of each
        // of the five columns, split five ways. For example, 1080 px with a 20 px margin and 10 px
        // padding gives (1080 - 40 - 100) / 5 = 188 px per avatar.
        int sceenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int margin = getActivity().getResources().getDimensionPixelSize(R.dimen.group_member_margin);
        int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.group_member_padding);
        itemSize = (sceenWidth - 2 * margin - 10 * padding) / 5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRecyclerView(getActivity());
    }

    public RecyclerView createRecyclerView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);

        adapter = new RecycleAdapter();
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        return recyclerView;
    }

    /**
     * Copies the given list. Before onCreateView the adapter is still null, and the new items show
     * once it is created.
     */
    public void setMembers(List<VoteUser> list) {
        this.members.clear();
        this.members.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected class RecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        public RecycleAdapter() {
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            public ItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layoutId = com.belrebex.uban.R.layout.vote_member_item;
            View view = LayoutInflater.from(getActivity()).inflate(layoutId, parent, false);

            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            View itemView = holder.itemView;
            AvatarImageView avatarImageView = (AvatarImageView) itemView.findViewById(R.id.group_member_avatar);
            TextView text = (TextView) itemView.findViewById(R.id.group_member_name);
            text.setVisibility(View.VISIBLE);
            avatarImageView.setVisibility(View.VISIBLE);

            // Each bind resizes the avatar to the square itemSize and stores the position in the
            // tag for onClick.
            VoteUser avatarVo = members.get(position);
            ViewGroup.LayoutParams imageParams = avatarImageView.getLayoutParams();
            imageParams.width = itemSize;
            imageParams.height = itemSize;
            avatarImageView.setLayoutParams(imageParams);
            avatarImageView.setCurrentOrgNameAvatar(avatarVo.name, avatarVo.uid);
            text.setText(avatarVo.name);
            itemView.setTag(position);
            itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        @Override
        public void onClick(View v) {
            // Checks the tagged position against the current list, which setMembers may have
            // shrunk since the bind.
            Integer pos = (Integer) v.getTag();
            if (pos >= 0 && pos < members.size()) {
                VoteUser avatarVo = members.get(pos);
                PersonDetailActivity.startFromUid(getActivity(), avatarVo.name, avatarVo.uid, "", FriendSource.SOURCE_NULL);
            }
        }
    }
}
