// Stand-in for the GPS (LAP) web service that Util.obtenerUbicacionesLap asks for a vehicle's
// positions: GET /lap/ubicaciones?placa=PLATE&ultima=S|N answers text/plain, one control point a
// line, newest first (only the newest with ultima=S; nothing for an unknown plate). It answers from
// its data file, one "PLATE;CONTROL POINT" a line, newest first per plate; # starts a comment.
// By hand, from the project root: java stubs/lap/java/lap/LapStub.java [port] [data file]
// (defaults 18091 and stubs/lap/ubicaciones.txt, as lap.url in prnacional.properties).
// Tests: LapStub.start(port, file) and stop(0) on the server it returns.
package lap;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class LapStub {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18091;
		Path datos = Paths.get(args.length > 1 ? args[1] : "stubs/lap/ubicaciones.txt");
		start(port, datos);
		System.out.println("LAP stand-in on http://127.0.0.1:" + port + "/lap/ubicaciones, data " + datos);
	}

	public static HttpServer start(int port, Path datos) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/lap/ubicaciones", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			String placa = query.get("placa");
			StringBuilder body = new StringBuilder();
			int status = 200;
			if (placa == null || placa.isEmpty()) {
				status = 400;
				body.append("Falta la placa.\n");
			} else {
				// the file is read on every request, so a change shows at once
				for (String line : Files.readAllLines(datos, StandardCharsets.UTF_8)) {
					String[] campos = line.split(";", 2);
					if (!line.startsWith("#") && campos.length == 2 && campos[0].trim().equalsIgnoreCase(placa)) {
						body.append(campos[1].trim()).append('\n');
						if ("S".equals(query.get("ultima"))) {
							break;
						}
					}
				}
			}
			byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}
}
