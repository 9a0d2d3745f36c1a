/*
 * Carries one route-change alert to SFAlertaEvento. That class puts every field except
 * viasIdIntAnt and viasIdInt into the mail's recipients, subject or body. The bean checks nothing,
 * so a null name, vehicle or driver prints as "null" in the mail text.
 */
package galileo.base.prnacional.maestras.common.alertaevento;

import java.io.Serializable;

/**
 * The data of a route-change alert: the trip, its previous and new route, its vehicle and
 * driver, the user who changed it, and the addresses to mail, joined with ", ".
 */
public class DetalleAlertaRuta implements Serializable
{
  /**
   * Trip code, shown in the mail subject and in the first line of the body.
   */
  private long viajCodigo;
  /**
   * Id of the route before the change; the mail shows only its name, viasNombreViasAnt.
   */
  private long viasIdIntAnt;
  private String viasNombreViasAnt;
  /**
   * Id of the new route; the mail shows only viasNombreVia.
   */
  private long viasIdInt;
  private String viasNombreVia;
  private String recuVehiculo;
  private String recuConductor;
  /**
   * User who made the change; printed on the last line of the mail body.
   */
  private String viajUsuario;
  /**
   * Passed to InternetAddress.parse, so a list that does not parse makes the send fail with
   * SFException and no mail goes out.
   */
  private String alevCorreo;

  public long getViajCodigo()
  {
    return viajCodigo;
  }

  public void setViajCodigo(long viajCodigo)
  {
    this.viajCodigo = viajCodigo;
  }

  public long getViasIdIntAnt()
  {
    return viasIdIntAnt;
  }

  public void setViasIdIntAnt(long viasIdIntAnt)
  {
    this.viasIdIntAnt = viasIdIntAnt;
  }

  public String getViasNombreViasAnt()
  {
    return viasNombreViasAnt;
  }

  public void setViasNombreViasAnt(String viasNombreViasAnt)
  {
    this.viasNombreViasAnt = viasNombreViasAnt;
  }

  public long getViasIdInt()
  {
    return viasIdInt;
  }

  public void setViasIdInt(long viasIdInt)
  {
    this.viasIdInt = viasIdInt;
  }

  public String getViasNombreVia()
  {
    return viasNombreVia;
  }

  public void setViasNombreVia(String viasNombreVia)
  {
    this.viasNombreVia = viasNombreVia;
  }

  public String getRecuVehiculo()
  {
    return recuVehiculo;
  }

  public void setRecuVehiculo(String recuVehiculo)
  {
    this.recuVehiculo = recuVehiculo;
  }

  public String getRecuConductor()
  {
    return recuConductor;
  }

  public void setRecuConductor(String recuConductor)
  {
    this.recuConductor = recuConductor;
  }

  public String getViajUsuario()
  {
    return viajUsuario;
  }

  public void setViajUsuario(String viajUsuario)
  {
    this.viajUsuario = viajUsuario;
  }

  public String getAlevCorreo()
  {
    return alevCorreo;
  }

  public void setAlevCorreo(String alevCorreo)
  {
    this.alevCorreo = alevCorreo;
  }
}
