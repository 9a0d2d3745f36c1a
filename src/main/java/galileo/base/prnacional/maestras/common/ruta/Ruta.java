/*
 * Carries one route record as a JDBC SQLData object, bound to the database object type named by
 * sqlType (OBJ_RUTAS_PRN_T by default). Callers fill it through the setters. The driver then calls
 * getSQLTypeName and writeSQL, which sends 22 of the fields in a fixed order that has to match the
 * attributes of that type. readSQL only records the type name it is given. getDescriptorData
 * returns a shorter 19-value array of the same values, and printR dumps every declared field
 * through reflection as text.
 */
package galileo.base.prnacional.maestras.common.ruta;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the computed default applies and changes whenever fields are
 * added, removed or retyped.
 */
public class Ruta implements SQLData, Serializable
{
  public Ruta()
  {
  }
   
  /**
   * BigDecimal fields such as this one stay null until set and reach writeSQL as null, while the
   * long and double fields default to 0 and are written as 0.
   */
  private BigDecimal viasIdInt;
 private long unneIdInt;
 private BigDecimal rutaIdInt;
  private String viasCodigoExterno;
 private BigDecimal locaIdIntOrigen;
 private BigDecimal locaIdIntDestino;
  private String viasNombreVia;
  private String viasCodigo;
 private long viasIdTipoViaje;
  private String viasEstado;
  /**
   * These three dates are sent through writeDate as java.sql.Date, unlike viasHoraSalida and
   * viasHoraLlegada, which go through writeTimestamp.
   */
  private Date viasActivacion;
  private Date viasInactivacion;
  private Date viasModificacion;
  private String viasUsuario;
 private long viasIdRegistro;
 private double viasCantEstimCombust;
 private long numPag;
 private long numRegs;
 /**
  * nombreTipoViaje, descLocaOrig, descLocaDest and numPeajes are neither written by writeSQL nor
  * returned by getDescriptorData. They only move through the accessors, serialization and printR.
  */
 private String nombreTipoViaje;
 private String descLocaOrig;
 private String descLocaDest;
 private int numPeajes;
 private double viasCostoProveedor;
 private BigDecimal tipoOperIdInt;
 /**
  * Written as a java.sql.Timestamp built from the full millisecond value of this Date.
  */
 private Date viasHoraSalida;
 private Date viasHoraLlegada;

  public BigDecimal getViasIdInt() {
    return viasIdInt;
  }

  public void setViasIdInt(BigDecimal viasIdInt) {
    this.viasIdInt = viasIdInt;
  }

  public long getUnneIdInt() {
    return unneIdInt;
  }

  public void setUnneIdInt(long unneIdInt) {
    this.unneIdInt = unneIdInt;
  }

  public BigDecimal getRutaIdInt() {
    return rutaIdInt;
  }

  public void setRutaIdInt(BigDecimal rutaIdInt) {
    this.rutaIdInt = rutaIdInt;
  }

  public String getViasCodigoExterno() {
    return viasCodigoExterno;
  }

