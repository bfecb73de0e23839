/*
 * Declares the contract for an operation kept in attribute table AT_X_Operation: string constants
 * that tie each property to its attribute column and SQL column name, plus one getter/setter pair
 * per property. Property types mix String, boxed Long and Boolean, platform Time stamps, DsList
 * text lists, an ActivitySet and a parent IMESUnitProcedure. Every constant triple has a matching
 * accessor pair and every accessor pair has its constants, so the two halves describe the same 23
 * properties.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

/**
 * MES generic interface for extension table AT_X_Operation
 */
public interface IMESGeneratedOperation extends IMESATObject {
	
	//
	// Definitions for accessing attribute table AT_X_Operation
	//
	
	public static final String ATDEFINITION_NAME = "X_Operation";
	
	/**
	 * SQL_TABLE_NAME is ATDEFINITION_NAME with the prefix AT_ added, so renaming the definition
	 * means changing both literals to keep them consistent.
	 */
	public static final String SQL_TABLE_NAME = "AT_X_Operation";
	
	/**
	 * Each property has three constants: PROP_NAME_* equals the accessor name without get or set
	 * and with its first letter lowered, COL_NAME_* is that property name prefixed with X_, and
	 * SQL_COL_NAME_* adds an underscore and a further suffix, as X_activitySet becomes
	 * X_activitySet_123; renaming a property means updating all three together.
	 */
	public static final String PROP_NAME_ACTIVITYSET = "activitySet";
	public static final String SQL_COL_NAME_ACTIVITYSET = "X_activitySet_123";	
	public static final String COL_NAME_ACTIVITYSET = "X_activitySet";
	public static final String PROP_NAME_BBSTATUSOFCUSTOMBB = "bbStatusOfCustomBB";
	public static final String SQL_COL_NAME_BBSTATUSOFCUSTOMBB = "X_bbStatusOfCustomBB_I";	
	public static final String COL_NAME_BBSTATUSOFCUSTOMBB = "X_bbStatusOfCustomBB";
	public static final String PROP_NAME_DERIVEDFROM = "derivedFrom";
	public static final String SQL_COL_NAME_DERIVEDFROM = "X_derivedFrom_S";	
	public static final String COL_NAME_DERIVEDFROM = "X_derivedFrom";
	public static final String PROP_NAME_DERIVEDFROMCUSTOM = "derivedFromCustom";
	public static final String SQL_COL_NAME_DERIVEDFROMCUSTOM = "X_derivedFromCustom_S";	
	public static final String COL_NAME_DERIVEDFROMCUSTOM = "X_derivedFromCustom";
	public static final String PROP_NAME_DERIVEDFROMTIMESTAMP = "derivedFromTimestamp";
	/**
	 * The two Time properties expose their SQL column only through a constant ending in _UTC, so
	 * there is no SQL_COL_NAME_DERIVEDFROMTIMESTAMP or SQL_COL_NAME_GROUPTIMESTAMP without that
	 * ending.
	 */
	public static final String SQL_COL_NAME_DERIVEDFROMTIMESTAMP_UTC = "X_derivedFromTimestamp_u";
	public static final String COL_NAME_DERIVEDFROMTIMESTAMP = "X_derivedFromTimestamp";
	public static final String PROP_NAME_DESCRIPTION = "description";
	public static final String SQL_COL_NAME_DESCRIPTION = "X_description_S";	
	public static final String COL_NAME_DESCRIPTION = "X_description";
	public static final String PROP_NAME_FKSOURCEENTITY = "fkSourceEntity";
	public static final String SQL_COL_NAME_FKSOURCEENTITY = "X_fkSourceEntity_I";	
	public static final String COL_NAME_FKSOURCEENTITY = "X_fkSourceEntity";
	public static final String PROP_NAME_GROUPBBSTATUS = "groupBBStatus";
	public static final String SQL_COL_NAME_GROUPBBSTATUS = "X_groupBBStatus_I";	
	public static final String COL_NAME_GROUPBBSTATUS = "X_groupBBStatus";
	public static final String PROP_NAME_GROUPNAME = "groupName";
	public static final String SQL_COL_NAME_GROUPNAME = "X_groupName_S";	
	public static final String COL_NAME_GROUPNAME = "X_groupName";
	public static final String PROP_NAME_GROUPORIGENTITYNAME = "groupOrigEntityName";
	public static final String SQL_COL_NAME_GROUPORIGENTITYNAME = "X_groupOrigEntityName_S";	
	public static final String COL_NAME_GROUPORIGENTITYNAME = "X_groupOrigEntityName";
	public static final String PROP_NAME_GROUPREVISION = "groupRevision";
	public static final String SQL_COL_NAME_GROUPREVISION = "X_groupRevision_S";	
	public static final String COL_NAME_GROUPREVISION = "X_groupRevision";
	public static final String PROP_NAME_GROUPSHORTDESCRIPTION = "groupShortDescription";
	public static final String SQL_COL_NAME_GROUPSHORTDESCRIPTION = "X_groupShortDescription_S";	
	public static final String COL_NAME_GROUPSHORTDESCRIPTION = "X_groupShortDescription";
	public static final String PROP_NAME_GROUPTIMESTAMP = "groupTimestamp";
	public static final String SQL_COL_NAME_GROUPTIMESTAMP_UTC = "X_groupTimestamp_u";
	public static final String COL_NAME_GROUPTIMESTAMP = "X_groupTimestamp";
	/**
	 * Within this table the SQL suffix tracks the Java type: all four Boolean flags end in _Y,
	 * every String property in _S, the three Long properties in _I and both DsList properties in
	 * _17, while parent and activitySet each have a suffix of their own.
	 */
	public static final String PROP_NAME_ISCUSTOMBB = "isCustomBB";
	public static final String SQL_COL_NAME_ISCUSTOMBB = "X_isCustomBB_Y";	
	public static final String COL_NAME_ISCUSTOMBB = "X_isCustomBB";
	public static final String PROP_NAME_ISMASTERRECIPE = "isMasterRecipe";
	public static final String SQL_COL_NAME_ISMASTERRECIPE = "X_isMasterRecipe_Y";	
	public static final String COL_NAME_ISMASTERRECIPE = "X_isMasterRecipe";
	public static final String PROP_NAME_ISMULTIPLEEXECALLOWED = "isMultipleExecAllowed";
	public static final String SQL_COL_NAME_ISMULTIPLEEXECALLOWED = "X_isMultipleExecAllowed_Y";	
	public static final String COL_NAME_ISMULTIPLEEXECALLOWED = "X_isMultipleExecAllowed";
	public static final String PROP_NAME_ISWEIGHANDDISPENSE = "isWeighAndDispense";
	public static final String SQL_COL_NAME_ISWEIGHANDDISPENSE = "X_isWeighAndDispense_Y";	
	public static final String COL_NAME_ISWEIGHANDDISPENSE = "X_isWeighAndDispense";
	public static final String PROP_NAME_OPERATIONNAME = "operationName";
	public static final String SQL_COL_NAME_OPERATIONNAME = "X_operationName_S";	
	public static final String COL_NAME_OPERATIONNAME = "X_operationName";
	public static final String PROP_NAME_OPERATOREXCEPTIONTXTS = "operatorExceptionTxts";
	public static final String SQL_COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts_17";	
	public static final String COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts";
	public static final String PROP_NAME_PARENT = "parent";
	/**
	 * The parent column uses a suffix found nowhere else in the table, and its accessors below
	 * type it as IMESUnitProcedure rather than as a number or string.
	 */
	public static final String SQL_COL_NAME_PARENT = "X_parent_64";	
	public static final String COL_NAME_PARENT = "X_parent";
	public static final String PROP_NAME_REVIEWEREXCEPTIONTXTS = "reviewerExceptionTxts";
	public static final String SQL_COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts_17";	
	public static final String COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts";
	public static final String PROP_NAME_REVISIONOFCUSTOMBB = "revisionOfCustomBB";
	public static final String SQL_COL_NAME_REVISIONOFCUSTOMBB = "X_revisionOfCustomBB_S";	
	public static final String COL_NAME_REVISIONOFCUSTOMBB = "X_revisionOfCustomBB";
	public static final String PROP_NAME_SHORTDESCROFCUSTOMBB = "shortDescrOfCustomBB";
	public static final String SQL_COL_NAME_SHORTDESCROFCUSTOMBB = "X_shortDescrOfCustomBB_S";	
	public static final String COL_NAME_SHORTDESCROFCUSTOMBB = "X_shortDescrOfCustomBB";
	
	
    //
    // Property definitions:
    //
	
