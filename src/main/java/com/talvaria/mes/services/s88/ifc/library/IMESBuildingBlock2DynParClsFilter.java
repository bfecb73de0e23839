package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2DynParClsFilter;

/**
 * Filter interface for BuildingBlock2DynParClss.
 */
public interface IMESBuildingBlock2DynParClsFilter extends IMESGeneratedBuildingBlock2DynParClsFilter {
	//------------------------------------------------------
	// ORDER BY
	//------------------------------------------------------    
	
    /**
     * Orders the result by the identifier attribute
     * 
     * @param ascending if true the ordering is ascending, otherwise descending
     * @return the added sort constraint
     */
    FilterSortConstraint addOrderByIdentifier(boolean ascending);


}
