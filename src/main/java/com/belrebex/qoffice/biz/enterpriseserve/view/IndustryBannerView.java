/*
 * Shows a titled, two-column grid of industry banners and an optional "more" link. The constructor
 * inflates and binds the layout, sets a fixed title and a grid layout manager, and hides the view.
 * setData shows it for a non-empty list and installs a new adapter whose click callback redirects
 * to the banner's action and tracks an event. setMoreAction shows or hides the link and, when one
 * is given, wires a throttled click that opens the action in a web page.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.IndustryBannerViewAdapter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class IndustryBannerView extends LinearLayout {

    @BindView(R.id.title_tv)
    TextView titleTv;

    @BindView(R.id.banner_list)
    RecyclerView bannerList;

    @BindView(R.id.more)
    View more;

    private Context context;
    private IndustryBannerViewAdapter adapter;

    public IndustryBannerView(Context context) {
        this(context, null);
    }

    public IndustryBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndustryBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.c_white));
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.fragment_service_banner_view, this);
        // inflate attaches the layout to this view and returns it, so the three bound fields are
        // filled here; the lines below use them.
        ButterKnife.bind(view);
        setVisibility(GONE);
        titleTv.setText(R.string.tab_service_industry);
        // Banners are laid out two per row, and nested scrolling is turned off for the grid.
        bannerList.setLayoutManager(new GridLayoutManager(this.context, 2));
        bannerList.setNestedScrollingEnabled(false);
    }

    public void setData(List<Customize> data) {
        // An empty list hides the view and leaves any earlier adapter on the grid.
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // A fresh adapter is built on each call; each banner click passes its action string to the
        // redirect screen and records the click event.
        adapter = new IndustryBannerViewAdapter(context, data, new IndustryBannerViewAdapter.IndustryBannerClickListener() {
            @Override
            public void onAction(String action) {
                CommonRedirectActivity.start(context, action);
                EventTracker.onEvent(AnalyticsEvents.INDUSTRY_BANNER_CLICK);
            }
        });
        bannerList.setAdapter(adapter);
    }


    public void setMoreAction(String action) {
        // An empty action hides the link and attaches no handler.
        if (TextUtils.isEmpty(action)) {
            more.setVisibility(GONE);
        } else {
            more.setVisibility(VISIBLE);
            // clicks on "more", throttled to one per 500 ms
            com.jakewharton.rxbinding2.view.RxView.clicks(more).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> {
                // Opens the action URL in the web view screen with cookies, then records the
                // click.
                CommonWebViewActivity.startWithCookieAndShare(context, action, false, false);
                EventTracker.onEvent(AnalyticsEvents.INDUSTRY_MORE_CLICK);
            });
        }
    }
}
