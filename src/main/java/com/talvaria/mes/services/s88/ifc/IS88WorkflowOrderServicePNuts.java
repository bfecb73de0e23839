package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * PNuts interface for IS88WorkflowOrderService
 *
 */
public interface IS88WorkflowOrderServicePNuts extends IMESServicePNuts {

  /**
   * See {@link IS88WorkflowOrderService#getEffectiveMasterWorkflow(String)}
   */
  Response getEffectiveMasterWorkflow(String mergeKey);

  /**
   * See {@link IS88WorkflowOrderService#getWorkflowPrefixMaxLength()}
   */
  Response getWorkflowPrefixMaxLength();

  /**
   * See {@link IS88WorkflowOrderService#createWorkflowIdentifier(String)}
   */
  Response createWorkflowIdentifier(String mergeKey);

  /**
   * See {@link IS88WorkflowOrderService#createWorkflowOrderIdentifier(MasterRecipe)}
   */
  Response createWorkflowOrderIdentifier(MasterRecipe workflow);

  /**
   * See {@link IS88WorkflowOrderService#getWorkflowProcessingName(MasterRecipe)}
   */
  Response getWorkflowProcessingName(MasterRecipe workflowRecipe);

  /**
   * See {@link IS88WorkflowOrderService#getEffectiveWorkflowsForCurrentStation()}
   */
  Response getEffectiveWorkflowsForCurrentStation();
}
