/*
 * Wraps one row of the boolean parameter AT definition and shows its Enabled value as localized
 * text through the recipe parameter interface, while every constructor hands off to the generated
 * parent that reads and writes the row.
 */
package com.talvaria.mes.parameter.product.wdboolean;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamWDBoolean0100 extends MESGeneratedParamWDBoolean0100 implements IMESProcessParameterData {

  /**
   * Constructor.
   */
  public MESParamWDBoolean0100(long atrid) {
    super(atrid);
  }

  /**
   * Constructor.
   */
  public MESParamWDBoolean0100(MESParamWDBoolean0100 source) {
    super(source);
  }

  /**
   * Constructor.
   */
  public MESParamWDBoolean0100(ATRow dgtATRow) {
    super(dgtATRow);
  }

  /**
   * Constructor.
   */
  public MESParamWDBoolean0100() {
    super();
  }
  
  /**
   * @see IMESProcessParameterData#getDataAsString()
   */
  public String getDataAsString() {
    // A null Enabled value gives "Boolean_false" just as false does, because only
    // Boolean.TRUE.equals selects "Boolean_true"; the key is resolved within "ui_Common".
    return I18nMessageUtility.getLocalizedMessage("ui_Common", Boolean.TRUE.equals(getEnabled()) ? "Boolean_true" : "Boolean_false");
  }
  
}
