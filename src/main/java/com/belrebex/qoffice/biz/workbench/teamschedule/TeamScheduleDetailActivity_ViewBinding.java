/*
 * Wires a TeamScheduleDetailActivity to its inflated layout with ButterKnife helpers: the
 * constructor looks up each required view in source, casts it to the field's type and stores it on
 * the activity, then attaches debounced click handlers to the back and more icons. Those two views
 * are also kept here so unbind can detach their listeners. unbind then nulls every activity field
 * and can run only once per binding.
 */
package com.belrebex.qoffice.biz.workbench.teamschedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.scrollview.NoScrollGridView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class TeamScheduleDetailActivity_ViewBinding implements Unbinder {
    private TeamScheduleDetailActivity activity;
    private View backView;
    private View moreView;

    /**
     * source must already contain every id below; Utils.findRequiredView and
     * findRequiredViewAsType throw IllegalStateException naming the quoted field when an id is
     * absent, so a layout change that drops or renames one fails here at bind time.
     */
    public TeamScheduleDetailActivity_ViewBinding(final TeamScheduleDetailActivity activity, View source) {
        this.activity = activity;
        // Reused for the two views that need both a field and a click handler.
        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'backFi' and method 'back'");
        // castView checks the found view against FontIcon and fails with the quoted description if
        // the layout holds another type.
        activity.backFi = Utils.castView(view, R.id.back, "field 'backFi'", FontIcon.class);
        // Kept so unbind can clear the listener; the activity field alone is only nulled there.
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // run once more, so a quick double tap reaches back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.back();
            }
        });
        // Ids are read from three different R classes; this one comes from another package's R and
        // several below from com.belrebex.base.R, so each id must exist in the layout under the
        // class it is read from.
        activity.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
        activity.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        // The more icon goes through the same find, cast, store and listen steps as the back icon,
        // ending in clickMore.
        view = Utils.findRequiredView(source, R.id.more_fi, "field 'moreFi' and method 'clickMore'");
        activity.moreFi = Utils.castView(view, R.id.more_fi, "field 'moreFi'", FontIcon.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickMore();
            }
        });
        activity.dateMonthTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
        activity.dateDayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
        activity.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        activity.timePeriodTv = Utils.findRequiredViewAsType(source, R.id.time_period_tv, "field 'timePeriodTv'", TextView.class);
        activity.weekdayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
        activity.timeCountTv = Utils.findRequiredViewAsType(source, R.id.time_count_tv, "field 'timeCountTv'", TextView.class);
        activity.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
        activity.leaderMembersTv = Utils.findRequiredViewAsType(source, R.id.leader_members_tv, "field 'leaderMembersTv'", TextView.class);
        activity.normalMembersTv = Utils.findRequiredViewAsType(source, R.id.normal_members_tv, "field 'normalMembersTv'", TextView.class);
        activity.departmentTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.department_tv, "field 'departmentTv'", TextView.class);
        activity.alertTimeTv = Utils.findRequiredViewAsType(source, R.id.alert_time_tv, "field 'alertTimeTv'", TextView.class);
        activity.alertTimeLayout = Utils.findRequiredViewAsType(source, R.id.alert_time_layout, "field 'alertTimeLayout'", LinearLayout.class);
        activity.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
        activity.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
        activity.msgMailLayout = Utils.findRequiredViewAsType(source, R.id.msg_mail_layout, "field 'msgMailLayout'", LinearLayout.class);
        // The layout element must be this class or a subclass of it, otherwise the cast fails at
        // bind time.
        activity.bodyScrollView = Utils.findRequiredViewAsType(source, R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
        activity.leaderMembersLayout = Utils.findRequiredViewAsType(source, R.id.leader_members_layout, "field 'leaderMembersLayout'", LinearLayout.class);
        activity.normalMembersLayout = Utils.findRequiredViewAsType(source, R.id.normal_members_layout, "field 'normalMembersLayout'", LinearLayout.class);
        activity.departmentLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.department_layout, "field 'departmentLayout'", LinearLayout.class);
        activity.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
        activity.ownerMembersTv = Utils.findRequiredViewAsType(source, R.id.owner_members_tv, "field 'ownerMembersTv'", TextView.class);
        activity.ownerMembersLayout = Utils.findRequiredViewAsType(source, R.id.owner_members_layout, "field 'ownerMembersLayout'", LinearLayout.class);
        activity.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
        activity.remarkLayout = Utils.findRequiredViewAsType(source, R.id.remark_layout, "field 'remarkLayout'", LinearLayout.class);
        activity.appRemindFi = Utils.findRequiredViewAsType(source, R.id.app_remind_fi, "field 'appRemindFi'", FontIcon.class);
        activity.appRemindTv = Utils.findRequiredViewAsType(source, R.id.app_remind_tv, "field 'appRemindTv'", TextView.class);
        activity.leaderMembersGridview = Utils.findRequiredViewAsType(source, R.id.leader_members_gridview, "field 'leaderMembersGridview'", NoScrollGridView.class);
        activity.normalMembersGridview = Utils.findRequiredViewAsType(source, R.id.normal_members_gridview, "field 'normalMembersGridview'", NoScrollGridView.class);
    }

    /**
     * Releases every reference the constructor set, so the activity's views can be collected.
     */
    @Override
    public void unbind() {
        TeamScheduleDetailActivity activity = this.activity;
        // A second call finds activity already null and throws, so unbind must run exactly once
        // per binding.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the guard above trips on any later call.
        this.activity = null;

        activity.backFi = null;
        activity.titleTv = null;
        activity.rightTv = null;
        activity.moreFi = null;
        activity.dateMonthTv = null;
        activity.dateDayTv = null;
        activity.contentTv = null;
        activity.timePeriodTv = null;
        activity.weekdayTv = null;
        activity.timeCountTv = null;
        activity.locationTv = null;
        activity.leaderMembersTv = null;
        activity.normalMembersTv = null;
        activity.departmentTv = null;
        activity.alertTimeTv = null;
        activity.alertTimeLayout = null;
        activity.msgRemindFi = null;
        activity.msgRemindTv = null;
        activity.msgMailLayout = null;
        activity.bodyScrollView = null;
        activity.leaderMembersLayout = null;
        activity.normalMembersLayout = null;
        activity.departmentLayout = null;
        activity.locationLayout = null;
        activity.ownerMembersTv = null;
        activity.ownerMembersLayout = null;
        activity.remarkTv = null;
        activity.remarkLayout = null;
        activity.appRemindFi = null;
        activity.appRemindTv = null;
        activity.leaderMembersGridview = null;
        activity.normalMembersGridview = null;

        // The anonymous listeners capture the activity, so removing them from the views breaks
        // that link before the stored views are dropped.
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
