/*
 * Collects a notice draft (a title, a body, at most one cover picture and up to nine attachments)
 * and hands it to AnnounceSettingActivity for the next step. Text watchers on both fields keep the
 * next button enabled only while both trimmed texts are non-empty. Pickers are launched with
 * request codes, and their results come back through onActivityResult. That method fills the cover
 * field or the attachment list and mirrors each attachment as a row in mLayoutView. When the
 * settings screen returns RESULT_OK, this screen passes RESULT_OK to its own caller and closes,
 * while leaving with any input goes through a confirmation dialog.
 */
package com.belrebex.qoffice.biz.announcement;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.PictureUtils;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.DialogUtils;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddisk.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.clouddisk.filetype.FileIconHelper;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.FileUtil;

/**
 * 页面功能： 撰写通知页面
 */
public class WriteAnnounceActivity extends SwipeBackActivity {

    /**
     * Request codes tell onActivityResult which picker or follow-up screen a result came from, so
     * they must stay distinct; REQ_CHOOSE_COVER_AFTER is the code used when picking images as
     * attachments, not the cover.
     */
    private static final int REQ_CODE_CHOOSE_COVER = 10000;
    private static final int REQ_CHOOSE_COVER_AFTER = 10001;
    private static final int REQ_CODE_CHOOSE_FILE = 111;
    private static final int REQ_CODE_CHOOSE_SETTING = 141;

    /**
     * Upper bound on attachments: addAttach compares it with the list size and hands the remainder
     * to whichever picker is chosen.
     */
    private static final int MAX_ATTACH_COUNT = 9;

