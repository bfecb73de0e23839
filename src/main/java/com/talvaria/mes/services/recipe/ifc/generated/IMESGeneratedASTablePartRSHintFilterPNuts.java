/*
 * Mirrors the X_ASTablePartRSHint filter conditions, but every method declares no checked
 * exception and returns a Response in place of the filter or the result list.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_ASTablePartRSHint.
 */
public interface IMESGeneratedASTablePartRSHintFilterPNuts extends IMESATObjectFilterPNuts
{
	/**
	 * Unlike the typed filter, the result type here is Response rather than List.
	 */
	Response getFilteredObjects();

	Response forFkRSHintEqualTo (Long aFkRSHint);
	Response forFkRSHintGreaterThanOrEqualTo(Long aFkRSHint);
	Response forFkRSHintLessThan(Long aFkRSHint);
	Response forFkRSHintNotEqualTo(Long aFkRSHint);

	Response forPartEqualTo (Part aPart);
	Response forPartNotEqualTo (Part aPart);
}
