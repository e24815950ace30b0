/*
 * Shows the user's frequent contacts in a RecyclerView and lets them open, remove or add contacts.
 * The list comes from the frequent-contacts manager in ManagerRegistry and is handed to
 * FrequentContactsAdapter, which calls back into this activity through FrequentUserListener for
 * taps and long presses. A long press opens a one-item dialog; choosing its first entry asks the
 * manager to delete the contact and, on success, removes it from the adapter. The add button
 * passes the current contacts' uids on to SelectPersonActivity, and an EventFrequentRefresh event
 * redraws the list.
 */
package com.belrebex.qoffice.biz.main.frequent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import anet.channel.util.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.core.eventbus.EventFrequentRefresh;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.main.frequent.adapter.FrequentContactsAdapter;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FrequentUserListener because the adapter casts the context it receives to that
 * listener; without the interface the adapter constructor throws ClassCastException.
 */
public class FrequentListActivity extends MBaseActivity implements FrequentContactsAdapter.FrequentUserListener {
    @BindView(com.belrebex.uban.R.id.back)
    FontIcon back;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.list)
    RecyclerView recyclerList;
    @BindView(R.id.empty_view)
    View emptyView;

    private FrequentContactsAdapter adapter;
    private ListSelectDialog dialog;
    /**
     * The same list reference is passed to the adapter in initView and is also read by the add
     * button to build the uid list.
     */
    private List<FrequentUserVo> frequentUsers;

    public static void start(Context context) {
        Intent intent = new Intent(context, FrequentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_frequent_list);
        // Fetched before binding and must be non-null, since the add button calls size() on it and
        // the adapter is built from it.
        frequentUsers = ManagerRegistry.getInstance().getFrequentContactsManager().getFrequentList();
        // Binding has to follow setContentView so the @BindView fields find their views; initView
        // relies on addBtn, recyclerList and emptyView being set.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initView() {
        setOnClickListener(addBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only uid is copied into each UserVo, converted with Long.valueOf; two frequent
                // contacts yield two UserVo objects with just uid filled in.
                ArrayList<UserVo> users = new ArrayList<>();
                if (frequentUsers.size() > 0) {
                    for (FrequentUserVo frequentUser : frequentUsers) {
                        UserVo user = new UserVo();
                        user.uid = Long.valueOf(frequentUser.uid);
                        users.add(user);
                    }
                }
                // Opens the person picker with the built uid list; the numeric arguments are
                // passed through as they stand.
                SelectPersonActivity.startCommonActivity(FrequentListActivity.this, 4, 1, 50, 0, 19, users);
            }
        });
        adapter = new FrequentContactsAdapter(this, frequentUsers, emptyView);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
    }

    /**
     * The view binding routes the back icon here through a debounced listener; only the back id is
     * handled and any other id does nothing.
     */
    @OnClick({com.belrebex.uban.R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.uban.R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onUserClick(FrequentUserVo user) {
        // Opens the detail screen by uid, passing the record's name, an empty string and null for
        // the remaining arguments.
        PersonDetailActivity.startFromUid(this, user.name, user.uid, "", null);
    }

    @Override
    public void onUserLongClick(FrequentUserVo user) {
        // A new dialog is built on every long press and kept in the field so the item listener can
        // dismiss it; the listener captures the pressed user.
        dialog = new ListSelectDialog(this, getResources().getStringArray(R.array.long_click_delete), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only position 0 of the long_click_delete array acts; any other position leaves
                // the dialog open.
                switch (i) {
                    case 0:
                        //删除
                        MobclickAgent.onEvent(Utils.context, "Android_commoncontacts_longpress_delete_click");
                        // Deletion is asynchronous, so the dialog is dismissed right away, before
                        // the server result arrives.
                        deleteFrequentUser(user);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void deleteFrequentUser(FrequentUserVo user) {
        // Only onDataSuccess is overridden, so when the delete fails the row stays in the list.
        ManagerRegistry.getInstance().getFrequentContactsManager().delFrequentContacts(user.uid, new SafeCallback<Void>(Utils.context) {

            @Override
            public void onDataSuccess(Void aVoid) {
                adapter.removeUser(user);
                // A full refresh also makes the adapter re-evaluate the empty view in
                // getItemCount, so removing the last contact shows it.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * EventBus delivers EventFrequentRefresh here on the main thread while this activity is
     * registered; the null check skips the redraw if the adapter has not been created yet.
     */
    public void onEventMainThread(EventFrequentRefresh event) {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }
}
