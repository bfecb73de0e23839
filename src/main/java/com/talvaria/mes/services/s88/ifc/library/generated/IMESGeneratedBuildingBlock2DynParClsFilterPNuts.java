/*
 * Offers the same X_BuildingBlock2DynParCls filter conditions to PNuts scripts. Every method
 * returns a Response instead of the typed filter or a List and declares no checked exception. A
 * script therefore cannot call the next condition on the return value as typed Java code can, and
 * it reads results and failures from the Response.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

/**
 * The generated interface for the AT filter 'X_BuildingBlock2DynParCls'.
 */
public interface IMESGeneratedBuildingBlock2DynParClsFilterPNuts extends IMESATObjectFilterPNuts {

	// Filtered objects
	Response getFilteredObjects();

	// Filter for buildingBlockType
	Response forBuildingBlockTypeContaining(String containingStr);
	Response forBuildingBlockTypeStartingWith(String startingStr);
	Response forBuildingBlockTypeEqualTo(String sourceStr);
	Response forBuildingBlockTypeNotEqualTo(String sourceStr);

	// Filter for identifier
	Response forIdentifierContaining(String containingStr);
	Response forIdentifierStartingWith(String startingStr);
	Response forIdentifierEqualTo(String sourceStr);
	Response forIdentifierNotEqualTo(String sourceStr);

	// Filter for maximumNumber
	Response forMaximumNumberGreaterThanOrEqualTo(Long val);
	/**
	 * Numeric bounds take a boxed Long, as in the typed filter; GreaterThanOrEqualTo keeps its
	 * bound and LessThan drops it.
	 */
	Response forMaximumNumberLessThan(Long val);
	Response forMaximumNumberEqualTo(Long val);
	Response forMaximumNumberNotEqualTo(Long val);

	// Filter for parameterClass
	Response forParameterClassEqualTo(IMESParameterClass sourceObj);
	Response forParameterClassNotEqualTo(IMESParameterClass sourceObj);

	// Filter for phaseLib
	Response forPhaseLibEqualTo(IMESPhaseLib sourceObj);
	/**
	 * Reference conditions take the referenced IMESParameterClass or IMESPhaseLib object, not a
	 * name or key.
	 */
	Response forPhaseLibNotEqualTo(IMESPhaseLib sourceObj);

}
