/*
 * Shows a non-cancelable tip whose image is a resource loaded through Fresco. Tapping the image,
 * the close button or the root layout dismisses it, and ButterKnife wires those three taps to
 * onClick through TipDialog_ViewBinding.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

public class TipDialog extends Dialog {

    @BindView(R.id.intro_image_view)
    SimpleDraweeView introImageView;

    @BindView(R.id.close_btn)
    View closeBtn;

    private int imageResId;
    private Context context;

    public TipDialog(Context context, int imageResId) {
        super(context, com.belrebex.uban.R.style.share_dialog);
        this.imageResId = imageResId;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.tip_dialog);
        // Back presses don't dismiss the tip; one of the three bound taps must.
        setCancelable(false);
        ButterKnife.bind(this);
        introImageView.setImageURI("res:///" + imageResId);
    }


    /**
     * All three bound ids dismiss, so a tap on any bound view closes the tip.
     */
    @OnClick({R.id.intro_image_view, R.id.close_btn, R.id.root_layout})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.root_layout:
            case R.id.intro_image_view:
            case R.id.close_btn:
                this.dismiss();
                break;
            default:
                break;
        }
    }


}
