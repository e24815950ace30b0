/*
 * Builds the row list from the users passed in and rebuilds it whenever something shown changes:
 * the phone is revealed, a remark comes back from PersonRemarkActivity, or a caller invokes
 * refreshPhoneElement. The first user supplies the remark, mobile, uid and name used by the shared
 * rows and actions. Every non-null user adds a divider and then its own department block. Taps are
 * dispatched by view id, tag type and the row's data type to the remark editor, SMS, the contact
 * options dialog or mail.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.core.BaseFragment;
import com.belrebex.core.widget.headerviewpage.HeaderPageCallback;
import com.belrebex.core.widget.headerviewpage.HeaderPageUtil;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.persondetail.activity.PersonRemarkActivity;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleAdapter;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleDivider;
import com.belrebex.qoffice.biz.persondetail.model.PersonDetailRow;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A colleague's details in one organisation: the remark, the mobile (behind a "show" button for
 * users whose phone is hidden), then for each of their departments the department, title, fixed
 * phones, short numbers, fax and email. Answers header queries for the paging container.
 */
public class SingleOrgFragment extends BaseFragment implements View.OnClickListener, HeaderPageCallback {

    /**
     * Request code for the remark screen, checked in onActivityResult.
     */
    private static final int REQUEST_REMARK = 1;
    /**
     * Starts empty so the code can rely on a non-null list when the arguments hold none.
     */
    private ArrayList<UserVo> users = new ArrayList<>();
    private boolean remoteFound;
    private boolean single;
    /**
     * Set once the show button is tapped and never reset. It is not saved in instance state, so a
     * recreated fragment hides the phone again.
     */
    private boolean phoneShown;
    private RecyclerView recyclerView;
    private RecycleAdapter adapter;
    /**
     * The same list object is handed to the adapter, so refreshPhoneElement changes it in place
     * instead of replacing it.
     */
    private final List<PersonDetailRow> elements = new ArrayList<>();

