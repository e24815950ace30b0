/*
 * Feeds the task detail ListView from a list of CommentListVo, where each item's getType picks the
 * row kind: 0 is the task header, 1 a comment, 2 the empty placeholder, and 3 or 4 the footer.
 * Each row's holder is kept in the view's tag and reused when the ListView recycles the view. The
 * last bound header holder is kept in a field, and the header methods forward to it, so a header
 * row must be drawn before they are called. Comment rows send delete and reply actions to the
 * presenter and navigator, and the footer asks the presenter to load more comments.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.EditTaskType;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailContract;
import com.belrebex.qoffice.biz.task.taskdetail.TaskPermissionUtils;
import com.belrebex.qoffice.biz.task.util.TaskUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailListAdapter extends BaseAdapter {
    /**
     * Receives comment deletion and load requests, and supplies the task for replies.
     */
    private TaskDetailContract.TaskDetailPresenter presenter;
    private List<CommentListVo> comments;
    private Activity activity;
    /**
     * Set only in getView when a type 0 row is bound; before that the forwarding methods below
     * that use it without a check would throw.
     */
    private HeaderHolder headerHolder;
    /**
     * Holds the most recent delete confirmation dialog; each delete click replaces it.
     */
    private CommonDialog dialog;

    public TaskDetailListAdapter(List<CommentListVo> comments, TaskDetailContract.TaskDetailPresenter presenter, Activity activity) {
        this.comments = comments;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    /**
     * Item types 0 to 4 must stay below this count, because BaseAdapter requires each
     * getItemViewType value to be less than getViewTypeCount.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public Object getItem(int i) {
        return comments.get(i);
    }

    /**
     * Every row reports id 0, so rows cannot be told apart by id.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (getItemViewType(i)) {
            case 0:
                if (view == null) {
                    HeaderHolder holder = new HeaderHolder(presenter, activity);
                    view = holder.createView();
                    view.setTag(holder);
                }
                // Refreshed on every header bind, so the field follows whichever view currently
                // shows the header.
                headerHolder = (HeaderHolder) view.getTag();
                headerHolder.bindTask(comments.get(i).getTaskVO());
                break;
            case 1: {
                if (view == null) {
                    CommentViewHolder holder = new CommentViewHolder();
                    view = holder.createView();
                    view.setTag(holder);
                }
                CommentViewHolder holder = (CommentViewHolder) view.getTag();
                // The click listeners are built once per holder, so they read this field at click
                // time to find the row the view now shows.
                holder.position = i;
                holder.bind(comments.get(i).getCommentVO());
                break;
            }
            // Both footer kinds share one holder; bind chooses the text and clickability from the
            // type.
            case 3:
            case 4: {
                if (view == null) {
                    LoadHolder holder = new LoadHolder();
                    view = holder.createView();
                    view.setTag(holder);
                }
                LoadHolder holder = (LoadHolder) view.getTag();
                holder.bind(comments.get(i));
                break;
            }
            // The placeholder has no data, so a recycled view is returned as is.
            case 2:
                if (view == null) {
                    EmptyViewHolder holder = new EmptyViewHolder();
                    view = holder.createView();
                    view.setTag(holder);
                }
                break;
        }
        // A type outside 0 to 4 falls through the switch and returns the view passed in, which may
        // be null.
        return view;
    }

    @Override
    public int getItemViewType(int i) {
        return comments.get(i).getType();
    }

    /**
     * The thumbnail edge is 80 density-independent pixels: at density 2.0 it is 160 px, so the URL
     * gets "?imageView2/1/w/160/h/160" appended. The URL is taken to have no query string of its
     * own.
     */
    protected void loadThumbnail(String thumbnailURL, SimpleDraweeView thumbnail) {
        int px = (int) (80 * thumbnail.getResources().getDisplayMetrics().density);
        Uri uri = Uri.parse(thumbnailURL + String.format("?imageView2/1/w/%s/h/%s", px, px));
        // The placeholder shows until Fresco finishes loading the image.
        thumbnail.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
        thumbnail.setController(controller);
    }

    /**
     * The task is read from item 0, so the header item must stay first, and an empty list makes
     * this throw.
     */
    public TaskVO getTask() {
        return comments.get(0).getTaskVO();
    }

    public boolean isHeaderExpanded() {
        // Returns the header holder's isContentInvalid result and needs a header to have been
        // bound.
        return headerHolder.isContentInvalid();
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up on the next redraw.
     */
    public void setComments(List<CommentListVo> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * The header always receives the result, but the list is redrawn only when getResult is 0.
     */
    public void onEditTaskType(EditTaskType task) {
        headerHolder.onEditResult(task);
        if (task.getResult() == 0)
            notifyDataSetChanged();
    }

    public void removeComment(int position) {
        // Index 0 and the last index are never removed, which keeps the header and footer. With 5
        // items, only positions 1 to 3 can go.
        if (position > 0 && position < comments.size() - 1) {
            comments.remove(position);
            notifyDataSetChanged();
        }
    }

    public void updateHeader(int i, String format) {
        headerHolder.updateRemindTime(i, format);
    }

    public void refreshHeader() {
        // Does nothing until a header row has been bound.
        if (headerHolder != null)
            headerHolder.saveContent();
    }

    public void addMember(TaskUserVO newCharger) {
        headerHolder.changeCharger(newCharger);
    }

    public void setMembers(List<TaskUserVO> members) {
        headerHolder.changeMembers(members);
    }

    class EmptyViewHolder {
        public View createView() {
            View v = View.inflate(activity, R.layout.empty_comment_item, null);
            return v;
        }
    }

    /**
     * Holds the views of one comment row, filled by the binding class through ButterKnife.bind in
     * createView.
     */
    class CommentViewHolder {
        @BindView(R.id.iv_sender_avatar)
        AvatarImageView avatar;
        @BindView(R.id.tv_sender_name)
        TextView txtSenderName;
        @BindView(R.id.tv_prompt)
        TextView txtPrompt;
        @BindView(R.id.tv_receiver_name)
        TextView txtReceiverName;
        @BindView(R.id.tv_content)
        TextView txtContent;
        @BindView(R.id.fl_image_list)
        FlowLayout mImageList;
        @BindView(R.id.fl_file_list)
        FlowLayout mFileList;
        @BindView(R.id.tv_date)
        TextView txtDate;
        @BindView(R.id.fi_comment)
        FontIcon fiComment;
        @BindView(R.id.tv_comment)
        TextView txtComment;
        @BindView(R.id.fi_delete)
        FontIcon fiDelete;
        @BindView(R.id.tv_delete)
        TextView txtDelete;

        int position;

        /**
         * Reads the comment at the holder's current position when clicked. A null comment does
         * nothing; otherwise it asks for confirmation, then has the presenter delete the comment
         * using the task id, first id, comment id and position.
         */
        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.TASK_COMMENT_DELETE);
                final CommentVO commentVO = comments.get(position).getCommentVO();
                final TaskVO task = getTask();
                if (commentVO != null) {
                    // The task and comment are captured when the dialog is built, so confirming
                    // later uses the values from that click.
                    dialog = new CommonDialog(v.getContext(), new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            presenter.deleteComment(task.getTaskId(),task.getFirstId(), commentVO.getCommentId(), position);
                        }
                    });
                    String title = v.getResources().getString(R.string.delete_comment_title);
                    dialog.setTitle(title);
                    dialog.show();
                }
            }
        };

        /**
         * Opens the comment screen addressed to this comment's sender. It passes the task members,
         * plus the creator and charger if absent, with request code 1003.
         */
        View.OnClickListener replyListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.onEvent(AnalyticsEvents.TASK_COMMENT_REPLY);
                CommentVO commentVO = comments.get(position).getCommentVO();

                if (commentVO != null) {
                    TaskVO taskVO = presenter.getTask();
                    // Copying keeps the additions below out of the task's own member list.
                    ArrayList<TaskUserVO> members = taskVO.getMembers() == null ? null : new ArrayList<TaskUserVO>(taskVO.getMembers());

                    // A task with no members still gets a list, so the creator and charger can be
                    // added.
                    if (taskVO.getMembers() == null) {
                        members = new ArrayList<>();
                    }

                    // contains relies on TaskUserVO equality, so a user equal to an existing
                    // member is not added twice.
                    if (!members.contains(taskVO.getCreator())) {
                        members.add(taskVO.getCreator());
                    }

                    if (!members.contains(taskVO.getCharger())) {
                        members.add(taskVO.getCharger());
                    }

                    TaskNavigator.getInstance().startCommentToUser(activity, commentVO.getTaskId(),
                            getTask().getFirstId(),commentVO.getFromUser(),members, 1003);

                }
            }
        };

        public View createView() {
            View v = View.inflate(activity, R.layout.task_comment_list_item, null);
            // Listeners are attached once per inflated row; bind only updates content and state.
            ButterKnife.bind(this, v);
            fiComment.setOnClickListener(replyListener);
            txtComment.setOnClickListener(replyListener);

            fiDelete.setOnClickListener(deleteListener);
            txtDelete.setOnClickListener(deleteListener);

            return v;
        }

        public void bind(CommentVO commentVO) {
            Resources res = txtSenderName.getResources();
            // The sender is used without a null check here and in the delete permission test
            // below.
            TaskUserVO fromUser = commentVO.getFromUser();

            avatar.setCurrentOrgNameAvatar(fromUser.getName(),fromUser.getUid());
            txtSenderName.setText(TaskUtils.ellipsize(fromUser.getName()));

            String content = commentVO.getContent();
            if (content == null)
                content = "";
            List<TaskUserVO> atMembers = commentVO.getAtMembers();

            SpannableString color = new SpannableString(content);

            // Highlight "@name " mentions that match a mentioned member
            if (atMembers != null) {
                // Each "@" starts a mention that ends at the next space, and the next search
                // starts from that space. For "@Ann hi" with member Ann, start is 0 and end is 4,
                // so "@Ann" is colored. A mention at the very end with no space after it finds end
                // -1, which stops the loop.
                int start = 0;
                int end = 0;

                while ((start = content.indexOf("@", end)) != -1) {
                    end = content.indexOf(" ", start);

                    if (end == -1 || end - start < 1)
                        break;

                    String tmp = content.substring(start + 1, end);
                    for (int j = 0; j < atMembers.size(); j++) {
                        TaskUserVO member = atMembers.get(j);

                        // Names must match exactly, and each atMembers entry must have a non-null
                        // name.
                        if (member.getName().equals(tmp)) {
                            ForegroundColorSpan openSpan = new ForegroundColorSpan(res.getColor(R.color.c_brand));
                            color.setSpan(openSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

            }

            txtContent.setText(color);

            // The text is always set, so a recycled row loses the previous comment's text even
            // when this one is hidden.
            if (TextUtils.isEmpty(content))
                txtContent.setVisibility(View.GONE);
            else
                txtContent.setVisibility(View.VISIBLE);

            txtDate.setText(DateUtils.formatTime(commentVO.getCreateTime()));

            TaskUserVO toUser = commentVO.getToUser();
            // A reply shows the reply prompt and the receiver's name; otherwise the publish prompt
            // shows and the receiver is hidden.
            if (toUser != null && !TextUtils.isEmpty(toUser.getName())) {
                txtPrompt.setText(txtPrompt.getResources().getString(R.string.comment_reply));
                txtReceiverName.setText(TaskUtils.ellipsize(toUser.getName()));
                txtReceiverName.setVisibility(View.VISIBLE);
            } else {
                txtPrompt.setText(txtPrompt.getResources().getString(R.string.comment_publish));
                txtReceiverName.setVisibility(View.GONE);
            }

            // Recycled rows still hold the previous comment's attachment views, so both lists are
            // emptied first.
            mImageList.removeAllViews();
            mFileList.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);
            List<AttachmentVO> attachments = commentVO.getFiles();
            if (attachments != null) {

                ArrayList<AttachmentVO> images = new ArrayList<>();
                ArrayList<AttachmentVO> files = new ArrayList<>();

                for (AttachmentVO attachmentVO : attachments) {
                    // Source 1 goes to the image grid and source 2 to the file list; other values
                    // are not shown.
                    if (attachmentVO.getSource() == 1) {
                        images.add(attachmentVO);
                    }else if (attachmentVO.getSource() == 2) {
                        files.add(attachmentVO);
                    }
                }

                if (images.size() == 0) {
                    mImageList.setVisibility(View.GONE);
                }else {
                    mImageList.setVisibility(View.VISIBLE);
                }

                if (files.size() == 0) {
                    mFileList.setVisibility(View.GONE);
                }else {
                    mFileList.setVisibility(View.VISIBLE);
                }

                for (int i = 0,index = 0; i < images.size(); i++) {

                    SimpleDraweeView view = (SimpleDraweeView) inflater.inflate(R.layout.item_attachment_view, mImageList, false);

                    AttachmentVO tempImage = images.get(i);
                    final String url = tempImage.getOriginalUrl();
                    loadThumbnail(url, view);
                    mImageList.addView(view);
                    // index grows with i, so each image opens the viewer at its own place in the
                    // images list.
                    final int tempIndex = index;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The whole images list is passed, so the viewer can page through
                            // every image of this comment.
                            ShowImageActivity.startAttachments(activity, images, tempIndex, 1);
                        }
                    });

                    index++;
                }


                for (int i = 0; i < files.size(); i++) {
                    View attachmentView = inflater.inflate(R.layout.item_attachment_file_view, mFileList, false);

                    FileIcon fileIcon = attachmentView.findViewById(R.id.iv_file_type);
                    TextView fileName = attachmentView.findViewById(R.id.tv_file_name);

                    AttachmentVO tempFile = files.get(i);
                    // The icon is chosen from the file name alone.
                    FileTypeConfig.setFileIconByPath(fileIcon, tempFile.getName(), "");
                    fileName.setText(tempFile.getName());
                    mFileList.addView(attachmentView);

                    attachmentView.setOnClickListener((view) -> CoreHelper.openAttachment(view.getContext(), tempFile));
                }
            }

            // Delete shows when the permission check with code 12 passes or the current user wrote
            // the comment; each bind sets both branches, so a recycled row never keeps stale
            // visibility.
            if (TaskPermissionUtils.checkPermission(12, getTask(), false)
                    || commentVO.getFromUser().getUid().equals(LoginDataManager.getInstance().getUid())) {
                fiDelete.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
            } else {
                fiDelete.setVisibility(View.GONE);
                txtDelete.setVisibility(View.GONE);
            }

            // When the task status is 1, reply and delete are disabled but stay visible.
            if (getTask().getStatus() == 1) {
                setActionsEnabled(false);
            } else {
                setActionsEnabled(true);
            }
        }

        private void setActionsEnabled(boolean enabled) {
            fiComment.setEnabled(enabled);
            txtComment.setEnabled(enabled);
            fiDelete.setEnabled(enabled);
            txtDelete.setEnabled(enabled);
        }
    }

    /**
     * Footer row: type 3 offers to load more comments, type 4 shows that none remain.
     */
    class LoadHolder {

        @BindView(com.belrebex.base.R.id.progressBar)
        ProgressBar mProgressBar;
        @BindView(com.belrebex.base.R.id.load_more)
        TextView mTextView;

        public View createView() {
            View v = View.inflate(activity, R.layout.item_task_detail_foot, null);
            ButterKnife.bind(this, v);
            // Hides the text, shows the spinner, and asks the presenter to load comments. On
            // success the text returns and the spinner hides again.
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTextView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    presenter.loadComments(new SafeCallback<Void>(null) {
                        @Override
                        public void onDataSuccess(Void aVoid) {
                            mTextView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, false);
                }
            });
            return v;
        }

        public void bind(CommentListVo commentListVo) {
            // Only type 3 is clickable; any other type gets the no-more text in gray.
            if (commentListVo.getType() == 3) {
                mTextView.setText(mTextView.getResources().getString(com.belrebex.base.R.string.mail_load_more));
                mTextView.setTextColor(mTextView.getResources().getColor(R.color.c_a_blue));
                mTextView.setClickable(true);
            } else {
                mTextView.setText(mTextView.getResources().getString(R.string.comment_no_more));
                mTextView.setTextColor(mTextView.getResources().getColor(R.color.c_gray2));
                mTextView.setClickable(false);
            }
        }
    }
}
