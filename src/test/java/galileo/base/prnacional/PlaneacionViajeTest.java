/*
 * Integration tests for the CmdPlaneacionViaje operations, each called by name through
 * Servidor.llamar against a database that datos truncates and seeds once for the whole class. An
 * embedded GreenMail SMTP server catches the route-change alert mails. Trips 501 to 503 leaving
 * Pasto serve the listing tests, and the tests that change data insert their own trips with their
 * own ids and centres, so the seeded counts stay as the listings expect. Helper methods build the
 * request objects and wrap repeated calls. Each answer is a Value holding a message, an object, a
 * list or a total, and Servidor.valor reads the tables back to check what was written.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static galileo.base.prnacional.Servidor.valor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViajeFld;
import galileo.base.prnacional.maestras.common.planeacionviaje.ViajeDestinos;
import galileo.base.prnacional.maestras.common.viajeestibas.ViajeEstibas;
import galileo.base.value.Value;

class PlaneacionViajeTest {
	// The SMTP port of the settings (mail.smtp.port).
	private static final GreenMail correo = new GreenMail(ServerSetupTest.SMTP);

	@BeforeAll
	static void datos() throws Exception {
		// Started before any test runs, so mail sent during modificarViaje is received here; parar
		// stops it after the last test.
		correo.start();
		// The cascade also empties tables that reference these, so the class starts from the same
		// rows whatever earlier runs left behind.
		sql("truncate viajes, viajes_trayectos, viajes_estibas, alertas_eventos, usuarios, vias_trayectos, trayectos, vias,"
				+ " recursos, tipos_recurso, estados, listas_valores, listas, localizaciones cascade");
		sql("insert into localizaciones (loca_id_int, loca_descripcion, ciud_id_int, loca_centro_distribucion) values"
				+ " (1, 'Medellín', 50, 'S'), (2, 'Bogotá', 51, 'S'), (3, 'Cali', 52, 'S'), (4, 'Pasto', 53, 'S'),"
				+ " (5, 'Neiva', 54, 'S'), (6, 'Tunja', 55, 'S'), (7, 'Ibagué', 56, 'S')");
		// Ids 1, 2 and 3 are the states that iniciarYFinalizarViaje expects the trip to pass
		// through: created, in progress, finished.
		sql("insert into estados values (1, 'VIAJE', 'Creado', 'CRE'), (2, 'VIAJE', 'En curso', 'CUR'),"
				+ " (3, 'VIAJE', 'Finalizado', 'FIN')");
		sql("insert into tipos_recurso values (1, 'Vehículo', 'VEH'), (2, 'Conductor', 'CON')");
		// Resources 10 and 12 are vehicles (type 1) and 11 is a driver (type 2); the driver's code
		// 1017 is what listarXCodigo returns as getCcConductor.
		sql("insert into recursos (recu_id_int, recu_codigo, recu_descripcion, recu_id_tipo, loca_id_int) values"
				+ " (10, 'ABC123', 'Camión ABC123', 1, 1), (11, '1017', 'Juan Pérez', 2, 1), (12, 'XYZ9', 'Furgón XYZ9', 1, 1)");
		sql("insert into vias (vias_id_int, vias_codigo, vias_nombre_via, loca_id_int_origen, loca_id_int_destino) values"
				+ " (1, 'R1', 'Medellín - Bogotá', 1, 2), (2, 'R2', 'Medellín - Cali - Bogotá', 1, 2)");
		// Route 2 uses segments 2 and 3, so its tolls add up to 2 + 3 = 5 and 15000 + 30000 =
		// 45000, the totals listarXCodigo checks for trip 502.
		sql("insert into trayectos (tray_id_int, loca_id_int_origen, loca_id_int_destino, num_peajes, tray_valor_peajes) values"
				+ " (1, 1, 2, 4, 40000), (2, 1, 3, 2, 15000), (3, 3, 2, 3, 30000)");
		// Route 1 has one segment and route 2 has two, which is why saving a trip on route 2
		// creates two destination rows.
		sql("insert into vias_trayectos values (1, 1, 1), (2, 2, 1), (2, 3, 2)");
		// Two recipients are active ('A') and one is not ('I'); the route-change test expects mail
		// for the two active ones only.
		sql("insert into alertas_eventos values (1, 'CAMBIO_RUTA', 'control@prn.test', 'A'),"
				+ " (2, 'CAMBIO_RUTA', 'jefe@prn.test', 'A'), (3, 'CAMBIO_RUTA', 'antiguo@prn.test', 'I')");
		// User 'oper' has id 1, the operator that trips 501 and 911 are assigned to.
		sql("insert into usuarios values (1, 'oper', 'Ana Operadora', 7)");
		// Trips from Pasto for the searches; 503 has arrived.
		viaje(501, 4, 2, 1);
		// Trip 502 goes from Pasto to Cali on route 2, the one with two segments.
		viaje(502, 4, 3, 2);
		viaje(503, 4, 2, 1);
		// Gives 501 the manifest and guide that listarFletesConManifiestoYGuia reads back, and
		// assigns it to the seeded operator.
		sql("update viajes set viaj_num_manifiesto = 'M-501', viaj_num_guia = 'G-501', usua_id_int_operador = 1"
				+ " where viaj_id_int = 501");
		// With departure and arrival both set, 503 counts as arrived, so listarActivos returns
		// only 501 and 502 of the three Pasto trips.
		sql("update viajes set viaj_fecha_salida = localtimestamp, viaj_fecha_llegada = localtimestamp where viaj_id_int = 503");
		// Destination rows for Cali then Bogotá produce the "Cali - Bogotá" text that
		// listarActivos returns for 502.
		sql("insert into viajes_trayectos (viaj_id_int, loca_id_int) values (502, 3), (502, 2)");
	}

	@AfterAll
	static void parar() {
		correo.stop();
	}

	/** A planned trip (code = id) with vehicle 10 and driver 11, in state Creado. */
	private static void viaje(int id, int origen, int destino, int ruta) throws Exception {
		// The parameters bind in order, with id used twice so the code equals the id; vehicle 10,
		// driver 11 and state 1 are fixed.
		sql("insert into viajes (viaj_id_int, viaj_codigo, loca_id_int_origen, loca_id_int_destino, vias_id_int,"
				+ " id_recurso_vehiculo, id_recurso_conductor, esta_id_int) values (?, ?, ?, ?, ?, 10, 11, 1)",
				id, id, origen, destino, ruta);
	}

	/**
	 * Generic so the same setters fill a PlaneacionViaje or a PlaneacionViajeFld and hand back the
	 * subtype without a cast; the user must match the seeded 'oper'.
	 */
	private static <T extends PlaneacionViaje> T planeado(T viaje, int origen, int destino, int ruta) {
		viaje.setLocaIdIntOrigen(new BigDecimal(origen));
		viaje.setLocaIdIntDestino(new BigDecimal(destino));
		viaje.setViasIdInt(new BigDecimal(ruta));
		viaje.setViajUsuario("oper");
		return viaje;
	}

	/**
	 * Only the id is set; eliminarViaje needs nothing else, and the modification tests add the
	 * rest through planeado.
	 */
	private static PlaneacionViaje conId(int id) {
		PlaneacionViaje viaje = new PlaneacionViaje();
		viaje.setViajIdInt(new BigDecimal(id));
		return viaje;
	}

	private static ViajeEstibas estibas(int viaje, int centro, int cantidad) {
		ViajeEstibas estibas = new ViajeEstibas();
		estibas.setViajIdInt(new BigDecimal(viaje));
		estibas.setLocaIdInt(new BigDecimal(centro));
		estibas.setViesCantidad(new BigDecimal(cantidad));
		return estibas;
	}

	private static ViajeDestinos destino(Integer id, int viaje, int centro, Date llegada) {
		ViajeDestinos destino = new ViajeDestinos();
		destino.setVjtrIdInt(id == null ? null : new BigDecimal(id));
		destino.setViajIdInt(new BigDecimal(viaje));
		destino.setLocaIdInt(new BigDecimal(centro));
		destino.setViajFechaLlegada(llegada);
		return destino;
	}

	/**
	 * List.of lists are immutable, so each list is copied into an ArrayList before it is passed to
	 * the command.
	 */
	private static Object modificar(PlaneacionViaje viaje, List<ViajeEstibas> estibas, List<ViajeDestinos> destinos)
			throws Exception {
		return llamar("CmdPlaneacionViaje.modificarViaje", viaje, new ArrayList<>(estibas), new ArrayList<>(destinos));
	}

	/**
	 * A null centre is passed as null rather than wrapped; the helper fails the test on any
	 * message, so callers receive only the list.
	 */
	private static List<?> salidaLlegada(Integer centro, String usuario, boolean soloAsignados) throws Exception {
		Value value = (Value) llamar("CmdPlaneacionViaje.listarViajesSalidaLlegada",
				centro == null ? null : new BigDecimal(centro), usuario, soloAsignados);
		assertNull(value.getMsg());
		return value.getList();
	}

	/** The database's date and time, or its date alone. */
	@Test
	void obtenerFechaActualConYSinHora() throws Exception {
		// True asks for date and time; the result must fall within a minute of the local clock.
		Date ahora = (Date) ((Value) llamar("CmdPlaneacionViaje.obtenerFechaActual", true)).getObject();
		assertTrue(Math.abs(ahora.getTime() - System.currentTimeMillis()) < 60000);

		Calendar hoy = Calendar.getInstance();
		hoy.setTime((Date) ((Value) llamar("CmdPlaneacionViaje.obtenerFechaActual", false)).getObject());
		// Hour, minute and second cannot be negative, so a sum of 0 means all three are zero, that
		// is, midnight.
		assertEquals(0, hoy.get(Calendar.HOUR_OF_DAY) + hoy.get(Calendar.MINUTE) + hoy.get(Calendar.SECOND));
	}

	/** A trip with no id is inserted and gets its id and code back; sent again with its id it is updated. */
	@Test
	void grabarInsertaSinIdYActualizaConId() throws Exception {
		// Route 2 is used so the insert should create one destination row per segment, two in all.
		PlaneacionViaje viaje = planeado(new PlaneacionViaje(), 1, 2, 2);
		viaje.setViajDescripcion("Primero");

		Value nuevo = (Value) llamar("CmdPlaneacionViaje.grabar", new ArrayList<>(List.of(viaje)));

		assertNull(nuevo.getMsg());
		PlaneacionViaje grabado = (PlaneacionViaje) nuevo.getObject();
		assertNotNull(grabado.getViajIdInt());
		// The returned code finds the same id in the table, so the object came back with the
		// values that were stored.
		assertEquals(grabado.getViajIdInt(), valor("select viaj_id_int from viajes where viaj_codigo = ?", grabado.getViajCodigo()));
		assertEquals(2L, valor("select count(*) from viajes_trayectos where viaj_id_int = ?", grabado.getViajIdInt()));

		grabado.setViajDescripcion("Cambiado");
		assertNull(((Value) llamar("CmdPlaneacionViaje.grabar", new ArrayList<>(List.of(grabado)))).getMsg());
		assertEquals("Cambiado", valor("select viaj_descripcion from viajes where viaj_id_int = ?", grabado.getViajIdInt()));
		// Only one row carries either description, so the second call changed the row instead of
		// adding another.
		assertEquals(1L, valor("select count(*) from viajes where viaj_descripcion in ('Primero', 'Cambiado')"));
	}

	/** A trip the database refuses (no origin) comes back as its message and is not saved; the next trip is. */
	@Test
	void grabarViajeSinOrigenDevuelveMensaje() throws Exception {
		PlaneacionViaje viaje = planeado(new PlaneacionViaje(), 1, 2, 1);
		viaje.setLocaIdIntOrigen(null);
		viaje.setViajDescripcion("Sin origen");
		PlaneacionViaje siguiente = planeado(new PlaneacionViaje(), 1, 2, 1);
		siguiente.setViajDescripcion("Siguiente");

		// The failing trip comes first; the checks below show it is not saved while the one after
		// it is, so each trip in the list is saved on its own.
		Value value = (Value) llamar("CmdPlaneacionViaje.grabar", new ArrayList<>(List.of(viaje, siguiente)));

		assertEquals(1, value.getMsg().getMens_codigo_sistema());
		assertEquals("Debe indicar el origen del viaje.", value.getMsg().getMens_descrip_usuario());
		assertEquals(0L, valor("select count(*) from viajes where viaj_descripcion = 'Sin origen'"));
		assertEquals(1L, valor("select count(*) from viajes where viaj_descripcion = 'Siguiente'"));
	}

	/** A freight trip with id 0 is new and keeps its manifest and guide numbers. */
	@Test
	void grabarFldInsertaConManifiestoYGuia() throws Exception {
		PlaneacionViajeFld flete = planeado(new PlaneacionViajeFld(), 3, 2, 1);
		// An id of 0, like a null id, makes the freight trip a new one.
		flete.setViajIdInt(BigDecimal.ZERO);
		flete.setNumManifiesto("M-77");
		flete.setNumGuia("G-77");

		Value value = (Value) llamar("CmdPlaneacionViaje.grabarFld", new ArrayList<>(List.of(flete)));

		assertNull(value.getMsg());
		BigDecimal id = ((PlaneacionViajeFld) value.getObject()).getViajIdInt();
		assertEquals("M-77/G-77", valor("select viaj_num_manifiesto || '/' || viaj_num_guia from viajes where viaj_id_int = ?", id));
	}

	/** A page of the trips that match, with the count before paging and the descriptions. */
	@Test
	void listarPaginaConTotalYDescripciones() throws Exception {
		// Origin 4 matches 501, 502 and 503; with 2 rows per page, page 2 holds only the third
		// trip, 503, while getSize still reports all 3.
		PlaneacionViaje filtro = new PlaneacionViaje();
		filtro.setLocaIdIntOrigen(new BigDecimal(4));
		filtro.setNumPag(2);
		filtro.setNumRegs(2);

		Value value = (Value) llamar("CmdPlaneacionViaje.listar", filtro);

		assertNull(value.getMsg());
		assertEquals(3, value.getSize());
		assertEquals(1, value.getList().size());
		PlaneacionViaje viaje = (PlaneacionViaje) value.getList().get(0);
		assertEquals(503, viaje.getViajCodigo());
		// The route is shown as its code, " - ", and its name.
		assertEquals("R1 - Medellín - Bogotá", viaje.getViasNombreVia());
		assertEquals("Pasto", viaje.getDescLocaOrigen());
		assertEquals("Camión ABC123", viaje.getDescVehiculo());
		assertEquals("Creado", viaje.getEstaDescripcion());
	}

	/** Freight trips are searched with their manifest and guide numbers. */
	@Test
	void listarFletesConManifiestoYGuia() throws Exception {
		PlaneacionViajeFld filtro = new PlaneacionViajeFld();
		filtro.setViajCodigo(501);

		Value value = (Value) llamar("CmdPlaneacionViaje.listar", filtro);

		assertNull(value.getMsg());
		PlaneacionViajeFld flete = (PlaneacionViajeFld) value.getList().get(0);
		assertEquals("M-501", flete.getNumManifiesto());
		assertEquals("G-501", flete.getNumGuia());
	}

	/** The trips leaving a centre that have not arrived, with the centres they go through. */
	@Test
	void listarActivosDeUnOrigen() throws Exception {
		PlaneacionViaje filtro = new PlaneacionViaje();
		filtro.setLocaIdIntOrigen(new BigDecimal(4));

		Value value = (Value) llamar("CmdPlaneacionViaje.listarActivos", filtro);

		assertNull(value.getMsg());
		// 503 has arrived, so 501 and 502 remain, and 502 is at index 1.
		assertEquals(2, value.getList().size());
		PlaneacionViaje viaje = (PlaneacionViaje) value.getList().get(1);
		assertEquals(502, viaje.getViajCodigo());
		assertEquals("Cali - Bogotá", viaje.getCiudTrayectos());
		assertEquals("R2 - Medellín - Cali - Bogotá", viaje.getViasNombreVia());
	}

	/** A trip by its code, with its driver and tolls; an unknown code is a message. */
	@Test
	void listarXCodigo() throws Exception {
		PlaneacionViaje filtro = new PlaneacionViaje();
		filtro.setViajCodigo(502);

		Value value = (Value) llamar("CmdPlaneacionViaje.listarXCodigo", filtro);

		PlaneacionViaje viaje = (PlaneacionViaje) value.getList().get(0);
		assertEquals(new BigDecimal(502), viaje.getViajIdInt());
		assertEquals("1017", viaje.getCcConductor());
		assertEquals(5, viaje.getCantPeajes());
		assertEquals(45000, viaje.getValPeajes());

		filtro.setViajCodigo(9999);
		assertEquals("No existe el viaje 9999.", ((Value) llamar("CmdPlaneacionViaje.listarXCodigo", filtro)).getMsg()
				.getMens_descrip_usuario());
	}

	/** A trip in progress moves to another route with its pallets and destinations; the alert is mailed. */
	@Test
	void modificarViajeCambiaRutaYEnviaAlerta() throws Exception {
		// A new trip on route 1 is sent back on route 2 with vehicle 12, so both the route and the
		// vehicle change.
		viaje(601, 1, 2, 1);
		PlaneacionViaje viaje = planeado(conId(601), 1, 2, 2);
		viaje.setIdRecursoVehiculo(new BigDecimal(12));

		// Pallets 4 + 6 give the total of 10 checked below, and the two destinations are route 2's
		// centres, Cali then Bogotá.
		Value value = (Value) modificar(viaje, List.of(estibas(601, 3, 4), estibas(601, 2, 6)),
				List.of(destino(null, 601, 3, null), destino(null, 601, 2, null)));

		assertNull(value.getMsg());
		assertEquals(new BigDecimal(2), valor("select vias_id_int from viajes where viaj_id_int = 601"));
		assertEquals(new BigDecimal(10), valor("select sum(vies_cantidad) from viajes_estibas where viaj_id_int = 601"));
		assertEquals(2L, valor("select count(*) from viajes_trayectos where viaj_id_int = 601"));
		// Waits up to 5000 ms for two messages, one per active recipient; the first message lists
		// both recipients and mentions the new vehicle.
		assertTrue(correo.waitForIncomingEmail(5000, 2));
		MimeMessage[] correos = correo.getReceivedMessages();
		assertEquals(2, correos.length);
		assertEquals("Cambio de ruta del viaje 601", correos[0].getSubject());
		assertEquals("control@prn.test, jefe@prn.test", String.join(", ", Arrays.stream(correos[0].getAllRecipients())
				.map(Object::toString).toArray(String[]::new)));
		assertTrue(((String) correos[0].getContent()).contains("Furgón XYZ9"));
	}

	/**
	 * A finished trip keeps its data and only takes its pallets and arrival dates, unless it is
	 * marked to be modified as finished.
	 */
	@Test
	void modificarViajeFinalizadoSoloEstibasYFechas() throws Exception {
		viaje(602, 1, 2, 1);
		// Departure and arrival dates make 602 a finished trip; row 700 is its only destination.
		sql("update viajes set viaj_fecha_salida = localtimestamp, viaj_fecha_llegada = localtimestamp where viaj_id_int = 602");
		sql("insert into viajes_trayectos (vjtr_id_int, viaj_id_int, loca_id_int) values (700, 602, 2)");
		PlaneacionViaje viaje = planeado(conId(602), 1, 2, 1);
		viaje.setViajFechaLlegada(new Date());
		viaje.setIdRecursoVehiculo(new BigDecimal(12));
		List<ViajeDestinos> llegada = List.of(destino(700, 602, 2, new Date()));

		// The vehicle stays 10 although 12 was sent, while the 9 pallets and the arrival date of
		// row 700 are saved.
		assertNull(((Value) modificar(viaje, List.of(estibas(602, 2, 9)), llegada)).getMsg());
		assertEquals(new BigDecimal(10), valor("select id_recurso_vehiculo from viajes where viaj_id_int = 602"));
		assertEquals(new BigDecimal(9), valor("select sum(vies_cantidad) from viajes_estibas where viaj_id_int = 602"));
		assertNotNull(valor("select vjtr_fecha_llegada from viajes_trayectos where vjtr_id_int = 700"));

		// With the flag set, the same call now changes the vehicle to 12; the empty pallet list is
		// sent only to keep the call's shape.
		viaje.setModificarFinalizado(true);
		assertNull(((Value) modificar(viaje, List.of(), llegada)).getMsg());
		assertEquals(new BigDecimal(12), valor("select id_recurso_vehiculo from viajes where viaj_id_int = 602"));
	}

	/** A trip is deleted with its child trips; an unknown trip is a message. */
	@Test
	void eliminarViajeConSusHijos() throws Exception {
		viaje(801, 1, 2, 1);
		viaje(802, 1, 3, 1);
		// Trip 802 becomes the child of 801, so deleting 801 must remove both rows.
		sql("update viajes set viaj_id_padre = 801 where viaj_id_int = 802");

		assertNull(((Value) llamar("CmdPlaneacionViaje.eliminarViaje", conId(801))).getMsg());
		assertEquals(0L, valor("select count(*) from viajes where viaj_id_int in (801, 802)"));
		assertEquals("No existe el viaje 801.", ((Value) llamar("CmdPlaneacionViaje.eliminarViaje", conId(801))).getMsg()
				.getMens_descrip_usuario());
	}

	/** The trips a centre sends and receives; the user's centre by default, and only theirs when asked. */
	@Test
	void listarViajesSalidaLlegadaPorCentroYUsuario() throws Exception {
		// At centre 7, trips 911 and 912 leave it, and 913, already departed, arrives there.
		viaje(911, 7, 1, 1);
		viaje(912, 7, 1, 1);
		viaje(913, 1, 7, 1);
		sql("update viajes set usua_id_int_operador = 1 where viaj_id_int = 911");
		sql("update viajes set viaj_fecha_salida = localtimestamp where viaj_id_int = 913");

		// The centre's list holds all three trips, with the leaving ones ("SALE") first and the
		// arriving one ("LLEGA") last.
		List<?> todos = salidaLlegada(7, null, false);
		assertEquals(3, todos.size());
		assertEquals("SALE", ((PlaneacionViaje) todos.get(0)).getEstadoViaje());
		assertEquals("LLEGA", ((PlaneacionViaje) todos.get(2)).getEstadoViaje());
		assertEquals("Ibagué", ((PlaneacionViaje) todos.get(2)).getDescLocaDestino());

		// With no centre, user 'oper' and the restriction on, only 911, the trip assigned to
		// operator 1, is returned.
		List<?> asignados = salidaLlegada(null, "oper", true);
		assertEquals(1, asignados.size());
		assertEquals(911, ((PlaneacionViaje) asignados.get(0)).getViajCodigo());
	}

	/**
	 * The state of the listed trip, not the flag, chooses: a leaving trip is dispatched, an arriving
	 * one ("LLEGA") is closed; each time the centre's list is given back.
	 */
	@Test
	void iniciarYFinalizarViaje() throws Exception {
		// Trip 901 is the only one leaving centre 5, so it is at index 0 of that centre's list.
		viaje(901, 5, 6, 1);
		PlaneacionViaje sale = (PlaneacionViaje) salidaLlegada(5, null, false).get(0);

		// Dispatching a leaving trip sets state 2, asks for the card to be printed, and leaves
		// centre 5's list empty.
		Value iniciado = (Value) llamar("CmdPlaneacionViaje.iniciarFinalizarViaje", sale, false);

		assertNull(iniciado.getMsg());
		assertEquals(1, ((PlaneacionViaje) iniciado.getObject()).getImprimirTarjeta());
		assertEquals(0, iniciado.getList().size());
		assertEquals(new BigDecimal(2), valor("select esta_id_int from viajes where viaj_id_int = 901"));
		// Once dispatched, the trip shows up at its destination centre 6 as arriving.
		PlaneacionViaje llega = (PlaneacionViaje) salidaLlegada(6, null, false).get(0);
		assertEquals("LLEGA", llega.getEstadoViaje());

		// Closing the arriving trip sets state 3, marks viaj_fin_manual 'S' and fills the arrival
		// date, as the query below requires.
		Value finalizado = (Value) llamar("CmdPlaneacionViaje.iniciarFinalizarViaje", llega, true);

		assertNull(finalizado.getMsg());
		assertEquals(0, finalizado.getList().size());
		assertEquals("3 S", valor("select esta_id_int || ' ' || viaj_fin_manual from viajes"
				+ " where viaj_id_int = 901 and viaj_fecha_llegada is not null"));
	}
}
