/*
 * Binds and clears the nameTv field of a TagView adapter ViewHolder. The constructor finds the
 * view with id add_room_tag_view_name in source, typed as TextView, and stores it. unbind nulls
 * that field.
 */
package com.belrebex.core.widget.tagview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class TagView$TagViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TagView.TagViewAdapter.ViewHolder target;

  public TagView$TagViewAdapter$ViewHolder_ViewBinding(TagView.TagViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's required lookup throws if no such view exists or it is not a TextView.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.add_room_tag_view_name, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TagView.TagViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
