/*
 * Connects DiskSelectDirOrFileActivity's @BindView fields to views in its layout and routes
 * create_dir_tv taps to onViewClicked. ButterKnife.bind in onCreate creates this class, which is
 * why setContentView must run first so the views exist. unbind clears the same fields and the
 * click listener.
 */
package com.belrebex.qoffice.biz.clouddiskv2.select;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class DiskSelectDirOrFileActivity_ViewBinding implements Unbinder {
  private DiskSelectDirOrFileActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View viewCreateDir;

  public DiskSelectDirOrFileActivity_ViewBinding(final DiskSelectDirOrFileActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleTopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.emptyview, "field 'emptyview'", StandardEmptyView.class);
    // Looked up once and used for both the field and the click handler, with taps passed through a
    // DebouncingOnClickListener to limit rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.create_dir_tv, "field 'createDirTv' and method 'onViewClicked'");
    target.createDirTv = Utils.castView(view, R.id.create_dir_tv, "field 'createDirTv'", TextView.class);
    viewCreateDir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.moveTv = Utils.findRequiredViewAsType(source, R.id.move_tv, "field 'moveTv'", TextView.class);
    target.bottomMenuLayout = Utils.findRequiredViewAsType(source, R.id.bottom_menu_layout, "field 'bottomMenuLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiskSelectDirOrFileActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.emptyview = null;
    target.createDirTv = null;
    target.moveTv = null;
    target.bottomMenuLayout = null;

    viewCreateDir.setOnClickListener(null);
    viewCreateDir = null;
  }
}
