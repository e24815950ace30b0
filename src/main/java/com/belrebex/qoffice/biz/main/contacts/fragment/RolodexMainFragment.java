/*
 * Shows the user's business cards in a pinned-header list below two header rows: one opens the
 * card book and one starts the camera to add a card. Cards come from RolodexService as an Rx
 * stream and are sorted by creation time into rolodexList, the list that both the adapter and the
 * detail screen receive. Every change goes through refreshEmptyState, which redraws and toggles
 * the empty view. Long-press deletes a card through the service, and EventRolodex events apply
 * deletes, edits and additions made elsewhere. Cards are matched by their getPosition() value.
 */
package com.belrebex.qoffice.biz.main.contacts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.eventbus.EventRolodex;
import com.belrebex.core.widget.dialog.ClickableItem;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.camera.CameraNewActivity;
import com.belrebex.qoffice.biz.rolodex.ActUploadList;
import com.belrebex.qoffice.biz.rolodex.RolodexInfoActivity;
import com.belrebex.qoffice.biz.rolodex.RolodexMainActivity;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexCardListAdapter;
import com.belrebex.qoffice.biz.rolodex.manager.RolodexService;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexContactClickListener;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RolodexMainFragment extends MBaseFragment implements AdapterView.OnItemLongClickListener, AppBaseActivity.OnActivityResultListener {

    @BindView(com.belrebex.uban.R.id.card_list)
    PinnedHeaderListView mListView;
    private RolodexCardListAdapter adapter;
    /**
     * Shared with the adapter and handed to RolodexInfoActivity; it is changed in place and never
     * replaced.
     */
    private List<RolodexInfoEntity> rolodexList = new ArrayList<RolodexInfoEntity>();
    @BindView(R.id.empty_view)
    StandardEmptyView emptyView;

    private ListSelectDialog deleteDialog;

    /**
     * Set in onCreate and used for deletes; loading goes through ManagerRegistry directly.
     */
    private RolodexService rolodexManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rolodexManager = ManagerRegistry.getInstance().getRolodexManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.belrebex.uban.R.layout.fragment_rolodex_main, null);
        ButterKnife.bind(this, rootView);
        // initHeaderAndList must run before loadRolodexList, because onListLoaded calls
        // refreshEmptyState, which needs adapter to be set.
        initHeaderAndList();
        loadRolodexList();
        return rootView;
    }

    public void loadRolodexList() {
        // Added to mCompositeSubscription so the observer is held together with the fragment's
        // other subscriptions.
        mCompositeSubscription.add(
                ManagerRegistry.getInstance().getRolodexManager().getRolodexInfos()
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<List<RolodexInfoEntity>>() {
                            @Override
                            public void onNext(List<RolodexInfoEntity> rolodexInfoEntities) {
                                onListLoaded(rolodexInfoEntities);
                            }

                            @Override
                            public void onError(Throwable ex) {
                                // ErrorMapper turns the throwable into a message that is shown as
                                // a toast; the list is left unchanged.
                                ErrorMapper.handleError(ex, (errorCode, msg) -> {
                                    ToastUtils.showToast(getActivity(), msg);
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    private void onListLoaded(List<RolodexInfoEntity> rolodexInfoEntities) {
        // A null result is ignored, and the previous cards stay.
        if (rolodexInfoEntities != null) {
            rolodexList.clear();
            // Sorts the received list in place with the oldest parsed creation time first: a card
            // parsing to 1000 comes before one parsing to 2000.
            Collections.sort(rolodexInfoEntities, (left, right) -> Long.valueOf(DateUtils.parseTime(left.getCreateTimeString()))
                    .compareTo(Long.valueOf(DateUtils.parseTime(right.getCreateTimeString()))));
            rolodexList.addAll(rolodexInfoEntities);
            refreshEmptyState();
        }
    }

    public void initHeaderAndList() {
        // header
        View headerView = LayoutInflater.from(getActivity()).inflate(com.belrebex.uban.R.layout.fragment_rolodex_header, mListView, false);
        View rolodex_item = headerView.findViewById(com.belrebex.uban.R.id.rolodex_item);
        rolodex_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_OPEN);
                RolodexMainActivity.start(getActivity());
            }
        });
        View add_rolodex_item = headerView.findViewById(com.belrebex.uban.R.id.add_rolodex_item);
        add_rolodex_item.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_ADD_CARD);
                // onActivityResult matches request code 91 and uploads the captured images.
                CameraNewActivity.launchForResult(getActivity(), 91);
            }
        });

        // Added before setAdapter below, so the adapter is wrapped with this header row.
        mListView.addHeaderView(headerView);
        // listView
        mListView.setOnItemLongClickListener(this);

        mListView.setOnItemLongClickListener(this);
        adapter = new RolodexCardListAdapter(getActivity(), rolodexList, new RolodexContactClickListener(getActivity()));
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventTracker.onEvent(AnalyticsEvents.ROLODEX_CARD_DETAIL);
                // The position includes the header row, so the item comes from parent's wrapping
                // adapter rather than rolodexList.
                RolodexInfoEntity rolodex = (RolodexInfoEntity) parent.getAdapter().getItem(position);
                // Passes the whole rolodexList along with the chosen card.
                RolodexInfoActivity.launchWithGroup(getActivity(), rolodex, rolodexList);
            }
        });
    }

    private void refreshEmptyState() {
        // Every change to rolodexList ends here, keeping the adapter and the empty view in step
        // with the list.
        adapter.notifyDataSetChanged();
        // empty view
        emptyView.setVisibility(CollectionUtils.isNotEmpty(rolodexList) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        ClickableItem deleteItem = new ClickableItem() {
            @Override
            public void onClick() {
                // The card is looked up only when Delete is tapped, via the wrapping adapter,
                // because position counts the header row; a null item does nothing.
                final RolodexInfoEntity rolodex = (RolodexInfoEntity) parent.getAdapter().getItem(position);
                if (rolodex != null) {
                    // The card's getPosition() value is its key for the service and for
                    // removeRolodexById.
                    mCompositeSubscription.add(rolodexManager.deleteRolodexInfo(rolodex.getPosition())
                            .subscribeWith(new io.reactivex.observers.DisposableObserver<Object>() {

                                @Override
                                public void onNext(Object o) {
                                    // The dialog is dismissed on success and on error alike.
                                    deleteDialog.dismiss();
                                    ToastUtils.showToast(getActivity(), getString(R.string.delete_success));
                                    removeRolodexById(rolodex.getPosition());
                                }

                                @Override
                                public void onError(Throwable ex) {
                                    deleteDialog.dismiss();
                                    ErrorMapper.handleError(ex, (errorCode, msg) -> {
                                        ToastUtils.showToast(getActivity(), msg);
                                    });
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
                }
            }

            @Override
            public String getShowText() {
                return getString(R.string.delete);
            }
        };

        ArrayList<ClickableItem> list = new ArrayList<>();
        list.add(deleteItem);

        deleteDialog = new ListSelectDialog(getActivity(), list, true);
        deleteDialog.show();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 91: {
                    // The camera result carries strings under urls, which are passed on as upload
                    // paths; an empty or absent list starts nothing.
                    ArrayList<String> urls = (ArrayList<String>) data.getSerializableExtra("urls");
                    if (urls != null && urls.size() > 0) {
                        String[] paths = new String[urls.size()];
                        urls.toArray(paths);
                        ActUploadList.startWithPaths(getActivity(), paths, 0L);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * One event may carry a delete, an edit and a new card; they are applied in that order.
     */
    public void onEventMainThread(EventRolodex event) {
        if (!TextUtils.isEmpty(event.deleteCardId)) {
            removeRolodexById(event.deleteCardId);
        }

        if (event.editRolodex != null) {
            replaceRolodex(event.editRolodex);
        }

        if (event.newRolodex != null) {
            // Appended at the end without re-sorting by creation time.
            rolodexList.add(event.newRolodex);
            refreshEmptyState();
        }

    }

    /**
     * Replaces the first card whose getPosition() equals the edited card's. With no match, the
     * list is unchanged but still redrawn.
     */
    private void replaceRolodex(RolodexInfoEntity newRolodex) {
        for (int i = 0; i < rolodexList.size(); i++) {
            if (newRolodex.getPosition().equals(rolodexList.get(i).getPosition())) {
                rolodexList.set(i, newRolodex);
                break;
            }
        }
        for (int i = 0; i < rolodexList.size(); i++) {
            if (newRolodex.getPosition().equals(rolodexList.get(i).getPosition())) {
                rolodexList.set(i, newRolodex);
                break;
            }
        }

        refreshEmptyState();
    }

    /**
     * Removes the first card whose getPosition() equals id. An unknown id changes nothing but
     * still triggers a redraw.
     */
    private void removeRolodexById(String id) {
        for (RolodexInfoEntity rolodex : rolodexList) {
            if (rolodex.getPosition().equals(id)) {
                rolodexList.remove(rolodex);
                // The break is required, because continuing a for-each after removing from the
                // list can throw ConcurrentModificationException.
                break;
            }
        }
        for (RolodexInfoEntity rolodex : rolodexList) {
            if (rolodex.getPosition().equals(id)) {
                rolodexList.remove(rolodex);
                break;
            }
        }

        refreshEmptyState();
    }
}
