/*
 * Single-choice list of strings followed by one extra "none" row. The selected value is held as a
 * string and compared by equals against each option during binding. When it matches no option, the
 * none row gets the check mark instead. setSelected stores a new value and redraws.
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

import java.util.List;

public class StringSelectAdapter extends BaseListAdapter<String> {

    private Context context;

    /**
     * Starts as the empty string, so the none row is checked until a matching value is set, unless
     * the list itself contains an empty string.
     */
    private String selected;

    private boolean selectedShown = false;

    /**
     * Delegates to getItemAt, so the extra last position yields an empty string.
     */
    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public StringSelectAdapter(Context context, List<String> list) {
        super(context, list);
        this.context = context;
        selected = "";
    }

    public void setSelected(String selected) {
        this.selected = selected;
        // Cleared so that the next bind pass records afresh whether a matching row was bound.
        selectedShown = false;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 添加一个无任何内容
        return super.getCount() + 1;
    }

    public String getItemAt(int position) {
        // Any position from mList.size() onward, meaning the none row, maps to an empty string.
        if (position < mList.size()) {
            return mList.get(position);
        } else {
            return "";
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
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
        // Icon and color are reset first so a recycled row never keeps an earlier check mark.
        iconFont.setVisibility(View.GONE);
        mNameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.s_text_main_color));

        // 最后一个是无任何内容
        if (mList.size() == position) {
            // With options A and B and B selected, the count is 3: position 1 is checked, and
            // position 2 shows none unchecked because the list contains B.
            mNameTv.setText(R.string.none);
            // "none" is checked only when no option in the list matches the selection, whether or
            // not the matching row is currently bound.
            if (!mList.contains(selected)) {
                iconFont.setVisibility(View.VISIBLE);
                mNameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                return convertView;
            }
        } else {
            String option = mList.get(position);

            mNameTv.setText(option);

            if (option.equals(selected)) {
                iconFont.setVisibility(View.VISIBLE);
                mNameTv.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
                // Records that a matching row has been bound in this pass.
                selectedShown = true;
            }
        }

        return convertView;
    }

    /**
     * Returns 0 for every position.
     */
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

}
