/*
 * Binds FilterTabLayout's five label fields to their views by id. Each label gets a debouncing
 * click listener that forwards to onViewClicked, and a missing or wrongly typed view throws an
 * error naming the field. Each label is also kept in its own field here so that unbind can detach
 * its listener. unbind clears the five target fields and all five listeners, and a second call
 * throws.
 */
package com.belrebex.qoffice.biz.clouddiskv2.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class FilterTabLayout_ViewBinding implements Unbinder {
  private FilterTabLayout target;

  /**
   * Held apart from target.allTv because unbind nulls the target's fields before it removes the
   * listeners.
   */
  private View allTvView;

  private View docTvView;

  private View xlsTvView;

  private View pptTvView;

  private View pdfTvView;

  public FilterTabLayout_ViewBinding(final FilterTabLayout target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first, because the same view is cast into the field, stored here and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
    target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
    allTvView = view;
    // The debouncing listener ignores a tap that comes before its posted re-enable has run, so two
    // quick taps, even on different labels, reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.doc_tv, "field 'docTv' and method 'onViewClicked'");
    target.docTv = Utils.castView(view, R.id.doc_tv, "field 'docTv'", TextView.class);
    docTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xls_tv, "field 'xlsTv' and method 'onViewClicked'");
    target.xlsTv = Utils.castView(view, R.id.xls_tv, "field 'xlsTv'", TextView.class);
    xlsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppt_tv, "field 'pptTv' and method 'onViewClicked'");
    target.pptTv = Utils.castView(view, R.id.ppt_tv, "field 'pptTv'", TextView.class);
    pptTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup, store and listener sequence as for the other four labels.
    view = Utils.findRequiredView(source, R.id.pdf_tv, "field 'pdfTv' and method 'onViewClicked'");
    target.pdfTv = Utils.castView(view, R.id.pdf_tv, "field 'pdfTv'", TextView.class);
    pdfTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FilterTabLayout target = this.target;
    // The first call nulls target, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTv = null;
    target.docTv = null;
    target.xlsTv = null;
    target.pptTv = null;
    target.pdfTv = null;

    // Removing each listener drops the references these views keep back to the layout through the
    // anonymous classes.
    allTvView.setOnClickListener(null);
    allTvView = null;
    docTvView.setOnClickListener(null);
    docTvView = null;
    xlsTvView.setOnClickListener(null);
    xlsTvView = null;
    pptTvView.setOnClickListener(null);
    pptTvView = null;
    pdfTvView.setOnClickListener(null);
    pdfTvView = null;
  }
}
