/*
 * Connects a VoteDetailAdapter.ViewHolder to the views of one option row, and later disconnects
 * it. The constructor assigns each view found by id in source to its holder field, cast to that
 * field's type, except imgLayout, which stays a plain View. unbind nulls the same seven fields.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class VoteDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoteDetailAdapter.ViewHolder target;

  public VoteDetailAdapter$ViewHolder_ViewBinding(VoteDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup fail with the quoted field
    // description.
    target.option = Utils.findRequiredViewAsType(source, R.id.option_content, "field 'option'", TextView.class);
    target.voteMemberSize = Utils.findRequiredViewAsType(source, R.id.vote_member_size, "field 'voteMemberSize'", TextView.class);
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.cb_option = Utils.findRequiredViewAsType(source, R.id.cb_option, "field 'cb_option'", CheckBox.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", SimpleDraweeView.class);
    target.imgLayout = Utils.findRequiredView(source, R.id.img_layout, "field 'imgLayout'");
  }

  @Override
  public void unbind() {
    VoteDetailAdapter.ViewHolder target = this.target;
    // Target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.option = null;
    target.voteMemberSize = null;
    target.myProgressBar = null;
    target.cb_option = null;
    target.itemLayout = null;
    target.ivImg = null;
    target.imgLayout = null;
  }
}
