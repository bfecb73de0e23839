package com.talvaria.mes.services.s88.impl.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.AbstractProcessParameterOneAttributeReferenceCheck;
import com.talvaria.mes.services.s88.ifc.recipeimport.checks.MessageData;

public class ProcessParameterEffectiveWorkflowReferenceCheck extends AbstractProcessParameterOneAttributeReferenceCheck {

  // check codes
  private static final String MSGID_EXPECTED_VALID_MASTER_WORKFLOW_DOES_NOT_EXIST = "expectedValidMasterWorkflowDoesNotExist_WarningMsg";

  /**
   * Checks if a master workflow exists that qualifies as effective workflow.
   * 
   * @param parameterValue the value of the ProcessParameter
   * @param fieldName the name of the attribute
   * @return null if ProcessParameter is adhering or a MessageData-object containing all necessary information on
   *         the error
   */
  @Override
  protected MessageData checkReference(String parameterValue, String fieldName) {

    IS88WorkflowOrderService service = ServiceFactory.getService(IS88WorkflowOrderService.class);

    // Only existence matters here. Any workflow the service returns as effective for this value
    // passes, and a null result becomes a warning rather than an exception.
    if (service.getEffectiveMasterWorkflow(parameterValue) == null) {
      return new MessageData("A valid master workflow " + parameterValue + " does not exist.", getMessagePack(),
          MSGID_EXPECTED_VALID_MASTER_WORKFLOW_DOES_NOT_EXIST, parameterValue, fieldName);
    }

    // Null means no warning is added for this field.
    return null;
  }
}
