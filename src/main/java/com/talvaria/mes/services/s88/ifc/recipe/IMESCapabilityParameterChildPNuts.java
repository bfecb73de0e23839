package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Entity representing one of the possible parameter attributes. 
 * This interface provides basic methods for entity to be able to work with generic capability parameter attributes. 
 */
public interface IMESCapabilityParameterChildPNuts extends IMESATObjectPNuts {
	
	/**
	 * ##Capability parameter
	 * @return	capability parameter
	 */
	public Response getCapabilityParameter();
	
	/**
	 * ##Key (ATKEY) of the embedded element.
	 * @return	building block key
	 */
	public Response getBuildingBlockKey();	
	
	/**
	 * ##Defines which type of element is embedded in this phase parameter.
	 * @return	building block type
	 */
	public Response getBuildingBlockType();	
	
	/**
	 * Internal identifier of action 
	 * @return internal identifier
	 */
	public Response getInternalIdentifier();
	
	/**
	 * Internal identifier of action that is localized for current user
	 * @return localized identifier
	 */
	public Response getLocalizedIdentifier();
	
	// setter 
	
	/**
	 * ##Key (ATKEY) of the embedded element.
	 * @param buildingBlockKey	Key (ATKEY) of the embedded element.
	 */
	public Response setBuildingBlockKey(Long buildingBlockKey);
	
	/**
	 * ##Defines which type of element is embedded in this phase parameter.
	 * @param buildingBlockType	buildingBlockType
	 */
	public Response setBuildingBlockType(String buildingBlockType);
	
	/**
	 * ##Capability parameter
	 * @param capabilityParameter	capability parameter
	 */
	public Response setCapabilityParameter(IMESCapabilityParameter capabilityParameter);
	
}
