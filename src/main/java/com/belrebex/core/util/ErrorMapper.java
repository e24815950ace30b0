/*
 * Turns failures from remote calls, local storage and device work into a numeric code and a
 * message for the user, and delivers them through a two-argument callback. Each public handler
 * tests the Throwable's type in a fixed order. For an AceException, a handler first checks codes
 * that belong to one feature area and then falls back to handleAceError, which maps the shared
 * codes and code 100, the only case here with side effects. Non-AceException failures are reported
 * with code -1, except HttpException (its own code), SaveConfigException (its constant) and the
 * Bluetooth TimeoutException (998). The callback runs synchronously on the caller's thread, before
 * the handler returns.
 */
package com.belrebex.core.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.AaceManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.qoffice.biz.ibeacon.error.SaveConfigException;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.io.FileNotFoundException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.greenrobot.greendao.DaoException;
import org.xutils.ex.HttpException;

/**
 * Only static methods and no fields, so no instance or setup is needed. The same number can mean
 * different things in different handlers: 1003 gives a different message in handleMeetSignError,
 * handleTeamRemindError and handleFileError. Use the handler that matches the service that raised
 * the error.
 */
public class ErrorMapper {

    /**
     * Every handler here uses this with Integer and String and passes an autoboxed int, so the
     * code is never null. The message can be null only on the SaveConfigException path, which
     * forwards getMessage() as it is.
     */
    public interface ErrorCallback<T, U> {
        void accept(T code , U message);
    }

    /** The same callback under the form some presenters implement. */
    public interface Callback extends ErrorCallback<Integer, String> {
        /**
         * onResult is the only abstract method, so a lambda or method reference given where a
         * Callback is expected implements onResult. The handlers reach it through the inherited
         * accept below.
         */
        void onResult(Integer code, String message);

        /**
         * Making accept a default keeps Callback usable wherever an ErrorCallback<Integer, String>
         * is taken, without each implementer writing accept. An implementer that overrides accept
         * itself means onResult is no longer called.
         */
        @Override
        default void accept(Integer code, String message) {
            onResult(code, message);
        }
    }

