/*
 * Screen listing the members held by a member service taken from the manager registry: each resume
 * reloads the adapter from the service, the add button opens a person picker seeded with the
 * current members, and picked people are sent to the service and prepended to the list on success.
 * A long press offers a one-item dialog that removes a member through the service, and a tap opens
 * that member's detail screen. Service calls run as Completables collected in one
 * CompositeDisposable, each wrapped in the progress dialog, and are cleared on destroy.
 */
package com.belrebex.qoffice.biz.main.especially;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.main.especially.adapter.EspeciallyMemberListAdapter;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.List;

public class EspeciallyListActivity extends MBaseActivity implements EspeciallyMemberListAdapter.OnMemberActionListener {

    @BindView(com.belrebex.uban.R.id.back)
    FontIcon back;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.list)
    RecyclerView recyclerList;
    @BindView(R.id.empty_view)
    View emptyView;
    private EspeciallyMemberListAdapter adapter;
    private EspeciallyMemberService memberService;

    private ListSelectDialog listDialog;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context) {
        Intent intent = new Intent(context, EspeciallyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_especially_list);
        ButterKnife.bind(this);
        // The service must be set before onResume reads its members.
        memberService = ManagerRegistry.getInstance().getEspeciallyManager();
        // The adapter is created here because onResume, which runs after onCreate, calls it.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume replaces whatever the adapter showed with the service's list
        // at that moment.
        adapter.setMembers(memberService.getMembers());
    }

    private void initViews() {
        setOnClickListener(addBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At exactly 50 rows a toast replaces the picker; below that the picker opens.
                if(adapter.getItemCount() == 50){
                    toast(R.string.especially_max);
                } else {
                    // The current members are passed in as user objects, and 111 is the request
                    // code that onActivityResult matches to read the picked users.
                    SelectPersonActivity.startCommonActivityForResult(EspeciallyListActivity.this, 0, 1, 50, 1, 19, WorkbenchMapper.INSTANCE.memberVoToUserVos(adapter.getMembers()), 0, 111);
                }
            }
        });
        // The adapter is given emptyView and this activity as its member-action listener, and
        // starts with null members until onResume fills it.
        adapter = new EspeciallyMemberListAdapter(this, null, emptyView, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
    }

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 111 is handled; the picked users arrive through
        // ExtraObjectRegistry under the key userList rather than as plain intent extras, and are
        // mapped back to MemberVo.
        if (resultCode == RESULT_OK && requestCode == 111) {
            List userList = (List) ExtraObjectRegistry.getFromIntent(data, "userList");
            List<MemberVo> members = WorkbenchMapper.INSTANCE.userVotoMemberVos(userList);
            addMembers(members);
        }
    }

    private void addMembers(List<MemberVo> members) {
        // An empty or null pick does nothing, so no progress dialog or request is started.
        if(!CollectionUtils.isEmpty(members)){
            showProgressDialog();
            disposables.add(memberService.addMembers(members).subscribeWith(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    hideProgressDialog();
                    toast(R.string.especially_add_success);
                    // On success the new members are put at the front of the adapter's list and
                    // the list is set back, so the newest additions appear first without
                    // refetching.
                    List<MemberVo> list = adapter.getMembers();
                    list.addAll(0, members);
                    adapter.setMembers(list);
                }

                @Override
                public void onError(Throwable throwable) {
                    hideProgressDialog();
                    ErrorMapper.handleError(throwable, (code, msg) -> {
                        // Error code 999 gets its own message; any other code shows the message
                        // supplied with the error.
                        if(code.intValue() == 999) {
                            toast(R.string.especially_add_error_max);
                        } else {
                            toast(msg);
                        }
                    });
                }
            }));
        }
    }

    private void removeMember(MemberVo member){
        showProgressDialog();
        // The row is removed from the adapter only after the service completes; on error the list
        // is left as it was and the error message is shown.
        disposables.add(memberService.removeMember(member.getUid()).subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                hideProgressDialog();
                adapter.removeMember(member);
            }

            @Override
            public void onError(Throwable throwable) {
                hideProgressDialog();
                ErrorMapper.handleError(throwable, (code, msg) -> toast(msg));
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any pending add or remove, so their callbacks do not touch dialogs or
        // the adapter after this activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onMemberClick(MemberVo member) {
        PersonDetailActivity.startFromUid(this, member.getName(), member.getUid(), "", null);
    }

    @Override
    public void onMemberLongClick(MemberVo member) {
        showCancelDialog(member);
    }

    private void showCancelDialog(MemberVo member) {
        // The dialog is kept in a field so the item listener can dismiss it; each long press
        // builds a new one and replaces the previous reference, and position 0 is its only entry.
        listDialog = new ListSelectDialog(this, new String[]{getString(R.string.cancel_especially)}, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        removeMember(member);
                        listDialog.dismiss();
                        break;
                }

            }
        });
        listDialog.show();
    }
}
