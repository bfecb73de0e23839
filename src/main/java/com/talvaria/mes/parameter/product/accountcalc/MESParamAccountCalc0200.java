/*
 * Process parameter holding the account calculation result. It defaults the result to Return
 * whenever a row is created or loaded without one, and renders the stored value as the choice
 * element's localized text.
 */
package com.talvaria.mes.parameter.product.accountcalc;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamAccountCalc0200 extends MESGeneratedParamAccountCalc0200 implements IMESProcessParameterData {

  /**
   * Reading this initialises the enum, which also registers the choice list with the master recipe
   * document.
   */
  private static final Long DEFAULT_ACCOUNT_CALCULATION = AccountCalculation0200.RETURN.getAccountCalculation().getValue();

  public MESParamAccountCalc0200(long atRowObjectId) {
    super(atRowObjectId);
    // Every constructor defaults after super, so a loaded row with a null result is given Return
    // and fires a change event.
    setDefaultValues();
  }

  public MESParamAccountCalc0200(MESParamAccountCalc0200 paramAccountCalc0200) {
    super(paramAccountCalc0200);
    setDefaultValues();
  }

  public MESParamAccountCalc0200(ATRow atRow) {
    super(atRow);
    setDefaultValues();
  }

  public MESParamAccountCalc0200() {
    super();
    setDefaultValues();
  }

  @Override
  public String getDataAsString() {
    String dataAsString = "";
    // Yields an empty string when the result is null or matches no constant; a stored Waste value
    // yields Waste's localized text.
    if ((getResult() != null) && (AccountCalculation0200.valueOf(getResult()) != null)) {
      dataAsString = AccountCalculation0200.valueOf(getResult()).getAccountCalculation().getLocalizedMessage();
    }
    return dataAsString;
  }

  private void setDefaultValues() {
    if (getResult() == null) {
      setResult(DEFAULT_ACCOUNT_CALCULATION);
    }
  }
}
