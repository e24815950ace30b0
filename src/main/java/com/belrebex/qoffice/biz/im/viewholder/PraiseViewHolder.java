/*
 * Renders a praise message row: getContentView inflates the chat_praise layout and caches its
 * avatar, text and root views, and bindContent later fills them for one message. The root view
 * carries the message as its tag, so this holder's click listener and the shared long-click
 * listener can tell which message was touched.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PraiseMessageVo;
import com.belrebex.qoffice.biz.im.model.PraiseVo;
import com.belrebex.uban.R;

public class PraiseViewHolder extends MessageViewHolder{

    AvatarImageView avatar;
    TextView contentText;
    View praiseRoot;

    public PraiseViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_praise, null);
        // Hands the inflated view to the base class's bindViews before the praise-specific views
        // are looked up.
        super.bindViews(convertView);
        avatar= (AvatarImageView) convertView.findViewById(R.id.ai_avatar);
        contentText=(TextView) convertView.findViewById(R.id.txt_content);
        praiseRoot= convertView.findViewById(R.id.chat_praise_root);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        praiseRoot.setOnClickListener(this);
        praiseRoot.setOnLongClickListener(longClickListener);
        praiseRoot.setTag(messageVo);
        // Only a PraiseMessageVo with a non-null mPraiseVo updates avatar and text; the avatar
        // uses the sender name and uid from PraiseVo, while the text comes from the message's own
        // content, not from PraiseVo.
        if (messageVo instanceof PraiseMessageVo) {
            PraiseMessageVo msg = (PraiseMessageVo) messageVo;
            PraiseVo mPraiseVo = msg.mPraiseVo;
            if (mPraiseVo != null) {
                avatar.setCurrentOrgNameAvatar(mPraiseVo.getFromName(), mPraiseVo.getFromUid());
                contentText.setText(messageVo.getContent());
            }
        }
    }
}
