/*
 * Fills in the header of a meeting-invite detail list: the date block, status emblem, voice
 * recording, text, time range, location, attachments, creator, reminder settings, member statuses,
 * sign-in section, minutes entry and comment count. bind stores the invite and calls
 * refreshHeader. refreshHeader then runs refreshBody (which itself runs refreshTimePeriod and
 * refreshAttachments) and refreshSignSection, and all of them read the shared meetInvite field.
 * onClick and startSignBlink also read that field, so they rely on bind having been called with a
 * non-null invite. Taps open related screens, and choosing a sign-in mode sets the sign type on
 * the invite before handing it to the presenter's submitAction.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteDetailPresenter;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMailUtils;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMembersStatusActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMinutesDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetSignQrCodeActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetSignStatusActivity;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class MeetDetailHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(com.belrebex.base.R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.msg_mail_layout)
    LinearLayout msgMailLayout;
    @BindView(R.id.member_arrow_iv)
    FontIcon memberArrowIv;
    /**
     * Host screen used for strings, toasts, inflating attachment rows and starting every follow-up
     * activity.
     */
    private SwipeBackActivity activity;

    @BindView(com.belrebex.base.R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(com.belrebex.base.R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(com.belrebex.base.R.id.weekday_tv)
    TextView weekdayTv;

    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.number_code_tv)
    TextView numberCodeTv;
    @BindView(com.belrebex.base.R.id.host_avatar_view)
    AvatarImageView hostAvatarView;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.member_statue_tv)
    TextView memberNumTv;
    @BindView(R.id.time_period_tv)
    TextView timePeriodTv;
    @BindView(R.id.time_count_tv)
    TextView timeCountTv;
    @BindView(R.id.content_attach_layout)
    LinearLayout contentAttachLayout;
    @BindView(R.id.sign_status_tv)
    TextView signStatusTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;
    @BindView(R.id.attach_title_tv)
    TextView attachTitleTv;
    @BindView(R.id.alert_time_tv)
    TextView alertTimeTv;
    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;

    @BindView(R.id.sign_number_tv)
    TextView signNumberTv;
    @BindView(R.id.divide_line)
    View divideLine;

    @BindView(R.id.mail_fi)
    FontIcon mailFi;
    @BindView(R.id.mail_tv)
    TextView mailTv;
    @BindView(R.id.mail_layout)
    LinearLayout mailLayout;
    @BindView(com.belrebex.base.R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.alert_time_layout)
    LinearLayout alertTimeLayout;
    @BindView(R.id.member_status_layout)
    RelativeLayout memberStatusLayout;
    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.sign_status_layout)
    RelativeLayout signStatusLayout;
    @BindView(R.id.show_number_code_layout)
    RelativeLayout showNumberCodeLayout;
    @BindView(R.id.open_sign_layout)
    LinearLayout openSignLayout;
    @BindView(R.id.open_sign_tv)
    TextView openSignTv;
    @BindView(R.id.attach_title_layout)
    RelativeLayout attachTitleLayout;
    @BindView(R.id.minutes_statue_tv)
    TextView minutesStatueTv;
    @BindView(R.id.minutes_layout)
    RelativeLayout minutesLayout;
    @BindView(R.id.member_statuses_layout)
    LinearLayout memberStatusesLayout;
    @BindView(R.id.refuse_status_layout)
    MemberStatusLayout refuseStatusLayout;
    @BindView(R.id.show_qr_code_layout)
    RelativeLayout showQrCodeLayout;
    @BindView(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @BindView(R.id.unread_status_layout)
    MemberStatusLayout unreadStatusLayout;
    /**
     * Receives the invite through submitAction once a sign-in mode has been chosen in the
     * open-sign dialog.
     */
    private MeetInviteDetailPresenter presenter;

    /**
     * Invite set by bind; a null value hides the whole header, and every refresh and click handler
     * reads from it.
     */
    private MeetInviteVo meetInvite;
    private List<MeetCommentListVo> comments;
    @BindView(R.id.minutes_title_tv)
    TextView minutesTitleTv;

    MeetDetailHeaderViewHolder(SwipeBackActivity activity, MeetInviteDetailPresenter presenter, View itemView) {
        super(itemView);
        // Views must be bound before the listeners below are attached, because every listener
        // target is an injected field.
        ButterKnife.bind(this, itemView);

        this.activity = activity;
        this.presenter = presenter;

        // Both the content block and its text view copy contentTv's current text, so a long press
        // anywhere in the block copies the displayed message; returning true consumes the press so
        // no ordinary click follows.
        contentLayout.setOnLongClickListener(v -> {
            String content = contentTv.getText().toString();
            ClipboardUtils.copyToClipboard(content);
            this.activity.showToast(this.activity.getString(com.belrebex.base.R.string.copy_success));
            return true;
        });

        contentTv.setOnLongClickListener(v -> {
            String content = contentTv.getText().toString();
            ClipboardUtils.copyToClipboard(content);
            this.activity.showToast(this.activity.getString(com.belrebex.base.R.string.copy_success));
            return true;
        });

        // Copies the displayed line, which is the address wrapped in the meet_address_info format,
        // not only the raw address.
        locationTv.setOnLongClickListener(v -> {
            String content = locationTv.getText().toString();
            ClipboardUtils.copyToClipboard(content);
            this.activity.showToast(this.activity.getString(com.belrebex.base.R.string.copy_success));
            return true;
        });

        // All eight tap targets share onClick, which tells them apart by view id.
        memberStatusLayout.setOnClickListener(this);
        unreadStatusLayout.setOnClickListener(this);
        refuseStatusLayout.setOnClickListener(this);
        openSignTv.setOnClickListener(this);
        signStatusLayout.setOnClickListener(this);
        showQrCodeLayout.setOnClickListener(this);
        minutesLayout.setOnClickListener(this);
        hostAvatarView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.base.R.id.host_avatar_view:
                // Opens the creator's profile with an empty extra argument and
                // FriendSource.SOURCE_NULL as the source.
                PersonDetailActivity.startFromUid(activity, meetInvite.getCreatorName(), meetInvite.getCreatorUid(), "", FriendSource.SOURCE_NULL);
                break;
            case R.id.member_status_layout:
            // Both the total-member row and the unread row open the member status screen on its
            // default page; the refused row further down opens page 1 instead.
            case R.id.unread_status_layout:
                MeetMembersStatusActivity.start(activity, meetInvite);
                break;
            case R.id.minutes_layout:

                // Three outcomes: existing minutes open the detail screen with request code 20002,
                // the creator with no minutes goes to the add-minutes comment screen with code
                // 1001, and anyone else gets no action. This matches refreshHeader, which hides
                // minutesLayout for that last case.
                MeetingMinutesVo minutes = meetInvite.getMinutes();
                if (minutes != null && !minutes.isEmpty()) {
                    MeetMinutesDetailActivity.start(activity, meetInvite, 20002);
                } else if (meetInvite.belongMe()) {
                    WorkbenchNavigator.getInstance().openMeetCommentOfType2(activity, meetInvite.getMeetingId(), 1001);
                }

                break;
            case R.id.open_sign_tv:{
                EventTracker.onEvent(AnalyticsEvents.CLICK_MEET_OPEN_SIGN);
                // Item order comes from the meetSignType array: position 0 sets sign type 2 (QR
                // code) and position 1 sets sign type 1 (number code); any other position leaves
                // the sign type as it was but still submits.
                ListSelectDialog dialog = new ListSelectDialog(activity, activity.getResources().getStringArray(com.belrebex.base.R.array.meetSignType));
                dialog.setItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            EventTracker.onEvent(AnalyticsEvents.SELECT_MEET_SIGN_QR_CODE);
                            meetInvite.setSignType(2);
                            break;
                        case 1:
                            EventTracker.onEvent(AnalyticsEvents.SELECT_MEET_SIGN_NUMBER_CODE);
                            meetInvite.setSignType(1);
                            break;
                    }

                    // 距离会议开始一天及以上时，先弹出提示确认后再开启签到
                    if ((meetInvite.getBeginTime() - LoginDataManager.getInstance().getServerTime()) >= (1000L * 60 * 60 * 24)) {
                        // The threshold is 1000 * 60 * 60 * 24 = 86,400,000 ms. A meeting 36 hours
                        // away gives 129,600,000 ms, so submission waits for the confirm callback;
                        // a meeting 2 hours away submits at once.
                        DialogUtils.showTextDialogWithCallback(activity, activity.getText(R.string.meet_open_sign_tip), () -> {
                            presenter.submitAction(meetInvite);
                        });
                    } else {
                        presenter.submitAction(meetInvite);
                    }
                    // The list dialog closes right after the choice, before any confirmation
                    // dialog is answered.
                    dialog.dismiss();
                });
                dialog.show();
                break;

            }
            case R.id.refuse_status_layout:
                MeetMembersStatusActivity.startAtPage(activity, meetInvite, 1);
                break;


            case R.id.show_qr_code_layout:
                MeetSignQrCodeActivity.start(activity, meetInvite);
                break;

            case R.id.sign_status_layout:
                EventTracker.onEvent(AnalyticsEvents.CLICK_MEET_SIGN_STATUS);
                MeetSignStatusActivity.start(activity, meetInvite);
                break;
        }
    }

    /**
     * isShown is true only when the recorder and all its ancestors are visible, and playback is
     * stopped only if a recording path is set.
     */
    void stopRecordPlayback() {
        if (recordView.isShown() && !StringUtils.isBlank(recordView.getmRecordPath()))
            recordView.stopPlay();
    }

    /**
     * Sign type 0 means no sign-in mode is set, so there is no code area to flash.
     */
    void startSignBlink() {
        if (meetInvite.getSignType() == 0) {
            return;
        }

        // 每300毫秒切换一次签到码区域背景，闪烁两次
        Flowable.interval(300, 300, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), true)
                .subscribeWith(new io.reactivex.subscribers.DisposableSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Ticks 0 to 3 alternate gray, white, gray, white, giving two blinks every
                        // 300 ms; tick 4 disposes the subscription and leaves the area white.
                        if (aLong >= 4) {
                            dispose();
                        } else {
                            // The sign type is read again on each tick, so the area that flashes
                            // follows the invite's current sign type.
                            if (meetInvite.getSignType() == 1) {
                                if (aLong % 2 == 0l) {
                                    showNumberCodeLayout.setBackgroundResource(R.color.c_gray3);
                                } else {
                                    showNumberCodeLayout.setBackgroundResource(R.color.c_white);
                                }
                            } else if (meetInvite.getSignType() == 2) {
                                if (aLong % 2 == 0l) {
                                    showQrCodeLayout.setBackgroundResource(R.color.c_gray3);
                                } else {
                                    showQrCodeLayout.setBackgroundResource(R.color.c_white);
                                }
                            }
                        }
                    }

                    // Errors are dropped; the blink is only visual feedback.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the data and redraws at once; the comment list is kept in a field, and the header's
     * comment count comes from the invite itself.
     */
    public void bind(MeetInviteVo meetInviteVo, List<MeetCommentListVo> comments) {
        this.meetInvite = meetInviteVo;
        this.comments = comments;
        refreshHeader();
    }

    private void refreshHeader() {
        if (meetInvite == null) {
            // A missing invite collapses the header; the next non-null bind makes it visible
            // again.
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        // All three date texts come from the meeting's begin time, not from its creation time.
        dateMonthTv.setText(DateFormatter.formatDayOrTomorrow(meetInvite.getBeginTime()));
        dateDayTv.setText(DateFormatter.getDayOfMonth(meetInvite.getBeginTime()));
        weekdayTv.setText(DateFormatter.getWeekdayName(meetInvite.getBeginTime()));

        // Cancellation takes priority over the signed emblem, and the signed emblem appears only
        // for invitees, never for the creator.
        statusIv.setVisibility(View.VISIBLE);
        if (meetInvite.isCancel()) {
            statusIv.setImageResource(com.belrebex.base.R.drawable.work_details_emblem_cancel);
        } else if (meetInvite.isSign() && !meetInvite.belongMe()) {
            statusIv.setImageResource(com.belrebex.base.R.drawable.work_details_emblem_sign);
        } else {
            statusIv.setVisibility(View.GONE);
        }
        refreshBody();

        // The creator sees the all-read label once everyone has read the invite; otherwise the row
        // shows the member count, which is 0 for a null or empty list.
        if (meetInvite.isAllReaded() && meetInvite.belongMe()) {
            memberNumTv.setText(R.string.meet_all_readed_label);
        } else {
            int meetCount = CollectionUtils.isEmpty(meetInvite.getMembers()) ? 0 : meetInvite.getMembers().size();
            memberNumTv.setText("" + meetCount);
        }

        refreshSignSection();

        //会议纪要
        MeetingMinutesVo minutes = meetInvite.getMinutes();
        // Existing minutes show the title plus a status label, the creator without minutes sees an
        // add prompt without the status label, and other users do not see the row.
        if (minutes != null && !minutes.isEmpty()) {
            minutesLayout.setVisibility(View.VISIBLE);
            minutesTitleTv.setText(R.string.meet_minutes);
            minutesStatueTv.setVisibility(View.VISIBLE);
        } else if (meetInvite.belongMe()) {
            minutesLayout.setVisibility(View.VISIBLE);
            minutesTitleTv.setText(R.string.meet_minutes_add);
            minutesStatueTv.setVisibility(View.GONE);
        } else {
            minutesLayout.setVisibility(View.GONE);
        }


        // A count of 0 or less hides the comment title; for example, 3 fills meet_comment_num with
        // 3.
        if (meetInvite.getComments() <= 0) {
            attachTitleLayout.setVisibility(View.GONE);
        } else {
            attachTitleLayout.setVisibility(View.VISIBLE);
            attachTitleTv.setText(activity.getString(R.string.meet_comment_num, meetInvite.getComments()));
        }

    }

    private void refreshAttachments() {
        // With no attachments the content divider stands alone; with attachments each row draws
        // its own bottom line, so the divider is hidden.
        if (CollectionUtils.isEmpty(meetInvite.getAttachments())) {
            contentAttachLayout.setVisibility(View.GONE);
            divideLine.setVisibility(View.VISIBLE);
        } else {
            divideLine.setVisibility(View.GONE);
            contentAttachLayout.setVisibility(View.VISIBLE);
            // Old rows are cleared first so that rebinding does not append duplicate attachment
            // rows.
            contentAttachLayout.removeAllViews();
            List<AttachmentVO> attachmentList = meetInvite.getAttachments();
            for (int i = 0; i < attachmentList.size(); i++) {
                AttachmentVO vo = attachmentList.get(i);
                View attachmentView = null;
                // Source 1 marks an image attachment and gets a thumbnail row; every other source
                // gets a file-icon row. The index is passed so the last row can hide its divider.
                if (vo.getSource() == 1) {
                    attachmentView = createPicAttachmentView(vo, i);
                } else {
                    attachmentView = createFileAttachmentView(vo, i);
                }
                contentAttachLayout.addView(attachmentView);
            }
        }
    }

    private View createPicAttachmentView(final AttachmentVO vo, final int i) {
        // Inflated with attachToRoot false, so refreshAttachments adds the row to the container
        // itself.
        final View attachmentView = LayoutInflater.from(activity).inflate(R.layout.item_meet_content_pic_attachment, contentAttachLayout, false);
        SimpleDraweeView picView = (SimpleDraweeView) attachmentView.findViewById(R.id.pic_view);
        TextView titleTv = (TextView) attachmentView.findViewById(R.id.title_tv);
        TextView sizeTv = (TextView) attachmentView.findViewById(R.id.size_tv);
        View bottomDiv = attachmentView.findViewById(R.id.bottom_line);

        loadThumbnail(picView, vo.getOriginalUrl());
        titleTv.setText(vo.getName());
        sizeTv.setText(LocalFileUtil.formatSize(vo.getFileSize()));
        // Only the last row hides its bottom line: with 3 attachments, i = 2 satisfies 2 >= 2.
        if (i >= meetInvite.getAttachments().size() - 1) {
            bottomDiv.setVisibility(View.GONE);
        } else {
            bottomDiv.setVisibility(View.VISIBLE);
        }

        // The viewer gets only the image attachments, with the start index set to this one's
        // position among them. For example, [file, picture A, picture B] with B tapped gives the
        // list [A, B] and index 1. indexOf compares by equals, and a miss falls back to 0.
        attachmentView.setOnClickListener(v -> {
            ArrayList<AttachmentVO> attachmentList = new ArrayList<>();
            for (AttachmentVO vo1 : meetInvite.getAttachments()) {
                if (vo1.getSource() == 1) {
                    attachmentList.add(vo1);
                }
            }

            int index = attachmentList.indexOf(vo);
            if (index < 0) {
                index = 0;
            }
            ShowImageActivity.startAttachments(activity, attachmentList, index, 1);
        });

        return attachmentView;
    }

    private void loadThumbnail(SimpleDraweeView imageView, String originalUrl) {
        // The thumbnail is requested at a square of 35 dp in pixels; if that converts to 105, the
        // query appended is ?imageView2/1/w/105/h/105.
        int size = DensityUtils.dp2px(activity, 35);
        String url = originalUrl + String.format("?imageView2/1/w/%s/h/%s", size, size);
        Uri imageUri = Uri.parse(url);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        // The placeholder is shown until Fresco delivers the image.
        hierarchy.setPlaceholderImage(R.drawable.chat_picture_holder);

        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(imageUri)
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
        imageView.setController(controller);

    }

    private View createFileAttachmentView(final AttachmentVO vo, final int i) {
        final View attachmentView = LayoutInflater.from(activity).inflate(R.layout.item_meet_content_file_attachment, contentAttachLayout, false);
        FileIcon iconIv = (FileIcon) attachmentView.findViewById(R.id.icon_iv);
        TextView titleTv = (TextView) attachmentView.findViewById(R.id.title_tv);
        TextView sizeTv = (TextView) attachmentView.findViewById(R.id.size_tv);
        View bottomDiv = attachmentView.findViewById(R.id.bottom_line);

        // The icon is chosen from the file name, with an empty string passed as the second
        // argument.
        FileTypeConfig.setFileIconByPath(iconIv, vo.getName(), "");
        titleTv.setText(vo.getName());
        sizeTv.setText(LocalFileUtil.formatSize(vo.getFileSize()));
        // Same rule as the picture rows: only the final attachment hides its bottom divider.
        if (i >= meetInvite.getAttachments().size() - 1) {
            bottomDiv.setVisibility(View.GONE);
        } else {
            bottomDiv.setVisibility(View.VISIBLE);
        }

        // Opening a file is handed entirely to CoreHelper.openAttachment with the captured
        // attachment.
        attachmentView.setOnClickListener(v -> CoreHelper.openAttachment(activity, vo));

        return attachmentView;
    }

    private void refreshSignSection() {
        // Invitees see none of the creator-only areas: member status lists, the open-sign button,
        // the sign status row and both code displays.
        if (!meetInvite.belongMe()) {
            memberStatusesLayout.setVisibility(View.GONE);
            openSignLayout.setVisibility(View.GONE);
            signStatusLayout.setVisibility(View.GONE);
            showNumberCodeLayout.setVisibility(View.GONE);
            showQrCodeLayout.setVisibility(View.GONE);
        } else {
            memberStatusesLayout.setVisibility(View.VISIBLE);
            List<MemberAble> refuseMembers = new ArrayList<MemberAble>();
            List<MemberAble> unreadMembers = new ArrayList<MemberAble>();
            if (!CollectionUtils.isEmpty(meetInvite.getMembers())) {
                // Members with status 0 count as unread and those with status 3 as refused; other
                // statuses appear in neither list. Statuses [0, 3, 1, 0] give 2 unread and 1
                // refused.
                for (MeetInviteMemberVo m : meetInvite.getMembers()) {
                    if (m.getStatus() == 0) {
                        unreadMembers.add(m);
                    } else if (m.getStatus() == 3) {
                        refuseMembers.add(m);
                    }
                }
            }
            refuseStatusLayout.setTitle(activity.getString(com.belrebex.base.R.string.refuse));
            refuseStatusLayout.setMembers(refuseMembers);
            unreadStatusLayout.setTitle(activity.getString(R.string.unread));
            unreadStatusLayout.setMembers(unreadMembers);

            // Three sign-in states: not yet opened shows only the open button; closed shows the
            // status row with the closed text and signed count; otherwise sign-in is running and
            // the code area depends on the sign type.
            if (meetInvite.isSignUnopen()) {
                openSignLayout.setVisibility(View.VISIBLE);
                signStatusLayout.setVisibility(View.GONE);
                showNumberCodeLayout.setVisibility(View.GONE);
                showQrCodeLayout.setVisibility(View.GONE);
            } else if (meetInvite.isSignClosed()) {
                showNumberCodeLayout.setVisibility(View.GONE);
                signStatusLayout.setVisibility(View.VISIBLE);
                showQrCodeLayout.setVisibility(View.GONE);
                openSignLayout.setVisibility(View.GONE);
                signStatusTv.setText(R.string.meet_sign_closed);
                signNumberTv.setText(activity.getString(R.string.meet_sign_count_detail, meetInvite.getSigns()));
            } else {
                openSignLayout.setVisibility(View.GONE);
                signStatusLayout.setVisibility(View.VISIBLE);
                signStatusTv.setText(R.string.meet_sign_2);
                signNumberTv.setText(activity.getString(R.string.meet_sign_count_detail, meetInvite.getSigns()));
                // Type 1 shows the numeric code as text, type 2 draws a QR bitmap of the meeting
                // id and sign code at the meet_sign_qr_code_size dimension, and any other type
                // shows neither.
                if (meetInvite.getSignType() == 1) {
                    showNumberCodeLayout.setVisibility(View.VISIBLE);
                    showQrCodeLayout.setVisibility(View.GONE);
                    numberCodeTv.setText(meetInvite.getSignCode());
                } else if (meetInvite.getSignType() == 2) {
                    showNumberCodeLayout.setVisibility(View.GONE);
                    showQrCodeLayout.setVisibility(View.VISIBLE);

                    String qrContent = MeetMailUtils.buildSignQrContent(meetInvite.getMeetingId(), meetInvite.getSignCode());

                    int size = activity.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.meet_sign_qr_code_size);
                    Bitmap bitmap = DensityUtils.createQrBitmap(qrContent, size);

                    qrCodeIv.setImageBitmap(bitmap);
                } else {
                    showNumberCodeLayout.setVisibility(View.GONE);
                    showQrCodeLayout.setVisibility(View.GONE);
                }
            }

            // Applied after the state branches, so a cancelled meeting never shows the open-sign
            // button, whatever its sign-in state.
            if (meetInvite.isCancel()) {
                openSignLayout.setVisibility(View.GONE);
            }
        }
    }

    private void refreshTimePeriod() {
        long startTime = meetInvite.getBeginTime();
        long endTime = meetInvite.getEndTime();
        // A same-day meeting shows both formatted ends joined by " - " and no day count; a meeting
        // over several days shows only the start plus the days_count text filled from
        // DateUtils.daysBetween.
        if (DateUtils.isSameDay(meetInvite.getBeginTime(), meetInvite.getEndTime())) {
            String startDateStr = DateUtils.formatDate(startTime);
            String endDateStr = DateUtils.formatDate(endTime);

            timePeriodTv.setText(startDateStr + " - " + endDateStr);
            timeCountTv.setVisibility(View.GONE);
        } else {
            timePeriodTv.setText(DateUtils.formatDate(startTime));
            timeCountTv.setVisibility(View.VISIBLE);
            timeCountTv.setText(activity.getString(R.string.days_count, DateUtils.daysBetween(startTime, endTime)));
        }
    }

    private void refreshBody() {
        if (!TextUtils.isEmpty(meetInvite.getVoiceUrl())) {
            // The recording is display-only here, so its delete control is hidden.
            recordView.setRecordInfo(meetInvite.getVoiceUrl(), meetInvite.getVoiceLength(), meetInvite.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
            recordView.setDeleteViewVisible(false);
        } else {
            recordView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(meetInvite.getContent())) {
            // Emoji conversion happens before the rich-text pass, which then works on the text
            // already set in the view.
            contentTv.setText(EmojiTextUtils.toEmojiText(activity, meetInvite.getContent()));
            contentTv.setVisibility(View.VISIBLE);
            RichTextHelper.getInstance().applyRichText(activity, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        refreshTimePeriod();

        if (!TextUtils.isEmpty(meetInvite.getAddress())) {
            locationTv.setText(activity.getString(R.string.meet_address_info, meetInvite.getAddress()));
            locationTv.setVisibility(View.VISIBLE);
        } else {
            locationTv.setVisibility(View.GONE);
        }

        refreshAttachments();

        // The current user's own invites show the "me" label instead of the creator name, while
        // the avatar always uses the creator's name and uid.
        if (LoginDataManager.getInstance().getUid().equals(meetInvite.getCreatorUid())) {
            ownerNameTv.setText(activity.getString(com.belrebex.base.R.string.me));
        } else {
            ownerNameTv.setText(meetInvite.getCreatorName());
        }
        hostAvatarView.setCurrentOrgNameAvatar(meetInvite.getCreatorName(), meetInvite.getCreatorUid());

        publishTimeTv.setText(activity.getString(R.string.publish_time,
                DateFormatter.formatDateWithWeekTime(meetInvite.getCreateTime())));

        // Reminder timing is shown when a personal reminder is on or the user is not among the
        // members; otherwise the row reads as reminder off.
        if (meetInvite.isPersonRemind() || !meetInvite.includeMe()) {
            String remindTime = "";
            String tail = activity.getString(R.string.remind);
            // Known values map to fixed strings: 0 means at start time, with no suffix; 1440, 60
            // and 30 get preset labels plus the suffix. Any other value, such as 15, fills
            // remind_before_xmin with 15 and adds the suffix.
            switch (meetInvite.getRemindMin()) {
                case 0:
                    alertTimeTv.setText(activity.getString(R.string.remind_at_time));
                    break;
                case 1440:
                    remindTime = activity.getString(R.string.remind_before_1day);
                    alertTimeTv.setText(remindTime + tail);
                    break;
                case 60:
                    remindTime = activity.getString(R.string.remind_before_60min);
                    alertTimeTv.setText(remindTime + tail);
                    break;
                case 30:
                    remindTime = activity.getString(R.string.remind_before_30min);
                    alertTimeTv.setText(remindTime + tail);
                    break;
                default:
                    remindTime = String.format(activity.getString(R.string.remind_before_xmin), meetInvite.getRemindMin());
                    alertTimeTv.setText(remindTime + tail);
                    break;
            }

        } else {
            alertTimeTv.setText(activity.getString(R.string.team_remind_time_close));
        }
        boolean msgRemind = false;
        // The message icon needs remind type 1 and the same personal-or-outsider condition used
        // for the reminder timing.
        if (meetInvite.getRemindType() == 1) {
            if (!meetInvite.includeMe() || meetInvite.isPersonRemind()) {
                msgRemindFi.setVisibility(View.VISIBLE);
                msgRemindTv.setVisibility(View.VISIBLE);
                msgRemind = true;
            } else {
                msgRemindFi.setVisibility(View.GONE);
                msgRemindTv.setVisibility(View.GONE);
            }
        } else {
            msgRemindFi.setVisibility(View.GONE);
            msgRemindTv.setVisibility(View.GONE);
        }

        boolean phoneRemind = false;
        // The phone icon follows the same condition, gated by the voice-remind flag instead of the
        // remind type.
        if (meetInvite.getIsVoiceRemind()) {
            if (!meetInvite.includeMe() || meetInvite.isPersonRemind()) {
                phoneRemindFi.setVisibility(View.VISIBLE);
                phoneRemindTv.setVisibility(View.VISIBLE);
                phoneRemind = true;
            } else {
                phoneRemindFi.setVisibility(View.GONE);
                phoneRemindTv.setVisibility(View.GONE);
            }
        } else {
            phoneRemindFi.setVisibility(View.GONE);
            phoneRemindTv.setVisibility(View.GONE);
        }

        // The shared message/phone row is hidden unless at least one of the two icons was shown.
        if (phoneRemind || msgRemind) {
            msgMailLayout.setVisibility(View.VISIBLE);
        } else {
            msgMailLayout.setVisibility(View.GONE);
        }

        // The mail row needs mail push enabled plus the same personal-or-outsider condition, and
        // it is shown or hidden apart from the message/phone row.
        if (meetInvite.isPushMail() && (meetInvite.isPersonRemind() || !meetInvite.includeMe())) {
            mailLayout.setVisibility(View.VISIBLE);
        } else {
            mailLayout.setVisibility(View.GONE);
        }

    }
}
