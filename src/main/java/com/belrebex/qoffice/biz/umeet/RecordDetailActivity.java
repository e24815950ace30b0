/*
 * Shows the details of one phone record: a header, then the call history for that record, grouped
 * by day. start passes the record as an intent extra; onCreate finishes at once if the extra is
 * absent, and otherwise registers on EventBus, builds the views and loads data. The header shows
 * either a single contact card or a read-only grid of meeting members, depending on the record's
 * type. History arrives asynchronously from the phone record data source. buildHistory refills the
 * shared records list, putting date headers between the records, and an UmeetHistoryTagEvent for
 * the same record triggers a reload. The button under the header calls the other parties again,
 * again depending on the record type.
 */
package com.belrebex.qoffice.biz.umeet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.NoScrollGridView;
import com.belrebex.core.eventbus.UmeetHistoryTagEvent;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.umeet.adapter.CallHistoryAdapter;
import com.belrebex.qoffice.biz.umeet.adapter.MemberGridAdapter;
import com.belrebex.qoffice.biz.umeet.data.DateHolder;
import com.belrebex.qoffice.biz.umeet.floating.FloatService;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.umeet.model.PhoneRecordVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class RecordDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    private ListView historyListView;
    private MemberGridAdapter memberAdapter;
    private CallHistoryAdapter historyAdapter;
    private NoScrollGridView umeetGridView;
    private TextView titleTv;
    private LinearLayout bussinessDetailLayout;
    private AvatarImageView headImage;
    private TextView nameTv;
    private TextView companyTv;

    /**
     * The same list object is handed to MemberGridAdapter; addUmeetMembers appends to it and then
     * notifies that adapter.
     */
    private ArrayList<PhoneMemberVo> members = new ArrayList<>();
    /**
     * Holds a mix of DateHolder and PhoneRecordVo items. It is the list passed to
     * CallHistoryAdapter, which is why buildHistory clears and refills this instance instead of
     * assigning a new one.
     */
    private List records = new ArrayList();

    private PhoneRecordVo phoneRecord;

    /**
     * The extra key must match the one onCreate reads back with getSerializableExtra.
     */
    public static void start(Context context, PhoneRecordVo phoneRecord) {
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("phoneRecord", phoneRecord);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umeet_detail);

        phoneRecord = (PhoneRecordVo) getIntent().getSerializableExtra("phoneRecord");
        // Returns before registering on EventBus and before any view or data setup, so nothing
        // below runs without a record.
        if (phoneRecord == null) {
            finish();
            return;
        }
        // Registered before data loads, so a history-change event that arrives while the first
        // fetch is running still causes a reload.
        EventBus.getDefault().register(this);

        initViews();
        loadData();
    }

    private void initViews() {
        initBack();
        View view = View.inflate(this, R.layout.head_record_detail, null);
        umeetGridView = (NoScrollGridView) view.findViewById(R.id.umeettxlGridView);
        bussinessDetailLayout = (LinearLayout) view.findViewById(R.id.show_bussiness_detail);
        headImage = (AvatarImageView) view.findViewById(R.id.head_image);
        nameTv = (TextView) view.findViewById(R.id.tv_name);
        companyTv = (TextView) view.findViewById(R.id.tv_company);

        // Type 3 and normal calls show one counterpart. Every other type shows the member grid,
        // and only in that branch is memberAdapter created.
        if (phoneRecord.type == 3 || phoneRecord.isNormalCall()) {
            bussinessDetailLayout.setVisibility(View.VISIBLE);
            PhoneMemberVo member = phoneRecord.getP2pMember();
            if (member != null) {
                String uid = member.getUserId();
                String name = member.getDisplayName();
                headImage.setUserAvatar(name, uid);
                nameTv.setText(name);

                // The member's phone replaces the department only when the department is empty and
                // the member has a name. Otherwise the department is shown, even if it is empty.
                if (TextUtils.isEmpty(phoneRecord.department) && !TextUtils.isEmpty(member.getName())) {
                    companyTv.setText(member.getPhone());
                } else {
                    companyTv.setText(phoneRecord.department);
                }
            }
        } else {
            umeetGridView.setVisibility(View.VISIBLE);
            memberAdapter = new MemberGridAdapter(this, members, false);
            umeetGridView.setAdapter(memberAdapter);
            memberAdapter.setReadOnly(true);
        }

        historyListView = (ListView) findViewById(R.id.call_history);
        // The header is added before setAdapter, because on older platform versions ListView
        // rejects a header added after an adapter is set.
        historyListView.addHeaderView(view);

        historyAdapter = new CallHistoryAdapter(this, records);
        historyListView.setAdapter(historyAdapter);
        findViewById(R.id.rela_mutipl_call).setOnClickListener(this);

        titleTv = (TextView) findViewById(com.belrebex.uban.R.id.tvTitle);
        titleTv.setText(getString(R.string.call_umeet_detail));
    }

    private void loadData() {
        // Only type 2 records fill the member grid. This relies on memberAdapter having been
        // created by the grid branch in initViews.
        if (phoneRecord.type == 2) {
            addUmeetMembers();
        }
        loadHistory();
    }

    private void loadHistory() {
        ManagerRegistry.getInstance().getPhoneRecordDataSource().fetchRecordsAfter(phoneRecord,
                new SafeCallback(this) {
                    @Override
                    protected void onDataSuccess(Object object) {
                        handleRecords((List<PhoneRecordVo>) object);
                    }

                    protected void handleRecords(List<PhoneRecordVo> recordVos) {
                        // A null result leaves the list that is currently shown unchanged.
                        if (recordVos != null) {
                            buildHistory(recordVos);
                            historyAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void addUmeetMembers() {
        for (PhoneMemberVo member : phoneRecord.getUmeetMembers()) {
            members.add(member);
        }
        memberAdapter.notifyDataSetChanged();
    }

    // Sorts newest first and inserts a date header whenever the day changes.
    private void buildHistory(List<PhoneRecordVo> records) {
        this.records.clear();
        // Sorts the list received from the data source in place. The comparison uses the decimal
        // strings of time with record2 first, so for times with the same number of digits the
        // larger time comes first.
        Collections.sort(records, new Comparator() {
            @Override
            public int compare(Object object1, Object object2) {
                return compareRecords((PhoneRecordVo) object1, (PhoneRecordVo) object2);
            }

            public int compareRecords(PhoneRecordVo record1, PhoneRecordVo record2) {
                return String.valueOf(record2.time).compareTo(String.valueOf(record1.time));
            }
        });
        String initDateStr = "";
        String formattedDateStr;
        // A DateHolder is added only when a record's formatted day differs from the previous
        // record's. For example, records at 15:00 and 09:00 on one day and then one from the day
        // before produce header, record, record, header, record.
        for (PhoneRecordVo vo : records) {
            formattedDateStr = DateUtils.formatDay(vo.time);
            if (!initDateStr.equals(formattedDateStr)) {
                DateHolder dateHolder = new DateHolder(new Date(vo.time));
                this.records.add(dateHolder);
                initDateStr = formattedDateStr;
            }
            this.records.add(vo);
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; this switch then adds the title and call-again
        // actions.
        super.onClick(view);
        switch (view.getId()) {
            case com.belrebex.uban.R.id.tvTitle:
                finish();
                return;
            case R.id.rela_mutipl_call:
                callMembers();
                return;
            default:
                return;
        }
    }

    private void callMembers() {
        // Refuses to start any call while the floating call service runs, and tells the user why.
        if (FloatService.isRunning(this)) {
            showToast(getString(R.string.in_meeting_tips));
            return;
        }

        // Type 3 opens an in-app single call and type 2 a quick group call with all meeting
        // members. Type 4 places a recorded phone call through CoreHelper. Other types, or a
        // missing counterpart, do nothing.
        if (phoneRecord.type == 3) {
            PhoneMemberVo member = phoneRecord.getP2pMember();
            if (member != null) {
                SinglePhoneCallActivity.start(this, member.getUserId(), member.getName(),
                        member.getPhone());
            }
        } else if (phoneRecord.type == 2) {
            GroupPhoneCallActivity.startCallQuick(this, phoneRecord.getUmeetMembers());
        } else if (phoneRecord.type == 4) {
            PhoneMemberVo member = phoneRecord.getP2pMember();
            if (member != null) {
                CoreHelper.callPhoneWithRecord(this,
                        member.getPhone(), member.getName(), member.getUserId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(final UmeetHistoryTagEvent event) {
        // A reload happens only when the event carries a record whose MD5 tag equals this screen's
        // record's tag.
        if (event.phoneRecordVo != null && phoneRecord.getMD5Tag().equals(event.phoneRecordVo.getMD5Tag())) {
            loadHistory();
        }
    }
}
