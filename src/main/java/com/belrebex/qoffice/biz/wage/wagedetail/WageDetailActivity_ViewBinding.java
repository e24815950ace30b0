/*
 * Binds a WageDetailActivity's views from a source view. The constructor assigns fourteen view
 * fields of the activity and hooks three click targets to their handlers: the admin button to
 * onViewClicked, the delete layout to onDelClicked and the download-picture button to
 * onDownloadPic. The click views are kept in this object's own fields so unbind can remove their
 * listeners. unbind nulls every bound field and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.wage.wagedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;

public class WageDetailActivity_ViewBinding implements Unbinder {
  private WageDetailActivity target;

  private View adminBtnView;

  private View delLayoutView;

  private View downloadPicView;

  public WageDetailActivity_ViewBinding(final WageDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source and names the field in its message,
    // so a layout missing any of these views fails here rather than later through a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.detail_title, "field 'mDetailTitle'", TextView.class);
    target.mLlWageDetail = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_wage_detail, "field 'mLlWageDetail'", LinearLayout.class);
    // mDashLine and wageHeaderLayout are plain Views, so they need no cast.
    target.mDashLine = Utils.findRequiredView(source, com.belrebex.uban.R.id.dash_line, "field 'mDashLine'");
    target.mTvRealWage = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_real_wage, "field 'mTvRealWage'", TextView.class);
    target.mTvOrgName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
    target.mTvWageDate = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_wage_date, "field 'mTvWageDate'", TextView.class);
    target.mTvSendDate = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_send_date, "field 'mTvSendDate'", TextView.class);
    target.tvPrewageLabel = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_prewage_label, "field 'tvPrewageLabel'", TextView.class);
    target.tvVertical = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_vertical, "field 'tvVertical'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.wageHeaderLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.wage_header_layout, "field 'wageHeaderLayout'");
    target.scrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The three click targets are looked up only to attach their listeners; they are not stored on
    // the activity.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.admin_btn, "method 'onViewClicked'");
    adminBtnView = view;
    // Debounced listeners drop clicks that arrive before the previous click's re-enable runs,
    // which guards the handlers against duplicate taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.del_layout, "method 'onDelClicked'");
    delLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClicked();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.download_pic, "method 'onDownloadPic'");
    downloadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadPic();
      }
    });
  }

  @Override
  public void unbind() {
    WageDetailActivity target = this.target;
    // Copying target to a local and then clearing the field makes a repeat unbind throw instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDetailTitle = null;
    target.mLlWageDetail = null;
    target.mDashLine = null;
    target.mTvRealWage = null;
    target.mTvOrgName = null;
    target.mTvWageDate = null;
    target.mTvSendDate = null;
    target.tvPrewageLabel = null;
    target.tvVertical = null;
    target.detailLayout = null;
    target.rootLayout = null;
    target.wageHeaderLayout = null;
    target.scrollView = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding
    // callbacks that reach into the activity.
    adminBtnView.setOnClickListener(null);
    adminBtnView = null;
    delLayoutView.setOnClickListener(null);
    delLayoutView = null;
    downloadPicView.setOnClickListener(null);
    downloadPicView = null;
  }
}
