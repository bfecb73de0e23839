/*
 * Base for batch quality failures: subclasses supply a message pack and ID, and the batch name
 * becomes the only message argument. createErrorResponse wraps the exception in an MESError inside
 * a Response.
 */
package com.talvaria.mes.services.inventory.ifc.exceptions;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.MESError;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESAbstractBatchQualityStatusException extends MESException {
	private static final long serialVersionUID = 1L;
	
	public MESAbstractBatchQualityStatusException(String msgPackName, String msgID, Keyed batch) {
		// A null batch gives an empty-string argument instead of failing on getName().
		super(msgPackName, msgID, new Object[] { (batch == null) ? "" : batch.getName()});
	}
	
	public final Response createErrorResponse() {
		return new Response(new MESError(this, PCContext.getServerImpl()));
	}
}
