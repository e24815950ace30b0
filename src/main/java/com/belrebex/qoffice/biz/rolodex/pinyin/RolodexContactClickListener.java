/*
 * Turns taps on a contact row's icons into contact actions, using the tapped view's tag as the
 * payload and its id to pick the action. On the mobile icon, the listener calls
 * ContactCardUtil.sendMail, either at once or after a confirm dialog when the tag starts with
 * "dialog". On the message icon it calls sendSms. On the mobile bar it opens a
 * PersonDetailActionDialog whose item list depends on the tag prefix. The source string set
 * through setSource is passed on to those calls.
 */
package com.belrebex.qoffice.biz.rolodex.pinyin;

import android.app.Activity;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.rolodex.RolodexMainActivity;
import com.belrebex.qoffice.file.EventTracker;

public class RolodexContactClickListener implements View.OnClickListener {
    /**
     * Passed unchanged to ContactCardUtil.sendMail and to the action dialog; it stays null until
     * setSource is called.
     */
    private String source;
    private Activity activity;
    /**
     * Holds the latest confirm dialog so its cancel listener can dismiss it; each "dialog" tag
     * click replaces it with a new one.
     */
    private CommonDialog dialog;

    public RolodexContactClickListener(Activity activity) {
        this.activity = activity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // A view with no tag has no payload to act on, so the click does nothing.
        if (v.getTag() == null) {
            return;
        }

        final String tag = v.getTag().toString();

        switch (v.getId()) {
            case R.id.img_mobile:
                // The event is only tracked when the stored activity is the main rolodex screen.
                if (activity instanceof RolodexMainActivity) {
                    EventTracker.onEvent(AnalyticsEvents.ROLODEX_MOBILE_CLICK);
                }
                // substring(7) drops the six-letter prefix and the one character after it, so a
                // 10-character tag gives its last 3 characters.
                if (tag.startsWith("dialog")) {
                    dialog = new CommonDialog(activity);
                    // The title is empty and the stripped value is shown as the description.
                    dialog.setTitleAndDesc("", tag.substring(7));
                    dialog.setCancelListener(new CommonDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setConfirmListener(new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Confirming passes the stripped value, not the whole tag, to
                            // sendMail.
                            ContactCardUtil.sendMail(activity, "", tag.substring(7), source, "");
                        }
                    });
                    dialog.show();

                } else {
                    ContactCardUtil.sendMail(activity, "", tag, source, "");
                }
                break;

            case com.belrebex.uban.R.id.img_msn:
                // Here the check uses the view's own context rather than the stored activity.
                if (v.getContext() instanceof RolodexMainActivity) {
                    EventTracker.onEvent(AnalyticsEvents.ROLODEX_MSN_CLICK);
                }
                // The whole tag is passed, with no prefix removed.
                ContactCardUtil.sendSms(activity, tag);
                break;
            case com.belrebex.uban.R.id.mobile_bar:
                // substring(5) drops "copy" and one more character; only the copy and cancel items
                // are offered.
                if (tag.startsWith("copy")) {
                    PersonDetailActionDialog.create().showItemDialog(
                            activity,
                            new String[]{v.getContext().getString(R.string.copy), v.getContext().getString(R.string.dialog_cancle)},
                            tag.substring(5), "", false, source, v.getContext().getResources().getString(R.string.current_device_to_call));

                } else if (tag.startsWith("nomsn")) {
                    // substring(6) drops "nomsn" and one more character; the message item is left
                    // out of the list.
                    PersonDetailActionDialog.create().showItemDialog(
                            activity,
                            new String[]{v.getContext().getString(R.string.current_device_to_call), v.getContext().getString(R.string.copy), v.getContext().getString(R.string.dialog_cancle)},
                            tag.substring(6), "", false, source, v.getContext().getResources().getString(R.string.current_device_to_call));

                } else {
                    // With no known prefix the full tag is used, and all four items are offered,
                    // including the message item.
                    PersonDetailActionDialog.create().showItemDialog(
                            activity,
                            new String[]{v.getContext().getString(R.string.current_device_to_call), v.getContext().getString(R.string.guide_msg), v.getContext().getString(R.string.copy), v.getContext().getString(R.string.dialog_cancle)},
                            tag, "", false, source, v.getContext().getResources().getString(R.string.current_device_to_call));
                }
                break;
        }
    }
}
