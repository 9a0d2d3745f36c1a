/*
 * Holds one trip record as a mutable bean: plain getters and setters, plus a mapping to a database
 * object type through the JDBC SQLData interface. When a driver binds an instance, getSQLTypeName
 * names the type from sqlType, and writeSQL streams 47 of the fields in one fixed order. readSQL
 * records only the type name it is given. getDescriptorData returns 34 of the same values as an
 * array in its own order, and printR dumps every declared field through reflection. Many fields,
 * such as descriptions, percentages and toll figures, move only through accessors and Java
 * serialization and never reach writeSQL.
 */
package galileo.base.prnacional.maestras.common.planeacionviaje;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.sql.Timestamp;
import java.util.Date;

/**
 * PlaneacionViaje
 *
 *
 */
public class PlaneacionViaje implements SQLData, Serializable {

    /**
     * viajIdInt is the first attribute writeSQL sends and index 0 of getDescriptorData; no
     * constructor sets it, so a new instance holds null here.
     */
    private BigDecimal viajIdInt;
    private String viajEstado;
    private Date viajActivacion;
    private Date viajInactivacion;
    private Date viajModificacion;
    private String viajUsuario;
    private String viajDescripcion;
    /**
     * viajCodigo is a primitive long, so it can never be null, and writeSQL sends 0 when it was
     * never set.
     */
    private long viajCodigo;
    private Date viajFechaEstSalida;
    private Date viajFechaSalida;
    private Date viajFechaEstLlegada;
    private Date viajFechaLlegada;
    private BigDecimal viasIdInt;
    private long estaIdInt;
    private long unneIdInt;
    private long viajIdTipoViaje;
    private long viajIdCategoriaViaje;
    private BigDecimal locaIdIntOrigen;
    private BigDecimal locaIdIntDestino;
    private BigDecimal idRecursoVan;
    private BigDecimal idRecursoVehiculo;
    private BigDecimal idRecursoConductor;
    private Date viajFechaCreacion;

    /**
     * From here down to numRegs, writeSQL sends only viajFechaInicioCreacion,
     * viajFechaFinCreacion, numPag and numRegs. estaDescripcion and the two locaLoca ids stay in
     * the bean.
     */
    private String estaDescripcion;
    private BigDecimal locaLocaIdIntOrigen;
    private BigDecimal locaLocaIdIntDestino;
    private Date viajFechaInicioCreacion;
    private Date viajFechaFinCreacion;
    private long numPag;
    private long numRegs;

    /**
     * These three descriptive strings live only in memory and in Java serialization; neither
     * writeSQL nor getDescriptorData includes them.
     */
    private String descLocaOrigen;
    private String descLocaDestino;
    private String descCategoria;

    /**
     * writeSQL sends no field of this group, although it does send idRecursoVan, idRecursoVehiculo
     * and idRecursoConductor.
     */
    private String descVan;
    private String descVehiculo;
    private String descConductor;
    private String ccConductor;
    private BigDecimal locaIdVehiculo;
    private BigDecimal locaIdVan;
    private BigDecimal locaIdConductor;

    /**
     * viasCodigo, viasNombreVia and the two doubles are never streamed; porcPlaneado and porcReal
     * default to 0.0.
     */
    private String viasCodigo;
    private String viasNombreVia;
    private double porcPlaneado;
    private double porcReal;

    /**
     * writeSQL sends the nine idNuevo fields as one block right after numRegs, in the declared
     * order: Rec, then Estado, then Loca. They also form the last nine entries of
     * getDescriptorData.
     */
    private BigDecimal idNuevoRecVan;
    private BigDecimal idNuevoRecVehiculo;
    private BigDecimal idNuevoRecConductor;
    private long idNuevoEstadoVan;
    private long idNuevoEstadoVehiculo;
    private long idNuevoEstadoConductor;
    private BigDecimal idNuevoLocaVan;
    private BigDecimal idNuevoLocaVehiculo;
    private BigDecimal idNuevoLocaConductor;
    /**
     * estadoViaje is a String apart from viajEstado, and only viajEstado is written by writeSQL.
     */
    private String estadoViaje;

    /**
     * Text forms of the departure and arrival dates. Nothing in this class fills them from
     * viajFechaSalida or viajFechaLlegada, so they change only through their own setters.
     */
    private String strViajFechaSalida;
    private String strViajFechaLlegada;


    /**
     * duracion, imprimirTarjeta, descTipoViaje and ciudTrayectos are bean-only values;
     * imprimirTarjeta is an int and starts at 0.
     */
    private String duracion;
    private int imprimirTarjeta;


    private String descTipoViaje;

    private String ciudTrayectos;

    /**
     * From this group writeSQL sends fechaNovedad, idNovedad, idProceso, idTipoCaso, idTipoCausa
     * and idCausa. proceso, tipoCaso, descTipoCausa, descCausa and idLugar remain bean-only.
     */
    private Date fechaNovedad;
    private String proceso;
    private String tipoCaso;
    private String descTipoCausa;
    private String descCausa;
    private BigDecimal idNovedad;
    private BigDecimal idProceso;
    private BigDecimal idTipoCaso;
    private BigDecimal idTipoCausa;
    private BigDecimal idCausa;
    private BigDecimal idLugar;

    /**
     * writeSQL sends fechaNovedadFinal and fechaSolNovedad; descLugar, difTiempo and the
     * subcategory pair are never streamed.
     */
    private String descLugar;
    private Date fechaNovedadFinal;
    private Date fechaSolNovedad;
    private String difTiempo;
    private BigDecimal idSubcategoria;
    private String descSubcategoria;
    /**
     * These boolean flags, and the two declared further down, start as false and are never
     * streamed to the database type.
     */
    private boolean relacionado;
    private boolean estaCreado;
    private boolean esAereo;

