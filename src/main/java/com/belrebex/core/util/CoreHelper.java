/*
 * Provides static helpers that many screens call directly. They sign file links and check a domain
 * whitelist, and they turn chat and push message types into preview text. They also match contacts
 * in the picker through a bit-flag mask, open apps, shortcuts and built-in features, dial and text
 * with optional call records, save images to the gallery, compress images in parallel, and set
 * launcher badges. The only mutable shared state is the static pendingBidaMessages map:
 * addBidaMessage(s) fill it, hasBidaMessages reloads it from preferences, and saveBidaMessages
 * drains it into a persisted list of shown ids. The contact-picker methods read the same mask
 * through the hasFlagN tests, so a mask such as 2|4 turns on phone and mail matching together.
 * Many helpers read the signed-in user and org from LoginDataManager and settings from
 * PrefsManager, so they expect a completed login.
 */
package com.belrebex.core.util;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.ShortCodes;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.ActivityTracker;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.common.jsbridge.model.TextVo;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.eventbus.EventShowBida;
import com.belrebex.core.sim.SimSubscriptionHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.DialogParams;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.list.MailListActivity;
import com.belrebex.mail.activity.setup.AccountList;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.pedometer.PedometerMainActivity;
import com.belrebex.protocol.commentstruct.AttachmentInfo;
import com.belrebex.protocol.imlogin.GuardDevice;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.convert.CustomizeConverter;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.announcement.AnnouncementActivity;
import com.belrebex.qoffice.biz.circle.WorkCircleActivity;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.index.DiskIndexActivity;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.enterpriseserve.data.KfUrlService;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.RedpacketMessageVo;
import com.belrebex.qoffice.biz.invoice.InvoiceActivity;
import com.belrebex.qoffice.biz.invoice.organization.CurrentOrganization;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.meetingroom.index.RoomIndexActivity;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.openaccount.model.AccountMenu;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneListActivity;
import com.belrebex.qoffice.biz.reportform.ReportFormActivity;
import com.belrebex.qoffice.biz.reportform.ui.ReportDetailActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexMainActivity;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CloudFile;
import com.belrebex.qoffice.biz.task.model.CloudFileNew;
import com.belrebex.qoffice.biz.trail.presenter.TrailActivity;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;
import com.belrebex.qoffice.biz.videoroom.VideoRoomDetailActivity;
import com.belrebex.qoffice.biz.videoroom.VideoRoomListActivity;
import com.belrebex.qoffice.biz.visitor.ui.VisitorDetailActivity;
import com.belrebex.qoffice.biz.visitor.ui.VisitorInputCodeActivity;
import com.belrebex.qoffice.biz.vote.ActCreateNewVote;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.qoffice.biz.vote.votelist.VoteListActivity;
import com.belrebex.qoffice.biz.wage.passward.InputPasswardActivity;
import com.belrebex.qoffice.biz.wage.wagelist.WageListActivity;
import com.belrebex.qoffice.biz.work.CommonToolActivity;
import com.belrebex.qoffice.biz.work.model.Shortcut;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.push.ClickActionHandler;
import com.belrebex.qoffice.push.UmengPushService;
import com.belrebex.qoffice.upgrade.UpgradeDownloader;
import com.belrebex.qoffice.userstatus.model.UserStatusVO;
import com.belrebex.qoffice.widget.DialogActivity;
import com.belrebex.router.NativeRouter;
import com.belrebex.uban.AppUrls;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreHelper {
    
    /**
     * Returns true when url passes matchesWhiteUrl against the built-in entry, or else against any
     * non-empty entry of the stored whitelist. A null or empty url is always false, and so is a
     * url that no entry covers.
     */
    public static boolean isWhiteUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (matchesWhiteUrl(url, "client.example")) {
                return true;
            } else {
                // The whitelist is loaded only after the built-in entry fails, so the database is
                // queried only for urls outside that entry.
                List<String> whiteUrls = loadWhiteUrls();
                if (!CollectionUtils.isEmpty(whiteUrls)) {
                    for (String whiteUrl : whiteUrls) {
                        if (!TextUtils.isEmpty(whiteUrl)) {
                            if (matchesWhiteUrl(url, whiteUrl))
                                return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private static boolean matchesWhiteUrl(String url, String whiteUrl) {
        // Uri.parse gives no host for a url without a scheme, such as b.com/x, so such input never
        // matches.
        String host = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String domain;
        // An entry with a scheme is parsed as a URI. A bare entry such as b.com:8080/path is cut
        // at the first /, ?, # or : to leave b.com.
        if (whiteUrl.contains("://")) {
            domain = Uri.parse(whiteUrl).getHost();
        } else {
            String[] parts = whiteUrl.split("[/?#:]");
            domain = parts.length > 0 ? parts[0] : null;
        }
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        // Hosts compare without regard to case, so both sides are lowercased. The substring check
        // in the return statement still uses the original case of url and entry.
        host = host.toLowerCase();
        domain = domain.toLowerCase();
        // A leading dot, as in .b.com, is dropped so the entry covers b.com itself and its
        // subdomains. A lone dot becomes empty and is rejected by the next check.
        if (domain.startsWith(".")) {
            domain = domain.substring(1);
        }
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        // The endsWith test uses a dot plus the domain, not the domain alone, so a host like
        // xb.com does not match b.com.
        return (host.equals(domain) || host.endsWith("." + domain)) && url.contains(whiteUrl);
    }

    /**
     * Reads the advert records stored for location 4, converts them, and returns the whitelist of
     * the first record. With no records it returns a new empty list. The list from the first
     * record is passed back as is.
     */
    private static List<String> loadWhiteUrls() {
        List<Customize> mCustomizes = new ArrayList<>();
        List<Customize> appCustomizes = new CustomizeConverter().toCustomizeList(
                DbManager.getInstance().getAdvertDataManager().queryByLocation(4));

        List<String> whiteUrls = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(appCustomizes)) {
            mCustomizes = appCustomizes;
            return mCustomizes.get(0).getWhiteUrls();
        } else {
            return whiteUrls;
        }
    }

    public static String buildDownloadUrl(String url) {
        if (isExcludedUrl(url)) {
            return url;
        }

        String result = appendAuthParams(url);

        // A url that gets here has just been signed and so always holds a '?', which makes this
        // test true in every case.
        if (result.contains("?")) {
            result += "&fileType=0";
        }
        return result;
    }

    /**
     * Uses the same signing as buildDownloadUrl but marks the request with fileType=2.
     * getThumbnailUrl and getMapImageUrl both come through here.
     */
    public static String buildPreviewUrl(String url) {
        if (isExcludedUrl(url)) {
            return url;
        }
        String result = appendAuthParams(url);
        if (result.contains("?")) {
            result += "&fileType=2";
        }
        return result;
    }

    /**
     * Decides which urls get no auth parameters: null or empty, anything not starting with http
     * (file paths or content uris), and any url containing either listed host name anywhere, even
     * in its query string. An https url starts with http, so it is not excluded by the second
     * test.
     */
    private static boolean isExcludedUrl(String url) {
        return TextUtils.isEmpty(url) ||
                !url.startsWith("http") ||
                url.contains("sogou.com") ||
                url.contains("qiniucdn.com");
    }

    public static String appendAuthParams(String url) {
        if (isExcludedUrl(url)) {
            return url;
        }
        StringBuilder result = new StringBuilder(url);
        result.append(url.contains("?") ? "&" : "?");
        LoginDataManager loginManager = LoginDataManager.getInstance();
        // The userId fragment starts with '&' because token and timeStamp always come before it.
        String userIdParam = !url.contains("userId=")
                ? ("&userId=" + loginManager.getUid())
                : "";
        return result
                .append("token=").append(loginManager.getSignedToken())
                .append("&timeStamp=").append(loginManager.getLoginTimestamp())
                .append(userIdParam)
                .toString();
    }
    
    /**
     * Colours each occurrence of highlight inside content with the brand colour, through
     * UiHelper.highlightText.
     */
    public static void setBrandText(TextView textView, String content, String highlight) {
        UiHelper.highlightText(textView, content, highlight, com.belrebex.uban.R.color.c_brand);
    }
    
    /**
     * Shows the view only when the current login may see contacts of orgId. GONE rather than
     * INVISIBLE means the hidden view takes no layout space.
     */
    public static void setVisibleForUser(View view, long orgId) {
        view.setVisibility(LoginDataManager.getInstance().isContactsVisible(orgId) ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a message type code to the one-line text shown in a conversation list. Text-like codes
     * return content unchanged, media and card codes return a fixed localized label, and any code
     * not listed gets the unknown label. Example: types 5 and 37 both give the file label, 4 and
     * 12 both give the emoji label, and 14001 returns content as it was passed.
     */
    public static String getConversationPreview(int type, String content) {
        Resources res = AppContext.getApplication().getResources();
        switch (type) {
            case 1:
            case 8:
            case 9:
            case 11:
            case 18:
            case 19:
            case 22:
            case 23:
            case 24:
            case 25:
            case 27:
            case 33:
            case 34:
            case 14001:
                return content;
            case 2:
                return res.getString(com.belrebex.base.R.string.conversation_image);
            case 3:
                return res.getString(com.belrebex.base.R.string.conversation_voice);
            case 4:
            case 12:
                return res.getString(com.belrebex.base.R.string.conversation_smile);
            case 5:
            case 37:
                return res.getString(com.belrebex.base.R.string.conversation_file);
            case 6:
                return res.getString(com.belrebex.base.R.string.conversation_vote);
            case 7:
                return res.getString(com.belrebex.base.R.string.conversation_card);
            case 10:
                return res.getString(com.belrebex.base.R.string.conversation_link);
            case 16:
                return res.getString(com.belrebex.base.R.string.conversation_mail_title);
            case 17:
                return res.getString(com.belrebex.base.R.string.conversation_schedule_title);
            case 21:
                return res.getString(com.belrebex.base.R.string.conversation_openaccount);
            case 26:
                return res.getString(com.belrebex.base.R.string.conversation_position);
            case 28:
                return res.getString(com.belrebex.base.R.string.liuliang_bonus);
            case 29:
                return res.getString(com.belrebex.base.R.string.c_work_trail);
            case 30:
                return res.getString(com.belrebex.base.R.string.conversation_custom_smile);
            case 31:
                return res.getString(com.belrebex.base.R.string.conversation_multi_message);
            case 35:
                return res.getString(com.belrebex.base.R.string.conversation_vedio);
            case 999:
                return res.getString(com.belrebex.base.R.string.conversation_enc);
            default:
                return res.getString(com.belrebex.base.R.string.conversation_unkown);
        }
    }
    
    /**
     * Turns a saved collection item into a ForwardMessageVo of the same content type. For type 31
     * the content becomes a chat-records title, and the stored JSON is passed through as
     * multijson. Otherwise the first non-null payload decides both the attached object and the
     * content string, checked in the order assistant (its title), audio, picture, position (their
     * url), then plain text.
     */
    public static ForwardMessageVo toForwardMessage(CollectionVo collectionVo) {
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        forwardMessageVo.setType(collectionVo.getContentType());
        if (collectionVo.getContentType() == 31) {
            // uidType 1 uses the item name alone. Any other uidType appends the current user id
            // after a connector character, so both sides of the chat are named.
            String title = collectionVo.getUidType() == 1 ? collectionVo.getName() : collectionVo.getName() + "和" + LoginDataManager.getInstance().getUserId();
            forwardMessageVo.setContent(title + "的聊天记录");
            forwardMessageVo.setMultijson(collectionVo.getContent());
            return forwardMessageVo;
        }
        String title = "";
        if (collectionVo.getAssistantVo() != null) {
            title = collectionVo.getAssistantVo().getTitle();
            forwardMessageVo.setAssistant(collectionVo.getAssistantVo());
        } else if (collectionVo.getAudioVo() != null) {
            title = collectionVo.getAudioVo().getUrl();
            forwardMessageVo.setAudio(collectionVo.getAudioVo());
        } else if (collectionVo.getPictureVo() != null) {
            title = collectionVo.getPictureVo().getUrl();
            forwardMessageVo.setPicture(collectionVo.getPictureVo());
        } else if (collectionVo.getPositionVo() != null) {
            title = collectionVo.getPositionVo().getUrl();
            forwardMessageVo.setPositionVo(collectionVo.getPositionVo());
        } else if (!TextUtils.isEmpty(collectionVo.getTextVo())) {
            title = collectionVo.getTextVo();
        } else {
            // With none of the earlier payloads, only the video object is attached and content
            // stays unset, which is why this branch returns before setContent.
            if (collectionVo.getVedioVo() != null) {
                forwardMessageVo.setVedioVo(collectionVo.getVedioVo());
            }
            return forwardMessageVo;
        }
        forwardMessageVo.setContent(title);
        return forwardMessageVo;
    }

    /**
     * Push-notification counterpart of getConversationPreview with its own label set. An encrypted
     * message always gets the encrypted label before its type is read. Several codes differ
     * between the two tables: 11 and 24 pass content through in getConversationPreview but give
     * the unknown and pedometer labels here, and 30 gives the plain emoji label here.
     */
    public static String getPushContent(MessageVo vo) {
        int type = vo.type;
        String content = vo.content;
        Resources res = AppContext.getApplication().getResources();
        if (vo.isEnc) {
            return res.getString(com.belrebex.base.R.string.push_enc);
        }

        switch (type) {
            case 1:
            case 8:
            case 9:
            case 18:
            case 19:
            case 22:
            case 25:
            case 27:
            case 33:
            case 14001:
                return content;
            case 2:
                return res.getString(com.belrebex.base.R.string.push_image);
            case 3:
                return res.getString(com.belrebex.base.R.string.push_voice);
            case 4:
            case 12:
            case 30:
                return res.getString(com.belrebex.base.R.string.push_smile);
            case 5:
            case 37:
                return res.getString(com.belrebex.base.R.string.push_file);
            case 6:
                return res.getString(com.belrebex.base.R.string.push_vote);
            case 7:
                return res.getString(com.belrebex.base.R.string.push_card);
            case 10:
                return res.getString(com.belrebex.base.R.string.push_link);
            case 16:
                return res.getString(com.belrebex.base.R.string.push_mail);
            case 17:
                return res.getString(com.belrebex.base.R.string.push_schedule);
            case 21:
                return res.getString(com.belrebex.base.R.string.push_openaccount);
            case 23:
            case 24:
            case 29:
                return res.getString(com.belrebex.base.R.string.push_pedometer);
            case 26:
                return res.getString(com.belrebex.base.R.string.conversation_position);
            case 28:
                return res.getString(com.belrebex.base.R.string.push_bonus);
            case 31:
                return res.getString(com.belrebex.base.R.string.push_multi_message);
            // Red-packet text: when vo is a RedpacketMessageVo with packet details, a label is
            // prefixed to the packet title and the pair replaces content. Kinds 2, 3 and 4 get
            // their own bracketed labels, and any other kind keeps the default red-packet string.
            case 34:
                if (vo.getType() == 34) {
                    if (vo instanceof RedpacketMessageVo) {
                        RedpacketMessageVo redpacketMessageVo = (RedpacketMessageVo) vo;
                        String label = AppContext.getApplication().getResources().getString(com.belrebex.base.R.string.conversation_redpacket);
                        if (redpacketMessageVo.redPacketVo != null) {
                            switch (redpacketMessageVo.redPacketVo.getType()) {
                                case 2:
                                    label = "[拼手气红包]";
                                    break;
                                case 3:
                                    label = "[专属红包]";
                                    break;
                                case 4:
                                    label = "[位置红包]";
                                    break;
                            }
                            content = label + redpacketMessageVo.redPacketVo.getTitle();
                        }
                    }
                }
                // Content is used when non-empty, whether it came from the packet or from the
                // message itself. Otherwise the generic red-packet push label is returned.
                if (!TextUtils.isEmpty(content)) {
                    return content;
                }

                return res.getString(com.belrebex.base.R.string.push_redpacket);
            case 35:
                return res.getString(com.belrebex.base.R.string.push_vedio);
            case 999:
                return res.getString(com.belrebex.base.R.string.push_enc);
            default:
                return res.getString(com.belrebex.base.R.string.push_unkown);
        }
    }

    /**
     * Builds a comma-separated recipient string and passes it to sendSms. Each user contributes
     * mobile, or virtualCellPhone instead when the MessageKey preference is 0 and a virtual number
     * exists. A user with neither number is skipped.
     */
    public static void sendSmsToUsers(Activity activity, List<UserVo> users, String content) {
        StringBuilder phones = new StringBuilder();
        int len = users.size();
        for (int i = 0; i < len; i++) {
            UserVo vo = users.get(i);
            String phone = vo.mobile;
            int virtualMode = PrefsManager.getInstance().getInt("MessageKey");
            if (virtualMode == 0 && !TextUtils.isEmpty(vo.virtualCellPhone)) {
                phone = vo.virtualCellPhone;
            }
            if (!TextUtils.isEmpty(phone)) {
                phones.append(phone);
                // A comma is added after every used number except one at the last index. Skipping
                // the last user therefore leaves a trailing comma. Example: A(111), B(222) and C
                // with no phone give "111,222,", and sendSms trims that single trailing separator.
                if (i < len - 1) {
                    phones.append(",");
                }
            }
        }
        sendSms(activity, phones.toString(), content);
    }

    /**
     * Opens the SMS composer with a SENDTO intent on an smsto: uri. When content is empty, the
     * custom signature becomes the body only if msg_sign is enabled and the signature is
     * non-empty. Otherwise no sms_body extra is set at all.
     */
    public static void sendSms(Activity activity, String phone, String content) {
        // 部分机型的短信应用需要用";"分隔多个号码
        if (DensityUtils.useSemicolonSeparator(Build.MODEL, Build.BRAND)) {
            // This replacement runs before the trailing-separator trim, so a trailing comma has
            // become ';' and is still removed by that trim.
            phone = phone.replace(",", ";");
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SENDTO");
        if (TextUtils.isEmpty(content)) {
            if (PrefsManager.getInstance().isEnabled("msg_sign")) {
                content = PrefsManager.getInstance().getString("MsgSignCustom");
                if (!TextUtils.isEmpty(content)) {
                    sendIntent.putExtra("sms_body", content);
                }
            }
        } else {
            sendIntent.putExtra("sms_body", content);
        }

        // Only one trailing separator is removed, so "1,," keeps one comma.
        if (phone.endsWith(",") || phone.endsWith(";")) {
            phone = phone.substring(0, phone.length() - 1);
        }
        sendIntent.setData(Uri.parse("smsto:" + phone));
        activity.startActivity(sendIntent);
    }

    /**
     * Fills a GuardDevice with the id from DensityUtils.getImei and a model string of manufacturer
     * and model joined by an underscore. Example: manufacturer X and model Y give X_Y.
     */
    public static GuardDevice createGuardDevice(Context context) {
        GuardDevice device = new GuardDevice();
        device.setImei(DensityUtils.getImei(context));
        device.setModel(Build.MANUFACTURER + "_" + Build.MODEL);
        return device;
    }
    
    /**
     * Returns the distinct uids of the selected users as strings. The current user and any user
     * with isLogin set are left out. Returns null, not an empty list, when the input is null or
     * empty or nothing passes the filter. The HashSet removes duplicates, so the result does not
     * keep input order.
     */
    public static ArrayList<String> getUserIdStrings(List<UserVo> selectedUsers) {
        Set<Long> users = null;
        ArrayList<String> strings = null;
        if (selectedUsers != null && selectedUsers.size() > 0) {
            users = new HashSet<>();
            for (UserVo userVo : selectedUsers) {
                // getUid() is parsed with Long.valueOf on each pass. The comparison unboxes to
                // long, so it compares values, not references.
                if (userVo.uid != Long.valueOf(LoginDataManager.getInstance().getUid()) && !userVo.isLogin) {
                    users.add(userVo.uid);
                }
            }
            if (users.size() > 0) {
                strings = new ArrayList<>();
                for (Long user : users) {
                    strings.add(String.valueOf(user));
                }
            }
        }
        return strings;
    }

    /**
     * When the IpState preference is on, adds one entry per configured IP prefix (up to three)
     * into the number list at position max, clamped to the list end. Each prefix is also appended
     * to the caller-owned ipNums list in the same order. Example: numbers [a,b,c], str "Call",
     * prefixes P1 and P2, and max 1 give [a, Call(+P1), Call(+P2), b, c]. With IpState off,
     * numbers is returned as is and ipNums is untouched.
     */
    public static String[] addIpPrefixNumbers(String[] numbers, String str, ArrayList ipNums, int max) {
        ArrayList<String> listWithIp = new ArrayList<>();
        if (!PrefsManager.getInstance().getBoolean("IpState", false)) {
            return numbers;
        }
        ArrayList<String> list = DensityUtils.toList(numbers);
        String ipNum = PrefsManager.getInstance().getString("IpNumOne");
        if (!TextUtils.isEmpty(ipNum)) {
            ipNums.add(ipNum);
            listWithIp.add(str + "(+" + ipNum + ")");
        }
        ipNum = PrefsManager.getInstance().getString("IpNumTwo");
        if (!TextUtils.isEmpty(ipNum)) {
            ipNums.add(ipNum);
            listWithIp.add(str + "(+" + ipNum + ")");
        }
        ipNum = PrefsManager.getInstance().getString("IpNumThree");
        if (!TextUtils.isEmpty(ipNum)) {
            ipNums.add(ipNum);
            listWithIp.add(str + "(+" + ipNum + ")");
        }

        // A max larger than the list inserts the labelled entries at the end. Example: three
        // numbers with max 5 insert at index 3.
        list.addAll(max > list.size()? list.size():max, listWithIp);

        return DensityUtils.toArray(list);
    }

    /**
     * Scans userVos in order and returns the first entry that matches vo under the rules enabled
     * in flag, or null. Each pass tries mail equality (flag 4), then uid equality when vo.uid is
     * non-zero. Next come stop conditions (flags 8, 16, 32, 64, 256) that break out and return
     * null. Last are mobile equality (flag 2 or 512) and then mobile, virtual phone or uid (flag
     * 128).
     */
    public static UserVo findMatchingUser(List<UserVo> userVos, UserVo vo, int flag) {
        for (UserVo temp : userVos) {
            // Under flag 4, a vo without mail ends the whole search with null. An entry without
            // mail just falls through to the later checks.
            if (hasFlag4(flag)) {
                if (!TextUtils.isEmpty(vo.email) && !TextUtils.isEmpty(temp.email)) {
                    if (vo.email.equals(temp.email)) {
                        return temp;
                    }
                } else if (TextUtils.isEmpty(vo.email)) {
                    return null;
                }
            }

            // The uid match is tried whatever flag holds, so a mask of 0 still finds users by uid.
            if (vo.uid != 0 && vo.uid == temp.uid) {
                return temp;
            }

            // These break tests read only vo, not temp. When one holds, the loop ends after the
            // first entry, having compared only that entry by mail and uid.
            if(hasFlag8(flag) && vo.isLogin){
                break;
            }
            if(hasFlag16(flag) && !vo.isLogin){
                break;
            }
            if(hasFlag32(flag) && LoginDataManager.getInstance().isAdmin(vo.orgId,String.valueOf(vo.uid))){
                break;
            }
            if(hasFlag64(flag)&&LoginDataManager.getInstance().hasOrgManagePermission(vo.orgId,String.valueOf(vo.uid))){
                break;
            }
            if(hasFlag256(flag)&&LoginDataManager.getInstance().hasAdminRole(vo.orgId,String.valueOf(vo.uid))){
                break;
            }

            // If either side lacks a mobile, the search stops with null instead of moving on to
            // the next entry.
            if (hasFlag2(flag) || hasFlag512(flag)) {
                if (!TextUtils.isEmpty(vo.mobile) && !TextUtils.isEmpty(temp.mobile)) {
                    if (vo.mobile.equals(temp.mobile)) {
                        return temp;
                    }
                } else {
                    return null;
                }
            }

            // Flag 128 needs both sides to have at least one of mobile, virtual phone or a
            // positive uid, otherwise the result is null. The virtual phone test needs only vo's
            // value to be non-empty.
            if (hasFlag128(flag)) {
                if ((!TextUtils.isEmpty(vo.mobile) || !TextUtils.isEmpty(vo.virtualCellPhone) || vo.uid > 0)
                        && (!TextUtils.isEmpty(temp.mobile) || !TextUtils.isEmpty(temp.virtualCellPhone) || temp.uid > 0)) {
                    if (!TextUtils.isEmpty(vo.mobile) && !TextUtils.isEmpty(temp.mobile)) {
                        if (vo.mobile.equals(temp.mobile)) {
                            return temp;
                        }
                    }

                    if (!TextUtils.isEmpty(vo.virtualCellPhone)) {
                        if (vo.virtualCellPhone.equals(temp.virtualCellPhone)) {
                            return temp;
                        }
                    }

                    if (vo.uid > 0 && temp.uid > 0) {
                        if (vo.uid == temp.uid) {
                            return temp;
                        }
                    }
                } else {
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Runs the same scan as findMatchingUser but returns a boolean. Flags 2 and 512 go through
     * hasVisiblePhone, so under 512 a user with a positive uid whose phone fails isPhoneVisible
     * counts as having no phone. Under 128 the virtual phone test requires both values to be
     * non-empty.
     */
    public static boolean containsUser(List<UserVo> userVos, UserVo vo, int flag) {
        for (UserVo temp : userVos) {
            if (hasFlag4(flag)) {
                if (!TextUtils.isEmpty(vo.email) && !TextUtils.isEmpty(temp.email)) {
                    if (vo.email.equals(temp.email)) {
                        return true;
                    }
                } else if (TextUtils.isEmpty(vo.email)) {
                    return false;
                }
            }

            if (vo.uid != 0 && vo.uid == temp.uid) {
                return true;
            }

            if(hasFlag8(flag) && vo.isLogin){
                break;
            }
            if(hasFlag16(flag) && !vo.isLogin){
                break;
            }
            if(hasFlag32(flag) && LoginDataManager.getInstance().isAdmin(vo.orgId,String.valueOf(vo.uid))){
                break;
            }
            if(hasFlag64(flag)&&LoginDataManager.getInstance().hasOrgManagePermission(vo.orgId,String.valueOf(vo.uid))){
                break;
            }
            if(hasFlag256(flag)&&LoginDataManager.getInstance().hasAdminRole(vo.orgId,String.valueOf(vo.uid))){
                break;
            }

            if (hasFlag2(flag)) {
                // Flag 2 needs only a non-empty mobile on both sides. A missing one on either side
                // returns false at once instead of checking later entries.
                if (hasVisiblePhone(vo, false) && hasVisiblePhone(temp, false)) {
                    if (vo.mobile.equals(temp.mobile)) {
                        return true;
                    }
                } else {
                    return false;
                }
            }

            if (hasFlag512(flag)) {
                // Flag 512 adds the privacy check: a user with a positive uid must also pass
                // isPhoneVisible.
                if (hasVisiblePhone(vo, true) && hasVisiblePhone(temp, true)) {
                    if (vo.mobile.equals(temp.mobile)) {
                        return true;
                    }
                } else {
                    return false;
                }
            }

            if (hasFlag128(flag)) {
                if ((hasVisiblePhone(vo, false) || !TextUtils.isEmpty(vo.virtualCellPhone) || vo.uid > 0)
                        && (hasVisiblePhone(temp, false) || !TextUtils.isEmpty(temp.virtualCellPhone) || temp.uid > 0)) {
                    if (!TextUtils.isEmpty(vo.mobile) && !TextUtils.isEmpty(temp.mobile)) {
                        if (vo.mobile.equals(temp.mobile)) {
                            return true;
                        }
                    }

                    if (!TextUtils.isEmpty(vo.virtualCellPhone) && !TextUtils.isEmpty(temp.virtualCellPhone)) {
                        if (vo.virtualCellPhone.equals(temp.virtualCellPhone)) {
                            return true;
                        }
                    }

                    if (vo.uid > 0 && temp.uid > 0) {
                        if (temp.uid == vo.uid) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }
            }
        }

        return false;
    }
    
    /**
     * Returns false when user's uid appears in notFindSelectUsers, or when any enabled flag rule
     * rules the user out. The rules are: missing phone (2), missing or hidden phone (512), no
     * phone, virtual phone or uid (128), no mail (4), logged in (8), not logged in (16), admin
     * (32), manage permission (64), admin role (256), or being the current user when filter is 1
     * or 2. Example: flag 6 (2|4) rejects a user who has a phone but no mail.
     */
    public static boolean isSelectable(UserVo user, List<UserVo> notFindSelectUsers, int flag, int filter) {
        // The exclusion list matches by uid alone, so a uid-0 user is excluded whenever the list
        // holds any other uid-0 entry.
        if (notFindSelectUsers != null && notFindSelectUsers.size() > 0) {
            for (UserVo userVo : notFindSelectUsers) {
                if (userVo.uid == user.uid) {
                    return false;
                }
            }
        }
        // 存在手机号
        return !((hasFlag2(flag) && !hasVisiblePhone(user, false))
                || (hasFlag512(flag) && !hasVisiblePhone(user, true))
                || (hasFlag128(flag) && !hasVisiblePhone(user, false) && TextUtils.isEmpty(user.virtualCellPhone) && user.uid <= 0)
                || (hasFlag4(flag) && TextUtils.isEmpty(user.email))
                //是否已经登录
                || (hasFlag8(flag) && user.isLogin)
                //是否未激活
                || (hasFlag16(flag) && !user.isLogin)
                //是否被管理
                || (hasFlag32(flag) && LoginDataManager.getInstance().isAdmin(user.orgId,String.valueOf(user.uid)))
                || (hasFlag64(flag) && LoginDataManager.getInstance().hasOrgManagePermission(user.orgId,String.valueOf(user.uid)))
                || (hasFlag256(flag) && LoginDataManager.getInstance().hasAdminRole(user.orgId,String.valueOf(user.uid)))
                || (isTypeOneOrTwo(filter) && user.uid == Long.valueOf(LoginDataManager.getInstance().getUid())));
    }

    /**
     * True when every user in subs is found in userVos under flag. An empty subs gives true, and
     * the first miss returns false.
     */
    public static boolean containsAllUsers(List<UserVo> userVos, List<UserVo> subs, int flag) {
        for (UserVo sub : subs) {
            if (!containsUser(userVos, sub, flag)) {
                return false;
            }
        }

        return true;
    }

    /**
     * True when every branch in subs is in branches; an empty subs gives true.
     */
    public static boolean containsAllBranches(List<BranchVo> branches, List<BranchVo> subs) {
        for (BranchVo sub : subs) {
            if (!containsBranch(branches, sub)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Matches on departmentId only, ignoring orgId. An empty list returns false before the loop.
     */
    public static boolean containsBranch(List<BranchVo> branches, BranchVo branch) {
        if (branches.size() == 0) {
            return false;
        }

        for (BranchVo tmp : branches) {
            if (tmp.departmentId == branch.departmentId) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when every selectable user in selectedUsers is present by key in selectMap or
     * selectedUserMap. Users that fail isSelectable are skipped, so a list holding only
     * unselectable users, or an empty list, counts as fully selected.
     */
    public static boolean containsAllSelected(Map<String, UserVo> selectMap, Map<String,UserVo> selectedUserMap, List<UserVo> selectedUsers, List<UserVo> notFindUsers, int flag, int filter) {
        for (UserVo user : selectedUsers) {
            if (!containsUserInMap(selectMap, user, flag) && !containsUserInMap(selectedUserMap, user, flag) && isSelectable(user, notFindUsers, flag, filter)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks vo up by the key scheme putUserIntoMap writes. A positive uid is looked up as its
     * decimal string. Otherwise the mobile is used under flags 2, 512 or 128, and failing that the
     * mail under flag 4. A non-positive uid with none of these keys gives false.
     */
    public static boolean containsUserInMap(Map<String, UserVo> selectUser, UserVo vo, int tag) {
        if (vo.uid <= 0) {
            if (hasFlag2(tag) || hasFlag512(tag) || hasFlag128(tag)) {
                if (!TextUtils.isEmpty(vo.mobile)) {
                    return selectUser.containsKey(vo.mobile);
                } else if (hasFlag128(tag) && vo.uid > 0) {
                    return selectUser.containsKey(String.valueOf(vo.uid));
                }
            }

            if (hasFlag4(tag)) {
                if (!TextUtils.isEmpty(vo.email)) {
                    return selectUser.containsKey(vo.email);
                }
            }

            return false;
        } else {
            return selectUser.containsKey(String.valueOf(vo.uid));
        }
    }

    /**
     * Stores vo under every key it can be found by: its uid string when positive, its mobile when
     * a phone flag (2, 512 or 128) is set, and its mail under flag 4. One user can fill up to
     * three entries. Example: uid 7, mobile M and mail E with flag 6 give keys "7", M and E, so
     * the map size is not a user count.
     */
    public static void putUserIntoMap(int tag, Map<String, UserVo> selectUser, UserVo vo) {
        if (vo.uid > 0) {
            selectUser.put(String.valueOf(vo.uid), vo);
        }

        if (hasFlag2(tag) || hasFlag512(tag) || hasFlag128(tag)) {
            if (!TextUtils.isEmpty(vo.mobile)) {
                selectUser.put(vo.mobile, vo);
            } else if (hasFlag128(tag) && vo.uid > 0) {
                // Reached only with an empty mobile, so it rewrites the uid key already stored
                // above.
                selectUser.put(String.valueOf(vo.uid), vo);
            }
        }

        if (hasFlag4(tag)) {
            if (!TextUtils.isEmpty(vo.email)) {
                selectUser.put(vo.email, vo);
            }
        }
    }

    /**
     * Applies putUserIntoMap to each user in list order. A later user that shares a key replaces
     * the earlier value under that key.
     */
    public static void putUsersIntoMap(int tag, Map<String, UserVo> selectUser, List<UserVo> vos) {
        for (UserVo userVo : vos) {
            putUserIntoMap(tag, selectUser, userVo);
        }
    }

    /**
     * Mirrors putUserIntoMap and deletes each key that the same flag would have written. Pass the
     * flag used when adding, or some of the user's keys stay in the map.
     */
    public static void removeUserFromMap(int tag, Map<String, UserVo> selectUser, UserVo vo) {
        if (vo.uid > 0) {
            selectUser.remove(String.valueOf(vo.uid));
        }

        if (hasFlag2(tag) || hasFlag512(tag) || hasFlag128(tag)) {
            if (!TextUtils.isEmpty(vo.mobile)) {
                selectUser.remove(vo.mobile);
            } else if (hasFlag128(tag) && vo.uid > 0) {
                selectUser.remove(String.valueOf(vo.uid));
            }
        }

        if (hasFlag4(tag) && !TextUtils.isEmpty(vo.email)) {
            selectUser.remove(vo.email);
        }
    }

    /**
     * Removes the first entry that matches vo and returns. Each entry is tested by uid when vo.uid
     * is non-zero, then by mobile under the phone flags, then by mail under flag 4. Only one entry
     * goes even if duplicates exist, and returning right after remove(i) avoids the index shift
     * that continuing the loop would face.
     */
    public static void removeUserFromList(List<UserVo> vos, UserVo vo, int tag) {
        for (int i = 0; i < vos.size(); i++) {
            UserVo tmp = vos.get(i);
            if (vo.uid != 0 && vo.uid == tmp.uid) {
                vos.remove(i);
                return;
            }

            if (hasFlag2(tag) || hasFlag512(tag) || hasFlag128(tag)) {
                if (!TextUtils.isEmpty(vo.mobile)) {
                    if (vo.mobile.equals(tmp.mobile)) {
                        vos.remove(i);
                        return;
                    }
                } else if (hasFlag128(tag) && vo.uid > 0) {
                    if (vo.uid == tmp.uid) {
                        vos.remove(i);
                        return;
                    }
                }

            }

            if (hasFlag4(tag) && !TextUtils.isEmpty(vo.email)) {
                if (vo.email.equals(tmp.email)) {
                    vos.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * Colours the arrow and label of a branch row gray when the branch or one of its ancestors is
     * in allSelectIds, and with c_a_red otherwise. A row missing either view, or a null id set, is
     * left as it is.
     */
    public static void updateBranchTextColor(View item, Set<String> allSelectIds, BranchVo branchVo) {
        TextView arrowView = (TextView) item.findViewById(com.belrebex.uban.R.id.next_icon);
        TextView textView = (TextView) item.findViewById(com.belrebex.uban.R.id.next_text);
        if (arrowView == null || textView == null) {
            return;
        }

        if (allSelectIds == null) {
            return;
        }
        // isParentSelected looks ancestors up as orgId-id strings, so the set must hold tags in
        // that form.
        if (allSelectIds.size() > 0 && (isParentSelected(allSelectIds, branchVo) || allSelectIds.contains(branchVo.getTag()))) {
            arrowView.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.uban.R.color.c_gray3));
            textView.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.uban.R.color.c_gray3));
        } else {
            arrowView.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.c_a_red));
            textView.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.c_a_red));
        }
    }

    /**
     * Hides the checkbox in choice mode 1. Otherwise it is checked when the branch itself or an
     * ancestor is selected. Alpha 0.5 marks a check inherited from an ancestor, and alpha 1 marks
     * a direct selection.
     */
    public static void updateBranchCheckBox(CheckBox checkBox, Set<String> allSelectIds, BranchVo branchVo, int choiceMode) {
        if (choiceMode == 1) {
            checkBox.setVisibility(View.GONE);
            return;
        }

        if (allSelectIds == null || allSelectIds.size() == 0) {
            checkBox.setChecked(false);
            return;
        }

        String branchTag = branchVo.getTag();
        boolean parentSelected = isParentSelected(allSelectIds, branchVo);
        if (allSelectIds.contains(branchTag) || parentSelected) {
            checkBox.setChecked(true);
            if (parentSelected) {
                checkBox.setAlpha(0.5f);
            } else {
                checkBox.setAlpha(1f);
            }
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Splits the comma-separated parentIds and returns true if the tag orgId-id of any listed id
     * is selected, skipping the branch's own id if the list holds it. Example: orgId 5, parentIds
     * "1,3,9", departmentId 9 and selection {"5-3"} give true, while {"5-9"} alone gives false.
     * Each id is parsed with Long.valueOf, so a non-numeric id throws NumberFormatException.
     */
    public static boolean isParentSelected(Set<String> allSelectIds, BranchVo branchVo) {
        if (allSelectIds == null || allSelectIds.size() == 0) {
            return false;
        }

        String parentIds = branchVo.parentIds;
        if (TextUtils.isEmpty(parentIds)) {
            return false;
        }

        String[] ids = parentIds.split(",");
        if (ids != null && ids.length > 0) {
            for (String id : ids) {
                String branchTag = branchVo.orgId + "-" + id;
                long departmentId = Long.valueOf(id);
                if (allSelectIds.contains(branchTag) && departmentId != branchVo.departmentId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Sets a user row's checkbox. It is hidden in mode 1. It is checked and faded when the user is
     * in findSelectUsers. Otherwise it is checked when the user is in selectedUsers, and faded if
     * a selected entry with the same non-zero uid came from a branch selection. A null
     * selectedUsers leaves the checked state as it was.
     */
    public static void updateUserCheckBox(CheckBox checkBox, UserVo user, List<UserVo> selectedUsers, List<UserVo> findSelectUsers, int mode, int flag) {
        if (mode == 1) {
            checkBox.setVisibility(View.GONE);
            return;
        }

        checkBox.setVisibility(View.VISIBLE);
        if (findSelectUsers != null && containsUser(findSelectUsers, user, flag)) {
            checkBox.setChecked(true);
            checkBox.setAlpha(0.5f);
            return;
        }

        checkBox.setAlpha(1f);
        if (selectedUsers != null) {
            if (CoreHelper.containsUser(selectedUsers, user, flag)) {
                for (UserVo userVo : selectedUsers) {
                    if (userVo.uid != 0 && userVo.uid == user.uid && userVo.isSelectByBranch) {
                        checkBox.setAlpha(0.5f);
                    }
                }
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Map-keyed version of updateUserCheckBox that goes through containsUserInMap. The
     * branch-selection fade is checked only for users with a positive uid, by looking up their uid
     * key.
     */
    public static void updateUserCheckBoxMap(CheckBox checkBox, UserVo user, Map<String, UserVo> selectedUsers, Map<String,UserVo> findSelectUsers, int mode, int flag) {
        if (mode == 1) {
            checkBox.setVisibility(View.GONE);
            return;
        }

        checkBox.setVisibility(View.VISIBLE);
        if(findSelectUsers != null && containsUserInMap(findSelectUsers, user, flag)){
            checkBox.setChecked(true);
            checkBox.setAlpha(0.5f);
            return;
        }

        checkBox.setAlpha(1f);
        if(selectedUsers != null){
            if (containsUserInMap(selectedUsers, user, flag)) {
                if(user.uid > 0){
                    UserVo vo = selectedUsers.get(String.valueOf(user.uid));
                    if(vo != null && vo.isSelectByBranch){
                        checkBox.setAlpha(0.5f);
                    }
                }

                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * Draws a disabled row: name followed by type in the small text size, gray text, the avatar at
     * alpha 0.7, and a disabled checkbox. The size span covers exactly type's characters. Example:
     * name "Ann  " (5 chars) with a 3-char type spans indexes 5 to 8.
     */
    public static void setDisabledPhoneText(String name, String type, TextView nameTv, AvatarImageView avatarView, CheckBox checkBox) {
        String str = name + type;
        SpannableString string = new SpannableString(str);
        string.setSpan(new AbsoluteSizeSpan(AppContext.getApplication().getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.text_size_small)),
                name.length(), name.length() + type.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameTv.setText(string);
        nameTv.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        avatarView.setAlpha(0.7f);
        checkBox.setEnabled(false);
    }

    /**
     * True when user has a mobile and, if checkPrivacy is set, either has a uid of 0 or less or
     * passes isPhoneVisible for that uid.
     */
    private static boolean hasVisiblePhone(UserVo user, boolean checkPrivacy) {
        return !TextUtils.isEmpty(user.mobile) && (!checkPrivacy || user.uid <= 0 || LoginDataManager.getInstance().isPhoneVisible(String.valueOf(user.uid)));
    }

    /**
     * Runs the same test as hasVisiblePhone, but when it fails the row is drawn disabled with a
     * no-phone or hidden-phone label. The return value tells the caller whether to go on to normal
     * drawing.
     */
    private static boolean checkPhoneVisible(UserVo user, TextView nameTv, AvatarImageView avatarView, CheckBox checkBox, boolean checkPrivacy) {
        if (TextUtils.isEmpty(user.mobile)) {
            setDisabledPhoneText(user.name + "  ", AppContext.getApplication().getString(com.belrebex.base.R.string.no_phone), nameTv, avatarView, checkBox);
            return false;
        }
        if (checkPrivacy && user.uid > 0 && !LoginDataManager.getInstance().isPhoneVisible(String.valueOf(user.uid))) {
            setDisabledPhoneText(user.name + "  ", AppContext.getApplication().getString(com.belrebex.base.R.string.hide_phone), nameTv, avatarView, checkBox);
            return false;
        }
        return true;
    }

    /**
     * Draws a user row for the picker mask chooseType. Mask 0 only sets the name and leaves
     * enabled state, colour and alpha as they were. Otherwise the phone checks (2, 512, 128) may
     * disable the row and stop. Then the first matching rule among 8, 16, 32, 4, 64, 256 and self
     * under type 1 or 2 disables it. Only when none match is the row reset to enabled, full alpha
     * and the main text colour.
     */
    public static void bindUserItem(CheckBox checkBox, AvatarImageView avatarView, TextView nameTv, UserVo user, int chooseType, int type) {
        String str;
        if (chooseType == 0) {
            nameTv.setText(user.name);
            return;
        }

        if (hasFlag2(chooseType) && !checkPhoneVisible(user, nameTv, avatarView, checkBox, false)) {
            return;
        }

        if (hasFlag512(chooseType) && !checkPhoneVisible(user, nameTv, avatarView, checkBox, true)) {
            return;
        }

        // checkPhoneVisible runs before the uid test. A user with a positive uid and no mobile is
        // first drawn with the no-phone label, then continues, and the final branch re-enables the
        // row if no later rule matches.
        if (hasFlag128(chooseType) && TextUtils.isEmpty(user.virtualCellPhone) && !checkPhoneVisible(user, nameTv, avatarView, checkBox, false) && user.uid <= 0) {
            return;
        }

        if (hasFlag8(chooseType) && user.isLogin) {
            setDisabledPhoneText(user.name + "  ", AppContext.getApplication().getString(com.belrebex.base.R.string.has_logined), nameTv, avatarView, checkBox);
        } else if (hasFlag16(chooseType) && !user.isLogin) {
            setDisabledPhoneText(user.name, "", nameTv, avatarView, checkBox);
        } else if (hasFlag32(chooseType) && LoginDataManager.getInstance().isAdmin(user.orgId, String.valueOf(user.uid))) {
            setDisabledPhoneText(user.name + "  ", AppContext.getApplication().getString(com.belrebex.base.R.string.has_managed), nameTv, avatarView, checkBox);
            return;
        } else if (hasFlag4(chooseType) && TextUtils.isEmpty(user.email)) {
            setDisabledPhoneText(user.name + "  ", AppContext.getApplication().getString(com.belrebex.base.R.string.no_email), nameTv, avatarView, checkBox);
            return;
        } else if (hasFlag64(chooseType) && LoginDataManager.getInstance().hasOrgManagePermission(user.orgId, String.valueOf(user.uid))) {
            setDisabledPhoneText(user.name, "", nameTv, avatarView, checkBox);
        } else if (hasFlag256(chooseType) && LoginDataManager.getInstance().hasAdminRole(user.orgId, String.valueOf(user.uid))) {
            setDisabledPhoneText(user.name, "", nameTv, avatarView, checkBox);
            return;
        } else if (isTypeOneOrTwo(type) && user.uid == Long.valueOf(LoginDataManager.getInstance().getUid())) {
            setDisabledPhoneText(user.name, "", nameTv, avatarView, checkBox);
            return;
        } else {
            checkBox.setEnabled(true);
            avatarView.setAlpha(1f);

            nameTv.setTextColor(AppContext.getApplication().getResources().getColor(
                    com.belrebex.uban.R.color.s_text_main_color));

            str = user.name;
            nameTv.setText(str);

            return;
        }

    }

    /**
     * Serializes the account map as a JSON object into the global preferences under
     * rememberedAccountInfo, replacing any earlier value.
     */
    public static void rememberAccountInfo(HashMap<String, String> account) {
        JSONObject jsonObject = new JSONObject(account);
        String json = jsonObject.toString();
        PrefsManager.getGlobalInstance().putString("rememberedAccountInfo", json);
    }
    
    /**
     * Source 2 means originalUrl holds cloud-disk JSON, which parseDiskVo turns into a DiskVo
     * opened through openDiskFile. Any other source downloads originalUrl directly. If the JSON
     * gives no CloudFileNew, nothing opens.
     */
    public static void openAttachment(Context context, AttachmentVO attachmentVO) {
        if (attachmentVO.getSource() == 2) {
            DiskMessageVo diskMessageVo = new DiskMessageVo();
            diskMessageVo.setContent(attachmentVO.getName());
            DiskVo diskVo = parseDiskVo(attachmentVO.getOriginalUrl(), attachmentVO.getFileSize());
            if (diskVo != null) {
                diskMessageVo.disk = diskVo;
                // The file name is copied from the attachment after parsing, since parseDiskVo
                // does not set it.
                diskVo.setFileName(attachmentVO.getName());
                CoreHelper.openDiskFile(context, diskMessageVo);
            }
        } else {
            DownloadFileActivity.startWithUrl(context, attachmentVO.getOriginalUrl(), attachmentVO.getName(), attachmentVO.getFileSize());
        }
    }

    /**
     * Parses originalUrl as CloudFileNew JSON. When its nid is empty, the same JSON is read again
     * as CloudFile and only fid and uid are taken, leaving code, orgId and md5 null. Example:
     * {"nid":"n1","uid":"u"} gives file id n1, and {"fid":"f1","uid":"u"} gives file id f1.
     */
    private static DiskVo parseDiskVo(String originalUrl, long fileSize) {
        CloudFileNew cloudFile = JsonUtils.fromJson(originalUrl, CloudFileNew.class);
        if (cloudFile == null) {
            return null;
        }

        String fid = null;
        String uid = null;
        String code = null;
        String orgId = null;
        String md5 = null;
        if (TextUtils.isEmpty(cloudFile.getNid())) {
            CloudFile cloudfile = JsonUtils.fromJson(originalUrl, CloudFile.class);
            fid = cloudfile.getFid();
            uid = cloudfile.getUid();
        } else {
            fid = cloudFile.getNid();
            uid = cloudFile.getUid();
            code = cloudFile.getCode();
            orgId = cloudFile.getOrgId();
            md5 = cloudFile.getMd5();
        }

        DiskVo diskVo = null;
        if (cloudFile != null) {
            diskVo = new DiskVo();
            diskVo.setFileId(fid);
            diskVo.setUserId(uid);
            diskVo.setCode(code);
            diskVo.setOrgId(orgId);
            diskVo.setFileSize(fileSize);
            diskVo.setMd5(md5);
        }

        return diskVo;
    }
    
    /**
     * Routes like openAttachment for an AttachmentInfo, except the file name is not copied onto
     * the DiskVo; only the message content carries it.
     */
    public static void openAttachmentInfo(Context context, AttachmentInfo info) {
        if (info.getSource() == 2) {
            DiskMessageVo diskMessageVo = new DiskMessageVo();
            diskMessageVo.setContent(info.getName());

            DiskVo diskVo = parseDiskVo(info.getOriginalUrl(), info.size());
            if (diskVo != null) {
                diskMessageVo.disk = diskVo;
                CoreHelper.openDiskFile(context, diskMessageVo);
            }
        } else {
            DownloadFileActivity.startWithUrl(context, info.getOriginalUrl(), info.getName(), info.size());
        }
    }

    /**
     * Opens a disk message's file in DownloadFileActivity. The exception is a file with a file id
     * while the user belongs to no enterprise: then a single-button dialog reports that download
     * and preview fail. A null message or a missing disk does nothing.
     */
    public static void openDiskFile(Context context, DiskMessageVo msgVo) {
        if (msgVo == null) {
            return;
        }
        if (msgVo.disk == null) {
            return;
        }
        DiskVo diskVo = msgVo.disk;
        if (!TextUtils.isEmpty(diskVo.getFileId()) && OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setSingleButton();
            dialog.setTitleAndContent(context.getString(com.belrebex.base.R.string.disk_download_error), context.getString(com.belrebex.base.R.string.disk_preview_fail_desc));
            dialog.setConfirmText(context.getString(com.belrebex.base.R.string.i_know));
            dialog.show();
        } else {
            DownloadFileActivity.startWithDisk(context, msgVo.disk);
        }
    }

    /**
     * Configures the Umeng PushAgent and registers the device. NotificationHelper builds each
     * notification with the app logo, taps go to ClickActionHandler, one notification is kept on
     * display, and messages are delivered to UmengPushService. All handlers are set before
     * register is called.
     */
    public static void registerPush() {
        PushAgent mPushAgent = PushAgent.getInstance(AppContext.getApplication());
        // 调试模式
        mPushAgent.setDebugMode(false);
        // 勿扰模式
        mPushAgent.setNoDisturbMode(0, 0, 0, 0);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return NotificationHelper.buildNotification(null, com.belrebex.base.R.mipmap.logo, null, msg.ticker, msg.title, msg.text, true);
            }
        });
        // 通知栏点击处理
        mPushAgent.setNotificationClickHandler(new ClickActionHandler());
        // A display number of 1 keeps a single notification from this agent in the tray.
        mPushAgent.setDisplayNotificationNumber(1);
        mPushAgent.setPushIntentServiceClass(UmengPushService.class);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Foreground notification display is switched off only after registration
                // succeeds.
                mPushAgent.setNotificaitonOnForeground(false);
                // The device token is kept in global preferences under umeng_push_regid. A failed
                // registration only logs and leaves any earlier token in place.
                PrefsManager.getGlobalInstance().putString("umeng_push_regid", deviceToken);
                AppLogger.log("--------", "register push umeng success");

            }

            @Override
            public void onFailure(String s, String s1) {
                AppLogger.log("--------", "register push umeng error" + "---" + s + "--" + s1);
            }
        });
    }

    /**
     * Looks up an app's info for orgId in the local database. Returns null without querying when
     * targetValue is empty or orgId is 0.
     */
    private static AppInfoVo getAppInfoFromDb(String targetValue, long orgId) {
        if (!TextUtils.isEmpty(targetValue) && orgId != 0) {
            return DbManager.getInstance().getAppInfoDataManager().findAppInfo(orgId, targetValue);
        }
        return null;
    }

    /**
     * Routes a shortcut by target type: 1 opens a built-in feature by app id, 2 and 6 open a web
     * view, 3 launches or installs a native app described by JSON, and 4 and 5 pass the target to
     * CommonRedirectActivity. Other types do nothing.
     */
    public static void openShortcut(final Context context, Shortcut shortcut) {
        // A shortcut that needs a newer app version only shows the upgrade dialog, whatever its
        // target type.
        if (shortcut.getNeedUpdateApp()) {
            showUpgradeDialog(context);
            return;
        }
        switch (shortcut.getTargetType()) {
            case 1:
                openBuiltInFeature(context, shortcut.getAppId(), shortcut.getName(), "", null, 0);
                break;
            case 2:
            case 6:
                openWebView(context, shortcut.getTarget(), shortcut.getTokenType(),
                        shortcut.getAppId(), shortcut.getRGet(),
                        shortcut.getSiteId(), shortcut.getAccountId(), "", "", null, false);
                break;
            case 3:
                try {
                    // The target JSON supplies packageName, downloadUrl and activity. optString
                    // gives empty strings for missing keys, and installOrLaunchApp then does
                    // nothing unless the app id is 13. Malformed JSON is caught and printed, and
                    // nothing opens.
                    JSONObject jsonObject = new JSONObject(shortcut.getTarget());
                    final String packageName = jsonObject.optString("packageName");
                    final String downloadUrl = jsonObject.optString("downloadUrl");
                    final String className = jsonObject.optString("activity");

                    installOrLaunchApp(context, shortcut.getAppId(), shortcut.getName(),
                            packageName, downloadUrl,
                            className, LoginDataManager.getInstance().buildRequestParams(shortcut.getAppId(),
                            shortcut.getSiteId(), shortcut.getAccountId(), LoginDataManager.getInstance().getCurrentOrgId()), LoginDataManager.getInstance().getCurrentOrgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
            case 5:
                CommonRedirectActivity.start(context, shortcut.getTarget());
                break;

        }
    }

    /**
     * Asks the user to upgrade. Confirming views AppUrls.shortLinkUrl with ACTION_VIEW.
     */
    private static void showUpgradeDialog(Context context) {
        CommonDialog dialog = new CommonDialog(context, () -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(AppUrls.shortLinkUrl));
            context.startActivity(intent);
        });
        dialog.setContent("要升级到新版本才能使用该功能哦");
        dialog.setConfirmText("立即升级");
        dialog.setCancelText("暂时不要");
        dialog.show();
    }

    /**
     * Routes an AppInfoVo the same way openShortcut routes a shortcut, with one extra gate first.
     * App type 3 is blocked with a dialog when team apps are disabled, and the text depends on
     * whether the user has any enterprise.
     */
    public static void openApp(final Context context, AppInfoVo infoVo) {
        if (infoVo.getAppType() == 3 && !OpenEnterpriseManager.getInstance().isTeamAppEnabled()) {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setSingleButton();
            dialog.setTitleAndContent("", context.getString(OpenEnterpriseManager.getInstance().hasNoEnterprise() ? com.belrebex.uban.R.string.click_app_personal_error : com.belrebex.uban.R.string.click_app_team_error));
            dialog.setConfirmText(context.getString(com.belrebex.base.R.string.i_know));
            dialog.show();
            return;
        }

        if (infoVo.getNeedUpdateApp()) {
            showUpgradeDialog(context);
            return;
        }
        switch (infoVo.getTargetType()) {
            case 1:
                openBuiltInFeature(context, infoVo.getAppId(), infoVo.getName(), "", null, 0);
                break;
            case 2:
            case 6:
                openWebView(context, infoVo.getTarget(), infoVo.getTokenType(),
                        infoVo.getAppId(), infoVo.getRGet(),
                        infoVo.getSiteId(), infoVo.getAccountId(), "", "", null,false);
                break;
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(infoVo.getTarget());
                    final String packageName = jsonObject.optString("packageName");
                    final String downloadUrl = jsonObject.optString("downloadUrl");
                    final String className = jsonObject.optString("activity");

                    installOrLaunchApp(context, infoVo.getAppId(), infoVo.getName(),
                            packageName, downloadUrl,
                            className, LoginDataManager.getInstance().buildRequestParams(infoVo.getAppId(),
                            infoVo.getSiteId(), infoVo.getAccountId(), LoginDataManager.getInstance().getCurrentOrgId()), LoginDataManager.getInstance().getCurrentOrgId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
            case 5:
                CommonRedirectActivity.start(context, infoVo.getTarget());
                break;

        }
    }

    /**
     * Opens the app whose id is targetType. params may be a query-style string, and its orgid or
     * orgId picks the org in place of the current one. With no app info, a non-empty targetValue
     * with token type 0 to 2 still opens targetValue as a web page; otherwise a dialog says the
     * app is disabled for that org. With app info, its target type decides: 1 built-in, 2 web at
     * the app's target, 3 native, 5 redirect, and any other type does nothing.
     */
    public static void openTarget(Context context, String targetType, String params, String targetValue, int tokenType, boolean onlyShare) {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(params)) {
            try {
                // A params string that DensityUtils.parseParams cannot parse leaves map null, so
                // the current org is kept and no extra params reach the feature.
                map = DensityUtils.parseParams(params);
            } catch (Exception e) {
                map = null;
            }
        }
        if (map != null) {
            String orgid = map.get("orgid");
            if (TextUtils.isEmpty(orgid)) {
                orgid = map.get("orgId");
            }
            if (!TextUtils.isEmpty(orgid)) {
                orgId = Long.valueOf(orgid);
            }
        }

        AppInfoVo infoVo = ManagerRegistry.getInstance().getAppBadgeManager().getAppInfo(targetType);

        long siteId = 0;
        long accountId = 0;
        int rGet = 1;
        String target = "";
        String realTargetType = targetType;
        // The badge manager lookup takes no org id, so for a different org its result is dropped
        // and the database is asked with that org.
        if (orgId != 0 && orgId != LoginDataManager.getInstance().getCurrentOrgId()) {
            infoVo = getAppInfoFromDb(targetType, orgId);
        } else {
            if (infoVo == null) {
                infoVo = getAppInfoFromDb(targetType, orgId);
            }
        }
        if (infoVo == null) {
            // rGet 1 and an empty target leave openWebView to use targetValue as the url, with the
            // caller's token type.
            if (!TextUtils.isEmpty(targetValue) && (tokenType == 0 || tokenType == 1 || tokenType == 2)) {
                rGet = 1;
                target = "";
            } else {
                String orgName = LoginDataManager.getInstance().getOrgName(orgId);
                DialogParams dialogParams = new DialogParams("", context.getString(com.belrebex.base.R.string.disabled_app_error, orgName),
                        context.getString(com.belrebex.base.R.string.i_know), "");
                DialogActivity.start(context, dialogParams);
                return;
            }
        } else {
            rGet = infoVo.getRGet();
            siteId = infoVo.getSiteId();
            accountId = infoVo.getAccountId();
            // The app's own id and token type replace the caller's values for the web view.
            realTargetType = infoVo.getAppId();
            tokenType = infoVo.getTokenType();
            switch (infoVo.getTargetType()) {
                case 1:
                    openBuiltInFeature(context, targetType, infoVo.getName(), params, map, orgId);
                    return;
                case 2:
                    target = infoVo.getTarget();
                    break;
                case 3:
                    try {
                        JSONObject jsonObject = new JSONObject(infoVo.getTarget());
                        final String packageName = jsonObject.optString("packageName");
                        final String downloadUrl = jsonObject.optString("downloadUrl");
                        final String className = jsonObject.optString("activity");

                        installOrLaunchApp(context, infoVo.getAppId(), infoVo.getName(),
                                packageName, downloadUrl,
                                className, LoginDataManager.getInstance().buildRequestParams(infoVo.getAppId(),
                                infoVo.getSiteId(), infoVo.getAccountId(), orgId), orgId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    return;
                case 5:
                    CommonRedirectActivity.start(context, infoVo.getTarget());
                    return;
                default:
                    return;
            }
        }
        // openWebView prefers a non-empty targetValue over target, so a passed-in url wins over
        // the app's configured one.
        openWebView(context, target, tokenType, realTargetType, rGet, siteId, accountId, targetValue, params, map, onlyShare);
    }

    /**
     * App id 13 is handled on its own: if its package is missing, the user is offered a download,
     * otherwise a fixed uri is viewed. For other apps, an empty download url or package name does
     * nothing. An installed package is launched with a data uri carrying URL-encoded JSON of
     * token, userId and userName. A missing package prompts a download through UpgradeDownloader.
     */
    private static void installOrLaunchApp(final Context context, final String appId, final String appName, final String packageName, final String downloadUrl, String className, String token, long orgId) throws Exception {

        if (!TextUtils.isEmpty(appId) && appId.equals("13")) {
            if (!DensityUtils.isAppInstalled(packageName)) {
                final CommonDialog dialog = new CommonDialog(context);
                dialog.setTitleAndContent("", context.getString(com.belrebex.base.R.string.app_install_hint));
                dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        UpgradeDownloader.download(context, downloadUrl, appName + ".apk", appName, packageName, false);
                    }
                });
                dialog.show();
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("zjmobile://platformapi/startapp?addr=com.businesshall.activity.PaymentActivity&advert=1"));
                context.startActivity(intent);
            }
            return;
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        if (DensityUtils.isAppInstalled(packageName)) {
            // A null from getLaunchIntentForPackage makes the next use throw. openShortcut,
            // openApp and openTarget catch and print it.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (!TextUtils.isEmpty(className)) {
                // A non-empty activity name replaces the launcher entry point as the component,
                // keeping the intent's other settings.
                intent.setComponent(new ComponentName(packageName, className));
            }
            Map<String, String> tokenMap = new HashMap<>();
            tokenMap.put("token", token);
            tokenMap.put("userId", LoginDataManager.getInstance().getUid());
            tokenMap.put("userName", LoginDataManager.getInstance().getUserId());
            // The three values are turned into one JSON object and URL-encoded in UTF-8 as the
            // data query value. HashMap gives no fixed key order.
            intent.setData(Uri.parse("example://opendata/?data=" + URLEncoder.encode(DensityUtils.toJson(tokenMap), "UTF-8")));
            context.startActivity(intent);
        } else {
            final CommonDialog dialog = new CommonDialog(context);
            dialog.setTitleAndContent("", context.getString(com.belrebex.base.R.string.app_install_hint));
            dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    UpgradeDownloader.download(context, downloadUrl, appName + ".apk", appName, packageName, true);
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds the final url and auth data for CommonWebViewActivity. A non-empty code replaces
     * target as the url, params is appended with DensityUtils.appendParams, and the org comes from
     * param's orgid or orgId, else the current org. tokenType 2 adds an auth header for appId, 3
     * an encrypted payload from site and account, and 4 request params with the org. tokenType 1
     * only logs analytics for apps 4 and 5, and other values send no auth. An rGet other than 1 is
     * passed to the activity as true.
     */
    private static void openWebView(Context context, String target, int tokenType, String appId, int rGet, long siteId, long accountId, String code, String params, final Map<String, String> param, boolean onlyShare) {
        String url = target;
        if (!TextUtils.isEmpty(code)) {
            url = code;
        }
        if (!TextUtils.isEmpty(params)) {
            url = DensityUtils.appendParams(url, "", params);
        }
        // A null appId becomes empty so the equals calls below cannot throw.
        if (appId == null) {
            appId = "";
        }

        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        String closeRefresh = "";
        // closerefresh is null when param lacks it, and it is passed through as is.
        if (param != null) {
            closeRefresh = param.get("closerefresh");
            // The try makes a non-numeric org id fall back to the current org silently.
            try {
                if (param != null) {
                    String orgid = param.get("orgid");
                    if (TextUtils.isEmpty(orgid)) {
                        orgid = param.get("orgId");
                    }
                    if (!TextUtils.isEmpty(orgid)) {
                        orgId = Long.valueOf(orgid);
                    }
                }
            } catch (Exception e) {
            }
        }

        String authParam = "";
        if (tokenType == 2) {
            authParam = LoginDataManager.getInstance().buildAuthHeader(appId);
        } else if (tokenType == 3) {
            authParam = LoginDataManager.getInstance().buildEncryptedPayload(siteId, accountId);
        } else if (tokenType == 1) {
            if (appId.equals("5")) {
                EventTracker.onEvent(AnalyticsEvents.webApp5Clicked);
            } else if (appId.equals("4")) {
                EventTracker.onEvent(AnalyticsEvents.webApp4Clicked);
            }
        } else if (tokenType == 4) {
            authParam = LoginDataManager.getInstance().buildRequestParams(appId, siteId, accountId, orgId);
        }
        CommonWebViewActivity.startWithToken(context, url, authParam, rGet != 1, appId, orgId, closeRefresh, onlyShare);
    }

    /**
     * Dispatches on the feature id string to that feature's screen. code carries a sub-action
     * (start, startcall, addtask, or a task id) and params carries record ids. An unlisted id
     * falls through every branch and does nothing.
     */
    private static void openBuiltInFeature(Context context, String feature, String name, String code, Map<String, String> params, long orgId) {
        if ("note".equals(feature)) {
            CreateOrEditNewRemindActivity.startCreate(context);
        } else if ("schedule".equals(feature)) {
            // The calendar type preference is read with 1 as its default.
            MainActivity.startWithWorkbench(context, PrefsManager.getInstance().getIntWithDefault("workbench_calendar_type", 1));
        } else if (feature.equals("1")) {
            //云盘
            EventTracker.onEvent(AnalyticsEvents.diskClicked);
            DiskIndexActivity.start(context);
        } else if (feature.equals("2")) {
            //电话会议
            if ("startcall".equals(code) || "start".equals(code)) {
                PhoneMeetingUtils.openSelectPerson(context);
            } else {
                EventTracker.onEvent(AnalyticsEvents.phoneMeetingClicked);
                OrderPhoneListActivity.start(context);
            }
        } else if (feature.equals("8")) {
            EventTracker.onEvent(AnalyticsEvents.rolodexClicked);
            RolodexMainActivity.start(context);
        } else if (feature.equals("6")) {
            //投票
            EventTracker.onEvent(AnalyticsEvents.voteClicked);
            if ("start".equals(code)) {
                // Vote creation casts the context to Activity, so callers must pass an Activity
                // for code "start" on this feature.
                ActCreateNewVote.startCreateVote((Activity) context);
            } else {
                // A vote id in params opens that vote's details; otherwise the vote list opens.
                if (params != null && !TextUtils.isEmpty(params.get("id"))) {
                    ActVoteDetail.start(context, Long.valueOf(params.get("id")));
                } else {
                    VoteListActivity.start(context);
                }
            }
        } else if (feature.equals("7")) {
            EventTracker.onEvent(AnalyticsEvents.pedometerClicked);
            PedometerMainActivity.start(context);
        } else if (feature.equals("98089169")) {
            RoomIndexActivity.start(context, LoginDataManager.getInstance().getCurrentOrgId());
        } else if (feature.equals("16")) {
            if ("start".equals(code)) {
                // With "start", one mail account opens its inbox directly, several show the
                // account list, and none go to mail login.
                List<Account> accountList = MailManager.getInstance().getAccounts();
                if (accountList.size() == 1) {
                    MailListActivity.start(context, accountList.get(0), accountList.get(0).getInboxFolderName());
                } else if (accountList.size() > 1) {
                    AccountList.start(context);
                } else {
                    LoginForMailActivity.startOrRoute(context, false, true);
                }
            } else {
                LoginForMailActivity.startOrRoute(context, true, true);
                EventTracker.onEvent(AnalyticsEvents.mailClicked);
            }
        } else if (feature.equals("50551813")) {
            if (!TextUtils.isEmpty(code)) {
                if ("addtask".equals(code) || "start".equals(code)) {
                    TaskNavigator.getInstance().startAddTask(context);
                } else {
                    // Any other non-empty code is taken as a task id and opened through
                    // NativeRouter by class name.
                    NativeRouter.getInstance(context).startNativeActivity(context, "com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity", code);
                }
            } else {
                EventTracker.onEvent(AnalyticsEvents.taskClicked);
                TaskNavigator.getInstance().startTaskList(context);
            }
        } else if (feature.equals("23027519")) {
            //个人工资
            EventTracker.onEvent(AnalyticsEvents.wageClicked);
            // With params, checkFirstLogin runs on an io thread and its result is handled on the
            // main thread. A true result shows a dialog and goes no further. An id in params goes
            // to password entry for that record, and no id opens the wage list.
            if (params != null) {
                ManagerRegistry.getInstance().getWageManager().checkFirstLogin()
                        .compose(RxTransformers.ioToMainTransformer())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isExpired) throws Exception {
                                if (isExpired) {
                                    DialogParams dialogParams = new DialogParams("",
                                            context.getString(com.belrebex.uban.R.string.wage_pwd_too_old), context.getString(com.belrebex.base.R.string.confirm),
                                            context.getString(com.belrebex.base.R.string.cancel));
                                    DialogActivity.startWithSource(context, dialogParams);
                                    return;
                                }

                                String id = params.get("id");
                                if (TextUtils.isEmpty(id)) {
                                    WageListActivity.start(context);
                                    return;
                                }
                                // Long.valueOf(orgId) only boxes the long already passed in.
                                InputPasswardActivity.startForDetail(context, Long.valueOf(orgId), Long.valueOf(id));
                            }
                        });
            } else {
                WageListActivity.start(context);
            }
        } else if (feature.equals("58422111")) {
            //公司行程记录
            TrailActivity.start(context);
            EventTracker.onEvent(AnalyticsEvents.trailClicked);
        } else if (feature.equals("44321846")) {
            //公告
            AnnouncementActivity.start(context);
        } else if (feature.equals("18")) {
            ChatDetailActivity.startChat(context, "10002", name, 1);
        } else if (feature.equals("90368174")) {
            //常用工具
            CommonToolActivity.start(context, 0);
        } else if (feature.equals("8687222")) {
            //发票
            CurrentOrganization.loadOrganization(orgId);
            InvoiceActivity.start(context);
        } else if (feature.equals("2603492")) {
            //工作圈
            WorkCircleActivity.start(context);
        } else if (feature.equals("630522")) {
            //访客
            if (params == null) {
                VisitorInputCodeActivity.launch(context);
            } else {
                String visitDetailId = params.get("visitDetailId");
                String temporaryOrgId = params.get("orgid");
                // Visitor details need both ids. params without either of them opens nothing at
                // all.
                if (!TextUtils.isEmpty(visitDetailId) && !TextUtils.isEmpty(temporaryOrgId)) {
                    VisitorDetailActivity.launchWithOrg(context, Long.valueOf(temporaryOrgId), Long.valueOf(visitDetailId), "");
                }
            }
        } else if (feature.equals("1383189")) {
            //日报 周报
            if (params != null) {
                String reportId = params.get("reportid");
                String orgidStr = params.get("orgid");
                // A report id plus an org id open that report's details; missing either falls back
                // to the report list.
                if (!TextUtils.isEmpty(reportId) && !TextUtils.isEmpty(orgidStr)) {
                    ReportDetailActivity.startWithOrgId(context, Long.parseLong(reportId), Long.parseLong(orgidStr));
                } else {
                    ReportFormActivity.start(context);
                }
            } else {
                ReportFormActivity.start(context);
            }
        } else if (feature.equals("1297568")) {
            //视像室
            if (CollectionUtils.isNotEmpty(params)) {
                if (params.containsKey("room_id")) {
                    long roomId = Long.valueOf(params.get("room_id"));
                    VideoRoomDetailActivity.open(context, roomId);
                }
            } else {
                VideoRoomListActivity.open(context);
            }
        }
    }

    /**
     * Builds a MainActivity intent from a push extra JSON string. type picks launch_type and
     * related chat extras, "from" holds the chat id, "name" the chat name, and "extra" a nested
     * payload. Returns null when type is 0 or missing, which also covers an extra string that is
     * not JSON.
     */
    public static Intent buildMainIntent(Context context, String extra) {
        Intent intent = new Intent(context, MainActivity.class);
        // A random UUID action makes every returned intent differ under Intent.filterEquals, so
        // PendingIntents made from them are not merged with one another.
        intent.setAction(UUID.randomUUID().toString());
        // NEW_TASK lets the intent start from a non-Activity context. CLEAR_TOP brings an existing
        // MainActivity forward and removes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String msg = extra;
        int type = 0;
        String id = "";
        String errorCode = "";
        try {
            AppLogger.log("-------", extra);
            JSONObject jsonObject = new JSONObject(extra);
            type = jsonObject.optInt("type");
            id = jsonObject.optString("from");
            errorCode = jsonObject.optString("name");
            msg = jsonObject.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (type == 0) {
            return null;
        }
        // Types 1 and 14 open a kind-1 chat with a name, 3 and 26 a kind-2 chat, and 16 a kind-3
        // chat. Type 5 starts file sharing as launch_type 8, 8 reads errorCode from the nested
        // payload, and 17 opens a kind-1 chat with jump set and an optional action. Other non-zero
        // types return the bare intent.
        switch (type) {
            case 1:
            case 14:
                intent.putExtra("cid", id);
                intent.putExtra("type", 1);
                intent.putExtra("chatname", errorCode);
                intent.putExtra("launch_type", 1);
                break;
            case 3:
            case 26:
                intent.putExtra("cid", id);
                intent.putExtra("type", 2);
                intent.putExtra("launch_type", 1);
                break;
            case 5:
                intent.putExtra("file_share", true);
                intent.putExtra("launch_type", 8);
                break;
            case 8:
                try {
                    JSONObject temporaryJsonObject = new JSONObject(new String(msg));
                    // errorCode "200" gives launch_type 9, and any other value, including a
                    // missing key read as an empty string, gives 10. A payload that is not JSON
                    // leaves launch_type unset.
                    int temporaryErrorCode = temporaryJsonObject.optString("errorCode").equals("200") ? 9 : 10;
                    intent.putExtra("launch_type", temporaryErrorCode);
                } catch (JSONException e) {

                }
                break;
            case 16:
                intent.putExtra("cid", id);
                intent.putExtra("type", 3);
                intent.putExtra("launch_type", 1);
                break;
            case 17:
                intent.putExtra("cid", id);
                intent.putExtra("type", 1);
                intent.putExtra("chatname", errorCode);
                intent.putExtra("jump", true);
                intent.putExtra("launch_type", 1);
                try {
                    // The action extra is added only when the nested payload is JSON with a
                    // non-empty action.
                    JSONObject tempJson = new JSONObject(msg);
                    String action = tempJson.optString("action");
                    if (!TextUtils.isEmpty(action)) {
                        intent.putExtra("action", action);
                    }
                } catch (Exception e) {

                }
                break;

        }
        return intent;
    }

    /**
     * Starts the system installer for an apk. From Android N it uses a FileProvider content uri
     * with authority packageName.fileProvider and a read grant, since file uris may not cross apps
     * there. Below N it uses a plain file uri with ACTION_VIEW and NEW_TASK. Failures, such as a
     * missing provider entry, are printed and ignored.
     */
    public static void installApk(Context context, File file) {
        try {
            Uri uri;
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action 1 opens the menu's content as a web page. Action 3 sends the menu for recordId
     * through the open-account manager and ignores the result. Other action types do nothing.
     */
    public static void openAccountMenu(Context context, String recordId, AccountMenu menu) {

        switch (menu.getActionType()) {
            case 1:
                CommonWebViewActivity.start(context, menu.getActionContent());
                break;
            case 3:
                ManagerRegistry.getInstance().getOpenAccountManager().sendMenu(recordId, menu, new SafeCallback<Void>(context) {
                    @Override
                    public void onDataSuccess(Void aVoid) {

                    }
                });
                break;
        }
    }

    /**
     * True when the time stored under key falls on the same formatted day as now; a missing key,
     * read as -1, gives false. Comparing day strings rather than elapsed time makes 23:59
     * yesterday and 00:01 today count as different days.
     */
    public static boolean isRemindedToday(String key) {
        String today = DateUtils.formatDay(System.currentTimeMillis());
        long lastTime = PrefsManager.getInstance().getLong(key, -1L);

        return lastTime != -1L && DateUtils.formatDay(lastTime).equals(today);
    }
    
    /**
     * Shows the hotline options with the login-page title and without the online-service entry.
     */
    public static void callCustomerService(Activity activity) {
        showServiceOptions(activity, activity.getString(com.belrebex.base.R.string.phone_to_caiyun_login), false);
    }

    /**
     * Shows the hotline options, including online service, under the service-phone title.
     */
    public static void callServicePhone(Activity activity) {
        showServiceDialog(activity, activity.getString(com.belrebex.base.R.string.phone_to_caiyun));
    }

    /**
     * Gives the same options as callCustomerService, but with the caller's title and the
     * online-service entry.
     */
    public static void showServiceDialog(Activity activity, String title) {
        showServiceOptions(activity, title, true);

    }
    
    /**
     * When UiHelper reports multiple hotlines, lists a first hotline, then either an alternative
     * number (no enterprise and hasOnline) or the standard one, then online service if hasOnline.
     * Otherwise it lists only the standard number under a fixed call title. Tapping online service
     * fetches its url; any other item dials its text with no call record.
     */
    private static void showServiceOptions(Activity activity, String title, boolean hasOnline) {
        List<TextVo> items = new ArrayList<>();
        if (UiHelper.hasMultipleHotlines()) {
            items.add(new TextVo(activity.getString(com.belrebex.base.R.string.phone_num_1), activity.getString(com.belrebex.base.R.string.assistant_400_time)));
            if (OpenEnterpriseManager.getInstance().hasNoEnterprise() && hasOnline) {
                items.add(new TextVo(activity.getString(com.belrebex.base.R.string.phone_num_10086), activity.getString(com.belrebex.base.R.string.assistant_10086_tiem)));
            } else {
                items.add(new TextVo(activity.getString(com.belrebex.base.R.string.phone_num), activity.getString(com.belrebex.base.R.string.assistant_400_time)));
            }

            if (hasOnline) {
                items.add(new TextVo(activity.getString(com.belrebex.base.R.string.online_service), activity.getString(com.belrebex.base.R.string.assistant_online_tiem)));
            }
            ListSelectDialog dialog = new ListSelectDialog(activity, title, items);
            dialog.setItemClickListener((parent, view, position, id) -> {
                TextVo textVo = items.get(position);

                // Items are told apart only by their display text, and that text is also the
                // number passed to the dialer.
                if (textVo.getText().equals(activity.getString(com.belrebex.base.R.string.online_service))) {
                    openOnlineService(activity);
                } else {
                    CoreHelper.callPhoneOption(activity, textVo.getText(), false);
                }

                dialog.dismiss();
            });
            dialog.show();
        } else {
            // On this path the title argument is not used; the dialog takes the fixed call title.
            items.add(new TextVo(activity.getString(com.belrebex.base.R.string.phone_num), activity.getString(com.belrebex.base.R.string.assistant_400_time)));
            ListSelectDialog dialog = new ListSelectDialog(activity, activity.getString(com.belrebex.base.R.string.dialog_call_title), items);
            dialog.setItemClickListener((parent, view, position, id) -> {
                TextVo textVo = items.get(position);

                if (textVo.getText().equals(activity.getString(com.belrebex.base.R.string.online_service))) {
                    openOnlineService(activity);
                } else {
                    CoreHelper.callPhoneOption(activity, textVo.getText(), false);
                }

                dialog.dismiss();
            });
            dialog.show();
        }
    }
    
    /**
     * Fetches the support chat url for the user's phone on an io thread and opens it on the main
     * thread in a web view with cookies. Errors go through ErrorMapper and are shown as a toast.
     */
    private static void openOnlineService(final Context context) {
        KfUrlService.getInstance().fetchKfUrl(LoginDataManager.getInstance().getPhone())
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object url) {
                        openUrl((String) url);

                    }

                    private void openUrl(String url) {
                        CommonWebViewActivity.startWithCookieAndShare(context, url, false, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (code, message) -> {
                            ToastUtils.showToast(context, message);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the enterprise-admin tag for role 1 and the department-admin tag for role 2, and hides
     * the view otherwise, using getAdminRole.
     */
    public static void setAdminTag(ImageView adminImg, long orgId, String uid) {
        int role = getAdminRole(orgId, String.valueOf(uid));
        if (role == 1) {
            adminImg.setVisibility(View.VISIBLE);
            adminImg.setImageResource(com.belrebex.base.R.drawable.tag_enterprise_admin);
        } else if (role == 2) {
            adminImg.setVisibility(View.VISIBLE);
            adminImg.setImageResource(com.belrebex.base.R.drawable.tag_dep_admin);
        } else {
            adminImg.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setAdminTag, the department tag shows only when the user's admin departments include
     * deptId. Roles 0 or 5 show the enterprise tag whatever the department, and missing admin info
     * hides the view.
     */
    public static void setDeptAdminTag(ImageView adminImg, long orgId, long deptId, String uid) {
        AdminInfo adminInfo = LoginDataManager.getInstance().getAdminInfo(orgId, uid);
        if (adminInfo != null) {
            List<Integer> roles = adminInfo.getRoles();
            if (!CollectionUtils.isEmpty(roles) && (roles.contains(0) || roles.contains(5))) {
                adminImg.setVisibility(View.VISIBLE);
                adminImg.setImageResource(com.belrebex.base.R.drawable.tag_enterprise_admin);
                return;
            } else if (!CollectionUtils.isEmpty(roles) && (roles.contains(3) || roles.contains(1)) && adminInfo.getDeptIds() != null && adminInfo.getDeptIds().contains(deptId)) {
                adminImg.setVisibility(View.VISIBLE);
                adminImg.setImageResource(com.belrebex.base.R.drawable.tag_dep_admin);
                return;
            }
        }

        adminImg.setVisibility(View.GONE);
    }

    /**
     * Reduces the role list to 1 when it holds 0 or 5, to 2 when it holds 3 or 1, and to -1
     * otherwise. Example: roles [3,5] give 1 because the first test runs first.
     */
    public static int getAdminRole(long orgId, String uid) {
        List<Integer> roles = LoginDataManager.getInstance().getAdminRoles(orgId, uid);
        if (!CollectionUtils.isEmpty(roles) && (roles.contains(0) || roles.contains(5))) {
            return 1;
        } else if (!CollectionUtils.isEmpty(roles) && (roles.contains(3) || roles.contains(1))) {
            return 2;
        }
        return -1;
    }

    /**
     * A logged-in user gets no avatar label and a status line with times. Anyone else gets the
     * not-activated avatar label, and the status view is left untouched.
     */
    public static void setUserStatusView(AvatarImageView avatarImageView, TextView statusTv, UserVo user) {
        if (user.isLogin) {
            avatarImageView.setUserStatus("");
            setUserStatusText(statusTv, user, true);
        } else {
            avatarImageView.setUserStatus(AppContext.getApplication().getString(com.belrebex.base.R.string.not_activited));
        }
    }

    /**
     * Formats statuses 1 to 4 as a localized sentence with begin and end times; any other status
     * gives an empty string.
     */
    public static String formatUserStatus(UserStatusVO statusVO) {
        String str = "";
        switch (statusVO.getStatus()) {
            case 1:
                str = AppContext.getApplication().getString(com.belrebex.base.R.string.user_status_leave, DateUtils.formatDateTime(statusVO.getBeginTime()), DateUtils.formatDateTime(statusVO.getEndTime()));
                break;
            case 2:
                str = AppContext.getApplication().getString(com.belrebex.base.R.string.user_status_out, DateUtils.formatDateTime(statusVO.getBeginTime()), DateUtils.formatDateTime(statusVO.getEndTime()));
                break;
            case 3:
                str = AppContext.getApplication().getString(com.belrebex.base.R.string.user_status_evection, DateUtils.formatDateTime(statusVO.getBeginTime()), DateUtils.formatDateTime(statusVO.getEndTime()));
                break;
            case 4:
                str = AppContext.getApplication().getString(com.belrebex.base.R.string.user_status_vacation, DateUtils.formatDateTime(statusVO.getBeginTime()), DateUtils.formatDateTime(statusVO.getEndTime()));
                break;
        }
        return str;
    }

    /**
     * Shows the status line in gray when the status manager holds a non-zero status for the user's
     * uid. It shows either the formatted time range (showTime) or the status description, and
     * hides the line otherwise. Any exception leaves the view as far as it got.
     */
    public static void setUserStatusText(TextView statusTv, UserVo user, boolean showTime) {
        try {
            statusTv.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.uban.R.color.c_gray4));
            UserStatusVO statusVO = ManagerRegistry.getInstance().getUserStatusManager().findByUid(String.valueOf(user.uid));
            if (statusVO != null && statusVO.getStatus() != 0) {
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setText(showTime ? formatUserStatus(statusVO) : statusVO.getDesc());
            } else {
                statusTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Copies file into DCIM/Camera on external storage under a random .jpg name and registers it
     * through DensityUtils.insertImage. Returns the saved path, or an empty string on a null
     * context or any failure. A toast reports success, a missing storage folder or failure. The
     * .jpg name is used whatever the source format.
     */
    public static String saveFileToGallery(Context context, File file) {
        if (context == null) {
            return "";
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        String rootPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/DCIM/Camera";
        File root = new File(rootPath);
        boolean canSave = true;
        // When mkdirs returns false, the folder could not be made and the no-storage toast is
        // shown.
        if (!root.exists()) {
            canSave = root.mkdirs();
        }
        String result = "";
        if (canSave) {
            File imgFile = new File(rootPath, fileName);
            FileUtils.copyFile(file, imgFile);
            // The copy is judged only by whether the target file exists afterwards.
            canSave = imgFile.exists();
            if (canSave) {
                if (DensityUtils.insertImage(context, rootPath, fileName) != null) {
                    canSave = true;
                    ToastUtils.showToastResource(context, com.belrebex.base.R.string.save_image_success);
                    // The path returned is rootPath, the platform separator and the file name,
                    // e.g. .../DCIM/Camera/<uuid>.jpg.
                    result = rootPath.concat(File.separator).concat(fileName);
                } else {
                    canSave = false;
                }
            }
        } else {
            ToastUtils.showToastResource(context, com.belrebex.base.R.string.no_store_device);
            return "";
        }
        if (!canSave) {
            ToastUtils.showToastResource(context, com.belrebex.base.R.string.save_image_fail);
        }
        return result;
    }

    /**
     * Does the same as saveFileToGallery but writes bytes directly instead of copying a file, with
     * the same naming, checks, toasts and return value.
     */
    public static String saveBytesToGallery(Context context, byte[] bytes) {
        if (context == null) {
            return "";
        }
        String fileName = UUID.randomUUID().toString() + ".jpg";
        String rootPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/DCIM/Camera";
        File root = new File(rootPath);
        boolean canSave = true;
        if (!root.exists()) {
            canSave = root.mkdirs();
        }
        String result = "";
        if (canSave) {
            FileUtils.writeBytes(bytes, rootPath, fileName);
            File imgFile = new File(rootPath, fileName);
            canSave = imgFile.exists();
            if (canSave) {
                if (DensityUtils.insertImage(context, rootPath, fileName) != null) {
                    canSave = true;
                    ToastUtils.showToastResource(context, com.belrebex.base.R.string.save_image_success);
                    result = rootPath.concat(File.separator).concat(fileName);
                } else {
                    canSave = false;
                }
            }
        } else {
            ToastUtils.showToastResource(context, com.belrebex.base.R.string.no_store_device);
            return "";
        }
        if (!canSave) {
            ToastUtils.showToastResource(context, com.belrebex.base.R.string.save_image_fail);
        }
        return result;
    }

    /**
     * Cause ZERO gives the request text with name. Any other cause gives the new-friends text with
     * the app name, and name is not used.
     */
    public static String getFriendRequestMessage(Short cause, String name) {
        if (cause == ShortCodes.ZERO) {
            return AppContext.getApplication().getString(com.belrebex.base.R.string.chat_request_friends, name);
        } else {
            String titile = AppContext.getApplication().getString(com.belrebex.uban.R.string.app_name);
            return AppContext.getApplication().getString(com.belrebex.base.R.string.chat_new_friends, titile);
        }
    }

    /**
     * Dials with a call record but without name or uid, so createCallRecord looks the contact up
     * by phone.
     */
    public static void callPhone(Activity activity, String homePhone) {
        callPhoneAndRecord(activity, homePhone, "", "", true);
    }

    /**
     * Dials like callPhone but lets the caller skip the call record.
     */
    public static void callPhoneOption(Activity activity, String homePhone, boolean needCallRecord) {
        callPhoneAndRecord(activity, homePhone, "", "", needCallRecord);
    }

    /**
     * Dials and records the call with a known name and uid, so no contact lookup is needed.
     */
    public static void callPhoneWithRecord(Activity activity, String phone, String name, String uid) {
        callPhoneAndRecord(activity, phone, name, uid, true);
    }

    /**
     * Requests CALL_PHONE and READ_PHONE_STATE, then dials once granted. When needCallRecord is
     * set, a call record is also saved in the background. Denial shows a toast. On an
     * AppBaseActivity, setLockUnanable(true) is called before the request.
     */
    public static void callPhoneAndRecord(Activity activity, String phone, String name, String uid, boolean needCallRecord) {
        if (activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).setLockUnanable(true);
        }
        // 动态申请CALL_PHONE和READ_PHONE_STATE权限
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits a single value that is true only when both permissions are granted.
        rxPermissions.request("android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE")
                .subscribe((granted) -> {
                    if (granted) {
                        dialPhone(activity, phone);
                        //存储通话记录
                        if (needCallRecord) {
                            // The record is saved by a completable that is started here and not
                            // kept.
                            createCallRecord(phone, name, uid).compose(RxTransformers.completableIoToMain()).subscribe();
                        }
                    } else {
                        ToastUtils.showToast(activity, activity.getString(com.belrebex.base.R.string.quanxian_reject));
                    }
                });
    }

    /**
     * Builds a type-4 phone record with the current user first and the callee second, and saves
     * it. The returned Completable runs on the io scheduler and does nothing until subscribed.
     * With a name, the callee comes from the arguments. Without one, the contact manager is asked
     * by uid and phone, and the first result's non-empty name and positive uid are used.
     */
    public static io.reactivex.Completable createCallRecord(String phone, String name, String uid) {
        io.reactivex.Completable ret;
        Scheduler scheduler;
        if (!TextUtils.isEmpty(name)) {
            PhoneRecordVo phoneRecordVo = new PhoneRecordVo();
            phoneRecordVo.type = 4;
            phoneRecordVo.createId = LoginDataManager.getInstance().getUid();
            phoneRecordVo.setUmeetMembers(new ArrayList<>());

            PhoneMemberVo meVo = new PhoneMemberVo();
            meVo.setUserId(LoginDataManager.getInstance().getUid());
            meVo.setPhone(LoginDataManager.getInstance().getPhone());
            meVo.setName(LoginDataManager.getInstance().getUserId());
            // Inserting at index 0 into the fresh empty list puts the current user first, and the
            // callee is appended after.
            phoneRecordVo.getUmeetMembers().add(0, meVo);

            PhoneMemberVo phoneMemberVo = new PhoneMemberVo();
            phoneMemberVo.setPhone(phone);
            phoneMemberVo.setName(name);
            phoneMemberVo.setUserId(uid);
            phoneRecordVo.getUmeetMembers().add(phoneMemberVo);

            ret = ManagerRegistry.getInstance().getPhoneRecordDataSource().addRecord(phoneRecordVo);

            scheduler = Schedulers.io();
        } else {
            ret = ManagerRegistry.getInstance().getContactManager().getPersonDetail(uid, phone)
                    .map(users -> {
                        PhoneMemberVo phoneMemberVo = new PhoneMemberVo();
                        phoneMemberVo.setPhone(phone);
                        if (!CollectionUtils.isEmpty(users)) {
                            if (!TextUtils.isEmpty(users.get(0).getName())) {
                                phoneMemberVo.setName(users.get(0).getName());
                            }
                            // A uid of 0 or less is stored as an empty string rather than "0".
                            phoneMemberVo.setUserId(users.get(0).getUid() > 0 ? users.get(0).getUid() + "" : "");
                        }

                        PhoneRecordVo phoneRecordVo = new PhoneRecordVo();
                        phoneRecordVo.type = 4;
                        phoneRecordVo.createId = LoginDataManager.getInstance().getUid();
                        phoneRecordVo.setUmeetMembers(new ArrayList<>());
                        phoneRecordVo.getUmeetMembers().add(phoneMemberVo);

                        PhoneMemberVo meVo = new PhoneMemberVo();
                        meVo.setUserId(LoginDataManager.getInstance().getUid());
                        meVo.setPhone(LoginDataManager.getInstance().getPhone());
                        meVo.setName(LoginDataManager.getInstance().getUserId());
                        // Here the callee is added first and the current user is inserted at 0
                        // afterwards, so both branches give the order current user, callee.
                        phoneRecordVo.getUmeetMembers().add(0, meVo);
                        return phoneRecordVo;
                    })
                    .flatMapCompletable(new Function() {
                        @Override
                        public Object apply(Object phoneRecordVo) throws Exception {
                            return ManagerRegistry.getInstance().getPhoneRecordDataSource().addRecord((PhoneRecordVo) phoneRecordVo);
                        }
                    });

            scheduler = Schedulers.io();
        }
        // Both branches choose Schedulers.io, so the lookup and the save leave the calling thread.
        return ret.subscribeOn(scheduler);
    }

    /**
     * Asks SimSubscriptionHelper which SIM slots are active, then dials. A stored doublecard
     * preference decides; without one, two active SIMs count as dual. Dual SIM opens the dialer
     * with the number filled in (ACTION_DIAL). Single SIM places the call directly (ACTION_CALL),
     * which needs CALL_PHONE and returns quietly without it.
     */
    private static void dialPhone(Context context, String phone) {
        SimSubscriptionHelper.queryActiveSims(context, new SimSubscriptionHelper.SimStateCallback() {
            @Override
            public void onSimStatus(boolean isSim1Activity, boolean isSim2Activity) {
                try {
                    boolean isDoubleCard = PrefsManager.getInstance().getBoolean("doublecard", false);
                    // contains is checked separately because getBoolean returns the default false
                    // for a missing key, which looks the same as a stored false.
                    if (!PrefsManager.getInstance().contains("doublecard")) {
                        if (isSim1Activity && isSim2Activity) {

                            isDoubleCard = true;
                        } else {
                            isDoubleCard = false;
                        }
                    }
                    if (isDoubleCard) {
                        Uri data = Uri.parse("tel:" + phone);
                        Intent intent = new Intent("android.intent.action.DIAL", data);
                        context.startActivity(intent);
                    } else {
                        Uri uri = Uri.parse("tel:" + phone);
                        Intent intent = new Intent(Intent.ACTION_CALL, uri);
                        if (ActivityCompat.checkSelfPermission(context,
                                "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens an SMS composer for phone, with the custom signature as body when msg_sign is on. A
     * SecurityException shows the permission-denied toast, and other failures are ignored.
     */
    public static void sendSmsIntent(Context context, String phone) {
        if (context instanceof AppBaseActivity) {
            ((AppBaseActivity) context).setLockUnanable(true);
        }
        try {
            Intent smsIntent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phone));
            if (PrefsManager.getInstance().isEnabled("msg_sign")) {
                smsIntent.putExtra("sms_body", PrefsManager.getInstance().getString("MsgSignCustom"));
            }
            context.startActivity(smsIntent);
        } catch (Exception ex) {
            if (ex instanceof SecurityException) {
                ToastUtils.showToast(context, context.getString(com.belrebex.base.R.string.quanxian_reject));
            }
        }
    }

    /**
     * Opens an SMS composer for phone with the given body, handling errors the same way as
     * sendSmsIntent.
     */
    public static void sendSmsWithBody(Context context, String phone, String body) {
        if (context instanceof AppBaseActivity) {
            ((AppBaseActivity) context).setLockUnanable(true);
        }
        try {
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + phone));
            intent.putExtra("sms_body", body);
            context.startActivity(intent);
        } catch (Exception ex) {
            if (ex instanceof SecurityException) {
                ToastUtils.showToast(context, context.getString(com.belrebex.base.R.string.quanxian_reject));
            }
        }
    }
    
    /**
     * Loads the pictures without the portrait variant; same as loadPicturesWithOptions with
     * loadPotrait false.
     */
    public static void loadPictures(String[] paths, boolean isOriginalPhoto, DataCallback<List<PictureVo>> callback) {
        loadPicturesWithOptions(paths, isOriginalPhoto, false, callback);
    }

    /**
     * Processes every path in parallel on BackgroundExecutor. Once all are done, the non-null
     * results go to callback on the main thread in input order. A CountDownLatch sized to the path
     * count joins the workers: each worker counts down once, even for an empty path or a failed
     * compression, and a separate waiting task posts the list. With isOriginalPhoto, GIFs are
     * loaded as GIFs and other files compressed (the portrait variant if loadPotrait). Without it,
     * every file is compressed.
     */
    public static void loadPicturesWithOptions(String[] paths, boolean isOriginalPhoto, boolean loadPotrait, DataCallback<List<PictureVo>> callback) {
        final int count = paths.length;
        // Each worker writes only its own index, so the array needs no lock. countDown before
        // await also makes those writes visible to the waiting task.
        final PictureVo[] results = new PictureVo[count];
        // An empty paths array makes the latch zero, so the waiting task posts an empty list at
        // once.
        final CountDownLatch latch = new CountDownLatch(count);

        BackgroundExecutor.execute(() -> {
            try {
                latch.await();
                AppComponents.getInstance().getMainHandler().post(() -> {
                    List<PictureVo> list = new ArrayList<>();
                    for (PictureVo vo : results) {
                        if (vo != null) {
                            list.add(vo);
                        }
                    }
                    callback.onDataReceived(list);
                });
            } catch (InterruptedException e) {

            }
        });

        for (int i = 0; i < count; i++) {
            final int idx = i;
            BackgroundExecutor.execute(() -> {
                PictureVo vo = null;
                boolean isGif = false;
                // An empty path leaves vo null, so that slot is dropped from the result.
                if (!TextUtils.isEmpty(paths[idx])) {
                    if (isOriginalPhoto) {
                        String mimeType = FileUtils.getMimeType(paths[idx]);
                        // The MIME type is lowercased before comparing, so image/GIF also counts
                        // as a GIF.
                        if (!TextUtils.isEmpty(mimeType) && "image/gif".equals(mimeType.toLowerCase())) {
                            vo = ImageCompressor.loadGif(AppContext.getApplication(), paths[idx]);
                            isGif = true;
                        } else {
                            if (loadPotrait) {
                                vo = ImageCompressor.compressPortrait(AppContext.getApplication(), paths[idx]);
                            } else {
                                vo = ImageCompressor.compress(AppContext.getApplication(), paths[idx]);
                            }
                        }
                    } else {
                        vo = ImageCompressor.compress(AppContext.getApplication(), paths[idx]);
                    }
                }
                if (vo != null) {
                    // For a GIF the origin path is the loaded copy's own path; otherwise it is the
                    // caller's path.
                    vo.setOriginPath(isGif ? vo.getPath() : paths[idx]);
                    results[idx] = vo;
                }
                latch.countDown();
            });
        }
    }

    /**
     * Compresses each image, reads the compressed file and encodes it as Base64 without line
     * breaks, all in parallel. The non-empty strings then go to callback on the main thread in
     * input order, joined with the same latch scheme as loadPicturesWithOptions. Example: three
     * paths where the second fails give a two-element list, so positions no longer line up with
     * paths.
     */
    public static void loadBase64Images(String[] paths, DataCallback<List<String>> callback) {
        final int count = paths.length;
        final String[] results = new String[count];
        final CountDownLatch latch = new CountDownLatch(count);

        BackgroundExecutor.execute(() -> {
            try {
                latch.await();
                AppComponents.getInstance().getMainHandler().post(() -> {
                    List<String> list = new ArrayList<>();
                    for (String vo : results) {
                        if (!TextUtils.isEmpty(vo)) {
                            list.add(vo);
                        }
                    }
                    callback.onDataReceived(list);
                });
            } catch (InterruptedException e) {

            }
        });

        for (int i = 0; i < count; i++) {
            final int idx = i;
            BackgroundExecutor.execute(() -> {
                PictureVo vo = null;
                if (!TextUtils.isEmpty(paths[idx])) {
                    vo = ImageCompressor.compress(AppContext.getApplication(), paths[idx]);
                }
                if (vo != null) {
                    String compressedPath = new File(vo.getPath()).getAbsolutePath();
                    // The whole compressed file is read into memory before encoding. Base64 text
                    // is about 4/3 of the input, so 300 KB becomes about 400 KB.
                    byte[] encoded = FileUtils.readBytes(compressedPath);
                    if (encoded != null) {
                        String str = Base64.encodeToString(encoded, Base64.NO_WRAP);
                        if (!TextUtils.isEmpty(str)) {
                            results[idx] = str;
                        }
                    }
                }
                latch.countDown();
            });
        }
    }

    /**
     * Returns the first of the user's numbers that contains secondPhone as a substring, in the
     * order mobile, home, virtual, work, second work, short, second short. After those come the
     * digit-only values of the customField JSON object, in key order. Returns an empty string if
     * none match. Example: mobile null, workPhone "55-123" and secondPhone "123" give "55-123". An
     * empty secondPhone matches the first non-null number.
     */
    public static String findMatchingPhone(UserVo user, String secondPhone) {
        if (user.mobile != null && user.mobile.contains(secondPhone)) {
            return user.mobile;
        } else if (user.homePhone != null && user.homePhone.contains(secondPhone)) {
            return user.homePhone;
        } else if (user.virtualCellPhone != null && user.virtualCellPhone.contains(secondPhone)) {
            return user.virtualCellPhone;
        } else if (user.workPhone != null && user.workPhone.contains(secondPhone)) {
            return user.workPhone;
        } else if (user.workPhone2 != null && user.workPhone2.contains(secondPhone)) {
            return user.workPhone2;
        } else if (user.shortNum != null && user.shortNum.contains(secondPhone)) {
            return user.shortNum;
        } else if (user.shortNum2 != null && user.shortNum2.contains(secondPhone)) {
            return user.shortNum2;
        } else if (!TextUtils.isEmpty(user.customField)) {
            try {
                // customField is parsed as a flat string map that keeps key order. Malformed JSON
                // is swallowed and counts as no match.
                LinkedHashMap<String, String> map = new Gson()
                        .fromJson(user.customField,
                                new TypeToken<LinkedHashMap<String, String>>() {
                                }.getType());

                if (map != null && map.size() > 0) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        // Values with any non-digit, such as '-' or '+', are skipped even if they
                        // contain secondPhone.
                        if (!TextUtils.isEmpty(entry.getValue()) && TextUtils.isDigitsOnly(entry.getValue())) {
                            if (entry.getValue().contains(secondPhone)) {
                                return entry.getValue();
                            }
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return "";
    }

    /**
     * Shows a remote image in a Fresco view with a placeholder. origin picks the plain signed url;
     * otherwise the download url with fileType=0 is used, and excluded urls stay unchanged.
     * aniamble false forces a static frame and enables local thumbnail previews, while true lets
     * animations play automatically.
     */
    public static void loadImage(String originalPath, boolean origin,
                                 SimpleDraweeView draweeView, boolean aniamble) {
        Uri uri = Uri.parse(origin
                ? appendAuthParams(originalPath)
                : CoreHelper.buildDownloadUrl(originalPath));
        draweeView.getHierarchy().setPlaceholderImage(com.belrebex.uban.R.drawable.chat_picture_holder);

        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        ImageRequest request;
        if (!aniamble) {
            ImageDecodeOptionsBuilder decodeOptionsBuilder = new ImageDecodeOptionsBuilder();
            decodeOptionsBuilder.setForceStaticImage(true);
            ImageDecodeOptions decodeOptions = new ImageDecodeOptions(decodeOptionsBuilder);

            request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setImageDecodeOptions(decodeOptions)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .build();
        } else {
            request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .build();
        }

        controllerBuilder.setImageRequest(request)
                .setAutoPlayAnimations(aniamble);
        draweeView.setController(controllerBuilder.build());
    }

    /**
     * Sorts by the first letter of pinyin and moves the current org to the front; see
     * sortOrgBranchesInternal.
     */
    public static List<OrgAndBranchVO> sortOrgBranchesByPinyin(List<OrgAndBranchVO> datas) {
        return sortOrgBranchesInternal(datas);
    }

    /**
     * Sorts by the lowercased first letter of each organization's pinyin, then moves the org saved
     * as current_orgid to the front. Ties keep input order because Collections.sort is stable. A
     * null or empty pinyin throws inside the comparator, and the catch then returns the input
     * unsorted. Lists of zero or one item come back as given.
     */
    private static List<OrgAndBranchVO> sortOrgBranchesInternal(List<OrgAndBranchVO> datas) {

        if (datas == null || datas.isEmpty() || datas.size() <= 1) {
            return datas;
        }
        try {
            List<Pair<String, OrgAndBranchVO>> mapData = new ArrayList<>();

            for (OrgAndBranchVO item : datas) {
                String pinyin = item.organizationVo.pinyin;
                Pair<String, OrgAndBranchVO> pair = new Pair<>(pinyin, item);
                mapData.add(pair);
            }

            Collections.sort(mapData, new Comparator<Pair<String, OrgAndBranchVO>>() {

                @Override
                public int compare(Pair<String, OrgAndBranchVO> lhs, Pair<String, OrgAndBranchVO> rhs) {

                    // Char codes are subtracted, so "Beijing" against "anhui" gives 'b' - 'a' = 1
                    // and anhui comes first. Only the first letter counts, so "ba" and "bz" tie.
                    return lhs.first.toLowerCase().charAt(0) - rhs.first.toLowerCase().charAt(0);
                }
            });

            long currentOrgId = PrefsManager.getInstance().getLong("current_orgid", -1L);

            // The result is a new CopyOnWriteArrayList, not the input list. A current org found
            // later in the loop is inserted ahead of any earlier match.
            List<OrgAndBranchVO> interestData = new CopyOnWriteArrayList<>();
            for (Pair<String, OrgAndBranchVO> item : mapData) {
                if (currentOrgId != -1 && currentOrgId == item.second.organizationVo.id) {
                    interestData.add(0, item.second);
                } else {
                    interestData.add(item.second);
                }
            }
            return interestData;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }
    
    /**
     * Uses the same first-letter sort and fallbacks as sortOrgBranchesInternal for plain
     * organizations, without moving the current org forward.
     */
    public static List<OrganizationVo> sortOrganizationsByPinyin(List<OrganizationVo> organizationVoList) {
        if (organizationVoList == null || organizationVoList.isEmpty() || organizationVoList.size() <= 1) {
            return organizationVoList;
        }
        try {
            List<Pair<String, OrganizationVo>> mapData = new ArrayList<>();

            for (OrganizationVo item : organizationVoList) {
                String pinyin = item.pinyin;
                Pair<String, OrganizationVo> pair = new Pair<>(pinyin, item);
                mapData.add(pair);
            }

            Collections.sort(mapData, new Comparator<Pair<String, OrganizationVo>>() {

                @Override
                public int compare(Pair<String, OrganizationVo> lhs, Pair<String, OrganizationVo> rhs) {

                    return lhs.first.toLowerCase().charAt(0) - rhs.first.toLowerCase().charAt(0);
                }
            });

            List<OrganizationVo> interestData = new CopyOnWriteArrayList<>();
            for (Pair<String, OrganizationVo> item : mapData) {
                interestData.add(item.second);
            }

            return interestData;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return organizationVoList;
    }

    public static String getJoinGroupName(Context context, String name) {
        return context.getString(com.belrebex.base.R.string.join_group_name, name);
    }

    public static String getJoinGroupPersonName(Context context, String name) {
        return context.getString(com.belrebex.base.R.string.join_group_person_name, name);
    }

    /**
     * Uses the three-argument template that also names who added the person when srcName is set,
     * else the two-argument one with person and group.
     */
    public static String getJoinGroupMessage(JoinGroupEntity entity) {
        if (!TextUtils.isEmpty(entity.getSrcName())) {
            return AppContext.getApplication().getString(com.belrebex.base.R.string.join_group_msg2, entity.getSrcName(), entity.getName(), entity.getGroupName());
        } else {
            return AppContext.getApplication().getString(com.belrebex.base.R.string.join_group_msg1, entity.getName(), entity.getGroupName());
        }
    }

    /**
     * Builds the adapter's view at index without a parent or convert view and measures it. Height
     * is EXACTLY the item's fixed height when that is positive, otherwise UNSPECIFIED so the view
     * takes its natural height. Returns 0 for no adapter or an index outside 0 to count plus
     * headers minus 1. A new view is built on each call.
     */
    public static int measureListItemHeight(ListView listView, int index) {
        int h = 0;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || index < 0 || index >= (listView.getAdapter().getCount() + listView.getHeaderViewsCount())) {
            return 0;
        }
        View temp = listView.getAdapter().getView(index, null, null);
        if (temp != null) {
            AbsListView.LayoutParams param = (AbsListView.LayoutParams) temp.getLayoutParams();
            if (param == null) {
                // An item without layout params gets MATCH_PARENT width and WRAP_CONTENT height,
                // so the height read below is not null.
                param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                temp.setLayoutParams(param);
            }
            int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                    param.width, ViewGroup.LayoutParams.WRAP_CONTENT);
            int height = param.height;
            int childHeightSpec;
            if (height > 0) {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            temp.measure(childWidthSpec, childHeightSpec);
            h = temp.getMeasuredHeight();
        }
        return h;
    }

    /**
     * Loads uri into the view. When both width and height are positive, Fresco is asked to decode
     * at that size, so large images are downsampled. Passing the old controller lets Fresco reuse
     * it, and tap-to-retry lets the user reload after a failure.
     */
    public static void loadResizedImage(SimpleDraweeView draweeView, Uri uri, int width, int height) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(true)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Reads all pixels of bitmap into an int array, turns them into luminance, binarizes with
     * HybridBinarizer and runs ZXing's QRCodeReader with a UTF-8 hint. Returns the Result, or null
     * when no code is found or decoding fails. The array holds width times height ints, so a
     * 1000x1000 bitmap needs about 4 MB.
     */
    public static Result decodeQrCode(Bitmap bitmap) {
        Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(),
                bitmap.getHeight(), pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        QRCodeReader reader = new QRCodeReader();

        try {
            return reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

        /**
         * Shows a permission-needed dialog whose confirm opens the system app-management settings
         * screen, ignoring any failure to start it. The dismiss listener is attached after show,
         * and only when one is given.
         */
        public static void showPermissionDialog(final Activity activity, String desc, DialogInterface.OnDismissListener dismissListener) {
            CommonDialog dialog = new CommonDialog(activity, () -> {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");
                    activity.startActivity(intent);
                } catch (Exception e) {

                }
            });
            dialog.setTitleAndContent(activity.getString(com.belrebex.base.R.string.permission_get), desc);
            dialog.show();
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
        }

    /**
     * Shows a dialog the user cannot cancel; its confirm opens location source settings with
     * request code 0, so the activity gets onActivityResult for that code. A failure to start
     * settings is ignored.
     */
    public static void showLocationPermissionDialog(Activity activity) {
        CommonDialog dialog = new CommonDialog(activity, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                try {
                    Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    activity.startActivityForResult(intent, 0);
                } catch (Exception e) {

                }
            }
        });
        dialog.setCancelable(false);
        dialog.setContent(activity.getString(com.belrebex.base.R.string.open_location_permission));
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * True for numeric ids strictly between 10000 and 20000 except the four listed exclusions.
     * Non-numeric or null input gives false. Example: "10500" is true, while "12000" and "20000"
     * are false.
     */
    public static boolean isInternalId(String str) {
        boolean is = false;
        try {
            long id = Long.valueOf(str);
            if (id > 10000L && id < 20000L && id != 12000L && id != 19999L && id != 11101L && id != 10104L) {
                is = true;
            }
        } catch (Exception e) {

        }
        return is;
    }

    /**
     * Exact string match against six fixed ids, so "010100" does not match; str must not be null.
     */
    public static boolean isSpecialUserId(String str) {
        return str.equals("10100")
                || str.equals("10102")
                || str.equals("10109")
                || str.equals("10107")
                || str.equals("10115")
                || str.equals("10103");
    }

    /**
     * Shared queue of messages waiting to be shown, keyed as messageId_type, so the same message
     * under two types is held twice. As a TreeMap it orders keys as strings, so "10_1" comes
     * before "9_1". hasBidaMessages may replace the whole map.
     */
    public static TreeMap<String, MessageVo> pendingBidaMessages = new TreeMap<>();

    /**
     * Queues each message in list that the current user did not send and that is not in the
     * persisted shown-id list, under key messageId_sencurity. Then the whole queue is saved to
     * show_bida_dialog when the app is in the background or has no tracked activity. Unlike
     * addBidaMessage, it posts no event.
     */
    public static void addBidaMessages(List<MessageVo> list, int sencurity) {
        if (list == null || list.size() == 0) {
            return;
        }
        String temp = PrefsManager.getInstance().getString("has_show_bida_mid");
        List<Long> hasShowMids = null;
        if (!TextUtils.isEmpty(temp)) {
            // The shown-id list is parsed once for the whole batch; a missing preference leaves it
            // null, so every message counts as unseen.
            hasShowMids = JsonUtils.fromJson(temp, new TypeToken<List<Long>>() {
            }.getType());
        }
        boolean hasShow = false;
        for (MessageVo vo : list) {
            if (!TextUtils.isEmpty(vo.sendId) && vo.sendId.equals(LoginDataManager.getInstance().getUid())) {
                continue;
            }
            hasShow = false;
            if (hasShowMids != null) {
                for (Long mid : hasShowMids) {
                    if (mid == vo.messageId) {
                        hasShow = true;
                        break;
                    }
                }
            }
            if (!hasShow) {
                pendingBidaMessages.put(vo.messageId + "_" + sencurity, vo);
            }
        }
        if (!DensityUtils.isForeground(AppContext.getApplication())) {
            PrefsManager.getInstance().putString("show_bida_dialog", JsonUtils.toJson(pendingBidaMessages));
        } else {
            if (ActivityTracker.getInstance().getActivity() == null) {
                PrefsManager.getInstance().putString("show_bida_dialog", JsonUtils.toJson(pendingBidaMessages));
            }
        }
    }

    /**
     * Single-message version: skips own or already-shown messages and queues the rest. It then
     * posts EventShowBida when the app is in the foreground with a tracked activity, and otherwise
     * saves the queue for later.
     */
    public static void addBidaMessage(MessageVo messageVo, int secondType) {
        if (!TextUtils.isEmpty(messageVo.sendId) && messageVo.sendId.equals(LoginDataManager.getInstance().getUid())) {
            return;
        }
        String temp = PrefsManager.getInstance().getString("has_show_bida_mid");
        if (!TextUtils.isEmpty(temp)) {
            List<Long> hasShowMids = JsonUtils.fromJson(temp, new TypeToken<List<Long>>() {
            }.getType());
            if (hasShowMids != null) {
                for (Long mid : hasShowMids) {
                    if (mid == messageVo.messageId) {
                        return;
                    }
                }
            }
        }
        pendingBidaMessages.put(messageVo.messageId + "_" + secondType, messageVo);
        if (DensityUtils.isForeground(AppContext.getApplication())) {
            if (ActivityTracker.getInstance().getActivity() != null) {
                EventBus.getDefault().post(new EventShowBida());
            } else {
                PrefsManager.getInstance().putString("show_bida_dialog", JsonUtils.toJson(pendingBidaMessages));
            }
        } else {
            PrefsManager.getInstance().putString("show_bida_dialog", JsonUtils.toJson(pendingBidaMessages));
        }
    }

    /**
     * Reports whether any message is waiting. The in-memory queue is checked first, then the saved
     * copy in show_bida_dialog. A non-empty saved copy replaces the in-memory map, so messages
     * saved while no activity was tracked are recovered.
     */
    public static boolean hasBidaMessages() {
        int size = pendingBidaMessages.size();
        if (size <= 0) {
            String temp = PrefsManager.getInstance().getString("show_bida_dialog");
            if (TextUtils.isEmpty(temp)) {
                return false;
            } else {
                Map<String, MessageVo> map = JsonUtils.fromJson(temp, new TypeToken<TreeMap<String, MessageVo>>() {
                }.getType());
                if (map == null || map.size() <= 0) {
                    return false;
                } else {
                    // The cast works because the TypeToken asks for a TreeMap.
                    pendingBidaMessages = (TreeMap<String, MessageVo>) map;
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    /**
     * Marks every queued message as shown by appending its id to has_show_bida_mid, then empties
     * the queue. The saved queue is cleared in every case, even when the queue was already empty.
     * The shown-id list only grows, and repeated ids are kept.
     */
    public static void saveBidaMessages() {
        if (pendingBidaMessages.size() > 0) {
            String temp = PrefsManager.getInstance().getString("has_show_bida_mid");
            List<Long> hasShowMids = null;
            if (!TextUtils.isEmpty(temp)) {
                hasShowMids = JsonUtils.fromJson(temp, new TypeToken<List<Long>>() {
                }.getType());
            }
            if (hasShowMids == null) {
                hasShowMids = new ArrayList<>();
            }
            for (MessageVo vo : pendingBidaMessages.values()) {
                hasShowMids.add(vo.messageId);
            }
            PrefsManager.getInstance().putString("has_show_bida_mid", JsonUtils.toJson(hasShowMids));
            pendingBidaMessages.clear();
        }
        PrefsManager.getInstance().putString("show_bida_dialog", "");
    }

    /**
     * 更新角标
     */
    public static void updateBadgeCount(int number) {
        // Each device check is separate, so a device that matches more than one name gets each
        // update.
        if (ClipboardUtils.isDeviceMatch("huawei")) {
            setHuaweiBadge(number);
        }
        if (ClipboardUtils.isDeviceMatch("samsung")) {
            setSamsungBadge(number);
        }
        if (ClipboardUtils.isDeviceMatch("vivo")) {
            setVivoBadge(number);
        }
    }
    /**
     * Calls change_badge on the launcher's content provider with the package, the launcher class
     * and the count. Any failure, including a missing provider, is swallowed.
     */
    public static void setHuaweiBadge(int num) {
        try {
            Bundle localBundle = new Bundle();
            localBundle.putString("package", "com.example.client"); // 包名
            localBundle.putString("class", getLauncherClassName(AppContext.getApplication()));
            localBundle.putInt("badgenumber", num);
            AppContext.getApplication().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
        } catch (Throwable localThrowable) {
            localThrowable.fillInStackTrace();
        }
    }

    /**
     * Broadcasts the count with package and launcher class extras; any failure is ignored.
     */
    public static void setSamsungBadge(int num) {
        try {
            String className = getLauncherClassName(AppContext.getApplication());
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", num);
            intent.putExtra("badge_count_package_name", "com.example.client");
            intent.putExtra("badge_count_class_name", className);
            AppContext.getApplication().sendBroadcast(intent);
        } catch (Throwable localThrowable) {
        }
    }


    /**
     * Broadcasts the count with this app's package and launcher class; exceptions are printed.
     */
    private static void setVivoBadge(int num) {
        try {
            Context context = AppContext.getApplication();
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", getLauncherClassName(context));
            intent.putExtra("notificationNum", num);
            context.sendBroadcast(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 获取应用的启动类名
     */
    public static String getLauncherClassName(Context context) {
        // Queries every launcher activity and returns the first whose package equals this app's,
        // compared without case. Returns null when none is found or the query fails, and the badge
        // calls then send a null class.
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : list) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                    return resolveInfo.activityInfo.name;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * These are bit tests on the picker's selection mask. Each is true when its bit is set,
     * whatever the other bits. Example: mask 130 (128|2) passes hasFlag2 and hasFlag128 but not
     * hasFlag4.
     */
    public static boolean hasFlag2(int contactFlag) {
        return (contactFlag & 2) == 2;
    }

    public static boolean hasFlag128(int contactFlag) {
        // 0x80 is 128, so the masked value equals 128 exactly when the bit is set; the hex masks
        // below pair with their decimal values the same way.
        return (contactFlag & 0x80) == 128;
    }

    public static boolean hasFlag512(int contactFlag) {
        return (contactFlag & 0x200) == 512;
    }

    public static boolean hasFlag4(int contactFlag) {
        return (contactFlag & 4) == 4;
    }

    public static boolean hasFlag8(int contactFlag) {
        return (contactFlag & 8) == 8;
    }

    public static boolean hasFlag16(int contactFlag) {
        return (contactFlag & 0x10) == 16;
    }

    public static boolean hasFlag32(int contactFlag) {
        return (contactFlag & 0x20) == 32;
    }

    public static boolean hasFlag64(int contactFlag) {
        return (contactFlag & 0x40) == 64;
    }

    public static boolean hasFlag256(int contactFlag) {
        return (contactFlag & 0x100) == 256;
    }

    /**
     * Tests the picker's filter or type value. 1 or 2 make the current user unselectable in
     * isSelectable and draw that user's row disabled in bindUserItem.
     */
    public static boolean isTypeOneOrTwo(int type) {
        return type == 1 || type == 2;
    }

    /** Set-up run in every process: registers this device for push messages. */
    public static void init() {
        registerPush();
    }

    /** ContactCardUtil's call from this device: the number (after any IP prefix), its name and uid. */
    public static void sendMail(Activity activity, String phone, String name, String uid) {
        // Delegates to callPhoneWithRecord, so the permission request, the dialing and the call
        // record all happen there.
        callPhoneWithRecord(activity, phone, name, uid);
    }

    /**
     * Alias of appendAuthParams.
     */
    public static String appendToken(String url) {
        return appendAuthParams(url);
    }

    /**
     * Drops the path that saveBytesToGallery returns, so the toast is the only feedback.
     */
    public static void saveImageToAlbum(Context context, byte[] bytes) {
        saveBytesToGallery(context, bytes);
    }

    /**
     * Alias of getConversationPreview.
     */
    public static String getMessageDesc(int type, String content) {
        return getConversationPreview(type, content);
    }

    /**
     * Alias of addBidaMessage.
     */
    public static void handleBida(MessageVo messageVo, int secondType) {
        addBidaMessage(messageVo, secondType);
    }

    // Contact selection, by the selection flags of the picker (see hasFlagN).

    /** Picks phone numbers (flag 2). */
    public static boolean isPhoneType(int flag) {
        return hasFlag2(flag);
    }

    /** Picks mail addresses (flag 4). */
    public static boolean isEmailType(int flag) {
        return hasFlag4(flag);
    }

    /** Picks a phone, a virtual phone or a user (flag 128). */
    public static boolean isPhoneOrEmailType(int flag) {
        return hasFlag128(flag);
    }

    /** Picks organisation users with a visible phone (flag 512). */
    public static boolean isOrgUserType(int flag) {
        return hasFlag512(flag);
    }

    /**
     * Same bit test as isEmailType.
     */
    public static boolean isShowEmail(int flag) {
        return hasFlag4(flag);
    }

    /**
     * Looks the user up by the keys putUser writes for this flag.
     */
    public static boolean isSelected(Map<String, UserVo> selected, UserVo user, int flag) {
        return containsUserInMap(selected, user, flag);
    }

    /**
     * Alias of putUserIntoMap; one user may take several keys.
     */
    public static void putUser(int flag, Map<String, UserVo> selected, UserVo user) {
        putUserIntoMap(flag, selected, user);
    }

    /**
     * Alias of putUsersIntoMap.
     */
    public static void putUsers(int flag, Map<String, UserVo> selected, List<UserVo> users) {
        putUsersIntoMap(flag, selected, users);
    }

    /**
     * Alias of removeUserFromMap; pass the flag used when adding.
     */
    public static void removeUser(int flag, Map<String, UserVo> selected, UserVo user) {
        removeUserFromMap(flag, selected, user);
    }

    /**
     * Alias of findMatchingUser.
     */
    public static UserVo findUser(List<UserVo> users, UserVo user, int flag) {
        return findMatchingUser(users, user, flag);
    }

    /**
     * selectMeType is the filter value that excludes the current user when it is 1 or 2.
     */
    public static boolean canSelect(UserVo user, List<UserVo> unableUsers, int flag, int selectMeType) {
        return isSelectable(user, unableUsers, flag, selectMeType);
    }

    /**
     * Alias of containsAllSelected; defaultSelected is searched alongside selected.
     */
    public static boolean isAllSelected(Map<String, UserVo> selected, Map<String, UserVo> defaultSelected,
                                        List<UserVo> users, List<UserVo> unableUsers, int flag, int selectMeType) {
        return containsAllSelected(selected, defaultSelected, users, unableUsers, flag, selectMeType);
    }

    /**
     * Signs url and marks it with fileType=2 through buildPreviewUrl.
     */
    public static String getThumbnailUrl(String url) {
        return buildPreviewUrl(url);
    }

    /**
     * Overload that takes loadPortrait; the shorter loadPictures passes false.
     */
    public static void loadPictures(String[] paths, boolean isOriginalPhoto, boolean loadPortrait,
                                    DataCallback<List<PictureVo>> callback) {
        loadPicturesWithOptions(paths, isOriginalPhoto, loadPortrait, callback);
    }

    /**
     * Signs url and marks it with fileType=0 through buildDownloadUrl.
     */
    public static String getDownloadUrl(String url) {
        return buildDownloadUrl(url);
    }

    /** The picture of a shared position, as a preview-size image. */
    public static String getMapImageUrl(String url) {
        // Uses the same fileType=2 signing as getThumbnailUrl.
        return buildPreviewUrl(url);
    }
}
