package galileo.base.prnacional.maestras.facade.alertaevento;

import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.alertaevento.DetalleAlertaRuta;
import galileo.base.start.LoadProperties;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends the alerts through the SMTP server of the settings: mail.smtp.host, mail.smtp.port and
 * the sender mail.from.
 */
public class SFAlertaEvento implements ISFAlertaEvento {

	@Override
	public void enviarAlerta(DetalleAlertaRuta detalleAlertaRuta) throws SFException {
		// The trip facade calls this after every successful change; with no alert rows the detail is null
		if (detalleAlertaRuta == null) {
			return;
		}
		try {
			LoadProperties settings = LoadProperties.getInstance();
			Properties props = new Properties();
			props.put("mail.smtp.host", settings.getProperties("mail.smtp.host"));
			props.put("mail.smtp.port", settings.getProperties("mail.smtp.port"));
			// getInstance builds a new session from the settings read just above, not a shared
			// default session.
			Session session = Session.getInstance(props);

			MimeMessage message = new MimeMessage(session);
			// mail.from must be one valid address. A malformed one throws AddressException, which
			// is sent on as SFException.
			message.setFrom(new InternetAddress(settings.getProperties("mail.from")));
			// alevCorreo holds the addresses joined with ", "
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(detalleAlertaRuta.getAlevCorreo()));
			// UTF-8 keeps accented names intact in both the subject and the body.
			message.setSubject("Cambio de ruta del viaje " + detalleAlertaRuta.getViajCodigo(), "UTF-8");
			message.setText("El viaje " + detalleAlertaRuta.getViajCodigo() + " cambio de ruta.\n"
					+ "Ruta anterior: " + detalleAlertaRuta.getViasNombreViasAnt() + "\n"
					+ "Ruta nueva: " + detalleAlertaRuta.getViasNombreVia() + "\n"
					+ "Vehiculo: " + detalleAlertaRuta.getRecuVehiculo() + "\n"
					+ "Conductor: " + detalleAlertaRuta.getRecuConductor() + "\n"
					+ "Usuario: " + detalleAlertaRuta.getViajUsuario() + "\n", "UTF-8");
			// An unreachable host or a rejected recipient ends in SFException. Nothing is retried.
			Transport.send(message);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new SFException(ex);
		}
	}
}
