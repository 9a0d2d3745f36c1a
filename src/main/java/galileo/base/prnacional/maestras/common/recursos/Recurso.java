/*
 * Carries one row of values for the database object type OBJ_RECURSO_T as a mutable bean and binds
 * it through JDBC's SQLData contract. Callers fill it with setters. The driver then calls
 * getSQLTypeName and writeSQL, which send twenty attributes in a fixed positional order, and
 * getDescriptorData returns the first seventeen of those values as an array. Several fields, such
 * as the description and type strings, stay only in memory and are never written. readSQL reads
 * nothing back and only stores the type name, which setSqlType can also change. printR renders the
 * declared fields as text through reflection.
 */
package galileo.base.prnacional.maestras.common.recursos;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.sql.Timestamp;
import java.util.Date;

public class Recurso implements SQLData, Serializable {
    public Recurso() {
    }

    private BigDecimal recuIdInt;
    private String recuEstado;
    private Date recuActivacion;
    private Date recuInactivacion;
    private Date recuModificacion;
    private String recuUsuario;
    /**
     * recuIdRegistro, recuIdTipo, numPag and numRegs are primitives. They start at 0, and writeSQL
     * sends 0, never SQL NULL, when a caller leaves them unset.
     */
    private int recuIdRegistro;
    private String recuDescripcion;
    private String recuAbreviatura;
    private BigDecimal estaIdInt;
    private long recuIdTipo;
    private BigDecimal locaIdInt;
    private BigDecimal recuId;
    /**
     * writeSQL sends the three reesXxxNoDisp fields last, after unneIdInt, but getDescriptorData
     * does not include them.
     */
    private Date reesFechaIniNoDisp;
    private Date reesFechaFinNoDisp;
    private String reesObservacionesNoDisp;
    private long numPag;
    private long numRegs;
    private String recuCodigo;
    /**
     * idLocalizacion, tipoRecurso, descEstado, descLocaId, tipoAbreviatura, idIntConductor,
     * viajIdInt and unneDescripcion are never written by writeSQL and never listed by
     * getDescriptorData. Setting them changes only what the getters and printR return.
     */
    private BigDecimal idLocalizacion;
    private String tipoRecurso;
    private String descEstado;
    private String descLocaId;
    private String tipoAbreviatura;
    private String idIntConductor;
    private BigDecimal viajIdInt;
    private BigDecimal unneIdInt;
    private String unneDescripcion;

    /**
     * Unlike unneDescripcion, this id is sent to the database: it is the seventeenth attribute in
     * writeSQL and the last entry of getDescriptorData.
     */
    public BigDecimal getUnneIdInt() {
        return unneIdInt;
    }

    public void setUnneIdInt(BigDecimal unneIdInt) {
        this.unneIdInt = unneIdInt;
    }

    public String getUnneDescripcion() {
        return unneDescripcion;
    }

    public void setUnneDescripcion(String unneDescripcion) {
        this.unneDescripcion = unneDescripcion;
    }
    public BigDecimal getRecuIdInt() {
        return recuIdInt;
    }


    public void setRecuIdInt(BigDecimal recuIdInt) {
        this.recuIdInt = recuIdInt;
    }

    public String getRecuEstado() {
        return recuEstado;
    }

    public void setRecuEstado(String recuEstado) {
        this.recuEstado = recuEstado;
    }

    public Date getRecuActivacion() {
        return recuActivacion;
    }

    public void setRecuActivacion(Date recuActivacion) {
        this.recuActivacion = recuActivacion;
    }

    public Date getRecuInactivacion() {
        return recuInactivacion;
    }

    public void setRecuInactivacion(Date recuInactivacion) {
        this.recuInactivacion = recuInactivacion;
    }

    public Date getRecuModificacion() {
        return recuModificacion;
    }

    public void setRecuModificacion(Date recuModificacion) {
        this.recuModificacion = recuModificacion;
    }

    public String getRecuUsuario() {
        return recuUsuario;
    }

    public void setRecuUsuario(String recuUsuario) {
        this.recuUsuario = recuUsuario;
    }

    public int getRecuIdRegistro() {
        return recuIdRegistro;
    }

