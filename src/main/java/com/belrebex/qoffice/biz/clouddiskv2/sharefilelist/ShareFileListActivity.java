/*
 * Screen listing an organisation's shared folders. onCreate reads the org id, attaches the adapter
 * to the shareFiles list and creates the data source. onResume refetches the whole list each time
 * the screen comes to the front, replaces shareFiles with it and updates the empty view. Activity
 * results with request codes 997 and 999 change that same list in place without a refetch: they
 * append a new folder, remove one by share id or rename one by share id. A row's settings button
 * opens FileAttributesActivity for that share.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddiskv2.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ShareFileListActivity extends SwipeBackActivity implements ShareFileAdapter.OnShareItemClickListener {

    /**
     * The org id travels as the "orgId" extra; onCreate reads it back with -1 as the default when
     * it is absent.
     */
    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, ShareFileListActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.edit_line)
    View editLine;
    @BindView(R.id.create_dir_tv)
    TextView createDirTv;
    @BindView(com.belrebex.base.R.id.emptyview)
    View emptyview;

    private ShareFileAdapter adapter;

    /**
     * Backing list shared with the adapter. Each add, remove or rename here has to be followed by
     * adapter.notifyDataSetChanged() before the RecyclerView shows it.
     */
    private List<CloudDiskSpaceVo> shareFiles = new ArrayList<>();

    private long orgId;

    private CloudDiskDataSource shareService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_file_list);
        ButterKnife.bind(this);
        initBack();
        // Read before the adapter is built, because the adapter stores its own copy of this long.
        orgId = getIntent().getLongExtra("orgId", -1);

        adapter = new ShareFileAdapter(this, this, orgId, shareFiles);
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(this));

        shareService = new CloudDiskLocalRemoteSource();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate fetches on first display and again on every return
        // to this screen. The fetched list then replaces whatever onActivityResult changed just
        // before.
        loadShareFiles();
    }

    private void loadShareFiles() {
       // The transformer runs the request off the main thread and delivers on it, so
       // showShareFiles can touch views. On error the previous list stays and only the empty view
       // is re-evaluated.
       mCompositeSubscription.add(shareService.getSpaceList(orgId)
               .compose(RxTransformers.ioToMainTransformer())
               .subscribeWith(new DisposableObserver<List<CloudDiskSpaceVo>>() {
                   @Override
                   public void onNext(List<CloudDiskSpaceVo> cloudDiskSpaceVos) {
                       showShareFiles(cloudDiskSpaceVos);
                   }

                   @Override
                   public void onError(Throwable e) {
                       updateEmptyView();
                   }

                   @Override
                   public void onComplete() {

                   }
               }));
    }

    private void showShareFiles(List<CloudDiskSpaceVo> diskSpaceVoList) {
        shareFiles.clear();
        // Clearing before addAll means repeated loads replace the list instead of appending
        // duplicates.
        shareFiles.addAll(diskSpaceVoList);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty view is hidden only while shareFiles has at least one entry, so a failed first
        // load leaves it showing.
        if (CollectionUtils.isNotEmpty(shareFiles)) {
            emptyview.setVisibility(View.GONE);
        }else {
            emptyview.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.create_dir_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_dir_tv:
                // Arguments are passed through as they stand; the result comes back to
                // onActivityResult.
                CreateOrRenameActivity.startCreate(this, orgId, 4, 0L, 0L, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result is ignored for every request code, so a cancelled screen changes
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // a share folder was created
            case 997:
                // Needs a non-null data intent carrying a "diskSpaceVo" extra. The record is
                // appended at the end of the list and is not reloaded.
                CloudDiskSpaceVo sharedFile = (CloudDiskSpaceVo) data.getSerializableExtra("diskSpaceVo");
                shareFiles.add(sharedFile);
                adapter.notifyDataSetChanged();
                updateEmptyView();
                break;
            // a share folder was deleted or renamed
            case 999:
                // A "del_share_id" other than -1 means a delete and wins. Otherwise a
                // "diskSpaceVo" extra means a rename and supplies the share id and new name. With
                // neither extra, the list stays as it is.
                long delShare = data.getLongExtra("del_share_id",-1);
                if (delShare!=-1){
                    updateShareFile(true,delShare,"");
                    return;
                }
                if (data.hasExtra("diskSpaceVo")){
                    CloudDiskSpaceVo updateShare = (CloudDiskSpaceVo) data.getSerializableExtra("diskSpaceVo");
                    updateShareFile(false,updateShare.shareId,updateShare.name);
                }
                break;
        }

    }

    /**
     * Linear search by share id that stops at the first match. The remove inside the for-each is
     * followed at once by break, so the iterator never advances over the changed list. Example:
     * ids [5, 8] with del for 8 leaves [5], and if 8 was the only entry the empty view appears. A
     * rename keeps the size, so the empty view is left alone. If nothing matches, the adapter is
     * still notified.
     */
    private void updateShareFile(boolean del, long shareId, String newName) {
        if (CollectionUtils.isNotEmpty(shareFiles)) {
            for (CloudDiskSpaceVo shareFile : shareFiles) {
                if (shareFile.getShareId() == shareId) {
                    if (del) {
                        shareFiles.remove(shareFile);
                        updateEmptyView();
                    }else {
                        shareFile.name = newName;
                    }

                    break;
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(CloudDiskSpaceVo spaceVo) {
        // Passes the org id, the share id, the name and the opt type through to the attributes
        // screen.
        FileAttributesActivity.start(this,orgId,spaceVo.getShareId(),spaceVo.getName(),spaceVo.getOptType());
    }
}
