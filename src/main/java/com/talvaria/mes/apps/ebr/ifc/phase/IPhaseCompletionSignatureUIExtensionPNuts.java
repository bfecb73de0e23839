/*
 * Mirrors the signature UI extension's three operations, but each one returns a Response.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

public interface IPhaseCompletionSignatureUIExtensionPNuts extends IMESObjectPNuts {
	Response getInnerSignaturePanel();
	Response getSignaturePanel();
	Response cleanUp();
}
