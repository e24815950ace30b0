/*
 * Connects a RankFragment to its inflated view. The switch title and switch layout are looked up,
 * cast and stored in the fragment, and clicks on either go to the fragment's onClick. The empty
 * view and the list are assigned as well. unbind clears those fields and detaches both listeners,
 * and may be called only once.
 */
package com.belrebex.pedometer.rank;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.AutoLoadListView;
import com.belrebex.pedometer.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Kept only so unbind can remove the click listener attached below.
   */
  private View switchTitleView;

  private View switchLayoutView;

  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_switch_title, "field 'tvSwitchTitle' and method 'onClick'");
    target.tvSwitchTitle = Utils.castView(view, R.id.tv_switch_title, "field 'tvSwitchTitle'", TextView.class);
    switchTitleView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_layout, "field 'switchLayout' and method 'onClick'");
    target.switchLayout = Utils.castView(view, R.id.switch_layout, "field 'switchLayout'", RelativeLayout.class);
    switchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required lookups throw if the id is absent from the view, naming the field in the message.
    target.mEmptyView = Utils.findRequiredView(source, R.id.sev_rank, "field 'mEmptyView'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", AutoLoadListView.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitchTitle = null;
    target.switchLayout = null;
    target.mEmptyView = null;
    target.listView = null;

    switchTitleView.setOnClickListener(null);
    switchTitleView = null;
    switchLayoutView.setOnClickListener(null);
    switchLayoutView = null;
  }
}
