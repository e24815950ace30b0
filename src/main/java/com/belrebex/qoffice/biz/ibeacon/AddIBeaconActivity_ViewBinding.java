/*
 * Connects AddIBeaconActivity's annotated fields to views found under the given root view and
 * routes clicks on the rescan text, the help icon and the rescan button to onClickBtn. Each
 * listener is a ButterKnife DebouncingOnClickListener, so a burst of near-simultaneous clicks goes
 * through as one. unbind reverses the constructor: it clears the Activity's view fields and the
 * three listeners, and it may run only once.
 */
package com.belrebex.qoffice.biz.ibeacon;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddIBeaconActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the Activity's fields; it is set to null on unbind, which is how a
   * second call is detected.
   */
  private AddIBeaconActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View btnRescanView;

  private View txtRescanView;

  private View helpView;

  public AddIBeaconActivity_ViewBinding(final AddIBeaconActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout;
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.txt_rescan, "field 'mTxtRescan' and method 'onClickBtn'");
    target.mTxtRescan = Utils.castView(view, R.id.txt_rescan, "field 'mTxtRescan'", TextView.class);
    txtRescanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
    target.mTxtIntro = Utils.findRequiredViewAsType(source, R.id.txt_intro, "field 'mTxtIntro'", TextView.class);
    target.mTxtSuggest = Utils.findRequiredViewAsType(source, R.id.txt_suggest, "field 'mTxtSuggest'", TextView.class);
    target.mLlNoResult = Utils.findRequiredViewAsType(source, R.id.ll_no_result, "field 'mLlNoResult'", LinearLayout.class);
    target.mTxtDeviceCount = Utils.findRequiredViewAsType(source, R.id.txt_device_count, "field 'mTxtDeviceCount'", TextView.class);
    target.mLlResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
    // help_iv is assigned as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.help_iv, "field 'mHelpView' and method 'onClickBtn'");
    target.mHelpView = view;
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rescan, "field 'mBtnRescan' and method 'onClickBtn'");
    target.mBtnRescan = Utils.castView(view, R.id.btn_rescan, "field 'mBtnRescan'", Button.class);
    btnRescanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtn(v);
      }
    });
    target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddIBeaconActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtRescan = null;
    target.mImgIcon = null;
    target.mTxtIntro = null;
    target.mTxtSuggest = null;
    target.mLlNoResult = null;
    target.mTxtDeviceCount = null;
    target.mLlResult = null;
    target.mHelpView = null;
    target.mBtnRescan = null;
    target.mRvResult = null;

    // Removing the listeners stops these views from calling back into the Activity.
    txtRescanView.setOnClickListener(null);
    txtRescanView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    btnRescanView.setOnClickListener(null);
    btnRescanView = null;
  }
}
