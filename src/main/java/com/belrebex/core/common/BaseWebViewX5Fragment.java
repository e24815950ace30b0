/*
 * Hosts a web page in an X5 web view inside a fragment, adding progress, title, upload, download
 * and fullscreen-video handling on top of RootWebViewFragment. loadPage must run first: it wraps
 * the view for the parent class, installs the clients, applies settings and starts the load,
 * optionally posting or appending a token. The web view client then updates progress, title bar
 * and offline views per page, while the chrome client swaps in fullscreen content and hands
 * file-chooser requests to showImagePicker, answered through loadFileUri. Lifecycle methods pause,
 * resume and finally destroy the view.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belrebex.component.util.ActivityUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.common.jsbridge.ProxyWebview;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.core.common.jsbridge.BelrebexWebViewX5;
import com.belrebex.core.util.CoreHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

@SuppressLint("NewApi")
public class BaseWebViewX5Fragment extends RootWebViewFragment {

	/**
	 * Concrete X5 view; it hides the parent's field of the same name, which loadPage sets to a
	 * ProxyWebview wrapping this one.
	 */
	protected BelrebexWebViewX5 webView;
	/** Shown instead of the page when there is no network. */
	protected View toolbar;
	/**
	 * Set while fullscreen custom content replaces the web view; while non-null, onShowCustomView
	 * refuses a second request, and it is nulled once onCustomViewHidden has been called.
	 */
	protected IX5WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Pending file-chooser callbacks, each answered once by loadFileUri and then nulled;
	 * uploadMessage takes one Uri, filePathCallback an array.
	 */
	protected ValueCallback uploadMessage;
	protected ValueCallback<Uri[]> filePathCallback;

	/**
	 * Routes navigation to handleUrl and keeps the progress bar, title bar and the page or offline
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
			// Message 0 here and message 1 in onPageFinished both go to progressHandler, whose
			// queue onDestroy empties.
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
			// Network state is checked when the page finishes, not in the error callback: a page
			// that ends while offline leaves the web view hidden and only toolbar visible.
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
			// May make subtitleView visible when history exists; the visibility check just after
			// depends on that.
			showQrcodeDialog();
			if (subtitleView != null && subtitleView.getVisibility() == View.VISIBLE) {
				if (!menuEnabled && !TextUtils.isEmpty(extraUrl) && !extraUrl.equals(webView.getUrl())) {
					titleBar.setVisibility(View.GONE);
				}
			}
			progressHandler.sendEmptyMessage(1);

			// Also true for https. The script passes the whole document's HTML to HTMLOUT, which
			// exists only if loadPage registered HtmlBridge for a listed initial URL on API 17 or
			// above.
			if(url.startsWith("http")){
				if (CoreHelper.isWhiteUrl(url) && Build.VERSION.SDK_INT >= 17) {
					webView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'" + "+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
				}
				loadInvoiceSelection();
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// A hidden fragment stays paused on resume; onHiddenChanged resumes it once shown.
		// Exceptions from the view are ignored here and in the lifecycle methods below.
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
		// Queued progress messages are dropped first so none reach views after the web view is
		// destroyed.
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
		// Each destroyed fragment pops one entry; cookies are cleared only when this leaves the
		// stack empty, so fragments still stacked keep them.
		if (!fragmentStack.isEmpty()) {
			fragmentStack.pop();
		}
		if (cookieEnabled && getActivity() != null && fragmentStack.isEmpty()) {
			ActivityUtils.clearX5Cookies(getActivity());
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
		// Must precede the SchemaController built below, which receives super.webView.
		super.webView = new ProxyWebview(webView);
		webView.setWebViewClient(webViewClient);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setWebChromeClient(new X5FragmentChromeClient());
		WebSettings webSettings = webView.getSettings();
		webSettings.setDomStorageEnabled(true); // 启用或禁用DOM缓存 是否支持HTML的“local
		// storage”（DOM storage）API“，本地存储
		webSettings.setDatabaseEnabled(true);

		// The following lines cap the application cache at 1024*1024*8 = 8,388,608 bytes and store
		// it in the app-private cache directory.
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

		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);// show zoom buttons
		webSettings.setDisplayZoomControls(false);
		// Appends a fixed marker to whatever user agent the engine reports.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + " caiyun");
		schemaController = new SchemaController(getActivity(), super.webView);
		// Decided once, by the URL first passed here; later pages get the injected script only if
		// this held.
		if (CoreHelper.isWhiteUrl(url) && Build.VERSION.SDK_INT >= 17) {
			webView.addJavascriptInterface(new HtmlBridge(), "HTMLOUT");
		}
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, final String mimetype,
                                        long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Media keeps its MIME type so a player can match it; anything else sends only the
				// URL, e.g. an audio/mpeg download is offered to audio apps.
				if (mimetype.startsWith("video") || mimetype.startsWith("audio")) {
					intent.setDataAndType(Uri.parse(url), mimetype);
				} else {
					intent.setData(Uri.parse(url));
				}

				try {
					// Nothing happens when no activity can take the intent.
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
				// Returning false leaves the view's own long-press handling in place after the
				// scan.
				return false;
			}
		});

		loadInitialData(url);
		// With pendingUrl "abc": pendingFlag true posts the body token=abc to url and skips
		// loadUrl; otherwise url gains a token=abc query parameter before loading.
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

	@Override
	public boolean canGoBack() {
		// Returns true when the back press was consumed by closing the menu, stepping back in
		// history or leaving fullscreen content; false lets the caller handle it. The subtitle and
		// title-bar updates run before the history check.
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

	private void showQrcodeDialog() {

		if (subtitleView == null) {
			return;
		}

		// Only ever shows the subtitle; nothing here hides it.
		if (webView.canGoBack()) {
			subtitleView.setVisibility(View.VISIBLE);
		}

	}

	class X5FragmentChromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView webView, String title) {
			if (!TextUtils.isEmpty(title)) {
				setPageTitle(title);
			}
			super.onReceivedTitle(webView, title);
		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient
                .FileChooserParams fileChooserParams) {
			// Returning true takes over the callback, which must later be answered through
			// loadFileUri.
			BaseWebViewX5Fragment.this.filePathCallback = filePathCallback;
			showImagePicker();
			return true;
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			uploadMessage = uploadMsg;
			showImagePicker();
		}

		@Override
		public View getVideoLoadingProgressView() {// 视频加载时进程loading

			// Empty full-size placeholder returned while a video loads.
			FrameLayout frameLayout = new FrameLayout(getActivity());
			frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
			return frameLayout;
		}

		@Override
		public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

			// if a view already exists then immediately terminate the new one
			if (customViewCallback != null) {
				callback.onCustomViewHidden();
				return;
			}

			// The web view is detached and the custom view, full-size on black, takes its place in
			// the same parent; errorView records it for onHideCustomView and canGoBack.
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

		// Each callback is nulled after answering so a later result is not delivered twice; a null
		// uri, as on a cancelled pick, reaches filePathCallback as null rather than an empty
		// array.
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
		// Only issues the request with the extra headers; settings, clients and token handling
		// come from loadPage.
		webView.loadUrl(url, headers);
	}
}
