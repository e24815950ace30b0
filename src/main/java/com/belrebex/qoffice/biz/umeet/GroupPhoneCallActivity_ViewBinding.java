/*
 * Binds the views of a group phone call screen into fields of GroupPhoneCallActivity and sends
 * clicks on the close icon, the minimize icon and the host avatar layout to its onClick. The
 * constructor looks up each view in the source hierarchy, checks its type, stores it in the target
 * and keeps its own reference to every clickable view. unbind reverses this by nulling the
 * target's fields and detaching the listeners. It can run only once, because it clears target and
 * a second call then throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.umeet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.component.widget.viewpager.ImageDotView;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.progress.RingProgressView;

public class GroupPhoneCallActivity_ViewBinding implements Unbinder {
  private GroupPhoneCallActivity target;

  private View closeIvView;

  private View hostAvatarLayoutView;

  private View minimizeIvView;

  public GroupPhoneCallActivity_ViewBinding(final GroupPhoneCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or the view has the wrong
    // class, and the quoted description names the field in that error.
    target.ringProgressView = Utils.findRequiredViewAsType(source, R.id.ringProgressView,
        "field 'ringProgressView'", RingProgressView.class);
    target.hostAvatarView = Utils.findRequiredViewAsType(source, R.id.host_avatar_view,
        "field 'hostAvatarView'", AvatarImageView.class);
    target.hostPhoneStateTv = Utils.findRequiredViewAsType(source, R.id.host_phone_state_tv,
        "field 'hostPhoneStateTv'", TextView.class);
    target.hostRoleIv = Utils.findRequiredViewAsType(source, R.id.host_role_iv, "field 'hostRoleIv'", ImageView.class);
    target.hostNameTv = Utils.findRequiredViewAsType(source, R.id.host_name_tv, "field 'hostNameTv'", TextView.class);
    // The chronometer id comes from a different R class than the other views, so the inflated
    // layout has to contain that package's id.
    target.chronometer = Utils.findRequiredViewAsType(source, com.happly.link.R.id.chronometer, "field 'chronometer'", Chronometer.class);
    target.promptTv = Utils.findRequiredViewAsType(source, R.id.prompt_tv, "field 'promptTv'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.imageDotView = Utils.findRequiredViewAsType(source, R.id.image_dot_view, "field 'imageDotView'", ImageDotView.class);
    // One lookup serves both the field and the click handler, so the error text for a missing view
    // names both uses.
    view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
    // The listener owner is kept here so unbind can remove the listener after the target's field
    // has been nulled.
    closeIvView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.minimize_iv, "field 'minimizeIv' and method 'onClick'");
    target.minimizeIv = Utils.castView(view, R.id.minimize_iv, "field 'minimizeIv'", ImageView.class);
    minimizeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.connectingTipTv = Utils.findRequiredViewAsType(source, R.id.connecting_tip_tv, "field 'connectingTipTv'", TextView.class);
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
    // The host avatar layout gets a listener only and has no field on the target, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.host_avatar_layout, "method 'onClick'");
    hostAvatarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupPhoneCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call fails at the null guard above.
    this.target = null;

    target.ringProgressView = null;
    target.hostAvatarView = null;
    target.hostPhoneStateTv = null;
    target.hostRoleIv = null;
    target.hostNameTv = null;
    target.chronometer = null;
    target.promptTv = null;
    target.viewpager = null;
    target.imageDotView = null;
    target.closeIv = null;
    target.minimizeIv = null;
    target.connectingTipTv = null;
    target.orgNameTv = null;

    // Removing the anonymous listeners stops these views from holding a reference to the activity
    // after unbind.
    closeIvView.setOnClickListener(null);
    closeIvView = null;
    minimizeIvView.setOnClickListener(null);
    minimizeIvView = null;
    hostAvatarLayoutView.setOnClickListener(null);
    hostAvatarLayoutView = null;
  }
}
