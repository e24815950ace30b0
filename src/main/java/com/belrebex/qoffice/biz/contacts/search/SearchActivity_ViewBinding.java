/*
 * Fills the six view fields of SearchActivity from a layout and clears them again in unbind. No
 * listeners are attached, so unbind only needs to null the fields.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.designtablayout.TabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // With only an activity given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids come from two R classes, com.belrebex.base.R and com.belrebex.uban.R. Every lookup is
   * required, so a layout lacking any of these ids fails here. historyView and noHistoryTv stay
   * plain Views with no cast.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.gd_users, "field 'mGridView'", GridView.class);
    target.historyView = Utils.findRequiredView(source, com.belrebex.uban.R.id.sv_history_layout, "field 'historyView'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'editText'", EditText.class);
    target.noHistoryTv = Utils.findRequiredView(source, com.belrebex.uban.R.id.no_history_tv, "field 'noHistoryTv'");
    target.noResultTV = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'noResultTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.tabLayout = null;
    target.mGridView = null;
    target.historyView = null;
    target.editText = null;
    target.noHistoryTv = null;
    target.noResultTV = null;
  }
}
