/*
 * Incoming multimedia bubble. The base class fills the avatar and name. A MultiMessageHolder
 * created in the constructor takes the views found in the layout and fills them from a
 * MultiMessageVo.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.uban.R;

public class ReceiveMultiHolder extends BaseReceiveHolder {

    private View layout;

    private MultiMessageHolder multiHolder;

    public ReceiveMultiHolder(Context context) {
        super(context);
        multiHolder = new MultiMessageHolder();
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_received_multi, null);
        super.initViews(convertView);
        layout = convertView.findViewById(R.id.chat_multi_layout);
        multiHolder.bindViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // 多媒体消息
        layout.setTag(messageVo);
        layout.setOnClickListener(this);
        layout.setOnLongClickListener(longClickListener);

        // Messages that are not a MultiMessageVo leave the multi views as they were last bound.
        if (messageVo instanceof MultiMessageVo) {
            MultiMessageVo multiMessageVo = (MultiMessageVo) messageVo;
            multiHolder.bindData(multiMessageVo);
        }


    }
}
