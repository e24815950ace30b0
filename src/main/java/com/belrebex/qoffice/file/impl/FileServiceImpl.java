/*
 * Runs the app's file operations in two styles: callback methods queue one request through
 * AppComponents and pass its result or VolleyError to a DataCallback, and Observable methods
 * report to an ObservableEmitter. Each operation builds one request object from the request
 * package, and that object's listener receives the parsed value. The upload-style methods turn an
 * empty string result into error code 10000. The Observable methods are cold: nothing is sent
 * until subscription, and each subscription first runs the connectivity check inherited from
 * NetworkHelper and then sends a fresh request. uploadFile works differently: it computes an MD5,
 * asks EmailShareClient for upload info and uploads through UploadManager.
 */
package com.belrebex.qoffice.file.impl;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.belrebex.component.AppComponents;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.volley.Response;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.Emailshare.EmailShareClient;
import com.belrebex.protocol.Emailshare.FileInfo;
import com.belrebex.protocol.Emailshare.QnInfo;
import com.belrebex.qoffice.file.FileService;
import com.belrebex.qoffice.file.request.BitmapUploadRequest;
import com.belrebex.qoffice.file.request.DeleteAvatarRequest;
import com.belrebex.qoffice.file.request.FileCheckRequest;
import com.belrebex.qoffice.file.request.FileDownloadRequest;
import com.belrebex.qoffice.file.request.UploadAvatarRequest;
import com.belrebex.qoffice.file.request.UploadFileRequest;
import com.belrebex.qoffice.file.request.UploadToUrlRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import org.json.JSONObject;

