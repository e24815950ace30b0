/*
 * Feeds a task detail screen's RecyclerView from one list of CommentListVo entries, where each
 * entry's type picks its row: 0 is the task header, 1 a comment, 2 an empty placeholder, and 3 or
 * 4 the load-more footer. The list is held by reference, so the caller changes it and notifies the
 * adapter. Entry 0 must carry the TaskVO, because getTask reads it for the permission and status
 * checks in comment rows. Comment rows render the sender, mentions, reply target, date and
 * attachments, and they route reply, delete and load-more taps to the presenter or to
 * TaskNavigator.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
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
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailContract;
import com.belrebex.qoffice.biz.task.taskdetail.TaskPermissionUtils;
import com.belrebex.qoffice.biz.task.util.TaskUtils;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept without copying, so position i here is adapter position i, and each entry's getType
     * decides its row type.
     */
    private List<CommentListVo> comments;
    private Activity activity;
    /**
     * Set whenever a header row is created; that holder also receives the presenter.
     */
    private HeaderViewHolder headerViewHolder;
    private TaskDetailContract.TaskDetailPresenter presenter;
    /**
     * Holds the most recently shown delete confirmation; each delete tap replaces it.
     */
    private CommonDialog deleteDialog;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        switch (viewType) {
            case 0:
                headerViewHolder = new HeaderViewHolder(inflater.inflate(R.layout.header_task_detail, parent, false), presenter);
                return headerViewHolder;
            case 1:
                return new CommentViewHolder(inflater.inflate(R.layout.task_comment_list_item, parent, false));
            case 2:
                return new EmptyCommentViewHolder(inflater.inflate(R.layout.empty_comment_item, parent, false));
            case 3:
            case 4:
                return new LoadMoreViewHolder(inflater.inflate(R.layout.item_task_detail_foot, parent, false));

            default:
                return new CommentViewHolder(inflater.inflate(R.layout.task_comment_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final CommentListVo vo = comments.get(position);
        if (holder instanceof HeaderViewHolder) {
            TaskVO taskVO = vo.getTaskVO();
            if (taskVO != null) {
                ((HeaderViewHolder) holder).bindTask(taskVO);
            }
            return;
        }
        if (holder instanceof CommentViewHolder) {
            CommentVO commentVO = vo.getCommentVO();
            if (commentVO != null) {
                ((CommentViewHolder) holder).bind(commentVO);
            }
            return;
        }
        if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind(vo);
        }
    }

    public TaskDetailAdapter(Activity activity, List<CommentListVo> comments, TaskDetailContract.TaskDetailPresenter presenter) {
        this.activity = activity;
        this.comments = comments;
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return comments.get(position).getType();
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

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


        /**
         * Listeners are attached once here. The handlers look up the comment by the holder's
         * position at click time, so a reused holder acts on whichever entry it shows now.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            fiComment.setOnClickListener(onCommentClickListener);
            txtComment.setOnClickListener(onCommentClickListener);

            fiDelete.setOnClickListener(onDeleteClickListener);
            txtDelete.setOnClickListener(onDeleteClickListener);
        }

        /**
         * Gathers reply candidates from the task's members, adding the creator and the charger
         * when they are not already contained. It then opens the comment-to-user screen with the
         * tapped comment's sender as recipient, passing 1003 along. For example, members [A, B]
         * with creator B and charger C give [A, B, C].
         */
        View.OnClickListener onCommentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.CLICK_COMMENT_REPLY);
                CommentVO commentVO = comments.get(getPosition()).getCommentVO();

                if (commentVO != null) {
                    TaskVO task = presenter.getTask();
                    // The candidates are copied into a new list, so the additions below leave the
                    // task's own member list unchanged.
                    ArrayList<TaskUserVO> chargers = task.getMembers() == null ? null : new ArrayList<TaskUserVO>(task.getMembers());

                    // A null member list leaves chargers null above; it is replaced here so the
                    // adds below have a list to work on.
                    if (task.getMembers() == null) {
                        chargers = new ArrayList<>();
                    }
                    if (!chargers.contains(task.getCreator())) {
                        chargers.add(task.getCreator());
                    }

                    if (!chargers.contains(task.getCharger())) {
                        chargers.add(task.getCharger());
                    }
                    TaskNavigator.getInstance().startCommentToUser(activity, commentVO.getTaskId(), getTask().getFirstId(), commentVO.getFromUser(), chargers, 1003);
                }
            }
        };

        /**
         * Captures the task at tap time but reads the position again inside onConfirm, so the
         * presenter receives the row's position at the moment the user confirms. Nothing is
         * deleted unless the dialog is confirmed.
         */
        View.OnClickListener onDeleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.CLICK_COMMENT_DELETE);
                final CommentVO commentVO = comments.get(getPosition()).getCommentVO();
                final TaskVO taskVO = getTask();
                if (commentVO != null) {
                    deleteDialog = new CommonDialog(v.getContext(), new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            presenter.deleteComment(taskVO.getTaskId(), taskVO.getFirstId(), commentVO.getCommentId(), getPosition());
                        }
                    });
                    deleteDialog.setTitle(v.getResources().getString(R.string.delete_comment_title));
                    deleteDialog.show();
                }
            }
        };

        /**
         * Sets every view on each call, because holders are reused across comments. The comment
         * must have a non-null sender, since its name and uid are read directly.
         */
        public void bind(CommentVO commentVO) {

            Resources resources = txtSenderName.getResources();
            TaskUserVO sender = commentVO.getFromUser();

            avatar.setCurrentOrgNameAvatar(sender.getName(), sender.getUid());
            txtSenderName.setText(TaskUtils.ellipsize(sender.getName()));
            String content = commentVO.getContent();
            if (content == null) {
                // Null content becomes an empty string, so the SpannableString and the visibility
                // check below both work on a real string.
                content = "";
            }
            List<TaskUserVO> atMember = commentVO.getAtMembers();
            SpannableString sb = new SpannableString(content);

            // Highlight "@name " mentions whose name matches one of the mentioned members
            if (atMember != null) {
                String idName = null;
                int index = 0;
                int preIndex = index;
                // Each pass takes the text from an '@' up to the next space as a name. For
                // example, "@Ann ok @Bo hi" with both as members colours "@Ann" (0–4) and "@Bo"
                // (8–11). A mention with no space after it ends the scan and stays plain.
                while ((index = content.indexOf("@", preIndex)) != -1) {
                    preIndex = content.indexOf(" ", index);
                    if (preIndex == -1 || preIndex - index < 1) break;
                    idName = content.substring(index + 1, preIndex);
                    for (TaskUserVO userVO : atMember) {
                        // Matching is exact and case-sensitive, and each member's name must be
                        // non-null. If several members share a name, the same span is applied
                        // again.
                        if (userVO.getName().equals(idName)) {
                            sb.setSpan(new ForegroundColorSpan(resources.getColor(R.color.c_brand)), index, preIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

            }

            txtContent.setText(sb);
            if (TextUtils.isEmpty(content)) {
                txtContent.setVisibility(View.GONE);
            } else {
                txtContent.setVisibility(View.VISIBLE);
            }

            txtDate.setText(DateUtils.formatTime(commentVO.getCreateTime()));

            TaskUserVO receiver = commentVO.getToUser();
            if (receiver != null && !TextUtils.isEmpty(receiver.getName())) {
                txtPrompt.setText(txtPrompt.getResources().getString(R.string.comment_reply));
                txtReceiverName.setText(TaskUtils.ellipsize(receiver.getName()));
                txtReceiverName.setVisibility(View.VISIBLE);
            } else {
                txtPrompt.setText(txtPrompt.getResources().getString(R.string.comment_publish));
                txtReceiverName.setVisibility(View.GONE);
            }
            // Cleared first because the holder may have shown another comment's attachments;
            // without this step they would pile up.
            mImageList.removeAllViews();
            mFileList.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(activity);
            List<AttachmentVO> attachmentVOS = commentVO.getFiles();
            if (attachmentVOS != null) {
                final ArrayList<AttachmentVO> imageAttachments = new ArrayList<>();
                final ArrayList<AttachmentVO> fileAttachments = new ArrayList<>();

                // Source 1 marks image attachments; everything else is shown as a file
                for (AttachmentVO attachmentVO : attachmentVOS) {
                    if (attachmentVO.getSource() == 1) {
                        imageAttachments.add(attachmentVO);
                    } else {
                        fileAttachments.add(attachmentVO);
                    }
                }

                if (imageAttachments.size() == 0) {
                    mImageList.setVisibility(View.GONE);
                } else {
                    mImageList.setVisibility(View.VISIBLE);
                }
                if (fileAttachments.size() == 0) {
                    mFileList.setVisibility(View.GONE);
                } else {
                    mFileList.setVisibility(View.VISIBLE);
                }
                // Counts only image attachments, so imageIndex is the tapped image's position
                // within imageAttachments, which is the list handed to the viewer. For example,
                // attachments [doc, img, img] give the second image index 1.
                int index = 0;

                for (final AttachmentVO info : imageAttachments) {

                    SimpleDraweeView image = (SimpleDraweeView) inflater.inflate(R.layout.item_attachment_view, mImageList, false);

                    loadImage(info.getOriginalUrl(), image);
                    mImageList.addView(image);
                    final int imageIndex = index;
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShowImageActivity.startAttachments(activity, imageAttachments, imageIndex, 1);
                        }
                    });


                    index++;
                }
                for (final AttachmentVO info : fileAttachments) {
                    View fileItem = inflater.inflate(R.layout.item_attachment_file_view, mFileList, false);
                    FileIcon fileIcon = (FileIcon) fileItem.findViewById(R.id.iv_file_type);
                    TextView fileName = (TextView) fileItem.findViewById(R.id.tv_file_name);
                    // The icon is chosen from the attachment's name, with an empty second
                    // argument.
                    FileTypeConfig.setFileIconByPath(fileIcon, info.getName(), "");
                    fileName.setText(info.getName());
                    mFileList.addView(fileItem);
                    fileItem.setOnClickListener(v -> CoreHelper.openAttachment(v.getContext(),info));
                }
            }

            // Delete controls show when the task permission check with code 12 passes or when the
            // signed-in user's uid matches the comment sender's uid.
            if (TaskPermissionUtils.checkPermission(12, getTask(), false) || commentVO.getFromUser().getUid().equals(LoginDataManager.getInstance().getUid())) {
                fiDelete.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
            } else {
                fiDelete.setVisibility(View.GONE);
                txtDelete.setVisibility(View.GONE);
            }
            // A task status of 1 disables reply and delete without hiding them. Any other status
            // re-enables them, which matters because a reused holder may still be disabled from an
            // earlier bind.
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
     * Requires a non-empty list whose first entry carries the task. An empty list throws
     * IndexOutOfBoundsException, and a first entry without a TaskVO yields null.
     */
    public TaskVO getTask() {
        return comments.get(0).getTaskVO();
    }

    /**
     * The empty-comments row is a fixed layout with no bound data.
     */
    static class EmptyCommentViewHolder extends RecyclerView.ViewHolder {

        public EmptyCommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.base.R.id.progressBar)
        ProgressBar mProgressBar;

        @BindView(com.belrebex.base.R.id.load_more)
        TextView mTextView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Swaps the label for the progress bar while loadComments runs; onDataSuccess puts the
            // label back and hides the bar.
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTextView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    presenter.loadComments(new SafeCallback(null) {
                        @Override
                        public void onDataSuccess(Object o) {
                            handleSuccess((Void) o);
                        }

                        public void handleSuccess(Void aVoid) {
                            mTextView.setVisibility(View.VISIBLE);
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, false);
                }
            });
        }

        /**
         * Type 3 shows a clickable load-more label. Any other type reaching here, which from
         * onCreateViewHolder means 4, shows the no-more label and is made non-clickable, so taps
         * on it are ignored.
         */
        public void bind(CommentListVo vo) {
            if (vo.getType() == 3) {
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


    /**
     * Uses 80dp converted to pixels for both sides. For example, a density of 2.0 gives w 160 and
     * a URL ending in ?imageView2/1/w/160/h/160. The placeholder shows until Fresco delivers the
     * image, and animated images play automatically.
     */
    protected void loadImage(final String url, SimpleDraweeView draweeImage) {
        int w = (int) (80 * draweeImage.getResources().getDisplayMetrics().density);

        // Request a server-side thumbnail of 80dp square
        Uri uri = Uri.parse(url + String.format("?imageView2/1/w/%s/h/%s", w, w));
        draweeImage.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();

        draweeImage.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).setAutoPlayAnimations(true).build());
    }
}
