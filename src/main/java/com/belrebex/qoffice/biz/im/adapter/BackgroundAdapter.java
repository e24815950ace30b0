/*
 * Grid adapter that offers a fixed set of chat background drawables. Each one is drawn as a square
 * cell with a check icon that is filled only for the selected position. The constructor works out
 * the cell size once from the screen width, and setSelectedPosition redraws the grid so the check
 * follows the new choice.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.uban.R;

public class BackgroundAdapter extends BaseAdapter {

    private Context context;
    private int itemSize;
    /**
     * Starts at 0, so the first background is checked until a selection is set.
     */
    private int selectedPosition;

    /**
     * Item positions index straight into this array, so its order is the order shown and its
     * length is the item count.
     */
    private int[] backgrounds = {
            R.drawable.hhbj_0,
            com.belrebex.base.R.drawable.hhbj_1,
            com.belrebex.base.R.drawable.hhbj_2,
            com.belrebex.base.R.drawable.hhbj_3,
            com.belrebex.base.R.drawable.hhbj_4,
            com.belrebex.base.R.drawable.hhbj_6,
            com.belrebex.base.R.drawable.hhbj_7
    };

    public BackgroundAdapter(Context context) {
        this.context = context;
        int width = context.getResources().getDisplayMetrics().widthPixels -
                2 * context.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.picture_select_padding) -
                2 * context.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.list_padding);
        // Three cells fit per row after both paddings are removed on each side. For example, 1080
        // px minus 2×16 and 2×12 leaves 1024, which gives 341 px cells after integer division.
        itemSize = width / 3;
    }

    @Override
    public int getCount() {
        return backgrounds.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.select_backgroud_item, null);
        }

        ImageView selectIv = (ImageView) ViewFinder.find(view, R.id.image_checkbox);
        selectIv.setImageResource(i == selectedPosition ? com.belrebex.base.R.drawable.contacts_select : com.belrebex.base.R.drawable.contacts_unselect);

        ImageView background = (ImageView) ViewFinder.find(view, R.id.image_item);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
        background.setLayoutParams(params);
        background.setImageResource(backgrounds[i]);
        return view;
    }
}
