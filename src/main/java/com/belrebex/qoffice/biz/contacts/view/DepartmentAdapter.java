/*
 * Shows a list of (id, name) pairs by their names. Each entry except the last is enabled and has a
 * divider line, while the last is disabled and has none, which marks the current end of the path.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.uban.R;

import java.util.List;

class DepartmentAdapter extends CommonAdapter<Pair<Long, String>> {

    DepartmentAdapter(Context context, List<Pair<Long, String>> data) {
        super(context, R.layout.item_department_navigation, data);
    }

    public void setData(List<Pair<Long, String>> list) {
        // The caller's list becomes the backing data by reference, and a later change to that list
        // shows on the next redraw.
        mDatas = list;
        notifyDataSetChanged();
    }

    /**
     * This two-argument form is empty; the three-argument convert below does the binding.
     */
    @Override
    protected void convert(ViewHolder holder, Pair<Long, String> longStringPair) {

    }

    @Override
    public void convert(ViewHolder viewHolder, Pair<Long, String> item, int position) {
        // The line id comes from the base R class, while the row layout and name id come from the
        // uban R class.
        View line = viewHolder.getView(com.belrebex.base.R.id.line);
        TextView departmentName = (TextView) viewHolder.getView(R.id.departmentName);
        // With 3 items, positions 0 and 1 are enabled with a line, and position 2 is disabled with
        // no line.
        if (position != getItemCount() - 1) {
            departmentName.setEnabled(true);
            line.setVisibility(View.VISIBLE);
        } else {
            departmentName.setEnabled(false);
            line.setVisibility(View.GONE);
        }
        // A null item leaves whatever text the reused row held before.
        if (item != null) {
            departmentName.setText(item.second);
        }
    }
}
