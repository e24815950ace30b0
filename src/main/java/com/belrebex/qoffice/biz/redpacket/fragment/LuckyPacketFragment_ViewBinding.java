/*
 * Binds LuckyPacketFragment's count-row views from the inflated root and routes clicks on the save
 * view to save(). The base binding runs first for the shared fields, and unbind clears this level
 * before calling super.unbind().
 */
package com.belrebex.qoffice.biz.redpacket.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class LuckyPacketFragment_ViewBinding extends PacketBaseFragment_ViewBinding {
  private LuckyPacketFragment target;

  private View saveView;

  /**
   * super fills the base fields, including mSureView from the same save id that gets the click
   * listener below.
   */
  public LuckyPacketFragment_ViewBinding(final LuckyPacketFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountView'", EditText.class);
    target.mTotalCountView = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mTotalCountView'", TextView.class);
    target.mGeView = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mGeView'", TextView.class);
    target.mGourpCountView = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'mGourpCountView'", TextView.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.save, "method 'save'");
    saveView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls
    // save() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    LuckyPacketFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountView = null;
    target.mTotalCountView = null;
    target.mGeView = null;
    target.mGourpCountView = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are already
    // null.
    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
