/*
 * Shows a row of text buttons inside a RecyclerView item, one button per WorkAdminVo. bindOptions
 * rebuilds the whole row on each call. Tapping a button opens that item's click action through
 * CommonRedirectActivity and then reports a work-tab analytics event tagged with the item's name.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.model.WorkAdminVo;
import com.belrebex.qoffice.file.EventTracker;

import java.util.List;

public class AdminOptHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_container) LinearLayout mContainer;

    private Context context;

    public AdminOptHolder(View itemView, Context context) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = context;
    }

    /**
     * Empty or null input leaves the container empty.
     */
    public void bindOptions(List<WorkAdminVo> vos) {
        // Clearing first means a recycled holder never keeps buttons from an earlier bind.
        mContainer.removeAllViews();

        if (CollectionUtils.isEmpty(vos)) {
            return;
        }

        for (WorkAdminVo vo : vos) {
            // The container is passed as parent with attachToRoot false so the layout's own params
            // apply; the view is added by hand further down.
            TextView textView = (TextView) LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.item_work_admin_opt_btn, mContainer, false);

            textView.setText(vo.getName());
            textView.setOnClickListener(v -> {
                CommonRedirectActivity.start(context, vo.getClickAction());

                // WORK_TAB_EVENT is a single shared object, so its token must be set right before
                // onEvent for the event to carry this item's name.
                AnalyticsEvents.WORK_TAB_EVENT.setToken(vo.getName());
                EventTracker.onEvent(AnalyticsEvents.WORK_TAB_EVENT);
            });

            mContainer.addView(textView);
        }
    }
}
