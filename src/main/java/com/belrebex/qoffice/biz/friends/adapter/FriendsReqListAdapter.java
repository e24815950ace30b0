/*
 * Backs the new-friend request list. Each row shows the other person, where the request came from,
 * an optional organisation name and a status button whose text and enabled state follow the
 * request state. Friend statuses are fetched in bulk from the friends manager whenever data
 * arrives, through the constructor or setFriends, and are read only for rows in the ShortCodes.TWO
 * state. Whether the organisation shows comes from a per-uid map given to setOrgVisibility. Button
 * taps and row long presses go to the FriendActionListener, and getItemCount also toggles the
 * supplied empty view.
 */
package com.belrebex.qoffice.biz.friends.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ShortCodes;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendStatus;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsReqListAdapter extends CommonAdapter {

    private Context context;

    private FriendDataManager friendsRepo;

    private View emptyView;

    private FriendActionListener actionListener;

    /**
     * 状态
     */
    private Map<String, FriendStatus> friendStates = new HashMap<>();

    /**
     * 按 uid 标志是否需要显示机构名称
     */
    private Map<String, Boolean> orgVisibility = new HashMap<>();

    /**
     * Forwards to the onBindItem hook, which is empty here. The positional overload below does the
     * real binding.
     */
    @Override
    protected void convert(ViewHolder holder, Object o) {
        FriendVo f = (FriendVo) o;
        onBindItem(holder, f);
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        FriendVo f = (FriendVo) o;
        bindFriend(holder, f, position);
    }

    /**
     * The empty view must be non-null, since getItemCount toggles it on every count query.
     */
    public FriendsReqListAdapter(Context context, List<FriendVo> datas, View emptyView) {
        super(context, R.layout.new_friend_item, datas);
        this.context = context;
        this.emptyView = emptyView;
        this.friendsRepo = ManagerRegistry.getInstance().getFriendsManager();
        loadStates(datas);
    }

    /**
     * Statuses are reloaded before notifying, so rows bound during the redraw see the new map.
     */
    public void setFriends(List<FriendVo> friends) {
        this.mDatas = friends;
        loadStates(this.mDatas);
        notifyDataSetChanged();
    }

    /**
     * 更新机构可见性
     */
    public void setOrgVisibility(Map<String, Boolean> orgVisibility) {
        // A null map is accepted and hides the organisation on every row.
        this.orgVisibility = orgVisibility;
        notifyDataSetChanged();
    }

    /**
     * 加载好友状态
     */
    private void loadStates(List<FriendVo> datas) {
        // A null or empty list skips the manager call and keeps the previously loaded map.
        if (datas != null && datas.size() > 0) {
            friendStates = friendsRepo.getFriendStatuses(collectUids(datas));
        }
    }

    private List<String> collectUids(List<FriendVo> friends) {
        List<String> uids = new ArrayList<>();

        for (int i = 0; i < friends.size(); i++) {
            uids.add(friends.get(i).getUid());
        }

        return uids;
    }

    public void setActionListener(FriendActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        // Counting also drives the empty state: the empty view is shown whenever there are no rows
        // and hidden otherwise.
        if (CollectionUtils.isEmpty(mDatas)) {
            emptyView.setVisibility(View.VISIBLE);
            return 0;
        } else {
            emptyView.setVisibility(View.GONE);
            return mDatas.size();
        }
    }

    public void bindFriend(final ViewHolder holder, final FriendVo friend, final int position) {

        CustomizedButton statusBtn = holder.getView(R.id.btn_status);
        TextView name = holder.getView(R.id.tv_name);
        TextView company = holder.getView(R.id.tv_company);
        TextView tvSource = holder.getView(R.id.tv_source);
        AvatarImageView head = holder.getView(R.id.img_head);
        // The long press is consumed (returns true) whether or not a listener is set. It reports
        // the position captured when the row was bound.
        holder.getView(R.id.item).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (actionListener != null) {
                    actionListener.onItemLongClick(position, friend);
                }
                return true;
            }
        });

        statusBtn.setVisibility(View.VISIBLE);
        statusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onButtonClick(friend);
                }
            }
        });

        // Display fallback: the friend's name, or the mobile number when the name is empty. It is
        // used both in the source line and as the title fallback.
        String myName = TextUtils.isEmpty(friend.getName()) ? friend.getMobile() : friend.getName();
        if (TextUtils.isEmpty(friend.getContent_new())) {

            // Without custom content, the source line is formatted from the source and myName, and
            // the text from the first space to the end is drawn in gray.
            String inviteInfo = mContext.getString(R.string.friend_source, friend.getSource(), myName);
            SpannableString infoSpan = new SpannableString(inviteInfo);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_gray5));
            infoSpan.setSpan(foregroundSpan, inviteInfo.indexOf(" "), inviteInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSource.setText(infoSpan);
        } else {
            tvSource.setText(friend.getContent_new());
        }

        // 是否显示机构
        if (null == orgVisibility) {
            company.setVisibility(View.GONE);
        } else {
            // A uid absent from the map counts as false, so the organisation shows only for uids
            // explicitly mapped to true.
            if (null != orgVisibility.get(friend.getUid()) ? orgVisibility.get(friend.getUid()) : false) {
                company.setVisibility(View.VISIBLE);
                company.setText(friend.getOrgName());
            } else {
                company.setVisibility(View.GONE);
            }
        }
        // The title prefers the user name and falls back to myName.
        name.setText(!TextUtils.isEmpty(friend.getUserName()) ? friend.getUserName() : myName);

        // Request states map to button looks. ONE shows added and disabled, ZERO shows accept and
        // enabled, THREE shows sent and disabled. TWO is decided by the locally loaded status
        // below.
        if (friend.getState() == ShortCodes.ONE) {
            statusBtn.setText(R.string.friend_added);
            statusBtn.setEnabled(false);
        } else if (friend.getState() == ShortCodes.ZERO) {
            statusBtn.setText(R.string.friend_accept);
            statusBtn.setEnabled(true);
        } else if (friend.getState() == ShortCodes.THREE) {
            statusBtn.setText(R.string.friend_sended);
            statusBtn.setEnabled(false);
        } else if (friend.getState() == ShortCodes.TWO) {

            // For TWO, a local Sended status shows sent and disabled. Any other status, or none,
            // offers add.
            FriendStatus friendStatus = friendStates.get(friend.getUid());
            if (friendStatus == FriendStatus.Sended) {
                statusBtn.setText(R.string.friend_sended);
                statusBtn.setEnabled(false);
            } else {
                statusBtn.setText(R.string.friend_add);
                statusBtn.setEnabled(true);
            }
        }
        String uid = null;

        if (!TextUtils.isEmpty(friend.getUid())) {
            uid = friend.getUid();
        }
        // The avatar gets the raw name, not the mobile fallback, and a null uid when the uid is
        // empty.
        head.setCurrentOrgNameAvatar(friend.getName(), uid);
    }

    protected void onBindItem(ViewHolder holder, FriendVo item) {

    }

    public interface FriendActionListener {
        void onButtonClick(FriendVo friendVo);

        void onItemLongClick(int position, FriendVo element);
    }
}
