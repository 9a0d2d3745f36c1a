/*
 * A plain mutable holder of eleven Localizacion attributes, each with its own getter and setter,
 * with no logic or validation.
 */
package galileo.base.prnacional.maestras.common.localizacion;

import java.math.BigDecimal;

/**
 * Unlike ParametrosLista, it implements neither Serializable nor SQLData, so nothing here binds it
 * to a database type through JDBC.
 */
public class Localizacion {

	/**
	 * Separate from idLocalizacion: setting one leaves the other unchanged, and nothing here keeps
	 * the two in step.
	 */
	private BigDecimal locaIdInt;

	private String locaDescripcion;

	private String locaAbreviatura;

	private String locaUsuario;

	private BigDecimal direIdInt;

	/**
	 * Because this is a primitive long, it reads 0 until set and can never be null, while the
	 * BigDecimal identifiers start as null.
	 */
	private long tiloIdInt;

	private String locaCodigoBarras;

	/**
	 * Like the other BigDecimal identifiers, it is stored as given, and nothing here checks what
	 * it refers to.
	 */
	private BigDecimal locaIdPadre;

	private BigDecimal ciudIdInt;

	private BigDecimal idLocalizacion;

	/**
	 * Independent of locaDescripcion; each setter changes only its own field.
	 */
	private String descripcion;

	public BigDecimal getLocaIdInt() {
		return locaIdInt;
	}

	public void setLocaIdInt(BigDecimal locaIdInt) {
		this.locaIdInt = locaIdInt;
	}

	public String getLocaDescripcion() {
		return locaDescripcion;
	}

	public void setLocaDescripcion(String locaDescripcion) {
		this.locaDescripcion = locaDescripcion;
	}

	public String getLocaAbreviatura() {
		return locaAbreviatura;
	}

	public void setLocaAbreviatura(String locaAbreviatura) {
		this.locaAbreviatura = locaAbreviatura;
	}

	public String getLocaUsuario() {
		return locaUsuario;
	}

	public void setLocaUsuario(String locaUsuario) {
		this.locaUsuario = locaUsuario;
	}

	public BigDecimal getDireIdInt() {
		return direIdInt;
	}

	public void setDireIdInt(BigDecimal direIdInt) {
		this.direIdInt = direIdInt;
	}

	public long getTiloIdInt() {
		return tiloIdInt;
	}

	public void setTiloIdInt(long tiloIdInt) {
		this.tiloIdInt = tiloIdInt;
	}

	public String getLocaCodigoBarras() {
		return locaCodigoBarras;
	}

	public void setLocaCodigoBarras(String locaCodigoBarras) {
		this.locaCodigoBarras = locaCodigoBarras;
	}

	public BigDecimal getLocaIdPadre() {
		return locaIdPadre;
	}

	public void setLocaIdPadre(BigDecimal locaIdPadre) {
		this.locaIdPadre = locaIdPadre;
	}

	public BigDecimal getCiudIdInt() {
		return ciudIdInt;
	}

	public void setCiudIdInt(BigDecimal ciudIdInt) {
		this.ciudIdInt = ciudIdInt;
	}

	public BigDecimal getIdLocalizacion() {
		return idLocalizacion;
	}

	public void setIdLocalizacion(BigDecimal idLocalizacion) {
		this.idLocalizacion = idLocalizacion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
