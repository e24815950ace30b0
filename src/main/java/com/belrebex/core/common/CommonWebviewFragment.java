/*
 * Builds a titled web page screen on top of BaseWebviewFragment, using the BelrebexWebview from
 * its layout, and mirrors the X5 fragment field for field. onCreateView wires the title bar, the
 * right-hand menu, the help button and the progress bar into the base-class fields. It then loads
 * the initial URL and applies the title, watermark and colour options set before the view existed.
 * Menu items from the page set the right-hand button, and a custom URL opened by the page reveals
 * the help button with that URL as its tag.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.common.jsbridge.BelrebexWebview;
import com.belrebex.core.common.jsbridge.model.WebMenu;
import com.belrebex.core.util.UiHelper;

import java.util.List;

@SuppressLint("NewApi")
public class CommonWebviewFragment extends BaseWebviewFragment {

    protected TextView pageTitleView;
    protected TextView helpView;

    /**
     * The URL is stored in the arguments bundle under url, which survives the platform recreating
     * the fragment.
     */
    public static CommonWebviewFragment newInstance(String url) {
        CommonWebviewFragment fragment = new CommonWebviewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = null;
        try {
        root = inflater.inflate(R.layout.common_webview_fragment, null);
        webView = (BelrebexWebview) root.findViewById(R.id.common_webview);
        toolbar = root.findViewById(R.id.webview_no_net);
        toolbar.setOnClickListener(this);

        backView = root.findViewById(R.id.common_webview_title_layout);
        backView.setOnClickListener(this);

        pageTitleView = (TextView) root.findViewById(com.happly.link.R.id.title);
        titleView = (TextView) root.findViewById(com.belrebex.uban.R.id.back);
        titleView.setOnClickListener(this);
        subtitleView = (TextView) root.findViewById(com.belrebex.uban.R.id.close);
        subtitleView.setOnClickListener(this);
        menuView = root.findViewById(R.id.common_webview_right_dot);
        progressBar = (ProgressBar) root.findViewById(R.id.webview_loading);

        titleBar = root.findViewById(R.id.common_webview_right);
        titleBar.setOnClickListener(this);
        rightView = (TextView) root.findViewById(R.id.common_webview_right_icon);

        helpView = (TextView) root.findViewById(com.belrebex.uban.R.id.help_iv);
        helpView.setOnClickListener(this);


        // The initial load runs only once every view field is assigned, and before the visibility
        // options are applied.
        loadInitialUrl();

        // With titleEnabled false, the whole title layout is hidden.
        if (!titleEnabled) {
            backView.setVisibility(View.GONE);
        }

        // A true hideToolbar makes the water view visible; nothing else is hidden.
        if (hideToolbar) {
            root.findViewById(R.id.water).setVisibility(View.VISIBLE);
        }

        applyCustomColor(root);
        }catch (Exception e){
            // An exception anywhere above leaves root null, which the check below turns into
            // finishing the host activity.
            root = null;
        }


        // After finish, null is returned, so the fragment has no view while the activity closes.
        if (root != null) {
            return root;
        }else {
            getActivity().finish();
        }

        return null;
    }

    @Override
    protected void onOpenCustomUrl(String url) {
        super.onOpenCustomUrl(url);
        // Shows the help button and keeps the opened URL as its view tag.
        helpView.setVisibility(View.VISIBLE);
        helpView.setTag(url);
    }

    @Override
    protected void onMenuItemsLoaded(List<WebMenu> menuItemsList) {
        menuView.setVisibility(View.GONE);
        // The menu appears only when the first item has a name and an action; a single item shows
        // its name at 14sp with a dot for a positive unread count, while several show the
        // icon_font_gengduo1 string at 19sp.
        if (menuItemsList != null && menuItemsList.size() != 0
                && !TextUtils.isEmpty(menuItemsList.get(0).getName())
                && !TextUtils.isEmpty(menuItemsList.get(0).getAction())) {
            titleBar.setVisibility(View.VISIBLE);
            menuItems = menuItemsList;
            //保存url
            extraUrl = webView.getUrl();
            if (menuItems.size() == 1) {
                WebMenu webMenu = menuItems.get(0);
                rightView.setText(menuItemsList.get(0).getName());
                rightView.setTextSize(14);
                if (webMenu.getUnreadCount() > 0) {
                    menuView.setVisibility(View.VISIBLE);
                }
            } else {
                rightView.setText(R.string.icon_font_gengduo1);
                rightView.setTextSize(19);
            }
        } else {
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        // The setter may run before onCreateView, when pageTitleView is still null, and then only
        // pageTitle is updated.
        if (pageTitleView != null) {
            pageTitleView.setText(pageTitle);
        }
    }

    private void applyCustomColor(View root) {
        if (!TextUtils.isEmpty(customTitle)) {
            // -1 is the not-parsed marker, and it equals opaque white's int value, so a white
            // navicolor keeps the default look just as an invalid one does.
            int color = -1;
            try {
                color = Color.parseColor(customTitle);
            } catch (Exception e) {
            }
            if (color != -1) {
                // With a parsed colour, the title layout takes that colour, every title text turns
                // white, the divider is hidden and the status bar is styled with the same colour.
                titleView.setTextColor(Color.WHITE);
                subtitleView.setTextColor(Color.WHITE);
                pageTitleView.setTextColor(Color.WHITE);
                backView.setBackgroundColor(color);
                rightView.setTextColor(Color.WHITE);
                helpView.setTextColor(Color.WHITE);
                View devider = root.findViewById(com.belrebex.uban.R.id.divider);
                devider.setVisibility(View.GONE);
                UiHelper.applyStatusBarStyle(getActivity(), color);
            }
        }
    }


}
