/*
 * Connects FileListActivity to its layout. The constructor looks up ten views under source and
 * stores each one in a field of the activity. unbind sets those fields back to null and drops the
 * activity reference. The constructor has to run before the activity uses any of these fields, and
 * unbind may be called only once.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.clouddiskv2.widget.FilterTabLayout;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  /**
   * Every lookup searches beneath source, so source must be the inflated layout that holds all ten
   * ids.
   */
  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws IllegalStateException, naming the quoted field, if the
    // id is missing or the view has another type, so a layout mismatch fails here rather than
    // later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.back, "field 'back'", FontIcon.class);
    target.helpIv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.help_iv, "field 'helpIv'", FontIcon.class);
    target.actionSearch = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.action_search, "field 'actionSearch'", FontIcon.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.docTabLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.doc_tab_layout, "field 'docTabLayout'", FilterTabLayout.class);
    // Kept as a plain View, so no type check is made for this one.
    target.bottomMenuLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.bottom_menu_layout, "field 'bottomMenuLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.emptyview, "field 'emptyView'", StandardEmptyView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FileListActivity target = this.target;
    // Enforces the one-shot rule: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.back = null;
    target.helpIv = null;
    target.actionSearch = null;
    target.tabLayout = null;
    target.docTabLayout = null;
    target.bottomMenuLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.refreshLayout = null;
  }
}
