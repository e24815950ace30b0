/*
 * Hosts a web page in the platform android.webkit.WebView inside a fragment, paralleling the X5
 * variant. loadPage must run first: it wraps the view for RootWebViewFragment, installs the
 * clients, applies settings and starts the load, optionally posting or appending a token. The web
 * view client updates progress, title bar and offline views per page and cancels loads with
 * certificate errors, while the chrome client swaps in fullscreen custom views and forwards
 * file-chooser requests to showImagePicker, answered via loadFileUri. Lifecycle methods pause,
 * resume and finally destroy the view, clearing cookies once the fragment stack empties.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belrebex.component.util.ActivityUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.jsbridge.ProxyWebview;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.core.common.jsbridge.BelrebexWebview;
import com.belrebex.core.util.CoreHelper;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

@SuppressLint("NewApi")
public class BaseWebviewFragment extends RootWebViewFragment implements View.OnClickListener,
		AppBaseActivity.OnActivityResultListener {

	/**
	 * Concrete platform view; it hides the parent's field of the same name, which loadPage sets to
	 * a ProxyWebview wrapping this one.
	 */
	protected BelrebexWebview webView;
	/** Shown instead of the page when there is no network. */
	protected View toolbar;
	/**
	 * Non-null while fullscreen content replaces the web view; onShowCustomView refuses another
	 * request until it is nulled.
	 */
	protected WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Pending upload callbacks, each answered once by loadFileUri and then nulled.
	 */
	protected ValueCallback uploadMessage;
	protected ValueCallback<Uri[]> filePathCallback;

	/**
	 * Routes navigation to handleUrl and keeps the progress bar, title bar and page or offline
	 * views in step with each load.
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return handleUrl(url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			progressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
			progressBar.setProgress(0);
			// Message 0 here and message 1 in onPageFinished both go to progressHandler, emptied
			// in onDestroy.
			progressHandler.sendEmptyMessage(0);
			loadInitialData(url);
			// Cleared per load, so the title-bar check in onPageFinished acts only on a value set
			// again during this page.
			extraUrl = "";
			if (!menuEnabled) {
				titleBar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Connectivity is checked at page end: when offline the web view is hidden and toolbar
			// shown, even if the page itself loaded.
			if(NetworkUtils.isNetworkAvailable(getActivity())){
				webView.setVisibility(View.VISIBLE);
				toolbar.setVisibility(View.GONE);
			}else {
				webView.setVisibility(View.GONE);
				toolbar.setVisibility(View.VISIBLE);
			}
			String title = view.getTitle();
			if (!TextUtils.isEmpty(title)) {
				setPageTitle(title);
			}
			// May make subtitleView visible when history exists; the visibility check below
			// depends on that.
			showQrcodeDialog();
			if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
				if (!menuEnabled && !TextUtils.isEmpty(extraUrl) && !extraUrl.equals(webView.getUrl())) {
					titleBar.setVisibility(View.GONE);
				}

			}
			progressHandler.sendEmptyMessage(1);

			// Also true for https. The script sends the document's full HTML to HTMLOUT, present
			// only if loadPage registered HtmlBridge for a listed initial URL on API 17 or above.
			if(url.startsWith("http")){
				if (CoreHelper.isWhiteUrl(url) && Build.VERSION.SDK_INT >= 17) {
					webView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'"
							+ "+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
				}
				loadInvoiceSelection();
			}
		}

		// Every SSL error cancels the load; with no proceed path, such pages never display.
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// reject pages whose certificate cannot be verified
			handler.cancel();
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment stays paused here; onHiddenChanged resumes it when shown. Exceptions
		// from the view are ignored in these lifecycle methods.
		if (!isHidden() && webView != null) {
			try {
				webView.onResume();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (webView != null) {
			try {
				webView.onPause();
			} catch (Exception e) {
			}
		}
		hideProgressDialog();
	}

	@Override
	public void onDestroy() {
		// Pending progress messages are removed before the view is destroyed so none touch it
		// afterwards.
		if (progressHandler != null) {
			progressHandler.removeCallbacksAndMessages(null);
		}
		try {
			if (webView != null) {
				webView.stopLoading();
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Throwable e) {

		}
		// Pops one entry per destroyed fragment; cookies are cleared only when the stack ends up
		// empty.
		if (!fragmentStack.isEmpty()) {
			fragmentStack.pop();
		}
		if (cookieEnabled && getActivity() != null && fragmentStack.isEmpty()) {
			ActivityUtils.clearCookies(getActivity());
		}
		EventBus.getDefault().unregister(this);
		callbackMap.clear();
		super.onDestroy();
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		try {
			if (hidden) {
				webView.onPause();
			} else {
				webView.onResume();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void loadPage(String url) {
		// Must precede the SchemaController created below, which receives super.webView.
		super.webView = new ProxyWebview(webView);
		webView.setWebViewClient(webViewClient);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebChromeClient(new FragmentChromeClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true); // 启用或禁用DOM缓存 是否支持HTML的“local
		// storage”（DOM storage）API“，本地存储
		webSettings.setDatabaseEnabled(true);

		// The following lines cap the application cache at 1024*1024*8 = 8,388,608 bytes, stored
		// in the app-private cache directory.
		webSettings.setAppCacheEnabled(true); // 适用于 HTML5 的应用缓存
		webSettings.setAllowFileAccess(true); // 允许 WebView 使用
		// File 协议
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		String appCachePath = getActivity().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Appends a fixed marker to the engine's user agent.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " caiyun");
		// On API 21 and above, compatibility mode lets a secure page load some insecure
		// subresources instead of blocking them all.
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);// show zoom buttons
		webSettings.setDisplayZoomControls(false);
		schemaController = new SchemaController(getActivity(), super.webView);
		// Decided only from the URL first passed here; later pages get the HTML script only if
		// this held.
		if (CoreHelper.isWhiteUrl(url) && Build.VERSION.SDK_INT >= 17) {
			webView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
		}
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
										final String mimetype, long contentLength) {
				// 调起播放器看视频
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Media keeps its MIME type so players can match it; other downloads send only the
				// URL, e.g. video/mp4 is offered to video players.
				if (mimetype.startsWith("video") || mimetype.startsWith("audio")) {
					intent.setDataAndType(Uri.parse(url), mimetype);
				} else {
					intent.setData(Uri.parse(url));
				}

				try {
					// Without a matching activity the download is ignored.
					if (DensityUtils.canResolveIntent(getActivity(), intent)) {
						startActivity(intent);
					}
				} catch (Exception e) {
					//if there is no app can open this file, do nothing
				}
			}
		});

		// 长按进行扫屏幕二维码
		webView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				scanScreenQrcode();
				// Returning false keeps the view's default long-press behaviour after scanning.
				return false;
			}
		});
		loadInitialData(url);
		// With pendingUrl "abc": pendingFlag true posts token=abc as the body and returns without
		// loadUrl; otherwise url gains a token=abc query parameter.
		if (!TextUtils.isEmpty(pendingUrl)) {
			if (pendingFlag) {
				String temp = "token=" + pendingUrl;
				webView.postUrl(url, temp.getBytes());
				return;
			} else {
				url = DensityUtils.appendQueryParam(url, "token", pendingUrl);
			}
		}
		webView.loadUrl(url);
	}

	private void showQrcodeDialog() {

		if (subtitleView == null) {
			return;
		}

		// Can only show the subtitle; nothing here hides it.
		if (webView.canGoBack()) {
			subtitleView.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public boolean canGoBack() {
		// Returns true when the back press was consumed by dismissing the menu, going back in
		// history or closing fullscreen content; false leaves it to the caller. The subtitle and
		// title-bar updates happen before the history check.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		} else {

			showQrcodeDialog();

			if (!menuEnabled) {
				titleBar.setVisibility(View.GONE);
			}
			if (webView != null && goBackEnabled && webView.canGoBack()) {
				webView.goBack();
			} else if (webView != null && errorView != null) {
				ViewGroup viewGroup = (ViewGroup) errorView.getParent();
				viewGroup.removeView(errorView);
				viewGroup.addView(webView);
				errorView = null;
				if (customViewCallback != null) {
					customViewCallback.onCustomViewHidden();
					customViewCallback = null;
				}
				if (titleEnabled) {
					backView.setVisibility(View.VISIBLE);
				}

			} else {
				return false;
			}
		}

		return true;
	}

	class FragmentChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView webView, String title) {
			if (!TextUtils.isEmpty(title)) {
				setPageTitle(title);
			}
			super.onReceivedTitle(webView, title);
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			// Returning true means this fragment owns the callback until loadFileUri answers it.
			BaseWebviewFragment.this.filePathCallback = filePathCallback;
			showImagePicker();
			return true;
		}

		@Override
		public View getVideoLoadingProgressView() {// 视频加载时进程loading

			// Empty full-size placeholder shown while a video loads.
			FrameLayout frameLayout = new FrameLayout(getActivity());
			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
			return frameLayout;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {

			// if a view already exists then immediately terminate the new one
			if (customViewCallback != null) {
				callback.onCustomViewHidden();
				return;
			}

			// The web view leaves its parent and the custom view, full-size on black, takes its
			// place; errorView keeps it for onHideCustomView and canGoBack.
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);

			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(lp);
			view.setBackgroundColor(Color.BLACK);
			parent.addView(view);
			errorView = view;

			customViewCallback = callback;
			backView.setVisibility(View.GONE);

		}

		@Override
		public void onHideCustomView() {
			if (errorView == null) {
				return;
			}

			if (customViewCallback != null) {
				customViewCallback.onCustomViewHidden();
				customViewCallback = null;
			}

			// Remove the custom view from its container.
			ViewGroup viewGroup = (ViewGroup) errorView.getParent();
			viewGroup.removeView(errorView);
			// Reinserted at child index 1 of the same parent.
			viewGroup.addView(webView, 1);
			errorView = null;
			if (titleEnabled) {
				backView.setVisibility(View.VISIBLE);
			}

		}


	}

	@Override
	public void loadFileUri(Uri uri) {

		// Callbacks are nulled after answering so no result is delivered twice; a null uri, as on
		// a cancelled pick, reaches filePathCallback as null rather than an empty array.
		if (uploadMessage != null) { // android4.x版本
			uploadMessage.onReceiveValue(uri);
			uploadMessage = null;

		}
		if (filePathCallback != null) // android5.x版本
		{
			if (uri == null) {
				filePathCallback.onReceiveValue(null);
			} else {
				filePathCallback.onReceiveValue(new Uri[]{uri});
			}
			filePathCallback = null;
		}
	}

	@Override
	void loadPageWithHeaders(String url, HashMap<String, String> headers) {
		// Only sends the request with the extra headers; setup and token handling come from
		// loadPage.
		webView.loadUrl(url, headers);
	}
}
