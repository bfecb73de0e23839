/*
 * Offers the X_MasterParCls2SlaveParCls filter conditions to PNuts scripts. Each returns a
 * Response instead of the typed filter, and getFilteredObjects returns a Response instead of a
 * List. No method declares a checked exception, so outcomes arrive only through the Response.
 */
package com.talvaria.mes.services.s88.ifc.library.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.library.IMESBuildingBlock2DynParCls;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;

/**
 * The generated interface for the AT filter 'X_MasterParCls2SlaveParCls'.
 */
public interface IMESGeneratedMasterParCls2SlaveParClsFilterPNuts extends IMESATObjectFilterPNuts {

	// Filtered objects
	Response getFilteredObjects();

	// Filter for bb2DynParamClass
	Response forBb2DynParamClassEqualTo(IMESBuildingBlock2DynParCls sourceObj);
	/**
	 * A script must hold the IMESBuildingBlock2DynParCls record to filter link records by it.
	 */
	Response forBb2DynParamClassNotEqualTo(IMESBuildingBlock2DynParCls sourceObj);

	// Filter for identifierSlave
	Response forIdentifierSlaveContaining(String containingStr);
	Response forIdentifierSlaveStartingWith(String startingStr);
	Response forIdentifierSlaveEqualTo(String sourceStr);
	Response forIdentifierSlaveNotEqualTo(String sourceStr);

	// Filter for slaveParamClass
	Response forSlaveParamClassEqualTo(IMESParameterClass sourceObj);
	Response forSlaveParamClassNotEqualTo(IMESParameterClass sourceObj);

	// Filter for sortIndexSlave
	Response forSortIndexSlaveGreaterThanOrEqualTo(Long val);
	Response forSortIndexSlaveLessThan(Long val);
	Response forSortIndexSlaveEqualTo(Long val);
	/**
	 * sortIndexSlave bounds are boxed Long values, inclusive below and exclusive above.
	 */
	Response forSortIndexSlaveNotEqualTo(Long val);

}
