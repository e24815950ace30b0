/*
 * Renders a merged-message card. The title comes from content, and the body lists up to four inner
 * messages as "name: preview" lines built with CoreHelper.getConversationPreview.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.uban.R;

public class MultiMessageHolder {
    private TextView titleView;

    private TextView contentView;

    public void bindViews(View view) {
        titleView = (TextView) view.findViewById(R.id.chat_multi_title);
        contentView = (TextView) view.findViewById(R.id.chat_multi_content);
    }

    public void bindData(MultiMessageVo multiMessage) {
        titleView.setText(multiMessage.content);

        // A null or empty list clears the body text.
        if (multiMessage.list != null && multiMessage.list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // preview at most four messages
            for (MessageVo vo : multiMessage.list) {
                sb.append(vo.name);
                sb.append(": ");
                sb.append(CoreHelper.getConversationPreview(vo.type, vo.content));
                sb.append("\r\n");

                count = count + 1;
                if (count >= 4) {
                    break;
                }
            }
            // Every line is appended with a trailing CRLF, so cutting at the last one drops the
            // final break: two entries give "A: x\r\nB: y" instead of ending in an empty line.
            int lastPn = sb.lastIndexOf("\r\n");
            if (lastPn > 0) {
                String s = sb.substring(0, lastPn);
                contentView.setText(s);
            } else {
                contentView.setText(sb.toString());
            }

        } else {
            contentView.setText("");
        }
    }
}
