/*
 * Shows one report's chart with its comments in a single list and loads both through a
 * ReportChartPresenter. onCreate reads the report id and org id from the Intent and asks for the
 * chart; showChart builds the adapter and then requests comments, and showComments fills them in.
 * mAdapter and mLayoutManager exist only after showChart, and the table rows kept there are handed
 * to OriginalFormActivity on demand. Adding or replying to a comment opens AddCommentActivity with
 * request code 1001; a successful result reloads the comments and scrolls to the newest one.
 */
package com.belrebex.qoffice.biz.reportform.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.widget.recyclerview.layoutmanager.FastScrollLinearLayoutManager;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.model.Triplet;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.qoffice.biz.comment.CommentListener;
import com.belrebex.qoffice.biz.comment.ui.AddCommentActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.reportform.adapter.ReportDetailAdapter;
import com.belrebex.qoffice.biz.reportform.model.ChartValue;
import com.belrebex.qoffice.biz.reportform.presenter.ReportChartPresenter;
import com.belrebex.qoffice.biz.reportform.presenter.ReportChartView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表详情
 */
public class ReportDetailActivity extends SwipeBackActivity implements CommentListener, ReportChartView {

    /**
     * Created in showChart; setPosition reads it to find the last visible item.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Opens the report with a known title; the org id falls back to the current login org.
     */
    public static void startWithTitle(Context context, String title, long reportId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", reportId);
        context.startActivity(intent);
    }

    /**
     * Opens the report for a specific org; the title comes from the chart data once it loads.
     */
    public static void startWithOrgId(Context context, long reportId, long orgId) {
        Intent intent = new Intent(context, ReportDetailActivity.class);
        intent.putExtra("org_id", orgId);
        intent.putExtra("id", reportId);
        context.startActivity(intent);
    }

    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mListView;
    @BindView(R.id.fi_comment)
    FontIcon mFiComment;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    private ReportDetailAdapter mAdapter;
    private List<List<String>> mRows;
    private int mCommentCount;
    private String mReportId;
    private long mOrgId;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        String mTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        // -1 marks that no org id was passed, and the current login org is used instead.
        mOrgId = getIntent().getLongExtra("org_id", -1);
        if (mOrgId == -1) {
            mOrgId = LoginDataManager.getInstance().getCurrentOrgId();
        }

        // A missing id becomes 0; the string form is the key used for every comment call.
        long id = getIntent().getLongExtra("id", 0);
        mReportId = id + "";

        ((ReportChartPresenter) getPresenter()).loadChart(id, mOrgId);
    }

    @Override
    public void showChart(Triplet<List<List<String>>, List<ChartValue>, String> data) {
        // The adapter starts with an empty list; comments arrive later through showComments.
        mAdapter = new ReportDetailAdapter(new ArrayList<>(), data.getSecond(), this, this);
        mRows = data.getFirst();
        if (!TextUtils.isEmpty(data.getThird())) {
            mTvTitle.setText(data.getThird());
        }
        mLayoutManager = new FastScrollLinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);
        // Comments are requested only now, after the adapter exists, because showComments writes
        // to mAdapter.
        mListView.setAdapter(mAdapter);
        ((ReportChartPresenter) getPresenter()).loadComments(mReportId, false);
    }

    @Override
    public void showComments(List<CommentInfo> commentList, boolean addNew) {
        // The count is replaced by the size of the list just loaded, not added to the old count.
        mCommentCount = commentList.size();
        mTvCount.setText(mCommentCount + "");
        mAdapter.updateComments(commentList, mCommentCount);
        if (addNew) {
            // After a new comment, the list jumps to the last item so the new comment can be seen.
            mListView.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void showCommentUpdated(int position, CommentInfo info) {
        mAdapter.removeComment(info, position);
        // The count is lowered locally to match the removed item, without reloading the list.
        mCommentCount--;
        mTvCount.setText(mCommentCount + "");
    }

    @OnClick(R.id.right_tv)
    void originalForm(View view) {
        // Before the chart loads, mRows is null, and OriginalFormActivity then shows an empty
        // grid.
        OriginalFormActivity.tableData = mRows;
        OriginalFormActivity.start(this,mTvTitle.getText().toString());
    }

    @OnClick(R.id.tv_comment_publish)
    public void addComment(View view) {
        // The request code 1001 is the one onActivityResult checks before it reloads comments.
        AddCommentActivity.startCommentActivity(this, mReportId, 12, mOrgId, 1001);
    }

    /**
     * mLayoutManager and mAdapter are set in showChart, so this does nothing until the chart has
     * loaded.
     */
    @OnClick(R.id.fi_comment)
    public void setPosition() {
        if (mLayoutManager == null || mAdapter == null) return;
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        int pos;
        int itemType = mAdapter.getItemViewType(lastVisibleItemPosition);
        // already in the comment area: jump back to the top, otherwise jump to the comments
        if (itemType == 9998 || itemType == 9997) {
            pos = 0;
        } else {
            pos = mAdapter.getItemSize();
        }
        mListView.smoothScrollToPosition(pos);
    }

    public ReportChartPresenter newPresenter() {
        return new ReportChartPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the comments as they are.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1001:
                ((ReportChartPresenter) getPresenter()).loadComments(mReportId, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStringResult(String content, String itemUUID) {
        // A reply uses the same request code, so a successful reply also reloads the comments with
        // addNew set.
        AddCommentActivity.startCommentActivity(this, mReportId, 12, mOrgId, content, itemUUID, 1001);
    }

    @Override
    public void onCommentResult(CommentInfo commentInfo, int position) {
        ((ReportChartPresenter) getPresenter()).updateComment(mReportId,commentInfo,position);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_report_detail;
    }
}
