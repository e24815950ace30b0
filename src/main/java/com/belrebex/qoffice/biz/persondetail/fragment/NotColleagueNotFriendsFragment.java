package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.qoffice.biz.friends.VerificationActivity;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.uban.R;

/**
 * The details of someone who is neither colleague nor friend: the mobile number the caller knows,
 * if any, to call or message, and a button that sends them a friend request (VerificationActivity).
 */
public class NotColleagueNotFriendsFragment extends NotColleagueIsFriendsFragment {

    public static NotColleagueNotFriendsFragment newInstance(String uid, String phone) {
        return withArgs(new NotColleagueNotFriendsFragment(), phone, uid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView add = new TextView(getActivity());
        add.setId(R.id.add_friends);
        add.setText(R.string.friend_add);
        add.setOnClickListener(v -> VerificationActivity.startForResult(this, uid, phone, FriendSource.SOURCE_NET, ""));
        layout.addView(add);
        layout.addView(super.onCreateView(inflater, container, savedInstanceState));
        return layout;
    }
}
