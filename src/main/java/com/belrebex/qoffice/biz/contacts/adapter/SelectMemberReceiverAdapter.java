/*
 * Renders UserVo rows with an avatar, name, check box and optional status, in the same way as the
 * map-based member adapter but with the selection held in lists. The check state comes from
 * CoreHelper.updateUserCheckBox over selectedList and defaultSelectedList with mode and type.
 * bindUserItem then applies type and selectMeType.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectMemberReceiverAdapter extends BaseListAdapter<UserVo> {

    /**
     * Both lists are the caller's own objects and are read on every bind.
     */
    private List<UserVo> selectedList;
    private List<UserVo> defaultSelectedList;
    private int mode;
    private int type;
    private int selectMeType;

    public boolean isShowStatus = true;


    public SelectMemberReceiverAdapter(Context context, List<UserVo> list, List<UserVo> selectedList, List<UserVo> defaultSelectedList, final int mode, int type, int selectMeType) {
        super(context, list);
        this.selectedList = selectedList;
        this.defaultSelectedList = defaultSelectedList;
        this.mode = mode;
        this.type = type;
        this.selectMeType = selectMeType;
    }

    /**
     * Affects only rows bound after the call; rows already visible need a refresh to change.
     */
    public void setIsShowStatus(boolean isShowStatus) {
        this.isShowStatus = isShowStatus;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.select_member_item, null);
        }
        UserVo userVo = mList.get(i);
        AvatarImageView avatar = (AvatarImageView) ViewFinder.findView(view, R.id.select_member_item_avatar);
        TextView name = (TextView) ViewFinder.findView(view, R.id.select_member_item_name);
        TextView status = (TextView) ViewFinder.findView(view, R.id.member_status);

        avatar.setCurrentOrgNameAvatar(userVo.name, String.valueOf(userVo.uid));
        CheckBox checkBox = (CheckBox) ViewFinder.findView(view, com.belrebex.base.R.id.check_box);
        // Runs before bindUserItem, so where both set the same check box property the second call
        // decides.
        CoreHelper.updateUserCheckBox(checkBox, userVo, selectedList, defaultSelectedList, mode, type);
        CoreHelper.bindUserItem(checkBox, avatar, name, userVo, type, selectMeType);

        // When false, the status view is left as it was, including any status from a recycled row.
        if (isShowStatus) {
            CoreHelper.setUserStatusView(avatar, status, userVo);

        }
        return view;
    }

}
