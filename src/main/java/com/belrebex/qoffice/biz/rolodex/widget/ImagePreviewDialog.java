/*
 * The whole layout is built in code on first show, so no layout resource is involved. The image
 * view is created in the constructor, so the caller can reach it before or after show(). A single
 * listener field is read by the dismiss hook and by both buttons, so replacing it at any time
 * changes what later taps and dismissals report.
 */
package com.belrebex.qoffice.biz.rolodex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Shows a card's picture full width under a title, with an OK and a Cancel button. The caller
 * loads the picture into imageView after show(). OK reports onConfirm and onSave, Cancel onCancel
 * and onClose, and every dismissal onDismiss.
 */
public class ImagePreviewDialog extends Dialog {

    /**
     * Every method has an empty default, so a caller implements only the ones it needs.
     */
    public interface ImagePreviewListener {
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onDismiss() {
        }

        default void onShare() {
        }

        default void onSave() {
        }

        default void onClose() {
        }
    }

    public SimpleDraweeView imageView;
    private final String title;
    private ImagePreviewListener listener;

    /**
     * The dismiss hook is set here, before onCreate, so it covers any dismissal; it reads the
     * listener only when the dialog is dismissed, so a listener set later still gets onDismiss.
     */
    public ImagePreviewDialog(Context context, String title) {
        super(context);
        this.title = title;
        imageView = new SimpleDraweeView(context);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the setContentView call at the end of this method, since a window
        // feature cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        // These paddings are raw pixels, not density-scaled units.
        titleView.setPadding(0, 24, 0, 24);
        root.addView(titleView);

        // Height follows width at 1.6 to 1: a 1000-pixel-wide dialog gives the picture 625 pixels.
        imageView.setAspectRatio(1.6f);
        root.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog does not dismiss itself here; the listener must
                // call dismiss, and onDismiss then follows. Without one, the tap only dismisses.
                if (listener != null) {
                    listener.onCancel();
                    listener.onClose();
                } else {
                    dismiss();
                }
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                    listener.onSave();
                } else {
                    dismiss();
                }
            }
        });
        // Zero width with weight 1 splits the row evenly between the two buttons; the OK button
        // gets a copy of these params rather than the same object.
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(ok, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        setContentView(root);
    }

    public void setListener(ImagePreviewListener listener) {
        this.listener = listener;
    }

    /**
     * Same effect as setListener: both replace the one listener field.
     */
    public void setPreviewListener(ImagePreviewListener listener) {
        this.listener = listener;
    }
}
