/*
 * Describes a phase record stored under the AT definition X_Phase in table AT_X_Phase, with one
 * typed getter and setter per property and three name constants for each. A phase's parent is an
 * IMESOperation, and in the operation's script interface the parent is an IMESUnitProcedure, so
 * phases sit beneath operations, which sit beneath unit procedures. The properties cover what the
 * phase was derived from and when, its group and custom BB data, status values held as Long, two
 * lists of exception texts, and report and master recipe flags.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

public abstract interface IMESGeneratedPhase
  extends IMESATObject
{
  public static final String ATDEFINITION_NAME = "X_Phase";
  public static final String SQL_TABLE_NAME = "AT_X_Phase";
  /**
   * Each property's constants follow one pattern: the bare property name, an X_-prefixed column
   * name, and an SQL column name with a type suffix, as in bbStatusOfCustomBB,
   * X_bbStatusOfCustomBB and X_bbStatusOfCustomBB_I. In this file Long properties end in _I,
   * String in _S, Boolean in _Y, DsList in _17, the IMESOperation parent in _64 and Time in _u.
   */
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
   * Time-valued properties name their SQL constant with a _UTC ending and use the _u suffix, while
   * the plain COL_NAME constant keeps no suffix. Code looking for
   * SQL_COL_NAME_DERIVEDFROMTIMESTAMP without _UTC will not find it.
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
  /**
   * groupTimestamp follows the same timestamp naming as derivedFromTimestamp, so
   * SQL_COL_NAME_GROUPTIMESTAMP_UTC maps to X_groupTimestamp_u.
   */
  public static final String SQL_COL_NAME_GROUPTIMESTAMP_UTC = "X_groupTimestamp_u";
  public static final String COL_NAME_GROUPTIMESTAMP = "X_groupTimestamp";
  /**
   * isHiddenInEBReport is a phase property but not an operation property in the operation script
   * interface. That interface carries isCustomBB, isMultipleExecAllowed and isWeighAndDispense
   * instead.
   */
  public static final String PROP_NAME_ISHIDDENINEBREPORT = "isHiddenInEBReport";
  public static final String SQL_COL_NAME_ISHIDDENINEBREPORT = "X_isHiddenInEBReport_Y";
  public static final String COL_NAME_ISHIDDENINEBREPORT = "X_isHiddenInEBReport";
  public static final String PROP_NAME_ISMASTERRECIPE = "isMasterRecipe";
  public static final String SQL_COL_NAME_ISMASTERRECIPE = "X_isMasterRecipe_Y";
  public static final String COL_NAME_ISMASTERRECIPE = "X_isMasterRecipe";
  public static final String PROP_NAME_OPERATOREXCEPTIONTXTS = "operatorExceptionTxts";
  /**
   * Both exception text lists share the _17 suffix used here for DsList values, matching
   * getOperatorExceptionTxts and getReviewerExceptionTxts, which return DsList.
   */
  public static final String SQL_COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts_17";
  public static final String COL_NAME_OPERATOREXCEPTIONTXTS = "X_operatorExceptionTxts";
  public static final String PROP_NAME_PARENT = "parent";
  /**
   * The parent column uses the _64 suffix, the same one the parameter input expression uses for
   * its processParameter object link.
   */
  public static final String SQL_COL_NAME_PARENT = "X_parent_64";
  public static final String COL_NAME_PARENT = "X_parent";
  public static final String PROP_NAME_PHASENAME = "phaseName";
  public static final String SQL_COL_NAME_PHASENAME = "X_phaseName_S";
  public static final String COL_NAME_PHASENAME = "X_phaseName";
  public static final String PROP_NAME_REVIEWEREXCEPTIONTXTS = "reviewerExceptionTxts";
  public static final String SQL_COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts_17";
  public static final String COL_NAME_REVIEWEREXCEPTIONTXTS = "X_reviewerExceptionTxts";
  public static final String PROP_NAME_REVISIONOFCUSTOMBB = "revisionOfCustomBB";
  public static final String SQL_COL_NAME_REVISIONOFCUSTOMBB = "X_revisionOfCustomBB_S";
  public static final String COL_NAME_REVISIONOFCUSTOMBB = "X_revisionOfCustomBB";
  public static final String PROP_NAME_SHORTDESCROFCUSTOMBB = "shortDescrOfCustomBB";
  public static final String SQL_COL_NAME_SHORTDESCROFCUSTOMBB = "X_shortDescrOfCustomBB_S";
  public static final String COL_NAME_SHORTDESCROFCUSTOMBB = "X_shortDescrOfCustomBB";
  
  /**
   * bbStatusOfCustomBB, fkSourceEntity and groupBBStatus are the Long properties. Their getters
   * return boxed Long, which admits null, so unboxing the result without a check can throw.
   */
  public abstract Long getBbStatusOfCustomBB();
  
  public abstract void setBbStatusOfCustomBB(Long bbStatusOfCustomBB);
  
  public abstract String getDerivedFrom();
  
  public abstract void setDerivedFrom(String derivedFrom);
  
  public abstract String getDerivedFromCustom();
  
  public abstract void setDerivedFromCustom(String derivedFromCustom);
  
  /**
   * Timestamps use the Datasweep Time type, and each pairs with a _u column in SQL.
   */
  public abstract Time getDerivedFromTimestamp();
  
  public abstract void setDerivedFromTimestamp(Time derivedFromTimestamp);
  
  public abstract String getDescription();
  
  public abstract void setDescription(String description);
  
  public abstract Long getFkSourceEntity();
  
  public abstract void setFkSourceEntity(Long fkSourceEntity);
  
  public abstract Long getGroupBBStatus();
  
  public abstract void setGroupBBStatus(Long groupBBStatus);
  
  public abstract String getGroupName();
  
  public abstract void setGroupName(String groupName);
  
  public abstract String getGroupOrigEntityName();
  
  public abstract void setGroupOrigEntityName(String groupOrigEntityName);
  
  public abstract String getGroupRevision();
  
  public abstract void setGroupRevision(String groupRevision);
  
  public abstract String getGroupShortDescription();
  
  public abstract void setGroupShortDescription(String groupShortDescription);
  
  public abstract Time getGroupTimestamp();
  
  public abstract void setGroupTimestamp(Time groupTimestamp);
  
  /**
   * Flags are boxed Boolean, so like the Long getters they can yield null rather than false and
   * need a null check before use in a condition.
   */
  public abstract Boolean getIsHiddenInEBReport();
  
  public abstract void setIsHiddenInEBReport(Boolean isHiddenInEBReport);
  
  public abstract Boolean getIsMasterRecipe();
  
  public abstract void setIsMasterRecipe(Boolean isMasterRecipe);
  
  public abstract DsList getOperatorExceptionTxts();
  
  public abstract void setOperatorExceptionTxts(DsList operatorExceptionTxts);
  
  /**
   * Both getParent and setParent use IMESOperation, so through this interface a phase can be
   * attached only to an operation.
   */
  public abstract IMESOperation getParent();
  
  public abstract void setParent(IMESOperation parent);
  
  /**
   * phaseName, groupName and derivedFrom are three independent String columns; none is derived
   * from another by anything declared here.
   */
  public abstract String getPhaseName();
  
  public abstract void setPhaseName(String phaseName);
  
  public abstract DsList getReviewerExceptionTxts();
  
  public abstract void setReviewerExceptionTxts(DsList reviewerExceptionTxts);
  
  public abstract String getRevisionOfCustomBB();
  
  public abstract void setRevisionOfCustomBB(String revisionOfCustomBB);
  
  public abstract String getShortDescrOfCustomBB();
  
  public abstract void setShortDescrOfCustomBB(String shortDescrOfCustomBB);
}
