/*
 * Cockpit item for a runtime unit procedure. It carries pause, detach-ongoing and
 * cancel-workflow-owner flags, three text lines, a treatment ID and a search-criteria match.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpit;

/**
 * Model wrapper for a running/scheduled unit procedure
 */
public interface IRtUnitProcedureCockpitItem extends ICockpitItem, IRtUnitProcedureRelatedCockpitItem
{

  public abstract String getProcessingName();

  public abstract boolean isWorkflowOrder();

  public abstract boolean isPaused();

  public abstract void setPaused(boolean pause);
  
  boolean isDetachable();
  
  void setIsCancelWorkflowOwner(boolean isCancelWorkflowOwner);
  
  boolean isCancelWorkflowOwner();

  public void setDetachOngoing(boolean detachOngoing);

  public boolean isDetachOngoing();

  String getMainText();

  String getSubText();

  String getTreatmentID();

  String getThirdTextLine();

  /**
   * It takes no argument, so the criteria come from state outside the call.
   */
  boolean matchSearchCriteria();

}
