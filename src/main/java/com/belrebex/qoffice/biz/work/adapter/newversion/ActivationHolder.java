/*
 * Renders one RecyclerView card about organization activation. Depending on the card's show type
 * it shows a loading panel, a load-failed panel, or two swipeable pages: an overview of active
 * versus total counts and a line chart. The constructor binds the views and links page changes to
 * a dot indicator. bind() runs for each card, rebuilds the pager adapter through createPages and
 * adds the indicator the first time content is shown. Both the retry click and the card's own
 * request flag go through the listener's onOrgStatusClick with the adapter position.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.adapter.WorkDataAdapter;
import com.belrebex.qoffice.biz.work.model.WorkMapper;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.widget.LineChart;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ActivationHolder extends RecyclerView.ViewHolder {
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.rl_loading_root)
    RelativeLayout mRlLoadingRoot;
    @BindView(R.id.rl_loading_failed_root)
    RelativeLayout mRlLoadingFailedRoot;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    /**
     * Dot indicator under the pager. It stays null until the first content bind, then this holder
     * keeps it and reuses it on later binds.
     */
    private ShapeHintView hintView;
    @BindView(R.id.iv_sample)
    View mIvSample;
    private CardActionListener listener;
    private Context context;

    public ActivationHolder(View itemView, Context context, CardActionListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        this.context = context;

        // Keeps the indicator's focused dot in step with the pager. It does nothing until
        // addHintView has run.
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (hintView != null) {
                    hintView.setCurrent(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void bind (final BaseCardData<CardOrgStatus> data) {
        // Both overlays are hidden and the retry click is disabled first, so a recycled holder
        // does not keep the state of a previous card.
        mRlLoadingRoot.setVisibility(View.GONE);
        mRlLoadingFailedRoot.setVisibility(View.GONE);
        mRlLoadingFailedRoot.setClickable(false);
        // Show type 0 shows the loading overlay and 2 shows the failed overlay with a retry click.
        // Any other value shows content, and of those only 1 also shows the sample marker.
        if (data.getShowType() == 0) {
            mRlLoadingRoot.setVisibility(View.VISIBLE);
        } else if (data.getShowType() == 2) {
            mRlLoadingFailedRoot.setVisibility(View.VISIBLE);
            mRlLoadingFailedRoot.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onOrgStatusClick(getAdapterPosition(), data);
                }
            });
        } else {
            if (data.getShowType() == 1) {
                mIvSample.setVisibility(View.VISIBLE);
            } else {
                mIvSample.setVisibility(View.GONE);
            }
            // A new adapter is built on every content bind, so the pages always reflect the latest
            // counts and chart data.
            WorkDataAdapter adapter = new WorkDataAdapter(createPages(data.getCardData()));
            mVpContent.setAdapter(adapter);

            // The indicator is sized for exactly two pages, which matches createPages, so it only
            // needs to be added once.
            if (hintView == null) {
                addHintView();
            }
        }

        // Whatever the show type, a card flagged as needing a request asks the listener to fetch,
        // using the same callback as the retry click.
        if (data.isNeedRequest() && listener != null) {
            listener.onOrgStatusClick(getAdapterPosition(), data);
        }
    }


    private void addHintView() {
        hintView = new ShapeHintView(context) {
            @Override
            public Drawable makeFocusDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_focus);
            }

            @Override
            public Drawable makeNormalDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_normal);
            }
        };
        // A bottom padding of 15 dp lifts the dots off the bottom edge of the root layout they are
        // aligned to.
        hintView.setPadding(0, 0, 0, DensityUtils.dip2px(15));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(params);
        hintView.initView(2, 1);
        mRlRoot.addView(hintView);
    }

    /**
     * Builds the two pages in a fixed order: index 0 is the overview and index 1 is the chart,
     * which is the order the indicator's two dots follow.
     */
    private List<View> createPages(CardOrgStatus status) {
        List<View> pages = new ArrayList<>();
        View overview = LayoutInflater.from(context).inflate(R.layout.new_item_activation_overview, null);
        TextView percent = (TextView) overview.findViewById(R.id.tv_percent);
        TextView total = (TextView) overview.findViewById(R.id.tv_total);
        TextView active = (TextView) overview.findViewById(R.id.tv_active);
        active.setText(status.getActiveCount() + "");
        total.setText(status.getAllCount() + "");
        // The ratio is computed as a float and then truncated to an int. For example, 7 active of
        // 9 gives 77.7 and shows 77%.
        percent.setText((int)((float)status.getActiveCount() / status.getAllCount() * 100) + "%");
        pages.add(overview);

        View detail = LayoutInflater.from(context).inflate(R.layout.new_item_activation_detail, null);
        LineChart chart = (LineChart) detail.findViewById(R.id.lc_chart);
        // The active description entries are converted into chart data by WorkMapper before they
        // reach the chart.
        chart.setChartData(WorkMapper.INSTANCE.vosToChartData(status.getActiveDesc()));
        pages.add(detail);
        return pages;
    }
}
