/*
 * Shows one level of an organisation tree as a mixed list of departments and people for picking,
 * and reports each pick on the default EventBus instead of keeping the selection itself. onCreate
 * picks one of four queries from its arguments. The reply reaches handlerOrgs, which refills three
 * lists that the adapter shares and then calls onRefresh to resync the select-all box. Row taps
 * come in through onClick, because the adapter is given this fragment as its listener, and
 * select-all taps go through handleAllCheck; both post EventSelectPerson events. The branchSet
 * given to newInstance is held by reference and changed here when a department is toggled.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectContactsAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectContactsFragment extends SelectBaseFragment implements View.OnClickListener {
    private CheckBox allCheckBox;

    private ListView listView;

    /**
     * Tags of the selected departments, shared with the caller and the adapter; onClick adds and
     * removes tags, and handleAllCheck and handleCheckBox only read it.
     */
    private Set<String> branchSet;

    private SelectContactsAdapter adapter;

    /**
     * Flat rows for the adapter, departments (type 0) before people (type 1). The adapter holds
     * this same list object, so it is cleared and refilled in place and never replaced.
     */
    private List<OrgViewItem> mUserList = new ArrayList<>();
    /**
     * Typed copies of the rows in mUserList, kept in step by handlerOrgs and used by the
     * select-all logic.
     */
    private List<UserVo> mUserVoList = new ArrayList<>();
    private List<BranchVo> mBranchVoList = new ArrayList<>();

    private long orgId;

    private boolean isShare;

    private View checkboxLayout;

    private long departmentId;

    /**
     * When non-empty, it takes precedence over departmentId and isShare in onCreate, and
     * handlerOrgs keeps only people whose department is in it.
     */
    private ArrayList<Long> departmentList;

    /**
     * Factory for browsing a single department. branchSet is kept as a plain field, while the
     * other values go into the arguments Bundle.
     */
    public static SelectContactsFragment newInstance(long orgId, long departmentId, Set<String> branchSet, boolean isShare) {
        SelectContactsFragment fragment = new SelectContactsFragment();
        fragment.setData(branchSet);
        Bundle args = new Bundle();
        args.putLong("orgId", orgId);
        args.putLong("departmentId", departmentId);
        args.putBoolean("isShare", isShare);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a set of departments. isShare and departmentId are not put in the Bundle, so
     * onCreate reads them as false and 0.
     */
    public static SelectContactsFragment newInstance(long orgId, ArrayList<Long> departmentList, Set<String> branchSet) {
        SelectContactsFragment fragment = new SelectContactsFragment();
        fragment.setData(branchSet);
        Bundle args = new Bundle();
        args.putLong("orgId", orgId);
        args.putSerializable("departmentList", departmentList);
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(Set<String> branchSet) {
        this.branchSet = branchSet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orgId = getArguments().getLong("orgId", 0);
            isShare = getArguments().getBoolean("isShare", false);
            departmentId = getArguments().getLong("departmentId", 0);
            departmentList = (ArrayList<Long>) getArguments().getSerializable("departmentList");
        }

        // A department list wins over departmentId. A list holding only 0 is sent through the
        // single-id overload with id 0 rather than as a list; for example, [0] queries id 0, while
        // [0, 5] sends the whole list.
        if (!CollectionUtils.isEmpty(departmentList)) {
            if(departmentList.size() == 1 && departmentList.get(0) == 0L){
                ManagerRegistry.getInstance().getContactManager().queryOrgItems(orgId, 0, new SafeCallback<EventQueryOrgItems>(getActivity()) {
                    @Override
                    public void onDataSuccess(EventQueryOrgItems vo) {
                        // The reply can arrive after the activity has finished; in that case the
                        // lists are not touched.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        handlerOrgs(vo);
                    }
                });
            }else{
                ManagerRegistry.getInstance().getContactManager().queryOrgItems(orgId, departmentList, new SafeCallback<EventQueryOrgItems>(getActivity()) {
                    @Override
                    public void onDataSuccess(EventQueryOrgItems vo) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        handlerOrgs(vo);
                    }
                });
            }
        } else {
            // Shared contacts come from a separate manager. isShare is also copied onto every
            // event this fragment posts.
            if (isShare) {
                ManagerRegistry.getInstance().getShareContactManager().queryOrgItems(orgId, departmentId, new SafeCallback<EventQueryOrgItems>(getActivity()) {
                    @Override
                    public void onDataSuccess(EventQueryOrgItems vo) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        handlerOrgs(vo);
                    }
                });
            } else {
                ManagerRegistry.getInstance().getContactManager().queryOrgItems(orgId, departmentId, new SafeCallback<EventQueryOrgItems>(getActivity()) {
                    @Override
                    public void onDataSuccess(EventQueryOrgItems vo) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        handlerOrgs(vo);
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_select_person, container, false);
        listView = rootView.findViewById(com.belrebex.base.R.id.listview);
        checkboxLayout = rootView.findViewById(R.id.checkbox_layout);
        allCheckBox = rootView.findViewById(com.belrebex.base.R.id.check_box);
        // The adapter gets the same mUserList object and the base-class selection maps, so later
        // in-place changes only need notifyDataSetChanged.
        adapter = new SelectContactsAdapter(getActivity(), mUserList, selectedMap, defaultSelectedMap,
                mMode, mType, selectMeType);
        listView.setAdapter(adapter);
        // This fragment becomes the row click listener, which routes taps to onClick.
        adapter.setData(branchSet, this);
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAllCheck();
            }
        });

        // If the query answered before this view existed, onRefresh skipped the update because
        // adapter was null, so this call syncs the box with the lists that are already filled.
        handleCheckBox();
        CoreHelper.setVisibleForUser(rootView.findViewById(com.belrebex.base.R.id.water), orgId);
        return rootView;
    }


    /**
     * Turns a select-all tap into one EventSelectPerson. If the box is now checked, the event
     * carries only people that are selectable and not yet in either selection map, plus
     * departments whose tags are missing from branchSet. If it is unchecked, the event carries
     * every listed person and only the departments whose tags are in branchSet. For example, with
     * A selected, B unselected and C not selectable, checking sends only B. branchSet itself is
     * left unchanged here.
     */
    private void handleAllCheck() {
        EventSelectPerson event = new EventSelectPerson();
        List<UserVo> userVoList = new ArrayList<>();
        List<Long> departmentIdList = new ArrayList<>();
        event.orgId = orgId;
        if (allCheckBox.isChecked()) {
            event.isAdd = true;
            for (UserVo userVo : mUserVoList) {
                if (!CoreHelper.isSelectable(userVo, unableList, mType, selectMeType)) {
                    continue;
                }
                if (!CoreHelper.containsUserInMap(selectedMap, userVo, mType)
                        && !CoreHelper.containsUserInMap(defaultSelectedMap, userVo, mType)) {
                    userVoList.add(userVo);
                }
            }
            for (BranchVo branchVo : mBranchVoList) {
                if (!branchSet.contains(branchVo.getTag())) {
                    departmentIdList.add(branchVo.departmentId);
                }
            }
        } else {
            event.isAdd = false;
            userVoList.addAll(mUserVoList);
            for (BranchVo branchVo : mBranchVoList) {
                if (branchSet.contains(branchVo.getTag())) {
                    departmentIdList.add(branchVo.departmentId);
                }
            }
        }
        // allBranchId is this level's departmentId; it is 0 when the fragment was built from a
        // department list.
        event.allBranchId = departmentId;
        event.allBranchIdList = departmentIdList;
        event.userList = userVoList;
        event.isShare = isShare;
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /**
     * In mode 1 select-all is hidden. Otherwise it is shown only when rows exist. It is checked
     * only when something is selected, every selectable person is in one of the maps (or there are
     * no people), and every listed department tag is in branchSet. For example, with two
     * departments, one of them tagged, and all people selected, the box stays unchecked.
     */
    public void handleCheckBox(){
        if(mMode == 1){
            checkboxLayout.setVisibility(View.GONE);
        } else{
            if (mUserList.size() != 0) {
                checkboxLayout.setVisibility(View.VISIBLE);
                // When both maps are empty the box is unchecked even if branchSet holds every
                // listed department.
                if (selectedMap.size() + defaultSelectedMap.size() == 0) {
                    allCheckBox.setChecked(false);
                } else if (CoreHelper.containsAllSelected(selectedMap, defaultSelectedMap,
                        mUserVoList, unableList, mType, selectMeType) || mUserVoList.size() <= 0) {
                    if (mBranchVoList.size() == 0) {
                        allCheckBox.setChecked(true);
                    } else {
                        boolean isSelectedAll = true;
                        for (BranchVo branchVo : mBranchVoList) {
                            if (!branchSet.contains(branchVo.getTag())) {
                                isSelectedAll = false;
                                break;
                            }
                        }
                        if (isSelectedAll) {
                            allCheckBox.setChecked(true);
                        } else {
                            allCheckBox.setChecked(false);
                        }
                    }
                } else {
                    allCheckBox.setChecked(false);
                }
            } else {
                checkboxLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Clears and refills the three lists in place from a query result, departments first, so
     * adapter positions match getItem. A null or empty part of the reply just leaves that part
     * empty. A department list filters people only; departments are never filtered.
     */
    public void handlerOrgs(EventQueryOrgItems vo) {
        mUserVoList.clear();
        mBranchVoList.clear();
        mUserList.clear();

        if (vo.branchVoList != null && vo.branchVoList.size() > 0) {
            for (BranchVo branchVo : vo.branchVoList) {
                OrgViewItem item = new OrgViewItem();
                item.type = 0;
                item.branchVo = branchVo;
                mUserList.add(item);
                mBranchVoList.add(branchVo);
            }
        }
        if (vo.userVoList != null && vo.userVoList.size() > 0) {
            for (UserVo userVo : vo.userVoList) {
                OrgViewItem item = new OrgViewItem();
                item.type = 1;
                item.userVo = userVo;
                if (departmentList != null && departmentList.size() > 0) {
                    if (!departmentList.contains(userVo.departmentId)) {
                        continue;
                    }
                    mUserList.add(item);
                    mUserVoList.add(userVo);
                } else {
                    mUserList.add(item);
                    mUserVoList.add(userVo);
                }
            }
        }
        onRefresh();
    }

    /**
     * Posts an event that carries only the department and isShare. It is used by the arrow that
     * opens a department.
     */
    private void handleBranch(BranchVo branchVo, boolean isShare) {
        EventSelectPerson eventSelectPerson = new EventSelectPerson();
        eventSelectPerson.branchVo = branchVo;
        eventSelectPerson.isShare = isShare;
        de.greenrobot.event.EventBus.getDefault().post(eventSelectPerson);
    }

    private void handleuser(UserVo userVo) {
        de.greenrobot.event.EventBus.getDefault().post(new EventSelectPerson(userVo));
    }

    /**
     * Does nothing until onCreateView has built the adapter.
     */
    @Override
    public void onRefresh() {
        if (adapter != null) {
            handleCheckBox();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The row position is read from the tag stored on the clicked view under the item id.
        int postion = (int) v.getTag(com.belrebex.base.R.id.item);
        OrgViewItem item = (OrgViewItem) adapter.getItem(postion);
        // A tap on any part of a person row posts that person straight away; the event does not
        // say whether to add or remove.
        if (item.type == 1) {
            UserVo userVo = item.userVo;
            handleuser(userVo);
            return;
        }
        // A department whose parent is already selected can be neither toggled nor opened.
        if (CoreHelper.isParentSelected(branchSet, item.branchVo)) {
            return;
        }
        switch (v.getId()) {
            case R.id.check_layout:
                // Mode 1 allows no department selection, only navigation.
                if (mMode == 1) {
                    return;
                }
                EventSelectPerson event = new EventSelectPerson();
                // isAdd is computed before the toggle, so it is true exactly when the tag was
                // absent and is now being added.
                boolean isAdd = !branchSet.contains(item.branchVo.getTag());
                if (branchSet.contains(item.branchVo.getTag())) {
                    branchSet.remove(item.branchVo.getTag());
                } else {
                    branchSet.add(item.branchVo.getTag());
                }
                event.selectBranch = item.branchVo;
                event.isAdd = isAdd;
                event.isShare = isShare;
                de.greenrobot.event.EventBus.getDefault().post(event);
                onRefresh();
                break;
            case R.id.department_next: {
                // Opening a department that is itself selected is ignored.
                if (branchSet.contains(item.branchVo.getTag())) {
                    return;
                }
                BranchVo branchVo = item.branchVo;
                handleBranch(branchVo, isShare);
                break;
            }
        }
    }
}
