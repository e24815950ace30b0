/*
 * Ties NewMyCardActivity's annotated fields to views found under a root view and connects five
 * click targets to its handler methods. Utils.findRequiredView throws when an id is missing, and
 * the description string passed with each lookup names the field or method for that error. Every
 * click listener is a DebouncingOnClickListener. unbind clears each field and listener and throws
 * if it is called a second time.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.component.widget.viewpager.ImageDotView;
import com.belrebex.qoffice.biz.contacts.view.ScrollViewpager;
import com.belrebex.uban.R;

public class NewMyCardActivity_ViewBinding implements Unbinder {
  private NewMyCardActivity target;

  /**
   * Each clickable view is stored so that unbind can remove its listener; there is one field per
   * click target.
   */
  private View view2131298281;

  private View view2131298282;

  private View view2131298686;

  private View view2131299275;

  private View view2131299276;

  public NewMyCardActivity_ViewBinding(NewMyCardActivity target) {
    // With no explicit root, the window's decor view is searched, so this must run after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public NewMyCardActivity_ViewBinding(final NewMyCardActivity target, View source) {
    this.target = target;

    View view;
    target.mPage = Utils.findRequiredViewAsType(source, R.id.page, "field 'mPage'", ScrollViewpager.class);
    target.mDotView = Utils.findRequiredViewAsType(source, R.id.chat_add_dot, "field 'mDotView'", ImageDotView.class);
    target.mTitleRl = Utils.findRequiredView(source, com.belrebex.base.R.id.rlTitle, "field 'mTitleRl'");
    target.privateSettingLayout = Utils.findRequiredView(source, R.id.private_setting_layout, "field 'privateSettingLayout'");
    target.titleSetSbtn = Utils.findRequiredViewAsType(source, R.id.title_set_sbtn, "field 'titleSetSbtn'", SwitchButton.class);
    target.phoneSetSbtn = Utils.findRequiredViewAsType(source, R.id.phone_set_sbtn, "field 'phoneSetSbtn'", SwitchButton.class);
    target.mailSetSbtn = Utils.findRequiredViewAsType(source, R.id.mail_set_sbtn, "field 'mailSetSbtn'", SwitchButton.class);
    target.addressSetSbtn = Utils.findRequiredViewAsType(source, R.id.address_set_sbtn, "field 'addressSetSbtn'", SwitchButton.class);
    // The cancel and finish views are each looked up once, and that one view is both cast into the
    // field and given the click handler.
    view = Utils.findRequiredView(source, R.id.private_cancel_tv, "field 'privateCancelTv' and method 'private_cancel'");
    target.privateCancelTv = Utils.castView(view, R.id.private_cancel_tv, "field 'privateCancelTv'", TextView.class);
    view2131298281 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
    // handled, so a fast double tap calls private_cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.private_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_finish_tv, "field 'privateFinishTv' and method 'private_finish'");
    target.privateFinishTv = Utils.castView(view, R.id.private_finish_tv, "field 'privateFinishTv'", TextView.class);
    view2131298282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.private_finish();
      }
    });
    // setting, tv_share_wx and tv_share_qq get handlers but no activity field, so these view
    // fields are their only references for unbinding.
    view = Utils.findRequiredView(source, R.id.setting, "method 'privateSetting'");
    view2131298686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privateSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'shareTowx'");
    view2131299276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTowx();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'shareToqq'");
    view2131299275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToqq();
      }
    });
  }

  @Override
  public void unbind() {
    NewMyCardActivity target = this.target;
    // A second unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPage = null;
    target.mDotView = null;
    target.mTitleRl = null;
    target.privateSettingLayout = null;
    target.titleSetSbtn = null;
    target.phoneSetSbtn = null;
    target.mailSetSbtn = null;
    target.addressSetSbtn = null;
    target.privateCancelTv = null;
    target.privateFinishTv = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the handlers.
    view2131298281.setOnClickListener(null);
    view2131298281 = null;
    view2131298282.setOnClickListener(null);
    view2131298282 = null;
    view2131298686.setOnClickListener(null);
    view2131298686 = null;
    view2131299276.setOnClickListener(null);
    view2131299276 = null;
    view2131299275.setOnClickListener(null);
    view2131299275 = null;
  }
}
