/*
 * Reports an error naming the sublot when the sublot service says the parameter's sublot is
 * logically deleted; a parameter without a sublot passes without any message.
 */
package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;

public class CheckSublotDeleted extends AbstractWeighingBaseCheck {

  public void performCheck(final IExecuteCheckParameter parameterObject) {

    // The cast assumes the parameter is an ExecuteCheckParameter; any other implementation throws
    // ClassCastException.
    Sublot sublot = ((ExecuteCheckParameter) parameterObject).getSublot();
    if (sublot != null) {
      final ISublotService sublotService = ServiceFactory
        .getService(ISublotService.class);
      if (sublotService.isSublotLogicallyDeleted(sublot)) {
        Object[] objects = new Object[] { sublot.getName() };
        getErrorList().add(
          getLocalizedMessage(this, 0, "Sublot {0} is already logically deleted", objects));
      }
    }
  }

}
