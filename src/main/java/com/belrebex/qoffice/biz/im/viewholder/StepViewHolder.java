/*
 * Shows a step message as its text plus an avatar made from the step's name and uid. findViews
 * stores the two views and must run before bind.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.StepMessageVo;
import com.belrebex.qoffice.biz.im.model.StepVo;
import com.belrebex.uban.R;

/**
 * 步骤消息详情
 */
public class StepViewHolder {

    private AvatarImageView avatar;

    private TextView textContent;

    public void findViews(View view) {
        textContent = (TextView) view.findViewById(R.id.txt_share_content);
        avatar = (AvatarImageView) view.findViewById(R.id.step_item_image);
    }

    /**
     * mStepVo must be non-null, since its name and uid feed the avatar.
     */
    public void bind(StepMessageVo messageVo) {
        textContent.setText(messageVo.getContent());
        StepVo mStepVo = messageVo.mStepVo;
        avatar.setRadius(1);
        avatar.setCurrentOrgNameAvatar(mStepVo.getName(), mStepVo.getUid());
    }

}
