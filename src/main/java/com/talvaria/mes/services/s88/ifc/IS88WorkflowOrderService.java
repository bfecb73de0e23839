package com.talvaria.mes.services.s88.ifc;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

import java.util.List;
import java.util.SortedMap;

/**
 * Interface for the workflow order service.
 *
 */
public interface IS88WorkflowOrderService extends IMESService {
  /**
   * Choice list type name for workflow types, the types that
   * getEffectiveWorkflowsForCurrentStation checks against the current station.
   */
  String CHOICELIST_TYPE_NAME = "WorkflowType";

  /**
   * Returns a map workflow priority as key, and the list of effective workflows for that priority as value.
   * It returns only (active and editable) workflows that have workflow type assigned is either an active one
   * or matches the node type of the current station.
   * Active and editable workflow versions, of which a predecessor alredy has been added to the list of effective for same priority, will not be added.
   */
  SortedMap<Long, List<WorkflowRecipeDescriptor>> getEffectiveWorkflowsForCurrentStation();

  /**
   * Returns the effective master workflow version for the given merge key.
   *
   * @param workflowMergeKey
   *          the master workflow merge key of the master workflow.
   * @return the workflow recipe or null if no matching workflow exists.
   */
  MasterRecipe getEffectiveMasterWorkflow(String workflowMergeKey);

  /**
   * Creates the workflow order number for the workflow recie.
   *
   * @param workflow
   *          the workflow.
   * @return the workflow order number.
   */
  String createWorkflowOrderIdentifier(final MasterRecipe workflow);

  /**
   * Creates the workflow order identifier for the workflow recipe, for display purpose, which contain station prefixes.
   *
   * @param workflowMergeKey
   *          the workflow merge key, e.g. 'MyWorkflow'.
   * @return the workflow identifier, with e.g. station prefixes added, e.g. "N80-N65-MyWorkflow"
   */
  String createWorkflowIdentifier(final String workflowMergeKey);

  /**
   * Upper bound for the prefix that createWorkflowIdentifier puts in front of the merge key, such
   * as the "N80-N65-" part of "N80-N65-MyWorkflow".
   */
  int getWorkflowPrefixMaxLength();

  /**
   * Returns the processing name of the given workflow recipe. It is also reachable from PNuts
   * through IS88WorkflowOrderServicePNuts.
   */
  String getWorkflowProcessingName(final MasterRecipe workflowRecipe);
}
