/*
 * Connects NewSignHolder's @BindView fields to the views in its inflated layout, and clears them
 * again later. The constructor looks up each id in source and casts the view to the field's type.
 * findRequiredView and findRequiredViewAsType throw an error naming the field when a view is
 * absent. unbind nulls every field and its own target reference, so a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class NewSignHolder_ViewBinding implements Unbinder {
  private NewSignHolder target;

  /**
   * Reached through ButterKnife.bind in NewSignHolder.getContentView. Every lookup must succeed
   * for construction to complete.
   */
  public NewSignHolder_ViewBinding(NewSignHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.image = Utils.findRequiredViewAsType(source, com.happly.link.R.id.image, "field 'image'", AvatarImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, com.happly.link.R.id.content, "field 'content'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
  }

  @Override
  public void unbind() {
    NewSignHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.image = null;
    target.name = null;
    target.time = null;
    target.title = null;
    target.content = null;
    target.company = null;
  }
}
