/*
 * Binds the activity's view fields to views found by id under a given root, and clears them again.
 * The constructor must receive a view tree containing every id; findRequiredViewAsType throws if
 * one is missing or has the wrong type. unbind nulls the fields and the stored target, so calling
 * it twice throws.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private VisitorDetailActivity target;

  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.peopleLayout = Utils.findRequiredViewAsType(source, R.id.people_layout, "field 'peopleLayout'", LinearLayout.class);
    target.followPeopleLayout = Utils.findRequiredViewAsType(source, R.id.follow_people_layout, "field 'followPeopleLayout'", LinearLayout.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.receptionPeopleTv = Utils.findRequiredViewAsType(source, R.id.reception_people_tv, "field 'receptionPeopleTv'", TextView.class);
    target.notifyPeopleTv = Utils.findRequiredViewAsType(source, R.id.notify_people_tv, "field 'notifyPeopleTv'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.notifyLayout = Utils.findRequiredView(source, R.id.notify_layout, "field 'notifyLayout'");
  }

  @Override
  public void unbind() {
    VisitorDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise silently clear nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.statusTv = null;
    target.contentLayout = null;
    target.peopleLayout = null;
    target.followPeopleLayout = null;
    target.btnLayout = null;
    target.receptionPeopleTv = null;
    target.notifyPeopleTv = null;
    target.itemTitle = null;
    target.notifyLayout = null;
  }
}
