/*
 * Renders a pager of numeric tiles. The WorkData list is cut into pages of four cells, each
 * showing a number and a name, and the last page is padded with blank cells so every page holds
 * four. bindData builds the pages, hands them to a new WorkDataAdapter and then rebuilds the dot
 * indicator, which appears only with two or more pages. The page listener set in the constructor
 * and updateHint share the hintView field, so the dots follow swipes. Tapping a tile opens a
 * screen, may report its id to the PositionListener, and logs a click event.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.pedometer.PedometerMainActivity;
import com.belrebex.qoffice.biz.work.PositionListener;
import com.belrebex.qoffice.biz.work.adapter.WorkDataAdapter;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.uban.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DataAreaHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.rl_root)
    RelativeLayout mRoot;

    /**
     * Created by updateHint only for two or more pages and null until then, which the page
     * listener checks before using it.
     */
    private ShapeHintView hintView;

    private Context context;

    private PositionListener tracker;

    public DataAreaHolder(View itemView, Context context, PositionListener tracker) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = context;

        this.tracker = tracker;

        // Registered once here rather than in bindData, so rebinding does not stack extra
        // listeners.
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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

    public void bindData(List<WorkData> datas) {
        List<View> pageDatas = buildPages(datas);

        // A fresh adapter on each bind replaces every page of the previous data.
        WorkDataAdapter adapter = new WorkDataAdapter(pageDatas);
        mVpContent.setAdapter(adapter);

        updateHint(adapter.getCount());
    }

    private List<View> buildPages(List<WorkData> datas) {
        List<View> container = new ArrayList<>();

        if (CollectionUtils.isEmpty(datas)) {
            return container;
        }

        LinearLayout currentLayout = null;
        for (int i = 0; i < datas.size(); i++) {
            // Every fourth index starts a new page: with six items, indices 0 and 4 each create a
            // container, giving two pages.
            if (i % 4 == 0) {
                currentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_work_data_area_container, mVpContent, false);
                container.add(currentLayout);
            }

            View childView = LayoutInflater.from(context).inflate(R.layout.item_work_data_area_data, currentLayout, false);

            View viewDivider = childView.findViewById(R.id.view_divider);

            // The first cell of each page has no cell before it on that page, so it gets no
            // separator.
            if (i % 4 == 0) {
                viewDivider.setVisibility(View.GONE); // 隐藏 divider
            }

            TextView dataView = (TextView) childView.findViewById(R.id.tv_data);

            int number = datas.get(i).getNumber();
            // A number equal to Integer.MIN_VALUE skips setText, so tv_data keeps whatever the
            // layout defines and no count is shown for that entry.
            if (number != Integer.MIN_VALUE) {
                dataView.setText("" + number);

                // data id 42 is highlighted when its count is positive
                if (datas.get(i).getDataId() == 42 && number > 0) {
                    dataView.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_caution));
                }
            }

            TextView descView = (TextView) childView.findViewById(R.id.tv_desc);
            descView.setText(datas.get(i).getName());

            if (currentLayout != null) {
                currentLayout.addView(childView);
            }

            // These values go into effectively final locals because the lambda below cannot
            // capture the changing loop index i.
            String target = datas.get(i).getTarget();
            int dataId = datas.get(i).getDataId();
            int coutSrc = datas.get(i).getSrc();
            childView.setOnClickListener(v -> {
                // data id 43 opens the pedometer, others follow their target
                if (dataId == 43) {
                    PedometerMainActivity.start(context);
                } else {
                    CommonRedirectActivity.start(context, target);
                }

                // Only entries whose source value equals 2 notify the PositionListener, passing
                // the data id.
                if (coutSrc == 2) {
                    tracker.onPositionChanged(dataId);
                }

                // The data id is sent as the event value after being converted to a string.
                MobclickAgent.onEvent(AppContext.getInstance(), "worktab_datarecommendation_click", dataId + "");
            });
        }

        // 添加多余的空view
        int emptyCount = datas.size() % 4;
        // The remainder turns into the number of blank cells needed: six items leave 6 % 4 = 2, so
        // 4 - 2 = 2 blanks; a multiple of four stays at 0 and adds none.
        if (emptyCount != 0) {
            emptyCount = 4 - emptyCount;
        }
        for (int i = 0; i < emptyCount; i++) {
            // Blanks go only into the last page, because currentLayout still points at it after
            // the loop.
            View emptyView = LayoutInflater.from(context).inflate(R.layout.item_work_data_area_empty, currentLayout, false);
            if (currentLayout != null) {
                currentLayout.addView(emptyView);
            }
        }

        return container;
    }

    private void updateHint(int pageCount) {
        // Removing the previous indicator first keeps at most one set of dots in mRoot across
        // rebinds.
        mRoot.removeView(hintView);

        // With zero or one page, no dots are shown.
        if (pageCount < 2) {
            return;
        }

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

        // The bottom padding of dp(25) combined with ALIGN_PARENT_BOTTOM pins the dots to the
        // lower edge of mRoot.
        hintView.setPadding(0, 0, 0, DensityUtils.dp(25));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(params);

        hintView.initView(pageCount, 1);

        mRoot.addView(hintView);

        // Syncs the new dots with the page the pager shows after setAdapter.
        hintView.setCurrent(mVpContent.getCurrentItem());
    }
}
