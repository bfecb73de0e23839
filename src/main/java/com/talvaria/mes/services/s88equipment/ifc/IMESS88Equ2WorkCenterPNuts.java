/*
 * Extends the generated PNuts type with getMESWorkCenter, which returns a Response where the typed
 * interface returns an IMESWorkCenter.
 */
package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedS88Equ2WorkCenterPNuts;

public interface IMESS88Equ2WorkCenterPNuts extends IMESGeneratedS88Equ2WorkCenterPNuts{

	public Response getMESWorkCenter();

}
