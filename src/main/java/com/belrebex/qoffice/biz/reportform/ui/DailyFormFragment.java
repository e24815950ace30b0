/*
 * Shows daily reports grouped by department and type. When its view is created, it asks
 * ReportDeptPresenter for departments and shows the first one as tabs in a ViewPager fed by
 * FormTypeAdapter, one tab per report type. The department row opens a picker when there is more
 * than one department. The date icon opens a date picker whose choice goes both to the current
 * adapter and, as an EventFormDateChanged, over the default EventBus, where FormListFragment has a
 * handler that reloads. selectedDate is the state both paths share, and 0 means no date has been
 * chosen.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.os.Bundle;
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
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.eventbus.EventFormDateChanged;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.biz.reportform.adapter.FormTypeAdapter;
import com.belrebex.qoffice.biz.reportform.model.ReportDeptVo;
import com.belrebex.qoffice.biz.reportform.model.ReportTypeVo;
import com.belrebex.qoffice.biz.reportform.presenter.ReportDeptPresenter;
import com.belrebex.qoffice.biz.reportform.presenter.ReportDeptView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyFormFragment extends MBaseFragment implements ReportDeptView {
    @BindView(R.id.tab_layout_daily)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager_daily)
    ViewPager mViewPager;
    @BindView(R.id.tv_date)
    TextView mTvDate;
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
    @BindView(R.id.fl_container)
    View mFlContainer;
    /**
     * Replaced on every department change. It is null until the first department is shown, which
     * is why the date callback checks it.
     */
    private FormTypeAdapter adapter;

    private ReportDeptPresenter presenter;
    /**
     * The last list from showDepts. The switch dialog looks up the picked position in it, so the
     * dialog items are built in this list's order.
     */
    private List<ReportDeptVo> deptList;

    /**
     * Passed to each new FormTypeAdapter and reset to 0 when the department changes.
     */
    private long selectedDate = 0;

    public static DailyFormFragment newInstance() {
        return new DailyFormFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_form, container, false);
        ButterKnife.bind(this, view);
        setupViewPager();
        // The presenter is attached before loadDepts so the result has a view to reach. It is
        // detached in onDestroyView, which pairs its lifetime with this view.
        presenter = new ReportDeptPresenter();
        presenter.attachView(this);
        presenter.loadDepts();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    private void setupViewPager() {
        // Keeps up to three pages on each side of the current one alive, so nearby type tabs keep
        // their loaded lists while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.fi_select_date, R.id.ll_dept_switch})
    void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_dept_switch:
                // The click is ignored when departments have not loaded yet or none came back,
                // since there is nothing to choose.
                if (CollectionUtils.isEmpty(deptList)) {
                    break;
                }

                List<String> data = new ArrayList<>();
                for (ReportDeptVo vo : deptList) {
                    data.add(vo.getDeptName());
                }
                ListSelectDialog lsd = new ListSelectDialog(getActivity(), data);
                // Picking a department first clears the date label and selectedDate, so showDept
                // builds the new adapter with no date. No date event is posted on this path.
                lsd.setItemClickListener((parent, view1, position, id) -> {
                    lsd.dismiss();
                    mTvDate.setText("");
                    selectedDate = 0;

                    ReportDeptVo vo = deptList.get(position);
                    mTvDeptName.setText(vo.getDeptName());
                    showDept(vo);
                });
                lsd.show();

                break;
            case R.id.fi_select_date:
                // The picked time is passed as a long to the adapter and the event, and formatted
                // with the same DATE_FORMAT used for report dates. The picker opens on the current
                // time with a year-month-day pattern.
                TimePickerDialog dialog = new TimePickerDialog(getActivity(), time -> {
                    selectedDate = time;

                    String timestr = DateUtils.DATE_FORMAT.format(new Date(time));
                    mTvDate.setText(timestr);
                    if (adapter != null) {
                        adapter.setTimestamp(time);
                    }

                    EventBus.getDefault().post(new EventFormDateChanged(time));
                }, "yyyy-MM-dd");
                dialog.setTime(System.currentTimeMillis());
                dialog.show();

                break;
            default:

                break;
        }
    }

    @Override
    public void showError(String s) {
        // Messages from ErrorMapper appear as a toast.
        ToastUtils.showToast(getContext(), s);
    }

    @Override
    public void showLoading() {
        // Loading uses the progress dialog inherited from MBaseFragment.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    /**
     * Builds a fresh FormTypeAdapter for the department's types with the current selectedDate and
     * replaces the pager's adapter. With an empty or null type list the tabs are hidden, but the
     * pager still gets the new adapter.
     */
    public void showDept(ReportDeptVo dept) {
        List<ReportTypeVo> typeList = dept.getTypeList();

        int visibility = CollectionUtils.isEmpty(typeList) ? View.GONE : View.VISIBLE;
        mTabLayout.setVisibility(visibility);

        adapter = new FormTypeAdapter(getChildFragmentManager(), dept.getDeptId(), typeList, selectedDate);
        mViewPager.setAdapter(adapter);
    }

    /**
     * An empty or null list shows the empty view; otherwise the first department is shown. With a
     * single department the arrow is hidden and the row is made unclickable, so the switch dialog
     * cannot open. setContentState runs before showDept, so the tab visibility that showDept sets
     * from the type list is the one that remains.
     */
    @Override
    public void showDepts(List<ReportDeptVo> data) {
        deptList = data;
        if (CollectionUtils.isEmpty(deptList)) {
            setContentState(1);
        } else {
            setContentState(2);

            ReportDeptVo vo = deptList.get(0);
            mTvDeptName.setText(vo.getDeptName());
            if (deptList.size() == 1) {
                mFiArrow.setVisibility(View.GONE);
                mDeptSwitch.setClickable(false);
            } else {
                mFiArrow.setVisibility(View.VISIBLE);
                mDeptSwitch.setClickable(true);
            }

            showDept(vo);
        }
    }

    // state 1 shows the empty view, any other state shows the content
    private void setContentState(int state) {
        if (state == 1) {
            mRlTopContainer.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            mFlContainer.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRlTopContainer.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);

            mFlContainer.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        }
    }
}
