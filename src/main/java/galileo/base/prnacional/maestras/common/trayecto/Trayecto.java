/*
 * Holds one route segment: its id, code and name, its origin and destination locations with their
 * names, distance, duration, toll count, position in the route and a selection mark.
 * getDescriptorData packs ten of the thirteen fields into an Object array, in the attribute order
 * of OBJ_TRAYECTOS_T, so a database object can be built from the segment. descVia, descLocaOrig
 * and descLocaDest stay on the Java side only.
 */
package galileo.base.prnacional.maestras.common.trayecto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A segment between two locations, as a route's segment list shows it: selected or not, and its
 * sequence in the route.
 */
public class Trayecto implements Serializable
{
  /**
   * Every field starts as null or 0 until its setter runs, and getDescriptorData sends those
   * defaults as they are.
   */
  public Trayecto()
  {
  }

  /**
   * A BigDecimal, so it maps directly to a NUMBER attribute; a null id is placed in the array as
   * null.
   */
  private BigDecimal trayIdInt;
  private String trayCodigoTrayecto;
  private String trayNombreTrayecto;
  private String descVia;
  /**
   * Position in the route. An int defaults to 0 when never set, and it is boxed to Integer in the
   * descriptor array.
   */
  private int secuencia;
  /**
   * Selection mark kept as text; sent as the fifth attribute.
   */
  private String seleccionado;
  private BigDecimal locaIdIntOrigen;
  private String descLocaOrig;
  private BigDecimal locaIdIntDestino;
  private String descLocaDest;
  /**
   * Distance as an int, boxed to Integer in the descriptor.
   */
  private int trayDistancia;
  /**
   * Duration as a float, so fractional values pass with float precision; it is boxed to Float in
   * the descriptor.
   */
  private float trayDuracionTraye;
  private int numPeajes;

  public BigDecimal getTrayIdInt() {
    return trayIdInt;
  }

  public void setTrayIdInt(BigDecimal trayIdInt) {
    this.trayIdInt = trayIdInt;
  }

  public String getTrayCodigoTrayecto() {
    return trayCodigoTrayecto;
  }

  public void setTrayCodigoTrayecto(String trayCodigoTrayecto) {
    this.trayCodigoTrayecto = trayCodigoTrayecto;
  }

  public String getTrayNombreTrayecto() {
    return trayNombreTrayecto;
  }

  public void setTrayNombreTrayecto(String trayNombreTrayecto) {
    this.trayNombreTrayecto = trayNombreTrayecto;
  }

  public String getDescVia() {
    return descVia;
  }

  public void setDescVia(String descVia) {
    this.descVia = descVia;
  }

  public int getSecuencia() {
    return secuencia;
  }

  public void setSecuencia(int secuencia) {
    this.secuencia = secuencia;
  }

  public String getSeleccionado() {
    return seleccionado;
  }

  public void setSeleccionado(String seleccionado) {
    this.seleccionado = seleccionado;
  }

  public BigDecimal getLocaIdIntOrigen() {
    return locaIdIntOrigen;
  }

  public void setLocaIdIntOrigen(BigDecimal locaIdIntOrigen) {
    this.locaIdIntOrigen = locaIdIntOrigen;
  }

  public String getDescLocaOrig() {
    return descLocaOrig;
  }

  public void setDescLocaOrig(String descLocaOrig) {
    this.descLocaOrig = descLocaOrig;
  }

  public BigDecimal getLocaIdIntDestino() {
    return locaIdIntDestino;
  }

  public void setLocaIdIntDestino(BigDecimal locaIdIntDestino) {
    this.locaIdIntDestino = locaIdIntDestino;
  }

  public String getDescLocaDest() {
    return descLocaDest;
  }

  public void setDescLocaDest(String descLocaDest) {
    this.descLocaDest = descLocaDest;
  }

  public int getTrayDistancia() {
    return trayDistancia;
  }

  public void setTrayDistancia(int trayDistancia) {
    this.trayDistancia = trayDistancia;
  }

  public float getTrayDuracionTraye() {
    return trayDuracionTraye;
  }

  public void setTrayDuracionTraye(float trayDuracionTraye) {
    this.trayDuracionTraye = trayDuracionTraye;
  }

  public int getNumPeajes() {
    return numPeajes;
  }

  public void setNumPeajes(int numPeajes) {
    this.numPeajes = numPeajes;
  }

  /**
   * The attributes of OBJ_TRAYECTOS_T in its order; the descriptions are not sent.
   */
  public Object[] getDescriptorData()
  {
    // The position of each value must match OBJ_TRAYECTOS_T. Counting from 1, secuencia is 4th and
    // distance, duration and tolls are 8th to 10th. Inserting or moving an entry shifts every
    // later attribute.
    return new Object[]
    {
      trayIdInt,
      trayCodigoTrayecto,
      trayNombreTrayecto,
      secuencia,
      seleccionado,
      locaIdIntOrigen,
      locaIdIntDestino,
      trayDistancia,
      trayDuracionTraye,
      numPeajes
    };
  }
}
