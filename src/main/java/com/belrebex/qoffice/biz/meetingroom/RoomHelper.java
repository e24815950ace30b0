/*
 * Static helpers shared by the meeting-room screens. They work out the current user's admin level
 * for an organisation from the login data, order room lists, build the empty-list panel and two
 * dialogs, throttle and send a reminder call, and format times, device labels and approval-status
 * styles. The empty panel is driven by getAdminRole, and its buttons lead to
 * showAdminRemindDialog, remindAdmin or the add-room and person-picker screens. The only state
 * kept between calls is the last reminder time stored in preferences.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class RoomHelper {
    /**
     * Callback for showEmptyView, which passes it the role value used to build the panel.
     */
    public interface StatusListener {
        void onRoleLoaded(int role);
    }

    // Returns 2 when the current user holds an admin role in the org, 4 when only others hold role 9, otherwise 1
    public static int getAdminRole(long orgId) {
        String selfUid = LoginDataManager.getInstance().getUid();
        List<AdminInfo> admins;
        Map<String, List<AdminInfo>> adminInfoMap = LoginDataManager.getInstance().getAdminInfoMap();
        // Having no admin data at all is treated as the plain-member case.
        if (adminInfoMap == null || adminInfoMap.size() == 0) {
            return 1;
        }
        // Admin lists are keyed by the org id as a decimal string, so an org with no entry falls
        // through to 1.
        admins = adminInfoMap.get(String.valueOf(orgId));
        if (!CollectionUtils.isEmpty(admins)) {
            AdminInfo selfInfo = null;
            int deptCount = 0;
            // One pass finds the current user's entry and counts every member holding role 9, the
            // current user included.
            for (AdminInfo admin : admins) {
                if (selfUid.equals(admin.getUid())) {
                    selfInfo = admin;
                }
                if (!CollectionUtils.isEmpty(admin.getRoles())) {
                    if (admin.getRoles().contains(9)) {
                        deptCount++;
                    }
                }
            }
            // The user's own roles are checked before the count, so holding 0, 5 or 9 gives 2 even
            // when colleagues also hold 9.
            if (selfInfo != null && !CollectionUtils.isEmpty(selfInfo.getRoles())) {
                if (selfInfo.getRoles().contains(0) || selfInfo.getRoles().contains(5)) {
                    return 2;
                }
                if (selfInfo.getRoles().contains(9)) {
                    return 2;
                }
            }
            // Reached only when the user has no entry or none of roles 0, 5 and 9. For example, a
            // user with roles [3] and one colleague with [9] gives 4.
            if (deptCount != 0) {
                return 4;
            }
        }
        return 1;
    }

    /**
     * Sorts the list in place, with enabled rooms before disabled ones and each group ordered by
     * descending room id. For example, ids 3 (enabled), 7 (disabled) and 5 (enabled) end up as 5,
     * 3, 7.
     */
    public static void sortRooms(final List<RoomVo> fakeData) {
        Collections.sort(fakeData, new Comparator<RoomVo>() {
            @Override
            public int compare(RoomVo o1, RoomVo o2) {
                if ((o1.getIsDisabled() && o2.getIsDisabled()) || (!o1.getIsDisabled() && !o2.getIsDisabled())) {
                    return Long.compare(o2.getRoomId(), o1.getRoomId());
                } else if (o1.getIsDisabled() && !o2.getIsDisabled()) {
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * Fills the empty-view container with the meeting-room empty layout and shows buttons by role.
     * Role 2 or 3 sees the add-room entry, role 1 sees the remind and administration buttons, and
     * any other value sees the add-room text turned into a remind action. Returns the container
     * the layout was inflated into.
     */
    public static View showEmptyView(final Activity activity, final long orgId, StandardEmptyView emptyView, final StatusListener statusListener) {
        // Cleared first so that a repeated call replaces the previous panel instead of stacking a
        // second copy.
        emptyView.getContentView().removeAllViews();
        // With a non-null root, inflate attaches the layout and returns that root, so rootView is
        // the container itself.
        View rootView = LayoutInflater.from(activity).
                inflate(R.layout.meeting_room_empty_view, emptyView.getContentView());
        final int role = RoomHelper.getAdminRole(orgId);

        TextView addRoom = (TextView) rootView.findViewById(R.id.add_meeting_room);
        View bt_remind = rootView.findViewById(R.id.remind_btn);
        View bt_admin = rootView.findViewById(R.id.administration_btn);
        emptyView.setSubTitle("");
        addRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results come back to the activity under request code 1000, the same code
                // showAdminRemindDialog uses.
                AddRoomActivity.startAddRoom(activity, orgId, false, 1000);
            }
        });
        bt_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results from the person picker return to the activity under request code 111.
                SelectPersonActivity.startOrgActivityForResult(activity, orgId, 16,
                        1, 1, 1, 111);
            }
        });
        bt_admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomHelper.showAdminRemindDialog(activity, orgId);
            }
        });
        if (role == 2 || role == 3) {
            addRoom.setVisibility(View.VISIBLE);
            bt_remind.setVisibility(View.GONE);
            bt_admin.setVisibility(View.GONE);
        } else if (role == 1) {
            addRoom.setVisibility(View.GONE);
            bt_remind.setVisibility(View.VISIBLE);
            bt_admin.setVisibility(View.VISIBLE);
        } else {
            bt_remind.setVisibility(View.GONE);
            bt_admin.setVisibility(View.GONE);
            addRoom.setVisibility(View.VISIBLE);
            addRoom.setText(R.string.list_empty_remind_tip);
            addRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomHelper.remindAdmin(activity, orgId);
                }
            });
        }
        // Called only after the visibility of every button is settled; a null listener is allowed.
        if (statusListener != null) {
            statusListener.onRoleLoaded(role);
        }
        return rootView;
    }

    /**
     * Confirm dialog with the admin title and description; confirming opens the add-room screen
     * with its boolean argument set to true and request code 1000.
     */
    public static void showAdminRemindDialog(final Activity activity, final long orgId) {
        CommonDialog commonDialog = new CommonDialog(activity, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                AddRoomActivity.startAddRoom(activity, orgId, true, 1000);
            }
        });
        commonDialog.setKeepOpenOnConfirm(false);
        commonDialog.setTitleAndDesc(activity.getString(R.string.remind_dialog_admin_title), activity.getString(R.string.remind_dialog_admin_description));
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
        commonDialog.show();
    }


    /**
     * Issues the meeting-room manager call for orgId and reports the outcome with toasts. It
     * refuses when the last successful send, stored under room_last_push_time, was under 180000 ms
     * ago.
     */
    public static void remindAdmin(final Context activity, final long orgId) {
        // A missing key defaults to 0, so the first call is far enough from it to pass.
        long lastSendTime = PrefsManager.getInstance().getLongWithDefault("room_last_push_time", 0L);
        // For example, a send 100 s ago gives 100000, which is below 180000 and is refused. If the
        // clock is set before the stored time, the difference is negative and is refused too.
        long pastTime = System.currentTimeMillis() - lastSendTime;
        // at most one reminder every three minutes
        if (pastTime < 180000L) {
            ToastUtils.showToast(activity, activity.getString(R.string.remind_dialog_send_to_short));
            return;
        }
        ManagerRegistry.getInstance().getMeetingRoomManager().removeRoom(orgId)
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves the stored time untouched, so the user can retry at
                        // once.
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> ToastUtils.showToast(activity, message));
                    }

                    @Override
                    public void onComplete() {
                        // The timestamp is written only after success, so the next waiting window
                        // starts from now.
                        PrefsManager.getInstance().putLong("room_last_push_time", System.currentTimeMillis());
                        ToastUtils.showToast(activity, activity.getString(R.string.remind_dialog_send));
                    }
                });
    }

    /**
     * Shows an information-only dialog with the name and, when there is one, the reason from the
     * room's disable info. Nothing happens for a null room or null disable info. The confirm
     * listener is empty and the cancel button is hidden, leaving a single acknowledge button.
     */
    public static void showDisableDialog(final Context context, RoomVo roomVo) {
        if (roomVo == null || roomVo.getDisableInfo() == null) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
            }
        });
        commonDialog.setKeepOpenOnConfirm(false);
        // Inflated without a parent because the dialog receives it through setCustomView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_suspend_dialog, null);
        TextView nameView = contentView.findViewById(R.id.name_tv);
        nameView.setText(roomVo.getDisableInfo().getName());
        // TextUtils.isEmpty treats null and an empty reason alike, so the whole reason row is
        // hidden in both cases.
        if (TextUtils.isEmpty(roomVo.getDisableInfo().getReason())) {
            contentView.findViewById(R.id.reason_view).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.reason_view).setVisibility(View.VISIBLE);
            TextView reasonView = contentView.findViewById(R.id.reason_tv);
            reasonView.setText(roomVo.getDisableInfo().getReason());
        }
        commonDialog.setCustomView(contentView);
        commonDialog.hideCancelButton();
        commonDialog.setConfirmText(context.getString(com.belrebex.base.R.string.i_know));
        if (!commonDialog.isShowing()) {
            commonDialog.show();
        }
        commonDialog.show();
    }

    /**
     * A same-day range gives the day text, the weekday and the start-end clock times, with two
     * spaces between the parts. A range across days gives the two formatted dates joined by a
     * spaced ～.
     */
    public static String formatTimeRange(long startTime, long endTime) {
        StringBuilder timeRange;
        if (DateUtils.isSameDay(startTime, endTime)) {
            String startDate = DateUtils.formatTime(startTime);
            String endDate = DateUtils.formatTime(endTime);
            String day = "" + DateFormatter.formatDayOrDate(startTime);
            String weekday = DateFormatter.getWeekdayName(startTime);
            timeRange = new StringBuilder(day);
            timeRange.append("  ").append(weekday);
            timeRange.append("  ").append(startDate).append("-").append(endDate);
        } else {
            timeRange = new StringBuilder(DateUtils.formatDate(startTime));
            timeRange.append(" ～ ").append(DateUtils.formatDate(endTime));
        }
        return timeRange.toString();
    }

    /**
     * Builds the item list: a capacity label first when people is positive, then one Device per
     * comma-separated piece of equipList. For 8 people and TV,Projector, the result has three
     * items, starting with the formatted member-size string.
     */
    public static List<Device> buildDeviceList(Context context, int people, String equipList) {
        List<Device> deviceList = new ArrayList<>();
        if (people > 0) {
            deviceList.add(new Device(context.getString(R.string.room_list_member_size, people)));
        }
        if (!TextUtils.isEmpty(equipList)) {
            // split keeps inner empty pieces, drops trailing ones and does not trim. So a,,b gives
            // a, an empty piece and b, while a lone comma gives an empty array and adds nothing.
            String[] equips = equipList.split(",");
            if (equips.length > 0) {
                for (String equip : equips) {
                    deviceList.add(new Device(equip));
                }
            }
        }
        return deviceList;
    }

    /**
     * Returns a two-element array: index 0 is a color resource and index 1 is a string resource.
     * Statuses 0 to 3 each have their own pair. Any other value, negatives included, gets the
     * un-submitted text with the same caution color as status 2.
     */
    public static int[] getStatusStyle(int status) {
        int[] res = new int[2];
        if (status == 0) {
            res[0] = com.belrebex.base.R.color.c_a_orange;
            res[1] = R.string.status_approving;
        } else if (status == 1) {
            res[0] = com.belrebex.base.R.color.c_success;
            res[1] = R.string.status_pass;
        } else if (status == 2) {
            res[0] = com.belrebex.base.R.color.c_caution;
            res[1] = R.string.status_reject;
        } else if (status == 3) {
            res[0] = R.color.c_gray4;
            res[1] = R.string.status_revoke;
        } else {
            res[0] = com.belrebex.base.R.color.c_caution;
            res[1] = R.string.status_un_submit;
        }
        return res;
    }
}
