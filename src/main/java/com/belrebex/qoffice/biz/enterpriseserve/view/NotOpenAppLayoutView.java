/*
 * Shows a titled, paged list of apps, two per page stacked vertically, with a dot indicator when
 * there is more than one page and an optional "more" link. The constructor inflates and binds the
 * layout, sets a white background and a fixed title, hides the view and registers a page listener.
 * That listener and setupHint share hintView so that the selected dot follows the pager. setData
 * rebuilds the pages, adds the indicator and wires the link. Each tile shows the app's name, an
 * optional description, its icon and badge; a throttled click opens the app and marks the badge
 * read.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.MViewPageAdapter;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotOpenAppLayoutView extends LinearLayout {

    @BindView(com.belrebex.uban.R.id.view_page)
    ViewPager viewPager;

    @BindView(R.id.content_layout)
    LinearLayout layout;

    @BindView(com.belrebex.uban.R.id.more_layout)
    View moreLayout;

    @BindView(com.belrebex.uban.R.id.title_tv)
    TextView titleTv;

    @BindView(com.belrebex.uban.R.id.tv_more)
    View tvMore;

    private Context context;
    /**
     * Null until setupHint runs with at least two pages; the page listener checks for null before
     * use.
     */
    private ShapeHintView hintView;
    /**
     * Shared by all tiles, both to show and to clear each app's badge.
     */
    private AppBadgeManager dotHelper;

    public NotOpenAppLayoutView(Context context) {
        this(context, null);
    }

    public NotOpenAppLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotOpenAppLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(com.belrebex.uban.R.color.c_white));
        this.context = context;
        dotHelper = new AppBadgeManager();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(com.belrebex.uban.R.layout.fragment_service_not_open_app_layout, this);
        // Fills the five bound fields; titleTv and viewPager are used right after.
        ButterKnife.bind(view);
        titleTv.setText(R.string.hot_app);
        setVisibility(GONE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setData(List<AppInfoVo> data, String moreAction) {
        List<View> viewList = new ArrayList<>();
        // The old indicator is removed before the empty check, so even an empty list clears it.
        layout.removeAllViews();
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Two apps per page, rounded up; 5 apps give ceil(2.5) = 3 pages, and the last page holds
        // a single tile with no filler.
        int count = (int) Math.ceil(data.size() / 2f);
        // two apps per page, stacked vertically
        for (int i = 0; i < data.size(); i += 2) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParam = new ViewGroup
                    .LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(layoutParam);
            AppInfoVo info = data.get(i);
            item.addView(createAppView(info, item));
            if (i + 1 < data.size()) {
                AppInfoVo info1 = data.get(i + 1);
                item.addView(createAppView(info1, item));
            }
            viewList.add(item);
        }
        // Replaces all earlier pages and returns to the first, which setupHint marks as current.
        viewPager.setAdapter(new MViewPageAdapter(viewList));
        viewPager.setCurrentItem(0);
        setupHint(count);
        // Only reached with a non-empty list, so an empty list never changes the "more" link's
        // visibility.
        if (!TextUtils.isEmpty(moreAction)) {
            moreLayout.setVisibility(VISIBLE);
            tvMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens moreAction in the web view screen with cookies; the two flags are
                    // passed through as given.
                    CommonWebViewActivity.startWithCookieAndShare(context, moreAction, true, false);
                }
            });
        } else {
            moreLayout.setVisibility(GONE);
        }
    }

    /**
     * Skips the indicator for zero or one page. Otherwise it adds a bottom-padded ShapeHintView
     * with this module's dot drawables under the pager and selects the current page's dot.
     */
    private void setupHint(int count) {
        if (count < 2) {
            return;
        }
        hintView = new ShapeHintView(context) {
            @Override
            public Drawable makeFocusDrawable() {
                return getResources().getDrawable(R.drawable.hint_work_focus);
            }

            @Override
            public Drawable makeNormalDrawable() {
                return getResources().getDrawable(R.drawable.hint_work_normal);
            }
        };
        hintView.setPadding(0, 0, 0, DensityUtils.dip2px(15));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(layoutParams);
        hintView.initView(count, 1);
        layout.addView(hintView);
        hintView.setCurrent(viewPager.getCurrentItem());
    }

    /**
     * Inflates one tile unattached, with parent used only for layout params.
     */
    private View createAppView(AppInfoVo app, ViewGroup parent) {

        LayoutInflater infalter = LayoutInflater.from(context);
        View view = infalter.inflate(com.belrebex.uban.R.layout.fragment_service_not_open_appinfo_item, parent, false);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(app.getName());

        TextView subTitle = view.findViewById(R.id.tv_sub_title);
        // Hides the subtitle when the app has no description, so the name stands alone.
        if (TextUtils.isEmpty(app.getDesc())) {
            subTitle.setVisibility(GONE);
        } else {
            subTitle.setVisibility(VISIBLE);
            subTitle.setText(app.getDesc());
        }
        RelativeLayout item = view.findViewById(R.id.item);
        SimpleDraweeView iconImg = view.findViewById(com.belrebex.uban.R.id.icon_img);
        ViewGroup.LayoutParams params = iconImg.getLayoutParams();
        // The square icon is 13.33% of the screen width, e.g. 144 px on a 1080 px screen.
        params.width = (int) (AppContext.getInstance().getResources().getDisplayMetrics().widthPixels * 0.13333334f);
        params.height = params.width;
        iconImg.setLayoutParams(params);
        try {
            // A failure while loading the icon is printed and the tile is still returned.
            iconImg.setImageURI(app.getIcon());
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView dotView = view.findViewById(com.belrebex.uban.R.id.app_dot_new);
        dotHelper.applyBadge(app.getUniqueId(), app.isNew(), app.isHot(), dotView);

        // item clicks, throttled to one per 500 ms
        com.jakewharton.rxbinding2.view.RxView.clicks(item).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Opens the app, then clears this tile's badge; unlike the customized strip, no
            // analytics event is sent here.
            CoreHelper.openApp(context, app);
            dotHelper.markBadgeRead(app.getUniqueId(), app.isNew(), app.isHot(), dotView);
        });

        return view;
    }
}
