/*
 * Connects TrailActivity's view fields and click handling to a layout. The constructor looks up
 * each required view by id, casts it to the field's type and stores it on the target. For the nine
 * clickable ids, it installs a listener that forwards to target.OnClick, which dispatches on the
 * view id. It keeps its own reference to each clickable view so unbind can detach the listeners
 * and clear the target's fields. unbind may be called only once, and a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.trail.presenter;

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

public class TrailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private TrailActivity target;

  /**
   * Each clickable view is kept in a field like this one so unbind can remove its listener.
   */
  private View viewAbnormalContainer;

  private View viewStartLocate;

  private View viewStopLocate;

  private View viewZoomBig;

  private View viewZoomSmall;

  private View viewResetLocation;

  private View viewReceived;

  private View viewRecord;

  private View viewHelp;

  public TrailActivity_ViewBinding(final TrailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mUnopenedContainer = Utils.findRequiredViewAsType(source, R.id.ll_unopened_container, "field 'mUnopenedContainer'", LinearLayout.class);
    // This id is both a bound field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_abnormal_container, "field 'mAbnormalContainer' and method 'OnClick'");
    target.mAbnormalContainer = Utils.castView(view, R.id.ll_abnormal_container, "field 'mAbnormalContainer'", LinearLayout.class);
    viewAbnormalContainer = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Every listener here forwards to the
    // same OnClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mOpenedContainer = Utils.findRequiredViewAsType(source, R.id.rl_opened_container, "field 'mOpenedContainer'", RelativeLayout.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
    target.txtStartAddress = Utils.findRequiredViewAsType(source, R.id.txt_start_address, "field 'txtStartAddress'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.mSvPositionContainer = Utils.findRequiredViewAsType(source, R.id.sv_position_container, "field 'mSvPositionContainer'", ScrollView.class);
    target.mLlPositionContainer = Utils.findRequiredViewAsType(source, R.id.ll_position_container, "field 'mLlPositionContainer'", LinearLayout.class);
    // From here on, the ids are click targets only and have no field on TrailActivity.
    view = Utils.findRequiredView(source, R.id.rl_start_locate, "method 'OnClick'");
    viewStartLocate = view;
    // Same forwarding listener as above, for the start button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_locate, "method 'OnClick'");
    viewStopLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_big, "method 'OnClick'");
    viewZoomBig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoom_small, "method 'OnClick'");
    viewZoomSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_location, "method 'OnClick'");
    viewResetLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiw_received, "method 'OnClick'");
    viewReceived = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiw_record, "method 'OnClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'OnClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrailActivity target = this.target;
    // Calling unbind again after bindings are cleared throws instead of dereferencing a null
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity no longer refers to the views.
    target.mMapView = null;
    target.mUnopenedContainer = null;
    target.mAbnormalContainer = null;
    target.mOpenedContainer = null;
    target.txtStartTime = null;
    target.txtStartAddress = null;
    target.tvCountdown = null;
    target.mSvPositionContainer = null;
    target.mLlPositionContainer = null;

    // Removing each listener drops the anonymous listener's reference to the target, and clearing
    // the field drops this object's reference to the view.
    viewAbnormalContainer.setOnClickListener(null);
    viewAbnormalContainer = null;
    viewStartLocate.setOnClickListener(null);
    viewStartLocate = null;
    viewStopLocate.setOnClickListener(null);
    viewStopLocate = null;
    viewZoomBig.setOnClickListener(null);
    viewZoomBig = null;
    viewZoomSmall.setOnClickListener(null);
    viewZoomSmall = null;
    viewResetLocation.setOnClickListener(null);
    viewResetLocation = null;
    viewReceived.setOnClickListener(null);
    viewReceived = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
