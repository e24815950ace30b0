package com.belrebex.core.widget.mail;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Browser;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fsck.k9.mail.Body;
import com.fsck.k9.mail.Multipart;
import com.fsck.k9.mail.Part;
import com.belrebex.mail.model.AttachmentViewInfo;
import com.belrebex.mail.model.MessageContainerParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

/**
 * This WebViewClient intercepts requests for cid: URIs and serves the matching
 * MIME body parts as InputStreams. Other URLs are opened in an external
 * activity.
 */
public abstract class MailWebViewClient extends WebViewClient {
	/**
	 * Returning null from shouldInterceptRequest lets the WebView load the request itself, so
	 * non-cid URLs pass through untouched.
	 */
	private static final WebResourceResponse nullResponse = null;
	/**
	 * A response with no stream, so a cid request that cannot be served shows nothing and is not
	 * passed on to the network.
	 */
	private static final WebResourceResponse emptyResponse = new WebResourceResponse(
			null, null, null);
	/**
	 * Holds one entry per distinct attachment URI served. getLoadedParts hands out a copy of it.
	 */
	private ArrayList<AttachmentViewInfo> loadedParts = new ArrayList<AttachmentViewInfo>();
    /**
     * Gets every served URI appended, including repeats of the same URI.
     */
    private ArrayList<Uri> fetchedUris = new ArrayList<Uri>();

	/**
	 * The root {@link Part} where the search for matching CIDs starts.
	 */
	private final Part rootPart;

