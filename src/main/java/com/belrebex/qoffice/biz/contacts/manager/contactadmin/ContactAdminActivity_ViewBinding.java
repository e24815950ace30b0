/*
 * Assigns the activity's views to its fields by id and routes clicks on back, recommend and
 * service to the activity's single onClick, following ButterKnife's Unbinder contract. The three
 * clickable views are also kept in fields so that unbind can detach their listeners after clearing
 * the activity's fields.
 */
package com.belrebex.qoffice.biz.contacts.manager.contactadmin;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class ContactAdminActivity_ViewBinding implements Unbinder {
  private ContactAdminActivity target;

  private View view2131296514;

  private View view2131296593;

  private View view2131296655;

  /**
   * Searches the whole window from its decor view, so it must run after setContentView has
   * inflated the layout.
   */
  public ContactAdminActivity_ViewBinding(ContactAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactAdminActivity_ViewBinding(final ContactAdminActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // findRequiredView throws if the id is absent, and castView then checks the view's type before
    // assigning it.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, com.belrebex.uban.R.id.back, "field 'back'", FontIcon.class);
    view2131296514 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_recommend, "field 'btRecommend' and method 'onClick'");
    target.btRecommend = Utils.castView(view, R.id.bt_recommend, "field 'btRecommend'", TextView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.currentTv = Utils.findRequiredViewAsType(source, R.id.current_tv, "field 'currentTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tip_tv, "field 'tipTv'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_service, "field 'btnService' and method 'onClick'");
    target.btnService = Utils.castView(view, R.id.btn_service, "field 'btnService'", TextView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Callable only once, because target is nulled first and a second call throws; detaching the
   * listeners stops them from keeping a reference to the activity.
   */
  @Override
  public void unbind() {
    ContactAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.back = null;
    target.btRecommend = null;
    target.currentTv = null;
    target.tipTv = null;
    target.mTitle = null;
    target.btnService = null;

    view2131296514.setOnClickListener(null);
    view2131296514 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
