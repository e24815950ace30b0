/*
 * Renders members in a selectable list, showing a mark on each row whose member is in the selected
 * list and toggling that membership when the row is tapped. The adapter holds the caller's
 * selected list by reference and edits it in place, then notifies the OnSelectChangeListener and
 * redraws every row. Membership tests rely on MemberVo.equals through contains and remove.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MemberSelectAdapter extends BaseListAdapter<MemberVo> {
    /**
     * May be null; a tap while it is null or empty replaces it with a new list, so from then on
     * the caller's original list no longer sees changes and getSelected must be used to read the
     * selection.
     */
    private ArrayList<MemberVo> selected;
    private OnSelectChangeListener listener;
    private Context context;

    public MemberSelectAdapter(Context context, OnSelectChangeListener listener, List<MemberVo> list, ArrayList<MemberVo> selected) {
        super(context, list);
        this.context = context;
        this.selected = selected;
        this.listener = listener;
    }

    /**
     * Replaces the selection by reference, not by copy, and redraws so the marks follow it.
     */
    public void setSelected(ArrayList<MemberVo> list) {
        this.selected = list;
        this.notifyDataSetChanged();
    }

    public ArrayList<MemberVo> getSelected() {
        // Sorts in place by MemberVo's natural order, so any caller holding this list sees it
        // reordered; a null selection is returned as null.
        if (!CollectionUtils.isEmpty(selected)) {
            Collections.sort(selected);
        }
        return selected;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MemberVo member = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_select_item, null);
        }

        final View line = ViewFinder.find(convertView, R.id.line);
        final FontIcon selectIv = (FontIcon) ViewFinder.find(convertView, R.id.select_iv);
        final TextView nameView = (TextView) ViewFinder.find(convertView, com.belrebex.uban.R.id.name);

        // Hides the divider above the first row only.
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        if (!CollectionUtils.isEmpty (selected)&&selected.contains(member)) {
            selectIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
        }
        nameView.setText(TeamScheduleTimeUtils.displayName (member));

        // The listener is set again on every bind, so it always refers to the member at this
        // position even when convertView is a recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CollectionUtils.isEmpty (selected)) {
                    selected = new ArrayList<>();
                }
                if (selected.contains(member)) {
                    selected.remove(member);
                } else {
                    selected.add(member);
                }
                if (listener!=null) {
                    listener.onSelectChanged();
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    interface OnSelectChangeListener {
        void onSelectChanged();
    }

}
