/*
 * Covers the list jobs of CmdPlaneacionViaje over one fixed data set written in @BeforeAll. The
 * data holds trips on one route from Medellín to Bogotá, a parent trip with two children, control
 * points, seals, unit types by vehicle size and resource unavailability. Each job receives its
 * filter inside a Value through lista. Results are compared as comma-joined fields in the order
 * returned. The one test that changes data updates trip 107, which no other test's filter returns.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.prnacional.maestras.common.localizacion.Localizacion;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.prnacional.maestras.common.viajesellos.ViajeSellos;
import galileo.base.value.Value;

class PlaneacionViajeListasTest {

	@BeforeAll
	static void datos() throws Exception {
		sql("truncate viajes, viajes_sellos, viajes_puestos_control, puestos_control, vias, recursos_no_disponibilidad,"
				+ " recursos, tipos_recurso, tipos_unidad, estados, listas_valores, listas, localizaciones cascade");
		sql("insert into localizaciones (loca_id_int, loca_descripcion, ciud_id_int, loca_centro_distribucion) values"
				+ " (1, 'Medellín', 50, 'S'), (2, 'Bogotá Norte', 51, 'S'), (3, 'Bogotá Sur', 51, 'S'),"
				+ " (4, 'Bogotá Oficina', 51, 'N'), (5, 'Cali', 52, 'S')");
		sql("insert into estados values (1, 'VIAJE', 'Creado', 'CRE'), (2, 'VIAJE', 'En curso', 'CUR'),"
				+ " (3, 'VIAJE', 'Finalizado', 'FIN'), (9, 'RECURSO', 'Disponible', 'DIS')");
		sql("insert into listas values (1, 'TIPO_VIAJE', 'Tipos de viaje')");
		sql("insert into listas_valores (liva_id_int, list_id_int, liva_descripcion) values (21, 1, 'Carga seca'), (22, 1, 'Refrigerado')");
		sql("insert into tipos_recurso values (1, 'Vehículo', 'VEH'), (2, 'Conductor', 'CON')");
		sql("insert into recursos (recu_id_int, recu_descripcion, recu_id_tipo, loca_id_int, recu_porte) values"
				+ " (10, 'Camión ABC123', 1, 1, 'SENCILLO'), (11, 'Juan Pérez', 2, 1, null), (12, 'Tractomula XYZ9', 1, 2, 'TRACTOMULA')");
		sql("insert into recursos_no_disponibilidad values (10, '2026-01-10 00:00', '2026-01-12 00:00', 'Mantenimiento'),"
				+ " (11, '2026-03-01 00:00', '2026-03-05 00:00', 'Vacaciones'), (12, '2026-01-11 00:00', '2026-01-11 12:00', 'Revisión')");
		sql("insert into tipos_unidad values (1, 'Canasta'), (2, 'Estiba'), (3, 'Contenedor')");
		// Sizes map to unit types: SENCILLO carries types 1 and 2, TRACTOMULA types 2 and 3.
		sql("insert into tipos_unidad_porte values (1, 'SENCILLO'), (2, 'SENCILLO'), (2, 'TRACTOMULA'), (3, 'TRACTOMULA')");
		sql("insert into vias (vias_id_int, vias_codigo, vias_nombre_via, loca_id_int_origen, loca_id_int_destino) values"
				+ " (1, 'R1', 'Medellín - Bogotá', 1, 2)");
		// The last column works as minutes after departure. Trip 101 leaves at 08:00, so La
		// Pintada's target is 09:00 (60) and Honda's is 12:00 (240), as
		// listarPuestosControlYSusReportes expects.
		sql("insert into puestos_control values (1, 1, 'La Pintada', 1, 60), (2, 1, 'Honda', 2, 240)");
		// 101 is on its way from Medellín to Bogotá; 102 is still a plan; 103 arrived; 104 (second
		// leg, from where 101 arrives) and 105 (from elsewhere, on its way) are its child trips;
		// 106 is inactive; 107 has not left.
		sql("insert into viajes (viaj_id_int, viaj_codigo, viaj_id_padre, viaj_estado, loca_id_int_origen, loca_id_int_destino,"
				+ " vias_id_int, viaj_id_tipo_viaje, id_recurso_vehiculo, esta_id_int, viaj_fecha_salida, viaj_fecha_llegada) values"
				+ " (101, 101, null, 'A', 1, 2, 1, 21, 10, 2, '2026-01-10 08:00', null),"
				+ " (102, 102, null, 'A', 1, 2, 1, 21, null, 1, null, null),"
				+ " (103, 103, null, 'A', 1, 2, 1, 22, null, 3, '2026-01-01 08:00', '2026-01-01 20:00'),"
				+ " (104, 104, 101, 'A', 2, 5, null, 21, null, 1, null, null),"
				+ " (105, 105, 101, 'A', 5, 2, null, 21, null, 2, '2026-01-10 09:00', null),"
				+ " (106, 106, null, 'I', 1, 2, 1, 21, null, 2, '2026-01-10 08:00', null),"
				+ " (107, 107, null, 'A', 5, 1, null, null, null, 1, null, null)");
		sql("insert into viajes_sellos (viaj_id_int, vise_numero) values (101, 'S-1'), (101, 'S-2'), (102, 'S-9')");
		// Trip 101 reports only at control point 1, at 08:50, ten minutes before its 09:00 target;
		// Honda has no report.
		sql("insert into viajes_puestos_control values (101, 1, '2026-01-10 08:50')");
	}

	/** The filtered list of a job, with no message. */
	private static List<?> lista(String trabajo, PlaneacionViaje filtro) throws Exception {
		Value value = new Value();
		// The filter travels as the Value's object; a null filter goes on as a null object.
		value.setObject(filtro);
		Value respuesta = (Value) llamar("CmdPlaneacionViaje." + trabajo, value);
		assertNull(respuesta.getMsg());
		return respuesta.getList();
	}

	/** One field of every row, joined with commas. */
	private static <T> String campo(List<?> lista, Class<T> tipo, Function<T, Object> campo) {
		// String.valueOf turns a null field into "null", so missing values show in the joined
		// text. A row of another class fails the cast.
		return lista.stream().map(tipo::cast).map(e -> String.valueOf(campo.apply(e))).collect(Collectors.joining(","));
	}

	private static String codigos(List<?> viajes) {
		return campo(viajes, PlaneacionViaje.class, PlaneacionViaje::getViajCodigo);
	}

	private static PlaneacionViaje filtro(Integer viaje, Integer origen, Integer destino, long tipo) {
		PlaneacionViaje filtro = new PlaneacionViaje();
		filtro.setViajIdInt(viaje == null ? null : new BigDecimal(viaje));
		filtro.setLocaIdIntOrigen(origen == null ? null : new BigDecimal(origen));
		filtro.setLocaIdIntDestino(destino == null ? null : new BigDecimal(destino));
		// Tests that do not care about the trip type pass 0.
		filtro.setViajIdTipoViaje(tipo);
		return filtro;
	}

	/** The active trips that left a centre, and those on their way to one. */
	@Test
	void listarViajeSalidaYLlegada() throws Exception {
		List<?> salida = lista("listarViajeSalida", filtro(null, 1, null, 0));
		// Only 101 has left centre 1 without arriving: 102 has no departure, 103 has an arrival
		// and 106 is inactive.
		assertEquals("101", codigos(salida));
		assertEquals("Camión ABC123", ((PlaneacionViaje) salida.get(0)).getDescVehiculo());
		// Trips under way to centre 2 are 101 and its child 105 from Cali. 104 heads to 5, and
		// 102, 103 and 106 drop out as above.
		assertEquals("101,105", codigos(lista("listarViajeLlegada", filtro(null, null, 2, 0))));
	}

	/** The active trips of a centre for a selection list, and only those not yet left (the plans). */
	@Test
	void listarComboYComboPlanesViaje() throws Exception {
		// Every active trip of centre 1 is listed, whether or not it has left; 106 is inactive.
		assertEquals("101,102,103", codigos(lista("listarCombo", filtro(null, 1, null, 0))));
		// Of those, only 102 has no departure.
		assertEquals("102", codigos(lista("listarComboPlanesViaje", filtro(null, 1, null, 0))));
	}

	/** The trips of a type, and of those the second legs that leave from where their parent arrives. */
	@Test
	void listarXTipoYSegundoTramo() throws Exception {
		List<?> deTipo = lista("listar_x_tipo", filtro(null, null, null, 21));
		// 103 is of type 22, 106 is inactive and 107 has no type.
		assertEquals("101,102,104,105", codigos(deTipo));
		assertEquals("Carga seca", ((PlaneacionViaje) deTipo.get(0)).getDescTipoViaje());
		// 104 leaves from 2, where its parent 101 arrives. 105 leaves from 5, so it is not a
		// second leg.
		assertEquals("104", codigos(lista("listar_x_tipo2", filtro(null, null, null, 21))));
	}

	@Test
	void listarViajesComponenteDaLosHijos() throws Exception {
		// The children of 101 through viaj_id_padre.
		assertEquals("104,105", codigos(lista("listarViajesComponente", filtro(101, null, null, 0))));
	}

	/** The control points of the trip's route with their target time; with indicators, how it went at each. */
	@Test
	void listarPuestosControlYSusReportes() throws Exception {
		List<?> puestos = lista("listarPC_x_Viaje", filtro(101, null, null, 0));
		assertEquals("La Pintada,Honda", campo(puestos, PlaneacionViaje.class, PlaneacionViaje::getPuestoControl));
		assertEquals("2026-01-10 09:00,2026-01-10 12:00", campo(puestos, PlaneacionViaje.class, PlaneacionViaje::getHoraMeta));

		List<?> reportes = lista("listarReportesPC_x_Viaje", filtro(101, null, null, 0));
		// The second point has no report, so its arrival and deviation are null and it is ROJO.
		// The trip reached the first point 10 minutes early (08:50 against 09:00), giving -10 and
		// VERDE.
		assertEquals("2026-01-10 08:50,null", campo(reportes, PlaneacionViaje.class, PlaneacionViaje::getTiempoLlegada));
		assertEquals("-10,null", campo(reportes, PlaneacionViaje.class, PlaneacionViaje::getDesviacion));
		assertEquals("VERDE,ROJO", campo(reportes, PlaneacionViaje.class, PlaneacionViaje::getColor));
	}

	/** The unit types the size of the trip's vehicle carries, and all of them. */
	@Test
	void listarTiposDeUnidades() throws Exception {
		// Trip 101 uses vehicle 10, of size SENCILLO, so only types 1 and 2 come back.
		assertEquals("Canasta,Estiba", campo(
				lista("listar_tipo_unidades", filtro(101, null, null, 0)), ParametrosListaDos.class, ParametrosListaDos::getDescripcion));
		// With no filter all three types come back, sorted by description rather than id.
		assertEquals("Canasta,Contenedor,Estiba", campo(
				lista("listarTiposUnidades", null), ParametrosListaDos.class, ParametrosListaDos::getDescripcion));
	}

	/** The resources of a centre not available during the trip's estimated departure and arrival. */
	@Test
	void listarNoDisponibilidadesDeUnCentroEnLasFechas() throws Exception {
		PlaneacionViaje filtro = filtro(null, 1, null, 0);
		filtro.setViajFechaEstSalida(Timestamp.valueOf("2026-01-09 00:00:00"));
		filtro.setViajFechaEstLlegada(Timestamp.valueOf("2026-01-11 00:00:00"));

		// Resource 10 is out from 10 to 12 January, which overlaps 9 to 11 January. Resource 11 is
		// out in March. Resource 12 overlaps but belongs to centre 2.
		List<?> recursos = lista("listar_No_Disponibilidades", filtro);

		assertEquals("Camión ABC123", campo(recursos, Recurso.class, Recurso::getRecuDescripcion));
		assertEquals("Mantenimiento", ((Recurso) recursos.get(0)).getReesObservacionesNoDisp());
	}

	@Test
	void listarCentrosDisCiudadDelCentro() throws Exception {
		// Centre 2 is in city 51 along with Bogotá Sur and Bogotá Oficina. Bogotá Oficina has 'N'
		// in loca_centro_distribucion and is left out, while centre 2 itself is included.
		assertEquals("Bogotá Norte,Bogotá Sur", campo(
				lista("listarCentrosDisCiudad", filtro(null, 2, null, 0)), Localizacion.class, Localizacion::getLocaDescripcion));
	}

	@Test
	void listarSellosViaje() throws Exception {
		// Seal S-9 belongs to trip 102, so only 101's two seals appear.
		assertEquals("S-1,S-2", campo(
				lista("listarSellosViaje", filtro(101, null, null, 0)), ViajeSellos.class, ViajeSellos::getViseNumero));
	}

	@Test
	void listarEstadosViaje() throws Exception {
		// Only states of type VIAJE appear; Disponible is of type RECURSO.
		assertEquals("Creado,En curso,Finalizado", campo(
				lista("listarEstadosViaje", null), ParametrosListaDos.class, ParametrosListaDos::getDescripcion));
	}

	/** A departure recorded for a trip is read back by listar. */
	@Test
	void actualizarViajeSalidaLlegadaSeLeeEnListar() throws Exception {
		PlaneacionViaje viaje = filtro(107, null, null, 0);
		Timestamp salida = Timestamp.valueOf("2026-02-01 06:30:00");
		viaje.setViajFechaSalida(salida);

		// Trip 107 has not left and no other test's filter reaches it, so setting its departure
		// changes no other result.
		llamar("CmdPlaneacionViaje.actualizarViajeSalidaLlegada", viaje);

		PlaneacionViaje codigo = new PlaneacionViaje();
		codigo.setViajCodigo(107);
		// Here listar is filtered by trip code; 107's code equals its id.
		List<?> leido = ((Value) llamar("CmdPlaneacionViaje.listar", codigo)).getList();
		// The values are compared in milliseconds, so only the instant matters.
		assertEquals(salida.getTime(), ((PlaneacionViaje) leido.get(0)).getViajFechaSalida().getTime());
	}
}
