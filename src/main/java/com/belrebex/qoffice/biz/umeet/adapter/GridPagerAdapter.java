/*
 * Lays out meeting members across swipeable pages of three-column grids, with nine cells per page
 * and the first cell of the first page reserved for an invite button. The member list is kept by
 * reference, so it is shared with the caller. applyMemberStatus applies status reports to members,
 * records which ones changed and moves members who have left to the end. It then rebuilds the page
 * set if the page count changed, refreshes every grid and posts join or leave notices to the
 * handler. Grid pages are built once and cached, so the pager only attaches and detaches them, and
 * changedMembers decides which cells animate when the grids redraw.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.progress.RingProgressView;
import com.belrebex.protocol.phonemeeting.UserMeetingStatus;
import com.belrebex.qoffice.biz.umeet.GroupPhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;

import java.util.ArrayList;
import java.util.List;

public class GridPagerAdapter extends PagerAdapter {
    public interface ItemClickListener {
        /**
         * Receives the tapped cell's view, its page index and its index within that page, not a
         * member index. On page 0, index 0 is the invite cell.
         */
        void onItemClick(View contentView, int postion, int index);
    }

    private Context context;
    private GroupPhoneCallActivity.CallHandler handler;
    /**
     * Stored without copying, so reordering in applyMemberStatus also changes the caller's list.
     */
    private final List<PhoneMemberVo> members;
    /**
     * Members whose state changed into or out of the states above 1 during the last
     * applyMemberStatus call. The list is cleared only when the next call starts.
     */
    private List<PhoneMemberVo> changedMembers = new ArrayList<>();
    /**
     * One cached GridView per page, indexed by page number.
     */
    private List<GridView> pages = new ArrayList<>();
    /**
     * Member count at the last refresh, used to work out how many pages existed before the list
     * changed.
     */
    private int lastMemberCount;
    private boolean showStatus = true;
    private ItemClickListener itemClickListener;

    public GridPagerAdapter(Context context, GroupPhoneCallActivity.CallHandler handler, List<PhoneMemberVo> members) {
        this.context = context;
        this.handler = handler;
        this.members = members;
        showStatus = true;
        lastMemberCount = this.members.size();
        // Pages are built eagerly, so the member list must already be filled before construction
        // to get the right page count.
        for (int i = 0; i < getCount(); ++i) {
            pages.add(createPage(i));
        }
    }

    private GridView createPage(int pageNum) {
        GridView gridView = new GridView(context);
        PageGridAdapter pageGridAdapter = new PageGridAdapter(pageNum);
        gridView.setAdapter(pageGridAdapter);
        gridView.setGravity(Gravity.CENTER);
        gridView.setClickable(true);
        gridView.setFocusable(true);
        // Three columns hold the nine cells per page that the page-count arithmetic assumes.
        gridView.setNumColumns(3);
        // Rows are spaced 25 dp apart, converted to pixels for the current screen density.
        gridView.setVerticalSpacing(DensityUtils.dip2px(this.context, 25.0f));
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        return gridView;
    }

    @Override
    public void notifyDataSetChanged() {
        // The extra one counts the invite cell. For example, 8 members fill 9 cells on one page,
        // while 9 members need 10 cells and ceil(10 / 9.0) gives 2 pages.
        int prePages = (int) Math.ceil((lastMemberCount + 1) / 9.0);
        int currPages = (int) Math.ceil((members.size() + 1) / 9.0);
        if (prePages != currPages) {
            if (prePages > currPages) {
                // Trailing pages are removed from the highest index down, so each index passed to
                // remove is still valid.
                for (int i = prePages - 1; i >= currPages; --i) {
                    pages.remove(i);
                }
            } else {
                for (int i = prePages; i < currPages; ++i) {
                    pages.add(createPage(i));
                }
            }
            // The pager is notified only when the page count changes, and because getItemPosition
            // returns POSITION_NONE it then rebuilds every page.
            super.notifyDataSetChanged();
        }
        lastMemberCount = members.size();
        // Every page is redrawn because reordering can move members between pages even when the
        // page count stays the same.
        for (GridView gridView : pages) {
            ((PageGridAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
    }


    /**
     * Takes effect on the next redraw. True hides the state text and role icon, and false shows
     * them.
     */
    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Changes are tracked in this path, so join and leave notices are sent and cells animate.
     */
    public void updateMemberStatus(List<UserMeetingStatus> statuses) {
        applyMemberStatus(statuses, false);
    }

    public void applyMemberStatus(List<UserMeetingStatus> statusList, boolean beExit) {
        changedMembers.clear();
        for (UserMeetingStatus status : statusList) {
            for (PhoneMemberVo member : members) {
                // Only the first member with a matching phone is updated, because of the break
                // below.
                if (member.getPhone().equals(status.getMobile())) {
                    // A change counts only if the state differs and either the old or new state is
                    // above 1, so a move between 0 and 1 alone is not counted. For example, 2 to 1
                    // counts, but 1 to 0 does not.
                    if (status.getConnectStatus() != member.getState() && (member.getState() > 1 || status.getConnectStatus() > 1)) {
                        changedMembers.add(member);
                    }
                    member.setState(status.getConnectStatus());
                    member.setisForbidden(status.getIsForbidden());
                    member.setRole(status.getRole());
                    break;
                }
            }
        }
        // On exit, statuses are still applied but nothing counts as changed, so no member is
        // moved, no notice is sent and no cell animates.
        if (beExit) {
            changedMembers.clear();
        }
        for (PhoneMemberVo member : changedMembers) {
            // Members who ended in state 0 or 1 are moved to the end of the list in the order they
            // appear in changedMembers.
            if (member.getState() == 1 || member.getState() == 0) {
                members.remove(member);
                members.add(member);
            }
        }
        // The grids are refreshed before the messages go out, so they redraw with the new order
        // and the new changedMembers.
        notifyDataSetChanged();
        sendStateMessages();
    }

    private void sendStateMessages() {
        for (int i = 0; i < changedMembers.size(); i++) {
            PhoneMemberVo member = changedMembers.get(i);
            StringBuilder messageBuffer = new StringBuilder();
            // Only states 2, 0 and 1 produce text. Any other state leaves the buffer empty, and
            // that member is skipped below.
            switch (member.getState()) {
                case 2:
                    messageBuffer.append(member.getDisplayName()).append(context.getString(R.string.call_action_join_in_metting));
                    break;
                case 0:
                case 1:
                    messageBuffer.append(member.getDisplayName()).append(context.getString(R.string.call_action_exit_metting));
                    break;
            }
            if (!messageBuffer.toString().isEmpty()) {
                Message message = handler.obtainMessage(0, messageBuffer.toString());
                // The delay follows the member's index in changedMembers, not the number of
                // messages sent. With changes to states 2, 3 and 1, notices go out at 0 ms and
                // 2000 ms, and the state-3 member sends nothing.
                handler.sendMessageDelayed(message, i * 1000);
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // The empty case returns 1, the same result the formula would give, which leaves a page
        // for the invite cell.
        return members.isEmpty() ? 1 : (int) Math.ceil((members.size() + 1) / 9.0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        // The cached page itself is the key, and isViewFromObject compares it by identity.
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The GridView stays in pages, so it can be added back later.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and rebuild all pages whenever it is notified.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class PageGridAdapter extends BaseAdapter {
        private int page;

        public PageGridAdapter(int page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            // Every page except the last holds nine cells. The last page holds what remains of the
            // members plus the invite cell, or nine when that divides evenly. With 10 members
            // there are 11 cells, so the second page holds 11 % 9 = 2; with 8 members, 9 % 9 is 0,
            // so the only page holds 9.
            return (page == GridPagerAdapter.this.getCount() - 1) ?
                    ((members.size() + 1) % 9 == 0 ? 9 : (members.size() + 1) % 9) :
                    9;
        }

        @Override
        public Object getItem(int position) {
            // PhoneMeetingUtils maps the page and cell to a member, and this is never called for
            // the invite cell.
            return PhoneMeetingUtils.getMemberAt(members, page, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A reused cell is not reset as a whole, so each branch below must set every view
            // state it depends on.
            final View contentView = null == convertView ? View.inflate(context, R.layout.item_groupcalling, null) : convertView;
            RingProgressView mProgressView = (RingProgressView) ViewFinder.find(contentView, R.id.ringProgressView);
            AvatarImageView mAvatarView = (AvatarImageView) ViewFinder.find(contentView, R.id.member_avatar_view);
            mAvatarView.setRadius(0);
            TextView mStateView = (TextView) ViewFinder.find(contentView, R.id.phone_state_tv);
            ImageView mRoleIv = (ImageView) ViewFinder.find(contentView, R.id.member_role_iv);
            TextView mNameView = (TextView) ViewFinder.find(contentView, R.id.member_name_tv);

            // The listener is replaced on every call, so it reports the cell's current position
            // rather than one from an earlier use of the view.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(contentView, page, position);
                    }
                }
            });

            if (page == 0 && position == 0) {//第一格为邀请按钮
                mAvatarView.setImageResource(R.drawable.group_call_add_btn_bg);
                mStateView.setVisibility(View.GONE);
                mRoleIv.setVisibility(View.GONE);
                mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_white));
                // The label shows the remaining invite slots as 19 minus the member count, so 15
                // members shows 4.
                mNameView.setText(String.format(context.getString(R.string.invite_member_num), 19 - members.size()));
                // When no slots remain, the button is drawn greyed out with the disabled image,
                // but the click listener set above still fires.
                if (19 - members.size() <= 0) {
                    //禁用掉按钮
                    mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                    mAvatarView.setImageResource(R.drawable.add_disable_bg);
                }
            } else {
                PhoneMemberVo member = (PhoneMemberVo) getItem(position);

                // Members with from type 2 take their avatar from the business card image, and all
                // others from the current organisation by user id.
                if (member.getFromType() == 2) {
                    mAvatarView.setNameAndAvatar(member.getDisplayName(), member.getBussinessCardIV());
                } else {
                    mAvatarView.setCurrentOrgNameAvatar(member.getDisplayName(), member.getUserId());
                }

                mNameView.setText(member.getDisplayName());
                if (showStatus) {
                    mStateView.setVisibility(View.GONE);
                    mRoleIv.setVisibility(View.GONE);
                } else {
                    // Alpha is reset first because the static state-2 path dims it to 0.8 and
                    // cells are reused.
                    mProgressView.setAlpha(1.0f);
                    // Members that just changed get the animated views or their final state views.
                    // All others are drawn statically after any running animation is cleared.
                    if (changedMembers.contains(member)) {
                        switch (member.getState()) {
                            case 2:
                                // PhoneMeetingUtils.playRingAndFadeText handles the join
                                // animation.
                                PhoneMeetingUtils.playRingAndFadeText(mProgressView, mStateView);
                                mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
                                break;
                            case 0:
                            case 1:
                                mProgressView.setVisibility(View.GONE);
                                mStateView.setVisibility(View.VISIBLE);
                                mStateView.setText(R.string.call_over);
                                mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                                break;
                            case 3:
                                mProgressView.setVisibility(View.GONE);
                                mStateView.setVisibility(View.VISIBLE);
                                mStateView.setText(R.string.ringing);
                                mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                                break;
                        }
                    } else {
                        mProgressView.clearAnimation();
                        mStateView.clearAnimation();
                        switch (member.getState()) {
                            case 3:
                                mProgressView.setVisibility(View.GONE);
                                mStateView.setVisibility(View.VISIBLE);
                                mStateView.setText(R.string.ringing);
                                mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                                break;
                            case 2:
                                mProgressView.setVisibility(View.VISIBLE);
                                mProgressView.setAlpha(0.8f);
                                mStateView.setVisibility(View.GONE);
                                mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
                                break;
                            case 0:
                            case 1:
                                mProgressView.setVisibility(View.GONE);
                                mStateView.setVisibility(View.VISIBLE);
                                mStateView.setText(R.string.call_over);
                                mNameView.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                                break;
                        }
                    }
                    // Role 2 takes priority over the forbidden flag, and either icon appears only
                    // while the member is in state 2.
                    if (member.getRole() == 2 && member.getState() == 2) {
                        mRoleIv.setImageResource(R.drawable.dfth_thmb_zcr);
                        mRoleIv.setVisibility(View.VISIBLE);
                    } else if (member.isForbidden() && member.getState() == 2) {
                        mRoleIv.setImageResource(R.drawable.dfth_thmb_yjy);
                        mRoleIv.setVisibility(View.VISIBLE);
                    } else {
                        mRoleIv.setVisibility(View.GONE);
                    }

                }
            }
            return contentView;
        }
    }
}
