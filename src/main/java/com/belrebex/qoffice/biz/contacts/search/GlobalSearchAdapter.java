/*
 * Backs a list of mixed search results, turning each ViewItem into a row whose layout and binding
 * depend on the item's type constant. getView inflates a layout and attaches a matching holder
 * only when no recycled view is passed in, then binds the item's data for every call, marking the
 * current search key through CoreHelper.setBrandText. setData swaps in the list and key together,
 * rebuilds the uid-to-FriendStatus map that FRIEND_FOR_CY rows read, and only then asks the list
 * to redraw. Taps on status buttons and app tiles go to the optional MoreAction listener, while
 * chat and dial taps start their actions directly.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.pinyin.PinyinToken;
import com.belrebex.component.pinyin.PinyinUtil;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.friends.data.FriendDataManager;
import com.belrebex.qoffice.biz.friends.data.FriendStatus;
import com.belrebex.qoffice.biz.friends.model.ContactsMatchedVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortItem;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GlobalSearchAdapter extends BaseAdapter {

    /**
     * The hosting activity, used to resolve strings, colors and drawables and passed as the
     * context to the chat and phone-call helpers.
     */
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Rows in display order. It may be null, and getCount then reports zero, but every other
     * method indexes into it directly.
     */
    private List<ViewItem> data;
    /**
     * Search text that is highlighted and used to filter names and numbers. It starts empty, and
     * String.contains("") is true, so until setData supplies a key every name and number counts as
     * a match.
     */
    private String key = "";
    private MoreAction moreAction;
    /**
     * Fetched once in the constructor and used only by setData to look up friend statuses.
     */
    private FriendDataManager manager;
    /**
     * Holds the friend status for each FRIEND_FOR_CY uid. It is replaced as a whole by setData and
     * is never edited in place here.
     */
    private Map<String, FriendStatus> phoneContactStateMap = new HashMap<>();

    /**
     * The constructor sets no key and loads no statuses, so FRIEND_FOR_CY rows bound before the
     * first setData call find no entry in the map.
     */
    public GlobalSearchAdapter(Activity context, List<ViewItem> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list is stored by reference, so later changes the caller makes to it are seen by the
        // adapter.
        this.data = data;
        manager = ManagerRegistry.getInstance().getFriendsManager();
    }

    /**
     * ListView sizes its recycling pool from this count and requires every value from
     * getItemViewType to lie in 0..26, so the ViewItem type constants must stay below 27.
     */
    @Override
    public int getViewTypeCount() {
        return 27;
    }

    @Override
    public int getCount() {
        // A null list shows as empty. Only this method guards against null; getItem,
        // getItemViewType and getView assume data is set.
        if (data == null) {
            return 0;
        }

        return data.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the ViewItem itself, and callers cast it back.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the current list rather than a
        // particular result.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type both picks the layout in getView and keys ListView's recycling. A
        // recycled view is therefore handed back only to a row of the same type, which is why the
        // holder casts below match.
        return data.get(position).type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The type is read once and drives both the inflation switch and the binding switch, so
        // the two must list the same constants for a row to get both a layout and its data.
        final int itemType = getItemViewType(i);
        // Inflation and holder lookup run only for fresh views. The holder stored as the tag lets
        // later binds skip findViewById.
        if (view == null) {
            switch (itemType) {
                case ViewItem.TYPE_TITLE:
                    view = inflater.inflate(R.layout.title_item, null);
                    view.setTag(new TitleViewHolder(view));
                    break;
                case ViewItem.TYPE_DEPARTMENT:
                    view = inflater.inflate(R.layout.dept_search_item, null);
                    view.setTag(new DeptViewHolder(view));
                    break;
                case ViewItem.TYPE_TRIB:
                // Group chats and single-chat and group-chat message results share one layout that
                // holds both a single and a group avatar view, and each bind chooses which one is
                // visible.
                case ViewItem.TYPE_SINGLE_MESSAGE:
                case ViewItem.TYPE_GROUP_MESSAGE:
                    view = inflater.inflate(R.layout.group_search_item, null);
                    view.setTag(new GroupViewHolder(view));
                    break;
                // User and share-user rows use the same layout and holder, and the binding switch
                // handles them in one case.
                case ViewItem.TYPE_USER:
                    view = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_1, null);
                    view.setTag(new UserViewHolder(view));
                    break;
                case ViewItem.TYPE_MOBILE:
                case ViewItem.TYPE_FRIEND:
                case ViewItem.TYPE_FRIEND_FOR_CY:
                    // These three types share a layout with a status button. It starts hidden
                    // here, and only FRIEND_FOR_CY binds make it visible, which holds because
                    // recycled views never cross types.
                    view = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_3, null);
                    MobileViewHolder mobileHolder = new MobileViewHolder(view);
                    view.setTag(mobileHolder);
                    mobileHolder.status.setVisibility(View.GONE);
                    break;
                case ViewItem.TYPE_PUBLIC:
                    view = inflater.inflate(R.layout.service_phone_item, null);
                    view.setTag(new PhoneViewHolder(view));
                    break;
                case ViewItem.TYPE_ROLODEX:
                    view = inflater.inflate(com.belrebex.uban.R.layout.search_list_item_rolodex, null);
                    view.setTag(new RolodexViewHolder(view));
                    break;
                // Every "more" entry uses one layout holding a single label. The label text is set
                // per type in the binding switch.
                case ViewItem.TYPE_MORE_TRIB:
                case ViewItem.TYPE_MORE_FRIEND:
                case ViewItem.TYPE_MORE_SINGLE_MESSAGE:
                case ViewItem.TYPE_MORE_GROUP_MESSAGE:
                case ViewItem.TYPE_MORE_USER:
                case ViewItem.TYPE_MORE_MOBILE:
                case ViewItem.TYPE_MORE_PUBLIC:
                case ViewItem.TYPE_MORE_ROLODEX:
                case ViewItem.TYPE_MORE_DEPARTMENT:
                case ViewItem.TYPE_MORE_APP:
                case ViewItem.TYPE_MORE_SHARE_USER:
                case ViewItem.TYPE_MORE_MESSAGE:
                    view = inflater.inflate(R.layout.more_item, null);
                    view.setTag(new MoreViewHolder(view));
                    break;
                case ViewItem.TYPE_SHARE_USER:
                    view = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_1, null);
                    view.setTag(new UserViewHolder(view));
                    break;
                case ViewItem.TYPE_APP:
                    view = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_for_app, null);
                    view.setTag(new AppViewHolder(view));
                    break;
                case ViewItem.TYPE_APP_LINE:
                    view = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_for_app_root, null);
                    view.setTag(new AppRootViewHolder(view));
                    break;
                // Types without a layout get a plain View with no tag. The binding switch has no
                // case for them, so they draw as blank rows.
                default:
                    view = new View(context);
                    break;
            }
        }

        // Binding runs for fresh and recycled views alike, so each case must set every field it
        // shows. Otherwise a recycled row would keep another result's text, visibility or
        // listeners.
        switch (itemType) {
            case ViewItem.TYPE_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) view
                        .getTag();
                // Section titles take the ViewItem's title text as is, with no highlighting.
                titleViewHolder.title.setText(data.get(i).title);
                break;
            case ViewItem.TYPE_TRIB:
                GroupViewHolder groupViewHolder = (GroupViewHolder) view
                        .getTag();
                GroupVo tribItemVO = data.get(i).tribItemVO;
                List<GroupUser> members = tribItemVO.members;
                List<String> nameList = tribItemVO.memberNames;

                // Builds the "includes" subtitle from the member names that contain the key,
                // joined with "、". For key "Li" and names "Li Lei", "Wang", "Li Na" it becomes "Li
                // Lei、Li Na".
                String nameMatch = "";
                List<String> list = new ArrayList<>();
                // memberNames is preferred. The members' user names are consulted only when that
                // list is null or empty, and empty or null names are skipped in both paths.
                if (nameList != null && nameList.size() > 0) {
                    for (String s : nameList) {
                        if (!TextUtils.isEmpty(s)) {
                            if (s.contains(key)) {
                                list.add(s);
                            }
                        }
                    }

                    nameMatch = Joiner.on("、").join(list);
                } else {
                    if (members != null && members.size() > 0) {
                        List<String> list2 = new ArrayList<>();
                        for (GroupUser groupUser : members) {
                            if (groupUser.getUserName() != null) {
                                if (groupUser.getUserName().contains(key)) {
                                    list2.add(groupUser.getUserName());
                                }
                            }
                        }
                        nameMatch = Joiner.on("、").join(list2);
                    }
                }

                // The group name is highlighted against the raw key, with no pinyin matching.
                CoreHelper.setBrandText(groupViewHolder.titleTV, tribItemVO.name, key);
                // When no member name matched, the subtitle is cleared explicitly so a recycled
                // row does not keep the previous group's text.
                if (!TextUtils.isEmpty(nameMatch)) {
                    CoreHelper.setBrandText(groupViewHolder.subTitleTV,
                            context.getString(R.string.include, nameMatch), key);
                } else {
                    groupViewHolder.subTitleTV.setText("");
                }
                // Group rows show only the group avatar, built from the GroupVo itself.
                groupViewHolder.avatarImg.setVisibility(View.GONE);
                groupViewHolder.groupAvatarImg.setVisibility(View.VISIBLE);
                groupViewHolder.groupAvatarImg.setAvatar(tribItemVO);
                break;
            case ViewItem.TYPE_SINGLE_MESSAGE:
            case ViewItem.TYPE_GROUP_MESSAGE:
                GroupViewHolder chatViewHolder = (GroupViewHolder) view.getTag();
                ViewItem viewItem = data.get(i);
                MessageVO messageVO = viewItem.messageVO;
                String cid = messageVO.cid;
                String chatName = messageVO.name;
                String lastMessage = messageVO.lastMessage;
                int count = messageVO.count;
                // Single chats show the person's avatar keyed by the conversation id, and group
                // chats show the group avatar. Each branch sets both visibilities because the two
                // types share one recycled layout.
                if (viewItem.type == ViewItem.TYPE_SINGLE_MESSAGE) {
                    // single chat
                    chatViewHolder.groupAvatarImg.setVisibility(View.GONE);
                    chatViewHolder.avatarImg.setVisibility(View.VISIBLE);
                    chatViewHolder.titleTV.setText(chatName);
                    chatViewHolder.avatarImg.setAvatar(chatName, cid);
                    // Several hits in one conversation collapse into a count line built from the
                    // n_chat_record string. A single hit shows the matching message with the key
                    // highlighted.
                    if (count > 1) {
                        chatViewHolder.subTitleTV.setText(context.getString(R.string.n_chat_record, count));
                    } else {
                        CoreHelper.setBrandText(chatViewHolder.subTitleTV, lastMessage, key);
                    }
                } else if (viewItem.type == ViewItem.TYPE_GROUP_MESSAGE) {
                    // group chat
                    chatViewHolder.titleTV.setText(chatName);
                    if (count > 1) {
                        chatViewHolder.subTitleTV.setText(context.getString(R.string.n_chat_record, count));
                    } else {
                        CoreHelper.setBrandText(chatViewHolder.subTitleTV, lastMessage, key);
                    }
                    chatViewHolder.groupAvatarImg.setVisibility(View.VISIBLE);
                    chatViewHolder.avatarImg.setVisibility(View.GONE);
                    // The group avatar is looked up by the conversation id parsed as a long, so
                    // group message rows need a numeric cid. Long.valueOf throws
                    // NumberFormatException for anything else.
                    chatViewHolder.groupAvatarImg.setAvatar(Long.valueOf(messageVO.cid).longValue());
                }
                break;
            case ViewItem.TYPE_USER:
            case ViewItem.TYPE_SHARE_USER:
                UserViewHolder userViewHolder = (UserViewHolder) view.getTag();
                UserVo userItemVO = data.get(i).userVo;
                // uid is final so the chat click listener below can capture it.
                final String uid = String.valueOf(userItemVO.uid);

                // isFirstItem comes from the ViewItem list, so whether an organisation header
                // appears above a user is decided when the list is built, not here.
                if (data.get(i).isFirstItem) {
                    userViewHolder.orgNameTV.setVisibility(View.VISIBLE);
                    userViewHolder.orgNameTV.setText(userItemVO.orgName);
                } else {
                    userViewHolder.orgNameTV.setVisibility(View.GONE);
                }

                // A new listener replaces the one from any earlier bind, so the chat opens for the
                // user now shown rather than for the row's previous occupant.
                userViewHolder.imgChat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.onEvent(AnalyticsEvents.SEARCH_CHAT_CLICK);
                        ChatDetailActivity.startChat(context, uid, userItemVO.name, 1, false);
                    }
                });

                userViewHolder.avatarImg.setAvatar(userItemVO.name, uid);
                List<PinyinToken> tokens = userItemVO.getNamePinyinUnits();
                StringBuffer wordbuffer = new StringBuffer();
                String name = userItemVO.name;
                String displayNum = "";
                // For users found by the User search type, the name is tried first, then the
                // number fields, then numeric custom fields. Other search types show the name
                // plainly and highlight the department instead.
                if (userItemVO.getSearchType() == UserVo.SearchType.User) {
                    // PinyinUtil.search checks the key against the name and its pinyin tokens. On
                    // a match it leaves the text to highlight in wordbuffer, and that text is
                    // marked instead of the raw key.
                    boolean result = PinyinUtil.search(tokens, name, key, wordbuffer);
                    if (result) {
                        CoreHelper.setBrandText(userViewHolder.nameTV, userItemVO.name, wordbuffer.toString());
                        displayNum = getDisplayNum(userItemVO);
                        userViewHolder.numberTV.setText(displayNum);
                    } else {
                        // The name did not match, so the row takes the first number field that
                        // contains the key, in the same order getDisplayNum(UserVo) uses.
                        displayNum = getDisplayNum(userItemVO, key);
                        if (!TextUtils.isEmpty(displayNum)) {
                            CoreHelper.setBrandText(userViewHolder.numberTV, displayNum, key);
                        } else if (!TextUtils.isEmpty(userItemVO.customField)) {
                            try {
                                // A LinkedHashMap keeps the JSON field order, and that order
                                // decides which matching entry comes last.
                                LinkedHashMap<String, String> linkedHashMap = (LinkedHashMap<String, String>) new Gson().fromJson(userItemVO.customField,
                                        new TypeToken<LinkedHashMap<String, String>>() {
                                        }.getType());
                                if (linkedHashMap != null && linkedHashMap.size() > 0) {
                                    for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                                        if (!TextUtils.isEmpty(entry.getValue())) {
                                            if (TextUtils.isDigitsOnly(entry.getValue()) && entry.getValue().contains(key)) {
                                                CoreHelper.setBrandText(userViewHolder.numberTV, entry.getValue(), key);
                                                displayNum = entry.getValue();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }

                            // A parse failure, or no qualifying entry, leaves displayNum empty.
                            // The row then falls back to the first non-empty number field.
                            if (TextUtils.isEmpty(displayNum)) {
                                displayNum = getDisplayNum(userItemVO);
                            }
                        } else {
                            displayNum = getDisplayNum(userItemVO);
                            userViewHolder.numberTV.setText(displayNum);
                        }
                        // The name did not match, so it is shown without highlighting.
                        userViewHolder.nameTV.setText(userItemVO.name);
                    }
                    // For User search results the department is shown plainly, since the match was
                    // in the name or a number.
                    userViewHolder.branchNameTV.setText(userItemVO.departName);
                } else {
                    userViewHolder.nameTV.setText(userItemVO.name);
                    displayNum = getDisplayNum(userItemVO);
                    userViewHolder.numberTV.setText(displayNum);
                    // Here the match lies in the department, so the department line carries the
                    // highlight.
                    CoreHelper.setBrandText(userViewHolder.branchNameTV, userItemVO.departName, key);
                }

                // The department line is hidden for users without one so the row does not leave an
                // empty gap.
                if (TextUtils.isEmpty(userItemVO.departName)) {
                    userViewHolder.branchNameTV.setVisibility(View.GONE);
                } else {
                    userViewHolder.branchNameTV.setVisibility(View.VISIBLE);
                }

                // The admin badge depends on the user's organisation and uid together.
                CoreHelper.setAdminTag(userViewHolder.imgBadge, userItemVO.orgId, uid);

                // Online status is bound for every user row type other than 21.
                if (itemType != 21) {
                    CoreHelper.setUserStatusView(userViewHolder.avatarImg, userViewHolder.tvStatus, userItemVO);
                }

                // hidePhone writes numberTV again from displayNum, masked or not, so anything the
                // branches above put there is replaced. Only the final value of displayNum reaches
                // the screen.
                final boolean isHidePhone = hidePhone(userViewHolder.numberTV, displayNum, userItemVO.orgId, uid, key);
                // The masked flag decides whether the dial icon is active, so a user whose number
                // is hidden cannot be called from this row.
                setImageMobile(userViewHolder, displayNum, name, uid, isHidePhone);

                // The chat and call buttons are hidden on the signed-in user's own row and shown
                // on every other row, which resets recycled rows.
                if (uid.equals(LoginDataManager.getInstance().getUid())) {
                    userViewHolder.btnLayout.setVisibility(View.GONE);
                } else {
                    userViewHolder.btnLayout.setVisibility(View.VISIBLE);
                }

                break;


            case ViewItem.TYPE_DEPARTMENT:
                DeptViewHolder deptViewHolder = (DeptViewHolder) view.getTag();
                BranchVo branchVo = data.get(i).branchVo;
                // Departments use the same first-in-organisation header rule as user rows.
                if (data.get(i).isFirstItem) {
                    deptViewHolder.orgNameTV.setVisibility(View.VISIBLE);
                    deptViewHolder.orgNameTV.setText(branchVo.orgName);
                } else {
                    deptViewHolder.orgNameTV.setVisibility(View.GONE);
                }
                // The department name is highlighted against the raw key.
                CoreHelper.setBrandText(deptViewHolder.nameTV, branchVo.name, key);
                break;
            case ViewItem.TYPE_PUBLIC:
                PhoneViewHolder phoneViewHolder = (PhoneViewHolder) view.getTag();
                ServiceVO publicItemVO = data.get(i).publicItemVO;
                phoneViewHolder.subTitleTV.setText(publicItemVO.phone);
                // Public service rows highlight the service name and show the phone number
                // plainly.
                CoreHelper.setBrandText(phoneViewHolder.titleTV, publicItemVO.subService, key);
                // Public service rows pass an empty uid and are never masked, so their dial icon
                // is active whenever a number is present.
                setImageMobile(phoneViewHolder.imgMobile, publicItemVO.phone, publicItemVO.subService, "", false);
                break;
            case ViewItem.TYPE_MOBILE:
                MobileViewHolder mobileViewHolder = (MobileViewHolder) view
                        .getTag();
                Contacts mobileItemVO = data.get(i).mobileItemVO;
                // Title and subtitle are first set plainly. The switch then sets the matched field
                // again with highlighting, and a search type other than Name or Number leaves both
                // plain.
                mobileViewHolder.titleTV.setText(mobileItemVO.getName());
                mobileViewHolder.subTitleTV.setText(mobileItemVO.getPhoneNumber());
                mobileViewHolder.avatarImg.setAvatar(mobileItemVO.getName(), null);
                switch (mobileItemVO.getSearchType()) {
                    case Name:
                        // The highlight uses the contact's own match keywords rather than the
                        // adapter key, so the row marks exactly what the search matched.
                        CoreHelper.setBrandText(mobileViewHolder.titleTV, mobileItemVO.getName(), mobileItemVO.getMatchKeywords().toString());
                        mobileViewHolder.subTitleTV.setText(mobileItemVO.getPhoneNumber());
                        break;
                    case Number:
                        mobileViewHolder.titleTV.setText(mobileItemVO.getName());
                        CoreHelper.setBrandText(mobileViewHolder.subTitleTV, mobileItemVO.getPhoneNumber(), mobileItemVO.getMatchKeywords().toString());
                        break;
                }
                // Phone contacts are dialled with an empty uid and are never masked.
                setImageMobile(mobileViewHolder.imgMobile, mobileItemVO.getPhoneNumber(), mobileItemVO.getName(), "", false);
                break;
            case ViewItem.TYPE_FRIEND_FOR_CY:
                mobileViewHolder = (MobileViewHolder) view
                        .getTag();
                ContactsMatchedVo bindophoneNumberVo = data.get(i).contactsMatchedVo;
                mobileViewHolder.titleTV.setText(bindophoneNumberVo.getName());
                mobileViewHolder.subTitleTV.setText(bindophoneNumberVo.getMobile());
                mobileViewHolder.avatarImg.setAvatar(bindophoneNumberVo.getName(), bindophoneNumberVo.getUid());
                // A uid missing from the map yields null, which none of the branches below tests
                // for, so such rows fall into the final branch and show the has_been_add text.
                FriendStatus friendStatus = phoneContactStateMap.get(bindophoneNumberVo.getUid());
                mobileViewHolder.status.setVisibility(View.VISIBLE);
                // The background is cleared first because only the UnInvited branch sets one.
                // Without this, a recycled row would keep a button background behind the plain
                // sent or added text.
                mobileViewHolder.status.setBackgroundDrawable(null);
                if (friendStatus == FriendStatus.Sended) {
                    mobileViewHolder.status.setText(context.getString(R.string.has_been_sent));
                    mobileViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.s_text_sub_main_color));
                } else if (friendStatus == FriendStatus.UnInvited) {
                    // Uninvited contacts of type 2 get the has_been_unsent_unactivated text with a
                    // gray pressable style. Other uninvited contacts get the has_been_unsent text
                    // with a brand-colored style.
                    if (bindophoneNumberVo.getType() == 2) {
                        mobileViewHolder.status.setText(context.getString(R.string.has_been_unsent_unactivated));
                        mobileViewHolder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.text_click_colors_c33));
                        mobileViewHolder.status.setBackground(DrawableUtils.createResPressableDrawable(context,
                                5, 1, -1, -1, com.belrebex.uban.R.color.c_white, com.belrebex.uban.R.color.c_gray3,
                                com.belrebex.uban.R.color.c_gray2, com.belrebex.uban.R.color.c_gray2));
                    } else {
                        mobileViewHolder.status.setText(context.getString(R.string.has_been_unsent));
                        mobileViewHolder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.content_two_level_button_text_bk));
                        mobileViewHolder.status.setBackground(DrawableUtils.createResPressableDrawable(context,
                                5, 1, -1, -1, com.belrebex.uban.R.color.c_white, com.belrebex.uban.R.color.c_brand,
                                R.color.btn_unable, R.color.btn_unable));
                    }
                } else {
                    mobileViewHolder.status.setText(context.getString(R.string.has_been_add));
                    mobileViewHolder.status.setTextColor(ContextCompat.getColor(context, R.color.s_text_sub_main_color));
                }
                // The listener reports the status read at bind time, not one read at tap time.
                // With no MoreAction set, taps do nothing.
                mobileViewHolder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (moreAction != null) {
                            moreAction.onBtnStatusClick(bindophoneNumberVo, friendStatus);
                        }
                    }
                });
                switch (bindophoneNumberVo.getSearchType()) {
                    case Name:
                        CoreHelper.setBrandText(mobileViewHolder.titleTV, bindophoneNumberVo.getName(), bindophoneNumberVo.getMatchKeywords().toString());
                        mobileViewHolder.subTitleTV.setText(bindophoneNumberVo.getMobile());
                        break;
                    case Number:
                        mobileViewHolder.titleTV.setText(bindophoneNumberVo.getName());
                        CoreHelper.setBrandText(mobileViewHolder.subTitleTV, bindophoneNumberVo.getMobile(), bindophoneNumberVo.getMatchKeywords().toString());
                        break;
                }
                // These rows never show a dial icon.
                mobileViewHolder.imgMobile.setVisibility(View.GONE);
                break;
            case ViewItem.TYPE_FRIEND:
                mobileViewHolder = (MobileViewHolder) view.getTag();
                FriendVo friendVo = data.get(i).friend;
                mobileViewHolder.titleTV.setText(friendVo.getName());
                mobileViewHolder.subTitleTV.setText(friendVo.getMobile());
                // The avatar is keyed by name only, with no uid, just as for phone contacts.
                mobileViewHolder.avatarImg.setAvatar(friendVo.getName(), null);
                switch (friendVo.getSearchType()) {
                    case Name:
                        CoreHelper.setBrandText(mobileViewHolder.titleTV, friendVo.getName(), friendVo.getMatchKeywords().toString());
                        mobileViewHolder.subTitleTV.setText(friendVo.getMobile());
                        break;
                    case Number:
                        mobileViewHolder.titleTV.setText(friendVo.getName());
                        CoreHelper.setBrandText(mobileViewHolder.subTitleTV, friendVo.getMobile(), friendVo.getMatchKeywords().toString());
                        break;
                }
                // Unlike phone contacts, friend rows pass the friend's uid along with the mobile
                // number, so the uid reaches CoreHelper.callPhoneWithRecord when the icon is
                // tapped.
                setImageMobile(mobileViewHolder.imgMobile, friendVo.getMobile(), friendVo.getName(), friendVo.getUid(), false);
                break;
            case ViewItem.TYPE_ROLODEX:
                RolodexViewHolder rolodexViewHolder = (RolodexViewHolder) view
                        .getTag();
                RolodexSortItem rolodexItem = data.get(i).searchRolodexInfo;
                // The first key serves both as the avatar's name and as the title, together with
                // the contact's avatar URL.
                rolodexViewHolder.avatarImg.setNameAndAvatar(rolodexItem.getFirstKey(), rolodexItem.getContact().getAvatarUrl());
                CoreHelper.setBrandText(rolodexViewHolder.name, rolodexItem.getFirstKey(), key);
                CoreHelper.setBrandText(rolodexViewHolder.org, rolodexItem.getSecondKey(), key);

                // isDescending chooses the key for the third line: the fourth key when true,
                // otherwise the third.
                if (rolodexItem.isDescending()) {
                    CoreHelper.setBrandText(rolodexViewHolder.phoneOrjob, rolodexItem.getFourthKey(), key);
                } else {
                    CoreHelper.setBrandText(rolodexViewHolder.phoneOrjob, rolodexItem.getThirdKey(), key);
                }

                // The dial icon takes the fourth key as its number, whichever key the third line
                // shows, so a row with no fourth key hides the icon.
                setImageMobile(rolodexViewHolder.imgMobile, rolodexItem.getFourthKey(), rolodexItem.getFirstKey(), "", false);
                break;
            case ViewItem.TYPE_MORE_TRIB:
                MoreViewHolder moreViewHolder = (MoreViewHolder) view.getTag();
                // Each "more" label fills the search_more_category string with the name string of
                // its own category.
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.my_trib)));
                break;
            case ViewItem.TYPE_MORE_FRIEND:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.my_friends)));
                break;

            case ViewItem.TYPE_MORE_MOBILE:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.mobile_list)));
                break;
            case ViewItem.TYPE_MORE_USER:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(com.belrebex.uban.R.string.business_contacts)));
                break;
            case ViewItem.TYPE_MORE_PUBLIC:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.public_service_phone)));
                break;
            case ViewItem.TYPE_MORE_ROLODEX:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.single_rolex)));
                break;
            case ViewItem.TYPE_MORE_DEPARTMENT:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.department)));
                break;
            case ViewItem.TYPE_MORE_GROUP_MESSAGE:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.group_chat_record)));
                break;
            case ViewItem.TYPE_MORE_SINGLE_MESSAGE:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.single_chat_record)));
                break;
            case ViewItem.TYPE_MORE_SHARE_USER:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.share_contacts)));
                break;
            case ViewItem.TYPE_MORE_APP:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.common_app)));
                break;
            case ViewItem.TYPE_APP:
                AppViewHolder appViewHolder = (AppViewHolder) view.getTag();
                AppInfoVo appInfoVo = data.get(i).appInfo;
                // A null appInfo leaves the row's views untouched.
                if (appInfoVo != null) {
                    StringBuffer wordbufferA = new StringBuffer();
                    // When the pinyin search matches, the matched text it wrote is highlighted.
                    // Otherwise the raw key is highlighted.
                    boolean isMatch = PinyinUtil.search(appInfoVo.getPinyinUnits(), appInfoVo.getName(), key, wordbufferA);
                    if (isMatch) {
                        CoreHelper.setBrandText(appViewHolder.titleTV, appInfoVo.getName(), wordbufferA.toString());
                    } else {
                        CoreHelper.setBrandText(appViewHolder.titleTV, appInfoVo.getName(), key);
                    }
                    appViewHolder.avatar.setVisibility(View.VISIBLE);
                    appViewHolder.avatar.setImageURI(appInfoVo.getIcon());
                }
                break;
            case ViewItem.TYPE_APP_LINE:
                AppRootViewHolder appRootViewHolder = (AppRootViewHolder) view.getTag();
                // One row holds up to four apps, and slot j+1 shows apps.get(j).
                List<AppInfoVo> appInfoVos = data.get(i).apps;
                if (CollectionUtils.isNotEmpty(appInfoVos)) {
                    // Each pass fills one slot and resets all four visibilities and backgrounds,
                    // so the pass for the last app decides the final state. With three apps, slots
                    // 1 to 3 are visible with the clickable background, and slot 4 is invisible
                    // with plain white.
                    for (int j = 0; j < appInfoVos.size(); j++) {
                        // vo is declared inside the loop, so each slot's listener captures its own
                        // app.
                        AppInfoVo vo = appInfoVos.get(j);
                        if (j == 0) {
                            appRootViewHolder.avatar1.setImageURI(vo.getIcon());
                            CoreHelper.setBrandText(appRootViewHolder.titleTV1, vo.getName(), key);
                            appRootViewHolder.item1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (moreAction != null) {
                                        moreAction.onAppClick(vo);
                                    }
                                }
                            });
                            appRootViewHolder.item1.setVisibility(View.VISIBLE);
                            // Unused slots are INVISIBLE rather than GONE, so they still take up
                            // their space in the row.
                            appRootViewHolder.item2.setVisibility(View.INVISIBLE);
                            appRootViewHolder.item3.setVisibility(View.INVISIBLE);
                            appRootViewHolder.item4.setVisibility(View.INVISIBLE);
                            appRootViewHolder.item1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item2.setBackgroundColor(context.getResources().getColor(com.belrebex.uban.R.color.c_white));
                            appRootViewHolder.item3.setBackgroundColor(context.getResources().getColor(com.belrebex.uban.R.color.c_white));
                            appRootViewHolder.item4.setBackgroundColor(context.getResources().getColor(com.belrebex.uban.R.color.c_white));
                        } else if (j == 1) {
                            appRootViewHolder.avatar2.setImageURI(vo.getIcon());
                            CoreHelper.setBrandText(appRootViewHolder.titleTV2, vo.getName(), key);
                            appRootViewHolder.item2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (moreAction != null) {
                                        moreAction.onAppClick(vo);
                                    }
                                }
                            });
                            appRootViewHolder.item1.setVisibility(View.VISIBLE);
                            appRootViewHolder.item2.setVisibility(View.VISIBLE);
                            appRootViewHolder.item3.setVisibility(View.INVISIBLE);
                            appRootViewHolder.item4.setVisibility(View.INVISIBLE);
                            appRootViewHolder.item1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item3.setBackgroundColor(context.getResources().getColor(com.belrebex.uban.R.color.c_white));
                            appRootViewHolder.item4.setBackgroundColor(context.getResources().getColor(com.belrebex.uban.R.color.c_white));
                        } else if (j == 2) {
                            appRootViewHolder.avatar3.setImageURI(vo.getIcon());
                            CoreHelper.setBrandText(appRootViewHolder.titleTV3, vo.getName(), key);
                            appRootViewHolder.item3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (moreAction != null) {
                                        moreAction.onAppClick(vo);
                                    }
                                }
                            });
                            appRootViewHolder.item1.setVisibility(View.VISIBLE);
                            appRootViewHolder.item2.setVisibility(View.VISIBLE);
                            appRootViewHolder.item3.setVisibility(View.VISIBLE);
                            appRootViewHolder.item4.setVisibility(View.INVISIBLE);
                            appRootViewHolder.item1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item4.setBackgroundColor(context.getResources().getColor(com.belrebex.uban.R.color.c_white));
                        } else if (j == 3) {
                            appRootViewHolder.avatar4.setImageURI(vo.getIcon());
                            CoreHelper.setBrandText(appRootViewHolder.titleTV4, vo.getName(), key);
                            appRootViewHolder.item4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (moreAction != null) {
                                        moreAction.onAppClick(vo);
                                    }
                                }
                            });
                            appRootViewHolder.item1.setVisibility(View.VISIBLE);
                            appRootViewHolder.item2.setVisibility(View.VISIBLE);
                            appRootViewHolder.item3.setVisibility(View.VISIBLE);
                            appRootViewHolder.item4.setVisibility(View.VISIBLE);
                            appRootViewHolder.item1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                            appRootViewHolder.item4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.white_item_click));
                        } else {
                            // A fifth or later app stops the loop here. The break leaves the for
                            // loop, not the switch, so only the first four apps are shown.
                            break;
                        }
                    }
                }
                break;
            case ViewItem.TYPE_MORE_MESSAGE:
                moreViewHolder = (MoreViewHolder) view.getTag();
                moreViewHolder.name.setText(context.getString(R.string.search_more_category, context.getString(R.string.chat_record)));
                break;
        }

        // The same view is returned whether it was inflated or recycled. For types with no layout
        // it is the blank View.
        return view;
    }

    /**
     * Holds the views of a TYPE_ROLODEX row: title, organisation line, a line for the third or
     * fourth key, the avatar and the dial icon.
     */
    class RolodexViewHolder {
        TextView name;
        TextView org;
        TextView phoneOrjob;
        AvatarImageView avatarImg;
        FontIcon imgMobile;

        RolodexViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.tv_title);
            org = (TextView) view.findViewById(R.id.tv_sub_title);
            phoneOrjob = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_number_or_job);
            avatarImg = (AvatarImageView) view.findViewById(R.id.img_avatar);
            imgMobile = (FontIcon) view.findViewById(R.id.img_mobile);

        }
    }

    /**
     * Holds the views of TYPE_USER and TYPE_SHARE_USER rows, looked up once when the row is
     * inflated.
     */
    class UserViewHolder {
        TextView orgNameTV;
        TextView nameTV;
        TextView branchNameTV;
        TextView numberTV;
        AvatarImageView avatarImg;
        TextView tvStatus;
        ImageView imgBadge;
        FontIcon imgMobile;
        View imgChat;
        View btnLayout;

        UserViewHolder(View view) {
            orgNameTV = (TextView) view.findViewById(R.id.tv_head_title);
            nameTV = (TextView) view.findViewById(R.id.tv_title);
            branchNameTV = (TextView) view.findViewById(R.id.tv_sub_title);
            numberTV = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_number);
            avatarImg = (AvatarImageView) view.findViewById(R.id.img_avatar);
            tvStatus = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_status);
            imgBadge = (ImageView) view.findViewById(R.id.img_badge);
            imgMobile = (FontIcon) view.findViewById(R.id.img_mobile);
            imgChat = view.findViewById(com.belrebex.uban.R.id.img_chat);
            btnLayout = view.findViewById(R.id.btn_layout);
            // The chat button is made visible once per inflated row. getView never hides it
            // directly, though it hides the whole button layout on the signed-in user's own row.
            imgChat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the title and icon of a TYPE_APP row. The icon is a SimpleDraweeView, so it is loaded
     * from the app's icon URI.
     */
    class AppViewHolder {
        TextView titleTV;
        SimpleDraweeView avatar;

        AppViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            avatar = (SimpleDraweeView) view.findViewById(R.id.img_avatar);
        }
    }

    /**
     * Holds the four slots of a TYPE_APP_LINE row, each with a title, an icon and the clickable
     * container that getView shows, hides and wires up.
     */
    class AppRootViewHolder {
        TextView titleTV1;
        SimpleDraweeView avatar1;
        TextView titleTV2;
        SimpleDraweeView avatar2;
        TextView titleTV3;
        SimpleDraweeView avatar3;
        TextView titleTV4;
        SimpleDraweeView avatar4;
        View item1;
        View item2;
        View item3;
        View item4;

        AppRootViewHolder(View view) {
            titleTV1 = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_title1);
            avatar1 = (SimpleDraweeView) view.findViewById(com.belrebex.uban.R.id.img_avatar1);
            titleTV2 = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_title2);
            avatar2 = (SimpleDraweeView) view.findViewById(com.belrebex.uban.R.id.img_avatar2);
            titleTV3 = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_title3);
            avatar3 = (SimpleDraweeView) view.findViewById(com.belrebex.uban.R.id.img_avatar3);
            titleTV4 = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_title4);
            avatar4 = (SimpleDraweeView) view.findViewById(com.belrebex.uban.R.id.img_avatar4);
            item1 = view.findViewById(com.belrebex.uban.R.id.item_layout1);
            item2 = view.findViewById(com.belrebex.uban.R.id.item_layout2);
            item3 = view.findViewById(com.belrebex.uban.R.id.item_layout3);
            item4 = view.findViewById(com.belrebex.uban.R.id.item_layout4);
        }
    }

    /**
     * Writes the number into tv with the key highlighted. When LoginDataManager reports that the
     * user's phone is not visible, the middle of the number is first masked with
     * ClipboardUtils.maskMiddle and true is returned; otherwise the number is shown unchanged and
     * false is returned.
     */
    private boolean hidePhone(TextView tv, String phone, long orgId, String uid, String key) {
        boolean isHidePhone = false;
        if (!LoginDataManager.getInstance().isPhoneVisible(uid)) {
            phone = ClipboardUtils.maskMiddle(phone);
            CoreHelper.setBrandText(tv, phone, key);
            isHidePhone = true;
        } else {
            CoreHelper.setBrandText(tv, phone, key);
        }

        return isHidePhone;
    }

    /**
     * Holds the views of a TYPE_PUBLIC row: service name, phone number and dial icon.
     */
    class PhoneViewHolder {
        TextView titleTV;
        TextView subTitleTV;
        FontIcon imgMobile;

        PhoneViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            subTitleTV = (TextView) view.findViewById(R.id.tv_sub_title);
            imgMobile = (FontIcon) view.findViewById(R.id.img_mobile);
        }
    }

    /**
     * Shared by TYPE_MOBILE, TYPE_FRIEND and TYPE_FRIEND_FOR_CY rows. status is the button that
     * only FRIEND_FOR_CY rows show.
     */
    class MobileViewHolder {
        TextView titleTV;
        TextView status;
        TextView subTitleTV;
        AvatarImageView avatarImg;
        FontIcon imgMobile;

        MobileViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            status = (TextView) view.findViewById(com.belrebex.uban.R.id.status);
            subTitleTV = (TextView) view.findViewById(R.id.tv_sub_title);
            avatarImg = (AvatarImageView) view.findViewById(R.id.img_avatar);
            imgMobile = (FontIcon) view.findViewById(R.id.img_mobile);
        }
    }

    /**
     * Shared by group rows and both message row types. Each bind shows either the group avatar or
     * the single avatar.
     */
    class GroupViewHolder {
        TextView titleTV;
        TextView subTitleTV;
        TextView timeTV;
        GroupAvatarItemView groupAvatarImg;
        AvatarImageView avatarImg;

        GroupViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_title);
            subTitleTV = (TextView) view.findViewById(R.id.tv_sub_title);
            timeTV = (TextView) view.findViewById(R.id.send_time);
            groupAvatarImg = (GroupAvatarItemView) view
                    .findViewById(R.id.img_group_avatar);
            avatarImg = (AvatarImageView) view.findViewById(R.id.img_single_avatar);
        }
    }

    /**
     * Holds the single text view of a section title row.
     */
    class TitleViewHolder {
        TextView title;

        TitleViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the organisation header and the name of a department row.
     */
    class DeptViewHolder {
        TextView orgNameTV;
        TextView nameTV;

        DeptViewHolder(View view) {
            orgNameTV = (TextView) view.findViewById(R.id.tv_head_title);
            nameTV = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the label of a "more" row, whose text names the category to expand.
     */
    class MoreViewHolder {
        TextView name;

        MoreViewHolder(View view) {
            name = (TextView) view.findViewById(com.belrebex.uban.R.id.name);
        }
    }

    /**
     * Forwards the user row's dial icon to the FontIcon overload.
     */
    private void setImageMobile(final UserViewHolder holder, final String number, final String name, final String uid, final boolean isHidePhone) {
        setImageMobile(holder.imgMobile, number, name, uid, isHidePhone);
    }

    /**
     * The dial icon appears only when a number exists. A masked number gets a gray icon with no
     * action, and a visible one gets the brand color and a listener that dials.
     */
    private void setImageMobile(final FontIcon imgMobile, final String number, final String name, final String uid, final boolean isHidePhone) {
        if (!TextUtils.isEmpty(number)) {
            imgMobile.setVisibility(View.VISIBLE);
            if (isHidePhone) {
                imgMobile.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_gray3));
                // a recycled row may still hold the call listener of another contact
                imgMobile.setOnClickListener(null);
            } else {
                imgMobile.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                // The listener captures number, name and uid from this bind and passes them to
                // CoreHelper.callPhoneWithRecord with the activity.
                imgMobile.setOnClickListener(view -> CoreHelper.callPhoneWithRecord(context, number, name, uid));
            }
        } else {
            // With no number the icon is hidden, but any listener from an earlier bind stays
            // attached to the hidden view.
            imgMobile.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first non-empty number in a fixed priority: virtualCellPhone, mobile, homePhone,
     * workPhone, workPhone2, shortNum, shortNum2. A user with only workPhone and shortNum set
     * yields workPhone, and a user with none yields an empty string.
     */
    private String getDisplayNum(UserVo userVo) {
        if (!TextUtils.isEmpty(userVo.virtualCellPhone)) {
            return userVo.virtualCellPhone;
        } else if (!TextUtils.isEmpty(userVo.mobile)) {
            return userVo.mobile;
        } else if (!TextUtils.isEmpty(userVo.homePhone)) {
            return userVo.homePhone;
        } else if (!TextUtils.isEmpty(userVo.workPhone)) {
            return userVo.workPhone;
        } else if (!TextUtils.isEmpty(userVo.workPhone2)) {
            return userVo.workPhone2;
        } else if (!TextUtils.isEmpty(userVo.shortNum)) {
            return userVo.shortNum;
        } else if (!TextUtils.isEmpty(userVo.shortNum2)) {
            return userVo.shortNum2;
        }
        return "";
    }

    /**
     * Uses the same priority order but returns the first field that contains key. Only null fields
     * are skipped, so empty strings also take part in the containment test.
     */
    private String getDisplayNum(UserVo userVo, String key) {
        if (null != userVo.virtualCellPhone && userVo.virtualCellPhone.contains(key)) {
            return userVo.virtualCellPhone;
        } else if (null != userVo.mobile && userVo.mobile.contains(key)) {
            return userVo.mobile;
        } else if (null != userVo.homePhone && userVo.homePhone.contains(key)) {
            return userVo.homePhone;
        } else if (null != userVo.workPhone && userVo.workPhone.contains(key)) {
            return userVo.workPhone;
        } else if (null != userVo.workPhone2 && userVo.workPhone2.contains(key)) {
            return userVo.workPhone2;
        } else if (null != userVo.shortNum && userVo.shortNum.contains(key)) {
            return userVo.shortNum;
        } else if (null != userVo.shortNum2 && userVo.shortNum2.contains(key)) {
            return userVo.shortNum2;
        } else {
            return "";
        }
    }

    /**
     * Replaces the list and key together, then refreshes the friend statuses before
     * notifyDataSetChanged, so the redraw reads the new statuses.
     */
    public void setData(List<ViewItem> data, String key) {
        this.data = data;
        this.key = key;
        try {
            // Statuses are looked up only for FRIEND_FOR_CY uids. If the lookup throws, or data is
            // null and getPhoneList fails, the previous map is kept and the error is only printed.
            phoneContactStateMap = manager.getFriendStatuses(getPhoneList(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The redraw runs even when the status lookup failed, so the new rows still appear with
        // whatever statuses the old map holds.
        this.notifyDataSetChanged();
    }

    /**
     * Returns the map itself rather than a copy, so any changes a caller makes are seen by later
     * binds until the next setData.
     */
    public Map<String, FriendStatus> getPhoneContactStateMap() {
        return phoneContactStateMap;
    }

    /**
     * The listener may be null. Every click handler that uses it checks for null before calling
     * it.
     */
    public void setMoreAction(MoreAction moreAction) {
        this.moreAction = moreAction;
    }

    /**
     * Collects the uids of FRIEND_FOR_CY rows in list order. Other rows are ignored, duplicates
     * are kept, and a null list throws.
     */
    private List<String> getPhoneList(List<ViewItem> data) {
        List<String> uids = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ViewItem viewItem = data.get(i);
            if (viewItem.type == ViewItem.TYPE_FRIEND_FOR_CY) {
                uids.add(viewItem.contactsMatchedVo.getUid());
            }
        }
        return uids;
    }

    /**
     * Callback for taps the adapter does not handle itself: the status button on FRIEND_FOR_CY
     * rows and the app slots on TYPE_APP_LINE rows.
     */
    public interface MoreAction {
        /**
         * Receives the matched contact and the status that was read from the map when the row was
         * bound.
         */
        void onBtnStatusClick(ContactsMatchedVo matchedVo, FriendStatus friendStatus);

        /**
         * Receives the app whose slot was tapped in a TYPE_APP_LINE row.
         */
        void onAppClick(AppInfoVo appInfoVo);
    }
}
