/*
 * Exposes the attributes of an operation record to PNuts script callers. Each getter takes no
 * argument and each setter takes a typed value, but every method returns a Response instead of the
 * plain value or void, so the caller reads the outcome from that wrapper. The values cover the
 * operation's activity set, exception texts held as DsList, timestamps as Time, status and source
 * keys as Long, flags as Boolean, and names, revisions and descriptions as String. The parent link
 * is typed as IMESUnitProcedure, so an operation hangs beneath a unit procedure.
 */
package com.talvaria.mes.services.s88.ifc.recipe.generated;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

public abstract interface IMESGeneratedOperationPNuts
  extends IMESATObjectPNuts
{
  /**
   * The getter signatures carry no value type. Take each value's type from the matching setter's
   * parameter; for example, getGroupTimestamp pairs with setGroupTimestamp(Time).
   */
  public abstract Response getActivitySet();
  
  public abstract Response getOperatorExceptionTxts();
  
  public abstract Response getReviewerExceptionTxts();
  
  public abstract Response getDerivedFromTimestamp();
  
  public abstract Response getGroupTimestamp();
  
  public abstract Response getParent();
  
  public abstract Response getIsCustomBB();
  
  public abstract Response getIsMasterRecipe();
  
  public abstract Response getIsMultipleExecAllowed();
  
  public abstract Response getIsWeighAndDispense();
  
  public abstract Response getBbStatusOfCustomBB();
  
  public abstract Response getFkSourceEntity();
  
  public abstract Response getGroupBBStatus();
  
  public abstract Response getDerivedFrom();
  
  public abstract Response getDerivedFromCustom();
  
  public abstract Response getDescription();
  
  public abstract Response getGroupName();
  
  public abstract Response getGroupOrigEntityName();
  
  public abstract Response getGroupRevision();
  
  public abstract Response getGroupShortDescription();
  
  public abstract Response getOperationName();
  
  public abstract Response getRevisionOfCustomBB();
  
  public abstract Response getShortDescrOfCustomBB();
  
  /**
   * Setters return Response instead of void and declare no checked exception, so a script caller
   * learns the outcome of an assignment only through the returned object.
   */
  public abstract Response setActivitySet(ActivitySet activitySet);
  
  public abstract Response setBbStatusOfCustomBB(Long bbStatusOfCustomBB);
  
  public abstract Response setDerivedFrom(String derivedFrom);
  
  public abstract Response setDerivedFromCustom(String derivedFromCustom);
  
  public abstract Response setDerivedFromTimestamp(Time derivedFromTimestamp);
  
  public abstract Response setDescription(String description);
  
  public abstract Response setFkSourceEntity(Long fkSourceEntity);
  
  public abstract Response setGroupBBStatus(Long groupBBStatus);
  
  public abstract Response setGroupName(String groupName);
  
  public abstract Response setGroupOrigEntityName(String groupOrigEntityName);
  
  public abstract Response setGroupRevision(String groupRevision);
  
  public abstract Response setGroupShortDescription(String groupShortDescription);
  
  public abstract Response setGroupTimestamp(Time groupTimestamp);
  
  public abstract Response setIsCustomBB(Boolean isCustomBB);
  
  public abstract Response setIsMasterRecipe(Boolean isMasterRecipe);
  
  public abstract Response setIsMultipleExecAllowed(Boolean isMultipleExecAllowed);
  
  public abstract Response setIsWeighAndDispense(Boolean isWeighAndDispense);
  
  public abstract Response setOperationName(String operationName);
  
  public abstract Response setOperatorExceptionTxts(DsList operatorExceptionTxts);
  
  /**
   * The parent is typed as IMESUnitProcedure, one level above operations; the phase interface uses
   * IMESOperation as its own parent type in the same way.
   */
  public abstract Response setParent(IMESUnitProcedure parent);
  
  public abstract Response setReviewerExceptionTxts(DsList reviewerExceptionTxts);
  
  public abstract Response setRevisionOfCustomBB(String revisionOfCustomBB);
  
  public abstract Response setShortDescrOfCustomBB(String shortDescrOfCustomBB);
}
