/*
 * Connects OrgDiskIndexActivity's view fields and its single click handler to the inflated layout,
 * and clears them in unbind. The constructor assigns five fields. The public and shared rows are
 * both fields and click sources, so each is found, cast and given a debouncing listener that calls
 * onViewClicked. The two views are kept so unbind can remove those listeners. unbind may run only
 * once.
 */
package com.belrebex.qoffice.biz.clouddiskv2.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.qoffice.biz.clouddiskv2.widget.BaseItemMenu;

public class OrgDiskIndexActivity_ViewBinding implements Unbinder {
  private OrgDiskIndexActivity target;

  private View publicItemView;

  private View shareItemView;

  public OrgDiskIndexActivity_ViewBinding(final OrgDiskIndexActivity target, View source) {
    this.target = target;

    View view;
    // Here R is the imported resource class, so the unqualified id resolves there, while the other
    // ids name their resource class in full. Each lookup throws if the id is missing or the view
    // has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.groupFileTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.org_file_title, "field 'groupFileTitle'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.group_Layout, "field 'groupLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.public_item, "field 'publicItem' and method 'onViewClicked'");
    target.publicItem = Utils.castView(view, com.belrebex.uban.R.id.public_item, "field 'publicItem'", BaseItemMenu.class);
    publicItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.share_item, "field 'shareItem' and method 'onViewClicked'");
    target.shareItem = Utils.castView(view, com.belrebex.uban.R.id.share_item, "field 'shareItem'", BaseItemMenu.class);
    shareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes a repeated unbind throw
    // IllegalStateException.
    OrgDiskIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.groupFileTitle = null;
    target.groupLayout = null;
    target.publicItem = null;
    target.shareItem = null;

    publicItemView.setOnClickListener(null);
    publicItemView = null;
    shareItemView.setOnClickListener(null);
    shareItemView = null;
  }
}
