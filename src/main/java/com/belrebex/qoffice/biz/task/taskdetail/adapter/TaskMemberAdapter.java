/*
 * Shows selectable members in a list, each row with a checkbox, an avatar and a name. The checkbox
 * state comes from a map of checked users keyed by uid as Long, so setCheckedUsers must be called
 * before rows are drawn. Recycled rows are refreshed on every getView call.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class TaskMemberAdapter extends BaseListAdapter<TaskUserVO> {

    /**
     * Looked up on every row draw. The adapter only reads it, so changes the caller makes show up
     * on the next redraw.
     */
    private Map<Long, TaskUserVO> checkedUsers;

    public TaskMemberAdapter(Context c, List<TaskUserVO> l) {
        super(c, l);
    }

    public void setCheckedUsers(Map<Long, TaskUserVO> checkedUsers) {
        this.checkedUsers = checkedUsers;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are inflated only when no view is recycled, and ViewFinder looks up the child
        // views.
        if (view == null)
            view = View.inflate(mContext, R.layout.select_member_item, null);

        TaskUserVO sm = mList.get(i);

        CheckBox checkBox = (CheckBox) ViewFinder.find(view, com.belrebex.base.R.id.check_box);
        // The uid is turned into a Long to match the map's key type; the box is checked only when
        // that key is present, and it is reset on every bind.
        checkBox.setChecked(checkedUsers.containsKey(Long.valueOf(sm.getUid())));

        AvatarImageView avatar = (AvatarImageView) ViewFinder.find(view, R.id.select_member_item_avatar);
        TextView name = (TextView) ViewFinder.find(view, R.id.select_member_item_name);

        avatar.setCurrentOrgNameAvatar(sm.getName(),sm.getUid());
        name.setText(sm.getName());

        return view;
    }
}
