/*
 * Binds frequent contacts to rows showing name, title, avatar and a marker icon. The marker shows
 * only when EspeciallyMemberService reports the row's uid as a member. That service is fetched
 * once from ManagerRegistry in the constructor, and each bind asks it again.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.main.especially.EspeciallyMemberService;
import com.belrebex.uban.R;

import java.util.List;

public class FrequentContactsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater layoutInflater;
	private List<FrequentUserVo> data;
	private EspeciallyMemberService especiallyMemberManager;

	public FrequentContactsAdapter(Context context, List<FrequentUserVo> data) {
		this.context = context;
		layoutInflater = LayoutInflater.from(this.context);
		this.data = data;
		especiallyMemberManager = ManagerRegistry.getInstance()
				.getEspeciallyManager();
	}

	@Override
	public int getCount() {
		// A null list is reported as empty, so getItem and getView are not reached for it.
		if (data == null) {
			return 0;
		}
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Recycled rows are reused as they are; ViewFinder looks up the child views on every
			// bind.
			convertView = layoutInflater.inflate(R.layout.item_frequent, null);
		}

		TextView title = ViewFinder.findView(convertView, com.belrebex.base.R.id.tv_title);
		TextView subTitle = ViewFinder.findView(convertView, com.belrebex.base.R.id.tv_sub_title);
		AvatarImageView avatar = ViewFinder.findView(convertView, com.belrebex.base.R.id.img_avatar);
		View especiallyIcon = ViewFinder.findView(convertView, R.id.especially_icon);

		FrequentUserVo data2 = data.get(position);

		title.setText(data2.name);
		subTitle.setText(data2.title);

		avatar.setNameAndUid(data2.name, data2.uid);

		// Visibility is set on every bind so that a recycled row never keeps the previous user's
		// marker.
		especiallyIcon.setVisibility(especiallyMemberManager
				.isMember(data2.uid) ? View.VISIBLE : View.GONE);

		return convertView;
	}
}
