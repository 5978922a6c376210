package de.meltadex.mobilegastrolite.commander.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Posts the parameters as an application/x-www-form-urlencoded form (UTF-8) on its own thread.
 * execute() returns at once; isResponseContentFlag() turns true once the server answered 2xx.
 * The file's content travels in the form itself, so sourceFilePath is not read here.
 */
public class HttpUtils {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = HttpUtils.class.getSimpleName();

	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	private final String url;
	private final ArrayList<NameValuePair> params;

	private volatile boolean responseContentFlag = false;

	private Thread thread;

	public HttpUtils(String url, ArrayList<NameValuePair> params, String sourceFilePath) {
		this.url = url;
		this.params = params;
	}

	public boolean isResponseContentFlag() {
		return responseContentFlag;
	}

	public void execute() {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				post();
			}
		});
		thread.start();
	}

	/**
	 * Waits until the thread that execute() started has ended, so isResponseContentFlag() holds the result.
	 */
	public void waitFor() {
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}

	private void post() {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			int status = connection.getResponseCode();
			responseContentFlag = status >= 200 && status < 300;
		} catch (Exception e) {
			responseContentFlag = false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
