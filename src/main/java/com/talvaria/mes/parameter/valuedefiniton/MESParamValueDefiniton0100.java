/*
 * Wraps a parameter value definition row as process parameter data: both key getters turn a null
 * column into an empty string, and getDataAsString joins the two keys into one display string. The
 * constructors only forward to the generated base.
 */
package com.talvaria.mes.parameter.valuedefiniton;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * It holds the default value key and the expected value key of a process parameter.<br>
 * ! com.talvaria.mes.parameter.valuedefiniton.MESParamValueDefiniton0100/!
 *
 */
public class MESParamValueDefiniton0100 extends MESGeneratedParamValueDefiniton0100 implements IMESProcessParameterData {

  /**
   * {@inheritDoc}
   */
  public MESParamValueDefiniton0100(long objectId) {
    super(objectId);
  }

  /**
   * {@inheritDoc}
   */
  public MESParamValueDefiniton0100(MESParamValueDefiniton0100 definition) {
    super(definition);
  }

  /**
   * {@inheritDoc}
   */
  public MESParamValueDefiniton0100(ATRow row) {
    super(row);
  }

  /**
   * {@inheritDoc}
   */
  public MESParamValueDefiniton0100() {
    super();
  }

  /**
   * {@inheritDoc}
   *
   * @see com.talvaria.mes.services.s88.ifc.recipe.IMESRecipeDataBase#getDataAsString()
   */
  @Override
  public String getDataAsString() {
    StringBuilder dataValue = new StringBuilder();
    // Uses the overriding getters, so a row with default key "A" and no expected key gives "A; "
    // and not "A; null".
    dataValue.append(getDefaultValueKey()).append("; ").append(getExpectedValueKey());
    return dataValue.toString();
  }

  /**
   * {@inheritDoc}
   *
   * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDefaultValueKey()
   */
  @Override
  public String getDefaultValueKey() {
    // Reads the column through the generated getter and maps null to "", so callers of this class
    // never receive null for this key.
    return super.getDefaultValueKey() != null ? super.getDefaultValueKey() : "";
  }

  /**
   * {@inheritDoc}
   *
   * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getExpectedValueKey()
   */
  @Override
  public String getExpectedValueKey() {
    // Same null-to-empty rule, applied to the expected value key.
    return super.getExpectedValueKey() != null ? super.getExpectedValueKey() : "";
  }

}
