/*
 * Drives the screen that edits the work home layout. Row type 1 shows a work-data group and row
 * type 2 shows a shortcut group, both taken from ManagerTypeVo.getType. Each holder stores its
 * bound ManagerTypeVo in the itemView tag, so click listeners attached once at creation act on
 * whatever row the holder currently shows. The buttons open AddWorkActivity or
 * SelectDepAndUserActivity with request codes 1000 to 1003. The adapter is also the EditNameRule
 * for shortcut group names, rejecting illegal or repeated names with a toast.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.edit.rule.EditNameRule;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.AddWorkActivity;
import com.belrebex.qoffice.biz.work.SelectDepAndUserActivity;
import com.belrebex.qoffice.biz.work.model.ManagerTypeVo;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.presenter.ManagerPresenter;
import com.belrebex.qoffice.biz.work.ui.WorkDataGroupView;
import com.belrebex.qoffice.biz.work.ui.WorkShortcutGroupView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

/**
 * <pre>
 *     desc   : 工作台编辑适配器
 * </pre>
 */
public class ManagerWorkAdapter extends RecyclerView.Adapter implements EditNameRule<String> {

    private Activity activity;
    /**
     * Shared with the shortcut delete listener and isNameTaken. Removals change this list
     * directly.
     */
    private List<ManagerTypeVo> managerTypes;
    private ManagerPresenter editor;

    public ManagerWorkAdapter(Activity activity, List<ManagerTypeVo> managerTypes, ManagerPresenter editor) {
        this.activity = activity;
        this.managerTypes = managerTypes;
        this.editor = editor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 1 and 2 get a holder. Any other type returns null, so the list must hold only
        // those two.
        switch (viewType) {
            case 1:
                return new WorkDataViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_work_data, parent, false));
            case 2:
                return new ShortcutViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_work_shortcut_groupt, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkDataViewHolder) {
            ((WorkDataViewHolder) holder).bindWorkData(managerTypes.get(position));
        } else if (holder instanceof ShortcutViewHolder) {
            ((ShortcutViewHolder) holder).bindShortcutGroup(managerTypes.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Treats both null and empty as no rows.
        if (CollectionUtils.isEmpty(managerTypes)) {
            return 0;
        } else {
            return managerTypes.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return managerTypes.get(position).getType();
    }

    class WorkDataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.work_data_group_view)
        WorkDataGroupView workDataGroupView;

        /**
         * Listeners are attached once here, and recycling does not re-run this constructor. Each
         * listener reads the tag at click time rather than capturing a row.
         */
        private WorkDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            workDataGroupView.setOnAddClickListener(view -> {
                // The tag is the ManagerTypeVo set by the last bindWorkData. Opens the add screen
                // with its work-data list under request code 1000.
                ManagerTypeVo managerTypeVo = (ManagerTypeVo) itemView.getTag();
                AddWorkActivity.startWithWorkDataList(activity, managerTypeVo.getWorkDataList(), 1000);
                EventTracker.onEvent(AnalyticsEvents.WORK_ADD_DATA);
            });
            workDataGroupView.setOnVisibleClickListener(view -> {
                // The clicked view's tag is cast to WorkData, so the group view must tag its
                // visibility buttons that way. Request code 1002.
                WorkData workData = (WorkData) view.getTag();
                SelectDepAndUserActivity.startForWorkData(activity, workData, 1002);
                EventTracker.onEvent(AnalyticsEvents.WORK_SET_VISIBLE);
            });
        }

        private void bindWorkData(ManagerTypeVo managerTypeVo) {
            // Setting the tag here is what lets the constructor's listeners find the current row.
            itemView.setTag(managerTypeVo);
            workDataGroupView.setData(managerTypeVo.getWorkDataList());
        }
    }

    class ShortcutViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.work_shortcut_group_view)
        WorkShortcutGroupView workShortcutGroupView;

        private ShortcutViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Removes the tagged object from the shared list, then reports removal at the holder's
            // current adapter position. The list and the notification stay in step only while that
            // position matches the object's index.
            workShortcutGroupView.setOnDeleteClickListener(view -> {
                ManagerTypeVo managerTypeVo = (ManagerTypeVo) itemView.getTag();
                managerTypes.remove(managerTypeVo);
                notifyItemRemoved(getAdapterPosition());
            });
            workShortcutGroupView.setOnAddClickListener(view -> {
                ManagerTypeVo managerTypeVo = (ManagerTypeVo) itemView.getTag();
                // Request code 1001 marks a shortcut-group add, as opposed to 1000 for work data.
                AddWorkActivity.startWithShortcutGroup(activity, managerTypeVo.getShortcutGroup(), 1001);
            });
            // Names typed into this group view are validated by check below.
            workShortcutGroupView.setEditNameRule(ManagerWorkAdapter.this);
            workShortcutGroupView.setOnVisibleClickListener(view -> {
                Shortcut shortcut = (Shortcut) view.getTag();
                SelectDepAndUserActivity.startForShortcut(activity, shortcut, 1003);
                EventTracker.onEvent(AnalyticsEvents.WORK_SET_VISIBLE);
            });
        }

        private void bindShortcutGroup(ManagerTypeVo managerTypeVo) {
            itemView.setTag(managerTypeVo);
            workShortcutGroupView.setGroup(managerTypeVo.getShortcutGroup());
        }
    }

    /**
     * Scans only type 2 entries and compares names with equals, so name must be non-null. The
     * group being edited is scanned too. With groups named "A" and "B", check("A") reports a
     * repeat even when group "A" itself is the one being renamed to "A".
     */
    private boolean isNameTaken(String name) {
        for (ManagerTypeVo managerTypeVo : managerTypes) {
            if (managerTypeVo.getType() == 2) {
                if (name.equals(managerTypeVo.getShortcutGroup().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean check(String name) {
        if (!DensityUtils.isLegalName(name)) {
            ToastUtils.showToast(activity, AppContext.getApplication().getString(com.belrebex.base.R.string.name_legal_rule));
            return false;
        }
        if (isNameTaken(name)) {
            ToastUtils.showToast(activity, AppContext.getApplication().getString(R.string.work_manager_name_repeat));
            return false;
        }
        return true;
    }

}
