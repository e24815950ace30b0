/*
 * Reads every video in the external media store into AlbumInfo entries holding the id, the file
 * path (stored as the title), the duration and, when the thumbnail table has a row for the video,
 * a thumbnail path. It runs one extra thumbnail query per video through the application context
 * from AppContext, so the number of queries grows with the size of the library. It returns null
 * when the video query yields no cursor.
 */
package com.belrebex.qoffice.biz.selector.loader;

import android.database.Cursor;
import android.provider.MediaStore;

import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.selector.support.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoLoader {
    private static VideoLoader instance;

    private VideoLoader() {
    }

    public static VideoLoader getInstance() {
        if (instance == null) {
            instance = new VideoLoader();
        }
        return instance;
    }

    String[] projection = {MediaStore.Video.VideoColumns._ID, MediaStore.Video.Media.DATA, MediaStore.Audio.Media.DURATION};
    /**
     * These are the columns for the per-video thumbnail lookup: the thumbnail file path and the
     * owning video id.
     */
    private String[] mThumbnailPro = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
    private String[] menuPron = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION};

    public List<AlbumInfo> getVideos() {
        List<AlbumInfo> albumInfos = new ArrayList<>();
        Cursor menuCursor = AppContext.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, menuPron, null, null, null);

        if (menuCursor == null) {
            return null;
        }

        if (menuCursor.moveToFirst()) {
            do {
                AlbumInfo videoItemInfo = new AlbumInfo();

                int id = menuCursor.getInt(menuCursor.getColumnIndex(MediaStore.Video.Media._ID));
                // Looks up thumbnails by VIDEO_ID and uses only the first matching row.
                Cursor cursor = AppContext.getContext().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, mThumbnailPro, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                if (cursor.moveToFirst()) {
                    String thumbnail = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                    videoItemInfo.setThumbnail(thumbnail);
                }
                cursor.close();
                videoItemInfo.setIndex(id);
                // The title is filled from the DATA column (the file path), not from TITLE, and
                // SelectedVideoAdapter loads thumbnails from it.
                videoItemInfo.setTitle(menuCursor.getString(menuCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                videoItemInfo.setDuration(menuCursor.getLong(menuCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                albumInfos.add(videoItemInfo);

            } while (menuCursor.moveToNext());
        }
        menuCursor.close();
        return albumInfos;
    }
}
