/*
 * Adds one sort option to the generated header filter, ordering results by material and then by
 * alternative.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomHeaderFilter;

/**
 * IMESERPBomHeader filter.
 *
 *
 */
public interface IMESERPBomHeaderFilter extends IMESGeneratedERPBomHeaderFilter {
	void sortByMaterialAndAlternative();
}
