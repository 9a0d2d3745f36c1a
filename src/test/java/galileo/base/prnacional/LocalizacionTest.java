/*
 * Checks that CmdLocalizacion.listarCentrosOperacion, called through Servidor.llamar, returns only
 * the locations flagged 'S' in the last column, with the values that getCiudIdInt and getDireIdInt
 * read. The tables are truncated first, so the count does not depend on other tests.
 */
package galileo.base.prnacional;

import static galileo.base.prnacional.Servidor.llamar;
import static galileo.base.prnacional.Servidor.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import galileo.base.prnacional.maestras.common.localizacion.Localizacion;
import galileo.base.value.Value;

class LocalizacionTest {

	@Test
	void listaLosCentrosDeOperacion() throws Exception {
		sql("truncate listas_valores, localizaciones cascade");
		sql("insert into localizaciones values (1, 'Medellín', 'MED', 50, 60, 'S'), (2, 'Bodega', 'BOD', 50, 61, 'N'),"
				+ " (3, 'Bogotá', 'BOG', 51, 62, 'S')");

		Value value = (Value) llamar("CmdLocalizacion.listarCentrosOperacion");

		assertNull(value.getMsg());
		List<?> centros = value.getList();
		// Bodega, flagged 'N', is left out. Bogotá (id 3) comes before Medellín (id 1), so the
		// rows are expected in description order, not id order.
		assertEquals(2, centros.size());
		Localizacion bogota = (Localizacion) centros.get(0);
		assertEquals(new BigDecimal(3), bogota.getIdLocalizacion());
		assertEquals("Bogotá", bogota.getDescripcion());
		assertEquals(new BigDecimal(51), bogota.getCiudIdInt());
		assertEquals(new BigDecimal(62), bogota.getDireIdInt());
		assertEquals("Medellín", ((Localizacion) centros.get(1)).getLocaDescripcion());
	}
}
