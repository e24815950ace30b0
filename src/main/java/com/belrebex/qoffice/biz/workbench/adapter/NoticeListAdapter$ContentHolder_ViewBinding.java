/*
 * Connects a content row holder to the eight child views of its inflated layout, and later
 * releases them. The constructor looks up each view by id and stores it in the matching holder
 * field. It fails at once if a view is absent or has another class. unbind clears the same eight
 * fields and may run only once per binding.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

/**
 * Fills ContentHolder's view fields from the row layout. The title and name ids come from
 * com.belrebex.base.R and the rest from com.belrebex.uban.R, so the layout must contain ids from
 * both.
 */
public class NoticeListAdapter$ContentHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; null afterwards marks the binding as released.
   */
  private NoticeListAdapter.ContentHolder target;

  /**
   * Must run on the inflated row, because every lookup searches below source; the holder's fields
   * are non-null only from here until unbind.
   */
  public NoticeListAdapter$ContentHolder_ViewBinding(NoticeListAdapter.ContentHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The quoted field name passed with each lookup goes into the error raised when the view is
    // missing or has the wrong class.
    target.mTvTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    target.mFiTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_time, "field 'mFiTime'", FontIcon.class);
    target.mTvPublish1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_publish_1, "field 'mTvPublish1'", TextView.class);
    target.mTvPublish2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_publish_2, "field 'mTvPublish2'", TextView.class);
    target.mTvVoice = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_voice, "field 'mTvVoice'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListAdapter.ContentHolder target = this.target;
    // A second call throws instead of doing nothing, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRlRoot = null;
    target.mFiTime = null;
    target.mTvPublish1 = null;
    target.mTvPublish2 = null;
    target.mTvVoice = null;
  }
}
