/*
 * Response-returning counterpart of the X_RSHint filter, offering the same identifier, text and
 * type conditions without declared checked exceptions; getFilteredObjects hands back a Response
 * rather than a List of IMESRSHint.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_RSHint.
 */
public interface IMESGeneratedRSHintFilterPNuts extends IMESATObjectFilterPNuts
{
	Response getFilteredObjects();

	Response forIdentifierContaining (String aIdentifier);
	Response forIdentifierEqualTo (String aIdentifier);
	Response forIdentifierNotEqualTo(String aIdentifier);
	Response forIdentifierStartingWith(String aIdentifier);

	Response forTextContaining (String aText);
	Response forTextEqualTo (String aText);
	Response forTextNotEqualTo(String aText);
	Response forTextStartingWith(String aText);

	/**
	 * Type conditions take the Long choice value; no LessThanOrEqualTo or GreaterThan variant is
	 * declared here either.
	 */
	Response forTypeEqualTo (Long aType);
	Response forTypeGreaterThanOrEqualTo(Long aType);
	Response forTypeLessThan(Long aType);
	Response forTypeNotEqualTo(Long aType);
}
