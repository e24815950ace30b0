/*
 * Shows a received step-share message. getContentView binds the base received views and gives the
 * step widgets to a StepViewHolder helper. bindContent then wires the bubble's click and
 * long-click to the message, sets its background and lets the helper fill the widgets.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.StepMessageVo;
import com.belrebex.uban.R;

public class ReceiveStepShareViewHolder extends BaseReceiveHolder {

    private View stepShareView;
    private StepViewHolder stepHelper = new StepViewHolder();

    public ReceiveStepShareViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View itemView = View.inflate(context, R.layout.chat_receive_step_share, null);
        super.initViews(itemView);
        stepShareView = itemView.findViewById(R.id.message_receive_step_share);

        stepHelper.findViews(itemView);
        return itemView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);
        if(message instanceof StepMessageVo) {
            StepMessageVo stepMessageVo = (StepMessageVo) message;
            stepShareView.setTag(stepMessageVo);
            stepShareView.setOnClickListener(this);
            stepShareView.setOnLongClickListener(longClickListener);
            // The bubble background follows isNeedBack.
            setBubbleBackground(stepShareView, message.isNeedBack);

            // A message without step data skips the helper, so its widgets are not refilled.
            if (stepMessageVo.mStepVo != null) {
                stepHelper.bind(stepMessageVo);
            }
        }
    }
}
