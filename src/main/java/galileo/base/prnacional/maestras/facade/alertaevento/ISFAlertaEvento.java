package galileo.base.prnacional.maestras.facade.alertaevento;

import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.alertaevento.DetalleAlertaRuta;

/**
 * Facade for the alerts mailed when something happens to a trip.
 */
public interface ISFAlertaEvento {

    /**
     * Envia por correo la alerta de cambio de ruta de un viaje a las direcciones de
     * <code>alevCorreo</code>. Con un detalle nulo no envia nada.
     * @param detalleAlertaRuta datos del viaje y de la ruta anterior y nueva
     * @throws SFException si el correo no se pudo enviar
     */
    public void enviarAlerta(DetalleAlertaRuta detalleAlertaRuta) throws SFException;
}
