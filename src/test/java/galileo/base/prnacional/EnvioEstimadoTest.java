/*
 * Checks the dispatch-planning operations against seeded tables: pending units per centre,
 * available vans and drivers, resource states and vehicle lookup by plate. The rows are inserted
 * once for the class in datos, after a truncate with cascade, so every test reads the same data
 * and the expected counts below are derived from it. Listing calls go through pagina, which puts
 * the filter and the page window into a Value. Their results then go through filas, which checks
 * the message, total and page size before the row checks.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.planeacionviaje.ConductoresDisponibles;
import galileo.base.prnacional.maestras.common.planeacionviaje.EnvioEstimado;
import galileo.base.prnacional.maestras.common.planeacionviaje.VanesDisponibles;
import galileo.base.prnacional.maestras.common.vehiculo.Vehiculo;
import galileo.base.value.IValue;
import galileo.base.value.Value;

/** Units, vans and drivers at two centres (1 Bogotá, 2 Medellín); van 10 and driver 31 are on open trip 100. */
class EnvioEstimadoTest {

	@BeforeAll
	static void datos() throws Exception {
		// The six tables are truncated together with cascade so the fixed ids below can be
		// inserted again on each run.
		sql("truncate unidades_despacho, viajes, recursos, tipos_recurso, estados, localizaciones cascade");
		// Location 4 has 'N' in its last column, unlike 1 to 3, and
		// centroDesconocidoDevuelveMensaje expects it to be rejected as a centre.
		sql("insert into localizaciones values (1, 'Bogotá', 'BOG', null, null, 'S'), (2, 'Medellín', 'MED', null, null, 'S'),"
				+ " (3, 'Cali', 'CLO', null, null, 'S'), (4, 'Bodega', 'BOD', null, null, 'N')");
		// State 3 is of type VIAJE, so only states 1 and 2 are resource states in
		// listarEstadoVehiDispo.
		sql("insert into estados (esta_id_int, esta_tipo, esta_descripcion, esta_disponible) values"
				+ " (1, 'RECURSO', 'Disponible', 'S'), (2, 'RECURSO', 'En mantenimiento', 'N'), (3, 'VIAJE', 'Planeado', 'N')");
		sql("insert into tipos_recurso values (1, 'Van', 'VAN'), (2, 'Vehículo', 'VEH'), (3, 'Conductor', 'CON')");
		// Type 1 rows are vans: three at centre 1 measuring 3×2×2 = 12 and van D at centre 2
		// measuring 5×2×2 = 20. Type 3 rows are drivers, three at centre 1 and one at centre 2.
		sql("insert into recursos (recu_id_int, recu_codigo, recu_descripcion, recu_abreviatura, recu_id_tipo, esta_id_int,"
				+ " loca_id_int, recu_largo, recu_alto, recu_ancho) values"
				+ " (10, 'AAA111', 'Van A', 'VA', 1, 1, 1, 3, 2, 2), (11, 'BBB222', 'Van B', 'VB', 1, 1, 1, 3, 2, 2),"
				+ " (12, 'CCC333', 'Van C', 'VC', 1, 2, 1, 3, 2, 2), (13, 'DDD444', 'Van D', 'VD', 1, 1, 2, 5, 2, 2),"
				+ " (20, 'TRA100', 'Tracto 1', 'T1', 2, 2, 1, null, null, null),"
				+ " (30, '101', 'Ana', null, 3, 1, 1, null, null, null), (31, '102', 'Beto', null, 3, 1, 1, null, null, null),"
				+ " (32, '103', 'Carla', null, 3, 1, 1, null, null, null), (33, '104', 'Dario', null, 3, 1, 2, null, null, null)");
		sql("insert into viajes (viaj_id_int, loca_id_int_origen, id_recurso_van, id_recurso_conductor, viaj_sello)"
				+ " values (100, 1, 10, 31, 'S-77')");
		// For centre 1 and type 5 only units 1, 2 and 3 are pending. Unit 4 has type 6, unit 5 has
		// state 'D' and unit 6 starts at centre 2.
		sql("insert into unidades_despacho (ipid_id_int, ipid_numero_unidad, loca_id_int_origen, loca_id_int_destino,"
				+ " tipo_transporte_id_int, viaj_id_int, ipid_kilos_reales, ipid_volumen, ipid_valor_mercancia, ipid_estado) values"
				+ " (1, 'U1', 1, 3, 5, null, 10, 6, 100, 'P'), (2, 'U2', 1, 3, 5, 100, 80.5, 24, 2500, 'P'),"
				+ " (3, 'U3', 1, 2, 5, null, 5, 3, 50, 'P'), (4, 'U4', 1, 3, 6, null, 1, 1, 10, 'P'),"
				+ " (5, 'U5', 1, 3, 5, null, 1, 1, 10, 'D'), (6, 'U6', 2, 3, 5, null, 1, 1, 10, 'P')");
	}

