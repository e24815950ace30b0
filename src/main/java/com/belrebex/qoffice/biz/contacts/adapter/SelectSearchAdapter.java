/*
 * Binds a mixed list of picker search results into one ListView. Each ViewItem's type chooses both
 * a layout and a binding branch in getView, covering users, phone contacts, rolodex cards, groups,
 * departments, section titles and "more" rows. The search key is used to highlight matched text.
 * The selection maps, branch set, mode and type values go to CoreHelper, which draws check boxes,
 * badges and status. Department rows do not change selection themselves; their click listeners
 * post EventSelectPerson events on the default EventBus. Views are recycled per type, with a view
 * holder stored in each view's tag.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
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
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.ViewItem;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * No selection state is owned here: selectedMap, defaultSelectedMap and branchSet are the caller's
 * objects, stored by reference and read when rows are bound, so changes to them appear only after
 * rows are drawn again.
 */
public class SelectSearchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Both maps are passed only to CoreHelper.updateUserCheckBoxMap, for user, phone contact and
     * rolodex rows.
     */
    private Map<String, UserVo> selectedMap;
    private Map<String, UserVo> defaultSelectedMap;
    /**
     * Holds branch tags, matched against BranchVo.getTag(). Department clicks read it to decide
     * whether to post an event at all, and whether that event adds or removes.
     */
    private Set<String> branchSet;
    private List<ViewItem> data;
    /**
     * mode goes to the CoreHelper check box helpers, and a value of 1 makes department check-area
     * taps do nothing. mType goes to the user helpers and to isShowEmail.
     */
    private int mode;
    private int mType;

    /**
     * Search text used for highlighting and for filtering group member names; setKey can replace
     * it after construction.
     */
    private String key = "";
    private int selectMeType;

    public SelectSearchAdapter(Context context, String key, List<ViewItem> data, Map<String, UserVo> selectedMap,
                               Map<String, UserVo> defaultSelectedMap, int mode, int type, int selectMeType,
                               Set<String> branchSet) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.selectedMap = selectedMap;
        this.defaultSelectedMap = defaultSelectedMap;
        this.mode = mode;
        this.mType = type;
        this.key = key;
        this.selectMeType = selectMeType;
        this.branchSet = branchSet;
    }

    /**
     * Must stay larger than every ViewItem.type, because BaseAdapter requires getItemViewType to
     * return a value from 0 up to this count minus one. A type of 27 or more would break view
     * recycling.
     */
    @Override
    public int getViewTypeCount() {
        return 27;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The item's type is both the recycling key and the switch value in getView. A recycled view
     * therefore always carries the holder class that the matching case casts its tag to.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only a fresh view is inflated here, and several types share one layout and holder. For
        // example, types 1, 8, 9, 18 and 21 all use the user row.
        if (view == null) {
            switch (type) {
                case 1:
                case 8:
                case 9:
                case 18:
                case 21: {
                    view = inflater.inflate(com.belrebex.uban.R.layout.select_search_user_item, null);
                    UserViewHolder viewHolder = new UserViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                }
                case 15: {
                    view = inflater.inflate(com.belrebex.uban.R.layout.select_department_item, null);
                    DeptViewHolder viewHolder = new DeptViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                }
                case 7: {
                    view = inflater.inflate(R.layout.group_search_item, null);
                    GroupViewHolder viewHolder = new GroupViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                }

                case 0: {
                    view = inflater.inflate(R.layout.title_item, null);
                    TitleViewHolder viewHolder = new TitleViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                }

                case 3:
                case 4:
                case 5:
                case 14:
                case 16:
                case 19:
                case 22: {
                    view = inflater.inflate(R.layout.more_item, null);
                    MoreViewHolder viewHolder = new MoreViewHolder(view);
                    view.setTag(viewHolder);
                    break;
                }

                default:
                    break;
            }
        }
        // Binding runs on every call, for new and recycled views alike, so each case sets every
        // field it shows. That is why headTV and numberTV visibility is set in every user case.
        switch (type) {
            case 1:
            case 21: {
                UserViewHolder viewHolder = (UserViewHolder) view.getTag();
                UserVo user = data.get(position).userVo;
                // Only the first row of a group shows the organisation header, so a header left
                // visible on a recycled view is hidden again on other rows.
                if (data.get(position).isFirstItem) {
                    viewHolder.headTV.setVisibility(View.VISIBLE);
                    viewHolder.headTV.setText(user.orgName);
                } else {
                    viewHolder.headTV.setVisibility(View.GONE);
                }
                // The email line shows only when isShowEmail accepts mType and the user has a
                // non-empty email; otherwise it is hidden.
                if (CoreHelper.isShowEmail(mType)) {
                    if (!TextUtils.isEmpty(user.email)) {
                        viewHolder.numberTV.setVisibility(View.VISIBLE);
                        viewHolder.numberTV.setText(user.email);
                    } else {
                        viewHolder.numberTV.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.numberTV.setVisibility(View.GONE);
                }
                viewHolder.avatarImg.setCurrentOrgNameAvatar(user.name, String.valueOf(user.uid));
                List<PinyinToken> pinyinTokens = user.getNamePinyinUnits();
                StringBuffer stringBuffer = new StringBuffer();
                String personName = user.name;
                CoreHelper.bindUserItem(viewHolder.checkBox, viewHolder.avatarImg, viewHolder.nameTV, user, mType,
                        selectMeType);
                // A user found as SearchType.User gets the name highlighted and a plain department
                // line. Any other search type shows the plain name and highlights the key inside
                // the department name instead.
                if (user.getSearchType() == UserVo.SearchType.User) {
                    // When PinyinUtil.search returns true, whatever it left in the buffer is used
                    // as the text to highlight in the name; otherwise the plain name is shown.
                    if (PinyinUtil.search(pinyinTokens, personName, key, stringBuffer)) {
                        CoreHelper.setBrandText(viewHolder.nameTV, user.name, stringBuffer.toString());
                    } else {
                        viewHolder.nameTV.setText(user.name);
                    }
                    viewHolder.branchNameTV.setText(user.departName);
                } else {
                    viewHolder.nameTV.setText(user.name);
                    CoreHelper.setBrandText(viewHolder.branchNameTV, user.departName, key);
                }
                // Visibility is decided after the text is set, and GONE means a row with no
                // department takes no space for that line.
                if (TextUtils.isEmpty(user.departName)) {
                    viewHolder.branchNameTV.setVisibility(View.GONE);
                } else {
                    viewHolder.branchNameTV.setVisibility(View.VISIBLE);
                }
                // Check box state, admin badge and status label are all delegated to CoreHelper;
                // the badge lookup uses the user's orgId and uid as a string.
                CoreHelper.updateUserCheckBoxMap(viewHolder.checkBox, user, selectedMap, defaultSelectedMap, mode, mType);

                CoreHelper.setAdminTag(viewHolder.imgBadge, user.orgId, String.valueOf(user.uid));

                CoreHelper.setUserStatusView(viewHolder.avatarImg, viewHolder.tvStatus, user);
                break;
            }

            case 7: {
                GroupViewHolder viewHolder = (GroupViewHolder) view.getTag();
                // Member names come from memberNames when it has entries, else from the user names
                // in members. A name is kept only if it contains the key; String.contains is
                // case-sensitive and keeps every name when the key is empty.
                GroupVo tribItemVO = data.get(position).tribItemVO;
                String title = tribItemVO.name;
                List<GroupUser> members = tribItemVO.members;
                List<String> memberNames = tribItemVO.memberNames;
                List<String> list = new ArrayList<>();
                String owners = "";

                if (memberNames != null && memberNames.size() > 0) {
                    for (String name : memberNames) {
                        if (name.contains(key)) {
                            list.add(name);
                        }
                    }
                    // Example: memberNames Ann, Anna and Bob with key Ann give owners "Ann、Anna".
                    owners = Joiner.on("、").join(list);
                } else if (null != members && members.size() > 0) {
                    List<String> names = new ArrayList<>();
                    for (GroupUser user : members) {
                        if (user.getUserName() != null && user.getUserName().contains(key)) {
                            names.add(user.getUserName());
                        }
                    }
                    owners = Joiner.on("、").join(names);
                }

                CoreHelper.setBrandText(viewHolder.titleTV, title, key);
                // With no matching member the subtitle is cleared, so a recycled row cannot keep
                // another group's member list.
                if (!TextUtils.isEmpty(owners)) {
                    CoreHelper.setBrandText(viewHolder.subTitleTV, context.getString(R.string.include, owners), key);
                } else {
                    viewHolder.subTitleTV.setText("");
                }
                // Group rows always hide the single avatar from the shared layout and show the
                // composite group avatar.
                viewHolder.avatarImg.setVisibility(View.GONE);
                viewHolder.groupAvatarImg.setVisibility(View.VISIBLE);
                viewHolder.groupAvatarImg.setAvatar(tribItemVO);
                break;
            }

            case 8: {
                UserViewHolder viewHolder = (UserViewHolder) view.getTag();
                viewHolder.headTV.setVisibility(View.GONE);
                viewHolder.numberTV.setVisibility(View.GONE);
                // Text and avatar come from the Contacts object, while bindUserItem and the check
                // box get the item's userVo, so both must be set on the ViewItem.
                Contacts mobile = data.get(position).mobileItemVO;
                viewHolder.nameTV.setText(mobile.getName());
                viewHolder.branchNameTV.setText(mobile.getPhoneNumber());
                viewHolder.avatarImg.setCurrentOrgNameAvatar(mobile.getName(), null);
                CoreHelper.bindUserItem(viewHolder.checkBox, viewHolder.avatarImg, viewHolder.nameTV, data.get(position).userVo, mType,
                        selectMeType);
                // The highlight uses the contact's own match keywords, not the adapter key. A Name
                // match highlights the name and a Number match highlights the phone number; any
                // other search type keeps the plain texts set above.
                switch (mobile.getSearchType()) {
                    case Name:
                        CoreHelper.setBrandText(viewHolder.nameTV, mobile.getName(),
                                mobile.getMatchKeywords().toString());
                        viewHolder.branchNameTV.setText(mobile.getPhoneNumber());
                        break;
                    case Number:
                        viewHolder.nameTV.setText(mobile.getName());
                        CoreHelper.setBrandText(viewHolder.branchNameTV, mobile.getPhoneNumber(),
                                mobile.getMatchKeywords().toString());
                        break;
                }
                CoreHelper.updateUserCheckBoxMap(viewHolder.checkBox, data.get(position).userVo, selectedMap, defaultSelectedMap, mode,
                        mType);
                break;
            }

            case 9: {
                UserViewHolder viewHolder = (UserViewHolder) view.getTag();
                viewHolder.headTV.setVisibility(View.GONE);
                viewHolder.numberTV.setVisibility(View.GONE);
                // Rolodex rows take their title and avatar name from getFirstKey, with the key
                // highlighted in the title.
                RolodexSortItem rolodex = data.get(position).searchRolodexInfo;
                viewHolder.avatarImg.setNameAndAvatar(rolodex.getFirstKey(), rolodex.getContact().getAvatar());
                CoreHelper.setBrandText(viewHolder.nameTV, rolodex.getFirstKey(), key);
                CoreHelper.bindUserItem(viewHolder.checkBox, viewHolder.avatarImg, viewHolder.nameTV, data.get(position).userVo, mType,
                        selectMeType);
                // The second line uses getFourthKey, falling back to getSecondKey when the fourth
                // key is empty.
                if (!rolodex.getFourthKey().isEmpty()) {
                    CoreHelper.setBrandText(viewHolder.branchNameTV, rolodex.getFourthKey(), key);
                } else {
                    CoreHelper.setBrandText(viewHolder.branchNameTV, rolodex.getSecondKey(), key);
                }
                CoreHelper.updateUserCheckBoxMap(viewHolder.checkBox, data.get(position).userVo, selectedMap, defaultSelectedMap, mode,
                        mType);
                break;
            }

            case 15: {
                DeptViewHolder viewHolder = (DeptViewHolder) view.getTag();
                final BranchVo branchVo = data.get(position).branchVo;
                // As with user rows, the organisation header shows only on the first department of
                // a group.
                if (data.get(position).isFirstItem) {
                    viewHolder.orgNameTV.setVisibility(View.VISIBLE);
                    viewHolder.orgNameTV.setText(branchVo.orgName);
                } else {
                    viewHolder.orgNameTV.setVisibility(View.GONE);
                }
                // Check box state and arrow colour both depend on branchSet, so they change only
                // when the row is bound again after the set changes.
                CoreHelper.updateBranchCheckBox(viewHolder.checkBox, branchSet, branchVo, mode);
                CoreHelper.updateBranchTextColor(viewHolder.next, branchSet, branchVo);
                CoreHelper.setBrandText(viewHolder.nameTV, branchVo.name, key);
                // set next
                viewHolder.next.setTag(branchVo);
                viewHolder.next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BranchVo branch = (BranchVo) v.getTag();

                        // Nothing is posted when a parent branch is already selected or when this
                        // branch's tag is in branchSet. Otherwise an event carrying the branch in
                        // its branchVo field is posted.
                        if (CoreHelper.isParentSelected(branchSet, branch)) {
                            return;
                        }
                        if (branchSet.contains(branch.getTag())) {
                            return;
                        }

                        EventSelectPerson person = new EventSelectPerson();
                        person.branchVo = branchVo;
                        EventBus.getDefault().post(person);
                    }
                });
                // set check layout
                viewHolder.checkLayout.setTag(branchVo);
                viewHolder.checkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In mode 1 the check area ignores taps, and it also ignores them when a
                        // parent branch is selected. Otherwise isAdd is true when the tag is not
                        // yet in branchSet and false when it is, so successive taps alternate add
                        // and remove requests. branchSet itself is not changed here.
                        if (mode == 1) {
                            return;
                        }
                        BranchVo branch = (BranchVo) v.getTag();
                        if (CoreHelper.isParentSelected(branchSet, branch)) {
                            return;
                        }

                        EventSelectPerson person = new EventSelectPerson();
                        person.selectBranch = branch;
                        person.isAdd = !branchSet.contains(branch.getTag());
                        EventBus.getDefault().post(person);
                    }
                });
                break;
            }

            case 0: {
                TitleViewHolder viewHolder = (TitleViewHolder) view.getTag();
                // Section title rows only need the item's title string.
                viewHolder.title.setText(data.get(position).title);
                break;
            }

            case 18: {
                // Users in this case show their mobile number on the second line and have the key
                // highlighted in the name. The header and email lines are hidden because a
                // recycled user row may have shown them.
                UserViewHolder viewHolder = (UserViewHolder) view.getTag();
                UserVo user = data.get(position).userVo;
                viewHolder.headTV.setVisibility(View.GONE);
                viewHolder.numberTV.setVisibility(View.GONE);
                viewHolder.branchNameTV.setText(user.mobile);
                viewHolder.avatarImg.setCurrentOrgNameAvatar(user.name, String.valueOf(user.uid));
                CoreHelper.bindUserItem(viewHolder.checkBox, viewHolder.avatarImg, viewHolder.nameTV, user, mType, selectMeType);
                viewHolder.nameTV.setText(user.name);
                CoreHelper.setBrandText(viewHolder.nameTV, user.name, key);
                CoreHelper.updateUserCheckBoxMap(viewHolder.checkBox, user, selectedMap, defaultSelectedMap, mode, mType);
                break;
            }

            case 3: {
                // Every "more" row fills the same search_more_category format string with a
                // category label; only the label resource differs between types.
                MoreViewHolder moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category,
                        context.getString(R.string.my_trib)));
                break;
            }

            case 4: {
                MoreViewHolder moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category,
                        context.getString(R.string.mobile_list)));
                break;
            }

            case 14: {
                MoreViewHolder moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context
                        .getString(R.string.single_rolex)));
                break;
            }

            case 16: {
                MoreViewHolder moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category,
                        context.getString(R.string.department)));
                break;
            }

            case 5: {
                MoreViewHolder moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category,
                        context.getString(com.belrebex.uban.R.string.business_contacts)));
                break;
            }

            case 22: {
                MoreViewHolder moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category,
                        context.getString(R.string.share_contacts)));
                break;
            }

            default:
                break;
        }
        return view;
    }

    /**
     * Holder for the shared user row used by types 1, 8, 9, 18 and 21; its view lookups run once
     * per inflated view.
     */
    class UserViewHolder {
        // 头部标题
        TextView headTV;
        // 选择框
        CheckBox checkBox;
        // 员工姓名
        TextView nameTV;
        /**
         * Shows the user's email when isShowEmail allows it; hidden otherwise.
         */
        TextView numberTV;
        // 部门名
        TextView branchNameTV;
        // 头像
        AvatarImageView avatarImg;
        /**
         * Filled by CoreHelper.setAdminTag from the user's orgId and uid.
         */
        ImageView imgBadge;
        /**
         * Set by CoreHelper.setUserStatusView together with the avatar.
         */
        TextView tvStatus;

        UserViewHolder(View base) {
            checkBox = (CheckBox) base.findViewById(R.id.check_box);
            nameTV = (TextView) base.findViewById(R.id.tv_title);
            headTV = (TextView) base.findViewById(R.id.tv_head_title);
            numberTV = (TextView) base.findViewById(com.belrebex.uban.R.id.tv_number);
            branchNameTV = (TextView) base.findViewById(R.id.tv_sub_title);
            avatarImg = (AvatarImageView) base.findViewById(R.id.img_avatar);
            tvStatus = (TextView) base.findViewById(com.belrebex.uban.R.id.tv_status);
            imgBadge = (ImageView) base.findViewById(R.id.img_badge);
        }
    }

    /**
     * Holder for department rows. next and checkLayout get click listeners on each bind, and those
     * listeners post events rather than changing selection.
     */
    class DeptViewHolder {
        /**
         * Organisation header shown only on the first department of a group.
         */
        TextView orgNameTV;

        TextView nameTV;

        // 选择框
        CheckBox checkBox;

        // 下一级
        View next;

        // 勾选布局
        View checkLayout;

        DeptViewHolder(View base) {
            orgNameTV = (TextView) base.findViewById(R.id.tv_head_title);
            nameTV = (TextView) base.findViewById(R.id.department_tv);
            checkBox = (CheckBox) base.findViewById(R.id.check_box);
            checkLayout = base.findViewById(com.belrebex.uban.R.id.check_layout);
            next = base.findViewById(com.belrebex.uban.R.id.department_next);
        }

    }

    /**
     * Holder for group rows; binding hides avatarImg and shows groupAvatarImg.
     */
    class GroupViewHolder {
        AvatarImageView avatarImg;
        GroupAvatarItemView groupAvatarImg;
        TextView titleTV;
        TextView subTitleTV;
        TextView timeTV;

        GroupViewHolder(View base) {
            titleTV = (TextView) base.findViewById(R.id.tv_title);
            subTitleTV = (TextView) base.findViewById(R.id.tv_sub_title);
            timeTV = (TextView) base.findViewById(R.id.send_time);
            groupAvatarImg = (GroupAvatarItemView) base.findViewById(R.id.img_group_avatar);
            avatarImg = (AvatarImageView) base.findViewById(R.id.img_single_avatar);
        }
    }

    class TitleViewHolder {
        TextView title;

        TitleViewHolder(View base) {
            title = (TextView) base.findViewById(R.id.tv_title);
        }
    }

    /**
     * Shared by all "more" row types; only the label is set.
     */
    class MoreViewHolder {
        TextView name;

        MoreViewHolder(View base) {
            name = (TextView) base.findViewById(com.belrebex.uban.R.id.name);
        }
    }

    /**
     * Only stores the new key. Rows already on screen keep their old highlighting until getView
     * binds them again.
     */
    public void setKey(String key) {
        this.key = key;
    }
}
