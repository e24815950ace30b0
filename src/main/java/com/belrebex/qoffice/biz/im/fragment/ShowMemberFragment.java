/*
 * Shows a group's members in a five-column grid, with an empty view when there is nothing to show.
 * The arguments carry a security flag, the group id, a member id and a name. onCreate reads these
 * and looks up the group once from the registry's group manager. setMembers refills the members
 * list the adapter was built with, updates the empty state if the view exists, and notifies the
 * adapter. Tapping a member opens the person detail screen unless the security flag is set.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.core.BaseFragment;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.im.adapter.GroupMemberAdapter;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ShowMemberFragment extends BaseFragment implements View.OnClickListener {

    private boolean isSecurity;
    private RecyclerView memberList;
    private StandardEmptyView emptyView;
    private GroupMemberAdapter adapter;
    private long groupId;
    private long memberId;
    private String name;
    private GroupVo group;
    /**
     * setMembers clears and refills this same list instead of replacing it; it is the list passed
     * to the adapter.
     */
    private List<GroupMemberVo> members = new ArrayList<>();


    public static ShowMemberFragment newInstance(boolean isSecurity, long groupId, String resName, long uid) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSecurity", isSecurity);
        bundle.putLong("cid", groupId);
        bundle.putLong("mid", uid);
        bundle.putString("name", resName);
        ShowMemberFragment fragment = new ShowMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSecurity = getArguments().getBoolean("isSecurity");
        groupId = getArguments().getLong("cid");
        memberId = getArguments().getLong("mid");
        name = getArguments().getString("name");

        group = ManagerRegistry.getInstance().getGroupManager().getGroup(groupId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.group_member_fragment, container, false);
        this.memberList = (RecyclerView) view.findViewById(R.id.all_group_member_gridview);
        emptyView = (StandardEmptyView) view.findViewById(com.belrebex.base.R.id.no_record_emptyview);
        adapter = new GroupMemberAdapter(getActivity(), members, group, this);
        memberList.setAdapter(adapter);

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        memberList.setLayoutManager(manager);

        // The empty view appears only when there are no members and the member id is 0; a nonzero
        // id keeps the grid visible even with an empty list.
        if (members.size() == 0 && memberId == 0) {
            memberList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            memberList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        return view;
    }


    @Override
    public void onClick(View v) {

        // The view's tag is read as an index into members. Out-of-range values are ignored.
        int position = (int) v.getTag();

        if (position >= 0 && position < members.size()) {
            // In security mode, member taps do nothing.
            if (isSecurity) {
                return;
            }

            // 查看个人信息
            GroupMemberVo m = members.get(position);
            PersonDetailActivity
                    .startWithTribe(getActivity(), m.name, m.uid + "", "", FriendSource.SOURCE_TRIB, name);
        }
    }


    public void setMembers(List<GroupMemberVo> memberList) {
        members.clear();
        members.addAll(memberList);
        // Before onCreateView the views and adapter are null. The members are still stored, so
        // onCreateView builds the adapter and the empty state from them.
        if (this.memberList != null) {
            if (members.size() == 0 && memberId == 0) {
                this.memberList.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                this.memberList.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
