/*
 * Shows one chat or vote image full screen and offers long-press actions on it. onCreateView
 * resolves a URI through getImageUri, trying a local path, then a local url, then a network url
 * with an optional resize query and token. It draws small images with the zoomable Drawee view and
 * large downloaded originals with LargeImageView. Long-press builds a menu of forward, collect,
 * save and disk actions, then adds a QR entry if a background decode finds a code. Results come
 * back through handleMenuAction, which dispatches on the item's label. setImageList must be called
 * before the view is created for the origin and collection paths to apply.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.Result;
import com.belrebex.base.R;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.zoomimage.ZoomableDraweeView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.DiskUploadDownloadManager;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.collection.model.CollectionVo;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImageMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.observers.DisposableCompletableObserver;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Any tap finishes the host activity. Long-press is wired only when canLongClick is true and
 * isSecurity is false. The look_origin label doubles as the trigger for downloading the original
 * image.
 */
public class ShowImageFragment extends BaseFragment implements View.OnClickListener {

    private ZoomableDraweeView imageView;
    private LargeImageView originImageView;
    private TextView lookOriginView;
    /**
     * Rewritten in place by getImageUri when it appends a resize query, so later reads in forward,
     * save and upload see the rewritten value.
     */
    private String url;
    private String path;

    /**
     * Pixel size from the arguments; it stays 0 when the fragment comes from newVoteInstance, and
     * fetchImageSize may fill it later from the decoded bitmap.
     */
    private int width;
    private int height;
    /**
     * Set through setImageList; when null or when imageIndex is out of range, the origin-image
     * handling and collection are skipped.
     */
    private List<ImageMessageVo> imageMessages;
    private int imageIndex;

    private ProgressBar progressBar;
    private View originProgressLayout;
    private ProgressBar originProgressBar;
    private TextView originProgressText;
    /**
     * Byte size of the original image, kept so the download progress text can show its total;
     * onLoading scales it by the computed percentage.
     */
    private long originSize;

    private boolean isSecurity;
    private boolean needToken;//是否需要加token
    private boolean isGif;
    private QrcodeResultHandler qrCodeHandler;//识别二维码回调

    /**
     * Created lazily on the first long-press and reused afterwards, so its click listener keeps
     * the item list it was first built with.
     */
    private ListSelectDialog listDialog;

    private boolean isForVote = false;//是否为投票选项

    private boolean canLongClick = true;

    public ShowImageFragment() {
        // Required empty public constructor
    }

