/*
 * Connects CircleAdminActivity's four clickable views to its handlers. The constructor finds each
 * view by id, keeps a reference to it and sets a debouncing listener that calls the matching
 * method. unbind removes all four listeners and drops the references. No fields of the activity
 * are bound, so only the listeners need undoing.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CircleAdminActivity_ViewBinding implements Unbinder {
  private CircleAdminActivity target;

  private View addWordView;

  private View forbiddenUserView;

  private View circleRestrictView;

  private View backView;

  /**
   * If any of the four ids is missing from the layout, findRequiredView throws and names the
   * method that needed it.
   */
  public CircleAdminActivity_ViewBinding(final CircleAdminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_word_layout, "method 'clickAddWord'");
    addWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.forbidden_user_layout, "method 'clickForbidden'");
    forbiddenUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickForbidden();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_restrict_layout, "method 'clickRestrict'");
    circleRestrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRestrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners releases the anonymous classes that capture target, so the views no
    // longer reach the activity.
    addWordView.setOnClickListener(null);
    addWordView = null;
    forbiddenUserView.setOnClickListener(null);
    forbiddenUserView = null;
    circleRestrictView.setOnClickListener(null);
    circleRestrictView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
