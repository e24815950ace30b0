/*
 * Pages an array of smile drawable ids through a ViewPager, where each page is a GridView of 4
 * columns by 2 rows. getCount rounds the id count up to whole pages of 8. instantiateItem either
 * returns a page that is still attached under the tag "page#N" or builds a new one with
 * createPage. Each page's SmileGridAdapter maps its cells to indexes in the shared array and
 * passes the tapped smile's name to SmileClickListener. The inflater, context, pageWidth, smileIds
 * and smileNames fields must be set before the pager asks for pages.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.R;

import java.util.Map;

public class BigSmilePageAdapter extends PagerAdapter {
	private LayoutInflater inflater;

	/**
	 * These are static, so every instance shares the 4x2 page size that getCount, createPage and
	 * SmileGridAdapter all compute with.
	 */
	private static int columns = 4;
	private static int rows = 2;
	private int pageWidth;
	private Map<Integer, String> smileNames;
	private int[] smileIds;
	private SmileClickListener listener;
    private Context context;

	@Override
	public int getCount() {
		// Example: 20 ids at 8 per page give 20/8 = 2 with remainder 4, so 3 pages; 16 ids give
		// exactly 2.
		if(smileIds.length % (columns * rows) == 0){
			return smileIds.length / (columns * rows);
		}
		return smileIds.length / (columns * rows) + 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return object instanceof View && view == (View) object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The tag lets a page that is still in the container be returned instead of adding a
		// second grid for the same position.
		String key = "page#" + position;
		GridView itemView = (GridView) container.findViewWithTag(key);
		if (itemView != null) {
			return itemView;
		}
		itemView = createPage(position);
		itemView.setTag(key);

		ViewPager viewPager = (ViewPager) container;
		ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		viewPager.addView(itemView, 0, layoutParams);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View) {
			View itemView = (View) object;
			ViewPager viewPager = (ViewPager) container;
			viewPager.removeView(itemView);

			// Any throwable from clearing the page is swallowed, and the removal from the pager,
			// already done, still stands.
			try {
				itemView.destroyDrawingCache();
				if (itemView instanceof ViewGroup) {
					ViewGroup viewGroup = (ViewGroup) itemView;
					viewGroup.removeAllViews();
				}
			} catch (Throwable e) {
			}
		}
	}



	protected GridView createPage(int index) {
		int smileColumnWidth = 0;
		int smileHeight = 0;
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.big_smile_spacing);
        // Example: a pageWidth of 1080 and a spacing of 12 give (1080 - 48) / 4 = 258 px per
        // column; the height is smile_height less one spacing, split over the 2 rows.
        smileColumnWidth = (pageWidth - (4 * spacing))/columns;
		smileHeight = (context.getResources().getDimensionPixelSize(R.dimen.smile_height)-spacing)/rows;

		GridView smileGrid = new GridView(context);
		smileGrid.setGravity(Gravity.CENTER);
		smileGrid.setColumnWidth(smileColumnWidth);
		smileGrid.setNumColumns(columns);
		smileGrid.setHorizontalSpacing(spacing);
		smileGrid.setVerticalSpacing(spacing);
		smileGrid.setSelected(false);
		smileGrid.setClickable(true);
		smileGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		smileGrid.setScrollContainer(false);
		smileGrid.setSelector(android.R.color.transparent);

		// pageIndex is set right after construction so that getView can offset each cell into the
		// shared smile array.
		SmileGridAdapter adapter = new SmileGridAdapter( smileColumnWidth,smileHeight);
		adapter.pageIndex = index;
		smileGrid.setAdapter(adapter);

		smileGrid.setNumColumns(columns);
		return smileGrid;
	}

	protected class SmileGridAdapter extends BaseAdapter implements View.OnClickListener {
		private int itemHeight;
		private int itemWidth;

        private int pageIndex;

		public SmileGridAdapter(int itemWidth, int itemHeight) {
			super();
			this.itemWidth = itemWidth;
			this.itemHeight = itemHeight;
		}

		@Override
		public int getCount() {
			// Every page reports 8 cells, including the last page; cells past the end of the array
			// get no image or name.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			SmileViewHolder holder = null;
			if (convertView == null) {
				holder = new SmileViewHolder();
				convertView = inflater.inflate(com.belrebex.uban.R.layout.adapter_gridview_item, null, false);
				holder.smileImage = (ImageView) convertView.findViewById(com.belrebex.uban.R.id.big_smile_IV);
				holder.smileName = (TextView) convertView.findViewById(com.belrebex.uban.R.id.big_smile_TV);
				convertView.setTag(holder);
			} else {
				holder = (SmileViewHolder) convertView.getTag();
			}

			holder.smileImage.setOnClickListener(this);

			convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
			// Example: cell 3 on page 2 maps to 3 + 2*4*2 = 19, which is filled only when smileIds
			// has more than 19 entries.
			int smileIndex = position + rows * columns * pageIndex;
			if (smileIndex < smileIds.length) {
				holder.smileImage.setImageResource(smileIds[smileIndex]);
				// The keyed tag stores the drawable id, while the plain tag set below holds the
				// global index that onClick reads back.
				holder.smileImage.setTag(com.happly.link.R.id.action_bar,smileIds[smileIndex]);
				holder.smileName.setText(smileNames.get(smileIds[smileIndex]));
			}

			holder.smileImage.setTag(smileIndex);

			return convertView;
		}


		@Override
		public void onClick(View v) {
			if (listener == null) {
				return;
			}
			// The tag is the boxed global index from getView; indexes past the array are ignored,
			// and the name is looked up by drawable id.
			int tag = (int) v.getTag();
			if (tag >= smileIds.length) {
				return;
			}

			listener.onSmileClick(smileNames.get(smileIds[tag]));
		}

		class SmileViewHolder {
			ImageView smileImage;
			TextView smileName;
		}
	}

	/**
	 * Receives the smileNames entry for the tapped smile's drawable id, which is null if that id
	 * has no entry.
	 */
	public interface SmileClickListener {

		void onSmileClick(String smileStr);
	}
}