    @BindView(R.id.content)
    ViewGroup mLayoutView;
    @BindView(R.id.write_announce_title)
    EditText mTitleView;
    @BindView(R.id.write_announce_content)
    EditText mContentView;
    @BindView(R.id.cover_image)
    MagicImageView mCoverImageView;
    @BindView(R.id.image_clear)
    View mCoverClearView;
    @BindView(R.id.add_cover)
    View mAddCoverView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.layout_move)
    View mCView;
    @BindView(R.id.next_step)
    View mNextView;

    /**
     * Newest first, because every entry is inserted at index 0; this order matches the rows in
     * mLayoutView, and the list is passed as-is to the settings screen.
     */
    private ArrayList<AttachmentVO> attachments = new ArrayList<>();
    /**
     * Null while no cover is chosen; onBack checks it and next passes it on.
     */
    private PictureVo cover;

    /**
     * Launched for a result so the caller learns through RESULT_OK when the whole notice flow has
     * finished.
     */
    public static void start(Activity from, int requestCode){
        Intent intent = new Intent(from, WriteAnnounceActivity.class);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so they must already be populated
        // by then.
        super.onCreate(savedInstanceState);

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the scroll area hides the keyboard; returning false leaves the event to
                // the ScrollView so scrolling still works.
                hideKeyBoard();
                return false;
            }
        });
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getY is a float and is truncated to whole pixels for smoothScrollTo.
                int height = (int)mCView.getY();
                mScrollView.smoothScrollTo(0, height);
            }
        });

        // The first tap on an unfocused EditText gives it focus instead of firing a click, so this
        // listener covers that tap and the click listener covers later taps.
        mContentView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int height = (int)mCView.getY();
                    mScrollView.smoothScrollTo(0, height);
                }
            }
        });

        // Every edit of either field re-evaluates the next button through updateNextEnabled.
        mTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextEnabled();
            }
        });
        mContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextEnabled();
            }
        });

        // Starts disabled because both fields start empty; the watchers turn it on.
        mNextView.setEnabled(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored and leave the state unchanged; on RESULT_OK the branches
        // read extras from data without a null check, so every picker must return an Intent.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_CHOOSE_COVER:
                    // Only the first returned path is used, matching the single-image picker
                    // opened by addCover; if getPictureVo yields null, the previous cover stays.
                    String[] select = data.getStringArrayExtra("bitmapUrls");
                    if (select != null && select.length > 0) {
                        PictureVo vo = PictureUtils.getPictureVo(AppContext.getContext(), select[0]);
                        if (vo != null) {
                            cover = vo;
                            // Swaps the add placeholder for the preview and its clear button;
                            // imageClear reverses this.
                            mAddCoverView.setVisibility(View.GONE);
                            mCoverImageView.setVisibility(View.VISIBLE);
                            mCoverClearView.setVisibility(View.VISIBLE);
                            mCoverImageView.loadImage(select[0], 300, this.getResources().getDrawable(
                                    R.drawable.xx_ic_slt), null);
                        }
                    }
                    break;
                case REQ_CODE_CHOOSE_FILE:
                    String[] files = data.getStringArrayExtra("paths");
                    if (files != null && files.length > 0) {
                        // The container is shown before rows are added; the delete handler hides
                        // it again once the list is empty.
                        mLayoutView.setVisibility(View.VISIBLE);
                        for (String f : files) {
                            // Skips any path that is already attached, including a repeat within
                            // this same result, since each new entry joins the list before the
                            // next path is checked.
                            boolean has = false;
                            for (AttachmentVO a : attachments) {
                                if (a.getLocalPath().equals(f)) {
                                    has = true;
                                    break;
                                }
                            }
                            if (has) {
                                continue;
                            }
                            String name = FileUtils.getFileName(f);
                            AttachmentVO vo = new AttachmentVO();
                            vo.setName(name);
                            vo.setFileSize(new File(f).length());
                            // Type is the text after the last dot, e.g. "a.tar.gz" gives "gz";
                            // with no dot lastIndexOf is -1, so "README" gives the whole name.
                            vo.setFileType(name.substring(name.lastIndexOf(".") + 1));
                            vo.setLocalPath(f);
                            // Source 2 makes createAttachmentView show a type icon instead of a
                            // thumbnail.
                            vo.setSource(2);
                            attachments.add(0, vo);
                            // Keeps the rows at the end of mLayoutView in list order: with two
                            // other children and one row (childCount 3), a second attachment gives
                            // 3 - 2 + 1 = 2, so it lands ahead of the older row.
                            mLayoutView.addView(createAttachmentView(vo), mLayoutView.getChildCount() -
                                    attachments.size() + 1);
                        }
                    }
                    break;
                // Image attachments get the same de-duplication and placement, but their size
                // comes from FileUtil.getFileOrDirSize, and source 1 makes them render as
                // thumbnails.
                case REQ_CHOOSE_COVER_AFTER:
                    String[] attachFiles = data.getStringArrayExtra("bitmapUrls");
                    if (attachFiles != null && attachFiles.length > 0) {
                        mLayoutView.setVisibility(View.VISIBLE);
                        for (String f : attachFiles) {
                            boolean has = false;
                            for (AttachmentVO a : attachments) {
                                if (a.getLocalPath().equals(f)) {
                                    has = true;
                                    break;
                                }
                            }
                            if (has) {
                                continue;
                            }

                            AttachmentVO vo = new AttachmentVO();
                            String name = FileIconHelper.getFileName(f);
                            vo.setName(name);
                            vo.setFileSize(FileUtil.getFileOrDirSize(new File(f)));
                            vo.setFileType(name.substring(name.lastIndexOf(".") + 1));
                            vo.setSource(1);
                            vo.setLocalPath(f);
                            attachments.add(0, vo);
                            mLayoutView.addView(createAttachmentView(vo), mLayoutView.getChildCount() -
                                    attachments.size() + 1);
                        }
                    }
                    break;
                // The settings screen completed the flow, so OK is passed back to this screen's
                // caller and this screen closes.
                case REQ_CODE_CHOOSE_SETTING:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    private View createAttachmentView(AttachmentVO vo) {
        // The row is inflated with attachToRoot false, so it is not yet attached and the caller
        // inserts it at the index it computes.
        View item = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, mLayoutView, false);
        FileIcon icon = item.findViewById(R.id.fileType);
        TextView title = item.findViewById(R.id.tv_title);
        TextView size = item.findViewById(R.id.tv_size);
        View delete = item.findViewById(R.id.fi_delete);

        // Source 1 entries get a 35dp thumbnail loaded from the local file URI; every other source
        // gets an icon chosen from the file name.
        if (vo.getSource() == 1) {
            CoreHelper.loadResizedImage(icon, Uri.parse("file://" + vo.getLocalPath()), DensityUtils.dpToPx(this, 35),
                    DensityUtils.dpToPx(this, 35));
        } else {
            FileTypeConfig.setFileIconByPath(icon, vo.getName(), "");
        }
        title.setText(vo.getName());
        size.setText(LocalFileUtil.formatSize(vo.getFileSize()));

        // Captures this row and its entry, so each delete button removes exactly its own pair;
        // removing the last one hides the container.
        delete.setOnClickListener(v -> {
            attachments.remove(vo);
            mLayoutView.removeView(item);
            if (attachments.size() == 0) {
                mLayoutView.setVisibility(View.GONE);
            }
        });

        return item;
    }

    /**
     * Enabled only when both trimmed texts are non-empty; for example, a title of "  " trims to ""
     * and disables the button.
     */
    private void updateNextEnabled() {
        if (TextUtils.isEmpty(mTitleView.getText().toString().trim())) {
            mNextView.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(mContentView.getText().toString().trim())) {
            mNextView.setEnabled(false);
            return;
        }
        mNextView.setEnabled(true);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_write_announce;
    }

    @OnClick(R.id.back)
    void onBack(){
        String title = mTitleView.getText().toString().trim();
        String content = mContentView.getText().toString().trim();
        // Closes without asking only when nothing was entered: empty trimmed title and body, no
        // cover and no attachments; otherwise finish runs only after the dialog is confirmed.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content) && cover == null && CollectionUtils.isEmpty(attachments)) {
            finish();
            return;
        }
        DialogUtils.showMessageWithCallback(this, getString(R.string.write_announce_close), new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
    }

    @OnClick(R.id.image_clear)
    void imageClear(){
        // Restores the add placeholder and drops the cover so it is not sent to the next step.
        mAddCoverView.setVisibility(View.VISIBLE);
        mCoverImageView.setVisibility(View.GONE);
        mCoverClearView.setVisibility(View.GONE);
        cover = null;
    }

    @OnClick(R.id.next_step)
    void next(){
        // Rechecks the same conditions as updateNextEnabled and shows a toast for an empty title
        // or body before handing the draft to the settings screen.
        String title = mTitleView.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast(this, "标题不能为空");
            return;
        }
        String content = mContentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "内容不能为空");
            return;
        }

        AnnounceSettingActivity.start(this, cover, title, content, attachments,
                REQ_CODE_CHOOSE_SETTING);
    }

    @OnClick({R.id.add_cover, R.id.cover_image})
    void addCover(){
        // The placeholder and the preview both open a one-image picker, so a new pick replaces the
        // current cover.
        MultiPictureSelectorActivity.startWithCount(WriteAnnounceActivity.this, 0, REQ_CODE_CHOOSE_COVER, 1);
    }

    @OnClick(R.id.add_attach_tv)
    void addAttach(){
        // For example, with 7 attachments the remainder is 2 and the picker is opened for at most
        // 2 items; at 9 a toast is shown and no dialog opens.
        final int remainAttachSize = MAX_ATTACH_COUNT - attachments.size();
        if (remainAttachSize <= 0) {
            ToastUtils.showToast(WriteAnnounceActivity.this, "最多添加" + MAX_ATTACH_COUNT + "个附件");
            return;
        }

        List<String> textList = new ArrayList<>();
        textList.add(getString(R.string.mail_att_photo));
        textList.add(getString(R.string.single_file));
        // Dialog positions follow this list order: 0 picks images and 1 picks files, matching the
        // switch below.
        final String[] itemTexts = textList.toArray(new String[textList.size()]);
        final ListSelectDialog dialog = new ListSelectDialog(this, itemTexts);
        dialog.setItemClickListener((adapter, view, position, id) -> {
            switch (position){
                case 0:
                    MultiPictureSelectorActivity.startWithType(WriteAnnounceActivity.this, 0, remainAttachSize, 5, REQ_CHOOSE_COVER_AFTER);
                    break;
                case 1:
                    DiskUploadSelectActivity.startPickerWithType(this, remainAttachSize, REQ_CODE_CHOOSE_FILE);
                    break;
                default:
                    break;
            }
            // The dialog is dismissed after any item, including positions the switch ignores.
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The hardware back key follows the same confirmation path as the back button in the
        // layout.
        onBack();
    }
}
