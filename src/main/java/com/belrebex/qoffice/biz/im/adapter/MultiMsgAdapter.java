/*
 * Renders a list of chat messages in a RecyclerView, choosing one of five row layouts per message.
 * getItemViewType maps each message's numeric type to a layout code, onCreateViewHolder inflates
 * the matching layout into a holder, and onBindViewHolder passes the message and its position to
 * the holder's bindData. Every holder extends CommonViewHolder, whose bindData fills the sender
 * row and hides the avatar for consecutive messages from one sender; subclasses then fill their
 * own content views. The message list and context are shared by all holders, and click handlers
 * open viewers or detail screens for the tapped message.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIconWidget;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.qoffice.biz.clouddisk.filetype.FileIconHelper;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.im.model.ImTrailVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.LogVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MailVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.StepMessageVo;
import com.belrebex.qoffice.biz.im.model.StepVo;
import com.belrebex.qoffice.biz.im.model.TrailMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.qoffice.biz.im.viewholder.MessageViewHolder;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexInfoActivity;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.qoffice.biz.video.ui.VedioPlayActivity;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in, so later changes by the caller show up once the adapter is
     * notified; holders read it both when binding and when a picture is tapped.
     */
    private List<MessageVo> messages;
    /**
     * Used for inflating, resource lookups and launching screens; TextViewHolder casts it to
     * Activity, so it must be one whenever text messages are shown.
     */
    private Context context;

    public MultiMsgAdapter(Context context, List<MessageVo> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Codes match getItemViewType: 1 text, 2 audio, 3 picture or smile, 4 standard card, 5
        // video.
        switch (viewType) {
            case 1:
                // attachToRoot is false because RecyclerView attaches the row itself, while parent
                // still supplies the layout params.
                View text = inflater.inflate(R.layout.multi_msg_text, parent, false);
                return new TextViewHolder(text);
            case 3:
                View picture = inflater.inflate(R.layout.multi_msg_picture, parent, false);
                return new PictureViewHolder(picture);
            case 2:
                View voice = inflater.inflate(R.layout.multi_msg_audio, parent, false);
                return new AudioViewHolder(voice);
            case 5:
                View vedio = inflater.inflate(R.layout.multi_msg_vedio, parent, false);
                return new VedioViewHolder(vedio);
            case 4:
                View standard = inflater.inflate(R.layout.multi_msg_standard, parent, false);
                return new StandardViewHolder(standard);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Returns early on an empty list so messages.get is never called on it.
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        MessageVo vo = messages.get(position);
        // Every holder made by onCreateViewHolder is a CommonViewHolder, so this call reaches the
        // override for the row's layout.
        if (holder instanceof CommonViewHolder) {
            ((CommonViewHolder) holder).bindData(vo, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(messages)) {
            return 0;
        }
        MessageVo vo = messages.get(position);
        // Defaults to the standard card layout, so any message type not listed below, for example
        // 10, is rendered by StandardViewHolder.
        int result = 4;
        switch (vo.type) {
            case 1:
                //文字
                result = 1;
                break;
            // Types 2, 4, 12 and 30 share the picture layout; PictureViewHolder later tells them
            // apart by type and by message class.
            case 2:
            case 4:
            case 12:
            case 30:
                //图片、表情
                result = 3;
                break;
            case 3:
                //语音
                result = 2;
                break;
            case 35:
                //小视频
                result = 5;
                break;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Base of all five row holders; its constructor binds nothing, so each subclass calls
     * ButterKnife.bind, whose binding fills the subclass fields and, through its parent binding,
     * these three.
     */
    class CommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(com.belrebex.base.R.id.time_tv)
        TextView timeTv;

        public CommonViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Subclasses call this first and then fill their own content views.
         */
        public void bindData(MessageVo vo, int position) {
            nameTv.setText(vo.getName());
            timeTv.setText(DateFormatter.formatDateWithWeekTime(vo.sendTime));
            avatarView.setUserAvatar(vo.getName(), vo.sendId);
            // Reset on every bind because a recycled holder may still be INVISIBLE from an earlier
            // row.
            avatarView.setVisibility(View.VISIBLE);
            // The first row has no predecessor and always shows its avatar; later rows hide it
            // with INVISIBLE rather than GONE so the space stays and content keeps its alignment.
            // Example: senders A, A, B give avatars shown, hidden, shown.
            if (position > 0 && position < messages.size()) {
                MessageVo preVo = messages.get(position - 1);
                if (preVo.sendId.equals(vo.sendId)) {
                    avatarView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 文字消息
     */
    class TextViewHolder extends CommonViewHolder {

        @BindView(R.id.content_tv)
        TextView contentTv;

        public TextViewHolder(View view) {
            super(view);
            // This one call fills both the text field and the common fields.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(MessageVo vo, int position) {
            super.bindData(vo, position);
            // Emoji codes are converted before the text is set; applyRichText then processes
            // contentTv, so it must run after setText.
            contentTv.setText(EmojiTextUtils.parseEmoji(AppContext.getContext(), vo.content));
            RichTextHelper.getInstance().applyRichText((Activity) context, contentTv);
        }
    }

    /**
     * 语音消息
     */
    class AudioViewHolder extends CommonViewHolder {

        @BindView(R.id.record_view)
        ChatPlayView recordView;

        public AudioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(MessageVo vo, int position) {
            super.bindData(vo, position);
            if (vo instanceof AudioMessageVo) {
                AudioVo audio = ((AudioMessageVo) vo).audio;
                // Without audio data the player view is removed from the layout rather than left
                // empty.
                if (audio != null) {
                    recordView.setVisibility(View.VISIBLE);
                    recordView.startPlay(audio.getUrl(), audio.getDuration());
                    recordView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_other_grey);
                } else {
                    recordView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 小视屏消息
     */
    class VedioViewHolder extends CommonViewHolder {

        @BindView(R.id.vedio_size)
        TextView sizeView;
        @BindView(R.id.vedio_duration)
        TextView durationView;
        @BindView(R.id.vedio_image)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.vedio_image_mask)
        View mask;

        public VedioViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(MessageVo vo, int position) {
            super.bindData(vo, position);
            // Mask, click listener and image are cleared first so a recycled holder never shows or
            // opens the previous row's video, even when the code below returns early.
            mask.setVisibility(View.GONE);
            simpleDraweeView.setOnClickListener(null);
            simpleDraweeView.setImageURI((Uri) null);
            if (vo instanceof VedioMessageVo) {
                final VedioVo vedioVo = ((VedioMessageVo) vo).vedioVo;
                if (vedioVo != null) {
                    String picUrl = CoreHelper.appendAuthParams(vedioVo.getPictureUrl());
                    // An empty thumbnail URL leaves the view blank and without a click action.
                    if (TextUtils.isEmpty(picUrl)) {
                        return;
                    }
                    // Sized from the video's stored dimensions, not from the loaded image; see
                    // resizeImageView.
                    resizeImageView(vedioVo.getWidth(), vedioVo.getHeight(), simpleDraweeView);
                    simpleDraweeView.setImageURI(picUrl);
                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // vedioVo is final and captured, so the tap opens the video this row
                            // was bound to.
                            VedioPlayActivity.launch(context, vedioVo);
                        }
                    });
                }
            }
        }
    }

    /**
     * 图片消息
     */

    class PictureViewHolder extends CommonViewHolder {

        @BindView(R.id.simpleDraweeView)
        SimpleDraweeView simpleDraweeView;

        public PictureViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(MessageVo vo, int position) {
            super.bindData(vo, position);
            // Cleared first so a recycled holder does not open the previous row's image; it is set
            // again only for a picture with a URL.
            simpleDraweeView.setOnClickListener(null);
            if (vo instanceof ImageMessageVo) {
                final ImageMessageVo imageMessageVo = (ImageMessageVo) vo;
                final PictureVo pic = imageMessageVo.picture;
                // Only a picture with a non-empty URL is loaded and made clickable here, although
                // the viewer list built on tap also accepts pictures with only a local path.
                if (pic != null && !TextUtils.isEmpty(pic.getUrl())) {
                    String pictureUrl = CoreHelper.appendAuthParams(pic.getUrl());
                    if (TextUtils.isEmpty(pictureUrl)) {
                        return;
                    }
                    resizeImageView(pic.getWidth(), pic.getHeight(), simpleDraweeView);
                    // A controller with auto play is used rather than setImageURI so animated
                    // images start playing on their own.
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pictureUrl))
                            .build();
                    AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setImageRequest(request)
                            .setAutoPlayAnimations(true)
                            .build();
                    simpleDraweeView.setController(controller);

                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 查看大图
                            ArrayList<ImageMessageVo> imgs = new ArrayList<>();
                            int curPic = 0;
                            int pos = 0;
                            // Built at tap time from the current list: collects every type 2 image
                            // message with a URL or local path, in list order, and records where
                            // the tapped one falls in that filtered list. Example: text, A, B with
                            // no URL or path, C; tapping C gives imgs A, C and curPic 1.
                            for (MessageVo m : messages) {
                                if (m.getType() == 2 && m instanceof ImageMessageVo) {
                                    ImageMessageVo imMsg = (ImageMessageVo) m;
                                    PictureVo temp = imMsg.picture;
                                    if (null != temp && (!TextUtils.isEmpty(temp.getUrl()) || !TextUtils.isEmpty(temp.getPath()))) {
                                        imgs.add(imMsg);
                                        // Identity comparison: only the tapped message object
                                        // itself sets the start index, not an equal copy.
                                        if (imageMessageVo == imMsg) {
                                            curPic = pos;
                                        }
                                        pos++;
                                    }
                                }
                            }
                            ShowImageActivity.startWithMessages(context, imgs, curPic, false, true);
                        }
                    });
                }
            }
            // Smile types 4 and 12 get a fixed 100 by 100 dp box, which replaces any size set
            // above.
            if (vo.type == 12 || vo.type == 4) {
                ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
                params.width = DensityUtils.dp2px(context, 100);
                params.height = DensityUtils.dp2px(context, 100);
                simpleDraweeView.setLayoutParams(params);
                // A SmileMessageVo is loaded from its own smile data; any other message of these
                // types is loaded from its content alone.
                if (vo instanceof SmileMessageVo) {
                    MessageViewHolder.loadSmileMessage((SmileMessageVo) vo, simpleDraweeView);
                } else {
                    MessageViewHolder.loadLocalSmile(vo.content, simpleDraweeView);
                }
            }
            // Custom smiles load the authenticated URL built from content, unless the message has
            // a local file at its path, which is then preferred.
            if (vo instanceof CustomSmileMessageVo) {
                CustomSmileMessageVo customSmileMessage = (CustomSmileMessageVo) vo;
                // 表情
                String url = CoreHelper.appendAuthParams(customSmileMessage.content);
                if (customSmileMessage.customSmileVo != null) {
                    resizeImageView(customSmileMessage.customSmileVo.getWidth(), customSmileMessage.customSmileVo.getHeight(), simpleDraweeView);
                    String path = customSmileMessage.customSmileVo.getPath();
                    // The file must still exist; a missing file falls back to the remote URL.
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        url = "file://" + path;
                    }
                }
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setAutoPlayAnimations(true)
                        .build();
                simpleDraweeView.setController(controller);
            }
        }
    }

    /**
     * 标准样式
     */
    class StandardViewHolder extends CommonViewHolder {

        @BindView(R.id.pic_view)
        FileIcon picture;
        @BindView(R.id.icon_iv)
        FontIconWidget iconfont;
        @BindView(com.happly.link.R.id.title)
        TextView title;
        @BindView(R.id.content1)
        TextView content1;
        @BindView(R.id.standard_layout)
        View layout;

        public StandardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindData(MessageVo vo, int position) {
            super.bindData(vo, position);
            // All optional views start hidden and each block below shows only the ones it fills,
            // so a recycled holder never keeps the previous row's icon or text.
            content1.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            iconfont.setVisibility(View.GONE);
            picture.setVisibility(View.GONE);
            // The blocks are separate ifs keyed on the message class; a message matching none of
            // them shows only the sender row.
            if (vo instanceof PositionMessageVo) {//地图
                //地图消息
                final PositionMessageVo positionMessageVo = (PositionMessageVo) vo;
                final PositionVo positionVo = positionMessageVo.positionVo;
                if (null != positionVo) {
                    if (!TextUtils.isEmpty(positionVo.getUrl())) {
                        // The map snapshot goes through buildDownloadUrl rather than
                        // appendAuthParams.
                        String uri = CoreHelper.buildDownloadUrl(positionVo.getUrl());
                        picture.setVisibility(View.VISIBLE);
                        picture.setImageURI(uri);
                    }
                    MessageViewHolder.setTextOrHide(title, positionVo.getTitle());
                    MessageViewHolder.setTextOrHide(content1, positionVo.getAddress());
                }
                // The listener is attached even without position data, and the whole message is
                // passed on.
                layout.setOnClickListener(v -> PositionLookActivity.start(context, positionMessageVo));
            }

            if (vo instanceof LogMessageVo) {//日志
                final LogVo log = ((LogMessageVo) vo).logVo;
                if (null != log) {
                    // Title joins business and item names with an underscore, for example Report
                    // and Weekly give Report_Weekly.
                    MessageViewHolder.setTextOrHide(title, log.getBizName() + "_" + log.getName());
                    MessageViewHolder.setTextOrHide(content1, log.getTitle());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.base.R.color.c_a_yellow, com.belrebex.base.R.string.icon_font_gongzuobaogao);
                // log may be null, so the tap checks it again before redirecting.
                layout.setOnClickListener(v -> {
                    if (null != log)
                        CommonRedirectActivity.start(context, log.getAction());
                });
            }

            if (vo instanceof AssistantMessageVo) {//助理
                final AssistantVo assistantVo = ((AssistantMessageVo) vo).assistantVo;
                if (null != assistantVo) {
                    // Icon choice in order: the assistant's own image, else a fixed link drawable
                    // for type 10, else a yellow font icon.
                    if (!TextUtils.isEmpty(assistantVo.getImage())) {
                        picture.setVisibility(View.VISIBLE);
                        picture.setImageURI(assistantVo.getImage());
                    } else if (vo.type == 10) {
                        picture.setVisibility(View.VISIBLE);
                        picture.setImageResource(com.belrebex.base.R.drawable.xx_ic_lianj_mor);
                    } else {
                        iconfont.setVisibility(View.VISIBLE);
                        iconfont.setColorAndText(context.getResources().getColor(com.belrebex.base.R.color.c_a_yellow), com.belrebex.base.R.string.icon_font_gongzuobaogao);
                    }
                    MessageViewHolder.setTextOrHide(title, assistantVo.getTitle());
                    MessageViewHolder.setTextOrHide(content1, assistantVo.getContent());
                }
                layout.setOnClickListener(v -> {
                    if (null != assistantVo) {
                        String url = assistantVo.getUrl();
                        // An action takes priority over the URL; with neither, a tap does nothing.
                        if (!TextUtils.isEmpty(assistantVo.getAction())) {
                            CommonRedirectActivity.start(context, assistantVo
                                    .getAction());
                        } else if (!TextUtils.isEmpty(url)) {
                            CommonWebViewActivity.start(context, url);
                        }
                    }
                });
            }

            if (vo instanceof DiskMessageVo) {//云盘
                // The file icon is always shown and chosen from content, which also becomes the
                // title.
                picture.setVisibility(View.VISIBLE);
                final DiskMessageVo diskMessage = ((DiskMessageVo) vo);
                final DiskVo disk = ((DiskMessageVo) vo).disk;
                MessageViewHolder.setTextOrHide(title, vo.content);
                FileIconHelper.bindFileIcon(picture, vo.content, "");
                if (null != disk) {
                    MessageViewHolder.setTextOrHide(content1, LocalFileUtil.formatSize(disk.getFileSize()));
                }
                layout.setOnClickListener(v -> CoreHelper.openDiskFile(context, diskMessage));
            }

            if (vo instanceof CardMessageVo) {//名片
                final CardVo cardVo = ((CardMessageVo) vo).cardVo;
                // Title is a fixed prefix plus content, so it appears even when cardVo is null.
                MessageViewHolder.setTextOrHide(title, "个人名片_" + vo.content);
                if (null != cardVo) {
                    MessageViewHolder.setTextOrHide(content1, cardVo.getOrgName());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(R.color.c_a_blue, com.belrebex.base.R.string.icon_font_mingpianjia2);
                layout.setOnClickListener(v -> {
                    if (null != cardVo)
                        RolodexInfoActivity.launchWithCardId(context, cardVo.getCardId());
                });
            }

            if (vo instanceof VoteMessageVo) {//投票
                final ImVoteVo imVoteVo = ((VoteMessageVo) vo).imVoteVo;
                // Content fills the second line regardless of imVoteVo, while the title needs it
                // for the sender's name.
                MessageViewHolder.setTextOrHide(content1, vo.content);
                if (null != imVoteVo) {
                    MessageViewHolder.setTextOrHide(title, "投票_" + imVoteVo.getSendName());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.base.R.color.c_a_red, com.belrebex.base.R.string.icon_font_toupiao);
                layout.setOnClickListener(v -> {
                    if (null != imVoteVo)
                        ActVoteDetail.start(context, Long.valueOf(imVoteVo.getVoteId()));
                });
            }

            if (vo instanceof MailMessageVo) {//邮件
                final MailVo mMailVo = ((MailMessageVo) vo).mMailVo;
                if (null != mMailVo) {
                    MessageViewHolder.setTextOrHide(title, "邮件_" + mMailVo.getSender());
                    // Unlike votes and steps, content is shown here only when mMailVo exists.
                    MessageViewHolder.setTextOrHide(content1, vo.getContent());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(R.color.c_a_blue, com.belrebex.base.R.string.icon_font_youjian);
                layout.setOnClickListener(v -> {
                    if (null != mMailVo)
                        CommonWebViewActivity.startWithCookieAndShare(context, mMailVo.getUrl(), false, false);
                });
            }

            if (vo instanceof ScheduleMessageVo) {
                final ImScheduleVo scheduleVo = ((ScheduleMessageVo) vo).scheduleVo;
                if (null != scheduleVo) {
                    MessageViewHolder.setTextOrHide(title, scheduleVo.getBizName() + "_" + scheduleVo.getName());
                    MessageViewHolder.setTextOrHide(content1, scheduleVo.getTitle());
                }
                // Only a non-empty action opens a screen; a schedule without one ignores taps.
                layout.setOnClickListener(v -> {
                    if (null != scheduleVo) {
                        String url = scheduleVo.getAction();
                        if (!TextUtils.isEmpty(url)) {
                            CommonRedirectActivity.start(context, url);
                        }
                    }
                });
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.base.R.color.c_a_red, com.belrebex.base.R.string.icon_font_richeng2);
            }

            //计步器
            if (vo instanceof StepMessageVo) {
                final StepVo mStepVo = ((StepMessageVo) vo).mStepVo;
                // As with votes, content fills the second line whether or not mStepVo is present.
                MessageViewHolder.setTextOrHide(content1, vo.content);
                if (null != mStepVo) {
                    MessageViewHolder.setTextOrHide(title, "计步器_" + mStepVo.getName());
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.base.R.color.c_a_yellow, com.belrebex.base.R.string.icon_font_jibuqi);
                layout.setOnClickListener(v -> {
                    if (null != mStepVo)
                        CommonWebViewActivity.startWithCookieAndShare(context, mStepVo.getUrl(), false, false);
                });
            }

            //工作轨迹
            if (vo instanceof TrailMessageVo) {
                final ImTrailVo mImTrailVo = ((TrailMessageVo) vo).mImTrailVo;
                if (null != mImTrailVo) {
                    // Title is fixed text, set only when trail data is present.
                    MessageViewHolder.setTextOrHide(title, "工作轨迹");
                    // Second line joins the formatted distance and the start time, each through
                    // its string resource, with three spaces between.
                    MessageViewHolder.setTextOrHide(content1, context.getString(R.string.trail_distance_des, DensityUtils.formatDistance(mImTrailVo
                            .getDistance(), 1)) + "   "
                            + context.getString(R.string.trail_record_time, DateUtils.formatDateTime(mImTrailVo
                            .getStartTime())));
                }
                iconfont.setVisibility(View.VISIBLE);
                iconfont.setColorAndText(com.belrebex.base.R.color.c_a_green, com.belrebex.base.R.string.icon_font_guiji_xiao);
                layout.setOnClickListener(v -> {
                    if (null != mImTrailVo)
                        RecordDetailActivity.start(context, mImTrailVo.getRecordId(), 0);
                });
            }
        }
    }

    /**
     * 图片消息布局适配
     */
    private void resizeImageView(int w, int h, SimpleDraweeView simpleDraweeView) {
        // Zero or negative sizes leave the current layout params as they are.
        if (w > 0 && h > 0) {
            // The longer side is set to 200 dp and the shorter one scaled to keep the aspect
            // ratio, but never below 40 dp.
            int max = DensityUtils.dp2px(context, 200);
            int min = DensityUtils.dp2px(context, 40);
            int width = max;
            int height = max;
            ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
            // Example at 2x density, where max is 400 px and min 80 px: 1000 by 250 gives 400 by
            // 100; 1000 by 100 gives 40, raised to 80; a square takes the else branch and gives
            // 400 by 400.
            if (w > h) {
                //宽大于高
                height = h * max / w;
                if (height < min) {
                    height = min;
                }
            } else {
                //高不小于宽
                width = w * max / h;
                if (width < min) {
                    width = min;
                }
            }
            params.width = width;
            params.height = height;
            simpleDraweeView.setLayoutParams(params);
        }
    }
}
