/*
 * Connects an AddFriendsActivity to its inflated layout. The constructor looks up two display
 * views and twelve clickable views under the source view, stores the two display views in fields
 * of the activity, and routes each click through a debouncing listener to the activity's single
 * onClick, which must tell the views apart by id. The clickable views are also kept in fields here
 * so that unbind can later detach their listeners. unbind may run only once; it clears the
 * activity's fields and every listener.
 */
package com.belrebex.qoffice.biz.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddFriendsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null, which is how a second unbind call is detected.
   */
  private AddFriendsActivity target;

  /**
   * Held only so that unbind can remove this view's click listener; the activity itself gets no
   * field for this view.
   */
  private View viewScanningLayout;

  private View viewAddBookLayout;

  private View viewBack;

  private View viewNumberLayout;

  private View viewQrcodeCard;

  private View viewCreateTeam;

  private View viewAddEspecially;

  private View viewAddFrequent;

  private View viewWeixinInvite;

  private View viewQqInvite;

  private View viewSmsInvite;

  private View viewAddPeople;

  /**
   * Each lookup throws at bind time if the id is missing from the layout or the view has the wrong
   * type, so a layout change that drops one of these ids fails here instead of at the first click.
   */
  public AddFriendsActivity_ViewBinding(final AddFriendsActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, and each view is copied into its own field
    // before the next lookup overwrites the local.
    View view;
    target.redDot = Utils.findRequiredViewAsType(source, R.id.mingpian_red_dot, "field 'redDot'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanning_layout, "method 'onClick'");
    viewScanningLayout = view;
    // The debouncing listener ignores extra clicks that arrive before the main thread has handled
    // the first one, so a quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button shares the same handler, so what each button does depends only on the id
        // switch inside the activity.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_book_layout, "method 'onClick'");
    viewAddBookLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number_layout, "method 'onClick'");
    viewNumberLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrcode_card, "method 'onClick'");
    viewQrcodeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_team, "method 'onClick'");
    viewCreateTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_especially, "method 'onClick'");
    viewAddEspecially = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_frequent, "method 'onClick'");
    viewAddFrequent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_invite, "method 'onClick'");
    viewWeixinInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_invite, "method 'onClick'");
    viewQqInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_invite, "method 'onClick'");
    viewSmsInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_people, "method 'onClick'");
    viewAddPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call has already nulled target.
   */
  @Override
  public void unbind() {
    AddFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other fields, so any later or repeated call sees the cleared
    // state and throws.
    this.target = null;

    // Dropping the activity's view references lets the layout and the activity be collected
    // independently.
    target.redDot = null;
    target.titleTv = null;

    // Listeners are removed before the references are dropped. Each listener holds the activity,
    // so leaving them set would keep the activity reachable through the views.
    viewScanningLayout.setOnClickListener(null);
    viewScanningLayout = null;
    viewAddBookLayout.setOnClickListener(null);
    viewAddBookLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNumberLayout.setOnClickListener(null);
    viewNumberLayout = null;
    viewQrcodeCard.setOnClickListener(null);
    viewQrcodeCard = null;
    viewCreateTeam.setOnClickListener(null);
    viewCreateTeam = null;
    viewAddEspecially.setOnClickListener(null);
    viewAddEspecially = null;
    viewAddFrequent.setOnClickListener(null);
    viewAddFrequent = null;
    viewWeixinInvite.setOnClickListener(null);
    viewWeixinInvite = null;
    viewQqInvite.setOnClickListener(null);
    viewQqInvite = null;
    viewSmsInvite.setOnClickListener(null);
    viewSmsInvite = null;
    viewAddPeople.setOnClickListener(null);
    viewAddPeople = null;
  }
}