    /**
     * These five strings are plain bean values; this class applies no format, conversion or check
     * to them.
     */
    private String horaMeta;
    private String tiempoLlegada;
    private String desviacion;
    private String color;
    private String puestoControl;
    private boolean modificarFinalizado;

    private boolean estaFinManual;
    /**
     * valPeajes is a long and cantPeajes an int; both start at 0 and are not part of writeSQL.
     */
    private long valPeajes;
    private int cantPeajes;
    /**
     * viajFechaViajeListo is the 46th attribute written, just before usuaIdIntOperador.
     */
    private Date viajFechaViajeListo;

    /**
     * usuaIdIntOperador closes the writeSQL sequence as attribute 47; usuaNombreOperador and
     * numSello are bean-only.
     */
    private BigDecimal usuaIdIntOperador;
    private String usuaNombreOperador;
    private String numSello;

    /**
     * Returns the stored Date object itself, not a copy. A caller that mutates it also changes
     * what writeSQL later sends.
     */
    public Date getFechaNovedadFinal() {
        return fechaNovedadFinal;
    }

    public void setFechaNovedadFinal(Date fechaNovedadFinal) {
        this.fechaNovedadFinal = fechaNovedadFinal;
    }

    public Date getFechaSolNovedad() {
        return fechaSolNovedad;
    }

    /**
     * The Date is kept by reference. writeSQL sends it as attribute 45, after observaciones.
     */
    public void setFechaSolNovedad(Date fechaSolNovedad) {
        this.fechaSolNovedad = fechaSolNovedad;
    }

    public String getDifTiempo() {
        return difTiempo;
    }

    public void setDifTiempo(String difTiempo) {
        this.difTiempo = difTiempo;
    }

    /**
     * idSubcategoria is a BigDecimal held only in the bean; no write path in this class sends it.
     */
    public BigDecimal getIdSubcategoria() {
        return idSubcategoria;
    }

    public void setIdSubcategoria(BigDecimal idSubcategoria) {
        this.idSubcategoria = idSubcategoria;
    }

    public String getDescSubcategoria() {
        return descSubcategoria;
    }

    public void setDescSubcategoria(String descSubcategoria) {
        this.descSubcategoria = descSubcategoria;
    }

    public boolean isRelacionado() {
        return relacionado;
    }

    public void setRelacionado(boolean relacionado) {
        this.relacionado = relacionado;
    }

    /**
     * estaCreado has no effect on writeSQL; the same 47 attributes go out whether it is true or
     * false.
     */
    public boolean isEstaCreado() {
        return estaCreado;
    }

    public void setEstaCreado(boolean estaCreado) {
        this.estaCreado = estaCreado;
    }

    public boolean isEsAereo() {
        return esAereo;
    }

    public void setEsAereo(boolean esAereo) {
        this.esAereo = esAereo;
    }

    public String getHoraMeta() {
        return horaMeta;
    }

    public void setHoraMeta(String horaMeta) {
        this.horaMeta = horaMeta;
    }

    public String getTiempoLlegada() {
        return tiempoLlegada;
    }

    public void setTiempoLlegada(String tiempoLlegada) {
        this.tiempoLlegada = tiempoLlegada;
    }

    public String getDesviacion() {
        return desviacion;
    }

