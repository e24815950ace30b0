/*
 * Connects TaskListActivity's annotated fields to views in its layout and sends clicks on five of
 * them to the activity's onClick. Each required view is looked up by id and cast to the field's
 * type, and a missing or mistyped view fails with a message naming the field. Clickable views get
 * a DebouncingOnClickListener and are also kept here so unbind can detach them. unbind clears the
 * fields and the listeners once; a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.task.tasklist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View viewBack;

  private View viewActionSort;

  private View viewActionAdd;

  private View viewTitle;

  private View viewSwitchingType;

  /**
   * The back, sort, add, toggle and title views get listeners; tabLayout and viewPager are only
   * assigned.
   */
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.action_sort, "field 'actionSort' and method 'onClick'");
    target.actionSort = Utils.castView(view, com.belrebex.base.R.id.action_sort, "field 'actionSort'", FontIcon.class);
    viewActionSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_add, "field 'actionAdd' and method 'onClick'");
    target.actionAdd = Utils.castView(view, R.id.action_add, "field 'actionAdd'", FontIcon.class);
    viewActionAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switching_type, "field 'switchingType' and method 'onClick'");
    target.switchingType = Utils.castView(view, R.id.switching_type, "field 'switchingType'", ToggleButton.class);
    viewSwitchingType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.happly.link.R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, com.happly.link.R.id.title, "field 'title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // target also marks whether binding is active: it is null after the first unbind, so a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.actionSort = null;
    target.actionAdd = null;
    target.switchingType = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;

    // Listeners are removed through the views kept here, because the matching fields on target
    // have already been set to null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewActionSort.setOnClickListener(null);
    viewActionSort = null;
    viewActionAdd.setOnClickListener(null);
    viewActionAdd = null;
    viewSwitchingType.setOnClickListener(null);
    viewSwitchingType = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
  }
}
