/*
 * Holds the three outputs of the load logistic unit phase (target logistic unit, sublots left to
 * move and result) in a row of the RS_PhOutLoadLU0610 AT definition. Each setter first reads the
 * current value, then writes the new value into dgtATRow, encoded for the database. It then fires
 * a property change with the old and new values, and each getter decodes the stored text for
 * display. A static descriptor list, built once when the class loads, describes the same three
 * outputs and is shared read-only by every instance.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.library.IBuildingBlockOutputDescriptor;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("serial")
public abstract class MESGeneratedRtPhaseOutputLoadLU0610 extends MESRtPhaseOutput {

  /**
   * Must stay equal to the private name in MESGeneratedRtPhaseOutputLoadLU0610Filter. Otherwise
   * that filter would query rows this class does not map.
   */
  protected final static String ATDEFINITION_NAME = "RS_PhOutLoadLU0610";

  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESGeneratedRtPhaseOutputLoadLU0610(long key) {
    super(key);
  }

  public MESGeneratedRtPhaseOutputLoadLU0610(MESGeneratedRtPhaseOutputLoadLU0610 object) {
    super(object);
  }

  public MESGeneratedRtPhaseOutputLoadLU0610(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESGeneratedRtPhaseOutputLoadLU0610() {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  // Getter and setter definitions
  public String getTargetLU() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_targetLU"));
  }

  public void setTargetLU(String value) {
    // Read before the write so that the change event carries the previous value. The event passes
    // the caller's unencoded value, not the encoded form that was stored.
    String oldValue = getTargetLU();
    dgtATRow.setValue("RS_targetLU", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("targetLU", oldValue, value);
  }

  public String getSublotsLeftToMove() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_sublotsLeftToMove"));
  }

  public void setSublotsLeftToMove(String value) {
    String oldValue = getSublotsLeftToMove();
    dgtATRow.setValue("RS_sublotsLeftToMove", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("sublotsLeftToMove", oldValue, value);
  }

  public String getResult() {
    return StringUtilsEx.decodeStringForUI((String) dgtATRow.getValue("RS_result"));
  }

  public void setResult(String value) {
    String oldValue = getResult();
    dgtATRow.setValue("RS_result", StringUtilsEx.encodeStringForDB(value));
    pcs.firePropertyChange("result", oldValue, value);
  }

  @Override
  protected Response prepareATRowForSave() {
    return super.prepareATRowForSave();
  }

  // Output descriptor definitions
  private static final List<IBuildingBlockOutputDescriptor> OUTPUT_DESCRIPTORS;

  static {
    // The order in which descriptors are added fixes the order getOutputDescriptors returns:
    // targetLU, sublotsLeftToMove, result. Each descriptor is built through ObjectFactory with a
    // (name, description, type) constructor, and every type here is String to match the getters.
    OUTPUT_DESCRIPTORS = new ArrayList<IBuildingBlockOutputDescriptor>();
    IBuildingBlockOutputDescriptor outputDescriptorForTargetLU = ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[]{String.class, String.class, Class.class}, new Object[]{"targetLU", "Target logistic unit identifier", String.class});
    OUTPUT_DESCRIPTORS.add(outputDescriptorForTargetLU);
    IBuildingBlockOutputDescriptor outputDescriptorForSublotsLeftToMove = ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[]{String.class, String.class, Class.class}, new Object[]{"sublotsLeftToMove", "Sublot identifiers left to move", String.class});
    OUTPUT_DESCRIPTORS.add(outputDescriptorForSublotsLeftToMove);
    IBuildingBlockOutputDescriptor outputDescriptorForResult = ObjectFactory.getInstance().createObject(IBuildingBlockOutputDescriptor.class, new Class<?>[]{String.class, String.class, Class.class}, new Object[]{"result", "Result", String.class});
    OUTPUT_DESCRIPTORS.add(outputDescriptorForResult);
  }

  static public List<IBuildingBlockOutputDescriptor> getOutputDescriptorsOfClass() {
    // Returns a read-only view, so callers cannot change the one list that all instances share.
    return Collections.unmodifiableList(OUTPUT_DESCRIPTORS);
  }

  public List<IBuildingBlockOutputDescriptor> getOutputDescriptors() {
    return getOutputDescriptorsOfClass();
  }

}
