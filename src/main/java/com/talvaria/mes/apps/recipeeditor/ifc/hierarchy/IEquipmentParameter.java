package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameter;

/**
 * Exposes access to an equipment parameter.
 * 
 * 
 */
public interface IEquipmentParameter extends IParameter {

	/**
	 * @return the own, unique identifier of this equipment parameter in the scope of the current {@link IRecipeStructureModel} instance, e.g. "EP00001"
	 */
	String getIdentifier();

	/**
	 * @return the selected work center for this equipment parameter or <code>null</code> if none selected
	 */
	WorkCenter getWorkCenter();

	/**
	 * @return the selected station for this equipment parameter or <code>null</code> if none selected
	 */
	Station getStation();

	/**
	 * This narrows the return type to IMESEquipmentParameter, so callers can use
	 * equipment-specific methods without a cast.
	 */
	@Override
	IMESEquipmentParameter getInstance();
}
