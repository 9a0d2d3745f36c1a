package galileo.base.prnacional.maestras.common.viajesellos;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A seal put on a trip's vehicle; the trip card lists them by number.
 */
public class ViajeSellos implements Serializable
{
  private BigDecimal viajIdInt;
  /**
   * Kept as text so leading zeros stay: "007" is not 7.
   */
  private String viseNumero;

  public BigDecimal getViajIdInt()
  {
    return viajIdInt;
  }

  public void setViajIdInt(BigDecimal viajIdInt)
  {
    this.viajIdInt = viajIdInt;
  }

  public String getViseNumero()
  {
    return viseNumero;
  }

  public void setViseNumero(String viseNumero)
  {
    this.viseNumero = viseNumero;
  }
}
