/*
 * Implements ButterKnife's binding for RolodexMainFragment. The constructor finds card_list and
 * empty_view under the given root, throwing if either is missing or of the wrong type, and unbind
 * nulls both fields.
 */
package com.belrebex.qoffice.biz.main.contacts.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

public class RolodexMainFragment_ViewBinding implements Unbinder {
  private RolodexMainFragment target;

  public RolodexMainFragment_ViewBinding(RolodexMainFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.card_list, "field 'mListView'", PinnedHeaderListView.class);
    // empty_view resolves through the base module's R, while card_list uses the uban R imported
    // above.
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'", StandardEmptyView.class);
  }

  @Override
  public void unbind() {
    RolodexMainFragment target = this.target;
    // Once unbound, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.emptyView = null;
  }
}
