package de.meltadex.mobilegastrolite.commander.util;

import android.content.Context;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/**
 * File helpers. Failures are swallowed: the boolean methods return false, reads return "".
 */
public class FileUtil {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = FileUtil.class.getSimpleName();

	// How many folder levels below the mount dir findDir searches (guards against link loops).
	private static final int FIND_DIR_MAX_DEPTH = 6;

	/**
	 * Searches mountDir and its subfolders (breadth first) for a folder named dirName and returns
	 * its absolute path without a trailing separator, or "" when none is found.
	 */
	public static String findDir(String mountDir, String dirName) {
		ArrayDeque<File> queue = new ArrayDeque<File>();
		ArrayDeque<Integer> depths = new ArrayDeque<Integer>();
		queue.add(new File(mountDir));
		depths.add(0);
		while (!queue.isEmpty()) {
			File dir = queue.poll();
			int depth = depths.poll();
			File[] children = dir.listFiles();
			if (children == null) {
				continue;
			}
			for (File child : children) {
				if (child.isDirectory() && child.getName().equals(dirName)) {
					return child.getAbsolutePath();
				}
			}
			if (depth < FIND_DIR_MAX_DEPTH) {
				for (File child : children) {
					if (child.isDirectory()) {
						queue.add(child);
						depths.add(depth + 1);
					}
				}
			}
		}
		return "";
	}

	/**
	 * Creates the folder with its parents (if missing) and returns it.
	 */
	public static File createDir(String dirPath) {
		File dir = new File(dirPath);
		if (!dir.isDirectory()) {
			dir.mkdirs();
		}
		return dir;
	}

	public static boolean saveContentToFile(String filePath, String content) {
		return writeToFile(filePath, content.getBytes(StandardCharsets.UTF_8), false);
	}

	public static boolean saveContentToFile(String filePath, byte[] content) {
		return writeToFile(filePath, content, false);
	}

	/**
	 * Appends the content as one line (content + Constants.LINE_END); the file is created if
	 * missing. CSV rows come without a line end, headers saved by saveContentToFile with one.
	 */
	public static boolean appendContentToFile(String filePath, String content) {
		return writeToFile(filePath,
				(content + Constants.LINE_END).getBytes(StandardCharsets.UTF_8), true);
	}

	private static boolean writeToFile(String filePath, byte[] content, boolean append) {
		try {
			// the folder may be missing in a new data folder (e.g. settings/templates)
			new File(filePath).getAbsoluteFile().getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(filePath, append);
			try {
				out.write(content);
				out.flush();
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The whole file as UTF-8 text, line breaks kept; "" when it cannot be read.
	 */
	public static String readFileAsString(String filePath) {
		try {
			return new String(readAll(new FileInputStream(filePath)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The whole asset file as UTF-8 text; "" when it cannot be read.
	 */
	public static String readFileFromAssetsAsString(Context context, String assetPath) {
		try {
			return new String(readAll(context.getAssets().open(assetPath)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The asset file's text, trimmed (key files); null when the asset is missing.
	 */
	public static String readStringFromAssetsFile(Context context, String assetPath) {
		try {
			return new String(readAll(context.getAssets().open(assetPath)), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean copyFile(String sourcePath, String targetPath) {
		return copyFileToFile(new File(sourcePath), new File(targetPath));
	}

	public static boolean copyFileToFile(File source, File target) {
		try {
			return writeToFile(target.getAbsolutePath(), readAll(new FileInputStream(source)), false);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Copies an asset to targetPath, creating the target's folder if needed.
	 */
	public static boolean copyFileFromAssets(Context context, String assetPath, String targetPath) {
		try {
			byte[] content = readAll(context.getAssets().open(assetPath));
			File parent = new File(targetPath).getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			return writeToFile(targetPath, content, false);
		} catch (Exception e) {
			return false;
		}
	}

	public static void makeDirReadable(String dirPath) {
		File dir = new File(dirPath);
		dir.setReadable(true, false);
		dir.setWritable(true, false);
		dir.setExecutable(true, false);
	}

	public static void makeFileReadable(String filePath) {
		File file = new File(filePath);
		file.setReadable(true, false);
		file.setWritable(true, false);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
