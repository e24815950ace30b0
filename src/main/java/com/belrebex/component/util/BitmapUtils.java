/*
 * Writes bitmaps to disk as PNG, turns bitmaps and files into byte arrays, and builds scaled or
 * subsampled bitmaps. The save methods report success as a boolean and catch any stream error. The
 * decode methods run a bounds-only pass before the real decode, so a large image can be loaded at
 * reduced size.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

	/**
     * 将bitmap以PNG格式保存到指定目录下的文件中，文件已存在时先写入临时文件再重命名
     */
    public static boolean saveBitmap(String file_path,String file_name,Bitmap bitmap,int factor){
    	// A null bitmap or an empty path or name fails before any directory is created.
    	if (bitmap == null || TextUtils.isEmpty(file_path) || TextUtils.isEmpty(file_name)) {
    		return false;
    	}
    	
    	File file = new File(file_path);
    	if(!file.exists()) {
    		file.mkdirs();
    	}
    	 
    	// When the target already exists, the PNG is written to name + ".tmp" first and renamed
    	// over the target only after a successful compress, so a failed write leaves the old file
    	// in place; a stale .tmp is deleted before writing.
    	boolean isNewFile = true;
    	File file2 = new File(file_path, file_name);
    	if(file2.exists()) {
    		isNewFile = false;
    		file2 = new File(file_path, file_name+".tmp");
    		file2.delete();
    	}

    	FileOutputStream fOut = null;
    	try {
    		fOut = new FileOutputStream(file2);
    		// For PNG, Android ignores the quality value, so factor does not change the output.
    		if (!bitmap.compress(Bitmap.CompressFormat.PNG, factor, fOut)) {
    			return false;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		return false;
    	} finally {
    		if(fOut != null) {
    			try {
    				fOut.close();
    			} catch (IOException e) {
    			}
    		}
    	}
    	
    	if(!isNewFile) {
    		file2.renameTo(new File(file_path, file_name));
    	}

    	return true;
    }
    
    
    public static boolean saveBitmapToFile(String path,Bitmap bitmap,int factor){
    	if (bitmap == null || TextUtils.isEmpty(path)) {
    		return false;
    	}
    	
    	// Unlike saveBitmap, the old file is deleted before writing, and no directory is created,
    	// so a missing parent makes the stream constructor throw and false is returned.
    	File file2 = new File(path);
    	if(file2.exists()) {
    		file2.delete();
    	}

    	FileOutputStream fOut = null;
    	try {
    		fOut = new FileOutputStream(file2);
    		if (!bitmap.compress(Bitmap.CompressFormat.PNG, factor, fOut)) {
    			return false;
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		return false;
    	} finally {
    		if(fOut != null) {
    			try {
    				fOut.close();
    			} catch (IOException e) {
    			}
    		}
    	}
    	return true;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean isDestroy) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling only after compress keeps the pixels valid while they are encoded; when
        // isDestroy is true the caller must not use the bitmap afterwards.
        if (isDestroy) {
            bitmap.recycle();
        }
        byte[] b = out.toByteArray();
        try {
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    
    
    /**
     * 根据文件路径读取到byte
     */
    public static byte[] readFileBytes(String path) {
    	FileInputStream instream = null;
    	ByteArrayOutputStream outStream = null;
    	byte[] ret = null;
    	
    	try {
    		// Any failure, including a missing file or a null path, is caught below and yields
    		// null instead of an exception.
    		File file = new File(path);
    		instream = new FileInputStream(file);
    		outStream = new ByteArrayOutputStream(1000);
    		byte[] buffer = new byte[1000];
    		int length = -1;
    		
    		// Copies in 1000-byte chunks until read returns -1 at end of file.
    		while((length = instream.read(buffer)) != -1) {
    			outStream.write(buffer,0,length);
    		}
    		ret = outStream.toByteArray();
    		
    	} catch(Exception ex) {
    		ret = null;
    	} finally {
    		if(instream != null) {
    			try {
    				instream.close();
    			} catch(IOException e) {
    				e.printStackTrace();
    			}
    		}
    		if(outStream != null) {
    			try {
    				outStream.close();
    			} catch(IOException e) {
    			}
    		}
    	}
    	
    	return ret;
    }
    
   
	/**
	 * 缩放Bitmap
	 * @param origin
	 * @param newWidth
	 * @param newHeight
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int oriSize = origin.getWidth();
        int height = origin.getHeight();
        // The scale factors are per axis, so aspect ratio is not kept: a 200x100 source scaled to
        // 100x100 gives 0.5 and 1.0.
        float scaleWidth = ((float) newWidth) / oriSize;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, oriSize, height,
                matrix, true);
        return newBM;

    }
	
	 /**
     * 根据路径获得图片并压缩，返回bitmap用于显示
     * 
	 * @param filePath
	 * @param requireWidth
	 * @param requireHeight
	 * @return
	 */
	public static Bitmap decodeFileSampled(String filePath, float requireWidth,
			float requireHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode only fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// A 4000x3000 image with 1000x1000 required gives ceil ratios 4 and 3, so inSampleSize
		// becomes 4. If either ratio is 1 or less, for example an 800-pixel width, no sampling is
		// applied. The decoder rounds the value down to a power of two.
		int widthRatio = (int) Math.ceil(options.outWidth / requireWidth);
		int heightRatio = (int) Math.ceil(options.outHeight / requireHeight);
		if (widthRatio > 1 && heightRatio > 1) {
			if (widthRatio > heightRatio)
				options.inSampleSize = widthRatio;
			else
				options.inSampleSize = heightRatio;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	public static Bitmap decodeResourceSampled(Context context,int resId,float requireWidth, float requireHeight){
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId,options);
		// Same ratio rule as decodeFileSampled, applied to the resource's bounds.
		int widthRatio = (int) Math.ceil(options.outWidth / requireWidth);
		int heightRatio = (int) Math.ceil(options.outHeight / requireHeight);
		if (widthRatio > 1 && heightRatio > 1) {
			if (widthRatio > heightRatio)
				options.inSampleSize = widthRatio;
			else
				options.inSampleSize = heightRatio;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId,options);
	}
	
	
}
