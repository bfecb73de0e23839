/*
 * Response-returning counterpart of the X_GHSStatement filter, with the same identifier and type
 * conditions but no declared checked exceptions; results come back as a Response instead of a
 * List.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_GHSStatement.
 */
public interface IMESGeneratedGHSStatementFilterPNuts extends IMESATObjectFilterPNuts
{
	Response getFilteredObjects();

	Response forGhsIdentifierContaining (String aGhsIdentifier);
	Response forGhsIdentifierEqualTo (String aGhsIdentifier);
	Response forGhsIdentifierNotEqualTo(String aGhsIdentifier);
	Response forGhsIdentifierStartingWith(String aGhsIdentifier);

	/**
	 * Type conditions take the Long choice value, so a caller holding a meaning string has to turn
	 * it into that value first.
	 */
	Response forGhsTypeEqualTo (Long aGhsType);
	Response forGhsTypeGreaterThanOrEqualTo(Long aGhsType);
	Response forGhsTypeLessThan(Long aGhsType);
	Response forGhsTypeNotEqualTo(Long aGhsType);
}
