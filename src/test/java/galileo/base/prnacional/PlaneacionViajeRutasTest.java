package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static galileo.base.prnacional.Servidor.valor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import galileo.base.prnacional.maestras.common.manifiesto.Manifiesto;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViajeFld;
import galileo.base.prnacional.maestras.common.planeacionviaje.ViajeDestinos;
import galileo.base.prnacional.maestras.common.planillaviaje.PlanillaViaje;
import galileo.base.prnacional.maestras.common.viajeestibas.ViajeEstibas;
import galileo.base.value.Value;

/** Manifests, destinations, trip templates, new routes and local routes of CmdPlaneacionViaje. */
class PlaneacionViajeRutasTest {

	@BeforeAll
	static void datos() throws Exception {
		// Every test in the class reads these rows and none are reset between tests, so a test
		// that changes a trip uses a trip of its own: 100 to 103.
		sql("truncate viajes_clientes, fletes_clientes, plantilla_viajes, viajes, viajes_trayectos, viajes_estibas,"
				+ " alertas_eventos, vias_trayectos, trayectos, vias, recursos, tipos_recurso, terceros, destinatarios,"
				+ " listas_valores, listas, localizaciones cascade");
		sql("insert into localizaciones (loca_id_int, loca_descripcion, ciud_id_int) values"
				+ " (1, 'Medellín', 50), (2, 'Bogotá', 51), (3, 'Cali', 52), (4, 'Pereira', 53)");
		sql("insert into listas values (1, 'CATEGORIA_VIAJE', 'Categorías')");
		sql("insert into listas_valores (liva_id_int, list_id_int, liva_descripcion) values (20, 1, 'Expreso')");
		sql("insert into tipos_recurso values (1, 'Vehículo', 'VEH')");
		sql("insert into recursos (recu_id_int, recu_descripcion, recu_id_tipo, loca_id_int) values"
				+ " (10, 'Camión ABC123', 1, 1), (11, 'Furgón XYZ9', 1, 1)");
		sql("insert into vias (vias_id_int, vias_codigo, vias_nombre_via, loca_id_int_origen, loca_id_int_destino) values"
				+ " (1, 'R1', 'Medellín - Bogotá', 1, 2), (2, 'R2', 'Medellín - Cali - Bogotá', 1, 2),"
				+ " (3, 'L1', 'Local Medellín', 1, 1)");
		sql("insert into trayectos (tray_id_int, loca_id_int_origen, loca_id_int_destino) values"
				+ " (1, 1, 2), (2, 1, 3), (3, 3, 2)");
		// Route 1 is segment 1 (Medellín to Bogotá) alone; route 2 is segment 2 (Medellín to
		// Cali), then segment 3 (Cali to Bogotá).
		sql("insert into vias_trayectos values (1, 1, 1), (2, 2, 1), (2, 3, 2)");
		sql("insert into terceros values (30, 'Textiles SA'), (31, 'Café SA')");
		sql("insert into destinatarios values (40, 'Almacén Norte'), (41, 'Almacén Sur')");
		// Client 30 has a rate from Medellín for any consignee (null, 1000) and one of its own for
		// consignee 41 (1500); no rate is from any other origin.
		sql("insert into fletes_clientes values (1, 30, null, 1, 1000), (2, 30, 41, 1, 1500)");
		sql("insert into viajes (viaj_id_int, loca_id_int_origen, loca_id_int_destino, vias_id_int, id_recurso_vehiculo)"
				+ " values (100, 1, 2, 1, 10), (101, 1, 2, 1, 10), (102, 1, 2, 1, 10), (103, 1, 2, 1, 10)");
		sql("insert into viajes_trayectos (viaj_id_int, tray_id_int, loca_id_int) values"
				+ " (100, 1, 2), (101, 1, 2), (102, 1, 2), (103, 1, 2)");
		// Trip 101 has three manifests: 900 with consignee 40 from Medellín, and 901 and 902
		// without consignee from Pereira.
		sql("insert into viajes_clientes (vicl_id_int, viaj_id_int, terc_id_int, dest_id_int, loca_id_int_origen,"
				+ " vicl_num_manifiesto, vicl_num_guia) values (900, 101, 30, 40, 1, 'M-1', 'G-1'),"
				+ " (901, 101, 31, null, 4, 'M-2', 'G-2'), (902, 101, 31, null, 4, 'M-3', 'G-3')");
	}

