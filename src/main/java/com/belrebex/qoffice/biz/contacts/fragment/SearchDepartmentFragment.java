/*
 * Shows department search results in a ListView, or a "no result" hint that highlights the search
 * key when the list is empty. setData must run before onCreateView, because the adapter captures
 * the selected list, key and mode when it is built. The adapter also shares mBranchVoList, so a
 * later setData followed by notifyChange refreshes it in place. Tapping a row posts an
 * EventSelectBranch on EventBus.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.SearchDepartmentAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchDepartmentFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SelectPersonActivity.OnSelectListener {


    @BindView(R.id.search_listview)
    ListView mListView;

    @BindView(R.id.no_result_view)
    View noResultView;
    @BindView(R.id.tv_no_result)
    TextView noResultTV;

    /**
     * This same list instance is handed to the adapter, so setData clears and refills it instead
     * of replacing it.
     */
    private List<BranchVo> mBranchVoList = new ArrayList<BranchVo>();
    private List<BranchVo> mSelectedList;
    private String mKey;
    private int mMode;

    private SearchDepartmentAdapter mAdapter;

    private Unbinder unbind;

    public static SearchDepartmentFragment newInstance() {
        return new SearchDepartmentFragment();
    }


    /**
     * Stores the selected list by reference but copies the results into mBranchVoList, and treats
     * a null result list as empty.
     */
    public void setData(List<BranchVo> selectedList, List<BranchVo> searchBranchVoList, String key, int mode) {
        mSelectedList = selectedList;
        mBranchVoList.clear();
        if (searchBranchVoList != null) {
            mBranchVoList.addAll(searchBranchVoList);
        }

        mKey = key;
        mMode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.select_search, null);
        unbind = ButterKnife.bind(this, view);
        mAdapter = new SearchDepartmentAdapter(getActivity(), mBranchVoList, mSelectedList, mKey, mMode);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        notifyChange();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbind != null) {
            unbind.unbind();
        }
    }

    public void notifyChange() {
        // The views are null before onCreateView and after unbind, so calls outside that window do
        // nothing.
        if (noResultView == null) {
            return;
        }
        if (mListView == null) {
            return;
        }
        if (mBranchVoList.size() == 0) {
            noResultView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            int color = getResources().getColor(com.belrebex.uban.R.color.c_brand);
            SpannableString spannableString = new SpannableString(getString(R.string.no_result_hint, mKey));
            // Colours characters from index 4 up to 4 plus the key length, so the key is expected
            // to start at offset 4 of the formatted hint. For example, a three-letter key colours
            // indices 4 to 6.
            spannableString.setSpan(new ForegroundColorSpan(color), 4, mKey.length() + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noResultTV.setText(spannableString);
            return;
        } else {
            noResultView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.setKey(mKey);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bounds check ignores positions outside the result list.
        if (position < 0 || position >= mBranchVoList.size()) {
            return;
        }
        EventSelectBranch event = new EventSelectBranch();
        event.branchVo = mBranchVoList.get(position);
        // isNext false is sent with the tapped branch.
        event.isNext = false;
        EventBus.getDefault().post(event);
    }
}
