/*
 * Defines the bulk change request object: its definition and table names, the column names of its
 * stored attributes, and typed accessors for description, effective date, identifier and planned
 * execution time. Only the attributes that have a property name get accessors here. The others
 * appear only as column names. Definitions and targets refer to a request of this type through
 * their own request attributes.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

import com.datasweep.compatibility.ui.Time;

/** 
 * This interface is generated! Please do not change this file.
 * In order to have a customer specific behavior put your changes in {@link IMESBulkChangeRequest}.  
 * 
 */
public interface IMESGeneratedBulkChangeRequest
    extends
    com.talvaria.mes.commons.base.ifc.objects.IMESATObject
{
	public final static String ATDEFINITION_NAME = "X_BulkChangeRequest";

	/**
	 * The table name is the definition name with the prefix AT_.
	 */
	public final static String SQL_TABLE_NAME = "AT_X_BulkChangeRequest";
	
	public final static String COL_NAME_BASELINEHANDLING = "X_baselineHandling";
		
	
    public final static String PROP_NAME_DESCRIPTION = "description";
    public final static String SQL_COL_NAME_DESCRIPTION = "X_description_S";
    /**
     * Names follow one pattern: the property is description, the column is X_ plus the property,
     * and the SQL column is that column plus a type suffix, here X_description_S for a String.
     */
    public final static String COL_NAME_DESCRIPTION = "X_description";
	
    public final static String PROP_NAME_EFFECTIVEDATE = "effectiveDate";
    /**
     * Time attributes get a _u suffix on the SQL column, which this constant names as the UTC
     * column.
     */
    public final static String SQL_COL_NAME_EFFECTIVEDATE_UTC = "X_effectiveDate_u";
    public final static String COL_NAME_EFFECTIVEDATE = "X_effectiveDate";
	
    public final static String PROP_NAME_IDENTIFIER = "identifier";
    public final static String SQL_COL_NAME_IDENTIFIER = "X_identifier_S";
    public final static String COL_NAME_IDENTIFIER = "X_identifier";
	
	/**
	 * This constant, like the other COL_NAME-only constants below it except plannedExecutionTime,
	 * has no property name, SQL column or accessor in this interface.
	 */
	public final static String COL_NAME_ISSBBREPLACEMENT = "X_isSBBReplacement";
		
	public final static String COL_NAME_NEWACCPRVCONFIDENTOBJ = "X_newAccPrvConfidentObj";
		
	public final static String COL_NAME_NEWCBBKEY = "X_newCBBKey";
		
	public final static String COL_NAME_NEWCBBNAME = "X_newCBBName";
		
	public final static String COL_NAME_NEWCBBREVISION = "X_newCBBRevision";
		
	public final static String COL_NAME_NEWCBBSTATUS = "X_newCBBStatus";
		
	public final static String COL_NAME_OLDACCPRVCONFIDENTOBJ = "X_oldAccPrvConfidentObj";
		
	public final static String COL_NAME_OLDCBBKEY = "X_oldCBBKey";
		
	public final static String COL_NAME_OLDCBBNAME = "X_oldCBBName";
		
	public final static String COL_NAME_OLDCBBREVISION = "X_oldCBBRevision";
		
	public final static String COL_NAME_OLDCBBSTATUS = "X_oldCBBStatus";
		
	
    public final static String PROP_NAME_PLANNEDEXECUTIONTIME = "plannedExecutionTime";
    public final static String SQL_COL_NAME_PLANNEDEXECUTIONTIME_UTC = "X_plannedExecutionTime_u";
    public final static String COL_NAME_PLANNEDEXECUTIONTIME = "X_plannedExecutionTime";

	public final static String COL_NAME_PROCESSINGTYPE = "X_processingType";
		
	public final static String COL_NAME_REPLACEMENTLEVEL = "X_replacementLevel";
		
	public final static String COL_NAME_STATEPROXY = "X_stateProxy";
		
	public final static String COL_NAME_TARGETSTATUSOFBBS = "X_targetStatusOfBBs";
		
	public final static String COL_NAME_TARGETSTATUSOFRECIPES = "X_targetStatusOfRecipes";
		

	public String getDescription(
	);

	public void setDescription(
		String value);

	/**
	 * Effective date and planned execution time are Time values from the compatibility UI package,
	 * the same type the request filters compare against.
	 */
	public Time getEffectiveDate(
	);

	public void setEffectiveDate(
		Time value);

	public String getIdentifier(
	);

	public void setIdentifier(
		String value);

	public Time getPlannedExecutionTime(
	);

	public void setPlannedExecutionTime(
		Time value);
}
