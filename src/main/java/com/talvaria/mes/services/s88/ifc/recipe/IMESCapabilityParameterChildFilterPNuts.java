package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Instances of this type are used to search for instances of type
 * {@link IMESCapabilityParameterChild}
 * 
 */
public interface IMESCapabilityParameterChildFilterPNuts extends IMESATObjectFilterPNuts {

	/**
	 * Use this method to get results.
	 * @return List of all objects found in short / filtering representation.
	 */
	public Response getFilteredObjects();
	
	// Query methods	
	/**
	 * ##Modifies the filter so that only results, which reference the given "Capability Parameter" are found.
	 * @param value	wanted capability parameter value 
	 * @return this instance, to chain the searches
	 */
	public Response forCapabilityParameterEqualTo(IMESCapabilityParameter value);	
}
