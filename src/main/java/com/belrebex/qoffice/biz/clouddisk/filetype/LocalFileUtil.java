/*
 * Finds and creates the local folders the cloud disk uses: a per-user cache folder, an
 * edition-dependent disk folder, the system camera folder and a temporary reader folder. It also
 * lists folder contents and gathers file paths from other apps' folders on external storage. Each
 * directory getter creates its folder when it is missing and returns the path. getUserDiskDir
 * depends on the logged-in uid, so clearUserDiskCache clears only the current user's folder.
 * listThirdPartyFiles uses listChildPaths to emit one array of full paths for each location that
 * exists and has content.
 */
package com.belrebex.qoffice.biz.clouddisk.filetype;

import android.os.Environment;
import android.util.Log;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class LocalFileUtil {

  /**
   * Both segments start and end with a separator, so the storage root plus diskDirSegment plus a
   * uid gives root/youban/disk/uid/.
   */
  private static final String appDirSegment = File.separator + "youban" + File.separator;
  private static final String diskDirSegment = appDirSegment + "disk" + File.separator;
  public static String tbsTempDir;

  static {
    String path = FileUtils.getAppDataRoot(AppContext.getApplicationContext());
    tbsTempDir = path + File.separator + "TbsReaderTemp";
  }

  /**
   * Uses the largest unit the size reaches: 1024 cubed, then 1024 squared, then 1024. For example,
   * 1572864 bytes reaches only 1024 squared and is divided to 1.5.
   */
  public static String formatSize(long size) {
    if (size >= 1073741824) {
      return String.format("", (float) size / 1073741824);
    } else if (size >= (1024 * 1024)) {
      return String.format("", (float) size / (1024 * 1024));
    } else if (size >= 1024) {
      return String.format("", (float) size / 1024);
    } else if (size == 0) {
      return "";
    }
    return "";
  }

  /**
   * Lowercases the name and returns the text after the last dot. "Report.PDF" gives "pdf". A name
   * with no dot, or ending in a dot, comes back whole but lowercased. null and "" come back
   * unchanged.
   */
  public static String getExtension(String name) {
    String result = name;
    if (name != null && result.length() > 0) {
      result = result.toLowerCase();
      int dot = result.lastIndexOf('.');
      if ((dot > -1) && (dot < (result.length() - 1))) {
        result = result.substring(dot + 1);
      }
    }
    return result;
  }

  public static ArrayList<File> listSortedFiles(String path) {
    ArrayList<File> lst = new ArrayList<File>();
    File dir = new File(path);
    File[] fs = dir.listFiles();
    // A missing, unreadable or empty folder gives null, not an empty list, so callers must check
    // for null.
    if (fs == null || fs.length == 0) {
      return null;
    }

    for (File f : fs) {
      lst.add(f);
    }

    // directories first, then by name
    Collections.sort(lst, (File file, File file1) -> {
      if (file.isDirectory() && file1.isFile()) {
        return -1;
      } else if (file.isFile() && file1.isDirectory()) {
        return 1;
      }

      // Directories come before files, then names sort with String.compareTo, which is
      // case-sensitive, so "Zeta" sorts before "alpha".
      return file.getName().compareTo(file1.getName());
    });

    return lst;
  }

  public static String getUserDiskDir() {
    String path = FileUtils.getStorageRoot() + diskDirSegment +
            LoginDataManager.getInstance().getUid() + File.separator;
    File dir = new File(path);
    if (!dir.exists()) {
      // mkdirs also creates the missing parent levels. Its result is ignored, so the path is
      // returned even if creation failed.
      dir.mkdirs();
    }

    return path;
  }

  /**
   * 云盘文件夹
   */
  public static String getDiskDir() {
    // Later checks override earlier ones. If both main and cloud edition are true, the result is
    // "caiyun/", and the cloud check also beats the custom-directory check.
    boolean isMainEdition = UiHelper.isMainEdition();
    String subDir = isMainEdition ? "uban/" : "common/";
    subDir = UiHelper.isCustomDiskDirEdition() ? "" : subDir;
    subDir = UiHelper.isCloudEdition() ? "caiyun/" :subDir;
    String path = FileUtils.getStorageRoot() + appDirSegment + subDir;
    File dir = new File(path);
    if (!dir.exists()) {
      dir.mkdirs();
    }

    return path;
  }


  /**
   * 系统拍照文件夹
   */
  public static String getCameraDir() {
    String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
    File dir = new File(dirPath);
    if (!dir.exists()) {
      // mkdir creates only the last level, so this succeeds only if DCIM already exists.
      dir.mkdir();
    }

    return dirPath;
  }

  /**
   * 生成云盘图片文件路径
   */
  public static String newPhotoPath() {
    String path = getDiskDir();
    return path + "/" + System.currentTimeMillis() + ".jpg";
  }

  /**
   * Deletes only the direct children. File.delete fails on a non-empty directory, so subfolders
   * with contents stay, and failures are ignored.
   */
  public static void clearUserDiskCache() {
    final ArrayList<File> lst = listSortedFiles(LocalFileUtil.getUserDiskDir());
    if (lst == null || lst.size() <= 0) {
      return;
    }

    int size = lst.size();
    for (int i = 0; i < size; i++) {
      if (lst.get(i).exists()) {
        lst.get(i).delete();
      }
    }
  }

  /**
   * 获取第三方应用保存的数据
   */
  public static Observable<String[]> listThirdPartyFiles() {
    // The work runs on the subscribing thread and emits the locations in a fixed order, skipping
    // any that are missing or empty. onComplete always follows, even if nothing was emitted.
    return Observable.create((ObservableOnSubscribe<String[]>) emitter -> {
        String qqPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "tencent";
        String msgPath = qqPath + File.separator + "MicroMsg";
        String[] micro = listChildPaths(msgPath);
        if (micro != null && micro.length > 0) {
          emitter.onNext(micro);
        }

        String[] micro2 = listChildPaths(msgPath + File.separator + "Download");
        if (micro2 != null && micro2.length > 0) {
          emitter.onNext(micro2);
        }


        String[] xxx = listChildPaths(msgPath + File.separator + "");
        if (xxx != null && xxx.length > 0) {
          emitter.onNext(xxx);
        }


        // the longest child name of MicroMsg is taken as the account folder
        final File msgFile = new File(msgPath);
        if (msgFile != null && msgFile.isDirectory()) {
          String needQue = "";
          // Keeps the longest non-blank name. When two names tie, the first one listed wins.
          for (String s : msgFile.list()) {
            if (!StringUtils.isBlank(s) && needQue.length() < s.length()) {
              needQue = s;
            }
          }
          if (!StringUtils.isBlank(needQue)) {
            String[] msgVideo = listChildPaths(msgPath + File.separator + needQue + File.separator + "video");
            if (msgVideo != null && msgVideo.length > 0) {
              emitter.onNext(msgVideo);
            }
          }
        }

        String[] qqReceive = listChildPaths(qqPath + File.separator + "QQfile_recv");
        if (qqReceive != null && qqReceive.length > 0) {
          emitter.onNext(qqReceive);
        }

        String[] qqImage = listChildPaths(qqPath + File.separator + "QQ_Images");
        if (qqImage != null && qqImage.length > 0) {
          emitter.onNext(qqImage);
        }

        String[] disk = listChildPaths(FileUtils.getStorageRoot() + diskDirSegment);
        if (disk != null && disk.length > 0) {
          emitter.onNext(disk);
        }

        String fallbackDir = "caiyun" + File.separator;
        // The short-code edition check overrides the main-edition check. Any other edition uses
        // the fallback folder.
        String subDir = UiHelper.isMainEdition() ? "uban" + File.separator : fallbackDir;
        subDir = UiHelper.isShortCodeEdition() ? "duanmatong" + File.separator : subDir;
        String[] appFiles = listChildPaths(FileUtils.getStorageRoot() + appDirSegment + subDir);
        if (appFiles != null && appFiles.length > 0) {
          emitter.onNext(appFiles);
        }

        emitter.onComplete();
    });
  }

  /**
   * 遍历这个文件下的子文件
   */
  private static String[] listChildPaths(String path) {
    // A plain file gives a one-element array holding its own path. A folder gives its children
    // with the full path prefixed, rewritten in the array returned by list. A missing path or an
    // empty folder gives null.
    File dir = new File(path);
    if (dir != null && dir.exists()) {
      if (dir.isFile()) {
        return new String[]{path};
      } else if (dir.isDirectory()) {
        String[] children = dir.list();
        if (children != null && children.length > 0) {
          for (int i = 0; i < children.length; i++) {
            children[i] = path + File.separator + children[i];
          }

          return children;
        }
      }
    }

    return null;
  }

  public static void ensureTempDir(){
	  // mkdir does not create parents, so this depends on the app data root existing. A failure is
	  // only logged, and the method still returns normally.
	  File dir = new File(tbsTempDir);
	  if (!dir.exists()) {
		  Log.d("FileUtil", "" + tbsTempDir);
		  if (!dir.mkdir()) {
			  Log.d("FileUtil", "" + tbsTempDir + "");
		  }
	  }
  }
}
