/*
 * Connects FeedbackActivity to its layout by looking up five views by id and assigning them to the
 * activity's fields. No click listeners are set here, since the activity wires its own. unbind
 * clears those fields once and throws if called again.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or, where a class is given, the view has
    // another type.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'btnSubmit'", TextView.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.etFeedbackOpinion, "field 'etOpinion'", EditText.class);
    target.btnBack = Utils.findRequiredView(source, R.id.back, "field 'btnBack'");
    target.suggestContainer = Utils.findRequiredViewAsType(source, R.id.suggest_container, "field 'suggestContainer'", RelativeLayout.class);
    target.mPicRecycleView = Utils.findRequiredViewAsType(source, R.id.suggest_recycleview, "field 'mPicRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails here instead of clearing fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSubmit = null;
    target.etOpinion = null;
    target.btnBack = null;
    target.suggestContainer = null;
    target.mPicRecycleView = null;
  }
}
