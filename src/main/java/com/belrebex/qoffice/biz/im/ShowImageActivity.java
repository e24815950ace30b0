/*
 * Full-screen image pager that picks its data source and adapter from the launch intent's "type"
 * extra: 0 or absent shows chat message pictures or plain picture lists, 1 attachments, 2 vote
 * option images with a caption bar, 3 the user's avatar with a change button, and 4 circle images.
 * The static start methods fill the extras each branch reads. setupPager runs once from onCreate,
 * after the QR handler exists, so each adapter can receive it. In avatar mode the change button
 * hands off to AvatarHelper, and onActivityResult chains the pick, crop and upload steps through
 * cameraUri.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.happly.link.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.util.AvatarHelper;
import com.belrebex.core.util.ImageCropHelper;
import com.belrebex.core.widget.ChatBgView;
import com.belrebex.qoffice.biz.circle.adapter.ShowCircleImgAdapter;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.im.adapter.ShowImageAdapter;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.taskdetail.adapter.ShowAttachmentImgAdapter;
import com.belrebex.qoffice.biz.vote.model.VoteOption;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShowImageActivity extends AppBaseActivity {

    @BindView(R.id.action_bar)
    LinearLayout actionBar;
    @BindView(com.belrebex.uban.R.id.show_image_pageview)
    ViewPager mViewPage;
    @BindView(com.belrebex.uban.R.id.position)
    TextView positionTv;
    @BindView(com.belrebex.uban.R.id.size)
    TextView sizeTv;
    @BindView(com.belrebex.uban.R.id.option)
    TextView option;
    @BindView(com.belrebex.uban.R.id.show_image_root)
    ViewGroup root;

    /**
     * Set by types 0, 2 and 3; the vote branch builds it from option image URLs, and it stays null
     * for attachments and circle images.
     */
    private ArrayList<PictureVo> pictures;
    /**
     * Only set in the default branch. It is passed to the adapter along with pictures, which can
     * be shorter because messages with neither a URL nor a path are skipped.
     */
    private ArrayList<ImageMessageVo> messages;

    private ShowImageAdapter pagerAdapter;

    /**
     * Option on the current vote page, replaced by updateOption on every page change.
     */
    private VoteOption currentOption;
    private ShowAttachmentImgAdapter attachmentAdapter;
    private ShowCircleImgAdapter circleAdapter;
    private QrcodeResultHandler qrHelper;

    /**
     * 换成的头像
     */
    private Uri cameraUri;//生成的图片地址
    /**
     * Read from the "hasAvatar" extra only in type 3 and passed on to AvatarHelper.changeAvatar.
     */
    private boolean hasAvatar;

    /**
     * Leaves "type" unset, so setupPager reads 0 and takes the default branch, which prefers the
     * "message" list over "urls".
     */
    public static void startWithMessages(Context ctx, ArrayList<ImageMessageVo> messages, int position, boolean isSecurity, boolean needToken) {
        Intent intent = new Intent(ctx, ShowImageActivity.class);
        intent.putParcelableArrayListExtra("message", messages);
        intent.putExtra("position", position);
        intent.putExtra("isSecurity", isSecurity);
        intent.putExtra("needToken", needToken);
        ctx.startActivity(intent);
    }

    /**
     * Also leaves type at 0; the default branch falls back to "urls" because no "message" extra is
     * present.
     */
    public static void startWithUrls(Context ctx, ArrayList<PictureVo> pictures, int position, boolean isSecurity, boolean needToken) {
        Intent intent = new Intent(ctx, ShowImageActivity.class);
        intent.putParcelableArrayListExtra("urls", pictures);
        intent.putExtra("position", position);
        intent.putExtra("isSecurity", isSecurity);
        intent.putExtra("needToken", needToken);
        ctx.startActivity(intent);
    }

    /**
     * Type 3 ignores position, so none is sent and the pager opens on the first picture.
     */
    public static void startAvatarPreview(Context ctx, ArrayList<PictureVo> pictures, boolean hasAvatar) {
        Intent intent = new Intent(ctx, ShowImageActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("urls", pictures);
        intent.putExtra("hasAvatar", hasAvatar);
        ctx.startActivity(intent);
    }

    /**
     * The caller chooses type; setupPager reads attachments from "urls" only when it is 1.
     */
    public static void startAttachments(Context ctx, ArrayList<AttachmentVO> pictures, int position, int type) {
        Intent intent = new Intent(ctx, ShowImageActivity.class);
        intent.putExtra("urls", pictures);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }

    /**
     * The list is cast to Serializable, so callers must pass a serializable List such as
     * ArrayList, or the cast fails at runtime.
     */
    public static void startVoteOptions(Context ctx, List<VoteOption> options, int position) {
        Intent intent = new Intent(ctx, ShowImageActivity.class);
        intent.putExtra("urls", (Serializable) options);
        intent.putExtra("position", position);
        intent.putExtra("type", 2);//表示是投票图片
        ctx.startActivity(intent);
    }

    /**
     * Same Serializable requirement as startVoteOptions; type 4 reads the list back with
     * getSerializableExtra.
     */
    public static void startCircleImages(Context ctx, List<ImageVO> images, int position) {
        Intent intent = new Intent(ctx, ShowImageActivity.class);
        intent.putExtra("urls", (Serializable) images);
        intent.putExtra("position", position);
        intent.putExtra("type", 4);//表示是圈子图片
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler must exist before setupPager, which hands it to each adapter as the image
        // callback.
        qrHelper = new QrcodeResultHandler(this);
        setupPager();
    }

    private void setupPager() {
        // A missing extra reads as 0, which falls through to the default branch.
        int type = getIntent().getIntExtra("type", 0);

        if (type == 1) {

            ArrayList<AttachmentVO> attachments = (ArrayList<AttachmentVO>) getIntent().getSerializableExtra("urls");

            // An empty or missing list closes the screen instead of showing an empty pager.
            if (attachments == null || attachments.size() == 0) {
                finish();
                return;
            }
            final int currentPosition = getIntent().getIntExtra("position", 0);
            attachmentAdapter = new ShowAttachmentImgAdapter(getSupportFragmentManager(), attachments);
            attachmentAdapter.setImageCallback(qrHelper);
            mViewPage.setAdapter(attachmentAdapter);
            // A new pager already sits on page 0, so only other positions are applied.
            if (currentPosition == 0) {
            } else {
                mViewPage.setCurrentItem(currentPosition);
            }

        } else if (type == 2) {
            // Only vote mode shows the action bar with the position, the count and the option
            // name.
            actionBar.setVisibility(View.VISIBLE);

            pictures = new ArrayList<>();

            final List<VoteOption> options = (List<VoteOption>) getIntent().getSerializableExtra("urls");
            if (CollectionUtils.isEmpty(options)) {
                finish();
                return;
            }

            for (VoteOption option : options) {
                PictureVo vo = new PictureVo();
                vo.setUrl(option.getImgUrl());
                pictures.add(vo);
            }
            final int currentPosition = getIntent().getIntExtra("position", 0);
            // Only vote mode passes the trailing true flag, and this adapter is not kept in a
            // field.
            final ShowImageAdapter adapter = new ShowImageAdapter(getSupportFragmentManager(), pictures, false, false, true);
            adapter.setImageCallback(qrHelper);
            mViewPage.setAdapter(adapter);

            mViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    updateOption(position, options);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // updateOption is called directly after setCurrentItem so the bar is filled even if no
            // selection callback fires for the starting page. Example: three options opened at
            // position 1 show "2" and "3".
            mViewPage.setCurrentItem(currentPosition);
            updateOption(currentPosition, options);
            sizeTv.setText(String.valueOf(options.size()));
        } else if (type == 3) {
            // Unlike the other branches, an empty or missing list does not finish the screen here.
            pictures = getIntent().getParcelableArrayListExtra("urls");
            hasAvatar = getIntent().getBooleanExtra("hasAvatar", false);

            pagerAdapter = new ShowImageAdapter(getSupportFragmentManager(), pictures, false, false);
            mViewPage.setAdapter(pagerAdapter);

            // The change button is shown only in avatar mode; its progress and result come back
            // through imageListener.
            View view = findViewById(com.belrebex.uban.R.id.change_header);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AvatarHelper.changeAvatar(ShowImageActivity.this, hasAvatar, imageListener);
                }
            });
        } else if (type == 4) {
            // Circle images use their own adapter, which takes the QR handler through setListener
            // instead of setImageCallback.
            List<ImageVO> images = (ArrayList<ImageVO>) getIntent().getSerializableExtra("urls");

            if (images == null || images.size() == 0) {
                finish();
                return;
            }
            final int currentPosition = getIntent().getIntExtra("position", 0);
            circleAdapter = new ShowCircleImgAdapter(getSupportFragmentManager(), images);
            circleAdapter.setListener(qrHelper);
            mViewPage.setAdapter(circleAdapter);
            if (currentPosition == 0) {
            } else {
                mViewPage.setCurrentItem(currentPosition);
            }
        } else {
            pictures = null;
            messages = getIntent().getParcelableArrayListExtra("message");
            if (messages != null) {
                pictures = new ArrayList<>();

                for (ImageMessageVo vo : messages) {
                    // A message whose picture has neither a URL nor a local path is dropped, so
                    // indexes in pictures can differ from indexes in messages.
                    if (TextUtils.isEmpty(vo.picture.getUrl()) && TextUtils.isEmpty(vo.picture.getPath())) {
                        continue;
                    }
                    pictures.add(vo.picture);
                }
            } else {
                // Without a message list, the plain picture list from startWithUrls is used.
                pictures = getIntent().getParcelableArrayListExtra("urls");
            }

            if (pictures == null || pictures.size() == 0) {
                finish();
                return;
            }
            int currentPosition = getIntent().getIntExtra("position", 0);
            boolean isSecurity = getIntent().getBooleanExtra("isSecurity", false);
            boolean needToken = getIntent().getBooleanExtra("needToken", false);

            pagerAdapter = new ShowImageAdapter(getSupportFragmentManager(), pictures, isSecurity, needToken);
            pagerAdapter.setMessages(messages);
            pagerAdapter.setImageCallback(qrHelper);
            mViewPage.setAdapter(pagerAdapter);
            if (currentPosition != 0) {
                mViewPage.setCurrentItem(currentPosition);
            }

            // Secure chats get a ChatBgView, added as the last child of root after the adapter is
            // set.
            if (isSecurity) {
                ChatBgView bgView = new ChatBgView(this, 1);
                root.addView(bgView);
            }
        }
    }

    /**
     * position must lie inside options. It is shown one-based, so position 0 prints "1". The
     * background is dark when the option has no image URL and black otherwise, and the option name
     * fills the caption.
     */
    private void updateOption(int position, List<VoteOption> options) {
        currentOption = options.get(position);
        positionTv.setText(String.valueOf(position + 1));
        if (TextUtils.isEmpty(currentOption.getImgUrl())) {
            root.setBackgroundColor(getResources().getColor(com.belrebex.uban.R.color.c_dark));
        } else {
            root.setBackgroundColor(getResources().getColor(com.belrebex.uban.R.color.c_black));
        }
        option.setText(currentOption.getName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == 2) {
        } else if (getResources().getConfiguration().orientation == 1) {
        }
    }

    @Override
    public int provideLayout() {
        return com.belrebex.uban.R.layout.show_goods_image;
    }

    /**
     * 更换头像
     */

    private AvatarHelper.AvatarCallback imageListener = new AvatarHelper.AvatarCallback() {

        // The preview closes as soon as an avatar change starts, and again on success.
        @Override
        public void onStart() {
            finish();
        }

        @Override
        public void onSuccess(Uri url) {
            finish();
        }

        // Progress text is shown in a dialog that onFinish hides.
        @Override
        public void onMessage(String msg) {
            showProgressDialog(msg);
        }

        @Override
        public void onFinish() {
            hideProgressDialog();
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and cameraUri keeps any earlier value.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 123:
                // Only the first returned path is cropped. The crop output goes to a fresh crop
                // file, and its URI is kept for the next result.
                String[] urls = data.getStringArrayExtra("bitmapUrls");
                Uri originalUri = Uri.fromFile(new File(urls[0]));
                cameraUri = Uri.fromFile(FileUtils.getCropFile(this));
                ImageCropHelper.startCrop(this, originalUri, cameraUri);
                break;
            case 13333:
                // Reads the crop output that the 123 branch stored in cameraUri. It is cleared
                // afterwards whether or not a path was found, so a later result cannot upload it
                // again.
                if (cameraUri != null) {
                    String path = ImageUtils.getPathFromUri(ShowImageActivity.this, cameraUri);
                    if (path != null) {
                        AvatarHelper.uploadAvatar(ShowImageActivity.this, path, imageListener);
                    }
                    cameraUri = null;
                }
                break;
        }
    }
}
