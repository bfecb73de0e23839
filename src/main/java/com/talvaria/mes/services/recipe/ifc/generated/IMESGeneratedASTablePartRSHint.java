package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the {@link #ATDEFINITION_NAME ATDefinition} X_ASTablePartRSHint.
 */
public interface IMESGeneratedASTablePartRSHint extends IMESATObject
{
	// ATDefinition name.
	public static final String ATDEFINITION_NAME = "X_ASTablePartRSHint";

	// Constants for property fkRSHint
	public static final String PROP_NAME_FKRSHINT = "fkRSHint";
	/**
	 * Differs from the property name, so the two constants are not interchangeable.
	 */
	public static final String SQL_COL_NAME_FKRSHINT = "X_fkRSHint_I";

	// Getter / Setter
	public Long getFkRSHint();
	/**
	 * The hint is referenced by a plain Long key, unlike part, which is held as a Part object.
	 */
	public void setFkRSHint(Long fkRSHint);


	// Constants for property part
	public static final String PROP_NAME_PART = "part";
	public static final String SQL_COL_NAME_PART = "X_part_21";

	// Getter / Setter
	public com.datasweep.compatibility.client.Part getPart();
	public void setPart(com.datasweep.compatibility.client.Part part);


}
