/*
 * Describes the stored form of a unit procedure on top of IMESATObject: a definition and table
 * name, then eighteen fields. Each field has a property name, a driver column name with a type
 * suffix, the same column name without that suffix, and a typed getter and setter. The constants
 * and accessors for one field share a stem, so adding or renaming a field means changing all of
 * them together. The parent getter and setter link each unit procedure to an IMESProcedure.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

public interface IMESGeneratedUnitProcedure extends IMESATObject
{
	/**
	 * As with the process parameter instance, the table name is the definition name with an AT_
	 * prefix.
	 */
	static final String ATDEFINITION_NAME						= "X_UnitProcedure";
	static final String SQL_TABLE_NAME							= "AT_X_UnitProcedure"; 
	
	//Properties
	static final String PROP_NAME_ACTIVITYSET					= "activitySet";
	/**
	 * bbStatusOfCustomBB, isCustomBB, revisionOfCustomBB and shortDescrOfCustomBB form one group
	 * sharing the CustomBB stem: a Long, a Boolean and two Strings.
	 */
	static final String PROP_NAME_BBSTATUSOFCUSTOMBB			= "bbStatusOfCustomBB";
	static final String PROP_NAME_DERIVEDFROM					= "derivedFrom";
	static final String PROP_NAME_DERIVEDFROMCUSTOM				= "derivedFromCustom";
	/**
	 * derivedFromTimestamp is the only Time field; its typed column constant below carries an
	 * extra _UTC in its name.
	 */
	static final String PROP_NAME_DERIVEDFROMTIMESTAMP			= "derivedFromTimestamp";
	static final String PROP_NAME_DESCRIPTION					= "description";
	static final String PROP_NAME_FKSOURCEENTITY				= "fkSourceEntity";
	static final String PROP_NAME_ISCUSTOMBB					= "isCustomBB";
	static final String PROP_NAME_ISMASTERRECIPE				= "isMasterRecipe";
	static final String PROP_NAME_ISMULTIPLEEXECALLOWED			= "isMultipleExecAllowed";
	static final String PROP_NAME_ISWEIGHANDDISPENSE			= "isWeighAndDispense";
	static final String PROP_NAME_OPERATOREXCEPTIONTXTS			= "operatorExceptionTxts";
	static final String PROP_NAME_PARENT						= "parent";
	static final String PROP_NAME_REVIEWEREXCEPTIONTXTS			= "reviewerExceptionTxts";
	static final String PROP_NAME_REVISIONOFCUSTOMBB			= "revisionOfCustomBB";
	static final String PROP_NAME_ROUTESTEPKEY					= "routeStepKey";
	static final String PROP_NAME_SHORTDESCROFCUSTOMBB			= "shortDescrOfCustomBB";
	static final String PROP_NAME_UNITPROCEDURENAME				= "unitProcedureName";
	
	//Driver Columns
	static final String SQL_COL_NAME_ACTIVITYSET				= "X_activitySet_123";
	static final String SQL_COL_NAME_BBSTATUSOFCUSTOMBB			= "X_bbStatusOfCustomBB_I";
	static final String SQL_COL_NAME_DERIVEDFROM				= "X_derivedFrom_S";
	static final String SQL_COL_NAME_DERIVEDFROMCUSTOM			= "X_derivedFromCustom_S";
	/**
	 * Named SQL_COL_NAME_DERIVEDFROMTIMESTAMP_UTC rather than SQL_COL_NAME_DERIVEDFROMTIMESTAMP,
	 * so a search by the usual constant pattern misses it; its COL_NAME_ counterpart has no such
	 * extension.
	 */
	static final String SQL_COL_NAME_DERIVEDFROMTIMESTAMP_UTC	= "X_derivedFromTimestamp_u";
	static final String SQL_COL_NAME_DESCRIPTION				= "X_description_S";
	static final String SQL_COL_NAME_FKSOURCEENTITY				= "X_fkSourceEntity_I";
	static final String SQL_COL_NAME_ISCUSTOMBB					= "X_isCustomBB_Y";
	static final String SQL_COL_NAME_ISMASTERRECIPE				= "X_isMasterRecipe_Y";
	static final String SQL_COL_NAME_ISMULTIPLEEXECALLOWED		= "X_isMultipleExecAllowed_Y";
	static final String SQL_COL_NAME_ISWEIGHANDDISPENSE			= "X_isWeighAndDispense_Y";
	/**
	 * operatorExceptionTxts and reviewerExceptionTxts share a column suffix and are both read and
	 * written as DsList.
	 */
	static final String SQL_COL_NAME_OPERATOREXCEPTIONTXTS		= "X_operatorExceptionTxts_17";
	static final String SQL_COL_NAME_PARENT						= "X_parent_64";
	static final String SQL_COL_NAME_REVIEWEREXCEPTIONTXTS		= "X_reviewerExceptionTxts_17";
	static final String SQL_COL_NAME_REVISIONOFCUSTOMBB			= "X_revisionOfCustomBB_S";
	static final String SQL_COL_NAME_ROUTESTEPKEY				= "X_routeStepKey_I";
	static final String SQL_COL_NAME_SHORTDESCROFCUSTOMBB		= "X_shortDescrOfCustomBB_S";
	static final String SQL_COL_NAME_UNITPROCEDURENAME			= "X_unitProcedureName_S";
	
	//Column names without type suffix
	static final String COL_NAME_ACTIVITYSET					= "X_activitySet";
	static final String COL_NAME_BBSTATUSOFCUSTOMBB				= "X_bbStatusOfCustomBB";
	static final String COL_NAME_DERIVEDFROM					= "X_derivedFrom";
	static final String COL_NAME_DERIVEDFROMCUSTOM				= "X_derivedFromCustom";
	static final String COL_NAME_DERIVEDFROMTIMESTAMP			= "X_derivedFromTimestamp";
	static final String COL_NAME_DESCRIPTION					= "X_description";
	static final String COL_NAME_FKSOURCEENTITY					= "X_fkSourceEntity";
	static final String COL_NAME_ISCUSTOMBB						= "X_isCustomBB";
	static final String COL_NAME_ISMASTERRECIPE					= "X_isMasterRecipe";
	static final String COL_NAME_ISMULTIPLEEXECALLOWED			= "X_isMultipleExecAllowed";
	static final String COL_NAME_ISWEIGHANDDISPENSE				= "X_isWeighAndDispense";
	static final String COL_NAME_OPERATOREXCEPTIONTXTS			= "X_operatorExceptionTxts";
	static final String COL_NAME_PARENT							= "X_parent";
	static final String COL_NAME_REVIEWEREXCEPTIONTXTS			= "X_reviewerExceptionTxts";
	static final String COL_NAME_REVISIONOFCUSTOMBB				= "X_revisionOfCustomBB";
	static final String COL_NAME_ROUTESTEPKEY					= "X_routeStepKey";
	static final String COL_NAME_SHORTDESCROFCUSTOMBB			= "X_shortDescrOfCustomBB";
	static final String COL_NAME_UNITPROCEDURENAME				= "X_unitProcedureName";
	
	//Variable getters
    ActivitySet getActivitySet();
    Long getBbStatusOfCustomBB();
    String getDerivedFrom();
    String getDerivedFromCustom();
    Time getDerivedFromTimestamp();
    String getDescription();
    Long getFkSourceEntity();
    Boolean getIsCustomBB();
    Boolean getIsMasterRecipe();
    Boolean getIsMultipleExecAllowed();
    Boolean getIsWeighAndDispense();
    DsList getOperatorExceptionTxts();
    /**
     * parent is typed as IMESProcedure, the non-generated interface, so a unit procedure reaches
     * its procedure as an object rather than through a key; fkSourceEntity and routeStepKey, by
     * contrast, are plain Long values.
     */
    IMESProcedure getParent();
    DsList getReviewerExceptionTxts();
    String getRevisionOfCustomBB();
    Long getRouteStepKey();
    String getShortDescrOfCustomBB();
    String getUnitProcedureName();

    //Setters
    void setActivitySet(ActivitySet activitySet);
    void setBbStatusOfCustomBB(Long bbStatusOfCustomBB);
    void setDerivedFrom(String derivedFrom);
    void setDerivedFromCustom(String derivedFromCustom);
    void setDerivedFromTimestamp(Time derivedFromTimestamp);
    void setDescription(String description);
    void setFkSourceEntity(Long fkSourceEntity);
    void setIsCustomBB(Boolean isCustomBB);
    void setIsMasterRecipe(Boolean isMasterRecipe);
    void setIsMultipleExecAllowed(Boolean isMultipleExecAllowed);
    void setIsWeighAndDispense(Boolean isWeighAndDispense);
    void setOperatorExceptionTxts(DsList operatorExceptionTxts);
    void setParent(IMESProcedure parent);
    void setReviewerExceptionTxts(DsList reviewerExceptionTxts);
    void setRevisionOfCustomBB(String revisionOfCustomBB);
    void setRouteStepKey(Long routeStepKey);
    void setShortDescrOfCustomBB(String shortDescrOfCustomBB);
    void setUnitProcedureName(String unitProcedureName);
}
