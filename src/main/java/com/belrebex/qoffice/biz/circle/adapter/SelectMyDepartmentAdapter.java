/*
 * Lists departments for the user to pick and returns the choice to the calling screen. A tap puts
 * the department id and name in a result Intent, sets RESULT_OK and finishes the activity. A null
 * list entry stands for the choice of showing no department, answered with id -1 and no name. The
 * row whose id equals selectedId, or the null row when selectedId is -1, gets a check mark.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectMyDepartmentAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<BranchVo> departments;
    /**
     * Id of the current choice; -1 marks the no-department option.
     */
    private long selectedId;

    public SelectMyDepartmentAdapter(Activity activity, List<BranchVo> departments, long selectedId) {
        this.activity = activity;
        this.departments = departments;
        this.selectedId = selectedId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(activity).inflate(R.layout.select_dept_item, parent, false);
        return new DepartmentViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof DepartmentViewHolder)) {
            return;
        }
        BranchVo branchVo = departments.get(position);
        ((DepartmentViewHolder) holder).bindData(branchVo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and gives no rows.
        if (CollectionUtils.isEmpty(departments)) {
            return 0;
        }
        return departments.size();
    }

    private class DepartmentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private FontIcon checkIcon;
        private View divider;

        DepartmentViewHolder(View root) {
            super(root);
            nameView = (TextView) root.findViewById(R.id.name);
            checkIcon = (FontIcon) root.findViewById(com.belrebex.base.R.id.select_iv);
            divider = root.findViewById(com.belrebex.base.R.id.line);
            root.setOnClickListener(v -> {
                // The bound entry is read from the row tag, so the click reflects the latest
                // bindData.
                BranchVo branchVo = (BranchVo) root.getTag();
                Intent intent = new Intent();
                if (branchVo == null) {
                    intent.putExtra("departmentId", -1);
                } else {
                    intent.putExtra("departmentId", branchVo.departmentId);
                    intent.putExtra("departmentName", branchVo.name);
                }
                // The result goes back to the activity that started this one, and finishing right
                // away means a single tap ends the picker.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            });
        }

        void bindData(BranchVo branchVo) {
            itemView.setTag(branchVo);

            if (branchVo == null) {
                nameView.setText(R.string.circle_not_show_department);
                if (selectedId == -1) {
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.GONE);
                }
                // The null row's divider depends only on whether the list has entries, not on its
                // position.
                if (CollectionUtils.isEmpty(departments)) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            } else {
                nameView.setText(branchVo.name);
                if (selectedId == branchVo.departmentId) {
                    checkIcon.setVisibility(View.VISIBLE);
                } else {
                    checkIcon.setVisibility(View.GONE);
                }
                // The last position hides its divider; e.g. with four entries, position 3 has no
                // line while positions 0 to 2 do.
                if (getAdapterPosition() >= departments.size() - 1){
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
