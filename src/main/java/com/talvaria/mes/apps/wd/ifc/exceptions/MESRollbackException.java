/*
 * Unchecked exception type with only the implicit no-argument constructor and a fixed
 * serialization id.
 */
package com.talvaria.mes.apps.wd.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class MESRollbackException extends MESRuntimeException{
	private static final long serialVersionUID = 121115285438669329L;
}
