/*
 * Routes an incoming intent to the right screen and then closes itself. Share intents from other
 * apps, with one stream or several, are turned into a ForwardMessageVo and passed to the login
 * screen or the chat picker, depending on login state. Any other intent needs a signed-in user and
 * a data URI. Custom schemes go first to SchemaController, then to the meeting sign-in handler,
 * then to UriParser; http links go to UriParser and fall back to the in-app web view. When a
 * parsed handler fails its check, the activity stays open behind a progress dialog instead of
 * finishing.
 */
package com.belrebex.core.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.uban.AppUrls;

import java.util.ArrayList;

public class CommonRedirectActivity extends com.belrebex.core.widget.swipeback.SwipeBackActivity implements ActionListener {

    /**
     * Set to the parsed handler before its check runs; it only matters beyond onCreate when the
     * check fails and the activity stays open.
     */
    private ActivityHandler redirectHandler;

    /**
     * A null or empty uri does nothing; otherwise the string becomes the intent data, which
     * onCreate reads back with getData.
     */
    public static final void start(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        Intent intent = new Intent(context, CommonRedirectActivity.class);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent forwardIntent = getIntent();
        String action = forwardIntent.getAction();
        String type = forwardIntent.getType();
        // Both share actions take the forwarding branch; every other action falls through to the
        // URI routing further down.
        boolean outApp = Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action);
        if (outApp) {
            ForwardMessageVo forwardMessage = new ForwardMessageVo();
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                Uri imageUri = (Uri) forwardIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                String extraText = forwardIntent.getStringExtra(Intent.EXTRA_TEXT);

                // Text wins over a stream: when EXTRA_TEXT is non-empty the message is type 1 and
                // any attached stream is ignored.
                if (!TextUtils.isEmpty(extraText)) {
                    forwardMessage.setType(1);
                    forwardMessage.setContent(extraText);
                } else {
                    if (imageUri  == null) {
                        finish();
                        return;
                    }

                    // A file URI already holds a filesystem path; any other scheme is resolved to
                    // a path by DensityUtils, and an empty result aborts the share.
                    String path = imageUri.toString().startsWith("file") ?  imageUri.getPath() : DensityUtils.getFilePathFromUri(this, imageUri);
                    if(TextUtils.isEmpty(path)) {
                        finish();
                        return;
                    }

                    String[] paths = new String[1];
                    paths[0] = path;
                    forwardMessage.setOutSide(true);
                    forwardMessage.setPaths(paths);
                    if (type.startsWith("image/")) {
                        forwardMessage.setType(2);
                    }else {
                        forwardMessage.setType(5);
                    }
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {


                ArrayList<Uri> imageUris = forwardIntent.getParcelableArrayListExtra(Intent
                        .EXTRA_STREAM);
                if (imageUris == null || imageUris.size() == 0) {
                    finish();
                    return;
                }

                // More than nine streams is rejected with a toast; exactly nine is accepted.
                if (imageUris != null && imageUris.size() > 9) {
                    showToast(getResources().getString(R.string.you_can_share_nine_pic_most));
                    finish();
                    return;
                }

                String[] paths = new String[imageUris.size()];

                // Each URI is converted the same way as in the single-stream case, and paths keep
                // the order of the stream list.
                for (int i = 0; i < imageUris.size(); i++) {
                    paths[i] = imageUris.get(i).toString().startsWith("file") ?  imageUris.get(i).getPath() : DensityUtils.getFilePathFromUri(this, imageUris.get(i));
                }

                forwardMessage.setOutSide(true);
                forwardMessage.setPaths(paths);
                if (type.startsWith("image/")) {
                    forwardMessage.setType(2);
                } else {
                    forwardMessage.setType(5);
                }
            } else {
                // A share action without a MIME type lands here and simply closes.
                finish();
                return;
            }

            // Signed out, the built message goes to LoginActivity.startForForward; signed in, it
            // goes straight to the chat picker; either way this activity then finishes.
            if (!LoginDataManager.getInstance().isLoggedIn()) {
                LoginActivity.startForForward(this, forwardMessage);
            } else {
                SelectChatActivity.startFromOutside(this, forwardMessage);
            }
            finish();
            return;
        }


        // Links need a signed-in user; the login screen is opened without the URI, so the link
        // itself is not carried over.
        if (!LoginDataManager.getInstance().isLoggedIn()){
            LoginActivity.start(this);
            finish();
            return;
        }
        Uri uri = getIntent().getData();

        if (uri == null) {
            finish();
            return;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            finish();
            return;
        }
        if("native".equals(scheme) || "zjny".equals(scheme) || "belrebex".equals(scheme)){
            SchemaController schemaController = new SchemaController(CommonRedirectActivity.this , null);
            String method = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
            if(TextUtils.isEmpty(method)){
                finish();
                return;
            }
            // For zjny links MainActivity is started before the schema call runs.
            if(schemaController.contains(method)){
                //正常走schema
                if ("zjny".equals(scheme)) {
                    MainActivity.start(this);
                }
                // A missing callback becomes an empty name, while a missing data parameter is
                // passed on as null.
                String callbackName = uri.getQueryParameter("callback");
                if(callbackName == null){
                    callbackName = "";
                }
                String result = uri.getQueryParameter("data");
                schemaController.onSchemaCall(callbackName, method, result);
                finish();
                return;
            }

            // A host the controller does not know may still be the meeting sign-in link; any other
            // unknown host falls through to UriParser.
            if(handleMeetSignRedirect(scheme, method, uri)){
                finish();
                return;
            }
        }
        ActivityHandler handler = null;

        if (scheme.startsWith("http")) {
            // The encoded path starts with a slash, so split yields an empty first element: "/a/b"
            // becomes ["", "a", "b"] and parseAction receives "" and "a"; a path of just "/"
            // splits to an empty array and leaves handler null.
            String path = uri.getEncodedPath();
            if(!TextUtils.isEmpty(path)){
               String[] pathList = path.split("/");
                if (pathList != null && pathList.length > 1) {
                    handler = UriParser.parseAction(uri, pathList[0], pathList[1], this);
                }
            }

        } else {
            handler = UriParser.parseUri(uri, this);
        }

        if (handler == null) {
            // No handler: custom schemes get the upgrade prompt, while http links open in
            // CommonWebViewActivity.
            if (!scheme.startsWith("http")) {
                showUpgradeDialog();
            } else {
                CommonWebViewActivity.start(this, uri.toString());
                finish();
            }
        } else {
            redirectHandler = handler;
            // When check passes, the handler runs and the activity finishes at once; otherwise it
            // stays open with a progress dialog.
            if (handler.check(this)) {
                handler.handle(this);
                finish();
            } else {
                showProgressDialog();
            }
        }
    }

    /**
     * 处理会议签到链接 打开会议签到详情页面
     */
    private boolean handleMeetSignRedirect(String scheme, String method, Uri uri) {
        // Returns true for every zjny meetsign link, even when the detail page could not be
        // opened, so the caller always finishes.
        if("zjny".equals(scheme) && "meetsign".equals(method)){
            MainActivity.start(this);
            try {
                // Long.parseLong throws NumberFormatException for a missing or non-numeric id,
                // e.g. id=abc, which leaves only MainActivity opened.
                MeetRemindDetailActivity.startWithSignCode(this,Long.parseLong(uri.getQueryParameter("id")),uri.getQueryParameter("code"),true);
            } catch (NumberFormatException e) {
                // id 参数缺失或非数字时只打开首页
            }
            return true;
        }
        return false;
    }

    /**
     * Confirm opens AppUrls.shortLinkUrl with a VIEW intent, and any dismissal finishes this
     * activity; the dialog is only shown while the activity is not already finishing.
     */
    private void showUpgradeDialog() {
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUrls.shortLinkUrl));
                startActivity(intent);
            }
        });
        dialog.setOnDismissListener(dialog1 -> finish());
        dialog.setTitle(getString(R.string.suport_version));
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
