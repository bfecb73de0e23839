package com.talvaria.mes.commons.parameter.getnumericproperty;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Process parameter data holding the name of a numeric property (RS_ParamGetNumProperty0200).
 */
@SuppressWarnings("serial")
public class MESParamGetNumProperty0200 extends MESGeneratedParamGetNumProperty0200 implements
      IMESProcessParameterData {

  public MESParamGetNumProperty0200(long lId) {
    super(lId);
  }

  public MESParamGetNumProperty0200(MESParamGetNumProperty0200 obj) {
    super(obj);
  }

  public MESParamGetNumProperty0200(ATRow dgtATRow) {
    super(dgtATRow);
  }

  public MESParamGetNumProperty0200() {
    super();
  }

  /**
   * Returns the Parameter-Data as a String.
   *
   * @return the data as a String
   * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDataAsString()
   */
  public String getDataAsString() {
    // Returns an empty string instead of null when no property name is stored, so callers can
    // compare or concatenate the result without a null check.
    return getProperty() != null ? getProperty() : "";
  }

}
