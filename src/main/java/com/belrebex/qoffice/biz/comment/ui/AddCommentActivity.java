/*
 * Screen for writing one comment on an item identified by the bid, bType and orgId extras, with up
 * to nine local pictures and five cloud-disk files as attachments. Picker screens return through
 * onActivityResult, which appends AttachmentVO entries to the attachments list and a matching row
 * to the container. The text watcher, every add and every delete call updateSubmitButton, so the
 * complete button follows the same rules that submitComment enforces. Submitting builds a
 * CommentInfo from the text, the current user, the target-user extras and the mapped attachments,
 * and hands it to AddCommentPresenter, whose success callback returns RESULT_OK to the launcher.
 */
package com.belrebex.qoffice.biz.comment.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.protocol.commentstruct.CommentToUser;
import com.belrebex.protocol.commentstruct.CommentUser;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.comment.model.CommentMapper;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CloudFileNew;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;

public class AddCommentActivity extends AppBaseActivity implements AddCommentView {
    @BindView(R.id.set_content)
    SmileEditText mSetContent;
    @BindView(R.id.ll_attachment_container)
    LinearLayout mLlAttachmentContainer;
    @BindView(R.id.btn_disk)
    View mBtnDisk;
    @BindView(R.id.view_divider)
    View mDivider;
    @BindView(R.id.rl_count_hint)
    View mRlCountHint;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.btn_complete)
    TextView mBtnComplete;

    /**
     * Attachments in display order, newest first. Source 1 marks a local picture with localPath
     * set, and source 2 marks a cloud-disk file whose originalUrl holds a serialized CloudFileNew.
     * The list is shared by counting, de-duplication, the submit check and submission.
     */
    private ArrayList<AttachmentVO> attachments = new ArrayList<>();

    /**
     * Overload for a comment not addressed to a particular user: the target name and id extras are
     * passed as empty strings.
     */
    public static void startCommentActivity(Activity context, String bid, int bType, long orgId, int requestCode) {
        startCommentActivity(context, bid, bType, orgId, "", "", requestCode);
    }

    /**
     * submitComment reads these extras back by key, so the keys must stay identical in both
     * places; the caller's requestCode receives RESULT_OK only after the comment is sent.
     */
    public static void startCommentActivity(Activity context, String bid, int bType, long orgId, String toUserName,
                                            String toUserId, int requestCode) {
        Intent intent = new Intent(context, AddCommentActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("bType", bType);
        intent.putExtra("orgId", orgId);
        intent.putExtra("toUserId", toUserId);
        intent.putExtra("toUserName", toUserName);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public AddCommentPresenter createPresenter() {
        return new AddCommentPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before finishing. No result is set, so the launcher sees the
        // default cancelled result.
        DensityUtils.hideKeyboard(this, mSetContent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, so both the attachment list and the button state
        // stay as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code given to MultiPictureSelectorActivity; the result carries the chosen
            // picture paths.
            case 10001:
                String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                if (bitmapUrls != null && bitmapUrls.length > 0) {
                    addLocalFiles(bitmapUrls);
                }
                updateSubmitButton();
                break;
            // Request code given to DiskSelectDirOrFileActivity; the result carries the chosen
            // DiskVo and its file name in the content extra.
            case 101:
                addDiskFile((DiskVo) data.getParcelableExtra("info"), data.getStringExtra("content"));
                updateSubmitButton();
                break;
        }
    }

    private void setupViews() {
        // The disk button and its divider are hidden when the switch is off or the user has no
        // enterprise.
        if (!ManagerRegistry
                .getInstance()
                .getAppBadgeManager()
                .containsApp("1") || OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            mBtnDisk.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
        addTextWatcher();
    }

    @OnClick({R.id.btn_complete, R.id.btn_picture, R.id.btn_disk, R.id.back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_picture:
                // Remaining picture slots out of nine, passed to the selector as its limit. For
                // example, three local pictures leave six; with nine already attached, the toast
                // is shown instead.
                int count = 9 - countAttachmentsBySource(1);
                if (count > 0) {
                    MultiPictureSelectorActivity.startWithType(this, 0, count, 5, 10001);

                } else {
                    ToastUtils.showToastResource(this, R.string.attachment_pic_invalid_count);
                }
                break;
            case R.id.btn_disk:
                EventTracker.onEvent(AnalyticsEvents.CLICK_COMMENT_DISK);
                // Cloud-disk files are capped at five and counted separately from pictures.
                int countDisk = 5 - countAttachmentsBySource(2);
                if (countDisk > 0) {
                    // The disk picker opens only once the firstasyncsuccess preference is true;
                    // otherwise the user sees a preparing toast and nothing opens.
                    if (PrefsManager.getInstance().getBoolean("firstasyncsuccess")) {
                        DiskSelectDirOrFileActivity.startSelectFile(this, 101);
                    } else {
                        showToast(getResources().getString(com.belrebex.base.R.string.disk_is_preparing));
                    }
                } else {
                    ToastUtils.showToastResource(this, R.string.attachment_yc_invalid_count);
                }
                break;
            case R.id.btn_complete:
                submitComment();
                break;
            default:
                break;
        }
    }

    private void submitComment() {
        String content = mSetContent.getText().toString();
        // These checks repeat updateSubmitButton's rules, so submission is guarded even apart from
        // the button state. Text of 501 characters is refused even with attachments, and
        // whitespace-only text is refused when there are no attachments.
        if (content.length() > 500) {
            showToast(getString(R.string.error_comment_content_exceed));
            return;
        }

        if (content.trim().length() == 0 && attachments.size() == 0) {
            showToast(getString(R.string.comment_content_not_null));
            return;
        } else {
            CommentInfo commentInfo = new CommentInfo();
            commentInfo.setContent(content);
            CommentUser user = new CommentUser();
            user.setUid(LoginDataManager.getInstance().getUid());
            user.setName(LoginDataManager.getInstance().getUserId());
            commentInfo.setFromUser(user);
            commentInfo.setCommentTime(System.currentTimeMillis());
            // The mapping copies each local path into smallUrl, which the presenter later uploads
            // from.
            commentInfo.setFiles(CommentMapper.INSTANCE.vosToAces(attachments));
            Intent intent = getIntent();
            // These are empty strings when the screen was started through the short overload.
            String toUserName = intent.getStringExtra("toUserName");
            String toUserID = intent.getStringExtra("toUserId");
            CommentToUser toUser = new CommentToUser();
            toUser.setName(toUserName);
            toUser.setUid(toUserID);
            commentInfo.setToUser(toUser);
            String bid = intent.getStringExtra("bid");
            int bType = intent.getIntExtra("bType", 0);
            long orgId = intent.getLongExtra("orgId", 0);
            ((AddCommentPresenter) getPresenter()).sendComment(bid, bType, orgId, commentInfo);
        }
    }

    /**
     * Counts attachments whose source equals type; used to enforce the per-source limits of nine
     * pictures and five disk files.
     */
    private int countAttachmentsBySource(int type) {
        int count = 0;
        for (AttachmentVO attachmentInfo : attachments) {
            if (attachmentInfo.getSource() == type) {
                count++;
            }
        }
        return count;
    }

    private void addTextWatcher() {
        mSetContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter appears from 490 characters: at 495 it shows 5 remaining, at 500 it
                // shows 0, and at 503 it shows -3 to mark the excess.
                if (s.length() >= 490) {
                    mRlCountHint.setVisibility(View.VISIBLE);
                    String strCount;
                    if (s.length() > 500) {
                        strCount = "-" + (s.length() - 500);
                    } else {
                        strCount = (500 - s.length()) + "";
                    }
                    mTvCount.setText(strCount);
                } else {
                    mRlCountHint.setVisibility(View.GONE);
                }
                updateSubmitButton();
            }
        });
    }

    private void updateSubmitButton() {
        // Above 500 characters the button is greyed and made unclickable whatever the attachments.
        // Otherwise it is enabled when there is non-blank text or at least one attachment.
        if (mSetContent.getText().length() > 500) {
            mBtnComplete.setTextColor(getResources().getColor(R.color.c_gray2));
            mBtnComplete.setClickable(false);
            return;
        }
        if (mSetContent.getText().toString().trim().length() == 0 && attachments.size() == 0) {
            mBtnComplete.setTextColor(getResources().getColor(R.color.c_gray2));
            mBtnComplete.setClickable(false);
        } else {
            mBtnComplete.setTextColor(getResources().getColor(com.belrebex.base.R.color.title_text_color_select));
            mBtnComplete.setClickable(true);
        }
    }

    private void addLocalFiles(String[] bitmapUrls) {
        for (String filePath : bitmapUrls) {
            // A picture is skipped if a local attachment with the same file name already exists,
            // even when its path differs, so picking the same image twice adds it once.
            String fileName = FileTypeConfig.getFileName(filePath);
            boolean isExist = false;
            for (final AttachmentVO attachment : attachments) {
                if (attachment.getSource() == 1 && attachment.getName().equals(fileName)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                final AttachmentVO attachment = new AttachmentVO();
                attachment.setName(fileName);
                // Size is read from the file on disk; File.length returns 0 if the path does not
                // exist.
                attachment.setFileSize(new File(filePath).length());
                // The type is the text after the last dot, so photo.v2.jpg gives jpg. A name
                // without a dot yields the whole name, because lastIndexOf returns -1.
                attachment.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
                attachment.setSource(1);
                attachment.setLocalPath(filePath);
                // Inserted at index 0, matching addAttachmentView's insertion at the top of the
                // container, so the list and the rows stay in the same order.
                attachments.add(0, attachment);
                addAttachmentView(attachment);
            }
        }
    }

    private void addAttachmentView(final AttachmentVO attachment) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.item_comment_attachment, mLlAttachmentContainer, false);
        FileIcon fileType = (FileIcon) rootView.findViewById(R.id.fileType);
        TextView tvTitle = (TextView) rootView.findViewById(com.belrebex.base.R.id.tv_title);
        TextView tvSize = (TextView) rootView.findViewById(R.id.tv_size);
        View deleteView = rootView.findViewById(R.id.fi_delete);
        // Local pictures show a 35dp by 35dp thumbnail decoded from the file; disk files get an
        // icon chosen from the file name.
        if (attachment.getSource() == 1) {
            Uri uri = Uri.parse("file://" + attachment.getLocalPath());
            CoreHelper.loadResizedImage(fileType, uri, DensityUtils.dpToPx(this, 35.0F), DensityUtils.dpToPx(this, 35.0F));
        } else {
            FileTypeConfig.setFileIconByPath(fileType, attachment.getName(), "");
        }

        tvTitle.setText(attachment.getName());
        tvSize.setText(LocalFileUtil.formatSize(attachment.getFileSize()));
        mLlAttachmentContainer.addView(rootView, 0);

        // Delete removes both the row and its attachment and re-evaluates the button, so removing
        // the last attachment while the text is empty disables it again.
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                mLlAttachmentContainer.removeView(rootView);
                attachments.remove(attachment);
                updateSubmitButton();
            }
        });
    }

    /**
     * name comes from the picker's content extra and is the only key used to de-duplicate disk
     * attachments.
     */
    private void addDiskFile(DiskVo diskVo, String name) {
        for (AttachmentVO attachmentInfo : attachments) {
            if (attachmentInfo.getSource() == 2 && attachmentInfo.getName().equals(name)) {
                return;
            }
        }

        final AttachmentVO attachment = new AttachmentVO();
        attachment.setName(name);
        attachment.setFileSize(diskVo.getFileSize());
        attachment.setFileType(name.substring(name.lastIndexOf(".") + 1));
        attachment.setSource(2);
        // No local file exists, so the disk identifiers are serialized to JSON in originalUrl
        // instead of setting localPath. The presenter uploads only source 1 entries, so this one
        // is sent as it is.
        CloudFileNew cloudFile = new CloudFileNew();
        cloudFile.setNid(diskVo.getFileId());
        cloudFile.setUid(diskVo.getUserId());
        cloudFile.setCode(diskVo.getCode());
        cloudFile.setOrgId(diskVo.getOrgId());
        cloudFile.setMd5(diskVo.getMd5());
        attachment.setOriginalUrl(JsonUtils.toJson(cloudFile));

        attachments.add(0, attachment);
        addAttachmentView(attachment);
    }

    @Override
    public void onCommentSuccess() {
        // RESULT_OK reaches the launcher's onActivityResult under the requestCode given to
        // startCommentActivity.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_add_comment;
    }
}
