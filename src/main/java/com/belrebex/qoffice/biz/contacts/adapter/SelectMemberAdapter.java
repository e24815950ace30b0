/*
 * Renders UserVo rows with an avatar, name, check box and optional status, looking up the child
 * views on each bind through ViewFinder. The check state comes from CoreHelper using the selected
 * and default-selected maps with mode and type. bindUserItem then applies type and selectMeType to
 * the same check box, avatar and name.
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
import java.util.Map;

public class SelectMemberAdapter extends BaseListAdapter<UserVo> {

    private Map<String, UserVo> selectedMap;
    private Map<String, UserVo> defaultSelectedMap;
    private int mode;
    private int type;
    private int selectMeType;

    /**
     * Public, and also settable through setIsShowStatus; a change shows only on rows bound
     * afterwards.
     */
    public boolean isShowStatus = true;

    public SelectMemberAdapter(Context context, List<UserVo> list, Map<String, UserVo> selectedMap, Map<String, UserVo> defaultSelectedMap, final int mode, int type, int selectMeType) {
        super(context, list);
        this.selectedMap = selectedMap;
        this.defaultSelectedMap = defaultSelectedMap;
        this.mode = mode;
        this.type = type;
        this.selectMeType = selectMeType;
    }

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

        // The uid is passed as a string even when it is 0 or negative.
        avatar.setCurrentOrgNameAvatar(userVo.name, String.valueOf(userVo.uid));
        CheckBox checkBox = (CheckBox) ViewFinder.findView(view, com.belrebex.base.R.id.check_box);
        // Runs before bindUserItem, so where both set the same check box property the second call
        // decides.
        CoreHelper.updateUserCheckBoxMap(checkBox, userVo, selectedMap, defaultSelectedMap, mode, type);
        CoreHelper.bindUserItem(checkBox, avatar, name, userVo, type, selectMeType);

        // When false, the status view is not touched, so a recycled row keeps whatever status it
        // showed before.
        if (isShowStatus) {
            //设置人员状态
            CoreHelper.setUserStatusView(avatar, status, userVo);
        }
        return view;
    }

}
