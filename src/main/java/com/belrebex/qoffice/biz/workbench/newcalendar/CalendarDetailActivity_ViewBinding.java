/*
 * Binds the views of the calendar detail screen to the fields of a CalendarDetailActivity. The
 * constructor looks up each view by resource id inside the given source view and stores it in the
 * matching field, casting where a type is given. unbind() reverses this by nulling every field.
 * The constructor has to run before the activity touches these fields. unbind() may run only once,
 * because a second call throws. The ids come from several R classes (the app's own,
 * com.belrebex.base and com.happly.link), and all of them must exist in the same inflated layout.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

public class CalendarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity so unbind can reach its fields; it is reset to null once the
     * bindings are cleared, which is how a repeated unbind is detected.
     */
    private CalendarDetailActivity target;

    /**
     * Every lookup is a required one: if an id is absent from source, or the view is not of the
     * requested class, the lookup fails with an exception whose message uses the quoted field
     * description, so the screen cannot run with a partly bound layout.
     */
    public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target, View source) {
        this.target = target;

        target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
        // The title id comes from com.happly.link.R rather than the app's R, so the layout must
        // contain a view carrying that module's id.
        target.titleTv = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'titleTv'", TextView.class);
        target.moreFi = Utils.findRequiredViewAsType(source, R.id.more_fi, "field 'moreFi'", FontIcon.class);
        // The date, weekday, status and host avatar views use ids from com.belrebex.base.R, not
        // the app's R.
        target.dateMonthTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
        target.dateDayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
        target.weekdayTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
        target.statusIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.status_iv, "field 'statusIv'", ImageView.class);
        target.timePeriodTv = Utils.findRequiredViewAsType(source, R.id.time_period_tv, "field 'timePeriodTv'", TextView.class);
        target.timeCountTv = Utils.findRequiredViewAsType(source, R.id.time_count_tv, "field 'timeCountTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        // Only the reference is bound here; the MapView's own lifecycle calls are not made in this
        // class.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        // contentLine and addressMapLayout are bound as plain View with no type check, so any view
        // class in the layout is accepted for them.
        target.contentLine = Utils.findRequiredView(source, R.id.content_line, "field 'contentLine'");
        target.addressMapLayout = Utils.findRequiredView(source, R.id.address_map_layout, "field 'addressMapLayout'");
        target.mapTitleTv = Utils.findRequiredViewAsType(source, R.id.map_title_tv, "field 'mapTitleTv'", TextView.class);
        target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.owner_name_tv, "field 'ownerNameTv'", TextView.class);
        target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.publish_time_tv, "field 'publishTimeTv'", TextView.class);
        target.remindTimeLayout = Utils.findRequiredViewAsType(source, R.id.remind_time_layout, "field 'remindTimeLayout'", LinearLayout.class);
        target.msgRemindFi = Utils.findRequiredViewAsType(source, R.id.msg_remind_fi, "field 'msgRemindFi'", FontIcon.class);
        target.msgRemindTv = Utils.findRequiredViewAsType(source, R.id.msg_remind_tv, "field 'msgRemindTv'", TextView.class);
        target.phoneRemindFi = Utils.findRequiredViewAsType(source, R.id.phone_remind_fi, "field 'phoneRemindFi'", FontIcon.class);
        target.phoneRemindTv = Utils.findRequiredViewAsType(source, R.id.phone_remind_tv, "field 'phoneRemindTv'", TextView.class);
        target.msgPhoneLayout = Utils.findRequiredViewAsType(source, R.id.msg_phone_layout, "field 'msgPhoneLayout'", LinearLayout.class);
        target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", CommonItemView.class);
        target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", SmileEditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
        target.hostAvatarView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.host_avatar_view, "field 'hostAvatarView'", AvatarImageView.class);
    }

    @Override
    public void unbind() {
        // A local copy is taken before this.target is cleared so the fields below can still be
        // nulled through it.
        CalendarDetailActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references into the view hierarchy so the views
        // can be released with it.
        target.backFi = null;
        target.titleTv = null;
        target.moreFi = null;
        target.dateMonthTv = null;
        target.dateDayTv = null;
        target.weekdayTv = null;
        target.statusIv = null;
        target.timePeriodTv = null;
        target.timeCountTv = null;
        target.contentTv = null;
        target.descTv = null;
        target.addressTv = null;
        target.mapView = null;
        target.contentLine = null;
        target.addressMapLayout = null;
        target.mapTitleTv = null;
        target.ownerNameTv = null;
        target.publishTimeTv = null;
        target.remindTimeLayout = null;
        target.msgRemindFi = null;
        target.msgRemindTv = null;
        target.phoneRemindFi = null;
        target.phoneRemindTv = null;
        target.msgPhoneLayout = null;
        target.memberLayout = null;
        target.remarkEt = null;
        target.scrollView = null;
        target.hostAvatarView = null;
    }
}
