package com.talvaria.mes.commons.parameter.textvalidation;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * Text validation process parameter data.
 */
public class MESParamTextValid0300 extends MESGeneratedParamTextValid0300 implements IMESProcessParameterData {
  /**
   * Create the object for the given id.
   *
   * @param id Value for id
   */
  public MESParamTextValid0300(final long id) {
    super(id);
    // Runs after super so the row is populated. For loaded or copied rows it only fills gaps.
    setDefaultValues();
  }

  /**
   * Create a copy of the given object.
   *
   * @param other to copy from
   */
  public MESParamTextValid0300(MESParamTextValid0300 other) {
    super(other);
    setDefaultValues();
  }

  /**
   * Create the object for the given AT row.
   *
   * @param atRow add for
   */
  public MESParamTextValid0300(ATRow atRow) {
    super(atRow);
    setDefaultValues();
  }

  /** Create an empty object. */
  public MESParamTextValid0300() {
    setDefaultValues();
  }

  /** Set default values for mandatory attributes. */
  private void setDefaultValues() {
    // Only a null flag is replaced, so a stored FALSE survives loading and copying.
    if (getValueEditable() == null) {
      setValueEditable(Boolean.TRUE);
    }
  }

  // OVERRIDDEN

  /**
   * Return a string that represent the value of the parameter.
   * 
   * @return string
   */
  public String getDataAsString() {
    String delim = "; ";
    // With reference "AB" and no default, this gives "AB; ; " followed by the localized text of
    // the editable flag.
    return StringUtils.defaultString(getReferenceValue()) + delim + StringUtils.defaultString(getDefaultValue()) + delim
        + I18nMessageUtility.getI18NValue(getValueEditable());
  }

  /**
   * Return a non-null default value.
   */
  @Override
  public String getDefaultValue() {
    // Never returns null; an unset column reads as "".
    return super.getDefaultValue() != null ? super.getDefaultValue() : "";
  }

  /**
   * Return a non-null reference value.
   */
  @Override
  public String getReferenceValue() {
    return super.getReferenceValue() != null ? super.getReferenceValue() : "";
  }

}