	/**
	 * Create a new {@link MailWebViewClient} instance.
	 */
	public static WebViewClient create(Part rootPart) {
		// Below Lollipop only the String overload of shouldInterceptRequest is called. Lollipop
		// and later get the WebResourceRequest overload.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return new LegacyWebViewClient(rootPart);
		} else {
			return new LollipopWebViewClient(rootPart);
		}
	}

	
	/**
	 * Constructor
	 * 
	 * @param rootPart
	 *            The root {@link Part} where the search for matching CIDs
	 *            starts.
	 */
	private MailWebViewClient(Part rootPart) {
		super();
		this.rootPart = rootPart;
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
		Uri uri = Uri.parse(urlString);

		// cid links stay in the WebView, where interceptCidRequest serves them, instead of being
		// sent to an external app.
		if ("cid".equals(uri.getScheme())) {
			return false;
		}
		Context context = view.getContext();

		boolean handled;
		Intent intent = buildViewIntent(uri, context);
		applyIntentFlags(intent);
		try {
			context.startActivity(intent);
			handled = true;
		} catch (ActivityNotFoundException ex) {
			// With no activity to handle the intent, returning false lets the WebView navigate to
			// the URL itself.
			handled = false;
		}
		return handled;
	}

	protected WebResourceResponse interceptCidRequest(WebView view, Uri uri) {
		// Check whether this is a 'cid' scheme URI. If not, we don't handle the
		// request.
		if (!"cid".equals(uri.getScheme())) {
			return nullResponse;
		}

		// Try to find the requested Part
		String cid = uri.getSchemeSpecificPart();
		// A bare "cid:" has an empty scheme-specific part and is answered without searching the
		// part tree.
		if (TextUtils.isEmpty(cid)) {
			return emptyResponse;
		}

		Part part = findPartByContentId(cid);
		if (part == null) {
			return emptyResponse;
		}

		// Return a WebResourceResponse with an InputStream on the stored
		// attachment, or an empty response if an exception occurred.
		Context context = view.getContext();
		ContentResolver contentResolver = context.getContentResolver();
		try {
			// Any failure while building the attachment or opening its stream falls through to
			// emptyResponse.
			AttachmentViewInfo attachment2 = MessageContainerParser.buildAttachment(context, part);
			attachment2.contentId = cid;
            String mimeType = attachment2.mimeType;
            fetchedUris.add(attachment2.uri);
            InputStream is = contentResolver.openInputStream(attachment2.uri);
            boolean inLoadParts = false;
            // Matches on attachment URI, not Content-ID, so a part requested several times is
            // recorded only once.
            synchronized (loadedParts) {
                for(int i=0; i < loadedParts.size(); ++i){
                    if(loadedParts.get(i).uri.equals(attachment2.uri)){
                        inLoadParts = true;
                    }
                }
                if(!inLoadParts){
                    loadedParts.add(attachment2);
                }
            }

            // A null encoding leaves charset detection to the WebView, which reads the stream.
            return new WebResourceResponse(mimeType, null, is);
		} catch (Exception e) {
			return emptyResponse;
		}
	}
	
	public ArrayList<AttachmentViewInfo> getLoadedParts(){
	    synchronized (loadedParts) {
	        return new ArrayList<AttachmentViewInfo>(loadedParts);
	    }
	}

	/**
	 * Builds the {@link Intent#ACTION_VIEW} intent used to open the given URI
	 * in an external activity.
	 * 
	 * @param uri
	 *            The {@link Uri} to open.
	 * @param context
	 *            The {@link Context} whose package name is passed to the
	 *            browser.
	 * @return The view intent for the URI.
	 */
	private Intent buildViewIntent(Uri uri, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);

		intent.addCategory(Intent.CATEGORY_BROWSABLE);

		// Do a best-effort attempt to make the receiving app reuse the tab
		// opened for this application.
		intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());

		// Ask the browser to open the URL in a new tab.
		intent.putExtra(Browser.EXTRA_CREATE_NEW_TAB, true);
		return intent;
	}

	/**
	 * Search through a {@link Part} structure for a Part that has a
	 * Content-ID. This is a depth-first search through nested
	 * {@link Multipart} bodies.
	 * 
	 * @param cid
	 *            The Content-ID of the part to find.
	 * @return The {@link Part} for the given Content-ID or {@code null} if such
	 *         a Part was not found.
	 */
	private Part findPartByContentId(String cid) {
		Stack<Part> partsToCheck = new Stack<Part>();
		partsToCheck.push(rootPart);

		// Runs depth-first on an explicit stack. Children are pushed in order, so the last child
		// is examined first, and the first match found wins.
		while (!partsToCheck.isEmpty()) {
			Part part = partsToCheck.pop();

			Body body = part.getBody();
			if (body instanceof Multipart) {
				Multipart multipart = (Multipart) body;
				for (Part bodyPart : multipart.getBodyParts()) {
					partsToCheck.push(bodyPart);
				}
			} else {
				// Only leaf parts are compared. A multipart container's own Content-ID is never
				// matched.
				String contentId = part.getContentId();
				if (cid.equals(contentId)) {
					return part;
				}
			}
		}

		return null;
	}

	/**
	 * Process/apply special Intent flags in the url loading process.
	 * 
	 * @param intent
	 *            The Intent object to add flags to.
	 */
	protected abstract void applyIntentFlags(Intent intent);

	/**
	 * A {@link MailWebViewClient} implementation for platform versions older
	 * than Lollipop.
	 */
	private static class LegacyWebViewClient extends MailWebViewClient {
		/**
		 * Create a new instance.
		 * 
		 * @param rootPart
		 *            The root {@link Part} where the search for the desired
		 *            {@link Part} starts.
		 */
		protected LegacyWebViewClient(Part rootPart) {
			super(rootPart);

		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String urlString) {
			Uri uri = Uri.parse(urlString);
			return interceptCidRequest(view, uri);
		}

		@Override
		protected void applyIntentFlags(Intent intent) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		}
	}

	/**
	 * A {@link MailWebViewClient} implementation for Lollipop and later.
	 * 
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static class LollipopWebViewClient extends MailWebViewClient {
		/**
		 * Create a new instance.
		 * 
		 * @param rootPart
		 *            The root {@link Part} where the search for the desired
		 *            {@link Part} starts.
		 */
		protected LollipopWebViewClient(Part rootPart) {
			super(rootPart);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				WebResourceRequest request) {
			return interceptCidRequest(view, request.getUrl());
		}

		@Override
		protected void applyIntentFlags(Intent intent) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		}
	}

}