    public void setRecuIdRegistro(int recuIdRegistro) {
        this.recuIdRegistro = recuIdRegistro;
    }

    public String getRecuDescripcion() {
        return recuDescripcion;
    }

    public void setRecuDescripcion(String recuDescripcion) {
        this.recuDescripcion = recuDescripcion;
    }

    public String getRecuAbreviatura() {
        return recuAbreviatura;
    }

    public void setRecuAbreviatura(String recuAbreviatura) {
        this.recuAbreviatura = recuAbreviatura;
    }

    public BigDecimal getEstaIdInt() {
        return estaIdInt;
    }

    public void setEstaIdInt(BigDecimal estaIdInt) {
        this.estaIdInt = estaIdInt;
    }

    public long getRecuIdTipo() {
        return recuIdTipo;
    }

    public void setRecuIdTipo(long recuIdTipo) {
        this.recuIdTipo = recuIdTipo;
    }

    public BigDecimal getLocaIdInt() {
        return locaIdInt;
    }

    public void setLocaIdInt(BigDecimal locaIdInt) {
        this.locaIdInt = locaIdInt;
    }

    public BigDecimal getRecuId() {
        return recuId;
    }

    public void setRecuId(BigDecimal recuId) {
        this.recuId = recuId;
    }

    public Date getReesFechaIniNoDisp() {
        return reesFechaIniNoDisp;
    }

    public void setReesFechaIniNoDisp(Date reesFechaIniNoDisp) {
        this.reesFechaIniNoDisp = reesFechaIniNoDisp;
    }

    public Date getReesFechaFinNoDisp() {
        return reesFechaFinNoDisp;
    }

    public void setReesFechaFinNoDisp(Date reesFechaFinNoDisp) {
        this.reesFechaFinNoDisp = reesFechaFinNoDisp;
    }

    public String getReesObservacionesNoDisp() {
        return reesObservacionesNoDisp;
    }

    public void setReesObservacionesNoDisp(String reesObservacionesNoDisp) {
        this.reesObservacionesNoDisp = reesObservacionesNoDisp;
    }

    public long getNumPag() {
        return numPag;
    }

    public void setNumPag(long numPag) {
        this.numPag = numPag;
    }

    public long getNumRegs() {
        return numRegs;
    }

    public void setNumRegs(long numRegs) {
        this.numRegs = numRegs;
    }


    public String getRecuCodigo() {
        return recuCodigo;
    }

    public void setRecuCodigo(String recuCodigo) {
        this.recuCodigo = recuCodigo;
    }

    public BigDecimal getIdLocalizacion() {
        return idLocalizacion;
    }

    public void setIdLocalizacion(BigDecimal idLocalizacion) {
        this.idLocalizacion = idLocalizacion;
    }

    public String getTipoRecurso() {
        return tipoRecurso;
    }

    public void setTipoRecurso(String tipoRecurso) {
        this.tipoRecurso = tipoRecurso;
    }

    public String getDescEstado() {
        return descEstado;
    }

    public void setDescEstado(String descEstado) {
        this.descEstado = descEstado;
    }

    public String getDescLocaId() {
        return descLocaId;
    }

    public void setDescLocaId(String descLocaId) {
        this.descLocaId = descLocaId;
    }

    public String getTipoAbreviatura() {
        return tipoAbreviatura;
    }

    public void setTipoAbreviatura(String tipoAbreviatura) {
        this.tipoAbreviatura = tipoAbreviatura;
    }

    public String getIdIntConductor() {
        return idIntConductor;
    }

    public void setIdIntConductor(String idIntConductor) {
        this.idIntConductor = idIntConductor;
    }

    public BigDecimal getViajIdInt() {
        return viajIdInt;
    }

    public void setViajIdInt(BigDecimal viajIdInt) {
        this.viajIdInt = viajIdInt;
    }


/*=========================*/
/*         SQL DATA        */
/*=========================*/

    private String sqlType = "OBJ_RECURSO_T";

    /**
     * Return type of this structure
     * @return the SQL type name
     */
    public String getSqlType() {
        return sqlType;
    }

