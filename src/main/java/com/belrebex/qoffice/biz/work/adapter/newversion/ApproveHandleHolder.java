/*
 * Renders the pending-approval card: up to five approval items shown as ViewPager pages with a dot
 * indicator, plus agree and reject buttons that act on the page currently in view. bind() picks
 * loading, content, sample content, failed, or filtered content from the card's show type, then
 * wires the clicks for that state. selectedIndex is set by the page listener and resynced after
 * each new adapter; it is the state the buttons read. Agree works out the next approver, asking
 * the user through a list dialog when there are several. All actions are reported through
 * CardActionListener and analytics events.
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
import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.protocol.approvestruct.AppUserInfo;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.adapter.WorkDataAdapter;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ApproveHandleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_more)
    LinearLayout llLookMore;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.tv_reject)
    public TextView tvReject;
    @BindView(R.id.divider_operation)
    public View dividerOperation;
    @BindView(R.id.tv_agree)
    public TextView tvAgree;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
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
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    private ShapeHintView hintView;
    private Context context;
    private CardActionListener listener;
    /**
     * The card last passed to bind. Click handlers read it at click time, so on a recycled holder
     * they act on the current card.
     */
    private BaseCardData<CardApproveHandle> cardData;
    /**
     * Index of the pager page in view. Agree and reject use it to pick the item from the card's
     * data list.
     */
    private int selectedIndex = 0;

    public ApproveHandleHolder(View itemView, Context context, CardActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;

        // Tracks the page in view for both the indicator and the buttons.
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (hintView != null) {
                    hintView.setCurrent(i);
                }
                selectedIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The view-more action from the card opens only after a card has been bound.
        llLookMore.setOnClickListener(v -> {
            if (cardData != null) {
                CommonRedirectActivity.start(context, cardData.getMoreAction());
                // add analytics
                AnalyticsEvents.workCardEvent.setToken("card_wait_my_approval_click_view_more");
                com.belrebex.qoffice.file.EventTracker.onEvent(AnalyticsEvents.workCardEvent);
            }

        });
    }

    public void bind(BaseCardData<CardApproveHandle> cardData) {
        mTvName.setText(cardData.getName());
        this.cardData = cardData;
        // 0 shows loading. 1 shows content from the card data, treated as a sample when
        // getClicked() is 0. 2 shows the failed state with retry. 3 shows content after dropping
        // items marked gone. Other values change no views.
        switch (cardData.getShowType()) {
            case 0:
                showLoading();
                break;
            case 1:
                showContent(cardData.getCardData().getData(), cardData.getClicked() == 0);
                break;
            case 2:
                showLoadFailed(cardData);
                break;
            case 3:
                if (cardData.getCardData() == null) {
                    // A missing card payload ends in the empty state through showContent.
                    showContent(null, false);
                } else {
                    removeGoneItems(cardData.getCardData().getData());
                    showContent(cardData.getCardData().getData(), false);
                }
                break;
            default:
                break;
        }
        // The request callback fires after the views are set, so the loading or current state is
        // already visible while the listener fetches.
        if (cardData.isNeedRequest() && listener != null) {
            listener.onApproveHandleClick(getAdapterPosition(), cardData);
        }

        // Click wiring follows the same show type. Sample cards open the sample page from the
        // whole root, real content enables agree and reject, and every other state turns the
        // clicks off.
        if (cardData.getShowType() == 1) {
            if (cardData.getClicked() == 0) {
                bindSampleClick();
            } else {
                bindApproveButtons();
            }
        } else if (cardData.getShowType() == 3) {
            bindApproveButtons();
        } else {
            disableClicks();
        }
    }

    private void disableClicks() {
        tvAgree.setClickable(false);
        tvReject.setClickable(false);
        rlRoot.setClickable(false);
    }

    /**
     * Kept in a field so the root and each sample page share one listener. It reports the click
     * with id 10 through the listener before opening the sample web page.
     */
    private View.OnClickListener sampleClickListener = view -> {
        listener.onCardItemClick(getAdapterPosition(), 10L, cardData);
        CommonWebViewActivity.start(context, "https://statics.example/FAQ/jtcy/apply.html");
        AnalyticsEvents.workCardEvent.setToken("card_wait_my_approval_click_sample");
        com.belrebex.qoffice.file.EventTracker.onEvent(AnalyticsEvents.workCardEvent);
    };

    private void bindSampleClick() {
        // Without a card or a listener, the root listener is not set and the views keep their
        // previous click state.
        if (cardData == null || listener == null) {
            return;
        }
        rlRoot.setOnClickListener(sampleClickListener);
        tvAgree.setClickable(false);
        tvReject.setClickable(false);
    }

    /**
     * These listeners read cardData and selectedIndex only when clicked, so they pick up later
     * binds without being set again.
     */
    private void bindApproveButtons() {
        tvAgree.setOnClickListener(v -> {
            if (listener != null && cardData != null) {
                List<CardApproveHandle.ApproveHandle> cardApproveHandles = cardData.getCardData().getData();
                if (cardApproveHandles != null) {
                    CardApproveHandle.ApproveHandle item = cardApproveHandles.get(selectedIndex);
                    if (item != null) {
                        List<AppUserInfo> nextApproves = item.getNextApproves();
                        // When there is no next approver or exactly one, no dialog is needed. A
                        // single approver is set on the item before option 1 is sent; reject sends
                        // 2.
                        if (CollectionUtils.isEmpty(nextApproves)) {
                            listener.onApproveOptionClick(getAdapterPosition(), item, 1);
                        } else if (nextApproves.size() == 1) {
                            item.setNextTo(nextApproves.get(0));
                            listener.onApproveOptionClick(getAdapterPosition(), item, 1);
                        } else {
                            // With several candidates, their names fill the dialog in list order,
                            // so the clicked position maps straight back into nextApproves.
                            String[] items = new String[nextApproves.size()];
                            for (int i = 0; i < nextApproves.size(); i++) {
                                items[i] = nextApproves.get(i).getName();
                            }

                            ListSelectDialog listSelectDialog = new ListSelectDialog(context, "选择下一步审批人", items);

                            listSelectDialog.setItemClickListener((parent, view, position, id) -> {
                                // The chosen approver is set before the callback, so the listener
                                // receives the item with its next step filled in.
                                item.setNextTo(nextApproves.get(position));
                                listener.onApproveOptionClick(getAdapterPosition(), item, 1);
                                listSelectDialog.dismiss();
                            });

                            listSelectDialog.show();
                        }
                    }
                }
            }

            // add analytics
            AnalyticsEvents.workCardEvent.setToken("card_wait_my_approval_click_approve");
            // The analytics event is sent on every agree tap, even when no callback was made.
            com.belrebex.qoffice.file.EventTracker.onEvent(AnalyticsEvents.workCardEvent);
        });

        tvReject.setOnClickListener(v -> {
            if (listener != null && cardData != null) {
                List<CardApproveHandle.ApproveHandle> cardApproveHandles = cardData.getCardData().getData();
                if (cardApproveHandles != null) {
                    CardApproveHandle.ApproveHandle item = cardApproveHandles.get(selectedIndex);
                    if (item != null) {
                        // Reject sends option 2 with no choice of next approver.
                        listener.onApproveOptionClick(getAdapterPosition(), item, 2);
                    }
                }
            }

            // add analytics
            AnalyticsEvents.workCardEvent.setToken("card_wait_my_approval_click_reject");
            com.belrebex.qoffice.file.EventTracker.onEvent(AnalyticsEvents.workCardEvent);
        });

        // The root click is turned off so that only the two buttons react in this state.
        rlRoot.setClickable(false);
    }

    /**
     * Removes gone items in place, stepping i back after each removal so the element shifted into
     * slot i is checked too; for example, [a, gone, gone, b] becomes [a, b]. Only when a removal
     * leaves exactly five items is the listener asked to fetch again.
     */
    private void removeGoneItems(List<CardApproveHandle.ApproveHandle> items) {
        if (!CollectionUtils.isEmpty(items)) {
            boolean hasChanges = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getGone()) {
                    items.remove(i);
                    i--;
                    hasChanges = true;
                }
            }
            if (items.size() == 5 && listener != null && hasChanges) {
                listener.onApproveHandleClick(getAdapterPosition(), cardData);
            }
        }
    }

    private void showContent(List<CardApproveHandle.ApproveHandle> items, boolean isSample) {
        // A null or empty list switches to the empty state instead of showing an empty pager.
        if (CollectionUtils.isEmpty(items)) {
            showEmpty();
            return;
        }

        llLookMore.setVisibility(View.VISIBLE);
        vpContent.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        viewDivider.setVisibility(View.VISIBLE);
        llOperation.setVisibility(View.VISIBLE);
        rlLoadingRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setClickable(false);
        llEmpty.setVisibility(View.GONE);
        // buildItemViews caps the pages at five, so the adapter count and the indicator size are
        // at most 5.
        WorkDataAdapter adapter = new WorkDataAdapter(buildItemViews(items, isSample));
        vpContent.setAdapter(adapter);
        // The new adapter may reset the page without onPageSelected, so resync the index.
        selectedIndex = vpContent.getCurrentItem();
        updateHintView(adapter.getCount());
        // Sample cards show the sample marker and hide view-more; real content does the opposite.
        if (isSample) {
            mIvSample.setVisibility(View.VISIBLE);
            llLookMore.setVisibility(View.GONE);
        } else {
            mIvSample.setVisibility(View.GONE);
            llLookMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showEmpty, showLoading and showLoadFailed each set every panel explicitly, so the result
     * does not depend on the previous bind.
     */
    private void showEmpty() {
        llLookMore.setVisibility(View.VISIBLE);
        vpContent.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        viewDivider.setVisibility(View.GONE);
        llOperation.setVisibility(View.GONE);
        rlLoadingRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setClickable(false);
        llEmpty.setVisibility(View.VISIBLE);
        mIvSample.setVisibility(View.GONE);
    }

    private void showLoading() {
        llLookMore.setVisibility(View.VISIBLE);
        vpContent.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        viewDivider.setVisibility(View.GONE);
        llOperation.setVisibility(View.GONE);
        rlLoadingRoot.setVisibility(View.VISIBLE);
        rlLoadingFailedRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setClickable(false);
        llEmpty.setVisibility(View.GONE);
        mIvSample.setVisibility(View.GONE);
    }

    private void showLoadFailed(BaseCardData<CardApproveHandle> data) {
        llLookMore.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        vpContent.setVisibility(View.GONE);
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        viewDivider.setVisibility(View.GONE);
        llOperation.setVisibility(View.GONE);
        rlLoadingRoot.setVisibility(View.GONE);
        rlLoadingFailedRoot.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        mIvSample.setVisibility(View.GONE);
        // The retry click asks the listener to request this same card again.
        rlLoadingFailedRoot.setOnClickListener(view -> {
            if (listener != null) {
                listener.onApproveHandleClick(getAdapterPosition(), data);
            }
        });
    }

    /**
     * The old indicator is always detached first, and a single page gets no dots. A new indicator
     * is created each time so its dot count matches size, and it starts on the pager's current
     * page.
     */
    private void updateHintView(int size) {
        rlRoot.removeView(hintView);
        if (size < 2) {
            return;
        }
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
        hintView.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.hint_padding_bottom_approval_handle));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hintView.setLayoutParams(params);
        hintView.initView(size, 1);
        rlRoot.addView(hintView);
        hintView.setCurrent(vpContent.getCurrentItem());
    }

    /**
     * Each page shows its sender and approval type through the approve_handle_title string. Clicks
     * are attached only when both a card and a listener exist.
     */
    private List<View> buildItemViews(List<CardApproveHandle.ApproveHandle> items, boolean isSample) {
        List<View> views = new ArrayList<>();

        if (!CollectionUtils.isEmpty(items)) {
            int maxItemCount = 5;
            int curCount = 0;
            for (CardApproveHandle.ApproveHandle item : items) {
                View view = LayoutInflater.from(context).inflate(R.layout.new_item_approve_handle_content, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_approve_title);
                textView.setText(context.getString(R.string.approve_handle_title,
                        item.getSenderName(),
                        item.getApproveTypeDesc()));
                views.add(view);

                if (cardData != null && listener != null) {
                    if (isSample) {
                        view.setOnClickListener(sampleClickListener);
                    } else {
                        // A real item opens a web page whose URL WorkDataHelper builds from the
                        // current organization and the item id.
                        view.setOnClickListener(v -> {

                            String url = WorkDataHelper.buildCardUrl(LoginDataManager.getInstance().getCurrentOrgId(), item.getId());
                            CommonWebViewActivity.start(context, url);
                        });
                    }
                }

                // Returns as soon as five pages are built, so eight items give five pages.
                curCount++;
                if (curCount == maxItemCount) {
                    return views;
                }
            }
        }

        return views;
    }

}
