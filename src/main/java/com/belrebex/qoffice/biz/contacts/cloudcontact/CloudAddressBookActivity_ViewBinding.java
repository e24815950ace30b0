/*
 * Connects CloudAddressBookActivity to its layout by finding each bound view in a source view and
 * storing it in the activity's field. It also attaches debounced click listeners to the back,
 * edit, save and delete views, which call onBack, edit, save and delete. unbind reverses this by
 * nulling the fields and detaching the listeners, and it may run only once. The ids come from
 * several resource classes and must match those in the activity's annotations.
 */
package com.belrebex.qoffice.biz.contacts.cloudcontact;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.letter.LetterView;

public class CloudAddressBookActivity_ViewBinding implements Unbinder {
  private CloudAddressBookActivity target;

  /**
   * Click views are kept here so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View backClick;
  private View editClick;
  private View saveClick;
  private View deleteClick;

  /**
   * Uses the window's decor view as the source, so the activity's content must already be set when
   * this is built.
   */
  public CloudAddressBookActivity_ViewBinding(CloudAddressBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CloudAddressBookActivity_ViewBinding(final CloudAddressBookActivity target,
      View source) {
    this.target = target;

    // The required lookups throw when an id is missing, and the quoted text names the field or
    // method in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    View viewback = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "field 'mBackView' and method 'onBack'");
    target.mBackView = viewback;
    backClick = viewback;
    // The debouncing listener ignores repeat clicks that arrive before the first one is handled.
    viewback.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mCountView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.contact_desc, "field 'mCountView'", TextView.class);
    View viewedit = Utils.findRequiredView(source, com.belrebex.base.R.id.edit, "field 'mEditView' and method 'edit'");
    // One lookup serves both the field and the click, so the cast to TextView is done separately.
    target.mEditView = Utils.castView(viewedit, com.belrebex.base.R.id.edit, "field 'mEditView'", TextView.class);
    editClick = viewedit;
    viewedit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    target.mEditLayout = Utils.findRequiredView(source, com.belrebex.base.R.id.edit_layout, "field 'mEditLayout'");
    target.mListView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.contacts_listview, "field 'mListView'", ListView.class);
    target.mLetterView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.letter, "field 'mLetterView'", LetterView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.emptyview, "field 'emptyView'", StandardEmptyView.class);
    // save and delete have no field, so only their clicks are bound.
    View viewsave = Utils.findRequiredView(source, com.belrebex.base.R.id.save, "method 'save'");
    saveClick = viewsave;
    viewsave.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    View viewdelete = Utils.findRequiredView(source, com.belrebex.base.R.id.delete, "method 'delete'");
    deleteClick = viewdelete;
    viewdelete.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CloudAddressBookActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleView = null;
    target.mBackView = null;
    target.mCountView = null;
    target.mEditView = null;
    target.mEditLayout = null;
    target.mListView = null;
    target.mLetterView = null;
    target.emptyView = null;

    backClick.setOnClickListener(null);
    backClick = null;
    editClick.setOnClickListener(null);
    editClick = null;
    saveClick.setOnClickListener(null);
    saveClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
  }
}
