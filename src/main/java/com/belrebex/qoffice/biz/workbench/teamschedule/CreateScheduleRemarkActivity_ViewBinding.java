/*
 * Binds the remark screen's views from its layout and routes clicks on the back icon and the right
 * text to the activity's onClick through debouncing listeners. unbind clears those fields and
 * listeners.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.LimitEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.uban.R;

public class CreateScheduleRemarkActivity_ViewBinding implements Unbinder {
  private CreateScheduleRemarkActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View rightTvView;

  public CreateScheduleRemarkActivity_ViewBinding(final CreateScheduleRemarkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. The message names the field and
    // method involved.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // The listener debounces clicks and forwards each one to the activity, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.addMemberView = Utils.findRequiredViewAsType(source, R.id.add_member_view, "field 'addMemberView'", SelectMemberView.class);
    target.remarksContent = Utils.findRequiredViewAsType(source, R.id.remarks_content, "field 'remarksContent'", LimitEditText.class);
  }

  @Override
  public void unbind() {
    CreateScheduleRemarkActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.rightTv = null;
    target.addMemberView = null;
    target.remarksContent = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
