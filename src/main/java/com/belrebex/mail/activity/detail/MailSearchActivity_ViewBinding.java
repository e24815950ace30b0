/*
 * Binds MailSearchActivity's views to its fields and its four clickable views to delAll, goEdit,
 * selectAll and cancel, then releases them in unbind. The clickable views are stored in fields so
 * unbind can remove their listeners. searchBack, searchInput, tabLayout, viewpager and editLayout
 * are only assigned. unbind throws once target has been cleared.
 */
package com.belrebex.mail.activity.detail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class MailSearchActivity_ViewBinding implements Unbinder {
  private MailSearchActivity target;

  private View deleteView;

  private View editView;

  private View selectAllView;

  private View cancelView;

  public MailSearchActivity_ViewBinding(final MailSearchActivity target, View source) {
    this.target = target;

    View view;
    // The ids here come from both com.belrebex.uban.R and com.belrebex.base.R; each must resolve to
    // a view in the inflated layout, or findRequired fails at once.
    target.searchBack = Utils.findRequiredView(source, R.id.back, "field 'searchBack'");
    target.searchInput = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.et_search, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.img_delete, "field 'imgDelete' and method 'delAll'");
    // imgDelete is a plain View field, so the found view is stored without a cast.
    target.imgDelete = view;
    deleteView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the handler on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delAll();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.editLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'goEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    // goEdit either enters selection mode or deletes, depending on the current fragment's state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "field 'tvSelectAll' and method 'selectAll'");
    target.tvSelectAll = Utils.castView(view, R.id.select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'cancel'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    MailSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    // All nine view fields are nulled, including searchBack, which gets no listener in this class.
    target.searchBack = null;
    target.searchInput = null;
    target.imgDelete = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.editLayout = null;
    target.tvEdit = null;
    target.tvSelectAll = null;
    target.tvCancel = null;

    // Only the four views with click handlers need their listeners removed; this releases the
    // activity captured by the anonymous listeners.
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
