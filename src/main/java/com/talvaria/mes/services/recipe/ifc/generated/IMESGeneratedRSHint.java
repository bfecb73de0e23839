package com.talvaria.mes.services.recipe.ifc.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the {@link #ATDEFINITION_NAME ATDefinition} X_RSHint.
 */
public interface IMESGeneratedRSHint extends IMESATObject
{
	// ATDefinition name.
	public static final String ATDEFINITION_NAME = "X_RSHint";

	// Constants for property identifier
	public static final String PROP_NAME_IDENTIFIER = "identifier";
	/**
	 * Differs from PROP_NAME_IDENTIFIER, so the two constants are not interchangeable.
	 */
	public static final String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";

	// Getter / Setter
	public String getIdentifier();
	public void setIdentifier(String identifier);

	// Constants for property text
	public static final String PROP_NAME_TEXT = "text";
	public static final String SQL_COL_NAME_TEXT = "X_text_S";

	// Getter / Setter
	public String getText();
	public void setText(String text);

	// Constants for property type
	public static final String PROP_NAME_TYPE = "type";
	/**
	 * One column holds the choice-list type; the element, meaning and value accessors below all
	 * map to it.
	 */
	public static final String SQL_COL_NAME_TYPE = "X_type_I";

	// Getter / Setter
	public IMESChoiceElement getType();
	public String getTypeAsMeaning();
	public Long getTypeAsValue();

	/**
	 * Three setters for one property, taking the element, its meaning or its numeric value.
	 */
	public void setType(IMESChoiceElement type);
	public void setTypeAsMeaning(String aMeaning);
	public void setTypeAsValue(Long aValue);


}
