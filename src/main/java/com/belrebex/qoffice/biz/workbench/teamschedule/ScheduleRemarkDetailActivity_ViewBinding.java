/*
 * Binds the remark detail screen. It finds the back and more icons, the content text, and the
 * leader label and grid in the given root view, and stores them in the activity's fields. Clicks
 * on both icons reach the activity's onClick through debounced listeners. unbind clears those
 * fields, detaches both listeners, and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.NoScrollGridView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ScheduleRemarkDetailActivity_ViewBinding implements Unbinder {
  private ScheduleRemarkDetailActivity target;

  /**
   * Kept apart from target.back so unbind can still remove the listener after that field is
   * nulled.
   */
  private View viewBack;

  private View viewMore;

  public ScheduleRemarkDetailActivity_ViewBinding(final ScheduleRemarkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing back or more view throws here, before any listener is attached.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", FontIcon.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.leaderMembersTv = Utils.findRequiredViewAsType(source, R.id.leader_members_tv, "field 'leaderMembersTv'", TextView.class);
    target.leaderMembersGridview = Utils.findRequiredViewAsType(source, R.id.leader_members_gridview, "field 'leaderMembersGridview'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ScheduleRemarkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so that any later unbind hits the guard above.
    this.target = null;

    target.back = null;
    target.more = null;
    target.contentTv = null;
    target.leaderMembersTv = null;
    target.leaderMembersGridview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