	private static BigDecimal n(long valor) {
		return BigDecimal.valueOf(valor);
	}

	private static Manifiesto manifiesto(Integer id, int viaje, int cliente, String numero) {
		Manifiesto manifiesto = new Manifiesto();
		// A null id makes a new manifest; an id changes that manifest.
		manifiesto.setViclIdInt(id == null ? null : n(id));
		manifiesto.setViajIdInt(n(viaje));
		manifiesto.setTercIdInt(n(cliente));
		// Always Medellín, the origin of the client's rates.
		manifiesto.setLocaIdIntOrigen(n(1));
		manifiesto.setViclNumManifiesto(numero);
		return manifiesto;
	}

	/** A trip from Medellín to Bogotá by the route with vehicle 10, as the client sends it back. */
	private static PlaneacionViaje viaje(Integer id, int ruta) {
		PlaneacionViaje viaje = new PlaneacionViaje();
		viaje.setViajIdInt(id == null ? null : n(id));
		viaje.setLocaIdIntOrigen(n(1));
		viaje.setLocaIdIntDestino(n(2));
		viaje.setViasIdInt(n(ruta));
		viaje.setIdRecursoVehiculo(n(10));
		return viaje;
	}

	private static Value llamarValue(String operacion, Object... argumentos) throws Exception {
		return (Value) llamar("CmdPlaneacionViaje." + operacion, argumentos);
	}

	/** Moves the trip to route 2 with the route's segments as its destinations and the pallets. */
	private static Value moverARuta2(int id, ViajeEstibas estibas) throws Exception {
		PlaneacionViaje viaje = viaje(id, 2);
		List<?> trayectos = llamarValue("obtenerTrayectosRutaNueva", viaje).getList();
		return llamarValue("modificarRutaNueva", viaje, new ArrayList<>(List.of(estibas)), new ArrayList<>(trayectos));
	}

	private static ViajeEstibas estibas(int viaje, int centro) {
		ViajeEstibas estibas = new ViajeEstibas();
		estibas.setViajIdInt(n(viaje));
		estibas.setLocaIdInt(n(centro));
		estibas.setViesCantidad(n(5));
		return estibas;
	}

	/** The destinations of a trip in order, with their CE/OP's description. */
	@Test
	void obtenerFechasDestinos() throws Exception {
		// The arrival date is set on trip 100 only, so the date read back is this one.
		sql("update viajes_trayectos set vjtr_fecha_llegada = '2026-05-04 10:30' where viaj_id_int = 100");

		Value value = llamarValue("obtenerFechasDestinos", viaje(100, 1));

		assertNull(value.getMsg());
		ViajeDestinos destino = (ViajeDestinos) value.getList().get(0);
		assertEquals("Bogotá", destino.getLocaDescripcion());
		assertEquals(n(51), destino.getCiudIdInt());
		// Compared as milliseconds, because a Timestamp is never equal to a plain Date, whichever
		// class the Date read back has.
		assertEquals(java.sql.Timestamp.valueOf("2026-05-04 10:30:00").getTime(), destino.getViajFechaLlegada().getTime());
	}

	/** New manifests are added and one with an id is changed, in one call. */
	@Test
	void guardarManifiestosNuevosYCambiados() throws Exception {
		sql("insert into viajes_clientes (vicl_id_int, viaj_id_int, terc_id_int, vicl_num_manifiesto) values (910, 100, 30, 'M-9')");
		Manifiesto cambiado = manifiesto(910, 100, 31, "M-9b");
		cambiado.setViclGalones(n(70));

		Value value = llamarValue("guardarManifiestos",
				new ArrayList<>(List.of(manifiesto(null, 100, 30, "M-10"), manifiesto(null, 100, 30, "M-11"), cambiado)));

		assertNull(value.getMsg());
		// Manifest 910 plus M-10 and M-11; the changed manifest adds no row.
		assertEquals(3L, valor("select count(*) from viajes_clientes where viaj_id_int = 100"));
		// Client, number and gallons all take the changed values.
		assertEquals("31 M-9b 70", valor("select concat_ws(' ', terc_id_int, vicl_num_manifiesto, vicl_galones)"
				+ " from viajes_clientes where vicl_id_int = 910"));
	}

