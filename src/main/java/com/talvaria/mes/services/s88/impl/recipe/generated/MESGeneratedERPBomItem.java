/*
 * Object model for one row of the "X_ERPBomItem" AT definition. Plain columns are read and written
 * directly on dgtATRow, and every setter fires a property change carrying the old and new value.
 * The two reference columns, header and material, go through reference field handlers instead.
 * These handlers are kept in step with the row at three points: copy construction, after a row
 * refresh, and when the row is prepared for save. Instances can be created from a key, from an
 * existing row, as a copy, or empty.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomHeader;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomItem;

/**
 * MESGeneratedERPBomItem is a subclass of {@link  MESATObject}
 * that represents an object of type
 * {@link com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItem}.
 */
public abstract class MESGeneratedERPBomItem extends MESATObject implements IMESGeneratedERPBomItem {

  /**
   * Handler that manages the X_erpBomHeader reference column, so getErpBomHeader and
   * setErpBomHeader never touch that column of dgtATRow directly.
   */
  private final MESATObjectReferenceFieldHandler<IMESERPBomHeader> refErpBomHeader = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESERPBomHeader.class, "X_erpBomHeader");

  private final MESATObjectReferenceFieldHandler<Part> refMaterial = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Part.class, "X_material");

  /**
   * {@inheritDoc}
   */
  @Override
  public String getATDefinitionName() {
    // Must equal the name used by MESGeneratedERPBomItemFilter, which queries the same definition.
    return "X_ERPBomItem";
  }

  public MESGeneratedERPBomItem(long key) {
    super(key);
  }

  /**
   * Copy constructor for new instance
   *
   * @param source the source object instance to be copied
   */
  public MESGeneratedERPBomItem(MESGeneratedERPBomItem source) {
    super(source);

    // Field initializers run once super(source) returns, so both handlers already exist here and
    // can take over the source's reference state; without these calls the copy would lose
    // references that the source holds only in its handlers.
    refErpBomHeader.initFromCopyConstructor(source.refErpBomHeader);
    refMaterial.initFromCopyConstructor(source.refMaterial);
  }

  /**
   * Constructor operating on an existing row
   *
   * @param baseATRow the base row to operate on
   */
  public MESGeneratedERPBomItem(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Default constructor
   */
  public MESGeneratedERPBomItem() {
    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {
    // Handlers are resynchronized before the superclass step, so they reflect the refreshed row
    // before any further superclass refresh logic runs.
    refErpBomHeader.synchronizeAfterATRowRefresh();
    refMaterial.synchronizeAfterATRowRefresh();
    super.synchronizeAfterATRowRefresh();
  }

  // ERPBomItem's
  /**
   * {@inheritDoc}
   */
  @Override
  public Boolean getCoproduct() {
    return (Boolean) dgtATRow.getValue("X_coproduct");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setCoproduct(Boolean value) {
    // The old value is read before setValue so the event carries the previous value rather than
    // the new one twice.
    Boolean oldValue = getCoproduct();
    dgtATRow.setValue("X_coproduct", value);
    firePropertyChange("coproduct", oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESERPBomHeader getErpBomHeader() {
    return refErpBomHeader.getReference();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setErpBomHeader(IMESERPBomHeader value) {
    // The handler receives pcs and the property name, so it raises the change event itself; that
    // is why this setter has no firePropertyChange call.
    refErpBomHeader.setReference(value, pcs, "erpBomHeader");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Boolean getFixedQty() {
    return (Boolean) dgtATRow.getValue("X_fixedQty");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setFixedQty(Boolean value) {
    Boolean oldValue = getFixedQty();
    dgtATRow.setValue("X_fixedQty", value);
    firePropertyChange("fixedQty", oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Part getMaterial() {
    return refMaterial.getReference();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setMaterial(Part value) {
    // Same pattern as the header: the material reference is held by its handler and reported as
    // the property "material".
    refMaterial.setReference(value, pcs, "material");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MeasuredValue getPlannedQty() {
    return (MeasuredValue) dgtATRow.getValue("X_plannedQty");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setPlannedQty(MeasuredValue value) {
    MeasuredValue oldValue = getPlannedQty();
    dgtATRow.setValue("X_plannedQty", value);
    firePropertyChange("plannedQty", oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getPosition() {
    return (String) dgtATRow.getValue("X_position");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setPosition(String value) {
    // Position is the only String column; its property name "position" differs from the column
    // name X_position, as with every setter here.
    String oldValue = getPosition();
    dgtATRow.setValue("X_position", value);
    firePropertyChange("position", oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MeasuredValue getScrapComponent() {
    return (MeasuredValue) dgtATRow.getValue("X_scrapComponent");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setScrapComponent(MeasuredValue value) {
    MeasuredValue oldValue = getScrapComponent();
    dgtATRow.setValue("X_scrapComponent", value);
    firePropertyChange("scrapComponent", oldValue, value);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public MeasuredValue getScrapOperation() {
    return (MeasuredValue) dgtATRow.getValue("X_scrapOperation");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setScrapOperation(MeasuredValue value) {
    MeasuredValue oldValue = getScrapOperation();
    dgtATRow.setValue("X_scrapOperation", value);
    firePropertyChange("scrapOperation", oldValue, value);
  }

  @Override
  protected Response prepareATRowForSave() {
    // The superclass prepares the row first, then each handler adds its reference work into the
    // same Response, which is returned so callers can inspect the combined outcome.
    Response rv = super.prepareATRowForSave();
    refErpBomHeader.prepareATRowForSave(rv);
    refMaterial.prepareATRowForSave(rv);
    return rv;
  }

}
