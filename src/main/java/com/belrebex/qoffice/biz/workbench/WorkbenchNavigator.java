/*
 * Opens the right workbench screen for the caller. Each public method first null-checks its
 * Activity or Context and returns silently if it is null; otherwise it starts a detail, create or
 * comment screen. Most methods take a request code and pass it to the started screen, so the
 * caller gets the outcome in onActivityResult. openDetailByType dispatches on an integer item type
 * to the other open methods. openApproveDetail goes one step further and branches on an approve
 * status parsed from a JSON string. The navigator is a lazily created singleton that keeps no
 * state besides its own instance.
 */
package com.belrebex.qoffice.biz.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneDetailActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.taskdetail.CommentActivity;
import com.belrebex.qoffice.biz.workbench.holiday.HolidayDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMailUtils;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.ApproveStatusVO;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.biz.workbench.newcalendar.CalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.newremind.NewRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.CreateOrEditMemoActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.MemoDetailActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamRemindDetailActivity;
import com.belrebex.uban.AppUrls;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchNavigator {

    /**
     * Set on the first getInstance call and reused after that; the navigator holds no other state.
     */
    private static WorkbenchNavigator instance;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static WorkbenchNavigator getInstance() {
        if (instance == null) {
            instance = new WorkbenchNavigator();
        }
        return instance;
    }

    /**
     * Private so that callers must go through getInstance.
     */
    private WorkbenchNavigator() {

    }

    public void createTeamRemind(Activity activity, int requestCode, long startTime) {
        if (activity == null) {
            return;
        }
        CreateOrEditTeamRemindActivity.startCreateForResult(activity, startTime, requestCode);
    }

    public void createMeet(Activity activity, int requestCode, long startTime) {
        if (activity == null) {
            return;
        }
        CreateOrEditMeetActivity.startWithBeginTime(activity, startTime, requestCode);
    }

    /**
     * The data string is parsed as JSON into an ApproveStatusVO. A null result or status -1 opens
     * MeetRemindDetailActivity, and so does status 1. Status -2 goes to MeetMailUtils.open with
     * the parsed orgId. Any other status opens a web page at approveDetailUrlPrefix followed by
     * the approveId, scoped to orgId; for example, status 0 with approveId 42 loads the prefix
     * plus "42".
     */
    public void openApproveDetail(Activity activity, long startTime, String data, int requestCode) {
        if (activity == null) {
            return;
        }
        ApproveStatusVO approveStatus = DensityUtils.fromJson(data, ApproveStatusVO.class);
        if (approveStatus == null || approveStatus.getMeetRoomApproveStatus() == -1) {
            MeetRemindDetailActivity.startForResult(activity, startTime, requestCode);
        } else {
            if (approveStatus.getMeetRoomApproveStatus() == -2) {
                MeetMailUtils.open(activity, startTime, approveStatus.getOrgId());
            } else if (approveStatus.getMeetRoomApproveStatus() == 1) {
                MeetRemindDetailActivity.startForResult(activity, startTime, requestCode);
            } else {
                CommonWebViewActivity.startWithOrgId(activity, AppUrls.approveDetailUrlPrefix + approveStatus.getApproveId(), approveStatus.getOrgId());
            }
        }
    }

    public void openTeamRemindDetail(Activity activity, long startTime, int requestCode) {
        if (activity == null) {
            return;
        }
        TeamRemindDetailActivity.startForResult(activity, startTime, requestCode);
    }

    public void openOrderPhoneDetail(Activity activity, long startTime, int requestCode) {
        if (activity == null) {
            return;
        }
        OrderPhoneDetailActivity.startForResult(activity, startTime, requestCode);
    }

    /**
     * Handles only types 1, 2, 3, 5, 8 and 10; any other type does nothing. For type 1, startTime
     * fills openMemoDetail's id parameter and endTime fills its startTime parameter, so that memo
     * opens with a date only when endTime > 0. Only type 3 reads data, and only types 1 and 5 use
     * endTime.
     */
    public void openDetailByType(Activity activity, long startTime, int type, long endTime, String data, int requestCode) {
        if (activity == null) {
            return;
        }
        switch (type) {
            case 1:
                openMemoDetail(activity, startTime, endTime, requestCode);
                break;
            case 2:
                openTeamRemindDetail(activity, startTime, requestCode);
                break;
            case 3:
                openApproveDetail(activity, startTime, data, requestCode);
                break;
            case 5:
                NewRemindDetailActivity.startForResult(activity, startTime, endTime, requestCode);
                break;
            case 8:
                openOrderPhoneDetail(activity, startTime, requestCode);
                break;
            case 10:
                CalendarDetailActivity.startDetailForResult(activity, startTime, requestCode);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the screen without asking for a result, so any Context will do.
     */
    public void openHoliday(Context context, long id) {
        if (context == null) {
            return;
        }
        HolidayDetailActivity.start(context, id);
    }

    /**
     * Uses plain startActivity, so no result comes back to the caller; compare
     * createMemoForResult.
     */
    public void createMemo(Context context, MemoVO memoVO) {
        if (context == null) {
            return;
        }
        Intent intent = CreateOrEditMemoActivity.newIntent(context, memoVO);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as createMemo, but the result is delivered to the activity's
     * onActivityResult under requestCode.
     */
    public void createMemoForResult(Activity activity, MemoVO memoVO, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = CreateOrEditMemoActivity.newIntent(activity, memoVO);
        activity.startActivityForResult(intent, requestCode);
    }

    public void openMemoDetail(Activity activity, long id, long startTime, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent;
        // A positive startTime picks the dated intent; 0 or a negative value falls back to the
        // id-only intent. For example, startTime 0 opens the memo by id alone.
        if (startTime > 0) {
            intent = MemoDetailActivity.createIntentWithDate(activity, id, startTime);
        } else {
            intent = MemoDetailActivity.createIntent(activity, id);
        }
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * Differs from openMeetCommentOfType2 only in the value 1 passed to buildMeetIntent.
     */
    public void openMeetComment(Activity activity, long id, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = CommentActivity.buildMeetIntent(activity, id, 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public void openMeetCommentOfType2(Activity activity, long id, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = CommentActivity.buildMeetIntent(activity, id, 2);
        activity.startActivityForResult(intent, requestCode);
    }

    public void openMeetEdit(Activity activity, long id, String content, List<AttachmentVO> attachmentList, int requestCode) {
        if (activity == null) {
            return;
        }
        // The raw cast needs attachmentList to be an ArrayList or null; any other List type throws
        // ClassCastException here. The value 2 matches the one openMeetCommentOfType2 passes.
        Intent intent = CommentActivity.buildMeetEditIntent(activity, id, 2, content, (ArrayList) attachmentList);
        activity.startActivityForResult(intent, requestCode);
    }
}
