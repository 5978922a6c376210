package de.meltadex.mobilegastrolite.commander.util;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Uploads one local file to an FTP server on its own thread (binary, passive mode).
 * execute() returns at once; isUploadFlag() turns true as soon as storeFile succeeded, and stays
 * false on any failure. The remote folder is entered, or created and entered, when not blank.
 * A port <= 0 means the FTP default 21.
 */
public class FtpUploadUtil {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = FtpUploadUtil.class.getSimpleName();

	private static final int FTP_DEFAULT_PORT = 21;
	private static final int CONNECT_TIMEOUT = 4000;
	private static final int DATA_TIMEOUT = 10000;

	private final String host;
	private final int port;
	private final String user;
	private final String password;
	private final String sourceFilePath;
	private final String remoteFileName;
	private final String remoteDir;

	private volatile boolean uploadFlag = false;

	private Thread thread;

	public FtpUploadUtil(String host, int port, String user, String password,
			String sourceFilePath, String remoteFileName, String remoteDir) {
		this.host = host;
		this.port = port > 0 ? port : FTP_DEFAULT_PORT;
		this.user = user;
		this.password = password;
		this.sourceFilePath = sourceFilePath;
		this.remoteFileName = remoteFileName;
		this.remoteDir = remoteDir;
	}

	public boolean isUploadFlag() {
		return uploadFlag;
	}

	public void execute() {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				upload();
			}
		});
		thread.start();
	}

	/**
	 * Waits until the thread that execute() started has ended, so isUploadFlag() holds the result.
	 */
	public void waitFor() {
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}

	private void upload() {
		FTPClient ftpClient = new FTPClient();
		try {
			ftpClient.setConnectTimeout(CONNECT_TIMEOUT);
			ftpClient.setDefaultTimeout(DATA_TIMEOUT);
			ftpClient.setDataTimeout(DATA_TIMEOUT);
			ftpClient.connect(host, port);
			if (!ftpClient.login(user, password)) {
				return;
			}
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			ftpClient.enterLocalPassiveMode();
			if (remoteDir != null && !remoteDir.trim().equals("")
					&& !ftpClient.changeWorkingDirectory(remoteDir.trim())) {
				ftpClient.makeDirectory(remoteDir.trim());
				if (!ftpClient.changeWorkingDirectory(remoteDir.trim())) {
					return;
				}
			}
			InputStream in = new FileInputStream(sourceFilePath);
			try {
				uploadFlag = ftpClient.storeFile(remoteFileName, in);
			} finally {
				in.close();
			}
			ftpClient.logout();
		} catch (Exception e) {
		} finally {
			try {
				if (ftpClient.isConnected()) {
					ftpClient.disconnect();
				}
			} catch (Exception e) {
			}
		}
	}
}
