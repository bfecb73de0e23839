package com.talvaria.mes.apps.ebr.ifc.cockpit;

import java.util.List;
import java.util.Map;

import javax.swing.Action;

/**
 * Sorts workflows into cockpit groups by workflow name, by historical workflow type, or by the
 * action class that starts them. Every group-name lookup returns null when no specific grouping is
 * required, so callers must handle null as ungrouped. getGroupSortIndex maps group names to their
 * display order. getStartableItems(String) filters by group and may return null. The two
 * per-workflow flags are independent. One allows several instances, even within the same order.
 * The other limits starting to users with access rights to all rtOps of the step and step group
 * where the batch runs.
 */
public interface ICockpitConfiguration {

  /**
   * All workflows with the name are assumed to be started by a specific class like
   * StartWorkflowAction. The returned grouping name can be used to be sorted 
   * in a cockpit GUI (or Cockpit Group)
   * 
   * @param workflowName - String the name of the workflow type 
   * @return null if there is no specific grouping required, otherwise the group name.
   */
  public String getGroupName(String workflowName);

  /**
   * A given workflow order which is running and can be seen in the cockpit is sorted
   * into a specific group according to their type and returned.
   * 
   * @param workflowName - String the name of the workflow type 
   * @return null if there is no specific grouping required, otherwise the group name.
   */
  public String getGroupNameOfWorkflow(String workflowName);

  /**
   * A given workflow order which is running and can be seen in the cockpit is sorted
   * into a specific group according to their historical type and returned.
   * 
   * @param workflowType - Long the historical type of the workflow type 
   * @return null if there is no specific grouping required, otherwise the group name.
   */
  public String getGroupNameByWorkflowType(Long workflowType);

  /**
   * All workflow order which are started by a specific action are assumed to be run 
   * a specific class like StartWorkflowAction. The returned grouping name can be used
   * to be sorted in a cockpit GUI (or Cockpit Group)
   * 
   * @param actionClass - Class the class of the action
   * @param workflowName - String the name of the workflow that belong to the action 
   * @return null if there is no specific grouping required, otherwise the group name.
   */
  public String getGroupName(Class< ? extends Action> actionClass, String workflowName);

  /**
   * Returns the used group system. It has to be"Master" or "Processing" a specified
   * group system see IMESStartable for the constants
   */
  public String getGroupSystem();

  /**
   * Returns all startable workflow groups that can have an own toplevel 
   * navigation node in the cockpit.
   * 
   * @return a list of all startable group names with an own navigation node
   */
  public List<String> getStartableItemGroups();

  /**
   * Returns the group index.
   * 
   * @return order of the groups. 
   */
  public Map<String, Integer> getGroupSortIndex();

  /**
   * Returns all globally available cockpit startable items.
   * 
   * @return a list off all startable items
   */
  public List<Object> getStartableItems();

  /**
   * Returns all available cockpit startable items or null.
   * 
   * @param groupName to filter some items
   * @return a list off filtered startable items
   */
  public List<Object> getStartableItems(String groupName);

  /**
   * Sets if the given workflow can be started multiple time, even in the same order.
   * 
   * @param workflowName - String the unique name of a workflow type
   * @return <code>true</code> if the workflow can be started multiple times, otherwise <code>false</code>.
   */
  public boolean isMultipleInstancesAllowed(String workflowName);

  /**
   * Sets if the given workflow is startable by all user or only if the executing use 
   * as access right to all rtOps of the step and stepgroup where the batch is executed. 
   * 
   * @param workflowName - String the unique name of a workflow type
   * @return <code>true</code> if the workflow should only be startable per access rights, otherwise <code>false</code>.
   */
  public boolean isLegacyActivitySetStartablePerAccessRights(String workflowName);
}