    /**
     * Every value goes into the argument bundle rather than into fields, so it survives the
     * fragment being recreated; onCreate reads it back.
     */
    public static ShowImageFragment newInstance(String url, String path, int width, int height, boolean isSecurity, boolean needToken, boolean isGif) {
        ShowImageFragment fragment = new ShowImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putString("path", path);
        args.putBoolean("isSecurity", isSecurity);//是否是安全模式
        args.putBoolean("needToken", needToken);
        args.putBoolean("isGif", isGif);//是否是GIF
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 群投票
     */
    public static ShowImageFragment newVoteInstance(String url, String path, boolean canLongClick, boolean isForVote) {
        // Width and height are left out, so onCreate reads 0 for both, and the scale type is fixed
        // up in loadImage once the decoded size is known.
        ShowImageFragment fragment = new ShowImageFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("path", path);
        args.putBoolean("isSecurity", false);//是否是安全模式
        args.putBoolean("needToken", false);
        args.putBoolean("isGif", false);//是否是GIF
        args.putBoolean("mIsForVote", isForVote);
        args.putBoolean("canLongClick", canLongClick);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before onCreateView for the origin label and the large-image view to be set up,
     * since that method reads imageMessages directly.
     */
    public void setImageList(int imageIndex, List<ImageMessageVo> list, QrcodeResultHandler qrCodeHandler) {
        this.imageIndex = imageIndex;
        this.imageMessages = list;
        this.qrCodeHandler = qrCodeHandler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments() != null ? getArguments().getString("url") : "";
        path = getArguments() != null ? getArguments().getString("path") : "";
        width = getArguments().getInt("width");
        height = getArguments().getInt("height");
        isSecurity = getArguments().getBoolean("isSecurity", false);
        // needToken defaults to true when the key is missing; both factory methods write it
        // explicitly.
        needToken = getArguments().getBoolean("needToken", true);
        isGif = getArguments().getBoolean("isGif", false);
        isForVote = getArguments().getBoolean("mIsForVote", false);
        canLongClick = getArguments().getBoolean("canLongClick", true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout supplies both image views, so only one is shown at a time: the Drawee view
        // for normal loads and LargeImageView for big local originals.
        RelativeLayout layoutView = (RelativeLayout) inflater.inflate(com.belrebex.uban.R.layout.show_goods_image_item, container,false);


        imageView = (ZoomableDraweeView) layoutView.findViewById(com.belrebex.uban.R.id.show_goods_image);
        originImageView = (LargeImageView) layoutView.findViewById(com.belrebex.uban.R.id.show_goods_image_origin);
        originImageView.setEnabled(true);
        progressBar = (ProgressBar) layoutView.findViewById(R.id.progressBar);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_image));
        lookOriginView = (TextView) layoutView.findViewById(com.belrebex.uban.R.id.look_origin);
        lookOriginView.setVisibility(View.GONE);

        originProgressLayout = layoutView.findViewById(com.belrebex.uban.R.id.origin_progress_layout);
        originProgressBar = (ProgressBar) layoutView.findViewById(com.belrebex.uban.R.id.origin_progress);
        originProgressBar.setMax(100);
        originProgressText = (TextView) layoutView.findViewById(com.belrebex.uban.R.id.origin_progress_text);

        // A null URI means there is neither a readable local file nor a url, so an empty
        // placeholder view is added and none of the click handlers are attached.
        Uri uri = getImageUri();

        if (uri == null) {
            progressBar.setVisibility(View.GONE);
            View emptyView = inflater.inflate(com.belrebex.uban.R.layout.empty_vote_image_view, layoutView, false);
            layoutView.addView(emptyView);
            return layoutView;
        }else{
            progressBar.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            originImageView.setVisibility(View.GONE);
        }


        // Origin handling applies only when a message list was supplied and imageIndex points
        // inside it.
        if(imageMessages != null && imageMessages.size() > imageIndex) {
            PictureVo pictureVo = imageMessages.get(imageIndex).picture;
            if(pictureVo.isOrigin()) {

                File file = null;
                // A recorded originPath is used only if the file still exists; in that case the
                // URI switches to that local file.
                if (!TextUtils.isEmpty(pictureVo.getOriginPath())) {
                    file = new File(pictureVo.getOriginPath());
                    if (file.exists()) {
                        uri = Uri.fromFile(file);
                    } else {
                        file = null;
                    }
                } else {
                    // Without a recorded path, it looks in the image cache under the file name
                    // derived from the url, the same path downloadOrigin saves to. A hit is stored
                    // back on the picture, but the URI is left unchanged.
                    String originPath = FileUtils.getImageCacheDir(getActivity()) + File.separator + FileNameUtils.getFileName(pictureVo.getUrl());
                    file = new File(originPath);
                    if (file.exists()) {
                        pictureVo.setOriginPath(originPath);
                    } else {
                        file = null;
                    }
                }

                // No local original was found, so the label shows the size and a tap starts
                // downloadOrigin.
                if(file == null) {
                    lookOriginView.setVisibility(View.VISIBLE);
                    String size = FileUtils.formatSize(pictureVo.getSize());
                    originSize = pictureVo.getSize();
                    lookOriginView.setText(getString(R.string.look_origin, size));
                    lookOriginView.setOnClickListener(this);
                } else if(pictureVo.getSize() > 512*1024) {
                    originImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    originImageView.setImage(new FileBitmapDecoderFactory(file));
                }
            }
        }



        // The visibility check keeps the Drawee view from also loading when LargeImageView has
        // taken over.
        if (uri != null && imageView.getVisibility()==View.VISIBLE) {
            loadImage(uri);
        }
        imageView.setClickListeners(finishClickListener, canLongClick && !isSecurity ? longClickListener : null);
        originImageView.setOnClickListener(finishClickListener);
        if(canLongClick && !isSecurity) {
            originImageView.setOnLongClickListener(longClickListener);
        } else {
            originImageView.setOnLongClickListener(null);
        }
        layoutView.setOnClickListener(finishClickListener);
        return layoutView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.belrebex.uban.R.id.look_origin) {
            downloadOrigin();
        }
    }

