/*
 * Lists phone meeting records and switches between a browse mode and a multi-select delete mode,
 * using one RecyclerView that swaps between two adapters over the same records list.
 * UmeetHistoryPresenter loads records, members and a count, and it performs deletions. It reports
 * back through showRecords, showMembers, showCount, showLoadError and onDeleted. Each of these
 * that changes records or selection calls refreshMode, which redraws the header, the select-all
 * label, the delete bar and the active adapter from mode and selectedRecords. A
 * UmeetHistoryTagEvent received through EventBus triggers a reload of the records.
 */
package com.belrebex.qoffice.biz.umeet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ColorUtils;
import com.belrebex.core.eventbus.UmeetHistoryTagEvent;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.adapter.DeleteRecordAdapter;
import com.belrebex.qoffice.biz.umeet.adapter.RecordAdapter;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhoneRecordsActivity extends SwipeBackActivity implements View.OnClickListener, UmeetHistoryView {
    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.back)
    FontIcon back;

    @BindView(R.id.search_fi)
    FontIcon searchFi;

    @BindView(R.id.delete_mode_fi)
    FontIcon deleteModeFi;

    @BindView(R.id.select_all_tv)
    TextView selectAllTv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.call_layout)
    LinearLayout callLayout;

    @BindView(R.id.delete_tv)
    TextView deleteTv;

    /**
     * The same list instance goes to both adapters. It is only changed in place, with clear,
     * addAll and removeAll, so both adapters always see the current data.
     */
    private List<PhoneRecordVo> records = new ArrayList<>();

    private RecordAdapter recordAdapter;

    private DeleteRecordAdapter deleteAdapter;

    /**
     * Membership checks use PhoneRecordVo's equals and hashCode. Both the toggle in the row
     * listener and the retainAll after a reload depend on them.
     */
    private Set<PhoneRecordVo> selectedRecords = new HashSet<>();

    private Unbinder unbinder;

    private UmeetHistoryPresenter presenter;

    private int mode = 0;//0 查询模式，1删除模式

    public static void launch(Context context) {
        Intent intent = new Intent(context, PhoneRecordsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // Registered here and unregistered in onDestroy, so events reach this activity for its
        // whole lifetime.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        presenter = new UmeetHistoryPresenter();
        presenter.attachView(this);
        recordAdapter = new RecordAdapter(this, records);
        // Each row carries its record in the view tag. A click toggles that record in or out of
        // the selection, and refreshMode updates the counts and labels.
        deleteAdapter = new DeleteRecordAdapter(this, records, selectedRecords, v -> {
            PhoneRecordVo heightLight = (PhoneRecordVo) v.getTag();
            if (selectedRecords.contains(heightLight)) {
                selectedRecords.remove(heightLight);
            } else {
                selectedRecords.add(heightLight);
            }
            refreshMode();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
        loadRecords();
        // This first refresh runs before any records arrive, so browse mode starts with the delete
        // mode icon hidden.
        refreshMode();
    }

    private void refreshMode() {
        if (mode == 1) {//删除模式
            titleTv.setText(R.string.cancel);
            searchFi.setVisibility(View.GONE);
            deleteModeFi.setVisibility(View.GONE);
            selectAllTv.setVisibility(View.VISIBLE);
            // The comparison uses >=, so when every record is selected the label offers to cancel
            // the selection. With 0 records and 0 selected it also shows the cancel text.
            if (selectedRecords.size() >= records.size()) {
                selectAllTv.setText(R.string.phone_select_all_cancel);
            } else {
                selectAllTv.setText(R.string.phone_select_all);
            }
            // notifyDataSetChanged is enough when the delete adapter is already attached.
            // Otherwise setting it makes the list redraw with the new adapter.
            if (recyclerView.getAdapter() == deleteAdapter) {
                deleteAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setAdapter(deleteAdapter);
            }
            deleteTv.setVisibility(View.VISIBLE);
            // The delete button is clickable only while something is selected. For example, with 3
            // selected it shows the count and the caution colour, and with 0 it is dimmed to half
            // alpha and disabled.
            if (!CollectionUtils.isEmpty(selectedRecords)) {
                deleteTv.setText(getString(R.string.phone_delete_num, selectedRecords.size()));
                deleteTv.setTextColor(getResources().getColor(R.color.c_caution));
                deleteTv.setClickable(true);
            } else {
                deleteTv.setText(R.string.phone_delete);
                deleteTv.setTextColor(ColorUtils.getAlphaColor(0.5f, R.color.c_caution));
                deleteTv.setClickable(false);
            }
            callLayout.setVisibility(View.GONE);
        } else {//普通查看模式
            titleTv.setText(R.string.phone_record);
            searchFi.setVisibility(View.VISIBLE);
            // Delete mode can only be entered when there is at least one record.
            if (!CollectionUtils.isEmpty(records)) {
                deleteModeFi.setVisibility(View.VISIBLE);
            } else {
                deleteModeFi.setVisibility(View.GONE);
            }
            selectAllTv.setVisibility(View.GONE);
            if (recyclerView.getAdapter() == recordAdapter) {
                recordAdapter.notifyDataSetChanged();
            } else {
                recyclerView.setAdapter(recordAdapter);
            }
            deleteTv.setVisibility(View.GONE);
            callLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadRecords() {
        // The starting value comes from PhoneMeetingStore for the current org. showCount
        // overwrites it when the loadCount started in onStart returns.
        int leftTime = PhoneMeetingStore.getOrgLeftTime(LoginDataManager.getInstance().getCurrentOrgId());
        recordAdapter.setLeftTime(leftTime);
        presenter.loadMembers();
        presenter.loadRecords();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so the count is fetched again on
        // each return, not only on creation.
        presenter.loadCount();
    }

    /**
     * EventBus calls this handler on the main thread, so it can reload without switching threads
     * itself.
     */
    public void onEventMainThread(UmeetHistoryTagEvent event) {
        presenter.loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void onBackPressed() {
        // In delete mode, back exits to browse mode and drops the selection instead of closing the
        // screen.
        if (mode == 1) {
            mode = 0;
            selectedRecords.clear();
            refreshMode();
            return;
        }
        hideKeyBoard();
        finish();
    }

    @Override
    public void showError(String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void showRecords(List<PhoneRecordVo> records) {
        // The list is cleared and refilled rather than replaced, which keeps the adapters'
        // reference valid. Sorting uses PhoneRecordVo's natural ordering.
        this.records.clear();
        if (!CollectionUtils.isEmpty(records)) {
            this.records.addAll(records);
            Collections.sort(this.records);
        }
        // Selected records that are gone after a reload are dropped, so the delete count and the
        // select-all label match the visible list.
        selectedRecords.retainAll(this.records);
        // The empty view is enabled only once a load has finished, whether it succeeded or failed.
        recordAdapter.setEmptyVisible(true);
        refreshMode();
    }

    @Override
    public void showLoadError(String errMsg) {
        showToast(errMsg);
        recordAdapter.setEmptyVisible(true);
        refreshMode();
    }

    @Override
    public void showCount(int count) {
        recordAdapter.setLeftTime(count);
    }

    @Override
    public void showMembers(List<PhoneMemberVo> members) {
        recordAdapter.setMembers(members);
    }

    @Override
    public void onDeleted() {
        showToast(getString(R.string.delete_success));
        // The deleted records are removed from the local list without reloading, and the screen
        // returns to browse mode.
        records.removeAll(selectedRecords);
        selectedRecords.clear();
        mode = 0;
        refreshMode();
    }

    @OnClick({R.id.back, R.id.select_all_tv, R.id.delete_mode_fi, R.id.delete_tv, R.id.search_fi, R.id.call_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                onBackPressed();
                break;
            case R.id.delete_mode_fi://删除模式
                mode = 1;
                refreshMode();
                break;
            case R.id.select_all_tv://全选
                // Whether to select all or clear is decided by the label's current text, so this
                // relies on refreshMode having set that label.
                if (getString(R.string.phone_select_all).equals(selectAllTv.getText().toString())) {
                    selectedRecords.addAll(records);
                } else {
                    selectedRecords.clear();
                }
                refreshMode();
                break;
            case R.id.delete_tv://删除
                // When the selection size equals the record count, the whole history is cleared
                // instead of deleting records one by one. For example, 5 of 5 selected calls
                // clearRecords, and 2 of 5 calls deleteRecords.
                if (selectedRecords.size() == records.size()) {
                    presenter.clearRecords();
                } else if (!CollectionUtils.isEmpty(selectedRecords)) {
                    presenter.deleteRecords(selectedRecords);
                }
                break;
            case R.id.search_fi:
                // Search opens SelectPersonActivity with the same arguments as the contact choice
                // below, plus a trailing true.
                SelectPersonActivity.startCommonActivity(this, 5, 128, 19, 1,
                        PhoneMeetingUtils.getPhoneCallMode(), null, 1, true);
                break;
            case R.id.call_layout:
                List<String> strings = new ArrayList<>();
                strings.add(getString(R.string.phone_contact));
                strings.add(getString(R.string.phone_dail));
                // The dialog lists contacts first and the dial pad second, so position 0 opens the
                // person picker and position 1 opens PhoneDailActivity.
                DialogUtils.showListDialog(this, strings, position -> {
                    switch (position) {
                        case 0:
                            SelectPersonActivity.startCommonActivity(this, 5, 128, 19, 1,
                                    PhoneMeetingUtils.getPhoneCallMode(), null, 1);
                            break;
                        case 1:
                            PhoneDailActivity.launch(this);
                            break;
                    }
                });
                break;
        }
    }
}
