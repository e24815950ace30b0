/*
 * Screen for writing a task comment or reply (type 0), adding meeting attachments (type 1), or
 * adding or editing meeting minutes (type 2, with mode 1 for editing). onCreate reads type and
 * mode from the intent built by one of the static builders and runs the matching init step. A text
 * watcher tracks @-mentions and the length counter and refreshes the complete button. Attachments
 * picked from the picture selector or the cloud disk come back through onActivityResult and are
 * kept in one list and one view column. submitComment packs text, attachments and mentions into a
 * CommentVO for CommentPresenter, which calls onCommentAdded when it succeeds.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.utils.DialogHelper;
import com.belrebex.core.utils.ImageLoadUtil;
import com.belrebex.core.utils.SharePrefsManager;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.clouddisk.filetype.FileIconHelper;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.session.AtMember;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CloudFileNew;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends SwipeBackActivity implements CommentContract.CommentView {

    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.contentEdit)
    EditText mEdtContent;
    @BindView(R.id.ll_attachment)
    LinearLayout mLlAttachment;
    @BindView(R.id.divider_attach)
    View mDividerAttach;
    @BindView(R.id.rl_count_hint)
    View mRlCountHint;
    @BindView(R.id.text_count)
    TextView mTextCount;

    private CommentPresenter presenter;

    /**
     * taskId is the target of task comments; taskFirstId is passed unchanged to the presenter and
     * stays 0 for meeting intents, which never set it.
     */
    private long taskId, taskFirstId;
    /**
     * Candidates for the @ picker, with the current user removed in initTaskComment; only read
     * when type is 0.
     */
    private ArrayList<TaskUserVO> members;
    private TaskUserVO toUser;

    /**
     * Mentions inserted into the text, each with the name span it occupies, so deleting one
     * character can remove a whole mention and the list can drop mentions no longer in the text.
     */
    private ArrayList<AtMember> atMembers = new ArrayList<>();
    /**
     * Request codes for startActivityForResult; RX_ATTACHMENT (100) is the same code passed to
     * CommentAtActivity.start, so its result branch handles picked @ members.
     */
    private static final int RX_CLOUD = 101;
    private static final int RX_ATTACHMENT = 100;
    public static final int RX_MEET_ATTACHMENT = 10001;

    /**
     * Current attachments, newest first; index 0 always matches the top view in mLlAttachment
     * because both are inserted at position 0.
     */
    private ArrayList<AttachmentVO> attachments = new ArrayList<>();

    /**
     * Cap on cloud-disk attachments (source 2) checked before opening the disk picker.
     */
    public static final int MEET_MINUTES_TOLAL_NUM = 5;

    private long meetId;
    private int type;

    /**
     * Snapshot of the attachments and text given to an edit intent (mode 1), compared against the
     * live state to decide whether anything changed.
     */
    private ArrayList<AttachmentVO> originalAttachments = new ArrayList<>();
    private String originalContent;

    /**
     * Plain task comment: no toUser extra, so toUser is null and the comment is not a reply.
     */
    public static Intent buildTaskCommentIntent(Context context, long taskId, long taskFirstId, ArrayList<TaskUserVO> members) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("members", members);
        intent.putExtra("taskFirstId", taskFirstId);
        intent.putExtra("type", 0);
        return intent;
    }

    public static Intent buildReplyIntent(Context context, long taskId, long taskFirstId, TaskUserVO toUser, ArrayList<TaskUserVO> members) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("toUser", toUser);
        intent.putExtra("members", members);
        intent.putExtra("taskFirstId", taskFirstId);
        intent.putExtra("type", 0);
        return intent;
    }

    /**
     * Meeting intents carry no taskId or members, so the type they pass must be 1 or 2; a type of
     * 0 would make initTaskComment read a missing members list.
     */
    public static Intent buildMeetIntent(Context context, long meetId, int type) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("meetId", meetId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Only type 2 has an edit path; onCreate ignores mode 1 combined with any other type.
     */
    public static Intent buildMeetEditIntent(Context context, long meetId, int type, String content, ArrayList<AttachmentVO> attachmentVOS) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("meetId", meetId);
        intent.putExtra("type", type);
        intent.putExtra("mode", 1);
        intent.putExtra("contentText", content);
        intent.putExtra("attachment", attachmentVOS);
        return intent;
    }

    /**
     * 0 means adding, 1 means editing existing minutes; read from the intent with a default of 0.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        presenter = new CommentPresenter(this);
        type = getIntent().getIntExtra("type", 0);
        mode = getIntent().getIntExtra("mode", 0);
        // Dispatch on mode, then type; each init method sets ids, title and, for meeting types,
        // the 500/490 length limits that replace the 1000/990 defaults.
        switch (mode) {
            case 0:
                if (type == 0) {
                    initTaskComment();
                } else if (type == 1) {
                    initAddAttachment();

                } else if (type == 2) {
                    initMinutesAdd();
                }
                break;
            case 1:
                if (type == 2) {
                    initMinutesEdit();
                }
                break;
        }
        // Attached after the init methods, so setText in initMinutesEdit does not run the watcher;
        // the counter and button are refreshed by the explicit call below.
        bindTextWatcher();
        // Hides the cloud-disk button and its divider when the app badge manager lacks that app
        // entry or the user has no enterprise.
        if (!ManagerRegistry.getInstance().getAppBadgeManager().containsApp("1") || OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            findViewById(R.id.btn_disk).setVisibility(View.GONE);
            findViewById(R.id.btn_disk_devide).setVisibility(View.GONE);
        }
        // Sets the initial button state, e.g. disabled in edit mode until the prefilled content or
        // attachments differ from the originals.
        updateCompleteButton();
    }

    private void initMinutesEdit() {
        maxLength = 500;
        warnLength = 490;
        meetId = getIntent().getLongExtra("meetId", 0);
        String content = getIntent().getStringExtra("contentText");
        // The unchecked cast trusts the builder to have put an ArrayList of AttachmentVO; a
        // missing extra gives null, which the isEmpty check skips.
        List<AttachmentVO> attachmentVOS = (List<AttachmentVO>) getIntent().getSerializableExtra("attachment");
        originalContent = content;
        if (!CollectionUtils.isEmpty(attachmentVOS)) {
            attachments.addAll(attachmentVOS);
            originalAttachments.addAll(attachmentVOS);
        }

        title.setText(R.string.task_meet_minutes_edit);
        mEdtContent.setText(content);
        mEdtContent.setSelection(mEdtContent.getText().length());
        mEdtContent.setHint(null);
        int len = attachments.size();
        // Walks the list backwards because addAttachmentView inserts at view index 0: for [A, B]
        // it adds B, then A on top, so the views read A, B like the list.
        for (int i = len - 1; i >= 0; i--) {
            addAttachmentView(attachments.get(i));
        }
    }

    private void initMinutesAdd() {
        maxLength = 500;
        warnLength = 490;
        meetId = getIntent().getLongExtra("meetId", 0);
        title.setText(R.string.task_meet_minutes);
        mEdtContent.setHint(null);
    }

    private void initTaskComment() {
        taskId = getIntent().getLongExtra("taskId", 0);
        toUser = (TaskUserVO) getIntent().getSerializableExtra("toUser");
        // The unchecked cast relies on the builders having put an ArrayList of TaskUserVO.
        members = (ArrayList<TaskUserVO>) getIntent().getSerializableExtra("members");
        String uid = LoginDataManager.getInstance().getUid();
        // A probe holding only the current uid is removed, so the user disappears from the @ list
        // only if TaskUserVO's equality matches on uid.
        TaskUserVO taskUserVO = new TaskUserVO();
        taskUserVO.setUid(uid);
        members.remove(taskUserVO);
        taskFirstId = getIntent().getLongExtra("taskFirstId", 0);
    }

    private void initAddAttachment() {
        meetId = getIntent().getLongExtra("meetId", 0);
        title.setText(R.string.add_meet_attachment);
        mEdtContent.setHint(null);
        maxLength = 500;
        warnLength = 490;
    }

    private void bindTextWatcher() {
        mEdtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mentions only apply to task comments; meeting types skip this block.
                if (type != 1 && type != 2) {
                    String str = s.toString();
                    // Opens the member picker when the whole text ends with a freshly typed '@'
                    // (before == 0) and there is someone to mention; the result arrives under
                    // RX_ATTACHMENT.
                    if (str.endsWith("@") && before == 0 && members.size() > 0) {
                        EventTracker.onEvent(AnalyticsEvents.COMMENT_AT_MEMBER);
                        CommentAtActivity.start(CommentActivity.this, members, 100);
                    }

                    List<AtMember> deleteAtMembers = null;
                    // Iterates a copy because setText below re-enters this watcher, which can
                    // remove entries from atMembers while this loop is running.
                    for (AtMember atMember : new ArrayList<>(atMembers)) {
                        int start1 = atMember.start;
                        int end = atMember.end;
                        // One character deleted exactly at a mention's end index (its trailing
                        // space) removes the rest of the span too: with "Hi @Ann " (start 3, end
                        // 7), deleting the space leaves "Hi " and the caret at the end.
                        if (before == 1 && start == end) {
                            //删除时一删就删掉整个At字符串
                            String content = mEdtContent.getText().toString();
                            content = content.substring(0, start1) + content.substring(end, content.length());
                            mEdtContent.setText(content);
                            mEdtContent.setSelection(content.length());
                        }
                        // A mention counts as gone once its stored name, including '@' and the
                        // trailing space, no longer appears anywhere in the text.
                        if (!str.contains(atMember.name)) {//如果评论内容中不再包含atMember，将该atMember从列表中删除
                            if (deleteAtMembers == null)
                                deleteAtMembers = new ArrayList<>();
                            deleteAtMembers.add(atMember);
                        }
                    }
                    if (deleteAtMembers != null)
                        atMembers.removeAll(deleteAtMembers);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remaining count once the warning length is reached: with limits
                // 500/490, length 495 shows "5", length 503 shows "-3", and length 480 hides the
                // hint.
                if (s.length() >= warnLength) {
                    mRlCountHint.setVisibility(View.VISIBLE);
                    if (s.length() > maxLength)
                        mTextCount.setText("-" + (s.length() - maxLength));
                    else
                        mTextCount.setText((maxLength - s.length()) + "");
                } else {
                    mRlCountHint.setVisibility(View.GONE);
                }

                updateCompleteButton();
            }
        });
    }

    @Override
    public void onBackPressed() {
        DensityUtils.hideKeyboard(CommentActivity.this, mEdtContent);
        // Only minutes (type 2) ask for confirmation; every other type finishes at once.
        if (type == 2) {
            // Nothing typed and no attachments means nothing to lose, so no dialog.
            if (TextUtils.isEmpty(mEdtContent.getText().toString().trim()) && CollectionUtils.isEmpty(attachments)) {
                finish();
                return;
            }
            String message = "";
            Runnable runnable = null;
            if (mode == 0) {
                message = getString(R.string.meet_minutes_add_confirm);
                runnable = this::finish;
            } else {
                // The comparator returns 0 when both original URLs are equal or both empty and 1
                // otherwise; local files never get an original URL, so any two of them compare as
                // equal.
                boolean eqForAttachment = CollectionUtils.isEqualList(attachments, originalAttachments, (o1, o2) -> {
                    if (!TextUtils.isEmpty(o1.getOriginalUrl()) && !TextUtils.isEmpty(o2.getOriginalUrl())) {
                        if (!o1.getOriginalUrl().equals(o2.getOriginalUrl())) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else if (TextUtils.isEmpty(o1.getOriginalUrl()) && TextUtils.isEmpty(o2.getOriginalUrl())) {
                        return 0;
                    } else {
                        return 1;
                    }
                });
                // originalContent holds the text given in the edit intent, so this compares
                // against what the screen opened with, not what was last saved.
                boolean eqForContent = mEdtContent.getText().toString().equals(originalContent);
                if (eqForAttachment && eqForContent) {
                    finish();
                    return;
                }
                message = getString(R.string.meet_minutes_edit_confirm);
                runnable = this::finish;
            }
            DialogHelper.showConfirmDialog(this, message, runnable);
        } else {
            finish();
        }
    }

    @Override
    @OnClick({R.id.back, R.id.btn_complete, R.id.btn_picture, R.id.btn_disk})
    public void onClick(View v) {
        // The keyboard is hidden for every button, so the toggle flag is reset to keep
        // handleKeyboard in step.
        isKeyboardVisible = false;
        DensityUtils.hideKeyboard(CommentActivity.this, mEdtContent);
        int maxCount;
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_disk://选择网盘
                EventTracker.onEvent(AnalyticsEvents.COMMENT_CLICK_DISK);
                // Remaining cloud slots, e.g. 5 minus 3 cloud files gives 2; the disk picker is
                // only a gate and gets no count, so one file comes back per pick.
                maxCount = MEET_MINUTES_TOLAL_NUM - countAttachmentsBySource(2);
                if (maxCount > 0) {
                    // The disk picker opens only once the preference flag "firstasyncsuccess" is
                    // true; otherwise a "preparing" toast is shown.
                    if (SharePrefsManager.getInstance().getBoolean("firstasyncsuccess")) {
                        DiskSelectDirOrFileActivity.startSelectFile(this, RX_CLOUD);
                    } else {
                        showToast(getResources().getString(com.belrebex.base.R.string.disk_is_preparing));
                    }
                } else {
                    ToastUtils.showToastResource(this, R.string.attachment_yc_invalid_count);
                }
                break;
            case R.id.btn_picture://发送本地附件
                EventTracker.onEvent(AnalyticsEvents.COMMENT_CLICK_PICTURE);
                // Local files are capped at 9; the remainder is passed to the selector, e.g. with
                // 4 local files at most 5 more can be picked.
                maxCount = 9 - countAttachmentsBySource(1);
                if (maxCount > 0) {
                    MultiPictureSelectorActivity.startWithType(this, 0, maxCount, 5, RX_MEET_ATTACHMENT);
                } else {
                    ToastUtils.showToastResource(this, R.string.attachment_pic_invalid_count);
                }
                break;
            case R.id.btn_complete:
                EventTracker.onEvent(AnalyticsEvents.COMMENT_CLICK_COMPLETE);
                submitComment();
                break;


        }
    }

    private boolean isKeyboardVisible = false;

    /**
     * Toggles on the flag rather than the real keyboard state, so a keyboard dismissed by the
     * system takes two taps to reopen.
     */
    @OnClick(R.id.btn_open_keyboard)
    public void handleKeyboard() {
        EventTracker.onEvent(AnalyticsEvents.COMMENT_CLICK_KEYBOARD);
        if (!isKeyboardVisible) {
            isKeyboardVisible = true;
            DensityUtils.showKeyboard(CommentActivity.this, mEdtContent);
        } else {
            isKeyboardVisible = false;
            DensityUtils.hideKeyboard(CommentActivity.this, mEdtContent);
        }
    }

    /**
     * Counts attachments of one origin: 1 for local files from the picture selector, 2 for
     * cloud-disk files.
     */
    private int countAttachmentsBySource(int source) {
        int result = 0;
        for (AttachmentVO vo : attachments) {
            if (vo.getSource() == source) {
                result++;
            }
        }
        return result;
    }

    /**
     * Defaults apply to task comments (type 0); the meeting init methods lower them to 500/490.
     */
    private int maxLength = 1000;//业务规定的输入最大长度
    private int warnLength = 990;//输入达到多少即时进行提示

    /**
     * Disabled when text is over the limit, when it is blank and there are no attachments, or, in
     * edit mode, when neither the attachments nor the exact text differ from the originals.
     */
    private void updateCompleteButton() {
        if (mEdtContent.getText().length() > maxLength) {
            btnComplete.setTextColor(getResources().getColor(R.color.c_gray2));
            btnComplete.setClickable(false);
            return;
        }
        // Blank means whitespace only after trim, yet the length check above counts the untrimmed
        // text.
        if (mEdtContent.getText().toString().trim().length() == 0 && attachments.size() == 0) {
            btnComplete.setTextColor(getResources().getColor(R.color.c_gray2));
            btnComplete.setClickable(false);
        } else if (mode == 1 && CollectionUtils.isEqualList(attachments, originalAttachments, (o1, o2) -> {
            if (!TextUtils.isEmpty(o1.getOriginalUrl()) && !TextUtils.isEmpty(o2.getOriginalUrl())) {
                if (!o1.getOriginalUrl().equals(o2.getOriginalUrl())) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (TextUtils.isEmpty(o1.getOriginalUrl()) && TextUtils.isEmpty(o2.getOriginalUrl())) {
                return 0;
            } else {
                return 1;
            }
        }) && mEdtContent.getText().toString().equals(originalContent)) {
            btnComplete.setTextColor(getResources().getColor(R.color.c_gray2));
            btnComplete.setClickable(false);
        } else {
            btnComplete.setTextColor(getResources().getColor(com.belrebex.base.R.color.title_text_color_select));
            btnComplete.setClickable(true);
        }
    }

    private void submitComment() {
        // Checks the length here as well as through the button state; the toast wording depends on
        // whether this is an attachment add (type 1).
        if (mEdtContent.getText().length() > maxLength) {
            String str = getString(type == 1 ? R.string.add_attachment_txt_too_much : R.string.error_comment_content_exceed);
            showToast(str);
            return;
        }
        String content = mEdtContent.getText().toString();
        if (content.trim().length() == 0 && attachments.size() == 0) {
            // An unknown type with nothing to send returns silently without a message.
            int messageRes = -1;
            if (type == 1) {
                messageRes = R.string.add_attachment_not_empty;
            } else if (type == 0) {
                messageRes = R.string.comment_content_not_null;
            } else if (type == 2) {
                messageRes = R.string.comment_minutes_not_null;
            } else {
                return;
            }
            showError(messageRes);
        } else {
            CommentVO commentVO = new CommentVO();
            commentVO.setContent(content);

            TaskUserVO fromUser = new TaskUserVO();
            fromUser.setUid(LoginDataManager.getInstance().getUid());
            // The name field is filled from getUserId, not from a display name.
            fromUser.setName(LoginDataManager.getInstance().getUserId());
            commentVO.setFromUser(fromUser);
            commentVO.setCreateTime(System.currentTimeMillis());
            commentVO.setFiles(attachments);

            // Task comments carry the reply target and mentions; meeting types reuse the taskId
            // field for meetId.
            if (type == 0) {

                commentVO.setToUser(toUser);
                commentVO.setTaskId(taskId);
                ArrayList<TaskUserVO> atTaskMembers = new ArrayList<>();
                for (AtMember atMember : atMembers) {
                    TaskUserVO vo = new TaskUserVO();
                    String name = atMember.name;
                    // Strips the leading '@' and the trailing space added in onActivityResult:
                    // "@Ann " becomes "Ann".
                    if (name.length() >= 2) {
                        name = atMember.name.substring(1, atMember.name.length() - 1);
                    }
                    vo.setName(name);
                    vo.setUid(atMember.uid);
                    atTaskMembers.add(vo);
                }
                commentVO.setAtMembers(atTaskMembers);
            } else {
                commentVO.setTaskId(meetId);
            }

            // The presenter answers through showLoading, hideLoading, showError and
            // onCommentAdded.
            presenter.addComment(commentVO, taskFirstId, type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled or failed pickers change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case RX_ATTACHMENT:
                    String content = mEdtContent.getText().toString();
                    ArrayList<TaskUserVO> members = (ArrayList<TaskUserVO>) data.getSerializableExtra("data");
                    // Drops the last character, taken to be the '@' that opened the picker, before
                    // the chosen names are appended.
                    StringBuilder sb = new StringBuilder(content.substring(0, content.length() - 1));
                    ArrayList<AtMember> addAtMembers = new ArrayList<>();
                    for (TaskUserVO taskUserVO : members) {
                        AtMember atMember = new AtMember();
                        atMember.uid = taskUserVO.getUid();
                        atMember.name = "@" + taskUserVO.getName() + " ";

                        // Members already mentioned, matched by uid, are not appended again.
                        boolean has = false;
                        for (AtMember m : atMembers) {
                            if (m.uid.equals(atMember.uid)) {
                                has = true;
                            }
                        }
                        if (!has)
                            addAtMembers.add(atMember);
                    }

                    // Each mention is appended at the end: for "Hi " plus "@Ann ", start is 3 and
                    // end is 7, the index of the trailing space that the delete rule in
                    // onTextChanged looks for.
                    for (AtMember atMember : addAtMembers) {
                        atMember.start = sb.length();
                        sb.append(atMember.name);
                        atMember.end = sb.length() - 1;
                    }
                    atMembers.addAll(addAtMembers);
                    // setText runs the watcher, which keeps only mentions whose names are in the
                    // new text, so the new entries survive.
                    mEdtContent.setText(sb.toString());
                    mEdtContent.setSelection(sb.length());
                    updateCompleteButton();
                    break;
                case RX_CLOUD:
                    // The disk picker returns the file's details as a DiskVo and its name
                    // separately.
                    DiskVo vo = data.getParcelableExtra("info");
                    String fileName = data.getStringExtra("content");
                    addCloudAttachment(vo, fileName);
                    updateCompleteButton();
                    break;
                case RX_MEET_ATTACHMENT:
                    String[] paths = data.getStringArrayExtra("bitmapUrls");
                    if (paths != null && paths.length > 0) {
                        addLocalAttachments(paths);
                    }
                    updateCompleteButton();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Skips a cloud file whose name matches an existing cloud attachment; a local file of the same
     * name does not block it.
     */
    private void addCloudAttachment(DiskVo vo, String fileName) {
        for (AttachmentVO item : attachments) {
            if (item.getSource() == 2 && item.getName().equals(fileName)) {
                return;
            }
        }
        AttachmentVO attachmentVO = new AttachmentVO();
        attachmentVO.setName(fileName);
        attachmentVO.setFileSize(vo.getFileSize());
        // Type is the text after the last dot, e.g. "plan.pdf" gives "pdf"; a name without a dot
        // gives lastIndexOf -1, so the whole name is used.
        attachmentVO.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
        attachmentVO.setSource(2);
        CloudFileNew cloudFile = new CloudFileNew();
        cloudFile.setNid(vo.getFileId());
        cloudFile.setUid(vo.getUserId());
        cloudFile.setCode(vo.getCode());
        cloudFile.setOrgId(vo.getOrgId());
        cloudFile.setMd5(vo.getMd5());
        // Cloud attachments carry their disk identifiers as JSON in originalUrl, which is also the
        // field the edit comparison reads.
        attachmentVO.setOriginalUrl(JsonUtils.toJson(cloudFile));
        attachments.add(0, attachmentVO);
        addAttachmentView(attachmentVO);
    }

    /**
     * Adds each picked path unless a local attachment with the same file name already exists,
     * which also skips repeats within one batch because each new entry joins the list at once.
     */
    private void addLocalAttachments(String[] paths) {
        for (String path : paths) {
            String fileName = FileIconHelper.getFileName(path);
            boolean has = false;
            for (AttachmentVO item : attachments) {
                if (item.getSource() == 1 && item.getName().equals(fileName)) {
                    has = true;
                    break;
                }
            }
            if (has) {
                continue;
            }
            final AttachmentVO attachmentVO = new AttachmentVO();
            attachmentVO.setName(fileName);
            // java.io.File.length returns 0 for a path that does not exist, so a vanished file is
            // listed with size 0.
            attachmentVO.setFileSize(new File(path).length());
            attachmentVO.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
            attachmentVO.setSource(1);
            attachmentVO.setLocalPath(path);
            attachments.add(0, attachmentVO);
            addAttachmentView(attachmentVO);
        }
    }

    /**
     * Builds one row per attachment: a 35dp thumbnail for local files, a type icon chosen by name
     * for cloud files, then name and formatted size.
     */
    private void addAttachmentView(AttachmentVO vo) {
        final View root = LayoutInflater.from(this).inflate(R.layout.item_comment_attachment, mLlAttachment, false);
        FileIcon fileIcon = (FileIcon) root.findViewById(R.id.fileType);
        View ivDelete = root.findViewById(R.id.fi_delete);
        TextView nameView = (TextView) root.findViewById(com.belrebex.base.R.id.tv_title);
        TextView sizeView = (TextView) root.findViewById(R.id.tv_size);
        if (vo.getSource() == 1) {
            ImageLoadUtil.loadResizedImage(fileIcon, Uri.parse("file://" + vo.getLocalPath()), DensityUtils.dip2px(this, 35.0F), DensityUtils.dip2px(this, 35.0F));
        } else {
            FileTypeConfig.setFileIconByPath(fileIcon, vo.getName(), "");
        }

        nameView.setText(vo.getName());
        sizeView.setText(LocalFileUtil.formatSize(vo.getFileSize()));

        mLlAttachment.addView(root, 0);
        // Delete removes this row and the same object from the list, then hides the divider when
        // none remain and refreshes the button, which may re-disable it in edit mode.
        ivDelete.setOnClickListener((View v) -> {
            EventTracker.onEvent(AnalyticsEvents.COMMENT_DELETE_ATTACHMENT);
            mLlAttachment.removeView(root);
            attachments.remove(vo);
            if (attachments.size() == 0) {
                mDividerAttach.setVisibility(View.GONE);
            }
            updateCompleteButton();
        });
        // Checked after the row is added, because callers put the attachment in the list first.
        if (attachments.size() > 0) {
            mDividerAttach.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showError(int messageRes) {
        ToastUtils.showToastResource(this, messageRes);
    }

    /**
     * Reports RESULT_OK to the caller so it can reload, then closes the screen.
     */
    @Override
    public void onCommentAdded() {
        String message = "";
        if (type == 2 && mode == 1) {
            message = "";
            showToast(message);
        } else if (type == 2 && mode == 0) {
            message = "";
            showToast(message);
        }
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    protected void onDestroy() {

        // Dismisses any progress dialog left open by showLoading before the activity is torn down.
        hideProgressDialog();
        super.onDestroy();
    }
}
