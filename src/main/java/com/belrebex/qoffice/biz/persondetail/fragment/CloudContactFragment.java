/*
 * Shows a cloud contact's extra details as a vertical RecyclerView list. newInstance stores the
 * CloudContactVo as a serializable argument, and onCreate reads it back. onCreateView then builds
 * the list: fillContactItems turns selected fields into PersonDetailRow entries in the elements
 * list, which RecycleAdapter renders with this fragment as its click listener. Clicks on phone
 * rows go to ContactCardUtil or PersonDetailActionDialog with the contact's username. The fragment
 * also acts as a HeaderPageCallback by reporting on its RecyclerView.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.widget.headerviewpage.HeaderPageCallback;
import com.belrebex.core.widget.headerviewpage.HeaderPageUtil;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleAdapter;
import com.belrebex.qoffice.biz.persondetail.adapter.RecycleDivider;
import com.belrebex.qoffice.biz.persondetail.action.ContactCardUtil;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.persondetail.model.PersonDetailRow;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CloudContactFragment extends BaseFragment implements View.OnClickListener, HeaderPageCallback {

    /**
     * Null when the fragment was created without arguments; fillContactItems then leaves the list
     * empty.
     */
    private CloudContactVo        contactVo;
    private RecyclerView          recyclerView;
    private RecycleAdapter        adapter;
    private RecycleDivider        divider;
    private LinearLayoutManager   layoutManager;
    /**
     * Row data handed to the adapter. The list outlives the view, so it is refilled on each
     * onCreateView.
     */
    private List<PersonDetailRow>  elements = new ArrayList<>();

    public static CloudContactFragment newInstance(CloudContactVo contactVo) {
        CloudContactFragment fragment = new CloudContactFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", contactVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contactVo = (CloudContactVo) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_cloud, null);
        initViews(view);
        // Emptying the list before refilling keeps a recreated view, such as one returning from
        // the back stack, from repeating every row.
        elements.clear();
        fillContactItems();
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.fc_layout);
        divider = new RecycleDivider(getActivity());
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    private void fillContactItems() {

        // The adapter, divider and layout manager are attached before the null check, so a missing
        // contact still produces a configured but empty list.
        adapter = new RecycleAdapter(getActivity(), elements, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);

        if (contactVo == null) {
            return;
        }

        // Index 0 is skipped and i < 3 caps the loop at indices 1 and 2. A list of five numbers
        // adds two rows; a list of one adds none.
        if (contactVo.phonesary != null && contactVo.phonesary.size() > 1) {
            for (int i = 1; i < contactVo.phonesary.size() && i < 3; i++) {
                String tel = contactVo.phonesary.get(i);
                addElement(getString(com.belrebex.base.R.string.work_mobile), tel, true);
            }
        }
        if (contactVo.emailsaddress != null && contactVo.emailsaddress.size() > 1) {
            for (int i = 1; i < contactVo.emailsaddress.size() && i < 3; i++) {
                String email = contactVo.emailsaddress.get(i);
                if (!StringUtils.isNullOrBlank(email)) {
                    if (email.startsWith("\"")) {
                        email = email.substring(1);
                    }
                    if (email.endsWith("、")) {
                        email = email.substring(0, email.length() - 1);
                    }
                    if (email.endsWith("\"")) {
                        email = email.substring(0, email.length() - 1);
                    }
                }
                addElement(getString(com.belrebex.base.R.string.email), email, false);
            }
        }
        // Address, company and job rows come after phones and emails, in that order, and only when
        // non-blank.
        if (!StringUtils.isNullOrBlank(contactVo.location)) {
            addElement(getString(com.belrebex.base.R.string.address), contactVo.location, false);
        }
        if (!StringUtils.isNullOrBlank(contactVo.companyname)) {
            addElement(getString(com.belrebex.base.R.string.company), contactVo.companyname, false);
        }
        if (!StringUtils.isNullOrBlank(contactVo.jobtitle)) {
            addElement(getString(com.belrebex.base.R.string.job), contactVo.jobtitle, false);
        }

    }

    /**
     * isPhone selects the flag set passed to PersonDetailRow. onClick acts only on elements whose
     * getDatatype() is 1.
     */
    private void addElement(String title, String value, boolean isPhone) {
        PersonDetailRow e;
        if (isPhone) {
            e = new PersonDetailRow(title, value, 0, 1, 0);
        } else {
            e = new PersonDetailRow(title, value, 0, 0, -1);
        }
        elements.add(e);

    }

    @Override
    public void onClick(View v) {
        // Clicks from views without a PersonDetailRow tag are ignored.
        if (v.getTag() == null || !(v.getTag() instanceof PersonDetailRow)) {
            return;
        }
        PersonDetailRow e = (PersonDetailRow) v.getTag();
        // Only rows with datatype 1 react. The contact's username is passed as the person id, and
        // the key is an empty string.
        if (e.getDatatype() == 1) {
            switch (v.getId()) {
                case com.belrebex.base.R.id.img_mobile:
                    ContactCardUtil.sendMail(getActivity(), "", e.getValue(), contactVo.username, "");
                    break;
                case R.id.img_msn:
                    ContactCardUtil.sendSms(getActivity(), e.getValue());
                    break;
                // Tapping the row bar itself, rather than an icon, opens the option dialog with
                // isSms set to true.
                case R.id.mobile_bar:
                    PersonDetailActionDialog.create()
                            .showVirtualContactOptions(getActivity(), e.getValue(), true, contactVo.username, "");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean isHeaderAtPosition(int position) {
        // Delegates the position test to HeaderPageUtil against this fragment's list.
        return HeaderPageUtil.isHeaderAtPosition(recyclerView,position);
    }

    @Override
    public int getHeaderHeight() {
        // Uses the whole list's measured height as the header height; this is 0 until the
        // RecyclerView has been measured.
        return recyclerView.getMeasuredHeight();
    }
}
