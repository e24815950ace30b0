/*
 * Binds an InputPasswardActivity's views from a source view: the constructor looks up each
 * required view, casts it into the activity's fields, and sends clicks on back, title,
 * forget-password and the container to the activity's single onClick. The clickable views are also
 * kept in this object's own fields so unbind can detach their listeners later. unbind can succeed
 * only once; a second call throws because target has already been cleared.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class InputPasswardActivity_ViewBinding implements Unbinder {
  private InputPasswardActivity target;

  private View backView;

  private View titleView;

  private View forgetPasswordView;

  private View containerView;

  public InputPasswardActivity_ViewBinding(final InputPasswardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // runs, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.happly.link.R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, com.happly.link.R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inputPassword = Utils.findRequiredViewAsType(source, R.id.input_number, "field 'inputPassword'", EditText.class);
    target.tip = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPwd' and method 'onClick'");
    target.forgetPwd = Utils.castView(view, R.id.forget_password, "field 'forgetPwd'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is wired only for clicks and is not stored in any activity field, so unbind
    // clears only its listener.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.ll_container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputPasswardActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail fast
    // instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.inputPassword = null;
    target.tip = null;
    target.forgetPwd = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
