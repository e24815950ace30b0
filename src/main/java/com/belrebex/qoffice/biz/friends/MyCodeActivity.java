/*
 * Shows a QR code for either a group or the signed-in user, and lets the user share it or save it
 * as an image. onCreate picks the mode from the groupId extra. initContent fills in the header and
 * builds the code bitmap inside a submitted task. The share icons and the save button both go
 * through prepareShareBitmap, which needs the code bitmap first and then takes one screenshot of
 * the code_content view. Both bitmaps are fields shared by the task, the click handlers and
 * onDestroy, which recycles them.
 */
package com.belrebex.qoffice.biz.friends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.share.H5PayHelper;
import com.belrebex.core.share.QqShareManager;
import com.belrebex.core.util.ScreenshotUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.core.widget.imageview.IconView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.UUID;

/**
 * Implements IconView.IconClickListener so the four share icons report to onIconClick.
 */
public class MyCodeActivity extends SwipeBackActivity implements IconView.IconClickListener {
    @BindView(R.id.my_code_image)
    ImageView mCodeView;
    @BindView(R.id.heand_name)
    TextView mNameView;
    @BindView(com.belrebex.base.R.id.head_image)
    AvatarImageView mAvatarView;
    @BindView(R.id.share_uban)
    IconView ivUban;
    @BindView(R.id.share_qq)
    IconView ivQQ;
    @BindView(R.id.share_wechat)
    IconView ivWeChat;
    @BindView(R.id.share_moment)
    IconView ivMoment;
    @BindView(com.happly.link.R.id.title)
    TextView mTitleView;
    @BindView(R.id.code_group_avatar)
    GroupAvatarItemView mGridView;
    /**
     * Set by the task in initContent. It stays null until the code is generated, or if generation
     * returns null, and while it is null sharing and saving do nothing.
     */
    private Bitmap qrBitmap;
    /**
     * Screenshot of the code_content view, taken on the first share or save and reused after that.
     */
    private Bitmap shareBitmap;
    /**
     * Null means personal-code mode. It is set only when the groupId extra is non-zero and the
     * group manager knows that id.
     */
    private GroupVo group;

    /**
     * A cid of 0 opens the personal code, because onCreate treats 0 as no group.
     */
    public static void start(Context context, long cid) {

        Intent intent = new Intent(context, MyCodeActivity.class);
        intent.putExtra("groupId", cid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_code);
        ButterKnife.bind(this);
        // A missing extra reads as 0 and so also selects personal mode. An unknown non-zero id
        // closes the screen before any view is filled.
        long cid = getIntent().getLongExtra("groupId", 0);
        if (cid != 0) {
            group = ManagerRegistry.getInstance().getGroupManager().getGroup(cid);
            if (group == null) {
                finish();
                return;
            }
        }
        initBack();
        initContent();
        // The title is replaced only in group mode; personal mode keeps the layout's title.
        if (group != null) {
            mTitleView.setText(getString(com.belrebex.base.R.string.group_code));
        }
    }

