/*
 * Binds the views of MeetMembersStatusActivity's layout to its fields and sends taps on the back
 * icon and on the prompt text to the activity's onClick and sendPrompt. The constructor does all
 * lookups and listener setup at once. unbind undoes that work and may run only once per binding.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class MeetMembersStatusActivity_ViewBinding implements Unbinder {
  private MeetMembersStatusActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the back view; promptTvView plays the
   * same role for the prompt view.
   */
  private View backView;

  private View promptTvView;

  public MeetMembersStatusActivity_ViewBinding(final MeetMembersStatusActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source view; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'onClick'");
    target.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
    backView = view;
    // The debouncing listener ignores rapid repeated taps, so onClick runs once per burst rather
    // than once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
    view = Utils.findRequiredView(source, R.id.prompt_tv, "field 'promptTv' and method 'sendPrompt'");
    target.promptTv = Utils.castView(view, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    promptTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendPrompt();
      }
    });
    target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MeetMembersStatusActivity target = this.target;
    // A second unbind throws, because target is cleared right below and is never set again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.split = null;
    target.promptTv = null;
    target.promptLayout = null;

    // Listeners are detached so the views no longer hold the anonymous listeners that reference
    // the cleared activity.
    backView.setOnClickListener(null);
    backView = null;
    promptTvView.setOnClickListener(null);
    promptTvView = null;
  }
}
