/*
 * Base class for chat message rows. createHolder turns an integer view type into a concrete holder
 * subclass, and the adapter configures that holder through the setters. bind then fills the shared
 * date header, history divider and selection checkbox before handing the message to the subclass's
 * bindContent. The holder is also the click listener for its views: onClick picks a case by the
 * clicked view's id, reads the message stored in the view's tag, and then opens a screen, logs an
 * analytics event or adds the message to the shared pendingReadMessages set. Static helpers load
 * emoji and pictures through Fresco and route the actions carried by assistant, approval, mail,
 * log, system and app messages.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.popup.ChatPopupMenu;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.ChatMemberActivity;
import com.belrebex.qoffice.biz.im.MultiMsgActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.SmileDetailActivity;
import com.belrebex.qoffice.biz.im.TextPopupDialog;
import com.belrebex.qoffice.biz.im.adapter.MessageListAdapter;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.AppMessageVo;
import com.belrebex.qoffice.biz.im.model.ApproveMessageVo;
import com.belrebex.qoffice.biz.im.model.ApproveVo;
import com.belrebex.qoffice.biz.im.model.AssistantMessageVo;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.AudioMessageVo;
import com.belrebex.qoffice.biz.im.model.BonusMessageVo;
import com.belrebex.qoffice.biz.im.model.CardMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileMessageVo;
import com.belrebex.qoffice.biz.im.model.CustomSmileVo;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.LogMessageVo;
import com.belrebex.qoffice.biz.im.model.MailMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MoneySystemMessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.qoffice.biz.im.model.NewSystemMessageVo;
import com.belrebex.qoffice.biz.im.model.OpenMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PraiseMessageVo;
import com.belrebex.qoffice.biz.im.model.RedpacketMessageVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileMessageVo;
import com.belrebex.qoffice.biz.im.model.SmileVo;
import com.belrebex.qoffice.biz.im.model.StepMessageVo;
import com.belrebex.qoffice.biz.im.model.TrailMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioMessageVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.qoffice.biz.im.presenter.RedPacketPresenter;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.biz.openaccount.OpenAccountDetailActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexInfoActivity;
import com.belrebex.qoffice.biz.schedule.ScheduleSimpleDetailActivity;
import com.belrebex.qoffice.biz.trail.TrailLocationHelper;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.qoffice.biz.video.ui.VedioPlayActivity;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Subclasses supply getContentView and bindContent, and should call bindViews with their inflated
 * root so the shared header views are found. Any of those views that stays null is simply skipped
 * by bind.
 */
public abstract class MessageViewHolder implements View.OnClickListener {
    /**
     * Stored for subclasses to attach to their own views; this class only keeps the reference.
     */
    public View.OnLongClickListener longClickListener;
    public View.OnLongClickListener secondaryLongClickListener;
    protected ChatPopupMenu menuCallback;
    protected Context context;
    /**
     * Compared with 1 in the picture and smile click paths to set flags passed to the viewer
     * screens.
     */
    protected int chatMode;
    protected boolean selectable;
    /**
     * Receives the red packet check and bonus detail requests issued from onClick.
     */
    protected RedPacketPresenter actionHandler;
    protected String sessionId;
    protected View divider;
    /**
     * The list last passed to bind; the picture click scans all of it to build the gallery.
     */
    protected List<MessageVo> messages;
    /**
     * Holds msgLastShowPosition from the last bind; nothing in this class reads it.
     */
    protected int count;
    /**
     * Mirrors selectMode from the last bind; while it is true onClick returns at once, so a tap
     * opens nothing while messages are being selected.
     */
    protected boolean clickDisabled = false;
    protected int sourceType;

