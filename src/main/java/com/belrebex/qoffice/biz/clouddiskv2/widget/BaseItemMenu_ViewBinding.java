/*
 * Fills BaseItemMenu's view fields by looking up each id under the source view, and throws an
 * error naming the field when a view is missing or of the wrong type. The checkbox and the status
 * text also get debouncing click listeners that forward to onViewClicked. Those two views are kept
 * in their own fields for cleanup. unbind nulls every field, detaches both listeners and refuses a
 * second call.
 */
package com.belrebex.qoffice.biz.clouddiskv2.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.FileIcon;
import com.belrebex.uban.R;

public class BaseItemMenu_ViewBinding implements Unbinder {
  private BaseItemMenu target;

  /**
   * Held here as well as in target.itemCb so that the listener can be removed after the target's
   * field is nulled.
   */
  private View itemCbView;

  private View statusTvView;

  public BaseItemMenu_ViewBinding(final BaseItemMenu target, View source) {
    this.target = target;

    View view;
    // Looked up untyped and cast afterwards, because the same view also receives a listener and is
    // stored in itemCbView.
    view = Utils.findRequiredView(source, R.id.item_cb, "field 'itemCb' and method 'onViewClicked'");
    target.itemCb = Utils.castView(view, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    itemCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step, since nothing else needs their
    // untyped reference.
    target.iconView = Utils.findRequiredViewAsType(source, com.happly.link.R.id.icon, "field 'iconView'", FileIcon.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTipTv = Utils.findRequiredViewAsType(source, R.id.title_tip_tv, "field 'titleTipTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.status_tv, "field 'statusTv' and method 'onViewClicked'");
    target.statusTv = Utils.castView(view, R.id.status_tv, "field 'statusTv'", TextView.class);
    statusTvView = view;
    // The debouncing listener drops a tap that follows an accepted one before its posted re-enable
    // has run, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
    target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleTv'", TextView.class);
    target.line = Utils.findRequiredView(source, com.belrebex.base.R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    BaseItemMenu target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.iconView = null;
    target.sizeTv = null;
    target.titleTv = null;
    target.titleTipTv = null;
    target.progressbar = null;
    target.statusTv = null;
    target.bottomTv1 = null;
    target.bottomTv2 = null;
    target.subTitleTv = null;
    target.line = null;

    // Detaching the listeners drops the only references these views keep back to the target
    // through the anonymous classes.
    itemCbView.setOnClickListener(null);
    itemCbView = null;
    statusTvView.setOnClickListener(null);
    statusTvView = null;
  }
}
