/*
 * Shows one attachment image, fetched by Fresco from a URL, in a zoomable view, with a progress
 * bar until the image loads or fails. A tap closes the host activity. A long press opens an action
 * menu: send to chat, save to the phone's gallery, and save to cloud disk when that app is
 * registered. A QR entry is appended once a background decode of the same image finds text. Menu
 * choices come back through handleAction as display strings, which dispatches to the matching
 * action. The decoded QR text and the image size are kept in fields for later actions.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.zxing.Result;
import com.belrebex.base.R;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.zoomimage.ZoomableDraweeView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeResultHandler;
import com.shizhefei.view.largeimage.LargeImageView;

import java.util.ArrayList;
import java.util.List;

public class ShowAttachmentImgFragment extends BaseFragment {
	/**
	 * Set once in onCreate from the "url" argument; every load, save and share in this fragment
	 * uses it.
	 */
	private String imageUrl;
	/**
	 * Filled only by a successful QR decode and read when the QR menu entry is chosen.
	 */
	private String qrCodeText;

	/**
	 * Stay 0 until loadImageSize gets a bitmap; sendToChat sends whatever values are set at that
	 * moment.
	 */
	private int imageWidth;
	private int imageHeight;

	private ZoomableDraweeView zoomImageView;
	private LargeImageView originImageView;
	private ProgressBar progressBar;

	/**
	 * Created on the first long press and reused afterwards, so its item-click listener belongs to
	 * that first call.
	 */
	private ListSelectDialog actionDialog;

	/**
	 * Supplied by the host through setQrCodeHandler and used only for the QR menu entry.
	 */
	private QrcodeResultHandler qrCodeHandler;

	public static ShowAttachmentImgFragment newInstance(String url) {
		ShowAttachmentImgFragment fragment = new ShowAttachmentImgFragment();
		Bundle data = new Bundle();
		data.putString("url", url);
		fragment.setArguments(data);
		return fragment;
	}

	public void setQrCodeHandler(QrcodeResultHandler qrCodeHandler) {
		this.qrCodeHandler = qrCodeHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With no arguments the URL becomes empty and Uri.parse yields an empty Uri, so loading
		// fails through the listener below.
		imageUrl = getArguments() != null ? getArguments().getString("url") : "";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(com.belrebex.uban.R.layout.show_goods_image_item, container, false);
		zoomImageView = (ZoomableDraweeView) view.findViewById(com.belrebex.uban.R.id.show_goods_image);
		originImageView = (LargeImageView) view.findViewById(com.belrebex.uban.R.id.show_goods_image_origin);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

		// Only the zoomable view is used here; the large-image view stays hidden.
		originImageView.setVisibility(View.GONE);
		// Set the uri and request the image
		PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
				.setUri(Uri.parse(imageUrl))
				.setOldController(zoomImageView.getController())
				.setAutoPlayAnimations(true);

		// The progress bar goes away on the final image or on either kind of failure, and failures
		// also show a toast.
		AbstractDraweeController controller = builder.setControllerListener(new ControllerListener() {
			@Override
			public void onSubmit(String id, Object callerContext) {
			}

			@Override
			public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
				hideProgressBar(id, (ImageInfo) imageInfo, anim);
			}

			@Override
			public void onIntermediateImageSet(String id, Object imageInfo) {
				onImageInfoSet(id, (ImageInfo) imageInfo);
			}

			private void onImageInfoSet(String id, ImageInfo imageInfo) {
			}

			private void hideProgressBar(String id, ImageInfo imageInfo, Animatable anim) {
				progressBar.setVisibility(View.GONE);
			}

			@Override
			public void onIntermediateImageFailed(String id, Throwable throwable) {
				progressBar.setVisibility(View.GONE);
				ToastUtils.showToastResource(getActivity(), R.string.request_attachment_image_failed);
			}

			@Override
			public void onFailure(String id, Throwable throwable) {
				progressBar.setVisibility(View.GONE);
				ToastUtils.showToastResource(getActivity(), R.string.request_attachment_image_failed);
			}

			@Override
			public void onRelease(String id) {
			}
		}).build();

		//		Set the hierarchy
		GenericDraweeHierarchyBuilder hierarchy = new GenericDraweeHierarchyBuilder(getResources());
		// FIT_CENTER keeps the whole image visible at its aspect ratio before any zooming.
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
		zoomImageView.setHierarchy(hierarchy.build());

		// set the controller
		zoomImageView.setController(controller);

		//set click listener
		zoomImageView.setOnClickListeners(finishClickListener, longClickListener);
		// Tap and long press are both handled by the zoomable view through the two listeners
		// below.
		return view;
	}

	private void loadImageSize() {
		// Skips the fetch once both sizes are known; a 0 in either one triggers a new request.
		if (imageWidth == 0 || imageHeight == 0) {
			Uri uri = Uri.parse(imageUrl);

			if (uri != null) {
				ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
						.setProgressiveRenderingEnabled(true)
						.build();

				DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().
						fetchDecodedImage(imageRequest, ShowAttachmentImgFragment.this);

				// Runs on the caller thread executor, so sizes are written on whichever thread the
				// data source delivers the result.
				dataSource.subscribe(new BaseBitmapDataSubscriber() {
					@Override
					public void onNewResultImpl(Bitmap bitmap) {
						if (bitmap != null) {
							imageWidth = bitmap.getWidth();
							imageHeight = bitmap.getHeight();
						}
					}

					@Override
					public void onFailureImpl(DataSource dataSource) {
					}
				}, CallerThreadExecutor.getInstance());
			}
		}
	}

	private View.OnClickListener finishClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Guards against finishing an activity that is gone or already finishing.
			if (getActivity() != null && !getActivity().isFinishing()) {
				getActivity().finish();
			}
		}
	};

	private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			final List<String> items = new ArrayList<>();
			items.add(getString(R.string.send_to_chat));
			items.add(getString(R.string.save_to_phone));
			// The disk entry is offered only when the app badge manager reports app "1".
			if (ManagerRegistry.getInstance().getAppBadgeManager().containsApp("1")) {
				items.add(getString(R.string.save_to_disk));
			}

			// The menu appears at once without the QR entry. If decoding finds text, the entry is
			// appended to this same list and the menu is refreshed if it is still open.
			decodeQrCode(new DataCallback<String>() {
				@Override
				public void onDataReceived(String data) {
					qrCodeText = data;
					items.add(getString(R.string.image_qrcode));
					if (actionDialog != null && actionDialog.isShowing()) {
						showActionMenu(items);
					}
				}

				@Override
				public void onException(int code, String msg) {
				}
			});

			showActionMenu(items);
			// Returns false, so the long press is reported as not consumed.
			return false;
		}
	};

	/**
	 * Builds a picture forward message from the URL and current size fields, then lets the user
	 * choose a chat.
	 */
	private void sendToChat() {
		ForwardMessageVo message = new ForwardMessageVo();
		PictureVo pictureVo = new PictureVo();
		pictureVo.setHeight(imageHeight);
		pictureVo.setWidth(imageWidth);
		pictureVo.setUrl(imageUrl);
		message.setPicture(pictureVo);
		message.setContent(imageUrl);
		message.setType(2);
		SelectChatActivity.startWithMessage(getActivity(), message);
	}

	private void handleAction(String text) {
		// Matches by display text, so the menu strings must match these resources; forward and
		// save_to_album are accepted as synonyms.
		if (text.equals(getString(R.string.forward)) ||
				text.equals(getString(R.string.send_to_chat))) {
			loadImageSize();
			sendToChat();
		} else if (text.equals(getString(R.string.save_to_album)) ||
				text.equals(getString(R.string.save_to_phone))) {
			saveImageToPhone();
		} else if (text.equals(getString(R.string.save_to_disk))) {
			// 存到disk
			boolean isDiskSuccess = PrefsManager.getInstance().getBoolean("firstasyncsuccess");
			if (isDiskSuccess) {
				openDiskSelector();
			} else {
				ToastUtils.showToast(getActivity(), getResources().getString(R.string.disk_is_preparing));
			}
		} else if (text.equals(getString(R.string.image_qrcode))) {
			// 处理二维码
			if (!TextUtils.isEmpty(qrCodeText)) {
				qrCodeHandler.handleScanResult(qrCodeText, false);
			}
		}
	}

	private void openDiskSelector() {
		// Opens the directory picker for result with request code 1000 on the host activity.
		DiskSelectDirOrFileActivity.startSelectDir(getActivity(), 1000);
	}

	private void saveImageToPhone() {
		String saveUrl;
		if (!imageUrl.startsWith("http")) {
			saveUrl = "file://" + imageUrl;
		} else {
			saveUrl = CoreHelper.appendAuthParams(imageUrl);
		}

		Uri uri = Uri.parse(saveUrl);
		ImagePipeline imagePipeline = Fresco.getImagePipeline();
		// Fetches the encoded bytes rather than a decoded bitmap, so the gallery gets the image in
		// its stored format.
		DataSource<CloseableReference<PooledByteBuffer>> dataSource = imagePipeline.fetchEncodedImage(ImageRequest.fromUri(uri), getActivity());

		dataSource.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
			@Override
			public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
				// The inner finally releases the buffer reference and the outer one closes the
				// data source, even when copying or saving throws.
				try {
					CloseableReference<PooledByteBuffer> result = dataSource.getResult();
					if (result != null) {
						try {
							PooledByteBuffer pooledByteBuffer = result.get();

							int size = pooledByteBuffer.size();
							byte[] bytes = new byte[size];
							// Copies the pooled buffer into a plain array before release, because
							// the pooled memory is reused after closeSafely.
							pooledByteBuffer.read(0, bytes, 0, size);
							CoreHelper.saveBytesToGallery(getActivity(), bytes);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							CloseableReference.closeSafely(result);
						}
					}
				} finally {
					dataSource.close();
				}
			}

			@Override
			public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> datasource) {

			}

			@Override
			public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {

			}

		}, UiThreadImmediateExecutorService.getInstance());
	}

	/**
	 * Reuses one dialog, so a late QR result can refresh an open menu in place.
	 */
	private void showActionMenu(final List<String> list) {
		if (actionDialog == null) {
			actionDialog = new ListSelectDialog(getActivity(), list);
			actionDialog.setItemClickListener((parent, view, position, id) -> {
				String tagString = list.get(position);
				handleAction(tagString);
				actionDialog.dismiss();
			});
		}

		// An open dialog gets its items replaced; a closed one is shown again.
		if (actionDialog.isShowing()) {
			actionDialog.setItems(list);
		} else {
			actionDialog.show();
		}
	}

	/**
	 * Calls back on the thread ThreadUtils.post targets, only when decoding yields non-empty text;
	 * failures and blank results produce no callback.
	 */
	private void decodeQrCode(final DataCallback<String> callback) {
		Uri uri = Uri.parse(imageUrl);

		if (uri != null) {
			ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
					.setProgressiveRenderingEnabled(true)
					.build();

			DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().
					fetchDecodedImage(imageRequest, ShowAttachmentImgFragment.this);

			dataSource.subscribe(new BaseBitmapDataSubscriber() {
				@Override
				public void onNewResultImpl(Bitmap bitmap) {
					if (bitmap != null) {
						// A copy is decoded because the pipeline's bitmap is only valid during
						// this callback, while decoding runs later on a background thread.
						final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
						if (copy == null) {
							return;
						}
						BackgroundExecutor.execute(new Runnable() {
							@Override
							public void run() {
								// The decode runs through BackgroundExecutor, off the thread that
								// delivered the bitmap.
								final Result result = CoreHelper.decodeQrCode(copy);

								// Return result
								if (result != null && !TextUtils.isEmpty(result.getText())) {
									ThreadUtils.post(new Runnable() {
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
			}, CallerThreadExecutor.getInstance());
		}
	}

}
