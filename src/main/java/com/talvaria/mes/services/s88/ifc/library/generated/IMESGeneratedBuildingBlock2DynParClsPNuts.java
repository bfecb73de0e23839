/*
 * Exposes the five X_BuildingBlock2DynParCls properties to PNuts as getter and setter pairs that
 * all return Response. The base interface, by contrast, returns typed values from its getters and
 * nothing from its setters.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

/**
 * The base interface to expose the AT 'X_BuildingBlock2DynParCls' to PNuts.
 */
public interface IMESGeneratedBuildingBlock2DynParClsPNuts extends IMESATObjectPNuts {


	// Getters
	Response getBuildingBlockType();
	Response getIdentifier();
	Response getMaximumNumber();

	Response getParameterClass();
	Response getPhaseLib();

	// Setters
	Response setBuildingBlockType(String buildingBlockType);
	Response setIdentifier(String identifier);
	Response setMaximumNumber(Long maximumNumber);

	/**
	 * References are set by passing the IMESParameterClass or IMESPhaseLib object, as in the base
	 * interface.
	 */
	Response setParameterClass(IMESParameterClass parameterClass);
	Response setPhaseLib(IMESPhaseLib phaseLib);

}
