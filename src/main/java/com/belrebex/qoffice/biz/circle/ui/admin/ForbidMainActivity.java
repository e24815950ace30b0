/*
 * Shows the users currently gagged, as reported by GagPresenter, in a RecyclerView list. It also
 * keeps the public static forbidUserIds list holding the same users' uids. onCreate binds the
 * views, clears that id list, installs the adapter on the users list and asks the presenter to
 * load. The presenter answers through showGagUsers, which replaces the list, or onUngagged, which
 * removes one entry. The add button opens a person picker for the current org, and a new intent to
 * this activity triggers another load.
 */
package com.belrebex.qoffice.biz.circle.ui.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.protocol.workcirclestruct.WQGagUserInfo;
import com.belrebex.qoffice.biz.circle.presenter.GagPresenter;
import com.belrebex.qoffice.biz.circle.presenter.GagView;
import com.belrebex.qoffice.biz.circle.adapter.ForbidUserAdapter;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ForbidMainActivity extends AppBaseActivity implements GagView {

    @BindView(R.id.rv_forbid_users)
    RecyclerView mRvForbidUsers;

    List<WQGagUserInfo> users = new ArrayList<>();
    ForbidUserAdapter adapter;

    /**
     * Being static, this list outlives any one instance and can be read by other classes. It is
     * cleared on each onCreate and rebuilt on each load, so it mirrors only the list most recently
     * shown here.
     */
    public static List<String> forbidUserIds = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, ForbidMainActivity.class));
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public GagPresenter newPresenter(){
        return new GagPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbid_main);
        ButterKnife.bind(this);
        forbidUserIds.clear();
        mRvForbidUsers.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ForbidUserAdapter(this,R.layout.item_forbid_user,users);
        mRvForbidUsers.setAdapter(adapter);
        ((GagPresenter)getPresenter()).loadGagUsers();
    }

    /**
     * A new intent reaching the running activity reloads the list instead of rebuilding the
     * screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        ((GagPresenter)getPresenter()).loadGagUsers();
    }

    @OnClick({R.id.back})
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.add_layout)
    public void addUser(){
        SelectPersonActivity.startCommonActivity(this, LoginDataManager.getInstance().getCurrentOrgId(), 17, 1,
                1, 0, 1);
    }

    @Override
    public void showGagUsers(List<WQGagUserInfo> data) {
        // users now refers to the presenter's list itself, so a later onUngagged removes entries
        // from that same list object.
        users = data;
        adapter.setData(users);
        // Ids are rebuilt from scratch, so uids from an earlier load cannot linger or be
        // duplicated.
        forbidUserIds.clear();
        for(WQGagUserInfo user : data){
            forbidUserIds.add(user.getUid());
        }
    }

    @Override
    public void onUngagged(WQGagUserInfo user) {
        users.remove(user);
        adapter.setData(users);
        // List.remove(Object) drops only the first matching uid. This is enough because
        // showGagUsers adds one uid per user.
        forbidUserIds.remove(user.getUid());
    }

    @Override
    public void onGagged(WQGagUserInfo user) {

    }
}
