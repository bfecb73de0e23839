package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomItemPNuts;

/**
 *         BOM item (Material).
 *         
 *
 */
public interface IMESERPBomItemPNuts extends IMESGeneratedERPBomItemPNuts {
	/**
	 * Response-returning counterparts of the String getters in IMESERPBomItem.
	 */
	Response getMaterialIdentifier();
	
	Response getMaterialShortDescription();
	
	/** Tests if component has a fixed quantity rather than a quantity. */
	Response isFixedQuantity();
}
