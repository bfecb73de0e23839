package com.talvaria.mes.services.s88equipment.ifc.generated;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

/**
 * This interface represents the data model of AT X_Ranges. AT is auto-generated.
 */
public interface IMESGeneratedRanges extends IMESATObject 
{

	/**
	 * AT definition name.
	 */
	String	ATDEFINITION_NAME											= "X_Ranges";

	/**
	 * Table behind the X_Ranges definition: three ranges, each stored as a high, a low and a
	 * resolution MeasuredValue.
	 */
	String	SQL_TABLE_NAME												= "AT_X_Ranges";

	String	PROP_NAME_RANGE1HIGH										= "range1High";

	/**
	 * SQL column names carry a suffix that the plain COL_NAME_* constants lack; keep each triple
	 * of PROP, SQL and COL names in step.
	 */
	String	SQL_COL_NAME_RANGE1HIGH										= "X_range1High_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE1HIGH											= "X_range1High";

	String	PROP_NAME_RANGE1LOW											= "range1Low";

	String	SQL_COL_NAME_RANGE1LOW										= "X_range1Low_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE1LOW											= "X_range1Low";

	String	PROP_NAME_RANGE1RESOLUTION									= "range1Resolution";

	String	SQL_COL_NAME_RANGE1RESOLUTION								= "X_range1Resolution_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE1RESOLUTION									= "X_range1Resolution";

	String	PROP_NAME_RANGE2HIGH										= "range2High";

	String	SQL_COL_NAME_RANGE2HIGH										= "X_range2High_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE2HIGH											= "X_range2High";

	String	PROP_NAME_RANGE2LOW											= "range2Low";

	String	SQL_COL_NAME_RANGE2LOW										= "X_range2Low_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE2LOW											= "X_range2Low";

	String	PROP_NAME_RANGE2RESOLUTION									= "range2Resolution";

	String	SQL_COL_NAME_RANGE2RESOLUTION								= "X_range2Resolution_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE2RESOLUTION									= "X_range2Resolution";

	String	PROP_NAME_RANGE3HIGH										= "range3High";

	String	SQL_COL_NAME_RANGE3HIGH										= "X_range3High_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE3HIGH											= "X_range3High";

	String	PROP_NAME_RANGE3LOW											= "range3Low";

	String	SQL_COL_NAME_RANGE3LOW										= "X_range3Low_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE3LOW											= "X_range3Low";

	String	PROP_NAME_RANGE3RESOLUTION									= "range3Resolution";

	String	SQL_COL_NAME_RANGE3RESOLUTION								= "X_range3Resolution_V";

	/**
	 * Column name of SQL table.
	 */
	String	COL_NAME_RANGE3RESOLUTION									= "X_range3Resolution";

	/**
	 * Nothing in these accessors orders low against high or ties the resolution to either; each of
	 * the nine values is read and written on its own.
	 */
	MeasuredValue getRange1High ();

	void setRange1High (MeasuredValue range1High);

	MeasuredValue getRange1Low ();

	void setRange1Low (MeasuredValue range1Low);

	MeasuredValue getRange1Resolution ();

	void setRange1Resolution (MeasuredValue range1Resolution);

	MeasuredValue getRange2High ();

	void setRange2High (MeasuredValue range2High);

	MeasuredValue getRange2Low ();

	void setRange2Low (MeasuredValue range2Low);

	MeasuredValue getRange2Resolution ();

	void setRange2Resolution (MeasuredValue range2Resolution);

	MeasuredValue getRange3High ();

	void setRange3High (MeasuredValue range3High);

	MeasuredValue getRange3Low ();

	void setRange3Low (MeasuredValue range3Low);

	MeasuredValue getRange3Resolution ();

	void setRange3Resolution (MeasuredValue range3Resolution);

}
