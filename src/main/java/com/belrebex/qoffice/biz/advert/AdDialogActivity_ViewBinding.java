/*
 * Wires the dialog's views to AdDialogActivity. The constructor looks up the image, the close
 * button and the root layout in the given source view. It stores the image in the activity's field
 * and gives each view a debouncing listener that forwards to the activity's onClick. The views are
 * kept in fields so unbind can detach each listener and drop every reference.
 */
package com.belrebex.qoffice.biz.advert;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

public class AdDialogActivity_ViewBinding implements Unbinder {
  private AdDialogActivity target;

  private View closeBtn;

  private View introImage;

  private View rootLayout;

  public AdDialogActivity_ViewBinding(final AdDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when an id is absent from the layout, and the description string
    // names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.intro_image_view, "field 'introImageView' and method 'onClick'");
    target.introImageView = Utils.castView(view, R.id.intro_image_view, "field 'introImageView'", SimpleDraweeView.class);
    introImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onClick'");
    closeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    rootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdDialogActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introImageView = null;

    introImage.setOnClickListener(null);
    introImage = null;
    closeBtn.setOnClickListener(null);
    closeBtn = null;
    rootLayout.setOnClickListener(null);
    rootLayout = null;
  }
}
