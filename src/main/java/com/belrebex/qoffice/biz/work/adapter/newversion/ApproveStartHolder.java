/*
 * Binds one work-list card that lists the user's started approvals. bindCard reads the card's show
 * type and switches the layout between a loading panel, a failed panel, an empty state and a
 * ViewPager of up to five approval pages. The selected page is tracked in currentPage and mirrored
 * by a ShapeHintView dot indicator, which is rebuilt each time a new adapter is set. After
 * choosing the layout, bindCard wires clicks: a sample card that has not been clicked opens a help
 * page from the whole root, while shown data arms the prompt text to act on the approval on the
 * current page. Data requests and actions go out through the CardActionListener given at
 * construction.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.adapter.WorkDataAdapter;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ApproveStartHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_more)
    LinearLayout llLookMore;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_prompt)
    protected TextView tvPrompt;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.rl_loading_root)
    RelativeLayout rlLoadingRoot;
    @BindView(R.id.rl_loading_failed_root)
    RelativeLayout rlLoadingFailedRoot;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_sample)
    View mIvSample;
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;
    /**
     * Index of the page the pager shows, updated on swipes and on each new adapter. The urge tap
     * reads the data list at this index.
     */
    private int currentPage = 0;

    /**
     * Stays null until a list with two or more pages is shown, which is why every use is
     * null-checked.
     */
    private ShapeHintView hintView;
    /**
     * Set by bindCard and read later by the click listeners, so a tap always acts on the card most
     * recently bound to this recycled holder.
     */
    private BaseCardData<CardApproveStart> cardData;
    private Context context;
    private CardActionListener callback;

    /**
     * Shared by the root and by sample pages. It calls callback without a null check, so it is
     * only installed where callback was checked first (enableRootClick and buildItemViews). It
     * reports the item click, opens a fixed help page and logs an analytics event.
     */
    private View.OnClickListener rootClickListener = v -> {
        callback.onCardItemClick(getAdapterPosition(), 11L, cardData);
        CommonWebViewActivity.start(context, "https://static.example/FAQ/jtcy/apply.html");
        AnalyticsEvents.workCardEvent.setToken("card_my_approval_click_sample");
        EventTracker.onEvent(AnalyticsEvents.workCardEvent);
    };

    public ApproveStartHolder(View convertView, Context context, CardActionListener callback) {
        super(convertView);
        ButterKnife.bind(this, convertView);
        this.context = context;
        this.callback = callback;
        // Added once per holder and kept across rebinds; onPageSelected keeps the dots and
        // currentPage in step, so the urge tap targets the approval the user is looking at.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // No indicator exists when the list has fewer than two pages.
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Does nothing until a card has been bound.
        llLookMore.setOnClickListener(v -> {
            if (cardData != null) {
                CommonRedirectActivity.start(context, cardData.getMoreAction());
                AnalyticsEvents.workCardEvent.setToken("card_my_approval_click_click_view_more");
                EventTracker.onEvent(AnalyticsEvents.workCardEvent);
            }
        });
    }

    /**
     * Chooses the layout first, then asks for data if the card needs it, then wires clicks. Every
     * branch sets visibilities explicitly because a recycled holder may still show the previous
     * card's state.
     */
    public void bindCard(BaseCardData<CardApproveStart> card) {

        mTvTitle.setText(card.getName());

        cardData = card;
        // show types: 0 loading, 1 sample data, 2 load failed, 3 real data
        switch (card.getShowType()) {
            case 0:
                showLoading();
                break;
            case 1: {
                List<CardApproveStart.ApproveStart> list = card.getCardData().getData();
                // A sample list shows the sample badge and help-page clicks only while
                // getClicked() is 0; once it is nonzero the same list is shown like real data.
                boolean isSample = card.getClicked() == 0;
                showApprovals(list, isSample);
                break;
            }
            case 2:
                showLoadFailed();
                break;
            case 3:
                List<CardApproveStart.ApproveStart> list = card.getCardData().getData();
                showApprovals(list, false);
                break;
            default:
                break;
        }

        // The request goes out after the layout is set, so the loading panel or previous content
        // is on screen while the caller loads.
        if (card.isNeedRequest() && callback != null) {
            callback.onApproveStartClick(getAdapterPosition(), card);
        }

        // Mirrors the switch above: type 1 with getClicked() 0 makes the root open the help page,
        // type 1 after a click or type 3 makes the prompt the urge action, and loading or failed
        // cards get no clicks.
        if (cardData.getShowType() == 1) {
            if (cardData.getClicked() == 0) {
                enableRootClick();
            } else {
                setupUrgeClick();
            }
        } else if (cardData.getShowType() == 3) {
            setupUrgeClick();
        } else {
            disableClicks();
        }
    }

    /**
     * Installs the listener only when both cardData and callback are set, since rootClickListener
     * calls callback unchecked.
     */
    private void enableRootClick() {
        if (cardData != null && callback != null) {
            rlRoot.setOnClickListener(rootClickListener);
            tvPrompt.setClickable(false);
        }

    }

    /**
     * On tap, with a callback and a non-empty list, the approval at currentPage is reported
     * through onLinkClick; a null entry just returns. With no callback, card or data, it falls
     * back to CoreHelper.openTarget. Example: three approvals with the pager on page 2 reports the
     * third approval's id. The index stays in range because pages are built one per list entry, up
     * to five.
     */
    private void setupUrgeClick() {
        tvPrompt.setOnClickListener(v -> {
            if (callback != null && cardData != null) {
                List<CardApproveStart.ApproveStart> approveStarts = cardData.getCardData().getData();
                if (approveStarts != null && approveStarts.size() > 0) {
                    CardApproveStart.ApproveStart approveStart = approveStarts.get(currentPage);
                    if (approveStart != null) {
                        callback.onLinkClick(approveStart.getId());
                        AnalyticsEvents.workCardEvent.setToken("card_my_approval_click_urge");
                        EventTracker.onEvent(AnalyticsEvents.workCardEvent);
                    }
                    //发起催
                    return;
                }
            }
            //跳转旧版发起
            CoreHelper.openTarget(context, "5", "", "", 1, true);

        });
        // A recycled holder may still carry rootClickListener on the root; making it unclickable
        // stops that listener firing, so the prompt is the only action.
        rlRoot.setClickable(false);
    }

    /**
     * Listeners stay attached, but unclickable views do not deliver taps.
     */
    private void disableClicks() {
        tvPrompt.setClickable(false);
        rlRoot.setClickable(false);
    }

    private void showApprovals(List<CardApproveStart.ApproveStart> list, boolean isSample) {
        // An empty or null list shows the empty panel and changes the prompt to invite starting an
        // approval.
        if (CollectionUtils.isEmpty(list)) {
            showEmpty();
            tvPrompt.setText(R.string.start_approval);
        } else {
            vpContent.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            tvPrompt.setText(R.string.work_card_approve_prompt);
            tvPrompt.setVisibility(View.VISIBLE);
            rlLoadingRoot.setVisibility(View.GONE);
            rlLoadingFailedRoot.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            // A fresh adapter and fresh page views are built on every bind, so stale pages from a
            // recycled holder are never reused.
            WorkDataAdapter adapter = new WorkDataAdapter(buildItemViews(list, isSample));
            vpContent.setAdapter(adapter);
            // Read back from the pager rather than assumed to be 0, so currentPage agrees with the
            // page the pager actually reports after the adapter change.
            currentPage = vpContent.getCurrentItem();
            // The count is at most five because buildItemViews stops there.
            updatePageIndicator(adapter.getCount());
            // Sample data hides the "more" link, since there is nothing real to list.
            if (isSample) {
                mIvSample.setVisibility(View.VISIBLE);
                llLookMore.setVisibility(View.GONE);
            } else {
                mIvSample.setVisibility(View.GONE);
                llLookMore.setVisibility(View.VISIBLE);
            }

        }
    }

    private void showEmpty() {
        vpContent.setVisibility(View.GONE);
        // The indicator belongs to the data state, so it is hidden with the pager.
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        viewDivider.setVisibility(View.GONE);
        tvPrompt.setVisibility(View.VISIBLE);
        rlLoadingRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        mIvSample.setVisibility(View.GONE);
        llLookMore.setVisibility(View.VISIBLE);
    }

    private void showLoading() {

        mIvSample.setVisibility(View.GONE);
        // The "more" link stays available while loading.
        llLookMore.setVisibility(View.VISIBLE);
        vpContent.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        viewDivider.setVisibility(View.GONE);
        tvPrompt.setVisibility(View.GONE);

        rlLoadingRoot.setVisibility(View.VISIBLE);
        rlLoadingFailedRoot.setVisibility(View.GONE);
        llEmpty.setVisibility(View.GONE);
    }

    private void showLoadFailed() {

        mIvSample.setVisibility(View.GONE);
        // The "more" link stays available even when loading failed.
        llLookMore.setVisibility(View.VISIBLE);

        vpContent.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        viewDivider.setVisibility(View.GONE);
        tvPrompt.setVisibility(View.GONE);
        rlLoadingRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
    }

    private void updatePageIndicator(int size) {
        // The old indicator is removed first so repeated binds never stack several indicators in
        // the root.
        rlRoot.removeView(hintView);

        // With zero or one page no indicator is built, and hintView keeps pointing at the removed
        // view.
        if (size < 2) {
            return;
        }
        hintView = new ShapeHintView(context) {
            @Override
            public Drawable getFocusDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_focus);
            }

            @Override
            public Drawable getNormalDrawable() {
                return getResources().getDrawable(com.belrebex.base.R.drawable.hint_work_normal);
            }
        };
        // Bottom padding lifts the dots off the card edge by a resource dimension.
        hintView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.hint_padding_bottom_approval_handle));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full-width and bottom-aligned inside the root RelativeLayout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(layoutParams);
        hintView.initView(size, 1);
        rlRoot.addView(hintView);
        // Highlights the pager's current page at once, without waiting for a page change. Example:
        // size 3 with the pager on item 0 shows three dots with the first one focused.
        hintView.setCurrent(vpContent.getCurrentItem());
    }

    /**
     * Inflates one page per approval and fills its title, start time, avatar, waiting person and
     * elapsed time. The null parent leaves attaching the page to the pager adapter.
     */
    private List<View> buildItemViews(List<CardApproveStart.ApproveStart> list, boolean isSample) {
        List<View> views = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            int size = 0;
            for (CardApproveStart.ApproveStart approveStart : list) {
                View view = LayoutInflater.from(context).inflate(R.layout.new_item_approve_start_content, null);
                TextView tvApproveTitle = (TextView) view.findViewById(R.id.tv_approve_title);
                TextView tvApproveTime = (TextView) view.findViewById(R.id.tv_approve_time);
                AvatarImageView ivHandleAvatar = (AvatarImageView) view.findViewById(R.id.av_handle_person);
                TextView tvHanclePerson = (TextView) view.findViewById(R.id.tv_handle_person_name);
                TextView tvUserTime = (TextView) view.findViewById(R.id.tv_use_time);

                tvApproveTitle.setText(context.getString(R.string.work_card_approve_my, approveStart.getApproveTypeDesc()));
                tvApproveTime.setText(DateUtils.formatTime(approveStart.getStartTime()));
                ivHandleAvatar.setAvatar(approveStart.getName(), approveStart.getUid());
                tvHanclePerson.setText(context.getString(R.string.work_card_approve_wait_person, approveStart.getName()));
                tvUserTime.setText(context.getString(R.string.work_card_approve_consuming, WorkDataHelper.formatElapsed(approveStart.getTimeConsuming())));

                views.add(view);

                // Page clicks are set only when a card and callback exist: sample pages reuse
                // rootClickListener, and real pages open a web page built from the current org id
                // and the approval id.
                if (cardData != null && callback != null) {
                    if (isSample) {
                        view.setOnClickListener(rootClickListener);
                    } else
                        view.setOnClickListener(v -> CommonWebViewActivity.start(context, WorkDataHelper.buildCardUrl(LoginDataManager.getInstance().getCurrentOrgId(), approveStart.getId())));
                }
                // Pre-increment counts the view just added, so the loop stops after the fifth
                // page; a list of eight approvals yields five pages.
                if (++size == 5) {
                    break;
                }
            }
        }
        return views;
    }
}
