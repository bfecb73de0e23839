/*
 * Builds queries over rows of the RS_PhOutLoadLU0610 AT definition, the outputs of the load
 * logistic unit phase. Each for... method adds one condition on one column. It then casts the base
 * filter's return value to MESRtPhaseOutputLoadLU0610Filter so calls chain on the concrete type.
 * After the conditions are added, getFilteredObjects runs the query and wraps each row as
 * MESRtPhaseOutputLoadLU0610.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

@SuppressWarnings("serial")
public abstract class MESGeneratedRtPhaseOutputLoadLU0610Filter extends MESATObjectFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Same value as MESGeneratedRtPhaseOutputLoadLU0610.ATDEFINITION_NAME. The two must match so
   * that the filtered rows fit the class getFilteredObjects wraps them in.
   */
  private static final String ATDEFINITION_NAME = "RS_PhOutLoadLU0610";

  public MESGeneratedRtPhaseOutputLoadLU0610Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedRtPhaseOutputLoadLU0610Filter() {
    // Uses the server from PCContext, so a server context must be available when the filter is
    // constructed.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  @SuppressWarnings("unchecked")
  public List<MESRtPhaseOutputLoadLU0610> getFilteredObjects() {
    // The class argument sets what each returned row is wrapped as. The suppression covers
    // treating the result as a typed list.
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputLoadLU0610.class);
  }

  // Filter definitions parent
  public MESRtPhaseOutputLoadLU0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
    // Compares the parent phase's key stored in X_parent. Passing null throws NullPointerException
    // from getKey() before any condition is added.
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
  }

  public MESRtPhaseOutputLoadLU0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
  }    

  // Filter definitions targetLU
  public MESRtPhaseOutputLoadLU0610Filter forTargetLUEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameEqualTo("RS_targetLU", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forTargetLUNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameNotEqualTo("RS_targetLU", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forTargetLUContaining(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameContaining("RS_targetLU", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forTargetLUStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameStartingWith("RS_targetLU", value);
  }    

  // Filter definitions sublotsLeftToMove
  public MESRtPhaseOutputLoadLU0610Filter forSublotsLeftToMoveEqualTo(String value) throws DatasweepException {
    // This column holds text, so it gets the full set of exact, substring and prefix conditions.
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameEqualTo("RS_sublotsLeftToMove", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forSublotsLeftToMoveNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameNotEqualTo("RS_sublotsLeftToMove", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forSublotsLeftToMoveContaining(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameContaining("RS_sublotsLeftToMove", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forSublotsLeftToMoveStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameStartingWith("RS_sublotsLeftToMove", value);
  }    

  // Filter definitions result
  public MESRtPhaseOutputLoadLU0610Filter forResultEqualTo(String value) throws DatasweepException {
    // Chained calls add to one filter. For example, forParentEqualTo(phase).forResultEqualTo(r)
    // places both conditions on the same filter before getFilteredObjects runs it.
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameEqualTo("RS_result", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forResultNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameNotEqualTo("RS_result", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forResultContaining(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameContaining("RS_result", value);
  }

  public MESRtPhaseOutputLoadLU0610Filter forResultStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseOutputLoadLU0610Filter) forColumnNameStartingWith("RS_result", value);
  }

}