    /**
     * Builds a controller that reuses the previous one and plays animations automatically. It then
     * builds a hierarchy whose scale type depends on the GIF flag and the aspect ratio, and
     * attaches both to the zoomable view.
     */
    private void loadImage(Uri uri) {
        try {
            AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setOldController(imageView.getController())
                    .setAutoPlayAnimations(true)
                    .setControllerListener(new ControllerListener() {

                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                            applyFinalImage(id, (ImageInfo) imageInfo, animatable);
                        }

                        private void applyFinalImage(String id, ImageInfo imageInfo,
                                Animatable animatable) {
                            progressBar.setVisibility(View.GONE);
                            // Vote images start with width and height of 0, so the long-image
                            // scale type can only be chosen from the decoded size.
                            if (isForVote) {
                                updateScaleType(imageInfo.getWidth(), imageInfo.getHeight());
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, Object imageInfo) {
                            applyIntermediateImage(id, (ImageInfo) imageInfo);
                        }

                        private void applyIntermediateImage(
                                String id,
                                ImageInfo imageInfo) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }
                    })
                    .build();

            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());

            ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_CENTER;

            // A GIF no larger than 720 by 720 is shown at its own size with CENTER, and anything
            // bigger is fitted. For example, 600x700 gets CENTER and 800x600 gets FIT_CENTER.
            if (isGif) {
                scaleType = width <= 720 && height <= 720 ? ScalingUtils.ScaleType.CENTER : ScalingUtils.ScaleType.FIT_CENTER;
            } else if (width > 0 && height / width > 2) {//长图按宽度缩放
                scaleType = new FixedHeightScaleType(height);
            }
            builder.setActualImageScaleType(scaleType);
            // Reusing the drawable already on screen as the placeholder avoids a blank frame while
            // the new controller loads.
            if (imageView.getDrawable() != null) {
                builder.setPlaceholderImage(imageView.getDrawable());
                builder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            }

