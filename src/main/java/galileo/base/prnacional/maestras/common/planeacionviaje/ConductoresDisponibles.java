/*
 * Plain holder for one row of driver data: the driver id and name, a status text, a trip id with
 * its seal, and an origin distribution centre id. The numeric fields are primitive long, so an
 * unset value reads as 0 rather than null. Values are stored exactly as set, and nothing here
 * reaches the database.
 */
package galileo.base.prnacional.maestras.common.planeacionviaje;

public class ConductoresDisponibles {

    private long cond_id_int;
    private String cond_descripcion;
    private String esta_descripcion;
    private long viaj_id_int;
    private String viaj_sello;
    private long centro_distrib_origen;

    public long getCentro_distrib_origen()
    {
      return centro_distrib_origen;
    }

     /**
      * The parameter name differs from the field, but the value is stored unchanged.
      */
     public void setCentro_distrib_origen(long centroDistribOrigen)
    {
      this.centro_distrib_origen = centroDistribOrigen;
    }

    public long getCond_id_int() {
        return cond_id_int;
    }

    public void setCond_id_int(long cond_id_int) {
        this.cond_id_int = cond_id_int;
    }

    public String getCond_descripcion() {
        return cond_descripcion;
    }

    public void setCond_descripcion(String cond_descripcion) {
        this.cond_descripcion = cond_descripcion;
    }

    public String getEsta_descripcion() {
        return esta_descripcion;
    }

    public void setEsta_descripcion(String esta_descripcion) {
        this.esta_descripcion = esta_descripcion;
    }

    public long getViaj_id_int() {
        return viaj_id_int;
    }

    public void setViaj_id_int(long viaj_id_int) {
        this.viaj_id_int = viaj_id_int;
    }

    public String getViaj_sello() {
        return viaj_sello;
    }

    public void setViaj_sello(String viaj_sello) {
        this.viaj_sello = viaj_sello;
    }

}
