/*
 * Maps one row of the AT definition X_RefPropTypeOfStatusGraph, which links an equipment property
 * type to an S88 status graph together with a UI category, a tile display flag and a position. The
 * two object references go through reference field handlers that must be kept in step with the
 * row. They are seeded in the copy constructor, resynchronized after a row refresh, and written
 * into the row while a save is prepared. The three plain columns are read and written directly on
 * dgtATRow, and each of their setters fires a property change with the old and new value. The UI
 * accessors are protected, so only subclasses can expose them.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectSupportingBulkDBOperations;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedRefPropTypeOfStatusGraph;

/**
 * Generated base class reflecting the AT definition <code>X_RefPropTypeOfStatusGraph</code>.
 */

public abstract class MESGeneratedRefPropTypeOfStatusGraph extends MESATObjectSupportingBulkDBOperations implements
    IMESGeneratedRefPropTypeOfStatusGraph {

  /** Handler for field <code>equipmentPropertyType</code> */
  private final MESATObjectReferenceFieldHandler<IMESEquipmentPropertyType> refEquipmentPropertyType = MESATObjectReferenceFieldHandler
      .<IMESEquipmentPropertyType>createReferenceFieldHandler(this, IMESEquipmentPropertyType.class, "X_equipmentPropertyType");

  /** Handler for field <code>s88StatusGraph</code> */
  private final MESATObjectReferenceFieldHandler<IMESS88StatusGraph> refS88StatusGraph = MESATObjectReferenceFieldHandler
      .<IMESS88StatusGraph>createReferenceFieldHandler(this, IMESS88StatusGraph.class, "X_s88StatusGraph");

  /** The AT definition name in <b>AT</b>. */
  public String getATDefinitionName() {
    // Must match ATDEFINITION_NAME in the filter class, or the filter would query a different
    // definition than these objects map.
    return "X_RefPropTypeOfStatusGraph";
  }

  /** Property change name of field <code>uiCategory</code> */
  protected static final String PROP_NAME_UICATEGORY = "uiCategory";

  /** Property change name of field <code>uiDisplayOnTile</code> */
  protected static final String PROP_NAME_UIDISPLAYONTILE = "uiDisplayOnTile";

  /** Property change name of field <code>uiPosition</code> */
  protected static final String PROP_NAME_UIPOSITION = "uiPosition";

  /** Constructor by key */
  public MESGeneratedRefPropTypeOfStatusGraph(long key) {
    super(key);
  }

  /** Copy constructor */
  public MESGeneratedRefPropTypeOfStatusGraph(MESGeneratedRefPropTypeOfStatusGraph source) {
    super(source);
    // The field initializers have already created handlers bound to the new object. These calls
    // seed them from the source's handlers; without them the copy's references would start from
    // fresh handlers.
    refEquipmentPropertyType.initFromCopyConstructor(source.refEquipmentPropertyType);
    refS88StatusGraph.initFromCopyConstructor(source.refS88StatusGraph);
  }

  /** Constructor wrapping an existing ATRow */
  public MESGeneratedRefPropTypeOfStatusGraph(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Relies entirely on the superclass no-argument constructor; no row or key is supplied here.
   */
  public MESGeneratedRefPropTypeOfStatusGraph() {
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    // Both handlers are resynchronized so that references read through them follow the refreshed
    // row. The superclass refresh runs after them.
    refEquipmentPropertyType.synchronizeAfterATRowRefresh();
    refS88StatusGraph.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  /** <b>Field</b> <code>equipmentPropertyType</code> */
  public IMESEquipmentPropertyType getEquipmentPropertyType() {
    return refEquipmentPropertyType.getReference();
  }

  /** <b>Setter of Field</b> <code>equipmentPropertyType</code> */
  public void setEquipmentPropertyType(IMESEquipmentPropertyType value) {
    // The handler gets the shared pcs and the plain field name, so listeners see the change as
    // "equipmentPropertyType", not as the X_ column name.
    refEquipmentPropertyType.setReference(value, pcs, "equipmentPropertyType");
  }

  /** <b>Field</b> <code>s88StatusGraph</code> */
  public IMESS88StatusGraph getS88StatusGraph() {
    return refS88StatusGraph.getReference();
  }

  /** <b>Setter of Field</b> <code>s88StatusGraph</code> */
  public void setS88StatusGraph(IMESS88StatusGraph value) {
    refS88StatusGraph.setReference(value, pcs, "s88StatusGraph");
  }

  /** <b>Field</b> <code>uiCategory</code> */
  protected String getUiCategory() {
    // Columns are addressed by their X_ prefixed names. The cast assumes the row stores a String
    // under X_uiCategory.
    return (String)dgtATRow.getValue("X_uiCategory");
  }

  /** <b>Setter of Field</b> <code>uiCategory</code> */
  protected void setUiCategory(String value) {
    // The old value has to be read before the write; read afterwards, the event would carry the
    // new value twice.
    final String uiCategory = getUiCategory();
    dgtATRow.setValue("X_uiCategory", value);
    firePropertyChange(PROP_NAME_UICATEGORY, uiCategory, value);
  }

  /** <b>Field</b> <code>uiDisplayOnTile</code> */
  protected Boolean getUiDisplayOnTile() {
    return (Boolean)dgtATRow.getValue("X_uiDisplayOnTile");
  }

  /** <b>Setter of Field</b> <code>uiDisplayOnTile</code> */
  protected void setUiDisplayOnTile(Boolean value) {
    final Boolean uiDisplayOnTile = getUiDisplayOnTile();
    // Same order as setUiCategory: read the old value, write the column, then fire the change.
    dgtATRow.setValue("X_uiDisplayOnTile", value);
    firePropertyChange(PROP_NAME_UIDISPLAYONTILE, uiDisplayOnTile, value);
  }

  /** <b>Field</b> <code>uiPosition</code> */
  protected Long getUiPosition() {
    return (Long)dgtATRow.getValue("X_uiPosition");
  }

  /** <b>Setter of Field</b> <code>uiPosition</code> */
  protected void setUiPosition(Long value) {
    final Long uiPosition = getUiPosition();
    // Same order as setUiCategory: read the old value, write the column, then fire the change.
    dgtATRow.setValue("X_uiPosition", value);
    firePropertyChange(PROP_NAME_UIPOSITION, uiPosition, value);
  }

  @Override
  protected Response prepareATRowForSave() {
    // The superclass prepares the row first. Both handlers then write their references into the
    // row and report into the same response, so one response collects the results of all three
    // steps.
    final Response response = super.prepareATRowForSave();
    refEquipmentPropertyType.prepareATRowForSave(response);
    refS88StatusGraph.prepareATRowForSave(response);
    return response;
  }
}