  public void setViasCodigoExterno(String viasCodigoExterno) {
    this.viasCodigoExterno = viasCodigoExterno;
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

  public String getViasNombreVia() {
    return viasNombreVia;
  }

  public void setViasNombreVia(String viasNombreVia) {
    this.viasNombreVia = viasNombreVia;
  }

  public String getViasCodigo() {
    return viasCodigo;
  }

  public void setViasCodigo(String viasCodigo) {
    this.viasCodigo = viasCodigo;
  }

  public long getViasIdTipoViaje() {
    return viasIdTipoViaje;
  }

  public void setViasIdTipoViaje(long viasIdTipoViaje) {
    this.viasIdTipoViaje = viasIdTipoViaje;
  }

  public String getViasEstado() {
    return viasEstado;
  }

  public void setViasEstado(String viasEstado) {
    this.viasEstado = viasEstado;
  }

  public Date getViasActivacion() {
    return viasActivacion;
  }

  public void setViasActivacion(Date viasActivacion) {
    this.viasActivacion = viasActivacion;
  }

  public Date getViasInactivacion() {
    return viasInactivacion;
  }

  public void setViasInactivacion(Date viasInactivacion) {
    this.viasInactivacion = viasInactivacion;
  }

  public Date getViasModificacion() {
    return viasModificacion;
  }

  public void setViasModificacion(Date viasModificacion) {
    this.viasModificacion = viasModificacion;
  }

  public String getViasUsuario() {
    return viasUsuario;
  }

  public void setViasUsuario(String viasUsuario) {
    this.viasUsuario = viasUsuario;
  }

  public long getViasIdRegistro() {
    return viasIdRegistro;
  }

  public void setViasIdRegistro(long viasIdRegistro) {
    this.viasIdRegistro = viasIdRegistro;
  }

  public double getViasCantEstimCombust() {
    return viasCantEstimCombust;
  }

  public void setViasCantEstimCombust(double viasCantEstimCombust) {
    this.viasCantEstimCombust = viasCantEstimCombust;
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

  public String getNombreTipoViaje() {
    return nombreTipoViaje;
  }

  public void setNombreTipoViaje(String nombreTipoViaje) {
    this.nombreTipoViaje = nombreTipoViaje;
  }

  public String getDescLocaOrig() {
    return descLocaOrig;
  }

  public void setDescLocaOrig(String descLocaOrig) {
    this.descLocaOrig = descLocaOrig;
  }

  public String getDescLocaDest() {
    return descLocaDest;
  }

  public void setDescLocaDest(String descLocaDest) {
    this.descLocaDest = descLocaDest;
  }
  public int getNumPeajes() {
    return numPeajes;
  }

  public void setNumPeajes(int numPeajes) {
    this.numPeajes = numPeajes;
  }
  public double getViasCostoProveedor() {
    return viasCostoProveedor;
  }

  public void setViasCostoProveedor(double viasCostoProveedor) {
    this.viasCostoProveedor = viasCostoProveedor;
  }

  public BigDecimal getTipoOperIdInt() {
    return tipoOperIdInt;
  }

  public void setTipoOperIdInt(BigDecimal tipoOperIdInt) {
    this.tipoOperIdInt = tipoOperIdInt;
  }

  public Date getViasHoraSalida() {
    return viasHoraSalida;
  }

  public void setViasHoraSalida(Date viasHoraSalida) {
    this.viasHoraSalida = viasHoraSalida;
  }

  public Date getViasHoraLlegada() {
    return viasHoraLlegada;
  }

  public void setViasHoraLlegada(Date viasHoraLlegada) {
    this.viasHoraLlegada = viasHoraLlegada;
  }

  /**
   * Instance field, so setSqlType or readSQL changes the name for this object only, and it is also
   * serialized and listed by printR.
   */
  private String sqlType = "OBJ_RUTAS_PRN_T";

  public String getSqlType()
  {
    return sqlType;
  }

  public void setSqlType(String sqlType)
  {
    this.sqlType = sqlType;
  }

  /**
   * The driver uses the returned name to choose which database object type the values from
   * writeSQL are mapped to.
   */
  public String getSQLTypeName() throws SQLException
  {
    return sqlType;
  }

  /**
   * Stores the type name supplied by the driver, which getSQLTypeName then returns.
   */
  public void readSQL(SQLInput stream, String typeName) throws SQLException
  {
    sqlType = typeName;
  }

  /**
   * Attributes are written by position, so this sequence, not the field declaration order, has to
   * match the object type. For example, numPag and numRegs go out before viasCantEstimCombust
   * here. Each null date is passed on as null instead of being converted, because calling getTime
   * on it would throw NullPointerException.
   */
  public void writeSQL(SQLOutput stream) throws SQLException
  {
    stream.writeBigDecimal(viasIdInt);
    stream.writeLong(unneIdInt);
    stream.writeBigDecimal(rutaIdInt);
    stream.writeString(viasCodigoExterno);
    stream.writeBigDecimal(locaIdIntOrigen);
    stream.writeBigDecimal(locaIdIntDestino);
    stream.writeString(viasNombreVia);
    stream.writeString(viasCodigo);
    stream.writeLong(viasIdTipoViaje);
    stream.writeString(viasEstado);
    // A null viasActivacion takes the first branch and writeDate receives null; otherwise its
    // millisecond value is wrapped in a new java.sql.Date.
    stream.writeDate(viasActivacion==null?null:new java.sql.Date(viasActivacion.getTime()));
    stream.writeDate(viasInactivacion==null?null:new java.sql.Date(viasInactivacion.getTime()));
    stream.writeDate(viasModificacion==null?null:new java.sql.Date(viasModificacion.getTime()));
    stream.writeString(viasUsuario);
    stream.writeLong(viasIdRegistro);
    stream.writeLong(numPag);
    stream.writeLong(numRegs);
    stream.writeDouble(viasCantEstimCombust);
    stream.writeDouble(viasCostoProveedor);
    stream.writeBigDecimal(tipoOperIdInt);
    stream.writeTimestamp(viasHoraSalida==null?null:new java.sql.Timestamp(viasHoraSalida.getTime()));
    stream.writeTimestamp(viasHoraLlegada==null?null:new java.sql.Timestamp(viasHoraLlegada.getTime()));
  }

  /**
   * Builds one "name : value" line for each field declared in the runtime class, private ones and
   * sqlType included, with values from toString and null shown as "null". getDeclaredFields does
   * not guarantee an order. When getClass is a subclass, its private fields are not accessible
   * from here, so each IllegalAccessException is printed and that field is skipped.
   */
  public String printR()
  {
      String result="";
      Field[] fields=this.getClass().getDeclaredFields();

      for(Field field: fields)
      {
          try {
               result+=field.getName()+" : "+ field.get(this)+"\n";
          } 
          catch (IllegalAccessException ex) {
              System.out.println(ex);
          }
      }
      return result;
  }
  

    /**
     * The first 18 entries follow writeSQL's order. viasCostoProveedor and the two timestamps are
     * left out, so tipoOperIdInt is 19th here but 20th in writeSQL. The dates stay as the stored
     * java.util.Date objects, and the long and double values are boxed.
     */
    public Object[] getDescriptorData()
    {
        return new Object[] 
        {
          viasIdInt,
          unneIdInt,
          rutaIdInt,
          viasCodigoExterno,
          locaIdIntOrigen,
          locaIdIntDestino,
          viasNombreVia,
          viasCodigo,
          viasIdTipoViaje,
          viasEstado,
          viasActivacion,
          viasInactivacion,
          viasModificacion,
          viasUsuario,
          viasIdRegistro,
          numPag,
          numRegs,
          viasCantEstimCombust,
          tipoOperIdInt
        };
    }
    
  
}
