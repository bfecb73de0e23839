/*
 * Defines the bulk change target object, which holds a reference to a bulk change request plus
 * data about the object it targets. It names the definition, the table and the columns. It gives
 * typed accessors for the request link, the execution priority, the target's name, its old and new
 * key, the old and new status and version of its org structure, the status and version of the new
 * structure, and whether a user triggered it. Several columns, such as execution error, execution
 * progress, type of target and status of replacement, appear only as column names and have no
 * accessor here.
 */
package com.talvaria.mes.services.s88.ifc.bulkchange.generated;

/** 
 * This interface is generated! Please do not change this file.
 * In order to have a customer specific behavior put your changes in {@link IMESBulkChangeTarget}.  
 * 
 */
public interface IMESGeneratedBulkChangeTarget
    extends
    com.talvaria.mes.commons.base.ifc.objects.IMESATObject
{
	public final static String ATDEFINITION_NAME = "X_BulkChangeTarget";

	public final static String SQL_TABLE_NAME = "AT_X_BulkChangeTarget";
	
	/**
	 * This is a column name only, with no property name, SQL column or accessor for this attribute
	 * in this interface.
	 */
	public final static String COL_NAME_ACCPRVCONFOBJOFTARGET = "X_accPrvConfObjOfTarget";
		
	
    public final static String PROP_NAME_BULKCHANGEREQUEST = "bulkChangeRequest";
    /**
     * The request reference is stored under a _64 suffix. In this interface, String columns end in
     * _S, Long columns in _I and the Boolean column in _Y.
     */
    public final static String SQL_COL_NAME_BULKCHANGEREQUEST = "X_bulkChangeRequest_64";
    public final static String COL_NAME_BULKCHANGEREQUEST = "X_bulkChangeRequest";
	
	public final static String COL_NAME_EXECUTIONERROR = "X_executionError";
		
	
    public final static String PROP_NAME_EXECUTIONPRIORITY = "executionPriority";
    /**
     * Execution priority is a boxed Long, so it can carry null, and unboxing null to a long throws
     * NullPointerException; callers that compare priorities must check for null first.
     */
    public final static String SQL_COL_NAME_EXECUTIONPRIORITY = "X_executionPriority_I";
    public final static String COL_NAME_EXECUTIONPRIORITY = "X_executionPriority";
	
	public final static String COL_NAME_EXECUTIONPROGRESS = "X_executionProgress";
		
	
    public final static String PROP_NAME_KEYOFTARGET = "keyOfTarget";
    public final static String SQL_COL_NAME_KEYOFTARGET = "X_keyOfTarget_I";
    public final static String COL_NAME_KEYOFTARGET = "X_keyOfTarget";
	
    public final static String PROP_NAME_NAMEOFTARGET = "nameOfTarget";
    public final static String SQL_COL_NAME_NAMEOFTARGET = "X_nameOfTarget_S";
    public final static String COL_NAME_NAMEOFTARGET = "X_nameOfTarget";
	
    /**
     * The old key and the new key are separate Long attributes, so a target holds both keys side
     * by side.
     */
    public final static String PROP_NAME_NEWKEYOFTARGET = "newKeyOfTarget";
    public final static String SQL_COL_NAME_NEWKEYOFTARGET = "X_newKeyOfTarget_I";
    public final static String COL_NAME_NEWKEYOFTARGET = "X_newKeyOfTarget";
	
    /**
     * Org structure status and version come as old and new pairs, separate from statusNewStructure
     * and versionNewStructure below, which have no old counterpart.
     */
    public final static String PROP_NAME_NEWSTATUSORGSTRUCTURE = "newStatusOrgStructure";
    public final static String SQL_COL_NAME_NEWSTATUSORGSTRUCTURE = "X_newStatusOrgStructure_S";
    public final static String COL_NAME_NEWSTATUSORGSTRUCTURE = "X_newStatusOrgStructure";
	
    public final static String PROP_NAME_NEWVERSIONORGSTRUCTURE = "newVersionOrgStructure";
    public final static String SQL_COL_NAME_NEWVERSIONORGSTRUCTURE = "X_newVersionOrgStructure_S";
    public final static String COL_NAME_NEWVERSIONORGSTRUCTURE = "X_newVersionOrgStructure";
	
    public final static String PROP_NAME_OLDSTATUSORGSTRUCTURE = "oldStatusOrgStructure";
    public final static String SQL_COL_NAME_OLDSTATUSORGSTRUCTURE = "X_oldStatusOrgStructure_S";
    public final static String COL_NAME_OLDSTATUSORGSTRUCTURE = "X_oldStatusOrgStructure";
	
    public final static String PROP_NAME_OLDVERSIONORGSTRUCTURE = "oldVersionOrgStructure";
    public final static String SQL_COL_NAME_OLDVERSIONORGSTRUCTURE = "X_oldVersionOrgStructure_S";
    public final static String COL_NAME_OLDVERSIONORGSTRUCTURE = "X_oldVersionOrgStructure";
	
    public final static String PROP_NAME_STATUSNEWSTRUCTURE = "statusNewStructure";
    public final static String SQL_COL_NAME_STATUSNEWSTRUCTURE = "X_statusNewStructure_S";
    public final static String COL_NAME_STATUSNEWSTRUCTURE = "X_statusNewStructure";
	
	public final static String COL_NAME_STATUSOFREPLACEMENT = "X_statusOfReplacement";
		
	
    public final static String PROP_NAME_TRIGGEREDBYUSER = "triggeredByUser";
    public final static String SQL_COL_NAME_TRIGGEREDBYUSER = "X_triggeredByUser_Y";
    public final static String COL_NAME_TRIGGEREDBYUSER = "X_triggeredByUser";
	
	public final static String COL_NAME_TYPEOFTARGET = "X_typeOfTarget";
		
	
    public final static String PROP_NAME_VERSIONNEWSTRUCTURE = "versionNewStructure";
    public final static String SQL_COL_NAME_VERSIONNEWSTRUCTURE = "X_versionNewStructure_S";
    public final static String COL_NAME_VERSIONNEWSTRUCTURE = "X_versionNewStructure";
	

	/**
	 * Returns the request type from the bulkchange interface package, the same type the definition
	 * interfaces use for their request link.
	 */
	public com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest getBulkChangeRequest(
	);

	public void setBulkChangeRequest(
		com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest value);

	public Long getExecutionPriority(
	);

	public void setExecutionPriority(
		Long value);

	public Long getKeyOfTarget(
	);

	public void setKeyOfTarget(
		Long value);

	public String getNameOfTarget(
	);

	public void setNameOfTarget(
		String value);

	public Long getNewKeyOfTarget(
	);

	public void setNewKeyOfTarget(
		Long value);

	public String getNewStatusOrgStructure(
	);

	public void setNewStatusOrgStructure(
		String value);

	public String getNewVersionOrgStructure(
	);

	public void setNewVersionOrgStructure(
		String value);

	public String getOldStatusOrgStructure(
	);

	public void setOldStatusOrgStructure(
		String value);

	public String getOldVersionOrgStructure(
	);

	public void setOldVersionOrgStructure(
		String value);

	public String getStatusNewStructure(
	);

	public void setStatusNewStructure(
		String value);

	/**
	 * The Boolean is boxed, so it can be true, false or null, and using a null value directly in a
	 * condition throws NullPointerException.
	 */
	public Boolean getTriggeredByUser(
	);

	public void setTriggeredByUser(
		Boolean value);

	public String getVersionNewStructure(
	);

	public void setVersionNewStructure(
		String value);
}
