/*
 * Exercises the air-trip commands of CmdPlaneacionAereo through Servidor.llamar: saving a batch,
 * querying by filter, deleting, and exporting to a spreadsheet. Every test shares the data that
 * @BeforeAll writes. The tests keep to separate origins, trip ids or airlines, so their counts do
 * not depend on run order. Resources 10 and 11 have aerolineas rows; 12 is a resource of another
 * type with no such row, and the rejection test relies on that.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.celdas;
import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import flex.messaging.io.amf.ASObject;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.value.Value;

class PlaneacionAereoTest {

	@BeforeAll
	static void datos() throws Exception {
		sql("truncate viajes, aerolineas, recursos, tipos_recurso, estados, unidades_negocio, localizaciones cascade");
		sql("insert into localizaciones (loca_id_int, loca_descripcion) values (1, 'Bogotá'), (2, 'Medellín'), (3, 'Cali'),"
				+ " (4, 'Pasto')");
		sql("insert into tipos_recurso (tire_id_int, tire_descripcion) values (1, 'Aerolínea'), (2, 'Van')");
		sql("insert into recursos (recu_id_int, recu_descripcion, recu_id_tipo, loca_id_int) values"
				+ " (10, 'Aerolínea Andina', 1, 1), (11, 'Aerolínea Pacífico', 1, 3), (12, 'Van 12', 2, 3)");
		sql("insert into aerolineas values (10), (11)");
		sql("insert into estados (esta_id_int, esta_tipo, esta_descripcion) values (5, 'VIAJE', 'Programado')");
	}

	/**
	 * Builds a trip or filter with the airline id in the field that setIdRecursoVan fills, plus
	 * the origin and destination location ids; every other field stays unset.
	 */
	private static PlaneacionViaje viaje(long aerolinea, long origen, long destino) {
		PlaneacionViaje viaje = new PlaneacionViaje();
		viaje.setIdRecursoVan(BigDecimal.valueOf(aerolinea));
		viaje.setLocaIdIntOrigen(BigDecimal.valueOf(origen));
		viaje.setLocaIdIntDestino(BigDecimal.valueOf(destino));
		return viaje;
	}

	private static List<?> consultar(PlaneacionViaje filtro) throws Exception {
		Value value = (Value) llamar("CmdPlaneacionAereo.consultar", filtro);
		assertNull(value.getMsg());
		// Besides having no message, the reply's size must agree with its list, so a reply that
		// fills one but not the other fails here.
		assertEquals(value.getList().size(), value.getSize());
		return value.getList();
	}

	/** Both trips of the batch are saved, and consultar finds them with their descriptions. */
	@Test
	void grabarGuardaElLote() throws Exception {
		PlaneacionViaje primero = viaje(10, 1, 2);
		primero.setEstaIdInt(5);
		primero.setViajFechaSalida(Timestamp.valueOf("2030-01-05 08:30:00"));
		primero.setObservaciones("Carga refrigerada");

		// Both trips go in one call as an ArrayList. The second only reverses the route, so the
		// filters below can tell the two apart.
		Value value = (Value) llamar("CmdPlaneacionAereo.grabar", new ArrayList<>(Arrays.asList(primero, viaje(10, 2, 1))));

		assertNull(value.getMsg());
		List<?> viajes = consultar(viaje(10, 1, 2));
		assertEquals(1, viajes.size());
		PlaneacionViaje guardado = (PlaneacionViaje) viajes.get(0);
		assertEquals("Aerolínea Andina", guardado.getDescVan());
		// 1 is the loca_id_int of resource 10 in recursos, read back through the trip's airline.
		assertEquals(new BigDecimal(1), guardado.getLocaIdVan());
		assertEquals("Bogotá", guardado.getDescLocaOrigen());
		assertEquals("Medellín", guardado.getDescLocaDestino());
		assertEquals("Programado", guardado.getEstaDescripcion());
		// Comparing getTime() values checks only the instant, whatever Date subclass the read
		// returns.
		assertEquals(Timestamp.valueOf("2030-01-05 08:30:00").getTime(), guardado.getViajFechaSalida().getTime());
		assertEquals("Carga refrigerada", guardado.getObservaciones());
		assertEquals(1, consultar(viaje(10, 2, 1)).size());
	}

	/** The second trip names a resource that is no airline: neither trip stays, and the message comes back. */
	@Test
	void loteConUnViajeRechazadoNoGrabaNinguno() throws Exception {
		// Trip 11 from 4 to 3 is valid on its own. Trip 12 fails because 12 has no aerolineas row,
		// and the first trip must not stay saved either.
		Value value = (Value) llamar("CmdPlaneacionAereo.grabar", new ArrayList<>(Arrays.asList(viaje(11, 4, 3), viaje(12, 4, 3))));

		assertEquals(1, value.getMsg().getMens_codigo_sistema());
		assertEquals("No existe la aerolínea 12.", value.getMsg().getMens_descrip_sistema());
		PlaneacionViaje filtro = new PlaneacionViaje();
		// Only this batch uses location 4 as an origin, so an empty result shows that the first
		// trip was undone too.
		filtro.setLocaIdIntOrigen(new BigDecimal(4));
		assertEquals(0, consultar(filtro).size());
	}

	/** Only air trips matching the filter and created on the range's days, the last day included. */
	@Test
	void consultarFiltraPorCamposYFechaDeCreacion() throws Exception {
		// Only rows 100 and 101 should match: 102 was created on 1 April, outside the range, and
		// 103 has viaj_aereo 'N' and no airline.
		sql("insert into viajes (viaj_id_int, viaj_codigo, viaj_aereo, id_recurso_van, loca_id_int_origen, loca_id_int_destino,"
				+ " esta_id_int, viaj_fecha_creacion, viaj_observaciones) values"
				+ " (100, 5000, 'S', 11, 3, 4, 5, timestamp '2020-03-10 15:00', 'Primero'),"
				+ " (101, 5001, 'S', 11, 3, 1, null, timestamp '2020-03-12 09:00', null),"
				+ " (102, 5002, 'S', 11, 3, 4, 5, timestamp '2020-04-01 10:00', null),"
				+ " (103, 5003, 'N', null, 3, 4, 5, timestamp '2020-03-11 10:00', null)");
		PlaneacionViaje filtro = new PlaneacionViaje();
		filtro.setIdRecursoVan(new BigDecimal(11));
		filtro.setLocaIdIntOrigen(new BigDecimal(3));
		filtro.setViajFechaInicioCreacion(Timestamp.valueOf("2020-03-10 00:00:00"));
		// The end is midnight of 12 March, yet row 101, created at 09:00 that day, is expected, so
		// the whole last day counts.
		filtro.setViajFechaFinCreacion(Timestamp.valueOf("2020-03-12 00:00:00"));

		List<?> viajes = consultar(filtro);

		assertEquals(2, viajes.size());
		PlaneacionViaje primero = (PlaneacionViaje) viajes.get(0);
		assertEquals(new BigDecimal(100), primero.getViajIdInt());
		assertEquals(5000, primero.getViajCodigo());
		assertEquals(new BigDecimal(11), primero.getIdRecursoVan());
		assertEquals("Aerolínea Pacífico", primero.getDescVan());
		assertEquals("Cali", primero.getDescLocaOrigen());
		assertEquals("Pasto", primero.getDescLocaDestino());
		assertEquals(5, primero.getEstaIdInt());
		assertEquals("Programado", primero.getEstaDescripcion());
		assertEquals("Primero", primero.getObservaciones());
		// Row 101 has no state and no observations but is still returned, so a missing state does
		// not drop the row.
		assertEquals(5001, ((PlaneacionViaje) viajes.get(1)).getViajCodigo());
	}

	/** The deleted trip is no longer found; deleting it again is a message. */
	@Test
	void eliminarViajeLoBorra() throws Exception {
		sql("insert into viajes (viaj_id_int, viaj_codigo, viaj_aereo, id_recurso_van, loca_id_int_origen, loca_id_int_destino)"
				+ " values (200, 6000, 'S', 11, 2, 4)");
		PlaneacionViaje borrar = new PlaneacionViaje();
		// Only the id is set, so the same object serves as the delete request and as the filter
		// that must then find nothing.
		borrar.setViajIdInt(new BigDecimal(200));

		assertNull(((Value) llamar("CmdPlaneacionAereo.eliminarViaje", borrar)).getMsg());

		assertEquals(0, consultar(borrar).size());
		// The second delete finds no row and must answer with a message naming the id.
		Value otraVez = (Value) llamar("CmdPlaneacionAereo.eliminarViaje", borrar);
		assertEquals("No existe el viaje aéreo 200.", otraVez.getMsg().getMens_descrip_sistema());
	}

	/** The export is an XLS workbook listing the trips the client sent, each text whole. */
	@Test
	void exportarPlaneacionExcelDevuelveUnXls() throws Exception {
		PlaneacionViaje primero = viaje(10, 1, 2);
		primero.setViajCodigo(7001);
		primero.setDescVan("Aerolínea Andina");
		// The long texts show that each cell is written whole. The second trip carries only its
		// code and ids, so its row is checked by the code alone.
		primero.setDescLocaOrigen("Centro Barranquilla 11");
		PlaneacionViaje segundo = viaje(11, 3, 4);
		segundo.setViajCodigo(7002);

		// The header parameters arrive as the Flex client sends an Object: an ASObject, a HashMap.
		Value value = (Value) llamar("CmdPlaneacionAereo.exportarPlaneacionExcel", new ASObject(), new ArrayList<>(Arrays.asList(primero, segundo)));

		String texto = celdas(value);
		// celdas gives the sheet's text with cells separated by '|', so code, airline and origin
		// must be adjacent cells. The whole text serves as the failure message.
		assertTrue(texto.indexOf("7001|Aerolínea Andina|Centro Barranquilla 11|") >= 0, texto);
		assertTrue(texto.indexOf("7002|") >= 0, texto);
	}
}
