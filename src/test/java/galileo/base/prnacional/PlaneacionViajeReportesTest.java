/*
 * Tests the trip-card PDFs, the national operation board and the spreadsheet exports of
 * CmdPlaneacionViaje. @BeforeAll starts an HTTP server on port 18091 serving the GPS positions in
 * stubs/lap/ubicaciones.txt. It also writes one two-leg route with trips, stops, seals, cost
 * lines, protocols and an incident, and @AfterAll stops the server. Card jobs return a file name
 * under VISTA, which pdf opens and turns into text, and contiene then checks that text. Exports
 * are checked through celdas, whose text separates cells with '|'.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.abiertos;
import static galileo.base.prnacional.Servidor.celdas;
import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.sun.net.httpserver.HttpServer;

import flex.messaging.io.amf.ASObject;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.viajeliquidaciondetalle.ViajeLiquidacionDetalle;
import galileo.base.value.Value;

class PlaneacionViajeReportesTest {
	// The GPS stand-in on the port of the setting lap.url.
	private static HttpServer gps;
	// The web root's view_module/, where the cards are written.
	private static final Path VISTA = Paths.get("src/main/webapp/view_module");

	@BeforeAll
	static void datos() throws Exception {
		// The server starts before any test runs and holds port 18091 until parar.
		gps = lap.LapStub.start(18091, Paths.get("stubs/lap/ubicaciones.txt"));
		sql("truncate viajes, viajes_trayectos, viajes_sellos, viajes_liq_detalle, conceptos, viajes_novedades, vias_trayectos,"
				+ " trayectos, vias, recursos, tipos_recurso, estados, unidades_negocio, listas_valores, listas, localizaciones cascade");
		sql("insert into localizaciones (loca_id_int, loca_descripcion) values (1, 'Medellín'), (2, 'Bogotá'), (3, 'Cali')");
		// Business unit 1 is given to driver 11 below, and the card prints it as "Carga masiva".
		sql("insert into unidades_negocio values (1, 'Carga masiva')");
		sql("insert into estados values (2, 'VIAJE', 'En curso', 'CUR')");
		sql("insert into tipos_recurso values (1, 'Vehículo', 'VEH'), (2, 'Conductor', 'CON')");
		// ABC123 has positions in stubs/lap/ubicaciones.txt, NOGPS1 none.
		sql("insert into recursos (recu_id_int, recu_codigo, recu_descripcion, recu_id_tipo, unne_id_int) values"
				+ " (10, 'ABC123', 'Camión ABC123', 1, null), (11, '1017', 'Juan Pérez', 2, 1), (12, 'NOGPS1', 'Furgón NOGPS1', 1, null)");
		// Route R1 goes through Cali: 880 km, 7 tolls, 17.5 hours.
		sql("insert into vias (vias_id_int, vias_codigo, vias_nombre_via, loca_id_int_origen, loca_id_int_destino) values"
				+ " (1, 'R1', 'Medellín - Bogotá', 1, 2)");
		sql("insert into trayectos (tray_id_int, loca_id_int_origen, loca_id_int_destino, tray_distancia, tray_duracion_traye,"
				+ " num_peajes) values (1, 1, 3, 420, 8, 3), (2, 3, 2, 460, 9.5, 4)");
		sql("insert into vias_trayectos values (1, 1, 1), (1, 2, 2)");
		// In progress, arriving 23:30 (planned 23:00, 23:30 and 20:00 the day before); 102 has not left.
		sql("insert into viajes (viaj_id_int, viaj_codigo, loca_id_int_origen, loca_id_int_destino, vias_id_int, esta_id_int,"
				+ " id_recurso_vehiculo, id_recurso_conductor, viaj_fecha_salida, viaj_fecha_est_llegada, viaj_fecha_viaje_listo)"
				+ " values (100, 7100, 1, 2, 1, 2, 10, 11, '2030-01-05 06:00', '2030-01-05 23:00', '2030-01-05 05:30'),"
				+ " (101, 7101, 1, 2, 1, 2, 12, 11, '2030-01-06 06:00', '2030-01-07 00:00', null),"
				+ " (103, 7103, 1, 2, 1, 2, 12, 11, '2030-01-07 06:00', '2030-01-06 20:00', null),"
				+ " (102, 7102, 1, 2, 1, 2, 10, 11, null, null, null)");
		sql("insert into viajes_trayectos (viaj_id_int, loca_id_int, vjtr_fecha_llegada, vjtr_fecha_salida) values"
				+ " (100, 3, '2030-01-05 14:00', '2030-01-05 14:45'), (100, 2, null, null)");
		sql("insert into viajes_sellos (viaj_id_int, vise_numero) values (100, 'S-001'), (100, 'S-002')");
		sql("insert into conceptos values (1, 'Combustible'), (2, 'Peajes')");
		// 350000 + 120500 = 470500, the total that both the card and the -1 line must show.
		sql("insert into viajes_liq_detalle (viaj_id_int, conc_id_int, vild_valor_liquidado) values (100, 1, 350000), (100, 2, 120500)");
		sql("insert into listas values (1, 'PROTOCOLO_ALIST_PRN', 'Protocolos')");
		sql("insert into listas_valores (liva_id_int, list_id_int, liva_descripcion) values (1, 1, 'Revisar sellos'),"
				+ " (2, 1, 'Reportarse en cada peaje')");
		sql("insert into viajes_novedades (viaj_id_int, vino_fecha, vino_tipo, vino_descripcion) values"
				+ " (100, '2030-01-05 10:15', 'Retraso', 'Derrumbe en la vía')");
	}

	@AfterAll
	static void parar() {
		// stop(0) closes the server at once, so port 18091 is free afterwards.
		gps.stop(0);
	}

	private static PlaneacionViaje viaje(int id, long codigo) {
		PlaneacionViaje viaje = new PlaneacionViaje();
		viaje.setViajIdInt(new BigDecimal(id));
		viaje.setViajCodigo(codigo);
		// Every trip built here carries the same route name, which cards and exports are expected
		// to print as given.
		viaje.setViasNombreVia("R1 - Medellín - Bogotá");
		return viaje;
	}

	/** The text of the PDF the job wrote under the web root's view_module/. */
	private static String pdf(Value value, String prefijo) throws Exception {
		String nombre = (String) value.getObject();
		// The reply carries only the name. It must start with the card's prefix and end in .pdf,
		// and it is resolved against VISTA.
		assertTrue(nombre.startsWith(prefijo) && nombre.endsWith(".pdf"), nombre);
		Path archivo = VISTA.resolve(nombre);
		StringBuilder texto = new StringBuilder();
		// The bytes are read first and PdfReader works on them; pages are numbered from 1, hence
		// the loop bounds.
		PdfReader lector = new PdfReader(Files.readAllBytes(archivo));
		for (int i = 1; i <= lector.getNumberOfPages(); i++) {
			texto.append(new PdfTextExtractor(lector).getTextFromPage(i)).append('\n');
		}
		lector.close();
		return texto.toString();
	}

	private static void contiene(String texto, String... partes) {
		for (String parte : partes) {
			// The whole text is the failure message, so a miss shows what was written.
			assertTrue(texto.contains(parte), parte + " not in:\n" + texto);
		}
	}

	/** The card shows the stops with their times, the seals, the cost lines with their total, km, tolls and protocols. */
	@Test
	void generarTarjetaViajeEscribeElPdf() throws Exception {
		Value value = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViaje", viaje(100, 7100), "05/01/2030");

		assertNull(value.getMsg());
		String texto = pdf(value, "TarjetaViaje");
		// "Peajes: 7\n" includes the line end, so a longer number cannot match. 05:30 is
		// viaj_fecha_viaje_listo, and 17:30 is the route's 17.5 hours.
		contiene(texto, "7100", "R1 - Medellín - Bogotá", "05/01/2030 05:30", "Kilómetros: 880", "Peajes: 7\n", "17:30",
				"Carga masiva", "Cali", "05/01/2030 14:00", "05/01/2030 14:45", "Bogotá", "S-001", "S-002",
				"Combustible 350,000.00", "Peajes 120,500.00", "TOTAL 470,500.00", "Revisar sellos", "Reportarse en cada peaje");
	}

	/** The line with concept -1 carries the sum of the lines; headings ("N") and a trip with no costs add nothing. */
	@Test
	void laLineaTotalLlevaLaSuma() throws Exception {
		// Here the test reads the reply's list: the heading at 0, the two concept lines, then the
		// total at 3.
		List<?> lineas = ((Value) llamar("CmdPlaneacionViaje.generarTarjetaViaje", viaje(100, 7100), null)).getList();
		List<?> vacia = ((Value) llamar("CmdPlaneacionViaje.generarTarjetaViaje", viaje(102, 7102), null)).getList();

		ViajeLiquidacionDetalle encabezado = (ViajeLiquidacionDetalle) lineas.get(0);
		assertEquals("N", encabezado.getVildObservaciones());
		ViajeLiquidacionDetalle total = (ViajeLiquidacionDetalle) lineas.get(3);
		assertEquals(new BigDecimal(-1), total.getConcIdInt());
		assertEquals(470500f, total.getVildValorLiquidado());
		// Trip 102 has no cost lines, so its list holds only the heading and a total of 0.
		assertEquals(2, vacia.size());
		assertEquals(0f, ((ViajeLiquidacionDetalle) vacia.get(1)).getVildValorLiquidado());
	}

	/** An unknown trip is a message and no card. */
	@Test
	void tarjetaDeViajeDesconocidoEsUnMensaje() throws Exception {
		Value normal = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViaje", viaje(999, 0), null);
		Value local = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViajeRutaLocal", viaje(999, 0));

		// Both card jobs answer an unknown id with the same message and no file name.
		assertEquals("No existe el viaje 999.", normal.getMsg().getMens_descrip_sistema());
		assertEquals("No existe el viaje 999.", local.getMsg().getMens_descrip_sistema());
		assertNull(normal.getObject());
		assertNull(local.getObject());
	}

	/** The local-route card shows the header, the incidents and the protocols. */
	@Test
	void generarTarjetaViajeRutaLocalEscribeElPdf() throws Exception {
		Value value = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViajeRutaLocal", viaje(100, 0));

		assertNull(value.getMsg());
		// Vehicle 10 and driver 11 are the trip's resources. The incident is the viajes_novedades
		// row, and the protocol comes from list PROTOCOLO_ALIST_PRN.
		contiene(pdf(value, "TarjetaViajeRL"), "7100", "R1 - Medellín - Bogotá", "Medellín", "Camión ABC123", "Juan Pérez",
				"05/01/2030 06:00", "En curso", "05/01/2030 10:15", "Retraso", "Derrumbe en la vía", "Revisar sellos");
	}

	/**
	 * A new card removes the cards of its kind more than an hour old only: the local-route cards
	 * and the cards just printed for other users stay for their download.
	 */
	@Test
	void unaTarjetaBorraSoloLasViejasDeSuClase() throws Exception {
		// Two cards printed two hours ago.
		List<Path> archivos = new ArrayList<>(Arrays.asList(VISTA.resolve("TarjetaViaje1.pdf"), VISTA.resolve("TarjetaViajeRL1.pdf")));
		for (Path vieja : archivos) {
			Files.write(vieja, new byte[0]);
			// 2 * 60 * 60 * 1000 = 7,200,000 ms, two hours back, past the one-hour limit.
			Files.setLastModifiedTime(vieja, FileTime.fromMillis(System.currentTimeMillis() - 2 * 60 * 60 * 1000));
		}
		// Local-route cards come first, then normal ones. Each second card is made within the hour
		// of the first, so it must leave the first in place.
		Value local = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViajeRutaLocal", viaje(100, 0));
		Value otraLocal = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViajeRutaLocal", viaje(100, 0));
		Value tarjeta = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViaje", viaje(100, 7100), null);
		Value otra = (Value) llamar("CmdPlaneacionViaje.generarTarjetaViaje", viaje(100, 7100), null);
		for (Value value : Arrays.asList(local, otraLocal, tarjeta, otra)) {
			archivos.add(VISTA.resolve((String) value.getObject()));
		}

		// The order follows archivos: both old files are gone, then all four new cards are
		// present.
		assertEquals(Arrays.asList(false, false, true, true, true, true),
				archivos.stream().map(Files::exists).collect(Collectors.toList()));
	}

	/** The board lists the trips in progress, latest arrival last, with target, estimate, deviation, colour and GPS position. */
	@Test
	void listarOperacionNacionalConPuestoDeControl() throws Exception {
		Value value = (Value) llamar("CmdPlaneacionViaje.listarOperacionNacional", new PlaneacionViaje());

		assertNull(value.getMsg());
		List<?> viajes = value.getList();
		// Trip 102 has no departure and is left out; the other three come in order of estimated
		// arrival.
		assertEquals(3, viajes.size());
		PlaneacionViaje primero = (PlaneacionViaje) viajes.get(0);
		assertEquals(7100, primero.getViajCodigo());
		assertEquals("R1 - Medellín - Bogotá", primero.getViasNombreVia());
		assertEquals("05/01/2030 06:00", primero.getStrViajFechaSalida());
		assertEquals("05/01/2030 23:00", primero.getHoraMeta());
		// The estimate is the departure plus the route's 17:30: 06:00 + 17:30 = 23:30, 30 minutes
		// past the 23:00 target, hence +00:30.
		assertEquals("05/01/2030 23:30", primero.getTiempoLlegada());
		assertEquals("+00:30", primero.getDesviacion());
		assertEquals("AMARILLO", primero.getColor());
		assertEquals("Camión ABC123", primero.getDescVehiculo());
		// This text comes from the positions the HTTP server gives for ABC123.
		assertEquals("PEAJE EL ROBLE - KM 45 VIA BOGOTA MEDELLIN", primero.getPuestoControl());
		PlaneacionViaje segundo = (PlaneacionViaje) viajes.get(1);
		// Trip 101 runs NOGPS1, which has no positions. Its estimate of 06/01 23:30 against a
		// 07/01 00:00 target is half an hour early.
		assertEquals("-00:30 VERDE PUESTO DE CONTROL NO ENCONTRADO.",
				segundo.getDesviacion() + " " + segundo.getColor() + " " + segundo.getPuestoControl());
		PlaneacionViaje tercero = (PlaneacionViaje) viajes.get(2);
		// Trip 103 leaves on 07/01 at 06:00, so its estimate is 07/01 23:30, 27:30 after its 20:00
		// target of the day before.
		assertEquals("+27:30 ROJO", tercero.getDesviacion() + " " + tercero.getColor());
	}

	/** The planning export is a workbook listing the trips the client sent, each text whole. */
	@Test
	void exportarPlaneacionExcelDevuelveUnXls() throws Exception {
		PlaneacionViaje primero = viaje(100, 7100);
		primero.setDescLocaOrigen("Medellín");
		primero.setDescLocaDestino("Bogotá");
		primero.setDescVehiculo("Tractomula QWE852 con remolque");

		Value value = (Value) llamar("CmdPlaneacionViaje.exportarPlaneacionExcel", new ASObject(),
				new ArrayList<>(Arrays.asList(primero, viaje(101, 7101))));

		// Fields that are not set show as empty cells between the bars, and the long vehicle text
		// shows that values are not cut.
		contiene(celdas(value), "7100|R1 - Medellín - Bogotá|Medellín|Bogotá|||Tractomula QWE852 con remolque|", "7101|");
		// After the export, abiertos must give 0 for the report file named here.
		assertEquals(0, abiertos("reportes/planeacionViajes.jasper"));
	}

	/** The board's export is a workbook listing the trips the client sent, each text whole. */
	@Test
	void exportarOperNalExcelDevuelveUnXls() throws Exception {
		PlaneacionViaje primero = viaje(100, 7100);
		primero.setStrViajFechaSalida("05/01/2030 06:00");
		primero.setDesviacion("+00:30");
		primero.setColor("AMARILLO");
		primero.setPuestoControl("PUESTO DE CONTROL NO ENCONTRADO.");

		Value value = (Value) llamar("CmdPlaneacionViaje.exportarOperNalExcel", new ASObject(),
				new ArrayList<>(Arrays.asList(primero, viaje(101, 7101))));

		// The client's own strings, such as deviation, colour and control point, are written as
		// sent; empty cells stand for fields not set.
		contiene(celdas(value), "7100|R1 - Medellín - Bogotá|05/01/2030 06:00|||+00:30|AMARILLO||||PUESTO DE CONTROL NO ENCONTRADO.|", "7101|");
		// The same check, for the board's report file.
		assertEquals(0, abiertos("reportes/consultaOperNal.jasper"));
	}
}
