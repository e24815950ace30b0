/*
 * Binds ImageItem entries to a three-column grid of square cells. A leading placeholder entry
 * becomes a camera cell, and every other entry shows a thumbnail, a check control and a selection
 * number. Each clickable view is tagged with its position so the shared click and check listeners
 * can tell which cell fired. Mode 1 hides all selection views. In other modes, an item whose flags
 * equal 1 shows its 1-based place in selectedPaths. The image list and selectedPaths are stored as
 * passed, so edits to them show on the next getView.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.qoffice.biz.selector.support.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageAdapter extends BaseAdapter {
    private List<ImageItem> images;
    private Context context;
    private View.OnClickListener checkListener;
    private View.OnClickListener clickListener;
    private ArrayList<String> selectedPaths;
    private int mode;
    private int itemSize;

    public SelectedImageAdapter(Context context, List<ImageItem> images,
                                ArrayList<String> selectedPaths, View.OnClickListener checkListener, View.OnClickListener clickListener, int mode) {
        this.context = context;
        this.images = images;
        this.selectedPaths = selectedPaths;
        this.checkListener = checkListener;
        this.clickListener = clickListener;
        this.mode = mode;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int p =  context.getResources().getDimensionPixelSize(R.dimen.picture_select_padding);
        // Cell side is the screen width minus padding on both edges, split into three columns. For
        // example, width 1080 and padding 12 give (1080 - 24) / 3 = 352 px.
        itemSize = (width - p*2)/3;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        if (images.isEmpty()) {
            // With an empty list the boxed position is returned instead of indexing the list.
            return Integer.valueOf(position);
        }
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context,
                    com.belrebex.uban.R.layout.multi_picture_selector_selected_item, null);
        }
        View layout = ViewFinder.find(convertView, com.belrebex.uban.R.id.layout);
        View check = ViewFinder.find(convertView, com.belrebex.uban.R.id.image_checkbox);
        TextView countView = (TextView) ViewFinder.find(convertView, com.belrebex.uban.R.id.image_count);
        MagicImageView itemView = (MagicImageView) ViewFinder.find(convertView, com.belrebex.uban.R.id.image_item);
        // One params object is shared by the image, the overlay and the camera cell, so all three
        // are the same square.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(itemSize, itemSize);
        itemView.setLayoutParams(lp);
        layout.setLayoutParams(lp);
        ImageItem item = images.get(position);
        View cmaraMenu = ViewFinder.find(convertView, com.belrebex.uban.R.id.multi_camera);
        cmaraMenu.setLayoutParams(lp);
        // getImages inserts a camera placeholder at index 0 with id 0 and an empty name. It is
        // recognised here only at position 0.
        if (item.getId() == 0 && TextUtils.isEmpty(item.getName()) && position == 0) {
            check.setVisibility(View.GONE);
            itemView.setVisibility(View.GONE);
            cmaraMenu.setVisibility(View.VISIBLE);
            // The position tag lets clickListener tell which cell fired, and the same listener
            // serves both camera and image taps.
            cmaraMenu.setTag(Integer.valueOf(position));
            cmaraMenu.setOnClickListener(clickListener);
        } else {
            cmaraMenu.setVisibility(View.GONE);
            check.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
            itemView.loadImage(item.getName(), 300,
                    context.getResources().getDrawable(R.drawable.xx_ic_slt), null);
            itemView.setTag(Integer.valueOf(position));
            itemView.setOnClickListener(clickListener);
        }
        // Mode 1 returns before checkListener is attached, so the check control gets no click
        // handling in that mode.
        if (mode == 1) {
            check.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            return convertView;
        }
        check.setOnClickListener(checkListener);
        // 设置选中序号
        if (item.getFlags() == 1) {
            // A linear scan over selectedPaths sets the number to the 1-based index of the
            // matching path. For example, a match at index 2 shows "3". Later matches overwrite
            // earlier ones.
            int number = 0;
            for (int i = 0, count = selectedPaths.size(); i < count; i++) {
                if (item.getName().equals(selectedPaths.get(i))) {
                    number = i + 1;
                    countView.setText(String.valueOf(number));
                }
            }
            countView.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared so a recycled cell cannot show the number of the item it held
            // before.
            countView.setText("");
            countView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
        // checkListener reads this tag to find which item to toggle.
        check.setTag(Integer.valueOf(position));
        return convertView;
    }

}
