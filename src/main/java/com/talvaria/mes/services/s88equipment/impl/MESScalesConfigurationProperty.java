/*
 * An equipment property whose value is a scales configuration. Two static tables keyed by
 * attribute name hold a localized label and a data-type code; supportsPropertyName,
 * getPropertyName and getPropertyDataType answer from them. Each getter and setter reads or writes
 * the configuration returned by getPropertyValue(). Most setters capture the old value and then
 * fire a change event on pcs with old and new values. The no-argument constructor installs a fresh
 * configuration. setParent resets the capability flags to null once a parent equipment class is
 * present.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESRanges;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfigurationProperty;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MESScalesConfigurationProperty extends MESEquipmentProperty<IMESScalesConfiguration> implements IMESScalesConfigurationProperty {

  /**
   * Labels are resolved once, when the class loads, and stored as fixed strings shared by all
   * instances.
   */
  private static final Map<String, String> SCALE_CONFIGURATION_ATTRIBUTE_NAMES;
  /**
   * The key set must match the labels map, because supportsPropertyName checks only the labels
   * map; a key missing here would pass the check and then return null.
   */
  private static final Map<String, Short> SCALE_CONFIGURATION_ATTRIBUTE_DATA_TYPES;

  static {
    final Map<String, String> names = new HashMap<>();
    final Map<String, Short> dataTypes = new HashMap<>();

    // Each attribute is added to both maps under the same key string; the keys are attribute names
    // such as "terminalNumber", not accessor names such as getTerminal.
    names.put("canAdjust", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanAdjust_Label", null, true));
    dataTypes.put("canAdjust", (short) 9);

    names
        .put("canCalibrate", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanCalibrate_Label", null, true));
    dataTypes.put("canCalibrate", (short) 9);

    names.put("canId", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanId_Label", null, true));
    dataTypes.put("canId", (short) 9);

    names
        .put("canLockKeys", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanLockKeys_Label", null, true));
    dataTypes.put("canLockKeys", (short) 9);

    names.put("canManSetDefTare",
        I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanManSetDefTare_Label", null, true));
    dataTypes.put("canManSetDefTare", (short) 9);

    names.put("canTare", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanTare_Label", null, true));
    dataTypes.put("canTare", (short) 9);

    names.put("canNominalValue",
        I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanNominalValue_Label", null, true));
    dataTypes.put("canNominalValue", (short) 9);

    names.put("canWeigh", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanWeigh_Label", null, true));
    dataTypes.put("canWeigh", (short) 9);

    names.put("canZero", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_CanZero_Label", null, true));
    dataTypes.put("canZero", (short) 9);

    names.put("comPort", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_ComPort_Label", null, true));
    dataTypes.put("comPort", (short) 2);

    names.put("driver",
        I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_ScaleDriver_Label", null, true));
    dataTypes.put("driver", (short) 4);

    names
        .put("isManual", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_IsManual_Label", null, true));
    dataTypes.put("isManual", (short) 9);

    names.put("lockKeys", I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_LockKeys_Label", null, true));
    dataTypes.put("lockKeys", (short) 9);

    names.put("remoteIP",
        I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_TCPServer_Label", null, true));
    dataTypes.put("remoteIP", (short) 4);

    names.put("remotePort",
        I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_TCPPort_Label", null, true));
    dataTypes.put("remotePort", (short) 2);

    names.put("resolutionFactor",
        I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_ResolutionFactor_Label", null, true));
    dataTypes.put("resolutionFactor", (short) 2);

    names.put("terminalNumber",
        I18nMessageUtility.getLocalizedMessage("ui_MasterDataEditor", "CellEditor_ScalesConfiguration_TerminalNr_Label", null, true));
    dataTypes.put("terminalNumber", (short) 2);

    // Both maps are wrapped read-only, so the shared static tables cannot change after class
    // initialization.
    SCALE_CONFIGURATION_ATTRIBUTE_NAMES = Collections.unmodifiableMap(names);
    SCALE_CONFIGURATION_ATTRIBUTE_DATA_TYPES = Collections.unmodifiableMap(dataTypes);
  }

  public MESScalesConfigurationProperty() {
    initializeScalesConfiguration();
  }

  private void initializeScalesConfiguration() {
    // Goes to the superclass setter because this class's own setScalesConfiguration is final and
    // always throws; calling it unqualified would make the constructor fail.
    super.setScalesConfiguration(MESATObjectManager.createInstance(IMESScalesConfiguration.class));
  }

  public MESScalesConfigurationProperty(final ATRow baseATRow) {
    // This constructor creates no new configuration here and leaves the value to the superclass
    // built from the row.
    super(baseATRow);
  }

  public String getPropertyName(final String propertyName) {
    // Unknown names and null both fail containsKey and raise MESRuntimeException instead of
    // returning null.
    if (!supportsPropertyName(propertyName)) {
      throw new MESRuntimeException("getPropertyName() called with invalid property name " + propertyName);
    }

    return SCALE_CONFIGURATION_ATTRIBUTE_NAMES.get(propertyName);
  }

  public Short getPropertyDataType(final String propertyName) {
    if (!supportsPropertyName(propertyName)) {
      throw new MESRuntimeException("getPropertyDataType() called with invalid property name " + propertyName);
    }

    return SCALE_CONFIGURATION_ATTRIBUTE_DATA_TYPES.get(propertyName);
  }

  /**
   * "protocol" and "locale" are absent from the tables, so they are not supported names even
   * though accessors exist for them.
   */
  public boolean supportsPropertyName(final String propertyName) {
    return SCALE_CONFIGURATION_ATTRIBUTE_NAMES.containsKey(propertyName);
  }

  @Override
  protected boolean isScalesConfigurationModified() {
    // Null-safe, so a property with no configuration reports unmodified instead of throwing.
    final IMESScalesConfiguration scalesConfiguration = getScalesConfiguration();
    return scalesConfiguration != null && scalesConfiguration.requiresSave();
  }

  @Override
  public final void setScalesConfiguration(final IMESScalesConfiguration value) {
    // Final and always throwing, so neither callers nor subclasses can replace the configuration
    // after construction.
    throw new UnsupportedOperationException("Method setScalesConfiguration is not supported.");
  }

  @Override
  public final void setRanges(final IMESRanges value) {
    // Ranges cannot be set on this property type.
    throw new UnsupportedOperationException("Method setRanges is not supported.");
  }

  /** {@inheritDoc} */
  public String getProtocol() {
    return getPropertyValue().getProtocol();
  }

  /** {@inheritDoc} */
  public void setProtocol(final String protocol) {
    // No change event is fired here, so listeners on pcs do not see protocol changes.
    getPropertyValue().setProtocol(protocol);
  }

  /** {@inheritDoc} */
  public Long getComPort() {
    return getPropertyValue().getComPort();
  }

  /** {@inheritDoc} */
  public void setComPort(final Long comPort) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    // The old value is read before the write so that the event carries both the previous and the
    // new value.
    Long oldComPort = propertyValue.getComPort();
    propertyValue.setComPort(comPort);
    pcs.firePropertyChange("comPort", oldComPort, comPort);
  }

  /** {@inheritDoc} */
  @Override
  public String getDriver() {
    return getPropertyValue().getDriver();
  }

  /** {@inheritDoc} */
  public void setDriver(final String driver) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    String oldDriver = propertyValue.getDriver();
    propertyValue.setDriver(driver);
    pcs.firePropertyChange("driver", oldDriver, driver);
  }

  /** {@inheritDoc} */
  @Override
  public Boolean getIsManual() {
    return getPropertyValue().getIsManual();
  }

  /** {@inheritDoc} */
  public void setIsManual(final Boolean isManual) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean oldIsManual = propertyValue.getIsManual();
    propertyValue.setIsManual(isManual);
    pcs.firePropertyChange("isManual", oldIsManual, isManual);
  }

  /** {@inheritDoc} */
  public Long getTerminal() {
    return getPropertyValue().getTerminalNumber();
  }

  /** {@inheritDoc} */
  public void setTerminal(final Long terminal) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Long terminalNumber = propertyValue.getTerminalNumber();
    propertyValue.setTerminalNumber(terminal);
    // The event is named "terminalNumber", matching the table key, not the accessor name.
    pcs.firePropertyChange("terminalNumber", terminalNumber, terminal);
  }

  /** {@inheritDoc} */
  public String getRemoteIP() {
    return getPropertyValue().getRemoteIP();
  }

  /** {@inheritDoc} */
  public void setRemoteIP(final String value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    String remoteIP = propertyValue.getRemoteIP();
    propertyValue.setRemoteIP(value);
    pcs.firePropertyChange("remoteIP", remoteIP, value);
  }

  /** {@inheritDoc} */
  public Long getRemotePort() {
    return getPropertyValue().getRemotePort();
  }

  /** {@inheritDoc} */
  public void setRemotePort(final Long value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Long remotePort = propertyValue.getRemotePort();
    propertyValue.setRemotePort(value);
    pcs.firePropertyChange("remotePort", remotePort, value);
  }

  /** {@inheritDoc} */
  public Boolean getLockKeys() {
    return getPropertyValue().getLockKeys();
  }

  /** {@inheritDoc} */
  public void setLockKeys(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean lockKeys = propertyValue.getLockKeys();
    propertyValue.setLockKeys(value);
    pcs.firePropertyChange("lockKeys", lockKeys, value);
  }

  /** {@inheritDoc} */
  public String getLocale() {
    return getPropertyValue().getLocale();
  }

  /** {@inheritDoc} */
  public void setLocale(final String locale) {
    // Like setProtocol, this fires no change event.
    getPropertyValue().setLocale(locale);
  }

  /** {@inheritDoc} */
  public Boolean getCanManSetDefTare() {
    return getPropertyValue().getCanManSetDefTare();
  }

  /** {@inheritDoc} */
  public void setCanManSetDefTare(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canManSetDefTare = propertyValue.getCanManSetDefTare();
    propertyValue.setCanManSetDefTare(value);
    pcs.firePropertyChange("canManSetDefTare", canManSetDefTare, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanNominalValue() {
    return getPropertyValue().getCanNominalValue();
  }

  /** {@inheritDoc} */
  public void setCanNominalValue(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canNominalValue = propertyValue.getCanNominalValue();
    propertyValue.setCanNominalValue(value);
    pcs.firePropertyChange("canNominalValue", canNominalValue, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanWeigh() {
    return getPropertyValue().getCanWeigh();
  }

  /** {@inheritDoc} */
  public void setCanWeigh(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canWeigh = propertyValue.getCanWeigh();
    propertyValue.setCanWeigh(value);
    pcs.firePropertyChange("canWeigh", canWeigh, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanTare() {
    return getPropertyValue().getCanTare();
  }

  /** {@inheritDoc} */
  public void setCanTare(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canTare = propertyValue.getCanTare();
    propertyValue.setCanTare(value);
    pcs.firePropertyChange("canTare", canTare, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanZero() {
    return getPropertyValue().getCanZero();
  }

  /** {@inheritDoc} */
  public void setCanZero(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canZero = propertyValue.getCanZero();
    propertyValue.setCanZero(value);
    pcs.firePropertyChange("canZero", canZero, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanCalibrate() {
    return getPropertyValue().getCanCalibrate();
  }

  /** {@inheritDoc} */
  public void setCanCalibrate(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canCalibrate = propertyValue.getCanCalibrate();
    propertyValue.setCanCalibrate(value);
    pcs.firePropertyChange("canCalibrate", canCalibrate, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanAdjust() {
    return getPropertyValue().getCanAdjust();
  }

  /** {@inheritDoc} */
  public void setCanAdjust(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canAdjust = propertyValue.getCanAdjust();
    propertyValue.setCanAdjust(value);
    pcs.firePropertyChange("canAdjust", canAdjust, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanId() {
    return getPropertyValue().getCanId();
  }

  /** {@inheritDoc} */
  public void setCanId(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canId = propertyValue.getCanId();
    propertyValue.setCanId(value);
    pcs.firePropertyChange("canId", canId, value);
  }

  /** {@inheritDoc} */
  public Boolean getCanLockKeys() {
    return getPropertyValue().getCanLockKeys();
  }

  /** {@inheritDoc} */
  public void setCanLockKeys(final Boolean value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Boolean canLockKeys = propertyValue.getCanLockKeys();
    propertyValue.setCanLockKeys(value);
    pcs.firePropertyChange("canLockKeys", canLockKeys, value);
  }

  /** {@inheritDoc} */
  public Long getResolutionFactor() {
    return getPropertyValue().getResolutionFactor();
  }

  /** {@inheritDoc} */
  public void setResolutionFactor(final Long value) {
    IMESScalesConfiguration propertyValue = getPropertyValue();

    Long resolutionFactor = propertyValue.getResolutionFactor();
    propertyValue.setResolutionFactor(value);
    pcs.firePropertyChange("resolutionFactor", resolutionFactor, value);
  }

  @Override
  public void setParent(final IEquipmentPropertyHolder eqmPropertyHolder) {
    // set parent first
    super.setParent(eqmPropertyHolder);

    // When a parent equipment class is present, ten flags are reset to null and each setter fires
    // its own change event; isManual is not touched.
    if (getParentEquipmentClass() != null) {
      setupFeatureFlagsOnCreate(null);
    }
  }

  public void setupFeatureFlagsOnCreate() {
    // Public entry point that sets the same ten flags to FALSE instead of null.
    setupFeatureFlagsOnCreate(Boolean.FALSE);
  }

  /**
   * Covers ten flags and leaves isManual unchanged, unlike
   * MESScalesConfiguration.setAllFeatureFlags, which includes it; each setter fires a change event
   * through pcs.
   */
  private void setupFeatureFlagsOnCreate(final Boolean defaultValue) {
    // flags correspond to scale functionality
    setCanAdjust(defaultValue);
    setCanCalibrate(defaultValue);
    setCanId(defaultValue);
    setCanLockKeys(defaultValue);
    setCanManSetDefTare(defaultValue);
    setCanNominalValue(defaultValue);
    setCanTare(defaultValue);
    setCanWeigh(defaultValue);
    setCanZero(defaultValue);
    setLockKeys(defaultValue);
  }

  public void setupInvisibleAttributessOnCreate() {
    // Neither attribute is in the label tables, and neither setter fires an event, so these values
    // change without notifying listeners.
    setLocale("en_US");
    setProtocol("Serial");
  }

  @Override
  public IMESScalesConfiguration getScalesConfiguration() {
    return super.getScalesConfiguration();
  }
}