    public static SingleOrgFragment newInstance(ArrayList<UserVo> users, boolean remoteFound, boolean single) {
        SingleOrgFragment fragment = new SingleOrgFragment();
        Bundle args = new Bundle();
        args.putSerializable("users", users);
        args.putBoolean("remoteFound", remoteFound);
        args.putBoolean("single", single);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing list keeps the empty default. A present list is used as is, so later
            // remark edits change the objects held in the arguments.
            ArrayList<UserVo> list = (ArrayList<UserVo>) getArguments().getSerializable("users");
            if (list != null) {
                users = list;
            }
            remoteFound = getArguments().getBoolean("remoteFound");
            single = getArguments().getBoolean("single");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.fc_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleDivider(getActivity()));
        adapter = new RecycleAdapter(getActivity(), elements, this);
        recyclerView.setAdapter(adapter);
        // Runs after the adapter is set so the first build is shown at once.
        refreshPhoneElement();
        return view;
    }

    /** Rebuilds the rows from the users, e.g. after the hidden-phone list or the users changed. */
    public void refreshPhoneElement() {
        // Building rows calls getString, which needs the fragment to be attached. Before that the
        // call does nothing, and onCreateView builds the rows later.
        if (!isAdded()) {
            return;
        }
        elements.clear();
        // A null first user gives an empty list, even when later users are present.
        if (!users.isEmpty() && users.get(0) != null) {
            UserVo first = users.get(0);
            // Always there, so a remark can be added: a tap opens PersonRemarkActivity.
            elements.add(new PersonDetailRow("", first.remark == null ? "" : first.remark, PersonDetailRow.TYPE_REMARK,
                    PersonDetailRow.DATATYPE_TEXT, PersonDetailRow.CLICK_NULL));
            if (!TextUtils.isEmpty(first.mobile)) {
                // The mobile is hidden only if it hasn't been revealed and the hide-phone manager
                // lists the first user's uid as a string. The row carries the number either way;
                // only its data type changes.
                boolean hidden = !phoneShown && ManagerRegistry.getInstance().getHidePhoneUserManager()
                        .isHidePhoneUser(String.valueOf(first.uid));
                elements.add(new PersonDetailRow(getString(com.belrebex.base.R.string.work_mobile), first.mobile,
                        PersonDetailRow.TYPE_ITEM,
                        hidden ? PersonDetailRow.DATATYPE_PHONE_HIDE : PersonDetailRow.DATATYPE_PHONE,
                        PersonDetailRow.CLICK_PHONE));
            }
            for (UserVo vo : users) {
                if (vo == null) {
                    continue;
                }
                // Each user starts with a divider, so two users read: remark, mobile, divider,
                // block, divider, block.
                elements.add(new PersonDetailRow("", "", PersonDetailRow.TYPE_DIVIDER,
                        PersonDetailRow.DATATYPE_TEXT, PersonDetailRow.CLICK_NULL));
                if (!TextUtils.isEmpty(vo.departName)) {
                    PersonDetailRow depart = new PersonDetailRow(getString(com.belrebex.base.R.string.department),
                            vo.departName, PersonDetailRow.TYPE_ITEM, PersonDetailRow.DATATYPE_DEPART,
                            PersonDetailRow.CLICK_DEPART);
                    depart.setDepartmentId(vo.departmentId);
                    depart.setDepartmentName(vo.departName);
                    elements.add(depart);
                }
                // addText skips empty values, so each block holds only the fields the user has.
                addText(com.belrebex.base.R.string.department_title, vo.title, PersonDetailRow.DATATYPE_TEXT);
                addText(com.belrebex.base.R.string.fixed_phone, vo.workPhone, PersonDetailRow.DATATYPE_FIXED_PHONE);
                addText(com.belrebex.base.R.string.fixed_phone2, vo.workPhone2, PersonDetailRow.DATATYPE_FIXED_PHONE);
                addText(com.belrebex.base.R.string.short_num, vo.shortNum, PersonDetailRow.DATATYPE_FIXED_PHONE);
                addText(com.belrebex.base.R.string.short_num2, vo.shortNum2, PersonDetailRow.DATATYPE_FIXED_PHONE);
                addText(com.belrebex.base.R.string.fax, vo.fax, PersonDetailRow.DATATYPE_TEXT);
                addText(com.belrebex.base.R.string.email, vo.email, PersonDetailRow.DATATYPE_EMAIL);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void addText(int title, String value, int datatype) {
        if (!TextUtils.isEmpty(value)) {
            // Fixed phones and short numbers get the fixed-phone click; title, fax and email get
            // CLICK_NULL. Email taps are still handled by data type in onClick.
            elements.add(new PersonDetailRow(getString(title), value, PersonDetailRow.TYPE_ITEM, datatype,
                    datatype == PersonDetailRow.DATATYPE_FIXED_PHONE ? PersonDetailRow.CLICK_GUDING : PersonDetailRow.CLICK_NULL));
        }
    }

    @Override
    public void onClick(View v) {
        // A String tag is taken as the current remark text and opens the remark editor with the
        // first user's org and uid. This check comes before the PersonDetailRow checks.
        if (v.getTag() instanceof String && !users.isEmpty() && users.get(0) != null) {
            PersonRemarkActivity.start(this, REQUEST_REMARK, users.get(0).orgId, String.valueOf(users.get(0).uid),
                    (String) v.getTag());
            return;
        }
        if (!(v.getTag() instanceof PersonDetailRow) || users.isEmpty() || users.get(0) == null) {
            return;
        }
        PersonDetailRow e = (PersonDetailRow) v.getTag();
        UserVo user = users.get(0);
        String uid = String.valueOf(user.uid);
        // The show button is checked by view id before the data type, so revealing the phone never
        // opens a dialog.
        if (v.getId() == R.id.showphone) {
            phoneShown = true;
            refreshPhoneElement();
            return;
        }
        // For a mobile row, the message icon sends an SMS and other taps open options with the
        // fourth argument true; fixed phones pass false. A hidden mobile, department and text rows
        // fall to default and do nothing.
        switch (e.getDatatype()) {
            case PersonDetailRow.DATATYPE_PHONE:
                if (v.getId() == R.id.img_msn) {
                    ContactCardUtil.sendSms(getActivity(), e.getValue());
                } else {
                    PersonDetailActionDialog.create().showContactOptions(getActivity(), e.getValue(), false,
                            true, uid, user.virtualCode);
                }
                break;
            case PersonDetailRow.DATATYPE_FIXED_PHONE:
                PersonDetailActionDialog.create().showContactOptions(getActivity(), e.getValue(), false,
                        false, uid, user.virtualCode);
                break;
            case PersonDetailRow.DATATYPE_EMAIL:
                ContactCardUtil.writeMail(getActivity(), e.getValue(), user.name);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data updates the remark. The first user's remark is
        // overwritten, with null when the extra is missing, which the rebuilt row shows as empty.
        if (requestCode == REQUEST_REMARK && resultCode == Activity.RESULT_OK && data != null && !users.isEmpty()) {
            users.get(0).remark = data.getStringExtra("remark");
            refreshPhoneElement();
        }
    }

    @Override
    public boolean isHeaderAtPosition(int position) {
        return HeaderPageUtil.isHeaderAtPosition(recyclerView, position);
    }

    @Override
    public int getHeaderHeight() {
        // Returns 0 before the view is created.
        return recyclerView == null ? 0 : recyclerView.getMeasuredHeight();
    }
}
