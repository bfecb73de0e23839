/*
 * Maps the two account calculation outcomes, Return and Waste, onto elements of the
 * "AccountCalculation" choice list, and converts a stored choice element or its numeric value back
 * to a constant. Loading the enum also registers that list for the RS_Result attribute of the
 * master recipe document.
 */
package com.talvaria.mes.parameter.product.accountcalc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.IMasterRecipeDocumentWrapper;

public enum AccountCalculation0200 {
  RETURN("Return"),
  WASTE("Waste");

  /**
   * Each constant's choice element, looked up once when the constant is built.
   */
  private IMESChoiceElement accountCalculation;

  // Registers the choice list of the result attribute for the master recipe document
  static {
    IMasterRecipeDocumentWrapper mrecipeWrapper = ObjectFactory.getInstance()
        .createObject(IMasterRecipeDocumentWrapper.class);
    // Runs once at class initialisation, after both constants have been constructed.
    mrecipeWrapper.addProcessParamAttributeChoicelist("RS_Result", "AccountCalculation");
  }

  /**
   * As a compile-time constant, it can be read by the enum constructor even though the constructor
   * runs before the rest of the static initialisation.
   */
  public static final String ACCOUNT_CALC_CHOICE_LIST_NAME = "AccountCalculation";

  AccountCalculation0200(String name) {
    accountCalculation = MESChoiceListHelper.getChoiceElement(ACCOUNT_CALC_CHOICE_LIST_NAME, name);
  }

  public IMESChoiceElement getAccountCalculation() {
    return accountCalculation;
  }

  /**
   * Scans both constants in order and returns null when none matches; a null argument throws
   * NullPointerException, because equals is called on it.
   */
  public static AccountCalculation0200 valueOf(IMESChoiceElement choiceElement) {
    for (AccountCalculation0200 accountCalculation0200 : AccountCalculation0200.values()) {
      if (choiceElement.equals(accountCalculation0200.getAccountCalculation())) {
        return accountCalculation0200;
      }
    }
    return null;
  }

  /**
   * Resolves the value to a choice element first, so the result is null when that element matches
   * neither constant.
   */
  public static AccountCalculation0200 valueOf(Long value) {
    return valueOf(MESChoiceListHelper.getChoiceElement(ACCOUNT_CALC_CHOICE_LIST_NAME, value));
  }
}
