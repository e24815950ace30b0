/*
 * Finds each view that the task list row holder needs in an inflated row, stores it in the
 * matching holder field, and clears those fields again in unbind. The constructor must run before
 * the holder's fields are read. unbind may be called only once, because a second call throws. Each
 * lookup goes through ButterKnife's Utils, which throws when the id is missing from the row or the
 * view has a different type, and names the field in the message.
 */
package com.belrebex.qoffice.biz.task.tasklist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class TaskListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It becomes null once unbind has run, which is how
   * a repeated unbind is detected.
   */
  private TaskListAdapter.MyViewHolder holder;

  /**
   * Here source is the inflated row root. Ids come from two resource classes, so every one of them
   * must exist in that single row layout, or construction fails at the first missing view.
   */
  public TaskListAdapter$MyViewHolder_ViewBinding(TaskListAdapter.MyViewHolder holder, View source) {
    this.holder = holder;

    holder.checkIcon = Utils.findRequiredViewAsType(source, R.id.check_icon, "field 'checkIcon'", FontIcon.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    // The avatar, name, load-more footer and root layout ids come from the base module's R rather
    // than the app's R.
    holder.imgAvatar = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'tvName'", TextView.class);
    // The headerLayout field is a plain View, so it is looked up without a type check.
    holder.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    holder.promoteTv = Utils.findRequiredViewAsType(source, R.id.promote_tv, "field 'promoteTv'", TextView.class);
    holder.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    holder.childSizeTv = Utils.findRequiredViewAsType(source, R.id.child_size_tv, "field 'childSizeTv'", TextView.class);
    holder.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    holder.msgIcon = Utils.findRequiredViewAsType(source, R.id.msg_icon, "field 'msgIcon'", TextView.class);
    holder.msgRedCricle = Utils.findRequiredViewAsType(source, R.id.msg_red_cricle, "field 'msgRedCricle'", TextView.class);
    holder.moreText = Utils.findRequiredViewAsType(source, R.id.load_more_text, "field 'moreText'", TextView.class);
    holder.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    holder.commentCountLayout = Utils.findRequiredViewAsType(source, R.id.comment_count_layout, "field 'commentCountLayout'", RelativeLayout.class);
    holder.childSizeLayout = Utils.findRequiredViewAsType(source, R.id.child_size_layout, "field 'childSizeLayout'", LinearLayout.class);
    holder.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    holder.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    holder.loadMore = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.load_more, "field 'loadMore'", RelativeLayout.class);
    holder.rootLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    holder.loadProgressBar = Utils.findRequiredViewAsType(source, R.id.load_progressBar, "field 'loadProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before clearing, so a second call hits the null
    // check and throws instead of clearing again.
    TaskListAdapter.MyViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling every field drops the holder's references to the row's views, so the holder cannot
    // touch them after unbind.
    holder.checkIcon = null;
    holder.tvContent = null;
    holder.ivStar = null;
    holder.imgAvatar = null;
    holder.tvName = null;
    holder.headerLayout = null;
    holder.promoteTv = null;
    holder.progressTv = null;
    holder.childSizeTv = null;
    holder.dateTv = null;
    holder.msgIcon = null;
    holder.msgRedCricle = null;
    holder.moreText = null;
    holder.progressBar = null;
    holder.commentCountLayout = null;
    holder.childSizeLayout = null;
    holder.progressLayout = null;
    holder.itemLayout = null;
    holder.loadMore = null;
    holder.rootLayout = null;
    holder.loadProgressBar = null;
  }
}
