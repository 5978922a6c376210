package de.meltadex.mobilegastrolite.commander.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request on its own thread: set method/content type/read timeout, start(), poll
 * isResponseContentFlag(), then getResponseContent().
 *
 * GET: non-empty params go after "?". POST: params are the body (UTF-8).
 * Response contract (the callers strip it): "null" + the body's lines joined without separator,
 * for a 2xx answer; null for any other status or on failure. The flag is set on every outcome.
 */
public class HttpURLConnectionUtils extends Thread {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = HttpURLConnectionUtils.class.getSimpleName();

	public static String REQUEST_METHOD_GET = "GET";
	public static String REQUEST_METHOD_POST = "POST";

	private static final int CONNECT_TIMEOUT = 10000;

	private final String url;
	private final String params;
	private String requestMethod = REQUEST_METHOD_GET;
	private String contentType = null;
	private int readTimeout = 30000;

	private volatile String responseContent = null;
	private volatile boolean responseContentFlag = false;

	public HttpURLConnectionUtils(String url, String params) {
		this.url = url;
		this.params = params;
	}

	public void setRequestMethod(String requestMethod) {
		this.requestMethod = requestMethod;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public boolean isResponseContentFlag() {
		return responseContentFlag;
	}

	public String getResponseContent() {
		return responseContent;
	}

	@Override
	public void run() {
		HttpURLConnection connection = null;
		try {
			boolean hasParams = params != null && !params.equals("");
			boolean isPost = REQUEST_METHOD_POST.equals(requestMethod);
			String requestUrl = (!isPost && hasParams) ? url + "?" + params : url;

			connection = (HttpURLConnection) new URL(requestUrl).openConnection();
			connection.setRequestMethod(requestMethod);
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(readTimeout);
			if (contentType != null) {
				connection.setRequestProperty("Content-Type", contentType);
			}
			if (isPost && hasParams) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(params.getBytes(StandardCharsets.UTF_8));
				out.close();
			}

			int status = connection.getResponseCode();
			if (status >= 200 && status < 300) {
				String content = null;
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
				String line;
				while ((line = reader.readLine()) != null) {
					content += line;
				}
				reader.close();
				// an empty body stays "null" as well
				responseContent = content == null ? "null" : content;
			}
		} catch (Exception e) {
			responseContent = null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			responseContentFlag = true;
		}
	}
}
