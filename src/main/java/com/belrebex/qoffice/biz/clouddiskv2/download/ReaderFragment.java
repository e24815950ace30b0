/*
 * Shows a local file inside its host activity and offers actions on it: email, forward to a chat,
 * save to or manage in the cloud disk, open in another app, and print. A file arrives through one
 * of three factories (URL with name and size, DiskVo, or DiskFileInfoVo). onCreate fills fileName
 * and fileSize from whichever one was supplied. onCreateView binds the layout and embeds a reader
 * chosen by file extension. That choice, recorded in container_view's visibility, then decides
 * which buttons and more-menu items appear. Button clicks and menu picks share the same send and
 * save helpers.
 */
package com.belrebex.qoffice.biz.clouddiskv2.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.support.v4.print.PrintHelper;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.TitleTopBar;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.setup.LoginForMailActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.clouddisk.ChoiceopenFileAppActivity;
import com.belrebex.qoffice.biz.clouddiskv2.CreateOrRenameActivity;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.FileUtils;
import com.belrebex.qoffice.biz.clouddiskv2.data.CloudDiskLocalRemoteSource;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.office.FileReaderFragment;
import com.belrebex.qoffice.biz.office.ImageReadFragment;
import com.belrebex.qoffice.biz.office.NewOfficeReaderFragment;
import com.belrebex.qoffice.biz.office.VideoReadFragment;

import io.reactivex.observers.DisposableObserver;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the activity-result listener so that the folder picked in saveToCloud comes back
 * through onActivityResult under request code 114.
 */
public class ReaderFragment extends MBaseFragment implements AppBaseActivity.OnActivityResultListener {

    @BindView(com.belrebex.uban.R.id.ll_send_email)
    LinearLayout mLlSendEmail;
    @BindView(com.belrebex.uban.R.id.ll_send_im)
    LinearLayout mLlSendIm;
    @BindView(com.belrebex.uban.R.id.ll_save_cloud)
    LinearLayout mLlSaveCloud;
    @BindView(com.belrebex.uban.R.id.ll_other_app_open)
    LinearLayout mLlOtherAppOpen;
    /**
     * Action bar whose visibility also acts as a flag. GONE means an image reader is showing,
     * which turns on the more button and the image-only menu items.
     */
    @BindView(R.id.ll_container)
    View container_view;
    @BindView(com.belrebex.uban.R.id.more_tv)
    View moreTv;
    @BindView(com.belrebex.uban.R.id.title_layout)
    TitleTopBar mTxtTitle;
    private Unbinder unbinder;
    /**
     * At most one of diskVo and fileInfo decides where name and size come from. Each also selects
     * a different path in sendToIm.
     */
    private DiskVo diskVo;
    private String filePath;
    private DiskFileInfoVo fileInfo;
    private ListSelectDialog menuDialog;
    private String fileName;
    /**
     * Set only when neither diskVo nor fileInfo was supplied. If it is empty, sendToIm requests a
     * URL from the file manager instead.
     */
    private String fileUrl;
    /**
     * May be replaced in onCreate by the file's on-disk length.
     */
    private long fileSize;

