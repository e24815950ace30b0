/*
 * Renders an incoming location message: a snapshot image, a title text and a clickable layout over
 * a mask. getContentView inflates the layout and caches the views. bindContent runs per row after
 * the base class binds the common parts: it loads the snapshot from content, sets the title from
 * positionVo and tags the layout with the message for the click and long-click handlers. Image and
 * title are both reset on missing data, so a reused row does not keep them from an earlier
 * message.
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

public class ReceivedPositionViewHolder extends BaseReceiveHolder {

    private TextView positionText;
    private SimpleDraweeView positionImage;
    private View positionLayout;
    private View positionMask;

    public ReceivedPositionViewHolder(Context context) {
        super(context);
    }

    @Override
    public View getContentView() {
        View convertView = View.inflate(context, R.layout.chat_received_position, null);
        // The base class takes its shared views from this layout first; the position views are
        // looked up after.
        super.initViews(convertView);
        positionText = (TextView) convertView.findViewById(R.id.chat_send_position);
        positionLayout = convertView.findViewById(R.id.chat_position_layout);
        positionImage = (SimpleDraweeView) convertView.findViewById(R.id.csp_img);
        positionMask = convertView.findViewById(R.id.position_image_mask);
        return convertView;
    }

    @Override
    protected void bindContent(int position, MessageVo messageVo) {
        super.bindContent(position, messageVo);
        // Messages of any other type leave every position view as it was.
        if (messageVo instanceof PositionMessageVo) {
            PositionMessageVo positionMessageVo = (PositionMessageVo) messageVo;
            // The snapshot loads only from remote content here, with no local-file check as on the
            // send side. Empty content clears the image.
            if (!TextUtils.isEmpty(positionMessageVo.content)) {
                String pictueUrl = CoreHelper.buildDownloadUrl(positionMessageVo.content);
                loadPicture(pictueUrl, positionImage);
            } else {
                positionImage.setController(null);
            }
            PositionVo positionVo = positionMessageVo.positionVo;
            if (positionVo != null) {
                // The title is set when positionVo is present and cleared otherwise.
                positionText.setText(positionVo.getTitle());
            } else {
                positionText.setText("");
            }
            // Tag, listeners and mask background are applied whether or not content or positionVo
            // is present.
            positionLayout.setTag(positionMessageVo);
            positionLayout.setOnClickListener(this);
            positionLayout.setOnLongClickListener(longClickListener);
            setBubbleBorderBackground(positionMask, messageVo.isNeedBack);
        }
    }

}
