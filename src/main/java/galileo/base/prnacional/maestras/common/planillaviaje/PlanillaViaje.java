/*
 * Carries one row of values as a mutable bean and binds it to the database object type
 * OBJ_PLANTILLA_VIAJES_T through JDBC's SQLData contract. Callers fill it with setters. The driver
 * then calls getSQLTypeName and writeSQL, which send thirteen attributes in a fixed positional
 * order, and getDescriptorData returns the same thirteen values in that order as an array. readSQL
 * reads no attributes back and only replaces the stored type name. printR renders the declared
 * fields as text through reflection.
 */
package galileo.base.prnacional.maestras.common.planillaviaje;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.sql.Timestamp;
import java.util.Date;

public class PlanillaViaje  implements SQLData, Serializable {
    private BigDecimal plviIdInt;
    private BigDecimal locaIdIntOrigen;
    private BigDecimal locaIdIntDestino;
    private BigDecimal viasIdInt;
    /**
     * This field is a primitive, so it starts at 0 and writeSQL sends 0 rather than SQL NULL when
     * a caller never sets it. The same holds for plviOrden, idRegistro and plviIdCategoriaViaje.
     */
    private int plviCantViajes;
    private int plviOrden;
    private String plviEstado;
    private Date plviActivacion;
    private Date plviInactivacion;
    private Date plviModificacion;
    private String plviUsuario;
    private int idRegistro;
    /**
     * These two descriptions, nombreVia and descCategoria are never written by writeSQL and never
     * listed by getDescriptorData, so setting them does not change what is sent; only the getters
     * and printR expose them.
     */
    private String locaDescripOrigen;
    private String locaDescripDestino;
    private String nombreVia;
    private long plviIdCategoriaViaje;
    private String descCategoria;

    public PlanillaViaje() {
    }

    public BigDecimal getPlviIdInt() {
        return plviIdInt;
    }

    public void setPlviIdInt(BigDecimal plviIdInt) {
        this.plviIdInt = plviIdInt;
    }

    public BigDecimal getLocaIdIntOrigen() {
        return locaIdIntOrigen;
    }

    public void setLocaIdIntOrigen(BigDecimal locaIdIntOrigen) {
        this.locaIdIntOrigen = locaIdIntOrigen;
    }

    public BigDecimal getLocaIdIntDestino() {
        return locaIdIntDestino;
    }

    public void setLocaIdIntDestino(BigDecimal locaIdIntDestino) {
        this.locaIdIntDestino = locaIdIntDestino;
    }

    public BigDecimal getViasIdInt() {
        return viasIdInt;
    }

    public void setViasIdInt(BigDecimal viasIdInt) {
        this.viasIdInt = viasIdInt;
    }

    public int getPlviCantViajes() {
        return plviCantViajes;
    }

    public void setPlviCantViajes(int plviCantViajes) {
        this.plviCantViajes = plviCantViajes;
    }

    public int getPlviOrden() {
        return plviOrden;
    }

    public void setPlviOrden(int plviOrden) {
        this.plviOrden = plviOrden;
    }

    public String getPlviEstado() {
        return plviEstado;
    }

    public void setPlviEstado(String plviEstado) {
        this.plviEstado = plviEstado;
    }

    public Date getPlviActivacion() {
        return plviActivacion;
    }

    public void setPlviActivacion(Date plviActivacion) {
        this.plviActivacion = plviActivacion;
    }

    public Date getPlviInactivacion() {
        return plviInactivacion;
    }

    public void setPlviInactivacion(Date plviInactivacion) {
        this.plviInactivacion = plviInactivacion;
    }

    public Date getPlviModificacion() {
        return plviModificacion;
    }

    public void setPlviModificacion(Date plviModificacion) {
        this.plviModificacion = plviModificacion;
    }

    public String getPlviUsuario() {
        return plviUsuario;
    }

    public void setPlviUsuario(String plviUsuario) {
        this.plviUsuario = plviUsuario;
    }

    public int getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(int idRegistro) {
        this.idRegistro = idRegistro;
    }

    public String getLocaDescripOrigen() {
        return locaDescripOrigen;
    }

