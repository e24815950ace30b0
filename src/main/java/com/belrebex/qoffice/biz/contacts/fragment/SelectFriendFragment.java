/*
 * Builds a selectable list of the user's friends. It wraps each friend record from the friends
 * manager as a UserVo and fills in an email from the local contact database. The list is shown
 * through SelectMemberAdapter, which reads the selectedMap and defaultSelectedMap owned by
 * SelectBaseFragment. Row taps and the select-all checkbox never change selection here; they post
 * EventSelectPerson on the default EventBus. The checkbox state is worked out again from the maps
 * whenever onRefresh runs. Views and adapter must exist before initData, because it ends in
 * handleCheckBox.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.adapter.SelectMemberAdapter;
import com.belrebex.qoffice.biz.contacts.data.DbContactManager;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.model.FriendVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendFragment extends SelectBaseFragment implements AdapterView
        .OnItemClickListener {

    private ListView listView;
    private SelectMemberAdapter adapter;
    private CheckBox allCheckBox;
    private View checkboxLayout;
    /**
     * The adapter is given this same instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<UserVo> mUserList = new ArrayList<>();

    public static SelectFriendFragment newInstance() {
        SelectFriendFragment fragment = new SelectFriendFragment();
        return fragment;
    }

    public SelectFriendFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Must follow the view and adapter setup above, because initData ends in handleCheckBox,
        // which touches checkboxLayout, allCheckBox and adapter.
        initData();
        return view;
    }

    private void initData() {
        mUserList.clear();
        List<FriendVo> friends = ManagerRegistry.getInstance().getFriendsManager().getFriendVos();
        // With no friends the list stays empty and handleCheckBox hides the select-all row.
        if (friends != null && friends.size() > 0) {
            DbContactManager dbManager = DbManager.getInstance().getContactManager();
            UserVo userVo ;
            for(FriendVo vo:friends){
                userVo = new UserVo(vo);
                // One friend can match several local records; the scan below stops at the first
                // that has an email, and otherwise the email is left as UserVo(vo) set it.
                List<UserVo> list = dbManager.queryUsersByUid(Long.valueOf(vo.getUid()));
                // take the email of the first local contact record that has one
                if (list != null && list.size() > 0) {
                    for (UserVo db : list) {
                        if (!TextUtils.isEmpty(db.email)) {
                            userVo.email = db.email;
                            break;
                        }
                    }
                }
                mUserList.add(userVo);
            }
        }
        handleCheckBox();
    }

    /**
     * Uses the checkbox state after the click. When checked, it posts only users that pass
     * canSelect and are in neither map, so the add event carries no one twice. For example, with
     * three friends, one in defaultSelectedMap and one rejected by canSelect, the event carries
     * one user. When unchecked, it posts every listed user with isAdd false.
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
        // When mMode is 1 the select-all row is always hidden.
        if (mMode == 1) {
            checkboxLayout.setVisibility(View.GONE);
        } else {
            if (mUserList != null && mUserList.size() != 0) {
                checkboxLayout.setVisibility(View.VISIBLE);
                // If both maps are empty the box is unchecked without calling isAllSelected;
                // otherwise isAllSelected decides from the maps, the list and unableList.
                allCheckBox.setChecked(selectedMap.size() + defaultSelectedMap
                        .size() == 0 ? false : CoreHelper.isAllSelected(selectedMap, defaultSelectedMap,
                        mUserList, unableList, mType, selectMeType));
            } else {
                checkboxLayout.setVisibility(View.GONE);
            }
        }
        // Runs in every branch so rows redraw against the current selection maps.
        adapter.notifyDataSetChanged();
    }

    private void handleuser(UserVo userVo) {
        EventBus.getDefault().post(new EventSelectPerson(userVo));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against positions outside the list, such as header or footer rows.
        if (position >= 0 && position < mUserList.size()) {
            handleuser(mUserList.get(position));
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is null until onCreateView has run, so a refresh before then does nothing.
        if (adapter != null) {
            handleCheckBox();
            adapter.notifyDataSetChanged();
        }
    }
}
