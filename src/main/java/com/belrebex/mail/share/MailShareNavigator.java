/*
 * Routes shared mail content to other app features: chat selection, team reminders and phone
 * meetings. Each is chosen by how many members were picked and whether the only member is the
 * current user. Several members always lead to MailSelectMemberActivity, with a mode and request
 * code per feature (3/10001 chat, 1/10003 reminder, 2/10002 meeting); for reminders and meetings,
 * one member or none starts the feature screen directly. The remaining helpers check whether an
 * activity is on top, prompt for a mail login when no account exists, map messages to SwitchBean
 * entries and show auth or send errors as dialogs or toasts.
 */
package com.belrebex.mail.share;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.detail.MailSelectMemberActivity;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.model.MailMessage;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.vo.MailShareVO;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.mail.vo.SwitchBean;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class MailShareNavigator {

    /**
     * 跳往选择联系人
     */
    public static void shareToMembers(
            Activity activity,
            List<UserVo> members,
            UserVo me,
            String type,
            boolean finishAfter,
            MailShareVO shareVO) {
        // The share data is placed in static fields of the started activities before each start.
        // Only the current user alone, or no members, opens the chat picker; one other member or
        // several go to member selection.
        if (members != null && members.size() != 0) {
            if (members.size() == 1 && members.get(0).uid == me.uid) {
                SelectPersonActivity.mailShareVO = shareVO;
                SelectPersonActivity.startChatActivity(
                        activity, 1, 2, 115);
            } else if (members.size() == 1) {
                SelectPersonActivity.mailShareVO = shareVO;
                MailSelectMemberActivity.shareVO = shareVO;
                MailSelectMemberActivity.start(
                        activity,
                        members,
                        3,
                        type,
                        10001);
            } else {
                SelectPersonActivity.mailShareVO = shareVO;
                MailSelectMemberActivity.shareVO = shareVO;
                MailSelectMemberActivity.start(
                        activity,
                        members,
                        3,
                        type,
                        10001);
            }

        } else {
            SelectPersonActivity.mailShareVO = shareVO;
            SelectPersonActivity.startChatActivity(
                    activity, 1, 2, 115);
        }
        // Finishing happens after the new screen was started, so the caller closes behind it.
        if (finishAfter) {
            activity.finish();
        }
    }

    /**
     * 发送到待办
     */
    public static void sendToTeamRemind(
            Activity activity,
            List<UserVo> members,
            UserVo me,
            String type,
            MailMessage emailMessage,
            String attachTile,
            boolean finishAfter) {

        if (members != null && members.size() != 0) {
            // Drops members whose uid is not positive, changing the caller's list in place. The
            // i-- re-checks the slot the removal shifted into, e.g. [uid 0, uid 5] removes the
            // first and still keeps uid 5. Null entries are left in place.
            for (int i = 0; i < members.size(); i++) {
                UserVo vo = members.get(i);
                if (vo != null && vo.uid <= 0) {
                    members.remove(i);
                    i--;
                }
            }
        }

        TeamRemindVo teamRemindVo = new TeamRemindVo();
        // A blank type falls back to the no-subject string as reminder content.
        teamRemindVo.setContent(
                TextUtils.isEmpty(type) ? activity.getString(R.string.mail_no_subject) : type);
        teamRemindVo.setFromSource(1);
        // A mail link is attached as a JSON extra only when both the message and an attachment
        // title are present.
        if (emailMessage != null && !TextUtils.isEmpty(attachTile)) {
            ScheduleAttach attachVo =
                    new ScheduleAttach(
                            emailMessage.getSubject(),
                            emailMessage.getAccount().getEmail(),
                            emailMessage.getUid(),
                            attachTile);
            teamRemindVo.setExtra(DensityUtils.toJson(attachVo));
        }

        if (members != null && members.size() != 0) {
            // Self only starts an empty reminder, one other member is preset as the reminder
            // member, and several go to member selection.
            if (members.size() == 1 && members.get(0).uid == me.uid) {
                CreateOrEditTeamRemindActivity.launch(activity, teamRemindVo);
            } else if (members.size() == 1 && members.get(0).uid != me.uid) {
                teamRemindVo.setMembersFromUserVo(members);
                CreateOrEditTeamRemindActivity.launch(activity, teamRemindVo);
            } else {
                // Removes only the first entry matching the current user before selection.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).uid == me.uid) {
                        members.remove(i);
                        break;
                    }
                }
                // 包含多人，并且非自己
                MailSelectMemberActivity.start(
                        activity,
                        members,
                        1,
                        type,
                        10003);
            }

        } else {
            CreateOrEditTeamRemindActivity.launch(activity, teamRemindVo);
        }

        if (finishAfter) {
            activity.finish();
        }
    }

    /**
     * 发送到Umeet
     */
    public static void sendToUmeet(
            Activity activity,
            List<UserVo> members,
            UserVo me,
            String type,
            boolean finishAfter) {

        if (members != null && members.size() != 0) {
            // Members without a mobile number are removed in place, with the same i-- rescan as
            // above.
            for (int i = 0; i < members.size(); i++) {
                UserVo userVo = members.get(i);
                if (userVo != null && TextUtils.isEmpty(userVo.mobile)) {
                    members.remove(i);
                    i--;
                }
            }
        }

        List<Long> latestUmeetUids = new ArrayList<>();
        if (members != null && members.size() != 0) {
            // Self only or no members opens phone selection with an empty id list, one other
            // member preselects that uid, and several go to member selection; the current user is
            // not removed here.
            if (members.size() == 1 && members.get(0).uid == me.uid) {
                PhoneMeetingUtils.openPhoneSelectByIds(activity, latestUmeetUids);
            } else if (members.size() == 1 && members.get(0).uid != me.uid) {
                latestUmeetUids.add(members.get(0).uid);
                PhoneMeetingUtils.openPhoneSelectByIds(activity, latestUmeetUids);
            } else {
                MailSelectMemberActivity.start(
                        activity,
                        members,
                        2,
                        type,
                        10002);
            }

        } else {
            PhoneMeetingUtils.openPhoneSelectByIds(activity, latestUmeetUids);
        }

        if (finishAfter) {
            activity.finish();
        }
    }

    public static boolean isActivityOnTop(Activity activity) {

        if (activity != null) {
            ActivityManager activityManager =
                    ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE));
            // Compares the class name of the top activity in the most recent task with the given
            // activity's class; a null activity or a null task list gives false.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos =
                    activityManager.getRunningTasks(1);
            if (runningTaskInfos != null) {
                String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
                String cmpNameCurr = activity.getClass().getName();
                if (cmpNameCurr.equals(cmpNameTemp)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检查是否有邮箱账号
     */
    public static void checkMailAccount(Activity activity, int requestCode) {
        // Starts mail login for a result only when the account list is null or empty; otherwise
        // nothing happens.
        List<Account> lists = MailManager.getInstance().getAccounts();
        if (lists == null || lists.size() == 0) {
            LoginForMailActivity.startForResult(activity, 1, requestCode);
        }
    }


    /**
     * Returns an empty list, never null, for null or empty input; each message adds one entry with
     * its account, uid and folder name.
     */
    public static ArrayList<SwitchBean> toSwitchBeans(List<MailMessage> mMails) {
        ArrayList<SwitchBean> mChUsers = new ArrayList<>();
        if (mMails != null && mMails.size() > 0) {
            for (MailMessage mMail : mMails) {
                mChUsers.add(new SwitchBean(mMail.getAccount(), mMail.getUid(), mMail.getFolder().getName()));
            }
        }
        return mChUsers;
    }

    /**
     * Confirming opens mail login prefilled with the address in mode 3.
     */
    public static void showAuthErrorDialog(final String address, final Context context) {
        CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                LoginForMailActivity.startWithAddress(context, address, 3);
            }
        });
        commonDialog.setConfirmText(context.getString(R.string.mail_re_login));
        commonDialog.setTitleAndDesc("", context.getString(R.string.mail_account_auth_error, address));

        commonDialog.show();
    }

    /**
     * Logs the analytics event as soon as the dialog is requested, then offers to open a web page
     * whose URL is formatted with the address; the cancel button is labelled as ignore.
     */
    public static void showAuthSettingDialog(final String address, final Context context) {
        EventTracker.onEvent(AnalyticsEvents.MAIL_AUTH_ERROR_SETTING);
        CommonDialog commonDialog = new CommonDialog(context, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                //跳转到设置页面
                CommonWebViewActivity.start(context,
                        context.getString(R.string.mail_account_auth_error_setting_url, address));
            }
        });
        commonDialog.setConfirmText(context.getString(R.string.mail_dialog_setting));
        commonDialog.setCancelText(context.getString(R.string.mail_dialog_ignore));
        commonDialog.setTitleAndDesc("", context.getString(R.string.mail_account_auth_error_for_wy));

        commonDialog.show();
    }

    public static void showSendError(int errorCode, String address, Context context) {
        int msgId;
        switch (errorCode) {
            // Code 1 shows the re-login dialog and returns before the toast; codes 2 and 3 pick
            // connection and network messages, and any unlisted code shows the generic failure
            // message.
            case 1:
                showAuthErrorDialog(address, context);
                return;
            case 2:
                msgId = com.belrebex.uban.R.string.mail_connection_error;
                break;
            case 3:
                msgId = com.belrebex.uban.R.string.mail_net_work_error;
                break;
            case 4:
                showAuthSettingDialog(address, context);
            default:
                msgId = com.belrebex.base.R.string.mail_updata_fail;
                break;
        }

        ToastUtils.showToastResource(context, msgId);
    }

}
