/*
 * Counterpart of IMESSignedAction in which getESignature returns the signature wrapped in a
 * Response instead of as an IMESSignature.
 */
package com.talvaria.mes.commons.deviation.ifc.signedaction;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.signedaction.generated.IMESGeneratedSignedActionPNuts;

public interface IMESSignedActionPNuts extends IMESGeneratedSignedActionPNuts
{
	Response getESignature();
}
