/*
 * Shows at most one row, the mobile number passed in, and turns taps on it into an SMS or the
 * contact options dialog. Arguments are set through withArgs, which the subclass reuses, so both
 * classes read phone and uid in onCreate. Header position and height queries are answered from the
 * list view.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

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
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleAdapter;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleDivider;
import com.belrebex.qoffice.biz.persondetail.model.PersonDetailRow;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of a friend who is no colleague: their mobile, to call or message. Answers header
 * queries for the paging container.
 */
public class NotColleagueIsFriendsFragment extends BaseFragment implements View.OnClickListener, HeaderPageCallback {

    /**
     * Read from the arguments in onCreate; both stay null when no arguments were set.
     */
    protected String phone;
    protected String uid;
    private RecyclerView recyclerView;
    private final List<PersonDetailRow> elements = new ArrayList<>();

    public static NotColleagueIsFriendsFragment newInstance(String phone, String uid) {
        return withArgs(new NotColleagueIsFriendsFragment(), phone, uid);
    }

    /**
     * Generic so that a subclass gets back its own type. Phone and uid are stored under fixed
     * keys, whatever order a caller's newInstance takes them in.
     */
    static <T extends NotColleagueIsFriendsFragment> T withArgs(T fragment, String phone, String uid) {
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
            uid = getArguments().getString("uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.fc_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleDivider(getActivity()));
        // Cleared first because the list is a field that outlives the view; without this,
        // recreating the view would repeat the row. An empty or null phone leaves the list with no
        // rows.
        elements.clear();
        if (!TextUtils.isEmpty(phone)) {
            elements.add(new PersonDetailRow(getString(com.belrebex.base.R.string.work_mobile), phone,
                    PersonDetailRow.TYPE_ITEM, PersonDetailRow.DATATYPE_PHONE, PersonDetailRow.CLICK_PHONE));
        }
        recyclerView.setAdapter(new RecycleAdapter(getActivity(), elements, this));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof PersonDetailRow)) {
            return;
        }
        PersonDetailRow e = (PersonDetailRow) v.getTag();
        // Only a tap on the message icon sends an SMS. Any other tagged view opens the contact
        // options with the number, an empty uid when none was given, and an empty virtual code.
        if (v.getId() == R.id.img_msn) {
            ContactCardUtil.sendSms(getActivity(), e.getValue());
        } else {
            PersonDetailActionDialog.create().showContactOptions(getActivity(), e.getValue(), false, true,
                    uid == null ? "" : uid, "");
        }
    }

    @Override
    public boolean isHeaderAtPosition(int position) {
        return HeaderPageUtil.isHeaderAtPosition(recyclerView, position);
    }

    @Override
    public int getHeaderHeight() {
        // Returns 0 before the view exists; otherwise the list's last measured height, which is 0
        // until it has been measured.
        return recyclerView == null ? 0 : recyclerView.getMeasuredHeight();
    }
}
