/*
 * Binds the activity's views and click handlers. The constructor looks up each view by id in
 * source, stores it in the target's fields, and wires the edit, left and right text views to
 * swithMode, setFront and delete through debouncing listeners. unbind reverses all of this and may
 * run only once.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class CustomSmileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CustomSmileActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View viewEdit;

  private View viewFront;

  private View viewDelete;

  public CustomSmileActivity_ViewBinding(final CustomSmileActivity target, View source) {
    this.target = target;

    View view;
    // The view is required: if the id is absent the lookup fails with an error that names this
    // field and method.
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEditTv' and method 'swithMode'");
    target.mEditTv = Utils.castView(view, R.id.edit, "field 'mEditTv'", TextView.class);
    viewEdit = view;
    // The debouncing listener drops rapid repeat clicks before they reach swithMode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swithMode();
      }
    });
    target.mTopTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTopTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recycleview, "field 'mRecycleView'", RecyclerView.class);
    // Kept as a plain View, so no cast is needed.
    target.mBottomView = Utils.findRequiredView(source, com.happly.link.R.id.bottom, "field 'mBottomView'");
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.lefttext, "field 'mFrontView' and method 'setFront'");
    target.mFrontView = Utils.castView(view, com.belrebex.uban.R.id.lefttext, "field 'mFrontView'", TextView.class);
    viewFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFront();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.righttext, "field 'mDeleteTv' and method 'delete'");
    target.mDeleteTv = Utils.castView(view, com.belrebex.uban.R.id.righttext, "field 'mDeleteTv'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CustomSmileActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTv = null;
    target.mTopTv = null;
    target.mRecycleView = null;
    target.mBottomView = null;
    target.mFrontView = null;
    target.mDeleteTv = null;

    // Removing the listeners means the views no longer hold references to this binding or to the
    // activity.
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewFront.setOnClickListener(null);
    viewFront = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
