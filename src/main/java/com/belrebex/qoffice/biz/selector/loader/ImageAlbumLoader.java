/*
 * Queries the device media store for images grouped into albums by bucket, and builds ImageAlbum
 * entries and ImageItem lists. getAlbums runs one grouped query for bucket ids and counts.
 * findAlbumCover then queries each bucket to pick the newest existing file as cover and its parent
 * folder as the album name. getAlbums also prepends an "all pictures" entry whose size is 0.
 * getImages lists the images of one bucket, or of all buckets when the id is 0, reusing ImageItem
 * objects from a path-keyed cache shared with putItem, getItem and clearCache.
 */
package com.belrebex.qoffice.biz.selector.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belrebex.qoffice.biz.selector.support.ImageAlbum;
import com.belrebex.qoffice.biz.selector.support.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAlbumLoader {
    /**
     * Created lazily on the first getInstance call; the item cache lives on this single instance.
     */
    private static ImageAlbumLoader instance;

    /**
     * appendArg copies from this array and returns it when the argument is null.
     */
    private static final String[] EMPTY_ARGS = new String[0];
    private Map<String, ImageItem> itemCache = new HashMap<String, ImageItem>();

    private static final String[] DATA_PROJECTION = new String[]{
            BaseColumns._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_ADDED};

    /**
     * The second column is an aggregate, read back as the bucket's image count at cursor index 1.
     */
    private static final String[] BUCKET_PROJECTION = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            "COUNT(" + MediaStore.Images.Media._ID + ") "};
    private static final String[] ITEM_PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
    };

    private ImageAlbumLoader() {
    }

    public static ImageAlbumLoader getInstance() {
        if (instance == null) {
            instance = new ImageAlbumLoader();
        }
        return instance;
    }

    public List<ImageAlbum> getAlbums(final Context context) {
        final Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The unbalanced parentheses rely on the provider wrapping the selection in parentheses.
        // This yields "(bucket_id!=0) GROUP BY (bucket_id )", so one row comes back per bucket.
        final String where = MediaStore.Images.Media.BUCKET_ID +  "!=0) GROUP BY (" + MediaStore.Images.Media.BUCKET_ID + " ";
        Cursor cursor = context.getContentResolver().query(baseUri, BUCKET_PROJECTION, where,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            // A missing cursor yields null rather than an empty list, so callers must handle both.
            return null;
        }
        List<ImageAlbum> list = new ArrayList<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(0);
                    int count = cursor.getInt(1);
                    // Buckets in which no existing file is found are left out of the list.
                    ImageAlbum imageInfo = findAlbumCover(context, count, id);
                    if (imageInfo != null) {
                        list.add(imageInfo);
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        // The "all pictures" entry is added only when at least one album exists. It borrows the
        // first album's cover and date and starts checked. Its size of 0 matches the bucket id
        // getImages treats as all images.
        if (list.size() > 0) {
            ImageAlbum firstAlbum = list.get(0);
            ImageAlbum allPictures = new ImageAlbum();
            allPictures.size = 0;
            allPictures.displayName = "所有图片";
            allPictures.dateAdded = firstAlbum.dateAdded;
            allPictures.path = firstAlbum.path;
            allPictures.checked = true;
            list.add(0, allPictures);
        }
        return list;
    }

    private ImageAlbum findAlbumCover(Context context, int count, long id) {
        ImageAlbum item = new ImageAlbum();
        // position holds the image count and size holds the bucket id, and AlbumListAdapter reads
        // them that way.
        item.position = count;
        item.size = id;
        item.checked = false;
        final String where = new StringBuffer(MediaStore.Images.Media.BUCKET_ID).append(" in (")
                .append(id).append(")").toString();
        final ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                DATA_PROJECTION, where, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        boolean find = false;
        try {
            // Rows come newest first. The first row whose path has at least two segments and whose
            // file exists becomes the cover. For example, ".../DCIM/Camera/a.jpg" gives the
            // display name "Camera". Fields are overwritten row by row, but null is returned when
            // no row qualifies.
            while (cursor.moveToNext()) {
                item.dateAdded = cursor.getLong(2);
                item.path = cursor.getString(1);
                if (!TextUtils.isEmpty(item.path)) {
                    String[] arra = item.path.split("/");
                    if (arra.length >= 2) {
                        item.displayName = arra[arra.length - 2];
                    } else {
                        continue;
                    }
                    File file = new File(item.path);
                    if (file.exists()) {
                        find = true;
                        break;
                    }
                }
            }
        } finally {
            cursor.close();
        }
        if (find) {
            return item;
        }
        return null;
    }

    public List<ImageItem> getImages(Context context, long bucketId, boolean needCamera) {
        List<ImageItem> tmpImages = new ArrayList<ImageItem>();
        // The placeholder (id 0, empty name) is added only for the all-images list, and
        // SelectedImageAdapter draws it as the camera cell.
        if (needCamera && bucketId == 0) {
            tmpImages.add(new ImageItem(0, ""));
        }
        Cursor cursor = null;
        try {
            if (bucketId != 0) {
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ITEM_PROJECTION, MediaStore.Images.Media.BUCKET_ID
                                + " = ?", appendArg(String.valueOf(bucketId)),
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
            } else {
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        ITEM_PROJECTION, null, null,
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String path = cursor.getString(1);
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }

                    File file = new File(path);
                    if (file.exists()) {
                        // Reusing the cached object per path returns the same instance across
                        // calls, so any state set on an item persists between reloads.
                        ImageItem image = itemCache.get(path);
                        if (null == image) {
                            image = new ImageItem(id, path);
                            itemCache.put(path, image);
                        }
                        tmpImages.add(image);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return tmpImages;
    }

    /**
     * Re-keys an entry only when wrongPath is cached, storing the given item under its own name.
     * Otherwise nothing changes.
     */
    public void putItem(String wrongPath, ImageItem item) {
        if (itemCache.get(wrongPath) != null) {
            itemCache.remove(wrongPath);
            itemCache.put(item.getName(), item);
        }
    }

    public ImageItem getItem(String path) {
        return itemCache.get(path);
    }

    /**
     * EMPTY_ARGS is empty, so a non-null argument yields a one-element array holding just that
     * argument.
     */
    private String[] appendArg(String arg) {
        if (arg != null) {
            final int n = EMPTY_ARGS.length;
            final String[] out = new String[n + 1];
            System.arraycopy(EMPTY_ARGS, 0, out, 0, n);
            out[out.length - 1] = arg;
            return out;
        } else {
            return EMPTY_ARGS;
        }
    }

    public void clearCache() {
        this.itemCache.clear();
    }

    public String getLocalPath(String imagePath) {
        return buildLocalUri(imagePath, 1000);
    }

    /**
     * For example, "/a.jpg" with size 1000 gives "local:/a.jpg_1000".
     */
    public String buildLocalUri(String imagePath, int size) {
        return "local" + ":" + imagePath + "_" + size;
    }
}
