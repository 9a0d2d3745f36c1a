package galileo.base.prnacional.util;

import galileo.base.prnacional.maestras.common.dashboard.LapWs;
import galileo.base.start.LoadProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Utilities shared by the modules.
 */
public class Util {

	/**
	 * Asks the GPS service of the setting lap.url for the positions of a vehicle, the newest
	 * first: GET lap.url?placa=PLATE&ultima=S|N answers one line of text per position, the
	 * control point where the vehicle was seen; no line when the plate has no position.
	 * @param placa placa del vehiculo
	 * @param soloUltima true pide solo la ultima posicion
	 * @return las posiciones, vacio si no hay ninguna
	 * @throws IOException si el servicio no responde o responde con error
	 */
	public static LapWs[] obtenerUbicacionesLap(String placa, boolean soloUltima) throws IOException {
		// lap.url must be set, because a missing key joins into the address as the text "null".
		// The plate is encoded so that spaces or '&' stay inside the placa parameter.
		String url = LoadProperties.getInstance().getProperties("lap.url")
				+ "?placa=" + URLEncoder.encode(placa, StandardCharsets.UTF_8)
				+ "&ultima=" + (soloUltima ? "S" : "N");
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		ArrayList<LapWs> ubicaciones = new ArrayList<LapWs>();
		// Blank lines are skipped, so an empty answer gives an empty array, never null.
		try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
			String linea;
			while ((linea = in.readLine()) != null) {
				if (!linea.isEmpty()) {
					LapWs lap = new LapWs();
					lap.setUbicacion(linea);
					ubicaciones.add(lap);
				}
			}
		} finally {
			// The connection is released even when opening or reading the stream fails.
			con.disconnect();
		}
		// The array keeps the order of the answer, newest first.
		return ubicaciones.toArray(new LapWs[0]);
	}
}