    public void setLocaDescripOrigen(String locaDescripOrigen) {
        this.locaDescripOrigen = locaDescripOrigen;
    }

    public String getLocaDescripDestino() {
        return locaDescripDestino;
    }

    public void setLocaDescripDestino(String locaDescripDestino) {
        this.locaDescripDestino = locaDescripDestino;
    }

    public String getNombreVia() {
        return nombreVia;
    }

    public void setNombreVia(String nombreVia) {
        this.nombreVia = nombreVia;
    }


	public long getPlviIdCategoriaViaje() {
		return plviIdCategoriaViaje;
	}


	public void setPlviIdCategoriaViaje(long plviIdCategoriaViaje) {
		this.plviIdCategoriaViaje = plviIdCategoriaViaje;
	}


	public String getDescCategoria() {
		return descCategoria;
	}


	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}
	/*=============*/
	/*  SQL DATA   */
	/*=============*/
	 private String sqlType = "OBJ_PLANTILLA_VIAJES_T"; 

	    /**
	     * Returns the same value as getSQLTypeName but without the checked SQLException. This
	     * class has no setter for it, so after construction only readSQL changes it.
	     */
	    public String getSqlType() {
	    	return sqlType; 
	    }
	
	  
    public String getSQLTypeName() throws SQLException
    {
      return sqlType;
    }

    public void readSQL(SQLInput stream, String typeName) throws SQLException
    {
      // Stores the type name the driver reports and leaves the stream unread, so an instance built
      // from a query result keeps every data field at null or 0.
      sqlType = typeName;
    }

    public void writeSQL(SQLOutput stream) throws SQLException
    {
    	
        // Attributes are positional, so this write order must match the attribute order of
        // OBJ_PLANTILLA_VIAJES_T. Adding or reordering a write needs the same change in the
        // database type and in getDescriptorData.
        stream.writeBigDecimal(plviIdInt);
        stream.writeBigDecimal(locaIdIntOrigen);
        stream.writeBigDecimal(locaIdIntDestino);
        stream.writeBigDecimal(viasIdInt);
        stream.writeInt(plviCantViajes);
        stream.writeInt(plviOrden);
        stream.writeString(plviEstado);
        // Copies the Date into a Timestamp with the same millisecond count, e.g. getTime() 1000
        // becomes Timestamp(1000); a null date is written as SQL NULL instead of throwing.
        stream.writeTimestamp(plviActivacion != null ? new Timestamp(plviActivacion.getTime())
                              : null);
        stream.writeTimestamp(plviInactivacion != null ? new Timestamp(plviInactivacion.getTime())
                              : null);
        stream.writeTimestamp(plviModificacion != null ? new Timestamp(plviModificacion.getTime())
                              : null);
        stream.writeString(plviUsuario);
        stream.writeInt(idRegistro);
        stream.writeLong(plviIdCategoriaViaje);
        
    }
    
    /**
     * Returns the thirteen attributes in writeSQL order without conversion: dates stay
     * java.util.Date, and the int and long fields are boxed to Integer and Long.
     */
    public Object[] getDescriptorData() {
    	return  new Object[] { plviIdInt, locaIdIntOrigen, locaIdIntDestino,
                viasIdInt, plviCantViajes, plviOrden, plviEstado,
                plviActivacion, plviInactivacion, plviModificacion,
                plviUsuario, idRegistro, plviIdCategoriaViaje };    	
    }
	/*====================*/
	/* MAKE THIS CLS EXAMINABLE */
	/*====================*/
	public String printR() {
		String desc = "";
		// getDeclaredFields includes private fields and sqlType but not inherited ones, and the
		// JDK does not guarantee their order.
		Field[] campos = getClass().getDeclaredFields();
		for (Field campo : campos) {
			try {
				// Fields of this class are readable without setAccessible because this code is in
				// the declaring class. A null prints as "null", e.g. "plviEstado : null".
				desc += campo.getName() + " : " + campo.get(this)  + "\n";
			} catch (IllegalAccessException e) {
				System.out.println(e);
			}
		}
		return desc;
	}
}
