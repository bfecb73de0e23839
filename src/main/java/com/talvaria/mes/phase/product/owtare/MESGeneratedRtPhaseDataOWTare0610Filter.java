/*
 * Builds queries over rows of the application table "RS_PhDatOWTare0610" by chaining column
 * conditions. Each for... method adds one equality, inequality, containing or starts-with
 * condition on one column through the inherited MESATObjectFilter methods. It then casts the
 * returned filter to the concrete MESRtPhaseDataOWTare0610Filter so that the calls can be chained.
 * getFilteredObjects then runs the accumulated conditions and returns the matching rows as typed
 * MESRtPhaseDataOWTare0610 objects. Every cast succeeds only when the inherited method returns an
 * instance of that concrete subclass.
 */
package com.talvaria.mes.phase.product.owtare;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Abstract base holding the column-condition methods, so the concrete filter subclass only has to
 * add its interface and constructors.
 */
public abstract class MESGeneratedRtPhaseDataOWTare0610Filter extends MESATObjectFilter {

  private static final long serialVersionUID = 1L;
  /**
   * Table definition name passed to the superclass by both constructors; it selects which
   * application table the conditions and the query apply to.
   */
  private static final String ATDEFINITION_NAME = "RS_PhDatOWTare0610";

  /**
   * Uses the caller-supplied server, for code that already holds a Server rather than relying on
   * the current context.
   */
  public MESGeneratedRtPhaseDataOWTare0610Filter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Takes the server from PCContext, so it works only where that context provides a server
   * implementation.
   */
  public MESGeneratedRtPhaseDataOWTare0610Filter()
  {
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Hands this filter and the class literal to the MESATObject helper, which executes the query
   * and returns the results as MESRtPhaseDataOWTare0610 instances instead of raw rows.
   */
  public List<MESRtPhaseDataOWTare0610> getFilteredObjects()
  {
    return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataOWTare0610.class);
  }

  /**
   * Matches the X_parent column against the phase's key rather than the phase object itself. A
   * null phase throws NullPointerException from value.getKey() before any condition is added.
   */
  public MESRtPhaseDataOWTare0610Filter forParentEqualTo(IMESRtPhase value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("X_parent", value.getKey());
  }

  /**
   * Inverse of forParentEqualTo, comparing X_parent against the same phase key.
   */
  public MESRtPhaseDataOWTare0610Filter forParentNotEqualTo(IMESRtPhase value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("X_parent", value.getKey());
  }

  /**
   * Passes the MeasuredValue unchanged, so the comparison semantics for measured values are those
   * of the inherited forColumnNameEqualTo.
   */
  public MESRtPhaseDataOWTare0610Filter forTareValueEqualTo(MeasuredValue value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_tareValue", value);
  }

  public MESRtPhaseDataOWTare0610Filter forTareValueNotEqualTo(MeasuredValue value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_tareValue", value);
  }

  /**
   * The weighing method is stored as a Long choice value, not as a choice element, so callers
   * filter with the raw number.
   */
  public MESRtPhaseDataOWTare0610Filter forWeighingMethodValueEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_weighingMethodValue", value);
  }

  public MESRtPhaseDataOWTare0610Filter forWeighingMethodValueNotEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_weighingMethodValue", value);
  }

  public MESRtPhaseDataOWTare0610Filter forPalletTareEqualTo(MeasuredValue value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_palletTare", value);
  }

  public MESRtPhaseDataOWTare0610Filter forPalletTareNotEqualTo(MeasuredValue value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_palletTare", value);
  }

  public MESRtPhaseDataOWTare0610Filter forContainerOnPalletTareEqualTo(MeasuredValue value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_containerOnPalletTare", value);
  }

  public MESRtPhaseDataOWTare0610Filter forContainerOnPalletTareNotEqualTo(MeasuredValue value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_containerOnPalletTare", value);
  }

  /**
   * Container-on-pallet number, compared as a Long.
   */
  public MESRtPhaseDataOWTare0610Filter forContainerOnPalletNoEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_containerOnPalletNo", value);
  }

  public MESRtPhaseDataOWTare0610Filter forContainerOnPalletNoNotEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_containerOnPalletNo", value);
  }

  /**
   * Filters on the stored order-step output key as a plain Long, not on an object reference.
   */
  public MESRtPhaseDataOWTare0610Filter forOrderStepOutputKeyEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_orderStepOutputKey", value);
  }

  public MESRtPhaseDataOWTare0610Filter forOrderStepOutputKeyNotEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_orderStepOutputKey", value);
  }

  /**
   * RS_tareType is the only String column here, and it is the only one that also offers the
   * containing and starting-with conditions below.
   */
  public MESRtPhaseDataOWTare0610Filter forTareTypeEqualTo(String value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_tareType", value);
  }

  public MESRtPhaseDataOWTare0610Filter forTareTypeNotEqualTo(String value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_tareType", value);
  }

  /**
   * Substring match on the tare type through the inherited containing condition.
   */
  public MESRtPhaseDataOWTare0610Filter forTareTypeContaining(String value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameContaining("RS_tareType", value);
  }

  /**
   * Prefix match on the tare type.
   */
  public MESRtPhaseDataOWTare0610Filter forTareTypeStartingWith(String value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameStartingWith("RS_tareType", value);
  }

  public MESRtPhaseDataOWTare0610Filter forSplitPositionEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_splitPosition", value);
  }

  public MESRtPhaseDataOWTare0610Filter forSplitPositionNotEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_splitPosition", value);
  }

  /**
   * Boolean flag columns accept only equality and inequality conditions.
   */
  public MESRtPhaseDataOWTare0610Filter forManualScaleEqualTo(Boolean value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_manualScale", value);
  }

  public MESRtPhaseDataOWTare0610Filter forManualScaleNotEqualTo(Boolean value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_manualScale", value);
  }

  public MESRtPhaseDataOWTare0610Filter forTargetContTareUsedEqualTo(Boolean value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_targetContTareUsed", value);
  }

  public MESRtPhaseDataOWTare0610Filter forTargetContTareUsedNotEqualTo(Boolean value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_targetContTareUsed", value);
  }

  /**
   * Operation mode is stored as a Long value, like the weighing method.
   */
  public MESRtPhaseDataOWTare0610Filter forOperationModeValueEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameEqualTo("RS_operationModeValue", value);
  }

  public MESRtPhaseDataOWTare0610Filter forOperationModeValueNotEqualTo(Long value) throws DatasweepException
  {
    return (MESRtPhaseDataOWTare0610Filter)forColumnNameNotEqualTo("RS_operationModeValue", value);
  }
}
