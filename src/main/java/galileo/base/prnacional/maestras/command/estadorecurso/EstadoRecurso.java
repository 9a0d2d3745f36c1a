/*
 * Holds one resource state record as a mutable bean whose values are only read and written through
 * plain getter and setter pairs, with no validation or derived values.
 */
package galileo.base.prnacional.maestras.command.estadorecurso;

import java.math.BigDecimal;
import java.util.Date;

public class EstadoRecurso {
	
	/**
	 * Stays null until set, unlike estaIdRegistro, which is a primitive and reads as 0 when it was
	 * never assigned.
	 */
	private BigDecimal estaIdInt;
	
	private String estaDescripcion;
	
	private String estaAbreviatura;
	
	/**
	 * The Date getters and setters keep and hand out the same object, so changing a returned Date
	 * also changes the stored value.
	 */
	private Date estaActivacion;
	
	private Date estaInactivacion;
	
	private Date estaModificacion;
	
	private String estaUsuario;
	
	private String estaEstado;
	
	private long estaIdRegistro;

	
	public BigDecimal getEstaIdInt() {
		return estaIdInt;
	}

	public void setEstaIdInt(BigDecimal estaIdInt) {
		this.estaIdInt = estaIdInt;
	}

	public String getEstaDescripcion() {
		return estaDescripcion;
	}

	public void setEstaDescripcion(String estaDescripcion) {
		this.estaDescripcion = estaDescripcion;
	}

	public String getEstaAbreviatura() {
		return estaAbreviatura;
	}

	public void setEstaAbreviatura(String estaAbreviatura) {
		this.estaAbreviatura = estaAbreviatura;
	}

	public Date getEstaActivacion() {
		return estaActivacion;
	}

	public void setEstaActivacion(Date estaActivacion) {
		this.estaActivacion = estaActivacion;
	}

	public Date getEstaInactivacion() {
		return estaInactivacion;
	}

	public void setEstaInactivacion(Date estaInactivacion) {
		this.estaInactivacion = estaInactivacion;
	}

	public Date getEstaModificacion() {
		return estaModificacion;
	}

	public void setEstaModificacion(Date estaModificacion) {
		this.estaModificacion = estaModificacion;
	}

	public String getEstaUsuario() {
		return estaUsuario;
	}

	public void setEstaUsuario(String estaUsuario) {
		this.estaUsuario = estaUsuario;
	}

	public String getEstaEstado() {
		return estaEstado;
	}

	public void setEstaEstado(String estaEstado) {
		this.estaEstado = estaEstado;
	}

	public long getEstaIdRegistro() {
		return estaIdRegistro;
	}

	public void setEstaIdRegistro(long estaIdRegistro) {
		this.estaIdRegistro = estaIdRegistro;
	}

}
