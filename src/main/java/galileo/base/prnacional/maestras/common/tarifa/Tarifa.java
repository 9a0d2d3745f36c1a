/*
 * Carries one client tariff record as SQLData for the database object type in sqlType, which
 * defaults to OBJ_TARIFAS_T. writeSQL sends eight fields by position: the ids, the tariff value,
 * the user, and the vehicle type, trailer type and axle count. The four description strings stay
 * on the Java side. getDescriptorData returns the same eight in the same order, readSQL only
 * records the type name, and printR lists every declared field by reflection.
 */
package galileo.base.prnacional.maestras.common.tarifa;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;

public class Tarifa implements SQLData,Serializable
{
    public Tarifa(){}
    /**
     * descCliente, descDestinatario, tipoVehiDescripcion and tipoTrailerDescripcion are never
     * written by writeSQL nor returned by getDescriptorData.
     */
    private String descCliente;
    private BigDecimal idIntCliente;
    private String descDestinatario;
    private BigDecimal idIntDestinatario;
    /**
     * Being an int, an unset tariff is written as 0, and the same holds for numEjes, while unset
     * BigDecimal ids reach writeSQL as null.
     */
    private int tarifa;
    private BigDecimal tarifaClienteIdInt;
    private String tarifaUsuario;
    
    private BigDecimal tipoVehiIdInt;
    private String tipoVehiDescripcion;
    private BigDecimal tipoTrailerIdInt;
    private String tipoTrailerDescripcion;
    private int numEjes;

    public BigDecimal getTipoVehiIdInt() {
        return tipoVehiIdInt;
    }

    public void setTipoVehiIdInt(BigDecimal tipoVehiIdInt) {
        this.tipoVehiIdInt = tipoVehiIdInt;
    }

    public String getTipoVehiDescripcion() {
        return tipoVehiDescripcion;
    }

    public void setTipoVehiDescripcion(String tipoVehiDescripcion) {
        this.tipoVehiDescripcion = tipoVehiDescripcion;
    }

    public BigDecimal getTipoTrailerIdInt() {
        return tipoTrailerIdInt;
    }

    public void setTipoTrailerIdInt(BigDecimal tipoTrailerIdInt) {
        this.tipoTrailerIdInt = tipoTrailerIdInt;
    }

    public String getTipoTrailerDescripcion() {
        return tipoTrailerDescripcion;
    }

    public void setTipoTrailerDescripcion(String tipoTrailerDescripcion) {
        this.tipoTrailerDescripcion = tipoTrailerDescripcion;
    }

    public int getNumEjes() {
        return numEjes;
    }

    public void setNumEjes(int numEjes) {
        this.numEjes = numEjes;
    }

  
   
  
  
  public String getDescCliente()
  {
    return descCliente;
  }

  public void setDescCliente(String descCliente)
  {
    this.descCliente = descCliente;
  }

  public BigDecimal getIdIntCliente()
  {
    return idIntCliente;
  }

  public void setIdIntCliente(BigDecimal idIntCliente)
  {
    this.idIntCliente = idIntCliente;
  }

  public String getDescDestinatario()
  {
    return descDestinatario;
  }

  public void setDescDestinatario(String descDestinatario)
  {
    this.descDestinatario = descDestinatario;
  }

  public BigDecimal getIdIntDestinatario()
  {
    return idIntDestinatario;
  }

  public void setIdIntDestinatario(BigDecimal idIntDestinatario)
  {
    this.idIntDestinatario = idIntDestinatario;
  }

  public int getTarifa()
  {
    return tarifa;
  }

  public void setTarifa(int tarifa)
  {
    this.tarifa = tarifa;
  }

  public BigDecimal getTarifaClienteIdInt()
  {
    return tarifaClienteIdInt;
  }

  public void setTarifaClienteIdInt(BigDecimal tarifaClienteIdInt)
  {
    this.tarifaClienteIdInt = tarifaClienteIdInt;
  }

  public String getTarifaUsuario()
  {
    return tarifaUsuario;
  }

  public void setTarifaUsuario(String tarifaUsuario)
  {
    this.tarifaUsuario = tarifaUsuario;
  }

  /**
   * Per-instance type name returned by getSQLTypeName, replaced by setSqlType or readSQL.
   */
  private String sqlType = "OBJ_TARIFAS_T";
  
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
    return sqlType;
  }
  
  /**
   * Stores the driver-supplied type name so getSQLTypeName reports it afterwards.
   */
  public void readSQL(SQLInput stream, String typeName) throws SQLException
  {
    sqlType = typeName;
  }
  
  /**
   * Positional write whose order must match the attribute order of the object type.
   * tarifaClienteIdInt goes first even though it is declared after the client and recipient
   * fields.
   */
  public void writeSQL(SQLOutput stream) throws SQLException
  {
      stream.writeBigDecimal(tarifaClienteIdInt);
      stream.writeBigDecimal(idIntCliente);
      stream.writeBigDecimal(idIntDestinatario);
      stream.writeInt(tarifa);
      stream.writeString(tarifaUsuario);      
      stream.writeBigDecimal(tipoVehiIdInt);
      stream.writeBigDecimal(tipoTrailerIdInt);
      stream.writeInt(numEjes);
  }
  
  /**
   * Same eight values in writeSQL order, with tarifa and numEjes boxed, so a tarifa of 1500
   * appears as Integer 1500 at index 3.
   */
  public Object[] getDescriptorData()
    {
        return new Object[] 
        {
          tarifaClienteIdInt,
          idIntCliente,
          idIntDestinatario,
          tarifa,
          tarifaUsuario,
          tipoVehiIdInt,
          tipoTrailerIdInt,
          numEjes
        };
    }
  
  /**
   * Lists each declared field of the runtime class as "name : value", skipping and printing any
   * field whose access throws IllegalAccessException. The order follows getDeclaredFields, which
   * is not guaranteed.
   */
  public String printR()
  {
      String result="";
      java.lang.reflect.Field[] fields=this.getClass().getDeclaredFields();

      for(java.lang.reflect.Field field: fields)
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
  
}
