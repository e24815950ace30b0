/*
 * Shows a grid of image messages, loading each into a SimpleDraweeView. It uses the server content
 * when present and otherwise the local picture file. A holder kept as the row tag saves repeating
 * the view lookup on recycled cells.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

import java.util.List;

public class PictureGridAdapter extends BaseListAdapter<MessageVo> {
	private LayoutInflater inflater;

	public PictureGridAdapter(Context context, List<MessageVo> data) {
		super(context, data);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Every item must be an ImageMessageVo; any other MessageVo fails this cast.
		ImageMessageVo session = (ImageMessageVo) mList.get(position);

        PictureGridHolder holder;
		if (convertView == null) {
			holder = new PictureGridHolder();
			convertView = inflater.inflate(R.layout.item_picture_manager_gridview, null);
			holder.image = (SimpleDraweeView) convertView
					.findViewById(R.id.sdv_a_picture);
			convertView.setTag(holder);
		} else {
			holder = (PictureGridHolder) convertView.getTag();
		}

		// Non-empty content is turned into a download URL, which takes priority over any local
		// path.
		if (session.getContent() != null
				&& !TextUtils.isEmpty(session.getContent())) {

			holder.image.setImageURI(Uri.parse(CoreHelper.buildDownloadUrl(session.getContent())));
		} else if (session.picture.getPath() != null) {
			holder.image.setImageURI(Uri.parse("file://" + session.picture.getPath()));
		}

		return convertView;
	}

	class PictureGridHolder {
		SimpleDraweeView image;
	}
}
