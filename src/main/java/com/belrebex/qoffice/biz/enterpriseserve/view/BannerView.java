/*
 * Shows a titled, horizontally scrolling row of banner items with an optional "more" link, and
 * starts hidden. The title comes from the view's XML attribute at construction. setBanners shows
 * the row and builds a BannerViewAdapter whose item layout, base size and analytics event depend
 * on whether the banners are big. setMoreAction shows or hides the "more" view and wires its click
 * to a web page, while item clicks open the banner's action through CommonRedirectActivity and log
 * an analytics event.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.BannerViewAdapter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BannerView extends LinearLayout {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.banner_list)
    RecyclerView bannerList;
    @BindView(R.id.more)
    View more;
    private BannerViewAdapter adapter;
    private Context context;
    private String title;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the first attribute of the BannerView styleable as the title; the TypedArray is
        // recycled straight after, so it must not be used later.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BannerView);
        title = typedArray.getString(0);
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.c_white));
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_service_banner_view,this);
        ButterKnife.bind(view);
        this.setVisibility(GONE);
        // With no title attribute, the title text from the inflated layout is left as it is.
        if (!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
    }


    /**
     * Null or empty banners hide the whole view. Otherwise the layout manager and adapter are
     * replaced on each call, discarding the previous adapter.
     */
    public void setBanners(List<Customize> customizes,boolean isBig) {
        if (CollectionUtils.isEmpty(customizes)){
            this.setVisibility(GONE);
        }else {
            this.setVisibility(VISIBLE);
            bannerList.setLayoutManager(new LinearLayoutManager(context,HORIZONTAL,false));
            // isBig selects the item layout here, the event logged on click and the base size
            // below, so one flag keeps all three consistent.
            adapter = new BannerViewAdapter(context,isBig?R.layout.fragment_service_big_banner_item:R.layout.fragment_service_industry_banner_item, customizes, new BannerViewAdapter.BannerClickListener() {
                @Override
                public void onAction(String action) {
                    CommonRedirectActivity.start(context,action);
                    EventTracker.onEvent(isBig? AnalyticsEvents.SERVICE_BIG_BANNER_CLICK:AnalyticsEvents.SERVICE_INDUSTRY_BANNER_CLICK);
                }
            });
            // Big banners get a 200 by 80 base size and industry banners a square 115 by 115; the
            // adapter receives these numbers as given.
            if (isBig){
                adapter.setBaseSize(200,80);
            }else {
                adapter.setBaseSize(115,115);
            }
            bannerList.setAdapter(adapter);
        }
    }

    /**
     * A null or empty action hides the more view; otherwise a click opens moreAction in
     * CommonWebViewActivity and logs SERVICE_BANNER_MORE_CLICK.
     */
    public void setMoreAction(String moreAction) {
        if (TextUtils.isEmpty(moreAction)){
            more.setVisibility(GONE);
        }else {
            more.setVisibility(VISIBLE);
            // clicks on "more", throttled to one per 500 ms
            RxView.clicks(more).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(click -> {
                CommonWebViewActivity.startWithCookieAndShare(context,moreAction,false,false);
                EventTracker.onEvent(AnalyticsEvents.SERVICE_BANNER_MORE_CLICK);
            });
        }
    }
}
