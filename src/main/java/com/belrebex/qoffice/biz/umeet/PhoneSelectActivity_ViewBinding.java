/*
 * Binds the views of a PhoneSelectActivity layout to that activity's fields and connects click
 * handlers for the quit text and the four call-option layouts. The constructor finds each view in
 * source by id. ButterKnife's Utils throws if a required view is missing or has the wrong type, so
 * a layout that lacks one of these ids fails at bind time rather than later. The five clickable
 * views are also kept in this object's fields, so that unbind can detach their listeners after it
 * has nulled the activity's fields. unbind works once; a second call throws.
 */
package com.belrebex.qoffice.biz.umeet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class PhoneSelectActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private PhoneSelectActivity target;

  /**
   * This and the three layout fields below are kept only so unbind can remove the listeners. The
   * other views are reachable only through the target's fields.
   */
  private View quitTvView;

  private View shortCallLayoutView;

  private View phoneCallLayoutView;

  private View businessCallLayoutView;

  private View groupCallLayoutView;

  public PhoneSelectActivity_ViewBinding(final PhoneSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quit_tv, "field 'quitTv' and method 'quit'");
    target.quitTv = Utils.castView(view, R.id.quit_tv, "field 'quitTv'", TextView.class);
    quitTvView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // has handled the previous debounced click, so a quick double tap does not call quit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quit();
      }
    });
    target.choiceDescTv = Utils.findRequiredViewAsType(source, R.id.choice_desc_tv, "field 'choiceDescTv'", TextView.class);
    target.shortCallIcon = Utils.findRequiredViewAsType(source, R.id.short_call_icon, "field 'shortCallIcon'", FontIcon.class);
    target.shortCallTv = Utils.findRequiredViewAsType(source, R.id.short_call_tv, "field 'shortCallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.short_call_layout, "field 'shortCallLayout' and method 'shortCall'");
    target.shortCallLayout = Utils.castView(view, R.id.short_call_layout, "field 'shortCallLayout'", LinearLayout.class);
    shortCallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shortCall();
      }
    });
    target.phoneCallIcon = Utils.findRequiredViewAsType(source, R.id.phone_call_icon, "field 'phoneCallIcon'", FontIcon.class);
    target.phoneCallTv = Utils.findRequiredViewAsType(source, R.id.phone_call_tv, "field 'phoneCallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_call_layout, "field 'phoneCallLayout' and method 'phoneCall'");
    target.phoneCallLayout = Utils.castView(view, R.id.phone_call_layout, "field 'phoneCallLayout'", LinearLayout.class);
    phoneCallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.phoneCall();
      }
    });
    target.businessCallIcon = Utils.findRequiredViewAsType(source, R.id.business_call_icon, "field 'businessCallIcon'", FontIcon.class);
    target.businessCallTv = Utils.findRequiredViewAsType(source, R.id.business_call_tv, "field 'businessCallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_call_layout, "field 'businessCallLayout' and method 'businessCall'");
    target.businessCallLayout = Utils.castView(view, R.id.business_call_layout, "field 'businessCallLayout'", LinearLayout.class);
    businessCallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.businessCall();
      }
    });
    target.groupCallIcon = Utils.findRequiredViewAsType(source, R.id.group_call_icon, "field 'groupCallIcon'", FontIcon.class);
    target.groupCallTv = Utils.findRequiredViewAsType(source, R.id.group_call_tv, "field 'groupCallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.group_call_layout, "field 'groupCallLayout' and method 'groupCall'");
    target.groupCallLayout = Utils.castView(view, R.id.group_call_layout, "field 'groupCallLayout'", LinearLayout.class);
    groupCallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupCall();
      }
    });
    // The list view is bound without a click handler; only the quit text and the four call layouts
    // react to taps here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhoneSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the guard above even if the steps below fail.
    this.target = null;

    target.quitTv = null;
    target.choiceDescTv = null;
    target.shortCallIcon = null;
    target.shortCallTv = null;
    target.shortCallLayout = null;
    target.phoneCallIcon = null;
    target.phoneCallTv = null;
    target.phoneCallLayout = null;
    target.businessCallIcon = null;
    target.businessCallTv = null;
    target.businessCallLayout = null;
    target.groupCallIcon = null;
    target.groupCallTv = null;
    target.groupCallLayout = null;
    target.recyclerView = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    quitTvView.setOnClickListener(null);
    quitTvView = null;
    shortCallLayoutView.setOnClickListener(null);
    shortCallLayoutView = null;
    phoneCallLayoutView.setOnClickListener(null);
    phoneCallLayoutView = null;
    businessCallLayoutView.setOnClickListener(null);
    businessCallLayoutView = null;
    groupCallLayoutView.setOnClickListener(null);
    groupCallLayoutView = null;
  }
}
