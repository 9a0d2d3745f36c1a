package galileo.base.prnacional.maestras.common.dashboard;

import java.io.Serializable;

/**
 * One position of a vehicle as the GPS service gives it: the control point where it was seen.
 */
public class LapWs implements Serializable
{
  /**
   * The only value kept for a position, held as plain text.
   */
  private String ubicacion;

  public String getUbicacion()
  {
    return ubicacion;
  }

  public void setUbicacion(String ubicacion)
  {
    this.ubicacion = ubicacion;
  }
}
