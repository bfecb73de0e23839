/*
 * Adds an error when the order step input's weighing type, read through AbstractWeighingCheck, is
 * negative (meaning it has no weighing type) or is rejected as invalid; a valid type adds nothing.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

public class CheckValidWeighingType extends AbstractWeighingBaseCheck {

  public void performCheck(final IExecuteCheckParameter parameterObject) {

    int weighingType =
      AbstractWeighingCheck.getWeighingType(((ExecuteCheckParameter) parameterObject)
        .getOrderStepInput());

    Object[] objects =
      new Object[] { MESNamedUDAOrderStepInput.getNumber(((ExecuteCheckParameter) parameterObject)
        .getOrderStepInput()), weighingType };

    // A negative type skips the validity test, so each input gets at most one of the two messages;
    // both messages share the same argument array.
    if(weighingType < 0) {
      getErrorList().add(getLocalizedMessage(this, 0,
        "Order step input {0} is not a weighing material; it has no weighing type", objects));
    } else if(!AbstractWeighingCheck.isValidWeighingType(weighingType)) {
      getErrorList().add(getLocalizedMessage(this, 1,
        "Order step input {0} has an invalid weighing type <{1}>", objects));
    }
  }

}
