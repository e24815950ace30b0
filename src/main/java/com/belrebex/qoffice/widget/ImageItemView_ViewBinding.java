/*
 * Fills the seven bound view fields of an ImageItemView from a root view by id and clears them on
 * unbind. The two divider lines are bound as plain Views, and the other five are type-checked.
 */
package com.belrebex.qoffice.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ImageItemView_ViewBinding implements Unbinder {
  private ImageItemView target;

  public ImageItemView_ViewBinding(ImageItemView target, View source) {
    this.target = target;

    target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'leftIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.rightFi = Utils.findRequiredViewAsType(source, R.id.right_fi, "field 'rightFi'", FontIcon.class);
    // This id comes from a different R class than the others, matching the annotation on the
    // rightbox field.
    target.rightbox = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.check_box, "field 'rightbox'", CheckBox.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    ImageItemView target = this.target;
    // target is nulled before the fields are cleared, so calling unbind a second time fails here
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLine = null;
    target.leftIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.rightFi = null;
    target.rightbox = null;
    target.bottomLine = null;
  }
}
