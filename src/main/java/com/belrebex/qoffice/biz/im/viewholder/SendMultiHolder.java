/*
 * Outgoing multimedia bubble. The base send holder binds its views first; then, for a
 * MultiMessageVo, the layout gets its tag and listeners and MultiMessageHolder fills the content.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.uban.R;

public class SendMultiHolder extends SendMessageViewHolder {

    private View layout;
    private MultiMessageHolder multiHolder;

    public SendMultiHolder(Context context) {
        super(context);
        // One MultiMessageHolder is created per holder and reused across binds; its views are
        // attached in getContentView.
        multiHolder = new MultiMessageHolder();
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_multi, null);
        super.bindViews2(convertView);
        layout = convertView.findViewById(R.id.chat_multi_layout);
        multiHolder.bindViews(convertView);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // For other message types the layout keeps its previous tag and listeners, and the multi
        // content is not touched.
        if (messageVo instanceof MultiMessageVo) {
            MultiMessageVo multiMessageVo = (MultiMessageVo) messageVo;
            layout.setTag(multiMessageVo);
            layout.setOnClickListener(this);
            layout.setOnLongClickListener(longClickListener);
            multiHolder.bindData(multiMessageVo);
        }
    }
}