	/**
	 * Begin and until are set on the same Value that carries the filter, so the operation reads
	 * filter and window from one argument.
	 */
	private static Value pagina(String operacion, Object filtro, long begin, long until) throws Exception {
		Value criterios = new Value();
		criterios.setObject(filtro);
		criterios.setBegin(begin);
		criterios.setUntil(until);
		return (Value) llamar(operacion, criterios);
	}

	/** The page's rows, after checking there is no message and the total and row counts. */
	private static List<?> filas(Value value, long total, int filas) {
		// Checked first so that a message from the operation fails here with a clear assertion
		// instead of on a null list below.
		assertNull(value.getMsg());
		assertEquals(total, value.getSize());
		assertEquals(filas, value.getList().size());
		return value.getList();
	}

	private static EnvioEstimado unidades(long centro, long tipoTransporte) {
		EnvioEstimado filtro = new EnvioEstimado();
		filtro.setCentro_distrib_origen(centro);
		filtro.setTipotransporte_id_int(tipoTransporte);
		return filtro;
	}

	/** Pending units of centre 1 and transport type 5, rows 2..3 of 3; vans = volume / mean van volume (12). */
	@Test
	void listarUnidadesEstimadasDespachar() throws Exception {
		// Three rows match, so the window 2..3 skips U1 and returns U2 then U3.
		List<?> lista = filas(pagina("CmdEnvioEstimado.listarunidadesestimadasdespachar", unidades(1, 5), 2, 3), 3, 2);

		EnvioEstimado u2 = (EnvioEstimado) lista.get(0);
		assertEquals("U2", u2.getIpid_numero_unidad());
		assertEquals(2, u2.getIpid_id_int());
		assertEquals(100, u2.getViaj_id_int());
		assertEquals(80.5, u2.getIpid_kilos_reales());
		assertEquals(2500, u2.getIpid_valor_mercancia());
		assertEquals("Cali", u2.getCiud_descripcion());
		// U2's volume of 24 divided by 12 gives 2.0. A mean over all four vans, (3×12 + 20) / 4 =
		// 14, would give about 1.71 instead, so van D is outside the mean.
		assertEquals(2.0, u2.getVanes_aproximados());
		assertEquals("U3", ((EnvioEstimado) lista.get(1)).getIpid_numero_unidad());
	}

	/** Begin and until 0 give every row; a page past the end is empty; no transport type gives every type. */
	@Test
	void paginasDeUnidades() throws Exception {
		// Transport type 0 drops the type filter, so units 1 to 4 of centre 1 count. Unit 5 stays
		// out by its state 'D' and unit 6 by its origin.
		filas(pagina("CmdEnvioEstimado.listarunidadesestimadasdespachar", unidades(1, 0), 0, 0), 4, 4);
		// For a window past the end the expected total is 0 as well, not the 4 of the unpaged
		// call.
		filas(pagina("CmdEnvioEstimado.listarunidadesestimadasdespachar", unidades(1, 0), 5, 6), 0, 0);
	}

	/** Available vans of centre 1: van C is under maintenance, van D is at centre 2. */
	@Test
	void listarVanesDisponibles() throws Exception {
		VanesDisponibles filtro = new VanesDisponibles();
		filtro.setCentro_distrib_origen(1);

		// Vans 10 and 11 remain, so the total is 2 and the one-row page holds van 10. Van 10 is
		// listed even though it is on trip 100, with that trip's id and seal filled in.
		VanesDisponibles van = (VanesDisponibles) filas(pagina("CmdEnvioEstimado.listarvanesdisponibles", filtro, 1, 1), 2, 1).get(0);
		assertEquals(10, van.getVehi_id_int());
		assertEquals("AAA111", van.getVehi_placa());
		assertEquals("Van A", van.getVehi_descripcion());
		assertEquals("VA", van.getVehi_abreviatura());
		assertEquals("Disponible", van.getEsta_descripcion());
		assertEquals(100, van.getViaj_id_int());
		assertEquals("S-77", van.getViaj_sello());
		assertEquals(3.0, van.getLargo());
		assertEquals(2.0, van.getAlto());
	}

