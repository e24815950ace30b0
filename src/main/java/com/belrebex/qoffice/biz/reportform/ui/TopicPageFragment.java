/*
 * Shows report topics grouped by department. When the view is created it fetches the department
 * list, then fills a tab strip and a pager with the first department's topic types. A dialog that
 * lists every department name lets the user rebind the pager to another department. deptList links
 * the fetch result, the switch dialog and rebinding; it stays null until a non-empty result
 * arrives. The bound views can only be used after ButterKnife binds them in onCreateView.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.reportform.TopicSearchActivity;
import com.belrebex.qoffice.biz.reportform.a.ReportRepositoryImpl;
import com.belrebex.qoffice.biz.reportform.adapter.TopicTypeAdapter;
import com.belrebex.qoffice.biz.reportform.model.ReportDeptVo;
import com.belrebex.qoffice.biz.reportform.model.ReportTypeVo;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class TopicPageFragment extends BaseFragment {

    @BindView(com.belrebex.base.R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.search)
    TextView mSearchView;
    @BindView(R.id.tv_dept_name)
    TextView mTvDeptName;
    @BindView(R.id.fi_arrow)
    FontIcon mFiArrow;
    @BindView(R.id.ll_dept_switch)
    LinearLayout mDeptSwitch;
    @BindView(R.id.rl_top_container)
    View mRlTopContainer;
    @BindView(R.id.sev_empty)
    View mEmptyView;
    /**
     * Rebuilt on every bindDept call, so it always matches the department being shown.
     */
    private TopicTypeAdapter topicTypeAdapter;
    /**
     * Set only from a non-empty fetch result and null before that. The dept-switch click checks it
     * before opening the dialog.
     */
    private List<ReportDeptVo> deptList;


    public static TopicPageFragment newInstance() {
        return new TopicPageFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_page, container, false);
        // Binding has to come before loadDepts, because loadDepts touches mTabLayout and
        // mViewPager straight away.
        ButterKnife.bind(this, view);
        loadDepts();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void loadDepts() {
        // Linked once, before any adapter exists; bindDept later swaps adapters on this same
        // pager.
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on swipe.
        mViewPager.setOffscreenPageLimit(3);

        // The request goes into the fragment's composite container so it can be disposed with the
        // fragment. Results arrive on the main thread, where showDepts changes views. The argument
        // is passed through as given.
        mCompositeSubscription.add(ReportRepositoryImpl.getInstance().getReportDepts(2)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<ReportDeptVo>>() {
                    @Override
                    public void onNext(List<ReportDeptVo> depts) {
                       showDepts(depts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the mapped message is shown as a toast; the page keeps its current
                        // state and no empty view is set.
                        ErrorMapper.handleError(e, (code, message) -> ToastUtils.showToast(getActivity(), message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    @OnClick({R.id.search, R.id.ll_dept_switch})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                TopicSearchActivity.start(getActivity());
                break;
            case R.id.ll_dept_switch:
                // Does nothing before the depts load or when the list is empty.
                if (!CollectionUtils.isEmpty(deptList)) {
                    // Names are added in deptList order, so a dialog position indexes straight
                    // back into deptList.
                    List<String> deptNames = new ArrayList<>();
                    for (ReportDeptVo reportDept : deptList) {
                        deptNames.add(reportDept.getDeptName());
                    }
                    ListSelectDialog dialog = new ListSelectDialog(getActivity(), deptNames);
                    dialog.setItemClickListener((parent, view1, position, id) -> {
                        dialog.dismiss();
                        ReportDeptVo selectedDept = deptList.get(position);
                        mTvDeptName.setText(selectedDept.getDeptName());
                        // bindDept sets the name text again and replaces the pager adapter for the
                        // picked dept.
                        bindDept(selectedDept);
                    });
                    dialog.show();
                }
                break;
        }
    }

    private void showDepts(List<ReportDeptVo> depts) {
        // A null list and an empty list both lead to the empty state.
        if (depts != null && depts.size() > 0) {
            // Content state must come first because it makes the tab strip visible. bindDept then
            // hides the tabs when the dept has at most one type; swapping these calls would leave
            // tabs showing for single-type depts.
            setContentState(2);
            deptList = depts;
            bindDept(deptList.get(0));
            // With one dept there is nothing to switch to, so the arrow is hidden and taps on the
            // switch row are not handled as clicks.
            if (deptList.size() == 1) {
                mFiArrow.setVisibility(View.GONE);
                mDeptSwitch.setClickable(false);
            } else {
                mFiArrow.setVisibility(View.VISIBLE);
                mDeptSwitch.setClickable(true);
            }
        } else {
            setContentState(1);
        }
    }

    /**
     * Shows tabs only when the dept has two or more types; with one type, or a null list, the tabs
     * are hidden. It then installs a fresh adapter built from the dept id and its type list.
     */
    public void bindDept(ReportDeptVo dept) {
        mTvDeptName.setText(dept.getDeptName());
        List<ReportTypeVo> typeList = dept.getTypeList();
        if (typeList != null && typeList.size() > 1) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        // The child fragment manager ties the type pages to this fragment.
        topicTypeAdapter = new TopicTypeAdapter(getChildFragmentManager(), dept.getDeptId(), typeList);
        mViewPager.setAdapter(topicTypeAdapter);
    }


    // state 1: 无数据，显示空页面；其他：显示内容
    private void setContentState(int state) {
        // Any value other than 1 shows the content; showDepts passes 2.
        if (state == 1) {
            mRlTopContainer.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRlTopContainer.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }
}
