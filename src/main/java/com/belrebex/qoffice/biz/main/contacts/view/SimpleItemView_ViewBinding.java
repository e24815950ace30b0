/*
 * Connects a SimpleItemView to its inflated children: the constructor finds each required child by
 * id, checks its type and writes it into the view's package-visible fields, and unbind clears
 * those fields along with the link to the view. Ids come from two resource packages, matching the
 * ones named in the view's own annotations.
 */
package com.belrebex.qoffice.biz.main.contacts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.uban.R;

public class SimpleItemView_ViewBinding implements Unbinder {
  private SimpleItemView target;

  /**
   * Each lookup throws if the id is absent from source or the found view has another type, so a
   * layout change that drops or retypes a child fails at construction; the quoted field name only
   * labels that error.
   */
  public SimpleItemView_ViewBinding(SimpleItemView target, View source) {
    this.target = target;

    target.orgIcon = Utils.findRequiredViewAsType(source, R.id.org_icon, "field 'orgIcon'", SimpleDraweeView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.arrow, "field 'arrow'", FontIcon.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.org_name_tv, "field 'titleTv'", TextView.class);
    // line and managerBtn are declared as plain View, so they are looked up without a type check.
    target.line = Utils.findRequiredView(source, com.belrebex.base.R.id.line, "field 'line'");
    target.imgDeptDefault = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.img_dept_default, "field 'imgDeptDefault'", FontIconWidget.class);
    target.deptIcon = Utils.findRequiredViewAsType(source, R.id.dept_icon, "field 'deptIcon'", ImageView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_img, "field 'statusImg'", ImageView.class);
    target.managerBtn = Utils.findRequiredView(source, R.id.manager_btn, "field 'managerBtn'");
    target.typeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.type_tv, "field 'typeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SimpleItemView target = this.target;
    // The target reference doubles as a used flag: a second unbind finds it null and throws, so
    // callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the view's references to its children; getters called after
    // unbind return null.
    target.orgIcon = null;
    target.iconLayout = null;
    target.sizeTv = null;
    target.arrow = null;
    target.rightLayout = null;
    target.titleTv = null;
    target.line = null;
    target.imgDeptDefault = null;
    target.deptIcon = null;
    target.statusImg = null;
    target.managerBtn = null;
    target.typeTv = null;
  }
}
