package galileo.base.prnacional.maestras.common.viajeestibas;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The pallets a trip carries to one of its destinations. getDescriptorData gives the values in
 * the attribute order of the database type OBJ_VIAJE_ESTIBAS_T.
 */
public class ViajeEstibas implements Serializable
{
  /**
   * All numbers here are BigDecimal, so an unset one is sent as null, not 0.
   */
  private BigDecimal viesIdInt;
  private BigDecimal viajIdInt;
  private BigDecimal locaIdInt;
  private BigDecimal viesCantidad;
  /**
   * Goes last, in slot 5 of the array.
   */
  private String usuario;

  public BigDecimal getViesIdInt()
  {
    return viesIdInt;
  }

  public void setViesIdInt(BigDecimal viesIdInt)
  {
    this.viesIdInt = viesIdInt;
  }

  public BigDecimal getViajIdInt()
  {
    return viajIdInt;
  }

  public void setViajIdInt(BigDecimal viajIdInt)
  {
    this.viajIdInt = viajIdInt;
  }

  public BigDecimal getLocaIdInt()
  {
    return locaIdInt;
  }

  public void setLocaIdInt(BigDecimal locaIdInt)
  {
    this.locaIdInt = locaIdInt;
  }

  public BigDecimal getViesCantidad()
  {
    return viesCantidad;
  }

  public void setViesCantidad(BigDecimal viesCantidad)
  {
    this.viesCantidad = viesCantidad;
  }

  public String getUsuario()
  {
    return usuario;
  }

  public void setUsuario(String usuario)
  {
    this.usuario = usuario;
  }

  /**
   * OBJ_VIAJE_ESTIBAS_T: 1 viesIdInt (null for a new row), 2 viajIdInt, 3 locaIdInt (the CE/OP
   * where the pallets are unloaded), 4 viesCantidad (number of pallets), 5 usuario.
   */
  public Object[] getDescriptorData()
  {
    Object[] data;

    // The slots are fixed by the attribute order. A new attribute needs a slot at the same
    // position.
    data = new Object[5];
    data[0] = this.viesIdInt;
    data[1] = this.viajIdInt;
    data[2] = this.locaIdInt;
    data[3] = this.viesCantidad;
    data[4] = this.usuario;

    return data;
  }
}
