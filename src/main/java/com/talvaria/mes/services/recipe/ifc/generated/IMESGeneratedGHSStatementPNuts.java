/*
 * Response-returning accessors for an X_GHSStatement record: ghsIdentifier plus the ghsType
 * choice, which can be read or written as a choice element, its meaning string or its Long value.
 */
package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_GHSStatement.
 */
public interface IMESGeneratedGHSStatementPNuts extends IMESATObjectPNuts
{
	// Getter
	public Response getGhsType();
	public Response getGhsTypeAsValue();

	// Getter/Setter
	public Response getGhsIdentifier();
	public Response setGhsIdentifier(String ghsIdentifier);

	public Response getGhsTypeAsMeaning();

	/**
	 * These three setters address the same ghsType property; pick the one matching the form of
	 * value at hand.
	 */
	public Response setGhsType(IMESChoiceElement aGhsChoiceElement);
	public Response setGhsTypeAsMeaning(String aGhsTypeMeaning);
	public Response setGhsTypeAsValue(Long aGhsTypeValue);


}
