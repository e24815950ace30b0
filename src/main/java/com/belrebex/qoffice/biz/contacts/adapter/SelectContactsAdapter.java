/*
 * Binds a mixed list of OrgViewItem rows, where each item's type picks either a department row or
 * a person row, into recycled views that keep their child lookups in a holder stored as the view
 * tag. Department rows get their check state and text color from CoreHelper using branchSet and
 * mode. Person rows get their check state from the selected and default-selected maps, and also
 * show a title, avatar, admin badge and status. Every clickable part carries its list position
 * under the R.id.item tag and shares the listener given to setData. setData must run before rows
 * are bound, or branchSet and the listener are passed on as null.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择联系人多层级选择
 */
public class SelectContactsAdapter extends BaseAdapter {

    /**
     * Both maps are the caller's own objects, not copies, and getView reads them on every bind, so
     * changes show after the next refresh.
     */
    private Map<String, UserVo> selectedMap;
    private Map<String, UserVo> defaultSelectedMap;
    /**
     * Null until setData is called; read on every department row bind.
     */
    private Set<String> branchSet;
    private List<OrgViewItem> data;
    private LayoutInflater inflater;
    private View.OnClickListener mOnClickListener;
    private int mode;
    private int mType;
    private int mSelectMeType;

    /**
     * These must equal the values of OrgViewItem.type, since getItemViewType returns that field
     * directly and ListView expects a result below getViewTypeCount().
     */
    public static final int ITEM_BRANCH = 0;
    public static final int ITEM_USER = 1;

    public SelectContactsAdapter(Context context, List<OrgViewItem> items, Map<String, UserVo> selectedMap, Map<String, UserVo> defaultSelectedMap, final int mode, final int type, final int selectMeType) {
        this.data = items;
        this.selectedMap = selectedMap;
        this.defaultSelectedMap = defaultSelectedMap;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        mType = type;
        mSelectMeType = selectMeType;
    }

    /**
     * Rows already on screen keep the old listener and set until they are rebound.
     */
    public void setData(Set<String> branchSet, View.OnClickListener onClickListener) {
        this.branchSet = branchSet;
        mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getItemViewType have no such guard and hold
        // only for positions below this count.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when items move.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        int type = getItemViewType(i);
        // ListView recycles a view only into a row of the same view type, so the holder cast below
        // matches the layout.
        if (view == null) {
            switch (type) {
                case ITEM_BRANCH:
                    view = inflater.inflate(R.layout.select_department_item, null);
                    view.setTag(new DepartmentViewHolder(view));

                    break;

                case ITEM_USER:
                    view = inflater.inflate(R.layout.person_select_item, null);
                    view.setTag(new UserViewHolder(view));
                    break;
            }

        }

        switch (type) {
            case ITEM_BRANCH:
                DepartmentViewHolder holder = (DepartmentViewHolder) view.getTag();
                BranchVo branchVo = data.get(i).branchVo;
                holder.name.setText(branchVo.name);
                // The arrow and the check area get the same position tag and the same listener, so
                // the handler must tell them apart by the clicked view.
                holder.next.setTag(com.belrebex.base.R.id.item, i);
                holder.next.setOnClickListener(mOnClickListener);
                CoreHelper.updateBranchCheckBox(holder.checkBox, branchSet, branchVo, mode);
                CoreHelper.updateBranchTextColor(holder.next, branchSet, branchVo);
                holder.checkLayout.setOnClickListener(mOnClickListener);
                holder.checkLayout.setTag(com.belrebex.base.R.id.item, i);
                break;

            case ITEM_USER:

                UserViewHolder userViewHolder = (UserViewHolder) view.getTag();
                UserVo userVo = data.get(i).userVo;
                // A user row with no userVo is returned hidden, with no position tag and no
                // click listener.
                if (userVo == null) {
                    // Clearing the tag and listener keeps a recycled row that once showed a user
                    // from firing clicks with a stale position; INVISIBLE still keeps the row's
                    // height.
                    userViewHolder.root.setTag(com.belrebex.base.R.id.item, null);
                    userViewHolder.root.setOnClickListener(null);
                    userViewHolder.root.setVisibility(View.INVISIBLE);
                    return view;
                }
                // This reset is needed because a recycled view may have been hidden by the null
                // case above.
                userViewHolder.root.setVisibility(View.VISIBLE);

                // A set title wins. Without one, a positive uid hides the line, and a uid of 0 or
                // less shows the mobile number instead.
                if (userVo.title != null) {
                    userViewHolder.title.setVisibility(View.VISIBLE);
                    userViewHolder.title.setText(userVo.title);
                } else if (userVo.uid > 0) {
                    userViewHolder.title.setVisibility(View.GONE);
                } else {
                    userViewHolder.title.setVisibility(View.VISIBLE);
                    userViewHolder.title.setText(userVo.mobile);
                }
                userViewHolder.root.setTag(com.belrebex.base.R.id.item, i);
                userViewHolder.root.setOnClickListener(mOnClickListener);
                // Only a positive uid is passed on as an id. For example, uid 0 gives null rather
                // than "0".
                userViewHolder.avatar.setOrgUserAvatar(userVo.orgId, userVo.name, userVo.uid > 0 ? String.valueOf(userVo.uid) : null);
                // The check box is first updated from the maps and then passed to bindUserItem;
                // where both set the same property, the later call decides.
                CoreHelper.updateUserCheckBoxMap(userViewHolder.checkBox, userVo, selectedMap, defaultSelectedMap, mode, mType);
                CoreHelper.bindUserItem(userViewHolder.checkBox, userViewHolder.avatar, userViewHolder.name, userVo, mType, mSelectMeType);
                CoreHelper.setAdminTag(userViewHolder.imgBadge, userVo.orgId, String.valueOf(userVo.uid));
                //设置人员状态
                CoreHelper.setUserStatusView(userViewHolder.avatar, userViewHolder.tvStatus, userVo);

                break;
        }

        return view;
    }

    /**
     * Caches the person row's child views; root is the inflated row itself, used for visibility,
     * the position tag and clicks.
     */
    class UserViewHolder {
        TextView name;
        TextView title;
        AvatarImageView avatar;
        CheckBox checkBox;
        TextView tvStatus;
        ImageView imgBadge;

        View root;

        UserViewHolder(View view) {
            name = view.findViewById(com.belrebex.base.R.id.tv_name);
            title = view.findViewById(com.belrebex.base.R.id.tv_title);
            avatar = view.findViewById(com.belrebex.base.R.id.img_avatar);
            checkBox = view.findViewById(com.belrebex.base.R.id.check_box);
            tvStatus = view.findViewById(R.id.tv_status);
            imgBadge = view.findViewById(com.belrebex.base.R.id.img_badge);

            this.root = view;
        }
    }

    class DepartmentViewHolder {
        TextView name;
        CheckBox checkBox;
        View next;
        View checkLayout;

        DepartmentViewHolder(View view) {
            name = view.findViewById(com.belrebex.base.R.id.department_tv);
            checkLayout = view.findViewById(R.id.check_layout);
            checkBox = view.findViewById(com.belrebex.base.R.id.check_box);
            next = view.findViewById(R.id.department_next);
        }
    }
}
