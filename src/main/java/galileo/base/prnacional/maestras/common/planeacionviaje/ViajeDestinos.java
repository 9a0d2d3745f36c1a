/*
 * Holds one destination entry of a trip and sends it to the database as a SQL structured object.
 * The entry has a location id and description, a city, arrival and departure dates, a user and a
 * trajectory id. The driver asks getSQLTypeName for the type and then calls writeSQL, which
 * streams nine attributes. getDescriptorData returns the same nine values in the same order as an
 * array. Dates are held as java.util.Date and turned into Timestamp only on the way out, so
 * callers can set plain dates. printR lists every declared field for debugging.
 */
package galileo.base.prnacional.maestras.common.planeacionviaje;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.sql.Timestamp;
import java.util.Date;

public class ViajeDestinos implements SQLData, Serializable
{
  private BigDecimal vjtrIdInt;
  private BigDecimal viajIdInt;
  private Date viajFechaLlegada;
  private Date viajFechaSalida;
  private BigDecimal locaIdInt;
  private String locaDescripcion;
  private BigDecimal ciudIdInt;
  private String usuario;
  private BigDecimal trayIdInt;

  public BigDecimal getVjtrIdInt()
  {
    return vjtrIdInt;
  }

  public void setVjtrIdInt(BigDecimal vjtrIdInt)
  {
    this.vjtrIdInt = vjtrIdInt;
  }

  public BigDecimal getViajIdInt()
  {
    return viajIdInt;
  }

  public void setViajIdInt(BigDecimal viajIdInt)
  {
    this.viajIdInt = viajIdInt;
  }

  public Date getViajFechaSalida()
  {
    return viajFechaSalida;
  }

  public void setViajFechaSalida(Date viajFechaSalida)
  {
    this.viajFechaSalida = viajFechaSalida;
  }

  public Date getViajFechaLlegada()
  {
    return viajFechaLlegada;
  }

  public void setViajFechaLlegada(Date viajFechaLlegada)
  {
    this.viajFechaLlegada = viajFechaLlegada;
  }

  public BigDecimal getLocaIdInt()
  {
    return locaIdInt;
  }

  public void setLocaIdInt(BigDecimal locaIdInt)
  {
    this.locaIdInt = locaIdInt;
  }

  public String getLocaDescripcion()
  {
    return locaDescripcion;
  }

  public void setLocaDescripcion(String locaDescripcion)
  {
    this.locaDescripcion = locaDescripcion;
  }

  public BigDecimal getCiudIdInt()
  {
    return ciudIdInt;
  }

  public void setCiudIdInt(BigDecimal ciudIdInt)
  {
    this.ciudIdInt = ciudIdInt;
  }

  public String getUsuario()
  {
    return usuario;
  }

  public void setUsuario(String usuario)
  {
    this.usuario = usuario;
  }

  public BigDecimal getTrayIdInt()
    {
        return trayIdInt;
    }

    public void setTrayIdInt(BigDecimal trayIdInt)
    {
        this.trayIdInt = trayIdInt;
  }

  /**
   * Default type name. getSQLTypeName returns whatever value is current, so setSqlType or readSQL
   * change which type the driver uses.
   */
  private String sqlType = "OBJ_VIAJE_DESTINOS_T";

  public String getSqlType()
  {
    return sqlType;
  }

  public void setSqlType(String sqlType)
  {
    this.sqlType = sqlType;
  }

  public String getSQLTypeName() throws SQLException
  {
    return this.sqlType;
  }

  /**
   * Only the type name is stored. Nothing is read from the stream, so every other field keeps the
   * value it already had.
   */
  public void readSQL(SQLInput stream, String typeName) throws SQLException
  {
    this.sqlType = typeName;
  }

  public void writeSQL(SQLOutput stream) throws SQLException
  {
    stream.writeBigDecimal(this.vjtrIdInt);
    stream.writeBigDecimal(this.viajIdInt);
    // Arrival is written before departure. A null date is written as a SQL null.
    stream.writeTimestamp(viajFechaLlegada != null ? new Timestamp(viajFechaLlegada.getTime()) : null);
    stream.writeTimestamp(viajFechaSalida != null ? new Timestamp(viajFechaSalida.getTime()) : null);
    stream.writeBigDecimal(this.locaIdInt);
    stream.writeString(this.locaDescripcion);
    stream.writeBigDecimal(this.ciudIdInt);
    stream.writeString(this.usuario);
    stream.writeBigDecimal(this.trayIdInt);
  }

  /**
   * Builds the nine values at fixed positions that match writeSQL: index 2 holds arrival and index
   * 3 holds departure, each as a Timestamp or null. Example: a departure Date whose getTime() is
   * 1000 becomes a Timestamp of 1000 ms at data[3]. A new array is built on each call.
   */
  public Object[] getDescriptorData()
  {
    Object[] data;

    // The size must grow with any new attribute. Writing to index 9 or beyond would throw
    // ArrayIndexOutOfBoundsException.
    data = new Object[9];
    data[0] = this.vjtrIdInt;
    data[1] = this.viajIdInt;
    data[2] = viajFechaLlegada != null ? new Timestamp(viajFechaLlegada.getTime()) : null;
    data[3] = viajFechaSalida != null ? new Timestamp(viajFechaSalida.getTime()) : null;
    data[4] = this.locaIdInt;
    data[5] = this.locaDescripcion;
    data[6] = this.ciudIdInt;
    data[7] = this.usuario;
    data[8] = this.trayIdInt;

    return data;
  }

  /**
   * Builds one "name : value" line for each field declared on the runtime class, sqlType included,
   * in whatever order getDeclaredFields returns. A field that cannot be read is printed to
   * standard output and skipped.
   */
  public String printR()
  {
    String result = "";
    for (Field field : this.getClass().getDeclaredFields())
    {
      try
      {
        result += field.getName() + " : " + field.get(this) + "\n";
      }
      catch (IllegalAccessException ex)
      {
        System.out.println(ex);
      }
    }
    return result;
  }
}
