/*
 * Static helpers for phone meetings: formatting and comparing phone numbers, converting between
 * UserVo and PhoneMemberVo with optional de-duplication, deriving a timer base from the stored
 * start time, marking member roles, and launching contact-selection screens. Several helpers
 * compare against LoginDataManager's current phone, and the admin checks decide whether
 * guardAdminAction shows a dialog or a toast. The selection launchers refuse to open while
 * FloatService is running and pass getPhoneCallMode to SelectPersonActivity.
 */
package com.belrebex.qoffice.biz.umeet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.progress.RingProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.umeet.floating.FloatService;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PhoneMeetingUtils {

    /**
     * Only strings of exactly 11 characters are split 3-4-4, e.g. "13812345678" becomes "138 1234
     * 5678"; other lengths come back unchanged and null stays null.
     */
    public static String formatPhone(String originalPhone) {
        if (null == originalPhone) {
            return null;
        }
        int length = originalPhone.length();
        if (length == 11) {
            String seg1 = originalPhone.substring(0, 3);
            String seg2 = originalPhone.substring(3, 7);
            String seg3 = originalPhone.substring(7, 11);
            return seg1 + " " + seg2 + " " + seg3;
        }

        return originalPhone;
    }

    /**
     * Type two is checked first, so if both enterprise flags were true the result would be 1.
     */
    public static int getPhoneCallMode() {
        if (OpenEnterpriseManager.getInstance().isTypeTwo()) {
            return 1;
        } else if (OpenEnterpriseManager.getInstance().isTypeOne()) {
            return 63;
        } else {
            return 54;
        }
    }

    /**
     * "0" counts as empty as well as null and "".
     */
    public static boolean isEmptyPhone(String phone) {
        return TextUtils.isEmpty(phone) || "0".equals(phone);
    }

    /**
     * Treats the list as rows of nine with (0,0) reserved for null: index = x*9 + y - 1, so (0,1)
     * gives 0, (1,0) gives 8 and (2,3) gives 20; an index past the list end makes List.get throw
     * IndexOutOfBoundsException.
     */
    public static PhoneMemberVo getMemberAt(List<PhoneMemberVo> member, int x, int y) {
        if (x == 0 && y == 0) {
            return null;
        }
        return member.get(x * 9 + y - 1);
    }

    public static ArrayList<UserVo> toUserList(List<PhoneMemberVo> phoneMemberVos) {
        if (CollectionUtils.isEmpty(phoneMemberVos)) {
            return new ArrayList<>();
        }
        ArrayList<UserVo> userList = new ArrayList<>(phoneMemberVos.size());
        for (PhoneMemberVo memberVo : phoneMemberVos) {
            UserVo vo = new UserVo();
            // Any user id that cannot be parsed as a long becomes uid 0, which
            // toMemberListWithDedup later treats like an out-of-network user.
            try {
                vo.uid = Long.valueOf(memberVo.getUserId());
            } catch (Exception e) {
                vo.uid = 0L;
            }

            vo.name = memberVo.getName();
            vo.mobile = memberVo.getPhone();
            userList.add(vo);
        }
        return userList;
    }

    public static List<PhoneMemberVo> toMemberList(ArrayList<UserVo> selectedUsers) {
        return toMemberListWithDedup(selectedUsers, true);
    }

    /**
     * With dedup true the caller's list is filtered in place by removeDuplicateUsers before
     * conversion.
     */
    public static List<PhoneMemberVo> toMemberListWithDedup(ArrayList<UserVo> selectedUsers, boolean dedup) {
        if (CollectionUtils.isEmpty(selectedUsers)) {
            return new ArrayList<>();
        }
        List<PhoneMemberVo> phoneMemberVos = new ArrayList<>(selectedUsers.size());

        if (dedup) {
            removeDuplicateUsers(selectedUsers);
        }
        for (UserVo userVo : selectedUsers) {
            boolean inNetworkState = true;

            // A uid of 0 switches the constructor's sixth argument from 1 to 3 in the non-card
            // branch below.
            if (userVo.uid == 0) {
                inNetworkState = false;
            }

            PhoneMemberVo phoneMember;

            // Card results ignore uid and use user id "0", the value 2 in that position and the
            // user's remark.
            if (userVo.getSearchType() == UserVo.SearchType.CARD) {
                phoneMember = new PhoneMemberVo(String.valueOf(0),
                        userVo.name, userVo.mobile, 0, false, 2, userVo.remark, 3);
            } else {
                phoneMember = new PhoneMemberVo(String.valueOf(userVo.uid), userVo.name, userVo.mobile,
                        0, false, inNetworkState ? 1 : 3, 3);
            }
            phoneMember.setVirtualCellPhone(userVo.virtualCellPhone);
            phoneMember.setVirtualCode(userVo.virtualCode);
            phoneMemberVos.add(phoneMember);
        }
        return phoneMemberVos;
    }

    /**
     * Rebuilds the same list in place: it copies, clears, then re-adds users that have a mobile or
     * a positive uid, whose mobile is not the logged-in phone (ignoring spaces), and that equal no
     * user already added. Lists of size 0 or 1 are returned untouched, so a single entry with the
     * user's own phone survives.
     */
    public static ArrayList<UserVo> removeDuplicateUsers(ArrayList<UserVo> selectedUsers) {
        if (selectedUsers != null && selectedUsers.size() > 1) {
            List<UserVo> list = new ArrayList<>(selectedUsers);
            selectedUsers.clear();
            for (UserVo user : list) {
                if (TextUtils.isEmpty(user.mobile) && user.uid <= 0) {
                    continue;
                }
                if (isSamePhone(LoginDataManager.getInstance().getPhone(), user.mobile)) {
                    continue;
                }
                // contains relies on UserVo.equals and scans the rebuilt list each time, so the
                // filter is quadratic in list size.
                if (selectedUsers.contains(user)) {
                    continue;
                }
                selectedUsers.add(user);
            }
        }
        return selectedUsers;
    }

    /**
     * Shifts SystemClock.elapsedRealtime back by the whole seconds since the stored start, giving
     * a base that a timer on elapsedRealtime can count from. Example: a start 125,500 ms ago gives
     * minute 2 and second 5, so the base is 125,000 ms earlier and the sub-second part is dropped.
     * With no stored start time the current elapsedRealtime is returned and the timer starts at
     * zero.
     */
    public static long getElapsedMillis() {
        String startTime = PhoneMeetingStore.getPhoneStartTime();
        long minute = 0L;
        long second = 0L;
        if (startTime != null) {
            long currentTime = System.currentTimeMillis();
            minute = (currentTime - Long.parseLong(startTime)) / 1000 / 60;
            second = (currentTime - Long.parseLong(startTime)) / 1000 % 60;
        }

        long elapsedRealTime = SystemClock.elapsedRealtime();

        return elapsedRealTime - minute * 60 * 1000 - second * 1000;
    }

    public static void playRingAndFadeText(final RingProgressView ring, final TextView text) {
        // The ring is made visible before the animation so its progress is seen from 0.
        ring.setVisibility(View.VISIBLE);
        ObjectAnimator animRing = ObjectAnimator.ofInt(ring, "progress", 0, 100);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(text, "alpha", 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        // Progress 0 to 100 and text alpha 1 to 0 run together over the 500 ms set duration; at
        // the end the text is removed from layout and the ring is left at 0.8 alpha.
        set.play(animRing).with(animAlpha);
        set.setDuration(500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                text.setVisibility(View.GONE);
                ring.setAlpha(0.8f);
            }
        });
        set.start();
    }

    /**
     * Mutates and returns the same list: each member gets forbidden false, state 3 and role 1 only
     * when its phone exactly equals the logged-in phone, else role 0. Spaces are not stripped
     * here, unlike isSamePhone. Null input gives an immutable empty list.
     */
    public static List<PhoneMemberVo> markMembersRoles(List<PhoneMemberVo> members) {
        if (members == null) {
            return Collections.emptyList();
        }
        String phone = LoginDataManager.getInstance().getPhone();
        for (PhoneMemberVo member : members) {
            member.setisForbidden(false);
            member.setState(3);
            if (!phone.equals(member.getPhone())) {
                member.setRole(0);
            } else {
                member.setRole(1);
            }
        }
        return members;
    }

    /**
     * Both null counts as equal. Only spaces are removed before comparing, so "138 1234 5678"
     * matches "13812345678" but other separators do not.
     */
    public static boolean isSamePhone(String phone1, String phone2) {
        if (phone1 == null && phone2 == null) {
            return true;
        }
        if (phone1 == null || phone2 == null) {
            return false;
        }
        phone1 = phone1.replace(" ", "");
        phone2 = phone2.replace(" ", "");
        if (phone1.equals(phone2)) {
            return true;
        }
        return false;
    }

    /**
     * True for two or more members, or for a single member whose phone differs exactly from the
     * logged-in phone; null or empty gives false.
     */
    public static boolean hasOtherMembers(List<PhoneMemberVo> data) {
        boolean hasOtherMembers = false;
        String phone = LoginDataManager.getInstance().getPhone();
        if (data != null && !data.isEmpty()) {
            if (data.size() == 1) {
                PhoneMemberVo member = data.get(0);
                hasOtherMembers = !phone.equals(member.getPhone());
            } else {
                hasOtherMembers = true;
            }
        }
        return hasOtherMembers;
    }

    public static boolean isRestrictedErrorCode(int code) {
        // Codes 905, 908, 909 and 912 always count; 910 counts only for type-one enterprises.
        return code == 909 || code == 905 || code == 908 || code == 912 || (code == 910 && OpenEnterpriseManager.getInstance().isTypeOne());
    }

    /**
     * Looks up the admin list under String.valueOf(cid); the result is true if any entry's roles
     * contain 5 or 8, and false when the map, the entry or all role lists are empty.
     */
    public static boolean isAdminOfGroup(long cid) {
        Map<String, List<AdminInfo>> adminInfoMap = LoginDataManager.getInstance().getAdminInfoMap();
        boolean isAdmin = false;
        if (!CollectionUtils.isEmpty(adminInfoMap) && !CollectionUtils.isEmpty(adminInfoMap.get(String.valueOf(cid)))) {
            for (AdminInfo adminInfo : adminInfoMap.get(String.valueOf(cid))) {
                if (!CollectionUtils.isEmpty(adminInfo.getRoles())) {
                    if (adminInfo.getRoles().contains(5)) {
                        isAdmin = true;
                        break;
                    } else if (adminInfo.getRoles().contains(8)) {
                        isAdmin = true;
                        break;
                    }
                }
            }
        }
        return isAdmin;
    }

    public static void guardAdminAction(SwipeBackActivity act, long cid, int errCode, String tips,
                                        Runnable confirmCallback, Runnable cancelCallback) {
        // The dialog appears only when both checks pass. Confirm runs confirmCallback and then
        // opens ContactAdminActivity for this cid, and cancel runs cancelCallback. Otherwise the
        // tips are toasted and cancelCallback runs at once, so every path with no confirm runs the
        // cancel callback.
        if (isAdminOfGroup(cid) && isRestrictedErrorCode(errCode)) {
            TextView view = (TextView) View.inflate(act, R.layout.dialog_text_view, null);
            view.setText(tips);
            CommonDialog dialog = new CommonDialog(act, () -> {
                confirmCallback.run();
                ContactAdminActivity.startActivity(act, cid, null, 3);
            });
            dialog.setCancelListener(CancelCallbackWrapper.wrap(cancelCallback));
            dialog.setCustomView(view);
            dialog.setConfirmText(act.getString(com.belrebex.base.R.string.connectmanager));
            dialog.show();
        } else {
            act.showToast(tips);
            cancelCallback.run();
        }
    }

    /**
     * Passes dedup false, so the list is converted as given; openSelectPersonWithUsers does remove
     * duplicates.
     */
    public static void openPhoneSelect(Context context, ArrayList<UserVo> selectedUsers) {
        PhoneSelectActivity.startWithMembers(context, toMemberListWithDedup(selectedUsers, false));
    }

    public static void openPhoneSelectByIds(Context context, List<Long> contactUids) {
        ArrayList<UserVo> users = ManagerRegistry.getInstance().getContactManager().getContactsAndFriend(contactUids);
        openPhoneSelect(context, users);
    }

    public static void openSelectPerson(Context context) {
        // Blocked with a toast while FloatService is running; 128 here is the same value as
        // 0x000080 in openSelectPersonWithUsers.
        if (FloatService.isRunning(context)) {
            ToastUtils.showToast(context, context.getString(com.belrebex.base.R.string.in_meeting_tips));
        } else {
            SelectPersonActivity.startCommonActivity(context, 5, 128, 20, 2, getPhoneCallMode());
        }
    }

    public static void openSelectPersonByIds(Context context, List<Long> contactUids) {
        ArrayList<UserVo> users = ManagerRegistry.getInstance().getContactManager().getContactsAndFriend(contactUids);
        openSelectPersonWithUsers(context, users);
    }

    public static void openSelectPersonWithUsers(Context context, ArrayList<UserVo> selectedUsers) {
        if (FloatService.isRunning(context)) {
            ToastUtils.showToast(context, context.getString(com.belrebex.base.R.string.in_meeting_tips));
        } else {
            // removeDuplicateUsers filters the caller's selectedUsers in place before it is handed
            // to the activity.
            SelectPersonActivity.startCommonActivity(context, 5, 0x000080,
                    20, 2, getPhoneCallMode(), removeDuplicateUsers(selectedUsers), 1);
        }
    }
}
