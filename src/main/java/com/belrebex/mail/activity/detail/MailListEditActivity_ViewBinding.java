/*
 * Connects the views in MailListEditActivity's layout to its fields, routes clicks to its cancel,
 * selectAll, delete and setMsgFlag handlers, and undoes this in unbind. The constructor finds each
 * id under the source view and casts it to the field's type. It keeps the four clickable views in
 * fields so unbind can later remove their listeners. unbind works once: a second call finds target
 * null and throws IllegalStateException.
 */
package com.belrebex.mail.activity.detail;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MailListEditActivity_ViewBinding implements Unbinder {
  private MailListEditActivity target;

  private View selectView;

  private View delView;

  private View setView;

  private View cancelView;

  /**
   * Each findRequired call throws if its id is missing under source, so the layout must contain
   * all six ids.
   */
  public MailListEditActivity_ViewBinding(final MailListEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'selectTextView' and method 'selectAll'");
    target.selectTextView = Utils.castView(view, R.id.tv_select, "field 'selectTextView'", TextView.class);
    selectView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the handler on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    // msg_list and tvSelectSize have no click handler, so they are found and cast in one call and
    // not kept for unbind.
    target.msg_list = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msg_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'delete'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'setMsgFlag'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMsgFlag();
      }
    });
    target.tvSelectSize = Utils.findRequiredViewAsType(source, R.id.tv_select_size, "field 'tvSelectSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    MailListEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above instead of touching
    // the activity again.
    this.target = null;

    target.selectTextView = null;
    target.msg_list = null;
    target.tvDel = null;
    target.tvSet = null;
    target.tvSelectSize = null;
    target.tvCancel = null;

    // The anonymous listeners hold the activity through the captured target, so removing them
    // drops that reference from the views.
    selectView.setOnClickListener(null);
    selectView = null;
    delView.setOnClickListener(null);
    delView = null;
    setView.setOnClickListener(null);
    setView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
