/*
 * Tests the CmdRuta destination through Servidor.llamar against rows that datos writes once:
 * routes 100 to 102, three segments, two tariffs and a fuel price. Small builders make Ruta,
 * Trayecto and Tarifa arguments with only the fields each call needs. rutasLlamadas and trayectos
 * read back through the same destination, so each write test checks what was stored rather than
 * the reply alone. Write tests use new routes, 103 to 105, or tariff 501 of route 102. The counts
 * in the read tests therefore rest on datos alone.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.prnacional.maestras.common.trayecto.Trayecto;
import galileo.base.value.Value;

class RutaTest {

	@BeforeAll
	static void datos() throws Exception {
		// Cascade also empties every table that references these, so reruns start from the same
		// rows.
		sql("truncate vias, trayectos, vias_trayectos, vias_tarifas_clientes, terceros, destinatarios, tipos_vehiculo,"
				+ " tipos_trailer, localizaciones, unidades_negocio, listas_valores, listas, parametros_sistema, viajes cascade");
		// Honda (3) lies between Medellín and Bogotá, as the end of segment 10 and the start of
		// segment 11.
		sql("insert into localizaciones values (1, 'Medellín', 'MED', null, null, 'S'), (2, 'Bogotá', 'BOG', null, null, 'S'),"
				+ " (3, 'Honda', 'HON', null, null, 'N')");
		// Route 101 is the only one in unit 6, which is why listar finds exactly one route.
		sql("insert into unidades_negocio values (5, 'Paqueteo'), (6, 'Masivos')");
		sql("insert into listas values (1, 'TIPO_VIAJE', 'Tipos de viaje')");
		sql("insert into listas_valores values (30, 1, 'Terrestre', 'TE', null, null)");
		// Segment 12 runs Medellín to Bogotá directly. Segments 10 and 11 go through Honda, and
		// their last values, 3 and 2, add up to the 5 tolls expected once a route is saved with
		// those two.
		sql("insert into trayectos values (10, 'MH', 'Medellín - Honda', 1, 3, 250, 5.5, 3),"
				+ " (11, 'HB', 'Honda - Bogotá', 3, 2, 160, 3, 2), (12, 'MB', 'Medellín - Bogotá', 1, 2, 415, 9, 4)");
		sql("insert into terceros values (50, 'Almacenes Éxito')");
		sql("insert into destinatarios values (60, 'Bodega Norte')");
		sql("insert into tipos_vehiculo values (70, 'Tractomula')");
		sql("insert into tipos_trailer values (80, 'Furgón')");
		// Price 10000 times route 100's 10 gallons, plus its provider cost of 100000, gives the
		// 200000 that obtenerCostoRuta expects.
		sql("insert into parametros_sistema values ('PRECIO_COMBUSTIBLE', '10000')");
		ruta(100, "Medellín - Bogotá", 5);
		ruta(101, "Medellín - Bogotá nocturna", 6);
		ruta(102, "Bogotá - Medellín", 5);
		// The helper always writes origin 1 and destination 2, so 102 is turned around to run from
		// Bogotá to Medellín, as its name says.
		sql("update vias set loca_id_int_origen = 2, loca_id_int_destino = 1 where vias_id_int = 102");
		// Route 100 is made of segment 10 at sequence 1 and segment 11 at sequence 2. Segment 12
		// is left out, so obtenerTrayectos lists it last.
		sql("insert into vias_trayectos values (100, 10, 1), (100, 11, 2)");
		// Tariff 500 fills every reference, which consultarTarifas checks. Tariff 501 on route 102
		// leaves the recipient, vehicle and trailer null, and eliminarTarifa deletes it.
		sql("insert into vias_tarifas_clientes values (500, 100, 50, 60, 1200000, 'ana', 70, 80, 5),"
				+ " (501, 102, 50, null, 900000, 'ana', null, null, 3)");
	}

	/** A route from Medellín to Bogotá, with 10 gallons of fuel and a provider cost of 100000. */
	private static void ruta(int id, String nombre, int unne) throws Exception {
		// The three values bind to the three placeholders in order. The code is "R" plus the id,
		// and type 30 is the "Terrestre" list value.
		sql("insert into vias (vias_id_int, unne_id_int, loca_id_int_origen, loca_id_int_destino, vias_nombre_via, vias_codigo,"
				+ " vias_id_tipo_viaje, vias_cant_estim_combust, vias_costo_proveedor) values (?, ?, 1, 2, ?, ?, 30, 10, 100000)",
				id, unne, nombre, "R" + id);
	}

	/**
	 * The id is taken as Object and converted through toString, so int, BigDecimal and null all
	 * work; null leaves the id unset.
	 */
	private static Ruta ruta(Object id) {
		Ruta ruta = new Ruta();
		ruta.setViasIdInt(id == null ? null : new BigDecimal(id.toString()));
		return ruta;
	}

	/**
	 * Every route built here goes from 1 to 2 in unit 5, the same as those that datos writes.
	 */
	private static Ruta nueva(Object id, String nombre) {
		Ruta ruta = ruta(id);
		ruta.setViasNombreVia(nombre);
		ruta.setLocaIdIntOrigen(BigDecimal.ONE);
		ruta.setLocaIdIntDestino(new BigDecimal(2));
		ruta.setUnneIdInt(5);
		return ruta;
	}

	/**
	 * Marks the segment selected ("S") at the given sequence.
	 */
	private static Trayecto trayecto(int id, int secuencia) {
		Trayecto trayecto = new Trayecto();
		trayecto.setTrayIdInt(new BigDecimal(id));
		trayecto.setSecuencia(secuencia);
		trayecto.setSeleccionado("S");
		return trayecto;
	}

	/**
	 * Each tariff is 800000 for vehicle type 70; only the client varies.
	 */
	private static Tarifa tarifa(int cliente) {
		Tarifa tarifa = new Tarifa();
		tarifa.setIdIntCliente(new BigDecimal(cliente));
		tarifa.setTarifa(800000);
		tarifa.setTipoVehiIdInt(new BigDecimal(70));
		return tarifa;
	}

	/**
	 * Used to check whether a route with that name exists after a write.
	 */
	private static List<?> rutasLlamadas(String nombre) throws Exception {
		Ruta filtro = new Ruta();
		filtro.setViasNombreVia(nombre);
		return ((Value) llamar("CmdRuta.consultar", filtro)).getList();
	}

	private static List<?> trayectos(Object id) throws Exception {
		return ((Value) llamar("CmdRuta.obtenerTrayectos", ruta(id))).getList();
	}

	/** The filter's name matches part of it; the page of one row carries the count of all. */
	@Test
	void consultarPaginaConElTotal() throws Exception {
		// The lowercase name is expected to match both "Medellín - Bogotá" (100) and "Medellín -
		// Bogotá nocturna" (101), but not 102. With one row per page, page 2 holds 101 and the
		// size is 2.
		Ruta filtro = new Ruta();
		filtro.setViasNombreVia("medellín - bogotá");
		filtro.setNumPag(2);
		filtro.setNumRegs(1);

		Value value = (Value) llamar("CmdRuta.consultar", filtro);

		assertNull(value.getMsg());
		assertEquals(2, value.getSize());
		assertEquals(1, value.getList().size());
		Ruta ruta = (Ruta) value.getList().get(0);
		assertEquals(new BigDecimal(101), ruta.getViasIdInt());
		assertEquals("Medellín", ruta.getDescLocaOrig());
		assertEquals("Bogotá", ruta.getDescLocaDest());
		assertEquals(6, ruta.getUnneIdInt());
		// The 100000 cost is the one every route gets from the insert helper.
		assertEquals(100000, ruta.getViasCostoProveedor());
	}

	@Test
	void listarLasRutasDeOrigenADestinoDeLaUnidad() throws Exception {
		// Origin 1 and destination 2 come from nueva, and the unit is switched to 6. Unlike
		// consultar, listar takes the Ruta wrapped in a Value.
		Ruta ruta = nueva(null, null);
		ruta.setUnneIdInt(6);
		Value filtro = new Value();
		filtro.setObject(ruta);

		Value value = (Value) llamar("CmdRuta.listar", filtro);

		assertNull(value.getMsg());
		assertEquals(1, value.getList().size());
		Ruta encontrada = (Ruta) value.getList().get(0);
		assertEquals(new BigDecimal(101), encontrada.getViasIdInt());
		assertEquals("R101", encontrada.getViasCodigo());
		assertEquals(30, encontrada.getViasIdTipoViaje());
		assertEquals("Terrestre", encontrada.getNombreTipoViaje());
	}

	/** A route with no id is created with its segments and tariffs; one with an id is updated. */
	@Test
	void grabarCreaOActualizaSegunElId() throws Exception {
		// An id of 0 is expected to count as no id: the reply must carry a new, nonzero id.
		Value creada = (Value) llamar("CmdRuta.grabar", nueva(0, "Ruta grabada"),
				new ArrayList<>(Arrays.asList(trayecto(12, 1))), new ArrayList<>(Arrays.asList(tarifa(50))));

		assertNull(creada.getMsg());
		BigDecimal id = ((Ruta) creada.getObject()).getViasIdInt();
		assertNotEquals(0, id.signum());
		Trayecto primero = (Trayecto) trayectos(id).get(0);
		assertEquals(new BigDecimal(12), primero.getTrayIdInt());
		assertEquals("S", primero.getSeleccionado());
		List<?> tarifas = ((Value) llamar("CmdRuta.consultarTarifas", id)).getList();
		assertEquals(800000, ((Tarifa) tarifas.get(0)).getTarifa());

		// Same id, segments 10 and 11, and an empty tariff list. The old name must vanish, the
		// tolls must become 3 + 2 = 5, and the tariff saved above must be gone.
		Value actualizada = (Value) llamar("CmdRuta.grabar", nueva(id, "Ruta regrabada"),
				new ArrayList<>(Arrays.asList(trayecto(10, 1), trayecto(11, 2))), new ArrayList<>());

		assertNull(actualizada.getMsg());
		assertEquals(id, ((Ruta) actualizada.getObject()).getViasIdInt());
		assertEquals(0, rutasLlamadas("Ruta grabada").size());
		List<?> regrabada = rutasLlamadas("Ruta regrabada");
		assertEquals(1, regrabada.size());
		assertEquals(5, ((Ruta) regrabada.get(0)).getNumPeajes());
		assertEquals(0, ((Value) llamar("CmdRuta.consultarTarifas", id)).getList().size());
	}

	/** A message from the segments or the tariffs undoes the route's save as well. */
	@Test
	void grabarConUnErrorNoGuardaNada() throws Exception {
		// Segment 12 exists but 99 does not. The route itself must not remain either.
		Value nueva = (Value) llamar("CmdRuta.grabar", nueva(null, "Ruta fallida"),
				new ArrayList<>(Arrays.asList(trayecto(12, 1), trayecto(99, 2))), new ArrayList<>());

		assertEquals(1, nueva.getMsg().getMens_codigo_sistema());
		assertEquals("No existe el trayecto 99.", nueva.getMsg().getMens_descrip_sistema());
		assertEquals(0, rutasLlamadas("Ruta fallida").size());

		// Route 103 is inserted directly with no segments. The save then fails on client 51, which
		// was never inserted in terceros.
		ruta(103, "Ruta intacta", 5);
		Value existente = (Value) llamar("CmdRuta.grabar", nueva(103, "Ruta cambiada"),
				new ArrayList<>(Arrays.asList(trayecto(12, 1))), new ArrayList<>(Arrays.asList(tarifa(51))));

		assertEquals("No existe el cliente 51.", existente.getMsg().getMens_descrip_sistema());
		assertEquals(1, rutasLlamadas("Ruta intacta").size());
		// The name is unchanged and the segments are still unselected ("N"), so the route update
		// and segment 12 were both undone.
		assertEquals("N", ((Trayecto) trayectos(103).get(0)).getSeleccionado());
	}

	/** The route's segments first in their sequence, then the others with sequence 0. */
	@Test
	void obtenerTrayectosSeleccionadosPrimero() throws Exception {
		// All three segments are listed: 10 and 11 in sequence, then 12 with "N" and sequence 0.
		List<?> lista = trayectos(100);

		assertEquals(3, lista.size());
		Trayecto primero = (Trayecto) lista.get(0);
		assertEquals(new BigDecimal(10), primero.getTrayIdInt());
		assertEquals("MH", primero.getTrayCodigoTrayecto());
		// getDescVia holds route 100's name, not the segment's own "Medellín - Honda".
		assertEquals("Medellín - Bogotá", primero.getDescVia());
		assertEquals(1, primero.getSecuencia());
		assertEquals("Honda", primero.getDescLocaDest());
		// Duration 5.5 comes back as a float.
		assertEquals(5.5f, primero.getTrayDuracionTraye());
		assertEquals(2, ((Trayecto) lista.get(1)).getSecuencia());
		Trayecto otro = (Trayecto) lista.get(2);
		assertEquals(new BigDecimal(12), otro.getTrayIdInt());
		assertEquals("N", otro.getSeleccionado());
		assertEquals(0, otro.getSecuencia());
	}

	@Test
	void consultarTarifas() throws Exception {
		// The route id is sent as a bare BigDecimal, not inside a Ruta.
		Value value = (Value) llamar("CmdRuta.consultarTarifas", new BigDecimal(100));

		assertNull(value.getMsg());
		Tarifa tarifa = (Tarifa) value.getList().get(0);
		assertEquals(new BigDecimal(500), tarifa.getTarifaClienteIdInt());
		assertEquals("Almacenes Éxito", tarifa.getDescCliente());
		assertEquals("Bodega Norte", tarifa.getDescDestinatario());
		assertEquals(1200000, tarifa.getTarifa());
		assertEquals("Tractomula", tarifa.getTipoVehiDescripcion());
		assertEquals("Furgón", tarifa.getTipoTrailerDescripcion());
		assertEquals(5, tarifa.getNumEjes());
	}

	/** A route that a trip uses is not deleted. */
	@Test
	void eliminar() throws Exception {
		ruta(104, "Ruta borrada", 5);
		ruta(105, "Ruta con viaje", 5);
		// The trip row referencing route 105 is what blocks its deletion below.
		sql("insert into viajes (vias_id_int, loca_id_int_origen) values (105, 1)");

		assertNull(((Value) llamar("CmdRuta.eliminar", ruta(104))).getMsg());
		assertEquals(0, rutasLlamadas("Ruta borrada").size());
		assertEquals("La ruta 105 tiene viajes y no se puede eliminar.",
				((Value) llamar("CmdRuta.eliminar", ruta(105))).getMsg().getMens_descrip_sistema());
	}

	@Test
	void eliminarTarifa() throws Exception {
		Tarifa tarifa = new Tarifa();
		// Only the tariff's id is needed to delete it.
		tarifa.setTarifaClienteIdInt(new BigDecimal(501));

		assertNull(((Value) llamar("CmdRuta.eliminarTarifa", tarifa)).getMsg());
		assertEquals(0, ((Value) llamar("CmdRuta.consultarTarifas", new BigDecimal(102))).getList().size());
		// A second delete of the same id finds nothing and answers with a message.
		assertEquals("No existe la tarifa 501.",
				((Value) llamar("CmdRuta.eliminarTarifa", tarifa)).getMsg().getMens_descrip_sistema());
	}

	/** Provider cost plus the fuel at the system's price: 100000 + 10 * 10000. */
	@Test
	void obtenerCostoRuta() throws Exception {
		Value value = (Value) llamar("CmdRuta.obtenerCostoRuta", ruta(100));

		assertNull(value.getMsg());
		// compareTo ignores scale, so a reply of 200000.00 also passes. The reply is read through
		// toString because its numeric type is not fixed.
		assertEquals(0, new BigDecimal(200000).compareTo(new BigDecimal(value.getObject().toString())));
	}
}