    /**
     * Changes the name that getSQLTypeName reports to the driver for later binds. A subsequent
     * readSQL overwrites it again with the name the driver supplies.
     */
    public void setSqlType(String sqlType) {
        this.sqlType = sqlType;
    }

    /*=========================*/
    /*        Set of SQLDatas       */
    /*=========================*/
    /**
     * This is the name of the SQL type, by default "OBJ_RECURSO_T"
     */
    public String getSQLTypeName() throws SQLException {
        // The driver reads this name when the object is bound as a parameter, so it must name a
        // database type whose attributes match writeSQL's order.
        return sqlType;
    }

    /**
     * Only keeps the SQL type name; no fields are read from the stream.
     * @param stream
     * @param typeName
     */
    public void readSQL(SQLInput stream, String typeName) throws SQLException {
        // Because nothing is consumed from the stream, an instance the driver builds from a query
        // result keeps every data field at null or 0.
        sqlType = typeName;
    }

    /**
     * Send fields of this class in this order.
     * @param stream
     */
    public void writeSQL(SQLOutput stream) throws SQLException {
        // The order follows the database type's attributes, not the field declarations: numPag,
        // numRegs, recuCodigo and unneIdInt come before the reesXxxNoDisp dates even though those
        // are declared earlier. Adding or reordering a write needs the same change in the
        // attribute list of OBJ_RECURSO_T.
        stream.writeBigDecimal(recuIdInt);
        stream.writeString(recuEstado);
        // Each Date is copied into a Timestamp with the same millisecond count, e.g. getTime()
        // 86400000 becomes Timestamp(86400000); a null date is written as SQL NULL.
        stream.writeTimestamp(recuActivacion != null ? new Timestamp(recuActivacion.getTime()) : null);
        stream.writeTimestamp(recuInactivacion != null ? new Timestamp(recuInactivacion.getTime()) : null);
        stream.writeTimestamp(recuModificacion != null ? new Timestamp(recuModificacion.getTime()) : null);
        stream.writeString(recuUsuario);
        stream.writeInt(recuIdRegistro);
        stream.writeString(recuDescripcion);
        stream.writeString(recuAbreviatura);
        stream.writeBigDecimal(estaIdInt);
        stream.writeLong(recuIdTipo);
        stream.writeBigDecimal(locaIdInt);
        stream.writeBigDecimal(recuId);
        stream.writeLong(numPag);
        stream.writeLong(numRegs);
        stream.writeString(recuCodigo);
        stream.writeBigDecimal(unneIdInt);
        stream.writeTimestamp(reesFechaIniNoDisp != null ? new Timestamp(reesFechaIniNoDisp.getTime()) : null);
        stream.writeTimestamp(reesFechaFinNoDisp != null ? new Timestamp(reesFechaFinNoDisp.getTime()) : null);
        stream.writeString(reesObservacionesNoDisp);
    }

    /**
     * Returns seventeen values that match the first seventeen writeSQL attributes, from recuIdInt
     * to unneIdInt. Dates stay java.util.Date, and the int and long fields are boxed to Integer
     * and Long.
     */
    public Object[] getDescriptorData() {
    	return  new Object[] { recuIdInt, recuEstado, recuActivacion,
                recuInactivacion, recuModificacion, recuUsuario,
                recuIdRegistro, recuDescripcion, recuAbreviatura, estaIdInt,
                recuIdTipo, locaIdInt, recuId, numPag, numRegs, recuCodigo, unneIdInt };    	
    }


	/*====================*/
	/* MAKE THIS CLS EXAMINABLE */
	/*====================*/
	public String printR() {
		String desc = "";
		// getDeclaredFields covers private fields, including sqlType, but not inherited ones, and
		// the JDK does not fix their order.
		Field[] campos = getClass().getDeclaredFields();
		for (Field campo : campos) {
			try {
				// Private fields of this class are readable without setAccessible because this
				// code is in the declaring class. Null values print as "null", e.g. "recuCodigo :
				// null", and each entry ends with a newline.
				desc += campo.getName() + " : " + campo.get(this)  + "\n";
			} catch (IllegalAccessException e) {
				// A field that cannot be read is printed to standard output and left out of the
				// result, and the loop continues with the remaining fields.
				System.out.println(e);
			}
		}
		return desc;
	}

}
