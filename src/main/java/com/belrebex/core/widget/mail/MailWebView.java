package com.belrebex.core.widget.mail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.UUID;

/**
 * WebView that shows mail content, either read-only or as an editable area.
 */
public class MailWebView extends WebView {

    /**
     * Read by both `setupWebView` and `setText`, so changing it after those calls does not
     * reconfigure already loaded content.
     */
    private boolean editable =false;

    public MailWebView(Context context) {
        super(context);

    }

    public MailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MailWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Set up the WebView
     */
    public void setupWebView() {
        // Call after `setEditenable`. Only the non-editable branch changes scale, zoom, JavaScript
        // and layout settings.
        setVerticalScrollBarEnabled(true);
        setVerticalScrollbarOverlay(true);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        setLongClickable(true);

        if (!editable) {// 要编辑的时候不要缩放

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Densities of 320 dpi (XHIGH) or more start at 200%, and those above 240 dpi (HIGH)
            // start at 150%. Lower densities keep the WebView default scale.
            if (metrics.densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
                setInitialScale(200);
            } else if (metrics.densityDpi > DisplayMetrics.DENSITY_HIGH) {
                setInitialScale(150);
            }

            WebSettings settings = getSettings();
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setSupportZoom(true);// 放大缩小功能

            // 内容显示的比例
            // 将整个内容放大
            settings.setBuiltInZoomControls(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);

            // Called after built-in zoom is enabled, so the choice of on-screen buttons applies to
            // that zoom.
            configureZoomControls();
            settings.setJavaScriptEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        }

        setOverScrollMode(OVER_SCROLL_NEVER);
        // Network loads are blocked by default
        setNetworkBlocked(true);
    }
    
    public void setEditenable(boolean editenable){
        this.editable = editenable;
    }

    private void configureZoomControls() {
        PackageManager pm = getContext().getPackageManager();
        // On-screen zoom buttons are shown only when the device reports no multitouch support,
        // since pinch zoom covers that case otherwise.
        boolean hasMultiTouch = pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                || pm.hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
        getSettings().setDisplayZoomControls(!hasMultiTouch);
    }

    /**
     * Block the WebView from loading any remote URIs, if blockNetworkLoads is true.
     */
    public void setNetworkBlocked(boolean blockNetworkLoads) {
        getSettings().setBlockNetworkLoads(blockNetworkLoads);
    }

    public void setText(String msgShowText) {

        // The HTML is built as a string and passed with these values to `loadDataWithBaseURL`.
        String mimeType = "text/html";
        String encoding = "utf-8";

        String msg;

        if (editable) {
            // Editable shell: the page functions read the div's HTML and pass it to `javaObj`.
            // They only work once an object by that name is exposed to the page as a JavaScript
            // interface.
            msg = "<html><head><style='height: auto; min-height: auto;'><script type=\"text/javascript\">\n"
                    + "    function getContent(){\n"
                    + "        var content=document.getElementById(\"contenteditable\").innerHTML;\n"
                    + "        javaObj.getHtmlContent(content);\n" + "    }\n" + "    function saveDraft(){\n"
                    + "        var content=document.getElementById(\"contenteditable\").innerHTML;\n"
                    + "        javaObj.saveDraft(content);\n" + "    }\n" + "    </script>" + "" +
                    "<div id='contenteditable' class='content' contenteditable='true'/>"
                    + "</head><body>";
        } else {
            // A fresh random nonce per call. The Content-Security-Policy below allows only scripts
            // carrying this nonce, so scripts inside the mail body without it are not run.
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // The page script resizes any image wider than the body on load, keeping its aspect
            // ratio. For example, a 1000x500 image in a 400px body becomes 400x200.
            msg = "<html>"
                    + "<meta http-equiv='Content-Security-Policy' content=\"script-src 'nonce-" + nonce + "'\"/>"
                    + "<meta name='viewport' content='width=device-width,initial-scale=1.0,user-scalable=1'/><head>"
                    + "<meta name='viewport' content='width=device-width,initial-scale=1.0,user-scalable=1'/><head> <script type=\"text/javascript\" nonce=\"" + nonce + "\">\n"
                    + "    window.onload=function(){\n"
                    + "        imageFormat();\n"
                    + "    }\n"
                    + "    function imageFormat(){\n"
                    + "        var pic=document.getElementsByTagName(\"img\");\n"
                    + "        for(var i=0;i<pic.length;i++){\n"
                    + "            if(pic[i].width>document.body.clientWidth ){\n"
                    + "                var oldwidth=pic[i].width;\n"
                    + "                var oldheight=pic[i].height;\n"
                    + "                var newwidth=document.body.clientWidth;\n"
                    + "                var newheight=newwidth*oldheight/oldwidth;\n"
                    + "                pic[i].style.width=newwidth+\"px\";\n"
                    + "                pic[i].style.height=newheight+\"px\";\n"
                    + "            }\n"
                    + "        }\n"
                    + "    }\n"
                    + "function getContent(){\n"
                    + "        var content= document.documentElement.innerHTML;\n"
                    + "        javaObj.getHtmlContent(content);\n" + "    }</script>";
            // Styling and `<body>` come after the script, and the caller's HTML is appended inside
            // that body.
            msg += "<style='overflow:visible;font-size: 14px; padding: 0px; height: auto; min-height: auto; font-family: &quot;lucida Grande&quot;,Verdana; margin-right: 170px;'>"
                    + "</head>" + "<body>";
        }
        msg += msgShowText + "</body></html>";

        loadDataWithBaseURL("http://", msg, mimeType, encoding, null);
        // `resumeTimers` resumes JavaScript timers for all WebViews in the process, so the onload
        // script can run even if timers had been paused.
        resumeTimers();
    }
}
