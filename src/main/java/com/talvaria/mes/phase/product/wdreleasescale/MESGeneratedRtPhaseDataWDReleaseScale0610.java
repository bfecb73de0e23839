package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

/**
 * Generated version of {@link MESRtPhaseDataWDReleaseScale0610} business object.
 */
public abstract class MESGeneratedRtPhaseDataWDReleaseScale0610 extends MESRtPhaseData {

  /**
   * This name must equal the one in MESGeneratedRtPhaseDataWDReleaseScale0610Filter, since both
   * address the same stored rows.
   */
  protected static final String ATDEFINITION_NAME = "RS_PhDatWDReleaseScale0610";

  public String getATDefinitionName() {

    return ATDEFINITION_NAME;
  }

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseDataWDReleaseScale0610(final long key) {

    super(key);
  }

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseDataWDReleaseScale0610(final MESGeneratedRtPhaseDataWDReleaseScale0610 source) {

    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public MESGeneratedRtPhaseDataWDReleaseScale0610(final ATRow baseATRow) {

    super(baseATRow);
  }

  /**
   * Constructor for transient business objects
   */
  public MESGeneratedRtPhaseDataWDReleaseScale0610() {

    super();
  }

  /**
   * Read the ATRow into the attribute properties after the ATRow has been refreshed from the underlying server.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {

    super.synchronizeAfterATRowRefresh();
  }

  /**
   * 
   * @return scaleReleased
   */
  public Boolean getScaleReleased() {

    // The value is null when the column was never set, so callers must check before unboxing the
    // Boolean.
    return (Boolean) dgtATRow.getValue("RS_ScaleReleased");
  }

  /**
   * 
   * @param scaleReleased
   */
  public void setScaleReleased(final Boolean scaleReleased) {

    // The old value is read before the write so the change event can carry both the prior and the
    // new value.
    final Boolean oldScaleReleased = getScaleReleased();

    dgtATRow.setValue("RS_ScaleReleased", scaleReleased);

    pcs.firePropertyChange("scaleReleased", oldScaleReleased, scaleReleased);
  }

  /**
   * 
   * @return orderStepInputKey
   */
  public Long getOrderStepInputKey() {

    // The cast assumes the column holds a Long; a value of another type fails here with
    // ClassCastException.
    return (Long) dgtATRow.getValue("RS_orderStepInputKey");
  }

  /**
   * 
   * @param orderStepInputKey
   */
  public void setOrderStepInputKey(final Long orderStepInputKey) {

    final Long oldOrderStepInputKey = getOrderStepInputKey();

    dgtATRow.setValue("RS_orderStepInputKey", orderStepInputKey);

    pcs.firePropertyChange("orderStepInputKey", oldOrderStepInputKey, orderStepInputKey);
  }

  /**
   * 
   * @return splitPosition
   */
  public Long getSplitPosition() {

    return (Long) dgtATRow.getValue("RS_splitPosition");
  }

  /**
   * 
   * @param splitPosition
   */
  public void setSplitPosition(final Long splitPosition) {

    final Long oldSplitPosition = getSplitPosition();

    dgtATRow.setValue("RS_splitPosition", splitPosition);

    pcs.firePropertyChange("splitPosition", oldSplitPosition, splitPosition);
  }

  /**
   * 
   * @return manualScale
   */
  public Boolean getManualScale() {

    return (Boolean) dgtATRow.getValue("RS_manualScale");
  }

  /**
   * 
   * @param manualScale
   */
  public void setManualScale(final Boolean manualScale) {

    final Boolean oldManualScale = getManualScale();

    dgtATRow.setValue("RS_manualScale", manualScale);

    pcs.firePropertyChange("manualScale", oldManualScale, manualScale);
  }

  /**
   * 
   * @return load
   */
  public MeasuredValue getLoad() {

    // Null when no load has been stored yet.
    return (MeasuredValue) dgtATRow.getValue("RS_load");
  }

  /**
   * 
   * @param load
   */
  public void setLoad(final MeasuredValue load) {

    final MeasuredValue oldLoad = getLoad();

    // Same read, write, notify order as the other setters; notifying before the write would let
    // listeners see the stale row value.
    dgtATRow.setValue("RS_load", load);

    pcs.firePropertyChange("load", oldLoad, load);
  }

  /**
   * Copies the values of the attribute properties to the ATRow before the ATRow will be saved to the underlying server.
   */
  @Override
  protected Response prepareATRowForSave() {

    return super.prepareATRowForSave();
  }
}
