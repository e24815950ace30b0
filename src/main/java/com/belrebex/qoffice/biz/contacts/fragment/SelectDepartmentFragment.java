/*
 * Lists departments for picking, either a fixed set of ids or the children of one parent, and
 * reports picks on the default EventBus. setData must run before onCreate, because onCreate reads
 * idScopes to choose between queryBranchByIds and queryBranchByParentId. defaultCallback handles
 * the reply for both queries: it refills mBranchVoList in place, optionally putting a synthetic
 * root entry first. onRefresh then redraws the adapter and resyncs select-all against
 * mSelectedList, the caller's list that the adapter also reads.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.SelectDepartmentAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectDepartmentFragment extends BaseFragment implements SelectPersonActivity.OnSelectListener {

    @BindView(R.id.check_box)
    CheckBox allCheckBox;
    @BindView(com.belrebex.uban.R.id.checkbox_layout)
    View checkboxLayout;
    @BindView(R.id.listview)
    ListView mListView;

    private List<BranchVo> mBranchVoList = new ArrayList<>();
    private SelectDepartmentAdapter mAdapter;
    /**
     * Caller-owned selection, read by the adapter and by containsAllBranches.
     */
    private List<BranchVo> mSelectedList;
    private ArrayList<Long> idScopes;
    private int mMode;
    private long orgId;
    private long departmentId;
    private int mBizType;
    /**
     * One-shot flag: when true, the first loaded list is posted as fully selected, and then the
     * flag is cleared.
     */
    private boolean mSelectedAll;
    private boolean haveRootDept;

    private Unbinder unbind;

    /**
     * The arguments carry only scalars; the selection state comes later through setData.
     */
    public static SelectDepartmentFragment newInstance(long orgId, long departmentId, int mode, int bizType) {
        SelectDepartmentFragment fragment = new SelectDepartmentFragment();
        Bundle args = new Bundle();
        args.putLong("orgId", orgId);
        args.putLong("departmentId", departmentId);
        args.putInt("mode", mode);
        args.putInt("bizType", bizType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setData(List<BranchVo> selectedList, ArrayList<Long> idScopes, boolean selectedAll, boolean haveRootDept) {
        mSelectedList = selectedList;
        this.idScopes = idScopes;
        this.haveRootDept = haveRootDept;
        mSelectedAll = selectedAll;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orgId = getArguments().getLong("orgId", 0);
            departmentId = getArguments().getLong("departmentId", 0);
            mMode = getArguments().getInt("mode", 0);
            mBizType = getArguments().getInt("bizType", 0);
        }
        // A non-empty id scope wins over departmentId.
        if (idScopes != null && CollectionUtils.isNotEmpty(idScopes)) {
            ManagerRegistry.getInstance().getContactManager().queryBranchByIds(orgId, idScopes, defaultCallback);
        } else {
            ManagerRegistry.getInstance().getContactManager().queryBranchByParentId(orgId, departmentId, defaultCallback);
        }
    }

    /**
     * Both queries share this callback; it ignores replies once the activity has finished.
     */
    private SafeCallback<List<BranchVo>> defaultCallback = new SafeCallback<List<BranchVo>>(
            getActivity()) {

        @Override
        public void onDataSuccess(List<BranchVo> vos) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            mBranchVoList.clear();
            // A synthetic root row with departmentId 0 is added first only at the top level (no
            // scope and departmentId 0) and only when haveRootDept is set. For biz type 1 it takes
            // the organisation's name, otherwise the generic root string.
            if (CollectionUtils.isEmpty(idScopes) && departmentId == 0L && haveRootDept) {
                BranchVo branchVo = new BranchVo();
                branchVo.departmentId = 0L;
                branchVo.name = mBizType == 1 ? LoginDataManager.getInstance().getOrgName(orgId) : getString(R.string.root_department);
                branchVo.orgId = orgId;
                mBranchVoList.add(branchVo);
            }
            if (CollectionUtils.isNotEmpty(vos))
                mBranchVoList.addAll(vos);
            if (mSelectedAll) {
                EventSelectBranch branch = new EventSelectBranch();
                branch.isAdd = true;
                // The event receives the live list object, not a copy.
                branch.departmentList = mBranchVoList;
                de.greenrobot.event.EventBus.getDefault().post(branch);
                mSelectedAll = false;
            }
            onRefresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.belrebex.uban.R.layout.fragment_select_department, null);
        // Binding must come before the adapter setup, because the binder sets mListView.
        unbind = ButterKnife.bind(this, rootView);
        mAdapter = new SelectDepartmentAdapter(getActivity(), mBranchVoList, mSelectedList, mMode);
        mListView.setAdapter(mAdapter);
        // Covers replies that arrived before the view was created.
        onRefresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbind != null) {
            unbind.unbind();
        }
        // With the adapter cleared, onRefresh does nothing until the view is rebuilt, so late
        // replies do not touch unbound views.
        mAdapter = null;
    }

    /**
     * Posts the whole list. isAdd is set to true when the box is now checked; when it is unchecked
     * isAdd is not set here and keeps EventSelectBranch's initial value.
     */
    @OnClick(R.id.check_box)
    void checkAll() {
        EventSelectBranch branch = new EventSelectBranch();
        if (allCheckBox.isChecked()) {
            branch.isAdd = true;
        }
        branch.departmentList = mBranchVoList;
        de.greenrobot.event.EventBus.getDefault().post(branch);
    }

    /**
     * In mode 1 select-all is hidden. Otherwise it is shown only for a non-empty list and checked
     * when containsAllBranches reports every listed department in mSelectedList.
     */
    public void handleCheckBox() {
        if(mMode == 1){
            checkboxLayout.setVisibility(View.GONE);
        } else{
            if (mBranchVoList.size() != 0) {
                checkboxLayout.setVisibility(View.VISIBLE);
                if (!CoreHelper.containsAllBranches(mSelectedList, mBranchVoList)) {
                    allCheckBox.setChecked(false);
                } else {
                    allCheckBox.setChecked(true);
                }
            } else {
                checkboxLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            handleCheckBox();
            mAdapter.notifyDataSetChanged();
        }
    }
}
