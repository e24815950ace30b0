/*
 * Hosts a web page in a fragment and bridges it to native features. handleUrl intercepts links
 * whose scheme is "native" and checks that the page is authorized. It then either answers the page
 * at once through ResponeUtil or parks a CallbackHandler in callbackMap under the method name.
 * Later results arrive as onActivityResult request codes or EventBus events; these look up the
 * handler by the same key, invoke it and usually remove it. The fragment also reads share metadata
 * from page HTML, loads pages with login headers, fills an invoice form by injected script and
 * drives the title-bar menu for sharing, collecting and copying.
 */
package com.belrebex.core.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.zxing.Result;
import com.belrebex.base.R;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.common.jsbridge.CallbackHandler;
import com.belrebex.core.common.jsbridge.ProxyWebview;
import com.belrebex.core.common.jsbridge.ResponeUtil;
import com.belrebex.core.common.jsbridge.SchemaController;
import com.belrebex.core.common.jsbridge.model.SelectFileModel;
import com.belrebex.core.common.jsbridge.model.WebMenu;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.core.util.ScreenshotUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.eventbus.EventQrcodeSuccess;
import com.belrebex.core.eventbus.EventRefresh;
import com.belrebex.core.eventbus.EventWeixinAuth;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.invoice.InvoiceDetailActivity;
import com.belrebex.qoffice.biz.invoice.SelectInvoiceActivity;
import com.belrebex.qoffice.biz.invoice.data.InvoiceTitleManager;
import com.belrebex.qoffice.biz.invoice.model.InvoiceVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.uban.AppUrls;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the WebView work: loadPage, loadPageWithHeaders, loadFileUri for file-chooser
 * results, and canGoBack for back navigation.
 */
