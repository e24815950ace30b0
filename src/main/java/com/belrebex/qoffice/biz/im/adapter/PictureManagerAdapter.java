/*
 * Lists picture groups as one row per ChatSession, each with a label and a non-scrolling grid of
 * that session's image messages. Clicking a picture opens ShowImageActivity on the whole pictures
 * list. The start index is the picture's position counted across all groups.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.scrollview.NoScrollGridView;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.session.ChatSession;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class PictureManagerAdapter extends BaseListAdapter<ChatSession> {

	private LayoutInflater inflater;
	private ArrayList<PictureVo> pictures;

	public PictureManagerAdapter(Context context, List<ChatSession> data,
			ArrayList<PictureVo> pictures) {
		super(context, data);
		this.pictures = pictures;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// Returns the list size, or 0 when the list is null.
		return mList != null ? (mList.size() == 0 ? 0 : mList.size()) : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return mList.get(arg0);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChatSession session = mList.get(position);
		// A new grid adapter is built on every bind, so the grid reflects the session's current
		// messages.
		PictureGridAdapter adapter = new PictureGridAdapter(mContext,
				session.getMessages());

        PictureGroupHolder holder;
		if (convertView == null) {
			holder = new PictureGroupHolder();
			convertView = inflater.inflate(R.layout.item_picture_manager, null);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_pic_time);
			holder.gridView = (NoScrollGridView) convertView
					.findViewById(R.id.gv_pic_manager);
			convertView.setTag(holder);
		} else {
			holder = (PictureGroupHolder) convertView.getTag();
		}

		// The label shows the session id string.
		holder.timeText.setText(session.getSessionId());
		holder.gridView.setAdapter(adapter);
		// Replaced on each bind so the listener captures this row's position, not the one a
		// recycled row had.
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position1, long arg3) {
				// offset of the clicked picture across all preceding groups
				int index = 0;
				// With earlier groups of 3 and 4 pictures, the second picture of the third group
				// gets 3 + 4 + 1 = 8.
				for (int i = 0; i < position; ++i) {
					ChatSession chatSession = mList.get(i);
					index = index + chatSession.getMessages().size();
				}

				// The index lines up only if pictures lists the groups' images in this same order.
				ShowImageActivity.startWithUrls(mContext, pictures, index + position1
                        , false, true );
			}
		});

		return convertView;
	}

	class PictureGroupHolder {
		TextView timeText;
		GridView gridView;
	}
}
