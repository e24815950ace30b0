/*
 * Connects VerificationActivity's layout views: the constructor looks up back, send_tv, img_delete
 * and msg_et, casts them to their field types, and gives each a debouncing click listener that
 * calls onClick. unbind reverses this by clearing all four fields and removing their listeners.
 */
package com.belrebex.qoffice.biz.friends;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  private View viewBack;

  private View viewSendTv;

  private View viewImgDelete;

  private View viewMsgEt;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails when the view is not a FontIcon.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'sendTv' and method 'onClick'");
    target.sendTv = Utils.castView(view, R.id.send_tv, "field 'sendTv'", TextView.class);
    viewSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = view;
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // msg_et also gets a click listener, though onClick has no branch for it.
    view = Utils.findRequiredView(source, R.id.msg_et, "field 'msgEt' and method 'onClick'");
    target.msgEt = Utils.castView(view, R.id.msg_et, "field 'msgEt'", EditText.class);
    viewMsgEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.sendTv = null;
    target.imgDelete = null;
    target.msgEt = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewMsgEt.setOnClickListener(null);
    viewMsgEt = null;
  }
}
