/*
 * Maps one X_ERPBomHeader row onto typed getters and setters that raise property-change events,
 * with old and new values, for each column. Plain columns are read and written directly on
 * dgtATRow. The access privilege and material references go through
 * MESATObjectReferenceFieldHandler objects instead, and each handler must be carried along at
 * three points: the copy constructor, synchronizeAfterATRowRefresh and prepareATRowForSave. The
 * four packaging level columns store a Long from the "PackagingLevel" choice list, and each one
 * can be read or set as a choice element, as its meaning or as its value.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedERPBomHeader;

/**
 * This class represents the ATDefinition X_ERPBomHeader. This class has been
 * generated. Do not make permanent changes.
 */
public abstract class MESGeneratedERPBomHeader
    extends MESATObject
    implements IMESGeneratedERPBomHeader {

  /**
   * This property name points to the accPrvConfidentialObj property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_ACCPRVCONFIDENTIALOBJ =
      "accPrvConfidentialObj";

  /**
   * Holds the reference stored in column X_accPrvConfidentialObj. Because it is a final field
   * initializer bound to this, every constructor creates it before its own body runs.
   */
  private final MESATObjectReferenceFieldHandler<AccessPrivilege> refAccPrvConfidentialObj =
      MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
          AccessPrivilege.class,
          "X_accPrvConfidentialObj");

  /**
   * Handler for the Part referenced by column X_material. It follows the same copy, refresh and
   * save rules as refAccPrvConfidentialObj.
   */
  private final MESATObjectReferenceFieldHandler<Part> refMaterial =
      MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
          Part.class, "X_material");

  /**
   * This property name points to the packagingLevel1 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVEL1 =
      "packagingLevel1";

  /**
   * This property name points to the packagingLevel2 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVEL2 =
      "packagingLevel2";

  /**
   * This property name points to the packagingLevel3 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVEL3 =
      "packagingLevel3";

  /**
   * This property name points to the packagingLevel4 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVEL4 =
      "packagingLevel4";

  /**
   * This property name points to the packagingLevelContent1 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVELCONTENT1 =
      "packagingLevelContent1";

  /**
   * This property name points to the packagingLevelContent2 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVELCONTENT2 =
      "packagingLevelContent2";

  /**
   * This property name points to the packagingLevelContent3 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVELCONTENT3 =
      "packagingLevelContent3";

  /**
   * This property name points to the packagingLevelContent4 property of the
   * X_ERPBomHeader table.
   */
  protected final static String PROP_NAME_PACKAGINGLEVELCONTENT4 =
      "packagingLevelContent4";

  @Override
  public String getATDefinitionName() {

    return "X_ERPBomHeader";
  }

  /**
   * Creates an instance of this class for the given key.
   * 
   * @param key
   *          the key of the object
   */
  public MESGeneratedERPBomHeader(long key) {

    // The handlers are already created by their field initializers, so only the base object needs
    // the key.
    super(key);
  }

  /**
   * Creates an instance of this class as a copy of the given original object
   * 
   * @param original
   *          the object to copy
   */
  public MESGeneratedERPBomHeader(MESGeneratedERPBomHeader original) {

    // super copies the base object state but not these handlers. The fresh handlers created for
    // this object take the original's reference state here, so the copy starts with the same
    // privilege and material as the original.
    super(original);
    refAccPrvConfidentialObj.initFromCopyConstructor(
        original.refAccPrvConfidentialObj);
    refMaterial.initFromCopyConstructor(original.refMaterial);
  }

  /**
   * Creates an instance of this class based on the given AT row.
   * 
   * @param baseATRow
   */
  public MESGeneratedERPBomHeader(ATRow baseATRow) {

    // No handler setup happens here; their state comes from the row through the handlers
    // themselves.
    super(baseATRow);
  }

  /**
   * Generates a completely empty instance of this class
   */
  public MESGeneratedERPBomHeader() {

    super();
  }

  @Override
  protected void synchronizeAfterATRowRefresh() {

    // Both reference handlers resynchronize with the refreshed row before the base class does. Any
    // new reference column needs its own call here, or it keeps a stale reference after a refresh.
    refAccPrvConfidentialObj.synchronizeAfterATRowRefresh();
    refMaterial.synchronizeAfterATRowRefresh();

    super.synchronizeAfterATRowRefresh();

  }

  /**
   * Reads the reference through the handler instead of the raw column, so it returns a typed
   * AccessPrivilege. It is protected, so only subclasses can read or change the confidentiality
   * privilege.
   */
  protected AccessPrivilege getAccPrvConfidentialObj() {

    return refAccPrvConfidentialObj.getReference();
  }

  protected void setAccPrvConfidentialObj(AccessPrivilege value) {

    // The handler stores the new reference and fires the change event on pcs under
    // PROP_NAME_ACCPRVCONFIDENTIALOBJ.
    refAccPrvConfidentialObj.setReference(value, pcs,
        PROP_NAME_ACCPRVCONFIDENTIALOBJ);
  }

  public Long getAlternative() {

    return (Long) dgtATRow.getValue("X_alternative");
  }

  public void setAlternative(Long value) {

    // The old value is read before the row is written, so the event carries the true previous
    // value. The other plain setters in this class follow the same order.
    Long oldValue = getAlternative();
    dgtATRow.setValue("X_alternative", value);
    firePropertyChange("alternative", oldValue, value);
  }

  public MeasuredValue getBaseQty() {

    return (MeasuredValue) dgtATRow.getValue("X_baseQty");
  }

  public void setBaseQty(MeasuredValue value) {

    MeasuredValue oldValue = getBaseQty();
    dgtATRow.setValue("X_baseQty", value);
    firePropertyChange("baseQty", oldValue, value);
  }

  public Part getMaterial() {

    return (Part) refMaterial.getReference();
  }

  public void setMaterial(Part value) {

    // The event name is the literal "material", not a PROP_NAME constant, so listeners must use
    // that exact string.
    refMaterial.setReference(value, pcs, "material");
  }

  protected IMESChoiceElement getPackagingLevel1() {

    // The row holds only the Long choice value, and each call turns it back into an element by
    // looking it up in the "PackagingLevel" list.
    return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) dgtATRow.getValue("X_packagingLevel1"));
  }

  protected final String getPackagingLevel1AsMeaning() {

    // Calls getPackagingLevel1 twice, so the choice list lookup runs twice. It returns null when
    // there is no element.
    return (null == getPackagingLevel1()) ? null
        : getPackagingLevel1().getMeaning();
  }

  protected final Long getPackagingLevel1AsValue() {

    return (null == getPackagingLevel1()) ? null
        : getPackagingLevel1().getValue();
  }

  protected void setPackagingLevel1(IMESChoiceElement newElement) {

    IMESChoiceElement oldElement = getPackagingLevel1();

    String oldMeaning = (null == oldElement) ? null : oldElement.getMeaning();
    String newMeaning = (null == newElement) ? null : newElement.getMeaning();

    Long oldValue = (null == oldElement) ? null : oldElement.getValue();
    Long newValue = (null == newElement) ? null : newElement.getValue();

    // Only the element's Long value is written to the row. A null element writes null, which
    // clears the column.
    dgtATRow.setValue("X_packagingLevel1", newValue);

    // Three events fire so that listeners on each view of the column are notified: packagingLevel1
    // with the elements, packagingLevel1AsMeaning with the meanings and packagingLevel1AsValue
    // with the Longs.
    firePropertyChange(PROP_NAME_PACKAGINGLEVEL1, oldElement, newElement);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL1)
            .append("AsMeaning").toString(),
        oldMeaning, newMeaning);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL1).append("AsValue")
            .toString(),
        oldValue, newValue);
  }

  protected final void setPackagingLevel1AsMeaning(String value) {

    // A null meaning clears the column. Otherwise the element is looked up by meaning, and if that
    // lookup returns null the setter stores null as well.
    setPackagingLevel1((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected final void setPackagingLevel1AsValue(Long value) {

    // Same as the meaning variant, but the element is looked up by its Long value.
    setPackagingLevel1((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected IMESChoiceElement getPackagingLevel2() {

    // Same pattern as level 1, on column X_packagingLevel2.
    return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) dgtATRow.getValue("X_packagingLevel2"));
  }

  protected final String getPackagingLevel2AsMeaning() {

    return (null == getPackagingLevel2()) ? null
        : getPackagingLevel2().getMeaning();
  }

  protected final Long getPackagingLevel2AsValue() {

    return (null == getPackagingLevel2()) ? null
        : getPackagingLevel2().getValue();
  }

  protected void setPackagingLevel2(IMESChoiceElement newElement) {

    IMESChoiceElement oldElement = getPackagingLevel2();

    String oldMeaning = (null == oldElement) ? null : oldElement.getMeaning();
    String newMeaning = (null == newElement) ? null : newElement.getMeaning();

    Long oldValue = (null == oldElement) ? null : oldElement.getValue();
    Long newValue = (null == newElement) ? null : newElement.getValue();

    // Stores only the Long value. The three events below use the packagingLevel2 names.
    dgtATRow.setValue("X_packagingLevel2", newValue);

    firePropertyChange(PROP_NAME_PACKAGINGLEVEL2, oldElement, newElement);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL2)
            .append("AsMeaning").toString(),
        oldMeaning, newMeaning);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL2).append("AsValue")
            .toString(),
        oldValue, newValue);
  }

  protected final void setPackagingLevel2AsMeaning(String value) {

    setPackagingLevel2((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected final void setPackagingLevel2AsValue(Long value) {

    setPackagingLevel2((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected IMESChoiceElement getPackagingLevel3() {

    // Same pattern as level 1, on column X_packagingLevel3.
    return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) dgtATRow.getValue("X_packagingLevel3"));
  }

  protected final String getPackagingLevel3AsMeaning() {

    return (null == getPackagingLevel3()) ? null
        : getPackagingLevel3().getMeaning();
  }

  protected final Long getPackagingLevel3AsValue() {

    return (null == getPackagingLevel3()) ? null
        : getPackagingLevel3().getValue();
  }

  protected void setPackagingLevel3(IMESChoiceElement newElement) {

    IMESChoiceElement oldElement = getPackagingLevel3();

    String oldMeaning = (null == oldElement) ? null : oldElement.getMeaning();
    String newMeaning = (null == newElement) ? null : newElement.getMeaning();

    Long oldValue = (null == oldElement) ? null : oldElement.getValue();
    Long newValue = (null == newElement) ? null : newElement.getValue();

    // Stores only the Long value and fires the packagingLevel3 element, meaning and value events.
    dgtATRow.setValue("X_packagingLevel3", newValue);

    firePropertyChange(PROP_NAME_PACKAGINGLEVEL3, oldElement, newElement);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL3)
            .append("AsMeaning").toString(),
        oldMeaning, newMeaning);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL3).append("AsValue")
            .toString(),
        oldValue, newValue);
  }

  protected final void setPackagingLevel3AsMeaning(String value) {

    setPackagingLevel3((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected final void setPackagingLevel3AsValue(Long value) {

    setPackagingLevel3((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected IMESChoiceElement getPackagingLevel4() {

    // Same pattern as level 1, on column X_packagingLevel4.
    return MESChoiceListHelper.getChoiceElement(
        "PackagingLevel",
        (Long) dgtATRow.getValue("X_packagingLevel4"));
  }

  protected final String getPackagingLevel4AsMeaning() {

    return (null == getPackagingLevel4()) ? null
        : getPackagingLevel4().getMeaning();
  }

  protected final Long getPackagingLevel4AsValue() {

    return (null == getPackagingLevel4()) ? null
        : getPackagingLevel4().getValue();
  }

  protected void setPackagingLevel4(IMESChoiceElement newElement) {

    IMESChoiceElement oldElement = getPackagingLevel4();

    String oldMeaning = (null == oldElement) ? null : oldElement.getMeaning();
    String newMeaning = (null == newElement) ? null : newElement.getMeaning();

    Long oldValue = (null == oldElement) ? null : oldElement.getValue();
    Long newValue = (null == newElement) ? null : newElement.getValue();

    // Stores only the Long value and fires the packagingLevel4 element, meaning and value events.
    dgtATRow.setValue("X_packagingLevel4", newValue);

    firePropertyChange(PROP_NAME_PACKAGINGLEVEL4, oldElement, newElement);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL4)
            .append("AsMeaning").toString(),
        oldMeaning, newMeaning);
    firePropertyChange(
        new StringBuffer().append(PROP_NAME_PACKAGINGLEVEL4).append("AsValue")
            .toString(),
        oldValue, newValue);
  }

  protected final void setPackagingLevel4AsMeaning(String value) {

    setPackagingLevel4((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected final void setPackagingLevel4AsValue(Long value) {

    setPackagingLevel4((null == value) ? null
        : MESChoiceListHelper.getChoiceElement(
            "PackagingLevel",
            value));
  }

  protected Long getPackagingLevelContent1() {

    // The content columns are plain Longs with no choice list lookup, so they can hold any Long or
    // null.
    return (Long) dgtATRow.getValue("X_packagingLevelContent1");
  }

  protected void setPackagingLevelContent1(Long value) {

    Long oldValue = getPackagingLevelContent1();
    // Writes the raw Long and fires one event under PROP_NAME_PACKAGINGLEVELCONTENT1. Levels 2 to
    // 4 below do the same on their own columns.
    dgtATRow.setValue("X_packagingLevelContent1", value);
    firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT1, oldValue, value);
  }

  protected Long getPackagingLevelContent2() {

    return (Long) dgtATRow.getValue("X_packagingLevelContent2");
  }

  protected void setPackagingLevelContent2(Long value) {

    Long oldValue = getPackagingLevelContent2();
    dgtATRow.setValue("X_packagingLevelContent2", value);
    firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT2, oldValue, value);
  }

  protected Long getPackagingLevelContent3() {

    return (Long) dgtATRow.getValue("X_packagingLevelContent3");
  }

  protected void setPackagingLevelContent3(Long value) {

    Long oldValue = getPackagingLevelContent3();
    dgtATRow.setValue("X_packagingLevelContent3", value);
    firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT3, oldValue, value);
  }

  protected Long getPackagingLevelContent4() {

    return (Long) dgtATRow.getValue("X_packagingLevelContent4");
  }

  protected void setPackagingLevelContent4(Long value) {

    Long oldValue = getPackagingLevelContent4();
    dgtATRow.setValue("X_packagingLevelContent4", value);
    firePropertyChange(PROP_NAME_PACKAGINGLEVELCONTENT4, oldValue, value);
  }

  public Boolean getReleased() {

    // Returns the stored Boolean as is, so it is null when the column has never been set.
    return (Boolean) dgtATRow.getValue("X_released");
  }

  public void setReleased(Boolean value) {

    Boolean oldValue = getReleased();
    dgtATRow.setValue("X_released", value);
    firePropertyChange("released", oldValue, value);
  }

  @Override
  protected Response prepareATRowForSave() {

    // The base class prepares the row first. Each reference handler then receives that same
    // Response, so whatever they add is returned to the caller together with the base result.
    Response response = super.prepareATRowForSave();

    // A new reference column must also be prepared here, or its reference is not part of the row
    // preparation before save.
    refAccPrvConfidentialObj.prepareATRowForSave(response);
    refMaterial.prepareATRowForSave(response);

    return response;
  }

}