    private void initContent() {
        final String userId = LoginDataManager.getInstance().getUid();
        // Group mode shows the avatar grid and the name with the member count, e.g. a group named
        // Sales with 12 members shows Sales(12). Personal mode shows a single avatar, with
        // getUserId as the name and getUid as the id.
        if (group != null) {
            mGridView.setVisibility(View.VISIBLE);
            mAvatarView.setVisibility(View.GONE);
            mGridView.setAvatar(group);
            mNameView.setText(group.name + "(" + group.memberCount + ")");
        } else {
            mGridView.setVisibility(View.GONE);
            mAvatarView.setVisibility(View.VISIBLE);
            String userName = LoginDataManager.getInstance().getUserId();
            mAvatarView.setCurrentOrgNameAvatar(userName, userId);
            mNameView.setText(userName);
        }
        // The bitmap is created in the task body and reaches the ImageView only through
        // runOnUiThread, so the view is touched on the main thread. Until then qrBitmap stays
        // null.
        submitTask("code", () -> {
            // 生成二维码
            String qrUrl;
            if (group != null) {
                // A group code puts the group cid, the current uid and the group token after the
                // group prefix. A personal code is the user prefix followed by the uid. In both
                // cases the side length is the code_size dimension in pixels.
                qrUrl = AppUrls.groupUrlPrefix + group.cid + "&userId=" + userId + "&token=" + group.groupToken;
                qrBitmap = DensityUtils.createQrCode(qrUrl, getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.code_size));
            } else {
                qrUrl = AppUrls.userUrlPrefix + userId;
                qrBitmap = DensityUtils.createQrCode(qrUrl, getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.code_size));
            }

            if (qrBitmap != null) {
                ThreadUtils.runOnUiThread(() -> mCodeView.setImageBitmap(qrBitmap));
            }
        });
        ivUban.setActionMode(2);
        ivUban.setIconClickListener(MyCodeActivity.this);
        ivQQ.setIconClickListener(MyCodeActivity.this);
        ivQQ.setActionMode(2);
        ivWeChat.setIconClickListener(MyCodeActivity.this);
        ivWeChat.setActionMode(2);
        ivMoment.setIconClickListener(MyCodeActivity.this);
        ivMoment.setActionMode(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory, and nulling the fields stops anything from drawing a
        // recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public void onIconClick(IconView iconView) {
        // Returns silently while the QR code isn't ready, so taps made before generation finishes
        // do nothing.
        if (!prepareShareBitmap()) {
            return;
        }

        switch (iconView.getId()) {
            case R.id.share_uban:
                PictureVo picture = new PictureVo();
                picture.setWidth(shareBitmap.getWidth());
                picture.setHeight(shareBitmap.getHeight());
                // Each share writes a new JPEG at quality 90 with a random name. The path is set
                // only if the write succeeded; otherwise the picture is forwarded with its size
                // but no path.
                File f = new File(FileUtils.getShareDirectory(this), UUID.randomUUID() + ".jpg");
                if (BitmapUtils.saveBitmapToFile(f.getAbsolutePath(), shareBitmap, 90)) {
                    picture.setPath(f.getAbsolutePath());
                }
                ForwardMessageVo message = new ForwardMessageVo();
                message.setPicture(picture);
                message.setType(2);
                SelectChatActivity.startWithMessage(this, message);
                break;
            case R.id.share_qq:
                QqShareManager.getInstance().shareImage(this, shareBitmap, new IUiListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object arg0) {

                    }

                    @Override
                    public void onError(UiError arg0) {
                    }
                });
                break;
            case R.id.share_wechat:
                // The flag is true for the share_wechat icon and false for share_moment; the
                // helper picks the target from it.
                H5PayHelper.getInstance().shareToWechat(this, true, shareBitmap);
                break;
            case R.id.share_moment:
                H5PayHelper.getInstance().shareToWechat(this, false, shareBitmap);
                break;
        }

    }

    /**
     * Returns true only when the QR bitmap exists and a screenshot of code_content could be taken.
     * The screenshot is taken at most once and then cached, so later shares and saves reuse the
     * same image.
     */
    private boolean prepareShareBitmap() {
        if (qrBitmap != null) {
            if (shareBitmap == null) {
                shareBitmap = ScreenshotUtils.captureView(findViewById(R.id.code_content));
            }
            if (shareBitmap != null) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.code_save)
    void saveClick() {
        if (!prepareShareBitmap()) {
            return;
        }

        // Saves at quality 100 under DCIM/Camera on external storage and creates the folder if it
        // is missing. Success is judged by the file existing afterwards and by the gallery insert
        // returning non-null, not by the result of saveBitmapToFile.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
        File dir = new File(path);
        boolean success = dir.exists();
        if (!success) {
            success = dir.mkdirs();
        }
        if (success) {
            BitmapUtils.saveBitmapToFile(path + File.separator + fileName, shareBitmap, 100);
            File file = new File(path, fileName);
            success = file.exists();
            if (success) {
                String fileUrl = DensityUtils.insertImageToGallery(this, path, fileName);

                success = fileUrl != null;
                if (success) {
                    ToastUtils.showToastResource(this, com.belrebex.base.R.string.save_image_success);
                }
            }
            // Covers both a missing file and a failed gallery insert. A folder that can't be
            // created gets the no_store_device message instead.
            if (!success) {
                ToastUtils.showToastResource(this, com.belrebex.base.R.string.save_image_fail);
            }
        } else {
            ToastUtils.showToastResource(this, com.belrebex.base.R.string.no_store_device);
        }
    }
}
