/*
 * Binds the footer row's spinner and no-more text by id and clears them in unbind; the ids come
 * from two resource classes and must match the @BindView annotations on FooterViewHolder.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class CollectionsAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private CollectionsAdapter.FooterViewHolder target;

  public CollectionsAdapter$FooterViewHolder_ViewBinding(CollectionsAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.noMoreTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.no_more_tv, "field 'noMoreTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind call throw instead of running twice.
    this.target = null;

    target.progressBar = null;
    target.noMoreTv = null;
  }
}
