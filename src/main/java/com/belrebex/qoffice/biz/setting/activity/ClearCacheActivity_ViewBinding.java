/*
 * Connects ClearCacheActivity to its layout: the constructor finds the cache row and the chat row
 * in the source view, stores the row in tvCache, and routes their taps to clearUCache() and
 * clearChat(). unbind() clears the field and both listeners and may run once only.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

/**
 * Binds the clear-cache screen's cache size row and its two clear actions.
 */
public class ClearCacheActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() finds it null and throws.
   */
  private ClearCacheActivity target;

  private View tvClearChatView;

  private View tvClearUCacheView;

  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both the field tvCache and the tap target for clearUCache(); the
    // description string is only used in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvClearUCache, "field 'tvCache' and method 'clearUCache'");
    target.tvCache = Utils.castView(view, R.id.tvClearUCache, "field 'tvCache'", TextView.class);
    tvClearUCacheView = view;
    // Debounced, so a quick second tap is dropped before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearUCache();
      }
    });
    // This row is only a tap target and fills no field of the activity.
    view = Utils.findRequiredView(source, R.id.tvClearChat, "method 'clearChat'");
    tvClearChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearChat();
      }
    });
  }

  @Override
  public void unbind() {
    ClearCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;

    // Removing the listeners drops their references to the activity held by the views.
    tvClearUCacheView.setOnClickListener(null);
    tvClearUCacheView = null;
    tvClearChatView.setOnClickListener(null);
    tvClearChatView = null;
  }
}
