/*
 * Shows one web page inside a fragment and configures that fragment from intent extras and from
 * the URL's own query parameters. The static start methods put the URL and options into extras.
 * onCreate then resolves the URL, lets query parameters such as share, navibar, height, navicolor,
 * watermark and tokenType adjust the options, and picks a fragment type in attachFragment. It
 * passes every setting into the fragment before the transaction runs. URLs that
 * CoreHelper.isWhiteUrl accepts always get cookies and may receive a generated token, and on
 * destroy an optional finishOperation extra becomes an EventBus event.
 */
package com.belrebex.core.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.core.eventbus.EventRefresh;
import com.belrebex.core.eventbus.EventWorkDataChanged;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

public class CommonWebViewActivity extends SwipeBackActivity {

    /**
     * Created in attachFragment; onActivityResult and onBackPressed use it, so both rely on
     * onCreate having got past the empty-URL check.
     */
    private RootWebViewFragment webFragment;

    /**
     * Read from the finishOperation extra at the end of onCreate and acted on in onDestroy.
     */
    private String finishOperation;

    public static void start(Context context, String url) {
        context.startActivity(createIntent(context, url));
    }

    /**
     * requestMode travels as the invoice extra and reaches setRequestMode; without it the mode is
     * 0.
     */
    public static void startWithInvoice(Context context, String url, int requestMode) {
        Intent intent = createIntent(context, url);
        intent.putExtra("invoice", requestMode);
        context.startActivity(intent);
    }

    /**
     * uniqueId is handed to the fragment through setCollectId.
     */
    public static void startForResultWithUniqueId(Activity context, String url, String uniqueId, int requestCode) {
        Intent intent = createIntent(context, url);
        intent.putExtra("uniqueId", uniqueId);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startWithCookieAndShare(Context context, String url, boolean cookie, boolean share) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", cookie);
        intent.putExtra("isShare", share);
        context.startActivity(intent);
    }

