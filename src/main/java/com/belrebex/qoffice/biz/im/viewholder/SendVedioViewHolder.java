/*
 * Shows a sent video message. It lets the base send holder bind its views and hands thumbnail,
 * duration and tap handling to its VedioViewHelper.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * Desc: 发送视频
 */
public class SendVedioViewHolder extends SendMessageViewHolder {

    VedioViewHelper vedioHelper = new VedioViewHelper();

    public SendVedioViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_vedio, null);
        super.bindViews2(view);
        vedioHelper.initViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        // The base part is bound first, then the helper fills the video views for the same
        // message.
        super.bindContent(position, vo);
        vedioHelper.bindData(vo, this);
    }
}
