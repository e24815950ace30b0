/*
 * Turns failures into user-facing text taken from string resources. getErrorMessage maps a
 * VolleyError by its type; the handleXxxError methods map a numeric code, first through
 * toStringResId for the codes shared by every domain, then through their own switch, falling back
 * to common_error, and pass the text to a DataCallback through postException. Each handler returns
 * true for errno 0 and false otherwise, and the callback runs later, not inside the call. Code
 * numbers overlap between domains (500 means different things to the contacts, frequency and
 * friend handlers), so each code must go to the handler for its domain.
 */
package com.belrebex.core.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.AppContext;
import com.belrebex.component.aace.ConnectHolder;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.NetworkError;
import com.belrebex.component.volley.ParseError;
import com.belrebex.component.volley.ServerError;
import com.belrebex.component.volley.TimeoutError;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

public class ErrorMessages {

    /**
     * The type checks are separate ifs, not else-ifs, so if an error matched more than one type
     * the last matching check decides. When no type matches, the error's own message is returned
     * if non-empty. For example, a TimeoutError gives net_timeout, while a plain VolleyError with
     * message "x" gives "x".
     */
    public static final String getErrorMessage(VolleyError error) {
        int resId = 0;

        if (null != error) {
            if (error instanceof ServerError) {
                // These two ids come from the com.belrebex.uban R class; the other three come from
                // the base R class imported above.
                resId = com.belrebex.uban.R.string.server_error;
            }

            if (error instanceof NetworkError) {
                resId = com.belrebex.uban.R.string.net_error;
            }

            if (error instanceof TimeoutError) {
                resId = R.string.net_timeout;
            }

            if (error instanceof ParseError) {
                resId = R.string.parse_error;
            }

            if (error instanceof AuthFailureError) {
                resId = R.string.auth_error;
            }

            // Only unrecognized types fall back to the raw message; a known type always gets its
            // resource text even if it carries a message of its own.
            if (resId == 0) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    return error.getMessage();
                }
            }
        }

        // Reached for a null error and for an unrecognized type whose message is empty.
        if (resId == 0) {
            resId = R.string.common_error;
        }

        // Resolves the text through the application-wide AppContext resources, so that context's
        // configuration decides the language.
        return AppContext.getInstance().getResources().getString(resId);
    }

    /**
     * Maps the error codes shared by all domains to string resource ids and returns 0 for any
     * other code, which tells callers to try their own domain codes. Example: -90001 gives
     * RET_TIMEOUT, while 301 gives 0.
     */
    public static int toStringResId(int errno, String errtip) {
        switch (errno) {
            case -90099:
                return R.string.RET_UNKNOWN;
            // Code 100 is not a pure lookup: it disconnects ConnectHolder and sends a disconnect
            // packet through LoginDataManager, then falls through to return RET_DISCONN. Any
            // handler given 100 therefore drops the connection as a side effect, each time it is
            // called.
            case 100:
                ConnectHolder.getInstance().disconnect();
                LoginDataManager.getInstance().sendDisconnectPacket();
                // fall through
            case -90002:
                // Reached both for -90002 and, after the disconnect steps, for 100.
                return R.string.RET_DISCONN;
            case -90100:
                return R.string.RET_UNUSE;
            case -90008:
                return R.string.RET_FAILURE;
            case -90007:
                return R.string.RET_NOSERVER;
            case -90006:
                return R.string.RET_INVALID;
            case -90005:
                return R.string.RET_NORESPONSE;
            case -90004:
                return R.string.RET_NOMATHOD;
            case -90003:
                return R.string.RET_NOINTERFACE;
            case -90001:
                return R.string.RET_TIMEOUT;
            default:
                // 0 is never a valid resource id, so callers can use it as the no-match marker.
                return 0;
        }
    }

    /**
     * Login codes: shared codes first, then login-specific ones. For 308, toStringResId returns 0,
     * so the switch picks LOGIN_PWD_ERROR; a code in neither set keeps common_error. The message
     * is posted, so it reaches the callback only after this method has returned false.
     */
    public static boolean handleLoginError(int errno, DataCallback callback) {
        // 0 means success: nothing is posted and the callback is not called.
        if (errno == 0) {
            return true;
        } else {
            Resources res = AppContext.getInstance().getResources();

            // Starts from common_error, so any code matched by neither toStringResId nor the
            // switch below keeps this text.
            String errtip = res.getString(R.string.common_error);
            int resId = toStringResId(errno, "(5)");

            if (resId != 0) {
                errtip = res.getString(resId);
            } else {
                switch (errno) {
                    case 301:
                        errtip = res.getString(R.string.LOGIN_NO_USER_OR_NOT_ALLOW);
                        break;
                    case 303:
                        errtip = res.getString(R.string.LOGIN_CHECKCODE_ERROR);
                        break;
                    case 304:
                        errtip = res.getString(R.string.LOGIN_CHECKCODE_TIMEOUT);
                        break;
                    case 306:
                        errtip = res.getString(R.string.LOGIN_USERID_EMPTY);
                        break;
                    case 307:
                        errtip = res.getString(R.string.LOGIN_OLD_PWD_ERROR);
                        break;
                    case 308:
                        errtip = res.getString(R.string.LOGIN_PWD_ERROR);
                        break;
                    case 309:
                        errtip = res.getString(R.string.LOGIN_TOKEN_ERROR);
                        break;
                    case 310:
                        errtip = res.getString(R.string.LOGIN_TOKEN_TIMEOUT);
                        break;
                    case 313:
                        errtip = res.getString(R.string.LOGIN_SENDSMS_ERROR);
                        break;
                    case 314:
                        errtip = res.getString(R.string.LOGIN_PASSWD_EMPTY);
                        break;
                    case 315:
                        errtip = res.getString(R.string.LOGIN_NO_VALID_LICENSE);
                        break;
                    case 316:
                        errtip = res.getString(R.string.LOGIN_NEED_UPDATE);
                        break;
                    case 327:
                        errtip = res.getString(R.string.LOGIN_USER_NOT_SET_PASSWD);
                        break;
                    case 328:
                        errtip = res.getString(R.string.LOGIN_NO_PRIVILEGE);
                        break;
                    case 329:
                        errtip = res.getString(R.string.LOGIN_NEED_REGISTER);
                        break;
                    case 330:
                        errtip = res.getString(R.string.LOGIN_CHECKCODE_TOO_FREQENCE);
                        break;
                    case 331:
                        errtip = res.getString(R.string.LOGIN_NOT_ALLOW_LOGIN_WEB);
                        break;
                    case 319:
                    case 322:
                        errtip = res.getString(R.string.LOGIN_TWODIMENSIONCODE_TOEKN_TIMEOUT);
                        break;
                }
            }
            // The callback receives both the raw code and the resolved text.
            postException(errno, errtip, callback);
            return false;
        }
    }

    /**
     * Knows only the shared codes; anything else, including the domain codes the other handlers
     * map, is reported as common_error.
     */
    public static boolean handleGenericError(int errno, DataCallback callback) {
        if (errno == 0) {
            return true;
        } else {
            Resources res = AppContext.getInstance().getResources();

            int resId = toStringResId(errno, "(12)");
            if (resId == 0) {
                resId = R.string.common_error;
            }
            String errtip = res.getString(resId);

            postException(errno, errtip, callback);
            return false;
        }
    }

    /**
     * Same shape as handleLoginError with contacts codes; here 500 means CONTACTS_USER_FULL and
     * 501 NO_USER_ID, which handleFriendError reads differently.
     */
    public static boolean handleContactsError(int errno, DataCallback callback) {
        if (errno == 0) {
            return true;
        } else {
            Resources res = AppContext.getInstance().getResources();
            String errtip = res.getString(R.string.common_error);
            int resId = toStringResId(errno, "(2)");
            if (resId != 0) {
                errtip = res.getString(resId);
            } else {
                switch (errno) {
                    case 700:
                        errtip = res.getString(R.string.SERVER_ERROR);
                        break;
                    case 701:
                        errtip = res.getString(R.string.PARAM_ERROR);
                        break;
                    case 704:
                        errtip = res.getString(R.string.NO_RESOURCE);
                        break;
                    case 500:
                        errtip = res.getString(R.string.CONTACTS_USER_FULL);
                        break;
                    case 501:
                        errtip = res.getString(R.string.NO_USER_ID);
                        break;
                }
            }
            postException(errno, errtip, callback);
            return false;
        }
    }

    /**
     * Group codes in the 600s; here 600 and 601 mean a failed group load and a missing group,
     * while getVoteErrorMessage reads the same numbers as vote errors. Example: 611 is not shared,
     * so the switch gives GROUP_MEMBER_NUM_OUT.
     */
    public static boolean handleGroupError(int errno, DataCallback callback) {
        if (errno == 0) {
            return true;
        } else {
            Resources res = AppContext.getInstance().getResources();
            String errtip = res.getString(R.string.common_error);
            int resId = toStringResId(errno, "(4)");
            if (resId != 0) {
                errtip = res.getString(resId);
            } else {
                switch (errno) {
                    case 611:
                        errtip = res.getString(R.string.GROUP_MEMBER_NUM_OUT);
                        break;
                    case 612:
                        errtip = res.getString(R.string.OPERATION_NO_AUTHORITY);
                        break;
                    case 613:
                        errtip = res.getString(R.string.CREATOR_HAD_SECURITY);
                        break;
                    case 600:
                        errtip = res.getString(R.string.GROUP_LOAD_FAIL);
                        break;
                    case 601:
                        errtip = res.getString(R.string.GROUP_NOT_EXIST);
                        break;
                    case 602:
                        errtip = res.getString(R.string.NOT_GROUP_MEMBER);
                        break;
                    case 603:
                        errtip = res.getString(R.string.NOT_GROUP_CREATOR);
                        break;
                    case 605:
                        errtip = res.getString(R.string.JOIN_INVALID_TOKEN);
                        break;
                    case 607:
                        errtip = res.getString(R.string.GROUP_HAD_JOINED);
                        break;
                    case 608:
                        errtip = res.getString(R.string.NOT_FIND_CREATOR);
                        break;
                    case 609:
                        errtip = res.getString(R.string.NO_MEMBER_OUTOF_GROUP);
                        break;
                    case 610:
                        errtip = res.getString(R.string.NOT_FIND_MEMBER_DATA);
                        break;
                    case 622:
                        errtip = res.getString(R.string.GROUP_MSG_FIND_NO_MSG);
                        break;
                    case 623:
                        errtip = res.getString(R.string.GROUP_MSG_NOT_NEEDFEEDBACK);
                        break;
                    case 624:
                        errtip = res.getString(R.string.GROUP_MSG_NOT_IN_UNREADLIST);
                        break;
                    case 625:
                        errtip = res.getString(R.string.GROUP_MSG_PARAM_FAIL);
                        break;
                    case 626:
                        errtip = res.getString(R.string.GROUP_MSG_NO_RECORD);
                        break;
                    case 627:
                        errtip = res.getString(R.string.GROUP_MSG_MSGID_FAIL);
                        break;
                    case 628:
                        errtip = res.getString(R.string.GROUP_MSG_NOT_SENDER);
                        break;
                    case 631:
                        errtip = res.getString(R.string.GROUP_VERSION_ERR);
                        break;

                }
            }
            // Posted even when the text stayed common_error, so the callback hears of every
            // non-zero code.
            postException(errno, errtip, callback);
            return false;
        }
    }

    /**
     * Meeting codes are 551 and 901 to 915; for example 905 yields MEETING_FORBIDDEN_CALL, while
     * 900 or 916 fall back to common_error.
     */
    public static boolean handleMeetingError(int errno, DataCallback callback) {
        if (errno == 0) {
            return true;
        } else {
            Resources res = AppContext.getInstance().getResources();
            String errtip = res.getString(R.string.common_error);
            int resId = toStringResId(errno, "(8)");
            if (resId != 0) {
                errtip = res.getString(resId);
            } else {
                switch (errno) {
                    case 551:
                        errtip = res.getString(R.string.ACCOUNT_NO_ENOUGH_TIME);
                        break;
                    case 901:
                        errtip = res.getString(R.string.MEETING_TOO_MUCH_PEOPLE);
                        break;
                    case 902:
                        errtip = res.getString(R.string.MEETING_HTTP_ERROR);
                        break;
                    case 903:
                        errtip = res.getString(R.string.MEETING_NOT_FOUND_MEETINGID);
                        break;
                    case 904:
                        errtip = res.getString(R.string.MEETING_NOT_FOUND_USER);
                        break;
                    case 905:
                        errtip = res.getString(R.string.MEETING_FORBIDDEN_CALL);
                        break;
                    case 906:
                        errtip = res.getString(R.string.BUSINESS_CALL_NOT_COLLEAGUE);
                        break;
                    case 907:
                        errtip = res.getString(R.string.MEETING_CALL_NOT_COLLEAGUE);
                        break;
                    case 908:
                        errtip = res.getString(R.string.MEETING_CALL_CLOSED);
                        break;
                    case 909:
                        errtip = res.getString(R.string.MEETING_RES_OUT_DATE);
                        break;
                    case 910:
                        errtip = res.getString(R.string.MEETING_RES_NOT_ENOUGH);
                        break;
                    case 911:
                        errtip = res.getString(R.string.MEETING_RES_NOT_ORDER);
                        break;
                    case 912:
                        errtip = res.getString(R.string.MEETING_CLOSED);
                        break;
                    case 913:
                        errtip = res.getString(R.string.MEETING_NOT_ONLY_ZJ);
                        break;
                    case 914:
                        errtip = res.getString(R.string.MEETING_NOT_ONLY_COLLEAGUE);
                        break;
                    case 915:
                        errtip = res.getString(R.string.MEETING_NOT_ONLY_COLLEAGUE_AND_ZJ);
                        break;

                }
            }
            postException(errno, errtip, callback);
            return false;
        }
    }

    /**
     * Unlike the handlers, returns the text directly, skips toStringResId (so code 100 causes no
     * disconnect here) and defaults to server_error instead of common_error, 0 included. Only 600
     * and 601 have their own messages.
     */
    public static String getVoteErrorMessage(int errno) {

        String errtip = AppContext.getInstance().getResources().getString(com.belrebex.uban.R.string.server_error);
        switch (errno) {
            case 600:
                errtip = AppContext.getInstance().getResources().getString(R.string.NOT_WITHIN_THE_SCOPE);
                break;
            case 601:
                errtip = AppContext.getInstance().getResources().getString(R.string.VOTE_DOES_NOT_EXIST);
                break;
            default:
                break;
        }
        return errtip;
    }


    /**
     * Only 500 has a frequency message (frequent_max_hint); other codes that are not shared give
     * common_error.
     */
    public static boolean handleFrequencyError(int errno, DataCallback callback) {

        if (errno == 0) {
            return true;
        } else {
            Resources res = AppContext.getInstance().getResources();
            String errtip = res.getString(R.string.common_error);
            int resId = toStringResId(errno, "(3)");
            if (resId != 0) {
                errtip = res.getString(resId);
            } else {
                switch (errno) {
                    case 500:
                        errtip = res.getString(R.string.frequent_max_hint);
                        break;

                }
            }
            postException(errno, errtip, callback);
            return false;
        }
    }

    /**
     * Friend codes 500 and 501; the same numbers are contacts codes in handleContactsError.
     */
    public static boolean handleFriendError(int errno, DataCallback callback) {
        if (errno == 0) {
            return true;
        } else {
            Resources res = AppContext.getInstance().getResources();
            String errtip = res.getString(R.string.common_error);
            int resId = toStringResId(errno, "(11)");
            if (resId != 0) {
                errtip = res.getString(resId);
            } else {
                switch (errno) {
                    case 500:
                        errtip = res.getString(R.string.FRIENDE_NON_REG_USER);
                        break;
                    case 501:
                        errtip = res.getString(R.string.FRIENDE_NOT_IN_REQUSET_DATA);
                        break;
                }
            }
            postException(errno, errtip, callback);
            return false;
        }
    }

    /**
     * Posts the callback call to the AppComponents handler, so onException runs after the posting
     * method has returned, on that handler's thread. A null callback is allowed: the runnable
     * still runs but delivers nothing.
     */
    private static final void postException(final int errno, final String errtip, final DataCallback callback) {
        AppComponents.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onException(errno, errtip);
                }
            }
        });
    }
}
