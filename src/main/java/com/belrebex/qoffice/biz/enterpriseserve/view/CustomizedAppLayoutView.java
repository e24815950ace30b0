/*
 * Shows a titled, horizontally paged strip of app tiles, four per page, with a row of dot
 * indicators when there is more than one page. The constructor inflates the layout, binds the
 * views, sets the title, registers a page listener and hides the view. setData rebuilds every page
 * from a list of AppInfoVo, sizes the pager from the screen width and then calls setupHint, which
 * adds the indicator to content_layout. The page listener and setupHint share hintView so that the
 * selected dot follows the pager. Each tile opens its app on a throttled click, logs an analytics
 * event with the app name and marks its badge read through the one shared AppBadgeManager.
 */
package com.belrebex.qoffice.biz.enterpriseserve.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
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
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.MViewPageAdapter;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CustomizedAppLayoutView extends LinearLayout {

    @BindView(com.belrebex.uban.R.id.view_page)
    ViewPager viewPager;

    @BindView(R.id.content_layout)
    LinearLayout layout;

    @BindView(com.belrebex.uban.R.id.title_tv)
    TextView titleTv;

    /**
     * Null until setupHint runs with at least two pages, so the page listener must check it before
     * use.
     */
    private ShapeHintView hintView;

    private Context context;
    /**
     * One badge manager shared by all tiles; it both draws each tile's badge and marks it read on
     * click.
     */
    private AppBadgeManager dotHelper;
    private String title;

    public CustomizedAppLayoutView(Context context) {
        this(context, null);
    }

    public CustomizedAppLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedAppLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read from a string resource; the title is only applied below when it is non-empty,
        // otherwise the layout's own text stays.
        title = context.getString(com.belrebex.uban.R.string.tab_service_ct_app);
        setOrientation(VERTICAL);
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(com.belrebex.uban.R.layout.fragment_service_customized_layout, this);
        // inflate with a non-null root attaches the layout to this view and returns this view, so
        // binding fills viewPager, layout and titleTv. It must run before any of those fields is
        // used below.
        ButterKnife.bind(view);
        dotHelper = new AppBadgeManager();
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    // Moves the highlighted dot to the page the user has landed on.
                    hintView.setCurrent(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    public void setData(List<AppInfoVo> data) {
        // An empty list hides the view and returns before the rebuild, so the previous pages and
        // adapter are left in place.
        if (CollectionUtils.isEmpty(data)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Pager height is 22.4% of the screen width; a 1080 px wide screen gives (int) 241.92 =
        // 241 px.
        layoutParams.height = (int) (AppContext.getInstance().getResources().getDisplayMetrics().widthPixels * 0.224f);
        viewPager.setLayoutParams(layoutParams);
        List<View> viewList = new ArrayList<>();
        // Clears the old indicator and any other children of content_layout so that setupHint
        // never stacks a second one.
        layout.removeAllViews();
        // Page count rounded up; 9 apps give ceil(2.25) = 3 pages.
        int count = (int) Math.ceil(data.size() / 4f);
        // Weight 1 in a horizontal row makes each spacer take one slot's width, so a part-filled
        // last page keeps its tiles at the same width as on full pages.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // four apps per page; empty slots are filled with spaces
        for (int i = 0; i < data.size(); i += 4) {
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            item.setLayoutParams(layoutParam);
            // Slot i always exists because the loop only runs while i < size; for 6 apps the
            // second page, i = 4, gets apps 4 and 5 followed by two spacers.
            AppInfoVo info = data.get(i);
            item.addView(createAppView(info, item));
            if (i + 1 < data.size()) {
                AppInfoVo info1 = data.get(i + 1);
                item.addView(createAppView(info1, item));
            } else {
                Space space = new Space(context);
                space.setLayoutParams(param);
                item.addView(space);
            }
            if (i + 2 < data.size()) {
                AppInfoVo info1 = data.get(i + 2);
                item.addView(createAppView(info1, item));
            } else {
                Space space = new Space(context);
                space.setLayoutParams(param);
                item.addView(space);
            }

            if (i + 3 < data.size()) {
                AppInfoVo info1 = data.get(i + 3);
                item.addView(createAppView(info1, item));
            } else {
                Space space = new Space(context);
                space.setLayoutParams(param);
                item.addView(space);
            }
            viewList.add(item);
        }
        // A new adapter replaces all earlier pages, and the pager returns to the first page so it
        // matches the dot selected in setupHint.
        viewPager.setAdapter(new MViewPageAdapter(viewList));
        viewPager.setCurrentItem(0);
        setupHint(count);
    }




    /**
     * Skips the indicator for zero or one page. Otherwise it builds a ShapeHintView with this
     * module's focus and normal dot drawables, 15 dp of bottom padding and full width, and adds it
     * under the pager.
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
        // Selects the dot for the current page, which setData has just set to 0.
        hintView.setCurrent(viewPager.getCurrentItem());
    }

    /**
     * Inflates one tile without attaching it; parent only supplies layout params, and the caller
     * adds the view.
     */
    private View createAppView(AppInfoVo app, ViewGroup parent) {

        LayoutInflater infalter = LayoutInflater.from(context);
        View view = infalter.inflate(com.belrebex.uban.R.layout.fragment_service_ct_appinfo_item, parent, false);
        TextView name = view.findViewById(com.belrebex.uban.R.id.name_tv);
        name.setText(app.getName());
        View item = view.findViewById(R.id.item);
        SimpleDraweeView iconImg = view.findViewById(com.belrebex.uban.R.id.icon_img);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconImg.getLayoutParams();
        // The square icon is 13.33% of the screen width; 1080 px gives 144 px.
        params.width = (int) (AppContext.getInstance().getResources().getDisplayMetrics().widthPixels * 0.13333334f);
        params.height = params.width;
        iconImg.setLayoutParams(params);
        try {
            // Any exception while loading the icon is swallowed, so a bad icon leaves the tile
            // without an image instead of breaking the page.
            iconImg.setImageURI(app.getIcon());
        } catch (Exception e) {
            // ignore
        }

        TextView dotView = view.findViewById(com.belrebex.uban.R.id.app_dot_new);
        dotHelper.applyBadge(app.getUniqueId(), app.isNew(), app.isHot(), dotView);

        // item clicks, throttled to one per 500 ms
        com.jakewharton.rxbinding2.view.RxView.clicks(item).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(o -> {
            // Opens the app, logs the click with the app name, then clears the badge on this tile.
            CoreHelper.openApp(context, app);
            MobclickAgent.onEvent(getContext(), "service_customize_click", app.getName());
            dotHelper.markBadgeRead(app.getUniqueId(), app.isNew(), app.isHot(), dotView);
        });

        return view;
    }



}
