/*
 * Takes the schedule out of the launching intent as a parcelable and writes its fields into four
 * text views once; nothing is reloaded later. start is the entry point that puts that extra in.
 */
package com.belrebex.qoffice.biz.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.im.model.ScheduleMessageVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The whole of a schedule notice received in a chat (message type 17): its title, who it comes
 * from, when, and every line of its content.
 */
public class ScheduleSimpleDetailActivity extends AppBaseActivity {

    private static final String EXTRA_SCHEDULE = "schedule";

    /**
     * Only the message's scheduleVo travels in the intent; message must not be null, since its
     * field is read here.
     */
    public static void start(Context context, ScheduleMessageVo message) {
        Intent intent = new Intent(context, ScheduleSimpleDetailActivity.class);
        intent.putExtra(EXTRA_SCHEDULE, message.scheduleVo);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_schedule_simple_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        ImScheduleVo schedule = getIntent().getParcelableExtra(EXTRA_SCHEDULE);
        // Without the extra, the screen closes right away instead of showing empty fields.
        if (schedule == null) {
            finish();
            return;
        }
        // The title view's id comes from a different package's R class, so the layout must hold a
        // view with that id.
        TextView titleTv = (TextView) findViewById(com.happly.link.R.id.title);
        TextView nameTv = (TextView) findViewById(R.id.name_tv);
        TextView timeTv = (TextView) findViewById(R.id.time_tv);
        TextView contentTv = (TextView) findViewById(R.id.content_tv);
        // Falls back to the business name when the title is null or empty.
        titleTv.setText(!TextUtils.isEmpty(schedule.getTitle()) ? schedule.getTitle() : schedule.getBizName());
        nameTv.setText(schedule.getName());
        // A time of zero or less shows as blank rather than as a formatted date.
        timeTv.setText(schedule.getTime() > 0 ? DateUtils.formatDateTime(schedule.getTime()) : "");
        List<String> lines = schedule.getContent();
        contentTv.setText(lines == null ? "" : TextUtils.join("\n", lines));
    }
}
