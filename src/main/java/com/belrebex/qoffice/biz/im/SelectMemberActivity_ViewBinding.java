/*
 * Binds SelectMemberActivity's list, letter index, check-all row and check box from the inflated
 * source view, connects the confirm button to complete(), and releases all of them in unbind. It
 * extends the search-screen binding, so the base class binds its own views first and unbinds them
 * last.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.letter.LetterView;

public class SelectMemberActivity_ViewBinding extends SearchBaseActivity_ViewBinding {
  private SelectMemberActivity target;

  private View confirmView;

  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, R.id.letter, "field 'mLetterView'", LetterView.class);
    target.mCheckAllLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.checkbox_layout, "field 'mCheckAllLayout'");
    target.mCheckALl = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckALl'", CheckBox.class);
    // The confirm view is kept in a field, unlike the other views, because unbind has to detach
    // its click listener.
    confirmView = Utils.findRequiredView(source, com.belrebex.uban.R.id.btn_confirm, "method 'complete'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mLetterView = null;
    target.mCheckAllLayout = null;
    target.mCheckALl = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    // Superclass bindings are released after this class's own, the reverse of the order used in
    // the constructor.
    super.unbind();
  }
}
