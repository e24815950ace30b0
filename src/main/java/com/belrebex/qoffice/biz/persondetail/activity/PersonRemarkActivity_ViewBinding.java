/*
 * Binds PersonRemarkActivity's three view fields and routes clicks on the save view to clickSave.
 * A missing view or a wrong type throws during the lookup. The save click goes through
 * DebouncingOnClickListener, which ButterKnife uses to drop rapid repeat clicks. unbind clears the
 * fields and detaches the click listener, and can run only once.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;

public class PersonRemarkActivity_ViewBinding implements Unbinder {
  private PersonRemarkActivity mTarget;

  private View mSaveView;

  public PersonRemarkActivity_ViewBinding(PersonRemarkActivity target, View source) {
    mTarget = target;

    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'mInputEt'", EditText.class);
    target.mTextLengthTips = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.textnumbertips, "field 'mTextLengthTips'", TextView.class);
    // One view backs both the mSaveTv field and the clickSave method, so the error description
    // names both. It is found once and then cast separately.
    View view = Utils.findRequiredView(source, com.belrebex.base.R.id.save, "field 'mSaveTv' and method 'clickSave'");
    target.mSaveTv = Utils.castView(view, com.belrebex.base.R.id.save, "field 'mSaveTv'", TextView.class);
    // The view is kept so unbind can remove the listener after the activity's field has been
    // nulled.
    mSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    PersonRemarkActivity target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mInputEt = null;
    target.mTextLengthTips = null;
    target.mSaveTv = null;

    // The anonymous listener holds target. Detaching it stops the view from calling clickSave and
    // from keeping the activity reachable.
    mSaveView.setOnClickListener(null);
    mSaveView = null;
  }
}
