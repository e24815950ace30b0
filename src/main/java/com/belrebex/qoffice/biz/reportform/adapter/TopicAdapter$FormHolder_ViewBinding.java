/*
 * Attaches a TopicAdapter.FormHolder to a topic row. The constructor stores the holder and assigns
 * its root, title, department, description, image and timestamp views, and unbind sets all six
 * fields back to null.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

/**
 * Fills TopicAdapter.FormHolder's fields from ids in both com.happly.link.R and
 * com.belrebex.uban.R. Every lookup is required, so a missing id throws.
 */
public class TopicAdapter$FormHolder_ViewBinding implements Unbinder {
  private TopicAdapter.FormHolder target;

  public TopicAdapter$FormHolder_ViewBinding(TopicAdapter.FormHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.topic_layout, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, com.happly.link.R.id.content, "field 'desc'", TextView.class);
    // The image field is typed as SimpleDraweeView, so the view behind this id must be one for the
    // cast to succeed.
    target.image = Utils.findRequiredViewAsType(source, com.happly.link.R.id.image, "field 'image'", SimpleDraweeView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicAdapter.FormHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.department = null;
    target.desc = null;
    target.image = null;
    target.time = null;
  }
}
