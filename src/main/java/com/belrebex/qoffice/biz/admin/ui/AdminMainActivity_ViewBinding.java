/*
 * ButterKnife binder for the admin screen. The constructor finds each view in the given root,
 * stores it in the activity's bound fields and routes clicks from 11 views to onViewClicked, and
 * unbind reverses all of this. The 11 click views are also kept in the binder's own fields,
 * because unbind needs them to detach the listeners after the activity's fields have been cleared.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.core.widget.avatar.AvatarImageView;

/**
 * Holds the activity until unbind, where a null target marks the binding as already cleared.
 */
public class AdminMainActivity_ViewBinding implements Unbinder {
  private AdminMainActivity target;

  private View viewWatermarkItem;

  private View viewManagerDeptItem;

  private View viewGroupLayout;

  private View viewNumberCheckItem;

  private View viewOrgCertificationItem;

  private View viewSelectIndustry;

  private View viewPcManagerItem;

  private View viewHelpItem;

  private View viewExampleTv;

  private View viewOrgLogoItem;

  private View viewOrgNameItem;

  /**
   * findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
   * when an id is absent, and castView throws when the view is of another class. The layout must
   * therefore contain every id here with a compatible view class.
   */
  public AdminMainActivity_ViewBinding(final AdminMainActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from two R classes: com.belrebex.base.R for org_name_tv, head_image and
    // group_layout, and com.belrebex.uban.R for the rest. They must match the ids used in the
    // activity's @BindView and @OnClick.
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
    target.createGroupTip = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.create_group_tip, "field 'createGroupTip'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", AvatarImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.name_tv, "field 'nameTv'", TextView.class);
    // watermarkItem is looked up once for both the field and the click listener and then cast to
    // ItemMenuView. The description names both uses for the error message.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.watermark_item, "field 'watermarkItem' and method 'onViewClicked'");
    target.watermarkItem = Utils.castView(view, com.belrebex.uban.R.id.watermark_item, "field 'watermarkItem'", ItemMenuView.class);
    viewWatermarkItem = view;
    // DebouncingOnClickListener lets one click through and ignores the rest until the main thread
    // runs its re-enable post, so a fast double tap calls onViewClicked once. The flag is shared
    // by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.manager_dept_item, "field 'managerDeptItem' and method 'onViewClicked'");
    target.managerDeptItem = view;
    viewManagerDeptItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTxtIndustry = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.txt_industry, "field 'mTxtIndustry'", TextView.class);
    // The same View object serves as the groupLayout field and as the click source routed to the
    // cancel-team dialog.
    view = Utils.findRequiredView(source, R.id.group_layout, "field 'groupLayout' and method 'onViewClicked'");
    target.groupLayout = view;
    viewGroupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.personaliseLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.personalise_layout, "field 'personaliseLayout'");
    target.createGroupItem = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.create_group_item, "field 'createGroupItem'", ItemMenuView.class);
    target.createGroupLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.create_group_layout, "field 'createGroupLayout'");
    // The remaining eight click views have no field in the activity; the binder keeps them only so
    // it can clear their listeners.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.number_check_item, "method 'onViewClicked'");
    viewNumberCheckItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.org_certification_item, "method 'onViewClicked'");
    viewOrgCertificationItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_select_industry, "method 'onViewClicked'");
    viewSelectIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.pc_manager_item, "method 'onViewClicked'");
    viewPcManagerItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.help_item, "method 'onViewClicked'");
    viewHelpItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.example_tv, "method 'onViewClicked'");
    viewExampleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.org_logo_item, "method 'onViewClicked'");
    viewOrgLogoItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.org_name_item, "method 'onViewClicked'");
    viewOrgNameItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AdminMainActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgNameTv = null;
    target.createGroupTip = null;
    target.headImage = null;
    target.nameTv = null;
    target.watermarkItem = null;
    target.managerDeptItem = null;
    target.mTxtIndustry = null;
    target.groupLayout = null;
    target.personaliseLayout = null;
    target.createGroupItem = null;
    target.createGroupLayout = null;

    // Listeners are removed through the binder's stored views, since the activity's fields are
    // already null at this point.
    viewWatermarkItem.setOnClickListener(null);
    viewWatermarkItem = null;
    viewManagerDeptItem.setOnClickListener(null);
    viewManagerDeptItem = null;
    viewGroupLayout.setOnClickListener(null);
    viewGroupLayout = null;
    viewNumberCheckItem.setOnClickListener(null);
    viewNumberCheckItem = null;
    viewOrgCertificationItem.setOnClickListener(null);
    viewOrgCertificationItem = null;
    viewSelectIndustry.setOnClickListener(null);
    viewSelectIndustry = null;
    viewPcManagerItem.setOnClickListener(null);
    viewPcManagerItem = null;
    viewHelpItem.setOnClickListener(null);
    viewHelpItem = null;
    viewExampleTv.setOnClickListener(null);
    viewExampleTv = null;
    viewOrgLogoItem.setOnClickListener(null);
    viewOrgLogoItem = null;
    viewOrgNameItem.setOnClickListener(null);
    viewOrgNameItem = null;
  }
}
