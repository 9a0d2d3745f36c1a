package galileo.base.prnacional.maestras.common.viajeliquidaciondetalle;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One cost line of a trip's settlement. A line without a concept is a heading (observation "N");
 * the line with concept -1 carries the total.
 */
public class ViajeLiquidacionDetalle implements Serializable
{
  /**
   * Compare with -1 through compareTo, not equals. equals also compares scale, so -1 and -1.0
   * differ.
   */
  private BigDecimal concIdInt;
  private String concDescripcion;
  /**
   * A float keeps about seven significant digits: 12345678.9 reads back as 12345679.
   */
  private float vildValorLiquidado;
  private String vildObservaciones;

  public BigDecimal getConcIdInt()
  {
    return concIdInt;
  }

  public void setConcIdInt(BigDecimal concIdInt)
  {
    this.concIdInt = concIdInt;
  }

  public String getConcDescripcion()
  {
    return concDescripcion;
  }

  public void setConcDescripcion(String concDescripcion)
  {
    this.concDescripcion = concDescripcion;
  }

  public float getVildValorLiquidado()
  {
    return vildValorLiquidado;
  }

  public void setVildValorLiquidado(float vildValorLiquidado)
  {
    this.vildValorLiquidado = vildValorLiquidado;
  }

  public String getVildObservaciones()
  {
    return vildObservaciones;
  }

  public void setVildObservaciones(String vildObservaciones)
  {
    this.vildObservaciones = vildObservaciones;
  }
}
