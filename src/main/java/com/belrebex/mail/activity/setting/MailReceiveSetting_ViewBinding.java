/*
 * Binds MailReceiveSetting's ten fields to required views and clears them in unbind. Clicks on the
 * receive-content and image-loading rows go through DebouncingOnClickListener to goContenSetting
 * and goLoadImgSetting. The ids come from two resource classes: back uses the R class imported
 * here, and the rest name another R class in full. Both clickable rows are kept so unbind can
 * remove their listeners.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.uban.R;

public class MailReceiveSetting_ViewBinding implements Unbinder {
  private MailReceiveSetting target;

  private View view2131298349;

  private View view2131297816;

  public MailReceiveSetting_ViewBinding(final MailReceiveSetting target, View source) {
    this.target = target;

    // The back field is typed as a plain View, so it is assigned without a cast.
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.replyingSwbt = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.replying_swbt, "field 'replyingSwbt'", SwitchButton.class);
    target.autoModeSettingLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.auto_mode_setting_layout, "field 'autoModeSettingLayout'", LinearLayout.class);
    // Reused for each clickable row, so the instance assigned to the field is the one given the
    // listener.
    View view;
    target.receiveContenLayout = Utils.castView(view = Utils.findRequiredView(source, com.belrebex.base.R.id.receive_conten_layout, "field 'receiveContenLayout' and method 'goContenSetting'"), com.belrebex.base.R.id.receive_conten_layout, "field 'receiveContenLayout'", LinearLayout.class);
    view2131298349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goContenSetting();
      }
    });
    target.loadImgSettingLayout = Utils.castView(view = Utils.findRequiredView(source, com.belrebex.base.R.id.load_img_setting_layout, "field 'loadImgSettingLayout' and method 'goLoadImgSetting'"), com.belrebex.base.R.id.load_img_setting_layout, "field 'loadImgSettingLayout'", LinearLayout.class);
    view2131297816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoadImgSetting();
      }
    });
    target.footLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.foot_layout, "field 'footLayout'", LinearLayout.class);
    target.receiveImgView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.receive_img, "field 'receiveImgView'", TextView.class);
    target.receiveContenView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.receive_conten, "field 'receiveContenView'", TextView.class);
  }

  @Override
  public void unbind() {
    MailReceiveSetting target = this.target;
    // A second unbind throws instead of acting on a target that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.topBar = null;
    target.replyingSwbt = null;
    target.autoModeSettingLayout = null;
    target.receiveContenLayout = null;
    target.loadImgSettingLayout = null;
    target.footLayout = null;
    target.receiveImgView = null;
    target.receiveContenView = null;

    // Both clickable rows lose their listeners, so these views no longer reach back to the
    // activity.
    view2131298349.setOnClickListener(null);
    view2131298349 = null;
    view2131297816.setOnClickListener(null);
    view2131297816 = null;
  }
}
