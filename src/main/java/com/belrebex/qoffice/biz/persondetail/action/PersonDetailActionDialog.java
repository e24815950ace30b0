/*
 * Builds bottom list dialogs and one confirm dialog for acting on a person's contact details:
 * calling, messaging, copying a number, picking from a list and sending an install SMS.
 * showContactOptions picks a label array from the virtual and bound flags, runs it through
 * CoreHelper.addIpPrefixNumbers and hands the result to showItemDialog. showItemDialog maps each
 * label back to an action by comparing it with string resources. All list methods share one dialog
 * field, so each new list replaces the reference that item clicks later dismiss.
 */
package com.belrebex.qoffice.biz.persondetail.action;

import android.app.Activity;
import android.content.Context;

import com.belrebex.base.R;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.qoffice.analytics.ManagerRegistry;

import java.util.ArrayList;
import java.util.List;

public class PersonDetailActionDialog {

    /**
     * Holds the list dialog shown most recently by any show method; click handlers read it at
     * click time, so a later show call changes which dialog they dismiss.
     */
    private ListSelectDialog dialog;
    /**
     * Set by showSendSmsDialog and hidden from inside its own confirm handler.
     */
    private CommonDialog confirmDialog;
    /**
     * Rebuilt as an empty list on every showContactOptions call and passed to addIpPrefixNumbers.
     */
    private ArrayList<String> choices;

    public static PersonDetailActionDialog create() {
        return new PersonDetailActionDialog();
    }

    public void showContactOptions(final Activity activity, String tel, boolean isVirtual, boolean bindMsn, String uid, String vid) {
        choices = new ArrayList<>();
        String selfPay = activity.getResources().getString(R.string.current_device_to_call);
        String[] strings;
        // The four branches pick one of four label arrays from isVirtual and bindMsn, each with
        // its own final count argument (3, 2, 2 or 1) for addIpPrefixNumbers.
        if (!isVirtual) {
            if (bindMsn) {
                strings = CoreHelper.addIpPrefixNumbers(activity.getResources().getStringArray(R.array.detail_dialog_array), selfPay, choices, 3);
            } else {
                strings = CoreHelper.addIpPrefixNumbers(activity.getResources().getStringArray(R.array.detail_dialog_array_nomsn), selfPay, choices, 2);
            }
        } else {
            if (bindMsn) {
                strings = CoreHelper.addIpPrefixNumbers(activity.getResources().getStringArray(R.array.detail_dialog_array_virtual), selfPay, choices, 2);
            } else {
                strings = CoreHelper.addIpPrefixNumbers(activity.getResources().getStringArray(R.array.detail_dialog_array_virtual_nomsn), selfPay, choices, 1);
            }
        }
        // Labels, not positions, decide each item's action, so array order affects only display
        // order.
        showItemDialog(activity, strings, tel, vid, isVirtual, uid, selfPay);
    }

    /**
     * Same path as showContactOptions with isVirtual fixed to true.
     */
    public void showVirtualContactOptions(final Activity activity, String tel, boolean bindMsn, String uid, String vid) {
        showContactOptions(activity, tel, true, bindMsn, uid, vid);
    }

