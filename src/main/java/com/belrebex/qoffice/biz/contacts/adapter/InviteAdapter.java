/*
 * Lists users under alphabetic section headers supplied by UserIndexer, with an invite button on
 * each row. A tap on the button sends an activation SMS through ContactClientWrapper for the
 * organisation set by setOrgId. When the send succeeds, the time is stored in PrefsManager under a
 * key made from the orgId and uid. getView disables the button while that time falls on today,
 * which limits this UI to one invite per user per day.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.exception.ErrorMessages;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.data.ContactClientWrapper;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.file.EventTracker;

import java.util.List;

public class InviteAdapter extends BaseListAdapter<UserVo> implements View.OnClickListener{

	private UserIndexer shortNameIndexer;
	/**
	 * Defaults to 0 until setOrgId is called. It appears in both the prefs key and the SMS
	 * request, so it must be set before rows are bound or tapped.
	 */
	private long orgId;

	public InviteAdapter(Context context, List<UserVo> list, UserIndexer indexer) {
		super(context, list);
		shortNameIndexer = indexer;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.invite_item, null);
		}
		
		UserVo user = mList.get(position);
		
		TextView title = ViewFinder.findView(convertView, R.id.tv_title);
		TextView subTitle = ViewFinder.findView(convertView, R.id.tv_sub_title);
		AvatarImageView avatar = ViewFinder.findView(convertView, R.id.img_avatar);

		TextView inviteBtn = ViewFinder.findView(convertView, R.id.invite);
		inviteBtn.setTextColor(ContextCompat.getColorStateList(mContext, R.color.content_two_level_button_text_bk));
		inviteBtn.setBackground(DrawableUtils.createResPressableDrawable(mContext,5,1, -1, -1, com.belrebex.uban.R.color.c_white, com.belrebex.uban.R.color.c_brand, R.color.btn_unable, R.color.btn_unable));

		View sectionLayout = ViewFinder.findView(convertView, R.id.section_layout);

		TextView sectionText = ViewFinder.findView(convertView, R.id.contacts_list_item_section_tv);

		// A negative value means this row does not start a section, so its header is hidden.
		int session = shortNameIndexer.getAlphaSession(position);

		if (session >= 0) {
			sectionLayout.setVisibility(View.VISIBLE);
			sectionText.setText(shortNameIndexer.getSessionAlpha(session));
		}else{
			sectionLayout.setVisibility(View.GONE);
		}

		title.setText(user.name);

		if(TextUtils.isEmpty(user.title)){
			subTitle.setVisibility(View.GONE);
		}else{
			subTitle.setVisibility(View.VISIBLE);
			subTitle.setText(user.title);
		}



		// Example: orgId 12 and uid 34 give the key "single_invite_12_34". The default of 0 means
		// no invite has been recorded.
		long time = PrefsManager.getInstance().getLongWithDefault("single_invite_" + orgId + "_" + user.uid, 0);
		// The enabled state and text are reset on every bind because rows are recycled; only a
		// timestamp from today overrides them.
		inviteBtn.setEnabled(true);

		inviteBtn.setText(mContext.getString(R.string.has_been_unsent_unactivated));
		if (0 < time && DensityUtils.isToday(time)){
			inviteBtn.setEnabled(false);
			inviteBtn.setText(mContext.getString(R.string.has_been_sent));
		}

		avatar.setNameAndUid(user.name, String.valueOf(user.uid));
		
		//点击事件，去激活当前用户
		inviteBtn.setTag(position);
		// The row position stored in the tag just above is how onClick finds the user.
		inviteBtn.setOnClickListener(this);
		
		return convertView;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.invite :
				EventTracker.onEvent(AnalyticsEvents.SINGLE_INVITE_CLICK);
				int position = (int)v.getTag();
				final UserVo user = mList.get(position);

				// Without a mobile number, only a toast is shown and no request is made.
				if (TextUtils.isEmpty(user.mobile)) {
					ToastUtils.showToastResource(mContext, R.string.call_no_phone);
					return;
				}
				// Disabled while the request runs, to block repeat taps. On success, the rebind
				// reads today's timestamp and keeps the button disabled; onError enables it again.
				v.setEnabled(false);
				// The request runs on the io scheduler, and both callbacks run on the main thread,
				// where views can be changed.
				ContactClientWrapper.getInstance().sendActiveSmsByMobile(orgId,user.mobile).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
					@Override
					public void onComplete() {
						ToastUtils.showToastResource(mContext, R.string.active_single_success);
						// Saved synchronously before notifyDataSetChanged, so the rebind already
						// sees the new timestamp.
						PrefsManager.getInstance().putLongSync("single_invite_" + orgId + "_" + user.uid, System.currentTimeMillis());
						InviteAdapter.this.notifyDataSetChanged();
					}

					@Override
					public void onError(Throwable e) {
						String error = ErrorMessages.getErrorMessage(mContext, (Exception) e);
						ToastUtils.showToast(mContext,error);
						v.setEnabled(true);
					}
				});


				break;
			default:
				break;
		}
	}

}
