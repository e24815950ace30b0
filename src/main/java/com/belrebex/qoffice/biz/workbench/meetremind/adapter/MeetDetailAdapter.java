/*
 * Feeds a RecyclerView for a meeting's detail screen: position 0 is always a header showing the
 * invite, and each later position maps to comments.get(position - 1), whose type picks a comment
 * row (1) or a load-more row (any other value). Comment rows show the author, text, picture
 * thumbnails and file entries, and let the invite owner or the comment's author delete a comment
 * through a confirm dialog that hands off to the detail presenter. The header holder is kept so
 * the screen can stop its playback or start its sign blink, and removing a comment rebinds the
 * header because it is bound with the same list.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.meetinginvite.MeetingAttachment;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteDetailPresenter;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the header, which is bound with this same list; comment index n is shown at
     * adapter row n + 1.
     */
    private List<MeetCommentListVo> comments;
    private MeetInviteVo meetInvite;
    private MeetInviteDetailPresenter remindController;
    private SwipeBackActivity activity;
    private CommonDialog confirmDialog;
    /**
     * Set each time a header holder is created, so it stays null until the list first lays out its
     * header.
     */
    private MeetDetailHeaderViewHolder headerHolder;
    private long meetId;

    public MeetDetailAdapter(List<MeetCommentListVo> comments, MeetInviteDetailPresenter meetInviteDetailPresenter,
                             SwipeBackActivity activity, long meetId) {
        this.comments = comments;
        this.remindController = meetInviteDetailPresenter;
        this.activity = activity;
        this.meetId = meetId;
    }

    public void releaseHeader() {
        if (headerHolder != null) {
            headerHolder.stopRecordPlayback();
        }
    }

    /**
     * Waits 300 ms before starting the sign blink; the lambda reads the field when the delay ends,
     * so it acts on whichever header holder exists then.
     */
    public void refreshHeaderDelayed() {
        if (headerHolder != null) {
            ThreadUtils.runDelayed(() -> headerHolder.startSignBlink(), 300);
        }
    }

    /**
     * Only the header shows the invite, so only row 0 is rebound.
     */
    public void setMeetInvite(MeetInviteVo meetInvite) {
        this.meetInvite = meetInvite;
        notifyItemChanged(0);
    }

    public void setComments(List<MeetCommentListVo> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Takes a comment index, not an adapter position: out-of-range indexes are ignored, and the
     * row removed is position + 1 because of the header. Example: removing comment 2 removes
     * adapter row 3 and rebinds row 0.
     */
    public void removeComment(int position) {
        if (position < 0 || position >= comments.size()) {
            return;
        }
        comments.remove(position);
        // If the only item left is of type 2, which onCreateViewHolder turns into a load-more row,
        // comments are reloaded from the presenter with -1 and false.
        if (comments.size() == 1 && comments.get(0).getType() == 2) {
            remindController.loadComments(meetId, -1, false);
        }
        notifyItemChanged(0);
        notifyItemRemoved(position + 1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Type 0 builds the header, 1 a comment row, and every other value falls through to the
        // load-more row.
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.head_meetremind_detail, parent, false);
                headerHolder = new MeetDetailHeaderViewHolder(activity, remindController, view);
                holder = headerHolder;
                break;
            case 1:
                View view2 = inflater.inflate(R.layout.item_meet_attachment, parent, false);
                holder = new CommentViewHolder(view2);
                break;
            default:
                View view3 = inflater.inflate(R.layout.item_meet_attachment_foot, parent, false);
                holder = new LoadMoreViewHolder(view3);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeetDetailHeaderViewHolder) {
            MeetDetailHeaderViewHolder headerViewHolder = (MeetDetailHeaderViewHolder) holder;
            headerViewHolder.bind(meetInvite, comments);
        } else {
            // Row n shows comment n - 1 because of the header; a comment row whose item has no
            // comment is not bound.
            MeetCommentListVo listVo = comments.get(position - 1);
            if (holder instanceof CommentViewHolder) {
                MeetingComment meetComment = listVo.getComment();
                if (meetComment != null) {
                    CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                    commentViewHolder.bind(meetComment);
                }
            } else if (holder instanceof LoadMoreViewHolder) {

            }
        }

    }

    @Override
    public int getItemCount() {
        int count;
        // A null or empty list still yields one row, the header.
        if (CollectionUtils.isEmpty(comments)) {
            count = 1;
        } else {
            count = comments.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            //如果是第一个则设置为head
            type = 0;
        } else {
            // Row types come from the items themselves, so a new type value needs its own case in
            // onCreateViewHolder or it shows as a load-more row.
            type = comments.get(position - 1).getType();
        }
        return type;
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.content_tv)
        TextView contentTv;
        @BindView(R.id.pic_attach_fl)
        FlowLayout picAttachFl;
        @BindView(R.id.file_attach_ll)
        LinearLayout fileAttachLl;
        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.delete_tv)
        TextView deleteTv;

        CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            deleteTv.setOnClickListener(v -> {
                EventTracker.onEvent(AnalyticsEvents.DELETE_MEET_COMMENT);
                // The comment index is read at click time from getAdapterPosition minus the
                // header, and read again in the confirm callback, so both follow the row's current
                // position.
                MeetingComment comment = comments.get(getAdapterPosition() - 1).getComment();
                if (comment != null) {
                    confirmDialog = new CommonDialog(v.getContext(), () -> remindController.loadStatusCount(meetId, comment.getCommentId(), getAdapterPosition() - 1));
                    confirmDialog.setTitle(v.getResources().getString(R.string.delete_meet_remind_title));
                    confirmDialog.show();
                }

            });
        }

        public void bind(MeetingComment comment) {
            MeetingSignMember fromUser = comment.getFromUser();
            avatarView.setAvatar(fromUser.getName(), fromUser.getUid());
            // The current user's own comments show the shared me string instead of their name.
            if (LoginDataManager.getInstance().getUid().equals(fromUser.getUid())) {
                nameTv.setText(com.belrebex.base.R.string.me);
            } else {
                nameTv.setText(fromUser.getName());
            }

            if (!TextUtils.isEmpty(comment.getContent())) {
                contentTv.setVisibility(View.VISIBLE);
                contentTv.setText(comment.getContent());
                RichTextHelper.getInstance().setRichText(activity, contentTv);
            } else {
                contentTv.setVisibility(View.GONE);
            }

            bindAttachments(comment.getFiles());

            timeTv.setText(DateFormatter.formatShortDateTime(comment.getCommentTime()));
            // Delete is offered on every comment when the invite belongs to the current user, and
            // otherwise only on the user's own comments.
            if (meetInvite.belongMe() || comment.getFromUser().getUid().equals(LoginDataManager.getInstance().getUid())) {
                deleteTv.setVisibility(View.VISIBLE);
            } else {
                deleteTv.setVisibility(View.GONE);
            }
        }

        /**
         * Splits the mapped attachments by source: source 1 goes to the picture flow layout as
         * thumbnails, everything else to the file list; when nothing maps, both sections are
         * hidden.
         */
        private void bindAttachments(List<MeetingAttachment> attachments) {
            if (CollectionUtils.isEmpty(attachments)) {
                picAttachFl.setVisibility(View.GONE);
                fileAttachLl.setVisibility(View.GONE);
                return;
            }
            List<AttachmentVO> attachmentVOS = MeetInviteMapper.INSTANCE.attachmentAceToVo(attachments);
            if (CollectionUtils.isEmpty(attachmentVOS)) {
                picAttachFl.setVisibility(View.GONE);
                fileAttachLl.setVisibility(View.GONE);
                return;
            }
            List<AttachmentVO> picVOs = new ArrayList<>();
            List<AttachmentVO> fileVOS = new ArrayList<>();
            for (AttachmentVO vo : attachmentVOS) {
                if (vo.getSource() == 1) {
                    picVOs.add(vo);
                } else {
                    fileVOS.add(vo);
                }
            }
            bindFileAttachments(fileVOS);
            bindPicAttachments(picVOs);
        }

        private void bindFileAttachments(List<AttachmentVO> fileVOs) {
            if (CollectionUtils.isEmpty(fileVOs)) {
                fileAttachLl.setVisibility(View.GONE);
                return;
            }
            fileAttachLl.setVisibility(View.VISIBLE);
            // Recycled holders keep the children of their previous comment, so the list is cleared
            // before the file rows are added.
            fileAttachLl.removeAllViews();
            for (int i = 0; i < fileVOs.size(); i++) {
                AttachmentVO vo = fileVOs.get(i);
                View view = createFileItem(vo, i, fileVOs.size());
                fileAttachLl.addView(view);
            }
        }

        private View createFileItem(AttachmentVO vo, int i, int length) {
            View view = LayoutInflater.from(activity).
                    inflate(R.layout.item_meet_content_file_attachment, fileAttachLl, false);
            FileIcon iconIv = view.findViewById(R.id.icon_iv);
            TextView titleTv = view.findViewById(R.id.title_tv);
            TextView sizeTv = view.findViewById(R.id.size_tv);
            View bottomLine = view.findViewById(R.id.bottom_line);

            FileTypeConfig.setFileIconByPath(iconIv, vo.getName(), "");
            titleTv.setText(vo.getName());
            sizeTv.setText(LocalFileUtil.formatSize(vo.getFileSize()));
            // Only the last file hides its divider: with 3 files, index 2 meets 2 >= 3 - 1.
            if (i >= length - 1) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            view.setOnClickListener(v -> CoreHelper.openAttachment(activity, vo));
            return view;
        }

        private void bindPicAttachments(List<AttachmentVO> picVOs) {
            if (CollectionUtils.isEmpty(picVOs)) {
                picAttachFl.setVisibility(View.GONE);
                return;
            }
            picAttachFl.setVisibility(View.VISIBLE);
            picAttachFl.removeAllViews();
            for (int i = 0; i < picVOs.size(); i++) {
                AttachmentVO vo = picVOs.get(i);
                SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(activity)
                        .inflate(R.layout.item_pic_attach, picAttachFl, false);
                loadImage(vo.getOriginalUrl(), draweeView);
                int finalI = i;
                // The cast holds because picVOs is built as an ArrayList in bindAttachments;
                // finalI opens the viewer on the tapped picture within the whole list.
                draweeView.setOnClickListener(v -> ShowImageActivity.startAttachments(activity, (ArrayList<AttachmentVO>) picVOs,
                        finalI, 1));
                picAttachFl.addView(draweeView);
            }

        }

        /**
         * Requests a square thumbnail 60 dp wide in pixels by appending a query to the URL; e.g.
         * at density 2.0 imageSize is 120 and the suffix is ?imageView2/1/w/120/h/120. A
         * placeholder shows until the image loads, and animated images play automatically.
         */
        protected void loadImage(String url, SimpleDraweeView draweeView) {
            int imageSize = DensityUtils.dpToPx(activity, 60.0F);
            Uri uri = Uri.parse(url + String.format("?imageView2/1/w/%s/h/%s", imageSize, imageSize));
            draweeView.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setAutoPlayAnimations(true)
                    .build());
        }
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.base.R.id.progressBar)
        ProgressBar mProgressBar;

        LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
