/*
 * Renders a location message the user sent: a snapshot image, a title and a clickable layout over
 * a mask. After the base class binding, bindContent sets the title and loads the snapshot using
 * positionVo, tags the layout with the message for the click and long-click handlers, and applies
 * the mask background from isNeedBack. Unlike the received holder, the snapshot may come from a
 * local file path stored in positionVo.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.uban.R;

import java.io.File;

public class SendPositionViewHolder extends SendMessageViewHolder {

    private TextView positionText;
    private SimpleDraweeView positionImage;
    private View positionLayout;
    private View positionMask;

    public SendPositionViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_send_position, null);
        // The base class takes its shared views through bindViews2 before the position views are
        // looked up.
        super.bindViews2(convertView);
        positionText = (TextView) convertView.findViewById(R.id.chat_send_position);
        positionLayout = convertView.findViewById(R.id.chat_position_layout);
        positionImage = (SimpleDraweeView) convertView.findViewById(R.id.csp_img);
        positionMask = convertView.findViewById(R.id.position_image_mask);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        if (messageVo instanceof PositionMessageVo) {
            PositionMessageVo msg = (PositionMessageVo) messageVo;
            String pictueUrl = msg.content;
            PositionVo positionVo = msg.positionVo;
            // Title and image are both cleared when positionVo is null, and the content alone is
            // never loaded here.
            if (positionVo != null) {
                positionText.setText(positionVo.getTitle());
                String localPath = positionVo.getPath();
                boolean hasPic = false;
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath);
                    if (file.exists()) {
                        pictueUrl = "file://" + localPath;
                        hasPic = true;
                    }
                }
                if (!hasPic && !TextUtils.isEmpty(msg.content)) {
                    pictueUrl = CoreHelper.buildDownloadUrl(msg.content);
                }
                loadPicture(pictueUrl, positionImage);
            } else {
                positionText.setText("");
                positionImage.setController(null);
            }
            // These run for every PositionMessageVo, including when positionVo is null.
            positionLayout.setTag(msg);
            positionLayout.setOnClickListener(this);
            positionLayout.setOnLongClickListener(longClickListener);
            setBubbleBorderBackground(positionMask, messageVo.isNeedBack);
        }
    }

}