	/** A manifest for a trip that does not exist is a message, and none of the list is saved. */
	@Test
	void guardarManifiestoDeViajeInexistenteNoGuardaNada() throws Exception {
		Value value = llamarValue("guardarManifiestos",
				new ArrayList<>(List.of(manifiesto(null, 102, 30, "M-20"), manifiesto(null, 999, 30, "M-21"))));

		assertEquals("No existe el viaje 999.", value.getMsg().getMens_descrip_usuario());
		assertEquals(0L, valor("select count(*) from viajes_clientes where vicl_num_manifiesto in ('M-20', 'M-21')"));
	}

	/** The manifests of a trip, with the client, consignee and origin; by guide number when given. */
	@Test
	void listarManifiestos() throws Exception {
		PlaneacionViajeFld filtro = new PlaneacionViajeFld();
		filtro.setViajIdInt(n(101));
		// Manifests 900, 901 and 902 from the data.
		assertEquals(3, llamarValue("listarManifiestos", filtro).getList().size());

		filtro.setNumGuia("G-1");
		Value value = llamarValue("listarManifiestos", filtro);

		assertEquals(1, value.getList().size());
		Manifiesto manifiesto = (Manifiesto) value.getList().get(0);
		assertEquals("Textiles SA / Almacén Norte / Medellín", manifiesto.getTercDescripcion() + " / "
				+ manifiesto.getDestRazonSocial() + " / " + manifiesto.getCiudDescripcion());
		assertEquals(n(1), manifiesto.getLocaIdIntOrigen());
	}

	/** A manifest is deleted by its id; deleting it again is a message. */
	@Test
	void eliminarManifiesto() throws Exception {
		Manifiesto manifiesto = manifiesto(902, 101, 31, "M-3");

		assertNull(llamarValue("eliminarManifiesto", manifiesto).getMsg());
		assertEquals(0L, valor("select count(*) from viajes_clientes where vicl_id_int = 902"));
		assertEquals("No existe el manifiesto 902.", llamarValue("eliminarManifiesto", manifiesto).getMsg()
				.getMens_descrip_usuario());
	}

	/**
	 * The client's rate for the consignee, else the one for any consignee; none for another origin.
	 * AMF sends a BigDecimal as text.
	 */
	@Test
	void obtenerFleteManifiesto() throws Exception {
		Manifiesto manifiesto = manifiesto(null, 100, 30, "M-30");
		manifiesto.setDestIdInt(n(41));
		assertEquals("1500", llamarValue("obtenerFleteManifiesto", manifiesto).getObject());

		manifiesto.setDestIdInt(n(40));
		// Consignee 40 has no rate of its own, so the rate for any consignee applies.
		assertEquals("1000", llamarValue("obtenerFleteManifiesto", manifiesto).getObject());

		manifiesto.setLocaIdIntOrigen(n(3));
		// Both rates are from Medellín, so none fits origin Cali.
		assertNull(llamarValue("obtenerFleteManifiesto", manifiesto).getObject());
	}

	/** A template row is added; one with an unknown route is a message and adds nothing. */
	@Test
	void generarPlanillaViaje() throws Exception {
		PlanillaViaje planilla = new PlanillaViaje();
		planilla.setLocaIdIntOrigen(n(1));
		planilla.setLocaIdIntDestino(n(2));
		planilla.setViasIdInt(n(2));
		planilla.setPlviCantViajes(3);
		planilla.setPlviOrden(1);
		planilla.setPlviIdCategoriaViaje(20);

		assertNull(llamarValue("generarPlanillaViaje", planilla).getMsg());
		assertEquals("3 1 20 A", valor("select concat_ws(' ', plvi_cant_viajes, plvi_orden, plvi_id_categoria_viaje,"
				+ " plvi_estado) from plantilla_viajes where vias_id_int = 2"));

		planilla.setViasIdInt(n(99));
		assertEquals("No existe la ruta 99.", llamarValue("generarPlanillaViaje", planilla).getMsg()
				.getMens_descrip_usuario());
		// Only the first row; the route 99 row adds none.
		assertEquals(1L, valor("select count(*) from plantilla_viajes"));
	}

