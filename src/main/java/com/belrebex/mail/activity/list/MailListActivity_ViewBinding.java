/*
 * Connects MailListActivity to its layout: the constructor looks up each required view in the
 * source view, assigns it to the activity's field, and attaches debounced click listeners that
 * call onClick, selectAll or cacleSelect on the activity. Each clickable view is also kept in a
 * field here so unbind can detach its listener later. unbind clears the activity's fields and
 * listeners and may run only once per binding.
 */
package com.belrebex.mail.activity.list;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MailListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private MailListActivity target;

  /**
   * The viewX fields keep the clickable views so unbind can remove their listeners even though the
   * activity's fields are nulled first.
   */
  private View viewBack;

  private View viewSetAllRead;

  private View viewDel;

  private View viewSelect;

  private View viewSet;

  private View viewNewEmail;

  private View viewCancel;

  public MailListActivity_ViewBinding(final MailListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them; back,
    // delete, set, mark-all-read and new-email all share the activity's onClick, which tells them
    // apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.editMenu = Utils.findRequiredViewAsType(source, R.id.edit_menu, "field 'editMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'onClick'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_all_read, "field 'tvSetAllRead' and method 'onClick'");
    target.tvSetAllRead = Utils.castView(view, R.id.tv_set_all_read, "field 'tvSetAllRead'", TextView.class);
    viewSetAllRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.selectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'selectSize'", TextView.class);
    // Unlike the other buttons, tv_select goes to selectAll instead of onClick.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'selectAll'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll();
      }
    });
    target.editBar = Utils.findRequiredView(source, R.id.editBar, "field 'editBar'");
    target.topBar = Utils.findRequiredView(source, R.id.topBar, "field 'topBar'");
    // action_new_email and tv_cancel are bound only for their click methods; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.action_new_email, "method 'onClick'");
    viewNewEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cacleSelect'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cacleSelect();
      }
    });
  }

  @Override
  public void unbind() {
    MailListActivity target = this.target;
    // A second unbind call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tabLayout = null;
    target.progress = null;
    target.viewPager = null;
    target.editMenu = null;
    target.tvDel = null;
    target.tvSet = null;
    target.tvSetAllRead = null;
    target.selectSize = null;
    target.tvSelect = null;
    target.editBar = null;
    target.topBar = null;

    // Listeners are removed so the views stop holding references back to the activity after
    // unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewSetAllRead.setOnClickListener(null);
    viewSetAllRead = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewNewEmail.setOnClickListener(null);
    viewNewEmail = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
