/*
 * Static helpers for cloud-disk files. They filter listings by type code using the extension
 * groups in FileTypeConfig, and read local files to get an MD5 digest, fixed-size chunks or a MIME
 * type. They also build cache paths, classify a selection and copy an image into the gallery. None
 * of the methods keep state; isActiveStatus reads the space's rights from the database, and
 * buildCachePath reads the app cache directory.
 */
package com.belrebex.qoffice.biz.clouddiskv2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.office.system.OfficeSystemManager;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;
import com.belrebex.uban.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class FileUtils {

    // 0: everything; 1: office documents; unknown types: files whose extension is not a known type
    public static List<DiskFileInfoVo> filterByFileType(List<DiskFileInfoVo> action, int fileType) {
        List<DiskFileInfoVo> result = new ArrayList<>();
        // Empty input gives a new empty list. Type 0 returns the given list itself, not a copy.
        if (!CollectionUtils.isNotEmpty(action)) {
            return result;
        }
        if (0 == fileType) {
            return action;
        }
        // Codes 11 to 14 pick the word, excel, ppt and pdf groups; 2, 3, 4 and 5 pick image,
        // archive, video and audio. Type 1 checks the word, excel and ppt groups here and pdf
        // below. These groups are disjoint, so an item is added at most once.
        for (DiskFileInfoVo diskFileInfoVo : action) {
            final List<String> extensions;
            if (11 == fileType) {
                extensions = FileTypeConfig.wordExtensions;
            } else if (12 == fileType) {
                extensions = FileTypeConfig.excelExtensions;
            } else if (13 == fileType) {
                extensions = FileTypeConfig.pptExtensions;
            } else if (14 == fileType) {
                extensions = FileTypeConfig.pdfExtensions;
            } else if (2 == fileType) {
                extensions = FileTypeConfig.imageExtensions;
            } else if (3 == fileType) {
                extensions = FileTypeConfig.archiveExtensions;
            } else if (5 == fileType) {
                extensions = FileTypeConfig.audioExtensions;
            } else if (4 == fileType) {
                extensions = FileTypeConfig.videoExtensions;
            } else if (1 == fileType) {
                addIfExtensionMatches(result, diskFileInfoVo, FileTypeConfig.wordExtensions);
                addIfExtensionMatches(result, diskFileInfoVo, FileTypeConfig.excelExtensions);
                addIfExtensionMatches(result, diskFileInfoVo, FileTypeConfig.pptExtensions);
                extensions = FileTypeConfig.pdfExtensions;
            } else {
                // Any other code keeps non-directory items whose extension is not previewable.
                // That includes text files and names without a dot, whose extension is "".
                if (!diskFileInfoVo.isDir) {
                    if (!FileTypeConfig.previewableExtensions.contains(getExtension(diskFileInfoVo.name))) {
                        result.add(diskFileInfoVo);
                    }
                }
                continue;
            }
            addIfExtensionMatches(result, diskFileInfoVo, extensions);
        }
        return result;
    }

    /**
     * Directories never match. The name is lowercased, so "Report.DOCX" matches "docx". The loop
     * returns after the first hit, so one list adds an item at most once.
     */
    private static void addIfExtensionMatches(List<DiskFileInfoVo> result, DiskFileInfoVo item, List<String> extensions) {
        for (String ext : extensions) {
            if (!item.isDir && item.name.toLowerCase().endsWith("." + ext)) {
                result.add(item);
                return;
            }
        }
    }

    /**
     * Feeds the file to the digest in 10 MB blocks and returns 32 lowercase hex characters. A null
     * or missing file, or any read error, gives an empty string.
     */
    public static String md5(File file) {
        RandomAccessFile fis=null;
        try{
            //拿到一个MD5转换器（同样，这里可以换成SHA1）
            MessageDigest md=MessageDigest.getInstance("MD5");
            if (file==null){
                return "";
            }
            if(!file.exists()){
                return "";
            }
            fis = new RandomAccessFile(file,"r");
            int length=-1;
            byte[] buffer=new byte[1024*1024*10];
            while((length=fis.read(buffer))!=-1){
                md.update(buffer,0,length);
            }
            BigInteger bigInt=new BigInteger(1, md.digest());
            String hashText=bigInt.toString(16);
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x0f prints 31
            // characters and gets one "0" in front.
            while(hashText.length() < 32){
                hashText="0" + hashText;
            }
            return hashText;
        }catch(NoSuchAlgorithmException e){
            ThrowableExtension.printStackTrace(e);

        }catch(FileNotFoundException e){
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }finally {
            if (fis!=null){
                try {
                    fis.close();
                } catch (IOException e) {
                   ThrowableExtension.printStackTrace(e);
                }
            }
        }
        return "";
    }
    private static String getFileExtension(File file) {
        // Null for a missing file, a directory, or a name that is empty, ends with a dot or has no
        // dot. Otherwise it is the text after the last dot, lowercased with Locale.US.
        if ((file == null) || (!file.exists()) || file.isDirectory()) {
            return null;
        }

        String fileName = file.getName();
        if (fileName.equals("")) {
            return null;
        }

        if (fileName.endsWith(".")) {
            return null;
        }

        int index = fileName.lastIndexOf(".");
        if (index != -1) {
            return fileName.substring(index + 1).toLowerCase(Locale.US);
        } else {
            return null;
        }
    }

    public static String getMimeType(File file) {
        String extension = getFileExtension(file);

        if (extension == null) {
            return "file/*";
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = mime.getMimeTypeFromExtension(extension);

        if (type == null) {
            if (!TextUtils.isEmpty(type)) return type;
            type = "file/*";
        }
        return type;
    }

    /**
     * Lowercases the whole string and returns the text after its last dot: "A.PDF" gives "pdf",
     * "readme" gives "", and "name." returns "name." itself. The dot is searched anywhere, so
     * "dir.v2/file" gives "v2/file". Null and empty input are returned unchanged.
     */
    public static String getExtension(String url) {
        if (url != null && url.length() > 0) {
            url = url.toLowerCase();
            int i = url.lastIndexOf('.');
            if (i > -1 && i < url.length() - 1) {
                return url.substring(i + 1);
            } else if (i == -1) {
                return "";
            } else {
                return url;
            }
        }
        return url;
    }

    /**
     * 从本地保存cloudId，最后加上文件扩展名
     */
    public static String buildCachePath(String url,String cloudId) {
        // 本地路径
        String localPath = com.belrebex.component.util.FileUtils.getCachePath(AppContext.getContext());
        // The extension comes from url. When url has no dot, the extension is empty and the path
        // ends in "cloudId.".
        String extension=FileUtils.getExtension(url);
        localPath += File.separator + cloudId+"."+extension;
        localPath = new File(localPath).getAbsolutePath();
        return localPath;
    }

    /**
     * Removes the values of the token and e query parameters from the url, so the cache key stays
     * the same when only those values change. A parse exception leaves the url as it was.
     */
    public static String buildCachePathFromUrl(String cloudId, String url) {
        try {
            Uri uri = Uri.parse(url);
            String token = uri.getQueryParameter("token");
            String expires = uri.getQueryParameter("e");
            if (!TextUtils.isEmpty(token)) {
                url = url.replace(token, "");
            }
            if (!TextUtils.isEmpty(expires)) {
                url = url.replace(expires, "");
            }
        } catch (Exception ex) {
        }
        return buildCachePath(cloudId, FileNameUtils.toCacheKey(url));
    }

    /**
     * The user's rights (optType) 1 to 4 in the space count as active. Any other value does not.
     */
    public static boolean isActiveStatus(long orgId, int shareType, long shareId) {
        int status = DbManager.getInstance().getCloudDiskManager().getSpaceOptType(orgId, shareType, shareId);
        switch (status) {
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * 获取选中项的类型
     */
    public static int getSelectionType(List<DiskFileInfoVo> files) {
        // Returns 0 for no selection, 1 for a single file, 2 for a single directory, and 3 for
        // more than one item of any kind.
        if (CollectionUtils.isNotEmpty(files)) {
            if (files.size() == 1) {
                if (files.get(0).isDir) {
                    return 2;
                }
                return 1;
            }
            return 3;
        }
        return 0;
    }

    /**
     * Relies on getExtension lowercasing, so the list must hold lowercase entries without a dot.
     */
    public static boolean hasExtensionIn(String filePath, List<String> extensions) {
        String extension = FileUtils.getExtension(filePath);

        return extensions.contains(extension);
    }

    /**
     * Copies the file into the camera directory under a random UUID name that keeps the source
     * extension, asks the gallery to index it, then shows a success toast. Any exception shows the
     * failure toast instead.
     */
    public static void saveImageToGallery(Context context, String url) {
        try {
            String galleryPath = LocalFileUtil.getCameraDir();
            File file = new File(url);
            String ext = FileUtils.getExtension(file.getName());
            String filename = UUID.randomUUID().toString() + "." + ext;
            File newfile = new File(galleryPath + File.separator + filename);
            OfficeSystemManager.getInstance().copyFile(file, newfile);
            DensityUtils.notifyGallery(context, galleryPath, filename);

            ToastUtils.showToastResource(context, R.string.wage_save_image_success);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ToastUtils.showToastResource(context, com.belrebex.base.R.string.save_image_fail);
        }
    }

    /**
     * Reads up to block bytes starting at byte offset downloadLength. Returns null at end of file
     * or on an I/O error, and a shorter array for a partial read. Example: a 2500-byte file with
     * block 1024 and offset 2048 returns 452 bytes.
     */
    public static byte[] readFileChunk(long downloadLength, File pdfFile, int block) {
        byte[] buffer = new byte[block];
        int read = -1;
        RandomAccessFile fis = null;
        try {
             fis = new RandomAccessFile(pdfFile, "r");
             fis.seek(downloadLength);
                read= fis.read(buffer) ;
            if (read==-1){//读取完了
                return null;
            }
            if (read < buffer.length) {
                byte[] bytes=new byte[read];
                System.arraycopy(buffer,0,bytes,0,read);
                return  bytes;
            }
            return buffer;

        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }finally {
            if(fis!=null){
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
