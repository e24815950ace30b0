/*
 * Renders phone-contact rows with alphabet section headers, where a UserIndexer decides for each
 * position whether a header starts there and which letter it shows. Each row shows the name, then
 * either the email or the mobile number depending on CoreHelper.hasFlag4(type), plus an avatar
 * drawn from the name with the from_org text removed. The check state comes from the selected and
 * default-selected maps through CoreHelper.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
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

public class SelectPhoneAdapter extends BaseListAdapter<UserVo> {
    private Map<String, UserVo> selectedMap;
    private Map<String, UserVo> defaultSelectedMap;
    /**
     * Queried by list position, so it must be built over the same list in the same order.
     */
    private UserIndexer shortNameIndexer;
    private int mode;
    private int type;
    private int selectMeType;

    public SelectPhoneAdapter(Context context, List<UserVo> list, Map<String, UserVo> selectedMap, Map<String, UserVo> defaultSelectedMap, final int mode, final int type, UserIndexer shortNameIndexer, final int selectMeType) {
        super(context, list);
        this.selectedMap = selectedMap;
        this.defaultSelectedMap = defaultSelectedMap;
        this.shortNameIndexer = shortNameIndexer;
        this.mode = mode;
        this.type = type;
        this.selectMeType = selectMeType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.phone_list_item, null);
        }
        UserVo userVo = mList.get(i);
        TextView title = (TextView) ViewFinder.findView(view, com.belrebex.base.R.id.tv_title);
        TextView subTitle = (TextView) ViewFinder.findView(view, com.belrebex.base.R.id.tv_sub_title);
        AvatarImageView avatarImageView = (AvatarImageView) ViewFinder.findView(view, com.belrebex.base.R.id.img_avatar);
        CheckBox checkBox = (CheckBox) ViewFinder.findView(view, com.belrebex.base.R.id.check_box);

        View sectionLayout = ViewFinder.findView(view, com.belrebex.base.R.id.section_layout);
        TextView sectionTv = (TextView) ViewFinder.findView(view, com.belrebex.base.R.id.contacts_list_item_section_tv);

        // A result of 0 or more means a section starts at i and gives the index of its letter; a
        // negative result hides the header.
        int labelCount = shortNameIndexer.getAlphaSession(i);
        if (labelCount >= 0) {
            sectionLayout.setVisibility(View.VISIBLE);
            sectionTv.setText(shortNameIndexer.getSessionAlpha(labelCount));
        } else {
            sectionLayout.setVisibility(View.GONE);
        }

        // The flag picks email over mobile for every row alike, since type is fixed for the
        // adapter.
        subTitle.setText(CoreHelper.hasFlag4(type) ? userVo.email : userVo.mobile);
        // replace removes every occurrence of the from_org text. The name must be non-null, since
        // contains is called on it. No uid is passed, unlike in the member adapters.
        avatarImageView.setCurrentOrgNameAvatar(userVo.name.contains(mContext.getString(com.belrebex.base.R.string.from_org)) ?
                userVo.name.replace(mContext.getString(com.belrebex.base.R.string.from_org), "") : userVo.name, null);
        CoreHelper.updateUserCheckBoxMap(checkBox, mList.get(i), selectedMap, defaultSelectedMap, mode, type);
        CoreHelper.bindUserItem(checkBox, avatarImageView, title, mList.get(i), type, selectMeType);
        return view;
    }

}
