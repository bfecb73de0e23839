/*
 * Offers the X_BuildingBlock2ParamClass filter conditions to PNuts scripts. Each condition returns
 * a Response rather than the typed filter, and getFilteredObjects returns a Response instead of a
 * List. No method declares a checked exception, so results and errors both come back through the
 * Response.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;

/**
 * The generated interface for the AT filter 'X_BuildingBlock2ParamClass'.
 */
public interface IMESGeneratedBuildingBlock2ParamClassFilterPNuts extends IMESATObjectFilterPNuts {

	// Filtered objects
	Response getFilteredObjects();

	// Filter for bbType
	Response forBbTypeContaining(String containingStr);
	Response forBbTypeStartingWith(String startingStr);
	Response forBbTypeEqualTo(String sourceStr);
	Response forBbTypeNotEqualTo(String sourceStr);

	// Filter for identifier
	Response forIdentifierContaining(String containingStr);
	Response forIdentifierStartingWith(String startingStr);
	Response forIdentifierEqualTo(String sourceStr);
	Response forIdentifierNotEqualTo(String sourceStr);

	// Filter for index
	Response forIndexGreaterThanOrEqualTo(Long val);
	/**
	 * index bounds are boxed Long values, as in the typed filter: inclusive below, exclusive
	 * above.
	 */
	Response forIndexLessThan(Long val);
	Response forIndexEqualTo(Long val);
	Response forIndexNotEqualTo(Long val);

	// Filter for paramClass
	Response forParamClassEqualTo(IMESParameterClass sourceObj);
	/**
	 * paramClass and phaseLibRef conditions take the referenced objects, so a script must have
	 * those objects before it filters on them.
	 */
	Response forParamClassNotEqualTo(IMESParameterClass sourceObj);

	// Filter for phaseLibRef
	Response forPhaseLibRefEqualTo(IMESPhaseLib sourceObj);
	Response forPhaseLibRefNotEqualTo(IMESPhaseLib sourceObj);

}
