/*
 * Renders a business-hall card: a bill figure and a flow figure, each split into a number and a
 * unit suffix, above a paged row of app shortcuts with optional page dots. setData fills
 * everything from a ChinaMobileInfoVO. It rebuilds the ViewPager's pages four apps at a time and
 * recreates the dot indicator in content_layout when there is more than one page. The page-change
 * listener registered in the constructor reads the hintView field, so the dots follow swipes once
 * showPageHints has created them. Tapping an app logs an analytics event and opens it through
 * CoreHelper.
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
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.enterpriseserve.adapter.MViewPageAdapter;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.enterpriseserve.model.ChinaMobileInfoVO;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessHallView extends LinearLayout {
    @BindView(com.belrebex.base.R.id.content_layout)
    LinearLayout layout;
    @BindView(R.id.view_page)
    ViewPager viewPager;
    @BindView(R.id.bill_tv)
    TextView billTv;
    @BindView(R.id.bill_view)
    TextView billView;
    @BindView(R.id.flow_tv)
    TextView flowTv;
    @BindView(R.id.flow_view)
    TextView flowView;
    /**
     * Apps from the last setData call, in display order.
     */
    private List<AppInfoVo> items;

    private Context context;
    private boolean hasItems = false;

    /**
     * Null until a setData call produces at least two pages.
     */
    private ShapeHintView hintView;

    public BusinessHallView(Context context) {
        this(context, null);
    }

    public BusinessHallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessHallView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_service_business_hall_layout, this);
        ButterKnife.bind(view);


        // Registered once here; it only updates the indicator and does nothing while hintView is
        // null.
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

    /**
     * appInfos must not be null. An empty bill or flow shows "--" with its unit view hidden.
     */
    public void setData(ChinaMobileInfoVO appInfos) {

        String bill = appInfos.getBill();
        if (TextUtils.isEmpty(bill)) {
            billTv.setText("--");
            billView.setVisibility(GONE);
        } else {
            // The last character is the unit: for "128.5Y" the unit view shows "Y", and the number
            // view shows "128.5" after replace removes that character.
            String b = bill.substring(bill.length() - 1);
            billView.setText(b);
            billTv.setText(bill.replace(b, ""));
            billView.setVisibility(VISIBLE);
        }
        String flow = appInfos.getFlow();
        if (TextUtils.isEmpty(flow)) {
            flowTv.setText("--");
            flowView.setVisibility(GONE);
        } else {
            // Flow takes a two-character unit, so it needs at least two characters: "512MB" splits
            // into "MB" and "512".
            String flo = flow.substring(flow.length() - 2);
            flowView.setText(flo);
            flowTv.setText(flow.replace(flo, ""));
            flowView.setVisibility(VISIBLE);
        }
        items = appInfos.getAppInfo();
        List<View> list = new ArrayList<>();
        // Clears the old page indicator before any new one is added, so repeated calls do not
        // stack dots.
        layout.removeAllViews();
        if (!CollectionUtils.isEmpty(items)) {
            viewPager.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            // Page height is 22.4% of the screen width, e.g. 1080 px wide gives 241 px.
            layoutParams.height = (int) (AppContext.getInstance().getResources().getDisplayMetrics().widthPixels * 0.224f);
            viewPager.setLayoutParams(layoutParams);

            // Four apps per page, rounded up, e.g. 5 apps give ceil(1.25) = 2 pages; this count
            // must match the pages the loop below builds.
            int pages = (int) Math.ceil(items.size() / 4.f);

            // Filler Spaces fill the row's height and take a share of its width by weight 1.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);

            // four items per page, padded with spaces
            for (int i = 0; i < items.size(); i = i + 4) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(HORIZONTAL);
                ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(p);

                // Slots i+1 to i+3 each get an item or a Space, so every page holds exactly four
                // children; e.g. 6 apps give a second page with apps 4 and 5 plus two Spaces.
                linearLayout.addView(createItemView(items.get(i), linearLayout));
                if ((i + 1) < items.size()) {
                    linearLayout.addView(createItemView(items.get(i + 1), linearLayout));
                } else {
                    Space space = new Space(context);
                    space.setLayoutParams(params);
                    linearLayout.addView(space);
                }
                if ((i + 2) < items.size()) {
                    linearLayout.addView(createItemView(items.get(i + 2), linearLayout));
                } else {
                    Space space = new Space(context);
                    space.setLayoutParams(params);
                    linearLayout.addView(space);
                }
                if ((i + 3) < items.size()) {
                    linearLayout.addView(createItemView(items.get(i + 3), linearLayout));
                } else {
                    Space space = new Space(context);
                    space.setLayoutParams(params);
                    linearLayout.addView(space);
                }

                list.add(linearLayout);
            }
            viewPager.setAdapter(new MViewPageAdapter(list));
            // Starts on the first page so showPageHints marks page 0 as current.
            viewPager.setCurrentItem(0);
            showPageHints(pages);
        } else {
            viewPager.setVisibility(GONE);
        }
    }

    private void showPageHints(int pages) {
        // A single page gets no indicator.
        if (pages < 2) return;

        hintView = new ShapeHintView(context) {
            @Override
            public Drawable createFocusDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_focus);
            }

            @Override
            public Drawable createNormalDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_normal);
            }
        };
        // Adds 15 dp of bottom padding under the dots, converted to pixels.
        hintView.setPadding(0, 0, 0, DensityUtils.dipToPx(15));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(layoutParams);
        hintView.setup(pages, 1);
        layout.addView(hintView);
        // Syncs the dots with the page already shown; later changes arrive through the listener
        // set in the constructor.
        hintView.setCurrent(viewPager.getCurrentItem());
    }

    /**
     * Inflates one app cell without attaching it; the caller adds it to the row.
     */
    private View createItemView(final AppInfoVo appInfoVo, ViewGroup viewGroup) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.fragment_service_business_hall_item, viewGroup, false);
        SimpleDraweeView iconImg = itemView.findViewById(R.id.icon_img);
        ViewGroup.LayoutParams layoutParams = iconImg.getLayoutParams();
        // The icon is square at 13.33% of screen width, e.g. 1080 px gives 144 px.
        layoutParams.width = (int) (AppContext.getInstance().getResources().getDisplayMetrics().widthPixels * 0.13333334f);
        layoutParams.height = layoutParams.width;
        iconImg.setLayoutParams(layoutParams);
        // A failing image load is printed and skipped, so the cell still shows its name and stays
        // clickable.
        try {
            iconImg.setImageURI(appInfoVo.getIcon());
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView nameTv = itemView.findViewById(R.id.name_tv);
        nameTv.setText(appInfoVo.getName());
        // Logs the click before handing the app to CoreHelper.openApp.
        itemView.findViewById(R.id.item_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.SERVICE_BUSINESS_HALL_APP_CLICK);
                CoreHelper.openApp(context, appInfoVo);
            }
        });
        return itemView;
    }
}
