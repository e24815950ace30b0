/*
 * Connects ShowCodeDoalogActivity's four view fields and its two click handlers to views found
 * under a source view, and undoes that on unbind. The one-argument constructor uses the activity
 * window's decor view as the source. Clicks on the download and scan layouts reach download() and
 * scan() through debouncing listeners. unbind nulls the target's fields and detaches both
 * listeners, and a second call throws.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class ShowCodeDoalogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, so it also records whether the bindings have already been cleared.
   */
  private ShowCodeDoalogActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewDownloadLayout;

  private View viewScanLayout;

  public ShowCodeDoalogActivity_ViewBinding(ShowCodeDoalogActivity target) {
    // The decor view holds the layout only after setContentView, so this constructor must run
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  public ShowCodeDoalogActivity_ViewBinding(final ShowCodeDoalogActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mImgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'mImgCode'", ImageView.class);
    // img_avatar is resolved from the base module's R, matching the activity's annotation, while
    // the other ids come from the uban R.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.img_avatar, "field 'mImgAvatar'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.orgnameTv = Utils.findRequiredViewAsType(source, R.id.orgname, "field 'orgnameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download_layout, "method 'download'");
    viewDownloadLayout = view;
    // Debouncing drops further clicks until the main thread has handled this one, so a quick
    // double tap does not run download() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.download();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_layout, "method 'scan'");
    viewScanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    ShowCodeDoalogActivity target = this.target;
    // A second unbind is rejected here rather than failing later on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgCode = null;
    target.mImgAvatar = null;
    target.nameTv = null;
    target.orgnameTv = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    viewDownloadLayout.setOnClickListener(null);
    viewDownloadLayout = null;
    viewScanLayout.setOnClickListener(null);
    viewScanLayout = null;
  }
}
