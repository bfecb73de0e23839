/*
 * Mirrors every getter of IGxPContextEntry under the same names, but each returns a Response
 * instead of a plain string. It extends IMESObjectPNuts rather than the change-support interface.
 */
package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESObjectPNuts;

public interface IGxPContextEntryPNuts extends IMESObjectPNuts {
	
	/**
	 * Matches getCurrentBatchName of IGxPContextEntry, so the two interfaces pair up method for
	 * method.
	 */
	Response getCurrentBatchName();

	Response getCurrentInvolvedMaterialName(); 

	Response getCurrentLocationName();

    Response getCurrentOrderStepInputName();

    Response getCurrentOrderStepName();

    Response getCurrentOrderStepOutputName();

    Response getCurrentPartName();

    Response getCurrentProcessOrderName();

    Response getCurrentSublotName();

    Response getLastBatchName(); 

    Response getLastInvolvedMaterialName();

    Response getLastLocationName();

    Response getLastOrderStepInputName();

    Response getLastOrderStepName();

    Response getLastOrderStepOutputName();

    Response getLastPartName();

    Response getLastProcessOrderName();

    Response getLastSublotName();


}
