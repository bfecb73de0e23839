/*
 * Loads the items of one ERP bill of materials header through the recipe service, once at
 * construction, and indexes them by position in a sorted map. Lookups go by position string, and
 * iteration follows the positions' string order. Items are never reloaded later: refresh only
 * refreshes the header and the items already loaded.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBom;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class MESERPBom implements IMESERPBom
{
	private final IMESERPBomHeader bomHeader;
	private final SortedMap<String, IMESERPBomItem> bomItems;

	public MESERPBom(IMESERPBomHeader aERPBOMHeader)
	{
		bomHeader = aERPBOMHeader;
		List<IMESERPBomItem> items = Collections.unmodifiableList(getERPBOMItems(bomHeader));
		bomItems = new TreeMap<>();
		for (IMESERPBomItem bomItem : items) {
			// A later item with the same position replaces the earlier one. The positions sort as
			// strings, so "10" comes before "9".
			bomItems.put(bomItem.getPosition(), bomItem);
		}
	}

	private static List<IMESERPBomItem> getERPBOMItems(IMESERPBomHeader aERPBomHeader) {
		return ServiceFactory.getService(IS88RecipeService.class).getERPBomItems(aERPBomHeader);
	}

	public IMESERPBomHeader getHeader() {
		return bomHeader;
	}

	public IMESERPBomItem getItem(String position) {
		// Null is answered without touching the map, because a naturally ordered TreeMap rejects
		// null keys.
		return position != null ? bomItems.get(position) : null;
	}

	public boolean hasItem(String position) {
		return position != null && bomItems.containsKey(position);
	}

	public Collection<IMESERPBomItem> getItems() {
		return Collections.unmodifiableCollection(bomItems.values());
	}

	public Set<String> getPositions() {
		return Collections.unmodifiableSet(bomItems.keySet());
	}
	
	public boolean refresh() {
		// Stops at the first failure, so later items are not refreshed; items added or removed
		// since construction are not reflected.
		if (!bomHeader.refresh()) {
			return false;
		}
		for (IMESERPBomItem item : getItems()) {
			if (!item.refresh()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return bomHeader.toString();
	}

}
