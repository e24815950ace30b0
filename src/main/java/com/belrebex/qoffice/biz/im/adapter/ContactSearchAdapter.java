/*
 * Fills a search result list in which each ViewItem's type picks one of four row layouts: section
 * titles, people (directory users or phone contacts), groups, and "more" links for a category.
 * getView inflates a layout and tags it with a holder only when the list offers no recycled view,
 * then binds the item's data. While binding, it highlights the current keyword in names,
 * departments or matching group members. The keyword and the checkbox flag are shared by all rows,
 * so changing the keyword only affects rows bound afterwards.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.belrebex.base.R;
import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.im.model.GroupVo;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ViewItem> items;
    private String keyword = "";
    /**
     * When true, every user and group row shows its checkbox; otherwise the checkbox is set to
     * GONE so it takes no space.
     */
    private boolean showCheckBoxes;

    public ContactSearchAdapter(Context context, String keyword, List<ViewItem> items, boolean showCheckBoxes) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.keyword = keyword;
        this.showCheckBoxes = showCheckBoxes;
    }

    /**
     * Stores the term only; rows already on screen keep their old highlighting until the list
     * rebinds them, for example after notifyDataSetChanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, but getItem and getItemViewType index items directly and
        // expect a non-null list.
        if (items == null) return 0;

        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when the data changes.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value from getItemViewType to lie between 0 and this count minus
        // 1; the largest type handled in getView is 22.
        return 27;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on the item selects both the layout inflated and the binding branch in
        // getView.
        return items.get(position).type;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        int type = getItemViewType(i);

        // A recycled convertView already carries the holder for this type in its tag, because
        // ListView only hands back views of the same view type, so only a fresh view needs
        // inflating.
        if (convertView == null) {
            switch (type) {
                // title
                case 0:
                    convertView = inflater.inflate(R.layout.title_item, null);
                    // The holder caches the child views, so later binds of this row do not search
                    // the view tree again.
                    TitleHolder headHolder = new TitleHolder(convertView);
                    convertView.setTag(headHolder);
                    break;
                // group
                case 7:
                    convertView = inflater.inflate(R.layout.group_search_item, null);
                    GroupItemHolder groupItemHolder = new GroupItemHolder(convertView);
                    convertView.setTag(groupItemHolder);
                    break;

                // "more" entries
                case 3:
                // All these types share one layout; the bind switch below picks the label for each
                // type.
                case 5:
                case 19:
                case 22:
                    convertView = inflater.inflate(R.layout.more_item, null);
                    MoreItemHolder moreItemHolder = new MoreItemHolder(convertView);
                    convertView.setTag(moreItemHolder);
                    break;

                // users and phone contacts
                case 1:
                case 18:
                case 21:
                    // Directory users and phone contacts share this layout and holder; the phone
                    // branch (type 18) hides the parts it does not use.
                    convertView = inflater.inflate(com.belrebex.uban.R.layout.select_search_user_item, null);
                    UserItemHolder userItemHolder = new UserItemHolder(convertView);
                    convertView.setTag(userItemHolder);
                default:
            }

        }

        switch (type) {
            case 0:
                TitleHolder titleHolder = (TitleHolder) convertView.getTag();
                titleHolder.titleText.setText(items.get(i).title);
                break;
            case 1:
            case 21:
                UserItemHolder userItemHolder = (UserItemHolder) convertView.getTag();

                UserVo userVO = items.get(i).userVo;
                String title_item = userVO.name;
                if (showCheckBoxes) {
                    userItemHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    userItemHolder.checkBox.setVisibility(View.GONE);
                }
                // isFirstItem marks the first user of an organisation block, which shows the
                // organisation name above the row as a header.
                if (items.get(i).isFirstItem) {
                    userItemHolder.headTitleText.setVisibility(View.VISIBLE);
                    userItemHolder.headTitleText.setText(userVO.orgName);
                } else {
                    userItemHolder.headTitleText.setVisibility(View.GONE);
                }
                userItemHolder.avatar.setCurrentOrgNameAvatar(userVO.name, String.valueOf(userVO.uid));
                // The name's pinyin tokens let a Latin-letter keyword match a name written in
                // Chinese characters.
                List<PinyinToken> tokens = userVO.getNamePinyinUnits();
                StringBuffer numBuffer = new StringBuffer();
                if (userVO.getSearchType() == UserVo.SearchType.User) {
                    // On a match, search writes the part of the name to highlight into numBuffer,
                    // and that text, not the raw keyword, is highlighted; with no match the name
                    // is shown plain.
                    if (PinyinUtil.search(tokens, title_item, keyword, numBuffer)) {
                        CoreHelper.setBrandText(userItemHolder.titleText, userVO.name, numBuffer.toString());
                    } else {
                        userItemHolder.titleText.setText(userVO.name);
                    }
                    userItemHolder.subtitleText.setText(userVO.departName);
                } else {
                    // Other search types matched on the department, so the highlight moves to the
                    // subtitle and the name is shown plain.
                    userItemHolder.titleText.setText(userVO.name);
                    CoreHelper.setBrandText(userItemHolder.subtitleText, userVO.departName, keyword);
                }
                // An empty department hides the subtitle line entirely instead of leaving a blank
                // gap.
                if (TextUtils.isEmpty(userVO.departName)) {
                    userItemHolder.subtitleText.setVisibility(View.GONE);
                } else {
                    userItemHolder.subtitleText.setVisibility(View.VISIBLE);
                }
                CoreHelper.setAdminTag(userItemHolder.badge, userVO.orgId, String.valueOf(userVO.uid));
                CoreHelper.setUserStatusView(userItemHolder.avatar, userItemHolder.statusText, userVO);
                break;
            case 7:
                GroupItemHolder groupHolder = (GroupItemHolder) convertView.getTag();
                GroupVo tribItemVO = items.get(i).tribItemVO;
                // Names come from memberNames when that list has entries, otherwise from the
                // GroupUser list; only names containing the keyword are kept, joined with "、". For
                // example, memberNames [Li Lei, Han Mei, Lily] with keyword Li gives "Li
                // Lei、Lily".
                List<GroupUser> members = tribItemVO.members;
                List<String> memberNames = tribItemVO.memberNames;
                String string = "";
                List<String> list = new ArrayList<>();
                //获得群，群成员和keyword的交集
                if (memberNames != null && memberNames.size() > 0) {
                    for (String s : memberNames) {
                        // contains is case-sensitive, so the keyword must match the letter case
                        // used in the name.
                        if (s.contains(keyword)) {
                            list.add(s);
                        }
                    }
                    string = Joiner.on("、").join(list);
                } else {
                    if (members != null && members.size() > 0) {
                        List<String> s = new ArrayList<>();
                        for (GroupUser user : members) {
                            // Members without a user name are skipped.
                            if (user.getUserName() != null && user.getUserName().contains(keyword)) {
                                s.add(user.getUserName());
                            }
                        }
                        string = Joiner.on("、").join(s);
                    }
                }
                // The group name is highlighted with the raw keyword, with no pinyin matching.
                CoreHelper.setBrandText(groupHolder.titleText, tribItemVO.name, keyword);

                // The subtitle is written only when at least one member matched; a reused row's
                // earlier line is cleared.
                groupHolder.subtitleText.setText("");
                if (!TextUtils.isEmpty(string)) {
                    // R.string.include wraps the joined names, and the keyword is highlighted
                    // again inside that text.
                    CoreHelper.setBrandText(groupHolder.subtitleText, context.getString(R.string.include, string), keyword);
                }
                if (showCheckBoxes) {
                    groupHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    groupHolder.checkBox.setVisibility(View.GONE);
                }
                // Group rows always use the group avatar; the single-person avatar in the same
                // layout stays hidden.
                groupHolder.singleAvatar.setVisibility(View.GONE);
                groupHolder.groupAvatar.setVisibility(View.VISIBLE);
                groupHolder.groupAvatar.setAvatar(tribItemVO);

                // Reset on every bind because a reused row may still carry the c_vip colour.
                groupHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.c_dark));
                if (tribItemVO.type == 2) {
                    groupHolder.titleText.setTextColor(ContextCompat.getColor(context,R.color.c_vip));
                }
                break;
            case 5:
                // Type 5 is the "more" link for business contacts, 22 for shared contacts and 3
                // for groups; each formats its category name into search_more_category.
                MoreItemHolder companyHolder = (MoreItemHolder) convertView.getTag();
                companyHolder.nameText.setText(context.getString(R.string.search_more_category, context.getString(com.belrebex.uban.R.string.business_contacts)));
                break;
            case 22:
                MoreItemHolder extraComHolder = (MoreItemHolder) convertView.getTag();
                extraComHolder.nameText.setText(context.getString(R.string.search_more_category, context.getString(R.string.share_contacts)));
                break;
            case 3:
                MoreItemHolder halfGroupHolder = (MoreItemHolder) convertView.getTag();
                halfGroupHolder.nameText.setText(context.getString(R.string.search_more_category, context.getString(R.string.my_trib)));
                break;
            case 18:
                UserItemHolder phoneItemHolder = (UserItemHolder) convertView.getTag();
                // Phone contacts show the mobile number as the subtitle, and their names are
                // highlighted by the raw keyword only, with no pinyin matching.
                UserVo phoneVO = items.get(i).userVo;

                if (showCheckBoxes) {
                    phoneItemHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    phoneItemHolder.checkBox.setVisibility(View.GONE);
                }
                // The header and number views of the shared user layout are hidden because phone
                // rows never fill them.
                phoneItemHolder.headTitleText.setVisibility(View.GONE);
                phoneItemHolder.numberText.setVisibility(View.GONE);
                phoneItemHolder.subtitleText.setText(phoneVO.mobile);
                phoneItemHolder.avatar.setCurrentOrgNameAvatar(phoneVO.name, String.valueOf(phoneVO.uid));
                phoneItemHolder.titleText.setText(phoneVO.name);
                // This replaces the plain text set on the line above with the highlighted version.
                CoreHelper.setBrandText(phoneItemHolder.titleText, phoneVO.name, keyword);
                break;
            default:
        }

        return convertView;
    }

    class TitleHolder {
        TextView titleText;

        TitleHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    class GroupItemHolder {
        TextView titleText;
        TextView subtitleText;
        TextView timeText;
        GroupAvatarItemView groupAvatar;
        AvatarImageView singleAvatar;
        CheckBox checkBox;

        GroupItemHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_title);
            subtitleText = (TextView) view.findViewById(R.id.tv_sub_title);
            timeText = (TextView) view.findViewById(R.id.send_time);
            groupAvatar = (GroupAvatarItemView) view.findViewById(R.id.img_group_avatar);
            singleAvatar = (AvatarImageView) view.findViewById(R.id.img_single_avatar);
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
        }
    }

    class UserItemHolder {
        CheckBox checkBox;
        TextView headTitleText;
        TextView numberText;
        TextView titleText;
        TextView subtitleText;
        AvatarImageView avatar;
        TextView statusText;
        ImageView badge;

        UserItemHolder(View view) {
            checkBox = (CheckBox) view.findViewById(R.id.check_box);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            headTitleText = (TextView) view.findViewById(R.id.tv_head_title);
            numberText = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_number);
            subtitleText = (TextView) view.findViewById(R.id.tv_sub_title);
            avatar = (AvatarImageView) view.findViewById(R.id.img_avatar);
            statusText = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_status);
            badge = (ImageView) view.findViewById(R.id.img_badge);
        }
    }

    class MoreItemHolder {
        TextView nameText;

        MoreItemHolder(View view) {
            nameText = (TextView) view.findViewById(com.belrebex.uban.R.id.name);
        }
    }
}
