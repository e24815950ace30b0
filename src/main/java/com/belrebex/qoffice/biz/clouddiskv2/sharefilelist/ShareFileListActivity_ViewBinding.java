/*
 * Wires ShareFileListActivity's annotated fields to the views with those ids under the source
 * view. A missing or wrongly typed view throws an error that names the field. Clicks on the
 * create-folder text go to onViewClicked through a debouncing listener. unbind clears the fields
 * and that listener, and can run only once.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ShareFileListActivity_ViewBinding implements Unbinder {
  private ShareFileListActivity target;

  /**
   * Kept apart from target.createDirTv so that unbind can still detach the listener after it has
   * nulled the target's field.
   */
  private View createDirTvView;

  public ShareFileListActivity_ViewBinding(final ShareFileListActivity target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.editLine = Utils.findRequiredView(source, R.id.edit_line, "field 'editLine'");
    // Found untyped first, because the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv' and method 'onViewClicked'");
    target.createDirTv = Utils.castView(view, R.id.create_dir_tv, "field 'createDirTv'", TextView.class);
    createDirTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyview = Utils.findRequiredView(source, com.belrebex.base.R.id.emptyview, "field 'emptyview'");
  }

  @Override
  public void unbind() {
    ShareFileListActivity target = this.target;
    // The first call nulls target, so a second call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.editLine = null;
    target.createDirTv = null;
    target.emptyview = null;

    createDirTvView.setOnClickListener(null);
    createDirTvView = null;
  }
}
