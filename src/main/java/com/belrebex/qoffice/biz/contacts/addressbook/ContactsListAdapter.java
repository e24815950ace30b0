/*
 * Adapter that draws Contacts rows: name, phone number, an avatar built from the name, an optional
 * section header, optional search-match highlighting and an optional checkbox. The flags set
 * through its setters are read on every getView, so a change appears only on the next redraw. Row
 * views are recycled, and their child views are cached in a ViewHolder stored in the view's tag.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends BaseContactsAdapter<Contacts>{
	/**
	 * Defaults to true, so the number line shows unless setIsShowNumber(false) is called.
	 */
	private boolean isShowNumber = true;
	/**
	 * When true, getView shows the checkbox and checks it if the contact is in selectedList.
	 */
	private boolean isSelectedType;
	/**
	 * Membership is tested with contains, so it depends on Contacts.equals.
	 */
	private List<Contacts> selectedList;
	private MoreAction moreAction;


	public ContactsListAdapter(Context context) {
		super(context);
	}

	/**
	 * Only the two-argument constructor sets this; getView inflates with the base class's mContext
	 * instead.
	 */
	private Context context;

	public ContactsListAdapter(Context context, List<Contacts> contactsList) {
		super(context, contactsList);
		this.context = context;
	}

	public void setIsSelectedType(boolean isSelectedType){
		this.isSelectedType = isSelectedType;
	}

	public void setSelectedList(List<Contacts> selectedList){
		this.selectedList = selectedList;
	}

	/**
	 * Copies each selected contact's phone number in list order, keeping duplicates and nulls.
	 */
	private List<String> getPhoneList(List<Contacts> mSelectedList){
		List<String> phoneList = new ArrayList<>();
		for(int i=0;i<mSelectedList.size();i++){
			phoneList.add(mSelectedList.get(i).getPhoneNumber());
		}
		return phoneList;
	}

	public void setMoreAction(MoreAction moreAction){
		this.moreAction = moreAction;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
    	Contacts contacts = (Contacts) getItem(position);
    	
    	ViewHolder viewHolder;
    	// Views are inflated only for new rows; recycled rows reuse the holder from the tag.
    	if (convertView == null) {
    		viewHolder = new ViewHolder();

    		convertView = LayoutInflater.from(mContext).inflate(R.layout.phone_list_item, null);
    		viewHolder.nameTV = (TextView) convertView.findViewById(com.belrebex.base.R.id.tv_title);
    		viewHolder.titleTV = (TextView) convertView.findViewById(com.belrebex.base.R.id.tv_sub_title);
    		viewHolder.avatarImg = (AvatarImageView) convertView.findViewById(com.belrebex.base.R.id.img_avatar);
    		viewHolder.sectionLayout = convertView.findViewById(com.belrebex.base.R.id.section_layout);
    		viewHolder.sectionTV = (TextView) convertView.findViewById(com.belrebex.base.R.id.contacts_list_item_section_tv);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(com.belrebex.base.R.id.check_box);
    		convertView.setTag(viewHolder);
    	} else {
    		viewHolder = (ViewHolder) convertView.getTag();
    	}

		// Headers appear only in the plain list. Any search type other than NULL hides them, and
		// plain rows show a header only when flagged as the first item of their section.
		if (contacts.getSearchType() != Contacts.SearchType.NULL) {
			viewHolder.sectionLayout.setVisibility(View.GONE);
		} else {
			if (contacts.getIsFirstItem()) {
				viewHolder.sectionLayout.setVisibility(View.VISIBLE);
				viewHolder.sectionTV.setText(contacts.getSectionIndex());
			} else {
				viewHolder.sectionLayout.setVisibility(View.GONE);
			}
		}
		// Visibility is set in both branches because recycled rows keep whatever state the last
		// bind left.
		if(isShowNumber){
			viewHolder.titleTV.setVisibility(View.VISIBLE);
		}else{
			viewHolder.titleTV.setVisibility(View.GONE);
		}

		// Name results highlight the match in the name, and Number results highlight it in the
		// phone number. The match key is getMatchKeywords().toString().
		switch (contacts.getSearchType()) {
			case Name:
				showHighlightText(viewHolder.nameTV, contacts.getName(), contacts.getMatchKeywords().toString());
				viewHolder.titleTV.setText(contacts.getPhoneNumber());
				viewHolder.avatarImg.setCurrentOrgNameAvatar(contacts.getName(), null);
				break;
			case Number:
				viewHolder.nameTV.setText(contacts.getName());
				showHighlightText(viewHolder.titleTV, contacts.getPhoneNumber(), contacts.getMatchKeywords().toString());
				viewHolder.avatarImg.setCurrentOrgNameAvatar(contacts.getName(), null);
				break;
			default:
				viewHolder.nameTV.setText(contacts.getName());
				viewHolder.titleTV.setText(contacts.getPhoneNumber());
				viewHolder.avatarImg.setCurrentOrgNameAvatar(contacts.getName(), null);
				break;
		}
		if(isSelectedType){
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// A null or empty selectedList unchecks the box, so a recycled row never keeps an old
			// check.
			if(CollectionUtils.isNotEmpty(selectedList)){
				viewHolder.checkBox.setChecked(selectedList.contains(contacts));
			}else{
				viewHolder.checkBox.setChecked(false);
			}
		}
    	return convertView;
    }

	/**
	 * 高亮显示
	 */
	private void showHighlightText(TextView textView, String text, String key) {
		// Highlights only the first case-sensitive exact match. For example, text "5551234" with
		// key "12" gives index 3, and the span covers characters 3 to 5. An empty key gives index
		// 0 and a zero-length span, so nothing is colored.
		int index = text.indexOf(key);
		if (index < 0) {
			textView.setText(text);
			return;
		}
		int key_length = key.length();
		int color = mContext.getResources().getColor(com.happly.link.R.color.highlighted_text_material_dark);
		SpannableString style = new SpannableString(text);
		style.setSpan(new ForegroundColorSpan(color), index, index + key_length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(style);
	}

	public void setIsShowNumber(boolean isShowNumber){
    	this.isShowNumber = isShowNumber;
	}

    static class ViewHolder {
        TextView nameTV;
        TextView titleTV;
        View sectionLayout;
        TextView sectionTV;
        CheckBox checkBox;
        AvatarImageView avatarImg;
    }

	/**
	 * Left empty; rows are fully set up in getView above.
	 */
	@Override
	protected void configItemView(BaseContacts contacts, View itemView, int position) {
		
	}

	@Override
	protected void configSectionView(BaseContacts contacts, View sectionView, int position) {
		
	}

	public interface MoreAction{
		 void onBtnStatusClick(Contacts contacts);
	}


}
