/*
 * Stand-in for the installer's download server, which can't be had here. It serves a folder of
 * Client-<version>.json and Client-<version>.jar files on 127.0.0.1, under any path prefix:
 *   getMcVersions.php                  the versions of the Client-*.json files, as [{"name":"<version>"}, ...]
 *   downloadClient.php?mcVersion=<v>   Client-<v>.jar
 *   Client-<v>.json                    that file
 * Anything else is answered 404.
 *
 * Start: java stubs/DownloadServer.java <folder> <port>
 */

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import com.sun.net.httpserver.HttpServer;

public class DownloadServer {

	public static void main(String[] args) throws IOException {
		final File folder = new File(args[0]);
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);

		server.createContext("/", exchange -> {
			final String path = exchange.getRequestURI().getPath();
			final String name = path.substring(path.lastIndexOf('/') + 1);
			final String query = exchange.getRequestURI().getQuery();

			File file = null;
			byte[] body = null;
			if(name.equals("getMcVersions.php")) {
				body = versions(folder).getBytes(StandardCharsets.UTF_8);
			} else if(name.equals("downloadClient.php") && query != null && query.startsWith("mcVersion=")) {
				file = new File(folder, "Client-" + query.substring("mcVersion=".length()) + ".jar");
			} else if(name.startsWith("Client-") && name.endsWith(".json")) {
				file = new File(folder, name);
			}
			if(file != null && file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}

			if(body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.sendResponseHeaders(200, body.length);
				try(OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		System.out.println("Serving " + folder + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private static String versions(final File folder) {
		final String[] names = folder.list((dir, name) -> name.startsWith("Client-") && name.endsWith(".json"));
		Arrays.sort(names);

		final StringBuilder json = new StringBuilder("[");
		for(String name : names) {
			json.append(json.length() > 1 ? "," : "").append("{\"name\":\"").append(name, "Client-".length(), name.length() - ".json".length()).append("\"}");
		}
		return json.append("]").toString();
	}

}
