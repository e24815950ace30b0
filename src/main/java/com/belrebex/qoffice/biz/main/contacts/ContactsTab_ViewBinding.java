/*
 * Wires the contacts tab's views into its fields by id and routes clicks on the add-friends and
 * search views to the tab's single onViewClicked handler. unbind nulls the fields and removes both
 * listeners, and may run only once.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.uban.R;

public class ContactsTab_ViewBinding implements Unbinder {
  private ContactsTab target;

  /**
   * Both clickable views are kept so unbind can detach their listeners.
   */
  private View viewAddFriends;

  private View viewSearchLayout;

  public ContactsTab_ViewBinding(ContactsTab target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    // The tab layout, pager and search views use ids from the base module's R, not this app's.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", SimpleDraweeView.class);
    target.iconLayout = Utils.findRequiredView(source, R.id.icon_layout, "field 'iconLayout'");
    view = Utils.findRequiredView(source, R.id.add_friends, "method 'onViewClicked'");
    viewAddFriends = view;
    // The debouncing listener drops clicks that come in before the next frame, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views call the same handler, so the tab must tell them apart by the view passed in.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.search_layout, "method 'onViewClicked'");
    viewSearchLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsTab target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.titleIcon = null;
    target.iconLayout = null;

    // Removing the listeners drops their references to target.
    viewAddFriends.setOnClickListener(null);
    viewAddFriends = null;
    viewSearchLayout.setOnClickListener(null);
    viewSearchLayout = null;
  }
}
