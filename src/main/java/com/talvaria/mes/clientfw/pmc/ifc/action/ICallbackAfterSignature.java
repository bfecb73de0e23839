package com.talvaria.mes.clientfw.pmc.ifc.action;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.model.IIntermediateObjectWithState;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;

/**
 * This interface allows the user to specify an action that happens after a succesful signature of a electronic signature.
 *
 */
public interface ICallbackAfterSignature {
	
	/**
	 * The user can specify the action that is performed after succsessful signature.
	 * @param executor - the signature executor that authorized the changes via ESignature.
	 * @param iso - an intermediate object that might represent the object that was affected
	 * @return success or failure of the state changes caused in this method
	 */
	Response actionAfterSignature(IESignatureExecutor executor, IIntermediateObjectWithState iso);
}