    public static void startWithOrgAndOperation(Context context, String url, boolean cookie, boolean share, long orgId, String finishOperation) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", cookie);
        intent.putExtra("isShare", share);
        intent.putExtra("orgId", orgId);
        intent.putExtra("finishOperation", finishOperation);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String url, String title) {
        Intent intent = createIntent(context, url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * isShare is forced false here; an empty token falls back to the tokenType-derived default in
     * onCreate.
     */
    public static void startWithToken(Context context, String url, String token, boolean isPost, String appId, long orgId, String finishOperation, boolean cookie) {
        Intent intent = createIntent(context, url);
        intent.putExtra("token", token);
        intent.putExtra("isCookie", cookie);
        intent.putExtra("isShare", false);
        intent.putExtra("isPost", isPost);
        intent.putExtra("appId", appId);
        intent.putExtra("orgId", orgId);
        intent.putExtra("finishOperation", finishOperation);
        context.startActivity(intent);
    }

    public static void startWithOrgId(Context context, String url, long orgId) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", true);
        intent.putExtra("isShare", false);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }


    public static void startWithAppId(Context context, String url, String appId) {
        Intent intent = createIntent(context, url);
        intent.putExtra("isCookie", true);
        intent.putExtra("isShare", false);
        intent.putExtra("appId", appId);
        context.startActivity(intent);
    }

    /**
     * Every starter goes through here, so the URL always travels as the url extra rather than as
     * intent data.
     */
    private static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();
        String url = "";
        String title = "";
        if (intent != null) {
            // Intent data wins; the url extra is only read when the data is absent or empty.
            Uri data = intent.getData();
            if (data != null) {
                url = data.toString();
            }
            if (TextUtils.isEmpty(url)) {
                url = intent.getStringExtra("url");
            }
            title = intent.getStringExtra("title");
        }

        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        } else if (!(url.startsWith("http") || url.startsWith("file"))) {
            url = "http://" + url;
        }
        // Defaults are no cookies and the share menu on; the extras set these first, and the query
        // parameters below may change them.
        boolean cookiEnable = getIntent().getBooleanExtra("isCookie", false);
        boolean isShare = getIntent().getBooleanExtra("isShare", true);

        boolean isNavibar = false;
        boolean isHide = true;
        int scrollThreshold = 0;
        String customTitle = "";
        boolean waterMark = false;
        String defaultToken = "";

        // Whitelist status gates the cookieEnable and tokenType query parameters, so a page that
        // is not whitelisted cannot switch those on from its own URL.
        boolean whiteUrl = CoreHelper.isWhiteUrl(url);
        Uri uri = Uri.parse(url);
        if (uri != null) {
            String share = uri.getQueryParameter("share");
            // Only the literal share=false disables the menu; any other value keeps the extra's
            // choice.
            if (!TextUtils.isEmpty(share)) {
                if ("false".equals(share)) {
                    isShare = false;
                }
            }

            String cookieEnable = uri.getQueryParameter("cookieEnable");
            if (whiteUrl && !TextUtils.isEmpty(cookieEnable)) {
                if ("true".equals(cookieEnable)) {
                    cookiEnable = true;
                }
            }

            String titleEnabled = uri.getQueryParameter("navibar");
            // navibar=h5 picks a no-title fragment with isHide true; navibar=hide keeps the normal
            // fragment but sets isHide false, which setTitleEnabled receives; any other value
            // keeps false and true.
            if (!TextUtils.isEmpty(titleEnabled)) {
                isNavibar = "h5".equals(titleEnabled);
                isHide = !"hide".equals(titleEnabled);

            }
            String threshold = uri.getQueryParameter("height");
            if (!TextUtils.isEmpty(threshold)) {
                // A non-numeric height such as height=abc leaves the threshold at 0, while
                // height=120 gives 120.
                int scrollThreshold1 = 0;
                try {
                    scrollThreshold1 = Integer.valueOf(threshold);
                } catch (Exception ignored) {
                }
                scrollThreshold = scrollThreshold1;
            }
            customTitle = uri.getQueryParameter("navicolor");

            String waterString = uri.getQueryParameter("watermark");
            if (!TextUtils.isEmpty(waterString)) {
                // watermark=1 turns on the flag passed to setHideToolbar, which the fragments use
                // to show their water view.
                waterMark = "1".equals(waterString);
            }

            String tokenType = uri.getQueryParameter("tokenType");
            if (whiteUrl && !TextUtils.isEmpty(tokenType)) {
                // Only tokenType 4 builds a default token, from LoginDataManager's request params
                // for the current org; a token extra still takes precedence later.
                if ("4".equals(tokenType)) {
                    defaultToken = LoginDataManager.getInstance().
                            buildRequestParams("", 0L, 0L, LoginDataManager.getInstance().getCurrentOrgId());
                }
            }
        }

        // Whitelisted URLs get cookies whatever the extra or the query said.
        if (whiteUrl) {
            cookiEnable = true;
        }

        setContentView(R.layout.common_webview_activity);
        // The transaction is begun before attachFragment creates webFragment, and some setters run
        // after commit; commit only schedules the transaction, so every value set here in onCreate
        // is in place before the fragment builds its view.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        attachFragment(isNavibar, url, scrollThreshold);
        if (!TextUtils.isEmpty(customTitle)) {
            // The "#" is prefixed so that navicolor=1E90FF becomes #1E90FF, the form the fragment
            // hands to Color.parseColor.
            webFragment.setCustomTitle("#"+customTitle);
        }
        webFragment.setHideToolbar(waterMark);
        webFragment.setTitleEnabled(isHide);
        int invoice = getIntent().getIntExtra("invoice", 0);
        webFragment.setRequestMode(invoice);
        ft.add(R.id.common_webview_fragment, webFragment);
        ft.commit();

        if (!TextUtils.isEmpty(title)) {
            webFragment.setPageTitle(title);
        }
        String collectId = getIntent().getStringExtra("uniqueId");
        webFragment.setCollectId(collectId);

        long orgId = getIntent().getLongExtra("orgId", 0L);
        webFragment.setOrgId(orgId);
        webFragment.setCookieEnabled(cookiEnable);
        webFragment.setMenuEnabled(isShare);
        String appId = getIntent().getStringExtra("appId");
        webFragment.setHelpId(appId);

        String token = getIntent().getStringExtra("token");
        // An explicit token extra wins; otherwise the tokenType default, which may be empty, is
        // used, and isPost defaults to false.
        if (TextUtils.isEmpty(token)) {
            token = defaultToken;
        }
        boolean isPost = getIntent().getBooleanExtra("isPost", false);
        webFragment.setPendingLoad(token, isPost);

        finishOperation = getIntent().getStringExtra("finishOperation");
    }

    private void attachFragment(boolean isNavibar, String url, int scrollThreshold) {
        // The set_browser preference picks the X5-based fragments; navibar=h5 picks the no-title
        // variants, the only ones given a scroll threshold.
        boolean settingBrowser = PrefsManager.getStore().getBoolean("set_browser");
        boolean useX5 = false;
        if (settingBrowser) {
            useX5 = true;
        }

        if (isNavibar) {
            webFragment = useX5 ? NotitleWebViewX5Fragment.newInstance(url) : NoTitleWebviewFragment.newInstance(url);
            if (webFragment instanceof  NotitleWebViewX5Fragment) {
                ((NotitleWebViewX5Fragment) webFragment).setScrollThreshold(scrollThreshold);
            }else {
                ((NoTitleWebviewFragment) webFragment).setScrollThreshold(scrollThreshold);
            }
        } else {
            webFragment = useX5 ? CommonWebViewX5Fragment.newInstance(url) : CommonWebviewFragment.newInstance(url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result for every request code to the web fragment.
        invokeOnActivityResult(webFragment, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // notifyworkanno posts EventWorkDataChanged(38) and refresh posts EventRefresh; any other
        // value, or none, posts nothing.
        if(!TextUtils.isEmpty(finishOperation)){
            switch (finishOperation) {
                case "notifyworkanno":
                    EventBus.getDefault().post(new EventWorkDataChanged(38));
                    break;
                case "refresh":
                    EventBus.getDefault().post(new EventRefresh());
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Closes only when the fragment reports no history; when canGoBack is true the activity
        // stays open and super is not called.
        if (!webFragment.canGoBack()) {
            finish();
        }
    }
}
