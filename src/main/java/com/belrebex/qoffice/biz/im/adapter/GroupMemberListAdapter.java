/*
 * Fills the rows of a group member list view, with optional letter section headers and check
 * boxes, plus extra decoration chosen by listType. getView reuses the row view, sets the section
 * header, avatar and title, and then applies the listType branches. Types 2 and 3 grey out the
 * logged-in user. Type 5 disables members who are inactive, already admins of groupId, or without
 * a phone. Types 9 and 10 show role badges through updateBadge, type 10 adds an activate button,
 * and type 7 highlights the keyword. checkMode 1 hides the check boxes; otherwise each box's state
 * follows checkedMembers, keyed by uid. Click listeners receive the GroupMemberVo through the
 * view's tag.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.letter.GroupMemberIndexer;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class GroupMemberListAdapter extends BaseListAdapter<GroupMemberVo> {
    private long groupId;
    private GroupVo groupVo;
    private GroupMemberIndexer letterIndex;
    private int listType;
    private int checkMode;
    private String keyword;

    /**
     * Keyed by member uid; this adapter only reads the map to decide each check box's state.
     */
    private Map<String, GroupMemberVo> checkedMembers;

    private View.OnClickListener contentClickListener;
    private View.OnLongClickListener contentLongClickListener;
    private View.OnClickListener activeClickListener;


    public GroupMemberListAdapter(Context context, List<GroupMemberVo> list, GroupMemberIndexer letterIndex, int checkMode, int listType) {
        super(context, list);
        this.letterIndex = letterIndex;
        this.checkMode = checkMode;
        this.listType = listType;
    }

    public void setActiveClickListener(View.OnClickListener activeClickListener) {
        this.activeClickListener = activeClickListener;
    }

    public void setContentClickListener(View.OnClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setContentLongClickListener(View.OnLongClickListener contentLongClickListener) {
        this.contentLongClickListener = contentLongClickListener;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCheckedMembers(Map<String, GroupMemberVo> checkedMembers) {
        this.checkedMembers = checkedMembers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row views are reused, so anything a branch below sets on one member stays on the view
        // for the next member unless another branch sets it again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.phone_list_item, null);
        }
        final GroupMemberVo item = mList.get(position);
        final TextView titleTv = ViewFinder.get(convertView, com.belrebex.base.R.id.tv_title);
        final TextView subTitleTv = ViewFinder.get(convertView, com.belrebex.base.R.id.tv_sub_title);
        final AvatarImageView avatarIV = ViewFinder.get(convertView, com.belrebex.base.R.id.img_avatar);
        final CheckBox checkBox = ViewFinder.get(convertView, com.belrebex.base.R.id.check_box);

        final View section_layout = ViewFinder.get(convertView, com.belrebex.base.R.id.section_layout);
        final TextView section = ViewFinder.get(convertView, com.belrebex.base.R.id.contacts_list_item_section_tv);
        // A non-negative section from the indexer shows the header with that section's letter. A
        // value of -1, or having no indexer, hides the header.
        int session = -1;
        if (letterIndex != null) {
            session = letterIndex.getAlphaSession(position);
        }
        if (session >= 0) {
            section_layout.setVisibility(View.VISIBLE);
            section.setText(letterIndex.getSessionAlpha(session));
        } else {
            section_layout.setVisibility(View.GONE);
        }
        final View contentLayout = ViewFinder.get(convertView, com.belrebex.base.R.id.content_layout);
        if (contentClickListener != null) {
            // The click and long-click listeners share this tag, so both recover the member from
            // the view they receive.
            contentLayout.setTag(item);
            contentLayout.setOnClickListener(contentClickListener);
        }
        if (contentLongClickListener != null) {
            contentLayout.setTag(item);
            contentLayout.setOnLongClickListener(contentLongClickListener);
        }

        subTitleTv.setVisibility(View.GONE);

        avatarIV.setCurrentOrgNameAvatar(item.name, item.uid);

        // In list types 2 and 3, the current user's row is greyed out and cannot be checked. The
        // else branch restores the normal colour, alpha and enabled state for reused rows.
        if (listType == 2 || listType == 3) {
            if (item.uid.equals(LoginDataManager.getInstance().getUid())) {
                titleTv.setTextColor(mContext.getResources().getColor(R.color.c_gray4));
                avatarIV.setAlpha(0.7f);
                checkBox.setEnabled(false);
            } else {
                titleTv.setTextColor(mContext.getResources().getColor(R.color.s_text_main_color));
                avatarIV.setAlpha(1.0f);
                checkBox.setEnabled(true);
            }
        }

        // The checks run in order and the first match wins. For example, an inactive member who is
        // also an admin gets the not-logged-in suffix, not the admin one. The suffix follows the
        // name after two spaces.
        if (listType == 5) {
            if (!item.isActive) {//未激活
                String name = item.name + "  ";
                String suffix = mContext.getString(com.belrebex.base.R.string.not_logined);
                CoreHelper.setDisabledPhoneText(name, suffix, titleTv, avatarIV, checkBox);
            } else if (LoginDataManager.getInstance().isAdmin(groupId, item.uid)) {
                String name = item.name + "  ";
                String suffix = AppContext.getApplication().getString(com.belrebex.base.R.string.has_managed);
                CoreHelper.setDisabledPhoneText(name, suffix, titleTv, avatarIV, checkBox);

            } else if (TextUtils.isEmpty(item.phone)) {
                String name = item.name + "  ";
                String suffix = AppContext.getApplication().getString(com.belrebex.base.R.string.no_phone);
                CoreHelper.setDisabledPhoneText(name, suffix, titleTv, avatarIV, checkBox);
            } else {
                // Resets the colour, alpha and enabled state, because a reused row may still carry
                // the disabled look from another member.
                titleTv.setText(item.name);
                titleTv.setTextColor(mContext.getResources().getColor(R.color.s_text_main_color));
                avatarIV.setAlpha(1.0f);
                checkBox.setEnabled(true);
            }
        } else {
            titleTv.setText(item.name);
        }


        //添加角标
        if (listType == 9) {
            ViewFinder.get(convertView, com.belrebex.base.R.id.line).setVisibility(View.VISIBLE);

            ImageView badge = ViewFinder.get(convertView, com.belrebex.base.R.id.img_badge);
            updateBadge(groupVo, item, badge);
        }

        //添加激活
        if (listType == 10) {
            final ImageView badge = ViewFinder.get(convertView, com.belrebex.base.R.id.img_badge);
            updateBadge(groupVo, item, badge);

            ViewFinder.get(convertView, com.belrebex.base.R.id.line).setVisibility(View.VISIBLE);

            // The status text acts as an activate button for inactive members and carries the
            // member as its tag for activeClickListener.
            TextView statusTv = ViewFinder.get(convertView, R.id.status);
            if (!item.isActive) {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(mContext.getString(com.belrebex.base.R.string.active_hint_btn));
                statusTv.setTextColor(mContext.getResources().getColor(R.color.c_brand));
                statusTv.setBackgroundResource(com.belrebex.base.R.drawable.guide_btn_bg_left2);
                statusTv.setTag(item);
                if (activeClickListener != null) {
                    statusTv.setOnClickListener(activeClickListener);
                }
            } else {
                // Hides and clears the button for active members, so a reused row does not show
                // it.
                statusTv.setVisibility(View.GONE);
                statusTv.setText("");

            }
        }

        //添加搜索关键词
        if (listType == 7) {
            // Replaces the plain title set above with the keyword-highlighted form.
            CoreHelper.setBrandText(titleTv, item.name, keyword);
            ViewFinder.get(convertView, com.belrebex.base.R.id.line).setVisibility(View.VISIBLE);
        }


        if (checkMode == 1) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);

            // A box is checked only when the member's uid is a key in checkedMembers, and it is
            // explicitly unchecked otherwise, so reused rows never keep a stale tick.
            if (checkedMembers != null && checkedMembers.containsKey(item.uid)) {
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
        }

        return convertView;
    }


    /**
     * Returns before touching the badge when groupVo is null, so the badge keeps its previous
     * visibility. Otherwise it hides the badge first and shows it only on a match. In a type 2
     * group, admin level 0 or 5 shows the enterprise admin tag, 3 shows the department tag, and -1
     * or any other level leaves the badge hidden. In other groups, the tag shows only when the
     * group is not secure and its createId equals the member's uid.
     */
    public static void updateBadge(GroupVo groupVo, GroupMemberVo item, ImageView badge) {
        if (groupVo == null) {
            return;
        }

        badge.setVisibility(View.GONE);
        if (groupVo.type == 2) {
            int adminLevel = LoginDataManager.getInstance().getAdminLevel(groupVo.orgId, groupVo.departmentId, item.uid);
            if (adminLevel == -1) {
                return;
            }

            switch (adminLevel) {
                case 0:
                case 5:
                    badge.setVisibility(View.VISIBLE);
                    badge.setImageResource(com.belrebex.base.R.drawable.tag_enterprise_admin);
                    break;
                case 3:
                    badge.setVisibility(View.VISIBLE);
                    badge.setImageResource(com.belrebex.base.R.drawable.tag_dep_admin);
                    break;
                default:
                    break;
            }
        } else {
            if (!groupVo.isSecurit() && !TextUtils.isEmpty(groupVo.createId) && groupVo.createId.equals(item.uid)) {
                badge.setVisibility(View.VISIBLE);
                badge.setImageResource(com.belrebex.base.R.drawable.tag_qz);
            }
        }
    }
}