    protected MessageListAdapter adapter;
    //用于记录已读的消息
    protected Set<MessageVo> pendingReadMessages;
    protected TextView timeText;
    protected CheckBox checkBox;
    /**
     * The two most recent uptime timestamps of taps, shared by the content and bida cases; a tap
     * counts as a double tap when the older slot is no more than 250 ms old.
     */
    private long[] clickTimes = new long[2];
    /**
     * Delays the single-tap action on a bida item, built with no explicit Looper so it runs on the
     * looper of the thread that creates the holder. A second tap removes the pending message
     * before it fires.
     */
    private Handler clickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only kind posted, and its obj is the tapped MessageVo; it opens the
            // member list for that conversation and message.
            if (msg.what == 0) {
                if (msg.obj != null && msg.obj != null) {
                    MessageVo vo = (MessageVo) msg.obj;
                    if (vo != null) {
                        EventTracker.onEvent(AnalyticsEvents.CLICK_BIDA_MEMBERS);
                        ChatMemberActivity.start(context, Long.valueOf(vo.cid), vo.messageId);
                    }

                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Only stores the context. onClick and showPopup later cast it to Activity or AppBaseActivity,
     * so paths that reach those casts need an activity context.
     */
    public MessageViewHolder(final Context context) {
        this.context = context;
    }

    public void setMenuCallback(ChatPopupMenu menuCallback) {
        this.menuCallback = menuCallback;
    }

    public void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setSecondaryLongClickListener(View.OnLongClickListener secondaryLongClickListener) {
        this.secondaryLongClickListener = secondaryLongClickListener;
    }

    /**
     * Called by the adapter before binding; chatMode and selectable feed the viewer flags, and
     * actionHandler serves the red packet and bonus clicks.
     */
    public void setChatConfig(int chatMode, boolean selectable, RedPacketPresenter actionHandler, MessageListAdapter messageListAdapter) {
        this.chatMode = chatMode;
        this.selectable = selectable;
        this.actionHandler = actionHandler;
        this.adapter = messageListAdapter;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Must be set before any receive-side card, disk, vote or trail click, because collectUnread
     * adds to this set without a null check.
     */
    public void setPendingReadMessages(Set<MessageVo> pendingReadMessages) {
        this.pendingReadMessages = pendingReadMessages;
    }

    /**
     * Looks up the three shared views by id; a layout that lacks one leaves that field null, and
     * bind then skips it.
     */
    protected void bindViews(View rootView) {
        timeText = rootView.findViewById(R.id.timestamp);
        divider = rootView.findViewById(R.id.chat_history_devide);
        checkBox = rootView.findViewById(com.belrebex.base.R.id.check_box);
    }

    /**
     * Updates shared state first (list, count, click lock), then the header, divider and checkbox,
     * and finally calls bindContent. A date header appears at position 0 and wherever the day
     * changes. For example, a message sent at 23:50 followed by one at 00:10 the next day shows a
     * header above the second message, while two messages on the same day show a header only above
     * the first.
     */
    public void bind(int position, List<MessageVo> messageVos, int msgLastShowPosition, boolean selectMode, CompoundButton.OnCheckedChangeListener listener, ArrayList<MessageVo> selectMessages) {
        messages = messageVos;
        count = msgLastShowPosition;
        clickDisabled = selectMode;
        // Throws if position is outside the list. A null entry returns before any view is touched,
        // so the row keeps whatever it showed before.
        MessageVo message = messages.get(position);
        if (message == null) {
            return;
        }
        if (timeText != null) {
            // 判断消息时间
            if (position == 0) {
                timeText.setText(DateFormatter.formatDateWithWeekTime(messages.get(0).sendTime));
                timeText.setVisibility(View.VISIBLE);
            } else {
                if (DateUtils.isSameDay(messages.get(position).sendTime, messages.get(position - 1).sendTime)) {
                    timeText.setVisibility(View.GONE);
                } else {
                    timeText.setText(DateFormatter.formatDateWithWeekTime(messages.get(position).sendTime));
                    timeText.setVisibility(View.VISIBLE);
                }
            }
        }

        if (divider != null) {
            if (message.isShowHistory) {
                divider.setVisibility(View.VISIBLE);
            } else {
                divider.setVisibility(View.GONE);
            }
        }

        if (checkBox != null) {
            if (selectMode) {
                // The tag lets the shared listener tell which message was toggled. The listener is
                // attached before setChecked, so it also hears the state restored here whenever
                // that state differs from the checkbox's current one.
                checkBox.setTag(message);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnCheckedChangeListener(listener);
                // Checks membership with the list's contains, so MessageVo equality decides which
                // rows come back checked.
                if (!CollectionUtils.isEmpty(selectMessages) && selectMessages.contains(message)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }
        bindContent(position, message);
    }

    /**
     * Never returns null. Types 8 and 18 share the sent smile holder and 9 and 19 share the
     * received one, while 22 and every value not listed fall to UnknownViewHolder.
     */
    public static MessageViewHolder createHolder(Context context, int viewType) {
        MessageViewHolder holder;

        switch (viewType) {
            case 0:
                holder = new SendMessageHolder(context);
                break;
            case 1:
                holder = new ReceiveMessageHolder(context);
                break;
            case 2:
                holder = new SendPictureViewHolder(context);
                break;
            case 3:
                holder = new ReceivedPictureViewHolder(context);
                break;
            case 4:
                holder = new SendVoiceHolder(context);
                break;
            case 5:
                holder = new ReceivedVoiceViewHolder(context);
                break;
            case 6:
                holder = new SentDiskViewHolder(context);
                break;
            case 7:
                holder = new ReceivedDiskViewHolder(context);
                break;
            case 8:
            case 18:
                holder = new SendSmileViewHolder(context);
                break;
            case 9:
            case 19:
                holder = new ReceiveSmileViewHolder(context);
                break;
            case 10:
                holder = new SendVoteHolder(context);
                break;
            case 11:
                holder = new ReceiveVoteHolder(context);
                break;
            case 12:
                holder = new SendCardHolder(context);
                break;
            case 13:
                holder = new ReceiveCardHolder(context);
                break;
            case 14:
                holder = new SystemViewHolder(context);
                break;
            case 15:
                holder = new ReceiveBonusHolder(context);
                break;
            case 16:
                holder = new SentLinkViewHolder(context);
                break;
            case 17:
                holder = new ReceivedLinkViewHolder(context);
                break;
            case 20:
                holder = new SentMailViewHolder(context);
                break;
            case 21:
                holder = new ReceivedMailViewHolder(context);
                break;
            case 23:
                holder = new ReceivedMailItemViewHolder(context);
                break;
            case 24:
                holder = new SendMailHolder(context);
                break;
            case 25:
                holder = new ReceivedScheduleViewHolder(context);
                break;
            case 26:
                holder = new SendScheduleViewHolder(context);
                break;
            case 27:
                holder = new AssistantViewHolder(context);
                break;
            case 28:
                holder = new MultiImageTxtHolder(context);
                break;
            case 29:
                holder = new SendOpenAccountViewHolder(context);
                break;
            case 30:
                holder = new ReceiveOpenAccountHolder(context);
                break;
            case 31:
                holder = new PraiseViewHolder(context);
                break;
            case 32:
                holder = new NewSystemHolder(context);
                break;
            case 33:
                holder = new SendStepShareViewHolder(context);
                break;
            case 34:
                holder = new ReceiveStepShareViewHolder(context);
                break;
            case 35:
                holder = new SendBidaHolder(context);
                break;
            case 36:
                holder = new ReceiveBidaHolder(context);
                break;
            case 37:
                holder = new SendPositionViewHolder(context);
                break;
            case 38:
                holder = new ReceivedPositionViewHolder(context);
                break;
            case 39:
                holder = new SendReplyViewHolder(context);
                break;
            case 40:
                holder = new ReceivedReplyViewHolder(context);
                break;
            case 41:
                holder = new SendTrailViewHolder(context);
                break;
            case 42:
                holder = new ReceiveTrailViewHolder(context);
                break;
            case 43:
                holder = new SentPictureViewHolder(context);
                break;
            case 44:
                holder = new ReceivedCustomSmileViewHolder(context);
                break;
            case 45:
                holder = new AssistantMessageViewHolder(context);
                break;
            case 46:
                holder = new SendMultiHolder(context);
                break;
            case 47:
                holder = new ReceiveMultiHolder(context);
                break;
            case 48:
                holder = new SendRedpacketViewHolder(context);
                break;
            case 49:
                holder = new ReceivedRedpacketViewHolder(context);
                break;
            case 50:
                holder = new NewSignHolder(context);
                break;
            case 51:
                holder = new MoneySystemHolder(context);
                break;
            case 52:
                holder = new SystemSecurityViewHolder(context);
                break;
            case 53:
                holder = new SendVedioViewHolder(context);
                break;
            case 54:
                holder = new ReceivedVedioViewHolder(context);
                break;
            default:
                holder = new UnknownViewHolder(context);
                break;
        }

        return holder;
    }

    /**
     * Returns the root view this holder fills.
     */
    public abstract View getContentView();

    /**
     * Fills the message-specific views; bind calls it last, after the shared header, divider and
     * checkbox are set.
     */
    protected abstract void bindContent(int position, MessageVo message);

    @Override
    public void onClick(View v) {
        if (clickDisabled) {
            return;
        }
        switch (v.getId()) {
            // Assistant rows go through openMessage, which writes the message back to its store
            // and follows its action or URL.
            case R.id.chat_assistant_root:
                openMessage(context, v.getTag());
                break;
            case R.id.chat_praise_root:
                EventTracker.onEvent(AnalyticsEvents.CLICK_PRAISE);
                PraiseMessageVo praiseMessage = (PraiseMessageVo) v.getTag();
                if (praiseMessage != null && praiseMessage.mPraiseVo != null) {
                    CommonRedirectActivity.start(context, praiseMessage.mPraiseVo.getAction());
                }
                break;
            case R.id.message_mail_root:
                Object tag = v.getTag();
                openMessage(context, tag);
                break;
            // The tag is type-checked here, so any other tag is ignored. A non-empty action is
            // preferred, and the URL is opened in a web view only when there is no action.
            case R.id.message_link_root:
                Object assistantMessage = v.getTag();
                if (assistantMessage != null && assistantMessage instanceof AssistantMessageVo) {
                    AssistantMessageVo vo = (AssistantMessageVo) assistantMessage;
                    if (vo != null && vo.assistantVo != null) {
                        String url = vo.assistantVo.getUrl();
                        if (!TextUtils.isEmpty(vo.assistantVo.getAction())) {
                            CommonRedirectActivity.start(context, vo.assistantVo.getAction());
                        } else if (!TextUtils.isEmpty(url)) {
                            CommonWebViewActivity.start(context, url);
                        }
                    }
                }
                break;
            // Opens the step share URL in a web view with cookies, passing false for both flags.
            case R.id.message_receive_step_share:
            case R.id.message_send_step_share:
                if (v.getTag() instanceof StepMessageVo) {
                    StepMessageVo stepMessageVo = (StepMessageVo) v.getTag();
                    if (stepMessageVo != null && stepMessageVo.mStepVo != null) {
                        CommonWebViewActivity.startWithCookieAndShare(context, stepMessageVo.mStepVo.getUrl(),
                                false, false);
                    }
                }
                break;
            case R.id.money_system_root:
                MoneySystemMessageVo moneyVo = (MoneySystemMessageVo) v.getTag();
                if (moneyVo != null && moneyVo.systemVo != null && !TextUtils.isEmpty(moneyVo.systemVo.getAction())) {
                    CommonRedirectActivity.start(context, moneyVo.systemVo.getAction());
                }
                break;
            // The tag here is a String route rather than a message; a null or blank value is
            // ignored.
            case R.id.action_button:
                if (v.getTag() != null) {
                    String url = (String) v.getTag();
                    if (!StringUtils.isNullOrBlank(url)) {
                        CommonRedirectActivity.start(context, url);
                    }
                }
                break;
            case R.id.vedio_image:
                VedioMessageVo vedioMessageVo = (VedioMessageVo) v.getTag();
                VedioVo vedioVo = vedioMessageVo.vedioVo;
                if (vedioVo != null) {
                    VedioPlayActivity.launch(context, vedioVo);
                }
                break;
            // Only the received card is queued for a read receipt, and this happens before the
            // card screen opens.
            case R.id.message_receive_card:
            case R.id.message_send_card:
                CardMessageVo card = (CardMessageVo) v.getTag();
                if (v.getId() == R.id.message_receive_card) {
                    collectUnread(card);
                }
                if (card.cardVo != null) {
                    RolodexInfoActivity.launchWithCardId(context, card.cardVo.getCardId());
                }
                break;
            case R.id.message_receive_content:
            case R.id.message_send_content:
                // Only a double tap acts here. With taps at 1000 ms and 1200 ms the array becomes
                // [1000, 1200], and 1000 >= 1200 - 250 opens the text popup. With taps at 1000 ms
                // and 1300 ms, 1000 < 1050 and nothing happens. A single tap on plain content does
                // nothing.
                MessageVo message = (MessageVo) v.getTag();
                if (message != null) {
                    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                    clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                    if (clickTimes[0] >= SystemClock.uptimeMillis() - 250) {
                        // Messages of type 999 never open the popup.
                        if (message.type == 999) {
                            return;
                        }
                        TextPopupDialog.show(context, message.content);
                    }

                }

                break;

            // Writes the tapped red packet back to its conversation's store before checking it.
            // Type 4 needs a location fix first; any other type is checked at once with
            // coordinates 0, 0 and the view disabled so it cannot be tapped again while the check
            // runs.
            case R.id.chat_redpacket_layout:
                RedpacketMessageVo redPacketMsg = (RedpacketMessageVo) v.getTag();
                if (redPacketMsg == null || redPacketMsg.redPacketVo == null) {
                    return;
                }
                MessageStore messageStore = ManagerRegistry.getInstance().getImManager().getMessageStore(redPacketMsg.cid);
                if (messageStore != null) {
                    messageStore.updateMessage(redPacketMsg);
                }
                if (redPacketMsg.redPacketVo.getType() == 4) {
                    // Needs an Activity context. granted is true only when both location
                    // permissions are granted; otherwise the permission dialog is shown instead.
                    new RxPermissions((Activity) context).
                            request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(granted -> {
                                if (granted) {
                                    ((AppBaseActivity) context).showProgressDialog(false);
                                    v.setEnabled(false);
                                    // The location result passes through
                                    // RxTransformers.ioToMainTransformer before any view is
                                    // touched.
                                    TrailLocationHelper.locateOnce((Activity) context).compose(RxTransformers.ioToMainTransformer()).subscribe(new io.reactivex.observers.DisposableObserver() {
                                        @Override
                                        public void onNext(Object o) {
                                            handleLocation((AMapLocation) o);
                                        }

                                        public void handleLocation(final AMapLocation location) {
                                            actionHandler.checkRedPacket(redPacketMsg.redPacketVo, location.getLatitude(), location.getLongitude(), v);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            ((AppBaseActivity) context).hideProgressDialog();
                                            v.setEnabled(true);
                                            if (e instanceof AceException) {
                                                AceException aceException = (AceException) e;
                                                // An AceException with code 12 opens the location
                                                // permission dialog, another AceException shows its
                                                // own message, and any other error shows the fixed
                                                // location-failure toast.
                                                if (aceException.getCode() == 12) {
                                                    CoreHelper.showLocationPermissionDialog((Activity) context);
                                                } else {
                                                    ToastUtils.showToast(context, e.getMessage());
                                                }

                                            } else {
                                                ToastUtils.showToast(context, "定位失败");
                                            }

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                                } else {
                                    CoreHelper.showLocationPermissionDialog((Activity) context);
                                }
                            });

                } else {
                    v.setEnabled(false);
                    actionHandler.checkRedPacket(redPacketMsg.redPacketVo, 0, 0, v);
                }
                break;
            case R.id.picture_send_image:
            case R.id.picture_receive_image:
                // A tapped image opens a gallery made of every type 2 image in messages whose
                // picture has a URL or a local path. The index counts only those kept entries. For
                // example, with [image A without URL or path, text, image B, image C], tapping C
                // gives the list [B, C] and index 1. If the tapped image is itself filtered out,
                // the index stays 0.
                MessageVo imageView = (MessageVo) v.getTag();
                ArrayList<ImageMessageVo> imgList = new ArrayList<>();
                int index = 0;
                int i = 0;
                if (imageView instanceof ImageMessageVo) {
                    if (((ImageMessageVo) imageView).picture == null) {
                        return;
                    }
                    for (MessageVo msg : messages) {
                        if (msg.getType() == 2 && msg instanceof ImageMessageVo) {
                            ImageMessageVo img = (ImageMessageVo) msg;
                            PictureVo picture = img.picture;
                            if (picture == null || (TextUtils.isEmpty(picture.getUrl()) && TextUtils.isEmpty(picture.getPath()))) {
                                continue;
                            }

                            imgList.add(img);
                            // Matches by reference, so a copy of the same message would not set
                            // the index.
                            if (imageView == msg) {
                                index = i;
                            }
                            i++;
                        }
                    }
                    ShowImageActivity.startWithMessages(context, imgList, index,
                            chatMode == 1 || selectable, true);
                } else if (imageView instanceof CustomSmileMessageVo) {
                    CustomSmileMessageVo smileMessageVo = (CustomSmileMessageVo) imageView;
                    CustomSmileVo customSmileVo = smileMessageVo.customSmileVo;
                    if (customSmileVo == null) {
                        return;
                    }

                    SmileDetailActivity.start(context, customSmileVo, chatMode == 1);
                }
                break;
            // Unlike the bida item, this opens the member list right away and logs its own event.
            case R.id.unread_count:
                MessageVo messageVo = (MessageVo) v.getTag();
                if (messageVo != null) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_UNREAD_COUNT);
                    ChatMemberActivity.start(context, Long.valueOf(messageVo.cid), messageVo.messageId);
                }
                break;
            case R.id.chat_position_layout:
                EventTracker.onEvent(AnalyticsEvents.CLICK_POSITION);
                PositionMessageVo messageVo1 = (PositionMessageVo) v.getTag();
                if (messageVo1 != null) {
                    PositionLookActivity.start(context, messageVo1);
                }
                break;
            case R.id.chat_multi_layout:
                MultiMessageVo multiMessageVo = (MultiMessageVo) v.getTag();
                // Hands the content and the message list to the multi-message screen.
                MultiMsgActivity.start(context, multiMessageVo.content, multiMessageVo.list);
                break;
            // Tells a single tap from a double tap. A tap at 0 ms posts message 0 for 300 ms
            // later. A second tap at 200 ms sees 0 >= 200 - 250, removes the pending message and
            // shows the text popup instead of the member list. Audio messages and blank content
            // cancel the single-tap action but show no popup.
            case R.id.chat_bida_item:
                if (v.getTag() != null && v.getTag() instanceof MessageVo) {
                    MessageVo bidaMessage = (MessageVo) v.getTag();

                    if (bidaMessage != null) {
                        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                        if (clickTimes[0] >= SystemClock.uptimeMillis() - 250) {
                            clickHandler.removeMessages(0);
                            if (bidaMessage instanceof AudioMessageVo || StringUtils.isNullOrBlank(bidaMessage.content)) {
                                return;
                            }

                            TextPopupDialog.show(context, bidaMessage.content);
                        } else {
                            Message msg = clickHandler.obtainMessage(0);
                            msg.obj = bidaMessage;
                            clickHandler.sendMessageDelayed(msg, 300);
                        }

                    }
                }

                break;
            case R.id.root:
                openMessage(context, v.getTag());
                break;
            case R.id.message_schedule_root:
                ScheduleMessageVo scheduleMessage = (ScheduleMessageVo) v.getTag();
                // Type 17 opens the schedule detail and type 27 follows the schedule's action; any
                // other type opens nothing.
                if (scheduleMessage.type == 17) {
                    ScheduleSimpleDetailActivity.start(context, scheduleMessage);
                } else if (scheduleMessage.type == 27) {
                    if (scheduleMessage.scheduleVo != null) {
                        String action = scheduleMessage.scheduleVo.getAction();
                        if (!TextUtils.isEmpty(action)) {
                            CommonRedirectActivity.start(context, action);
                        }
                    }
                }
                break;
            case R.id.message_receive_openaccount:
            case R.id.message_send_openaccount:
                OpenMessageVo openMessageVo = (OpenMessageVo) v.getTag();
                if (openMessageVo.openVo != null) {
                    OpenAccountDetailActivity.start(context, openMessageVo.openVo.getOpenId());
                }

                break;
            case R.id.message_receive_disk:
            case R.id.message_send_disk:
                // Received files are queued for a read receipt before CoreHelper opens the file.
                DiskMessageVo diskMessageVo = (DiskMessageVo) v.getTag();
                if (v.getId() == R.id.message_receive_disk) {
                    collectUnread(diskMessageVo);
                }
                CoreHelper.openDiskFile(context, diskMessageVo);
                break;
            case R.id.message_receive_vote:
            case R.id.message_send_vote:
                VoteMessageVo voteMessageVo = (VoteMessageVo) v.getTag();
                if (v.getId() == R.id.message_receive_vote) {
                    collectUnread(voteMessageVo);
                }
                if (voteMessageVo.imVoteVo != null) {
                    // The vote id goes through Long.valueOf before it is passed on.
                    ActVoteDetail.start(context, Long.valueOf(voteMessageVo.imVoteVo.getVoteId()));
                }
                break;
            case R.id.message_receive_trail:
            case R.id.message_send_trail:
                TrailMessageVo trailMessage = (TrailMessageVo) v.getTag();
                if (v.getId() == R.id.message_receive_trail) {
                    collectUnread(trailMessage);
                }
                if (trailMessage.mImTrailVo != null) {
                    // Opens the trail record with 0 as the second argument.
                    RecordDetailActivity.start(context, trailMessage.mImTrailVo.getRecordId(), 0);
                }
                break;
            case R.id.message_receive_bonus:
                // Asks the action handler to load the bonus detail by its give-detail id; a null
                // message or bonus does nothing.
                BonusMessageVo bonusMessageVo = (BonusMessageVo) v.getTag();
                if (bonusMessageVo != null && bonusMessageVo.bonus != null) {
                    actionHandler.loadGiveDetail(bonusMessageVo.bonus.getGiveDetailId());
                }

                break;
            default:
                break;
        }
    }

    /**
     * 打开消息
     */
    public static void openMessage(Context context, Object object) {
        // The checks below are separate ifs, not else-ifs, so an object that matches several types
        // runs every matching branch, except that an approval with an action returns right after
        // redirecting. Any MessageVo is first written back to its conversation's store; an object
        // that is not a MessageVo does nothing.
        if (object instanceof MessageVo) {
            MessageVo vo = (MessageVo) object;
            MessageStore messageStore = ManagerRegistry.getInstance().getImManager().
                    getMessageStore(vo.cid);
            if (messageStore != null) {
                messageStore.updateMessage(vo);
            }
        }
        if (object instanceof AssistantMessageVo) {
            AssistantMessageVo vo = (AssistantMessageVo) object;
            AssistantVo assistantVo = vo.assistantVo;
            if (assistantVo != null) {
                // A cid starting with "oa" also logs an ItemInfo event whose token is the message
                // id. getCid must be non-null here.
                if (vo.getCid().startsWith("oa")) {
                    ItemInfo item = new ItemInfo(vo.getCid(), vo.getCid(), "1");
                    item.setToken(String.valueOf(vo.messageId));
                    EventTracker.onEvent(item);
                }
                if (!TextUtils.isEmpty(assistantVo.getAction())) {
                    String action = assistantVo.getAction();
                    // An action wins over a URL, and for cid "10108" the callback parameter is
                    // appended. Without an action, the URL opens in a web view with sharing
                    // controlled by getIsShare() == 0.
                    CommonRedirectActivity.start(context, vo.getCid().equals("10108") ?
                            action + "&callback=notifyworkanno" : action);
                } else {
                    String url = assistantVo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        CommonWebViewActivity.startWithCookieAndShare(context, url, true,
                                assistantVo.getIsShare() == 0);
                    }
                }
            }
        }
        if (object instanceof ApproveMessageVo) {
            ApproveMessageVo vo = (ApproveMessageVo) object;
            ApproveVo approveVo = vo.approveVo;
            if (approveVo != null) {
                if (!TextUtils.isEmpty(approveVo.getAction())) {
                    CommonRedirectActivity.start(context, approveVo.getAction());
                    // Returning here skips every later branch for this object.
                    return;
                }
            }

        }

        if (object instanceof MailMessageVo) {
            MailMessageVo vo = (MailMessageVo) object;
            if (vo != null) {
                // Opens the mail URL in a web view with both flags false.
                String url = vo.mMailVo.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    CommonWebViewActivity.startWithCookieAndShare(context, url, false, false);
                }
            }
        }

        if (object instanceof LogMessageVo) {
            LogMessageVo vo = (LogMessageVo) object;
            if (vo.logVo != null && !TextUtils.isEmpty(vo.logVo.getAction())) {
                CommonRedirectActivity.start(context, vo.logVo.getAction());
            }
        }

        if (object instanceof NewSystemMessageVo) {
            EventTracker.onEvent(AnalyticsEvents.CLICK_NEW_SYSTEM_MESSAGE);
            NewSystemMessageVo vo = (NewSystemMessageVo) object;
            if (vo.systemVo != null && !TextUtils.isEmpty(vo.systemVo.getAction())) {
                CommonRedirectActivity.start(context, vo.systemVo.getAction());
            }
        }

        if (object instanceof AppMessageVo) {
            AppMessageVo vo = (AppMessageVo) object;
            // Same routing as the assistant branch: cid "10108" gets the callback parameter and
            // also logs the work announcement event.
            if (vo.appMsgVo != null && !TextUtils.isEmpty(vo.appMsgVo.getAction())) {
                String action = vo.appMsgVo.getAction();
                if (vo.getCid().equals("10108")) {
                    action += "&callback=notifyworkanno";
                    EventTracker.onEvent(AnalyticsEvents.CLICK_WORK_ANNOUNCEMENT);
                }
                CommonRedirectActivity.start(context, action);
            }
        }
    }

    /**
     * Fits the image inside a square of side standard while keeping each side at least equal. With
     * standard 200 and equal 80: 400x100 gives temp 100*200/400 = 50, below 80, so the result is
     * 200x80. 400x300 gives temp 150, so 200x150. 100x300 gives temp 66, so 80x200. Square sources
     * take the else branch and become standard x standard. A zero side leaves the layout
     * untouched, and the container view is then given the same width and height.
     */
    protected void adjustPictureSize(int width, int height, ImageView img, View view) {
        if (width == 0 || height == 0) {
            return;
        }
        int standard = context.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.chat_picture_size);
        int equal = context.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.chat_picture_min_size);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        if (width > height) {
            int temp = height * standard / width;
            if (temp < equal) {
                params.width = standard;
                params.height = equal;
            } else {
                params.width = standard;
                params.height = temp;
            }

        } else {
            int temp = width * standard / height;
            if (temp < equal) {
                params.width = equal;
                params.height = standard;
            } else {
                params.width = temp;
                params.height = standard;
            }
        }
        img.setLayoutParams(params);
        params = view.getLayoutParams();
        params.width = img.getLayoutParams().width;
        params.height = img.getLayoutParams().height;
        view.setLayoutParams(img.getLayoutParams());
    }

    /**
     * Same sizing rule as adjustPictureSize but driven by the smile's own width and height; a null
     * smile or a zero side leaves both views as they were.
     */
    protected void adjustSmileSize(CustomSmileVo smileVo, ImageView img, View view) {
        if (smileVo == null) {
            return;
        }
        int width = smileVo.getWidth();
        int height = smileVo.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int standard = context.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.chat_picture_size);
        int equal = context.getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.chat_picture_min_size);
        ViewGroup.LayoutParams params = img.getLayoutParams();
        if (width > height) {
            int temp = height * standard / width;
            if (temp < equal) {
                params.width = standard;
                params.height = equal;
            } else {
                params.width = standard;
                params.height = temp;
            }

        } else {
            int temp = width * standard / height;
            if (temp < equal) {
                params.width = equal;
                params.height = standard;
            } else {
                params.width = temp;
                params.height = standard;
            }
        }
        img.setLayoutParams(params);

        params = view.getLayoutParams();
        params.width = img.getLayoutParams().width;
        params.height = img.getLayoutParams().height;
        view.setLayoutParams(img.getLayoutParams());
    }

