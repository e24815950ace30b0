/*
 * Connects PDFViewActivity's annotated fields to views in its layout. The constructor looks up
 * each required view by id and type and assigns it, and unbind clears the fields again.
 * ButterKnife.bind(this) in the activity finds this class by its name, so the ids here must match
 * the activity's @BindView ids.
 */
package com.belrebex.qoffice;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.happly.link.R;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, naming the field in
    // the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.pdfView, "field 'mPdfView'", PDFView.class);
    target.mButton1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.button1, "field 'mButton1'", Button.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.button2, "field 'mButton2'", Button.class);
    target.mButton3 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.button3, "field 'mButton3'", Button.class);
  }

  @Override
  public void unbind() {
    PDFViewActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPdfView = null;
    target.mButton1 = null;
    target.mButton2 = null;
    target.mButton3 = null;
  }
}
