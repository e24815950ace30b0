/*
 * Shows the finished files of one cloud-disk folder in multi-select mode, so the user can delete
 * them or hand them to a move picker. onCreate reads the folder identifiers from the intent, wires
 * the adapter to fileList and loads the list from the local database. The adapter reports
 * selection changes through onSelectionCountChanged, which updates the counter label, enables or
 * disables the delete and move buttons, and sets the select-all text. Deletion goes through a
 * confirm dialog to the remote-backed source. finish is overridden, so each call to it returns
 * RESULT_OK to the caller.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.FileListAdapter;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.FileViewHolder;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Of the ItemActionListener callbacks, the upload, click, long-press and more handlers are left
 * empty, so selection is the only item event this screen acts on.
 */
public class FileEditActivity extends AppBaseActivity implements FileListAdapter.ItemActionListener {

    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.select_file_size_tv)
    TextView selectFileSizeTv;
    @BindView(R.id.select_all_tv)
    TextView selectAllBtn;
    @BindView(com.belrebex.base.R.id.edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edit_line)
    View editLine;
    @BindView(R.id.del_tv)
    View delBtn;
    @BindView(R.id.move_tv)
    View moveBtn;
    @BindView(R.id.edit_bottom_layout)
    LinearLayout editBottomLayout;

    private FileListAdapter adapter;
    private List<DiskFileInfoVo> fileList = new ArrayList<>();
    /**
     * orgId, shareType, shareId and dirId identify the folder being edited and are passed
     * unchanged to the query, the removal and the move picker; fileId names an item to preselect,
     * and 0 means none.
     */
    private long orgId, dirId, fileId ;
    private int optType, shareType ;
    private long shareId;

    /**
     * Used only for removeFiles; the listing itself comes from DbManager instead.
     */
    private CloudDiskDataSource fileRemover;
    /**
     * Kept in a field so that the confirm callback can dismiss the dialog that invoked it.
     */
    private CommonDialog confirmDialog ;

    /**
     * Starts the editor with request code 55 so the caller's onActivityResult can receive the
     * RESULT_OK this screen returns; on the reading side, any missing extra defaults to 0.
     */
    public static void start(Activity activity, long orgId, int shareType, long shareId, long dirId, long fileId, int optType) {
        activity.overridePendingTransition(0, 0);
        Intent intent = new Intent(activity, FileEditActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("fileId", fileId);
        intent.putExtra("optType", optType);
        activity.startActivityForResult(intent, 555);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_edit);
        ButterKnife.bind(this);

        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        fileId = getIntent().getLongExtra("fileId", 0);
        optType = getIntent().getIntExtra("optType", 0);

        fileRemover = new CloudDiskLocalRemoteSource();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FileListAdapter(this, this, fileList);
        // Turns on checkbox selection, the only mode this screen sets.
        adapter.setSelectMode(true);
        recyclerView.setAdapter(adapter);

        // The item is preselected by id before any rows are loaded, and the counter is set to 1 by
        // hand here rather than through onSelectionCountChanged.
        if (fileId != 0) {
            adapter.selectItem(fileId);
            selectFileSizeTv.setText(getString(R.string.disk_select_file_size, 1));
        } else {
            selectFileSizeTv.setText(getString(R.string.disk_select_file_size, 0));
        }

        loadFiles();
        setOnClickListener(delBtn, this);
        setOnClickListener(moveBtn, this);
        setOnClickListener(findViewById(R.id.cancel_tv), this);
        setOnClickListener(findViewById(R.id.select_all_tv), this);

    }

    @Override
    protected void onPause() {
        // Passing 0 for both animations suppresses the transition when this screen is left.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onRetryUpload(DiskFileInfoVo diskFileInfoVo, FileViewHolder fileViewHolder) {

    }

    @Override
    public void onCancelUpload(DiskFileInfoVo diskFileInfoVo) {

    }

    public void showDeleteDialog() {
        int type ;
        // This list, fetched when the dialog is built, is the one passed to deleteFiles on
        // confirm.
        final ArrayList<DiskFileInfoVo> selectedFiles = adapter.getSelectedFiles();
        String text = getString(R.string.disk_del_file_tip);
        // FileUtils classifies the selection: 3, 2 and 1 pick the disk_del_multiple_file_tip,
        // disk_del_dir_tip and disk_del_file_tip messages, and any other value keeps the file tip
        // set above.
        type = FileUtils.getSelectionType(selectedFiles);

        switch (type) {
            case 3:
                text = getString(R.string.disk_del_multiple_file_tip);
                break;
            case 2:
                text = getString(R.string.disk_del_dir_tip);
                break;
            case 1:
                text = getString(R.string.disk_del_file_tip);
                break;
            default:
        }

        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The dialog is dismissed before the asynchronous delete starts, so it does not
                // stay up while the request runs.
                confirmDialog.dismiss();
                deleteFiles(selectedFiles);
            }
        });
        confirmDialog.setConfirmText(getString(R.string.disk_del_confirm));
        confirmDialog.setCancelText(getString(com.belrebex.base.R.string.cancel));
        // The title is left empty and the chosen tip becomes the body text.
        confirmDialog.setTitleAndDesc("", text);
        confirmDialog.show();
    }

    @Override
    public void onFileClick(DiskFileInfoVo fileInfo) {

    }

    @Override
    public void onItemLongPress(DiskFileInfoVo fileInfo) {

    }

    private void loadFiles(){
        // Queries the folder from the local database and replaces the adapter contents through
        // setFiles; because onError is empty, a failed query leaves the list as it was.
        mCompositeSubscription.add(DbManager.getInstance().getCloudDiskManager().queryFileList(orgId, shareType, shareId, dirId, 0)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<DiskFileInfoVo>>() {
                    @Override
                    public void onNext(List<DiskFileInfoVo> list) {
                        setFiles(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    // only files whose transfer has finished are listed
    private void setFiles(List<DiskFileInfoVo> fileList) {
        // The list is cleared and refilled in place because this same object was given to the
        // adapter's constructor, so a reload replaces rows instead of appending them. For example,
        // 5 rows of which 2 are FINISHED leave 2 rows. The parameter shadows the field, hence
        // this.fileList.
        this.fileList.clear();
        for (DiskFileInfoVo file : fileList) {
            if (file.status == DiskFileState.FINISHED.value()) {
                this.fileList.add(file);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.del_tv:
                showDeleteDialog();
                break;
            case R.id.move_tv:
                // Passes the current folder and selection to the picker, without closing this
                // screen.
                DiskSelectDirOrFileActivity.startShareSelect(this, orgId, shareType, shareId, dirId, adapter.getSelectedFiles());
                break;
            case R.id.select_all_tv:
                // Acts as a toggle: when every item is selected it clears the selection, otherwise
                // it selects all.
                if(adapter.isAllSelected()){
                    adapter.clearSelection();
                }else{
                    adapter.selectAll();
                }
                break;
        }
    }

    @Override
    public void onMoreClick(DiskFileInfoVo fileInfo) {
    }

    public void deleteFiles(List<DiskFileInfoVo> files) {
        // An empty selection sends no request and leaves the screen open.
        if (CollectionUtils.isNotEmpty(files)) {
            mCompositeSubscription.add(fileRemover.removeFiles(orgId, shareType, shareId, dirId, files).compose(RxTransformers.completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    // On success the caller gets RESULT_OK and the screen closes; on failure
                    // ErrorMapper turns the error into a message that is toasted, and the screen
                    // stays open with its selection.
                    setResult(RESULT_OK);
                    FileEditActivity.this.finish();
                }

                @Override
                public void onError(Throwable e) {
                    ErrorMapper.handleFileError(e, (code, msg) -> toast(msg));
                }
            }));
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        selectFileSizeTv.setText(getString(R.string.disk_select_file_size, count));
        // Any nonzero count enables both actions. For example, a count of 3 shows 3 in the label
        // and enables delete and move, while a count of 0 disables both.
        if(count != 0){
            delBtn.setEnabled(true);
            moveBtn.setEnabled(true);
        }else{
            delBtn.setEnabled(false);
            moveBtn.setEnabled(false);
        }
        // The select-all label is refreshed on every count change, so it shows the cancel-all text
        // exactly when the adapter reports all items selected.
        updateSelectAllText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DiskFileInfoVo fileInfoVo;

        // Request 113 with RESULT_OK forwards RESULT_OK and closes this screen. Request 997 with
        // RESULT_OK and a diskFileInfoVo extra inserts that file at the top of the list. Other
        // codes and non-OK results are ignored.
        switch (requestCode) {
            case 113:
                if (RESULT_OK == resultCode) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 997:
                if (RESULT_OK == resultCode && data.hasExtra("diskFileInfoVo")) {
                    fileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                    addFile(fileInfoVo);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void finish() {
        // Every close, including cancel and back, reports RESULT_OK, so the result code alone does
        // not tell the caller whether anything changed.
        setResult(RESULT_OK);
        super.finish();
    }

    public void addFile(DiskFileInfoVo fileInfoVo) {
        // The new entry goes to position 0, so it appears first, and the whole list is redrawn.
        fileList.add(0, fileInfoVo);
        adapter.notifyDataSetChanged();
    }

    private void updateSelectAllText(){
        selectAllBtn.setText(adapter.isAllSelected() ? R.string.disk_select_cancel_all : R.string.disk_select_all);
    }
}
