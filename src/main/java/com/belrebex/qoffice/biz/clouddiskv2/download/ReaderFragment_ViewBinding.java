/*
 * Connects a ReaderFragment to its inflated layout using ButterKnife. The constructor looks up
 * each view by id, fills the fragment's view fields, and sends clicks on seven views to the
 * fragment's onViewClicked. unbind() later clears those fields and listeners. The binding holds
 * the fragment and every clickable view between the two calls so that unbind can reach them.
 */
package com.belrebex.qoffice.biz.clouddiskv2.download;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.uban.R;

/**
 * A null target means unbind has already run. The View fields exist only so unbind can detach the
 * click listeners.
 */
public class ReaderFragment_ViewBinding implements Unbinder {
  private ReaderFragment target;

  private View sendEmailView;

  private View sendImView;

  private View saveCloudView;

  private View otherAppOpenView;

  private View moreTvView;

  private View backView;

  private View printTvView;

  /**
   * Expects the layout to be inflated already. Each required lookup throws if an id is missing or
   * the view has the wrong type, so a layout change fails here instead of leaving a null field.
   */
  public ReaderFragment_ViewBinding(final ReaderFragment target, View source) {
    this.target = target;

    View view;
    // For views that are both a field and a click target, the View is found once, cast for the
    // field, and kept for unbind. The debouncing listener drops a second click that arrives before
    // the first one is handled.
    view = Utils.findRequiredView(source, R.id.ll_send_email, "field 'mLlSendEmail' and method 'onViewClicked'");
    target.mLlSendEmail = Utils.castView(view, R.id.ll_send_email, "field 'mLlSendEmail'", LinearLayout.class);
    sendEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_im, "field 'mLlSendIm' and method 'onViewClicked'");
    target.mLlSendIm = Utils.castView(view, R.id.ll_send_im, "field 'mLlSendIm'", LinearLayout.class);
    sendImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save_cloud, "field 'mLlSaveCloud' and method 'onViewClicked'");
    target.mLlSaveCloud = Utils.castView(view, R.id.ll_save_cloud, "field 'mLlSaveCloud'", LinearLayout.class);
    saveCloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_app_open, "field 'mLlOtherAppOpen' and method 'onViewClicked'");
    target.mLlOtherAppOpen = Utils.castView(view, R.id.ll_other_app_open, "field 'mLlOtherAppOpen'", LinearLayout.class);
    otherAppOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // container_view uses an id from the base module's R. All other ids here come from the uban
    // module's R.
    target.container_view = Utils.findRequiredView(source, com.belrebex.base.R.id.ll_container, "field 'container_view'");
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    // moreTv is a plain View field, so no cast is needed.
    target.moreTv = view;
    moreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTxtTitle'", TitleTopBar.class);
    // back and print_tv only get click handlers and have no fragment field. onViewClicked still
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.print_tv, "method 'onViewClicked'");
    printTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Meant to run once. ReaderFragment calls it from onDestroy.
   */
  @Override
  public void unbind() {
    ReaderFragment target = this.target;
    // A second call fails fast rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old views be collected while the fragment object
    // remains.
    target.mLlSendEmail = null;
    target.mLlSendIm = null;
    target.mLlSaveCloud = null;
    target.mLlOtherAppOpen = null;
    target.container_view = null;
    target.moreTv = null;
    target.mTxtTitle = null;

    // Removing the listeners breaks their reference back to the fragment.
    sendEmailView.setOnClickListener(null);
    sendEmailView = null;
    sendImView.setOnClickListener(null);
    sendImView = null;
    saveCloudView.setOnClickListener(null);
    saveCloudView = null;
    otherAppOpenView.setOnClickListener(null);
    otherAppOpenView = null;
    moreTvView.setOnClickListener(null);
    moreTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    printTvView.setOnClickListener(null);
    printTvView = null;
  }
}
