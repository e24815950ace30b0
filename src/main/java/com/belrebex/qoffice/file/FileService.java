/*
 * Declares asynchronous file operations: deleting, renaming, clearing cache, downloading, checking
 * existence against an MD5, uploading and saving bitmaps. Callback-style methods report through a
 * typed DataCallback, while upload and bitmap methods return RxJava Observables emitting a String.
 */
package com.belrebex.qoffice.file;

import android.graphics.Bitmap;

import com.belrebex.core.util.DataCallback;

import io.reactivex.Observable;

public interface FileService {
    void deleteFile(String path, DataCallback<Void> dataCallback);

    void renameFile(String filePath, String fileName, DataCallback<String> result);

    void clearCache(DataCallback<Void> result);

    void downloadFile(String url, String savePath, DataCallback<String> result);

    void downloadFileAsync(String url, boolean isEncrypt, DataCallback<String> result);

    void checkFileExists(String path, String md5, DataCallback<Boolean> dataCallback);

    Observable<String> uploadFileAsync(String filePath, boolean isEncrypt);

    Observable<String> uploadFile(String fileName, String content);

    Observable<String> saveBitmap(Bitmap bitmap, boolean encrypt);
}
