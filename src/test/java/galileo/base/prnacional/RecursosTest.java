/*
 * Tests the CmdRecursos destination of the web app end to end. datos writes one set of PostgreSQL
 * rows once for the whole class. Each test then sends a Recurso, or nothing, through
 * Servidor.llamar and asserts on the Value that comes back. The write tests use resources 30, 99
 * and 13. The counts of the read tests depend on none of those writes, except that 13 stays
 * unchanged because its save is expected to fail.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import galileo.base.prnacional.maestras.command.estadorecurso.EstadoRecurso;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.value.Value;

class RecursosTest {

	@BeforeAll
	static void datos() throws Exception {
		// Cascade also empties every table that references these, so each run starts from exactly
		// the rows below.
		sql("truncate recursos_no_disponibilidad, recursos, tipos_recurso, estados, unidades_negocio, localizaciones,"
				+ " viajes, parametros_sistema cascade");
		// Resource 12 is the one row placed in Bogotá (2), which the Medellín filter in obtener
		// must leave out.
		sql("insert into localizaciones values (1, 'Medellín', 'MED', null, null, 'S'), (2, 'Bogotá', 'BOG', null, null, 'S')");
		sql("insert into unidades_negocio values (5, 'Paquetería')");
		sql("insert into tipos_recurso values (1, 'Vehículo', 'VEH'), (2, 'Conductor', 'CON'), (3, 'Van', 'VAN')");
		// Only two of the three states have category RECURSO, and obtenerEstadosRecurso expects
		// exactly those two, with TAL second.
		sql("insert into estados values (1, 'RECURSO', 'Disponible', 'DIS'), (2, 'RECURSO', 'En taller', 'TAL'),"
				+ " (3, 'VIAJE', 'Programado', 'PRO')");
		// Type-1 rows 10, 11, 12 and 13 make the four that the paging test counts. At Medellín, 11
		// is inactive ('I'), so obtenerRecursos finds only 10 and 13. 10 has driver 20, and 30 is
		// the only van.
		sql("insert into recursos (recu_id_int, recu_descripcion, recu_id_tipo, esta_id_int, loca_id_int, unne_id_int,"
				+ " recu_estado, recu_id_conductor) values (20, 'Ana Ruiz', 2, 1, 1, 5, 'A', null),"
				+ " (21, 'Luis Gómez', 2, 1, 1, 5, 'A', null), (10, 'Camión ABC123', 1, 1, 1, 5, 'A', 20),"
				+ " (11, 'Camión DEF456', 1, 1, 1, 5, 'I', null), (12, 'Camión GHI789', 1, 1, 2, 5, 'A', null),"
				+ " (13, 'Furgón JKL012', 1, 1, 1, 5, 'A', null), (30, 'Van Norte', 3, 1, 1, 5, 'A', null)");
		// Resource 21 is unavailable from 19 to 21 December, which covers trip 1 on the 20th from
		// 08:00 to 18:00. Resource 20 has no such row.
		sql("insert into recursos_no_disponibilidad values (21, '2026-12-19', '2026-12-21', 'Vacaciones')");
		sql("insert into viajes (viaj_id_int, loca_id_int_origen, viaj_fecha_est_salida, viaj_fecha_est_llegada)"
				+ " values (1, 1, '2026-12-20 08:00', '2026-12-20 18:00')");
		// The value is stored as text '2'; obtenerTipoRecConductor expects it back as a Number.
		sql("insert into parametros_sistema values ('TIPO_REC_CONDUCTOR', '2')");
	}

	/**
	 * Only the id is set, so each operation sees nothing but the key.
	 */
	private static Recurso recurso(long id) {
		Recurso recurso = new Recurso();
		recurso.setRecuIdInt(BigDecimal.valueOf(id));
		return recurso;
	}

	/** Resources of the type at Medellín. */
	private static Value obtener(String operacion, String tipo) throws Exception {
		// The same helper sends the abbreviation "VEH" to obtenerRecursos but the description
		// "Conductor" to obtenerRecursosFld, so the two operations take the type in different
		// forms.
		Recurso filtro = new Recurso();
		filtro.setTipoRecurso(tipo);
		filtro.setIdLocalizacion(BigDecimal.ONE);
		return (Value) llamar(operacion, filtro);
	}

	private static Recurso consultarUno(long id) throws Exception {
		// Takes the first row only. For an id that matches nothing, get(0) on the empty list
		// throws IndexOutOfBoundsException.
		return (Recurso) ((Value) llamar("CmdRecursos.consultar", recurso(id))).getList().get(0);
	}

	/** Only the active resources of the type at the location, each with its usual driver. */
	@Test
	void obtenerRecursosDeUnTipoEnUnaLocalizacion() throws Exception {
		// Of the type-VEH rows at location 1 (10, 11 and 13), only the active 10 and 13 are
		// expected, in that order.
		Value value = obtener("CmdRecursos.obtenerRecursos", "VEH");

		assertNull(value.getMsg());
		List<?> recursos = value.getList();
		assertEquals(2, recursos.size());
		Recurso camion = (Recurso) recursos.get(0);
		assertEquals(BigDecimal.valueOf(10), camion.getRecuIdInt());
		assertEquals("Camión ABC123", camion.getRecuDescripcion());
		// The driver id comes back as the string "20", not as a number.
		assertEquals("20", camion.getIdIntConductor());
		assertEquals(BigDecimal.valueOf(5), camion.getUnneIdInt());
		assertEquals("Furgón JKL012", ((Recurso) recursos.get(1)).getRecuDescripcion());
	}

	@Test
	void obtenerRecursosFld() throws Exception {
		Value value = obtener("CmdRecursos.obtenerRecursosFld", "Conductor");

		assertNull(value.getMsg());
		assertEquals(2, value.getList().size());
		assertEquals("Ana Ruiz", ((Recurso) value.getList().get(0)).getRecuDescripcion());
	}

	@Test
	void obtenerEstadosRecurso() throws Exception {
		// The type is given here as its description, not as an abbreviation.
		Recurso recurso = recurso(10);
		recurso.setTipoRecurso("Vehículo");

		Value value = (Value) llamar("CmdRecursos.obtenerEstadosRecurso", recurso);

		assertNull(value.getMsg());
		List<?> estados = value.getList();
		assertEquals(2, estados.size());
		EstadoRecurso taller = (EstadoRecurso) estados.get(1);
		assertEquals(BigDecimal.valueOf(2), taller.getEstaIdInt());
		assertEquals("En taller", taller.getEstaDescripcion());
		assertEquals("TAL", taller.getEstaAbreviatura());
	}

	/** The second page of three rows holds the fourth vehicle; the size is the total before paging. */
	@Test
	void consultarUnaPaginaConElTotal() throws Exception {
		// There is no location or active filter, so all four type-1 rows count. Taken in id order,
		// page 1 holds 10, 11 and 12, and page 2 holds only 13.
		Recurso filtro = new Recurso();
		filtro.setRecuIdTipo(1);
		filtro.setNumPag(2);
		filtro.setNumRegs(3);

		Value value = (Value) llamar("CmdRecursos.consultar", filtro);

		assertNull(value.getMsg());
		assertEquals(4, value.getSize());
		assertEquals(1, value.getList().size());
		Recurso furgon = (Recurso) value.getList().get(0);
		assertEquals(BigDecimal.valueOf(13), furgon.getRecuIdInt());
		// The type, state, location and business-unit names are expected joined in from their
		// tables.
		assertEquals("Vehículo", furgon.getTipoRecurso());
		assertEquals("VEH", furgon.getTipoAbreviatura());
		assertEquals("Disponible", furgon.getDescEstado());
		assertEquals("Medellín", furgon.getDescLocaId());
		assertEquals("Paquetería", furgon.getUnneDescripcion());
	}

	@Test
	void obtenerTipoRecConductor() throws Exception {
		// Sent with no argument at all.
		Value value = (Value) llamar("CmdRecursos.obtenerTipoRecConductor");

		assertNull(value.getMsg());
		// longValue is compared, so any numeric type in the reply passes.
		assertEquals(2L, ((Number) value.getObject()).longValue());
	}

	/** The saved state, period and notes are read back by consultar. */
	@Test
	void guardarSeLeeConConsultar() throws Exception {
		// Moves van 30 to state 2 (En taller) with a period from 1 to 5 December.
		Recurso recurso = recurso(30);
		recurso.setEstaIdInt(BigDecimal.valueOf(2));
		recurso.setReesFechaIniNoDisp(Timestamp.valueOf("2026-12-01 00:00:00"));
		recurso.setReesFechaFinNoDisp(Timestamp.valueOf("2026-12-05 00:00:00"));
		recurso.setReesObservacionesNoDisp("Cambio de llantas");

		Value value = (Value) llamar("CmdRecursos.guardar", recurso);

		assertNull(value.getMsg());
		Recurso leido = consultarUno(30);
		assertEquals("En taller", leido.getDescEstado());
		// Timestamp.equals is false against a plain Date, so only the instants are compared, in
		// milliseconds.
		assertEquals(Timestamp.valueOf("2026-12-01 00:00:00").getTime(), leido.getReesFechaIniNoDisp().getTime());
		assertEquals(Timestamp.valueOf("2026-12-05 00:00:00").getTime(), leido.getReesFechaFinNoDisp().getTime());
		assertEquals("Cambio de llantas", leido.getReesObservacionesNoDisp());
	}

	/** A save answered with a message writes nothing, although the facade commits. */
	@Test
	void guardarConErrorDevuelveMensajeYNoEscribe() throws Exception {
		// Id 99 was never inserted, so the reply carries code 1 and the text "No existe el recurso
		// 99.".
		Value value = (Value) llamar("CmdRecursos.guardar", recurso(99));
		assertEquals(1, value.getMsg().getMens_codigo_sistema());
		assertEquals("No existe el recurso 99.", value.getMsg().getMens_descrip_usuario());

		// The period starts after it ends, so this save is expected to be refused.
		Recurso fechasAlReves = recurso(13);
		fechasAlReves.setEstaIdInt(BigDecimal.valueOf(2));
		fechasAlReves.setReesFechaIniNoDisp(Timestamp.valueOf("2026-12-05 00:00:00"));
		fechasAlReves.setReesFechaFinNoDisp(Timestamp.valueOf("2026-12-01 00:00:00"));
		value = (Value) llamar("CmdRecursos.guardar", fechasAlReves);
		assertEquals(1, value.getMsg().getMens_codigo_sistema());
		Recurso leido = consultarUno(13);
		// If the refused save had written anything, 13 would read "En taller" with a start date.
		assertEquals("Disponible", leido.getDescEstado());
		assertNull(leido.getReesFechaIniNoDisp());
	}

	/** A resource free during the trip may be assigned; one unavailable then gets a message. */
	@Test
	void verificarAsignacion() throws Exception {
		// Trip 1 falls on 20 December, and 20 has no unavailability, so no message is expected.
		Recurso libre = recurso(20);
		libre.setViajIdInt(BigDecimal.ONE);
		assertNull(((Value) llamar("CmdRecursos.verificarAsignacion", libre)).getMsg());

		Recurso deVacaciones = recurso(21);
		deVacaciones.setViajIdInt(BigDecimal.ONE);
		Value value = (Value) llamar("CmdRecursos.verificarAsignacion", deVacaciones);
		assertEquals(1, value.getMsg().getMens_codigo_sistema());
		// The period is shown with minutes, so 2026-12-19 becomes "2026-12-19 00:00".
		assertEquals("El recurso Luis Gómez no está disponible del 2026-12-19 00:00 al 2026-12-21 00:00.",
				value.getMsg().getMens_descrip_usuario());
	}
}
