package com.belrebex.qoffice.biz.camera;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.R;
import com.belrebex.component.widget.magicimage.MagicImageView;

import java.util.List;

public class BigVPAdapter extends BaseVPAdapter {
	private Activity activity2;

	public BigVPAdapter(List mDataList, Activity mActivity) {
		super(mDataList, mActivity);
		this.activity2 = mActivity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (viewCache.containsKey(position % dataList.size())) {
			if (viewCache.get(position % dataList.size()) != null) {
				return viewCache;
			}
		}
		String url = String.valueOf(dataList.get(position));

		View view = LayoutInflater.from(activity2).inflate(R.layout.adapter_photo_preview_listitem, null);
		MagicImageView imH = (MagicImageView) view.findViewById(R.id.im_camera_photo_item);
		imH.setImageURI(Uri.parse("file://" + url));
		container.addView(view);
		// Stored under the raw position so the base destroyItem can find and remove this page.
		viewCache.put(position, view);
		return view;

	}
}
