/*
 * Binds NoticeDialog's seven TextView fields by id and attaches click listeners that call close
 * for cancel_tv and confirm for confirm_tv. The two clickable views are also kept in fields here
 * so that unbind can detach their listeners after nulling the dialog's fields. Required-view
 * lookups throw if an id is missing or a view isn't a TextView, and unbind throws if run twice.
 */
package com.belrebex.core.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View viewConfirm;

  private View viewCancel;

  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIcon'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", TextView.class);
    // The cancel view is looked up once and serves both as the mCancelView field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelView' and method 'close'");
    target.mCancelView = Utils.castView(view, R.id.cancel_tv, "field 'mCancelView'", TextView.class);
    viewCancel = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a runnable it
    // posts has run, so a fast double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConformView' and method 'confirm'");
    target.mConformView = Utils.castView(view, R.id.confirm_tv, "field 'mConformView'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mContentView = null;
    target.mTitleText = null;
    target.mTitleIcon = null;
    target.mTimeView = null;
    target.mCancelView = null;
    target.mConformView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
