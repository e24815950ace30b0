/*
 * Binds the rename screen's save button, name field and clear button to SetOrgNameActivity. Save
 * and clear both get a debounced click that calls the same onViewClicked. The clickable views are
 * kept here so unbind can remove their listeners after nulling the activity's fields, and a second
 * unbind throws.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class SetOrgNameActivity_ViewBinding implements Unbinder {
  private SetOrgNameActivity target;

  private View saveBtnView;

  private View clearBtnView;

  public SetOrgNameActivity_ViewBinding(final SetOrgNameActivity target, View source) {
    this.target = target;

    View view;
    // Save and clear share onViewClicked, which tells them apart by view id, so a new clickable id
    // also needs a case there.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", TextView.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetOrgNameActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails before it touches the
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saveBtn = null;
    target.nameEdit = null;
    target.clearBtn = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
