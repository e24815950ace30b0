/*
 * Same no-title layout as the plain web view fragment, built on BelrebexWebViewX5 and
 * BaseWebViewX5Fragment. onCreateView binds the X5 web view and the shared base-class views, makes
 * the overlay title bar fade in with scrolling and then loads the initial URL. onActivityCreated
 * supplies a default fade distance. onMenuItemsLoaded shows a named button or a more icon, and
 * setTopBarVisibility controls the page's own top bar.
 */
package com.belrebex.core.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.common.jsbridge.BelrebexWebViewX5;
import com.belrebex.core.common.jsbridge.model.WebMenu;

import java.util.List;

/**
 * 去掉标题
 */
public class NotitleWebViewX5Fragment extends BaseWebViewX5Fragment {
    /**
     * Turns from transparent to the title background as the page scrolls toward scrollThreshold.
     */
    private View overlayTitleBar;
    /** The page's own top bar; setTopBarVisibility shows or hides it. */
    private View titleLayout;
    /**
     * Stored so that visibility requested before onCreateView is applied once titleLayout is
     * bound.
     */
    private int topBarVisibility = View.VISIBLE;
    /**
     * Scroll distance in pixels for the full fade; 0 or less means twice the title_height
     * dimension is used.
     */
    private int scrollThreshold;

    /**
     * Stores the URL in the arguments under the key url.
     */
    public static NotitleWebViewX5Fragment newInstance(String url) {
        NotitleWebViewX5Fragment fragment = new NotitleWebViewX5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets a default only when none is set; for example, a 48 px title_height yields 96 px.
        if (scrollThreshold <= 0) {
            scrollThreshold = getResources().getDimensionPixelSize(R.dimen.title_height) * 2;
        }
    }

    /**
     * Read by the scroll callback each time, so a change applies on the next scroll.
     */
    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment.
        View view = inflater.inflate(R.layout.notitle_webviewx5_fragment, null);
        webView = (BelrebexWebViewX5) view.findViewById(R.id.common_webview);
        // The no-network view doubles as toolbar, and its clicks are handled by this fragment.
        toolbar = view.findViewById(R.id.webview_no_net);
        toolbar.setOnClickListener(this);

        titleLayout = view.findViewById(R.id.common_webview_title_layout);
        titleLayout.setVisibility(topBarVisibility);
        overlayTitleBar = view.findViewById(R.id.notitle_webview_title_layout);
        View back = view.findViewById(com.belrebex.uban.R.id.back);
        back.setOnClickListener(this);

        progressBar = (ProgressBar) view.findViewById(R.id.webview_loading);

        titleBar = view.findViewById(R.id.common_webview_right);
        titleBar.setOnClickListener(this);

        rightView = (TextView) view.findViewById(R.id.common_webview_right_icon);
        webView.setOnScrollChangedCallback((x, y) -> {
            // With threshold 96: y 24 gives alpha 0.25, y 96 or more gives alpha 1, and y 0 or
            // less makes the background transparent and leaves alpha as it was.
            if (y >= scrollThreshold) {
                overlayTitleBar.setBackgroundColor(getResources().getColor(com.belrebex.uban.R.color.title_background));
                overlayTitleBar.setAlpha(1f);
            } else if (y <= 0) {
                overlayTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                overlayTitleBar.setBackgroundColor(getResources().getColor(com.belrebex.uban.R.color.title_background));
                float alpha = (float) y / scrollThreshold;
                overlayTitleBar.setAlpha(alpha);
            }
        });

        // When the base class's hideToolbar is set, the water view is made visible.
        if (hideToolbar) {
            View view2 = view.findViewById(R.id.water);
            view2.setVisibility(View.VISIBLE);
        }

        // Runs after webView and the shared views are assigned.
        loadInitialUrl();

        return view;
    }

    @Override
    protected void onMenuItemsLoaded(List<WebMenu> menuItems) {
        // Hidden when the list is null or empty, or when the first item lacks a name or an action.
        if (menuItems == null || menuItems.size() == 0 || (TextUtils.isEmpty(menuItems.get(0).getName()) || TextUtils.isEmpty(menuItems.get(0).getAction()))) {
            titleBar.setVisibility(View.GONE);
        } else {
            // Keeps the current page URL together with the menu items.
            extraUrl = webView.getUrl();
            titleBar.setVisibility(View.VISIBLE);
            this.menuItems = menuItems;
            // One item shows its name at 14 sp; two or more show the more glyph at the title text
            // size in pixels.
            if (menuItems.size() == 1) {
                rightView.setText(menuItems.get(0).getName());
                rightView.setTextSize(14);
            } else {
                rightView.setText(R.string.icon_font_gengduo1);
                rightView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.title_text_size));
            }
        }
    }

    /**
     * Safe to call at any point in the lifecycle, because the value is kept and titleLayout is
     * updated only once it exists.
     */
    public void setTopBarVisibility(int visibility) {
        topBarVisibility = visibility;
        if (titleLayout != null) {
            titleLayout.setVisibility(visibility);
        }
    }
}
