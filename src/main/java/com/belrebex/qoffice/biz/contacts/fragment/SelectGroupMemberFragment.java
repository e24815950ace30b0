/*
 * Lists the members of one group for selection; the group id comes from the fragment arguments. In
 * onCreateView the adapter is built on the shared selection maps, and initData then loads the
 * members through the IM manager. For phone, email, phone-or-email or org-user select types it
 * loads full UserVo records. For any other type it loads GroupMemberVo entries and copies their
 * uid, name and isActive into new UserVo objects. Both callbacks refill the same list the adapter
 * holds, then call handleCheckBox. Row taps and select-all post EventSelectPerson on the default
 * EventBus instead of changing selection.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupMemberFragment extends SelectBaseFragment implements AdapterView
        .OnItemClickListener {

    private ListView listView;
    private SelectMemberAdapter adapter;
    private CheckBox allCheckBox;
    private View checkboxLayout;
    private List<UserVo> mUserList = new ArrayList<>();
    /**
     * Stays 0 when the fragment has no arguments or the key is missing.
     */
    private long groupId;

    public static SelectGroupMemberFragment newInstance(long groupId) {
        SelectGroupMemberFragment fragment = new SelectGroupMemberFragment();
        Bundle b = new Bundle();
        // The key must match the one read back in onCreate.
        b.putLong("groupId", groupId);
        fragment.setArguments(b);
        return fragment;
    }

    public SelectGroupMemberFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getLong("groupId", 0L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_person, container, false);
        listView = (ListView) view.findViewById(com.belrebex.base.R.id.listview);
        checkboxLayout = view.findViewById(R.id.checkbox_layout);
        allCheckBox = (CheckBox) view.findViewById(com.belrebex.base.R.id.check_box);
        adapter = new SelectMemberAdapter(getActivity(), mUserList, selectedMap,
                defaultSelectedMap, mMode, mType, selectMeType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAllCheck();
            }
        });
        // Runs after the adapter exists, because both load callbacks call handleCheckBox, which
        // notifies it.
        initData();
        return view;
    }

    private void initData() {
        // these select types need full user records instead of plain group members
        if (CoreHelper.isPhoneType(mType) || CoreHelper.isEmailType(mType) || CoreHelper.isPhoneOrEmailType
                (mType) || CoreHelper.isOrgUserType(mType)) {
            // The manager takes the group id as a String. The SafeCallback is built with the
            // hosting activity.
            ManagerRegistry.getInstance().getImManager().loadGroupUsers(String.valueOf(
                    groupId), new SafeCallback<List<UserVo>>(getActivity()) {
                @Override
                public void onDataSuccess(List<UserVo> entities) {
                    // Cleared before refilling so that a repeated callback does not duplicate
                    // rows.
                    mUserList.clear();
                    if (entities != null && entities.size() > 0) {
                        mUserList.addAll(entities);
                    }
                    handleCheckBox();
                }
            });
        } else {
            ManagerRegistry.getInstance().getImManager().loadGroupMembers(String.valueOf(
                    groupId), new SafeCallback<List<GroupMemberVo>>(getActivity()) {
                @Override
                public void onDataSuccess(List<GroupMemberVo> entities) {
                    mUserList.clear();
                    if (entities != null && entities.size() > 0) {
                        for (GroupMemberVo groupMemberVo : entities) {
                            UserVo userVo = new UserVo();
                            // A uid that is not numeric makes Long.parseLong throw
                            // NumberFormatException, which stops the conversion loop.
                            userVo.uid = Long.parseLong(groupMemberVo.uid);
                            userVo.name = groupMemberVo.name;
                            // The member's isActive flag is carried over as isLogin; the other
                            // UserVo fields keep their defaults.
                            userVo.isLogin = groupMemberVo.isActive;
                            mUserList.add(userVo);
                        }
                    }
                    handleCheckBox();
                }
            });
        }
    }

    /**
     * When checked, it posts only members that pass canSelect and are in neither selection map.
     * For example, with four members of whom two are already in selectedMap, two are posted with
     * isAdd true. When unchecked, it posts all members with isAdd false.
     */
    private void handleAllCheck() {
        EventSelectPerson event = new EventSelectPerson();
        List<UserVo> list = new ArrayList<>();
        if (allCheckBox.isChecked()) {
            event.isAdd = true;
            for (UserVo userVo : mUserList) {
                if (CoreHelper.canSelect(userVo, unableList,
                        mType, selectMeType) && !CoreHelper.isSelected(selectedMap, userVo
                        , mType) && !CoreHelper.isSelected(defaultSelectedMap, userVo, mType)) {
                    list.add(userVo);
                }
            }
        } else {
            event.isAdd = false;
            list.addAll(mUserList);
        }
        event.userList = list;
        EventBus.getDefault().post(event);
    }

    public void handleCheckBox() {
        // When mMode is 1 the select-all row is hidden whatever the list holds.
        if (mMode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            if (mUserList != null && mUserList.size() != 0) {
                checkboxLayout.setVisibility(View.VISIBLE);
                // If selectedMap is null the row is still shown, but the checkbox keeps its
                // earlier state. If both maps are empty it is unchecked; otherwise isAllSelected
                // decides.
                if (selectedMap != null)
                    allCheckBox.setChecked(selectedMap.size() + defaultSelectedMap
                            .size() == 0 ? false : CoreHelper.isAllSelected(selectedMap,
                            defaultSelectedMap, mUserList, unableList, mType, selectMeType));
            } else {
                checkboxLayout.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void handleuser(UserVo userVo) {
        EventBus.getDefault().post(new EventSelectPerson(userVo));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bound keeps taps on rows outside the member list from reaching get.
        if (position >= 0 && position < mUserList.size()) {
            handleuser(mUserList.get(position));
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is null before onCreateView, so a refresh before then is skipped.
        if (adapter != null) {
            handleCheckBox();
            adapter.notifyDataSetChanged();
        }
    }
}
