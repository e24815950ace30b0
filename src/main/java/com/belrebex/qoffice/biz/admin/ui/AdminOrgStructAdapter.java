/*
 * Renders one department level as a RecyclerView list whose row type depends on the runtime class
 * of each element: BranchVo rows, UserVo rows, and any other object as an 8dp spacer. The list is
 * the activity's own items list, so the adapter relies on its owner to call notifyDataSetChanged
 * after changing it. Taps go back through OrgItemListener, whose implementer must also be a
 * Context. A divider under a row appears only when the next row has the same type.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

public class AdminOrgStructAdapter extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    final int TYPE_DEPARTMENT = 0;

    final int TYPE_USER = 1;

    final int TYPE_SPACE = 2;

    private OrgItemListener listener;

    private List<OrgViewItem> items;


    private Context context;
    private LayoutInflater inflater;

    /**
     * The listener is cast to Context for inflation and resources, so a listener that is not a
     * Context fails here with ClassCastException.
     */
    public AdminOrgStructAdapter(OrgItemListener listener, List items) {
        this.items = items;
        this.listener = listener;
        this.context = (Context) listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is neither BranchVo nor UserVo, such as the activity's plain Object
        // markers, becomes a spacer.
        Object item = items.get(position);
        if (item instanceof BranchVo) {
            return TYPE_DEPARTMENT;
        } else if (item instanceof UserVo)
            return TYPE_USER;
        return TYPE_SPACE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_DEPARTMENT:
                View view = inflater.inflate(R.layout.admin_department_item, null);
                holder = new DepartmentViewHolder(view);
                break;
            case TYPE_USER:
                View itemView = inflater.inflate(R.layout.admin_user_item, null);
                holder = new UserViewHolder(itemView);
                break;
            default:
                // Spacer rows are built in code, not inflated: an empty Space whose height is 8dp
                // converted to pixels for the screen density.
                Space space = new Space(context);
                space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context, 8)));
                holder = new SpaceViewHolder(space);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // User rows are matched by the item's class and department rows by the holder's class;
        // spacer rows match neither and need no binding.
        if (item instanceof UserVo) {
            UserVo userVo = (UserVo) item;
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.name.setText(userVo.name);
            userViewHolder.avatar.setOrgUserAvatar(userVo.orgId, userVo.name, String.valueOf(userVo.uid));
            userViewHolder.line.setVisibility(hasSameTypeNext(position) ? View.VISIBLE : View.GONE);

            // A new pressable background for the edit button is built on each bind.
            Drawable drawable = DrawableUtils.createResPressableDrawable(context, 5, 1,
                    -1, -1, R.color.c_white, R.color.c_gray3, R.color.c_gray2,
                    R.color.c_gray2);
            userViewHolder.editTv.setBackground(drawable);
            // Listeners are replaced on each bind because holders are recycled; each closure
            // captures this row's own userVo.
            userViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(userVo);
                    }
                }
            });
            userViewHolder.editTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEditUserClick(userVo.uid);
                    }
                }
            });
        } else if (holder instanceof DepartmentViewHolder) {
            BranchVo branchVo = (BranchVo) item;
            DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) holder;
            departmentViewHolder.name.setText(branchVo.name);
            departmentViewHolder.count.setText(String.valueOf(branchVo.userCounts));
            if (hasSameTypeNext(position)) {
                departmentViewHolder.line.setVisibility(View.VISIBLE);
            } else {
                departmentViewHolder.line.setVisibility(View.GONE);
            }
            departmentViewHolder.rootItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeptClick(branchVo);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is empty.
        return CollectionUtils.isNotEmpty(items) ? items.size() : 0;
    }


    class DepartmentViewHolder extends RecyclerView.ViewHolder {


        @BindView(com.belrebex.base.R.id.tv_name)
        TextView name;
        @BindView(com.belrebex.base.R.id.tv_user_count)
        TextView count;
        @BindView(com.belrebex.base.R.id.line)
        View line;
        @BindView(R.id.root_item)
        View rootItem;

        DepartmentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {


        @BindView(com.belrebex.base.R.id.img_avatar)
        AvatarImageView avatar;
        @BindView(com.belrebex.base.R.id.tv_title)
        TextView name;
        @BindView(com.belrebex.base.R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(com.belrebex.base.R.id.line)
        View line;
        @BindView(R.id.edit_tv)
        TextView editTv;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;

        UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class SpaceViewHolder extends RecyclerView.ViewHolder {

        Space space;

        SpaceViewHolder(Space view) {
            super(view);
            this.space = view;
        }
    }


    /**
     * Implemented by AdminOrgStructActivity; the adapter calls these from row click listeners on
     * the main thread.
     */
    public interface OrgItemListener {

        void onDeptClick(BranchVo branchVo);

        void onEditUserClick(long uid);

        void onUserClick(UserVo userVo);
    }

    // true when the next row exists and has the same view type, so a divider line is shown
    private boolean hasSameTypeNext(int position) {
        // For [spacer, dept A, dept B, spacer, user X], dept A gets true, dept B gets false
        // because a spacer follows, and user X gets false as the last row.
        if (position == getItemCount() - 1 || (position + 1) >= getItemCount() || getItemViewType(position) != getItemViewType(position + 1))
            return false;
        return true;
    }

}
