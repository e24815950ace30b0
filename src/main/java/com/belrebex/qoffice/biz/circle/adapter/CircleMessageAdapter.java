/*
 * Shows a list of MessageVO entries, each in one item_new_message row with the sender's avatar and
 * name, what they did, when, and a preview of the related feed. bind stores the message as the
 * row's tag, and the click listeners set up once in the ViewHolder constructor read it back, so a
 * recycled row acts on the message it currently shows. Tapping the row opens the feed's detail
 * screen; tapping the avatar opens that user's circle.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.circle.WorkCircleActivity;
import com.belrebex.qoffice.biz.circle.model.FeedBaseVO;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.circle.model.MessageVO;
import com.belrebex.qoffice.biz.circle.ui.detail.CircleDetailActivity;
import com.belrebex.uban.R;

import java.util.List;

public class CircleMessageAdapter extends RecyclerView.Adapter {

  /**
   * The two MESSAGE_TYPE values are compared with MessageVO.getType, and any other type is shown
   * as a comment; FEED_DELETE is compared with getExistType instead.
   */
  private static final int MESSAGE_TYPE_PRAISE = 1;
  private static final int MESSAGE_TYPE_AT = 3;
  private static final int FEED_DELETE = 2;

  private List<MessageVO> messages;
  private Activity activity;

  public CircleMessageAdapter(Activity activity,
      List<MessageVO> messages) {
    this.activity = activity;
    this.messages = messages;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.item_new_message, parent, false));
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ViewHolder) {
      ((ViewHolder) holder).bind(messages.get(position));
    }
  }

  @Override
  public int getItemCount() {
    // Reports zero rows whenever CollectionUtils.isEmpty holds for messages, so onBindViewHolder
    // never indexes into the list then.
    return CollectionUtils.isEmpty(messages) ? 0 : messages.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.like_fi)
    FontIcon likeFi;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(com.belrebex.base.R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.drawee_view)
    SimpleDraweeView draweeView;
    @BindView(R.id.feed_content_tv)
    TextView feedContentTv;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      // Reads the tag at click time rather than capturing a message, because the holder is rebound
      // to other messages as it is recycled; a message with no feed makes the click do nothing.
      view.setOnClickListener(v -> {
        MessageVO message = (MessageVO) view.getTag();
        if (message != null) {
          FeedVO feed = message.getFeedVO();
          if (feed != null) {
            CircleDetailActivity.start(activity, feed.getFeedId());
          }
        }
      });
      avatarView.setOnClickListener(v -> {
        MessageVO message = (MessageVO) view.getTag();
        if (message != null) {
          WorkCircleActivity.startForUser(activity, message.getUid(), message.getName());
        }
      });
    }

    void bind(MessageVO message) {
      itemView.setTag(message);
      avatarView.setCurrentOrgNameAvatar(message.getName(), message.getUid());
      nameTv.setText(message.getName());
      // Praise rows show only the like icon, MESSAGE_TYPE_AT rows show a fixed reminder string,
      // and other rows show the comment text, or a fixed deleted-comment string when getExistType
      // equals FEED_DELETE.
      if (message.getType() == MESSAGE_TYPE_PRAISE) {
        likeFi.setVisibility(View.VISIBLE);
        commentTv.setVisibility(View.GONE);
      } else {
        if (message.getType() == MESSAGE_TYPE_AT) {
          likeFi.setVisibility(View.GONE);
          commentTv.setVisibility(View.VISIBLE);
          commentTv.setText(R.string.circle_remind_me);
        } else {
          likeFi.setVisibility(View.GONE);
          commentTv.setVisibility(View.VISIBLE);
          if (message.getExistType() != FEED_DELETE) {
            commentTv.setText(message.getText());
          } else {
            commentTv.setText(R.string.circle_comment_delete);
          }
        }
      }
      timeTv.setText(DateFormatter.formatSmartTime(message.getTime()));

      // Both preview views are hidden first so a recycled row does not keep the previous message's
      // preview; then the first image is shown if the feed has images, otherwise its text content.
      draweeView.setVisibility(View.GONE);
      feedContentTv.setVisibility(View.GONE);
      FeedVO feed = message.getFeedVO();
      if (feed != null) {
        FeedBaseVO data = feed.getFeedVO();
        if (!CollectionUtils.isEmpty(data.getImages())) {
          draweeView.setVisibility(View.VISIBLE);
          draweeView.setImageURI(((ImageVO) data.getImages().get(0)).getUrl());
        } else {
          feedContentTv.setVisibility(View.VISIBLE);
          feedContentTv.setText(data.getContent());
        }
      }
    }

  }
}
