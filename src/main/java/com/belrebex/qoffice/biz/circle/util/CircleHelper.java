/*
 * Static helpers for the work circle screens: joining user names into one string, checking or
 * building the logged-in user, picking a feed's last comment, and holding a process-wide active
 * flag.
 */
package com.belrebex.qoffice.biz.circle.util;

import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.circle.model.CommentVO;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.List;

public class CircleHelper {

    /**
     * Static flag written by setActive and read by getActive; nothing else here reads it.
     */
    private static boolean active;

    /**
     * Appends each user's string form followed by a comma, then drops the final comma. Users A and
     * B give "A,B," trimmed to "A,B"; a null or empty list gives "".
     */
    public static String joinUserNames(List<SimpleUser> names) {
        StringBuilder sb = new StringBuilder();
        if (names != null) {
            for (SimpleUser name : names) {
                sb.append(name).append(",");
            }

            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        return sb.toString();
    }

    public static boolean isCurrentUser(String uid) {
        return !TextUtils.isEmpty(uid) && uid.equals(LoginDataManager.getInstance().getUid());
    }

    /**
     * Returns the last element of the comment list, or null when the feed is null or its list is
     * empty.
     */
    public static CommentVO getLastComment(FeedVO feedVO) {
        CommentVO commentVO = null;
        if (feedVO != null) {
            if (CollectionUtils.isEmpty(feedVO.getCommentList())) {
                return null;
            }
            int size = feedVO.getCommentList().size();
            commentVO = feedVO.getCommentList().get(size - 1);
        }

        return commentVO;
    }

    public static boolean getActive() {
        return active;
    }

    public static void setActive(boolean active) {
        CircleHelper.active = active;
    }

    /**
     * Builds a new SimpleUser on each call from LoginDataManager's uid and user id, in that order.
     */
    public static SimpleUser getCurrentUser() {
        LoginDataManager loginDataManager = LoginDataManager.getInstance();
        return new SimpleUser(loginDataManager.getUid(), loginDataManager.getUserId());
    }
}
