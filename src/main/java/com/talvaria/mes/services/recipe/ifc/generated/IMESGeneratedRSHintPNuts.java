package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the ATDefinition X_RSHint.
 */
public interface IMESGeneratedRSHintPNuts extends IMESATObjectPNuts
{
	// Getter
	public Response getType();
	/**
	 * Value and meaning getters are other forms of the same type property as getType.
	 */
	public Response getTypeAsValue();

	// Getter
	public Response getIdentifier();
	public Response getText();

	// Getter
	public Response getTypeAsMeaning();

	// Set Identifier & Text
	public Response setIdentifier(String aIdentifier);
	public Response setText(String aText);

	/**
	 * Setters return a Response rather than void; all three write the type property in different
	 * forms.
	 */
	public Response setType(IMESChoiceElement aChoiceElement);
	public Response setTypeAsMeaning(String aMeaning);
	public Response setTypeAsValue(Long aValue);


}
