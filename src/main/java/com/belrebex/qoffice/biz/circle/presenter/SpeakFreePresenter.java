/*
 * Publishes a post. publish first uploads images whose URL does not start with "http", then sends
 * the SpeakFreeVO through the CircleDataSource singleton. When nothing needs uploading, the send
 * callback runs at once; otherwise it runs only after every upload completes. A failed upload
 * hides loading and shows the error, and the post is not sent.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import android.text.TextUtils;

import com.facebook.imagepipeline.request.ImageRequest;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.ImageCacheHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.circle.data.CircleDataSource;
import com.belrebex.qoffice.biz.circle.data.CircleRepository;
import com.belrebex.qoffice.biz.circle.model.ImageVO;
import com.belrebex.qoffice.biz.circle.model.SpeakFreeVO;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class SpeakFreePresenter extends RequestPresenter<SpeakFreeView> {

    private CircleDataSource repository = CircleRepository.getInstance();

    //上传图片
    private void uploadImages(List<ImageVO> imageList, Runnable runSend) {
        // A null or empty image list sends at once.
        if (CollectionUtils.isEmpty(imageList)) {
            if (runSend != null) {
                runSend.run();
            }
            return;
        }
        List<ImageVO> uploadList = new ArrayList<>();
        for (ImageVO vo : imageList) {
            // Images with an empty URL are skipped, and URLs starting with "http" count as already
            // uploaded, so only the rest go to the file manager.
            if (!TextUtils.isEmpty(vo.getUrl())) {
                if (!vo.getUrl().startsWith("http")) {
                    uploadList.add(vo);
                }
            }
        }

        // Nothing left to upload, for example when every image is already remote, so the post is
        // sent at once.
        if (CollectionUtils.isEmpty(uploadList)) {
            if (runSend != null) {
                runSend.run();
            }
            return;
        }

        List<io.reactivex.Observable<String>> observableList = new ArrayList<>();
        for (int i = 0; i < uploadList.size(); i++) {
            ImageVO imageVO = uploadList.get(i);
            // Each upload replaces the ImageVO's URL in place with the returned one. It also
            // registers the old file under the new URL in the image cache if that entry is absent.
            io.reactivex.Observable<String> observable = ManagerRegistry.getInstance().getFileManager().uploadFileAsync(imageVO.getUrl(), false)
                    .doOnNext(url -> {
                        String oldUrl = imageVO.getUrl();
                        imageVO.setUrl(url);
                        ImageCacheHelper.cacheLocalFileIfAbsent(url, oldUrl, ImageRequest.CacheChoice.DEFAULT);
                    }).compose(RxTransformers.ioTransformer());
            observableList.add(observable);
        }

        // maxConcurrency equals the number of uploads, so all of them run at once; three images
        // start three uploads together.
        int count = observableList.size();
        disposables.add((Disposable) io.reactivex.Observable.fromIterable(observableList).flatMap(io.reactivex.internal.functions.Functions.identity(), count).compose(RxTransformers
                .ioToMainTransformer()).subscribeWith(new DisposableObserver<String>() {
            // Empty hook called for each uploaded URL.
            public void onImageUploaded(String url) {
            }

            @Override
            public void onNext(String s) {
                onImageUploaded(s);
            }

            @Override
            public void onError(Throwable e) {
                // Any single failed upload ends the stream. onComplete then never runs, so the
                // post is not sent.
                ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                    getView().hideLoading();
                    getView().showError(msg);
                });
            }

            @Override
            public void onComplete() {
                // Reached only after every upload has completed.
                if (runSend != null) {
                    runSend.run();
                }
            }
        }));
    }

    //发布
    private void sendSpeakFree(SpeakFreeVO speakFreeVO) {
        subscribe(repository.publishSpeakFree(speakFreeVO), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onSent();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    //发布
    public void publish(SpeakFreeVO speakFreeVO) {
        // The send runs as the upload callback, so images are always uploaded before the post goes
        // out.
        uploadImages(speakFreeVO.getImages(), () -> sendSpeakFree(speakFreeVO));
    }
}
