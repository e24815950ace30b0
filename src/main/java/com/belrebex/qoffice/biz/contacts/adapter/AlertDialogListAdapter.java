/*
 * Turns a string-array resource into dialog rows that each show one string. The list's TextView is
 * cached in the row's tag so that recycled rows skip the lookup.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.R;

import java.util.Arrays;
import java.util.List;

public  class AlertDialogListAdapter extends BaseAdapter {

    private List<String> mList;

    private Context mContext;

    public AlertDialogListAdapter(Context context, int res) {
        mContext = context;
        // The resource is read once here. Arrays.asList gives a fixed-size list, so the rows
        // cannot change after construction.
        mList = Arrays.asList(mContext.getResources().getStringArray(res));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // On first inflation the TextView is cached in the tag; recycled rows fetch it from there
        // instead of calling findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_list, null);
            tv = (TextView) convertView.findViewById(com.belrebex.uban.R.id.dialog_list_item_tv);
            convertView.setTag(tv);
        } else {
            tv = (TextView) convertView.getTag();
        }

        tv.setText(getItem(position));

        return convertView;
    }
}
