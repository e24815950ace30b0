/*
 * Maps file extensions to an icon and color pair and applies them to a FileIcon. The static block
 * fills extIconMap from the public extension lists, keyed by lower-cased extension; when an
 * extension appears in several lists, the later registration wins because put replaces the value.
 * bindFileIcon takes the extension of the name, falls back to the loading icon in gray for an
 * unknown extension or an empty name, and then, if a path is given, also sets the image URI.
 */
package com.belrebex.qoffice.biz.clouddisk.filetype;

import android.text.TextUtils;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.uban.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FileIconHelper {

	private static HashMap<String, Integer> iconByExt = new HashMap<>();
	private static HashMap<String, Integer> colorByExt = new HashMap<>();
	private static HashMap<String, int[]> extIconMap= new HashMap<>();

	public static final List<String> docExts = Arrays.asList("doc", "dot", "", "docm", "dotm");
	public static final List<String> officeExts = Arrays.asList("", "", "", "", "", "");
	public static final List<String> archiveExts = Arrays.asList("", "", "", "", "");
	public static final List<String> pdfExts = Arrays.asList("pdf");
	public static final List<String> imageExts = Arrays.asList("jpg","jpeg","bmp","gif","png");
	public static final List<String> zipExts = Arrays.asList("zip","");
	public static final List<String> audioExts = Arrays.asList("","wav");
	public static final List<String> videoExts = Arrays.asList("","","",
			"","","","","","","","","");
	public static final List<String> textExts = Arrays.asList("txt", "log", "xml", "ini", "");

	static {
		registerExtensions(imageExts, new int[]{});
		registerExtensions(docExts, new int[] {});
		registerExtensions(officeExts, new int[] {});
		registerExtensions(videoExts, new int[]{});
		registerExtensions(archiveExts, new int[] {});
		registerExtensions(textExts, new int[] {});
		registerExtensions(audioExts, new int[]{});
		registerExtensions(zipExts, new int[] {});
		registerExtensions(pdfExts, new int[]{});
	}

	/**
	 * Null or empty lists are skipped; every extension in one list shares the same array instance.
	 */
	private static void registerExtensions(List<String> exts, int[] res) {
		if (CollectionUtils.isNotEmpty(exts)) {
			for (String ext : exts) {
				extIconMap.put(ext.toLowerCase(), res);
			}
		}
	}

	public static void bindFileIcon(FileIcon icon, String fileName, String filePath) {

		if (!TextUtils.isEmpty(fileName)) {
			String ext = LocalFileUtil.getExtension(fileName);
			// Keys were stored lower-cased, so an upper-case extension matches only if
			// getExtension lowers it.
			int[] iconInfo = extIconMap.get(ext);
			if(iconInfo != null){
				// Index 0 is read as the icon resource and index 1 as the color resource.
				icon.setIcon(iconInfo[0]);
				icon.setIconColor(iconInfo[1]);
			} else {
				icon.setIcon(R.string.icon_font_jiazai);
				icon.setIconColor(R.color.c_gray3);
			}
		} else {
			icon.setIcon(R.string.icon_font_jiazai);
			icon.setIconColor(R.color.c_gray3);
		}
		// The path is applied after, and apart from, the icon choice.
		if (!TextUtils.isEmpty(filePath)) {
			icon.setImageURI(filePath);
		}
	}

	/**
	 * Takes everything after the last slash, e.g. "/sdcard/a/b.txt" gives "b.txt"; with no slash
	 * lastIndexOf gives -1, so the whole path is returned. A null path throws
	 * NullPointerException.
	 */
	public static String getFileName(String path) {
		return path.substring(path.lastIndexOf("/") + 1);
	}

}
