/*
 * Binds four views of a CreateTeamActivity layout to that activity's fields and sends their clicks
 * to its single onClick method, then undoes both on unbind. The constructor handles each view the
 * same way: look it up by id in source, cast it to the field's type, keep a private reference, and
 * attach a debouncing click listener. unbind clears the target's fields, detaches those listeners
 * and drops the references, and can succeed only once per binding.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

public class CreateTeamActivity_ViewBinding implements Unbinder {
  private CreateTeamActivity target;

  private View viewBack;

  private View viewRightTv;

  private View viewTeamName;

  private View viewAddMember;

  public CreateTeamActivity_ViewBinding(final CreateTeamActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws when source has no view with this id, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_name, "field 'teamName' and method 'onClick'");
    target.teamName = Utils.castView(view, R.id.team_name, "field 'teamName'", EditText.class);
    viewTeamName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_member_view, "field 'addMemberView' and method 'onClick'");
    target.addMemberView = Utils.castView(view, R.id.add_member_view, "field 'addMemberView'", SelectMemberView.class);
    viewAddMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call fail at the check above
    // instead of dereferencing views that are already null.
    this.target = null;

    target.back = null;
    target.rightTv = null;
    target.teamName = null;
    target.addMemberView = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable after unbind.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewTeamName.setOnClickListener(null);
    viewTeamName = null;
    viewAddMember.setOnClickListener(null);
    viewAddMember = null;
  }
}
