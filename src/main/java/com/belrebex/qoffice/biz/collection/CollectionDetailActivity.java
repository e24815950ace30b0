/*
 * Shows one saved collection item on its own screen and lets the user forward or delete it. start
 * passes the item in the launching Intent, and onCreate reads it back. onCreate then fills the
 * shared header (avatar, name, collect time) and makes one body view visible according to the
 * content type. Pictures and video thumbnails are scaled to the screen width by setImageViewSize.
 * The more menu hands forward and delete to CollectionPresenter, and removeCollection returns the
 * deleted item's unique id to the caller as the activity result before closing.
 */
package com.belrebex.qoffice.biz.collection;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.progress.ChatPlayView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.collection.model.CollectionListVo;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.AudioVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.im.model.VedioVo;
import com.belrebex.qoffice.biz.video.ui.VedioPlayActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionDetailActivity extends SwipeBackActivity implements CollectionListView {
    @BindView(com.happly.link.R.id.title)
    TextView        titleTv;
    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(R.id.name_tv)
    TextView        nameTv;
    @BindView(R.id.text_tv)
    TextView        textTv;
    @BindView(R.id.record_view)
    ChatPlayView    recordView;
    @BindView(R.id.pic_view)
    SimpleDraweeView picView;
    @BindView(com.belrebex.base.R.id.time_tv)
    TextView        timeTv;
    @BindView(R.id.chat_vedio_layout)
    View            vedioLayout;
    @BindView(R.id.vedio_image)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.vedio_image_mask)
    View             mask;
    @BindView(R.id.vedio_size)
    TextView         sizeView;
    @BindView(R.id.vedio_duration)
    TextView         durationView;

    /**
     * Created before the null check in onCreate, because onDestroy calls detach on it even when
     * the activity finishes straight away.
     */
    private CollectionPresenter presenter;
    /**
     * The item being shown, read once from the Intent; the menu and picture click reuse it later.
     */
    private CollectionVo        collectionVo;

    /**
     * The extra key "collectionVo" must match the one onCreate reads. A delete comes back through
     * onActivityResult with the same requestCode.
     */
    public static void start(Activity activity, CollectionVo collectionVo, int requestCode) {
        Intent intent = new Intent(activity, CollectionDetailActivity.class);
        intent.putExtra("collectionVo", collectionVo);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * The bound view fields are used right after super.onCreate, so they have to be bound by then.
     * Items without an extra, or with an unknown content type, close the screen at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new CollectionPresenter(this);
        collectionVo = getIntent().getParcelableExtra("collectionVo");
        if (collectionVo == null) {
            finish();
            return;
        }
        // A long press copies the plain text of the text view, whatever content type is shown, and
        // reports success with a toast.
        textTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(textTv.getText().toString());
            showToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });
        titleTv.setText(com.belrebex.base.R.string.details);
        avatarView.setAvatar(collectionVo.getName(), collectionVo.getUid());
        nameTv.setText(collectionVo.getName());
        // The collect time goes into the collection_time format string, e.g. a weekday-and-time
        // string produced by DateFormatter.
        timeTv.setText(getString(R.string.collection_time, DateFormatter.formatDateWithWeekTime(collectionVo.getCollectTime())));
        // Only one body view is made visible. For types 2, 3 and 35, a missing payload leaves the
        // body empty but keeps the screen open.
        switch (collectionVo.getContentType()) {
            case 1:
                textTv.setVisibility(View.VISIBLE);
                textTv.setText(EmojiTextUtils.getEmojiText(this, collectionVo.getTextVo()));
                RichTextHelper.getInstance().attach(this, textTv);
                break;
            case 2:
                PictureVo pictureVo = collectionVo.getPictureVo();
                if (pictureVo != null) {
                    showPicture(pictureVo);
                }
                break;
            case 3:
                AudioVo audioVo = collectionVo.getAudioVo();
                if (audioVo != null) {
                    recordView.setVisibility(View.VISIBLE);
                    recordView.setAudio(audioVo.getUrl(), audioVo.getDuration());
                    recordView.setRecordBackground(com.belrebex.base.R.drawable.xx_qp_other_white);
                }
                break;
            case 35:
                VedioVo vedioVo = collectionVo.getVedioVo();
                if (vedioVo != null) {
                    showVideo(vedioVo);
                }
                break;
            // Any other type value ends the activity, but the header fields have already been
            // filled.
            default:
                finish();
        }
    }

    /**
     * Stops audio started from recordView so it does not keep playing after the screen leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        VoiceManager.getInstance().stopPlayer();
    }

    /**
     * Sizes and shows the view before checking the URL, so an empty URL leaves a correctly sized
     * but blank image.
     */
    private void showPicture(PictureVo pictureVo) {
        picView.setVisibility(View.VISIBLE);
        fitPictureView(pictureVo, picView);
        String url = CoreHelper.appendAuthParams(pictureVo.getUrl());
        if(TextUtils.isEmpty(url))return;
        ImageRequest imageRequest =  ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        // setAutoPlayAnimations makes animated images, such as GIFs, start playing as soon as they
        // load.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setAutoPlayAnimations(true).build();
        picView.setController(controller);
    }

    /**
     * Hides the mask and fills the size and duration labels. It then loads the thumbnail and makes
     * a tap open the video player with the same VedioVo.
     */
    private void showVideo(VedioVo vedioVo) {
        vedioLayout.setVisibility(View.VISIBLE);
        mask.setVisibility(View.GONE);
        if (vedioVo != null) {
            sizeView.setText(LocalFileUtil.formatSize(vedioVo.getSize()));
            // Duration is shown as 0:ss
            if (vedioVo.getDuration() > 9)
                durationView.setText("0:" + vedioVo.getDuration());
            else
                durationView.setText("0:0" + vedioVo.getDuration());
            // If the URL is empty after auth params are added, the method returns before sizing
            // the thumbnail or attaching the click listener, so taps do nothing.
            String url = CoreHelper.appendAuthParams(vedioVo.getPictureUrl());
            if(TextUtils.isEmpty(url))return;

            setImageViewSize(vedioVo.getWidth(), vedioVo.getHeight(), simpleDraweeView);

            simpleDraweeView.setImageURI(url);
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VedioPlayActivity.launch(CollectionDetailActivity.this, vedioVo);
                }
            });
        }
    }

    /**
     * A null picture keeps the view at its layout size.
     */
    protected void fitPictureView(PictureVo pic, ImageView picView) {
        if (pic == null) return;
        setImageViewSize(pic.getWidth(), pic.getHeight(), picView);
    }

    /**
     * Widens the view to the screen width minus 30dp and keeps the image's aspect ratio. A zero
     * width or height leaves the layout unchanged, which also avoids dividing by zero.
     */
    protected void setImageViewSize(float imageWidth, float imageHeight, ImageView view) {
        if (imageWidth == 0 || imageHeight == 0) return;
        int maxWidth = getResources().getDisplayMetrics().widthPixels-DensityUtils.dp2px(this, 30.0F);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = maxWidth;
        // Example: 1080px screen at density 3 gives maxWidth 1080-90=990; an 800x600 image gives
        // height 990*0.75=742.5, truncated to 742.
        params.height = (int) (maxWidth * (imageHeight / imageWidth));
        view.setLayoutParams(params);
    }


    @Override
    protected  void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_collection_detail;
    }

    /**
     * Back hides the keyboard before finishing. A picture tap opens the image viewer with a
     * one-item list at index 0.
     */
    @Override
    @OnClick({R.id.back, R.id.more_fi,R.id.pic_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                hideKeyBoard();
                finish();
                break;

            case R.id.more_fi:
                showMoreMenu(view);
                break;
            // picView is bound as clickable for every item, but it is only made visible for
            // picture items.
            case R.id.pic_view:
                ArrayList<PictureVo> imageVoList = new ArrayList<>(1);
                imageVoList.add(collectionVo.getPictureVo());
                ShowImageActivity.startWithUrls(CollectionDetailActivity.this, imageVoList, 0, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Both menu entries use an empty first argument; the click handler tells them apart by their
     * display text.
     */
    private void showMoreMenu(View view) {
        List<ActionMenu.ActionItem> items = new ArrayList<>();
        items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.send_coll)));
        items.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete)));

        ActionMenu menu = new ActionMenu(this, items);
        menu.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menu.dismiss();
                // The tapped row's tag holds its index into items, and the matching text is
                // compared against the same string resources used to build the list.
                int pos = (int) view.getTag();
                String action = items.get(pos).contentText;
                if (action.equals(getString(com.belrebex.base.R.string.send_coll))) {
                    EventTracker.onEvent(AnalyticsEvents.sendCollection);
                    presenter.forwardCollection(CollectionDetailActivity.this, collectionVo);
                } else if (action.equals(getString(com.belrebex.base.R.string.delete))) {
                    presenter.deleteCollection(collectionVo);
                }
            }
        });
        menu.show(view, this);
    }

    @Override
    public void showPage(CollectionListVo collectionListVo, boolean reload) {

    }

    @Override
    public void showCollections(List<CollectionVo> list) {

    }

    /**
     * Returns RESULT_OK with the item's unique id under "delete", so the list screen can drop it,
     * then closes the detail screen.
     */
    @Override
    public void removeCollection(CollectionVo message) {
        Intent intent = new Intent();
        intent.putExtra("delete", message.getUniqueId());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void showLoading() {
        showProgressDialog();
    }


    @Override
    public void hideLoading() {
        hideProgressDialog();
    }


    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }
}
