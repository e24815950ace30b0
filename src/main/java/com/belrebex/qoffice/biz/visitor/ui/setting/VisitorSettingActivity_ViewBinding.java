/*
 * Connects VisitorSettingActivity's annotated fields and click handler to views in its layout, and
 * undoes that in unbind. The three clickable rows are cast to ItemMenuView and given a debouncing
 * listener that calls onViewClicked. Their views are kept so unbind can remove those listeners,
 * while the two switch rows are only looked up. Construction must follow setting the layout, since
 * findRequiredView throws for ids it cannot find.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.ItemMenuView;
import com.belrebex.uban.R;

public class VisitorSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private VisitorSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View receptionItemView;

  private View addressItemView;

  private View purposeItemView;

  public VisitorSettingActivity_ViewBinding(final VisitorSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reception_item, "field 'receptionItem' and method 'onViewClicked'");
    target.receptionItem = Utils.castView(view, R.id.reception_item, "field 'receptionItem'", ItemMenuView.class);
    receptionItemView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not trigger
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_item, "field 'addressItem' and method 'onViewClicked'");
    target.addressItem = Utils.castView(view, R.id.address_item, "field 'addressItem'", ItemMenuView.class);
    addressItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purpose_item, "field 'purposeItem' and method 'onViewClicked'");
    target.purposeItem = Utils.castView(view, R.id.purpose_item, "field 'purposeItem'", ItemMenuView.class);
    purposeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch rows get no click binding; their behaviour comes from listeners set in the
    // activity.
    target.needApprovedItem = Utils.findRequiredViewAsType(source, R.id.need_approved_item, "field 'needApprovedItem'", ItemMenuView.class);
    target.idCardItem = Utils.findRequiredViewAsType(source, R.id.id_card_item, "field 'idCardItem'", ItemMenuView.class);
  }

  @Override
  public void unbind() {
    VisitorSettingActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receptionItem = null;
    target.addressItem = null;
    target.purposeItem = null;
    target.needApprovedItem = null;
    target.idCardItem = null;

    // Detaching the listeners stops clicks from reaching an activity whose view fields are already
    // null.
    receptionItemView.setOnClickListener(null);
    receptionItemView = null;
    addressItemView.setOnClickListener(null);
    addressItemView = null;
    purposeItemView.setOnClickListener(null);
    purposeItemView = null;
  }
}
