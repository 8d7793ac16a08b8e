/*
 * Measures and clears the app's cache on Android: the internal cache directory, plus the external
 * one only when external storage reports mounted. getCacheSize sums file lengths recursively
 * through getFolderSize and formats the total with formatSize, while clearCache removes both trees
 * through deleteDir.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 
 * Cache缓存格式化处理
 * 
 */
public class CacheUtils2 {

	// 清除缓存
	public static void clearCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			deleteDir(context.getExternalCacheDir());
	}

	// 获取缓存大小
	public static String getCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			size += getFolderSize(context.getExternalCacheDir());
		return formatSize(size);
	}

	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				// Children are removed before their parent because a directory must be empty to
				// delete. The first failure stops the walk and is returned.
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success)
					return false;
			}
		}
		return dir.delete();
	}

	public static long getFolderSize(File file) throws Exception {
		long size = 0;
		try {
			// Any exception while listing or measuring is printed and swallowed, so the bytes
			// counted up to that point are still returned.
			File[] fileList = file.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory())
					size += getFolderSize(fileList[i]);
				else
					size += fileList[i].length();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	// 格式化Cache缓存数据
	public static String formatSize(double size) {
		double kb = size / 1024;
		if (kb < 1)
			return size + "B";
		double mb = kb / 1024;
		if (mb < 1)
			return new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		double gb = mb / 1024;
		if (gb < 1)
			return new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		double tb = gb / 1024;
		if (tb < 1)
			return new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		return new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}
}
