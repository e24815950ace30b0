/*
 * Shows a list of filter words, one per row, by writing each item into the row's tv_filter_word
 * text view; setData swaps in a new list and redraws.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belrebex.core.widget.adapter.CommonAdapter;
import com.belrebex.core.widget.adapter.ViewHolder;
import com.belrebex.uban.R;

import java.util.List;

public class FilterWordAdapter extends CommonAdapter {

    public FilterWordAdapter(Context context, int layoutId, List mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, Object item) {
        // Every item is cast to String, so the list given to this adapter must hold only strings.
        bindFilterWord(holder, (String) item);
    }

    protected void bindFilterWord(ViewHolder viewholder, String filterWord) {
        TextView tvFilter = (TextView) viewholder.getView(R.id.tv_filter_word);
        tvFilter.setText(filterWord);
    }

    public void setData(List<String> mDatas) {
        this.mDatas = mDatas;
        // Needed so the list redraws with the new data.
        notifyDataSetChanged();
    }
}
