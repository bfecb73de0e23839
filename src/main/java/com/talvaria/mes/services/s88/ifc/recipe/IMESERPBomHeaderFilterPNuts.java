/*
 * Exposes sortByMaterialAndAlternative from the header filter, returning a Response where
 * IMESERPBomHeaderFilter returns void.
 */
package com.talvaria.mes.services.s88.ifc.recipe;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomHeaderFilterPNuts;

/**
 * IMESERPBomHeader filter.
 *
 *
 */
public interface IMESERPBomHeaderFilterPNuts extends IMESGeneratedERPBomHeaderFilterPNuts {
	Response sortByMaterialAndAlternative();
}
