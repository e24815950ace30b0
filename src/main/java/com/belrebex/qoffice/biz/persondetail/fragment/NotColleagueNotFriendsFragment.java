package com.belrebex.qoffice.biz.persondetail.fragment;

/**
 * The details of someone who is neither colleague nor friend: the mobile number the caller knows,
 * if any, to call or message.
 */
public class NotColleagueNotFriendsFragment extends NotColleagueIsFriendsFragment {

    public static NotColleagueNotFriendsFragment newInstance(String uid, String phone) {
        return withArgs(new NotColleagueNotFriendsFragment(), phone, uid);
    }
}
