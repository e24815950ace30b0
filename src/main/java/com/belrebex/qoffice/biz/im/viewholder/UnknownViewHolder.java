/*
 * Fallback row for messages this client cannot display. It shows a "not supported, install the new
 * version" tip, and tapping the bubble opens AppUrls.shortLinkUrl through an ACTION_VIEW intent.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

public class UnknownViewHolder extends BaseReceiveHolder {

    private ChatQpHolder unknownTip = new ChatQpHolder();
    private View rootView;

    public UnknownViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_receive_unknow, null);

        super.initViews(view);
        rootView = view.findViewById(R.id.message_receive_unknow);
        unknownTip.bindViews(view);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo vo) {
        super.bindContent(position, vo);
        // The bubble background is reset on every bind so a recycled row does not keep another
        // message's style.
        rootView.setBackgroundResource(com.belrebex.base.R.drawable.xx_qp_wz);
        unknownTip.bindData(context.getString(com.belrebex.base.R.string.msg_not_support),
                context.getString(com.belrebex.base.R.string.install_new),
                context.getString(com.belrebex.base.R.string.click_up), false);

        // A new listener is set on each bind and replaces the one from the row's previous use.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the activity, such as ActivityNotFoundException when
                // no app handles the URL, is swallowed, so the tap then does nothing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(AppUrls.shortLinkUrl));
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            };
        });
    }
}
