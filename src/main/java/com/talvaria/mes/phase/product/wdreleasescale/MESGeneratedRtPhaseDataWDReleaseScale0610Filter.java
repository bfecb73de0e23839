package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Generated filter for {@link MESRtPhaseDataWDReleaseScale0610} filter.
 */
public abstract class MESGeneratedRtPhaseDataWDReleaseScale0610Filter extends MESATObjectFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Must match the definition name of the data business object, or the filter queries a different
   * table.
   */
  private static final String ATDEFINITION_NAME = "RS_PhDatWDReleaseScale0610";

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseDataWDReleaseScale0610Filter(final Server server) {

    super(server, ATDEFINITION_NAME);
  }

  /**
   * Creates a filter object for the MESRtPhaseDataWDReleaseScale0610 object. <p/> The filter object is already configured to connect the
   * current application server.
   */
  public MESGeneratedRtPhaseDataWDReleaseScale0610Filter() {

    // The server is taken from PCContext once, at construction, and is not looked up again
    // afterwards.
    super(PCContext.getServerImpl(), ATDEFINITION_NAME);
  }

  /**
   * Executes the query and returns the filtered MESRtPhaseDataWDReleaseScale0610 objects.
   * 
   * @return list of MESRtPhaseDataWDReleaseScale0610 objects.
   */
  public List<MESRtPhaseDataWDReleaseScale0610> getFilteredObjects() {

    // Rows come back as the concrete data class rather than this generated base.
    return MESATObject.getFilteredMESATObjectList(this,
        MESRtPhaseDataWDReleaseScale0610.class);
  }

  /**
   * Restricts the filter results to those objects, whose parent is equal to a certain value.
   * 
   * @param parent
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forParentEqualTo(
      final IMESRtPhase parent)
          throws DatasweepException {

    // parent must not be null, because its key is read before any condition is added; the match is
    // on the parent key stored in X_parent.
    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameEqualTo("X_parent",
        parent.getKey());
  }

  /**
   * Restricts the filter results to those objects, whose parent is not equal to a certain value.
   * 
   * @param parent
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forParentNotEqualTo(
      final IMESRtPhase parent)
          throws DatasweepException {

    // Same null rule as the equal-to variant; this keeps only rows whose X_parent holds a
    // different key.
    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameNotEqualTo("X_parent",
        parent.getKey());
  }

  /**
   * Restricts the filter results to those objects, whose scaleReleased is equal to a certain value.
   * 
   * @param scaleReleased
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forScaleReleasedEqualTo(
      final Boolean scaleReleased)
          throws DatasweepException {

    // The chained result is cast to MESRtPhaseDataWDReleaseScale0610Filter, so any new concrete
    // filter must extend that class for these methods to work.
    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameEqualTo("RS_ScaleReleased",
        scaleReleased);
  }

  /**
   * Restricts the filter results to those objects, whose scaleReleased is not equal to a certain value.
   * 
   * @param scaleReleased
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forScaleReleasedNotEqualTo(
      final Boolean scaleReleased)
          throws DatasweepException {

    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameNotEqualTo("RS_ScaleReleased",
        scaleReleased);
  }

  /**
   * Restricts the filter results to those objects, whose orderStepInputKey is equal to a certain value.
   * 
   * @param orderStepInputKey
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forOrderStepInputKeyEqualTo(
      final Long orderStepInputKey)
          throws DatasweepException {

    // The key is passed as given; a null argument is handed straight to the column condition.
    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameEqualTo("RS_orderStepInputKey",
        orderStepInputKey);
  }

  /**
   * Restricts the filter results to those objects, whose orderStepInputKey is not equal to a certain value.
   * 
   * @param orderStepInputKey
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forOrderStepInputKeyNotEqualTo(
      final Long orderStepInputKey)
          throws DatasweepException {

    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameNotEqualTo("RS_orderStepInputKey",
        orderStepInputKey);
  }

  /**
   * Restricts the filter results to those objects, whose splitPosition is equal to a certain value.
   * 
   * @param splitPosition
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forSplitPositionEqualTo(
      final Long splitPosition)
          throws DatasweepException {

    // Restricts on the stored split position, the same column read by getSplitPosition.
    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameEqualTo("RS_splitPosition",
        splitPosition);
  }

  /**
   * Restricts the filter results to those objects, whose splitPosition is not equal to a certain value.
   * 
   * @param splitPosition
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forSplitPositionNotEqualTo(
      final Long splitPosition)
          throws DatasweepException {

    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameNotEqualTo("RS_splitPosition",
        splitPosition);
  }

  /**
   * Restricts the filter results to those objects, whose manualScale is equal to a certain value.
   * 
   * @param manualScale
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forManualScaleEqualTo(
      final Boolean manualScale)
          throws DatasweepException {

    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameEqualTo("RS_manualScale",
        manualScale);
  }

  /**
   * Restricts the filter results to those objects, whose manualScale is not equal to a certain value.
   * 
   * @param manualScale
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forManualScaleNotEqualTo(
      final Boolean manualScale)
          throws DatasweepException {

    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameNotEqualTo("RS_manualScale",
        manualScale);
  }

  /**
   * Restricts the filter results to those objects, whose load is equal to a certain value.
   * 
   * @param load
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forLoadEqualTo(
      final MeasuredValue load)
          throws DatasweepException {

    // Matching on a MeasuredValue column follows whatever comparison forColumnNameEqualTo applies
    // to that type.
    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameEqualTo("RS_load",
        load);
  }

  /**
   * Restricts the filter results to those objects, whose load is not equal to a certain value.
   * 
   * @param load
   * @return filter object.
   * @throws DatasweepException
   */
  public MESRtPhaseDataWDReleaseScale0610Filter forLoadNotEqualTo(
      final MeasuredValue load)
          throws DatasweepException {

    return (MESRtPhaseDataWDReleaseScale0610Filter) forColumnNameNotEqualTo("RS_load",
        load);
  }
}
