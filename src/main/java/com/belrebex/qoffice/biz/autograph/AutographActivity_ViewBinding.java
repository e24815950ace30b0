/*
 * Wires AutographActivity's views and clicks in the Butter Knife style. The constructor looks up
 * the required views, assigns the activity's fields, and routes taps on complete, cancel and clear
 * to target.onClick. It keeps its own references to those three views so that unbind can detach
 * their listeners and clear every field.
 */
package com.belrebex.qoffice.biz.autograph;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.graffitiview.AutographView;
import com.belrebex.uban.R;

public class AutographActivity_ViewBinding implements Unbinder {
  private AutographActivity target;

  private View completeView;

  private View cancelView;

  private View clearView;

  public AutographActivity_ViewBinding(final AutographActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. This makes a layout mismatch fail at bind time rather than on first use.
    target.mIvAutograph = Utils.findRequiredViewAsType(source, R.id.iv_autograph, "field 'mIvAutograph'", ImageView.class);
    target.mAvSign = Utils.findRequiredViewAsType(source, R.id.av_sign, "field 'mAvSign'", AutographView.class);
    // tv_complete is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
    target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    completeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on Complete does not
    // start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AutographActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAutograph = null;
    target.mAvSign = null;
    target.mTvComplete = null;

    // The listeners are removed, so the views no longer hold references back to the activity
    // through this object.
    completeView.setOnClickListener(null);
    completeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