            GenericDraweeHierarchy genericDraweeHierarchy = builder.build();
            imageView.setHierarchy(genericDraweeHierarchy);
            imageView.setController(draweeController);
        } catch (Exception e) {
            // loading failures are ignored
        }
    }

    /**
     * Same rule as in loadImage but with decoded dimensions. For example, 400x1300 gives 1300/400
     * = 3, so it switches to FixedHeightScaleType(1300).
     */
    private void updateScaleType(int width, int height) {
        ScalingUtils.ScaleType scaleType = width > 0 && height / width > 2 ?
                new FixedHeightScaleType(height) : ScalingUtils.ScaleType.FIT_CENTER;
        imageView.getHierarchy().setActualImageScaleType(scaleType);
    }

    private void downloadOrigin() {
        // After a successful download the label text is set to has_complete, so this comparison
        // stops a second tap from downloading again.
        if(getString(R.string.has_complete).equals(lookOriginView.getText().toString())) {
            return;
        }
        ImageMessageVo imageVo = imageMessages.get(imageIndex);
        PictureVo pictureVo = imageVo.picture;
        // xUtils reports onStarted, then onLoading repeatedly, then either onSuccess or onError,
        // and onFinished last, which hides the progress layout in both outcomes.
        Callback.ProgressCallback<File> pc = new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // The download can outlive the fragment, so each callback that touches views or
                // resources first checks that it is still attached to an activity.
                if(getActivity() == null) {
                    return;
                }
                if(result != null && result.exists()) {
                    // The new local path is stored on the shared PictureVo, and the message is
                    // handed to the conversation store's resendMessage with that path.
                    pictureVo.setOriginPath(result.getAbsolutePath());
                    MessageStore store = ManagerRegistry.getInstance().getImManager().getMessageStore(imageVo.cid);
                    ((ChatConversation)store).resendMessage(imageVo);
                    lookOriginView.setVisibility(View.VISIBLE);
                    lookOriginView.setText(getString(R.string.has_complete));

                    imageView.setVisibility(View.GONE);
                    originImageView.setVisibility(View.VISIBLE);
                    originImageView.setImage(new FileBitmapDecoderFactory(result));
                    progressBar.setVisibility(View.GONE);

                    // Shows the completion label for 2000 ms, then hides it unless the fragment
                    // has been detached by then.
                    lookOriginView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isDetached()) {
                                lookOriginView.setVisibility(View.GONE);
                            }
                        }
                    }, 2000);
                } else {
                    ToastUtils.showToast(getActivity(),getActivity().getString(R.string.disk_download_error));
                    lookOriginView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if(getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(),getActivity().getString(R.string.disk_download_error));
                lookOriginView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if(getActivity() == null) {
                    return;
                }
                originProgressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                lookOriginView.setVisibility(View.GONE);
                originProgressLayout.setVisibility(View.VISIBLE);
                originProgressBar.setProgress(0);
                originProgressText.setText("0/" + FileUtils.formatSize(originSize));
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percentage from bytes. For example, total 2,000,000 and current 500,000 give 25,
                // and the text then shows a quarter of originSize against originSize.
                int progress = (int)(current / (float)total * 100);
                originProgressBar.setProgress(progress);
                long currentSize = originSize * progress / 100;
                originProgressText.setText(FileUtils.formatSize(currentSize) + "/" + FileUtils.formatSize(originSize));
            }
        };

        // Saves into the image cache under the url's file name, the same path onCreateView checks.
        // With auto-resume an interrupted file is continued, and with auto-rename off the name
        // stays fixed.
        RequestParams params = new RequestParams(CoreHelper.getDownloadUrl(pictureVo.getUrl()));
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setSaveFilePath(FileUtils.getImageCacheDir(getActivity()) + File.separator + FileNameUtils.getFileName(pictureVo.getUrl()));
        params.setCancelFast(true);
        x.http().get(params, pc);
    }

    private View.OnClickListener finishClickListener = (v) -> {
        if(this.getActivity() != null && !this.getActivity().isFinishing()) {
            this.getActivity().finish();
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        public boolean onLongClick(View v) {
            final List<String> menuItems = new ArrayList<>();
            // Forwarding is offered only for http urls. The label is forward when there is a
            // message list or this is a vote image, and send_to_chat otherwise.
            if(!TextUtils.isEmpty(url) && url.startsWith("http")) {
                menuItems.add(getString((imageMessages != null && imageMessages.size() > 0) || isForVote ? R.string.forward : R.string.send_to_chat));
            }

			if (isForVote) {
				//群投票
				if (ManagerRegistry.getInstance().getAppBadgeManager().containsApp("1") && !OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
					menuItems.add(getString(R.string.save_to_disk));
				}
				menuItems.add(getString(R.string.save_to_phone));
			} else {
				// Collection and album saving need a chat message list; otherwise only
				// save_to_phone is offered.
				if (imageMessages != null && imageMessages.size() > 0) {
					menuItems.add(getString(com.belrebex.uban.R.string.collection));
					menuItems.add(getString(R.string.save_to_album));
				} else {
					menuItems.add(getString(R.string.save_to_phone));
				}

				if (ManagerRegistry.getInstance().getAppBadgeManager().containsApp("1")) {
					menuItems.add(getString(R.string.save_to_disk));
				}

			}

            //需要转换成bitmap 扫描二维码
            decodeQrCode(new DataCallback<String>() {
                @Override
                public void onDataReceived(String data) {
                    handleQrCode(data);
                }

                void handleQrCode(String qrCodeText) {
                    // Stored so handleMenuAction can pass the decoded text to qrCodeHandler when
                    // the QR entry is picked.
                    ShowImageFragment.this.qrCodeText = qrCodeText;
                    menuItems.add(getString(R.string.image_qrcode));
                    showMenu(menuItems);
                }

                @Override
                public void onException(int code, String error) {

                }
            });
            showMenu(menuItems);
            return false;
        }
    };

    private String qrCodeText;
    /**
     * If the dialog is already open, as when the QR result arrives, its items are refreshed in
     * place; otherwise it is shown.
     */
    private void showMenu(List<String> menuItems) {
        if(listDialog == null) {
            listDialog = new ListSelectDialog(getActivity(), menuItems);
            // Dispatches on the label text rather than the position, because the set of entries
            // varies with the flags above.
            listDialog.setItemClickListener((parent, view, position, id) -> {
                handleMenuAction(menuItems.get(position));
                listDialog.dismiss();
            });
        }
        if(listDialog.isShowing()) {
            listDialog.setItems(menuItems);
        } else {
            listDialog.show();
        }
    }

    /**
     * Scales the image uniformly to the parent's width factor and anchors it at the parent's
     * top-left, so a tall image fills the width and runs downward.
     */
    private static class FixedHeightScaleType extends ScalingUtils.AbstractScaleType {

        int maxHeight;

        public FixedHeightScaleType(int maxHeight) {
            this.maxHeight = maxHeight;
        }
        @Override
        public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth,
                                        int childHeight, float focusX, float focusY, float scaleX, float scaleY) {
            float left = parentRect.left;
            float top = parentRect.top;


            // Mutates the passed rect so its bottom matches the scaled content height. For
            // example, maxHeight 3000 with scaleX 0.36 gives a bottom of 1080.
            parentRect.bottom = (int)(maxHeight * scaleX);

            outTransform.setScale(scaleX, scaleX);
            // Offsets are rounded to whole pixels by adding 0.5 before truncating.
            outTransform.postTranslate((int) (left + 0.5f), (int) (top + 0.5f));
        }
    }

    /**
     * Only runs when a dimension is missing, such as for vote images. It decodes the image and
     * writes the bitmap's size into width and height when the result arrives.
     */
    private void fetchImageSize() {
        if (width == 0 || height == 0) {
            Uri imageUri = getImageUri();
            if (imageUri != null) {
                ImageRequest imageRequest = ImageRequestBuilder
                        .newBuilderWithSource(imageUri)
                        .setProgressiveRenderingEnabled(true)
                        .build();

                DataSource<CloseableReference<CloseableImage>>
                        dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

                DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber =
                        new BaseBitmapDataSubscriber() {

                            @Override
                            public void onNewResultImpl(Bitmap bitmap) {
                                if (bitmap != null) {
                                    width=bitmap.getWidth();
                                    height=bitmap.getHeight();
                                }
                            }

                            @Override
                            public void onFailureImpl(DataSource dataSource) {

                            }
                        };
                // CallerThreadExecutor delivers the result on whichever thread the pipeline
                // completes on.
                dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
            }
        }
    }

    private void handleMenuAction(String action) {
        // Both forward and collect first try to fill missing dimensions, because the forwarded or
        // collected picture carries width and height.
        if(action.equals(getString(R.string.forward)) || action.equals(getString(R.string.send_to_chat))) {
            fetchImageSize();
            forwardImage();
        } else if(action.equals(getString(com.belrebex.uban.R.string.collection))) {
            fetchImageSize();
            collectImage();
        } else if(action.equals(getString(R.string.save_to_album)) || action.equals(getString(R.string.save_to_phone))) {
            saveToAlbum();
        } else if(action.equals(getString(R.string.save_to_disk))) {
            // Disk saving is allowed only after the stored firstasyncsuccess flag is true;
            // otherwise a "preparing" toast is shown.
            if (PrefsManager.getInstance().getBoolean("firstasyncsuccess") == true) {
                saveToDisk();
            } else {
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.disk_is_preparing));
            }
        } else if (action.equals(getString(R.string.image_qrcode)) && !TextUtils.isEmpty(qrCodeText)) {
            qrCodeHandler.handleScanResult(qrCodeText, false);
        }
    }

    /**
     * Builds a new PictureVo from the current url and dimensions, then opens the chat picker with
     * it as a forwarded message.
     */
    private void forwardImage() {
        ForwardMessageVo forwardMessageVo = new ForwardMessageVo();
        PictureVo pictureVo = new PictureVo();
        pictureVo.setHeight(height);
        pictureVo.setWidth(width);
        pictureVo.setUrl(url);
        forwardMessageVo.setPicture(pictureVo);
        forwardMessageVo.setContent(url);
        forwardMessageVo.setType(2);
        SelectChatActivity.startWithMessage(getActivity(), forwardMessageVo);
    }

    private void collectImage() {
        CollectionVo vo = new CollectionVo();
        if(imageMessages != null && imageMessages.size() > 0) {
            ImageMessageVo imageMessageVo = imageMessages.get(imageIndex);
            String cid = imageMessageVo.cid;
            MessageStore messageStore = ManagerRegistry.getInstance().getImManager().getMessageStore(cid);
            if (messageStore == null) {
                return;
            }
            // Combines the store's message type and the message id. For example, type 2 and id abc
            // give "2_abc".
            vo.setUniqueId(messageStore.getMessageType() + "_" + imageMessageVo.getMessageId());
            vo.setUid(imageMessageVo.sendId);
            // Only for stores of type 2 does the name combine the sender with the store name.
            if (messageStore.getMessageType() == 2) {
                vo.setName(imageMessageVo.name + " - " + messageStore.getName());
            }

            vo.setCollectTime(LoginDataManager.getInstance().getServerTime());
            vo.setContentType(2);
            vo.setPictureVo(imageMessageVo.picture);
            // The collection call runs on an IO thread and reports on the main thread, showing a
            // success toast or the mapped error message.
            ManagerRegistry.getInstance().getCollectionManager().addCollection(vo)
                    .compose(RxTransformers.completableIoToMain())
                    .subscribe(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            showToast(getString(R.string.chat_collect_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorMapper.handleError(e, (integer, s) -> showToast(s));
                        }
                    });
        }
    }

    private void saveToDisk() {
        // Opens the disk folder picker; the chosen folder comes back in onActivityResult under
        // request code 1000.
        DiskSelectDirOrFileActivity.startSelectDirFromFragment(this, 1000);
    }

    /**
     * A downloaded original on disk is copied directly. Otherwise the encoded bytes are fetched
     * through Fresco, from a file URI or a tokenised http URI, and written to the album.
     */
    private void saveToAlbum() {
        File file = null;
        if(imageMessages != null && imageMessages.size() > imageIndex) {
            PictureVo pictureVo = imageMessages.get(imageIndex).picture;
            if (pictureVo.isOrigin() && !TextUtils.isEmpty(pictureVo.getOriginPath())) {
                file = new File(pictureVo.getOriginPath());
                if (!file.exists()) {
                    file = null;
                }
            }
        }

        if (file != null) {
            // Each copy gets a random UUID name with a .jpg extension, so repeated saves never
            // overwrite each other. The media scan then makes the file visible to gallery apps.
            String fileName = UUID.randomUUID().toString() + ".jpg";
            String path = LocalFileUtil.getCameraDir();
            FileUtils.copyFile(file, new File(path, fileName));
            DensityUtils.scanFile(getActivity(), path, fileName);
            ToastUtils.showToastResource(getActivity(), R.string.save_image_success);
            return;
        }

        Uri uri = Uri.parse(!url.startsWith("http") ? "file://" + url : CoreHelper.appendToken(url));
        DataSource<CloseableReference<PooledByteBuffer>>
                dataSource = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), getActivity());
        DataSubscriber<CloseableReference<PooledByteBuffer>> dataSubscriber =
                new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

                    @Override
                    protected void onNewResultImpl(
                            DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        // Both the byte reference and the data source are closed in finally
                        // blocks, so pooled memory is returned even when reading or saving throws.
                        try {
                            CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                            if (imageReference != null) {
                                try {
                                    PooledByteBuffer pooledByteBuffer = imageReference.get();
                                    int imageSize = pooledByteBuffer.size();
                                    // Copies the pooled buffer out, because the buffer is released
                                    // in the finally block once the reference is closed.
                                    final byte[] imageBytes = new byte[imageSize];
                                    pooledByteBuffer.read(0, imageBytes, 0, imageSize);
                                    CoreHelper.saveImageToAlbum(getActivity(), imageBytes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    CloseableReference.closeSafely(imageReference);
                                }
                            }
                        } finally {
                            dataSource.close();
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                    }

                    @Override
                    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                    }
                };
        // Results are delivered on the UI thread, where the album save and its activity lookup
        // run.
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the disk-picker request that carries a diskFileInfoVo extra
        // leads to an upload.
        if (resultCode != Activity.RESULT_OK || requestCode != 1000 || !data.hasExtra("diskFileInfoVo")) {
            return;
        }
        DiskFileInfoVo fileInfoVo = (DiskFileInfoVo)data.getSerializableExtra("diskFileInfoVo");
        if(fileInfoVo != null) {
            uploadToDisk(fileInfoVo);
        }
    }

    /**
     * Fetches the encoded image the same way as saveToAlbum, writes the bytes to a temp file, and
     * uploads that file into the chosen disk folder.
     */
    private void uploadToDisk(final DiskFileInfoVo fileInfoVo) {
        ToastUtils.showToastResource(getActivity(), R.string.file_uploading);
        Uri uri = Uri.parse(!url.startsWith("http") ? "file://" + url : CoreHelper.appendToken(url));
        DataSource<CloseableReference<PooledByteBuffer>>
                dataSource = Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), getActivity());
        DataSubscriber<CloseableReference<PooledByteBuffer>> dataSubscriber =
                new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

                    @Override
                    protected void onNewResultImpl(
                            DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                        try {
                            CloseableReference<PooledByteBuffer> imageReference = dataSource.getResult();
                            if (imageReference != null) {
                                try {
                                    PooledByteBuffer pooledByteBuffer = imageReference.get();
                                    int imageSize = pooledByteBuffer.size();
                                    final byte[] imageBytes = new byte[imageSize];
                                    pooledByteBuffer.read(0, imageBytes, 0, imageSize);

                                    // The upload manager takes a file path, so the bytes are first
                                    // written to a temporary file.
                                    File file = FileUtils.createTempFile(getActivity());
                                    FileUtils.writeBytes(imageBytes, file);
                                    DiskUploadDownloadManager.getInstance().uploadNewFile(fileInfoVo.orgId,
                                            fileInfoVo.shareType, fileInfoVo.shareId, fileInfoVo.fileId, "", file.getAbsolutePath());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    CloseableReference.closeSafely(imageReference);
                                }
                            }
                        } finally {
                            dataSource.close();
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                    }

                    @Override
                    public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

                    }
                };
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Decodes the displayed image and scans it for a QR code off the main thread. The callback
     * fires on the UI thread only when the scan returns non-empty text, and nothing is reported
     * otherwise.
     */
    private void decodeQrCode(DataCallback<String> callback) {
        Uri imageUri = getImageUri();
        if (imageUri != null) {
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(imageUri)
                    .setProgressiveRenderingEnabled(true)
                    .build();
            DataSource<CloseableReference<CloseableImage>>
                    dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this);

            DataSubscriber<CloseableReference<CloseableImage>> dataSubscriber =
                    new BaseBitmapDataSubscriber() {

                        @Override
                        public void onNewResultImpl(Bitmap bitmap) {
                            if (bitmap != null) {
                                // The pipeline's bitmap is only guaranteed valid during this
                                // method, so an immutable ARGB_8888 copy is handed to the
                                // background task.
                                final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                                if (copy == null) {
                                    return;
                                }
                                BackgroundExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        final Result result = CoreHelper.decodeQrCode(copy);
                                        if (result != null && !TextUtils.isEmpty(result.getText())) {
                                            ThreadUtils.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    callback.onDataReceived(result.getText());
                                                }
                                            });
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFailureImpl(DataSource dataSource) {

                        }
                    };
            dataSource.subscribe(dataSubscriber, CallerThreadExecutor.getInstance());
        }
    }

    /**
     * Tries a local path first, then the url as a local file, then the url as a network address.
     * It returns null only when the path and url both fail and the url is empty.
     */
    private Uri getImageUri() {
        Uri uri = null;
        // A path is used only if it is not an http address and the file exists.
        if(!TextUtils.isEmpty(path) && !path.startsWith("http") && new File(path).exists()) {
            uri = Uri.parse("file://" + path);
        }
        if (uri == null && !TextUtils.isEmpty(url)) {
            if (!url.startsWith("http") && new File(url).exists()) {
                uri = Uri.parse("file://" + url);
            }
            if (uri == null) {
                //检测网图大小
                if (url.contains("qiniucdn.com")) {
                    int resultWidth = width;
                    int resultHeight = height;
                    // An image wider than the screen is requested at 1.5 screen widths with its
                    // aspect kept. For example, 2000x1000 on a 1080-wide screen gives 1620x810.
                    if (width > getActivity().getResources().getDisplayMetrics().widthPixels) {
                        resultWidth = (int)(getActivity().getResources().getDisplayMetrics().widthPixels * 1.5);
                        resultHeight = height * resultWidth / width;
                    }
                    // Runs after the width cap and recomputes width from the original ratio, so a
                    // tall image ends up capped by height instead.
                    if (height > getActivity().getResources().getDisplayMetrics().heightPixels) {
                        resultHeight = (int)(getActivity().getResources().getDisplayMetrics().heightPixels * 1.5);
                        resultWidth = width * resultHeight / height;
                    }

                    // The query is added only when the url has none, which also stops a second
                    // call from appending it again to the already rewritten url.
                    if (!url.contains("?")) {
                        url = url + "?imageView2/2/w/" + resultWidth + "/h/" + resultHeight + "/q/75";
                    }
                }
                // The token is appended only when needToken is set; vote images skip it.
                String url2 = needToken ? CoreHelper.appendToken(url) : url;
                uri = Uri.parse(url2);
            }
        }
        return uri;
    }
}
