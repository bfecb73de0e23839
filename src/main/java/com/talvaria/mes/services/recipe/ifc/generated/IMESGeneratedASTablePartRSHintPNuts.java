package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_ASTablePartRSHint.
 */
public interface IMESGeneratedASTablePartRSHintPNuts extends IMESATObjectPNuts
{
	// Getter
	public Response getPart();

	// Getter/Setter
	public Response getFkRSHint();
	/**
	 * Setters return a Response rather than void, unlike the plain business object interface.
	 */
	public Response setFkRSHint(Long fkRSHint);

	public Response setPart(Part aPart);

}
