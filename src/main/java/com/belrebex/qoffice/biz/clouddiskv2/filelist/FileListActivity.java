/*
 * Shows one folder of the cloud disk as a list, with tabs and an optional document filter, and
 * routes the user's actions to the presenter or to other screens. The presenter is built in
 * onCreate from the intent's org, share type, share and folder ids. It reads the current tab and
 * sort order back through getSpaceType and getOrderType, and pushes results into the View
 * callbacks, which rewrite the shared files list that the adapter displays. Pickers, detail
 * screens and nested folders report back through onActivityResult, which either patches the list
 * in place or asks the presenter to reload. The activity registers with EventBus on create and
 * unregisters on destroy.
 */
package com.belrebex.qoffice.biz.clouddiskv2.filelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventCloudDisk;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddiskv2.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.FileListAdapter;
import com.belrebex.qoffice.biz.clouddiskv2.filelist.adapter.FileViewHolder;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddiskv2.search.DiskSearchActivity;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.clouddiskv2.widget.FilterTabLayout;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.selector.MultiVideoSelectorActivity;
import com.belrebex.qoffice.biz.task.tasklist.other.WrapContentLinearLayoutManager;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener, FileListAdapter.ItemActionListener, FileListContract.View, FilterTabLayout.OnFilterActionListener {

    /**
     * Index of the selected top tab, 0 to 6 in the order the tabs are added in onCreate.
     * onFilterSelected overwrites it with the document filter's index. getSpaceType hands it to
     * the presenter, and the adapter receives it through setFilterType.
     */
    private int tabIndex = 0;

    /**
     * 0：按上传时间排序<p>
     * 1：按文件名排序<p>
     */
    private int sortOrder = 0;
    /**
     * The four ids below come from the launching intent. They default to 0 when an extra is
     * absent, and they are passed unchanged to the presenter and to every screen opened from here.
     */
    private long orgId;
    private int shareType;
    private long shareId;
    private long dirId;
    /**
     * Read from the same "dirId" extra as dirId, and never changed after onCreate.
     */
    private long initialDirId;
    /**
     * The one list instance that the adapter was built with. Every update mutates it in place and
     * then calls notifyDataSetChanged, so replacing it with a new list would leave the adapter
     * showing stale rows.
     */
    private List<DiskFileInfoVo> files = new ArrayList<>();
    private FileListAdapter fileListAdapter;
    private CommonDialog deleteDialog;
    private ListSelectDialog moreMenuDialog;
    private ListSelectDialog uploadDialog;
    private FileListPresenter presenter;
    /**
     * The value last given to setTotalCount. It is passed to FileEditActivity so that screen opens
     * in the same mode.
     */
    private int fileEditMode;
    /**
     * Cleared by setTotalCount for any value outside 1 to 4. It gates the edit entry in the more
     * menu and the long-press edit.
     */
    private boolean canEdit = true;
    @BindView(R.id.action_search)
    FontIcon actionSearch;

    @BindView(com.belrebex.uban.R.id.back)
    FontIcon back;
    @BindView(com.belrebex.uban.R.id.help_iv)
    FontIcon helpIv;
    @BindView(com.belrebex.uban.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.belrebex.uban.R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.uban.R.id.bottom_menu_layout)
    View bottomMenuLayout;
    @BindView(com.belrebex.uban.R.id.doc_tab_layout)
    FilterTabLayout docTabLayout;
    @BindView(R.id.emptyview)
    StandardEmptyView emptyView;


    /**
     * Opens the top level of an organisation's disk with share type 2 and no folder id, so
     * onCreate shows the search button.
     */
    public static void startWithOrgId(Context context, long orgId) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", 2);
        context.startActivity(intent);
    }

    /**
     * Opens with share type 1 and no org, share or folder id. Every id is then read as 0.
     */
    public static void startShared(Context context) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("shareType", 1);
        context.startActivity(intent);
    }

    /**
     * Share type 4 with an explicit title, so onCreate does not look the title up in the database.
     */
    public static void startWithShare(Context context, String title, long orgId, long shareId) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("name", title);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", 4);
        context.startActivity(intent);
    }

    /**
     * Opens a nested folder with request code 556. Because finish always sets RESULT_OK, the
     * parent activity reloads its own list when the child closes.
     */
    public static void startForResult(Activity activity, String title, long orgId, long dirId, long shareId, long gid, int shareType) {
        Intent intent = new Intent(activity, FileListActivity.class);
        intent.putExtra("name", title);
        intent.putExtra("orgId", orgId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("chatGroupId", gid);
        activity.startActivityForResult(intent, 556);
    }

    /**
     * Switching tabs resets the scroll position, records the new index and shows the document
     * filter only for tab 1. It then reloads, so the presenter reads the new index through
     * getSpaceType.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        recyclerView.scrollToPosition(0);
        // Each case copies the position unchanged. A position outside 0 to 6 leaves tabIndex as it
        // was, but the reload still runs.
        switch (tab.getPosition()) {
            case 0:
                tabIndex = 0;
                break;
            case 1:
                tabIndex = 1;
                break;
            case 2:
                tabIndex = 2;
                break;
            case 3:
                tabIndex = 3;
                break;
            case 4:
                tabIndex = 4;
                break;
            case 5:
                tabIndex = 5;
                break;
            case 6:
                tabIndex = 6;
                break;

        }
        updateDocTabVisibility();
        presenter.loadFiles(false);
    }

    private void updateDocTabVisibility() {
        docTabLayout.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Intent extras must be read before the presenter is constructed, because the presenter takes
     * them as constructor arguments. The adapter must be built over the files field before the
     * first loadFiles call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_file_index);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        orgId = getIntent().getLongExtra("orgId", 0L);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0L);
        dirId = getIntent().getLongExtra("dirId", 0L);
        initialDirId = getIntent().getLongExtra("dirId", 0L);
        String tempTitle = getIntent().getStringExtra("name");

        String title;

        // When no title is passed, the title is looked up from the database by the same ids that
        // identify the folder.
        if (TextUtils.isEmpty(tempTitle)) {
            title = DbManager.getInstance().getCloudDiskManager().getFileTitle(this, orgId, shareType, shareId, dirId);
        } else {
            title = tempTitle;
        }
        titleTv.setText(title);

        // Search is offered only at the top level, where dirId is 0. Inside any folder the button
        // is hidden.
        if (dirId != 0) {
            actionSearch.setVisibility(View.GONE);
        } else {
            actionSearch.setVisibility(View.VISIBLE);
        }

        presenter = new FileListPresenter(this, orgId, shareType, shareId, dirId);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        fileListAdapter = new FileListAdapter(this, this, files);

        recyclerView.setAdapter(fileListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        docTabLayout.setAction(this);

        // Tab order fixes the meaning of tabIndex: 0 all, 1 documents, 2 pictures, 3 archives, 4
        // video, 5 audio, 6 other.
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_all));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_word));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_pic));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_zip));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_video));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_audio));
        tabLayout.addTab(tabLayout.newTab().setText(com.belrebex.uban.R.string.disk_file_index_other));
        // The listener is attached after all tabs are added. The initial load below passes true,
        // while tab changes reload with false.
        tabLayout.addOnTabSelectedListener(this);
        presenter.loadFiles(true);

        // Each of these views routes to onClick. The create-folder, more and upload buttons are
        // found by id, not bound through ButterKnife.
        setOnClickListener(back, this);
        setOnClickListener(findViewById(com.belrebex.uban.R.id.create_dir_tv), this);
        setOnClickListener(helpIv, this);
        setOnClickListener(actionSearch, this);
        setOnClickListener(findViewById(R.id.action_more), this);

        setOnClickListener(findViewById(com.belrebex.uban.R.id.upload_tv), this);
    }

    /**
     * The count is used as an edit mode. Values 1 to 4 show the bottom menu and allow editing;
     * anything else, including 0 or a negative value, hides the menu and blocks editing. The
     * adapter gets the same value through setMode.
     */
    @Override
    public void setTotalCount(int totalCount) {
        fileListAdapter.setMode(totalCount);
        fileEditMode = totalCount;
        switch (totalCount) {
            case 1:
            case 2:
            case 3:
            case 4:
                bottomMenuLayout.setVisibility(View.VISIBLE);
                canEdit = true;
                break;
            default:
                bottomMenuLayout.setVisibility(View.GONE);
                canEdit = false;
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * help_iv is handled but does nothing. Ids not listed fall through without action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.belrebex.uban.R.id.back:
                onBackPressed();
                break;
            case com.belrebex.uban.R.id.help_iv:
                break;
            case R.id.action_search:
                DiskSearchActivity.start(this, shareId, shareType, orgId);
                break;
            case R.id.action_more:
                showMoreMenu(v);
                break;
            case com.belrebex.uban.R.id.upload_tv:
                showUploadMenu();
                break;
            case com.belrebex.uban.R.id.create_dir_tv:
                CreateOrRenameActivity.startCreate(this, orgId, shareType, shareId, dirId, false);
                break;
        }
    }

    /**
     * The menu is rebuilt on every open, so it reflects the current canEdit and sortOrder. It
     * offers only the sort order that is not active now: time when sorted by name (1), otherwise
     * name.
     */
    private void showMoreMenu(View view) {
        final List<ActionMenu.ActionItem> menuItems = new ArrayList<>();
        if (canEdit) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.edit)));
        }

        if (sortOrder == 1) {
            menuItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.uban.R.string.disk_sort_by_time)));
        } else {
            menuItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.uban.R.string.disk_sort_by_name)));
        }
        final ActionMenu menu = new ActionMenu(this, menuItems);
        menu.setOnItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The tag is the item's position in menuItems. Because Edit is present only when
                // canEdit is true, the action is picked by comparing the label text, not the
                // position.
                int index = (int) v.getTag();
                String label = menuItems.get(index).contentText;
                if (label.equals(getString(R.string.edit))) {
                    // Passing 0L as the file id opens the editor with no file preselected.
                    // onItemLongPress passes a real id.
                    FileEditActivity.start(FileListActivity.this, orgId, shareType, shareId, dirId, 0L, fileEditMode);
                } else if (label.equals(getString(com.belrebex.uban.R.string.disk_sort_by_time))) {
                    sortOrder = 0;
                    presenter.loadFiles(false);
                } else if (label.equals(getString(com.belrebex.uban.R.string.disk_sort_by_name))) {
                    sortOrder = 1;
                    presenter.loadFiles(false);
                }
                menu.dismiss();
            }
        });
        menu.show(view, this);

    }

    /**
     * Each picker is limited to 9 selections. The request codes 10001, 10004 and 1000 are matched
     * in onActivityResult, which reads a different extra key for each.
     */
    private void showUploadMenu() {
        uploadDialog = new ListSelectDialog(this,
                getResources().getString(R.string.upload_file), getResources().getStringArray(R.array.upload),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                MultiPictureSelectorActivity.startWithCount(FileListActivity.this, 0, 10001, 9);
                                break;
                            case 1:
                                MultiVideoSelectorActivity.startForResult(FileListActivity.this, 10004, 9);
                                break;
                            case 2:
                                DiskUploadSelectActivity.startPickerWithType(FileListActivity.this, 9, 1000);
                                break;
                            default:
                                break;
                        }
                        // The dialog closes for any position, including ones with no matching
                        // picker.
                        uploadDialog.dismiss();
                    }
                });
        uploadDialog.show();
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * A row that has not finished uploading passes file id 0. For example, a pending upload with
     * fileId 42 opens the editor with 0, not 42.
     */
    @Override
    public void onItemLongPress(DiskFileInfoVo vo) {
        if (canEdit) {
            long fileId = vo.status == DiskFileState.FINISHED.value() ? vo.fileId : 0;
            FileEditActivity.start(this, orgId, shareType, shareId, dirId, fileId, fileEditMode);
        } else {
            toast("您无权编辑");
        }
    }

    @Override
    public void onFileClick(DiskFileInfoVo vo) {
        // A folder opens another FileListActivity with request code 556 and chat group 0. Any
        // other file opens the download screen with request code 500.
        if (vo.isDir) {
            FileListActivity.startForResult(this, vo.name, vo.orgId, vo.fileId, vo.shareId, 0L, vo.shareType);
        } else {
            DownloadFileActivity.startForResult(this, vo, 500);
        }
    }

    @Override
    public void onMoreClick(DiskFileInfoVo vo) {
        showFileMenu(vo);
    }

    /**
     * The view holder is not used. Retrying hands only the file object to the presenter.
     */
    @Override
    public void onRetryUpload(DiskFileInfoVo vo, FileViewHolder viewHolder) {
        presenter.refreshFile(vo);

    }

    /**
     * The upload manager is updated with the item before the row is removed locally, so the list
     * and the upload task stay in step without a reload.
     */
    @Override
    public void onCancelUpload(DiskFileInfoVo vo) {
        DiskUploadDownloadManager.getInstance().updateUploadTask(vo);
        files.remove(vo);
        fileListAdapter.notifyDataSetChanged();
        updateEmptyView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled picker. The three
        // picker cases each read their own extra key and pass the paths to searchFiles.
        if (resultCode == RESULT_OK) {
            String[] paths;
            DiskFileInfoVo diskFileInfoVo = null;
            switch (requestCode) {
                case 1000:
                    paths = data.getStringArrayExtra("paths");
                    presenter.searchFiles(paths, true);
                    break;
                case 10001:
                    paths = data.getStringArrayExtra("bitmapUrls");
                    presenter.searchFiles(paths, true);
                    break;
                case 10004:
                    paths = data.getStringArrayExtra("VideoUrls");
                    presenter.searchFiles(paths, true);
                    break;

                case 500:
                    if (data != null) {
                        // -1 marks that no deletion was reported. A real id removes every matching
                        // row through the presenter, and it takes precedence over an updated file
                        // object in the same result.
                        long delFileId = data.getLongExtra("del_fileid", -1);
                        if (data.hasExtra("diskFileInfoVo")) {
                            diskFileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                        }
                        if (delFileId != -1) {
                            List<DiskFileInfoVo> delInfos = new ArrayList<>();
                            // Every row with that id is collected, so duplicates are all removed.
                            // If none match, nothing is sent to the presenter.
                            for (DiskFileInfoVo item : files) {
                                if (item.getFileId() == delFileId) {
                                    delInfos.add(item);
                                }
                            }
                            if (CollectionUtils.isNotEmpty(delInfos)) {
                                presenter.reloadFiles(delInfos);
                            }
                        } else {
                            // With no deletion, a returned file only patches its name and time in
                            // place. Without one the list reloads.
                            if (diskFileInfoVo != null) {
                                updateFileInfo(diskFileInfoVo);
                            } else {
                                presenter.loadFiles(true);
                            }
                        }
                    } else {
                        presenter.loadFiles(true);
                    }
                    break;

                // These codes only trigger a reload with false. 556 is the nested-folder request
                // from startForResult.
                case 113:
                case 555:
                case 556:
                    presenter.loadFiles(false);
                    break;
                case 997:
                case 998:
                    if (data.hasExtra("diskFileInfoVo")) {
                        diskFileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                    }
                    // Without a file object in the result, the list reloads. Otherwise 997 inserts
                    // the file at the top and 998 patches an existing row.
                    if (diskFileInfoVo == null) {
                        presenter.loadFiles(false);
                        break;
                    }
                    if (requestCode == 997) {
                        prependFile(diskFileInfoVo);
                    } else {
                        updateFileInfo(diskFileInfoVo);
                    }
                    break;
            }
        }
    }


    /**
     * The document filter writes into the same tabIndex that the top tabs use, so getSpaceType
     * reports the filter's index until another tab is chosen.
     */
    @Override
    public void onFilterSelected(int index) {

        tabIndex = index;
        recyclerView.scrollToPosition(0);
        presenter.loadFiles(false);
    }

    /**
     * Evaluated after every change to files. The empty view shows exactly when the list has no
     * rows.
     */
    private void updateEmptyView() {
        emptyView.setVisibility(CollectionUtils.isEmpty(files) ? View.VISIBLE : View.GONE);
    }

    /**
     * A redirect also asks the presenter for the file count, which may come back through
     * setTotalCount. The list contents are always replaced with the given files.
     */
    @Override
    public void showFilesWithCache(List<DiskFileInfoVo> files, boolean redirect) {
        if (redirect) {
            presenter.loadFileCount();
        }
        this.files.clear();
        this.files.addAll(files);
        // The adapter is told the current tab before the redraw, so rows are shown under the same
        // filter the presenter used.
        fileListAdapter.setFilterType(tabIndex);
        fileListAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * A row whose upload is not finished only gets a delete option. Finished folders and finished
     * files get the item lists from their own string arrays.
     */
    private void showFileMenu(final DiskFileInfoVo vo) {
        String[] labels;

        if (vo.status != DiskFileState.FINISHED.value()) {
            labels = new String[]{getString(com.belrebex.uban.R.string.disk_menu_del)};
        } else {
            if (vo.isDir) {
                labels = getResources().getStringArray(com.belrebex.uban.R.array.item_more_dir);
            } else {
                labels = getResources().getStringArray(com.belrebex.uban.R.array.item_more_file);
            }
        }

        final String[] finalLabels = labels;
        moreMenuDialog = new ListSelectDialog(this, vo.name,
                labels, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Actions are chosen by comparing label text, because each array holds a different
                // set of entries in a different order. A label that matches no branch just closes
                // the dialog.
                if (finalLabels[position].equals(getString(com.belrebex.uban.R.string.disk_menu_del))) {
                    confirmDelete(vo);
                } else if (finalLabels[position].equals(getString(com.belrebex.uban.R.string.disk_menu_send_im))) {
                    // Sending to chat starts with the presenter, which may call openFileDetail
                    // once it has the data it needs.
                    presenter.loadCheckCode(vo);
                } else if (finalLabels[position].equals(getString(com.belrebex.uban.R.string.disk_menu_rename))) {
                    CreateOrRenameActivity.startRename(FileListActivity.this, orgId,
                            shareType, shareId, vo.fileId, vo.isDir, vo.name, false);
                } else if (finalLabels[position].equals(getString(com.belrebex.uban.R.string.disk_menu_send_mail))) {
                    //发送邮件
                    sendMailWithFile(vo);
                } else if (finalLabels[position].equals(getString(com.belrebex.uban.R.string.disk_menu_move))) {
                    // The move screen takes a list, so the single file is wrapped. The current
                    // folder is passed as the source folder.
                    ArrayList<DiskFileInfoVo> list = new ArrayList<>();
                    list.add(vo);
                    DiskSelectDirOrFileActivity.startShareSelect(FileListActivity.this, orgId, shareType, shareId, dirId, list);
                }
                moreMenuDialog.dismiss();
            }
        });
        moreMenuDialog.show();
    }

    /**
     * Every given item is removed from the list, matched by equals, and a delete-success toast is
     * shown. Rows not in the list are ignored.
     */
    @Override
    public void showFiles(List<DiskFileInfoVo> files) {
        this.files.removeAll(files);
        fileListAdapter.notifyDataSetChanged();
        toast(com.belrebex.uban.R.string.disk_del_success);
        updateEmptyView();
    }

    /**
     * 新文件插入到所有目录之后；列表全是目录时追加到末尾
     */
    @Override
    public void appendFiles(List<DiskFileInfoVo> fileInfos) {
        hideProgressDialog();
        // The loop looks for the first non-folder row. For [dir, dir, file], positions go 0, 1,
        // then 2 at the file, so new files land at index 2. For [dir, dir], the last step sets 2,
        // which appends at the end. If the first row is a file, position stays 0.
        int position = 0;
        if (CollectionUtils.isNotEmpty(files)) {
            for (int i = 0; i < files.size(); i++) {
                DiskFileInfoVo infoVo = files.get(i);
                if (!infoVo.isDir) {
                    position = i;
                    break;
                }
                position = i == files.size() - 1 ? i + 1 : i;
            }
        } else {
            position = 0;
        }
        // The whole batch is inserted at one index and keeps its own order.
        files.addAll(position, fileInfos);
        fileListAdapter.notifyDataSetChanged();
        updateEmptyView();
    }


    /**
     * Only removes the item, matched by equals, and redraws. The empty view is not refreshed here.
     */
    @Override
    public void updateFile(DiskFileInfoVo diskFileInfoVo) {
        files.remove(diskFileInfoVo);
        fileListAdapter.notifyDataSetChanged();
    }


    private void sendMailWithFile(DiskFileInfoVo vo) {
        // A blank save path means no local copy is known, so the user is told to download first.
        String filePath = vo.getFileSavePath();
        if (!TextUtils.isEmpty(filePath)) {
            //邮件传输附件不大于50M
            File file = new File(filePath);
            // 52428800 bytes is 50 × 1024 × 1024. A path that does not exist on disk skips the
            // size check and still opens the mail composer.
            if (file != null && file.exists() && file.length() > 52428800) {
                ToastUtils.showToast(this, getString(R.string.most_send_mail_file_size));
                return;
            }
            EventTracker.onEvent(AnalyticsEvents.DISK_SEND_MAIL);
            MailWriteActivity.startComposeWithFile(this, filePath, vo.getName());
        } else {
            toast(R.string.download_disk_file);
        }
    }


    /**
     * Builds a forward message of type 37 that carries the disk file's org, current user, id,
     * size, check code, MD5 and name, then lets the user choose a chat. It is reached after
     * presenter.loadCheckCode, so the check code is expected to be set on the file.
     */
    @Override
    public void openFileDetail(DiskFileInfoVo vo) {
        EventTracker.onEvent(AnalyticsEvents.DISK_SEND_IM);
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        forwardMessageVo.setType(37);
        forwardMessageVo.setContent(vo.getName());

        com.belrebex.qoffice.biz.im.model.DiskVo diskVo = new DiskVo();
        diskVo.setOrgId(String.valueOf(vo.orgId));
        diskVo.setUserId(LoginDataManager.getInstance().getUid());
        diskVo.setFileId("" + vo.getFileId());
        diskVo.setFileSize(vo.getTotal());
        diskVo.setCode(vo.getCheckCode());
        diskVo.setMd5(vo.getMd5());
        diskVo.setFileName(vo.name);

        forwardMessageVo.setDisk(diskVo);

        SelectChatActivity.startWithMessage(this, forwardMessageVo);

    }

    @Override
    public void showErrorToast(String message) {
        toast(message);
    }

    @Override
    public int getOrderType() {
        return sortOrder;
    }

    @Override
    public int getSpaceType() {
        return tabIndex;
    }


    /**
     * The spinner is stopped and the full load runs after a 400 ms delay, posted on the refresh
     * layout. The load passes true, as the initial load in onCreate does.
     */
    @Override
    public void onRefresh() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                presenter.loadFiles(true);
            }
        }, 400);
    }


    /**
     * Only the "all" tab (0) takes a new file directly. When sorted by name the list reloads,
     * because index 0 would break the order. Sorted by time the file goes on top. Other tabs
     * ignore it until their next load.
     */
    public void prependFile(DiskFileInfoVo fileVo) {
        if (tabIndex == 0) {
            if (sortOrder == 1) {
                presenter.loadFiles(false);
            } else {
                files.add(0, fileVo);
                fileListAdapter.notifyDataSetChanged();
                updateEmptyView();
            }
        }
    }

    /**
     * Matches by fileId and updates only the first match, copying just the name and time. The
     * adapter redraws even when nothing matched.
     */
    public void updateFileInfo(DiskFileInfoVo fileInfo) {
        for (DiskFileInfoVo item : files) {
            if (item.fileId == fileInfo.fileId) {
                item.name = fileInfo.name;
                item.time = fileInfo.time;
                break;
            }
        }
        fileListAdapter.notifyDataSetChanged();
    }


    /**
     * Every exit reports RESULT_OK, so a parent list that opened this one with 556 always reloads.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Unregistering pairs with the register call in onCreate, so the activity is not kept as an
     * EventBus subscriber after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The dialog's tip text depends on whether the item is a folder. Confirming dismisses the
     * dialog before any list change.
     */
    public void confirmDelete(final DiskFileInfoVo fileVo) {
        deleteDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                deleteDialog.dismiss();
                // An unfinished upload is cancelled through the upload manager and removed
                // locally. A finished file goes to the presenter, and the local files list inside
                // that branch hides the field.
                if (fileVo.status != DiskFileState.FINISHED.value()) {
                    DiskUploadDownloadManager.getInstance().updateUploadTask(fileVo);
                    files.remove(fileVo);
                    fileListAdapter.notifyDataSetChanged();
                } else {
                    List<DiskFileInfoVo> files = new ArrayList<>();
                    files.add(fileVo);
                    presenter.reloadFiles(files);
                }
            }
        });
        deleteDialog.setConfirmText(getString(com.belrebex.uban.R.string.disk_del_confirm));
        deleteDialog.setCancelText(getString(R.string.cancel));
        deleteDialog.setTitleAndDesc("", getString(fileVo.isDir ? com.belrebex.uban.R.string.disk_del_dir_tip : com.belrebex.uban.R.string.disk_del_file_tip));
        deleteDialog.show();
    }


    /**
     * Required by FileListAdapter.ItemActionListener. Changes in the selection count have no
     * effect on this screen.
     */
    @Override
    public void onSelectionCountChanged(int count) {

    }


    /**
     * Gives the class a main-thread EventBus subscriber method for the register call in onCreate.
     * Cloud disk events are received but cause no change.
     */
    public void onEventMainThread(EventCloudDisk event) {
    }


}
