/*
 * A banner strip that starts hidden. Given a list of Customize items, it builds one image page per
 * item in a ViewPager, shows itself, and adds a dot indicator when there are two or more pages.
 * The constructor inflates the layout, binds viewPager and layout, sizes the pager from the screen
 * width, and registers a page listener that moves the indicator's current dot. setData is the
 * entry point: each call clears layout's children and installs a new pager adapter. Tapping a page
 * whose item has a non-empty action logs an event and hands the action to CommonRedirectActivity.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.MViewPageAdapter;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TitleBannerView extends LinearLayout {

    /**
     * Read once per instance from the application context's display metrics; it is used only to
     * size the pager height.
     */
    private int screenWidth = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
    /**
     * Stays null until addHintView runs with at least two pages, so every use must check for null.
     */
    private ShapeHintView hintView;
    private Context context;

    @BindView(com.belrebex.uban.R.id.view_page)
    ViewPager viewPager;
    @BindView(R.id.content_layout)
    LinearLayout layout;

    public TitleBannerView(Context context) {
        this(context, null);
    }

    public TitleBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so the bind call below finds viewPager and layout inside it.
        View view = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.fragment_service_title_banner_layout, this);
        ButterKnife.bind(view);
        // Hidden until setData receives a non-empty list.
        setVisibility(GONE);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Height is the width minus 30dp, scaled by 120/320. Multiplying first keeps integer
        // precision. Example: 1080px screen at density 3 gives (1080 - 90) * 120 / 320 = 371px.
        layoutParams.height = ((screenWidth - DensityUtils.dp2px(30)) * 120 / 320);
        viewPager.setLayoutParams(layoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener exists before any indicator, and lists with one page never create
                // one, hence the check.
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setData(List<Customize> customizeList) {
        // Clearing first removes the indicator added by a previous call, so repeated calls do not
        // stack indicators.
        layout.removeAllViews();
        List<View> mList = new ArrayList<>();
        // A null or empty list only hides the view; the pager keeps whatever adapter it already
        // had.
        if (!CollectionUtils.isEmpty(customizeList)) {
            setVisibility(VISIBLE);
            for (Customize customize : customizeList) {
                mList.add(createBannerItem(customize));
            }
            // Pages are in the same order as customizeList.
            viewPager.setAdapter(new MViewPageAdapter(mList));
            viewPager.setCurrentItem(0);
            // The indicator needs the page count, which equals the list size since every item
            // yields one page.
            addHintView(customizeList.size());
        } else {
            setVisibility(GONE);
        }
    }

    private void addHintView(int size) {
        // A single page gets no indicator.
        if (size < 2)
            return;

        // The anonymous subclass supplies the drawables for the selected dot and the other dots.
        hintView = new ShapeHintView(context) {
            @Override
            public Drawable getFocusDrawable() {
                return getResources().getDrawable(R.drawable.hint_work_focus);
            }

            @Override
            public Drawable getNormalDrawable() {
                return getResources().getDrawable(R.drawable.hint_work_normal);
            }
        };
        hintView.setPadding(0, 0, 0, DensityUtils.dp2px(15));
        final RelativeLayout.LayoutParams hintLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(hintLayoutParams);
        hintView.initHints(size, 1);
        layout.addView(hintView);
        // Starts the indicator on the pager's current page, which is 0 right after setData.
        hintView.setCurrent(viewPager.getCurrentItem());
    }

    private View createBannerItem(Customize customize) {
        // Inflated with no parent so the pager adapter can attach it when the page is shown.
        View bodyView = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.fragment_service_title_banner_item, null);
        SimpleDraweeView mImg = (SimpleDraweeView) bodyView.findViewById(com.belrebex.uban.R.id.banner_img);

        // An empty URL leaves the image unset rather than loading nothing.
        if (!TextUtils.isEmpty(customize.getImgUrl())) {
            mImg.setImageURI(customize.getImgUrl());
        }
        // throttle clicks on the banner image to one per 500 ms
        com.jakewharton.rxbinding2.view.RxView.clicks(mImg).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(e -> {
            // The action is read at click time; an item with an empty action ignores taps and logs
            // no event.
            if (!TextUtils.isEmpty(customize.getAction())) {
                EventTracker.onEvent(AnalyticsEvents.SERVICE_BANNER_CLICK);
                CommonRedirectActivity.start(context, customize.getAction());
            }
        });
        return bodyView;
    }
}
