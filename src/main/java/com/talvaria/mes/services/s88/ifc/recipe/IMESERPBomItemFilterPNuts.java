/*
 * Offers sortByPosition from the item filter, returning a Response where IMESERPBomItemFilter
 * returns void.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomItemFilterPNuts;

/**
 * IMESERPBomItem filter.
 *
 *
 */
public interface IMESERPBomItemFilterPNuts extends IMESGeneratedERPBomItemFilterPNuts {
	Response sortByPosition();
}
