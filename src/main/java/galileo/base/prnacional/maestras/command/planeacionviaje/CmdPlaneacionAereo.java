/*
 * Sends air trip planning operations to the "SFPlaneacionAereo" bean, fetched from the Spring bean
 * factory on each call: saving a list of trips, querying, exporting with header parameters, and
 * deleting a trip. On success the facade's Value is returned as is. An SFException is printed and
 * rethrown as CmdException, and other exceptions propagate unchanged, so no error is ever reported
 * through the Value.
 */
package galileo.base.prnacional.maestras.command.planeacionviaje;

import galileo.base.exception.CmdException;
import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.planeacionviaje.PlaneacionViaje;
import galileo.base.prnacional.maestras.facade.planeacionviaje.ISFPlaneacionAereo;
import galileo.base.start.SpringLoad;
import galileo.base.value.Value;

import java.util.ArrayList;
import java.util.HashMap;

public class CmdPlaneacionAereo {

	/**
	 * Metodo que graba la lista de viajes planeados
	 */
	public Value grabar(ArrayList<PlaneacionViaje> listaViajes) throws CmdException {
		Value value = new Value();
		try {
			ISFPlaneacionAereo facade = (ISFPlaneacionAereo) SpringLoad.getBeanFactory().getBean("SFPlaneacionAereo");
			// The facade receives a reference to the caller's own list; an empty or null list is
			// not checked here.
			value = facade.grabar(listaViajes);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
		return value;
	}

	public Value consultar(PlaneacionViaje planeacionViaje) throws CmdException {
		Value value = new Value();
		try {
			ISFPlaneacionAereo facade = (ISFPlaneacionAereo) SpringLoad.getBeanFactory().getBean("SFPlaneacionAereo");
			value = facade.consultar(planeacionViaje);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
		return value;
	}
	
	
	/**
	 * The header map and the trip list go to the facade together, and the returned Value carries
	 * whatever the facade built for the export.
	 */
	public Value exportarPlaneacionExcel(HashMap<String, Object> parametrosEncabezado, ArrayList<PlaneacionViaje> listaViajes) throws CmdException {
		Value value = new Value();
		try {
			ISFPlaneacionAereo facade = (ISFPlaneacionAereo) SpringLoad.getBeanFactory().getBean("SFPlaneacionAereo");
			value = facade.exportarPlaneacionExcel(parametrosEncabezado, listaViajes);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
		return value;
	}

    public Value eliminarViaje(PlaneacionViaje planeacionViaje) throws CmdException {
        Value value = new Value();
        try {
            ISFPlaneacionAereo facade = (ISFPlaneacionAereo) SpringLoad.getBeanFactory().getBean("SFPlaneacionAereo");
            value = facade.eliminarViaje(planeacionViaje);
        } catch (SFException sfe) {
            sfe.printStackTrace();
            throw new CmdException(sfe);
        }
        return value;
    }

}
