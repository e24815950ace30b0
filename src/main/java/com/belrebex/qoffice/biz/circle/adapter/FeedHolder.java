/*
 * Binds one feed entry into a recycled list row: author header, optional title, collapsible
 * content, images, a per-type extra line, time, delete, like and comment counts, and as many
 * comment previews as the layout provides rows for. The constructor binds the views through
 * ButterKnife and stores the activity, admin flag, listener, page type and highlighter that
 * bindFeed reads on each bind. bindFeed sets the visibility of its optional views on every call
 * instead of trusting the recycled state. Taps go back through CircleAdapter.FeedActionListener
 * with the position read when the tap happens. The expand flag is kept on the FeedVO, so a
 * scrolled-away row rebinds in the same state.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.circle.WorkCircleActivity;
import com.belrebex.qoffice.biz.circle.model.CommentVO;
import com.belrebex.qoffice.biz.circle.model.DiscussHobbyVO;
import com.belrebex.qoffice.biz.circle.model.DiscussWorkVO;
import com.belrebex.qoffice.biz.circle.model.FeedTitleTag;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.circle.model.Location;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.circle.model.SpeakFreeVO;
import com.belrebex.qoffice.biz.circle.ui.detail.CircleDetailActivity;
import com.belrebex.qoffice.biz.circle.util.CircleHelper;
import com.belrebex.qoffice.biz.circle.widget.NineGridView;
import com.belrebex.qoffice.biz.circle.widget.ImagePreviewAdapter;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class FeedHolder extends RecyclerView.ViewHolder {

    /**
     * Filled in by FeedHolder_ViewBinding when the constructor calls ButterKnife.bind; the ids
     * come from two different R classes.
     */
    @BindView(R.id.avi_header)
    AvatarImageView mAviHeader;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    @BindView(com.belrebex.base.R.id.tv_department)
    TextView mTvDepartment;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_expand)
    TextView mTvExpand;
    @BindView(R.id.ngv_img)
    NineGridView mNgvImg;
    @BindView(R.id.tv_extra)
    TextView mTvExtra;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.fi_like)
    FontIcon mFiLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.fi_comment)
    FontIcon mFiComment;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    @BindView(R.id.ll_like_container)
    LinearLayout mLlLikeContainer;
    @BindView(R.id.tv_like_name)
    TextView mTvLikeName;
    @BindView(R.id.divider_comment)
    View mCommentDivider;
    @BindView(R.id.ll_comment_load_more)
    LinearLayout mLlCommentLoadMore;
    /**
     * Holds fixed TextView children from the layout; bindFeed casts each child to TextView and
     * fills them in order, so the child count caps how many comments are previewed.
     */
    @BindView(R.id.ll_reply_container)
    LinearLayout mLlReplyContainer;

    private Activity activity;
    private boolean isAdmin;
    private CircleAdapter.FeedActionListener actionListener;
    /**
     * A value of 1 enables the header click and picks the company-circle analytics events; 2
     * removes the user link for currentUserId in comments; any other value gets the
     * personal-circle events.
     */
    private int pageType;
    private RichTextHelper textHighlighter;
    /**
     * Compared with comment user ids only when pageType is 2; addUserClickSpan checks it for null
     * before comparing.
     */
    private String currentUserId = "";

    public FeedHolder(View itemView, Activity activity, boolean isAdmin, CircleAdapter.FeedActionListener actionListener, int pageType, RichTextHelper highlighter, String currentUserId) {
        super(itemView);
        // Must run before any @BindView field is read, because it is what assigns them.
        ButterKnife.bind(this, itemView);

        this.activity = activity;
        this.isAdmin = isAdmin;
        this.actionListener = actionListener;
        this.pageType = pageType;
        this.textHighlighter = highlighter;
        this.currentUserId = currentUserId;
    }

    /**
     * A null feed leaves the row as it was last bound. Every listener set below captures this
     * feedVO, so it acts on this item and not on whatever the row showed before.
     */
    public void bindFeed(FeedVO feedVO) {
        if (feedVO == null) {
            return;
        }
        mAviHeader.setCurrentOrgNameAvatar(feedVO.getUserName(), feedVO.getUserId());
        mTvName.setText(feedVO.getUserName());

        // Only page type 1 lets the avatar and the name open that user's circle. The event logged
        // depends on who was tapped: the own header, another user's avatar, or another user's
        // name.
        if (pageType == 1) {
            View.OnClickListener headClick = v -> {
                WorkCircleActivity.startForUser(activity, feedVO.getUserId(), feedVO.getUserName());
                boolean isSelf = LoginDataManager.getInstance().getUid().equals(feedVO.getUserId());
                EventTracker.onEvent(isSelf ? AnalyticsEvents.CIRCLE_CLICK_OWN_HEADER
                        : v instanceof AvatarImageView ? AnalyticsEvents.CIRCLE_CLICK_OTHER_AVATAR
                        : AnalyticsEvents.CIRCLE_CLICK_OTHER_NAME);
            };
            mAviHeader.setOnClickListener(headClick);
            mTvName.setOnClickListener(headClick);
        }

        String departmentName = feedVO.getFeedVO().getDepartmentName();

        // An empty department hides the view so no blank line is left under the name.
        if (!TextUtils.isEmpty(departmentName)) {
            mTvDepartment.setText(departmentName);
            mTvDepartment.setVisibility(View.VISIBLE);
        } else {
            mTvDepartment.setVisibility(View.GONE);
        }

        FeedTitleTag feedTitleTag = feedVO.getTitleTag();
        if (feedTitleTag == null) {
            mLlTitle.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(feedTitleTag.getTitle())) {
            mLlTitle.setVisibility(View.VISIBLE);
            String title = feedTitleTag.getTag() + " " + feedTitleTag.getTitle();
            mTvTitle.setText(title);
            textHighlighter.apply(activity, mTvTitle);
        } else {
            mLlTitle.setVisibility(View.GONE);
        }

        String content = feedVO.getFeedVO().getContent();
        if (TextUtils.isEmpty(content)) {
            mTvContent.setVisibility(View.GONE);
            mTvExpand.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvExpand.setVisibility(View.VISIBLE);
            // Measures the content off-screen, using the content view's own paint and the screen
            // width minus 83dp, to get the real line count before any cap is applied. For example,
            // 7 measured lines are more than 5, so the row shows 5 lines and the expand label
            // unless the feed is already expanded.
            StaticLayout staticLayout = new StaticLayout(content, mTvContent.getPaint(), DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(83), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            if (staticLayout.getLineCount() > 5) {
                if (!feedVO.isExpand()) {
                    mTvContent.setMaxLines(5);
                    mTvExpand.setText("全文");
                } else {
                    mTvExpand.setText("收起");
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                }
            } else {
                // Short content never gets the toggle, and maxLines is lifted here because a
                // recycled view may still carry the 5-line cap.
                mTvContent.setMaxLines(Integer.MAX_VALUE);
                mTvExpand.setVisibility(View.GONE);
            }

            mTvContent.setText(content);

            // A long press offers to copy the full content, not just the visible lines.
            mTvContent.setOnLongClickListener(v -> {
                PersonDetailActionDialog.create().showCopyDialog(activity, content);
                return false;
            });

            // Reads and flips the flag stored on the FeedVO, so the state survives rebinding.
            // Collapsing also calls onMenuSelect with the current position; expanding does not.
            mTvExpand.setOnClickListener(v -> {
                if (feedVO.isExpand()) {
                    mTvContent.setMaxLines(5);
                    mTvExpand.setText("全文");
                    feedVO.setExpand(false);
                    if (actionListener != null) {
                        actionListener.onMenuSelect(getAdapterPosition());
                    }
                } else {
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mTvExpand.setText("收起");
                    feedVO.setExpand(true);
                }
            });

            textHighlighter.apply(activity, mTvContent);
            // Logged on every bind of non-empty content, so scrolling a row back into view logs it
            // again.
            EventTracker.onEvent(pageType == 1 ? AnalyticsEvents.COMPANY_CIRCLE_SHOW_CONTENT : AnalyticsEvents.PERSONAL_CIRCLE_SHOW_CONTENT);
        }

        List<ImageVO> images = feedVO.getFeedVO().getImages();
        if (images != null && images.size() != 0) {
            mNgvImg.setVisibility(View.VISIBLE);
            mNgvImg.setAdapter(new ImagePreviewAdapter(activity, images));
        } else {
            mNgvImg.setVisibility(View.GONE);
        }

        // Resets the extra line's visibility, background and color first, because each branch
        // below sets it only when it has something to show, and the view may come from a row of
        // another type.
        mTvExtra.setVisibility(View.GONE);
        mTvExtra.setBackground(null);
        mTvExtra.setTextColor(activity.getResources().getColor(R.color.c_gray4));

        // Type 1 shows the location address and then the mention line; since both write to
        // mTvExtra, a shown mention line replaces the address text.
        if (feedVO.getFeedType() == 1 && feedVO.getFeedVO() instanceof SpeakFreeVO) {
            SpeakFreeVO speakFreeVO = (SpeakFreeVO) feedVO.getFeedVO();
            if (speakFreeVO != null) {
                Location location = speakFreeVO.getLocation();
                if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                    mTvExtra.setVisibility(View.VISIBLE);
                    mTvExtra.setText(location.getAddress());
                }
                List<SimpleUser> remindUsers = speakFreeVO.getRemindUsers();
                showRemindUsers(remindUsers, feedVO.getUserId());
            }
        } else if (feedVO.getFeedType() == 3 && feedVO.getFeedVO() instanceof DiscussWorkVO) {
            DiscussWorkVO discussWorkVO = (DiscussWorkVO) feedVO.getFeedVO();
            if (discussWorkVO != null) {
                List<SimpleUser> remindUsers = discussWorkVO.getSpecialUsers();
                showRemindUsers(remindUsers, feedVO.getUserId());
            }
        } else if (feedVO.getFeedType() == 2 && feedVO.getFeedVO() instanceof DiscussHobbyVO) {
            DiscussHobbyVO discussHobbyVO = (DiscussHobbyVO) feedVO.getFeedVO();
            if (discussHobbyVO != null && !TextUtils.isEmpty(discussHobbyVO.getTag())) {
                mTvExtra.setBackground(activity.getResources().getDrawable(R.drawable.circle_tag_bg));
                mTvExtra.setText(discussHobbyVO.getTag());
                mTvExtra.setTextColor(activity.getResources().getColor(R.color.c_link));
                mTvExtra.setVisibility(View.VISIBLE);
            }
        }

        mTvTime.setText(DateFormatter.formatDateWithWeekTime(feedVO.getCreateTime()));

        // Delete shows for admins and for the feed's author. Its tap calls onUserClick with the
        // feed id, and the own-feed event is logged only when the author deletes.
        boolean showDelete = isAdmin || CircleHelper.isCurrentUser(feedVO.getUserId());
        if (!showDelete) {
            mTvDelete.setVisibility(View.GONE);
        } else {
            mTvDelete.setVisibility(View.VISIBLE);
            mTvDelete.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onUserClick(feedVO.getFeedId(), getAdapterPosition());
                }
                if (CircleHelper.isCurrentUser(feedVO.getUserId())) {
                    EventTracker.onEvent(AnalyticsEvents.CIRCLE_DELETE_OWN_FEED);
                }
            });
        }


        int likeNum = feedVO.getLikeNum();
        int commentNum = feedVO.getCommentNum();

        int likeColor;

        // A feed the current user has liked gets the filled icon, and both icon and count use the
        // brand color; otherwise the outline icon and gray are used.
        if (feedVO.isSelfLike()) {
            likeColor = activity.getResources().getColor(R.color.c_brand);
            mFiLike.setText(activity.getString(com.belrebex.base.R.string.icon_font_dianzan_shixin));
        } else {
            likeColor = activity.getResources().getColor(R.color.c_gray5);
            mFiLike.setText(activity.getString(com.belrebex.base.R.string.icon_font_dianzan));
        }

        mFiLike.setTextColor(likeColor);
        mTvLikeCount.setTextColor(likeColor);

        // A count of zero hides the number instead of showing 0; the same holds for comments
        // below.
        if (likeNum == 0) {
            mTvLikeCount.setVisibility(View.GONE);
        } else {
            mTvLikeCount.setVisibility(View.VISIBLE);
            mTvLikeCount.setText(likeNum + "");
        }

        if (commentNum == 0) {
            mTvCommentCount.setVisibility(View.GONE);
        } else {
            mTvCommentCount.setVisibility(View.VISIBLE);
            mTvCommentCount.setText(commentNum + "");
        }

        // The like icon and the like count both forward to onFeedClick.
        View.OnClickListener onClickListener = v -> {
            if (actionListener != null) {
                actionListener.onFeedClick(feedVO, getAdapterPosition());
            }
        };
        mFiLike.setOnClickListener(onClickListener);
        mTvLikeCount.setOnClickListener(onClickListener);

        TextView previewReplyView = null;
        // The whole block hides when there are neither likes nor comments. With comments but no
        // likes, only the like row and its divider hide.
        if (likeNum == 0 && commentNum == 0) {
            mLlCommentContainer.setVisibility(View.GONE);
        } else {
            mLlCommentContainer.setVisibility(View.VISIBLE);
            if (likeNum == 0) {
                mLlLikeContainer.setVisibility(View.GONE);
                mCommentDivider.setVisibility(View.GONE);
            } else {
                mLlLikeContainer.setVisibility(View.VISIBLE);
                mCommentDivider.setVisibility(View.VISIBLE);
                mTvLikeName.setText(CircleHelper.joinUserNames(feedVO.getLikeUsers()));
            }

            List<CommentVO> commentVOS = feedVO.getCommentList();
            // A null comment list counts as zero comments, which hides every reply row.
            int size = commentVOS == null ? 0 : commentVOS.size();

            // Row i shows comment i while i is below size, and the rest are hidden. For example, 3
            // rows and 5 comments show the first 3; 3 rows and 1 comment show one row and hide
            // two.
            for (int i = 0; i < mLlReplyContainer.getChildCount(); i++) {
                TextView replyView = (TextView) mLlReplyContainer.getChildAt(i);
                if (i < size && commentVOS != null) {
                    replyView.setVisibility(View.VISIBLE);
                    CommentVO commentVO = commentVOS.get(i);
                    String userName = commentVO.getUserName();
                    String repliedName = commentVO.getRepliedName();
                    SpannableStringBuilder spannable;
                    if (TextUtils.isEmpty(repliedName)) {
                        String text = userName + "：";
                        String allText = text + commentVO.getContent();
                        spannable = new SpannableStringBuilder(allText);
                        // Colors and links the author name together with the full-width colon: for
                        // "Ann" the text starts "Ann：" and the span covers 0 to 4.
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_link)), 0, userName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        addUserClickSpan(spannable, 0, userName.length() + 1, commentVO.getUserId(), userName);
                    } else {
                        String text = userName + " 回复 " + repliedName + "：";
                        String allText = text + commentVO.getContent();
                        spannable = new SpannableStringBuilder(allText);
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_link)), 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        addUserClickSpan(spannable, 0, userName.length(), commentVO.getUserId(), userName);

                        // The replied name starts after the author name plus the 4-character
                        // separator, and its span runs one past the name to take in the colon. For
                        // author "Ann" and replied "Bo" the author span is 0 to 3 and this one is
                        // 7 to 10, covering "Bo：".
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_link)), userName.length() + 4, userName.length() + 5 + repliedName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        addUserClickSpan(spannable, userName.length() + 4, userName.length() + 5 + repliedName.length(), commentVO.getRepliedId(), repliedName);
                    }
                    replyView.setText(spannable);
                    // Without LinkMovementMethod the ClickableSpans would draw but never receive
                    // taps.
                    replyView.setMovementMethod(LinkMovementMethod.getInstance());

                    // Ends up as the last visible reply row; the comment button below uses it as
                    // the anchor for where to place the input.
                    previewReplyView = replyView;

                    // Tapping another user's comment asks to reply to that author, passing the
                    // row's screen position and height. Tapping one's own comment does nothing.
                    replyView.setOnClickListener(view -> {
                        if (actionListener != null && !CircleHelper.isCurrentUser(commentVO.getUserId())) {
                            int[] location = new int[2];
                            replyView.getLocationOnScreen(location);
                            actionListener.onCommentSubmit(feedVO, commentVO.getUserId(), commentVO.getUserName(),
                                    getAdapterPosition(), location, replyView.getHeight());
                        }
                    });

                    // Admins and the comment's author get onFeedOperate with the comment id
                    // narrowed to int; others get the copy dialog, but only when a listener is
                    // set. Returning true consumes the press, so the tap listener does not fire as
                    // well.
                    replyView.setOnLongClickListener(view -> {
                        if (isAdmin || CircleHelper.isCurrentUser(commentVO.getUserId())) {
                            if (actionListener != null) {
                                actionListener.onFeedOperate(feedVO, (int) commentVO.getCommentId(),
                                        getAdapterPosition(), commentVO.getContent());
                            }
                            if (isAdmin) {
                                EventTracker.onEvent(pageType == 1 ?
                                        AnalyticsEvents.COMPANY_CIRCLE_ADMIN_COMMENT_MENU : AnalyticsEvents.PERSONAL_CIRCLE_ADMIN_COMMENT_MENU);
                            }
                        } else if (actionListener != null) {
                            PersonDetailActionDialog.create().showCopyDialog(activity, commentVO.getContent());
                        }
                        return true;
                    });

                } else {
                    replyView.setVisibility(View.GONE);
                }
            }
        }

        // More than 10 comments shows the load-more row, which opens the detail screen with the
        // feed's current expand flag.
        if (commentNum > 10) {
            mLlCommentLoadMore.setVisibility(View.VISIBLE);
            mLlCommentLoadMore.setOnClickListener(v -> {
                CircleDetailActivity.start(activity, feedVO.getFeedId(), feedVO.isExpand());
                EventTracker.onEvent(pageType == 1 ? AnalyticsEvents.COMPANY_CIRCLE_LOAD_MORE_COMMENTS : AnalyticsEvents.PERSONAL_CIRCLE_LOAD_MORE_COMMENTS);
            });
        } else {
            mLlCommentLoadMore.setVisibility(View.GONE);
        }

        // Copied to a final local so the lambda can use it. With no visible reply row, the comment
        // icon itself becomes the anchor, and the user id and name are passed as null, where reply
        // taps pass the comment's author.
        final TextView finalPreviewReplyView = previewReplyView;
        View.OnClickListener commentListener = v -> {
            if (actionListener != null) {
                int[] location = new int[2];
                int height;
                if (finalPreviewReplyView != null) {
                    finalPreviewReplyView.getLocationOnScreen(location);
                    height = finalPreviewReplyView.getHeight();

                } else {
                    mFiComment.getLocationOnScreen(location);
                    height = mFiComment.getHeight();
                }

                actionListener.onCommentSubmit(feedVO, null, null, getAdapterPosition(), location, height);
            }
        };
        mFiComment.setOnClickListener(commentListener);
        mTvCommentCount.setOnClickListener(commentListener);
    }

    /**
     * Writes the mention line into mTvExtra. The feed's author sees every mentioned name after a
     * prefix, while anyone else sees a short marker only if their uid is in the list. When
     * CollectionUtils.isEmpty reports the list empty, mTvExtra keeps what bindFeed set before.
     */
    private void showRemindUsers(List<SimpleUser> remindUsers, String feedAuthorId) {
        if (CollectionUtils.isEmpty(remindUsers)) {
            return;
        }
        if (CircleHelper.isCurrentUser(feedAuthorId)) {
            StringBuilder text = new StringBuilder("提到了：");
            for (SimpleUser simpleUser : remindUsers) {
                text.append(simpleUser.getName());
                text.append(",");
            }
            // Removes the trailing comma. The list is non-empty here, so names A and B give the
            // prefix followed by "A,B".
            text.deleteCharAt(text.length() - 1);
            mTvExtra.setText(text.toString());
            mTvExtra.setVisibility(View.VISIBLE);
        } else {
            // Membership is tested with List.contains, so it rests on SimpleUser.equals for a user
            // built only from the uid.
            SimpleUser simpleUser = new SimpleUser(LoginDataManager.getInstance().getUid());
            if (remindUsers.contains(simpleUser)) {
                mTvExtra.setText("提到我");
                mTvExtra.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds a span that opens the given user's circle when tapped. updateDrawState is overridden
     * without calling super, so the span adds no underline or link color of its own, and the
     * ForegroundColorSpan set on the same range supplies the color.
     */
    private void addUserClickSpan(SpannableStringBuilder spannable, int start, int end, String userId, String userName) {
        // on page type 2 the user given as currentUserId gets no link
        if (pageType == 2 && currentUserId != null && currentUserId.equals(userId)) {
            return;
        }
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WorkCircleActivity.startForUser(activity, userId, userName);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);
            }
        };

        spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }
}
