/*
 * Attaches a debounced click listener to the help icon that calls clickHelp, and detaches it on
 * unbind.
 */
package com.belrebex.qoffice.biz.redpacket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SendBasePacketActivity_ViewBinding implements Unbinder {
  private SendBasePacketActivity target;

  private View helpView;

  public SendBasePacketActivity_ViewBinding(SendBasePacketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no help_iv; the text names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'clickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHelp();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of touching the cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    helpView.setOnClickListener(null);
    helpView = null;
  }
}
