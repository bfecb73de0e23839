package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.utility.ICopyable;

/**
 * Entity representing one of the possible parameter attributes. 
 * This interface provides basic methods for entity to be able to work with generic capability parameter attributes. 
 */
public interface IMESCapabilityParameterChild extends IS88ParameterChild, IMESATObject, ICopyable<IMESCapabilityParameterChild> {
	
	/**
	 * ##Capability parameter
	 * @param capabilityParameter	capability parameter
	 */
	void setCapabilityParameter(IMESCapabilityParameter capabilityParameter);
	
	/**
	 * ##Capability parameter
	 * @return	capability parameter
	 */
	IMESCapabilityParameter getCapabilityParameter();
	
	/**
	 * Internal identifier of action that is not localized. This identifier is used for import/export. 
	 * @return internal identifier
	 */
	String getInternalIdentifier();
	
	/**
	 * Internal identifier of action that is localized for current user
	 * @return localized identifier
	 */
	String getLocalizedIdentifier();		

	/**
	 * ##Defines which type of element is embedded in this phase parameter.
	 * @param buildingBlockType	building block type
	 */
	void setBuildingBlockType(String buildingBlockType);
	
	/**
	 * ##Defines which type of element is embedded in this phase parameter.
	 * @return	building block type
	 */
	String getBuildingBlockType();	
	
	/**
	 * ##Key (ATKEY) of the embedded element.
	 * @param buildingBlockKey	building block Key 
	 */
	void setBuildingBlockKey(Long buildingBlockKey);
	
	/**
	 * ##Key (ATKEY) of the embedded element.
	 * @return	Key (ATKEY) of the embedded element.
	 */
	Long getBuildingBlockKey();		
	
}
