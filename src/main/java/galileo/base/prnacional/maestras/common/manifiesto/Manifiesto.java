/*
 * Holds one manifest record and hands it to the database as a SQL structured object of the type
 * named in sqlType. The driver asks getSQLTypeName for the type and calls writeSQL to stream the
 * attributes. getDescriptorData returns the same values as an array in the same order, so the two
 * methods must change together with the database type. The str text fields and the three
 * description fields move only through their getters and setters and are never sent to the
 * database. printR lists every declared field for debugging.
 */
package galileo.base.prnacional.maestras.common.manifiesto;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

public class Manifiesto implements SQLData,Serializable
  {
      /**
       * Identifiers are kept as BigDecimal so they go straight to writeBigDecimal. A null
       * identifier is passed to the stream as is.
       */
      private BigDecimal viclIdInt;
      private BigDecimal viajIdInt;
      private BigDecimal tercIdInt;
      private BigDecimal destIdInt;
      private BigDecimal locaIdIntOrigen;
      private String viclNumManifiesto;
      private String viclNumGuia;
      private BigDecimal viclTarifa;
      /**
       * Text copy kept beside the BigDecimal tariff. Nothing in this class converts one into the
       * other, so callers set each separately; the same holds for strViclGalones and
       * strViclTotalTarifa.
       */
      private String strViclTarifa;
      private BigDecimal viclGalones;
      private String strViclGalones;
      private BigDecimal viclTotalTarifa;
      private String strViclTotalTarifa;
      private BigDecimal unneIdInt;
      private String viclUsuario;
      /**
       * This field and the two after it are display data: neither writeSQL nor getDescriptorData
       * includes them.
       */
      private String tercDescripcion;
      private String destRazonSocial;
      private String ciudDescripcion;

      public BigDecimal getViclGalones() {
        return viclGalones;
    }

    public void setViclGalones(BigDecimal viclGalones) {
        this.viclGalones = viclGalones;
    }

    public String getStrViclGalones() {
        return strViclGalones;
    }

    public void setStrViclGalones(String strViclGalones)
        {
            this.strViclGalones = strViclGalones;
    }

    public BigDecimal getViclTotalTarifa() {
        return viclTotalTarifa;
    }

    public void setViclTotalTarifa(BigDecimal viclTotalTarifa) {
        this.viclTotalTarifa = viclTotalTarifa;
    }

    public String getStrViclTotalTarifa() {
        return strViclTotalTarifa;
    }

    public void setStrViclTotalTarifa(String strViclTotalTarifa) {
        this.strViclTotalTarifa = strViclTotalTarifa;
    }

    public BigDecimal getUnneIdInt() {
        return unneIdInt;
    }

    public void setUnneIdInt(BigDecimal unneIdInt) {
        this.unneIdInt = unneIdInt;
    }

      public BigDecimal getViclIdInt()
      {
          return viclIdInt;
        }

    public void setViclIdInt(BigDecimal viclIdInt)
        {
            this.viclIdInt = viclIdInt;
      }

      public BigDecimal getViajIdInt()
      {
          return viajIdInt;
      }

      public void setViajIdInt(BigDecimal viajIdInt)
      {
          this.viajIdInt = viajIdInt;
      }

    public BigDecimal getTercIdInt()
    {
      return tercIdInt;
    }

    public void setTercIdInt(BigDecimal tercIdInt)
    {
        this.tercIdInt = tercIdInt;
    }

    public BigDecimal getDestIdInt()
    {
      return destIdInt;
    }

    public void setDestIdInt(BigDecimal destIdInt)
    {
        this.destIdInt = destIdInt;
    }

    public BigDecimal getLocaIdIntOrigen()
    {
        return locaIdIntOrigen;
    }

    public void setLocaIdIntOrigen(BigDecimal locaIdIntOrigen)
    {
        this.locaIdIntOrigen = locaIdIntOrigen;
    }

    public String getViclNumManifiesto()
    {
          return viclNumManifiesto;
    }

    public void setViclNumManifiesto(String viclNumManifiesto)
    {
        this.viclNumManifiesto = viclNumManifiesto;
    }

    public String getViclNumGuia()
    {
        return viclNumGuia;
    }

    public void setViclNumGuia(String viclNumGuia)
    {
        this.viclNumGuia = viclNumGuia;
    }

    public BigDecimal getViclTarifa()
    {
        return viclTarifa;
    }

    public void setViclTarifa(BigDecimal viclTarifa)
    {
          this.viclTarifa = viclTarifa;
    }

    public String getStrViclTarifa()
    {
          return strViclTarifa;
    }

    public void setStrViclTarifa(String strViclTarifa)
    {
          this.strViclTarifa = strViclTarifa;
    }

    public String getViclUsuario()
    {
        return viclUsuario;
    }

    public void setViclUsuario(String viclUsuario)
    {
        this.viclUsuario = viclUsuario;
    }

    public String getTercDescripcion()
    {
      return tercDescripcion;
    }

    public void setTercDescripcion(String tercDescripcion)
    {
        this.tercDescripcion = tercDescripcion;
    }

    public String getDestRazonSocial()
    {
      return destRazonSocial;
    }

    public void setDestRazonSocial(String destRazonSocial)
    {
        this.destRazonSocial = destRazonSocial;
    }

    public String getCiudDescripcion()
    {
        return ciudDescripcion;
    }

    public void setCiudDescripcion(String ciudDescripcion)
    {
        this.ciudDescripcion = ciudDescripcion;
    }

    /**
     * Defaults to the database type name. setSqlType or readSQL can replace it, and getSQLTypeName
     * returns whatever value is current, so changing it makes the driver map this object to
     * another type.
     */
    private String sqlType = "OBJ_MANIFIESTO_PRN_T";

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
     * Only the type name is stored. Nothing is read from the stream, so every other field keeps
     * the value it already had.
     */
    public void readSQL(SQLInput stream, String typeName) throws SQLException
    {
        this.sqlType = typeName;
    }

    /**
     * Writes twelve attributes by position, and SQLOutput carries no names, so the order must
     * match the attribute order of the database type. Example: swapping viclTarifa and viclGalones
     * would put the tariff in the gallons attribute, and since both are BigDecimal nothing would
     * fail.
     */
    public void writeSQL(SQLOutput stream) throws SQLException
    {
        stream.writeBigDecimal(this.viclIdInt);
        stream.writeBigDecimal(this.viajIdInt);
        stream.writeBigDecimal(this.tercIdInt);
        stream.writeBigDecimal(this.destIdInt);
        stream.writeBigDecimal(this.locaIdIntOrigen);
        stream.writeString(this.viclNumManifiesto);
        stream.writeString(this.viclNumGuia);
        stream.writeBigDecimal(this.viclTarifa);
        stream.writeBigDecimal(this.viclGalones);
        stream.writeBigDecimal(viclTotalTarifa);
        // The user is written between the total tariff and unneIdInt, not grouped with the other
        // text attributes.
        stream.writeString(this.viclUsuario);
        stream.writeBigDecimal(this.unneIdInt);
    }
    /**
     * Same twelve values in the same order as writeSQL, returned as an array for callers that
     * build the object from plain values. A new array is built on each call. Any attribute added
     * to one method must be added to the other at the same position.
     */
    public Object[] getDescriptorData(){
      return new Object[] { 
        this.viclIdInt,
        this.viajIdInt,
        this.tercIdInt,
        this.destIdInt,
        this.locaIdIntOrigen,
        this.viclNumManifiesto,
        this.viclNumGuia,
        this.viclTarifa,
        this.viclGalones,
        viclTotalTarifa,
        this.viclUsuario,
        this.unneIdInt
      };
    }
    
    /**
     * Builds one "name : value" line for each field declared on the runtime class, sqlType
     * included, and prints null values as null. The order follows getDeclaredFields, which Java
     * does not guarantee. A field that cannot be read is printed to standard output and left out,
     * so no exception reaches the caller.
     */
    public String printR() {
        String result = "";
        for (Field field : this.getClass().getDeclaredFields()) {
            try {
                result += field.getName() + " : " + field.get(this) + "\n";
            } catch (IllegalAccessException ex) {
                System.out.println(ex);
            }
        }
        return result;
    }
  }