    public void setDesviacion(String desviacion) {
        this.desviacion = desviacion;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPuestoControl() {
        return puestoControl;
    }

    public void setPuestoControl(String puestoControl) {
        this.puestoControl = puestoControl;
    }

    public boolean isModificarFinalizado() {
        return modificarFinalizado;
    }

    public void setModificarFinalizado(boolean modificarFinalizado) {
        this.modificarFinalizado = modificarFinalizado;
    }

    public boolean isEstaFinManual() {
        return estaFinManual;
    }

    public void setEstaFinManual(boolean estaFinManual) {
        this.estaFinManual = estaFinManual;
    }

    /**
     * idTipoCausa is the 38th written attribute, between idNovedad and idCausa, even though its
     * field and accessors are declared earlier.
     */
    public BigDecimal getIdTipoCausa() {
        return idTipoCausa;
    }

    public void setIdTipoCausa(BigDecimal idTipoCausa) {
        this.idTipoCausa = idTipoCausa;
    }

    public BigDecimal getIdCausa() {
        return idCausa;
    }

    public void setIdCausa(BigDecimal idCausa) {
        this.idCausa = idCausa;
    }

    /**
     * idLugar is declared among the novedad ids that writeSQL sends, but writeSQL skips it.
     */
    public BigDecimal getIdLugar() {
        return idLugar;
    }

    public void setIdLugar(BigDecimal idLugar) {
        this.idLugar = idLugar;
    }

    public String getDescLugar() {
        return descLugar;
    }

    public void setDescLugar(String descLugar) {
        this.descLugar = descLugar;
    }

    public Date getFechaNovedad() {
        return fechaNovedad;
    }

    /**
     * The Date is stored by reference. writeSQL turns it into a Timestamp with the same
     * millisecond value, so the time of day is kept and not cut to a date.
     */
    public void setFechaNovedad(Date fechaNovedad) {
        this.fechaNovedad = fechaNovedad;
    }

    public String getProceso() {
        return proceso;
    }

    public void setProceso(String proceso) {
        this.proceso = proceso;
    }

    public String getTipoCaso() {
        return tipoCaso;
    }

    public void setTipoCaso(String tipoCaso) {
        this.tipoCaso = tipoCaso;
    }

    public String getDescTipoCausa() {
        return descTipoCausa;
    }

    public void setDescTipoCausa(String descTipoCausa) {
        this.descTipoCausa = descTipoCausa;
    }

    public String getDescCausa() {
        return descCausa;
    }

    public void setDescCausa(String descCausa) {
        this.descCausa = descCausa;
    }

    /**
     * idNovedad opens the novedad block of writeSQL as attribute 37, right after
     * idNuevoLocaConductor.
     */
    public BigDecimal getIdNovedad() {
        return idNovedad;
    }

    public void setIdNovedad(BigDecimal idNovedad) {
        this.idNovedad = idNovedad;
    }

    public BigDecimal getIdProceso() {
        return idProceso;
    }

    public void setIdProceso(BigDecimal idProceso) {
        this.idProceso = idProceso;
    }

    /**
     * idTipoCaso is written as attribute 43, after idProceso and before observaciones.
     */
    public BigDecimal getIdTipoCaso() {
        return idTipoCaso;
    }

    public void setIdTipoCaso(BigDecimal idTipoCaso) {
        this.idTipoCaso = idTipoCaso;
    }

    /**
     * observaciones is declared here among the accessors, but writeSQL sends it as attribute 44.
     * Its position in writeSQL, not in this declaration, fixes which database attribute receives
     * it.
     */
    private String observaciones;

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    /**
     * @return the viajIdInt
     */
    public BigDecimal getViajIdInt() {
        return viajIdInt;
    }

    /**
     * @param viajIdInt the viajIdInt to set
     */
    public void setViajIdInt(BigDecimal viajIdInt) {
        // Accepts null with no check. writeSQL then passes that null to writeBigDecimal as the
        // first attribute.
        this.viajIdInt = viajIdInt;
    }

    /**
     * @return the viajEstado
     */
    public String getViajEstado() {
        return viajEstado;
    }

    /**
     * @param viajEstado the viajEstado to set
     */
    public void setViajEstado(String viajEstado) {
        this.viajEstado = viajEstado;
    }

    /**
     * @return the viajActivacion
     */
    public Date getViajActivacion() {
        // Like the other Date getters, this returns the live object that writeSQL converts later.
        return viajActivacion;
    }

    /**
     * @param viajActivacion the viajActivacion to set
     */
    public void setViajActivacion(Date viajActivacion) {
        this.viajActivacion = viajActivacion;
    }

    /**
     * @return the viajInactivacion
     */
    public Date getViajInactivacion() {
        return viajInactivacion;
    }

    /**
     * @param viajInactivacion the viajInactivacion to set
     */
    public void setViajInactivacion(Date viajInactivacion) {
        this.viajInactivacion = viajInactivacion;
    }

    /**
     * @return the viajModificacion
     */
    public Date getViajModificacion() {
        return viajModificacion;
    }

    /**
     * @param viajModificacion the viajModificacion to set
     */
    public void setViajModificacion(Date viajModificacion) {
        this.viajModificacion = viajModificacion;
    }

    /**
     * @return the viajUsuario
     */
    public String getViajUsuario() {
        return viajUsuario;
    }

    /**
     * @param viajUsuario the viajUsuario to set
     */
    public void setViajUsuario(String viajUsuario) {
        this.viajUsuario = viajUsuario;
    }

    /**
     * @return the viajDescripcion
     */
    public String getViajDescripcion() {
        return viajDescripcion;
    }

    /**
     * @param viajDescripcion the viajDescripcion to set
     */
    public void setViajDescripcion(String viajDescripcion) {
        this.viajDescripcion = viajDescripcion;
    }

    /**
     * @return the viajCodigo
     */
    public long getViajCodigo() {
        // Returns 0 on a fresh instance because the primitive field has no null state.
        return viajCodigo;
    }

    /**
     * @param viajCodigo the viajCodigo to set
     */
    public void setViajCodigo(long viajCodigo) {
        this.viajCodigo = viajCodigo;
    }

    /**
     * @return the viajFechaEstSalida
     */
    public Date getViajFechaEstSalida() {
        return viajFechaEstSalida;
    }

    /**
     * @param viajFechaEstSalida the viajFechaEstSalida to set
     */
    public void setViajFechaEstSalida(Date viajFechaEstSalida) {
        this.viajFechaEstSalida = viajFechaEstSalida;
    }

    /**
     * @return the viajFechaSalida
     */
    public Date getViajFechaSalida() {
        return viajFechaSalida;
    }

    /**
     * @param viajFechaSalida the viajFechaSalida to set
     */
    public void setViajFechaSalida(Date viajFechaSalida) {
        this.viajFechaSalida = viajFechaSalida;
    }

    /**
     * @return the viajFechaEstLlegada
     */
    public Date getViajFechaEstLlegada() {
        return viajFechaEstLlegada;
    }

    /**
     * @param viajFechaEstLlegada the viajFechaEstLlegada to set
     */
    public void setViajFechaEstLlegada(Date viajFechaEstLlegada) {
        this.viajFechaEstLlegada = viajFechaEstLlegada;
    }

    /**
     * @return the viajFechaLlegada
     */
    public Date getViajFechaLlegada() {
        return viajFechaLlegada;
    }

    /**
     * @param viajFechaLlegada the viajFechaLlegada to set
     */
    public void setViajFechaLlegada(Date viajFechaLlegada) {
        this.viajFechaLlegada = viajFechaLlegada;
    }

    /**
     * @return the viasIdInt
     */
    public BigDecimal getViasIdInt() {
        return viasIdInt;
    }

    /**
     * @param viasIdInt the viasIdInt to set
     */
    public void setViasIdInt(BigDecimal viasIdInt) {
        this.viasIdInt = viasIdInt;
    }

    /**
     * @return the estaIdInt
     */
    public long getEstaIdInt() {
        // estaIdInt is attribute 14 of writeSQL and index 13 of getDescriptorData, where it is
        // boxed as a Long.
        return estaIdInt;
    }

    /**
     * @param estaIdInt the estaIdInt to set
     */
    public void setEstaIdInt(long estaIdInt) {
        this.estaIdInt = estaIdInt;
    }

    /**
     * @return the unneIdInt
     */
    public long getUnneIdInt() {
        return unneIdInt;
    }

    /**
     * @param unneIdInt the unneIdInt to set
     */
    public void setUnneIdInt(long unneIdInt) {
        this.unneIdInt = unneIdInt;
    }

    /**
     * @return the viajIdTipoViaje
     */
    public long getViajIdTipoViaje() {
        return viajIdTipoViaje;
    }

    /**
     * @param viajIdTipoViaje the viajIdTipoViaje to set
     */
    public void setViajIdTipoViaje(long viajIdTipoViaje) {
        this.viajIdTipoViaje = viajIdTipoViaje;
    }

    /**
     * @return the viajIdCategoriaViaje
     */
    public long getViajIdCategoriaViaje() {
        return viajIdCategoriaViaje;
    }

    /**
     * @param viajIdCategoriaViaje the viajIdCategoriaViaje to set
     */
    public void setViajIdCategoriaViaje(long viajIdCategoriaViaje) {
        this.viajIdCategoriaViaje = viajIdCategoriaViaje;
    }

    /**
     * @return the locaIdIntOrigen
     */
    public BigDecimal getLocaIdIntOrigen() {
        // locaIdIntOrigen is attribute 18. locaLocaIdIntOrigen is a separate field that writeSQL
        // does not send.
        return locaIdIntOrigen;
    }

    /**
     * @param locaIdIntOrigen the locaIdIntOrigen to set
     */
    public void setLocaIdIntOrigen(BigDecimal locaIdIntOrigen) {
        this.locaIdIntOrigen = locaIdIntOrigen;
    }

    /**
     * @return the locaIdIntDestino
     */
    public BigDecimal getLocaIdIntDestino() {
        return locaIdIntDestino;
    }

    /**
     * @param locaIdIntDestino the locaIdIntDestino to set
     */
    public void setLocaIdIntDestino(BigDecimal locaIdIntDestino) {
        this.locaIdIntDestino = locaIdIntDestino;
    }

    /**
     * @return the idRecursoVan
     */
    public BigDecimal getIdRecursoVan() {
        // idRecursoVan is attribute 20 of writeSQL and index 19 of getDescriptorData; the two
        // orders match up to viajFechaCreacion.
        return idRecursoVan;
    }

    /**
     * @param idRecursoVan the idRecursoVan to set
     */
    public void setIdRecursoVan(BigDecimal idRecursoVan) {
        this.idRecursoVan = idRecursoVan;
    }

    /**
     * @return the idRecursoVehiculo
     */
    public BigDecimal getIdRecursoVehiculo() {
        return idRecursoVehiculo;
    }

    /**
     * @param idRecursoVehiculo the idRecursoVehiculo to set
     */
    public void setIdRecursoVehiculo(BigDecimal idRecursoVehiculo) {
        this.idRecursoVehiculo = idRecursoVehiculo;
    }

    /**
     * @return the idRecursoConductor
     */
    public BigDecimal getIdRecursoConductor() {
        return idRecursoConductor;
    }

    /**
     * @param idRecursoConductor the idRecursoConductor to set
     */
    public void setIdRecursoConductor(BigDecimal idRecursoConductor) {
        this.idRecursoConductor = idRecursoConductor;
    }

    /**
     * @return the viajFechaCreacion
     */
    public Date getViajFechaCreacion() {
        // viajFechaCreacion is attribute 23 and the last position where the writeSQL order and the
        // getDescriptorData order agree.
        return viajFechaCreacion;
    }

    /**
     * @param viajFechaCreacion the viajFechaCreacion to set
     */
    public void setViajFechaCreacion(Date viajFechaCreacion) {
        this.viajFechaCreacion = viajFechaCreacion;
    }

    /**
     * @return the estaDescripcion
     */
    public String getEstaDescripcion() {
        return estaDescripcion;
    }

    /**
     * @param estaDescripcion the estaDescripcion to set
     */
    public void setEstaDescripcion(String estaDescripcion) {
        this.estaDescripcion = estaDescripcion;
    }

    /**
     * @return the locaLocaIdIntOrigen
     */
    public BigDecimal getLocaLocaIdIntOrigen() {
        return locaLocaIdIntOrigen;
    }

    /**
     * @param locaLocaIdIntOrigen the locaLocaIdIntOrigen to set
     */
    public void setLocaLocaIdIntOrigen(BigDecimal locaLocaIdIntOrigen) {
        this.locaLocaIdIntOrigen = locaLocaIdIntOrigen;
    }

    /**
     * @return the locaLocaIdIntDestino
     */
    public BigDecimal getLocaLocaIdIntDestino() {
        return locaLocaIdIntDestino;
    }

    /**
     * @param locaLocaIdIntDestino the locaLocaIdIntDestino to set
     */
    public void setLocaLocaIdIntDestino(BigDecimal locaLocaIdIntDestino) {
        this.locaLocaIdIntDestino = locaLocaIdIntDestino;
    }

    /**
     * @return the viajFechaInicioCreacion
     */
    public Date getViajFechaInicioCreacion() {
        // writeSQL sends viajFechaInicioCreacion as attribute 24, but getDescriptorData leaves it
        // out.
        return viajFechaInicioCreacion;
    }

    /**
     * @param viajFechaInicioCreacion the viajFechaInicioCreacion to set
     */
    public void setViajFechaInicioCreacion(Date viajFechaInicioCreacion) {
        this.viajFechaInicioCreacion = viajFechaInicioCreacion;
    }

    /**
     * @return the viajFechaFinCreacion
     */
    public Date getViajFechaFinCreacion() {
        return viajFechaFinCreacion;
    }

    /**
     * @param viajFechaFinCreacion the viajFechaFinCreacion to set
     */
    public void setViajFechaFinCreacion(Date viajFechaFinCreacion) {
        this.viajFechaFinCreacion = viajFechaFinCreacion;
    }

    /**
     * @return the numPag
     */
    public long getNumPag() {
        // numPag is index 23 of getDescriptorData but the 26th attribute of writeSQL. The two
        // creation-range dates sit between viajFechaCreacion and numPag only in writeSQL.
        return numPag;
    }

    /**
     * @param numPag the numPag to set
     */
    public void setNumPag(long numPag) {
        // Any long is accepted, including negatives; writeSQL forwards the value unchanged.
        this.numPag = numPag;
    }

    /**
     * @return the numRegs
     */
    public long getNumRegs() {
        return numRegs;
    }

    /**
     * @param numRegs the numRegs to set
     */
    public void setNumRegs(long numRegs) {
        this.numRegs = numRegs;
    }

    /**
     * Bean-only text, never streamed by writeSQL.
     */
    public String getDescLocaOrigen() {
        return descLocaOrigen;
    }

    public void setDescLocaOrigen(String descLocaOrigen) {
        this.descLocaOrigen = descLocaOrigen;
    }

    public String getDescLocaDestino() {
        return descLocaDestino;
    }

    public void setDescLocaDestino(String descLocaDestino) {
        this.descLocaDestino = descLocaDestino;
    }

    public String getDescCategoria() {
        return descCategoria;
    }

    public void setDescCategoria(String descCategoria) {
        this.descCategoria = descCategoria;
    }

    /**
     * @return the descVan
     */
    public String getDescVan() {
        return descVan;
    }

    /**
     * @param descVan the descVan to set
     */
    public void setDescVan(String descVan) {
        this.descVan = descVan;
    }

    /**
     * @return the descVehiculo
     */
    public String getDescVehiculo() {
        return descVehiculo;
    }

    /**
     * @param descVehiculo the descVehiculo to set
     */
    public void setDescVehiculo(String descVehiculo) {
        this.descVehiculo = descVehiculo;
    }

    /**
     * @return the descConductor
     */
    public String getDescConductor() {
        return descConductor;
    }

    /**
     * @param descConductor the descConductor to set
     */
    public void setDescConductor(String descConductor) {
        this.descConductor = descConductor;
    }

    /**
     * @return the ccConductor
     */
    public String getCcConductor() {
        // ccConductor is a String kept only in the bean, apart from idRecursoConductor, which
        // writeSQL does send.
        return ccConductor;
    }

    /**
     * @param ccConductor the ccConductor to set
     */
    public void setCcConductor(String ccConductor) {
        this.ccConductor = ccConductor;
    }

    /**
     * @return the locaIdVehiculo
     */
    public BigDecimal getLocaIdVehiculo() {
        return locaIdVehiculo;
    }

    /**
     * @param locaIdVehiculo the locaIdVehiculo to set
     */
    public void setLocaIdVehiculo(BigDecimal locaIdVehiculo) {
        this.locaIdVehiculo = locaIdVehiculo;
    }

    /**
     * @return the locaIdVan
     */
    public BigDecimal getLocaIdVan() {
        return locaIdVan;
    }

    /**
     * @param locaIdVan the locaIdVan to set
     */
    public void setLocaIdVan(BigDecimal locaIdVan) {
        this.locaIdVan = locaIdVan;
    }

    /**
     * @return the locaIdConductor
     */
    public BigDecimal getLocaIdConductor() {
        return locaIdConductor;
    }

    /**
     * @param locaIdConductor the locaIdConductor to set
     */
    public void setLocaIdConductor(BigDecimal locaIdConductor) {
        this.locaIdConductor = locaIdConductor;
    }

    /**
     * @return the viasCodigo
     */
    public String getViasCodigo() {
        // Only viasIdInt reaches writeSQL; this code string and viasNombreVia do not.
        return viasCodigo;
    }

    /**
     * @param viasCodigo the viasCodigo to set
     */
    public void setViasCodigo(String viasCodigo) {
        this.viasCodigo = viasCodigo;
    }

    /**
     * @return the viasNombreVia
     */
    public String getViasNombreVia() {
        return viasNombreVia;
    }

    /**
     * @param viasNombreVia the viasNombreVia to set
     */
    public void setViasNombreVia(String viasNombreVia) {
        this.viasNombreVia = viasNombreVia;
    }

    /**
     * @return the porcPlaneado
     */
    public double getPorcPlaneado() {
        // A double with no rounding or range check; it starts at 0.0.
        return porcPlaneado;
    }

    /**
     * @param porcPlaneado the porcPlaneado to set
     */
    public void setPorcPlaneado(double porcPlaneado) {
        this.porcPlaneado = porcPlaneado;
    }

    /**
     * @return the porcReal
     */
    public double getPorcReal() {
        return porcReal;
    }

    /**
     * @param porcReal the porcReal to set
     */
    public void setPorcReal(double porcReal) {
        this.porcReal = porcReal;
    }

    /**
     * @return the idNuevoRecVan
     */
    public BigDecimal getIdNuevoRecVan() {
        // idNuevoRecVan is attribute 28 of writeSQL and index 25 of getDescriptorData.
        return idNuevoRecVan;
    }

    /**
     * @param idNuevoRecVan the idNuevoRecVan to set
     */
    public void setIdNuevoRecVan(BigDecimal idNuevoRecVan) {
        this.idNuevoRecVan = idNuevoRecVan;
    }

    /**
     * @return the idNuevoRecVehiculo
     */
    public BigDecimal getIdNuevoRecVehiculo() {
        return idNuevoRecVehiculo;
    }

    /**
     * @param idNuevoRecVehiculo the idNuevoRecVehiculo to set
     */
    public void setIdNuevoRecVehiculo(BigDecimal idNuevoRecVehiculo) {
        this.idNuevoRecVehiculo = idNuevoRecVehiculo;
    }

    /**
     * @return the idNuevoRecConductor
     */
    public BigDecimal getIdNuevoRecConductor() {
        return idNuevoRecConductor;
    }

    /**
     * @param idNuevoRecConductor the idNuevoRecConductor to set
     */
    public void setIdNuevoRecConductor(BigDecimal idNuevoRecConductor) {
        this.idNuevoRecConductor = idNuevoRecConductor;
    }

    /**
     * @return the idNuevoEstadoVan
     */
    public long getIdNuevoEstadoVan() {
        // idNuevoEstadoVan is a long, so writeSQL sends 0 when it is unset. It is attribute 31 and
        // index 28.
        return idNuevoEstadoVan;
    }

    /**
     * @param idNuevoEstadoVan the idNuevoEstadoVan to set
     */
    public void setIdNuevoEstadoVan(long idNuevoEstadoVan) {
        this.idNuevoEstadoVan = idNuevoEstadoVan;
    }

    /**
     * @return the idNuevoEstadoVehiculo
     */
    public long getIdNuevoEstadoVehiculo() {
        return idNuevoEstadoVehiculo;
    }

    /**
     * @param idNuevoEstadoVehiculo the idNuevoEstadoVehiculo to set
     */
    public void setIdNuevoEstadoVehiculo(long idNuevoEstadoVehiculo) {
        this.idNuevoEstadoVehiculo = idNuevoEstadoVehiculo;
    }

    /**
     * @return the idNuevoEstadoConductor
     */
    public long getIdNuevoEstadoConductor() {
        return idNuevoEstadoConductor;
    }

    /**
     * @param idNuevoEstadoConductor the idNuevoEstadoConductor to set
     */
    public void setIdNuevoEstadoConductor(long idNuevoEstadoConductor) {
        this.idNuevoEstadoConductor = idNuevoEstadoConductor;
    }

    /**
     * @return the idNuevoLocaVan
     */
    public BigDecimal getIdNuevoLocaVan() {
        // idNuevoLocaVan is attribute 34 of writeSQL and index 31 of getDescriptorData.
        return idNuevoLocaVan;
    }

    /**
     * @param idNuevoLocaVan the idNuevoLocaVan to set
     */
    public void setIdNuevoLocaVan(BigDecimal idNuevoLocaVan) {
        this.idNuevoLocaVan = idNuevoLocaVan;
    }

    /**
     * @return the idNuevoLocaVehiculo
     */
    public BigDecimal getIdNuevoLocaVehiculo() {
        return idNuevoLocaVehiculo;
    }

    /**
     * @param idNuevoLocaVehiculo the idNuevoLocaVehiculo to set
     */
    public void setIdNuevoLocaVehiculo(BigDecimal idNuevoLocaVehiculo) {
        this.idNuevoLocaVehiculo = idNuevoLocaVehiculo;
    }

    /**
     * @return the idNuevoLocaConductor
     */
    public BigDecimal getIdNuevoLocaConductor() {
        return idNuevoLocaConductor;
    }

    /**
     * @param idNuevoLocaConductor the idNuevoLocaConductor to set
     */
    public void setIdNuevoLocaConductor(BigDecimal idNuevoLocaConductor) {
        // idNuevoLocaConductor is the last element of getDescriptorData, at index 33, and
        // attribute 36 of writeSQL.
        this.idNuevoLocaConductor = idNuevoLocaConductor;
    }

    public String getEstadoViaje() {
        return estadoViaje;
    }

    public void setEstadoViaje(String estadoViaje) {
        this.estadoViaje = estadoViaje;
    }

    /**
     * Set only through its setter; this class never derives it from viajFechaSalida.
     */
    public String getStrViajFechaSalida() {
        return strViajFechaSalida;
    }

    public void setStrViajFechaSalida(String strViajFechaSalida) {
        this.strViajFechaSalida = strViajFechaSalida;
    }

    public String getStrViajFechaLlegada() {
        return strViajFechaLlegada;
    }

    public void setStrViajFechaLlegada(String strViajFechaLlegada) {
        this.strViajFechaLlegada = strViajFechaLlegada;
    }

    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    /**
     * Any int is accepted. The value stays in the bean and is not streamed.
     */
    public int getImprimirTarjeta() {
        return imprimirTarjeta;
    }

    public void setImprimirTarjeta(int imprimirTarjeta) {
        this.imprimirTarjeta = imprimirTarjeta;
    }

    public String getDescTipoViaje() {
        return descTipoViaje;
    }

    public void setDescTipoViaje(String descTipoViaje) {
        this.descTipoViaje = descTipoViaje;
    }

    public String getCiudTrayectos() {
        return ciudTrayectos;
    }

    public void setCiudTrayectos(String ciudTrayectos) {
        this.ciudTrayectos = ciudTrayectos;
    }

    /**
     * @return the valPeajes
     */
    public long getValPeajes() {
        // Stored as set, with no unit conversion; it is not part of writeSQL.
        return valPeajes;
    }

    /**
     * @param valPeajes the valPeajes to set
     */
    public void setValPeajes(long valPeajes) {
        this.valPeajes = valPeajes;
    }

    /**
     * @return the cantPeajes
     */
    public int getCantPeajes() {
        return cantPeajes;
    }

    /**
     * @param cantPeajes the cantPeajes to set
     */
    public void setCantPeajes(int cantPeajes) {
        this.cantPeajes = cantPeajes;
    }

    /**
     * @return the viajFechaViajeListo
     */
    public Date getViajFechaViajeListo() {
        // Returns the live Date that writeSQL sends as a Timestamp.
        return viajFechaViajeListo;
    }

    /**
     * @param viajFechaViajeListo the viajFechaViajeListo to set
     */
    public void setViajFechaViajeListo(Date viajFechaViajeListo) {
        this.viajFechaViajeListo = viajFechaViajeListo;
    }

    /**
     * @return the usuaIdIntOperador
     */
    public BigDecimal getUsuaIdIntOperador() {
        // writeSQL sends this id last; the matching name in usuaNombreOperador is never streamed.
        return usuaIdIntOperador;
    }

    /**
     * @param usuaIdIntOperador the usuaIdIntOperador to set
     */
    public void setUsuaIdIntOperador(BigDecimal usuaIdIntOperador) {
        this.usuaIdIntOperador = usuaIdIntOperador;
    }

    /**
     * @return the usuaNombreOperador
     */
    public String getUsuaNombreOperador() {
        return usuaNombreOperador;
    }

    /**
     * @param usuaNombreOperador the usuaNombreOperador to set
     */
    public void setUsuaNombreOperador(String usuaNombreOperador) {
        this.usuaNombreOperador = usuaNombreOperador;
    }

    /**
     * @return the numSello
     */
    public String getNumSello() {
        // numSello is bean-only and never reaches the database type.
        return numSello;
    }

    /**
     * @param numSello the numSello to set
     */
    public void setNumSello(String numSello) {
        this.numSello = numSello;
    }

    ///////////////////////////
    // objeto tipo sql

    private String sqlType = "OBJ_VIAJES_T";

    /**
     * @return the sqlType
     */
    public String getSqlType() {
        // sqlType starts as OBJ_VIAJES_T and changes only through setSqlType or readSQL.
        return sqlType;
    }

    /**
     * @param sqlType the sqlType to set
     */
    public void setSqlType(String sqlType) {
        // Changes the type name that getSQLTypeName reports, but not the attributes writeSQL
        // writes. Any type named here must have the same 47-attribute layout.
        this.sqlType = sqlType;
    }

    /**
     * Obtiene el SQL Type.
     *
     * @return tipo de dato
     * @throws java.sql.SQLException
     */
    @Override
    public String getSQLTypeName() throws SQLException {
        // The JDBC driver calls this to learn which database object type the instance maps to. It
        // returns whatever sqlType holds at that moment.
        return sqlType;
    }

    /**
     * Guarda el nombre del tipo SQL; no lee atributos del stream.
     *
     * @param stream stream
     * @param typeName tipo de dato
     * @throws java.sql.SQLException
     */
    @Override
    public void readSQL(SQLInput stream, String typeName) throws SQLException {
        // The stream is not read, so an instance built by the driver through readSQL gets only
        // this name. Every other field keeps its default: null for objects, 0 for numbers and
        // false for booleans.
        sqlType = typeName;

    }

    /**
     * Escribe los atributos del objeto en el stream.
     *
     * @param stream stream
     * @throws java.sql.SQLException
     */
    @Override
    public void writeSQL(SQLOutput stream) throws SQLException {

        // SQLData requires attributes to be written in the exact order and types of the database
        // type. Adding, removing or swapping one line shifts every later value into the wrong
        // attribute. The method performs 47 writes.
        stream.writeBigDecimal(viajIdInt);
        stream.writeString(viajEstado);
        // Each java.util.Date is wrapped in a Timestamp with the same getTime value, and a null
        // field passes null instead of raising a NullPointerException.
        stream.writeTimestamp((viajActivacion != null) ? new Timestamp(viajActivacion.getTime()) : null);
        stream.writeTimestamp((viajInactivacion != null) ? new Timestamp(viajInactivacion.getTime()) : null);
        stream.writeTimestamp((viajModificacion != null) ? new Timestamp(viajModificacion.getTime()) : null);
        stream.writeString(viajUsuario);
        stream.writeString(viajDescripcion);
        // writeLong takes a primitive, so an unset long goes out as 0; the database type cannot
        // receive a null here.
        stream.writeLong(viajCodigo);
        stream.writeTimestamp((viajFechaEstSalida != null) ? new Timestamp(viajFechaEstSalida.getTime()) : null);
        stream.writeTimestamp((viajFechaSalida != null) ? new Timestamp(viajFechaSalida.getTime()) : null);
        stream.writeTimestamp((viajFechaEstLlegada != null) ? new Timestamp(viajFechaEstLlegada.getTime()) : null);
        stream.writeTimestamp((viajFechaLlegada != null) ? new Timestamp(viajFechaLlegada.getTime()) : null);
        stream.writeBigDecimal(viasIdInt);
        stream.writeLong(estaIdInt);
        stream.writeLong(unneIdInt);
        stream.writeLong(viajIdTipoViaje);
        stream.writeLong(viajIdCategoriaViaje);
        stream.writeBigDecimal(locaIdIntOrigen);
        stream.writeBigDecimal(locaIdIntDestino);
        stream.writeBigDecimal(idRecursoVan);
        stream.writeBigDecimal(idRecursoVehiculo);
        stream.writeBigDecimal(idRecursoConductor);
        stream.writeTimestamp((viajFechaCreacion != null) ? new Timestamp(viajFechaCreacion.getTime()) : null);
        // These two dates are written between viajFechaCreacion and numPag. This is where the
        // writeSQL order starts to differ from getDescriptorData.
        stream.writeTimestamp((viajFechaInicioCreacion != null) ? new Timestamp(viajFechaInicioCreacion.getTime()) : null);
        stream.writeTimestamp((viajFechaFinCreacion != null) ? new Timestamp(viajFechaFinCreacion.getTime()) : null);
        // Attributes 26 and 27 are the two long counters, sent as plain numbers.
        stream.writeLong(numPag);
        stream.writeLong(numRegs);

        // The nine idNuevo values follow in a block of three BigDecimal recurso ids, three long
        // estado ids and three BigDecimal loca ids. This matches their declaration order.
        stream.writeBigDecimal(idNuevoRecVan);
        stream.writeBigDecimal(idNuevoRecVehiculo);
        stream.writeBigDecimal(idNuevoRecConductor);
        stream.writeLong(idNuevoEstadoVan);
        stream.writeLong(idNuevoEstadoVehiculo);
        stream.writeLong(idNuevoEstadoConductor);
        stream.writeBigDecimal(idNuevoLocaVan);
        stream.writeBigDecimal(idNuevoLocaVehiculo);
        stream.writeBigDecimal(idNuevoLocaConductor);

        // The novedad block starts here. Its write order (idNovedad, idTipoCausa, idCausa, then
        // the two dates) differs from the field declaration order, and only this write order
        // counts.
        stream.writeBigDecimal(idNovedad);
        stream.writeBigDecimal(idTipoCausa);
        stream.writeBigDecimal(idCausa);
        stream.writeTimestamp((fechaNovedad != null) ? new Timestamp(fechaNovedad.getTime()) : null);
        stream.writeTimestamp((fechaNovedadFinal != null) ? new Timestamp(fechaNovedadFinal.getTime()) : null);

        stream.writeBigDecimal(idProceso);
        stream.writeBigDecimal(idTipoCaso);
        // observaciones is the only String in the final block.
        stream.writeString(observaciones);
        stream.writeTimestamp((fechaSolNovedad != null) ? new Timestamp(fechaSolNovedad.getTime()) : null);
        stream.writeTimestamp((viajFechaViajeListo != null) ? new Timestamp(viajFechaViajeListo.getTime()) : null);
        // The last attribute written. Any attribute added to the database type after it needs its
        // own write here, in the same position.
        stream.writeBigDecimal(usuaIdIntOperador);

    }

    public String printR() {
        // Starts empty and grows by one "name : value" line per declared field, so the result is
        // never empty for this class.
        String result = "";

        // getDeclaredFields lists only fields of the runtime class, not inherited ones, and Java
        // does not guarantee their order. On a subclass, only the subclass fields would be listed.
        Field[] fields = this.getClass().getDeclaredFields();

        for (Field field : fields) {
            try {
                // Reading a private field works because the caller is this same class. null values
                // and Dates are turned to text by string concatenation, with a null field shown as
                // "null".
                result += field.getName() + " : " + field.get(this) + "\n";

            } catch (IllegalAccessException ex) {
                // A field that cannot be read is reported to standard output and skipped, and the
                // loop continues with the next field.
                System.out.println(ex);
            }
        }

        return result;
    }

    /**
     * Obtenemos los datos de un objeto de este tipo para
     * poder pasarlos en el .get o .set
     */
    public Object[] getDescriptorData() {
        // Builds a 34-element array. Primitive longs are boxed to Long, Dates stay java.util.Date
        // rather than Timestamp, and BigDecimals are the same references held by the fields.
        // Entries 0 to 22 follow writeSQL attributes 1 to 23. numPag then appears at index 23, and
        // after the nine idNuevo values the array ends without any novedad field.
        return new Object[]{
            viajIdInt, viajEstado, viajActivacion, viajInactivacion, viajModificacion, viajUsuario,
            viajDescripcion, viajCodigo, viajFechaEstSalida, viajFechaSalida, viajFechaEstLlegada, viajFechaLlegada,
            viasIdInt, estaIdInt, unneIdInt, viajIdTipoViaje, viajIdCategoriaViaje, locaIdIntOrigen,
            locaIdIntDestino, idRecursoVan, idRecursoVehiculo, idRecursoConductor, viajFechaCreacion, numPag, numRegs,
            idNuevoRecVan, idNuevoRecVehiculo, idNuevoRecConductor, idNuevoEstadoVan, idNuevoEstadoVehiculo, idNuevoEstadoConductor,
            idNuevoLocaVan, idNuevoLocaVehiculo, idNuevoLocaConductor
        };

    }

}
