/*
 * Shows a link or assistant card the user sent, with title, optional image, summary and optional
 * source line, inside the outgoing frame from SendMessageViewHolder. getContentView inflates the
 * layout and keeps the views. bindContent resets the source line and summary, fills what
 * AssistantVo provides, then makes the card root clickable and long-clickable with the message as
 * its tag and sets the bubble from isNeedBack.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

/**
 * 自己发送的链接类型
 */
public class SentLinkViewHolder extends SendMessageViewHolder {

    private SimpleDraweeView linkImage;

    private TextView titleText;

    private TextView contentText;

    private TextView fromText;

    private SimpleDraweeView fromIcon;

    private View fromLayout;
    private View rootView;

    public SentLinkViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_send_link, null);
        super.bindViews2(view);
        linkImage = (SimpleDraweeView) view.findViewById(R.id.chat_link_image);
        titleText = (TextView) view.findViewById(R.id.chat_link_title);
        contentText = (TextView) view.findViewById(R.id.chat_link_content);
        fromText = (TextView) view.findViewById(R.id.chat_link_from);
        fromIcon = (SimpleDraweeView) view.findViewById(R.id.chat_link_from_icon);
        fromLayout = view.findViewById(R.id.chat_link_from_layout);
        rootView=view.findViewById(R.id.message_link_root);
        return view;
    }

    @Override
    protected void bindContent(int position, MessageVo item) {
        super.bindContent(position, item);
        if (item instanceof AssistantMessageVo) {
            AssistantMessageVo pictureItem = (AssistantMessageVo) item;

            // The title comes from the message content whether or not assistantVo exists.
            titleText.setText(pictureItem.content);
            AssistantVo vo = pictureItem.assistantVo;

            // These resets come before filling, so a message lacking a summary or source shows
            // neither.
            fromLayout.setVisibility(View.GONE);
            contentText.setText("");
            if (vo != null) {
                // An empty image URL clears linkImage.
                if (!TextUtils.isEmpty(vo.getImage())) {
                    linkImage.setImageURI(Uri.parse(vo.getImage()));
                } else {
                    linkImage.setImageURI((Uri) null);
                }
                // An empty summary leaves the text cleared by the reset above.
                if (!TextUtils.isEmpty(vo.getContent()))
                    contentText.setText(vo.getContent());

                // The source text shows only when getFrom is non-empty; its icon also needs a
                // non-empty getFromIcon.
                if (!TextUtils.isEmpty(vo.getFrom())) {
                    fromLayout.setVisibility(View.VISIBLE);
                    fromText.setText(vo.getFrom());
                    if (!TextUtils.isEmpty(vo.getFromIcon())) {
                        fromIcon.setVisibility(View.VISIBLE);
                        fromIcon.setImageURI(Uri.parse(vo.getFromIcon()));
                    } else{
                        fromIcon.setVisibility(View.GONE);
                    }

                }
            }

            // The root carries the tag for the click handler and the long-click listener.
            rootView.setTag(pictureItem);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(longClickListener);

            setBubbleBackground(rootView,item.isNeedBack);
        }
    }

}
