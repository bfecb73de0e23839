/*
 * Extends the generated scales configuration entity with a save check and two bulk setters for its
 * boolean flags. setAllFeatureFlags writes one value into eleven flags: the nine "can"
 * capabilities, lockKeys and isManual. The template variant writes the same value, but only into
 * flags that are non-null on the template.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88equipment.ifc.IMESScalesConfiguration;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedScalesConfiguration;

public class MESScalesConfiguration extends MESGeneratedScalesConfiguration implements IMESScalesConfiguration {
  public MESScalesConfiguration(final long key) {
    super(key);
  }

  /**
   * @param copyFrom
   */
  public MESScalesConfiguration(final MESScalesConfiguration copyFrom) {
    super(copyFrom);
  }

  /**
   * @param baseATRow
   */
  public MESScalesConfiguration(final ATRow baseATRow) {
    super(baseATRow);
  }

  public MESScalesConfiguration() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean requiresSave() {
    // Unlike the test weight's check, a changed object still needs saving here even if it is
    // marked deleted.
    return isNew() || isChanged();
  }

  /**
   * Passing null writes null into all eleven flags.
   */
  public void setAllFeatureFlags(final Boolean value) {
    setCanAdjust(value);
    setCanCalibrate(value);
    setCanId(value);
    setCanLockKeys(value);
    setCanManSetDefTare(value);
    setCanNominalValue(value);
    setCanTare(value);
    setCanWeigh(value);
    setCanZero(value);
    setLockKeys(value);
    setIsManual(value);
  }

  /**
   * The value written is the argument, not the template's own value; for example, a template with
   * canTare null and canWeigh TRUE, given FALSE, leaves canTare untouched and sets canWeigh to
   * FALSE. The template must be non-null.
   */
  public void setAllFeatureFlagsIfNotNullInTemplate(final IMESScalesConfiguration templateScaleConfiguration, final Boolean value) {
    // Update each feature flag only if the template's value for it is not null
    if (templateScaleConfiguration.getCanAdjust() != null) {
      this.setCanAdjust(value);
    }
    if (templateScaleConfiguration.getCanCalibrate() != null) {
      this.setCanCalibrate(value);
    }
    if (templateScaleConfiguration.getCanId() != null) {
      this.setCanId(value);
    }
    if (templateScaleConfiguration.getCanLockKeys() != null) {
      this.setCanLockKeys(value);
    }
    if (templateScaleConfiguration.getCanManSetDefTare() != null) {
      this.setCanManSetDefTare(value);
    }
    if (templateScaleConfiguration.getCanNominalValue() != null) {
      this.setCanNominalValue(value);
    }
    if (templateScaleConfiguration.getCanTare() != null) {
      this.setCanTare(value);
    }
    if (templateScaleConfiguration.getCanWeigh() != null) {
      this.setCanWeigh(value);
    }
    if (templateScaleConfiguration.getCanZero() != null) {
      this.setCanZero(value);
    }
    if (templateScaleConfiguration.getLockKeys() != null) {
      this.setLockKeys(value);
    }
    if (templateScaleConfiguration.getIsManual() != null) {
      this.setIsManual(value);
    }
  }
}
