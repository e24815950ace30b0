/*
 * Lists PraiseMeUser entries fetched page by page from StepManager for the timestamp passed to
 * start. onCreate sets up the recycler view and fetches page 0. Each successful fetch appends
 * users, advances the page and decides whether onLoadMore may fetch again. Fetching runs on an io
 * thread and results arrive on the main thread, with the subscription added to
 * mCompositeSubscription. After each load the empty view replaces the list whenever the adapter
 * holds no users.
 */
package com.belrebex.pedometer.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.exception.ErrorMessages;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.pedometer.R;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.pedometer.model.PraiseMeUser;
import com.belrebex.pedometer.rank.adapter.PraiseMeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PraiseMeActivity extends AppBaseActivity implements AutoLoadRecyclerView.LoadMoreListener {

    @BindView(R.id.recyclerview)
    AutoLoadRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    StandardEmptyView mStandardEmptyView;

    private PraiseMeAdapter adapter;

    private Unbinder unbinder;

    /**
     * Starts false, so a load-more request before the first successful fetch does nothing.
     */
    private boolean hasMore;
    /**
     * Zero-based page index, advanced only after a successful fetch. A failed fetch leaves it
     * unchanged, so a later load asks for the same page.
     */
    private int page = 0;
    private long timestamp = 0;

    public static void start(Context context, long timestamp) {
        Intent intent = new Intent(context, PraiseMeActivity.class);
        intent.putExtra("timestamp", timestamp);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_me);
        unbinder = ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PraiseMeAdapter(this, new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadMoreListener(this);

        // Falls back to 0 when the intent carries no timestamp.
        timestamp = getIntent().getLongExtra("timestamp", 0);

        loadPraiseMe();
    }

    @Override
    protected int getColor() {
        return getResources().getColor(R.color.c_dark);
    }

    private void loadPraiseMe() {
        mCompositeSubscription.add(StepManager.getInstance().fetchPraiseMeList(timestamp, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<List<PraiseMeUser>>) users -> {
                    adapter.addUsers(users);
                    page += 1;
                    // a full page of 200 means more may follow
                    if (users.size() == 200) {
                        hasMore = true;
                    } else {
                        // A short page, for example 150 users, ends paging, and onLoadMore then
                        // does nothing.
                        hasMore = false;
                    }
                    updateEmptyView();
                    mRecyclerView.setLoading(false);
                }, (Consumer<Throwable>) throwable -> {
                    // Errors keep the users already shown; the empty view appears only if none
                    // were loaded.
                    ToastUtils.showToast(this, ErrorMessages.getErrorMessage(this, (Exception) throwable));
                    mRecyclerView.setLoading(false);
                    updateEmptyView();
                }));
    }

    private void updateEmptyView() {
        // Any missing view or adapter makes this a no-op, for example after unbind has cleared the
        // bound views.
        if (adapter != null && mRecyclerView != null && mStandardEmptyView != null) {
            if (adapter.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                mStandardEmptyView.setVisibility(View.VISIBLE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mStandardEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unbinder.unbind();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * Ignored before the first successful fetch and once a page came back with fewer than 200
     * users.
     */
    @Override
    public void onLoadMore() {
        if (hasMore) {
            loadPraiseMe();
        }
    }
}
