/*
 * Binds a link item's holder. The parent constructor binds the shared header views first, then the
 * link's picture and title are looked up by id and set on the holder.
 */
package com.belrebex.qoffice.biz.collection.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

/**
 * Adds the link picture and title on top of the shared header binding.
 */
public class CollectionsAdapter$LinkViewHolder_ViewBinding extends CollectionsAdapter$CommonViewHolder_ViewBinding {
  private CollectionsAdapter.LinkViewHolder target;

  public CollectionsAdapter$LinkViewHolder_ViewBinding(CollectionsAdapter.LinkViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.picView = Utils.findRequiredViewAsType(source, R.id.pic_view, "field 'picView'", SimpleDraweeView.class);
    target.linkTitleTv = Utils.findRequiredViewAsType(source, R.id.link_title_tv, "field 'linkTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionsAdapter.LinkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields makes any later unbind call fail at the check
    // above, so the fields are never cleared twice.
    this.target = null;

    target.picView = null;
    target.linkTitleTv = null;

    super.unbind();
  }
}
