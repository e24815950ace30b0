/*
 * Fills every view field of HeadHolder from the feed head layout and clears them again, following
 * the ButterKnife Unbinder contract. The constructor copies each required view into the holder,
 * and unbind nulls the same fields once and then refuses to run again. The two lists mirror the
 * @BindView fields of HeadHolder. A field added there needs both a lookup in the constructor and a
 * null in unbind here.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.circle.widget.NineGridView;
import com.belrebex.uban.R;

public class CircleDetailAdapter$HeadHolder_ViewBinding implements Unbinder {
  private CircleDetailAdapter.HeadHolder target;

  /**
   * Every lookup is required. A missing id or a view of the wrong class throws with the field name
   * in the message, so the head layout must define all twenty ids.
   */
  public CircleDetailAdapter$HeadHolder_ViewBinding(CircleDetailAdapter.HeadHolder target,
      View source) {
    this.target = target;

    // The head avatar uses the id avi_header, while the comment row binds aiv_header. The two
    // layouts name their avatar views differently.
    target.mAviHeader = Utils.findRequiredViewAsType(source, R.id.avi_header, "field 'mAviHeader'", AvatarImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
    // tv_department, tv_title and the bottom container come from com.belrebex.base.R, not the app's
    // R. Those ids must still be present in the head layout.
    target.mTvDepartment = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'mTvExpand'", TextView.class);
    target.mNgvImg = Utils.findRequiredViewAsType(source, R.id.ngv_img, "field 'mNgvImg'", NineGridView.class);
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mFiLike = Utils.findRequiredViewAsType(source, R.id.fi_like, "field 'mFiLike'", FontIcon.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mFiComment = Utils.findRequiredViewAsType(source, R.id.fi_comment, "field 'mFiComment'", FontIcon.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLlBottomContainer = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.ll_bottom_container, "field 'mLlBottomContainer'", LinearLayout.class);
    target.mLlLikeAvatarContainer = Utils.findRequiredViewAsType(source, R.id.ll_like_avatar_container, "field 'mLlLikeAvatarContainer'", LinearLayout.class);
    target.mLlLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_like_container, "field 'mLlLikeContainer'", LinearLayout.class);
    // The divider is bound as a plain View, so findRequiredView is used without the class check
    // that the other lookups apply.
    target.mDividerComment = Utils.findRequiredView(source, R.id.divider_comment, "field 'mDividerComment'");
    target.mLlCommentContainer = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'mLlCommentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Taking target and setting it to null first means a repeated call hits the null check and
    // throws.
    CircleDetailAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the holder with no references to the views of its item.
    target.mAviHeader = null;
    target.mTvName = null;
    target.mTvDepartment = null;
    target.mTvTitle = null;
    target.mLlTitle = null;
    target.mTvContent = null;
    target.mTvExpand = null;
    target.mNgvImg = null;
    target.mTvExtra = null;
    target.mTvTime = null;
    target.mTvDelete = null;
    target.mFiLike = null;
    target.mTvLikeCount = null;
    target.mFiComment = null;
    target.mTvCommentCount = null;
    target.mLlBottomContainer = null;
    target.mLlLikeAvatarContainer = null;
    target.mLlLikeContainer = null;
    target.mDividerComment = null;
    target.mLlCommentContainer = null;
  }
}
