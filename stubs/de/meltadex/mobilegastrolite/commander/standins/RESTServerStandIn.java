// Stand-in for the back-office server that the master-data import (dbimport/modul/RESTModul) reads over REST at
// http://<host>:Constants.REST_SERVER_PORT/<name>. It serves the JSON files of the folder it is given: a GET of
// /<name> (query part ignored) answers 200 with the content of <name>.json, anything else 404. Loopback only.
// Start: java -cp target/classes de.meltadex.mobilegastrolite.commander.standins.RESTServerStandIn <folder> [port]
package de.meltadex.mobilegastrolite.commander.standins;

import com.sun.net.httpserver.HttpServer;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class RESTServerStandIn {

	private final HttpServer server;

	/** Serves dataDir on 127.0.0.1:port (0 = any free port) until stop(). */
	public RESTServerStandIn(final File dataDir, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			File file = new File(dataDir, exchange.getRequestURI().getPath().substring(1) + ".json");
			boolean found = exchange.getRequestMethod().equals("GET") && file.isFile()
					&& file.getParentFile().equals(dataDir);
			byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : Constants.REST_SERVER_PORT;
		RESTServerStandIn standIn = new RESTServerStandIn(new File(args[0]).getAbsoluteFile(), port);
		System.out.println("REST stand-in serving " + args[0] + " on 127.0.0.1:" + standIn.getPort());
	}
}
