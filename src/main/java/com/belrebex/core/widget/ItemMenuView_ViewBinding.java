/*
 * Fills each ItemMenuView child field by looking the view up by id inside the given source view,
 * and clears those fields again on unbind. The ids come from several R classes, so each lookup
 * depends on that id existing inside the inflated row. Construction either fills all eleven fields
 * or fails at the first lookup that does not match.
 */
package com.belrebex.core.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.happly.link.R;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.fonticon.FontIconWidget;

public class ItemMenuView_ViewBinding implements Unbinder {
  private ItemMenuView target;

  public ItemMenuView_ViewBinding(ItemMenuView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", FontIconWidget.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_title, "field 'titleTv'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_sub_title, "field 'subTitleTv'", TextView.class);
    target.line = Utils.findRequiredView(source, com.belrebex.base.R.id.line, "field 'line'");
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_switch_btn, "field 'switchBtn'", SwitchButton.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.more_icon, "field 'moreIcon'", FontIcon.class);
    target.rightTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.right_tv, "field 'rightTv'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.editText, "field 'editText'", EditText.class);
    target.iconLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.icon_layout, "field 'iconLayout'");
    target.imgView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.image_view, "field 'imgView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ItemMenuView target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the row's references to its child views, so the row's methods must
    // not be called after unbind.
    target.icon = null;
    target.titleTv = null;
    target.subTitleTv = null;
    target.line = null;
    target.rootLayout = null;
    target.switchBtn = null;
    target.moreIcon = null;
    target.rightTv = null;
    target.editText = null;
    target.iconLayout = null;
    target.imgView = null;
  }
}
