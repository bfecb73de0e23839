/*
 * Typed access to one row of the RS_PhDatEqAISetOPCVals0100 table definition, held in the
 * inherited dgtATRow, which every accessor reads and writes directly by its "RS_" column key. Text
 * columns pass through StringUtilsEx: decoded on read, encoded on write. Numeric columns are
 * stored wrapped in a MeasuredValue with an empty unit and unwrapped on read. Boolean columns are
 * stored unchanged. Every setter reads the old value through its own getter before writing, then
 * announces the change on the inherited pcs under the column key without its "RS_" prefix.
 */
package com.talvaria.mes.phase.eqaisetopcvalues;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.s88.ifc.processdata.MESRtPhaseData;

import java.math.BigDecimal;

/**
 *	ATDefinition: RS_PhDatEqAISetOPCVals0100<br>
 */
public abstract class MESGeneratedRtPhaseDataEqAISetOPCVals0100 extends MESRtPhaseData {

  protected static final String ATDEFINITION_NAME = "RS_PhDatEqAISetOPCVals0100";

  /**
   * Returns the table definition constant, so the name this row type reports always matches the
   * class it is read through.
   */
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }


  /**
   * All four constructors only hand their argument to MESRtPhaseData, so loading by object ID,
   * copying a source, wrapping an existing row or starting empty is decided there.
   */
  public MESGeneratedRtPhaseDataEqAISetOPCVals0100(long objectID) {
    super(objectID);
  }

  public MESGeneratedRtPhaseDataEqAISetOPCVals0100(MESGeneratedRtPhaseDataEqAISetOPCVals0100 source) {
    super(source);
  }

  public MESGeneratedRtPhaseDataEqAISetOPCVals0100(ATRow atRow) {
    super(atRow);
  }

  public MESGeneratedRtPhaseDataEqAISetOPCVals0100() {
    super();
  }


  /**
   * Only delegates. This class keeps no copies of column values, since each getter reads dgtATRow
   * on every call, so nothing here needs resynchronising after the row is refreshed.
   */
  @Override
  protected void synchronizeAfterATRowRefresh() {
    super.synchronizeAfterATRowRefresh();
  }

  /**
   * Values are stored encoded by setEqIdentifier, so reading them raw from dgtATRow would give the
   * database form rather than the text that was set.
   */
  public String getEqIdentifier() {
    return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_eqIdentifier"));
  }

  public void setEqIdentifier(String eqIdentifier) {
    // The old value is taken before the write, because afterwards the getter would already return
    // the new one and the event could not show what changed. It is the decoded form, comparable
    // with the plain argument sent as the new value.
    String previousEqIdentifier = getEqIdentifier();
    this.dgtATRow.setValue("RS_eqIdentifier", StringUtilsEx.encodeStringForDB(eqIdentifier));
    this.pcs.firePropertyChange("eqIdentifier", previousEqIdentifier, eqIdentifier);
  }

  public String getEqShortDescription() {
    return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_eqShortDescription"));
  }

  public void setEqShortDescription(String eqShortDescription) {
    String previousEqShortDescription = getEqShortDescription();
    this.dgtATRow.setValue("RS_eqShortDescription", StringUtilsEx.encodeStringForDB(eqShortDescription));
    this.pcs.firePropertyChange("eqShortDescription", previousEqShortDescription, eqShortDescription);
  }

  public String getProperty() {
    return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_property"));
  }

  public void setProperty(String property) {
    String previousProperty = getProperty();
    this.dgtATRow.setValue("RS_property", StringUtilsEx.encodeStringForDB(property));
    this.pcs.firePropertyChange("property", previousProperty, property);
  }

  /**
   * The column holds a MeasuredValue, not a number. An absent one gives null, and its unit is
   * dropped, so only the BigDecimal magnitude reaches the caller.
   */
  public BigDecimal getNumericValue() {
  MeasuredValue value = (MeasuredValue)dgtATRow.getValue("RS_numericValue");
  return value == null ? null : value.getValue();
  }

  public void setNumericValue(BigDecimal numericValue) {
		BigDecimal previousNumericValue = getNumericValue();
		// A null argument stores null instead of wrapping it, which clears the column so
		// getNumericValue returns null again. Any other value is wrapped with an empty unit
		// string; the unit text lives in the separate RS_uom column.
		MeasuredValue value = (numericValue == null) ? null : MeasuredValueUtilities.createMV(numericValue, "");
    this.dgtATRow.setValue("RS_numericValue", value);
    this.pcs.firePropertyChange("numericValue", previousNumericValue, numericValue);
  }

  /**
   * The stored object is cast with no conversion, so a non-Boolean value in this column would
   * throw ClassCastException here, and a stored null comes back as null rather than false.
   */
  public Boolean getBooleanValue() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_booleanValue");
  }

  /**
   * Boolean columns need no encoding, so the argument, null included, is written exactly as given.
   */
  public void setBooleanValue(Boolean booleanValue) {
    Boolean previousBooleanValue = getBooleanValue();
    this.dgtATRow.setValue("RS_booleanValue", booleanValue);
    this.pcs.firePropertyChange("booleanValue", previousBooleanValue, booleanValue);
  }

  public String getStringValue() {
    return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_stringValue"));
  }

  public void setStringValue(String stringValue) {
    String previousStringValue = getStringValue();
    this.dgtATRow.setValue("RS_stringValue", StringUtilsEx.encodeStringForDB(stringValue));
    this.pcs.firePropertyChange("stringValue", previousStringValue, stringValue);
  }

  /**
   * Same direct cast as the other Boolean getters. This flag is a separate column that nothing in
   * this class links to the numeric, text or Boolean value columns.
   */
  public Boolean getValueIsEnabled() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_valueIsEnabled");
  }

  public void setValueIsEnabled(Boolean valueIsEnabled) {
    Boolean previousValueIsEnabled = getValueIsEnabled();
    this.dgtATRow.setValue("RS_valueIsEnabled", valueIsEnabled);
    this.pcs.firePropertyChange("valueIsEnabled", previousValueIsEnabled, valueIsEnabled);
  }

  /**
   * Unwrapped like getNumericValue: an absent MeasuredValue gives null and its unit is discarded.
   */
  public BigDecimal getLow() {
  MeasuredValue value = (MeasuredValue)dgtATRow.getValue("RS_low");
  return value == null ? null : value.getValue();
  }

  /**
   * The old low value is read before overwriting. Null clears the column; otherwise it is wrapped
   * with an empty unit, so a low of 2.5 is stored as a MeasuredValue of 2.5 with unit "".
   */
  public void setLow(BigDecimal low) {
		BigDecimal previousLow = getLow();
		MeasuredValue value = (low == null) ? null : MeasuredValueUtilities.createMV(low, "");
    this.dgtATRow.setValue("RS_low", value);
    this.pcs.firePropertyChange("low", previousLow, low);
  }

  /**
   * Enable flag for the low column, read by a direct cast. Nothing here checks it against whether
   * RS_low holds a value.
   */
  public Boolean getLowIsEnabled() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_lowIsEnabled");
  }

  public void setLowIsEnabled(Boolean lowIsEnabled) {
    Boolean previousLowIsEnabled = getLowIsEnabled();
    this.dgtATRow.setValue("RS_lowIsEnabled", lowIsEnabled);
    this.pcs.firePropertyChange("lowIsEnabled", previousLowIsEnabled, lowIsEnabled);
  }

  /**
   * Unwrapped the same way as getLow; no ordering between low and high is checked anywhere in this
   * class.
   */
  public BigDecimal getHigh() {
  MeasuredValue value = (MeasuredValue)dgtATRow.getValue("RS_high");
  return value == null ? null : value.getValue();
  }

  /**
   * Same null handling and empty-unit wrapping as setLow. A high below the stored low is accepted
   * unchanged.
   */
  public void setHigh(BigDecimal high) {
		BigDecimal previousHigh = getHigh();
		MeasuredValue value = (high == null) ? null : MeasuredValueUtilities.createMV(high, "");
    this.dgtATRow.setValue("RS_high", value);
    this.pcs.firePropertyChange("high", previousHigh, high);
  }

  public Boolean getHighIsEnabled() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_highIsEnabled");
  }

  public void setHighIsEnabled(Boolean highIsEnabled) {
    Boolean previousHighIsEnabled = getHighIsEnabled();
    this.dgtATRow.setValue("RS_highIsEnabled", highIsEnabled);
    this.pcs.firePropertyChange("highIsEnabled", previousHighIsEnabled, highIsEnabled);
  }

  /**
   * Read by a direct cast, like the other Boolean columns; nothing in this class sets this flag on
   * its own.
   */
  public Boolean getAutomationSet() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_automationSet");
  }

  public void setAutomationSet(Boolean automationSet) {
    Boolean previousAutomationSet = getAutomationSet();
    this.dgtATRow.setValue("RS_automationSet", automationSet);
    this.pcs.firePropertyChange("automationSet", previousAutomationSet, automationSet);
  }

  /**
   * Unit text is kept here as a plain encoded string, separate from the empty unit inside each
   * stored MeasuredValue.
   */
  public String getUom() {
    return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_uom"));
  }

  public void setUom(String uom) {
    String previousUom = getUom();
    this.dgtATRow.setValue("RS_uom", StringUtilsEx.encodeStringForDB(uom));
    this.pcs.firePropertyChange("uom", previousUom, uom);
  }

  public String getLiveDataType() {
    return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_liveDataType"));
  }

  public void setLiveDataType(String liveDataType) {
    String previousLiveDataType = getLiveDataType();
    this.dgtATRow.setValue("RS_liveDataType", StringUtilsEx.encodeStringForDB(liveDataType));
    this.pcs.firePropertyChange("liveDataType", previousLiveDataType, liveDataType);
  }

  public Boolean getIsInputAtEquipment() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_isInputAtEquipment");
  }

  public void setIsInputAtEquipment(Boolean isInputAtEquipment) {
    Boolean previousIsInputAtEquipment = getIsInputAtEquipment();
    this.dgtATRow.setValue("RS_isInputAtEquipment", isInputAtEquipment);
    this.pcs.firePropertyChange("isInputAtEquipment", previousIsInputAtEquipment, isInputAtEquipment);
  }

  /**
   * One of three override flags, kept as independent columns with no check between them.
   */
  public Boolean getIsValueOverridden() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_isValueOverridden");
  }

  public void setIsValueOverridden(Boolean isValueOverridden) {
    Boolean previousIsValueOverridden = getIsValueOverridden();
    this.dgtATRow.setValue("RS_isValueOverridden", isValueOverridden);
    this.pcs.firePropertyChange("isValueOverridden", previousIsValueOverridden, isValueOverridden);
  }

  public Boolean getIsLowValueOverridden() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_isLowValueOverridden");
  }

  public void setIsLowValueOverridden(Boolean isLowValueOverridden) {
    Boolean previousIsLowValueOverridden = getIsLowValueOverridden();
    this.dgtATRow.setValue("RS_isLowValueOverridden", isLowValueOverridden);
    this.pcs.firePropertyChange("isLowValueOverridden", previousIsLowValueOverridden, isLowValueOverridden);
  }

  public Boolean getIsHighValueOverridden() {
  // This is a Boolean value
    return (Boolean)dgtATRow.getValue("RS_isHighValueOverridden");
  }

  public void setIsHighValueOverridden(Boolean isHighValueOverridden) {
    Boolean previousIsHighValueOverridden = getIsHighValueOverridden();
    this.dgtATRow.setValue("RS_isHighValueOverridden", isHighValueOverridden);
    this.pcs.firePropertyChange("isHighValueOverridden", previousIsHighValueOverridden, isHighValueOverridden);
  }

  /**
   * Decoded on read like every other text column of this row.
   */
  public String getPropertyDataType() {
    return StringUtilsEx.decodeStringForUI((String)dgtATRow.getValue("RS_propertyDataType"));
  }

  public void setPropertyDataType(String propertyDataType) {
    String previousPropertyDataType = getPropertyDataType();
    this.dgtATRow.setValue("RS_propertyDataType", StringUtilsEx.encodeStringForDB(propertyDataType));
    this.pcs.firePropertyChange("propertyDataType", previousPropertyDataType, propertyDataType);
  }


  /**
   * Only delegates: each setter has already written its column into dgtATRow, so nothing extra has
   * to be copied into the row before the superclass saves it.
   */
  @Override
  protected Response prepareATRowForSave() {
    return super.prepareATRowForSave();
  }


}
