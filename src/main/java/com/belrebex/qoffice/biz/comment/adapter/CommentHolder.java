/*
 * Fills one comment row: sender avatar and name, an optional reply target, the time, the text, and
 * the comment's attachments split into a file list and a picture grid. bindComment resets the
 * visibility of every optional view and clears both attachment containers before adding views, so
 * a recycled holder does not keep an earlier comment's content. Taps go to the CommentListener:
 * the delete icon passes the comment and this holder's adapter position, and the reply icon passes
 * the sender's name and uid. Tapping a file opens that attachment, and tapping a picture opens an
 * image viewer over all of this comment's pictures.
 */
package com.belrebex.qoffice.biz.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.commentstruct.AttachmentInfo;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.protocol.commentstruct.CommentToUser;
import com.belrebex.protocol.commentstruct.CommentUser;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.comment.CommentListener;
import com.belrebex.qoffice.biz.comment.model.CommentMapper;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CommentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_sender_avatar)
    AvatarImageView mIvSenderAvatar;
    @BindView(R.id.tv_sender_name)
    TextView mTvSenderName;
    @BindView(R.id.tv_replay)
    TextView mTvReplay;
    @BindView(R.id.tv_to_user_name)
    TextView mTvToUserName;
    @BindView(R.id.tv_send_time)
    TextView mTvSendTime;
    @BindView(R.id.fi_comment)
    FontIcon mFiComment;
    @BindView(R.id.fi_delete)
    FontIcon mFiDelete;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.ll_file_container)
    LinearLayout mLlFileContainer;
    @BindView(R.id.fl_pic_list)
    FlowLayout mFlPicList;

    private CommentListener listener;
    private Context context;

    public CommentHolder(View itemView, Context context, CommentListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
    }

    public void bindComment(final CommentInfo info) {
        final CommentUser fromUser = info.getFromUser();
        mIvSenderAvatar.setCurrentOrgNameAvatar(fromUser.getName(), fromUser.getUid());
        String name;
        // When the logged-in user wrote the comment, a fixed self label replaces the name and
        // delete is offered instead of reply.
        if (LoginDataManager.getInstance().getUid().equals(fromUser.getUid())) {
            name = "我";
            mFiComment.setVisibility(View.GONE);
            mFiDelete.setVisibility(View.VISIBLE);
        } else {
            name = fromUser.getName();
            mFiComment.setVisibility(View.VISIBLE);
            mFiDelete.setVisibility(View.GONE);
        }
        mTvSenderName.setText(name);
        final CommentToUser toUser = info.getToUser();
        // The reply label and target name appear only for a to-user with a non-empty name;
        // otherwise both are hidden, so a reused row shows no stale target.
        if(toUser != null && !TextUtils.isEmpty(toUser.getName())){
            mTvReplay.setVisibility(View.VISIBLE);
            mTvToUserName.setVisibility(View.VISIBLE);
            mTvToUserName.setText(toUser.getName());
        } else {
            mTvReplay.setVisibility(View.GONE);
            mTvToUserName.setVisibility(View.GONE);
        }
        mTvSendTime.setText(DateFormatter.formatDateWithWeekTime(info.getCommentTime()));
        // getAdapterPosition is read at click time, so it gives the row's current place, which
        // removeComment needs for its notifyItemRemoved call.
        mFiDelete.setOnClickListener(v -> listener.onCommentResult(info, getAdapterPosition()));
        mFiComment.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStringResult(fromUser.getName(), fromUser.getUid());
            }
        });

        if (TextUtils.isEmpty(info.getContent())) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(info.getContent());
        }

        // Clearing both containers first stops attachments from piling up when the holder is
        // rebound.
        mLlFileContainer.removeAllViews();
        mFlPicList.removeAllViews();

        List<AttachmentInfo> files = info.getFiles();

        if(!CollectionUtils.isEmpty(files)){

            List<AttachmentInfo> fileInfos = new ArrayList<>();
            List<AttachmentInfo> picInfos = new ArrayList<>();
            for(AttachmentInfo attachmentInfo : files){
                // Attachments with source 2 go to the file list; every other source value is
                // treated as a picture.
                if(attachmentInfo.getSource() == 2){
                    fileInfos.add(attachmentInfo);
                } else {
                    picInfos.add(attachmentInfo);
                }
            }

            //文件添加
            int i = 0;
            for(AttachmentInfo fileInfo : fileInfos){
                View fileView = LayoutInflater.from(context).inflate(R.layout.item_comment_file, mLlFileContainer, false);
                FileIcon fileType = (FileIcon) fileView.findViewById(R.id.iv_file_type);
                TextView fileName = (TextView) fileView.findViewById(R.id.tv_file_name);
                TextView fileSize = (TextView) fileView.findViewById(R.id.tv_file_size);
                FileTypeConfig.setFileIconByPath(fileType, fileInfo.getName(), "");
                fileName.setText(fileInfo.getName());
                fileSize.setText(FileUtils.formatFileSize(fileInfo.getFilesize()));
                fileView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        CoreHelper.openAttachmentInfo(context, fileInfo);
                    }
                });
                mLlFileContainer.addView(fileView);
                // Hides the divider only under the last file; with 3 files, i reaches 3 on the
                // third view.
                if((++i) == fileInfos.size()){
                    fileView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                }
            }

            //图片添加
            i = 0;
            for(AttachmentInfo picInfo : picInfos){
                SimpleDraweeView draweeView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_attachment_view, mFlPicList, false);
                try {
                    // An exception from building or setting the URL is ignored, so that picture
                    // stays blank but is still added and clickable.
                    draweeView.setImageURI(CoreHelper.buildDownloadUrl(picInfo.getOriginalUrl()));
                }catch(Exception e){}
                mFlPicList.addView(draweeView);
                // The lambda captures this per-iteration copy of i, so each picture opens the
                // viewer at its own index in picInfos.
                int finalI = i;
                draweeView.setOnClickListener(v -> ShowImageActivity.startAttachments(context, CommentMapper.INSTANCE.acesToVos(picInfos), finalI, 1));
                i ++;
            }
        }
    }
}
