/*
 * Web view fragment without a fixed title: the page has its own top bar that callers can show or
 * hide, plus an overlay title bar that fades in as the page scrolls. onCreateView inflates the
 * layout, binds the web view and the base-class views, wires the scroll callback and then loads
 * the initial URL. onActivityCreated fills in a default scroll threshold when none was set.
 * onMenuItemsLoaded turns the loaded menu into a right-hand text button or a more icon.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.common.jsbridge.BelrebexWebview;
import com.belrebex.core.common.jsbridge.model.WebMenu;

import java.util.List;

/**
 * 去掉标题
 */
@SuppressLint("NewApi")
public class NoTitleWebviewFragment extends BaseWebviewFragment {
    /**
     * Fades with scrolling: transparent at the top, opaque once scrolled past scrollThreshold.
     */
    private View overlayTitleBar;
    /** The page's own top bar; setTopBarVisibility shows or hides it. */
    private View titleLayout;
    /**
     * Remembered so that a setTopBarVisibility call made before the view exists still applies when
     * onCreateView binds titleLayout.
     */
    private int topBarVisibility = View.VISIBLE;
    /**
     * Pixels of scroll over which overlayTitleBar fades in; a value of 0 or less is replaced by
     * twice the title_height dimension.
     */
    private int scrollThreshold;

    /**
     * Passes the URL in the arguments under the key url.
     */
    public static NoTitleWebviewFragment newInstance(String url) {
        NoTitleWebviewFragment fragment = new NoTitleWebviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only fills in a default, so a positive value from setScrollThreshold survives; for
        // example, a title_height of 48 px gives 96.
        if (scrollThreshold <= 0) {
            scrollThreshold = getResources().getDimensionPixelSize(R.dimen.title_height) * 2;
        }
    }

    /**
     * Takes effect on the next scroll callback; a positive value set before onActivityCreated
     * keeps the default from replacing it.
     */
    public void setScrollThreshold(int scrollThreshold) {
        this.scrollThreshold = scrollThreshold;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned view.
        View view = inflater.inflate(R.layout.notitle_webview_fragment, null);
        webView = (BelrebexWebview) view.findViewById(R.id.common_webview);
        // toolbar here is the no-network view, and its clicks go to this fragment's click handler.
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
            // Example with threshold 96: y 48 gives alpha 0.5, y 120 gives full opacity, and y 0
            // makes the background transparent without changing alpha.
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

        // hideToolbar comes from the base class; when it is set, the water view is made visible.
        if (hideToolbar) {
            View view2 = view.findViewById(R.id.water);
            view2.setVisibility(View.VISIBLE);
        }

        // Loading starts only after webView and the base-class views above are bound.
        loadInitialUrl();
        return view;
    }

    @Override
    protected void onMenuItemsLoaded(List<WebMenu> menuItems) {
        // The button is hidden unless the first item has both a name and an action; later items
        // aren't checked here.
        if (menuItems == null || menuItems.size() == 0 || TextUtils.isEmpty(menuItems.get(0).getName()) || TextUtils.isEmpty(menuItems.get(0).getAction())) {
            titleBar.setVisibility(View.GONE);
        } else {
            // Records the URL the menu belongs to, along with the items.
            extraUrl = webView.getUrl();
            titleBar.setVisibility(View.VISIBLE);
            this.menuItems = menuItems;
            // A single item shows its name at 14 sp; several items show the more icon-font glyph
            // at title text size.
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
     * Can be called before or after onCreateView; the value is stored either way.
     */
    public void setTopBarVisibility(int visibility) {
        topBarVisibility = visibility;
        if (titleLayout != null) {
            titleLayout.setVisibility(visibility);
        }
    }
}
