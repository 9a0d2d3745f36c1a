/*
 * Implements IMgrRuta as a thin layer over the DAO that the DAOfactory returns for "RutaDAO". Each
 * method looks that DAO up, casts it to IRutaDAO and forwards its arguments plus the factory. The
 * only logic of its own is in grabar, which chooses between insert and update from the route id.
 * No state is kept between calls, and DAOException and FactoryDAOException are both rethrown
 * wrapped in MgrException.
 */
package galileo.base.prnacional.maestras.manager.ruta;

import galileo.base.conexion.DAOfactory;
import galileo.base.exception.DAOException;
import galileo.base.exception.FactoryDAOException;
import galileo.base.exception.MgrException;
import galileo.base.prnacional.maestras.common.ruta.Ruta;
import galileo.base.prnacional.maestras.common.tarifa.Tarifa;
import galileo.base.prnacional.maestras.data.ruta.IRutaDAO;
import galileo.base.value.IValue;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MgrRuta implements IMgrRuta {

	public IValue consultar(Ruta parametros,DAOfactory factory) throws MgrException{
		try {
			// A DAO that is not an IRutaDAO makes this cast throw ClassCastException, which is not
			// caught and escapes unwrapped.
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
			return dao.consultar(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException (daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException (fdaoe);
		}
		
	}
	
public IValue consultarTarifas(BigDecimal viasId,DAOfactory factory) throws MgrException{
	try {
		IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
		return dao.consultarTarifas(viasId, factory);
	} catch (DAOException daoe) {
		throw new MgrException (daoe);
	} catch (FactoryDAOException fdaoe) {
		throw new MgrException (fdaoe);
	}
	
}

	/**
	 * The catch clauses here are in the reverse order from the other methods. This has no effect:
	 * both orders compile, so neither exception type extends the other, and each is wrapped the
	 * same way.
	 */
	public IValue listar(IValue parametros, DAOfactory factory) throws MgrException {
		try {
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
			return dao.listar(parametros, factory);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException (fdaoe);
		} catch (DAOException daoe) {
			throw new MgrException (daoe);
		} 
		
	}
	
	public IValue grabar(Ruta parametros,DAOfactory factory) throws MgrException {
		try {
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");
			// A null or zero id marks a new route to insert; any other value updates the existing
			// route. For example, an id of 0 calls insertar and an id of 15 calls actualizar. The
			// null test runs first, so longValue is never called on null. longValue drops any
			// fraction, so an id of 0.5 also counts as zero and is inserted.
			if(parametros.getViasIdInt()==null || parametros.getViasIdInt().longValue()==0){			
				return dao.insertar(parametros, factory);
			}else{
				return dao.actualizar(parametros, factory);
			}
				
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
	
	/**
	 * The list is forwarded as given, with no null or empty check made here.
	 */
	public IValue grabarTrayectos(BigDecimal idRuta,ArrayList listaTrayectos,DAOfactory factory) throws MgrException { 
		try {
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
			return dao.grabarTrayectos(idRuta, listaTrayectos, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
	
	public IValue grabarTarifas(BigDecimal idRuta,ArrayList listaTarifas,DAOfactory factory) throws MgrException { 
		try {
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
			return dao.grabarTarifas(idRuta, listaTarifas, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
	
	public IValue obtenerTrayectos(Ruta parametros,DAOfactory factory) throws MgrException {
		try {
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
			return dao.obtenerTrayectos(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
	
	public IValue eliminar(Ruta parametros,DAOfactory factory) throws MgrException {
		try {
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
			return dao.eliminar(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}

    /**
     * This method works on a Tarifa rather than a Ruta, yet it still goes through the same
     * RutaDAO.
     */
    public IValue eliminarTarifa(Tarifa parametros,DAOfactory factory) throws MgrException {
        try {
            IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");            
            return dao.eliminarTarifa(parametros, factory);
        } catch (DAOException daoe) {
            throw new MgrException(daoe);
        } catch (FactoryDAOException fdaoe) {
            throw new MgrException(fdaoe);
        }
    }

	/**
	 * The Ruta is forwarded unchanged, and the cost returned is whatever IValue the DAO produces.
	 */
	public IValue obtenerCostoRuta(Ruta parametros,DAOfactory factory) throws MgrException {
		try {
			IRutaDAO dao = (IRutaDAO) factory.getDao("RutaDAO");			
			return dao.obtenerCostoRuta(parametros, factory);
		} catch (DAOException daoe) {
			throw new MgrException(daoe);
		} catch (FactoryDAOException fdaoe) {
			throw new MgrException(fdaoe);
		}
	}
}
