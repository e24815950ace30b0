/*
 * Shows the user's saved collections in a paged list. On creation it builds the presenter and
 * adapter, registers for add-collection events and asks for the cached list. Once the cache
 * arrives it requests page 0 from the server, which replaces the cached rows, and reaching the end
 * of the list requests further pages keyed by the last row's collect time. The collections list is
 * shared by reference with the adapter, so each change here is followed by the matching notify
 * call. Rows can also leave through a delete result from another screen and arrive through a
 * posted event.
 */
package com.belrebex.qoffice.biz.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.RecycleViewDivider;
import com.belrebex.core.eventbus.EventAddCollection;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.collection.adapter.CollectionsAdapter;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CollectionsListActivity extends SwipeBackActivity implements CollectionListView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView   titleTv;
    @BindView(R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;

    private CollectionPresenter  presenter;
    /**
     * Same list object the adapter draws from; it is changed in place here and never replaced.
     */
    private List<CollectionVo>   collections = new ArrayList<>();
    private CollectionsAdapter   adapter;
    private RecycleViewDivider   divider;

    public static void start(Context context) {
        Intent intent = new Intent(context, CollectionsListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the list for a result, passing its arguments as intent extras that onCreate reads back
     * and hands to the adapter.
     */
    public static void startForResult(Activity activity, String receiveUid, int bizType, String cid, int requestCode) {
        Intent intent = new Intent(activity, CollectionsListActivity.class);
        intent.putExtra("cid", receiveUid);
        intent.putExtra("type", bizType);
        intent.putExtra("name", cid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_collection_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CollectionPresenter(this);
        // When started through start() these extras are absent, giving null strings and a type of
        // 0.
        String cid = getIntent().getStringExtra("cid");
        int bizType = getIntent().getIntExtra("type", 0);
        String name = getIntent().getStringExtra("name");
        titleTv.setText(R.string.collection);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectionsAdapter(this, collections, presenter, cid, bizType, name);
        recyclerView.setAdapter(adapter);
        // The divider is only attached later in showPage, once a page has rows.
        divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(this, 10f), getResources().getColor(R.color.c_gray2));
        // Loads the next page starting after the collect time of the last shown item
        recyclerView.setLoadMoreListener(() -> {
            // With an empty list there is no collect time to continue from, so no request is made.
            if (collections.size() > 0) {
                long startTime = collections.get(collections.size() - 1).getCollectTime();
                presenter.loadPage(startTime);
            }
        });
        EventBus.getDefault().register(this);
        presenter.loadCollections();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10001) {
                // Removes the item whose unique id the detail screen reported as deleted
                String delete = data.getStringExtra("delete");
                if (!TextUtils.isEmpty(delete)) {
                    int index = -1;
                    // The index stays -1 when no row matches, which leaves the list untouched; the
                    // scan does not stop early, so the last matching row is the one taken.
                    for (int i = 0; i < collections.size(); i++) {
                        if (delete.equals(collections.get(i).getUniqueId())) {
                            index = i;
                        }
                    }
                    if (index > -1) {
                        collections.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted EventAddCollection while the screen
     * is registered, between onCreate and onDestroy. A collection whose unique id is already
     * listed is ignored, and a new one is inserted at position 0.
     */
    public void onEventMainThread(EventAddCollection addCollection) {
        boolean contain = false;
        for (CollectionVo vo : collections) {
            if (vo.getUniqueId().equals(addCollection.collectionVo.getUniqueId())) {
                contain = true;
            }
        }
        if (!contain) {
            collections.add(0, addCollection.collectionVo);
            if (adapter != null) {
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching disposes pending requests so their callbacks do not reach this destroyed
        // screen.
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.back)
    public void onClick() {
        hideKeyBoard();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VoiceManager.getInstance().stopPlayer();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * The cached rows are shown at once, then page 0 is requested; that page arrives with isReset
     * true and clears these rows before adding the server rows.
     */
    @Override
    public void showCollections(List<CollectionVo> collectionVos) {
        if (!CollectionUtils.isEmpty(collectionVos)) {
            collections.addAll(collectionVos);
        }
        adapter.setLoading(false);
        presenter.loadPage(0);
    }

    @Override
    public void showPage(CollectionListVo collectionListVo, boolean isReset) {
        // A reset page replaces the list, and any other page is appended.
        if (isReset) {
            collections.clear();
        }
        if (!CollectionUtils.isEmpty(collectionListVo.list)) {
            collections.addAll(collectionListVo.list);
            // Removing the divider first keeps it from being attached twice when several pages
            // arrive; a page with no rows leaves it removed.
            recyclerView.removeItemDecoration(divider);
            recyclerView.addItemDecoration(divider);
        } else {
            recyclerView.removeItemDecoration(divider);
        }
        recyclerView.setLoading(collectionListVo.isEnd);
        adapter.setLoading(!collectionListVo.isEnd);
    }

    @Override
    public void removeCollection(CollectionVo vo) {
        // The index is read before removal because notifyItemRemoved needs the row's former
        // position; the lookup relies on CollectionVo equality.
        int index = collections.indexOf(vo);
        collections.remove(vo);
        adapter.notifyItemRemoved(index);
    }
}
