/*
 * Shows the minutes attached to a meeting invite passed in through ExtraObjectRegistry: the text,
 * a list of attachments, the creator's avatar and name, and the update time. The creator gets a
 * menu to edit the minutes, using request code 20000, or to delete them after a confirmation
 * dialog. When an edit returns RESULT_OK, the presenter reloads the invite by meeting id and hands
 * it back through showMeetInvite, which redraws the screen. Leaving through back returns RESULT_OK
 * with the current invite, so the caller receives any edited copy.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MeetMinutesDetailActivity extends SwipeBackActivity implements MeetRemindContract.MeetRemindView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.file_layout)
    LinearLayout fileLayout;
    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_layout)
    ScrollView contentLayout;

    /**
     * Created before the null check in onCreate, so onDestroy can detach it even when the activity
     * finishes at once.
     */
    private MeetInviteLoadPresenter presenter;
    private MeetInviteVo meetInvite;

    /**
     * Started for a result so the caller gets back the invite that onBackPressed puts into the
     * result intent.
     */
    public static void start(Activity activity, MeetInviteVo meetInvite, int requestCode) {
        Intent intent = new Intent(activity, MeetMinutesDetailActivity.class);
        ExtraObjectRegistry.putToIntent(intent, "meetInviteVo", meetInvite);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the theme is in place before the window and content view
        // are created.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minutes_detail);
        ButterKnife.bind(this);
        presenter = new MeetInviteLoadPresenter(this);
        meetInvite = (MeetInviteVo) ExtraObjectRegistry.getFromIntent(getIntent(), "meetInviteVo");
        if (meetInvite == null) {
            showToast(getResources().getString(R.string.resource_does_not_exist));
            finish();
            return;
        }
        bindListeners();
        titleTv.setText(R.string.meet_minutes);
        // refreshContent hides this again straight away and shows it only when minutes exist and
        // the invite belongs to the current user.
        moreFi.setVisibility(View.VISIBLE);
        refreshContent();
    }

    private void bindListeners() {
        // Copies the full text on long press; returning true consumes the event so no other
        // long-click handling runs.
        contentTv.setOnLongClickListener(view -> {
            ClipboardUtils.copyToClipboard(contentTv.getText().toString());
            showToast(getString(R.string.copy_success));
            return true;
        });
        backFi.setOnClickListener(view -> onBackPressed());
        moreFi.setOnClickListener(view -> showMoreMenu(moreFi));
    }

    private void showMoreMenu(View view) {
        List<ActionMenu.ActionItem> items = new ArrayList<>();
        items.add(new ActionMenu.ActionItem("", getString(R.string.edit_meetinvite)));
        items.add(new ActionMenu.ActionItem("", getString(R.string.delete)));
        ActionMenu menu = new ActionMenu(this, items);
        // The view tag holds the tapped position; the action is then chosen by comparing that
        // item's text with the same string resources used to build the list. The edit path reads
        // minutes without a null check; it is reached only through the menu, which refreshContent
        // shows only when minutes exist.
        menu.setOnItemClickListener(v -> {
            menu.dismiss();
            int idx = (int) v.getTag();
            ActionMenu.ActionItem item = items.get(idx);
            String title = item.contentText;
            if (title.equals(getString(R.string.edit_meetinvite))) {
                MeetingMinutesVo minutes = meetInvite.getMinutes();
                WorkbenchNavigator.getInstance().openMeetEdit(this,
                                         meetInvite.getMeetingId(),
                                         minutes.getContent(),
                                         minutes.getFiles(),
                                         20000);
            } else if (title.equals(getString(R.string.delete))) {
                // Deletion is requested only after the user confirms the dialog.
                DialogUtils.showTextDialogWithCallback(MeetMinutesDetailActivity.this, getString(R.string.meet_minutes_delete_confirm), () -> {
                    presenter.confirmInvite(meetInvite);
                });
            }
        });

        menu.show(view, this);
    }

    /**
     * Hides the menu and the content area before anything else, so a redraw after minutes
     * disappear leaves nothing stale on screen; with null minutes both stay hidden.
     */
    private void refreshContent() {
        moreFi.setVisibility(View.GONE);

        contentLayout.setVisibility(View.GONE);
        MeetingMinutesVo minutes = meetInvite.getMinutes();
        if (null == minutes) {
            return;
        }

        contentLayout.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(minutes.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(minutes.getContent());
            RichTextHelper.getInstance().handleLinks(this, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        showFiles(minutes.getFiles());

        avatarView.setCurrentOrgNameAvatar(meetInvite.getCreatorName(), meetInvite.getCreatorUid());
        if (meetInvite.belongMe()) {
            nameTv.setText(R.string.me);
        } else {
            nameTv.setText(meetInvite.getCreatorName());
        }
        timeTv.setText(getString(R.string.meet_minutes_time, DateUtils.formatTime(minutes.getUpdateTime())));
        // Only the creator's own minutes offer edit and delete.
        if (meetInvite.belongMe()) {
            moreFi.setVisibility(View.VISIBLE);
        }
    }

    private void showFiles(List<AttachmentVO> files) {

        // With a null or empty list the attachment area is hidden and the old rows are left inside
        // the hidden layout.
        if (CollectionUtils.isEmpty((Collection<?>) files)) {
            fileLayout.setVisibility(View.GONE);
            return;
        }

        fileLayout.setVisibility(View.VISIBLE);
        // Rows are rebuilt from scratch on every refresh, so a redraw after an edit does not
        // append duplicates.
        fileLayout.removeAllViews();
        for (int i = 0; i < files.size(); ++i) {
            AttachmentVO vo = files.get(i);
            View view;
            // Attachments with source 1 get a picture row with a thumbnail; any other value gets a
            // generic file row.
            if (vo.getSource() == 1) {
                view = createPicItem(vo, i, files);
            } else {
                view = createFileItem(vo, i, files);
            }

            fileLayout.addView(view);
        }
    }

    private View createPicItem(AttachmentVO vo, int idx, List<AttachmentVO> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_meet_content_pic_attachment, fileLayout, false);
        SimpleDraweeView thumb = (SimpleDraweeView) view.findViewById(R.id.pic_view);
        TextView name = (TextView) view.findViewById(R.id.title_tv);
        TextView size = (TextView) view.findViewById(R.id.size_tv);
        View line = view.findViewById(R.id.bottom_line);
        loadPic(thumb, vo.getOriginalUrl());
        name.setText(vo.getName());
        size.setText(LocalFileUtil.formatSize(vo.getFileSize()));
        // The divider is hidden only on the last row; with 3 attachments, idx 2 >= 2 hides it,
        // while idx 0 and 1 keep it.
        if (idx >= list.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // The image viewer receives only the picture attachments, so the start index is recomputed
        // within that subset. For [file, picA, picB], tapping picB at idx 2 gives resList [picA,
        // picB] and newIndex 1. If indexOf finds no equal item, the viewer opens at the first
        // picture.
        view.setOnClickListener(view1 -> {
            ArrayList<AttachmentVO> resList = new ArrayList<>();
            for (AttachmentVO attachmentVO : list) {
                if (attachmentVO.getSource() == 1) {
                    resList.add(attachmentVO);
                }
            }
            int newIndex = resList.indexOf(vo);
            if (newIndex < 0) {
                newIndex = 0;
            }
            ShowImageActivity.startAttachments(this, resList, newIndex, 1);
        });
        return view;
    }

    private void loadPic(SimpleDraweeView view, String url) {
        // Converts 35dp to pixels for this screen; at density 3 that is 105. The value goes into
        // the URL query as both width and height.
        int thumbSize = DensityUtils.dip2px(MeetMinutesDetailActivity.this, 35.0F);

        Uri uri = Uri.parse(url +
                            String.format("?imageView2/1/w/%s/h/%s", thumbSize, thumbSize));
        // The placeholder shows until the image request finishes.
        view.getHierarchy().setPlaceholderImage(R.drawable.chat_picture_holder);
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);
    }

    private View createFileItem(AttachmentVO vo, int idx, List<AttachmentVO> list) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_meet_content_file_attachment, fileLayout, false);
        FileIcon fileIcon = (FileIcon) view.findViewById(R.id.icon_iv);
        TextView name = (TextView) view.findViewById(R.id.title_tv);
        TextView size = (TextView) view.findViewById(R.id.size_tv);
        View line = view.findViewById(R.id.bottom_line);
        // The icon is chosen from the file name's type, with an empty string passed as the second
        // argument.
        FileTypeConfig.setFileIconByPath(fileIcon, vo.getName(), "");
        name.setText(vo.getName());
        size.setText(LocalFileUtil.formatSize(vo.getFileSize()));
        if (idx >= list.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(view1 -> CoreHelper.openAttachment(this, vo));
        return view;
    }

    @Override
    public void onBackPressed() {
        // Carries the current invite, which showMeetInvite may have replaced after an edit, so the
        // caller can refresh its copy.
        Intent intent = new Intent();
        ExtraObjectRegistry.putToIntent(intent, "meetInviteVo", meetInvite);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only the edit request started from the menu with code 20000 is handled; the invite is
        // reloaded by its meeting id.
        switch (requestCode) {
            case 20000:
                // 修改日程纪要
                presenter.loadInvite(meetInvite.getMeetingId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showMeetInvite(MeetInviteVo invite) {
        meetInvite = invite;
        refreshContent();
    }

    @Override
    public void onDone() {
        showToast(getString(R.string.special_mailbox_name_deleted));
        onBackPressed();
    }
}
