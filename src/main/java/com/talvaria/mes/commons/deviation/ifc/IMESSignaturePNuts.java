/*
 * Adds Response-returning counterparts of IMESSignature's getContext, getInfos and
 * getSignatureInfos to the generated base.
 */
package com.talvaria.mes.commons.deviation.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.deviation.ifc.generated.IMESGeneratedSignaturePNuts;

public interface IMESSignaturePNuts extends IMESGeneratedSignaturePNuts {

	public Response getContext();

	public Response getInfos();

	public Response getSignatureInfos();

}
