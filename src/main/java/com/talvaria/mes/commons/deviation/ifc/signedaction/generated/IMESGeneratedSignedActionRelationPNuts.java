/*
 * Accessors for a relation record's signedAction, ctxKey and ctxName; the setters take typed
 * values, including an IMESSignedAction, and every method returns a Response.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.commons.deviation.ifc.signedaction.IMESSignedAction;

public interface IMESGeneratedSignedActionRelationPNuts extends IMESATObjectPNuts {

	Response getSignedAction ();
	Response getCtxKey ();
	Response getCtxName ();
	Response setCtxKey(Long ctxKey);
	Response setCtxName(String ctxName);
	Response setSignedAction(IMESSignedAction signedAction);
}
