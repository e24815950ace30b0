/*
 * Multi-choice list of organizations in which each row shows an organization name, plus a check
 * icon and brand color when selected. Selection state lives in a map keyed by organization id. A
 * row tap toggles the entry and then redraws the whole list, and callers read the result through
 * getSelectedOrgs.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgSelectAdapter extends BaseListAdapter<OrgAndBranchVO>{

	/**
	 * Holds the chosen items keyed by organizationVo.id; a row is drawn checked when its id maps
	 * to a non-null entry.
	 */
	private Map<Long, OrgAndBranchVO> selectedOrgs = new HashMap<Long, OrgAndBranchVO>();
	
	private Context context;
	
    public OrgSelectAdapter(Context context, List<OrgAndBranchVO> list) {
        super(context, list);
		this.context = context;
    }

    /**
     * Returns the adapter's own map instance, so changes made through it alter what rows show on
     * the next redraw.
     */
    public Map<Long, OrgAndBranchVO> getSelectedOrgs(){
        return selectedOrgs;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrgAndBranchVO item = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_select_item, null);
        }
        View line = ViewFinder.find(convertView, R.id.line);
        FontIcon iconFont = ViewFinder.find(convertView, R.id.select_iv);

        TextView mNameTv = ViewFinder.find(convertView, com.belrebex.uban.R.id.name);
        if (position == 0) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // A non-null lookup means this organization is currently selected.
        if (selectedOrgs.get(item.organizationVo.id) != null) {
            iconFont.setVisibility(View.VISIBLE);
            mNameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
        } else {
            iconFont.setVisibility(View.GONE);
            mNameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.s_text_main_color));
        }

        mNameTv.setText(mList.get(position).organizationVo.name);

        // A new listener is attached on every bind and captures this position's item, so a
        // recycled view toggles the item it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the entry: a second tap on a selected row removes it from the map.
                if (selectedOrgs.get(item.organizationVo.id) != null) {
                    selectedOrgs.remove(item.organizationVo.id);
                } else {
                    selectedOrgs.put(item.organizationVo.id, item);
                }
                // Redraws every row so that icons and colors match the updated map.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }
}
