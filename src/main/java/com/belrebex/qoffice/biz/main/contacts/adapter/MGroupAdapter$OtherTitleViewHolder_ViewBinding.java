/*
 * Fills OtherTitleViewHolder's arrow icon, group-count text and row layout from an inflated
 * other-groups section title row, and nulls them on unbind. The adapter writes the section size
 * into tvSize and rotates btn2 when the row is tapped, so both must be bound before the adapter
 * first fills the row.
 */
package com.belrebex.qoffice.biz.main.contacts.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MGroupAdapter$OtherTitleViewHolder_ViewBinding implements Unbinder {
  private MGroupAdapter.OtherTitleViewHolder target;

  public MGroupAdapter$OtherTitleViewHolder_ViewBinding(MGroupAdapter.OtherTitleViewHolder target,
      View source) {
    this.target = target;

    // These ids come from com.belrebex.uban.R, the same R the holder's BindView annotations use. A
    // missing or mistyped view throws with the field name.
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", FontIcon.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.otherGroupItem = Utils.findRequiredViewAsType(source, R.id.other_group_item, "field 'otherGroupItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MGroupAdapter.OtherTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind finds null and throws instead of clearing twice.
    this.target = null;

    target.btn2 = null;
    target.tvSize = null;
    target.otherGroupItem = null;
  }
}
