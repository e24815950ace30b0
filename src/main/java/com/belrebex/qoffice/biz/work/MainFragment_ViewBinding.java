/*
 * Binds MainFragment's layout views into its fields and wires its click handlers using Butter
 * Knife, and unbind undoes both. The constructor looks up each view in the source view by resource
 * id. Every lookup is required, so a missing id or a wrong view class stops binding with an
 * exception that carries the quoted field or method description. Each view that gets a click
 * handler is also kept in a private field here, so unbind can detach its listener even when the
 * fragment holds no field for that view. Unbind may run only once per instance.
 */
package com.belrebex.qoffice.biz.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.uban.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private MainFragment target;

  /**
   * Each of these private View fields holds one clickable view so unbind can clear its listener.
   * They are set in the constructor and nulled in unbind.
   */
  private View flTitleView;

  private View ivDemoView;

  private View aivHeaderView;

  private View btnCreateTeamView;

  private View fiSettingView;

  private View tvSettingView;

  private View rlPersonalView;

  private View fiScanView;

  private View fiSearchView;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable lookup, because the same view may go both to a
    // fragment field (sometimes cast) and to a private field here.
    View view;
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_loading_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'mTvTitle'", TextView.class);
    target.mFiArrow = Utils.findRequiredViewAsType(source, R.id.fi_arrow, "field 'mFiArrow'", FontIcon.class);
    // fl_title is given to the fragment uncast, as a plain View, and a tap calls changeMyOrg. The
    // description names both the field and the method, so a failed lookup reports both uses.
    view = Utils.findRequiredView(source, R.id.fl_title, "field 'mFlTitle' and method 'changeMyOrg'");
    target.mFlTitle = view;
    flTitleView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeMyOrg();
      }
    });
    target.mPersonalView = Utils.findRequiredView(source, R.id.sv_personal_container, "field 'mPersonalView'");
    target.mRollPagerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mRollPagerView'", RollPagerView.class);
    // iv_demo is looked up once as a plain View, then castView checks that it is an ImageView
    // before the fragment field gets it. The uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_demo, "field 'mIvDemo' and method 'onCreateTeamDialog'");
    target.mIvDemo = Utils.castView(view, R.id.iv_demo, "field 'mIvDemo'", ImageView.class);
    ivDemoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateTeamDialog();
      }
    });
    // tv_name is taken from a different R class than the other ids, so the layout must contain a
    // view with that library's id.
    target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aiv_header, "field 'mAivHeader' and method 'changeHeader'");
    target.mAivHeader = Utils.castView(view, R.id.aiv_header, "field 'mAivHeader'", AvatarImageView.class);
    aivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHeader();
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.prv_work_list, "field 'mRecycleView'", PullRecycleView.class);
    // btn_create_team has a click handler but no fragment field, so the private field is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_create_team, "method 'onCreateTeam'");
    btnCreateTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateTeam();
      }
    });
    // fi_setting, tv_setting and iv_demo all call onCreateTeamDialog, so three views share one
    // action.
    view = Utils.findRequiredView(source, R.id.fi_setting, "method 'onCreateTeamDialog'");
    fiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateTeamDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onCreateTeamDialog'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateTeamDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal, "method 'goPersonalDetail'");
    rlPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPersonalDetail();
      }
    });
    // fi_scan and fi_search both call onItemClick with the tapped view, so the fragment gets that
    // view as its argument.
    view = Utils.findRequiredView(source, R.id.fi_scan, "method 'onItemClick'");
    fiScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fi_search, "method 'onItemClick'");
    fiSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Copying target into a local and then nulling the field means a second call sees null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so the fragment no longer holds these views.
    target.mIvLoading = null;
    target.mRlContainer = null;
    target.mTvTitle = null;
    target.mFiArrow = null;
    target.mFlTitle = null;
    target.mPersonalView = null;
    target.mRollPagerView = null;
    target.mIvDemo = null;
    target.mTvName = null;
    target.mAivHeader = null;
    target.mRecycleView = null;

    // Each listener captures the fragment, so removing it from its view drops that reference
    // before the private field is nulled.
    flTitleView.setOnClickListener(null);
    flTitleView = null;
    ivDemoView.setOnClickListener(null);
    ivDemoView = null;
    aivHeaderView.setOnClickListener(null);
    aivHeaderView = null;
    btnCreateTeamView.setOnClickListener(null);
    btnCreateTeamView = null;
    fiSettingView.setOnClickListener(null);
    fiSettingView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    rlPersonalView.setOnClickListener(null);
    rlPersonalView = null;
    fiScanView.setOnClickListener(null);
    fiScanView = null;
    fiSearchView.setOnClickListener(null);
    fiSearchView = null;
  }
}
