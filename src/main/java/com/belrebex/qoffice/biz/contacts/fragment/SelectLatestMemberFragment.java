/*
 * Shows a fixed list of users for selection, passed in as a parcelable list through newInstance
 * rather than loaded here. onCreate reads the list back from the arguments. onCreateView gives it
 * straight to SelectMemberAdapter together with the selection maps from SelectBaseFragment, then
 * sets the select-all checkbox. Taps and select-all post EventSelectPerson on the default
 * EventBus, and onRefresh works out the checkbox again from the current maps.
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
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectLatestMemberFragment extends SelectBaseFragment implements AdapterView
        .OnItemClickListener {

    private ListView listView;
    private SelectMemberAdapter adapter;
    private CheckBox allCheckBox;
    private View checkboxLayout;
    /**
     * Has no initial value; it is set only from the arguments in onCreate, so it stays null if no
     * arguments were given.
     */
    private List<UserVo> mUserList;

    public static SelectLatestMemberFragment newInstance(ArrayList<UserVo> list) {
        SelectLatestMemberFragment fragment = new SelectLatestMemberFragment();
        Bundle b = new Bundle();
        // The key "list" must match the one read in onCreate.
        b.putParcelableArrayList("list", list);
        fragment.setArguments(b);
        return fragment;
    }

    public SelectLatestMemberFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserList = getArguments().getParcelableArrayList("list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_person, container, false);
        listView = (ListView) view.findViewById(com.belrebex.base.R.id.listview);
        checkboxLayout = view.findViewById(R.id.checkbox_layout);
        allCheckBox = (CheckBox) view.findViewById(com.belrebex.base.R.id.check_box);
        // The adapter shares this list instance, which this fragment never changes.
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
        // The data is already present, so the checkbox is set at once with no load step.
        handleCheckBox();
        return view;
    }

    /**
     * When checked, it posts the users that pass canSelect and are in neither map, with isAdd
     * true. For example, three users with one already selected give two. When unchecked, it posts
     * the whole list with isAdd false.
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
        if (mMode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            // A null or empty list hides the select-all row.
            if (mUserList != null && mUserList.size() != 0) {
                checkboxLayout.setVisibility(View.VISIBLE);
                // Empty maps force the box off; otherwise isAllSelected decides.
                allCheckBox.setChecked(selectedMap.size() + defaultSelectedMap
                        .size() == 0 ? false : CoreHelper.isAllSelected(selectedMap, defaultSelectedMap,
                        mUserList, unableList, mType, selectMeType));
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
        // Keeps positions outside the list from reaching get.
        if (position >= 0 && position < mUserList.size()) {
            handleuser(mUserList.get(position));
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is null before onCreateView, so an early refresh does nothing.
        if (adapter != null) {
            handleCheckBox();
            adapter.notifyDataSetChanged();
        }
    }
}
