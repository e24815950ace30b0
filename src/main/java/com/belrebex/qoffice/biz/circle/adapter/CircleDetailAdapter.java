/*
 * Shows one feed in detail as a list. Position 0 is a head row with the post, its extras, counts
 * and a grid of liker avatars, followed by one row per comment, with an optional load-more row
 * placed between comments. That row depends on two fields set from outside, loadMorePosition and
 * showLoadMore, which counting, typing, binding and LoadMoreHolder all read. Comment rows map
 * adapter positions back to comment-list indices by skipping the head and, when present, the
 * load-more row. Taps are not handled here but forwarded to CircleAdapter.FeedActionListener or,
 * for load-more, to OnLoadMoreListener.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.circle.model.CommentVO;
import com.belrebex.qoffice.biz.circle.model.DiscussHobbyVO;
import com.belrebex.qoffice.biz.circle.model.DiscussWorkVO;
import com.belrebex.qoffice.biz.circle.model.FeedTitleTag;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.circle.model.Location;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.circle.model.SpeakFreeVO;
import com.belrebex.qoffice.biz.circle.util.CircleHelper;
import com.belrebex.qoffice.biz.circle.widget.ImagePreviewAdapter;
import com.belrebex.qoffice.biz.circle.widget.NineGridView;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.uban.R;

import java.util.List;

public class CircleDetailAdapter extends RecyclerView.Adapter {

    /**
     * Receives the ids of the comments just above and just below the load-more row; LoadMoreHolder
     * picks them.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(long commentIdLast, long commentIdFirst);
    }

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_FEED_HEAD = 1;
    private static final int TYPE_FEED_COMMNET = 2;
    private static final int TYPE_FEED_LOAD_MORE = 3;

    private Activity activity;
    private FeedVO feed;
    private boolean isManager;

    private OnLoadMoreListener loadMoreListener;

    private CircleAdapter.FeedActionListener actionListener;

    /**
     * Adapter position of the load-more row, or -1 for none. The row exists only while this is not
     * -1 and showLoadMore is true, and both are re-read on every count, type lookup and bind.
     */
    private int loadMorePosition = -1;
    /**
     * Pixel width counted per liker avatar when deciding where a row wraps; set to 36dp in the
     * constructor.
     */
    private int avatarSize;
    /**
     * Width available to one row of liker avatars: screen width minus circle_avatars_margin,
     * computed once in the constructor.
     */
    private int availableWidth;
    private boolean showLoadMore = false;

    public void setLoadMorePosition(int pos) {
        loadMorePosition = pos;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        this.showLoadMore = showLoadMore;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public CircleDetailAdapter(FeedVO feed, Activity activity, boolean isManager, CircleAdapter.FeedActionListener actionListener) {
        this.feed = feed;
        this.activity = activity;
        this.isManager = isManager;
        this.actionListener = actionListener;
        // Screen-dependent sizes are derived once from activity here, and bind reuses them for
        // every head row.
        availableWidth = DensityUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.circle_avatars_margin);
        avatarSize = DensityUtils.dip2px(36);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than head and load-more inflates a comment row.
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_FEED_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_circle_detail_head, parent, false));
        } else if (viewType == TYPE_FEED_LOAD_MORE) {
            return new LoadMoreHolder(inflater.inflate(R.layout.item_circle_detail_load_more, parent, false));
        } else {
            return new CommentHolder(inflater.inflate(R.layout.item_circle_detail_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            ((HeadHolder)holder).bind(feed);
        } else if (holder instanceof CommentHolder) {
            // Comment rows start at position 1 because the head is position 0. Rows after a shown
            // load-more row shift by one more. Example: with loadMorePosition 3, positions 1 and 2
            // map to indices 0 and 1, position 3 is the load-more row, and position 4 maps to 4 -
            // 1 - 1 = 2.
            int realPosition = position - 1;
            if (showLoadMore && loadMorePosition != -1 && position > loadMorePosition) {
                realPosition = realPosition - 1;
            }

            // The list index, not the adapter position, is handed to CommentHolder, which styles
            // index 0 as the first comment.
            CommentVO comment = feed.getCommentList().get(realPosition);
            ((CommentHolder)holder).bind(comment, realPosition);

        } else if (holder instanceof LoadMoreHolder) {
            ((LoadMoreHolder)holder).bindLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        // With no comment list, only the head row is counted.
        if (feed.getCommentList() == null) {
            return 1;
        }

        // Uses the same condition as getItemViewType, counting the head, the comments and the
        // load-more row. The log text appends a literal digit to the size, so 5 comments logs 52
        // here and 51 below.
        if(loadMorePosition != -1 && showLoadMore) {
            Log.d("tag", "@@@@ getItemCount : " + feed.getCommentList().size() + "2");
            return feed.getCommentList().size() + 2;
        }

        Log.d("tag", "@@@@ getItemCount : " + feed.getCommentList().size() + "1");
        return 1 + feed.getCommentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The head check comes first, so a loadMorePosition of 0 can never replace the head.
        if (position == 0) {
            return TYPE_FEED_HEAD;
        }

        if (loadMorePosition != -1 && showLoadMore && position == loadMorePosition) {
            return TYPE_FEED_LOAD_MORE;
        }

        return TYPE_FEED_COMMNET;
    }

    /**
     * Renders the feed itself from feed plus the outer adapter's activity, isManager and
     * actionListener. Each optional section it touches gets its visibility set on every bind, so a
     * reused holder does not show a previous feed's section.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avi_header)
        AvatarImageView mAviHeader;
        @BindView(com.belrebex.base.R.id.tv_name)
        TextView mTvName;
        @BindView(com.belrebex.base.R.id.tv_department)
        TextView mTvDepartment;
        @BindView(com.belrebex.base.R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.ll_title)
        LinearLayout mLlTitle;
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
        @BindView(com.belrebex.base.R.id.ll_bottom_container)
        LinearLayout mLlBottomContainer;
        @BindView(R.id.ll_like_avatar_container)
        LinearLayout mLlLikeAvatarContainer;
        @BindView(R.id.ll_like_container)
        LinearLayout mLlLikeContainer;
        @BindView(R.id.divider_comment)
        View mDividerComment;
        @BindView(R.id.ll_comment_container)
        LinearLayout mLlCommentContainer;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FeedVO feed) {
            // A null feed returns before anything is set, leaving the views as they were.
            if (feed == null) {
                return;
            }

            mAviHeader.setAvatar(feed.getUserName(), feed.getUserId());
            mTvName.setText(feed.getUserName());
            String companyName = feed.getFeedVO().getDepartmentName();
            // The department line comes from the inner feed object; an empty name hides it.
            if (!TextUtils.isEmpty(companyName)) {
                mTvDepartment.setText(companyName);
                mTvDepartment.setVisibility(View.VISIBLE);
            } else {
                mTvDepartment.setVisibility(View.GONE);
            }

            FeedTitleTag tag = feed.getTitleTag();
            if (tag == null) {
                mLlTitle.setVisibility(View.GONE);

            } else {
                // The title row shows only for a tag with a non-empty title, with the tag text
                // prefixed to the title before rich-text rendering.
                if (!TextUtils.isEmpty(tag.getTitle())) {
                    mLlTitle.setVisibility(View.VISIBLE);
                    String titleTag = tag.getTag() + tag.getTitle();
                    mTvTitle.setText(titleTag);
                    RichTextHelper.getInstance().render(activity, mTvTitle);
                } else {
                    mLlTitle.setVisibility(View.GONE);
                }
            }
            String content = feed.getFeedVO().getContent();
            if (TextUtils.isEmpty(content)) {
                mTvContent.setVisibility(View.GONE);
                mTvExpand.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
                mTvExpand.setVisibility(View.VISIBLE);

                // StaticLayout measures the text with the TextView's paint at screen width minus
                // 83dp, which gives a line count at bind time before the TextView itself is laid
                // out.
                StaticLayout layout = new StaticLayout(content,
                        mTvContent.getPaint(),
                        DensityUtils.getScreenWidth(activity) - DensityUtils.dip2px(83), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
                int line = layout.getLineCount();
                // Text over 5 lines gets the expand toggle. Its state lives on feed, so a rebind
                // restores what the user chose. Five lines or fewer removes the limit and hides
                // the toggle.
                if (line > 5) {
                    if (!feed.isExpand()) {
                        mTvContent.setMaxLines(5);
                        mTvExpand.setText("全文");
                    } else {
                        mTvExpand.setText("收起");
                        mTvContent.setMaxLines(Integer.MAX_VALUE);
                    }
                } else {
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mTvExpand.setVisibility(View.GONE);
                }
                mTvContent.setText(content);
                // Long press opens a copy dialog with the raw content and returns false, so the
                // press is not reported as consumed.
                mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        PersonDetailActionDialog.create().showCopyDialog(activity, content);
                        return false;
                    }
                });

                // Each tap flips feed's expand flag together with the max lines and the label.
                // Only collapsing also calls onMenuSelect(0) on the listener.
                mTvExpand.setOnClickListener(v -> {
                    if (feed.isExpand()) {
                        mTvContent.setMaxLines(5);
                        mTvExpand.setText("全文");
                        feed.setExpand(false);
                        if (actionListener != null) {
                            actionListener.onMenuSelect(0);
                        }
                    } else {
                        mTvContent.setMaxLines(Integer.MAX_VALUE);
                        mTvExpand.setText("收起");
                        feed.setExpand(true);
                    }

                });
                RichTextHelper.getInstance().render(activity, mTvContent);
            }

            // A new ImagePreviewAdapter is set on every bind that has images; a null or empty list
            // hides the grid.
            List<ImageVO> images = feed.getFeedVO().getImages();
            if (images == null || images.size() == 0) {
                mNgvImg.setVisibility(View.GONE);
            } else {
                mNgvImg.setVisibility(View.VISIBLE);
                ImagePreviewAdapter imageAdapter = new ImagePreviewAdapter(activity, images);
                mNgvImg.setAdapter(imageAdapter);
            }

            // The extra line is first reset to hidden, with no background and gray text. Only the
            // type 2 branch changes background and color, and a reused holder would otherwise keep
            // them.
            mTvExtra.setVisibility(View.GONE);
            mTvExtra.setBackground(null);
            mTvExtra.setTextColor(activity.getResources().getColor(R.color.c_gray4));
            // Each branch needs both the feed type number and the matching class of getFeedVO; if
            // either differs, no extra line is shown. Type 1 shows a non-empty location address.
            if (feed.getFeedType() == 1 && feed.getFeedVO() instanceof SpeakFreeVO) {
                SpeakFreeVO free = (SpeakFreeVO) feed.getFeedVO();
                Location location = free.getLocation();
                if (location != null && !TextUtils.isEmpty(location.getAddress())) {
                    mTvExtra.setVisibility(View.VISIBLE);
                    mTvExtra.setText(location.getAddress());
                }
            } else if (feed.getFeedType() == 3 && feed.getFeedVO() instanceof DiscussWorkVO) {
                DiscussWorkVO discuss = (DiscussWorkVO) feed.getFeedVO();

                // The author sees every mentioned name joined by commas after the prefix.
                // deleteCharAt drops the trailing comma, so users A and B give A,B. The list is
                // non-empty here, so a comma always exists to remove.
                if (discuss != null && discuss.getSpecialUsers() != null && discuss.getSpecialUsers().size() > 0) {
                    if (CircleHelper.isCurrentUser(feed.getUserId())) {
                        StringBuilder builder = new StringBuilder();
                        builder.append("提到了：");

                        for (SimpleUser user : discuss.getSpecialUsers()) {
                            builder.append(user.getName());
                            builder.append(",");
                        }

                        builder.deleteCharAt(builder.length() - 1);

                        mTvExtra.setText(builder.toString());
                        mTvExtra.setVisibility(View.VISIBLE);
                    } else {
                        // Other viewers get a fixed label only when the list contains a SimpleUser
                        // built from the logged-in uid; that match depends on SimpleUser.equals.
                        if (discuss.getSpecialUsers().contains(new SimpleUser(LoginDataManager.getInstance().getUid()))) {
                            mTvExtra.setText("提到我");
                            mTvExtra.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else if (feed.getFeedType() == 2 && feed.getFeedVO() instanceof DiscussHobbyVO) {
                DiscussHobbyVO hobby = (DiscussHobbyVO) feed.getFeedVO();
                // Type 2 shows a non-empty hobby tag with the tag background and link-colored
                // text.
                if (hobby != null && !TextUtils.isEmpty(hobby.getTag())) {

                    mTvExtra.setBackground(activity.getResources().getDrawable(R.drawable.circle_tag_bg));
                    mTvExtra.setText(hobby.getTag());
                    mTvExtra.setTextColor(activity.getResources().getColor(R.color.c_link));
                    mTvExtra.setVisibility(View.VISIBLE);
                }
            }

            mTvTime.setText(DateFormatter.formatDateWithWeekTime(feed.getCreateTime()));

            // Managers and the feed's author see the delete action. Its tap reports the feed id
            // with 0 through onUserClick.
            if (isManager || CircleHelper.isCurrentUser(feed.getUserId())) {
                mTvDelete.setVisibility(View.VISIBLE);
                mTvDelete.setOnClickListener(v -> {
                    if (actionListener != null) {
                        actionListener.onUserClick(feed.getFeedId(), 0);
                    }
                });
            } else {
                mTvDelete.setVisibility(View.GONE);
            }

            int likeColor;

            // The self-like flag picks both the icon string and one color shared by the icon and
            // its count.
            if (feed.isSelfLike()) {
                likeColor = activity.getResources().getColor(R.color.c_brand);
                mFiLike.setText(activity.getString(com.belrebex.base.R.string.icon_font_dianzan_shixin));
            } else {
                likeColor = activity.getResources().getColor(R.color.c_gray5);
                mFiLike.setText(activity.getString(com.belrebex.base.R.string.icon_font_dianzan));
            }

            mFiLike.setTextColor(likeColor);
            mTvLikeCount.setTextColor(likeColor);

            int likeCount = feed.getLikeNum();
            int commentCount = feed.getCommentNum();
            // A zero count hides only the number; the icon stays visible and clickable.
            if (likeCount == 0) {
                mTvLikeCount.setVisibility(View.GONE);
            } else {
                mTvLikeCount.setVisibility(View.VISIBLE);
                mTvLikeCount.setText(likeCount + "");
            }

            if (commentCount == 0) {
                mTvCommentCount.setVisibility(View.GONE);
            } else {
                mTvCommentCount.setVisibility(View.VISIBLE);
                mTvCommentCount.setText(commentCount + "");
            }

            // Icon and count share one listener, so a tap on either reports the like. The comment
            // pair below sends onCommentSubmit with no target user, position 0 and no location.
            View.OnClickListener likeFeedListener = v -> {
                if (actionListener != null) {
                    actionListener.onFeedClick(feed, 0);
                }
            };

            mFiLike.setOnClickListener(likeFeedListener);
            mTvLikeCount.setOnClickListener(likeFeedListener);

            View.OnClickListener commentFeedListener = v -> {
                if (actionListener != null) {
                    actionListener.onCommentSubmit(feed, null, null, 0, null, 0);
                }
            };

            mFiComment.setOnClickListener(commentFeedListener);
            mTvCommentCount.setOnClickListener(commentFeedListener);
            //点赞和评论外层物品
            if (likeCount == 0) {
                mLlCommentContainer.setVisibility(View.GONE);
            } else {
                // The liker section shows only for a non-zero like count. Its rows are rebuilt
                // from scratch on every bind, so removeAllViews first drops the rows from the
                // previous bind.
                mLlCommentContainer.setVisibility(View.VISIBLE);

                mLlLikeAvatarContainer.removeAllViews();
                List<SimpleUser> users = feed.getLikeUsers();
                // With no liker data, bind ends here and leaves the section visible but empty; no
                // later step is skipped, since this block is last.
                if (CollectionUtils.isEmpty(users)) {
                    return;
                }

                int avatarLength = activity.getResources().getDimensionPixelSize(R.dimen.circle_avatars_length);
                int margin = DensityUtils.dip2px(5);
                // Each row spans the full width and is one avatar plus its 5dp margin tall. Every
                // avatar gets the same left and top margin.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, avatarLength + margin);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarLength, avatarLength);
                params.leftMargin = margin;
                params.topMargin = margin;

                int count = 0;
                int rowCount = 0;
                int usedWidth = 0;
                LinearLayout linearLayout = null;

                // 头像按行排列，一行放不下时换行，最多 5 行
                for (SimpleUser user : users) {
                    // count is 0 only for the first user, so the first row is created once here;
                    // the wrap step below creates the later rows.
                    if (count == 0) {
                        linearLayout = new LinearLayout(activity);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mLlLikeAvatarContainer.addView(linearLayout, linearLayoutParams);
                        rowCount++;
                    }
                    AvatarImageView item = new AvatarImageView(activity);
                    item.setAvatar(user.getName(), user.getUserId());
                    linearLayout.addView(item, params);
                    count++;

                    // Width is counted in avatarSize steps, ignoring the margins, and a row wraps
                    // when one more avatar would pass availableWidth. Example: availableWidth 300
                    // and avatarSize 100 give used widths 100, 200, 300; at 300 the test 400 > 300
                    // starts a new row, so each row holds 3 avatars.
                    usedWidth += avatarSize;
                    if (avatarSize + usedWidth > availableWidth) {
                        // rowCount is 1 after the first row, so the pre-increment stops before a
                        // sixth row is added and the remaining likers are not shown.
                        if (++rowCount > 5) {
                            return;
                        }
                        linearLayout = new LinearLayout(activity);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        mLlLikeAvatarContainer.addView(linearLayout, linearLayoutParams);
                        usedWidth = 0;
                    }
                }
            }
        }
    }

    /**
     * Row for the load-more control. It binds no data, only a click on the whole item view.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {

        private View root;

        public LoadMoreHolder(View itemView) {
            super(itemView);

            root = itemView;
        }

        public void bindLoadMore() {
            root.setOnClickListener(v -> {
                if (loadMoreListener != null) {
                    // The comments around the row sit at list indices loadMorePosition - 2 and -
                    // 1. Example: with loadMorePosition 3, index 1 is the comment at position 2,
                    // just above the row, and index 2 is the one at position 4, just below it,
                    // passed as the last and first ids.
                    CommentVO tempLast = feed.getCommentList().get(loadMorePosition - 2);
                    long lastid = tempLast.getCommentId();
                    CommentVO tempFirst = feed.getCommentList().get(loadMorePosition - 1);
                    long firstId = tempFirst.getCommentId();

                    loadMoreListener.onLoadMore(lastid, firstId);
                }
            });
        }
    }

    /**
     * One comment row. The position given to bind is the comment's index in the list, not its
     * adapter position.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fi_comment_icon)
        FontIcon mFiCommentIcon;
        @BindView(R.id.aiv_header)
        AvatarImageView mAivHeader;
        @BindView(com.belrebex.base.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CommentVO comment, int position) {
            // A null comment returns before anything is set, so a reused row keeps its previous
            // content.
            if (comment == null) {
                return;
            }

            // Only the first comment shows the comment icon, and it gets circle_comment_bg when
            // there are no likes. The tag marks a view that took that drawable, so when the holder
            // is reused at another index, or the feed now has likes, it is repainted c_gray1.
            if (position == 0) {
                if (feed.getLikeNum() == 0) {
                    mRlRoot.setBackground(activity.getResources().getDrawable(R.drawable.circle_comment_bg));
                    mRlRoot.setTag("setBg");
                } else if (mRlRoot.getTag() != null) {
                    mRlRoot.setBackgroundColor(activity.getResources().getColor(R.color.c_gray1));
                }
                mFiCommentIcon.setVisibility(View.VISIBLE);
            } else {
                if (mRlRoot.getTag() != null) {
                    mRlRoot.setBackgroundColor(activity.getResources().getColor(R.color.c_gray1));
                }
                mFiCommentIcon.setVisibility(View.INVISIBLE);
            }

            mAivHeader.setAvatar(comment.getUserName(), comment.getUserId());

            SpannableStringBuilder builder;
            // Without a replied name, only the user name is shown. With one, the name, the
            // four-character connector " 回复 " and the replied name are joined, and only the
            // connector is colored c_dark. Example: the name Ann has length 3, so the span covers
            // 3 to 7.
            if (TextUtils.isEmpty(comment.getRepliedName())) {
                builder = new SpannableStringBuilder(comment.getUserName());
            } else {
                String nameStr = comment.getUserName();
                int nameLength = nameStr.length();
                String nameAll = nameStr + " 回复 " + comment.getRepliedName();
                builder = new SpannableStringBuilder(nameAll);
                builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.c_dark)), nameLength, nameLength + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            mTvName.setText(builder);

            mTvContent.setText(comment.getContent());
            // Comment rows use formatSmartTime, while the head row uses formatDateWithWeekTime.
            mTvTime.setText(DateFormatter.formatSmartTime(comment.getTime()));

            mRlRoot.setOnClickListener(v -> {
                if (actionListener == null) {
                    return;
                }

                //本人不能自己回复自己
                if (CircleHelper.isCurrentUser(comment.getUserId())) {
                    return;
                }

                // The row's screen location and height go to onCommentSubmit with the adapter
                // position, naming the commenter as the reply target.
                int[] location = new int[2];
                mRlRoot.getLocationOnScreen(location);

                actionListener.onCommentSubmit(feed, comment.getUserId(), comment.getUserName(),
                        getAdapterPosition(), location, mRlRoot.getHeight());
            });

            mRlRoot.setOnLongClickListener(v -> {
                // Managers and the comment's author get onFeedOperate, with commentId narrowed to
                // int, so ids above Integer.MAX_VALUE wrap. Everyone else gets the copy dialog. In
                // both cases a missing listener returns false and nothing is shown.
                if (isManager || CircleHelper.isCurrentUser(comment.getUserId())) {
                    if (actionListener == null) {
                        return false;
                    }
                    actionListener.onFeedOperate(feed, (int) comment.getCommentId(), getAdapterPosition(), comment.getContent());
                } else {
                    if (actionListener == null) {
                        return false;
                    }
                    PersonDetailActionDialog.create().showCopyDialog(activity, comment.getContent());
                }
                // Once an action is shown the long press is consumed, so the row's click does not follow.
                return true;
            });
        }
    }
}
