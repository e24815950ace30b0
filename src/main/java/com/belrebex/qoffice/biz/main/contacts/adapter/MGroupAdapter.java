/*
 * Lists group chats in a RecyclerView as one flat list: a create-group row, then an organisation
 * section and an other section, each headed by a tappable title row that expands or collapses its
 * groups. setGroups stores both source lists and rebuilds items, the GroupItem rows. Tapping a
 * title flips orgExpanded or otherExpanded, calls updateSection to drop or rebuild rows, and
 * rotates that title's arrow. getItemViewType maps item types to view types, onCreateViewHolder
 * inflates a matching holder, and onBindViewHolder fills it and attaches click handlers that log
 * an event and open a screen.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.main.contacts.model.GroupItem;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class MGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * One GroupItem per adapter position. It stays empty until setGroups runs, and getItemCount
     * then reports a single placeholder row.
     */
    private List<GroupItem> items = new ArrayList<>();
    /**
     * These hold the lists passed to setGroups, so expanding a section can rebuild every row from
     * them.
     */
    private List<GroupVo> orgGroups = new ArrayList<>();
    private List<GroupVo> otherGroups = new ArrayList<>();
    /**
     * Both sections start collapsed, so the first setGroups adds only title rows. The flags carry
     * over to later setGroups calls.
     */
    private boolean orgExpanded = false;
    private boolean otherExpanded = false;
    /**
     * When false, each group row's count view is hidden instead of filled in.
     */
    private boolean showMemberCount;

    public MGroupAdapter(Context context) {
        this.context = context;
    }

    // Item types: 11 create entry, 33/55 org/other section titles, 22/44 org/other groups
    public void setGroups(List<GroupVo> organizationGroups, List<GroupVo> otherGroups) {
        // Rebuilds items from scratch. The create row comes first, then each non-empty section
        // adds a title row carrying its size, followed by one row per group only while that
        // section is expanded. Example: 3 org groups and 2 other groups with only org expanded
        // give 11, 33 (size 3), 22, 22, 22, 55 (size 2), which is six rows.
        this.orgGroups = organizationGroups;
        this.otherGroups = otherGroups;
        items.clear();
        items.add(new GroupItem(11));
        if(!CollectionUtils.isEmpty(organizationGroups)){
            GroupItem orgItem = new GroupItem(33);
            orgItem.size = organizationGroups.size();
            items.add(orgItem);
            if(orgExpanded){
                for (GroupVo vo : organizationGroups) {
                    GroupItem item = new GroupItem(22);
                    item.groupVo = vo;
                    items.add(item);
                }
            }
        }
        if(!CollectionUtils.isEmpty(otherGroups)){
            GroupItem otherItem = new GroupItem(55);
            otherItem.size = otherGroups.size();
            items.add(otherItem);
            if(otherExpanded){
                for (GroupVo vo : otherGroups) {
                    GroupItem item = new GroupItem(44);
                    item.groupVo = vo;
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collapsing removes every row whose type is type (22 or 44) and keeps the title rows.
     * Expanding rebuilds everything through setGroups, using the current flags of both sections.
     * Example: collapsing org in [11, 33, 22, 22, 22, 55] leaves [11, 33, 55].
     */
    private void updateSection(List<GroupVo> groups, boolean expand, int titleType, int type) {
        if(!expand) {
            // Matches are gathered first and removed afterwards, because removing from items
            // inside the for-each loop would throw ConcurrentModificationException.
            List<GroupItem> remove = new ArrayList<>();
            for(GroupItem item : items){
                if(item.type == type) {
                    remove.add(item);
                }
            }
            items.removeAll(remove);
            notifyDataSetChanged();
        }else {
            setGroups(orgGroups, otherGroups);
        }
    }

    // 0 is the empty view, group rows of both sections share view type 1
    @Override
    public int getItemViewType(int position) {
        // The empty check must come before items.get, which would throw on position 0 of an empty
        // list.
        if (items == null || items.size() == 0)
            return 0;
        GroupItem item = items.get(position);
        if (item.type == 22 || item.type == 44) {
            return 1;
        }
        return item.type;
    }

    /**
     * The default branch serves view type 1, so both org and other group rows get a
     * NormalViewHolder built on my_group_item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case 11:
                View createView = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_group_title_add, parent, false);
                return new AddViewHolder(createView);
            case 33:
                View orgGroupTitleView = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_org_group_title, parent, false);
                return new OrgTitleViewHolder(orgGroupTitleView);
            case 55:
                View otherGroupTitleView = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_other_group_title, parent, false);
                return new OtherTitleViewHolder(otherGroupTitleView);
            case 0:
                View view = LayoutInflater.from(context).inflate(R.layout.mygroup_empty, parent, false);
                return new EmptyViewHolder(view);
            default:
                View v = LayoutInflater.from(context).inflate(R.layout.my_group_item, parent, false);
                return new NormalViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing to fill, and items is empty here, so the items.get below would throw.
        if (holder instanceof EmptyViewHolder) {
            return;
        }
        GroupItem item = items.get(position);
        if (item.type == 11) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_CREATE_GROUP);
                    SelectPersonActivity.startChatActivity(context, 1, 2, 113);
                }
            });
            return;
        }

        if(item.type == 33) {
            final OrgTitleViewHolder orgTitleViewHolder = (OrgTitleViewHolder) holder;
            orgTitleViewHolder.tvOrgSize.setText(String.valueOf(item.size));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag flips before updateSection because an expand rebuilds rows through
                    // setGroups, which reads orgExpanded. animateArrow then turns btn1 to match
                    // the new state.
                    orgExpanded = !orgExpanded;
                    updateSection(orgGroups, orgExpanded, 33, 22);
                    animateArrow(orgTitleViewHolder.btn1, holder.itemView, orgExpanded);
                }
            });
            return;
        }

        if(item.type == 55) {
            final OtherTitleViewHolder otherTitleViewHolder = (OtherTitleViewHolder) holder;
            otherTitleViewHolder.tvSize.setText(String.valueOf(item.size));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherExpanded = !otherExpanded;
                    updateSection(otherGroups, otherExpanded, 55, 44);
                    animateArrow(otherTitleViewHolder.btn2, holder.itemView, otherExpanded);
                }
            });
            return;
        }

        final GroupVo groupVo = item.groupVo;
        if(holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = ((NormalViewHolder) holder);
            // The colour is reset first so that a recycled holder which last showed a type 2 group
            // does not keep c_vip. Type 2 switches to c_vip, and every other type stays dark.
            normalViewHolder.name.setTextColor(ContextCompat.getColor(context, com.belrebex.uban.R.color.c_dark));
            normalViewHolder.groupAvatarItemView.setAvatar(groupVo);
            if (groupVo.type == 1 || groupVo.type == 3) {
                normalViewHolder.name.setTextColor(ContextCompat.getColor(context, com.belrebex.uban.R.color.c_dark));
            } else if (groupVo.type == 2) {
                normalViewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.c_vip));
            }
        }

        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        // Type 2 groups show a label, group_chat_all when departmentId is 0 and department
        // otherwise. Every other type hides the label, so a recycled row never keeps a stale one.
        if (groupVo.type == 2) {
            commonViewHolder.departmentIcon.setVisibility(View.VISIBLE);
            if (groupVo.departmentId == 0) {
                commonViewHolder.departmentIcon.setText(context.getString(R.string.group_chat_all));
            } else {
                commonViewHolder.departmentIcon.setText(context.getString(R.string.department));
            }
        } else {
            commonViewHolder.departmentIcon.setVisibility(View.GONE);
        }
        String groupName = groupVo.name;
        // When isSecurit() is true, the security_pre string is prepended to the group name.
        if (groupVo.isSecurit()) {
            groupName = context.getResources().getString(R.string.security_pre) + groupVo.name;
        }
        commonViewHolder.name.setText(groupName);
        if(showMemberCount) {
            commonViewHolder.count.setText(String.valueOf(groupVo.memberCount));
        }else {
            commonViewHolder.count.setVisibility(View.GONE);
        }
        commonViewHolder.itemView.setTag(position);
        commonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both 22 and 44 rows log CLICK_GROUP_ITEM and open ChatDetailActivity with the
                // group's cid as a string.
                if(item.type == 22){
                    EventTracker.onEvent(AnalyticsEvents.CLICK_GROUP_ITEM);
                    ChatDetailActivity.startChat(context, String.valueOf(groupVo.cid), 2);
                }else if(item.type == 44) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_GROUP_ITEM);
                    ChatDetailActivity.startChat(context, String.valueOf(groupVo.cid), 2);
                }
            }
        });
    }

    /**
     * Rotates imageView from 0 to 90 degrees when opening and from 90 back to 0 when closing, over
     * 200 ms. The title row stays unclickable until the animation ends, so a tap during the
     * rotation cannot toggle the section again and leave the flag out of step with the arrow.
     */
    private void animateArrow(View imageView, View view, boolean open){
        view.setClickable(false);
        ObjectAnimator animator = null;
        if(open){
            animator = ObjectAnimator.ofFloat(imageView, "rotation", 0, 90);
        }else {
            animator = ObjectAnimator.ofFloat(imageView, "rotation", 90, 0);
        }
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setClickable(true);
                super.onAnimationEnd(animation);
            }
        });
        animator.start();
    }

    @Override
    public int getItemCount() {
        // At least one row is reported, so an empty items list still shows the placeholder that
        // getItemViewType maps to 0. For example, size 0 reports 1 and size 6 reports 6.
        int count = 0;
        if (items != null) {
            count = items.size();
        }
        return count > 0 ? count : 1;
    }

    /**
     * The create row's click handler is set on itemView in onBindViewHolder, not on createItem.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.create_item)
        LinearLayout createItem;

        AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OrgTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.btn_1)
        FontIcon btn1;
        @BindView(com.belrebex.uban.R.id.tv_org_size)
        TextView tvOrgSize;
        @BindView(com.belrebex.uban.R.id.org_group_item)
        LinearLayout orgGroupItem;

        OrgTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class OtherTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.btn_2)
        FontIcon btn2;
        @BindView(com.belrebex.uban.R.id.tv_size)
        TextView tvSize;
        @BindView(com.belrebex.uban.R.id.other_group_item)
        LinearLayout otherGroupItem;

        OtherTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind looks up the binding for the runtime class of this, so a NormalViewHolder
     * has its avatar bound here too.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_item_name)
        TextView name;
        @BindView(R.id.group_item_count)
        TextView count;
        @BindView(R.id.group_item_icon)
        TextView departmentIcon;

        CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class NormalViewHolder extends CommonViewHolder {
        @BindView(R.id.group_avatar)
        GroupAvatarItemView groupAvatarItemView;

        /**
         * There is no bind call of its own: the superclass constructor already binds this
         * NormalViewHolder, including groupAvatarItemView.
         */
        NormalViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the mygroup_empty layout with no view references. onBindViewHolder leaves it
     * untouched.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
