/*
 * Builds queries over rows of the RS_PhDatLoadLU0610 AT definition, the stored data of the load
 * logistic unit phase. Each for... method adds one condition on a single column through the base
 * filter. It then casts what the base method returns to MESRtPhaseDataLoadLU0610Filter, so calls
 * can be chained on that concrete type. After the conditions are added, getFilteredObjects runs
 * the query and wraps each matching row as MESRtPhaseDataLoadLU0610. The cast assumes the base
 * method returns a MESRtPhaseDataLoadLU0610Filter; if it does not, a ClassCastException is thrown.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

@SuppressWarnings("serial")
public abstract class MESGeneratedRtPhaseDataLoadLU0610Filter extends MESATObjectFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Passed to the base constructor to select the table being queried. It differs from the name
   * used by the output filter, so this filter reads phase data rows and not output rows.
   */
  private static final String ATDEFINITION_NAME = "RS_PhDatLoadLU0610";

  public MESGeneratedRtPhaseDataLoadLU0610Filter(Server server) {
    super(server, ATDEFINITION_NAME);
  }

  public MESGeneratedRtPhaseDataLoadLU0610Filter() {
    // Takes the server from PCContext instead of from the caller, so a server context must already
    // exist when the filter is constructed.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * The base call receives MESRtPhaseDataLoadLU0610.class to choose what each row is wrapped as.
   * The suppression covers treating the result as List<MESRtPhaseDataLoadLU0610>.
   */
  @SuppressWarnings("unchecked")
  public List<MESRtPhaseDataLoadLU0610> getFilteredObjects() {
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataLoadLU0610.class);
  }

  // Filter definitions parent
  public MESRtPhaseDataLoadLU0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException {
    // Matches the key of the phase, stored in X_parent, rather than the phase object itself. A
    // null value throws NullPointerException from getKey() before any condition is added.
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameEqualTo("X_parent", value.getKey());
  }

  public MESRtPhaseDataLoadLU0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameNotEqualTo("X_parent", value.getKey());
  }    

  // Filter definitions targetLU
  public MESRtPhaseDataLoadLU0610Filter forTargetLUEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameEqualTo("RS_targetLU", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forTargetLUNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameNotEqualTo("RS_targetLU", value);
  }

  /**
   * Containing and StartingWith give substring and prefix matches on the column, unlike the exact
   * EqualTo and NotEqualTo pair above.
   */
  public MESRtPhaseDataLoadLU0610Filter forTargetLUContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameContaining("RS_targetLU", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forTargetLUStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameStartingWith("RS_targetLU", value);
  }    

  // Filter definitions targetLUBarcode
  public MESRtPhaseDataLoadLU0610Filter forTargetLUBarcodeEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameEqualTo("RS_targetLUBarcode", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forTargetLUBarcodeNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameNotEqualTo("RS_targetLUBarcode", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forTargetLUBarcodeContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameContaining("RS_targetLUBarcode", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forTargetLUBarcodeStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameStartingWith("RS_targetLUBarcode", value);
  }    

  // Filter definitions sublotsMovedToLU
  public MESRtPhaseDataLoadLU0610Filter forSublotsMovedToLUEqualTo(byte[] value) throws DatasweepException {
    // This byte-array column has only the EqualTo and NotEqualTo pair, with no Containing or
    // StartingWith variants.
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameEqualTo("RS_sublotsMovedToLU", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forSublotsMovedToLUNotEqualTo(byte[] value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameNotEqualTo("RS_sublotsMovedToLU", value);
  }

  // Filter definitions selectedAction
  public MESRtPhaseDataLoadLU0610Filter forSelectedActionEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameEqualTo("RS_selectedAction", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forSelectedActionNotEqualTo(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameNotEqualTo("RS_selectedAction", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forSelectedActionContaining(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameContaining("RS_selectedAction", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forSelectedActionStartingWith(String value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameStartingWith("RS_selectedAction", value);
  }    

  // Filter definitions freeLUCapacity
  public MESRtPhaseDataLoadLU0610Filter forFreeLUCapacityEqualTo(MeasuredValue value) throws DatasweepException {
    // Like the byte-array column above, this MeasuredValue column has only the equality pair; no
    // range conditions are defined for it here.
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameEqualTo("RS_freeLUCapacity", value);
  }

  public MESRtPhaseDataLoadLU0610Filter forFreeLUCapacityNotEqualTo(MeasuredValue value) throws DatasweepException {
    return (MESRtPhaseDataLoadLU0610Filter) forColumnNameNotEqualTo("RS_freeLUCapacity", value);
  }

}