public abstract class RootWebViewFragment extends BaseFragment implements View.OnClickListener,
		AppBaseActivity.OnActivityResultListener {

	/**
	 * Assigned by the subclass; loadUrl, reloadPage, scrollToTop and fillInvoiceForm skip their
	 * work while it is null.
	 */
	protected ProxyWebview webView;

	protected View backView;
	protected TextView rightView;

	protected TextView titleView;
	protected TextView subtitleView;
	protected TextView rightTextView;

	/**
	 * Fallback title when the page declares no share_title, used by forwardToChat, buildAssistant
	 * and shareWithChannel.
	 */
	protected String pageTitle;
	protected String pendingUrl;
	protected boolean pendingFlag;

	/**
	 * Looked up in onClick when the help icon carries no URL tag; ids without a mapping do
	 * nothing.
	 */
	protected String helpId;

	/**
	 * Menu supplied by the page; when it holds exactly one entry, showMenu runs that entry's
	 * action directly instead of opening the popup.
	 */
	protected List<WebMenu> menuItems;

	protected String customTitle;
	protected boolean hideToolbar;
	/**
	 * Invoice autofill in loadInvoiceSelection only runs when this is greater than zero.
	 */
	protected int requestMode;

	protected View menuView;
	/**
	 * Empty means the page is not collected yet, so collectOrDelete adds it; otherwise the same
	 * menu action deletes this id.
	 */
	protected String collectId;
	/**
	 * When non-zero, this overrides the logged-in user's current organization for the orgId
	 * request header.
	 */
	protected long orgId;

	protected WebMenuPopup menuPopup;

	/**
	 * Shared by all instances; onCreate pushes each fragment, and EventRefresh acts on whichever
	 * one is on top.
	 */
	public static Stack<RootWebViewFragment> fragmentStack = new Stack<>();

	/**
	 * Keyed by native method name, so a second pending call with the same name replaces the
	 * earlier handler and only the newer one gets the result.
	 */
	protected Map<String, CallbackHandler> callbackMap = new HashMap<>();
	/**
	 * Initial page URL; used for authorization checks and as the fallback when the WebView reports
	 * no URL.
	 */
	protected String currentUrl;
	/**
	 * When true, native calls skip the JsapiAuthChecker check and loadInitialData attaches login
	 * headers; it is saved and restored across fragment recreation.
	 */
	protected boolean cookieEnabled;
	protected boolean titleEnabled = true;
	protected boolean menuEnabled = true;
	/** Whether the loading bar shows while a page loads. */
	protected boolean showProgress = true;
	/** Whether back steps through the page's history before leaving. */
	protected boolean goBackEnabled = true;
	protected ProgressBar progressBar;
	/**
	 * The three share fields are set together by parseShareMeta; forwarding uses them only when
	 * all three are non-empty.
	 */
	protected String shareTitle;
	protected String shareContent;
	protected String shareImage;
	protected String extraUrl;
	protected View titleBar;

	protected View errorView;

	/**
	 * Set just before the camera is launched so the request-131 result can locate the photo file.
	 */
	protected Uri cameraUri;
	protected SchemaController schemaController;

	/**
	 * Stops scanScreenQrcode from starting a second scan while one is in progress; cleared when
	 * the background work ends.
	 */
	boolean isLoadingQr = false;

	/**
	 * JS接口
	 */
	class HtmlBridge {
		/**
		 * Annotated methods can be called from page script once this object is added to the
		 * WebView; processHTML passes the page markup to parseShareMeta.
		 */
		@JavascriptInterface
		public void processHTML(String html) {
			parseShareMeta(html);
		}
	}

	/**
	 * Resets all three share fields first, so a page without the tags clears the previous page's
	 * values. Then every meta element is scanned. For example, <meta name="share_title"
	 * content="Report"> sets shareTitle to "Report". Duplicate tags leave the last value. A tag
	 * with no content attribute leaves the field null, which the later isEmpty checks treat as
	 * empty. The returned string is always empty.
	 */
	public String parseShareMeta(String html) {
		shareTitle = "";
		shareContent = "";
		shareImage = "";
		Source source = new Source(html);
		List<Element> elements = source.getAllElements("meta");
		for (Element element : elements) {
			String att = element.getAttributeValue("name");
			if (att != null) {
				if (att.equals("share_title")) {
					shareTitle = element.getAttributeValue("content");
				}
				if (att.equals("share_content")) {
					shareContent = element.getAttributeValue("content");
				}
				if (att.equals("share_image")) {
					shareImage = element.getAttributeValue("content");
				}
			}
		}
		return "";
	}

	/**
	 * 解析协议处理跳转 true:拦截URL False:不拦截URL
	 */
	protected boolean handleUrl(String url) {
		try {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			if ("native".equals(scheme)) {
				// Pages loaded with cookieEnabled are trusted without asking the checker; all
				// others must pass checkAuthorized for the URL currently shown.
				boolean isAuthChecked = cookieEnabled
						|| JsapiAuthChecker.getInstance().checkAuthorized(currentUrl);
				String method = uri.getHost();
				String callbackId = uri.getQueryParameter("callback");
				String extraDataJson = uri.getQueryParameter("data");
				// A native link with no method is consumed without any reply.
				if (TextUtils.isEmpty(method)) {
					return true;
				}
				if (method.equals("config")) {
					if (isAuthChecked) {
						ResponeUtil.callJsNew(webView, callbackId, "");
					} else {
						final String configCallbackId = callbackId;
						// The page is answered only when verification completes; onNext and
						// onError do nothing, so a failed verification leaves the page without a
						// reply.
						JsapiAuthChecker.getInstance().verifySignature(extraDataJson, currentUrl)
								.compose(RxTransformers.ioToMainTransformer())
								.subscribe(result -> {
								}, e -> {
								}, () -> ResponeUtil.callJsNew(webView, configCallbackId, ""));
					}
					return true;
				}
				// Unauthorized calls to any method other than config are consumed silently,
				// without a callback.
				if (!isAuthChecked) {
					return true;
				}
				if (method.equals("menu")) {
					if (!TextUtils.isEmpty(extraDataJson)) {
						// Parses the payload as a list of WebMenu and hands it to
						// onMenuItemsLoaded; a parse failure is ignored and the link is still
						// consumed.
						try {
							List<WebMenu> menuList = DensityUtils.fromJson(extraDataJson,
									new TypeToken<List<WebMenu>>() {
									});
							onMenuItemsLoaded(menuList);
							return true;
						} catch (Exception e) {
						}
					}
					return true;
				} else if (method.equals("addhelpicon")) {
					try {
						// A missing or malformed payload, or one without a "url", is ignored and
						// the link is still consumed.
						JSONObject jsonObject = new JSONObject(extraDataJson);
						String helpUrl = jsonObject.optString("url");
						if (!TextUtils.isEmpty(helpUrl)) {
							onOpenCustomUrl(helpUrl);
							return true;
						}
					} catch (Exception e) {
					}
					return true;
				} else if (method.equals("locate")) {
					try {
						JSONObject jsonObject = new JSONObject(extraDataJson);
						String name = jsonObject.optString("name");
						// An empty "name" reloads the current page; any other value is loaded as
						// the next URL.
						if (TextUtils.isEmpty(name)) {
							reloadPage();
						} else {
							loadUrl(name);
						}
					} catch (JSONException e) {
					}
					return true;
				} else {
					// Null parameters become empty strings so the schema controller always
					// receives non-null arguments.
					if (callbackId == null) {
						callbackId = "";
					}
					if (extraDataJson == null) {
						extraDataJson = "";
					}
					if (schemaController.contains(method)) {
						// Async methods return a handler that waits in callbackMap until
						// onActivityResult or an onEvent delivers the result. Sync methods return
						// their result, which is sent back to the page at once.
						if (schemaController.isAsync(method)) {
							Object result = schemaController.onSchemaCall(callbackId, method, extraDataJson);
							if (result instanceof CallbackHandler) {
								callbackMap.put(method, (CallbackHandler) result);
								return true;
							}
						} else {
							Object result = schemaController.onSchemaCall(callbackId, method, extraDataJson);
							ResponeUtil.callJsNew(webView, callbackId, result);
							return true;
						}
					}
					// Methods unknown to the controller, and async calls that return no handler,
					// are consumed without a reply.
					return true;
				}
			} else {
				//非native协议
				return handleExternalUrl(url);
			}
		} catch (Exception e) {
			// Any failure while handling a native link falls back to treating the URL as an
			// external link.
			return handleExternalUrl(url);
		}
	}

	/**
	 * 处理非native协议的链接跳转 true:已拦截URL False:未拦截URL
	 */
	protected boolean handleExternalUrl(String url) {
		try {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			if (TextUtils.isEmpty(scheme) || scheme.startsWith("http")) {
				return false;
			}

			try {
				if ("tel".equals(scheme) || scheme.startsWith("tel")) {
					// For an opaque URI such as "tel:12345" the host is null, so the number comes
					// from the scheme-specific part, "12345".
					String phone = uri.getHost();
					if (TextUtils.isEmpty(phone)) {
						phone = uri.getSchemeSpecificPart();
					}
					if (!TextUtils.isEmpty(phone)) {
						CoreHelper.callPhone(getActivity(), phone);
						return true;
					}
				} else if ("intent".equals(scheme)) {
					// Adding the browsable category and clearing the component on both the intent
					// and its selector limits the launch to activities that accept browsable
					// intents through their filters, rather than one named by the page.
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					if (intent != null) {
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						Intent selector = intent.getSelector();
						if (selector != null) {
							selector.addCategory(Intent.CATEGORY_BROWSABLE);
							selector.setComponent(null);
						}
						getActivity().startActivity(intent);
						return true;
					}
				} else {
					// Any other scheme is offered to the system as a view intent; if no app
					// handles it, the exception is swallowed and the URL is still consumed.
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(uri);
					getActivity().startActivity(intent);
					return true;
				}
			} catch (Throwable e) {
			}
			return true;

		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Hook with no default behavior; subclasses override it to show the page-supplied menu.
	 */
	protected void onMenuItemsLoaded(List<WebMenu> menuList) {
	}

	/**
	 * Hook with no default behavior; subclasses override it to act on the help URL a page
	 * registers.
	 */
	protected void onOpenCustomUrl(String url){

	}

	public abstract void loadPage(String url);

	/**
	 * Reads the "url" argument and finishes the hosting activity when it is missing or empty.
	 * currentUrl is set before loadPage so native calls made during the first load are checked
	 * against it. Whitelisted URLs turn on cookieEnabled, and local file pages hide the title bar.
	 * Exceptions thrown by loadPage are swallowed.
	 */
	public void loadInitialUrl() {
		String url = getArguments() != null ? getArguments().getString("url") : "";
		if (TextUtils.isEmpty(url)) {
			getActivity().finish();
			return;
		}
		if (url.startsWith("file")) {
			titleBar.setVisibility(View.GONE);
		}
		currentUrl = url;
		if (!TextUtils.isEmpty(pageTitle)) {
			setPageTitle(pageTitle);
		}
		if (CoreHelper.isWhiteUrl(url)) {
			cookieEnabled = true;
		}
		try {
			loadPage(url);
		} catch (Exception e) {

		}
	}

	public void setShowProgress(boolean show) {
		showProgress = show;
	}

	public void setCanGoBack(boolean canGoBack) {
		goBackEnabled = canGoBack;
	}

	public void setShowTitle(boolean show) {
		setTitleEnabled(show);
	}

	public void setShowMenu(boolean show) {
		setMenuEnabled(show);
	}

	/**
	 * Both INVISIBLE and GONE map to hiding the toolbar.
	 */
	public void setTitleBarVisibility(int visibility) {
		setHideToolbar(visibility != View.VISIBLE);
	}

	public void setTitleEnabled(boolean titleEnabled) {
		this.titleEnabled = titleEnabled;
	}

	public void setCustomTitle(String customTitle) {
		this.customTitle = customTitle;
	}

	public void setHideToolbar(boolean hideToolbar) {
		this.hideToolbar = hideToolbar;
	}

	public void setRequestMode(int requestMode) {
		this.requestMode = requestMode;
	}

	protected void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public void setCookieEnabled(boolean cookieEnabled) {
		this.cookieEnabled = cookieEnabled;
	}

	public void setMenuEnabled(boolean menuEnabled) {
		this.menuEnabled = menuEnabled;
	}

	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}

	public void setPendingLoad(String pendingUrl, boolean pendingFlag) {
		this.pendingUrl = pendingUrl;
		this.pendingFlag = pendingFlag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		fragmentStack.add(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// cookieEnabled can be switched on at runtime by loadInitialUrl, so it is saved here
			// and restored in onActivityCreated.
			outState.putBoolean("cookieEnable", cookieEnabled);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (null != savedInstanceState) {
			cookieEnabled = savedInstanceState.getBoolean("cookieEnable");
		}
	}

	public void loadUrl(String url) {
		if (webView != null) {
			webView.loadUrl(url);
		}
	}

	/**
	 * Only a successful scan answers the waiting "gettdcode" call, and its handler is removed, so
	 * it fires once.
	 */
	public void onEvent(EventQrcodeSuccess event) {
		if (event.isSuccess) {
			CallbackHandler handler = callbackMap.get("gettdcode");
			if (handler != null) {
				handler.onCallback(true);
				callbackMap.remove("gettdcode");
			}
		}
	}

	/**
	 * The pay info is passed to the waiting "apppay" call whatever it contains, and the handler is
	 * then removed.
	 */
	public void onEvent(EventWeixinAuth event) {
		CallbackHandler handler = callbackMap.get("apppay");
		if (handler != null) {
			handler.onCallback(event.payInfo);
			callbackMap.remove("apppay");
		}

	}

	/**
	 * Ensures the location-settings dialog appears at most once for each fragment instance.
	 */
	private boolean locationErrorShown;

	/**
	 * An error code of 12 offers to open location settings. A fix is accepted only when both
	 * latitude and longitude are non-zero. The "getlocation" handler is not removed, so each later
	 * fix also reaches the page. Any other event with error text is shown as a toast.
	 */
	public void onEvent(EventLocation event) {
		if (event.errorCode == 12) { //GPS
			if (!locationErrorShown) {
				final CommonDialog dialog = new CommonDialog(getActivity(), new CommonDialog.ConfirmListener() {
					@Override public void onConfirm() {
						try {
							Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							startActivityForResult(intent, 0); // 此为设置完成后返回到获取界面
						} catch (Exception e) {
						}
					}
				});
				dialog.setCancelable(false);
				dialog.setTitle(getString(R.string.open_location_permission));
				if (!dialog.isShowing()) {
					dialog.show();
				}
			}
			locationErrorShown = true;
		} else if (event.lat != 0 && event.lng != 0) {
			CallbackHandler handler = callbackMap.get("getlocation");
			if (handler != null) {
				handler.onCallback(event);
			}

		} else if (!TextUtils.isEmpty(event.errorInfo)) {
			ToastUtils.showToast(getActivity(), event.errorInfo);
		}
	}

	/**
	 * Each registered fragment receives this event and forwards it to the top of fragmentStack.
	 * With three fragments alive, the top one is therefore told to load or reload three times. An
	 * empty event URL means reload.
	 */
	public void onEvent(EventRefresh event) {
		if (!fragmentStack.isEmpty()) {
			RootWebViewFragment fragment = fragmentStack.peek();
			if (!TextUtils.isEmpty(event.url)) {
				fragment.loadUrl(event.url);
			} else {
				fragment.reloadPage();
			}
		}
	}

	public void scrollToTop() {
		if (webView != null) {
			webView.scrollTo(0, 0);
		}
	}

	public void reloadPage() {
		if (webView != null) {
			webView.reload();
		}
	}

	/**
	 * Fakes load progress. Message 1 jumps the bar to 100. Any other message adds 5 every 200 ms
	 * until the value reaches 90, so from 0 it takes 18 ticks (3.6 s) and then holds. The first
	 * tick that sees 100 hides the bar and ends the loop.
	 */
	protected Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				progressBar.setProgress(100);
			} else {
				int pg = progressBar.getProgress();
				if (pg == 100) {
					progressBar.setVisibility(View.GONE);
					return;
				} else if (pg < 90) {
					progressBar.setProgress(progressBar.getProgress() + 5);
				}
			}
			sendEmptyMessageDelayed(0, 200);
		}
	};

	public ProxyWebview getWebView() {
		return webView;
	}

	/**
	 * onClick finishes the activity from the back button only when this returns false.
	 */
	public abstract boolean canGoBack();

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理系统相册选择
		if (requestCode == 128) {
			if (resultCode == Activity.RESULT_OK) {
				Uri chooseUri = data.getData();
				if (chooseUri != null) {
					handleImageResult(chooseUri);
				} else {
					loadFileUri(null);
				}
			} else {
				loadFileUri(null);
			}
			return;
		}

		//处理系统照相
		if (requestCode == 131) {
			if (resultCode == Activity.RESULT_OK) {
				if (cameraUri != null) {
					handleImageResult(cameraUri);
				} else {
					loadFileUri(null);
				}
			} else {
				loadFileUri(null);
			}
			return;
		}

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 116:
					// Copies the selection into a new list so the handler always receives a
					// non-null list, empty when nothing was chosen.
					List users = new ArrayList<>();
					List selectUsers = (List) ExtraObjectRegistry.getFromIntent(data, "userList");
					if (selectUsers != null && selectUsers.size() > 0) {
						users.addAll(selectUsers);
					}
					CallbackHandler handler = callbackMap.remove("selectmembers");
					if (handler != null) {
						handler.onCallback(users);
					}
					break;
				case 119:
					List departments = new ArrayList<>();
					List selectDepartments = (List) ExtraObjectRegistry.getFromIntent(data, "userList");
					if (selectDepartments != null && selectDepartments.size() > 0) {
						departments.addAll(selectDepartments);
					}

					CallbackHandler departmentHandler = callbackMap.remove("selectdepartments");
					if (departmentHandler != null) {
						departmentHandler.onCallback(departments);
					}
					break;
				case 113:
					// The progress dialog shows while the handler runs after a 300 ms delay; it is
					// hidden here only when no handler is waiting.
					showProgressDialog(getString(R.string.start_message));
					ThreadUtils.runOnUiThread(new Runnable() {
						@Override public void run() {
							List shareUserVos = (List) ExtraObjectRegistry.getFromIntent(data, "userList");

							CallbackHandler shareHandler = callbackMap.remove("msgshare");
							if (shareHandler != null) {
								shareHandler.onCallback(shareUserVos);
							} else {
								hideProgressDialog();
							}
						}
					}, 300);
					break;
				case 115:
					CallbackHandler takePhotoHandler = callbackMap.remove("photo");
					if (takePhotoHandler != null) {
						takePhotoHandler.onCallback(null);
					}
					break;
				case 114:
					String[] urls = data.getStringArrayExtra("bitmapUrls");
					CallbackHandler selectPicHandler = callbackMap.remove("selectpic");
					if (selectPicHandler != null) {
						selectPicHandler.onCallback(urls);
					}
					break;
				case 117:
					// This code reloads the page rather than calling back into it.
					webView.reload();
					break;

				case 132:
					CallbackHandler cameraScanHandler = callbackMap.remove("camerascan");
					if (cameraScanHandler != null) {
						cameraScanHandler.onCallback(data.getStringExtra("data"));
					}
					break;

				case 120:
					CallbackHandler addiBeaconHandler = callbackMap.remove("addibeacon");
					if (addiBeaconHandler != null) {
						addiBeaconHandler.onCallback(null);
					}
					break;

				case 121:
					CallbackHandler iBeaconDetailHandler = callbackMap.remove("ibeacondetail");
					if (iBeaconDetailHandler != null) {
						iBeaconDetailHandler.onCallback(null);
					}
					break;

				case 122:
					String[] saveUrls = data.getStringArrayExtra("paths");
					CallbackHandler saveFileHandler = callbackMap.remove("saveFile");
					if (saveFileHandler != null) {
						saveFileHandler.onCallback(saveUrls);
					}
					break;

				case 129: {
					@SuppressWarnings("unchecked")
					Map<String, Object> selectMap = (Map<String, Object>) data.getSerializableExtra("h5AreaInfo");
					CallbackHandler areaInfoHandler = callbackMap.remove("selectcity");
					if (areaInfoHandler != null) {
						areaInfoHandler.onCallback(selectMap);
					}
					break;
				}

				case 130: {
					@SuppressWarnings("unchecked")
					Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("h5selectIndustry");
					CallbackHandler selectIndustryHandler = callbackMap.remove("selectindustry");
					if (selectIndustryHandler != null) {
						selectIndustryHandler.onCallback(map);
					}
					break;
				}

				case 125: {
					// Results for codes 125, 126 and 127 all answer the same "selectfile" call:
					// type 1 carries photo paths, type 2 carries attachment paths, and 127 carries
					// a disk entry whose file name comes from the "content" extra.
					String[] photoPaths = data.getStringArrayExtra("bitmapUrls");
					SelectFileModel result = new SelectFileModel();
					result.path = photoPaths;
					result.type = 1;
					CallbackHandler selectFileHandler = callbackMap.remove("selectfile");
					if (selectFileHandler != null) {
						selectFileHandler.onCallback(result);
					}
				}
				break;
				case 126: {
					String[] attachs = data.getStringArrayExtra("paths");
					SelectFileModel fileModel = new SelectFileModel();
					fileModel.path = attachs;
					fileModel.type = 2;
					CallbackHandler selectFileHandler = callbackMap.remove("selectfile");
					if (selectFileHandler != null) {
						selectFileHandler.onCallback(fileModel);
					}
					break;
				}
				case 127: {
					SelectFileModel result = new SelectFileModel();
					DiskVo diskVo = data.getParcelableExtra("info");
					String json = data.getStringExtra("content");
					diskVo.setFileName(json);
					result.diskVo = diskVo;
					CallbackHandler selectFileHandler = callbackMap.remove("selectfile");
					if (selectFileHandler != null) {
						selectFileHandler.onCallback(result);
					}
					break;
				}

				case 124: {
					@SuppressWarnings("unchecked")
					Map<String, Object> audioResultMap = (Map<String, Object>) data.getSerializableExtra("audio_result");
					CallbackHandler audioRecordHandler = callbackMap.remove("audioRecord");
					if (audioRecordHandler != null) {
						audioRecordHandler.onCallback(audioResultMap);
					}
					break;
				}
				case 123: {
					@SuppressWarnings("unchecked")
					Map<String, Object> videoResultMap = (Map<String, Object>) data.getSerializableExtra("video_result");
					CallbackHandler audioRecordHandler = callbackMap.remove("videoRecord");
					if (audioRecordHandler != null) {
						audioRecordHandler.onCallback(videoResultMap);
					}
					break;
				}

				case 118: {
					boolean isComplete = data.getBooleanExtra("isComplete", false);
					CallbackHandler scheduleHandler = callbackMap.remove("schedule");
					if (scheduleHandler != null) {
						scheduleHandler.onCallback(isComplete);
					}
					break;
				}

				case 134: {
					@SuppressWarnings("unchecked")
					Map<String, Object> autographMap = (Map<String, Object>) data.getSerializableExtra("autographResult");
					CallbackHandler autographHandler = callbackMap.remove("autograph");
					if (autographHandler != null) {
						autographHandler.onCallback(autographMap);
					}
					break;
				}

				case 133: {
					// Result of SelectInvoiceActivity, which loadInvoiceSelection starts with this
					// same code; a chosen invoice fills the page form.
					InvoiceVo result = data.getParcelableExtra("invoice");
					if (result != null) {
						fillInvoiceForm(result);
					}
					break;
				}

				default:
					break;
			}
		}
	}

	/**
	 * Compresses the picked image with size limits of 1000 and 1000 and delivers the compressed
	 * copy; if compression yields no file, the original URI is delivered instead.
	 */
	private void handleImageResult(Uri chooseUri) {
		File file = ImageUtils.compressUriToFile(getActivity(), chooseUri, 1000, 1000);
		if (file != null) {
			loadFileUri(Uri.fromFile(file));
		} else {
			loadFileUri(chooseUri);
		}
	}

	// Escapes a value so it can be placed inside a single-quoted JS string
	private static String escapeJs(String value) {
		// Backslashes are escaped first so the backslashes added for quotes and newlines are not
		// doubled; O'Brien followed by a newline becomes O\'Brien\n. A null value becomes the text
		// "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Builds one self-invoking script that writes into form fields by fixed element id. The title
	 * and tax number are always written; the other fields are written only when non-empty, so
	 * values already on the page are kept. The script runs by loading it as a javascript: URL.
	 */
	private void fillInvoiceForm(InvoiceVo result) {
		String tmpalert = "(function(){";
		tmpalert = tmpalert + "document.getElementById(\"tait\").value='" + escapeJs(result.getOrgName()) + "';";
		if (!TextUtils.isEmpty(result.getAddress())) {
			tmpalert = tmpalert + "document.getElementById(\"address\").value='" + escapeJs(result.getAddress()) + "';";
		}
		if (!TextUtils.isEmpty(result.getBankName())) {
			tmpalert = tmpalert + "document.getElementById(\"bank\").value='" + escapeJs(result.getBankName()) + "';";
		}
		if (!TextUtils.isEmpty(result.getBankAccount())) {
			tmpalert = tmpalert + "document.getElementById(\"banknum\").value='" + escapeJs(result.getBankAccount()) + "';";
		}
		if (!TextUtils.isEmpty(result.getMobile())) {
			tmpalert = tmpalert + "document.getElementById(\"telnume\").value='" + escapeJs(result.getMobile()) + "';";
		}

		tmpalert = tmpalert + "document.getElementById(\"shuihao\").value='" + escapeJs(result.getTaxNumber()) + "';})()";
		if (webView != null) {
			webView.loadUrl("javascript:" + tmpalert);
		}
	}

	public abstract void loadFileUri(Uri uri);

	/**
	 * Uses the invoice cached on InvoiceDetailActivity when present. Otherwise it loads the
	 * current organization's invoices: a single invoice is filled at once, several open a picker
	 * whose choice returns as request 133, and an empty list or an error does nothing. The
	 * subscription goes into mCompositeSubscription.
	 */
	protected void loadInvoiceSelection() {
		if (requestMode > 0) {
			if (InvoiceDetailActivity.currentInvoice != null) {
				fillInvoiceForm(InvoiceDetailActivity.currentInvoice);
			} else {
				mCompositeSubscription.add(InvoiceTitleManager.getInstance()
						.loadInvoiceList(LoginDataManager.getInstance().getCurrentOrgId())
						.compose(RxTransformers.ioToMainTransformer())
						.subscribeWith(new DisposableObserver<List<InvoiceVo>>() {
							@Override public void onComplete() {

							}

							@Override public void onError(Throwable e) {

							}

							@Override public void onNext(List<InvoiceVo> invoiceVos) {
								if (invoiceVos != null && invoiceVos.size() > 0) {
									if (invoiceVos.size() == 1) {
										fillInvoiceForm(invoiceVos.get(0));
									} else {
										SelectInvoiceActivity.start(getActivity(),
												(ArrayList<InvoiceVo>) invoiceVos, 133);
									}
								}
							}
						}));
			}
		}
	}

	/**
	 * Item 0 creates a camera file and records cameraUri before launching the camera (result 131);
	 * any other item opens the gallery (result 128). The dialog's confirm action answers the file
	 * chooser with null.
	 */
	protected void showImagePicker() {
		String[] selectItems = getResources().getStringArray(R.array.pic_items);
		final ListSelectDialog dialog = new ListSelectDialog(getActivity(), selectItems);
		dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				if (position == 0) {
					File file = FileUtils.createCameraFile(getActivity());
					cameraUri = Uri.fromFile(file);
					ImageCropHelper.takePhoto(getActivity(), file.getPath(), 131);

				} else {
					ImageCropHelper.choosePhoto(getActivity(), 128);
				}
				dialog.dismiss();
			}
		});

		dialog.setConfirmListener(new ListSelectDialog.ConfirmListener() {
			@Override
			public void onConfirm() {
				loadFileUri(null);
			}
		});

		dialog.show();
	}

	private String qrcodeText;

	/**
	 * Captures the screen and decodes it on a background thread, recycling the bitmap right after
	 * decoding. Only non-empty text is kept in qrcodeText and offered through a dialog posted to
	 * the UI thread. The busy flag is cleared whether or not a code was found.
	 */
	public void scanScreenQrcode() {
		if (isLoadingQr) {
			return;
		}
		isLoadingQr = true;
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = ScreenshotUtils.capture(getActivity());
				} catch (Throwable e) {
				}
				if (bitmap != null) {
					Result result = CoreHelper.decodeQrCode(bitmap);
					bitmap.recycle();
					if (result != null && !TextUtils.isEmpty(result.getText())) {
						qrcodeText = result.getText();
						ThreadUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showQrcodeDialog();
							}
						});
					}
				}
				isLoadingQr = false;
			}
		});
	}

	protected void loadInitialData(String url) {
		// Nothing is loaded unless cookieEnabled is set. Each login header is added only when its
		// value is non-empty. The mobile number is added only for whitelisted URLs. orgId prefers
		// the fragment's own id and then the current organization; for example, 0 and 42 give
		// "42". The timestamp, app version and org type are always sent, and the user name is
		// URL-encoded as UTF-8.
		if (cookieEnabled) {
			HashMap<String, String> headers = new HashMap<>();
			String uid = LoginDataManager.getInstance().getUid();
			if (!TextUtils.isEmpty(uid)) {
				headers.put("userId", uid);
			}

			String hwtoken = LoginDataManager.getInstance().getHwToken();
			if (!TextUtils.isEmpty(hwtoken)) {
				headers.put("hwtoken", hwtoken);
			}

			String mobile = LoginDataManager.getInstance().getPhone();
			if (!TextUtils.isEmpty(mobile) && CoreHelper.isWhiteUrl(url)) {
				headers.put("mobile", mobile);
			}
			String token = LoginDataManager.getInstance().getSignedToken();
			if (!TextUtils.isEmpty(token)) {
				headers.put("token", token);
			}
			if (orgId != 0) {
				headers.put("orgId", String.valueOf(orgId));
			} else {
				long curOrgId = LoginDataManager.getInstance().getCurrentOrgId();
				if (curOrgId != 0) {
					headers.put("orgId", String.valueOf(curOrgId));
				}
			}

			headers.put("timeStamp", String.valueOf(LoginDataManager.getInstance().getLoginTimestamp()));
			headers.put("appversion", "Android_6.9.1");
			headers.put("orgType", String.valueOf(AppUrls.orgType));

			try {
				String encodeName = URLEncoder.encode(LoginDataManager.getInstance().getUserId(), "UTF-8");
				headers.put("username", encodeName);
			} catch (UnsupportedEncodingException e) {

			}

			loadPageWithHeaders(url, headers);
		}
	}

	abstract void loadPageWithHeaders(String url, HashMap<String, String> headers);

	/**
	 * Returns early if the fragment is detached. Tapping the single item hands the stored text to
	 * QrcodeResultHandler.
	 */
	private void showQrcodeDialog() {
		if (getActivity() == null) {
			return;
		}
		String[] items = { "识别二维码" };
		final ListSelectDialog dialog = new ListSelectDialog(getActivity(), items);
		dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!TextUtils.isEmpty(qrcodeText)) {
					QrcodeResultHandler resultHandler = new QrcodeResultHandler(getActivity());
					resultHandler.handleScanResult(qrcodeText, false);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// The back button finishes the activity only when canGoBack returns false. The help icon
		// prefers a URL stored in its tag and otherwise maps helpId to a fixed help page.
		switch (v.getId()) {
			case com.belrebex.uban.R.id.back:
				if (!canGoBack()) {
					getActivity().finish();
				}
				break;
			case R.id.common_webview_right:
				showMenu();
				break;
			case com.belrebex.uban.R.id.close:
				getActivity().finish();
				break;
			case R.id.common_webview_title_layout:
				scrollToTop();
				break;
			case R.id.webview_no_net:
				reloadPage();
				break;
			case com.belrebex.uban.R.id.help_iv:
				String helpUrl = (String) v.getTag();
				if (!TextUtils.isEmpty(helpUrl)) {
					CommonWebViewActivity.start(getActivity(), helpUrl);
				} else {
					if (TextUtils.isEmpty(helpId)) {
						return;
					}
					if (helpId.equals("4")) {
						CommonWebViewActivity.start(getActivity(), "https://help.example/FAQ/book.html");
					} else if (helpId.equals("5")) {
						CommonWebViewActivity.start(getActivity(), "https://help.example/FAQ/apply.html");
					} else if (helpId.equals("19957641")) {
						CommonWebViewActivity.start(getActivity(), "https://help.example/FAQ/diary.html");
					} else if (helpId.equals("93199718")) {
						CommonWebViewActivity.start(getActivity(), "https://help.example/FAQ/expense.html");
					} else if (helpId.equals("39317120")) {
						CommonWebViewActivity.start(getActivity(),
								"https://help.example/FAQ/bus.html");
					}
				}
				break;

		}
	}

	/**
	 * A single page-supplied menu entry runs its action directly through handleUrl. Otherwise the
	 * popup is built once and reused with fresh menus, and collectId is passed on every show so it
	 * can label the collect/delete entry. Actions are matched against localized labels; anything
	 * unmatched is treated as a link and goes to handleUrl.
	 */
	private void showMenu() {
		if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
			menuView.setVisibility(View.GONE);
		}
		// 判断是否只有一个菜单
		if (menuItems != null && menuItems.size() == 1) {
			handleUrl(menuItems.get(0).getAction());
		} else {
			if (menuPopup == null) {
				menuPopup = new WebMenuPopup(getContext(), menuItems, collectId, new WebMenuPopup.OnActionListener() {
					@Override public void onActionSelected(String action) {
						if (action.equals(getString(R.string.webview_send))) {
							forwardToChat();
						} else if (action.equals(getString(R.string.webview_pengyouquan))) {
							shareWithChannel(false);
						} else if (action.equals(getString(R.string.webview_weixin))) {
							shareWithChannel(true);
						} else if (action.equals(getString(R.string.webview_collect)) || action.equals(getString(
										R.string.delete))) {
							collectOrDelete();
						} else if (action.equals(getString(R.string.webview_open))) {
							Intent intent =
											new Intent(Intent.ACTION_VIEW, Uri.parse(getCurrentUrl()));
							startActivity(intent);
						} else if (action.equals(getString(R.string.webview_copy))) {
							ClipboardUtils.copyToClipboard(getCurrentUrl());
							ToastUtils.showToastResource(getActivity(), R.string.copy_success);
						} else if (action.equals(getString(R.string.webview_reload))) {
							reloadPage();
						} else {
							handleUrl(action);
						}
					}
				});
			} else {
				menuPopup.setMenus(menuItems);
			}
			menuPopup.setCurrentName(collectId);
			menuPopup.showAt(titleBar);
		}
	}

	/**
	 * With no collectId, the page is collected under a unique id derived from its URL, with
	 * content type 10. Otherwise the collection is deleted, and on success the deleted id is
	 * returned to the caller under "delete" before the activity finishes.
	 */
	private void collectOrDelete() {
		if (TextUtils.isEmpty(collectId)) {
			final String uniqueId = FileNameUtils.getUniqueName(getCurrentUrl());
			CollectionVo collectionVo = new CollectionVo();
			collectionVo.setUniqueId(uniqueId);
			collectionVo.setUid(LoginDataManager.getInstance().getUid());
			collectionVo.setName(LoginDataManager.getInstance().getUserId());
			collectionVo.setCollectTime(LoginDataManager.getInstance().getServerTime());
			collectionVo.setContentType(10);
			collectionVo.setAssistantVo(buildAssistant());
			mCompositeSubscription.add(ManagerRegistry.getInstance().getCollectionManager()
							.addCollection(collectionVo)
							.compose(RxTransformers.completableIoToMain())
							.subscribeWith(new DisposableCompletableObserver() {
								@Override public void onComplete() {
									showToast(getString(R.string.chat_collect_success));
								}

								@Override public void onError(Throwable e) {
									ErrorMapper.handleError(e, (code, message) -> showToast(message));

								}
							}));
		} else {
			mCompositeSubscription.add(ManagerRegistry.getInstance().getCollectionManager()
							.deleteCollection(collectId)
							.compose(RxTransformers.completableIoToMain())
							.subscribeWith(new DisposableCompletableObserver() {
								@Override public void onComplete() {
									showToast(getString(R.string.delete_success));
									Intent intent = new Intent();
									intent.putExtra("delete", collectId);
									getActivity().setResult(Activity.RESULT_OK, intent);
									getActivity().finish();
								}

								@Override public void onError(Throwable e) {
									showToast(getString(R.string.delete_failure));
								}
							}));
		}
	}

	/**
	 * The message text is shareTitle only when all three share fields are set; otherwise it is
	 * pageTitle, or the URL when there is no title.
	 */
	protected void forwardToChat() {
		ForwardMessageVo msg = new ForwardMessageVo();
		msg.setType(10);

		if (!TextUtils.isEmpty(shareTitle)
						&& !TextUtils.isEmpty(shareContent)
						&& !TextUtils.isEmpty(shareImage)) {
			msg.setContent(shareTitle);
		} else {
			String content = pageTitle;
			if (TextUtils.isEmpty(content)) {
				content = getCurrentUrl();
			}
			msg.setContent(content);
		}

		msg.setAssistant(buildAssistant());
		SelectChatActivity.startWithMessageSend(getActivity(), msg, true);
	}

	/**
	 * With complete share metadata, the card uses the page's title, content and image. Otherwise
	 * the title is pageTitle, or the URL when there is no title, and the content is the URL; for
	 * example, an untitled page at a given URL gets that URL in both places.
	 */
	private AssistantVo buildAssistant() {
		AssistantVo assistantVo = new AssistantVo();
		assistantVo.setUrl(getCurrentUrl());
		if (!TextUtils.isEmpty(shareTitle)
						&& !TextUtils.isEmpty(shareContent)
						&& !TextUtils.isEmpty(shareImage)) {
			assistantVo.setContent(shareContent);
			assistantVo.setImage(shareImage);
			assistantVo.setTitle(shareTitle);
			return assistantVo;
		}

		String title = pageTitle;
		if (TextUtils.isEmpty(title)) {
			title = getCurrentUrl();
		}
		assistantVo.setTitle(title);
		assistantVo.setContent(getCurrentUrl());
		return assistantVo;
	}

	/**
	 * Title and content fall back independently to pageTitle and the WebView URL. The image
	 * overload is chosen by whether shareImage is empty, with a null bitmap sent when it is. The
	 * flag comes from showMenu: true for the webview_weixin entry and false for
	 * webview_pengyouquan.
	 */
	protected void shareWithChannel(boolean isFriend) {
		String title = TextUtils.isEmpty(shareTitle) ? pageTitle : shareTitle;
		String content = TextUtils.isEmpty(shareContent) ? webView.getUrl() : shareContent;
		if (TextUtils.isEmpty(shareImage)) {
			H5PayHelper.getInstance().shareWebPage(getActivity(),
					isFriend,
					title,
					content,
					(Bitmap) null,
					webView.getUrl());
		} else {
			H5PayHelper.getInstance().shareWebPage(getActivity(),
					isFriend,
					title,
					content,
					shareImage,
					webView.getUrl());
		}
	}

	/**
	 * Prefers the URL the WebView reports and falls back to currentUrl when it reports none.
	 */
	protected String getCurrentUrl() {
		String url = webView.getUrl();
		if (TextUtils.isEmpty(url)) {
			url = currentUrl;
		}
		return url;
	}
}
