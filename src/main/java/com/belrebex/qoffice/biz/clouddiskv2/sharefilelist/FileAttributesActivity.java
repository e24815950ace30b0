/*
 * Shows the member counts and name of one shared cloud-disk folder, and lets the user open a
 * member list per role, rename the folder, or delete or leave the share. Members load once through
 * the data source and are split into admin, edit and browse lists by classifyUsers. Those same
 * three lists are handed to MemberListActivity, and the list it returns is split again the same
 * way. Child screens report back through onActivityResult, and rename or delete/quit results are
 * passed on to the caller with RESULT_OK. optType, read from the launching intent, decides which
 * button and which actions are offered.
 */
package com.belrebex.qoffice.biz.clouddiskv2.sharefilelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.clouddiskv2.CloudDiskManager;
import com.belrebex.qoffice.biz.clouddiskv2.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.ShareGroupUserVo;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public class FileAttributesActivity extends SwipeBackActivity {

    @BindView(R.id.admin_size_tv)
    TextView adminSizeTv;
    @BindView(R.id.edit_size_tv)
    TextView editSizeTv;
    @BindView(R.id.browse_size_tv)
    TextView browseSizeTv;
    @BindView(R.id.dir_name_tv)
    TextView dirNameTv;
    @BindView(R.id.del_btn)
    View delBtn;
    @BindView(R.id.quit_btn)
    View quitBtn;


    /**
     * classifyUsers refills the three role lists together, and they back both the counts and the
     * member screens. They start empty, so a row tapped before the load finishes opens an empty
     * list.
     */
    private ArrayList<ShareGroupUserVo> adminUsers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> editUsers = new ArrayList<>();
    private ArrayList<ShareGroupUserVo> browseUsers = new ArrayList<>();
    private CloudDiskDataSource diskService;
    private long orgId;
    private long shareId;
    private String dirName;
    /**
     * Read from the intent and -1 when absent. Only value 1 enables delete and rename here; every
     * other value gets the quit button.
     */
    private int optType;
    /**
     * Kept in a field so the confirm callback can dismiss its own dialog; each showConfirmDialog
     * call replaces it.
     */
    private CommonDialog confirmDialog;


    /**
     * Opens with request code 999. The caller gets RESULT_OK with "diskSpaceVo" after a rename, or
     * with "del_share_id" after a delete or quit.
     */
    public static void start(Activity activity, long orgId, long shareId, String dirName, int optType) {
        Intent intent = new Intent(activity, FileAttributesActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareId", shareId);
        intent.putExtra("dirName", dirName);
        intent.putExtra("optType", optType);
        activity.startActivityForResult(intent, 999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_attributes);
        ButterKnife.bind(this);
        diskService = new CloudDiskLocalRemoteSource();

        // Missing extras fall back to -1, which then reaches the member request and every later
        // call unchanged.
        orgId = getIntent().getLongExtra("orgId", -1);
        shareId = getIntent().getLongExtra("shareId", -1);
        dirName = getIntent().getStringExtra("dirName");
        optType = getIntent().getIntExtra("optType", -1);
        dirNameTv.setText(dirName);
        // optType 1: the current user created the share
        if (optType == 1) {
            delBtn.setVisibility(View.VISIBLE);
            quitBtn.setVisibility(View.GONE);
        } else {
            quitBtn.setVisibility(View.VISIBLE);
            delBtn.setVisibility(View.GONE);
        }

        // init runs before refresh on the shared manager; the member load below does not wait for
        // either.
        CloudDiskManager.getInstance().init();
        CloudDiskManager.getInstance().refresh();
        
        loadMembers();
        setOnClickListener(findViewById(R.id.back), this);
        setOnClickListener(findViewById(R.id.admin_layout), this);
        // The edit row's id comes from the base module's R, and onClick matches that same id, so
        // both places must change together or taps on the row are ignored.
        setOnClickListener(findViewById(com.belrebex.base.R.id.edit_layout), this);
        setOnClickListener(findViewById(R.id.browse_layout), this);
        setOnClickListener(findViewById(R.id.name_layout), this);
        setOnClickListener(findViewById(R.id.del_btn), this);
        setOnClickListener(findViewById(R.id.quit_btn), this);
    }

    /**
     * Members are fetched once on open. A failed load leaves every count unset and shows the
     * error message.
     */
    private void loadMembers() {
        mCompositeSubscription.add(diskService.getShareGroupUsers(orgId, shareId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<ArrayList<ShareGroupUserVo>>() {
                    @Override
                    public void onNext(ArrayList<ShareGroupUserVo> userVos) {
                        classifyUsers(userVos);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorMapper.handleFileError(t, (code, message) -> {
                            toast(message);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Clears all three lists before refilling, so a repeat call replaces rather than appends, and
     * null or empty input leaves every count at zero. For types 1, 2, 3 and 4 the counts become
     * admin 2, edit 1, browse 1.
     */
    private void classifyUsers(ArrayList<ShareGroupUserVo> users) {
        adminUsers.clear();
        editUsers.clear();
        browseUsers.clear();
        if (CollectionUtils.isNotEmpty(users)) {
            // types 1 and 2 are admins, 3 can edit, everything else can only browse
            for (ShareGroupUserVo vo : users) {
                if (vo.type == 2 || vo.type == 1) {
                    adminUsers.add(vo);
                } else if (vo.type == 3) {
                    editUsers.add(vo);
                } else {
                    browseUsers.add(vo);
                }
            }
        }
        adminSizeTv.setText(getString(R.string.disk_member_size, adminUsers.size()));
        editSizeTv.setText(getString(R.string.disk_member_size, editUsers.size()));
        browseSizeTv.setText(getString(R.string.disk_member_size, browseUsers.size()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Updates both the label and dirName, so a later tap on the name row starts the
                // rename from the new name. It sets the result without finishing, so the caller
                // receives it when this screen closes.
                case 998:
                    CloudDiskSpaceVo diskSpaceVo = (CloudDiskSpaceVo) data.getSerializableExtra("diskSpaceVo");
                    dirNameTv.setText(diskSpaceVo.name);
                    dirName = diskSpaceVo.name;
                    Intent intent = new Intent();
                    intent.putExtra("diskSpaceVo", diskSpaceVo);
                    setResult(RESULT_OK, intent);
                    break;
                // 997 is the member screen's result and carries the full reloaded member list,
                // which is split into roles again here. That screen sets RESULT_OK only after a
                // successful reload, so closing it without one leaves the counts as they are.
                case 997:
                    ArrayList<ShareGroupUserVo> userVos = (ArrayList<ShareGroupUserVo>) data.getSerializableExtra("users");
                    classifyUsers(userVos);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.admin_layout:
                // memberType 2 selects the admin list on the member screen, 3 the edit list and 5
                // the browse list; all three lists are passed in every case.
                MemberListActivity.start(this, 2, orgId, shareId, optType, adminUsers, editUsers, browseUsers);
                break;
            case com.belrebex.base.R.id.edit_layout:
                MemberListActivity.start(this, 3, orgId, shareId, optType, adminUsers, editUsers, browseUsers);
                break;
            case R.id.browse_layout:
                MemberListActivity.start(this, 5, orgId, shareId, optType, adminUsers, editUsers, browseUsers);
                break;
            case R.id.name_layout:
                // Only optType 1 may rename; the rename screen is opened with this share's id and
                // current name, and everyone else gets a toast.
                if (optType == 1) {
                    DiskFileInfoVo vo = new DiskFileInfoVo();
                    vo.name = dirName;
                    CreateOrRenameActivity.startRename(this, orgId, 4, shareId, 0, true, dirName, true);
                } else {
                    toast("仅创建者可编辑");
                }
                break;
            case R.id.back:
                onBackPressed();
                break;
            case R.id.del_btn:
                showConfirmDialog(true);
                break;
            case R.id.quit_btn:
                showConfirmDialog(false);
                break;
            default:
                break;
        }
    }

    /**
     * isClear true asks to delete the share and false to leave it. The dialog text follows the
     * same flag, and the flag reaches clearFiles only after confirmation.
     */
    public void showConfirmDialog(boolean isClear) {
        confirmDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmDialog.dismiss();
                deleteOrQuitShare(isClear);
            }
        });
        confirmDialog.setConfirmText(getString(com.belrebex.base.R.string.confirm));
        confirmDialog.setCancelText(getString(com.belrebex.base.R.string.cancel));
        confirmDialog.setTitleAndDesc("", getString(isClear ? R.string.disk_del_share_dir : R.string.disk_quit_share_dir));
        confirmDialog.show();
    }

    /**
     * On success the share id goes back under "del_share_id" with RESULT_OK and the screen closes,
     * replacing any rename result set earlier. On failure the screen stays open and shows the
     * mapped error message.
     */
    private void deleteOrQuitShare(boolean isDeleted) {
        mCompositeSubscription.add(diskService.clearFiles(isDeleted, orgId, shareId)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                        Intent intent = new Intent();
                        intent.putExtra("del_share_id", shareId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        hideLoading();
                        ErrorMapper.handleFileError(t, (code, message) -> {
                            toast(message);
                        });
                    }
                }));
    }
}