    public ActivitySet getActivitySet();

	/**
	 * ActivitySet is the only property of that type; the filter interfaces name its argument
	 * activitySet, without the arg_ prefix they give every other argument.
	 */
	public void setActivitySet(ActivitySet activitySet);

    /**
     * Long and Boolean properties use boxed types, which allow null, so unboxing a getter result
     * straight into long or boolean throws NullPointerException whenever it is null; test before
     * unboxing.
     */
    public Long getBbStatusOfCustomBB();

	public void setBbStatusOfCustomBB(Long bbStatusOfCustomBB);

    public String getDerivedFrom();

	public void setDerivedFrom(String derivedFrom);

    public String getDerivedFromCustom();

	public void setDerivedFromCustom(String derivedFromCustom);

    /**
     * Timestamps use the platform Time type rather than java.util.Date or java.time classes, and
     * the Time-based filter conditions take that same type.
     */
    public Time getDerivedFromTimestamp();

	public void setDerivedFromTimestamp(Time derivedFromTimestamp);

    public String getDescription();

	public void setDescription(String description);

    /**
     * fkSourceEntity is a Long like the two BB status values, and the filter interfaces give it
     * the same four comparisons, including GreaterThanOrEqualTo and LessThan.
     */
    public Long getFkSourceEntity();

