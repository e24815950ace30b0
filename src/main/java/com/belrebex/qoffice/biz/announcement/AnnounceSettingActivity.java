/*
 * Final step of composing an announcement: it shows the draft passed in by start, lets the user
 * choose receivers, and publishes. start packs the draft into Intent extras, and onCreate reads
 * them back into fields before initViews fills the screen. publish uploads the cover and every
 * attachment in parallel. The returned URLs go into coverUrl and onto each AttachmentVO, and only
 * after all uploads complete does submit send the announcement and finish with RESULT_OK. Choosing
 * receivers goes through a contact picker under request code 111; its result replaces
 * selectedUsers and redraws the member row.
 */
package com.belrebex.qoffice.biz.announcement;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.ImageCacheHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * showProgressDialog, hideProgressDialog, initBack and mCompositeSubscription are not declared
 * here and are inherited from SwipeBackActivity's hierarchy.
 */
public class AnnounceSettingActivity extends SwipeBackActivity {
    @BindView(R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;
    @BindView(R.id.cover_image)
    SimpleDraweeView mCoverImage;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(R.id.write_announce_title)
    TextView mTitleView;
    @BindView(R.id.write_announce_content)
    TextView mContentView;
    /**
     * Its checked state is read only in submit and sent as the send-message flag.
     */
    @BindView(R.id.switch_btn_msg_alert)
    SwitchButton mMsgSwitch;
    /**
     * Its checked state is read only in submit and sent as the anonymity flag of sendAnnouncement.
     */
    @BindView(R.id.switch_btn_water)
    SwitchButton mWaterSwitch;

    private String title;
    private String content;
    private PictureVo cover;
    private ArrayList<AttachmentVO> attachments;
    /**
     * Reset to "" at the start of every publish and filled only by the cover upload, so an
     * announcement without a cover is sent with an empty coverUrl.
     */
    String coverUrl;
    /**
     * Never reassigned, only cleared and refilled, so it is never null. An empty list means no
     * explicit receivers: the label reads all_member and submit sends null receivers.
     */
    private ArrayList<UserVo> selectedUsers = new ArrayList<>();

    /**
     * The extra keys must match the reads in onCreate. The whole PictureVo travels as a Parcelable
     * under "coverPath", and the attachment list travels as a Serializable. The caller gets
     * RESULT_OK for requestCode only after a successful publish.
     */
    public static void start(Activity activity, PictureVo cover, String title,
                             String content, ArrayList<AttachmentVO> remoteFiles, int requestCode) {
        Intent intent = new Intent(activity, AnnounceSettingActivity.class);
        intent.putExtra("coverPath", cover);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("list", remoteFiles);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        cover = getIntent().getParcelableExtra("coverPath");
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        // Unchecked cast; if the extra is absent this yields null, and every later use of
        // attachments checks for null first.
        attachments = (ArrayList<AttachmentVO>) getIntent().getSerializableExtra("list");
        initViews();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_setting_announce;
    }

    private void initViews() {
        mTitleView.setText(title);
        mContentView.setText(content);
        if (cover != null) {
            CoreHelper.loadResizedImage(mCoverImage, Uri.parse("file://" + cover.getPath()),
                    DensityUtils.dp2px(this, 80), DensityUtils.dp2px(this, 60));
        }
        // Initial state: nothing is selected yet, so the row reads all_member, matching the null
        // receivers that submit sends.
        membersCountTv.setVisibility(View.VISIBLE);
        membersCountTv.setText(com.belrebex.base.R.string.all_member);

        addMemberFi.setText(com.belrebex.base.R.string.icon_font_xiayibu);
        addMemberFi.setTextSize(18);
    }

    @OnClick({R.id.announce_preview_layout, R.id.announce_preview})
    public void preview() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_ANNOUNCE_PREVIEW);
        // Preview uses only the local draft (the cover is still a local PictureVo), so it needs no
        // upload first.
        AnnouncePreviewActivity.start(this, title, content, cover, attachments);
    }

    @OnClick(R.id.members_layout)
    void selectPerson() {
        // With no selection yet, the org-wide person picker opens with null preselection.
        // Otherwise the receiver picker opens seeded with the current selection. Both reply under
        // request code 111.
        if (selectedUsers == null || selectedUsers.isEmpty()) {
            SelectPersonActivity.startOrgActivityForResult(this, 1, 500,
                    0, LoginDataManager.getInstance().getCurrentOrgId(), LoginDataManager.getInstance().getCurrentOrgName(), 1, null, 111);
        } else {
            SelectReceiverActivity.startCommonActivityForResult(this, 1, 500, 0,
                    LoginDataManager.getInstance().getCurrentOrgId(), LoginDataManager.getInstance().getCurrentOrgName(), 1, selectedUsers, 111);
        }
    }

    @OnClick(R.id.ib_submit)
    void publish() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_ANNOUNCE_PUBLISH);
        // Reset so that submit sees only a URL produced by this attempt's cover upload.
        coverUrl = "";
        List<Observable<String>> list = new ArrayList<>();
        if (cover != null) {
            // On success the cover's remote path is stored for submit, and the local file is
            // registered in the image cache under that path.
            list.add(ManagerRegistry.getInstance().getFileManager().uploadFileAsync(cover.getPath(), false).doOnNext(path -> {
                coverUrl = path;
                ImageCacheHelper.cacheLocalFileIfAbsent(path, cover.getPath(), ImageRequest.CacheChoice.DEFAULT);
            }).compose(RxTransformers.ioTransformer()));
        }
        if (attachments != null && attachments.size() > 0) {
            for (AttachmentVO vo : attachments) {
                // Each upload writes its remote URL back into the same AttachmentVO through
                // setOriginalUrl. Those mutated objects are what submit later sends.
                list.add(ManagerRegistry.getInstance().getFileManager().uploadFile(vo.getLocalPath(), "announcement").doOnNext(vo::setOriginalUrl).compose(RxTransformers.ioTransformer()));
            }
        }
        // Shown before either branch. It is hidden only in an upload error or in submit's
        // callbacks.
        showProgressDialog();
        if (list.size() > 0) {
            // upload all files in parallel, then submit once every upload has finished
            mCompositeSubscription.add(Observable.fromIterable(list)
                    .flatMap(io.reactivex.internal.functions.Functions.identity(), list.size())
                    .compose(RxTransformers.ioToMainTransformer())
                    .subscribeWith(new DisposableObserver<String>() {
                        // Results are ignored here because each upload's doOnNext has already
                        // stored its URL.
                        @Override
                        public void onNext(String path) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                            ErrorMapper.handleError(e, (code, msg) ->
                                    ToastUtils.showToast(AnnounceSettingActivity.this, msg));
                        }

                        @Override
                        public void onComplete() {
                            // submit depends on coverUrl and the attachment URLs, so it must run
                            // only after every upload has completed.
                            submit();
                        }
                    }));
        } else {
            // Nothing needs uploading: coverUrl stays "" and the announcement is sent straight
            // away.
            submit();
        }
    }

    private void submit() {
        // Both switches are read at send time, so changes made while uploads ran still count.
        boolean sendmsg = mMsgSwitch.isChecked();
        boolean isAnonymity = mWaterSwitch.isChecked();
        ArrayList<Long> receivers = new ArrayList<>();
        // Only uids are sent. An empty selection becomes null rather than an empty list.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            for (UserVo vo : selectedUsers) {
                receivers.add(vo.getUid());
            }
        } else {
            receivers = null;
        }
        List<String> annoFilePath = new ArrayList<>();
        if (attachments != null && attachments.size() > 0) {
            for (AttachmentVO vo : attachments) {
                if (!TextUtils.isEmpty(vo.getOriginalUrl())) {
                    annoFilePath.add(vo.getOriginalUrl());
                }
            }
        }

        // The attachments list is passed as is; after publish its entries carry the uploaded URLs.
        // On success the screen toasts, returns RESULT_OK to its starter and closes.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getAnnouncementManager().sendAnnouncement(title, content, receivers, sendmsg,
                isAnonymity, coverUrl, attachments)
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        hideProgressDialog();
                        ToastUtils.showToast(AnnounceSettingActivity.this, getString(com.belrebex.base.R.string.create_successful));
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // The draft stays on screen, so the user can retry; a retry uploads the files
                    // again.
                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ErrorMapper.handleError(e, (code, msg) ->
                                ToastUtils.showToast(AnnounceSettingActivity.this, msg));
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection and member row untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 111:
                // The picked users are read from ExtraObjectRegistry under "userList" rather than
                // from the Intent extras. They replace the selection wholesale, and a null result
                // clears it back to all members.
                List<UserVo> userVos = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                selectedUsers.clear();
                if (userVos != null) {
                    selectedUsers.addAll(userVos);
                }
                updateMembersView();
                break;
            default:
                break;
        }
    }

    /**
     * 更新已选成员视图
     */
    private void updateMembersView() {
        // Everything is hidden first, so each branch below only has to show what it needs.
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);
        if (!CollectionUtils.isEmpty(selectedUsers)) {
            // At most three avatars are shown. For larger selections a count is added: with 5
            // users, users 0–2 get avatars and task_member_more is formatted with 5.
            switch (selectedUsers.size()) {
                case 1:
                    member1AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(0).getName(), String.valueOf(selectedUsers.get(0).getUid()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(0).getName(), String.valueOf(selectedUsers.get(0).getUid()));
                    member2AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(1).getName(), String.valueOf(selectedUsers.get(1).getUid()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(0).getName(), String.valueOf(selectedUsers.get(0).getUid()));
                    member2AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(1).getName(), String.valueOf(selectedUsers.get(1).getUid()));
                    member3AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(2).getName(), String.valueOf(selectedUsers.get(2).getUid()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    break;
                default:
                    member1AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(0).getName(), String.valueOf(selectedUsers.get(0).getUid()));
                    member2AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(1).getName(), String.valueOf(selectedUsers.get(1).getUid()));
                    member3AvatarView.setCurrentOrgNameAvatar(selectedUsers.get(2).getName(), String.valueOf(selectedUsers.get(2).getUid()));
                    membersCountTv.setText(String.format(getString(R.string.task_member_more), selectedUsers.size()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    membersCountTv.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // An empty selection restores the same all_member label that initViews sets.
            membersCountTv.setVisibility(View.VISIBLE);
            membersCountTv.setText(com.belrebex.base.R.string.all_member);
        }
    }
}
