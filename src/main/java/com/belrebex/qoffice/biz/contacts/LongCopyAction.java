/*
 * A long-click listener that logs an analytics event, then opens a copy dialog showing the trimmed
 * text of the given TextView.
 */
package com.belrebex.qoffice.biz.contacts;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.file.EventTracker;

public class LongCopyAction implements View.OnLongClickListener {

    private TextView textView;
    private Context activity;

    public LongCopyAction(TextView textView, Context context) {
        this.textView = textView;
        this.activity = context;
    }

    public String getText() {
        // Read at click time, so the dialog shows the view's current text without surrounding
        // whitespace.
        return textView.getText().toString().trim();
    }

    @Override
    public boolean onLongClick(View v) {

        // The event is logged before the dialog opens.
        EventTracker.onEvent(AnalyticsEvents.CONTACT_LONG_COPY);

        PersonDetailActionDialog.create().showCopyDialog(activity, getText());

        // Returns false, reporting the long click as not consumed, so the view's other long-press
        // handling can still run.
        return false;
    }
}
