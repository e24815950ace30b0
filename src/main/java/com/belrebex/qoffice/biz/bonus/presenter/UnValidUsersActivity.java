/*
 * Shows a list of users handed over by start in a swipe-back screen that has a back control. start
 * puts the list into the launch intent as a parcelable list under "users"; onCreate reads it back
 * from that key and gives it to a UserListAdapter on the bound ListView.
 */
package com.belrebex.qoffice.biz.bonus.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.bonus.adapter.UserListAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.List;

public class UnValidUsersActivity extends SwipeBackActivity {

    @BindView(R.id.listview)
    ListView       mListview;
    private List<UserVo> users;

    /**
     * The list must really be a java.util.ArrayList whose elements are Parcelable; a list from
     * Arrays.asList fails the cast with ClassCastException.
     */
    public static void start(Context context, List<UserVo> users) {
        Intent intent = new Intent(context, UnValidUsersActivity.class);
        intent.putParcelableArrayListExtra("users", (ArrayList<? extends Parcelable>)users);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_bonus_unvalid_users);
        // Binding comes after setContentView because it looks the views up in the layout just set.
        ButterKnife.bind(this);
        // Read with the same "users" key that start writes.
        users = getIntent().getParcelableArrayListExtra("users");
        UserListAdapter adapter = new UserListAdapter(this, users);
        mListview.setAdapter(adapter);
    }

    @OnClick(com.belrebex.uban.R.id.back)
    public void onBack() {
        finish();
    }
}
