/*
 * Forwards each request about a Recurso to the ISFRecursos facade registered as the "SFRecursos"
 * bean and returns the facade's IValue unchanged. Every method fetches the bean anew from
 * SpringLoad's bean factory on each call, so the class holds no state and needs no call order.
 * Facade failures are printed to standard error and rethrown as CmdException, which gives callers
 * one checked exception type.
 */
package galileo.base.prnacional.maestras.command.recursos;

import galileo.base.exception.CmdException;
import galileo.base.exception.SFException;
import galileo.base.prnacional.maestras.common.recursos.Recurso;
import galileo.base.prnacional.maestras.facade.recursos.ISFRecursos;
import galileo.base.start.SpringLoad;
import galileo.base.value.IValue;
import galileo.base.value.Value;

public class CmdRecursos {
	/**
	 * Besides SFException, the Throwable catch also wraps failures of the bean lookup or the cast,
	 * and even Errors, into CmdException; obtenerRecursosFld, obtenerEstadosRecurso, consultar and
	 * obtenerTipoRecConductor follow the same scheme.
	 */
	public IValue obtenerRecursos(Recurso recurso) throws CmdException {
		IValue returnvalue = new Value();
		try {
			// The bean must be registered under exactly "SFRecursos" and must implement
			// ISFRecursos; otherwise the lookup or the cast throws, and the Throwable branch below
			// wraps that failure.
			ISFRecursos facade = (ISFRecursos) SpringLoad.getBeanFactory()
					.getBean("SFRecursos");
			returnvalue = facade.obtenerRecursos(recurso);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		} catch (Throwable the) {
			the.printStackTrace();
			throw new CmdException(the);
		}
		return returnvalue;
	}

	public IValue obtenerRecursosFld(Recurso recurso) throws CmdException {
		IValue returnvalue = new Value();
		try {
			ISFRecursos facade = (ISFRecursos) SpringLoad.getBeanFactory()
					.getBean("SFRecursos");
			returnvalue = facade.obtenerRecursosFld(recurso);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		} catch (Throwable the) {
			the.printStackTrace();
			throw new CmdException(the);
		}
		return returnvalue;
	}

	public IValue obtenerEstadosRecurso(Recurso recurso) throws CmdException {
		IValue returnvalue = new Value();
		try {
			ISFRecursos facade = (ISFRecursos) SpringLoad.getBeanFactory()
					.getBean("SFRecursos");
			returnvalue = facade.obtenerEstadosRecurso(recurso);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		} catch (Throwable the) {
			the.printStackTrace();
			throw new CmdException(the);
		}
		return returnvalue;
	}

	public IValue consultar(Recurso recurso) throws CmdException {
		IValue returnvalue = new Value();
		try {
			ISFRecursos facade = (ISFRecursos) SpringLoad.getBeanFactory()
					.getBean("SFRecursos");
			returnvalue = facade.consultar(recurso);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		} catch (Throwable the) {
			the.printStackTrace();
			throw new CmdException(the);
		}
		return returnvalue;
	}

	public IValue obtenerTipoRecConductor() throws CmdException {
		IValue returnvalue = new Value();
		try {
			ISFRecursos facade = (ISFRecursos) SpringLoad.getBeanFactory()
					.getBean("SFRecursos");
			returnvalue = facade.obtenerTipoRecConductor();
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		} catch (Throwable the) {
			the.printStackTrace();
			throw new CmdException(the);
		}
		return returnvalue;
	}

	/**
	 * Unlike the five methods above, this one catches only SFException, so a runtime exception
	 * from the lookup, the cast or the facade reaches the caller unwrapped.
	 */
	public IValue guardar(Recurso recurso) throws CmdException {
		try {
			ISFRecursos facade = (ISFRecursos) SpringLoad.getBeanFactory()
					.getBean("SFRecursos");
			return facade.guardar(recurso);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}

	/**
	 * Uses the same narrower handling as guardar: only SFException is turned into CmdException.
	 */
	public IValue verificarAsignacion(Recurso recurso) throws CmdException {
		try {
			ISFRecursos facade = (ISFRecursos) SpringLoad.getBeanFactory()
					.getBean("SFRecursos");
			return facade.verificarAsignacion(recurso);
		} catch (SFException sfe) {
			sfe.printStackTrace();
			throw new CmdException(sfe);
		}
	}
}
