/*
 * Looks up the five views of a SecondViewHolder row in its inflated layout and stores them in the
 * holder's fields, then sets those fields back to null on unbind. The binder keeps the holder as
 * its target only until unbind runs, so calling unbind a second time throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class AddWorkShortCutAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  private AddWorkShortCutAdapter.SecondViewHolder target;

  public AddWorkShortCutAdapter$SecondViewHolder_ViewBinding(AddWorkShortCutAdapter.SecondViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to be present in source. If the id is missing or the view has
    // the wrong type, the call fails, and the quoted string names the field in the error.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'iconView'", SimpleDraweeView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addMoveTv = Utils.findRequiredViewAsType(source, R.id.add_move_tv, "field 'addMoveTv'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
    target.marginBottomView = Utils.findRequiredView(source, R.id.margin_bottom_view, "field 'marginBottomView'");
  }

  @Override
  public void unbind() {
    AddWorkShortCutAdapter.SecondViewHolder target = this.target;
    // Clearing target before nulling the fields is what makes a repeated unbind fail here and not
    // touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.nameTv = null;
    target.addMoveTv = null;
    target.dividerView = null;
    target.marginBottomView = null;
  }
}
