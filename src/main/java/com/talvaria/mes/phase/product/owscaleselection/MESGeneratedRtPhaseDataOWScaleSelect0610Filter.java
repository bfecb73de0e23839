package com.talvaria.mes.phase.product.owscaleselection;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated Methods for Filter class MESRtPhaseDataOWScaleSelect0610Filter which filters the MESRtPhaseDataOWScaleSelect0610 class
 */
public abstract class MESGeneratedRtPhaseDataOWScaleSelect0610Filter extends MESATObjectFilter
{
  private static final long serialVersionUID = 1L;
  /**
   * Must equal ATDEFINITION_NAME in MESGeneratedRtPhaseDataOWScaleSelect0610, or the filter
   * queries a different table than the data class uses.
   */
  private static final String ATDEFINITION_NAME = "RS_PhDatOWScaleSelect0610";

  /**
   * Constructor using the given server.
   * @param server connection to the server
   */
  public MESGeneratedRtPhaseDataOWScaleSelect0610Filter(Server server)
  {
    super(server, ATDEFINITION_NAME);
  }

  /**
   * Default Constructor, assumes the server returned by PCContext.getServerImpl().
   */
  public MESGeneratedRtPhaseDataOWScaleSelect0610Filter()
  {
    // Uses the server from the current PCContext, so a context must be available when this
    // constructor runs.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }
  
	/**
	 *
	 * @return List&lt;MESRtPhaseDataOWScaleSelect0610&gt; all objects which are filtered by this Filter.
	 */
	public List<MESRtPhaseDataOWScaleSelect0610> getFilteredObjects()
	{
		// Every matching row is materialised as MESRtPhaseDataOWScaleSelect0610, the concrete data
		// class.
		return MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataOWScaleSelect0610.class);
	}

  /**
   *  Filters for objects with Parent equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forParentEqualTo(IMESRtPhase desiredVal) throws DatasweepException
  {
    // Matches on the phase key in X_parent. A null phase throws NullPointerException from getKey
    // before any condition is added. The cast to MESRtPhaseDataOWScaleSelect0610Filter only holds
    // for that subclass; any other subclass of this filter would fail here with
    // ClassCastException.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameEqualTo("X_parent", desiredVal.getKey());
  }

  /**
   *  Filters for objects with Parent not equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forParentNotEqualTo(IMESRtPhase desiredVal) throws DatasweepException
  {
    // Same key lookup and null rule as forParentEqualTo, with the condition negated.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameNotEqualTo("X_parent", desiredVal.getKey());
  }

  /**
   *  Filters for objects with WeighingMethod equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forWeighingMethodEqualTo(Long desiredVal) throws DatasweepException
  {
    // Compares against the same raw Long that setWeighingMethod writes into RS_weighingMethod.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameEqualTo("RS_weighingMethod", desiredVal);
  }

  /**
   *  Filters for objects with WeighingMethod not equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forWeighingMethodNotEqualTo(Long desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameNotEqualTo("RS_weighingMethod", desiredVal);
  }

  /**
   *  Filters for objects with ScalesEQMKey equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forScalesEQMKeyEqualTo(Long desiredVal) throws DatasweepException
  {
    // The scale is matched by its equipment key, not by name.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameEqualTo("RS_scalesEQMKey", desiredVal);
  }

  /**
   *  Filters for objects with ScalesEQMKey not equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forScalesEQMKeyNotEqualTo(Long desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameNotEqualTo("RS_scalesEQMKey", desiredVal);
  }

  /**
   *  Filters for objects with OrderStepInputKey equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forOrderStepInputKeyEqualTo(Long desiredVal) throws DatasweepException
  {
    // Input and output order step keys are separate columns, so each needs its own condition.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameEqualTo("RS_orderStepInputKey", desiredVal);
  }

  /**
   *  Filters for objects with OrderStepInputKey not equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forOrderStepInputKeyNotEqualTo(Long desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameNotEqualTo("RS_orderStepInputKey", desiredVal);
  }

  /**
   *  Filters for objects with OrderStepOutputKey equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forOrderStepOutputKeyEqualTo(Long desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameEqualTo("RS_orderStepOutputKey", desiredVal);
  }

  /**
   *  Filters for objects with OrderStepOutputKey not equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forOrderStepOutputKeyNotEqualTo(Long desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameNotEqualTo("RS_orderStepOutputKey", desiredVal);
  }

  /**
   *  Filters for objects with WorkCenterName equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forWorkCenterNameEqualTo(String desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameEqualTo("RS_workCenterName", desiredVal);
  }

  /**
   *  Filters for objects with WorkCenterName not equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forWorkCenterNameNotEqualTo(String desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameNotEqualTo("RS_workCenterName", desiredVal);
  }

  /**
   *  Filters for objects with WorkCenterName containing the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forWorkCenterNameContaining(String desiredVal) throws DatasweepException
  {
    // Substring match on RS_workCenterName, unlike the exact match in forWorkCenterNameEqualTo.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameContaining("RS_workCenterName", desiredVal);
  }

  /**
   *  Filters for objects with WorkCenterName starting with the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forWorkCenterNameStartingWith(String desiredVal) throws DatasweepException
  {
    // Prefix match on RS_workCenterName.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameStartingWith("RS_workCenterName", desiredVal);
  }

  /**
   *  Filters for objects with SplitPosition equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forSplitPositionEqualTo(Long desiredVal) throws DatasweepException
  {
    // Split position is matched as a Long against RS_splitPosition.
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameEqualTo("RS_splitPosition", desiredVal);
  }

  /**
   *  Filters for objects with SplitPosition not equal to the Given Value.
   */
  public MESRtPhaseDataOWScaleSelect0610Filter forSplitPositionNotEqualTo(Long desiredVal) throws DatasweepException
  {
    return (MESRtPhaseDataOWScaleSelect0610Filter)forColumnNameNotEqualTo("RS_splitPosition", desiredVal);
  }
}
