/*
 * Plain holder for one estimated shipment line of a trip. It carries the item id, real weight,
 * three dimensions, volume, unit number, goods value, city text, an approximate van count, the
 * origin distribution centre and the transport type. The numbers are primitives, so an unset value
 * reads as 0 or 0.0 and cannot be told apart from a real zero. No method computes anything; each
 * value is stored exactly as set.
 */
package galileo.base.prnacional.maestras.common.planeacionviaje;

public class EnvioEstimado {

    private long viaj_id_int;
    private long ipid_id_int;
    private double ipid_kilos_reales;
    private double ipid_largo;
    private double ipid_alto;
    private double ipid_ancho;
    /**
     * Stored on its own: nothing here derives it from ipid_largo, ipid_alto and ipid_ancho. A
     * caller that changes a dimension must update this value too if the two are meant to agree.
     */
    private double ipid_volumen;
    private String ipid_numero_unidad;
    private double ipid_valor_mercancia;
    private String ciud_descripcion;
    /**
     * A double, so a fractional estimate such as 1.5 vans is kept as is. Any rounding to whole
     * vans is left to the caller.
     */
    private double vanes_aproximados;
    private long centro_distrib_origen;
    /**
     * Like the other ids, this reads as 0 until it is set.
     */
    private long tipotransporte_id_int;

    public long getCentro_distrib_origen()
    {
      return centro_distrib_origen;
    }

     public void setCentro_distrib_origen(long centroDistribOrigen)
    {
      this.centro_distrib_origen = centroDistribOrigen;
    }
    public long getTipotransporte_id_int()
    {
      return tipotransporte_id_int;
    }

    public void setTipotransporte_id_int(long tipotransporte_id_int)
    {
      this.tipotransporte_id_int = tipotransporte_id_int;
    }

    public long getViaj_id_int() {
        return viaj_id_int;
    }

    public void setViaj_id_int(long viaj_id_int) {
        this.viaj_id_int = viaj_id_int;
    }

    public long getIpid_id_int() {
        return ipid_id_int;
    }

    public void setIpid_id_int(long ipid_id_int) {
        this.ipid_id_int = ipid_id_int;
    }

    public double getIpid_kilos_reales() {
        return ipid_kilos_reales;
    }

    public void setIpid_kilos_reales(double ipid_kilos_reales) {
        this.ipid_kilos_reales = ipid_kilos_reales;
    }

    public double getIpid_largo() {
        return ipid_largo;
    }

    public void setIpid_largo(double ipid_largo) {
        this.ipid_largo = ipid_largo;
    }

    public double getIpid_alto() {
        return ipid_alto;
    }

    public void setIpid_alto(double ipid_alto) {
        this.ipid_alto = ipid_alto;
    }

    public double getIpid_ancho() {
        return ipid_ancho;
    }

    public void setIpid_ancho(double ipid_ancho) {
        this.ipid_ancho = ipid_ancho;
    }

    public double getIpid_volumen() {
        return ipid_volumen;
    }

    public void setIpid_volumen(double ipid_volumen) {
        this.ipid_volumen = ipid_volumen;
    }

    public String getIpid_numero_unidad() {
        return ipid_numero_unidad;
    }

    public void setIpid_numero_unidad(String ipid_numero_unidad) {
        this.ipid_numero_unidad = ipid_numero_unidad;
    }

    public double getIpid_valor_mercancia() {
        return ipid_valor_mercancia;
    }

    public void setIpid_valor_mercancia(double ipid_valor_mercancia) {
        this.ipid_valor_mercancia = ipid_valor_mercancia;
    }

    public String getCiud_descripcion() {
        return ciud_descripcion;
    }

    public void setCiud_descripcion(String ciud_descripcion) {
        this.ciud_descripcion = ciud_descripcion;
    }

    public double getVanes_aproximados() {
        return vanes_aproximados;
    }

    public void setVanes_aproximados(double vanes_aproximados) {
        this.vanes_aproximados = vanes_aproximados;
    }

}