	/** The segments of the new route in order, each with the trip's id and the CE/OP it leaves from. */
	@Test
	void obtenerTrayectosRutaNueva() throws Exception {
		Value value = llamarValue("obtenerTrayectosRutaNueva", viaje(100, 2));

		assertNull(value.getMsg());
		assertEquals(2, value.getList().size());
		ViajeDestinos segundo = (ViajeDestinos) value.getList().get(1);
		// The second segment of route 2 is segment 3, which leaves from Cali (3), with trip 100 on
		// it.
		assertEquals(List.of(n(2), n(3), n(3), n(100)),
				List.of(segundo.getVjtrIdInt(), segundo.getTrayIdInt(), segundo.getLocaIdInt(), segundo.getViajIdInt()));
	}

	/** The trip takes the new route, its destinations and pallets; its destinations are the new route's. */
	@Test
	void modificarRutaNuevaMuestraLosNuevosDestinos() throws Exception {
		assertNull(moverARuta2(102, estibas(102, 3)).getMsg());

		assertEquals(n(2), valor("select vias_id_int from viajes where viaj_id_int = 102"));
		// The 5 pallets of the single row built by estibas.
		assertEquals(n(5), valor("select sum(vies_cantidad) from viajes_estibas where viaj_id_int = 102"));
		List<String> destinos = new ArrayList<>();
		for (Object destino : llamarValue("obtenerFechasDestinos", viaje(102, 2)).getList()) {
			destinos.add(((ViajeDestinos) destino).getLocaDescripcion());
		}
		// Route 2's segments in order, in place of trip 102's single Bogotá destination.
		assertEquals(List.of("Cali", "Bogotá"), destinos);
	}

	/** When saving the trip fails after the route was changed, the route change is undone too. */
	@Test
	void modificarRutaNuevaEsUnaSolaTransaccion() throws Exception {
		// Centre 99 is not in localizaciones, so saving the pallets fails after the route was
		// already changed.
		Value value = moverARuta2(103, estibas(103, 99));

		assertEquals("Debe indicar un CE/OP existente para cada estiba y destino.", value.getMsg().getMens_descrip_usuario());
		assertEquals(n(1), valor("select vias_id_int from viajes where viaj_id_int = 103"));
		// Trip 103 keeps route 1 and its single destination, Bogotá (2).
		assertEquals("2", valor("select string_agg(loca_id_int::varchar, ',') from viajes_trayectos where viaj_id_int = 103"));
	}

	/** Local-route trips saved in one call are listed, a page at a time, with their total. */
	@Test
	void grabarYListarRutaLocal() throws Exception {
		PlaneacionViaje primero = viaje(null, 3);
		primero.setLocaIdIntDestino(n(1));
		PlaneacionViaje segundo = viaje(null, 3);
		segundo.setIdRecursoVehiculo(n(11));

		assertNull(llamarValue("grabarRutaLocal", new ArrayList<>(List.of(primero, segundo))).getMsg());

		PlaneacionViaje filtro = new PlaneacionViaje();
		// Page 2 of one row each holds the second trip saved, the one with vehicle 11.
		filtro.setNumPag(2);
		filtro.setNumRegs(1);
		Value value = llamarValue("listarRutaLocal", filtro);
		assertNull(value.getMsg());
		// The size is the total before paging, not the one row of the page.
		assertEquals(2, value.getSize());
		PlaneacionViaje local = (PlaneacionViaje) value.getList().get(0);
		assertEquals("Furgón XYZ9 / L1 - Local Medellín / Medellín", local.getDescVehiculo() + " / "
				+ local.getViasNombreVia() + " / " + local.getDescLocaOrigen());
	}

	/** One local-route trip the database refuses stops the call, and none of the list is saved. */
	@Test
	void grabarRutaLocalTodoONada() throws Exception {
		PlaneacionViaje bueno = viaje(null, 3);
		bueno.setViajDescripcion("Local bueno");
		PlaneacionViaje sinOrigen = viaje(null, 3);
		// The database refuses a trip without an origin; the valid trip before it in the list must
		// not be kept either.
		sinOrigen.setLocaIdIntOrigen(null);

		Value value = llamarValue("grabarRutaLocal", new ArrayList<>(List.of(bueno, sinOrigen)));

		assertEquals("Debe indicar el origen del viaje.", value.getMsg().getMens_descrip_usuario());
		assertEquals(0L, valor("select count(*) from viajes where viaj_descripcion = 'Local bueno'"));
	}
}
