/*
 * Connects the share screen to its layout. It looks up the four share icons and the QR image,
 * assigns them to the activity, and routes taps on the QR image to swichLog. unbind clears these
 * fields and detaches the image's listener, and throws if called twice.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.imageview.IconView;
import com.belrebex.uban.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View erweimaView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    target.ivUban = Utils.findRequiredViewAsType(source, R.id.share_uban, "field 'ivUban'", IconView.class);
    target.ivQQ = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'ivQQ'", IconView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.share_wechat, "field 'ivWeChat'", IconView.class);
    target.ivMoment = Utils.findRequiredViewAsType(source, R.id.share_moment, "field 'ivMoment'", IconView.class);
    View view = Utils.findRequiredView(source, R.id.scanIcon, "field 'erweima' and method 'swichLog'");
    target.erweima = Utils.castView(view, R.id.scanIcon, "field 'erweima'", ImageView.class);
    erweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because swichLog disables clicks on it and later
        // re-enables them.
        target.swichLog(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUban = null;
    target.ivQQ = null;
    target.ivWeChat = null;
    target.ivMoment = null;
    target.erweima = null;

    // Only the QR image was given a listener here; the icons get theirs from the activity.
    erweimaView.setOnClickListener(null);
    erweimaView = null;
  }
}
