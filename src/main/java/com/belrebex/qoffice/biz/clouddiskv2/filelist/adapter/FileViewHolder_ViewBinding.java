/*
 * Fills the view fields of a FileViewHolder from a row's inflated layout and later clears them
 * again. The constructor looks up each child view by id and casts it to the field's type. unbind
 * drops the holder reference and nulls every field, so the holder no longer keeps the views.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class FileViewHolder_ViewBinding implements Unbinder {
  private FileViewHolder target;

  /**
   * Each lookup is required: if the layout lacks the id or the view has another type, the library
   * throws. The quoted field name in the description string is what its message reports, so keep
   * it in step with the field.
   */
  public FileViewHolder_ViewBinding(FileViewHolder target, View source) {
    this.target = target;

    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.icon = Utils.findRequiredViewAsType(source, com.happly.link.R.id.icon, "field 'icon'", FileIcon.class);
    target.moreIcon = Utils.findRequiredViewAsType(source, R.id.more_icon, "field 'moreIcon'", FontIcon.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTipTv = Utils.findRequiredViewAsType(source, R.id.title_tip_tv, "field 'titleTipTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
    target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, com.belrebex.base.R.id.line, "field 'line'");
    target.fileCountTv = Utils.findRequiredViewAsType(source, R.id.file_count_tv, "field 'fileCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing this.target first makes a second unbind fail at
    // once with IllegalStateException instead of nulling the fields twice.
    FileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.itemCb = null;
    target.icon = null;
    target.moreIcon = null;
    target.sizeTv = null;
    target.rightLayout = null;
    target.titleTv = null;
    target.titleTipTv = null;
    target.progressbar = null;
    target.statusTv = null;
    target.bottomTv1 = null;
    target.bottomTv2 = null;
    target.bottomLayout = null;
    target.line = null;
    target.fileCountTv = null;
  }
}
