/*
 * Shows a calendar event, either by handing it to the system calendar app or in its own screen.
 * The static entry points build an ACTION_VIEW intent on the event's content URI and add begin and
 * end times parsed from a JSON extra. The screen reads an "eventId" extra and asks the presenter
 * to load that event. It stays hidden until onEventLoaded stores the result and renderEvent fills
 * the views. onDestroy releases the presenter so a pending load is disposed.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;
import com.belrebex.uban.R;

public class SystemCalendarDetailActivity extends SwipeBackActivity implements SystemCalendarDetailView {


    private SystemCalendarDetailPresenter presenter;

    /**
     * The generated binding class in this package assigns these fields directly, so they cannot be
     * private.
     */
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.location_tv)
    TextView locationTv;
    @BindView(R.id.location_layout)
    LinearLayout locationLayout;
    @BindView(com.belrebex.base.R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.all_day_tv)
    TextView allDayTv;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * The latest loaded event; while it is null there is nothing to show and the scroll view stays
     * hidden.
     */
    private SystemCalendarVo calendarVo;

    /**
     * The bid must parse as a long event id; otherwise Long.valueOf throws NumberFormatException.
     */
    public static void start(Context context, WorkbenchDetailVo workbenchDetailVo) {
        openInCalendar(context, Long.valueOf(workbenchDetailVo.getBid()), workbenchDetailVo.getExtra());
    }

    public static void openInCalendar(Context context, Long id, String extra) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // If the extra does not parse into an event, the intent is still sent, just without begin
        // and end times.
        SystemCalendarVo calendarVo = DensityUtils.fromJson(extra, SystemCalendarVo.class);
        if (calendarVo != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarVo.getOriginalStartTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarVo.getOriginalEndTime());
        }
        context.startActivity(intent);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_calendar_detail);
        ButterKnife.bind(this);
        presenter = new SystemCalendarDetailPresenter(this);

        // A missing extra reads as -1, so both an absent id and a negative id close the screen
        // before any load starts.
        long eventId = getIntent().getLongExtra("eventId", -1);
        if (eventId < 0) {
            finish();
            return;
        }

        titleTv.setText(com.belrebex.base.R.string.title_memo_detail);
        // Kept hidden until the presenter delivers an event, so the user never sees the views
        // while they are still empty.
        scrollView.setVisibility(View.GONE);
        presenter.loadEvent(eventId);
    }

    private void renderEvent(){
        if (calendarVo == null){
            scrollView.setVisibility(View.GONE);
            return;
        }

        scrollView.setVisibility(View.VISIBLE);

        contentTv.setText(EmojiTextUtils.getEmojiText(this, calendarVo.getTitle()));
        if (!TextUtils.isEmpty(calendarVo.getLocation())){
            locationLayout.setVisibility(View.VISIBLE);
            locationTv.setText(calendarVo.getLocation());
        }else{
            locationLayout.setVisibility(View.GONE);
        }



        // An end time of 0 is treated as no end, so only the start is shown: date and time for
        // timed events, or the date alone plus the all-day label.
        if (calendarVo.getEndTime() == 0) {
            if (!calendarVo.getAllDay()) {
                timeTv.setText(DateUtils.formatDateTime(calendarVo.getStartTime()));
                allDayTv.setVisibility(View.GONE);
            } else {
                timeTv.setText(DateUtils.formatDate(calendarVo.getStartTime()));
                allDayTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Within one day only the end's time is appended, as start date-time, then " - ", then
            // end time; an all-day event shows just the start date.
            if (DateUtils.isSameDay(calendarVo.getStartTime(), (calendarVo.getEndTime()))) {
                if (!calendarVo.getAllDay()) {
                    timeTv.setText(DateUtils.formatDateTime(calendarVo.getStartTime()) + " - "
                            + DateUtils.formatTime(calendarVo.getEndTime()));
                    allDayTv.setVisibility(View.GONE);
                } else {
                    timeTv.setText(DateUtils.formatDate(calendarVo.getStartTime()));
                    allDayTv.setVisibility(View.VISIBLE);
                }
            } else {
                // Across days both ends are shown in full: date-time for timed events, and date
                // only for all-day ones.
                if (!calendarVo.getAllDay()) {
                    timeTv.setText(DateUtils.formatDateTime(calendarVo.getStartTime()) + " - "
                            + DateUtils.formatDateTime(calendarVo.getEndTime()));
                    allDayTv.setVisibility(View.GONE);
                } else {
                    timeTv.setText(DateUtils.formatDate(calendarVo.getStartTime()) + " - "
                            +DateUtils.formatDate(calendarVo.getEndTime()));
                    allDayTv.setVisibility(View.VISIBLE);
                }
            }
        }

        // The reminder time row is hidden for every event shown here.
        remindTimeTv.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the load subscription and drops the presenter's view reference, so a late
        // result cannot reach this destroyed activity.
        presenter.release();
    }

    @OnClick(R.id.back)
    public void back() {
        hideKeyBoard();
        finish();
    }

    @Override
    public void onEventLoaded(SystemCalendarVo calendarVo) {
        // Stored before rendering because renderEvent reads only the field, not a parameter.
        this.calendarVo = calendarVo;
        renderEvent();
    }
}
