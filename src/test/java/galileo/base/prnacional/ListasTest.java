/*
 * Checks the list and parameter lookups. These cover lists of values filtered by UEN and centre,
 * list ids, lists read as ParametrosListaDos, system and local parameters returned in request
 * order, and characteristic values under a parent. The tables are truncated and seeded once for
 * the class. Each test then sends one operation name and its argument through llamar and checks
 * the returned Value.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import galileo.base.msg.Mensajes;
import galileo.base.prnacional.maestras.common.lista.ParametrosLista;
import galileo.base.prnacional.maestras.common.lista.ParametrosListaDos;
import galileo.base.value.Value;

class ListasTest {

	@BeforeAll
	static void datos() throws Exception {
		sql("truncate listas_valores, listas, localizaciones, parametros_sistema, caracteristicas_valores, caracteristicas cascade");
		sql("insert into localizaciones values (7, 'Cali', 'CLO', null, null, 'S'), (8, 'Pasto', 'PSO', null, null, 'S')");
		sql("insert into listas values (1, 'TIPO_VEHICULO', 'Tipos de vehículo'), (2, 'PROTOCOLO_ALIST_PRN', 'Protocolos')");
		// The last two columns act as UEN and centre, with null meaning no restriction, as
		// obtenerListaFiltraPorUenYCentro expects.
		sql("insert into listas_valores values (10, 1, 'Tractomula', 'TM', null, null), (11, 1, 'Camión', 'CA', 5, null),"
				+ " (12, 1, 'Furgón', 'FU', 6, null), (13, 1, 'Van', 'VA', null, 8), (14, 1, 'Moto', 'MO', 5, 7),"
				+ " (20, 2, 'Sellar puertas', 'SP', 6, 8)");
		sql("insert into parametros_sistema values ('IVA', '19'), ('PAIS', 'Colombia')");
		sql("insert into caracteristicas values (1, 'Departamento'), (2, 'Ciudad')");
		// The last column points to the parent value: Medellín and Envigado sit under 100, Bogotá
		// under 101.
		sql("insert into caracteristicas_valores values (100, 1, 'Antioquia', 'ANT', null), (101, 1, 'Cundinamarca', 'CUN', null),"
				+ " (200, 2, 'Medellín', 'MDE', 100), (201, 2, 'Bogotá', 'BOG', 101), (202, 2, 'Envigado', 'ENV', 100)");
	}

	/** The object type carries uen and centre: values of other UENs and centres are left out. */
	@Test
	void obtenerListaFiltraPorUenYCentro() throws Exception {
		ParametrosLista parametros = new ParametrosLista();
		parametros.setTipoLista("TIPO_VEHICULO");
		parametros.setUen(5);
		parametros.setCentroOperacion(new BigDecimal(7));
		parametros.setUsuario("ana");

		// The ParametrosLista itself is the argument, not a Value wrapping it.
		Value value = (Value) llamar("CmdListas.obtenerLista", parametros);

		assertNull(value.getMsg());
		List<?> lista = value.getList();
		// With UEN 5 and centre 7, values 10 (no UEN or centre), 11 (UEN 5) and 14 (UEN 5, centre
		// 7) stay. Value 12 has UEN 6 and value 13 has centre 8, so both drop out. The three come
		// back sorted by description.
		assertEquals(3, lista.size());
		ParametrosLista camion = (ParametrosLista) lista.get(0);
		assertEquals(new BigDecimal(11), camion.getIdInt());
		assertEquals("Camión", camion.getDescripcion());
		assertEquals("Moto", ((ParametrosLista) lista.get(1)).getDescripcion());
		assertEquals("Tractomula", ((ParametrosLista) lista.get(2)).getDescripcion());
	}

	/** A message of the procedure reaches the client in Value.msg, with no list; its text is read whole. */
	@Test
	void listaDesconocidaDevuelveMensaje() throws Exception {
		ParametrosLista parametros = new ParametrosLista();
		// The comma and double quotes in the name must reach the message text unchanged.
		parametros.setTipoLista("NO,\"EXISTE\"");

		Value value = (Value) llamar("CmdListas.obtenerLista", parametros);

		Mensajes msg = value.getMsg();
		assertEquals(1, msg.getMens_codigo_sistema());
		assertEquals("No existe la lista NO,\"EXISTE\".", msg.getMens_descrip_sistema());
		// The system and user descriptions carry the same text.
		assertEquals("No existe la lista NO,\"EXISTE\".", msg.getMens_descrip_usuario());
		assertNull(value.getList());
	}

	@Test
	void obtenerIdLista() throws Exception {
		Value value = (Value) llamar("CmdListas.obtenerIdLista", "PROTOCOLO_ALIST_PRN");

		assertNull(value.getMsg());
		// The id comes back as the String "2", not as a number.
		assertEquals("2", value.getObject());
	}

	@Test
	void obtenerListaDos() throws Exception {
		ParametrosListaDos parametros = new ParametrosListaDos();
		parametros.setTipoLista("PROTOCOLO_ALIST_PRN");

		Value value = (Value) llamar("CmdListas.obtenerListaDos", parametros);

		assertNull(value.getMsg());
		ParametrosListaDos protocolo = (ParametrosListaDos) value.getList().get(0);
		// Only value 20 belongs to list 2.
		assertEquals(1, value.getList().size());
		assertEquals(new BigDecimal(20), protocolo.getIdInt());
		assertEquals("Sellar puertas", protocolo.getDescripcion());
	}

	@Test
	void obtenerParametrosSistemaEnOrden() throws Exception {
		Value value = (Value) llamar("CmdListas.obtenerParametrosSistema", (Object) new String[] { "PAIS", "IVA" });

		assertNull(value.getMsg());
		// Values follow the order of the names asked, PAIS before IVA, not the order in which they
		// were inserted.
		assertEquals(Arrays.asList("Colombia", "19"), value.getObject());
	}

	/** The first name that answers a message stops the lookup: the message comes back, no values. */
	@Test
	void parametroDesconocidoDetieneLaConsulta() throws Exception {
		Value value = (Value) llamar("CmdListas.obtenerParametrosSistema",
				(Object) new String[] { "IVA", "NO_EXISTE", "PAIS" });

		assertEquals("No existe el parámetro de sistema NO_EXISTE.", value.getMsg().getMens_descrip_sistema());
		// IVA was found before the failing name, yet no partial values come back.
		assertNull(value.getObject());
	}

	@Test
	void obtenerParametrosLocal() throws Exception {
		Value value = (Value) llamar("CmdListas.obtenerParametrosLocal", (Object) new String[] { "db.user", "no.existe" });

		assertNull(value.getMsg());
		// A key that is not set gives null in its slot, so the list keeps one entry per name
		// asked.
		assertEquals(Arrays.asList("postgres", null), value.getObject());
	}

	@Test
	void obtenerValoresCaracteristicaBajoUnPadre() throws Exception {
		HashMap<String, Object> parametros = new HashMap<>();
		parametros.put("idCaracteristica", 2);
		parametros.put("idCaracPadre", 100);

		Value value = (Value) llamar("CmdListas.obtenerValoresCaracteristica", parametros);

		assertNull(value.getMsg());
		List<?> valores = value.getList();
		// Of the Ciudad values only 200 and 202 have parent 100. They come back sorted by
		// description, Envigado first.
		assertEquals(2, valores.size());
		Map<?, ?> envigado = (Map<?, ?>) valores.get(0);
		// Rows are maps, and the id goes through toString into BigDecimal so the check holds
		// whatever numeric type the map stores.
		assertEquals(new BigDecimal(202), new BigDecimal(envigado.get("idInt").toString()));
		assertEquals("Envigado", envigado.get("descripcion"));
		assertEquals("ENV", envigado.get("abreviatura"));
		assertEquals("Medellín", ((Map<?, ?>) valores.get(1)).get("descripcion"));
	}

	@Test
	void valoresDeTodaLaCaracteristicaSinPadre() throws Exception {
		HashMap<String, Object> parametros = new HashMap<>();
		parametros.put("idCaracteristica", 1);

		Value value = (Value) llamar("CmdListas.obtenerValoresCaracteristica", parametros);

		// Without idCaracPadre every value of characteristic 1 comes back: both departments, 100
		// and 101.
		assertEquals(2, value.getList().size());
	}
}
