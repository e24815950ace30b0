/*
 * Modal dialog offering two security choices. Tapping either one dismisses it, logs an analytics
 * event and reports index 0 or 1 to the listener. Tapping the background or the close button only
 * dismisses it.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class SecretDialog extends Dialog {
    OnChoiceListener listener;

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public SecretDialog(Activity context) {
        super(context, R.style.share_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Back press and outside touches cannot cancel it, so within this class dismissal comes
        // from the bound clicks.
        setCancelable(false);
        setContentView(com.belrebex.base.R.layout.dialog_secret);
        // Must follow setContentView, since binding looks up the clicked views in the content just
        // set.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.security1)
    void confirm() {
        dismiss();
        // With no listener the choice is dropped and no event is logged.
        if(listener != null) {
            EventTracker.onEvent(AnalyticsEvents.SECURITY1_CLICK);
            listener.onChoice(0);
        }
    }

    @OnClick(R.id.security2)
    void confirm1() {
        dismiss();
        if(listener != null) {
            EventTracker.onEvent(AnalyticsEvents.SECURITY2_CLICK);
            listener.onChoice(1);
        }
    }
    @OnClick({R.id.dialog_bg, R.id.close})
    void close() {
        dismiss();
    }


    public interface OnChoiceListener {
        void onChoice(int pos);
    }
}
