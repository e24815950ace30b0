/*
 * Fills the six view fields of an UploadSelectDirRecycleAdapter.MViewHolder from its row view and
 * clears them again on unbind. Each lookup is by id with a type check, failing when the view is
 * absent or of another class; the string passed with it names the field in that failure. unbind
 * may run once: the first call drops the target and nulls the fields, and a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.clouddisk.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.uban.R;

public class UploadSelectDirRecycleAdapter$MViewHolder_ViewBinding implements Unbinder {
  private UploadSelectDirRecycleAdapter.MViewHolder target;

  public UploadSelectDirRecycleAdapter$MViewHolder_ViewBinding(UploadSelectDirRecycleAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.itemCb = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.fileIcon, "field 'fileIcon'", FileIcon.class);
    target.fileType = Utils.findRequiredViewAsType(source, R.id.fileType, "field 'fileType'", MagicImageView.class);
    // This id comes from the base module's R, unlike the other five.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    UploadSelectDirRecycleAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.itemCb = null;
    target.fileIcon = null;
    target.fileType = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.tvDate = null;
  }
}
