/*
 * Shows a titled pager of image tiles, with two Customize entries per page; each tile loads a
 * remote image and opens its action when tapped. bindService sets the title, builds the pages,
 * installs a fresh WorkDataAdapter and rebuilds the dot indicator, which appears only with two or
 * more pages. The constructor's page listener and updateHint share hintView, so the dots track
 * swipes.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.work.adapter.WorkDataAdapter;
import com.belrebex.qoffice.biz.work.model.HotService;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class HotServiceHolder extends RecyclerView.ViewHolder {
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;

    private ShapeHintView hintView;

    private Activity activity;

    public HotServiceHolder(View itemView, Activity activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.activity = activity;

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void bindService(HotService hotService) {
        mTvTitle.setText(hotService.getName());

        List<View> pageData = buildPages(hotService.getCustomizes());

        WorkDataAdapter adapter = new WorkDataAdapter(pageData);
        mViewPager.setAdapter(adapter);

        updateHint(adapter.getCount());
    }

    private List<View> buildPages(List<Customize> customizes) {
        List<View> views = new ArrayList<>();

        // The index advances by two at the end of the loop body: five entries give pages at i = 0,
        // 2 and 4, three pages in all, and the last page's second slot stays empty.
        for (int i = 0; i < customizes.size();) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_work_hot_service_view, mViewPager, false);
            views.add(view);

            Customize customize1 = customizes.get(i);
            SimpleDraweeView imageView1 = (SimpleDraweeView) view.findViewById(R.id.sdv_ad_1);
            loadAd(imageView1, customize1);

            // Stays null when the list has an odd count and this is the last page; loadAd then
            // turns it into an invisible slot.
            Customize customize2 = null;
            if (i + 1 < customizes.size()) {
                customize2 = customizes.get(i + 1);
            }

            SimpleDraweeView imageView2 = (SimpleDraweeView) view.findViewById(R.id.sdv_ad_2);
            loadAd(imageView2, customize2);

            i += 2;
        }

        return views;
    }

    private void loadAd(SimpleDraweeView imageView, Customize customize) {
        if (customize == null) {
            // INVISIBLE rather than GONE keeps the slot's space, so a lone tile keeps its
            // half-width position.
            imageView.setVisibility(View.INVISIBLE);
            return;
        }

        try {
            int screenWidth = DensityUtils.screenWidth(activity);

            // Each tile gets half of what remains after subtracting dp(40) from the screen width:
            // a 1080-pixel screen where dp(40) is 120 gives (1080 - 120) / 2 = 480 pixels, with
            // dp(75) as the height.
            int width = (screenWidth - DensityUtils.dp(40)) / 2;
            int height = DensityUtils.dp(75);

            // If parsing or loading throws, the catch swallows the error and the click listener
            // below is never set, so tapping the tile does nothing.
            CoreHelper.loadResizedImage(imageView, Uri.parse(customize.getImgUrl()), width, height);
            imageView.setOnClickListener(v -> CommonRedirectActivity.start(activity, customize.getAction()));
        } catch (Exception e) {
            // ignore
        }
    }

    private void updateHint(int pageCount) {
        // Removes the previous indicator so rebinding never shows two sets of dots.
        mRlContainer.removeView(hintView);

        if (pageCount < 2) {
            return;
        }

        hintView = new ShapeHintView(activity) {
            @Override
            public Drawable createFocusDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_focus);
            }

            @Override
            public Drawable createNormalDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_normal);
            }
        };

        // The bottom padding of dp(10) combined with ALIGN_PARENT_BOTTOM pins the dots near the
        // lower edge of mRlContainer.
        hintView.setPadding(0, 0, 0, DensityUtils.dp(10));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(params);

        hintView.initView(pageCount, 1);

        mRlContainer.addView(hintView);

        // Matches the dots to the page the pager shows after the new adapter is set.
        hintView.setCurrent(mViewPager.getCurrentItem());
    }
}
