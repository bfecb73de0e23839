package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;

import java.util.List;

/**
 * Instances of this type are used to search for instances of type
 * {@link IMESCapabilityParameterChild}
 * 
 */
public interface IMESCapabilityParameterChildFilter extends IMESATObjectFilter
{

	/**
	* Use this method to get results.
	* @return List of all objects found in short / filtering representation.
	*/
	List<? extends IMESCapabilityParameterChild> getFilteredObjects();
	
	/*************************************************************/
	/**
	 * ##Modifies the filter so that only results, which reference the given "Capability Parameter" are found.
	 * @param value	wanted capability parameter value 
	 * @return this instance, to chain the searches
	 */
	IMESATObjectFilter forCapabilityParameterEqualTo(IMESCapabilityParameter value) throws DatasweepException;	

}
