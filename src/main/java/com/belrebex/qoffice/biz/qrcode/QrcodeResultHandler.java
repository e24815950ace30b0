/*
 * Turns decoded QR text into an action: meeting sign-in, opening a person or group chat, starting
 * a login confirmation, opening an invoice page or web page, or showing the raw text in a dialog.
 * handleScanResult parses the text as a Uri and tries the host and path rules first, returning as
 * soon as one takes the code. Anything left falls through to the URL check at the end. The
 * processing flag tells the scanning activity to drop new results. It is set on entry and cleared
 * by that activity's onResume, by resetProcessing after a one-second delay on failures, or when
 * the text dialog closes. Network steps show a progress dialog only when the activity is an
 * AppBaseActivity.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.Pairs;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.AddGroupActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetInviteRepository;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMailUtils;
import com.belrebex.uban.AppUrls;

import io.reactivex.observers.DisposableObserver;

import java.net.URL;

public class QrcodeResultHandler {
    private Activity activity;
    /**
     * True from the start of handling a result until handling ends or is reset; isProcessing
     * exposes it so the caller can ignore further scans meanwhile.
     */
    private boolean processing;
    /**
     * Separate guard so only one meeting sign request runs at a time; it is cleared when that
     * request completes or fails.
     */
    private boolean signInProgress = false;

    public QrcodeResultHandler(Activity activity) {
        this.activity = activity;
    }

    public void setProcessing(boolean processing) {
        this.processing = processing;
    }

    public boolean isProcessing() {
        return processing;
    }

    /**
     * Empty text returns before the flag is set, so scanning stays live. finishAfter decides
     * whether the host activity closes after a successful jump to chat, person detail or a login
     * screen.
     */
    public void handleScanResult(String result, boolean finishAfter) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        processing = true;
        Uri uri = Uri.parse(result);
        if (uri != null) {
            String host = uri.getHost();
            // Codes on AppUrls.jHost carry their action in the query and path. For example,
            // cmd=meetsign with id and code means sign-in, an empty path with uid means a person,
            // and a path containing "group" or "weblogin" means a group or a web login.
            if (!TextUtils.isEmpty(host) && host.equals(AppUrls.jHost)) {
                String cmd = uri.getQueryParameter("cmd");
                if (!TextUtils.isEmpty(cmd) && "meetsign".equals(cmd)) {
                    String id = uri.getQueryParameter("id");
                    String sign = uri.getQueryParameter("code");
                    // The code parameter goes through MeetMailUtils.decryptSignCode together with
                    // the id. If id or the returned code is empty, the text is not treated as a
                    // sign code and falls through to the path rules below.
                    String code = MeetMailUtils.decryptSignCode(id, sign);
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(code)) {
                        signMeeting(id, code);
                        return;
                    }
                }

                String path = uri.getPath();
                // With no path the code is read as a person code. If uid is missing or is not a
                // non-zero number, handling drops to the URL fallback at the end.
                if (TextUtils.isEmpty(path)) {
                    String uid = uri.getQueryParameter("uid");
                    if (openPersonDetail(uid, finishAfter))
                        return;
                } else {
                    // This is a plain substring test, so any path containing "group" qualifies,
                    // and the userId parameter becomes the tenantId argument. If a parameter is
                    // missing or groupId is not a non-zero number, the weblogin test runs next.
                    if (path.contains("group") && openGroupChat(uri.getQueryParameter("userId"), uri
                            .getQueryParameter("groupId"), uri.getQueryParameter("token"), finishAfter)) {
                        return;
                    }
                    if (path.contains("weblogin")) {
                        String token = uri.getQueryParameter("token");
                        if (!TextUtils.isEmpty(token)) {
                            showLoadingMessage(activity.getString(R.string.qrcode_handling));
                            // The token and the stored phone are exchanged for a second token,
                            // which becomes confirmToken in QrcodeLoginActivity.start. That screen
                            // then confirms through confirmTwoDimensionCode, since no type is set.
                            ManagerRegistry.getInstance().getLoginManager().scanTwoDimensionCode(token, LoginDataManager.getInstance().getPhone(), new SafeCallback<String>(activity) {
                                @Override
                                public void onDataSuccess(String object) {
                                    onLoginTokenReady(object);
                                }

                                @Override
                                public void onException(int errorCode, String errorMsg) {
                                    super.onException(errorCode, errorMsg);
                                    hideLoading();
                                    // The flag reopens only after a one-second delay, so a code
                                    // still in view is not handled again at once.
                                    resetProcessing();
                                }

                                public void onLoginTokenReady(String loginToken) {
                                    hideLoading();
                                    QrcodeLoginActivity.start(activity, token, loginToken);
                                    if (finishAfter) {
                                        activity.finish();
                                    }
                                }
                            });
                            return;
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(host) && host.equals("pis.baiwang.com")) {
                // This invoice host is taken only when encodeID is present, and the whole scanned
                // text is opened with startWithInvoice; otherwise the text goes to the URL
                // fallback.
                if (!TextUtils.isEmpty(uri.getQueryParameter("encodeID"))) {
                    CommonWebViewActivity.startWithInvoice(activity, result, 1);
                    return;
                }
            } else if (!TextUtils.isEmpty(host) && host.equals("open.e.portal360.example")) {
                String ticket = uri.getQueryParameter("ticket");
                if (!TextUtils.isEmpty(ticket)) {
                    showLoadingMessage(activity.getString(R.string.qrcode_handling));
                    // The ticket is exchanged for a confirm token. The login screen then opens
                    // with type 1, so confirmation goes through confirmScanLogin with the ticket
                    // as its token.
                    ManagerRegistry.getInstance().getLoginManager().recognizeQrCode(ticket, new SafeCallback<String>(activity) {
                        @Override
                        protected void onDataSuccess(String object) {
                           onTicketResolved(object);
                        }

                       protected void onTicketResolved(String confirmToken){
                            hideLoading();
                            QrcodeLoginActivity.startWithType(activity, ticket, confirmToken, 1);
                            if (finishAfter) {
                                activity.finish();
                            }
                        }
                        @Override
                        public void onException(int errorCode, String errorMsg) {
                            super.onException(errorCode, errorMsg);
                            hideLoading();
                            resetProcessing();
                        }
                    });
                    return;
                }
            } else if (result.contains("login.portal.example/l")) {
                String token = uri.getQueryParameter("token");
                if (!TextUtils.isEmpty(token)) {
                    showLoadingMessage(activity.getString(R.string.qrcode_handling));
                    ManagerRegistry.getInstance().getLoginManager().scanTwoDimensionCode(token, LoginDataManager.getInstance().getPhone(), new SafeCallback<String>(activity) {
                        @Override
                        public void onDataSuccess(String object) {
                           onLoginTokenReady(object);
                        }

                        @Override
                        public void onException(int errorCode, String errorMsg) {
                            super.onException(errorCode, errorMsg);
                            hideLoading();
                            resetProcessing();
                        }

                       public void onLoginTokenReady(String loginToken) {
                                hideLoading();
                                QrcodeLoginActivity.start(activity, token, loginToken);
                                if (finishAfter) {
                                    activity.finish();
                                }
                        }
                    });
                    return;
                }
            }
        }
        // Anything unhandled: open it as a web page if it is a URL, otherwise show the raw text
        boolean isUrl = false;
        try {
            new URL(result);
            isUrl = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // In the web view case processing stays set until QrcodeActivity clears it in onResume.
        if (isUrl) {
            CommonWebViewActivity.start(activity, result);
        } else {
            CommonDialog commonDialog = new CommonDialog(activity);
            commonDialog.setTitle(activity.getString(R.string.qrcode_result));
            TextView contentView = (TextView) View.inflate(activity, com.belrebex.uban.R.layout.dialog_text_view, null);
            contentView.setText(result);
            commonDialog.setCustomView(contentView);
            commonDialog.setConfirmText(activity.getString(R.string.qrcode_goNet));
            // The dialog keeps only one button: the cancel side carries the confirm string and the
            // confirm text is emptied.
            if(!isUrl){
                commonDialog.setCancelText(activity.getString(R.string.confirm));
                commonDialog.setConfirmText("");
            }
            commonDialog.show();
            commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog in any way reopens scanning at once, without the delay
                    // used after failures.
                    processing = false;
                }
            });
        }
    }

    /**
     * Clears the flag after 1000 ms, unless the activity is gone or finishing, in which case the
     * flag stays set.
     */
    private void resetProcessing() {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                processing = false;
            }
        }, 1000);
    }

    /**
     * A second call while a request runs returns at once, and processing stays set until that
     * request ends.
     */
    private void signMeeting(String id, String code) {
        if (signInProgress) {
            return;
        }
        // A non-numeric id cannot be signed; the code is reported as invalid and scanning resumes.
        long meetingId;
        try {
            // For example, "42" becomes 42, while "abc" shows the invalid-code toast and reopens
            // scanning after the delay.
            meetingId = Long.parseLong(id);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(AppContext.get(), activity.getString(com.belrebex.uban.R.string.meet_sign_qr_invalid));
            resetProcessing();
            return;
        }
        signInProgress = true;
        showLoadingMessage(activity.getString(R.string.qrcode_handling));
        MeetInviteRepository.getInstance().signMeetingInviteByCode(meetingId, code)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Pairs.Pair2<Integer, Long>>() {
                    @Override
                    public void onNext(Pairs.Pair2<Integer, Long> pair) {
                        onSignResult(pair);
                    }

                    @Override
                    public void onComplete() {
                        signInProgress = false;
                    }

                    // Closes the host activity. One second later it passes the meeting id and both
                    // pair values to MeetMailUtils.handleSignResult; id is known to be numeric by
                    // this point.
                    public void onSignResult(Pairs.Pair2<Integer, Long> second) {
                        hideLoading();
                        activity.finish();
                        ThreadUtils.postDelayed(() -> MeetMailUtils.handleSignResult(Long.valueOf(id), second.getFirst(), second.getSecond()), 1000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Some error codes get fixed messages: 1007 and 1015 use
                        // meet_sign_be_closed, 1004 and 1014 use meet_sign_not_allow, and 1011
                        // uses meet_sign_qr_invalid. Any other code keeps the mapped message.
                        ErrorMapper.handleMeetSignError(e, (errorCode, message) -> {
                            String text = message;
                            if (errorCode == 1007 || errorCode == 1015) {
                                text = activity.getString(com.belrebex.uban.R.string.meet_sign_be_closed);
                            }else if (errorCode == 1004 || errorCode == 1014) {
                                text = activity.getString(com.belrebex.uban.R.string.meet_sign_not_allow);
                            }else if (errorCode == 1011) {
                                text = activity.getString(com.belrebex.uban.R.string.meet_sign_qr_invalid);
                            }
                            hideLoading();
                            ToastUtils.showToast(AppContext.get(), text);
                            resetProcessing();
                            signInProgress = false;
                        });
                    }
                });
    }

    /**
     * Returns true once the code is taken. A group the group manager already knows opens its chat
     * and may finish the activity. An unknown group opens AddGroupActivity with the tenant and
     * token, and the activity stays. A groupId of "0" or one that is not a number returns false.
     */
    private boolean openGroupChat(String tenantId, String groupId, String qrcode, boolean finishAfter) {
        if (TextUtils.isEmpty(tenantId) || TextUtils.isEmpty(groupId)
                || TextUtils.isEmpty(qrcode)) {
            return false;
        }
        long gid = 0L;
        try {
            gid = Long.valueOf(groupId);
        } catch (Exception e) {
            // not a numeric group id
        }
        if (gid != 0) {
            if (ManagerRegistry.getInstance().getGroupManager().getGroup(gid) != null) {
                ChatDetailActivity.startChat(activity, groupId, 2);
                if (finishAfter) {
                    activity.finish();
                }
            } else {
                AddGroupActivity.start(activity, Long.valueOf(groupId), tenantId, qrcode);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true as soon as the fetch starts for a non-zero numeric uid such as "1001"; "0", "x"
     * or an empty uid return false and leave the text to the fallback. On success the fetched
     * string is the first argument to startFromUid, and the scanned uid is the second.
     */
    private boolean openPersonDetail(String uid, boolean finishAfter) {
        if (!TextUtils.isEmpty(uid)) {
            long cid = 0;
            try {
                cid = Long.parseLong(uid);
            } catch (Exception e) {
                // not a numeric uid
            }
            if (cid != 0) {
                showLoading();
                ManagerRegistry.getInstance().getFriendsManager().fetchNickname(String.valueOf(uid), new SafeCallback<String>(activity) {
                    @Override
                    public void onDataSuccess(String object) {
                        onUidResolved(object);
                    }

                    public void onUidResolved(String resolvedUid) {
                        hideLoading();
                        PersonDetailActivity.startFromUid(activity, resolvedUid, uid, "", FriendSource.SOURCE_SCAN);
                        if (finishAfter) {
                            activity.finish();
                        }
                    }

                    @Override
                    public void onException(int errorCode, String errorMsg) {
                        super.onException(errorCode, errorMsg);
                        hideLoading();
                        resetProcessing();
                    }


                });
                return true;
            }
        }
        return false;
    }

    /**
     * The three loading helpers do nothing when the activity is not an AppBaseActivity; handling
     * still runs, just without a progress dialog.
     */
    private void showLoading() {
        if (activity != null && activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).showProgressDialog();
        }
    }

    private void showLoadingMessage(String msg) {
        if (activity != null && activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).showProgressDialog(msg);
        }
    }

    private void hideLoading() {
        if (activity != null && activity instanceof AppBaseActivity) {
            ((AppBaseActivity) activity).hideProgressDialog();
        }
    }
}
