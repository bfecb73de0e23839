package com.talvaria.mes.services.recipe.ifc.generated;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the {@link #ATDEFINITION_NAME ATDefinition} X_GHSStatement.
 */
public interface IMESGeneratedGHSStatement extends IMESATObject
{
	// ATDefinition name.
	public static final String ATDEFINITION_NAME = "X_GHSStatement";

	// Constant for the SQL table name of this ATObject's ATDefinition.
	public static final String SQL_TABLE_NAME = "AT_X_GHSStatement";


	// Constants for property ghsIdentifier
	public static final String PROP_NAME_GHSIDENTIFIER = "ghsIdentifier";
	/**
	 * COL_NAME_GHSIDENTIFIER is the same name without the trailing suffix; the two are not
	 * interchangeable.
	 */
	public static final String SQL_COL_NAME_GHSIDENTIFIER = "X_ghsIdentifier_S";
	public static final String COL_NAME_GHSIDENTIFIER = "X_ghsIdentifier";

	// Getter / Setter
	public String getGhsIdentifier();
	public void setGhsIdentifier(String ghsIdentifier);


	// Constants for property ghsType
	public static final String PROP_NAME_GHSTYPE = "ghsType";
	public static final String SQL_COL_NAME_GHSTYPE = "X_ghsType_I";
	public static final String COL_NAME_GHSTYPE = "X_ghsType";

	// Getter / Setter
	public IMESChoiceElement getGhsType();
	/**
	 * Meaning and value are other views of the same choice-list property, which maps to the single
	 * column X_ghsType_I.
	 */
	public String getGhsTypeAsMeaning();
	public Long getGhsTypeAsValue();

	/**
	 * The setters accept the element, its meaning or its numeric value for the same property.
	 */
	public void setGhsType(IMESChoiceElement ghsType);
	public void setGhsTypeAsMeaning(String aMeaning);
	public void setGhsTypeAsValue(Long aValue);

}
