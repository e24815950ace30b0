/*
 * Wires BannerDialog to an inflated source view. It assigns the image view field and attaches
 * debounced click listeners to the image, the close button and the root layout, all forwarding to
 * the dialog's onClick. The clicked views are kept so unbind can detach their listeners and null
 * the dialog's field; unbind works once, and a second call throws IllegalStateException.
 */
package com.belrebex.core.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

public class BannerDialog_ViewBinding implements Unbinder {
  private BannerDialog target;

  private View viewIntroImage;

  private View viewCloseBtn;

  private View viewRootLayout;

  public BannerDialog_ViewBinding(final BannerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.intro_image_view, "field 'introImageView' and method 'onClick'");
    target.introImageView = Utils.castView(view, R.id.intro_image_view, "field 'introImageView'", SimpleDraweeView.class);
    viewIntroImage = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    viewRootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the views, so a repeated call hits the null check and throws.
    BannerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introImageView = null;

    viewIntroImage.setOnClickListener(null);
    viewIntroImage = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
  }
}
