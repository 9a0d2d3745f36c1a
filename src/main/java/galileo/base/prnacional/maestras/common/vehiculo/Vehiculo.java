package galileo.base.prnacional.maestras.common.vehiculo;

import java.io.Serializable;

/**
 * A vehicle looked up by its plate. vehiPlaca and locaIdInt are the lookup's filter (locaIdInt 0
 * for any centre); the other fields come back from it.
 */
public class Vehiculo implements Serializable {

	/**
	 * A primitive, so it is 0 until the lookup fills it.
	 */
	private long vehiIdInt;
	private String vehiPlaca;
	private String vehiDescripcion;
	private String estaDescripcion;
	/**
	 * An unset value is also 0, so leaving it out searches every centre.
	 */
	private long locaIdInt;

	public long getVehiIdInt() {
		return vehiIdInt;
	}

	public void setVehiIdInt(long vehiIdInt) {
		this.vehiIdInt = vehiIdInt;
	}

	public String getVehiPlaca() {
		return vehiPlaca;
	}

	public void setVehiPlaca(String vehiPlaca) {
		this.vehiPlaca = vehiPlaca;
	}

	public String getVehiDescripcion() {
		return vehiDescripcion;
	}

	public void setVehiDescripcion(String vehiDescripcion) {
		this.vehiDescripcion = vehiDescripcion;
	}

	public String getEstaDescripcion() {
		return estaDescripcion;
	}

	public void setEstaDescripcion(String estaDescripcion) {
		this.estaDescripcion = estaDescripcion;
	}

	public long getLocaIdInt() {
		return locaIdInt;
	}

	public void setLocaIdInt(long locaIdInt) {
		this.locaIdInt = locaIdInt;
	}
}
