/*
 * A swipe-back screen that shows a tab strip over a ViewPager whose pages come from
 * ReportFormAdapter; it is opened through start and uses a PlaceholderPresenter.
 */
package com.belrebex.qoffice.biz.reportform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.reportform.adapter.ReportFormAdapter;
import com.belrebex.qoffice.biz.reportform.presenter.PlaceholderPresenter;
import com.belrebex.uban.R;

public class ReportFormActivity extends SwipeBackActivity {

	@BindView(R.id.tab_layout_container)
	TabLayout mTabLayout;

	@BindView(R.id.view_pager_container)
	ViewPager mViewPager;

	@Override
	public int provideLayout() {
		return R.layout.activity_report_form;
	}

	/**
	 * Launches with no extras, so the screen's contents come only from its own setup.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ReportFormActivity.class);
		context.startActivity(intent);
	}

	@Override
	public BasePresenter createPresenter() {
		return newPresenter();
	}

	/**
	 * Returns the narrower PlaceholderPresenter type, while the createPresenter override hands the
	 * same object back as a BasePresenter.
	 */
	public PlaceholderPresenter newPresenter() {
		return new PlaceholderPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initBack();

		setupViewPager();
	}

	private void setupViewPager() {
		// Keeps up to two pages on each side of the current one alive instead of recreating them
		// on each swipe.
		mViewPager.setOffscreenPageLimit(2);

		mTabLayout.setupWithViewPager(mViewPager);

		ReportFormAdapter adapter = new ReportFormAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
	}
}
