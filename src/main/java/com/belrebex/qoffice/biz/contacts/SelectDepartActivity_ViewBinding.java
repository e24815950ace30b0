/*
 * Connects SelectDepartActivity to its layout: the constructor finds each required view in source,
 * stores it in the activity's fields and attaches click listeners that forward to confirm,
 * onClearText, onSearch and onBack. The one-argument constructor uses the window's decor view as
 * source. unbind reverses this by nulling the activity fields and detaching the four listeners,
 * and a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.uban.R;

public class SelectDepartActivity_ViewBinding implements Unbinder {
  private SelectDepartActivity target;

  /**
   * The four clickable views, kept so unbind can detach their listeners.
   */
  private View view2131296620;
  private View view2131297516;
  private View view2131298584;
  private View view2131296514;

  public SelectDepartActivity_ViewBinding(SelectDepartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDepartActivity_ViewBinding(final SelectDepartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'confirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
    view2131296620 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap calls confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSelectRecyclerView'", RecyclerView.class);
    target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchTextView'", NestedEditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'mSearchCloseView' and method 'onClearText'");
    target.mSearchCloseView = Utils.castView(view, R.id.img_delete, "field 'mSearchCloseView'", ImageView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearchView' and method 'onSearch'");
    // search is bound as a plain View, so no cast is needed.
    target.mSearchView = view;
    view2131298584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.mSearchLayout = Utils.findRequiredView(source, R.id.et_search_layout, "field 'mSearchLayout'");
    // back has no field in the activity; it is kept here only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDepartActivity target = this.target;
    // Stops a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mTitleView = null;
    target.mSelectRecyclerView = null;
    target.mSearchTextView = null;
    target.mSearchCloseView = null;
    target.mSearchView = null;
    target.mSearchLayout = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131298584.setOnClickListener(null);
    view2131298584 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