    /**
     * Argument set for a file known only by URL. A fileSize of 0 or less is later replaced by the
     * local file's length.
     */
    public static ReaderFragment newInstanceFromUrl(String fileUrl, String filePath, String fileName, long fileSize) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", fileUrl);
        bundle.putString("filePath", filePath);
        bundle.putString("fileName", fileName);
        bundle.putLong("fileSize", fileSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReaderFragment newInstanceFromDiskVo(String filePath, DiskVo diskVo) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putParcelable("diskVo", diskVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * DiskFileInfoVo is stored as Serializable, while DiskVo is Parcelable. onCreate reads each
     * back with the matching getter.
     */
    public static ReaderFragment newInstanceFromFileInfo(String filePath, DiskFileInfoVo diskFileInfoVo) {
        ReaderFragment fragment = new ReaderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putSerializable("diskFileInfoVo", diskFileInfoVo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Renames the shown file and copies the name into whichever source object exists, so later
     * forwards and menu actions use the new name. With plain URL arguments, only fileName changes.
     */
    public void setTitle(String title) {
        fileName = title;
        mTxtTitle.setTitle(fileName);
        if (diskVo != null) {
            diskVo.setFileName(fileName);
        } else if (fileInfo != null) {
            fileInfo.name = fileName;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no fields are loaded and fileName stays null.
        if (getArguments() == null) {
            return;
        }
        filePath = getArguments().getString("filePath");
        // An empty path or a path to a missing file ends the host activity, because every reader
        // and action here works on the local file.
        if (TextUtils.isEmpty(filePath)) {
            getActivity().finish();
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            getActivity().finish();
            return;
        }
        if (getArguments().getSerializable("diskFileInfoVo") != null) {
            fileInfo = (DiskFileInfoVo) getArguments().getSerializable("diskFileInfoVo");
        }
        // getParcelable returns null when the key is absent, so diskVo stays null for the other
        // two factories.
        diskVo = getArguments().getParcelable("diskVo");

        // Precedence is diskVo, then fileInfo, then the plain arguments. If a bundle somehow held
        // both objects, diskVo's name and size would win.
        if (diskVo != null) {
            fileName = diskVo.getFileName();
            fileSize = diskVo.getFileSize();
        } else if (fileInfo != null) {
            fileName = fileInfo.getName();
            fileSize = fileInfo.total;
        } else {
            fileUrl = getArguments().getString("fileUrl");
            fileName = getArguments().getString("fileName");
            fileSize = getArguments().getLong("fileSize", 0);
        }

        // Example: a URL launch that passed fileSize 0 ends up with the actual byte length of the
        // file at filePath.
        if (fileSize <= 0) {
            fileSize = file.length();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belrebex.uban.R.layout.fragment_reader, container, false);
        // Binding must come before setupViews, which reads every bound view.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void setupViews() {
        // The reader is set up first because it sets container_view's visibility, which the
        // more-button check below reads.
        setupReaderFragment();
        mTxtTitle.setTitle(fileName);
        AppBadgeManager appBadgeManager = new AppBadgeManager();
        // The save-to-cloud button is hidden for files that already come from the disk (fileInfo
        // set) or when app "1" is absent. The email button needs app "16".
        if (fileInfo != null || !appBadgeManager.containsApp("1")) {
            mLlSaveCloud.setVisibility(View.GONE);
        }
        if (!appBadgeManager.containsApp("16")) {
            mLlSendEmail.setVisibility(View.GONE);
        }

        // The more button appears for images, since their action bar is hidden, or for a disk file
        // whose space passes FileUtils.isActiveStatus.
        if (container_view.getVisibility() == View.GONE || (fileInfo != null && FileUtils.isActiveStatus(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId))) {
            moreTv.setVisibility(View.VISIBLE);
        } else {
            moreTv.setVisibility(View.GONE);
        }
    }

    private void setupReaderFragment() {
        // Reset to visible. Only the image branch hides it again.
        container_view.setVisibility(View.VISIBLE);

        // The type is judged from fileName's extension, not from filePath.
        String ext = FileUtils.getExtension(fileName);
        FileReaderFragment fragment = null;
        // PDF, text, presentation, word-processing and spreadsheet extensions all share one office
        // reader.
        if (FileTypeConfig.pdfExtensions.contains(ext) || FileTypeConfig.textExtensions.contains(ext)
                || FileTypeConfig.pptExtensions.contains(ext) || FileTypeConfig.wordExtensions.contains(ext) || FileTypeConfig.excelExtensions.contains(ext)) {
            fragment = NewOfficeReaderFragment.newInstance(filePath);
        } else if (FileTypeConfig.imageExtensions.contains(ext)) {
            fragment = ImageReadFragment.newInstance(filePath);
            // Images hide the action bar. Their actions then move into the more menu.
            container_view.setVisibility(View.GONE);
        } else if (FileTypeConfig.videoExtensions.contains(ext)) {
            fragment = VideoReadFragment.newInstance(filePath);
        } else {
            // This check uses filePath's literal ".apk" suffix, not ext. Either way, the host
            // activity finishes and fragment stays null, so no reader is attached.
            if (filePath.endsWith(".apk")) {
                CoreHelper.installApk(getActivity(), new File(filePath));
            } else {
                ChoiceopenFileAppActivity.start(getActivity(), filePath);
            }
            getActivity().finish();
        }
        if (fragment != null) {
            // The child fragment manager ties the reader's lifecycle to this fragment. replace
            // drops any reader already in fl_container.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(com.belrebex.uban.R.id.fl_container, fragment);
            transaction.commit();
        }
    }

    @OnClick({com.belrebex.uban.R.id.back, com.belrebex.uban.R.id.ll_send_email, com.belrebex.uban.R.id.ll_send_im, com.belrebex.uban.R.id.more_tv, com.belrebex.uban.R.id.ll_save_cloud, com.belrebex.uban.R.id.ll_other_app_open, com.belrebex.uban.R.id.print_tv})
    public void onViewClicked(View view) {
        // One handler serves every bound id. Ids not listed fall through and do nothing.
        switch (view.getId()) {
            case com.belrebex.uban.R.id.ll_send_email:
                sendByEmail();
                break;
            case com.belrebex.uban.R.id.ll_send_im:
                sendToIm();
                break;
            case com.belrebex.uban.R.id.ll_save_cloud:
                saveToCloud();
                break;
            case com.belrebex.uban.R.id.ll_other_app_open:
                ChoiceopenFileAppActivity.start(getActivity(), filePath);
                break;
            case com.belrebex.uban.R.id.back:
                getActivity().onBackPressed();
                break;
            case com.belrebex.uban.R.id.more_tv:
                showMoreMenu();
                break;
            case com.belrebex.uban.R.id.print_tv:
                printFile();
                break;
        }
    }

    /**
     * Hands the file to Android's print framework: images as a bitmap, other files as they are.
     */
    private void printFile() {
        // Uses the same image test as setupReaderFragment. Images go through PrintHelper as a
        // decoded bitmap.
        if (FileTypeConfig.imageExtensions.contains(FileUtils.getExtension(fileName))) {
            new PrintHelper(getActivity()).printBitmap(fileName, BitmapFactory.decodeFile(filePath));
            return;
        }
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        printManager.print(fileName, new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                                 LayoutResultCallback callback, Bundle extras) {
                // No pagination happens here: the document info sets no page count, and the layout
                // is always reported as changed.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(fileName)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                                WriteResultCallback callback) {
                // Copies the file's bytes into the print destination whatever page range was
                // requested. Try-with-resources closes both streams, and an IO failure is passed
                // to onWriteFailed with its message.
                try (InputStream in = new FileInputStream(filePath);
                     OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    IOUtils.copy(in, out);
                    // ALL_PAGES matches the fact that the whole file was written.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        }, null);
    }

    private void sendByEmail() {
        // The first mail account is used. A null or empty account list routes to mail login
        // instead of composing.
        List<Account> accounts = MailManager.getInstance().getAccountList();
        if (accounts != null && accounts.size() > 0) {
            Account account = accounts.get(0);
            MailWriteActivity.startComposeWithAttachment(getActivity(), account, filePath, fileName);
        } else {
            LoginForMailActivity.startOrRoute(getActivity(), true, true);
        }
    }

    private void saveToCloud() {
        // Until the "firstasyncsuccess" preference is true, only a "preparing" toast is shown.
        boolean asyncsuccess = PrefsManager.getInstance().getBoolean("firstasyncsuccess");
        if (asyncsuccess) {
            // 114 must match the case in onActivityResult that uploads the file to the chosen
            // folder.
            DiskSelectDirOrFileActivity.startSelectDir(getActivity(), 114);
        } else {
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.disk_is_preparing));
        }
    }


    private void showMoreMenu() {
        // Requires the host to be a DownloadFileActivity; any other host fails this cast.
        boolean canEdit = ((DownloadFileActivity) getActivity()).isCanEdit();
        int permission = 0;
        // Only an editable disk file looks up its space permission. Values 1 to 4 collapse to 1
        // and anything else to 0. Example: a space type of 3 gives permission 1, which adds the
        // delete, rename and move items.
        if (canEdit && fileInfo != null) {
            permission = DbManager.getInstance().getCloudDiskManager().getSpaceOptType(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId);
            switch (permission) {
                case 1:
                case 2:
                case 3:
                case 4:
                    permission = 1;
                    break;
                default:
                    permission = 0;
            }
        }

        // Item order: delete, send to chat, rename, move, send mail, save to disk, save picture.
        // The chat, mail, disk and picture items appear only when the action bar is hidden.
        final List<String> menuItems = new ArrayList<>();
        if (permission != 0 && fileInfo != null) {
            menuItems.add(getString(com.belrebex.uban.R.string.disk_del));
        }
        if (container_view.getVisibility() == View.GONE) {
            menuItems.add(getString(com.belrebex.uban.R.string.disk_menu_send_im));
        }
        if (permission != 0 && fileInfo != null) {
            menuItems.add(getString(com.belrebex.uban.R.string.disk_re_name));
            menuItems.add(getString(com.belrebex.uban.R.string.disk_move));
        }
        if (container_view.getVisibility() == View.GONE) {
            menuItems.add(getString(R.string.operation_send_mail));
            // Save to disk is offered only for files that did not come from the disk.
            if (fileInfo == null && !TextUtils.isEmpty(filePath)) {
                menuItems.add(getString(R.string.save_to_disk_a));
            }
            menuItems.add(getString(R.string.operation_save_pic));
        }
        String[] items = menuItems.toArray(new String[menuItems.size()]);
        // The pick is matched by comparing label text against string resources, not by position.
        // The dialog is dismissed after every choice.
        menuDialog = new ListSelectDialog(getActivity(), fileName, items, (parent, view, position, id) -> {
            if (menuItems.get(position).equals(getString(com.belrebex.uban.R.string.disk_del))) {
                // Nothing is deleted here. The file id goes back to the caller with RESULT_OK, and
                // the host activity finishes.
                Intent data = new Intent();
                data.putExtra("del_fileid", fileInfo.fileId);
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            } else if (menuItems.get(position).equals(getString(com.belrebex.uban.R.string.disk_re_name))) {
                CreateOrRenameActivity.startRename(getActivity(), fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, fileInfo.fileId,
                        fileInfo.isDir, fileInfo.name, false);
            } else if (menuItems.get(position).equals(getString(R.string.operation_send_mail))) {
                sendByEmail();
            } else if (menuItems.get(position).equals(getString(com.belrebex.uban.R.string.disk_move))) {
                // Move passes a one-item selection and the file's parent folder to the folder
                // picker.
                ArrayList<DiskFileInfoVo> selected = new ArrayList<>();
                selected.add(fileInfo);
                DiskSelectDirOrFileActivity.startShareSelect(getActivity(), fileInfo.orgId, fileInfo.shareType, fileInfo.shareId,
                        fileInfo.parentDirId, selected);
            } else if (menuItems.get(position).equals(getString(com.belrebex.uban.R.string.disk_menu_send_im))) {
                sendToIm();
            } else if (menuItems.get(position).equals(getString(R.string.save_to_disk_a))) {
                saveToCloud();
            } else if (menuItems.get(position).equals(getString(R.string.operation_save_pic))) {
                FileUtils.saveImageToGallery(getActivity(), filePath);
            }
            menuDialog.dismiss();
        });
        menuDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 114:
                // Uploads the local file under its current fileName into the folder returned by
                // the picker.
                DiskFileInfoVo vo = (DiskFileInfoVo) data.getSerializableExtra("diskFileInfoVo");
                DiskUploadDownloadManager.getInstance().uploadNewFile(vo.orgId, vo.shareType, vo.shareId, vo.fileId, fileName, filePath);
                ToastUtils.showToastResource(getActivity(), R.string.file_uploading);
                break;
        }
    }

    private void sendToIm() {
        if (diskVo != null) {
            // A DiskVo whose fileId is empty or the literal text "null" is forwarded as type 5,
            // otherwise as type 37.
            if (TextUtils.isEmpty(diskVo.getFileId()) || "null".equals(diskVo.getFileId())) {
                forwardToChat(diskVo, 5);
            } else {
                forwardToChat(diskVo, 37);
            }
        } else if (fileInfo != null) {
            // A disk file first needs a link. It is fetched off the main thread and delivered back
            // on it, and the subscription is added to mCompositeSubscription.
            mCompositeSubscription.add(new CloudDiskLocalRemoteSource().getFileLink(fileInfo.orgId, fileInfo.shareType, fileInfo.shareId, fileInfo.fileId).compose(RxTransformers.ioToMainTransformer())
                    .subscribeWith(new DisposableObserver<String>() {
                        @Override
                        public void onNext(String s) {
                            // The fetched link goes into code, and the file's fields are copied as
                            // text ids before forwarding as type 37.
                            DiskVo vo = new DiskVo();
                            vo.setFileSize(fileInfo.getTotal());
                            vo.setFileName(fileInfo.getName());
                            vo.setFileId(String.valueOf(fileInfo.getFileId()));
                            vo.setOrgId(String.valueOf(fileInfo.orgId));
                            vo.setUserId(LoginDataManager.getInstance().getUid());
                            vo.setCode(s);
                            vo.setMd5(fileInfo.md5);
                            forwardToChat(vo, 37);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // ErrorMapper turns the failure into a message, which is shown as a
                            // toast.
                            ErrorMapper.handleFileError(e, (i, s) -> toast(s));
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } else {
            // This local DiskVo hides the field of the same name, so only this forward sees it.
            final DiskVo diskVo = new DiskVo();
            diskVo.setFileName(fileName);
            diskVo.setFileSize(fileSize);
            if (!TextUtils.isEmpty(fileUrl)) {
                diskVo.setDownloadUrl(fileUrl);
                forwardToChat(diskVo, 5);
            } else {
                // With no URL given, a progress dialog stays up while the file manager returns a
                // URL for filePath. It is hidden on both success and failure.
                showProgressDialog();
                ManagerRegistry.getInstance().getFileManager().downloadFileAsync(filePath, false, new SafeCallback<String>(getActivity()) {
                    @Override
                    protected void onDataSuccess(String url) {
                        hideProgressDialog();
                        diskVo.setDownloadUrl(url);
                        forwardToChat(diskVo, 5);
                    }

                    @Override
                    public void onException(int result, String message) {
                        super.onException(result, message);
                        hideProgressDialog();
                    }
                });
            }
        }
    }

    private void forwardToChat(DiskVo file, int type) {
        // The message text is the file name, and the DiskVo rides along. The chat picker then
        // chooses the recipient.
        ForwardMessageVo msg = new ForwardMessageVo();
        msg.setType(type);
        msg.setContent(file.getFileName());
        msg.setDisk(file);
        SelectChatActivity.startWithMessage(getActivity(), msg);
    }
}
