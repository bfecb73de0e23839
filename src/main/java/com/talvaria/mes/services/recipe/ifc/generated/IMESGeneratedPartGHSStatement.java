package com.talvaria.mes.services.recipe.ifc.generated;

import com.datasweep.compatibility.client.Part;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.recipe.ifc.IMESGHSStatement;

/**
 * Business object interface representing {@link com.datasweep.compatibility.client.ATObject ATObject}
 * of the {@link #ATDEFINITION_NAME ATDefinition} X_PartGHSStatement.
 */
public interface IMESGeneratedPartGHSStatement extends IMESATObject
{
	// ATDefinition name X_PartGHSStatement.
	public static final String ATDEFINITION_NAME = "X_PartGHSStatement";

	// Constant for the SQL table name of this ATObject's ATDefinition.
	public static final String SQL_TABLE_NAME = "AT_X_PartGHSStatement";

	
	// Constants for property GHSStatement
	public static final String PROP_NAME_GHSSTATEMENT = "GHSStatement";
	/**
	 * The statement is held as an object reference, not a raw key; COL_NAME_GHSSTATEMENT is the
	 * same column name without its suffix.
	 */
	public static final String SQL_COL_NAME_GHSSTATEMENT = "X_GHSStatement_64";
	public static final String COL_NAME_GHSSTATEMENT = "X_GHSStatement";

	// Getter / Setter
	public IMESGHSStatement getGHSStatement();
	public void setGHSStatement(IMESGHSStatement GHSStatement);

	
	// Constants for property part
	public static final String PROP_NAME_PART = "part";
	/**
	 * Same SQL column name as the part property of X_ASTablePartRSHint.
	 */
	public static final String SQL_COL_NAME_PART = "X_part_21";
	public static final String COL_NAME_PART = "X_part";

	// Getter / Setter
	public com.datasweep.compatibility.client.Part getPart();
	/**
	 * Each object pairs one part with one GHS statement.
	 */
	public void setPart(com.datasweep.compatibility.client.Part part);


}
