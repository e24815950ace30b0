/*
 * Connects each view field of a comment row holder to its view in an inflated row, and lets those
 * fields be cleared again. The constructor looks up every view by id and casts it to the field's
 * type. A missing id or a view of the wrong class makes the lookup fail, and the quoted field name
 * identifies the field in that error. unbind may run only once per binding; a second call throws
 * instead of clearing again.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class TaskDetailListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It is set to null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private TaskDetailListAdapter.CommentViewHolder target;

  public TaskDetailListAdapter$CommentViewHolder_ViewBinding(TaskDetailListAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // The string argument only names the field in the failure message, and each lookup reads from
    // the row view passed in as source.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.iv_sender_avatar, "field 'avatar'", AvatarImageView.class);
    target.txtSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'txtSenderName'", TextView.class);
    target.txtPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'txtPrompt'", TextView.class);
    target.txtReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'txtReceiverName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'txtContent'", TextView.class);
    target.mImageList = Utils.findRequiredViewAsType(source, R.id.fl_image_list, "field 'mImageList'", FlowLayout.class);
    target.mFileList = Utils.findRequiredViewAsType(source, R.id.fl_file_list, "field 'mFileList'", FlowLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'txtDate'", TextView.class);
    target.fiComment = Utils.findRequiredViewAsType(source, R.id.fi_comment, "field 'fiComment'", FontIcon.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'txtComment'", TextView.class);
    target.fiDelete = Utils.findRequiredViewAsType(source, R.id.fi_delete, "field 'fiDelete'", FontIcon.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'txtDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailListAdapter.CommentViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so a later unbind call reaches the
    // exception above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder no longer keeps the row's
    // views reachable.
    target.avatar = null;
    target.txtSenderName = null;
    target.txtPrompt = null;
    target.txtReceiverName = null;
    target.txtContent = null;
    target.mImageList = null;
    target.mFileList = null;
    target.txtDate = null;
    target.fiComment = null;
    target.txtComment = null;
    target.fiDelete = null;
    target.txtDelete = null;
  }
}
