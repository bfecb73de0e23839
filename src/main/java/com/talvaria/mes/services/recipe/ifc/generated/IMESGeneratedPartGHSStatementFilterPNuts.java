/*
 * Response-returning form of the X_PartGHSStatement filter: the same equality conditions on GHS
 * statement and Part, with no declared checked exceptions, and results delivered as a Response
 * rather than a List.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;

/**
 * Business object filter interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_PartGHSStatement.
 */
public interface IMESGeneratedPartGHSStatementFilterPNuts extends IMESATObjectFilterPNuts
{
	Response getFilteredObjects();

	Response forGHSStatementEqualTo (IMESGHSStatement aGHSStatement);
	Response forGHSStatementNotEqualTo (IMESGHSStatement aGHSStatement);
	Response forPartEqualTo (Part aPart);
	Response forPartNotEqualTo (Part aPart);
}
