package com.talvaria.mes.parameter.product.wdoperationmode;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * Implementation class for the "RS_ParamWDOpMode0100" Attribute Type.
 * 
 */

public class MESParamWDOpMode0100 extends MESGeneratedParamWDOpMode0100 implements IMESProcessParameterData {

  /**
   * Must match the list name used by OWOperationModeChoicelistEnum0100, or the default lookup and
   * the enum mapping diverge.
   */
  static final String CLNAME = "OWOperationMode0100";
  private static final String CLENAME = "FLEXIBLE";
  
  /**
   * Default ATRow constructor.
   * Required signature for all part classes.
   * @param id The ATRowID for the standard initialize method.
   */
  public MESParamWDOpMode0100(long id) {
    super(id);
  }

  /**
   * Default copy constructor.
   * Required signature for all part classes.
   * @param param0100 The object to be copied.
   */
  public MESParamWDOpMode0100(MESParamWDOpMode0100 param0100) {
    super(param0100);
  }

  /**
   * ATRow constructor for knowledge service.
   * @param row the ATRow representing the object in database
   */
  public MESParamWDOpMode0100(ATRow row) {
    super(row);
    // The default applies only when the loaded row has no mode, so a stored mode is kept. The id
    // and copy constructors apply no default.
    setDefaultValues();
  }

  /**
   * Empty constructor for new DB object.
   * Required signature for all part classes.
   */

  public MESParamWDOpMode0100() {
    super();
    // A new object starts with the FLEXIBLE element's value rather than null.
    setDefaultValues();
  }
  
  public String getDataAsString() {
      OWOperationModeChoicelistEnum0100 operationMode = getOperationMode();
      // Falls back to an empty string when the stored mode maps to no enum constant.
      return operationMode != null ? operationMode.getChoiceElement().getLocalizedMessage() : ""; 
   }
  
  private void setDefaultValues() {
    // setMode fires a property change even here during construction.
    if (getMode() == null)
      setMode(MESChoiceListHelper.getChoiceElement(CLNAME, CLENAME).getValue());
  }
  
  public OWOperationModeChoicelistEnum0100 getOperationMode() {
    // Maps the stored long to the constant whose choice element carries that value.
    OWOperationModeChoicelistEnum0100 operationMode = OWOperationModeChoicelistEnum0100.valueOf(getMode());
    return operationMode;
  }
}
