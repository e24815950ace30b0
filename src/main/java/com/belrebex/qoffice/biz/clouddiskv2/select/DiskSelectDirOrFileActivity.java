/*
 * Lets the user browse cloud-disk folders one level per screen and pick a file, a target folder,
 * or a place to move files into, returning the choice as the activity result. The public start
 * methods set the selectType and shareType extras; onCreate reads them, asks DiskSelectPresenter
 * to load the folder, and shows the items through SelectDirOrFileAdapter. Opening a subfolder
 * starts another instance of this activity with request code 101. When a deeper level finishes
 * with RESULT_OK, each level copies the extras into its own result and finishes, so the whole
 * stack closes back to the first caller. The presenter answers through the SelectView callbacks.
 */
package com.belrebex.qoffice.biz.clouddiskv2.select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventCloudDisk;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddiskv2.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DiskSelectDirOrFileActivity extends SwipeBackActivity<DiskSelectPresenter>
        implements SelectDirOrFileAdapter.ItemSelectListener, SelectView {
    @BindView(R.id.title_bar)
    TitleTopBar titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.belrebex.base.R.id.emptyview)
    StandardEmptyView emptyview;
    @BindView(R.id.create_dir_tv)
    TextView createDirTv;
    @BindView(R.id.move_tv)
    TextView moveTv;
    @BindView(R.id.bottom_menu_layout)
    LinearLayout bottomMenuLayout;

    /**
     * Title shown in the bar: the tapped folder's name when opened from a parent level, otherwise
     * looked up from the database in onCreate.
     */
    private String dirName;
    private int selectType;//1 选择文件 2移动  3发送文件到聊天 4选择保存目录 5选择本地已保存的文件
    private int shareType;
    /**
     * shareId, orgId and dirId identify the folder being listed; dirId stays 0 when no extra is
     * given, as at the top level.
     */
    long shareId;
    long orgId;
    long dirId;
    /**
     * Folder the moved files come from; it is carried unchanged to every nested level so the move
     * button can compare it with the current dirId.
     */
    long srcDirId;
    /**
     * The adapter is built over this same list, so showFiles and insertFileAtTop change it in
     * place and then notify the adapter instead of assigning a new list.
     */
    private List<DiskFileInfoVo> dirFiles = new ArrayList<>();
    /**
     * Files to move in mode 2. onCreate replaces this with the intent extra, which is null when
     * the launcher passed none, and each nested level forwards it on.
     */
    private ArrayList<DiskFileInfoVo> selectedFiles = new ArrayList<>();

    private SelectDirOrFileAdapter adapter;
    private DiskSelectPresenter presenter;

    /**
     * 多选文件移动
     */
    public static void startShareSelect(Activity activity, long orgId, int shareType, long shareId, long srcDirId, ArrayList<DiskFileInfoVo> selectedFiles) {
        // Opens mode 2 at the caller's location with its selection; the caller gets request code
        // 113 back once the move ends.
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 2);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("srcDirId", srcDirId);
        intent.putExtra("diskFileInfoVos", selectedFiles);
        activity.startActivityForResult(intent, 113);

    }

    /**
     * 选择文件
     */
    public static void startSelectFile(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        // Mode 3 always starts with shareType 1, leaving orgId, shareId and dirId at 0.
        intent.putExtra("selectType", 3);
        intent.putExtra("shareType", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择本地已保存的文件
     */
    public static void startSaveTarget(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        // Mode 5 starts at the same top location as the other single-choice modes.
        intent.putExtra("selectType", 5);
        intent.putExtra("shareType", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择目标文件夹
     */
    public static void startSelectDir(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 4);
        intent.putExtra("shareType", 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startSelectDir, but started from the fragment so the fragment's onActivityResult
     * receives the answer.
     */
    public static void startSelectDirFromFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), DiskSelectDirOrFileActivity.class);
        intent.putExtra("selectType", 4);
        intent.putExtra("shareType", 1);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 内部单选，进入文件夹
     */
    private void startDirSelection(Activity activity, String name, int selectType,
                                   long orgId, int shareType, long shareId, long dirId, long srcDirId, ArrayList<DiskFileInfoVo> selectedFiles) {
        // Request code 101 is what onActivityResult matches to pass a deeper level's result up;
        // apart from the folder's name and id, every setting is copied from this level.
        Intent intent = new Intent(activity, DiskSelectDirOrFileActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("selectType", selectType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("dirId", dirId);
        intent.putExtra("srcDirId", srcDirId);
        intent.putExtra("diskFileInfoVos", selectedFiles);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disk_select_dir_or_file);
        initBack();
        ButterKnife.bind(this);
        presenter = new DiskSelectPresenter(this);
        // selectType falls back to 1 when the extra is absent, and the numeric location extras
        // fall back to 0.
        selectType = getIntent().getIntExtra("selectType", 1);
        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        dirId = getIntent().getLongExtra("dirId", 0);
        srcDirId = getIntent().getLongExtra("srcDirId", 0);
        selectedFiles = (ArrayList<DiskFileInfoVo>) getIntent().getSerializableExtra("diskFileInfoVos");
        dirName = getIntent().getStringExtra("name");

        // The top level gets no name extra, so its title is looked up from the database with the
        // current location.
        if (TextUtils.isEmpty(dirName)) {
            dirName = DbManager.getInstance().getCloudDiskManager().getFileTitle(this, orgId, shareType, shareId, dirId);
        }
        titleBar.setTitle(dirName);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectDirOrFileAdapter(this, this, dirFiles);
        recyclerView.setAdapter(adapter);

        // Modes 2 and 4 show the bottom bar and put the adapter in select mode, where only folders
        // can be tapped; all other modes hide the bar and let files be tapped too.
        if (selectType == 2 || selectType == 4) {
            bottomMenuLayout.setVisibility(View.VISIBLE);
            if (selectType == 2) {
                moveTv.setText(R.string.disk_move_here);
                moveTv.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Moving into the folder the files came from is refused with a toast. For
                        // example, with srcDirId 0, staying at the top level (dirId 0) shows the
                        // toast.
                        if (dirId == srcDirId) {
                            toast(R.string.disk_move_error_have_file);
                        } else {
                            presenter.moveFiles(orgId, shareType, shareId, dirId, srcDirId, selectedFiles);
                        }
                    }
                });
            } else {
                moveTv.setText(R.string.disk_save_here);
                moveTv.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        //返回当前目录作为保存位置
                        Intent intent = new Intent();
                        // Only the location fields are filled; fileId holds the id of the folder
                        // being listed, for example 0 at the top level.
                        DiskFileInfoVo fileInfoVo = new DiskFileInfoVo();
                        fileInfoVo.orgId = orgId;
                        fileInfoVo.fileId = dirId;
                        fileInfoVo.shareId = shareId;
                        fileInfoVo.shareType = shareType;
                        intent.putExtra("diskFileInfoVo", fileInfoVo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            adapter.setSelectMode(true);
        } else {
            adapter.setSelectMode(false);
            bottomMenuLayout.setVisibility(View.GONE);
        }

        // Loading starts last, after the adapter and mode are set, so showFiles always has an
        // adapter to notify.
        presenter.loadFiles(orgId, shareType, shareId, dirId);
    }

    @Override
    public void onItemClick(DiskFileInfoVo fileInfoVo) {
        // In every mode, tapping a folder opens a new level with the same mode and selection.
        if (fileInfoVo.isDir) {
            startDirSelection(this, fileInfoVo.name, selectType, orgId, shareType, shareId, fileInfoVo.fileId, srcDirId, selectedFiles);
        } else {
            // Mode 3 first asks the presenter for a check code; the answer arrives in onFileSaved,
            // which builds the result.
            if (selectType == 3) {
                presenter.fetchCheckCode(fileInfoVo);
            } else if (selectType == 5) {
                // Mode 5 accepts only files with a local save path; any other file gets a hint
                // toast and the screen stays open.
                if (TextUtils.isEmpty(fileInfoVo.getFileSavePath())) {
                    toast(com.belrebex.base.R.string.select_disk_file);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("diskFileInfoVo", fileInfoVo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // The remaining modes, including the default 1, return the tapped file as it is.
                Intent intent = new Intent();
                intent.putExtra("diskFileInfoVo", fileInfoVo);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of a subfolder returns to this level.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                //选中了，直接返回
                Intent result = new Intent();
                // Each known extra is copied only if present, so whichever mode finished deeper
                // passes its data up. onMoveSuccess returns no data, which gives an empty result
                // that still closes this level.
                if (data != null && data.hasExtra("diskFileInfoVo")) {
                    result.putExtra("diskFileInfoVo", (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo"));
                }

                if (data != null && data.hasExtra("info")) {
                    DiskVo diskVo = data.getParcelableExtra("info");
                    result.putExtra("content", diskVo.getFileName());
                    result.putExtra("info", diskVo);
                }

                if (data != null && data.hasExtra("diskFileInfoVos")) {
                    result.putExtra("diskFileInfoVos", (ArrayList<DiskFileInfoVo>) data.getSerializableExtra("diskFileInfoVos"));
                }
                setResult(RESULT_OK, result);
                finish();
            } else if (requestCode == 997) {
                // A 997 result carries a newly created item, which is shown at the top of the list
                // without reloading.
                DiskFileInfoVo fileInfoVo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                insertFileAtTop(fileInfoVo);
            }
        }
    }

    @OnClick({R.id.create_dir_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.create_dir_tv:
                // The new folder is created inside the folder currently listed.
                CreateOrRenameActivity.startCreate(this, orgId, shareType, shareId, dirId, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFiles(List<DiskFileInfoVo> List) {
        // Called once for each list the presenter emits, which can be twice per load; each call
        // replaces the whole content.
        dirFiles.clear();
        dirFiles.addAll(List);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        // The empty view follows dirFiles, so it is recomputed after every change to the list.
        if (CollectionUtils.isEmpty(dirFiles)) {
            emptyview.setVisibility(View.VISIBLE);
        } else {
            emptyview.setVisibility(View.GONE);
        }
    }

    /**
     * 把新建文件夹/文件 插入在第一个
     */
    public void insertFileAtTop(DiskFileInfoVo diskFileInfoVo) {
        dirFiles.add(0, diskFileInfoVo);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Override
    public void onMoveSuccess() {
        toast(com.belrebex.base.R.string.disk_move_success);
        // Posts EventCloudDisk(1) so other disk screens can react, then returns RESULT_OK with no
        // data, which makes each parent level finish as well.
        EventBus.getDefault().post(new EventCloudDisk(1));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showErrorToast(String msg) {
        toast(msg);
    }

    @Override
    public void onFileSaved(DiskFileInfoVo diskFileInfoVo) {
        //返回选中的文件信息
        Intent intent = new Intent();
        // Builds a DiskVo for mode 3 from the file and the check code the presenter just set on
        // it; the user id comes from the login data. The extras are the same ones onActivityResult
        // copies at parent levels.
        DiskVo diskVo = new DiskVo();
        diskVo.setFileSize(diskFileInfoVo.getTotal());
        diskVo.setFileId(String.valueOf(diskFileInfoVo.getFileId()));
        diskVo.setOrgId(String.valueOf(diskFileInfoVo.orgId));
        diskVo.setUserId(LoginDataManager.getInstance().getUid());
        diskVo.setCode(diskFileInfoVo.checkCode);
        diskVo.setMd5(diskFileInfoVo.md5);
        diskVo.setFilePath(diskFileInfoVo.getFileSavePath());
        diskVo.setFileName(diskFileInfoVo.name);
        intent.putExtra("content", diskFileInfoVo.getName());
        intent.putExtra("info", diskVo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
