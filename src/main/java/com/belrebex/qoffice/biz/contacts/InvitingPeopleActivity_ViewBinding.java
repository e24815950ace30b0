/*
 * Looks up InvitingPeopleActivity's seven bound views under a source view by id and assigns them
 * to its fields. It also wires three clickable views, submit_btn, select_phone_layout and
 * select_dept_layout, to onViewClicked, passing the clicked view so the activity can switch on its
 * id. Each lookup is a required one, so a missing id fails during construction. unbind nulls every
 * field and removes all three listeners, and a second call throws because target is already
 * cleared.
 */
package com.belrebex.qoffice.biz.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class InvitingPeopleActivity_ViewBinding implements Unbinder {
  private InvitingPeopleActivity target;

  /**
   * These fields keep the three clickable views so unbind can detach their listeners.
   */
  private View view2131298653;

  private View view2131298629;

  private View view2131298862;

  public InvitingPeopleActivity_ViewBinding(InvitingPeopleActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public InvitingPeopleActivity_ViewBinding(final InvitingPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.remarksEt = Utils.findRequiredViewAsType(source, R.id.remarks_et, "field 'remarksEt'", EditText.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.deptTv = Utils.findRequiredViewAsType(source, R.id.select_dept_tv, "field 'deptTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    // submit_btn is both a field and a click target, and castView requires it to be a TextView.
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
    view2131298862 = view;
    // Debounced, so rapid repeat taps on submit do not send twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two layouts are click targets only and are not stored as fields on the activity.
    view = Utils.findRequiredView(source, R.id.select_phone_layout, "method 'onViewClicked'");
    view2131298653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_dept_layout, "method 'onViewClicked'");
    view2131298629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitingPeopleActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.phoneEt = null;
    target.remarksEt = null;
    target.titleEt = null;
    target.deptTv = null;
    target.tvTitle = null;
    target.submitBtn = null;

    // Removes each stored listener so the views no longer hold the activity.
    view2131298862.setOnClickListener(null);
    view2131298862 = null;
    view2131298653.setOnClickListener(null);
    view2131298653 = null;
    view2131298629.setOnClickListener(null);
    view2131298629 = null;
  }
}