public class FileServiceImpl extends NetworkHelper implements FileService {
    /**
     * Uploads the local file at path with UploadFileRequest and passes the server's fileUrl to the
     * callback; with a null callback the request is still sent and its outcome is dropped.
     */
    @Override
    public void downloadFileAsync(String path, boolean isSmall, final DataCallback<String> callback) {
        // With isSmall, '&imageSizeType=2' is appended after the auth token in the upload URL;
        // otherwise nothing is appended.
        String suffix = isSmall ? "&imageSizeType=2" : "";
        AppComponents.getInstance().addRequest(new UploadFileRequest(path, suffix, new Response.Listener<String>() {
            @Override
            public void onResponse(String fileUrl) {
                // An empty or null fileUrl is reported as code 10000; UploadFileRequest yields
                // null when the reply JSON has no fileUrl.
                if (!TextUtils.isEmpty(fileUrl)) {
                    if (callback != null) {
                        callback.onDataReceived(fileUrl);
                    }
                } else {
                    if (callback != null) {
                        callback.onException(10000, "uplaod error");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    // Failures pass on the VolleyError's code with a message resolved by
                    // ErrorMessages.
                    callback.onException(error.code, ErrorMessages.getErrorMessage(error));
                }
            }

        }));

    }

    /**
     * Observable form of the same upload: it emits the fileUrl once and completes, or errors with
     * an AceException carrying 10000 or the Volley error code.
     */
    @Override
    public Observable<String> uploadFileAsync(String path, boolean isSmall) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                // When isThereInternetConnection(e) returns false, no request is queued here; any
                // signal sent to e in that case comes from the helper.
                if(isThereInternetConnection(e)){
                    // Same suffix rule as downloadFileAsync.
                    String suffix = isSmall ? "&imageSizeType=2" : "";
                    AppComponents.getInstance().addRequest(new UploadFileRequest(path, suffix, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String fileUrl) {
                            if (!TextUtils.isEmpty(fileUrl)) {
                                e.onNext(fileUrl);
                                e.onComplete();
                            } else {
                                e.onError(new AceException(10000, "upload error"));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            e.onError(new AceException(error.code, ErrorMessages.getErrorMessage(error)));
                        }

                    }));
                }
            }
        });

    }

    /**
     * Like uploadFileAsync, except the body is the in-memory bitmap encoded by BitmapUploadRequest
     * rather than a file read from disk; the request holds the bitmap until it is sent.
     */
    @Override
    public Observable<String> saveBitmap(final Bitmap bitmap, boolean isSmall) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                if(isThereInternetConnection(e)){
                    String suffix = isSmall ? "&imageSizeType=2" : "";
                    AppComponents.getInstance().addRequest(new BitmapUploadRequest(bitmap, suffix, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String fileUrl) {
                            if (!TextUtils.isEmpty(fileUrl)) {
                                e.onNext(fileUrl);
                                e.onComplete();
                            } else {
                                e.onError(new AceException(10000, "upload error"));
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            e.onError(new AceException(error.code, ErrorMessages.getErrorMessage(error)));
                        }

                    }));
                }
            }
        });
    }

    /**
     * Uploads the file at filePath to the caller-supplied uploadUrl, with auth parameters added by
     * UploadToUrlRequest, and delivers the returned fileUrl; a null or empty result becomes code
     * 10000.
     */
    @Override
    public void renameFile(String uploadUrl, String filePath, final DataCallback<String> callback) {
        AppComponents.getInstance().addRequest(new UploadToUrlRequest(uploadUrl, filePath, new Response.Listener<String>() {
            @Override
            public void onResponse(String fileUrl) {
                if (!TextUtils.isEmpty(fileUrl)) {
                    if (callback != null) {
                        callback.onDataReceived(fileUrl);
                    }
                } else {
                    if (callback != null) {
                        callback.onException(10000, "uplaod error");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorMessages.getErrorMessage(error));
                }
            }

        }));
    }

    /**
     * Fetches url with auth parameters, writes the body into destPath and reports the full path of
     * the written file.
     */
    @Override
    public void downloadFile(String url, final String destPath, final DataCallback<String> callback) {
        // Only the request URL gets the auth parameters; the file name below is derived from the
        // original url, not from fullUrl.
        String fullUrl = CoreHelper.appendAuthParams(url);
        AppComponents.getInstance().addRequest(new FileDownloadRequest(fullUrl, new Response.Listener<byte[]>() {
            @Override
            public void onResponse(byte[] bytes) {
                if (bytes != null && bytes.length > 0) {
                    FileUtils.writeBytes(bytes, destPath, FileNameUtils.getFileName(url));
                    if (callback != null) {
                        // The reported path is destPath, File.separator and the same file name
                        // passed to writeBytes, so it names the file just written.
                        callback.onDataReceived(destPath + File.separator + FileNameUtils.getFileName(url));
                    }
                } else {
                    // A null or zero-length body is reported as code 0, and no file is written.
                    if (callback != null) {
                        callback.onException(0, "error");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorMessages.getErrorMessage(error));
                }
            }

        }));

    }

    /**
     * Sends the file at filePath with UploadAvatarRequest, whose reply is parsed to null, so
     * success delivers null to the callback.
     */
    @Override
    public void deleteFile(String filePath, final DataCallback<Void> callback) {
        AppComponents.getInstance().addRequest(new UploadAvatarRequest(filePath, new Response.Listener<Void>() {
            @Override
            public void onResponse(Void aVoid) {
                if (callback != null) {
                    callback.onDataReceived(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorMessages.getErrorMessage(error));
                }
            }

        }));
    }

    /**
     * Issues DeleteAvatarRequest, which carries only the auth parameters; success delivers null.
     */
    @Override
    public void clearCache(final DataCallback<Void> callback) {
        AppComponents.getInstance().addRequest(new DeleteAvatarRequest(new Response.Listener<Void>() {
            @Override
            public void onResponse(Void aVoid) {
                if (callback != null) {
                    callback.onDataReceived(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onException(error.code, ErrorMessages.getErrorMessage(error));
                }
            }

        }));

    }

    @Override
    public void checkFileExists(String fileUrl, String md5, final DataCallback<Boolean> callback) {
        // '&digest=' is appended directly, so fileUrl must already carry a query string.
        // FileCheckRequest reports true for a non-empty 200 body and false for an empty one.
        fileUrl = fileUrl + "&digest=" + md5;
        AppComponents.getInstance().addRequest(new FileCheckRequest(fileUrl, new Response.Listener<Boolean>() {
            @Override
            public void onResponse(Boolean yes) {
                if (callback != null) {
                    callback.onDataReceived(yes);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the other methods, this passes the raw VolleyError message instead of
                // ErrorMessages text, and a null error produces no callback at all.
                if (callback != null && error != null)
                    callback.onException(error.code, error.getMessage());
            }

        }));

    }

    /**
     * Emits the file's MD5 as its identifier instead of a URL once the content is known to be
     * stored remotely.
     */
    @Override
    @Deprecated
    public Observable<String> uploadFile(final String filepath, final String type) {
        // The RxTransformers transformer wraps the whole chain, so the MD5 computation and the
        // synchronous getQnUploadInfo call run on whatever scheduler it sets.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> e) throws Exception {
                if(!isThereInternetConnection(e))
                    return ;
                // An empty MD5 fails the stream with AceException(1).
                String fileMd5 = FileNameUtils.getFileMd5(filepath);
                if (!TextUtils.isEmpty(fileMd5)) {
                    QnInfo info = new QnInfo();
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileMd5(fileMd5);
                    fileInfo.setBucket(type);
                    // getQnUploadInfo fills info in place; the code treats a return of 0 as
                    // success, and any other value fails the stream with AceException(1).
                    int ret = EmailShareClient.get().getQnUploadInfo(fileInfo, info);
                    if (ret == 0) {
                        // no upload url: the file is already on the server
                        if(StringUtils.isNullOrBlank(info.getUploadUrl())){
                            e.onNext(fileMd5);
                            e.onComplete();
                        }else{
                            UploadManager uploadManager = new UploadManager();
                            // Uploads the file with the MD5 as its key, passes info's upload URL
                            // as the third argument and gives no upload options; on this branch
                            // the stream ends only inside the completion handler.
                            uploadManager.put(new File(filepath), fileMd5, info.getUploadUrl(), new UpCompletionHandler() {
                                @Override
                                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                                    if (responseInfo.isOK()) { //文件上传成功
                                        e.onNext(fileMd5);
                                        e.onComplete();
                                    } else {
                                        AceException aceException;
                                        if (responseInfo != null) {//上传失败，抛出异常
                                            aceException = new AceException(responseInfo.statusCode, responseInfo.error);
                                        } else {
                                            aceException = new AceException(responseInfo.statusCode);
                                        }
                                        e.onError(aceException);
                                    }
                                }
                            }, null);
                        }
                    } else {
                        e.onError(new AceException(1));
                    }
                } else {
                    e.onError(new AceException(1));
                }
            }

        }).compose(RxTransformers.ioToMainTransformer());
    }
}
