/*
 * Exposes bbType, identifier, index, paramClass and phaseLibRef to PNuts. Each getter and setter
 * returns Response, while the base interface returns typed values from getters and nothing from
 * setters.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

/**
 * Expose the base interface of the AT 'X_BuildingBlock2ParamClass' via PNuts.
 */
public interface IMESGeneratedBuildingBlock2ParamClassPNuts extends IMESATObjectPNuts {



	// Getters
	Response getParamClass();
	Response getPhaseLibRef();

	Response getIndex();

	Response getBbType();
	Response getIdentifier();

	// Setters
	Response setBbType(String bbType);
	Response setIdentifier(String identifier);

	/**
	 * index takes a Long, matching getIndex and setIndex in the base interface.
	 */
	Response setIndex(Long index);

	Response setParamClass(IMESParameterClass paramClass);
	Response setPhaseLibRef(IMESPhaseLib phaseLibRef);

}
