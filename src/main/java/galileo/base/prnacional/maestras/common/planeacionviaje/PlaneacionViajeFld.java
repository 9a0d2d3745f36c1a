/*
 * Extends the trip-planning object with a manifest number and a guide number, and sends them under
 * a separate structured type.
 */
package galileo.base.prnacional.maestras.common.planeacionviaje;

import java.sql.SQLException;
import java.sql.SQLOutput;

public class PlaneacionViajeFld extends PlaneacionViaje{
  private String numManifiesto;
  private String numGuia;

  /**
   * Switches the type name so the driver maps this object to the extended type instead of the
   * parent's.
   */
  public PlaneacionViajeFld(){
    super.setSqlType("OBJ_VIAJES_FLD_T");
  }

  public String getNumManifiesto(){
    return this.numManifiesto;
  }
  public void setNumManifiesto(String numManifiesto){
    this.numManifiesto = numManifiesto;
  }

  public String getNumGuia(){
    return this.numGuia;
  }

  public void setNumGuia(String numGuia){
    this.numGuia = numGuia;
  }

  /**
   * The parent's attributes go first and the two strings last, so the database type must list them
   * at the end in this order.
   */
  public void writeSQL(SQLOutput stream) throws SQLException{
    super.writeSQL(stream);
    stream.writeString(this.numManifiesto);
    stream.writeString(this.numGuia);
  } 
}
