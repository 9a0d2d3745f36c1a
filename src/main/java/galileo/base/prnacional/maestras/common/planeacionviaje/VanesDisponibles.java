/*
 * Plain holder for one row of vehicle data: the vehicle id, plate, description and abbreviation, a
 * status text, a trip id with its seal, three dimensions and an origin distribution centre id.
 * Values are stored exactly as set, and nothing is computed or sent to the database here. The
 * numeric fields are primitives, so an unset id or dimension reads as 0.
 */
package galileo.base.prnacional.maestras.common.planeacionviaje;

public class VanesDisponibles {

    private long vehi_id_int;
    private String vehi_placa;
    private String vehi_descripcion;
    private String vehi_abreviatura;
    private String esta_descripcion;
    /**
     * Reads as 0 until it is set, because the field is a primitive long rather than a nullable
     * object.
     */
    private long viaj_id_int;
    private String viaj_sello;
    /**
     * The three dimensions are plain doubles with no unit fixed here. No volume or capacity is
     * derived from them in this class.
     */
    private double largo;
    private double alto;
    private double ancho;
    private long centro_distrib_origen;

    public long getVehi_id_int() {
        return vehi_id_int;
    }

    public void setVehi_id_int(long vehi_id_int) {
        this.vehi_id_int = vehi_id_int;
    }

    public String getVehi_placa() {
        return vehi_placa;
    }

    public void setVehi_placa(String vehi_placa) {
        this.vehi_placa = vehi_placa;
    }

    public String getVehi_descripcion() {
        return vehi_descripcion;
    }

    public void setVehi_descripcion(String vehi_descripcion) {
        this.vehi_descripcion = vehi_descripcion;
    }

    public String getVehi_abreviatura() {
        return vehi_abreviatura;
    }

    public void setVehi_abreviatura(String vehi_abreviatura) {
        this.vehi_abreviatura = vehi_abreviatura;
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

    public double getLargo() {
        return largo;
    }

    public void setLargo(double largo) {
        this.largo = largo;
    }

    public double getAlto() {
        return alto;
    }

    public void setAlto(double alto) {
        this.alto = alto;
    }

    public double getAncho() {
        return ancho;
    }

    public void setAncho(double ancho) {
        this.ancho = ancho;
    }
    public long getCentro_distrib_origen() {
        return centro_distrib_origen;
    }

    public void setCentro_distrib_origen(long centro_distrib_origen) {
        this.centro_distrib_origen = centro_distrib_origen;
    }

}
