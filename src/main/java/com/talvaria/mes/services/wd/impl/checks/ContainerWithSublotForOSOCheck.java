package com.talvaria.mes.services.wd.impl.checks;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.InventoryServiceProvider;
import com.talvaria.mes.services.inventory.ifc.checks.ExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IExecuteCheckParameter;
import com.talvaria.mes.services.inventory.ifc.checks.IIdentificationCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This check is suitable to ensure that the sublot that is attached to the given container is
 * available for the given Order Step Output.
 *
 */
class ContainerWithSublotForOSOCheck extends AbstractWeighingBaseCheck {

  /**
   * Names of the identification checks to run, in list order, with the fixed ones always first.
   */
  private final List<String> beanNames;

  /**
   * Check names for identification checks that are always added
   */
  private static final String[] FIXED_IDENTIFICATION_CHECKS = new String[] {
      "CheckSublotDeleted", "CheckSublotIsProducedForOSO" };

  /**
   * Extra names are appended after the fixed ones. Duplicates are kept, so a repeated name runs
   * twice.
   */
  ContainerWithSublotForOSOCheck(String... checks) {
    beanNames = new ArrayList<>(Arrays.asList(FIXED_IDENTIFICATION_CHECKS));
    for(String bean : checks) {
      beanNames.add(bean);
    }
  }

  /**
   * This check requires a {@link ExecuteCheckParameter} with the fields container and
   * OrderStepOutput set. The container must have a sublot attached.
   *
   */
  public void performCheck(final IExecuteCheckParameter parameterObject) {

    ExecuteCheckParameter param = (ExecuteCheckParameter) parameterObject;
    IMESContainerEquipment container = param.getContainer();
    OrderStepOutput orderStepOutput = param.getOrderStepOutput();

    // Without a container or an order step output the check does nothing.
    if(container != null && orderStepOutput != null) {

      Sublot sublot = container.getAssignedSublot();
      // A container with no assigned sublot throws IllegalArgumentException instead of adding an
      // error.
      assertSublotAvailable(sublot);

      // The sub-checks get a new parameter holding only the sublot and the output.
      ExecuteCheckParameter checkParam = new ExecuteCheckParameter(sublot, orderStepOutput);
      for(String bean : beanNames) {
        IIdentificationCheck check = InventoryServiceProvider.getNewIdentificationCheck(bean);
        check.executeCheck(checkParam);
        // Each sub-check's warnings, exceptions and errors are merged into this check's own lists.
        getWarningList().addAll(check.getWarningList());
        getExceptionList().addAll(check.getExceptionList());
        getErrorList().addAll(check.getErrorList());
      }
    }
  }

  private void assertSublotAvailable(Sublot sublot) {
    if(sublot == null) {
      throw new IllegalArgumentException(
        "ContainerWithSublotForOSOCheck must not be called without sublot");
    }
  }

}
