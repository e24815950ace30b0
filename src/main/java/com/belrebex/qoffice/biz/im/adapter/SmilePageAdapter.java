/*
 * Splits a set of smiley images into ViewPager pages, each a GridView of rows times columns cells
 * whose last cell is a delete key. instantiateItem builds pages on demand and finds them again by
 * a page#N tag, and destroyItem tears them down. Each page's SmileGridAdapter maps a cell to a
 * smiley index from its page number. It forwards taps to the SmileClickListener as either a delete
 * or the smiley's tag string. smileResIds and smileTags are read with the same index, so the tag
 * array must be at least as long as the image array.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.belrebex.base.R;

public class SmilePageAdapter extends PagerAdapter {

    private SmileClickListener clickListener;
    private int[] smileResIds;
    private String[] smileTags;
    private Context context;
    private int columns;
    private int rows;
    /**
     * The whole width available to a grid; dividing it by columns gives one cell's width.
     */
    private int cellWidth;

    public SmilePageAdapter(Context context, int[] smileResId, String[] smileTags,
                            int largestWidth, int columns, int rows) {
        this.context = context;
        this.smileResIds = smileResId;
        this.smileTags = smileTags;
        this.cellWidth = largestWidth;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        // Each page holds rows*columns-1 smileys because one cell is the delete key; for example,
        // 3 rows of 7 give 20 per page, and 45 smileys give (45-1)/20+1 = 3 pages. An empty array
        // still yields one page, since -1/20 is 0 in integer division.
        return (smileResIds.length - 1) / (rows * columns - 1) + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        if (o instanceof View) {
            return view == ((View) o);
        }
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        String tag = "page#" + page;
        // A grid already attached for this page is returned instead of adding a second copy.
        GridView gridView = (GridView) container.findViewWithTag(tag);
        if (gridView != null) {
            return gridView;
        }

        gridView = createSmileGrid(page);
        gridView.setTag(tag);

        ViewPager pager = (ViewPager) container;
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.gravity = Gravity.CENTER;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;
        params.width = ViewPager.LayoutParams.MATCH_PARENT;

        pager.addView(gridView, 0, params);

        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int page, Object view) {
        if (view instanceof View) {
            View childView = (View) view;
            ViewPager pager = (ViewPager) container;
            pager.removeView(childView);
            // Cleanup errors are caught and dropped, so removing a page never throws into the
            // pager.
            try {
                childView.destroyDrawingCache();
                if (childView instanceof ViewGroup) {
                    ((ViewGroup) childView).removeAllViews();
                }
            } catch (Throwable ignore) {
            }
        }
    }

    protected GridView createSmileGrid(int currentPage) {
        // For example, largestWidth 700 over 7 columns gives 100 px cells, and a smile_height of
        // 600 px over 3 rows gives 200 px.
        int w = cellWidth / columns;
        int h = context.getResources().getDimensionPixelSize(R.dimen.smile_height) / rows;

        GridView gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        gridView.setColumnWidth(w);
        gridView.setNumColumns(columns);

        gridView.setSelected(false);
        gridView.setClickable(true);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setScrollContainer(false);
        gridView.setSelector(android.R.color.transparent);

        SmileGridAdapter adapter = new SmileGridAdapter(w, h);
        // The page number is needed in getView to offset the smiley index.
        adapter.pageIndex = currentPage;

        gridView.setAdapter(adapter);
        gridView.setNumColumns(columns);

        return gridView;
    }

    protected class SmileGridAdapter extends BaseAdapter implements View.OnClickListener {
        private int cellWidth;
        private int cellHeight;
        private int pageIndex;

        public SmileGridAdapter(int cellWidth, int cellHeight) {
            this.cellWidth = cellWidth;
            this.cellHeight = cellHeight;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
            }

            imageView.setClickable(false);
            imageView.setFocusable(false);
            imageView.setFocusableInTouchMode(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            // The last cell of every page is the delete key.
            if (position == rows * columns - 1) {
                imageView.setImageResource(com.belrebex.uban.R.drawable.smile_delete);
            } else {
                // Equals pageIndex*(rows*columns-1)+position, which skips the delete cell of each
                // earlier page; with 3 rows of 7, page 2 position 5 gives 21*2+5-2 = 45. Cells
                // past the end of the array get no new image or tag.
                int index = rows * columns * pageIndex + position - pageIndex;
                if (index < smileResIds.length) {
                    imageView.setImageResource(smileResIds[index]);
                    imageView.setTag(com.happly.link.R.id.action_bar, smileTags[index]);
                }
            }

            // The plain tag holds the cell position for onClick, while the smiley tag sits under a
            // separate key, so neither overwrites the other.
            imageView.setTag(position);
            imageView.setOnClickListener(this);
            imageView.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));
            return imageView;

        }

        @Override
        public int getCount() {
            return columns * rows;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onClick(View view) {

            if (clickListener == null) {
                return;
            }

            int position = (Integer) view.getTag();
            if (position == rows * columns - 1) {
                // Delete
                clickListener.onDeleteClick();
                return;
            }

            String tag = (String) view.getTag(com.happly.link.R.id.action_bar);
            // A cell with no smiley tag reaches neither callback.
            if (!TextUtils.isEmpty(tag)) {
                clickListener.onSmileClick(tag);
                return;
            }

        }
    }

    /**
     * Receives taps from every page: onDeleteClick for the delete cell, and onSmileClick with the
     * smileTags entry of the tapped smiley.
     */
    public interface SmileClickListener {
        void onDeleteClick();

        void onSmileClick(String tag);
    }
}