    /**
     * Shared fallback for AceException codes that a feature handler does not claim. Each branch
     * reports the exception's own code unchanged, with text from one of two R classes: the base
     * module's R or com.belrebex.uban.R. A new case must use the R class that declares its string.
     * For example, code -90007 is reported as (-90007, RET_NOSERVER text).
     */
    private static void handleAceError(AceException aceException, ErrorCallback<Integer, String> callback) {

        // Every message is looked up at call time through AppContext's Resources, so the text
        // follows the device's current locale. Case labels must be compile-time constants, so new
        // codes go in as literals or static final ints.
        switch (aceException.getCode()) {
            case -90001:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_TIMEOUT));
                break;
            case -90006:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_INVALID));
                break;
            case -90005:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_NORESPONSE));
                break;
            case -90008:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_FAILURE));
                break;
            case -90007:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_NOSERVER));
                break;
            case -90004:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_NOMATHOD));
                break;
            case -90003:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_NOINTERFACE));
                break;
            case -90002:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_DISCONN));
                break;
            case -90100:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_UNUSE));
                break;
            case -90099:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_UNKNOWN));
                break;
            case -80002:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.ISALREADY_ADMIN_ERROR));
                break;
            case -80001:
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
                break;
            // Reaching this case from a feature handler's default also disconnects.
            // handleFileError and handleMessageError only reach it when the exception's message is
            // empty; with a message they report it directly and nothing is torn down.
            case 100:
                //断开连接并清除登录数据
                AaceManager.getInstance().disconnect();
                LoginDataManager.getInstance().clearPushTokens(false);
                // The callback fires only after the disconnect and the token clearing, so the
                // caller sees the message once the connection is already closed. The text reused
                // is RET_DISCONN, the same as for code -90002.
                callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.RET_DISCONN));
                break;
            // Codes that are not listed prefer the server-supplied message. TextUtils.isEmpty
            // treats null and zero-length alike, so either one falls back to server_error text
            // while the original code is kept.
            default:
                if (!TextUtils.isEmpty(aceException.getMessage())) {
                    callback.accept(aceException.getCode(), aceException.getMessage());
                } else {
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.server_error));
                }
                break;
        }


    }

    /**
     * General mapper, and the target of handle, mapError and handleRequestError. A null throwable
     * fails every instanceof test and is reported as (-1, unknown_error text), so the callback
     * still fires once.
     */
    public static void handleError(Throwable throwable, ErrorCallback<Integer, String> callback) {

        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;
            handleAceError(aceException, callback);
        } else if (throwable instanceof NetworkConnectionException) {
            // Connection failures carry no code of their own and are reported as -1, like every
            // non-Ace type in this method except HttpException.
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            // Database failures use a fixed Chinese literal here, while most other handlers look
            // up R.string.database_error for the same type.
            callback.accept(-1, "数据库错误");
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // The HTTP exception's own code is passed through but the text is always the generic
            // server_error. For example, a code of 500 is reported as (500, server_error text).
            callback.accept(httpException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.server_error));
        } else {
            // Anything unmatched lands here, including a null throwable and any exception type not
            // listed above.
            callback.accept(-1,  AppContext.getContext().getResources().getString(R.string.unknown_error));
        }

    }


    /**
     * Claims the visit codes 1281 and 1282 and otherwise matches handleError branch for branch,
     * including the HttpException and literal DaoException cases. To keep the two alike, edit both
     * when changing the non-Ace branches.
     */
    public static void handleVisitError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;

            switch (aceException.getCode()) {
                case 1281:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.visit_code_error));
                    break;
                case 1282:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.visit_detail_error));
                    break;
                default:
                    handleAceError(aceException, callback);
                    break;
            }

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            callback.accept(-1, "数据库错误");
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            callback.accept(httpException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.server_error));
        } else {
            callback.accept(-1,  AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }


    /**
     * Sign-in codes are checked first. Anything unclaimed goes to handleMeetingRoomError, which
     * checks its own room codes before handleAceError. For example, 1305 is reported with
     * meeting_room_book_time_clash text, and -90001 passes through both switches to get
     * RET_TIMEOUT text.
     */
    public static void handleMeetSignError(Throwable throwable, ErrorCallback<Integer, String> callback){
        if(throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;

            switch (aceException.getCode()){
                case 1003:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.resource_does_not_exist));
                    break;
                case 1004:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.option_not_allow));
                    break;
                case 1005:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.resource_overdue));
                    break;
                case 1014:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.meet_sign_not_allow));
                    break;
                case 1015:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.meet_sign_be_closed));
                    break;
                case 1011:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.meet_sign_code_error));
                    break;
                default:
                    // aceException is passed as a Throwable, so handleMeetingRoomError enters its
                    // AceException branch again rather than its network or database branches.
                    handleMeetingRoomError(aceException, callback);
                    break;

            }
        } else if(throwable instanceof DaoException){
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else if(throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        }else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Has no feature codes of its own for AceException. It also recognises two local failure types
     * on top of the usual network case. There is no DaoException branch, so database errors get
     * unknown_error text.
     */
    public static void handleBluetoothError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            handleAceError((AceException) throwable, callback);
        } else if(throwable instanceof NetworkConnectionException){
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if(throwable instanceof SaveConfigException){
            // The code is SaveConfigException's own constant, and the message is whatever the
            // thrower set, passed on without the empty-message check that other branches use.
            callback.accept(SaveConfigException.SAVE_ERROR_CODE, throwable.getMessage());
        } else if(throwable instanceof TimeoutException){
            // Only java.util.concurrent.TimeoutException matches. A
            // java.net.SocketTimeoutException is not a subtype of it, so it falls through to
            // unknown_error. The fixed code 998 lets a caller tell this case apart from -1.
            callback.accept(998, "请开启蓝牙并靠近设备"  );
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Claims only code -8. That code is negative like the shared codes but is not one of
     * handleAceError's cases. Without this branch it would reach that method's default and show
     * the server message or server_error text instead of wage_no_exists.
     */
    public static void handleWageError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;

            switch (aceException.getCode()) {
                case -8:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.wage_no_exists));
                    break;
                default:
                    handleAceError(aceException, callback);
                    break;
            }

        } else if (throwable instanceof DaoException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Maps listed group codes in the 600 to 628 range by first choosing a resource id and then
     * issuing one callback after the switch; not every number in that range is listed. For
     * example, 607 picks GROUP_HAD_JOINED and is reported as (607, its text), while 604 is not
     * listed and goes to handleAceError. NetworkConnectionException is the only other type singled
     * out; database and HTTP failures get unknown_error text.
     */
    public static void handleGroupError(Throwable throwable, ErrorCallback<Integer, String> callback) {

        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;
            // 0 means no resource was chosen. The check after the switch returns without any
            // callback while it is still 0, so every listed case must assign a resource id.
            int stringRes = 0;
            switch (aceException.getCode()) {
                case 600:
                    stringRes = R.string.GROUP_LOAD_FAIL;
                    break;
                case 601:
                    stringRes = R.string.GROUP_NOT_EXIST;
                    break;
                case 602:
                    stringRes = R.string.NOT_GROUP_MEMBER;
                    break;
                case 603:
                    stringRes = R.string.NOT_GROUP_CREATOR;
                    break;
                case 605:
                    stringRes = R.string.JOIN_INVALID_TOKEN;
                    break;
                case 607:
                    stringRes = R.string.GROUP_HAD_JOINED;
                    break;
                case 609:
                    stringRes = R.string.NO_MEMBER_OUTOF_GROUP;
                    break;
                case 610:
                    stringRes = R.string.NOT_FIND_MEMBER_DATA;
                    break;
                case 608:
                    stringRes = R.string.NOT_FIND_CREATOR;
                    break;
                case 611:
                    stringRes = R.string.GROUP_MEMBER_NUM_OUT;
                    break;
                case 612:
                    stringRes = R.string.OPERATION_NO_AUTHORITY;
                    break;
                case 613:
                    stringRes = R.string.CREATOR_HAD_SECURITY;
                    break;
                case 627:
                    stringRes = R.string.GROUP_MSG_MSGID_FAIL;
                    break;
                case 625:
                    stringRes = R.string.GROUP_MSG_PARAM_FAIL;
                    break;
                case 626:
                    stringRes = R.string.GROUP_MSG_NO_RECORD;
                    break;
                case 628:
                    stringRes = R.string.GROUP_MSG_NOT_SENDER;
                    break;
                case 622:
                    stringRes = R.string.GROUP_MSG_FIND_NO_MSG;
                    break;
                case 623:
                    stringRes = R.string.GROUP_MSG_NOT_NEEDFEEDBACK;
                    break;
                case 624:
                    stringRes = R.string.GROUP_MSG_NOT_IN_UNREADLIST;
                    break;
                default:
                    handleAceError(aceException, callback);
                    // return, not break, so the shared callback after the switch does not run
                    // after handleAceError has already reported.
                    return;
            }
            if (stringRes == 0) {
                return;
            }
            callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(stringRes));

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }

    }

    /**
     * Claims 1003, 1008 and 1009. 1008 uses a fixed Chinese literal instead of a resource, so its
     * text does not change with the device locale. handleTeamScheduleError delegates here, so any
     * change affects both.
     */
    public static void handleTeamRemindError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;
            String msg;

            switch (aceException.getCode()) {
                case 1003:
                    msg = AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.teamremind_no_team);
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1008:
                    msg = "不允许";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1009:
                    msg = AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.teamremind_create_check_clash);
                    callback.accept(aceException.getCode(), msg);
                    break;
                default:
                    handleAceError(aceException, callback);
                    break;
            }
        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * File-service codes 1001 to 1012, with 1002 absent, map to fixed Chinese literals. Codes this
     * method does not claim prefer the exception message but report it under code -1, which drops
     * the original code. Only an empty message reaches handleAceError, which keeps the code.
     */
    public static void handleFileError(Throwable throwable, ErrorCallback<Integer, String> callback) {

        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;
            String msg;

            switch (aceException.getCode()) {
                case 1001:
                    //文件不存在
                    msg = "文件不存在";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1003:
                    //文件夹不存在
                    msg = "文件夹不存在";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1004:
                    //目标文件夹不存在
                    msg = "目标文件夹不存在";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1005:
                    //对不起，您的云盘存储容量已达上限，无法继续上传文件
                    msg = "对不起，您的云盘存储容量已达上限，无法继续上传文件";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1006:
                    //文件名已存在
                    msg = "文件名已存在";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1007:
                    //没有找到对应的分组
                    msg = "没有找到对应的分组";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1008:
                    //无权查看此文件
                    msg = "无权查看此文件";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1009:
                    //新建共享文件夹已达上限
                    msg = "新建共享文件夹已达上限";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1010:
                    msg = "不能移动到所选的文件夹下";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1011:
                    //对不起，您所在组织的云盘容量已达上限，认证企业即可获取更多免费存储容量
                    msg = "对不起，您所在组织的云盘容量已达上限，认证企业即可获取更多免费存储容量";
                    callback.accept(aceException.getCode(), msg);
                    break;
                case 1012:
                    //对不起，您所在组织的云盘容量已达上限，容量购买服务暂未开放，请删除无用文件以保证正常使用
                    msg = "对不起，您所在组织的云盘容量已达上限，容量购买服务暂未开放，请删除无用文件以保证正常使用";
                    callback.accept(aceException.getCode(), msg);
                    break;
                default:
                    // For example, code 1002 with a non-empty message arrives as (-1, that
                    // message). With a null message it arrives as (1002, server_error text) from
                    // handleAceError's default; a shared code such as -90001 with no message still
                    // gets its mapped text.
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        callback.accept(-1, throwable.getMessage());
                    } else {
                        handleAceError(aceException, callback);
                    }

                    break;
            }

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof SocketTimeoutException) {
            // A socket timeout reuses the RET_TIMEOUT text that handleAceError shows for code
            // -90001, but it is reported under -1.
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.RET_TIMEOUT));
        } else if (throwable instanceof FileNotFoundException) {
            // A local FileNotFoundException shows the same literal as service code 1001 but is
            // reported with -1, so the code tells the two sources apart.
            callback.accept(-1, "文件不存在");
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Codes 600 and 601 here give vote texts. handleGroupError maps the same numbers to group
     * texts, so the handler must match the service that was called.
     */
    public static void handleVoteError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;

            switch (aceException.getCode()) {
                case 601:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.VOTE_DOES_NOT_EXIST));
                    break;
                case 600:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.NOT_WITHIN_THE_SCOPE));
                    break;
                default:
                    handleAceError(aceException, callback);
                    break;
            }

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Works like handleGroupError: it picks a resource id in the switch and reports once after it,
     * and its default returns after handleAceError. 910, 1304 and the starting value all give
     * no_permission text. It is also reached from handleMeetSignError for sign-in codes that
     * method does not claim.
     */
    public static void handleMeetingRoomError(Throwable throwable, ErrorCallback<Integer, String> callback) {

        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;
            int stringRes = com.belrebex.uban.R.string.no_permission;
            switch (aceException.getCode()) {
                case 1302:
                    stringRes = com.belrebex.uban.R.string.meeting_room_does_not_exist;
                    break;

                // 910 here gives no_permission text, while handleMeetingError turns the same 910
                // into MEETING_RES_NOT_ENOUGH text.
                case 910:
                    stringRes = com.belrebex.uban.R.string.no_permission;
                    break;
                case 1303:
                    stringRes = com.belrebex.uban.R.string.meeting_room_book_does_not_exist;
                    break;
                case 1304:
                    stringRes = com.belrebex.uban.R.string.no_permission;
                    break;
                case 1305:
                    stringRes = com.belrebex.uban.R.string.meeting_room_book_time_clash;
                    break;
                case 1306:
                    stringRes = com.belrebex.uban.R.string.meeting_room_book_time_limet;
                    break;
                case 1309:
                    stringRes = com.belrebex.uban.R.string.meeting_room_reason_error;
                    break;
                case 1310:
                    stringRes = com.belrebex.uban.R.string.del_meeting_room_approving_error;
                    break;
                default:
                    handleAceError(aceException, callback);
                    return;
            }
            callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(stringRes));

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }

    }

    /**
     * Claims every code from 901 to 915 plus 551. Each is reported with its own code and a
     * base-module resource, and all other codes reach handleAceError.
     */
    public static void handleMeetingError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;

            switch (aceException.getCode()) {
                case 907:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_CALL_NOT_COLLEAGUE));
                    break;
                case 906:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.BUSINESS_CALL_NOT_COLLEAGUE));
                    break;
                case 908:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_CALL_CLOSED));
                    break;
                case 905:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_FORBIDDEN_CALL));
                    break;
                case 904:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_NOT_FOUND_USER));
                    break;
                case 903:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_NOT_FOUND_MEETINGID));
                    break;
                case 551:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.ACCOUNT_NO_ENOUGH_TIME));
                    break;
                case 910:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_RES_NOT_ENOUGH));
                    break;
                case 909:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_RES_OUT_DATE));
                    break;
                case 911:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_RES_NOT_ORDER));
                    break;
                case 902:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_HTTP_ERROR));
                    break;
                case 901:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_TOO_MUCH_PEOPLE));
                    break;
                case 912:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_CLOSED));
                    break;
                case 913:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_NOT_ONLY_ZJ));
                    break;
                case 914:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_NOT_ONLY_COLLEAGUE));
                    break;
                case 915:
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(R.string.MEETING_NOT_ONLY_COLLEAGUE_AND_ZJ));
                    break;
                default:
                    handleAceError(aceException, callback);
                    break;
            }

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Adds no feature codes: the switch holds only a default, so every AceException goes straight
     * to handleAceError. Its other branches differ from handleError's: DaoException uses the
     * database_error resource, and an HttpException is not singled out, so it gets (-1,
     * unknown_error text).
     */
    public static void handleCodeOnlyError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;
            switch (aceException.getCode()) {
                default:
                    handleAceError(aceException, callback);
                    break;
            }

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }


    /**
     * Claims the circle codes 1022, 1024, 1025 and 1026. 1023 and every other code go to
     * handleAceError, and an HttpException is reported as (-1, unknown_error text).
     */
    public static void handleCircleError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;

            switch (aceException.getCode()) {
                case 1024: //被禁言
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.circle_forbid_speak));
                    break;
                case 1022: //超过次数上限
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.circle_forbid_over_limit));
                    break;
                case 1026: //圈子内容已经删除
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.circle_content_deleted));
                    break;
                case 1025: //内容被屏蔽
                    callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.circle_content_forbid));
                    break;
                default:
                    handleAceError(aceException, callback);
                    break;
            }

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }

    /**
     * Prefers the server's message over any code mapping. A non-empty message is always shown,
     * under code -1, and handleAceError runs only when the message is empty. So code 100 with a
     * message does not disconnect, and code 1024 with a message becomes (-1, that message).
     */
    public static void handleMessageError(Throwable throwable, ErrorCallback<Integer, String> callback) {

        if (throwable instanceof AceException) {
            AceException aceException = (AceException) throwable;

            switch (aceException.getCode()) {
                case -1:
                    if (!TextUtils.isEmpty(aceException.getMessage())) {
                        callback.accept(-1, aceException.getMessage());
                    } else {
                        // Here getCode() is itself -1, so the report is (-1, server_error text),
                        // the same result handleAceError's default would give.
                        callback.accept(aceException.getCode(), AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.server_error));
                    }
                    break;
                default:
                    if (TextUtils.isEmpty(aceException.getMessage())) {
                        handleAceError(aceException, callback);
                    } else {
                        callback.accept(-1, aceException.getMessage());
                    }
                    break;
            }

        } else if (throwable instanceof NetworkConnectionException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(com.belrebex.uban.R.string.net_error));
        } else if (throwable instanceof DaoException) {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.database_error));
        } else {
            callback.accept(-1, AppContext.getContext().getResources().getString(R.string.unknown_error));
        }
    }



    /**
     * handle, mapError and handleRequestError all delegate to handleError and add nothing, so
     * their results are identical to it.
     */
    public static void handle(Throwable throwable, ErrorCallback<Integer, String> callback) {
        handleError(throwable, callback);
    }

    public static void mapError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        handleError(throwable, callback);
    }

    /**
     * No request-specific codes are added here. Service codes that other handlers claim, such as
     * the group 600 series, reach handleAceError's default and show the server message or
     * server_error text.
     */
    public static void handleRequestError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        handleError(throwable, callback);
    }

    /** Team schedules share the team remind service and its error codes. */
    public static void handleTeamScheduleError(Throwable throwable, ErrorCallback<Integer, String> callback) {
        // Results are identical to handleTeamRemindError, including the literal message for 1008
        // and the fallback to handleAceError.
        handleTeamRemindError(throwable, callback);
    }
}
