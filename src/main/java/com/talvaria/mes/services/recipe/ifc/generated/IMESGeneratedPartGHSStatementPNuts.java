/*
 * Response-returning accessors for one X_PartGHSStatement link record, reading and writing the
 * Part and the IMESGHSStatement it connects, with no declared checked exceptions.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_PartGHSStatement.
 */
public interface IMESGeneratedPartGHSStatementPNuts extends IMESATObjectPNuts
{
	// Getter
	public Response getPart();

	// Getter/Setter
	public Response getGHSStatement();
	/**
	 * Takes the statement object itself, not its identifier string.
	 */
	public Response setGHSStatement(IMESGHSStatement aGHSStatement);

	public Response setPart(Part aPart);

}
