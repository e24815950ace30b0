/*
 * Shows a vertical list of meeting members in a RecyclerView backed by MeetStatusAdapter. The
 * fragment keeps one members list that is handed to the adapter when the view is created.
 * updateMembers refills that same list and notifies the adapter, and updateStatus passes an owner
 * uid to it. Before onCreateView the adapter is null: notifications are skipped, but members
 * stored earlier are kept and shown once the view is built.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.fragement;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.MeetStatusAdapter;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetSignStatusFragment extends BaseFragment{
    private RecyclerView recyclerView;
    private MeetStatusAdapter adapter;
    /**
     * Cleared and refilled rather than reassigned, so it stays the same object passed to
     * MeetStatusAdapter.
     */
    private List<MemberAble> members = new ArrayList<>();

    public static MeetSignStatusFragment newInstance() {
        Bundle bundle = new Bundle();
        MeetSignStatusFragment fragment = new MeetSignStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // the container.
        View view_layout = inflater.inflate(R.layout.fragment_meet_status, null);
        recyclerView = (RecyclerView) view_layout.findViewById(R.id.all_group_member_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MeetStatusAdapter(getActivity(), members);
        recyclerView.setAdapter(adapter);
        return view_layout;
    }

    public void updateMembers(List<MemberAble> members){
        this.members.clear();
        // An empty argument leaves the list cleared, so the display empties.
        if (!CollectionUtils.isEmpty(members)){
            this.members.addAll(members);
        }
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignored before onCreateView, since no adapter exists yet and the uid is not stored for
     * later.
     */
    public void updateStatus(String ownerId){
        if (adapter != null){
            adapter.setOwnerUid(ownerId);
        }
    }
}