	public void setFkSourceEntity(Long fkSourceEntity);

    public Long getGroupBBStatus();

	public void setGroupBBStatus(Long groupBBStatus);

    public String getGroupName();

	public void setGroupName(String groupName);

    public String getGroupOrigEntityName();

	public void setGroupOrigEntityName(String groupOrigEntityName);

    public String getGroupRevision();

	public void setGroupRevision(String groupRevision);

    public String getGroupShortDescription();

	public void setGroupShortDescription(String groupShortDescription);

    public Time getGroupTimestamp();

	public void setGroupTimestamp(Time groupTimestamp);

    /**
     * With a boxed Boolean each flag can hold true, false or null, and the filters offer only
     * EqualTo and NotEqualTo on these flags.
     */
    public Boolean getIsCustomBB();

	public void setIsCustomBB(Boolean isCustomBB);

    public Boolean getIsMasterRecipe();

	public void setIsMasterRecipe(Boolean isMasterRecipe);

    public Boolean getIsMultipleExecAllowed();

	public void setIsMultipleExecAllowed(Boolean isMultipleExecAllowed);

    public Boolean getIsWeighAndDispense();

	public void setIsWeighAndDispense(Boolean isWeighAndDispense);

    public String getOperationName();

	public void setOperationName(String operationName);

    /**
     * The two text-list properties are read and written only as a whole DsList; there is no
     * accessor for a single entry, so changing one entry goes through the setter with a complete
     * list.
     */
    public DsList getOperatorExceptionTxts();

	public void setOperatorExceptionTxts(DsList operatorExceptionTxts);

    /**
     * getParent returns the IMESUnitProcedure object itself, the same type the parent filter
     * conditions accept.
     */
    public IMESUnitProcedure getParent();

	public void setParent(IMESUnitProcedure parent);

    public DsList getReviewerExceptionTxts();

	public void setReviewerExceptionTxts(DsList reviewerExceptionTxts);

    public String getRevisionOfCustomBB();

	public void setRevisionOfCustomBB(String revisionOfCustomBB);

    public String getShortDescrOfCustomBB();

	/**
	 * revisionOfCustomBB and shortDescrOfCustomBB sit beside bbStatusOfCustomBB and isCustomBB as
	 * their own set of CustomBB properties, separate from the group* properties.
	 */
	public void setShortDescrOfCustomBB(String shortDescrOfCustomBB);
}
