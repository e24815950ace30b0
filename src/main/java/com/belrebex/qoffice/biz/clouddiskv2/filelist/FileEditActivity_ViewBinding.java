/*
 * Binds FileEditActivity's annotated view fields by looking up each id in the source view, and
 * clears them again on unbind.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FileEditActivity_ViewBinding implements Unbinder {
  private FileEditActivity target;

  /**
   * Every lookup is required: if an id is missing from the layout, ButterKnife throws, and the
   * description string names the field. Typed lookups cast the view to TextView, LinearLayout or
   * RecyclerView.
   */
  public FileEditActivity_ViewBinding(FileEditActivity target, View source) {
    this.target = target;

    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.selectFileSizeTv = Utils.findRequiredViewAsType(source, R.id.select_file_size_tv, "field 'selectFileSizeTv'", TextView.class);
    target.selectAllBtn = Utils.findRequiredViewAsType(source, R.id.select_all_tv, "field 'selectAllBtn'", TextView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // These three fields are declared as plain View, so no cast is needed.
    target.editLine = Utils.findRequiredView(source, R.id.edit_line, "field 'editLine'");
    target.delBtn = Utils.findRequiredView(source, R.id.del_tv, "field 'delBtn'");
    target.moveBtn = Utils.findRequiredView(source, R.id.move_tv, "field 'moveBtn'");
    target.editBottomLayout = Utils.findRequiredViewAsType(source, R.id.edit_bottom_layout, "field 'editBottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FileEditActivity target = this.target;
    // A second unbind throws, because the first call sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelTv = null;
    target.selectFileSizeTv = null;
    target.selectAllBtn = null;
    target.editLayout = null;
    target.recyclerView = null;
    target.editLine = null;
    target.delBtn = null;
    target.moveBtn = null;
    target.editBottomLayout = null;
  }
}
