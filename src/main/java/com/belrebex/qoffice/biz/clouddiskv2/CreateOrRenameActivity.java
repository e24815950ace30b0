/*
 * Takes a name from the user and either creates a new folder or renames an existing file or folder
 * in the cloud disk, then returns the server result to the caller. startCreate and startRename
 * launch it for result with request codes 997 and 998 and pass ids as intent extras, which
 * onCreate reads into fields. For a file rename, the extension is split off the old name so the
 * user edits only the base name, and onViewClicked appends it again before calling submitName. A
 * text watcher strips forbidden characters and enables the confirm button only for a non-blank
 * name. On success, submitName sets RESULT_OK with the returned object and finishes.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskDataSource;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreateOrRenameActivity extends SwipeBackActivity {

    @BindView(com.belrebex.uban.R.id.title_bar)
    TitleTopBar topBar;
    @BindView(R.id.btnRight)
    TextView btnRight;
    @BindView(com.belrebex.uban.R.id.et_name)
    NoneEmojiEditText etName;
    @BindView(com.belrebex.uban.R.id.icon_del)
    ImageView iconDel;

    /**
     * These ids come from intent extras and default to 0 when the launcher did not pass them. Only
     * startRename sets fileId, and only startCreate sets parentDirId.
     */
    private long orgId;
    private int shareType;
    private long shareId;
    //要编辑项id
    private long fileId;
    private boolean isDir;
    //是否是编辑的是个共享空间
    private boolean isShare;
    //流程中传的目录id
    private long parentDirId;
    //是否是创建
    private boolean isCreate = false;
    //文件拓展名
    private CharSequence extension = null;

    private CloudDiskDataSource cloudDiskApi;
    /**
     * Kept in a field so afterTextChanged can detach and reattach this same watcher while it
     * rewrites the text.
     */
    private TextWatcher nameWatcher;

    /**
     * @param id        编辑的文件或目录id
     */
    public static void startRename(Activity activity, long orgId, int shareType, long shareId, long id, boolean isDir, String oldName, boolean isShare) {
        Intent intent = new Intent(activity, CreateOrRenameActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("fileId", id);
        intent.putExtra("isDir", isDir);
        intent.putExtra("name", oldName);
        intent.putExtra("isCreate", false);
        intent.putExtra("isShare", isShare);
        activity.startActivityForResult(intent, 998);
    }

    /**
     * Request code 997. No name or fileId is passed, so the field starts empty, and parentId is
     * later handed to getFileByName as parentDirId.
     */
    public static void startCreate(Activity activity, long orgId, int shareType, long shareId, long parentId, boolean isShare) {
        Intent intent = new Intent(activity, CreateOrRenameActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("shareType", shareType);
        intent.putExtra("shareId", shareId);
        intent.putExtra("parentDirId", parentId);
        intent.putExtra("isCreate", true);
        intent.putExtra("isShare", isShare);
        activity.startActivityForResult(intent, 997);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_create_or_rename);
        ButterKnife.bind(this);
        initBack();
        cloudDiskApi = new CloudDiskLocalRemoteSource();
        orgId = getIntent().getLongExtra("orgId", 0);
        shareType = getIntent().getIntExtra("shareType", 0);
        shareId = getIntent().getLongExtra("shareId", 0);
        parentDirId = getIntent().getLongExtra("parentDirId", 0);
        fileId = getIntent().getLongExtra("fileId", 0);
        isCreate = getIntent().getBooleanExtra("isCreate", false);
        isDir = getIntent().getBooleanExtra("isDir", false);
        isShare = getIntent().getBooleanExtra("isShare", false);
        String oldName = getIntent().getStringExtra("name");
        // In create mode, the title and hint are always those for a new folder, whatever isDir is.
        if (isCreate) {
            topBar.setTitle(com.belrebex.uban.R.string.disk_new_dir);
            etName.setHint(com.belrebex.uban.R.string.disk_dir_name_hint);
        } else {
            //重命名
            topBar.setTitle(com.belrebex.uban.R.string.disk_re_name);
            etName.setHint(isDir ? com.belrebex.uban.R.string.disk_dir_name_hint : com.belrebex.uban.R.string.disk_name_hint);
        }
        if (!TextUtils.isEmpty(oldName)) {
            iconDel.setVisibility(View.VISIBLE);
            //拆拓展名
            if (!isDir) {
                extension = FileUtils.getExtension(oldName);
                // Cuts at the last dot. For example, "report.v2.docx" has its last dot at index 9,
                // which leaves "report.v2" in the field. A name without a dot is kept whole.
                int index = oldName.lastIndexOf(".");
                if (index != -1) {
                    oldName = oldName.subSequence(0, index).toString();
                }
            }
            etName.setText(oldName);
            etName.setSelection(etName.getText().toString().length());
        } else {
            iconDel.setVisibility(View.GONE);
        }
        // Starts disabled, even when an old name was prefilled, because only the watcher enables
        // it after the first edit.
        btnRight.setEnabled(false);
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The forbidden characters are / \ : * ” ? < > |. For example, typing "a/b" leaves
                // "ab" with the cursor at 2.
                Pattern p = Pattern.compile("[/\\\\:*”?<>|]");
                Matcher m = p.matcher(s.toString());
                if (m.find()) {
                    // Detaching first stops setText from calling afterTextChanged again
                    // recursively while the cleaned text is written back.
                    etName.removeTextChangedListener(nameWatcher);
                    String rileChars = m.replaceAll("");
                    etName.setText(rileChars);
                    s = etName.getText();
                    etName.setSelection(TextUtils.isEmpty(s) ? 0 : rileChars.length());
                    etName.addTextChangedListener(nameWatcher);
                }
                // A name made only of spaces counts as empty, which matches the trim done before
                // submission.
                if (s == null || TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
                    iconDel.setVisibility(View.GONE);
                    btnRight.setEnabled(false);
                } else {
                    iconDel.setVisibility(View.VISIBLE);
                    btnRight.setEnabled(true);
                }
            }
        };
        etName.addTextChangedListener(nameWatcher);
    }

    /**
     * 分享空间重命名调用 cloudDiskApi.getSpaceByKey
     */
    private void submitName(String name) {
        if (isShare) {
            // Shared spaces use getSpaceByKey for both create and rename, with isCreate telling
            // the call which one. The result is returned under the diskSpaceVo extra.
            mCompositeSubscription.add(cloudDiskApi.getSpaceByKey(isCreate, orgId, shareId, name).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<CloudDiskSpaceVo>() {
                @Override
                public void onNext(CloudDiskSpaceVo object) {
                    handleSpaceResult(object);
                }

                public void handleSpaceResult(CloudDiskSpaceVo vo) {
                    Intent intent = new Intent();
                    intent.putExtra("diskSpaceVo", vo);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    // The error is mapped to a message and shown as a toast. The activity stays
                    // open so the user can edit the name and retry.
                    ErrorMapper.handleFileError(e, (integer, s) -> toast(s));
                }

                @Override
                public void onComplete() {

                }
            }));
        } else {
            Observable<DiskFileInfoVo> stringO = null;
            // A non-shared create calls getFileByName with the parent folder id, and a rename
            // calls createFile with the edited item's id and isDir. Both deliver a DiskFileInfoVo,
            // returned under the diskFileInfoVo extra.
            if (isCreate) {
                stringO = cloudDiskApi.getFileByName(orgId, shareType, shareId, parentDirId, name);
            } else {
                stringO = cloudDiskApi.createFile(isDir, orgId, shareType, shareId, fileId, name);
            }
            mCompositeSubscription.add(stringO.compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<DiskFileInfoVo>() {
                @Override
                public void onNext(DiskFileInfoVo object) {
                    handleFileResult(object);
                }

                public void handleFileResult(DiskFileInfoVo vo) {
                    Intent intent = new Intent();
                    intent.putExtra("diskFileInfoVo", vo);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    ErrorMapper.handleFileError(e, (integer, s) -> toast(s));
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    @OnClick({R.id.btnRight, com.belrebex.uban.R.id.icon_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRight:
                // Spaces are trimmed before the extension is reattached, so " report " becomes
                // "report" followed by a dot and the stored extension.
                String name = etName.getText().toString().trim();
                //追加扩展名
                if (!isCreate) {
                    if (extension != null && !TextUtils.isEmpty(extension)) {
                        name += "." + extension;
                    }
                }
                submitName(name);
                break;
            case com.belrebex.uban.R.id.icon_del:
                // Clearing the text triggers the watcher, which hides this icon and disables the
                // confirm button.
                etName.setText("");
                break;
            default:
                break;
        }
    }


}
