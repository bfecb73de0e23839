/*
 * Adds one sort to the generated item filter, ordering BOM items by their position.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomItemFilter;

/**
 * IMESERPBomItem filter.
 *
 *
 */
public interface IMESERPBomItemFilter extends IMESGeneratedERPBomItemFilter {
	void sortByPosition();
}
