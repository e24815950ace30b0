/*
 * Fills a CommonDialog's custom area with a preview of the shared content, cut to three lines,
 * above an empty text field. On confirm it passes the field's text to the ShareListener.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;

/**
 * Confirms sharing content from another app into a chat: shows what is shared and lets the user
 * add a message, which the ShareListener receives on confirm.
 */
public class ShareOutsideDialog extends CommonDialog {

    public interface ShareListener {
        void onShareClick(String desc);
    }

    public ShareOutsideDialog(Context context, final ShareListener listener, ForwardMessageVo message) {
        super(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        TextView preview = new TextView(context);
        preview.setMaxLines(3);
        // A null message leaves the preview empty instead of failing.
        preview.setText(message != null ? message.getContent() : "");
        layout.addView(preview);
        final EditText input = new EditText(context);
        layout.addView(input);
        setCustomView(layout);
        setSoftInputResize(false);
        setConfirmListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // The field is read only at confirm time, so the listener gets the final text,
                // which may be an empty string.
                listener.onShareClick(input.getText().toString());
            }
        });
    }
}
