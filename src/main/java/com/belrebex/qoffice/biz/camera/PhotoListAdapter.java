/*
 * Binds a list of photo file paths to rows, each showing the image from a file URI in a drawee
 * view, with a delete icon that asks the owning CameraNewActivity to remove that position. Rows
 * are recycled through a tag-held ViewHolder2.
 */
package com.belrebex.qoffice.biz.camera;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

import java.util.List;

/**
 * 照片浏览界面适配器
 */
public class PhotoListAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	protected List items;
	protected CameraNewActivity activity;
	public PhotoListAdapter(CameraNewActivity activity, List items) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	class ViewHolder2 {
		SimpleDraweeView photoView;
		ImageView deleteView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Items must be String paths; any other type throws here.
		final String item = (String) items.get(position);
		ViewHolder2 holder = null;

		if (null == convertView) {
			holder = new ViewHolder2();
			convertView = inflater.inflate(R.layout.adapter_photo_list, null);
			holder.photoView = (SimpleDraweeView) convertView.findViewById(R.id.im_photo_item);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.im_piclist_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}
		holder.photoView.setImageURI(Uri.parse("file://"+item));
		// The listener is set again on every bind, so a recycled row deletes its current position
		// and not the one it was first built for.
		holder.deleteView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			activity.removePhoto(position);
			}
		});
		return convertView;
	}
}
