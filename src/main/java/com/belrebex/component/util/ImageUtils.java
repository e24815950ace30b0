/*
 * Turns image sources into downscaled, upright JPEG files. A uri is first resolved to a local
 * path, and any non-file uri is copied into a temp file. The file is then decoded with a sample
 * size chosen from its bounds and rotated by its orientation. It is saved with a quality picked by
 * trial compressions. The compress methods read the rotation before decoding and recycle the
 * rotated bitmap once it is written or the save fails. A video thumbnail helper delegates to
 * ThumbnailUtils.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class ImageUtils {

    /**
     * Default bound for compressImage; computeJpegQuality also compares maxLen against MAX_WIDTH
     * to choose its KB target and to raise quality by 10.
     */
    private static final int MAX_WIDTH = 1000;
    private static final int MAX_HEIGHT = 1000;

    /**
     * Copies the stream behind the uri into a new temp image file in 1024-byte chunks and returns
     * that file's path. If the copy fails, the temp file is removed and null is returned.
     */
    public static String copyUriToFile(Context context, Uri uri){
        File newFile = FileUtils.createTempImageFile(context);
        InputStream in = null;
        FileOutputStream fos = null;
        boolean copied = false;
        try {
            fos = new FileOutputStream(newFile);
            in = context.getContentResolver().openInputStream(uri);
            int maxBufferSize = 1024;
            int count = 0;
            int buffsize;
            byte [] bufferOut = new byte[maxBufferSize];
            while ((buffsize = in.read(bufferOut)) != -1) {
                fos.write(bufferOut, 0, buffsize);
                count ++;
                // A flush after every fifth 1024-byte chunk means roughly every 5 KB written.
                if(count % 5 ==0){
                    fos.flush();
                }
            }
            fos.flush();
            // Set only after the whole stream is copied; a close failure on the output stream
            // below clears it again, so the partial file gets deleted.
            copied = true;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fos != null) {
                try {
                    fos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    copied = false;
                }
            }
        }
        if(!copied){
            newFile.delete();
            return null;
        }
        return newFile.getAbsolutePath();
    }

    /**
     * Resolves the uri to a readable path and compresses that file into the image cache dir.
     * Returns the new file, or null if the uri cannot be resolved or decoding or saving fails.
     */
    public static File compressUriToFile(Context context, Uri uri, int reqWidth, int reqHeight){
        String destPath = getPathFromUri(context, uri);
        if(destPath == null){
            return null;
        }
        File result = compressPathToCache(context, destPath, reqWidth, reqHeight);
        // Only a temp copy made for a non-file uri is deleted; a file-scheme source is left alone.
        if(!"file".equals(uri.getScheme())){
            File src = new File(destPath);
            if(src.exists()){
                src.delete();
            }
        }
        return result;
    }

    /**
     * For a file uri the uri's own path is returned. Any other scheme is copied into a temp file,
     * which compressUriToFile deletes after use. Returns null for a null uri or a failed copy.
     */
    public static String getPathFromUri(Context context,  Uri uri){
        if(uri == null){
            return null;
        }
        String destPath = uri.getPath();             //path, content
        if(!"file".equals(uri.getScheme())){    //MediaStore uri
            destPath = copyUriToFile(context, uri);
        }
        return destPath;
    }

    /**
     * Writes the result under a random UUID name with a .jpg suffix in the image cache dir;
     * returns null if decoding or saving fails.
     */
    private static File compressPathToCache(Context context, String srcPath, int reqWidth, int reqHeight){
        // Rotation must be read before the caller deletes a temp source file.
        int rotation = readImageRotation(context, srcPath, null);
        Bitmap photoBmp = null;
        photoBmp = decodeSampledBitmap(srcPath, reqWidth, reqHeight);
        if(photoBmp == null){
            return null;
        }
        Bitmap rotatedBmp = rotateBitmap(photoBmp, rotation);
        if(rotatedBmp != null){
            String fileName = UUID.randomUUID().toString() + ".jpg";
            final String dirPath = FileUtils.getImageCacheDir(context);
            // quality is computed from the bitmap before rotation
            if(BitmapUtils.saveBitmap(dirPath, fileName, rotatedBmp, computeJpegQuality(photoBmp, reqWidth))){
                rotatedBmp.recycle();
                return new File(dirPath, fileName);
            }
            rotatedBmp.recycle();
        }
        return null;
    }

    /**
     * Bounds the output by 1000x1000.
     */
    public static File compressImage(Context context, String srcPath, String destPath){
        return compressImageToFile(context, srcPath, destPath, MAX_WIDTH, MAX_HEIGHT);
    }

    /**
     * Same steps as compressPathToCache, but writes to the caller's destPath and returns that
     * file, or null on failure.
     */
    public static File compressImageToFile(Context context, String srcPath,  String destPath, int reqWidth, int reqHeight){
        int rotation = readImageRotation(context, srcPath, null);
        Bitmap photoBmp;
        photoBmp = decodeSampledBitmap(srcPath, reqWidth, reqHeight);
        if(photoBmp == null){
            return null;
        }
        Bitmap rotatedBmp = rotateBitmap(photoBmp, rotation);
        if(rotatedBmp != null){
            // quality is computed from the bitmap before rotation
            if(BitmapUtils.saveBitmapToFile(destPath, rotatedBmp, computeJpegQuality(photoBmp, reqWidth))){
                rotatedBmp.recycle();
                return new File(destPath);
            }
            rotatedBmp.recycle();
        }
        return null;
    }

    /**
     * Reads bounds first and pixels second, reusing the same file descriptor for both decodes.
     * Returns null for an empty or missing path, an unreadable header, or when every sample size
     * fails.
     */
    public static Bitmap decodeSampledBitmap(final String srcPath, final int reqWidth, final int reqHeight){
        if(TextUtils.isEmpty(srcPath)){
            return null;
        }
        final File file = new File(srcPath);
        if(!file.exists()){
            return null;
        }
        FileInputStream file_input = null;
        FileDescriptor fd = null;
        try {
            file_input = new FileInputStream(file);
            fd = file_input.getFD();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        Bitmap b = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        opts.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFileDescriptor(fd, null, opts);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                file_input.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                file_input.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return null;
        }
        // An outWidth or outHeight of -1 means the header could not be read, so there is nothing
        // to decode.
        if(opts.mCancel || opts.outWidth == -1
                || opts.outHeight == -1){
            try {
                file_input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        // reqLen bounds the shorter output side and reqAll the pixel count; 1000x1000 gives reqLen
        // 1000 and reqAll 1,000,000.
        int reqLen = Math.min(reqWidth, reqHeight);
        int reqAll = reqWidth * reqHeight;

        // A tall image's pixel budget comes from its own size, so its width is not shrunk as much.
        // For 1200x4000: 4,800,000 / (1200/400 = 3) = 1,600,000.
        if(isTallImage(opts)){
            if(opts.outWidth != 0){
                reqAll = opts.outHeight * opts.outWidth;
                if(opts.outWidth >= 800){
                    reqAll /= (opts.outWidth/400);
                }
            } else{
                reqAll *= 4;
            }
        }

        int scale = calculateInSampleSize(opts, reqLen, reqAll);
        // Retries double from scale up to a ceiling of at least 40. Starting at 2, it tries 2, 4,
        // 8, 16 and 32, then stops at 64; b stays null if all of them fail.
        int max = Math.max(scale, 40);

        opts.inJustDecodeBounds = false;
        opts.inDither = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // retry with doubled sample size until decoding succeeds
        while(scale <= max){
            try{
                opts.inSampleSize = scale;
                b =  BitmapFactory.decodeFileDescriptor(fd, null, opts);
                if(b != null){
                    break;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            scale *= 2;
        }

        try {
            file_input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * With a path, the EXIF orientation maps to 0, 90, 180 or 270. Otherwise the uri's orientation
     * column is used, but only when exactly one row comes back. Any failure leaves 0.
     */
    public static int readImageRotation(Context ctx, String filePath, Uri photoUri){

        int degree = 0;
        if(!TextUtils.isEmpty(filePath)){
            try {
                ExifInterface exifInterface = new ExifInterface(filePath);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                // Mirrored or transposed orientations fall to default and give 0.
                switch (orientation){
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if(ctx != null && photoUri != null){
            Cursor cursor = null;
            try {
                final String column = "orientation";
                cursor = ctx.getContentResolver().query(photoUri, new String[] { column }, null, null, null);
                if (cursor != null) {
                    if(cursor.getCount() == 1){ //过滤异常情况
                        cursor.moveToFirst();
                        degree = cursor.getInt(0);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }
        }
        return degree;
    }

    /**
     * Picks a starting quality from the bitmap's memory size measured against a KB target len2.
     * Below 80, it tries real compressions in steps of 10. For example, a 1000x750 ARGB_8888
     * bitmap is 3,000,000 bytes, which gives a realSize of 366. With maxLen at most 1000, len2 is
     * 180. Since 366 > 360 but not > 450, the start is 60.
     */
    public static int computeJpegQuality(Bitmap bmp, int maxLen){
        int quality = 75;
        long byteSize = getBitmapByteSize(bmp);
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        long realSize;
        if(byteSize > 0){
            realSize = byteSize / 1024 / 8;
        } else{
            // When the byte size is not positive, the pixel count is used instead.
            realSize = width * height / 1024 / 8;
        }

        int reqWidth = maxLen;
        int len2 =  reqWidth <= MAX_WIDTH ? 180 : 600;
        // Integer division: a height of three or more times the width doubles the size target.
        if((bmp.getHeight()/ bmp.getWidth()) >= 3){
            len2 *= 2;
        }

        if(realSize > len2 * 3){
            quality = 50;
        } else if(realSize > len2 * 2.5){
            quality = 55;
        } else if(realSize > len2 * 2){
            quality = 60;
        } else if(realSize >= len2 * 1.5){
            quality = 68;
        } else if(realSize >= len2 * 1.2){
            quality = 75;
        } else{
            quality = 80;
        }

        // Past MAX_WIDTH the 80 case becomes 90, which skips the trial loop.
        if(reqWidth > MAX_WIDTH){
            quality += 10;
        }

        //to judge by real compressed size
        int size = 0;
        int min = 10;
        // Stays 10 if a compression throws.
        int result = min;
        try{
            int i = quality;
            // Quality of 80 or more is returned without any trial compression.
            if(i >= 80){
                return i;
            }
            int lastTried = i;
            // Each pass compresses the full bitmap; starting at 60 it tries 60, 50, 40, 30, 20 and
            // 10, and stops at the first output of at most len2 KB.
            while (i >= min) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, i, baos);
                size = baos.toByteArray().length / 1024;
                if(size <= len2){
                    break;
                }
                lastTried = i;
                i -= 10;
            }
            // no quality was small enough: keep the lowest one tried
            result = i >= min ? i : lastTried;
        }
        catch (Throwable t){
        }
        return result;
    }

    /**
     * getByteCount on API 12 and later; earlier releases multiply row bytes by height.
     */
    public static long getBitmapByteSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Rounds the computed size up to a power of two when it is at most 8, and up to a multiple of
     * 8 above that: 3 gives 4, 13 gives 16, 17 gives 24.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqLen, int reqAll){
        int initialSize = computeSampleSize(options, reqLen, reqAll);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1; //位运算
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * lowerBound is the smallest factor that brings w*h within reqAll, and upperBound the largest
     * that keeps both sides at least reqLen; -1 disables either limit. For 4000x3000 with reqLen
     * 1000 and reqAll 1,000,000: lower = ceil(sqrt(12)) = 4 and upper = min(4, 3) = 3, so 4 is
     * returned.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int reqLen, int reqAll) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (reqAll == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / reqAll));
        int upperBound = (reqLen == -1) ? 128 : (int) Math
                .min(Math.floor(w / reqLen),
                        Math.floor(h / reqLen));

        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((reqAll == -1) && (reqLen == -1)) {
            return 1;
        } else if (reqLen == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Rotates about the center with filtering. Returns src itself for rotation 0, a null src, a
     * failed createBitmap, or when createBitmap hands back src. A new bitmap leaves src with the
     * caller.
     */
    public static Bitmap rotateBitmap(Bitmap src, int rotation) {
        if (rotation != 0 && src != null) {
            Matrix m = new Matrix();
            m.setRotate(rotation, src.getWidth() / 2, src.getHeight() / 2);
            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0,
                        src.getWidth(), src.getHeight(), m, true);
                if (rotatedBitmap != src) {
                    return rotatedBitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return src;
    }

    /**
     * Integer division, so 1000x2999 is not tall while 1000x3000 is.
     */
    public static boolean isTallImage(BitmapFactory.Options options) {
        if (options.outHeight > 0 && options.outWidth > 0 && (options.outHeight / options.outWidth) >= 3) {
            return true;
        }
        return false;
    }

    public static Bitmap getVideoThumbnail(String filePath, int kind) {

        return ThumbnailUtils.createVideoThumbnail(filePath,
                kind);

    }

    public static Bitmap getVideoThumbnail(String filePath) {

        // Passes kind 2 through to ThumbnailUtils.
        return getVideoThumbnail(filePath,
                2);

    }
}
