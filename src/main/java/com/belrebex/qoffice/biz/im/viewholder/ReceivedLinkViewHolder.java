/*
 * Shows a received link or assistant card: title, optional preview image, summary text and an
 * optional source line with icon. getContentView inflates the layout inside the incoming frame
 * from BaseReceiveHolder and keeps the views. bindContent first resets the source line and
 * summary, then fills them from AssistantVo when present, and finally makes the whole card
 * clickable with the message as its tag.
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
 * @des 收到的链接类型
 */
public class ReceivedLinkViewHolder extends BaseReceiveHolder {

    private SimpleDraweeView linkImage;

    private TextView titleText;

    private TextView contentText;

    private TextView fromText;

    private SimpleDraweeView fromIcon;

    private View fromLayout;
    /**
     * Card root; it carries the tag, both listeners and the bubble background.
     */
    private View rootView;

    public ReceivedLinkViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View view = View.inflate(context, R.layout.chat_receive_link, null);
        super.initViews(view);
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

            // The title comes from the message's own content, not from assistantVo.
            titleText.setText(pictureItem.content);
            AssistantVo vo = pictureItem.assistantVo;

            // The source line is hidden and the summary cleared before filling, so fields a
            // previous message showed do not remain when this one lacks them.
            fromLayout.setVisibility(View.GONE);
            contentText.setText("");
            if (vo != null) {
                // A null Uri clears the image, so a card without a picture shows none.
                if (!TextUtils.isEmpty(vo.getImage())) {
                    linkImage.setImageURI(Uri.parse(vo.getImage()));
                } else {
                    linkImage.setImageURI((Uri) null);
                }
                // Empty content leaves contentText cleared.
                if (!TextUtils.isEmpty(vo.getContent()))
                    contentText.setText(vo.getContent());

                // The source line appears only with a non-empty getFrom; its icon is shown only
                // when getFromIcon is non-empty too.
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

            rootView.setTag(pictureItem);
            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(longClickListener);

            // Bubble background reflects isNeedBack.
            setBubbleBackground(rootView,item.isNeedBack);
        }
    }

}
