/*
 * Lists users to pick from, with a letter header above the first row of each group, taken from the
 * shared UserIndexer. Each row shows the avatar, a subtitle of organization name, email or mobile,
 * and a checkbox. CoreHelper sets the checkbox state and handling from the selected and
 * default-selected maps, mode, type and selectMeType. The indexer is queried by row position, so
 * it must describe this list in the same order.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class SelectCardAdapter extends BaseListAdapter<UserVo> {
	private Map<String, UserVo> selectedMap;
	private Map<String, UserVo> defaultSelectedMap;
	private int mode;
	private int type;
	private UserIndexer shortNameIndexer;
	private int selectMeType;

	public SelectCardAdapter(Context context, List<UserVo> list,
			Map<String, UserVo> selectedMap,
			Map<String, UserVo> defaultSelectedMap, int mode, int type,
			UserIndexer shortNameIndexer, int selectMeType) {
		super(context, list);
		this.selectedMap = selectedMap;
		this.defaultSelectedMap = defaultSelectedMap;
		this.mode = mode;
		this.type = type;
		this.selectMeType = selectMeType;
		this.shortNameIndexer = shortNameIndexer;
	}

	@Override
	public int getCount() {
		// mList must not be null here.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.phone_list_item, null);
		}
		UserVo item = mList.get(position);
		TextView mName = ViewFinder.find(convertView, com.belrebex.base.R.id.tv_title);
		TextView mMobile = ViewFinder.find(convertView, com.belrebex.base.R.id.tv_sub_title);
		AvatarImageView avatar = ViewFinder.find(convertView, com.belrebex.base.R.id.img_avatar);
		CheckBox mCheckBox = ViewFinder.find(convertView, com.belrebex.base.R.id.check_box);
		View layout = ViewFinder.find(convertView, com.belrebex.base.R.id.section_layout);
		TextView sectionTV = ViewFinder.find(convertView,
				com.belrebex.base.R.id.contacts_list_item_section_tv);

		// A non-negative session marks this row as the first of a letter group and shows that
		// group's letter. A negative value hides the header, which also clears it on recycled
		// rows.
		int session = shortNameIndexer.getAlphaSession(position);
		if (session >= 0) {
			layout.setVisibility(View.VISIBLE);
			sectionTV.setText(shortNameIndexer.getSessionAlpha(session));
		} else {
			layout.setVisibility(View.GONE);
		}

		String orgName = item.orgName;
		// With no organization name, the subtitle falls back to the email when
		// CoreHelper.hasFlag4(type) is true, and to the mobile number otherwise.
		if (TextUtils.isEmpty(orgName)) {
			if (CoreHelper.hasFlag4(type)) {
				orgName = item.email;
			} else {
				orgName = item.mobile;
			}
		}
		mMobile.setText(orgName);

		avatar.setNameAndAvatar(item.name, item.remark);
		// The checkbox state is set from both selection maps, with mode and type, before
		// bindUserItem binds the checkbox, avatar and name for this user.
		CoreHelper.updateUserCheckBoxMap(mCheckBox, item, selectedMap,
				defaultSelectedMap, mode, type);
		CoreHelper.bindUserItem(mCheckBox, avatar, mName, item, type,
				selectMeType);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
