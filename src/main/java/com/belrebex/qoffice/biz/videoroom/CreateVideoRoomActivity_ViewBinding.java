/*
 * Connects CreateVideoRoomActivity's view fields to the views with matching ids under a given
 * root, and clears them again. The constructor fills every field at once; unbind nulls them all
 * and can run only once per instance.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CreateVideoRoomActivity_ViewBinding implements Unbinder {
  private CreateVideoRoomActivity target;

  /**
   * Each lookup searches source for the id and casts the view to the field type. ButterKnife's
   * findRequiredViewAsType throws when a view is missing or has another type, and names the field
   * from the description string. So the layout must contain all sixteen ids.
   */
  public CreateVideoRoomActivity_ViewBinding(CreateVideoRoomActivity target, View source) {
    this.target = target;

    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    target.memberStatueTv = Utils.findRequiredViewAsType(source, R.id.member_statue_tv, "field 'memberStatueTv'", TextView.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.subjectEt = Utils.findRequiredViewAsType(source, R.id.subject_et, "field 'subjectEt'", SmileEditText.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderTimeArrowIv = Utils.findRequiredViewAsType(source, R.id.order_time_arrow_iv, "field 'orderTimeArrowIv'", FontIcon.class);
    target.orderTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_time_layout, "field 'orderTimeLayout'", RelativeLayout.class);
    target.remindTimeTv = Utils.findRequiredViewAsType(source, R.id.remind_time_tv, "field 'remindTimeTv'", TextView.class);
    target.remindTimeArrowIv = Utils.findRequiredViewAsType(source, R.id.remind_time_arrow_iv, "field 'remindTimeArrowIv'", FontIcon.class);
    target.remindTimeLayout = Utils.findRequiredViewAsType(source, R.id.remind_time_layout, "field 'remindTimeLayout'", RelativeLayout.class);
    target.videoOpenSbtn = Utils.findRequiredViewAsType(source, R.id.video_open_sbtn, "field 'videoOpenSbtn'", SwitchButton.class);
    target.videoOpenLayout = Utils.findRequiredViewAsType(source, R.id.video_open_layout, "field 'videoOpenLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  /**
   * Drops every view reference so the activity no longer holds its views after teardown.
   */
  @Override
  public void unbind() {
    CreateVideoRoomActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated call hit the check above.
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.memberStatueTv = null;
    target.memberLayout = null;
    target.recyclerView = null;
    target.subjectEt = null;
    target.orderTimeTv = null;
    target.orderTimeArrowIv = null;
    target.orderTimeLayout = null;
    target.remindTimeTv = null;
    target.remindTimeArrowIv = null;
    target.remindTimeLayout = null;
    target.videoOpenSbtn = null;
    target.videoOpenLayout = null;
    target.scrollView = null;
    target.confirmTv = null;
  }
}
