package de.meltadex.mobilegastrolite.commander.util;

import android.annotation.SuppressLint;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@SuppressLint("NewApi")
public class ZipUtil {
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = FileUtil.class.getSimpleName();

	/**
	 * Builds a flat zip of the folder's top-level files, each named by its bare file name.
	 * Subdirectories are skipped. aFolderDir must be an existing directory; otherwise listFiles()
	 * returns null and the NullPointerException is not caught here. Returns false when reading or
	 * writing fails.
	 */
	public static boolean zipFolderFiles(String aFolderDir, String aFullZipPath) {

		boolean zipped = false;
		ZipOutputStream zos = null;
		FileInputStream in = null;
		try {
			// create byte buffer
			byte[] buffer = new byte[1024];

			FileOutputStream fos = new FileOutputStream(aFullZipPath);
			zos = new ZipOutputStream(fos);

			File folderFile = new File(aFolderDir);
			File[] folderFilesList = folderFile.listFiles();

			for (int i = 0; i < folderFilesList.length; i++) {

				if (folderFilesList[i].isDirectory()) { // skip subdirectories
					continue;
				}

				in = new FileInputStream(folderFilesList[i]);

				zos.putNextEntry(new ZipEntry(folderFilesList[i].getName()));

				int len;
				while ((len = in.read(buffer)) > 0) {
					zos.write(buffer, 0, len);
				}
				zos.closeEntry();
				in.close();
			}

			zos.close();
			zipped = true;

		} catch (IOException e) {

		} finally {
			closeQuietly(in);
			closeQuietly(zos);
		}
		return zipped;
	}

	/**
	 * Entries keep the folder's own name as the first path element: folder "logs" holding a.txt
	 * gives "logs/a.txt". Returns false on any error.
	 */
	public static boolean zipFolderWithSubFolder(String aFolderDir,
			String aFullZipPath) {

		boolean zipped = false;
		ZipOutputStream zos = null;
		try {
			FileOutputStream fos = new FileOutputStream(aFullZipPath);
			zos = new ZipOutputStream(fos);

			// add folders and files to the zip
			addFolderToZip("", aFolderDir, zos);
			zos.flush();
			zos.close();
			zipped = true;

		} catch (Exception exp) {
		} finally {
			closeQuietly(zos);
		}
		return zipped;
	}

	/**
	 * Add File to Zip
	 * 
	 * @param path
	 * @param srcFile
	 * @param zip
	 * @param flag
	 * @throws Exception
	 */
	private static void addFileToZip(String path, String srcFile,
			ZipOutputStream zip, boolean flag) throws Exception {

		// create a File object for the parameter File path
		File folder = new File(srcFile);
		// flag marks an empty folder. It is stored as a directory entry ending in a separator so
		// that it survives extraction.
		if (flag == true) {
			zip.putNextEntry(new ZipEntry(path + File.separator
					+ folder.getName() + File.separator));
		} else { // if folder then add files to this folder
			if (folder.isDirectory()) {
				addFolderToZip(path, srcFile, zip);
			} else {
				byte[] buf = new byte[1024];
				int len;
				FileInputStream in = new FileInputStream(srcFile);
				try {
					// There is no closeEntry() here. The next putNextEntry() or close() finishes this
					// entry.
					zip.putNextEntry(new ZipEntry(path + "/" + folder.getName()));
					while ((len = in.read(buf)) > 0) {
						zip.write(buf, 0, len);
					}
				} finally {
					in.close();
				}
			}
		}
	}

	/**
	 * Add folder to Zip
	 * 
	 * @param path
	 * @param srcFolder
	 * @param zip
	 * @throws Exception
	 */
	private static void addFolderToZip(String path, String srcFolder,
			ZipOutputStream zip) throws Exception {
		File folder = new File(srcFolder);

		// A folder with no children still gets a directory entry. list() returns null for an
		// unreadable folder, which throws here.
		if (folder.list().length == 0) {
			addFileToZip(path, srcFolder, zip, true);
		} else {

			for (String fileName : folder.list()) {

				// The top-level call passes "", so paths start with the root folder name and no
				// leading slash.
				if (path.equals("")) {
					addFileToZip(folder.getName(), srcFolder + "/" + fileName,
							zip, false);
				} else {
					addFileToZip(path + "/" + folder.getName(), srcFolder + "/"
							+ fileName, zip, false);
				}

			}
		}
	}

	private static void closeQuietly(Closeable aCloseable) {
		if (aCloseable != null) {
			try {
				aCloseable.close();
			} catch (IOException e) {
			}
		}
	}

}
