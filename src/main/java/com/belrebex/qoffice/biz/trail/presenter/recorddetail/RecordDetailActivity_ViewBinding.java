/*
 * Connects RecordDetailActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each required view and assigns it to the matching field. For the share,
 * zoom-in, zoom-out and reset buttons, it installs debouncing click listeners that call
 * shareToChat or mapBtnOnClick. The button views are kept in fields so unbind can remove those
 * listeners; unbind also nulls every bound field and can run only once.
 */
package com.belrebex.qoffice.biz.trail.presenter.recorddetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belrebex.uban.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  /**
   * Held only so unbind can detach this button's listener; the same holds for the three map
   * buttons below.
   */
  private View viewShareToChat;

  private View viewZoomBig;

  private View viewZoomSmall;

  private View viewResetLocation;

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, and the message names the field concerned.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mTxtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'mTxtStartTime'", TextView.class);
    target.mTxtStartAddress = Utils.findRequiredViewAsType(source, R.id.txt_start_address, "field 'mTxtStartAddress'", TextView.class);
    target.mTxtEndTime = Utils.findRequiredViewAsType(source, R.id.txt_end_time, "field 'mTxtEndTime'", TextView.class);
    target.mTxtEndAddress = Utils.findRequiredViewAsType(source, R.id.txt_end_address, "field 'mTxtEndAddress'", TextView.class);
    target.mTxtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'mTxtDistance'", TextView.class);
    target.mTxtConsumeTime = Utils.findRequiredViewAsType(source, R.id.txt_consume_time, "field 'mTxtConsumeTime'", TextView.class);
    // The share button is both a bound field and a click source, so it is found once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.btn_share_to_chat, "field 'mTxtShareToChat' and method 'shareToChat'");
    target.mTxtShareToChat = Utils.castView(view, R.id.btn_share_to_chat, "field 'mTxtShareToChat'", TextView.class);
    viewShareToChat = view;
    // ButterKnife's debouncing listener ignores clicks that follow too quickly on a previous one
    // before forwarding to shareToChat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToChat(v);
      }
    });
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mTxtAbnormalClose = Utils.findRequiredViewAsType(source, R.id.txt_abnormal_close, "field 'mTxtAbnormalClose'", TextView.class);
    target.mTxtCrossDay = Utils.findRequiredViewAsType(source, R.id.txt_cross_day, "field 'mTxtCrossDay'", TextView.class);
    target.mSvPositionContainer = Utils.findRequiredViewAsType(source, R.id.sv_position_container, "field 'mSvPositionContainer'", ScrollView.class);
    target.mLlPositionContainer = Utils.findRequiredViewAsType(source, R.id.ll_position_container, "field 'mLlPositionContainer'", LinearLayout.class);
    // The three map buttons have no fields; they only route clicks to mapBtnOnClick, which tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_zoom_big, "method 'mapBtnOnClick'");
    viewZoomBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapBtnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_small, "method 'mapBtnOnClick'");
    viewZoomSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapBtnOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_location, "method 'mapBtnOnClick'");
    viewResetLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mapBtnOnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling this.target first makes a second call throw instead of
    // clearing again.
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTxtStartTime = null;
    target.mTxtStartAddress = null;
    target.mTxtEndTime = null;
    target.mTxtEndAddress = null;
    target.mTxtDistance = null;
    target.mTxtConsumeTime = null;
    target.mTxtShareToChat = null;
    target.mRlContainer = null;
    target.mTxtAbnormalClose = null;
    target.mTxtCrossDay = null;
    target.mSvPositionContainer = null;
    target.mLlPositionContainer = null;

    // Removing the listeners ends the buttons' references to the activity, since the anonymous
    // listeners capture the target.
    viewShareToChat.setOnClickListener(null);
    viewShareToChat = null;
    viewZoomBig.setOnClickListener(null);
    viewZoomBig = null;
    viewZoomSmall.setOnClickListener(null);
    viewZoomSmall = null;
    viewResetLocation.setOnClickListener(null);
    viewResetLocation = null;
  }
}
