package com.talvaria.mes.services.s88.ifc.recipe;

import java.util.Collection;
import java.util.Set;

/**
 *         BOM (Bill of materials) from ERP system.
 *
 *
 */
public interface IMESERPBom {
	/** Return the BOM header. */
	IMESERPBomHeader getHeader();
	
	/**
	 * Return a BOM item by its position.
	 *
	 * @param position the position of the item to get
	 * @return the item instance or null if no item found
	 */
	IMESERPBomItem getItem(String position);
	
	/**
	 * Tests by position, the same key getItem takes.
	 */
	boolean hasItem(String position);
	
	/** Return all BOM items. */
	Collection<IMESERPBomItem> getItems();
	
	/**
	 * Position keys of the items, as accepted by getItem and hasItem.
	 */
	Set<String> getPositions();
	
	/**
	 * Refresh all ERP BOM cached data.
	 *
	 * @return true, if successful, otherwise false
	 */
	boolean refresh();
}
