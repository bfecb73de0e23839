package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.objects.IMESObject;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomItem;

/**
 *         BOM item (Material).
 *
 *
 */
public interface IMESERPBomItem extends IMESGeneratedERPBomItem, IMESObject {
	/**
	 * Material identifier of this item, distinct from the position that keys the item in
	 * IMESERPBom.
	 */
	String getMaterialIdentifier();
	
	String getMaterialShortDescription();
	
	/** Tests if component has a fixed quantity rather than a quantity. */
	boolean isFixedQuantity();
}
