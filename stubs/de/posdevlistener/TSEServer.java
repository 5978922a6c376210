// Stand-in for the TSE server on the till: the fiscal signature device (TSE) behind a small HTTP
// server, which the code starts by launching the app de.posdevlistener when the TSE is local.
// Answers what TSETransactionModul sends: POST /tseInit and /swissBitInit (JSON TSEInit body) and
// GET /tseStatus, each with one JSON object {"Exception":"","PublicKey":...,"SignatureAlgorithm":...}.
// refuse(text) makes it answer {"Exception":text} instead, as the device does when it refuses.
// Listens on 127.0.0.1 only; keeps the bodies it received in `requests`.
package de.posdevlistener;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TSEServer {

	public static final String SIGNATURE_ALGORITHM = "ecdsa-plain-SHA384";

	public final List<String> requests = new CopyOnWriteArrayList<>();
	public final String publicKey;
	private final HttpServer server;
	private volatile String exception = "";

	/** Port 0 takes a free port (see getPort). */
	public TSEServer(int port) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(new ECGenParameterSpec("secp384r1"));
		publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/tseInit", this::answer);
		server.createContext("/swissBitInit", this::answer);
		server.createContext("/tseStatus", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** From now on every request is refused with this text in the Exception field. */
	public void refuse(String text) {
		exception = text;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String refusal = exception;
		String json = refusal.isEmpty()
				? "{\"Exception\":\"\",\"PublicKey\":\"" + publicKey + "\",\"SignatureAlgorithm\":\"" + SIGNATURE_ALGORITHM + "\"}"
				: "{\"Exception\":\"" + refusal.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** java de.posdevlistener.TSEServer [port]: serves until stopped (default Constants.TSE_SERVER_PORT). */
	public static void main(String[] args) throws Exception {
		TSEServer tse = new TSEServer(args.length > 0 ? Integer.parseInt(args[0]) : Constants.TSE_SERVER_PORT);
		System.out.println("TSE stand-in on 127.0.0.1:" + tse.getPort());
	}
}
