/*
 * Feeds a ListView with an organization flattened into rows of five kinds: section titles,
 * departments, users, an invite row and a member-count row. Each row's OrgViewItem.type is used
 * directly as its view type, so getView inflates one layout per type and binds the matching
 * fields. The pinned header gets its section lookups from mSections and mPositions through
 * getSectionForPosition and getPositionForSection. setData, setBottomBtnVisibility and
 * setMemberSizeItem replace or edit the list and then notify the view.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.rolodex.pinyin.CharacterParser;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrgAdapter extends BaseAdapter implements AbsListView.OnScrollListener,
        SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
    /**
     * These values are stored in OrgViewItem.type and returned as view types, so they must stay
     * within 0 to 4, the range that getViewTypeCount returning 5 allows.
     */
    public static final int ITEM_TITLE = 0;
    public static final int ITEM_BRANCH = 1;
    public static final int ITEM_USER = 2;
    public static final int ITEM_INVITING_PEOPLE = 3;
    public static final int ITEM_MEMBER_SIZE = 4;
    private List<OrgViewItem> data;
    private Context mContext;
    private LayoutInflater inflater;
    private CharacterParser characterParser;
    /**
     * When true, getView gives every row 10dp of right padding.
     */
    private boolean haveBar = false;
    /**
     * While false, rmInvitingItem strips the invite row from the data.
     */
    private boolean bottomBtnVisibility = false;

    /**
     * Section labels returned by getSections, one for each entry of mPositions.
     */
    private List<String> mSections = new ArrayList<String>();

    /**
     * Start position of each section, indexed by section number; it must be ascending for the
     * binary search in getSectionForPosition.
     */
    private List<Integer> mPositions = new ArrayList<Integer>();

    public OrgAdapter(Context mContext, List<OrgViewItem> list) {
        this.data = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        characterParser = CharacterParser.getInstance();
    }

    /**
     * Removes only the last invite row, scanning from the end, and edits the given list itself.
     * Nothing happens while the bottom button is visible or when CollectionUtils does not find the
     * list non-empty.
     */
    private void rmInvitingItem(List<OrgViewItem> list) {
        if (bottomBtnVisibility || !CollectionUtils.isNotEmpty(list))
            return;
        for (int i = list.size() - 1; i >= 0; i--) {
            OrgViewItem item = list.get(i);
            if (item.type == ITEM_INVITING_PEOPLE) {
                // The loop exits right after the removal, so it never reads the shifted indices.
                list.remove(item);
                break;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {

        return data.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = data.get(position).type;
        return viewType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only the invite and member-count rows use this generic holder.
        ViewHolder holder = null;
        int type = getItemViewType(position);

        // A new view is inflated without a parent and tagged with the holder for its type.
        // ListView only passes back views of the same type, so the casts below match.
        if (convertView == null) {
            switch (type) {
                case ITEM_TITLE:
                    convertView = inflater.inflate(R.layout.title_item, null);
                    convertView.setTag(new TitleViewHolder(convertView));
                    break;
                case ITEM_BRANCH:
                    convertView = inflater.inflate(
                            R.layout.department_item, null);
                    convertView.setTag(new DepartmentViewHolder(convertView));
                    break;
                case ITEM_USER:
                    convertView = inflater.inflate(
                            com.belrebex.uban.R.layout.simple_list_item_4, null);
                    convertView.setTag(new UserViewHolder(convertView));
                    break;
                case ITEM_INVITING_PEOPLE:
                    convertView = inflater.inflate(
                            com.belrebex.uban.R.layout.simple_list_item_inviting_people, null);
                    convertView.setTag(new ViewHolder(mContext, convertView));
                    break;
                case ITEM_MEMBER_SIZE:
                    convertView = inflater.inflate(R.layout.org_member_size_item, null);
                    convertView.setTag(new ViewHolder(mContext, convertView));
                    break;
            }
        }

        switch (type) {
            case ITEM_TITLE:
                TitleViewHolder titleViewHolder = (TitleViewHolder) convertView.getTag();
                // A null title hides the text view instead of showing empty text.
                if (data.get(position).title != null) {
                    titleViewHolder.title.setVisibility(View.VISIBLE);
                    titleViewHolder.title.setText(data.get(position).title);
                } else {
                    titleViewHolder.title.setVisibility(View.GONE);
                }
                break;
            case ITEM_BRANCH:
                DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) convertView.getTag();
                BranchVo branchVo = data.get(position).branchVo;
                departmentViewHolder.name.setText(branchVo.name);
                // Appending "" turns the int count into text; setText given a bare int would read
                // it as a resource id.
                departmentViewHolder.count.setText(branchVo.userCounts + "");
                // The divider shows only when the next row is of the same kind; see haveLine.
                if (haveLine(position))
                    departmentViewHolder.line.setVisibility(View.VISIBLE);
                else
                    departmentViewHolder.line.setVisibility(View.GONE);
                break;
            case ITEM_USER:
                UserViewHolder userViewHolder = (UserViewHolder) convertView.getTag();
                UserVo vo = data.get(position).userVo;
                // Users who have not logged in get the not_activited label on the avatar and no
                // status text. Others get an empty avatar label and status text from CoreHelper.
                if (!vo.isLogin) {
                    userViewHolder.avatar.setUserStatus(mContext.getString(R.string.not_activited));
                    userViewHolder.tvStatus.setVisibility(View.GONE);
                } else {
                    userViewHolder.avatar.setUserStatus("");
                    CoreHelper.setUserStatusText(userViewHolder.tvStatus, vo,false);
                }
                userViewHolder.name.setText(vo.name);
                // An empty or null job title hides the subtitle, so a recycled row does not show
                // the previous user's title.
                if (!TextUtils.isEmpty(vo.title)) {
                    userViewHolder.title.setVisibility(View.VISIBLE);
                    userViewHolder.title.setText(vo.title);
                } else {
                    userViewHolder.title.setVisibility(View.GONE);
                }
                // The avatar is loaded from the org id, the name and the user id as text.
                userViewHolder.avatar.setOrgUserAvatar(vo.orgId, vo.name, String.valueOf(vo.uid));
                if (haveLine(position))
                    userViewHolder.line.setVisibility(View.VISIBLE);
                else
                    userViewHolder.line.setVisibility(View.GONE);
                break;

            case ITEM_INVITING_PEOPLE:
                // The invite row has nothing to bind and is shown as inflated.
                holder = (ViewHolder) convertView.getTag();
                break;
            case ITEM_MEMBER_SIZE:
                holder = (ViewHolder) convertView.getTag();
                TextView memberCount = (TextView) holder.getView(R.id.member_count);
                int size = data.get(position).size;
                // A size of -1 makes the count INVISIBLE, which keeps its space. The break leaves
                // the switch, so the padding step below still runs.
                if(size == -1){
                    memberCount.setVisibility(View.INVISIBLE);
                    break;
                }
                memberCount.setVisibility(View.VISIBLE);
                // The member_count string is formatted with size as its argument.
                String member = mContext.getResources().getString(R.string.member_count,size);
                memberCount.setText(member);
                break;
        }

        // Padding is set on every call, because a recycled view may have been padded under the
        // other haveBar value.
        if (haveBar) {
            convertView.setPadding(0, 0, DensityUtils.dip2px(mContext, 10), 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * True when a next row exists and has the same type. With 5 rows, position 4 gives false; if
     * positions 2 and 3 are both users, position 2 gives true.
     */
    private boolean haveLine(int position) {
        return position != getCount() - 1 && position + 1 < getCount()
                && getItemViewType(position) == getItemViewType(position + 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Only a PinnedHeaderListView is told the first visible position, and any exception from
        // updating the header is swallowed.
        if (view instanceof PinnedHeaderListView) {
            try {
                ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
            } catch (Exception e) {
            }
        }

    }

    /**
     * Returns 0 for positions out of range, 2 for the last row before the next section starts, and
     * 1 otherwise. With mPositions [0, 4, 9], position 3 lies in section 0, whose successor starts
     * at 4, so the result is 2. Position 9 has no next section, so the lookup returns -1 and the
     * result is 1.
     */
    @Override
    public int getPinnedHeaderState(int position) {
        int realPosition = position;
        if (realPosition < 0
                || (position >= getCount())) {
            return 0;
        }

        int section = getSectionForPosition(realPosition);
        int nextSectionPosition = getPositionForSection(section + 1);
        if (nextSectionPosition != -1
                && realPosition == nextSectionPosition - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        // getItem does no range check, so position must be a valid row.
        String title = ((OrgViewItem) getItem(position)).title;
        String key = "#";
        try {
            // If the sort letter lookup throws, key stays "#".
            key = RolodexUtils.getSortLetter(title);
        } catch (Exception e) {

        }

        if (key.matches("^[a-z,A-Z].*$")) {
        } else {
            return;
        }

    }

    @Override
    public Object[] getSections() {
        return mSections.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections return -1, which getPinnedHeaderState treats as having no next
        // section.
        if (section < 0 || section >= mPositions.size()) {
            return -1;
        }

        return mPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }

        // On a miss, binarySearch returns minus the insertion point minus one, so -index - 2 is
        // the section that starts before position. With mPositions [0, 4, 9] and position 6, the
        // insertion point is 2, index is -3 and the result is 1. An empty mPositions gives -1.
        int index = Arrays.binarySearch(mPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }

    public void setData(List<OrgViewItem> ls,
            boolean haveBar) {
        // The invite row is removed from the caller's list before that list is stored, so the
        // caller sees the change.
        rmInvitingItem(ls);
        this.data = ls;
        this.haveBar = haveBar;
        notifyDataSetChanged();
    }

    /**
     * Updates only the last member-count row found. A list without one is still notified, and a
     * list that CollectionUtils finds empty returns early.
     */
    public void setMemberSizeItem(int count) {
        if (!CollectionUtils.isNotEmpty(data)) {
            return;
        }
        for (int i = data.size() - 1; i >= 0; i--) {
            OrgViewItem item = data.get(i);
            if (item.type == ITEM_MEMBER_SIZE) {
                data.get(i).size = count;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Setting false strips the invite row from the current data; setting true does not bring a
     * removed row back.
     */
    public void setBottomBtnVisibility(boolean visibility) {
        bottomBtnVisibility = visibility;
        rmInvitingItem(data);
        notifyDataSetChanged();
    }

    /**
     * Holders that getView keeps in each row's tag, one for each layout.
     */
    class TitleViewHolder {
        TextView title;

        TitleViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    class DepartmentViewHolder {
        View line;
        TextView name;
        TextView count;

        DepartmentViewHolder(View view) {
            line = view.findViewById(R.id.line);
            name = (TextView) view.findViewById(R.id.tv_name);
            count = (TextView) view.findViewById(R.id.tv_user_count);
        }
    }

    class UserViewHolder {
        View line;
        TextView name;
        TextView title;
        TextView tvStatus;
        ImageView imgBadge;
        AvatarImageView avatar;

        UserViewHolder(View view) {
            line = view.findViewById(R.id.line);
            // The user's name goes in tv_title and the job title in tv_sub_title.
            name = (TextView) view.findViewById(R.id.tv_title);
            title = (TextView) view.findViewById(R.id.tv_sub_title);
            tvStatus = (TextView) view.findViewById(com.belrebex.uban.R.id.tv_status);
            imgBadge = (ImageView) view.findViewById(R.id.img_badge);
            avatar = (AvatarImageView) view.findViewById(R.id.img_avatar);
        }
    }
}
