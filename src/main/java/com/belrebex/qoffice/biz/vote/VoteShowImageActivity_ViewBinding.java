/*
 * Connects VoteShowImageActivity to its layout. The constructor looks up the three LinearLayout
 * views in source and assigns them to the activity's fields. It also attaches debounced click
 * listeners to the delete and re-upload views, and these forward to the activity's onClick. unbind
 * reverses all of this and may run only once.
 */
package com.belrebex.qoffice.biz.vote;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class VoteShowImageActivity_ViewBinding implements Unbinder {
  private VoteShowImageActivity target;

  /**
   * Kept here so that unbind can still detach the listener after the activity's field has been
   * cleared.
   */
  private View delLayoutView;

  private View reUploadLayoutView;

  public VoteShowImageActivity_ViewBinding(final VoteShowImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.del_layout, "field 'delLayout' and method 'onClick'");
    target.delLayout = Utils.castView(view, R.id.del_layout, "field 'delLayout'", LinearLayout.class);
    delLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.re_upload_layout, "field 'reUploadLayout' and method 'onClick'");
    target.reUploadLayout = Utils.castView(view, com.belrebex.uban.R.id.re_upload_layout, "field 'reUploadLayout'", LinearLayout.class);
    reUploadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, com.happly.link.R.id.action_bar, "field 'actionBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VoteShowImageActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delLayout = null;
    target.reUploadLayout = null;
    target.actionBar = null;

    delLayoutView.setOnClickListener(null);
    delLayoutView = null;
    reUploadLayoutView.setOnClickListener(null);
    reUploadLayoutView = null;
  }
}
