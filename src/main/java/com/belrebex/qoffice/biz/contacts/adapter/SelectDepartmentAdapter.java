/*
 * Shows a flat list of BranchVo rows, each with a check area and a drill-down area, and both send
 * their clicks to this adapter's onClick. onClick turns the stored position back into a branch and
 * posts an EventSelectBranch on the default EventBus, with isNext telling a check tap from a
 * drill-down tap. In mode 1 the check box is hidden. Otherwise the check state and the drill-down
 * color depend on whether CoreHelper finds the branch in selectedList.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectDepartmentAdapter extends BaseListAdapter<BranchVo> implements View.OnClickListener {

    private List<BranchVo> selectedList;
    private LayoutInflater inflater;
    private int mode;

    /**
     * selectedList is kept by reference and read on each bind, so the owner must refresh the
     * adapter after changing it.
     */
    public SelectDepartmentAdapter(Context context, List<BranchVo> list, List<BranchVo> selectedList, final int mode) {
        super(context, list);
        this.selectedList = selectedList;
        inflater = LayoutInflater.from(context);
        this.mode = mode;

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.select_department_item, null);
        }
        BranchVo branchVo = mList.get(i);
        TextView name = (TextView) ViewFinder.findView(view, com.belrebex.base.R.id.department_tv);
        name.setText(branchVo.name);

        View checkLayout = ViewFinder.findView(view, R.id.check_layout);
        checkLayout.setOnClickListener(this);
        // onClick casts this tag to Integer, so both clickable views must carry the position set
        // here.
        checkLayout.setTag(i);
        CheckBox checkBox = ViewFinder.findView(view, com.belrebex.base.R.id.check_box);
        View next = ViewFinder.findView(view, R.id.department_next);
        View devide = ViewFinder.findView(view, R.id.department_next_devide);
        next.setOnClickListener(this);
        next.setTag(i);

        TextView icon = (TextView) ViewFinder.findView(view, R.id.next_icon);
        TextView text = (TextView) ViewFinder.findView(view, R.id.next_text);

        // A departmentId of 0 hides the drill-down and its divider, so such a row can only be
        // checked.
        if (branchVo.departmentId == 0) {
            devide.setVisibility(View.GONE);
            next.setVisibility(View.GONE);
        } else {
            devide.setVisibility(View.VISIBLE);
            next.setVisibility(View.VISIBLE);
        }

        // Mode 1 never calls setChecked, so a recycled check box keeps its old state but stays
        // hidden, and the drill-down is always red.
        if (mode == 1) {
            checkBox.setVisibility(View.GONE);
            icon.setTextColor(AppContext.getInstance().getResources().getColor(com.belrebex.base.R.color.c_a_red));
            text.setTextColor(AppContext.getInstance().getResources().getColor(com.belrebex.base.R.color.c_a_red));

        } else {
            // A selected branch greys out its drill-down; an unselected one shows it in red.
            if (CoreHelper.containsBranch(selectedList, branchVo)) {
                checkBox.setChecked(true);
                icon.setTextColor(AppContext.getInstance().getResources().getColor(R.color.c_gray3));
                text.setTextColor(AppContext.getInstance().getResources().getColor(R.color.c_gray3));
            } else {
                checkBox.setChecked(false);
                icon.setTextColor(AppContext.getInstance().getResources().getColor(com.belrebex.base.R.color.c_a_red));
                text.setTextColor(AppContext.getInstance().getResources().getColor(com.belrebex.base.R.color.c_a_red));
            }
        }
        return view;
    }


    @Override
    public void onClick(View view) {

        int pos = (Integer) view.getTag();

        // The bounds check drops clicks whose position no longer exists, e.g. a tag of 5 after the
        // list shrank to 3 items.
        if (pos >= 0 && pos < mList.size()) {
            final EventSelectBranch eventSelectBranch = new EventSelectBranch();
            eventSelectBranch.branchVo = mList.get(pos);
            // For any other view id, isNext keeps the value EventSelectBranch starts with, and the
            // event is still posted.
            switch (view.getId()) {
                case R.id.check_layout:
                    eventSelectBranch.isNext = false;
                    break;
                case R.id.department_next:
                    eventSelectBranch.isNext = true;
                    break;
                default:
                    break;
            }
            EventBus.getDefault().post(eventSelectBranch);
        }
    }

}
