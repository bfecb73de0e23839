/*
 * Adds display and flag helpers on top of the generated accessors for the parameter row.
 * getDataAsString joins a localized label, shown only when the flag is true, with the display
 * string of the measured value.
 */
package com.talvaria.mes.commons.parameter.mveditable;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/** 
 * Implementation of the MES Adaptetra Objecttype "RS_ParamMVEdit0100"
 */
public class MESParamMVEdit0100 extends MESGeneratedParamMVEdit0100 implements IMESProcessParameterData { 
  protected static final String MSGPACK = "DataDictionary_Default_MESParamMVEdit0100";

  
  
  public MESParamMVEdit0100(long objectId) {
    super(objectId);
  }
  
  public MESParamMVEdit0100(MESParamMVEdit0100 otherInstance) {
    super(otherInstance);
  }
  
  public MESParamMVEdit0100(ATRow atRow) {
    super(atRow);
  }
  
  public MESParamMVEdit0100() {
    super();
  }
  
  public String getDataAsString() {
    // When the flag is false the prefix is empty, so the result starts with "; " followed by the
    // value text.
    String editable = isDefaultTareEditable() ? I18nMessageUtility.getLocalizedMessage(MSGPACK, "editable_Label") : "";
    return editable + "; " + MeasuredValueUtilities.toDisplayString(getValue());
  }

  public boolean isDefaultTareEditable() {
    Boolean tareEdit = getValueEditable();
    // A null flag counts as not editable, and unboxing a non-null value cannot fail.
    return tareEdit != null ? tareEdit : false;
  }


}
