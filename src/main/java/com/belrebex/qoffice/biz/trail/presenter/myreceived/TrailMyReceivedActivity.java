/*
 * Paged list of received trail records. onCreate creates the presenter, attaches this view and
 * requests the first page. showRecords builds the adapter on the first page and appends later
 * pages. The adapter's load-more callback stores the footer view and asks the presenter for the
 * next page, and the footer is hidden once that page arrives. Tapping a record opens its detail
 * screen, and the presenter is detached in onDestroy.
 */
package com.belrebex.qoffice.biz.trail.presenter.myreceived;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.trail.adapter.LoadMoreAdapter;
import com.belrebex.qoffice.biz.trail.adapter.MyReceivedRecordAdapter;
import com.belrebex.qoffice.biz.trail.model.LoadMoreView;
import com.belrebex.qoffice.biz.trail.model.TrailReceivedRecordVo;
import com.belrebex.qoffice.biz.trail.presenter.recorddetail.RecordDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

public class TrailMyReceivedActivity extends SwipeBackActivity implements LoadMoreAdapter.LoadMoreListener,
        MyReceivedRecordAdapter.RecordClickListener, TrailReceivedView {

    MyReceivedRecordAdapter adapter;
    TrailReceivedPresenter presenter;
    @BindView(R.id.rv_record)
    RecyclerView mRecyclerView;
    /**
     * Null until the first load-more callback, so the first page never tries to hide a footer.
     */
    private LoadMoreView loadMoreView;

    public static void start(Context context) {
        Intent intent = new Intent(context, TrailMyReceivedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trail_my_received);
        ButterKnife.bind(this);
        initBack();
        presenter = new TrailReceivedPresenter();
        presenter.attachView(this);
        presenter.loadRecords();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(this, error);
    }

    @Override
    public void showRecords(TrailReceivedRecordVo recordVo) {
        // The first page creates and configures the adapter and attaches it with a vertical linear
        // layout; later pages skip this setup.
        if (adapter == null) {
            adapter = new MyReceivedRecordAdapter(this, recordVo.getReceivedRecords());
            adapter.setLoading(recordVo.isEnd());
            adapter.setEmptyLayoutId(R.layout.item_empty);
            adapter.setLoadingText(getString(R.string.record_end_des));
            adapter.setEmptyTexts(R.string.received_record_empty, R.string.received_record_empty_sub);
            adapter.setOnRecordClickListener((MyReceivedRecordAdapter.RecordClickListener) this);
            adapter.setOnLoadMoreListener((LoadMoreAdapter.LoadMoreListener) this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        } else {
            // Later pages update the adapter's loading state and are appended to the existing
            // records.
            adapter.setLoading(recordVo.isEnd());
            adapter.addRecords(recordVo.getReceivedRecords());
        }
        // Hides the footer that triggered this page, if a load-more started it.
        if (loadMoreView != null) {
            loadMoreView.hideLoad();
        }
    }

    @Override
    public void onRecordClick(long id) {
        // Opens the detail screen for the tapped record id, with 0 as the second argument.
        RecordDetailActivity.start(this, id, 0);
        EventTracker.onEvent(AnalyticsEvents.TRAIL_RECEIVED_RECORD_CLICK);
    }

    @Override
    public void onLoadMore(LoadMoreView loadMoreView) {
        // Stored so the next showRecords call can hide this footer.
        this.loadMoreView = loadMoreView;
        presenter.loadRecords();
    }
}