    public void showItemDialog(final Activity activity, String[] strings, final String nums, final String vid, boolean isVirtual, final String uid, String selfPay) {
        final String tel = nums;
        List<ClickableItem> itemList = new ArrayList<>();
        // Each label becomes one item; its text is both what is shown, via getShowText, and the
        // key that picks its action.
        for (final String resourceString : strings) {
            itemList.add(new ClickableItem() {
                @Override
                public void onClick() {
                    // A label equal to the cancel string skips every action and only reaches the
                    // dismiss below.
                    if (!activity.getString(R.string.dialog_cancle).equals(resourceString)) {
                        if (activity.getString(R.string.copy).equals(resourceString)) {
                            ClipboardUtils.copyToClipboard(tel);
                            ToastUtils.showToast(activity, activity.getString(R.string.copy_success));
                        } else if (activity.getString(R.string.guide_msg).equals(resourceString)) {
                            ContactCardUtil.sendSms(activity, tel);
                        } else if (activity.getString(R.string.current_device_to_call).equals(resourceString)) {
                            StringUtils.isNullOrBlank(vid);
                            ContactCardUtil.sendMail(activity, "", tel, uid, vid);
                        } else if (activity.getString(R.string.binesscall).equals(resourceString)) {
                            ContactCardUtil.callPhone(activity, null, tel, vid, uid);
                        } else {
                            // the remaining items carry a dialing prefix in their text
                            try {
                                // The digits come from the displayed text returned by getShowText,
                                // so any suffix it strips is not part of the prefix passed to
                                // sendMail.
                                String ip = ContactCardUtil.extractDigits(getShowText());
                                ContactCardUtil.sendMail(activity, ip, tel, uid, vid);
                            } catch (Exception e) {
                                // Any exception from extracting or from the first sendMail call
                                // leads to one more sendMail call with an empty prefix.
                                ContactCardUtil.sendMail(activity, "", tel, uid, vid);
                            }
                        }
                    }
                    // Runs for every label, cancel included, and dismisses whatever dialog the
                    // shared field holds when the click happens.
                    dialog.dismiss();
                }

                @Override
                public String getShowText() {
                    // Only a label strictly longer than the current-device label and starting with
                    // it is rewritten. onClick compares the raw label, so this rewrite changes
                    // only what is shown and what the prefix branch reads.
                    if (resourceString != null && resourceString.length() > activity.getString(R.string.current_device_to_call).length() && resourceString.startsWith(activity.getString(R.string.current_device_to_call))) {
                        return resourceString.replace("\uff08\u81ea\u8d39\uff09", "");
                    }
                    return resourceString;
                }
            });
        }
        // Replaces the shared field before showing, so the isShowing check runs on a freshly
        // constructed dialog.
        dialog = new ListSelectDialog(activity, itemList, true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * One-item list whose only action copies text to the clipboard, shows a toast and closes.
     */
    public void showCopyDialog(final Context mContext, final String text) {
        final ClickableItem copyItem = new ClickableItem() {
            @Override
            public void onClick() {
                ClipboardUtils.copyToClipboard(text);
                ToastUtils.showToast(mContext, mContext.getString(R.string.copy_success));
                dialog.dismiss();
            }

            @Override
            public String getShowText() {
                return mContext.getString(R.string.copy);
            }
        };
        ArrayList<ClickableItem> itemList = new ArrayList<>();
        itemList.add(copyItem);
        dialog = new ListSelectDialog(mContext, itemList, true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showSelectList(Context mContext, final OnItemSelectListener listener, List<String> stringList) {
        ArrayList<ClickableItem> itemList = new ArrayList<>();
        // forEachIndexed gives each item its position in stringList. The listener receives that
        // index rather than the text, so callers map it back to their own list.
        com.annimon.stream.Stream.of(stringList).forEachIndexed((index, item) -> {
            ClickableItem clickableItem = new ClickableItem() {
                @Override
                public void onClick() {
                    listener.onSelected(index);
                    // Dismisses the dialog held in the shared field at click time, which a later
                    // show call may have replaced.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                @Override
                public String getShowText() {
                    return item;
                }
            };
            itemList.add(clickableItem);
        });
        dialog = new ListSelectDialog(mContext, itemList, true);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * A null context returns without creating or showing anything, leaving confirmDialog as it
     * was.
     */
    public void showSendSmsDialog(final Activity context, final String uid, final String name, final String mobile, String content) {
        if (context == null) {
            return;
        }
        confirmDialog = new CommonDialog(context, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Hidden before the request starts, so the dialog closes whether or not the send
                // succeeds.
                confirmDialog.hide();
                // uid must be a decimal long string, or Long.valueOf throws NumberFormatException
                // inside the confirm handler. Only success shows a toast here.
                ManagerRegistry.getInstance().getContactManager().sendInstallSms(Long.valueOf(uid), name, mobile, new SafeCallback<Void>(context) {
                    @Override
                    public void onDataSuccess(Void aVoid) {
                        ToastUtils.showToast(context, context.getString(R.string.send_sms_success));
                    }
                });
            }
        });
        confirmDialog.setTitleAndDesc(context.getString(R.string.active_message), content);
        confirmDialog.setConfirmText(context.getString(R.string.send));
        confirmDialog.show();
    }

    /**
     * Receives the zero-based position of the tapped entry from showSelectList.
     */
    public interface OnItemSelectListener {
        void onSelected(int index);
    }

}
