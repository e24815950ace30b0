/*
 * Lists type names and shows a check image beside the one equal to the selected type, which is
 * fixed when the adapter is built.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.uban.R;

public class TypeSelectAdapter extends BaseAdapter {

    private Context context;
    private String[] types;
    private String selectedType;

    public TypeSelectAdapter(Context context, String[] types, String selectedType) {
        this.context = context;
        this.types = types;
        this.selectedType = selectedType;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of an error.
        if (types == null) {
            return 0;
        }
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        if (types == null) {
            return null;
        }
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_select_type, null);
        }
        ViewFinder.<TextView>find(view, R.id.type).setText(types[position]);
        ViewFinder.<ImageView>find(view, R.id.select).setVisibility(
                selectedType.equals(types[position]) ? View.VISIBLE : View.GONE);
        return view;
    }
}
