package com.talvaria.mes.clientfw.commons.ifc.helper;

import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Static access only. The service is looked up through ServiceFactory on every call.
 */
public class ExceptionHandlerHelper {

	private ExceptionHandlerHelper() {
	};

	/**
	 * Obtains a configured service for handling exceptions.
	 * 
	 * @return the exception handler service
	 */
	public static IExceptionHandler getExceptionHandler() {
		return ServiceFactory.getService(IExceptionHandler.class);
	}
}
