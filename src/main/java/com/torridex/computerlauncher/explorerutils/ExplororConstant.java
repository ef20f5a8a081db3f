package com.torridex.computerlauncher.explorerutils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class ExplororConstant {

	/**
	 * The MIME type of a file from its extension, or null where it has none that is known.
	 */
	public static String getMIMEType(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		if (dot < 0) {
			return null;
		}
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
				name.substring(dot + 1).toLowerCase(Locale.ROOT));
	}

	/**
	 * The name of a file's icon drawable: "icon_folder" for a folder, null for an .apk
	 * (it shows its own icon), else "icon_" and the first part of its MIME type.
	 */
	public static String getFileIcon(File file) {
		if (file.isDirectory()) {
			return "icon_folder";
		}
		if (file.getName().toLowerCase(Locale.ROOT).endsWith(".apk")) {
			return null;
		}
		String type = getMIMEType(file);
		if (type == null) {
			return "icon_file";
		}
		return "icon_" + type.substring(0, type.indexOf('/'));
	}
}
