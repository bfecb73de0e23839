package com.talvaria.mes.dcs.impl.data;

import com.talvaria.mes.dcs.ifc.data.IDCSSingleSetParameter;

/**
 * DCS Service bean for {@link IDCSSingleSetParameter} .
 */
public class DCSSingleSetParameter implements IDCSSingleSetParameter {
  /**
   * Any object is accepted here. The type is only checked when DCSSetParameters writes the value
   * to XML, which rejects types it cannot map.
   */
  private Object value;
  private String categorization;

  /**
   * Create an empty instance.
   */
  public DCSSingleSetParameter() {
    super();
  }

  /**
   * Create an instance with given data.
   *
   * @param value The parameter value.
   * @param categorization The parameter categorization.
   */
  public DCSSingleSetParameter(Object value, String categorization) {
    this.value = value;
    this.categorization = categorization;
  }

  @Override
  public void setValue(final Object value) {
    this.value = value;
  }

  @Override
  public void setCategorization(final String categorization) {
    this.categorization = categorization;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public String getCategorization() {
    return categorization;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Categorization is printed before the value. Calendar values are formatted by
    // DataHelper.valueToString.
    DataHelper.appendFieldWOLineBreak(sb, " Categorization: ", categorization);
    DataHelper.appendFieldWOLineBreak(sb, "Value: ", DataHelper.valueToString(value));
    return sb.toString();
  }

}