	@Test
	void listarConductoresDisponibles() throws Exception {
		ConductoresDisponibles filtro = new ConductoresDisponibles();
		filtro.setCentro_distrib_origen(1);

		// Ana, Beto and Carla are the drivers at centre 1, so rows 2..3 give Beto then Carla.
		// Dario, at centre 2, is left out.
		List<?> lista = filas(pagina("CmdEnvioEstimado.listarconductodisponible", filtro, 2, 3), 3, 2);
		ConductoresDisponibles beto = (ConductoresDisponibles) lista.get(0);
		assertEquals(31, beto.getCond_id_int());
		assertEquals("Beto", beto.getCond_descripcion());
		assertEquals("Disponible", beto.getEsta_descripcion());
		// Beto carries trip 100 and its seal because he is that trip's driver.
		assertEquals(100, beto.getViaj_id_int());
		assertEquals("S-77", beto.getViaj_sello());
		assertEquals("Carla", ((ConductoresDisponibles) lista.get(1)).getCond_descripcion());
	}

	/** A centre that is no distribution centre is a message with code 1. */
	@Test
	void centroDesconocidoDevuelveMensaje() throws Exception {
		ConductoresDisponibles filtro = new ConductoresDisponibles();
		filtro.setCentro_distrib_origen(4);

		Value value = pagina("CmdEnvioEstimado.listarconductodisponible", filtro, 1, 10);

		// The message holds code 1 and its text in the system description, and the list is null
		// rather than empty.
		assertEquals(1, value.getMsg().getMens_codigo_sistema());
		assertEquals("No existe el centro de distribución 4.", value.getMsg().getMens_descrip_sistema());
		assertNull(value.getList());
	}

	@Test
	void listarEstadoVehiDispo() throws Exception {
		// An empty Value is passed because this operation takes no filter.
		IValue value = (IValue) llamar("CmdEnvioEstimado.listarEstadoVehiDispo", new Value());

		List<?> estados = value.getList();
		// States 1 and 2 both come back although state 2 has esta_disponible 'N', so the list is
		// not filtered by availability.
		assertEquals(2, estados.size());
		ParametrosLista disponible = (ParametrosLista) estados.get(0);
		assertEquals(new BigDecimal(1), disponible.getIdInt());
		assertEquals("Disponible", disponible.getDescripcion());
		assertEquals("En mantenimiento", ((ParametrosLista) estados.get(1)).getDescripcion());
	}

	/** The plate's vehicle; an unknown plate, or the plate at another centre, gives no vehicle and no fault. */
	@Test
	void listarVehiculoPorPlaca() throws Exception {
		// Vehicle 20 is a type 2 resource under maintenance and is still found, so the lookup does
		// not filter by state.
		Vehiculo tracto = (Vehiculo) buscarPlaca("TRA100", 1).getObject();
		assertEquals(20, tracto.getVehiIdInt());
		assertEquals("TRA100", tracto.getVehiPlaca());
		assertEquals("Tracto 1", tracto.getVehiDescripcion());
		assertEquals("En mantenimiento", tracto.getEstaDescripcion());
		assertEquals(1, tracto.getLocaIdInt());

		// Centre 0 searches every centre, which is how van D at centre 2 is found.
		assertEquals("Van D", ((Vehiculo) buscarPlaca("DDD444", 0).getObject()).getVehiDescripcion());
		assertNull(buscarPlaca("ZZZ999", 0).getObject());
		// TRA100 is at centre 1, so asking for it at centre 2 yields a null object and no message
		// check fails.
		assertNull(buscarPlaca("TRA100", 2).getObject());
	}

	private static IValue buscarPlaca(String placa, long centro) throws Exception {
		Vehiculo filtro = new Vehiculo();
		filtro.setVehiPlaca(placa);
		filtro.setLocaIdInt(centro);
		// No begin or until is set, so both stay 0.
		Value value = new Value();
		value.setObject(filtro);
		return (IValue) llamar("CmdEnvioEstimado.listarVehiculoPorPlaca", value);
	}
}
