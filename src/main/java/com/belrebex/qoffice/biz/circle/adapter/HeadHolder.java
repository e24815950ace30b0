/*
 * Fills the top header of the circle feed with the current organisation name and the signed-in
 * user's avatar and name, all read from LoginDataManager. For managers it also reveals an entry
 * that opens the circle admin screen and records an analytics event. Views are bound in the
 * constructor, so bindData can run any time after construction.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.circle.ui.admin.CircleAdminActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class HeadHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;

    @BindView(R.id.aiv_header)
    AvatarImageView mAivHeader;

    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.ll_manager_container)
    LinearLayout mManagerContainer;

    private boolean manager;
    /**
     * Set after the first bindData, so later rebinds of the same holder leave the text and the
     * click listener alone.
     */
    private boolean bound;

    public void bindData(){
        if (!bound) {
            mTvCompanyName.setText(LoginDataManager.getInstance().getCurrentOrgName());
            String name = LoginDataManager.getInstance().getUserId();
            String uid = LoginDataManager.getInstance().getUid();
            mAivHeader.setCurrentOrgNameAvatar(name, uid);
            mTvName.setText(name);
            bound = true;

            // When manager is false, the container's visibility is not touched here and stays as
            // the layout sets it.
            if (manager) {
                mManagerContainer.setVisibility(View.VISIBLE);
                mManagerContainer.setOnClickListener(v -> {
                    CircleAdminActivity.start(v.getContext());
                    EventTracker.onEvent(AnalyticsEvents.OPEN_CIRCLE_ADMIN);
                });
            }
        }
    }

    public HeadHolder(View itemView, boolean manager) {
        super(itemView);
        this.manager = manager;
        ButterKnife.bind(this, itemView);
    }
}