    /**
     * Returns true only when EmojiTextUtils recognises the text as a built-in smile and it has
     * been loaded; false lets the caller show the text some other way.
     */
    public static boolean loadLocalSmile(String text, SimpleDraweeView img) {
        EmojiTextUtils.SmileInfo smileInfo = EmojiTextUtils.getSmileInfo(text);
        if (smileInfo == null) {
            return false;
        }

        loadSmile(smileInfo, img);

        return true;
    }

    public static void loadSmile(EmojiTextUtils.SmileInfo smileInfo, SimpleDraweeView img) {
        // Builds a resource URI from the fixed prefix and the smile's path. The placeholder covers
        // loading, and auto-play makes animated smiles run.
        Uri uri = Uri.parse("res://app.example/" + smileInfo.path);
        img.getHierarchy().setPlaceholderImage(smileInfo.placeholderId);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).
                setAutoPlayAnimations(true).build();
        img.setController(controller);
    }

    /**
     * A built-in smile found by md5 is loaded locally. Otherwise the image is fetched by digest
     * from the file server, using the gif md5 when it is present and the plain md5 when it is not.
     * If both are empty, or smileVo is null, nothing is loaded and the view keeps its previous
     * controller.
     */
    public static void loadSmileMessage(SmileMessageVo messageVo, SimpleDraweeView img) {
        SmileVo smileVo = messageVo.smileVo;
        if (smileVo != null) {
            EmojiTextUtils.SmileInfo smileInfo = EmojiTextUtils.getSmileInfoByMd5(smileVo.getMd5());
            if (smileInfo != null) {
                loadSmile(smileInfo, img);
            } else {
                String url = smileVo.getGifMd5();
                if (TextUtils.isEmpty(url)) {
                    url = smileVo.getMd5();
                }
                if (!TextUtils.isEmpty(url)) {
                    String fileUrl = AppUrls.fileSystemUrl + "sfs/expression?digest=" + url;
                    ImageRequest request = ImageRequestBuilder.
                            newBuilderWithSource(Uri.parse(fileUrl)).build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).
                            setAutoPlayAnimations(true).build();
                    img.setController(controller);
                }

            }
        }
    }

    /**
     * An empty URL returns at once. A URL on the matched host with no query gets a size query
     * built from the view's layout params. Sizes of zero or less, such as MATCH_PARENT or
     * WRAP_CONTENT, fall back to the screen width minus 20dp and a height of 150dp. For example,
     * on a 1080 px wide screen at density 3 this gives w 1020 and h 450.
     */
    protected void loadPicture(String url, final SimpleDraweeView img) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("qiniucdn.com") && !url.contains("?")) {
            int width = img.getLayoutParams().width;
            if (width <= 0) {
                width = context.getResources().getDisplayMetrics().widthPixels -
                        DensityUtils.dpToPx(context, 20);
            }
            int height = img.getLayoutParams().height;
            if (height <= 0) {
                height = DensityUtils.dpToPx(context, 150);
            }
            url += ("?imageView2/1/w/" + width + "/h/" + height);
        }
        // Any exception from parsing or Fresco is swallowed, so the view keeps its previous image.
        try {
            Uri uri = Uri.parse(url);
            img.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).
                    setAutoPlayAnimations(true).build();
            img.setController(controller);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    protected void collectUnread(MessageVo message) {
        // Queues a message only when it needs a receipt (isNeedBack or isBida) and is neither read
        // nor successfully reported. Adding a message the set already holds leaves the set
        // unchanged.
        if ((message.isNeedBack || message.isBida)
                && !message.isRead && !message.isReadSuccess) {
            pendingReadMessages.add(message);
        }
    }

    /**
     * Null or empty text hides the view; any other text shows it.
     */
    public static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Casts the context to Activity before applying RichTextHelper to the text view.
     */
    public void showPopup(TextView textView) {
        RichTextHelper.getInstance().applyTo((Activity) context, textView);
    }

    /**
     * Stored for subclasses; nothing in this class reads it.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * true picks the red feedback bubble and false the white one. A null Boolean throws when it is
     * unboxed.
     */
    protected void setBubbleBackground(View view, Boolean replay) {
        view.setBackgroundResource(replay ? com.belrebex.base.R.drawable.xx_qp_me_red_feedback : com.belrebex.base.R.drawable.xx_qp_other_white);
    }

    /**
     * Same choice as setBubbleBackground, using the bordered versions of the two bubbles.
     */
    protected void setBubbleBorderBackground(View view, Boolean replay) {
        view.setBackgroundResource(replay ? com.belrebex.base.R.drawable.xx_qp_me_red_border : com.belrebex.base.R.drawable.xx_qp_other_white_border);
    }
}
