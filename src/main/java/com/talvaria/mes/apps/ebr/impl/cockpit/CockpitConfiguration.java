package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsList;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitConfiguration;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ILegacyWorkflowCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.StartCampaignWeighingAction;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.StartWorkflowOrderAction;
import com.talvaria.mes.clientfw.commons.ifc.helper.StartupChecks;
import com.talvaria.mes.clientfw.pec.ifc.action.NoStationOrStationPrivilegeRequired;
import com.talvaria.mes.clientfw.pec.ifc.controller.IPECConfiguration;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.EnumStepType;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.security.ifc.IAccessControlService;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.WorkflowRecipeDescriptor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration for Cockpit.
 * 
 */
public class CockpitConfiguration implements ICockpitConfiguration {
  /** Logger */
  private static final Log LOGGER = LogFactory.getLog(CockpitConfiguration.class);

  /**
   * Prefix of all "ActivitySet/..." configuration keys read here.
   */
  public static final String ACTIVITY_SET = "ActivitySet";

  // MESC: legacy IPECConfiguration property
  private static final String PROPERTY_ITEM_GROUPS_LIST = "StartableItemGroups";

  // MESC: naming format for lists defining startable items for legacy
  // workflows
  private static final String STARTABLE_ITEM_NAMES = "StartableItemNames";

  // MESC: group where legacy ActivitySets shall be added if no explicit
  // configuration exists
  private static final String PROPERTY_ITEM_GROUP_DEFAULT = "StartableItemGroupEbrExecution";

  // MESC: configuration item for input of 'start campaign weighing'
  // action
  private static final String PROPERTY_ITEM_CAMPAIGN_WEIGHING = "StartableItemStartCampaignWeighing";

  // MESC: configuration item for cockpit processing workflow order
  private static final String PROPERTY_ITEM_WORKFLOW_ORDER_PROCESSING = "StartableItemWorkflowOrderProcessing";

  // MESC: access control
  private static final String ACCESS_RIGHT_BATCHORDER_EXECUTION = "PEC_AccessRight_" + "ProcessOperationBatchOrderAction";
  /**
   * Same "PEC_AccessRight_" prefix as ACCESS_PRIVILEGE_PREFIX.
   */
  private static final String ACCESS_RIGHT_WORKFLOW_EXECUTION = "PEC_AccessRight_" + "ProcessOperationWorkflowOrderAction";

  /** legacy cockpit items which might or might not be supported with MESC */
  private static final String ITEM_GROUP_SYSTEM = "StartableItemNamesSystem";

  /** prefix for all access privileges */
  private static final String ACCESS_PRIVILEGE_PREFIX = "PEC_AccessRight_";

  /** the configuration service */
  private IPECConfiguration pecConfiguration;

  /** groups defined by the system */
  private final List<String> itemGroupNames = new ArrayList<String>();

  /** index of groups name to index of group in list */
  private final Map<String, Integer> groupSortIndex = new HashMap<String, Integer>();

  /** the items in all groups (in correct order) */
  private final Map<String, List<Object>> itemsByGroup = new HashMap<String, List<Object>>();

  /** mapping: item name to name of group */
  private final Map<String, String> itemName2GroupName = new HashMap<String, String>();

  /** mapping: workflow name to name of group */
  private final Map<String, String> workflowName2GroupName = new HashMap<String, String>();

  /** mapping: workflow type to name of group */
  private final Map<Long, String> workflowType2GroupName = new HashMap<Long, String>();

  // MESC: mapping of localized group names to group names
  private final Map<String, String> localizedGroupName2GroupName = new HashMap<String, String>();

  /** the default group */
  private static String defaultGroup = null;

  /** all configured startable items */
  private final List<Object> startableItems = new ArrayList<Object>();

  /** all configured ActivitySets */
  private final List<String> startableActivitySets = new ArrayList<String>();

  // MESC: quick lookup for startable item if user has access rights
  private final Map<String, Boolean> actionAccessRights = new HashMap<String, Boolean>();

  /** the campaign processing config */
  private boolean campaignWeighingStartable = false;

  /** flag for processing access right. */
  private boolean batchOrderExecutionAllowed = false;

  /** flag for processing access right. */
  private boolean workflowOrderExecutionAllowed = false;

  private boolean hasCurrentStationAndStationAccessRight;

  /**
   * Resolves to "ActivitySet/StartableItemGroups".
   */
  private static final String PROPERTY_ITEM_GROUPS_LIST_KEY = ACTIVITY_SET + "/" + PROPERTY_ITEM_GROUPS_LIST;

  private static final List<String> DEFAULT_GROUPS = initDefaultGroups();
  private static final IOutboundWarehouseService OUTBOUND_WH_SERVICE = ServiceFactory
      .getService(IOutboundWarehouseService.class);

  /**
   * Case-sensitive substring test; a null name throws NullPointerException.
   */
  public static boolean isInvisibleGroup(final String groupName) {
    return groupName.contains("Invisible");
  }

  /**
   * One group per WorkflowType choice element: a meaning "X" gives "StartableItemNamesX". A
   * missing choice list throws at class load.
   */
  private static List<String> initDefaultGroups() {
    List<IMESChoiceElement> choiceElements;
    try {
      choiceElements = MESChoiceListHelper.getChoiceElements("WorkflowType");
    } catch (DatasweepException e) {
      String message = String.format("The Choicelist '%s' is not defined.", "WorkflowType");
      throw new MESRuntimeException(message, e);
    }

    List<String> groupNames = new ArrayList<String>();
    for (IMESChoiceElement element : choiceElements) {
      groupNames.add(STARTABLE_ITEM_NAMES + element.getMeaning());
    }
    return groupNames;
  }

  /**
   * Creates the cockpit configuration.
   */
  public CockpitConfiguration() {
    initialize();
  }

  private void initialize() {
    // get pec configuration
    pecConfiguration = ServiceFactory.getService(IProductionExecutionClient.class).getPECConfiguration();

    // get property values
    MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();

    // legacy access rights
    hasCurrentStationAndStationAccessRight = ServiceFactory.getService(IAccessControlService.class).hasCurrentStationAndStationAccessRight();

    itemGroupNames.clear();
    // Must precede initDefaultGroup, which rejects a default group not in this list.
    this.itemGroupNames.addAll(mesConfiguration.getList(PROPERTY_ITEM_GROUPS_LIST_KEY, DEFAULT_GROUPS, "Contains all groups of startable ActivitySets."));

    // MESC: set default group for legacy ActivitySets
    initDefaultGroup();

    readConfiguration();
  }

  public void refresh() {
    initialize();
  }

  private void readConfiguration() {
    // All lookup maps are rebuilt from scratch so that refresh drops items that are no longer
    // configured or permitted.
    itemsByGroup.clear();
    itemName2GroupName.clear();
    startableItems.clear();
    localizedGroupName2GroupName.clear();
    actionAccessRights.clear();
    startableActivitySets.clear();
    workflowName2GroupName.clear();

    readStaticConfiguration();
    // Must run after readStaticConfiguration, because workflow groups are resolved through
    // localizedGroupName2GroupName and appended to the itemsByGroup lists that the static pass
    // creates.
    readDynamicConfiguration();
    createGroupIndex();
  }

  /**
   * Maps each group name to its position in the configured list, e.g. the third group gets 2.
   */
  private void createGroupIndex() {
    for (int i = 0; i < itemGroupNames.size(); i++) {
      groupSortIndex.put(itemGroupNames.get(i), i);
    }
  }

  private void readStaticConfiguration() {
    List<String> items = new ArrayList<String>();

    // MESC: read configuration for legacy ActivitySets - a distinct group per type
    for (String groupName : itemGroupNames) {
      DsList itemNamesSystem = PCContext.getFunctions().getList(groupName);

      if (itemNamesSystem != null) {
        @SuppressWarnings("unchecked")
        List<String> names = itemNamesSystem.getItems();
        // Collects every configured name before filtering, so the processing rights below are
        // checked against the full lists.
        items.addAll(names);

        List<String> result = filterByAccessRightsAndWareHouseConnected(itemNamesSystem.getItems());
        if (result != null) {
          initStaticItemsOfGroup(itemNamesSystem.getName(), result);
        }
      }
    }

    // Runs after all groups are read, because the campaign item may sit in any group.
    initAccessRightsForProcessing(items);
  }

  private void initStaticItemsOfGroup(final String groupName, final List<String> asOfGroup) {
    startableActivitySets.addAll(asOfGroup);

    // update mapping ActivitySet -> GroupName
    for (String activitySetName : asOfGroup) {
      itemName2GroupName.put(activitySetName, groupName);
    }

    // convert cockpit items (e.g. turn legacy ActivitySets to action cockpit item instances)
    List<Object> staticConfiguredItems = replaceActionsHavingAccessRightsWithBeans(asOfGroup);

    // overwrite existing definition per type made within property file
    itemsByGroup.put(groupName, staticConfiguredItems);

    // init mapping of group name to list of startable items
    String localizedGroupName = I18nMessageUtility.getLocalizedMessage(PROPERTY_ITEM_GROUPS_LIST, groupName + "_Name");
    localizedGroupName2GroupName.put(localizedGroupName, groupName);

    startableItems.addAll(staticConfiguredItems);
  }

  private void initAccessRightsForProcessing(final List<String> configuredItems) {
    // *** campaign weighing ***
    String startableItemCampaignWeighing = this.getStartableItemCampaignWeighing(configuredItems);
    // With the campaign item absent from all lists, the flag is not re-evaluated here.
    if (startableItemCampaignWeighing != null) {
      campaignWeighingStartable = this.isItemStartable(startableItemCampaignWeighing);
    }

    // *** batch execution ***
    batchOrderExecutionAllowed = hasAccessRight(ACCESS_RIGHT_BATCHORDER_EXECUTION);

    // *** workflow execution ***
    workflowOrderExecutionAllowed = hasAccessRight(ACCESS_RIGHT_WORKFLOW_EXECUTION);
  }

  private void readDynamicConfiguration() {
    String itemname = getConfiguredWorkflowOrderProcessingActionName();
    // Workflows are added only when the workflow order processing item is itself startable. The
    // item name defaults to "WorkflowOrderProcessingAction".
    if (isItemStartable(itemname)) {
      Map<Long, List<WorkflowRecipeDescriptor>> listOfWorkflows = ServiceFactory.getService(IS88WorkflowOrderService.class)
          .getEffectiveWorkflowsForCurrentStation();
      for (Map.Entry<Long, List<WorkflowRecipeDescriptor>> entry : listOfWorkflows.entrySet()) {
        initWorkflowsOfGroup(entry.getValue(), entry.getKey());
      }
    }
  }

  private void initWorkflowsOfGroup(List<WorkflowRecipeDescriptor> listOfWorkflows, Long typeValue) {
    IMESChoiceElement type = MESChoiceListHelper.getChoiceElement("WorkflowType", typeValue);

    String group = getGroup(type);
    if (group != null) {
      for (WorkflowRecipeDescriptor workflowDesc : listOfWorkflows) {
        initWorkflowOfGroup(group, workflowDesc, typeValue);
      }
    }
  }

  private void initWorkflowOfGroup(final String groupNameFromDSList, final WorkflowRecipeDescriptor workflowDesc, Long typeValue) {
    String actionClassName = StartWorkflowOrderAction.class.getName();
    // Key format is "<action class name> <recipe> <processing>", e.g. "...StartWorkflowOrderAction
    // R1 P1". getGroupName(Class, arg) rebuilds this key when called with arg "R1 P1".
    String itemName = String.format("%s %s %s", actionClassName, workflowDesc.getNameWorkflowRecipe(), workflowDesc.getProcessingName());
    // update mapping ActivitySet -> GroupName
    itemName2GroupName.put(itemName, groupNameFromDSList);
    // add workflow to mapping recipe name -> GroupName
    workflowName2GroupName.put(workflowDesc.getNameWorkflowRecipe(), groupNameFromDSList);
    workflowType2GroupName.put(typeValue, groupNameFromDSList);

    Action action = new StartWorkflowOrderAction(workflowDesc.getNameWorkflowRecipe(), workflowDesc.getProcessingName());
    // Cannot be null here: getGroup only returns names taken from localizedGroupName2GroupName,
    // and every such name got its itemsByGroup list in the same initStaticItemsOfGroup call.
    itemsByGroup.get(groupNameFromDSList).add(action);
    startableItems.add(action);
  }

  /**
   * Matches the choice element's localized text against the localized "<group>_Name" messages.
   * Types with no matching text return null and their workflows are skipped.
   */
  private String getGroup(final IMESChoiceElement type) {
    String group = null;
    String localizedGroupName = type.getLocalizedMessage();
    if (localizedGroupName2GroupName.containsKey(localizedGroupName)) {
      group = localizedGroupName2GroupName.get(localizedGroupName);
    }
    return group;
  }

  private static String getConfiguredWorkflowOrderProcessingActionName() {
    return MESConfiguration.getMESConfiguration().getString(ACTIVITY_SET + "/" + PROPERTY_ITEM_WORKFLOW_ORDER_PROCESSING, "WorkflowOrderProcessingAction", "The startable item to start workflow order processing.");
  }

  /** returns the item name if it is contained in the configured items, otherwise null. */
  private String getStartableItem(final List<String> configuredItems, String itemName) {
    if (configuredItems.contains(itemName)) {
      return itemName;
    }

    if (LOGGER.isDebugEnabled()) {
      String message = "A configuration error has occurred during system startup. " + "Startable item for processing '" + itemName + "' is not contained in "
          + "any list of startable items.";
      LOGGER.debug(message);
    }

    return null;
  }

  private static String getConfiguredCampaignProcessingActionName() {
    return MESConfiguration.getMESConfiguration().getString(ACTIVITY_SET + "/" + PROPERTY_ITEM_CAMPAIGN_WEIGHING, "StartCampaignWeighingAction", "The startable item to start campaign weighing.");
  }

  /** returns the configured item for campaign weighing, or null. */
  private String getStartableItemCampaignWeighing(final List<String> configuredItems) {
    return getStartableItem(configuredItems, getConfiguredCampaignProcessingActionName());
  }

  /** checks whether the given item may be started. */
  private boolean isItemStartable(final String item) {
    Class<? extends Action> configuredActionClass = getConfiguredActionClass(item);
    if (configuredActionClass != null) {
      return isActionStartablePerAccessRightsIntern(configuredActionClass) && isActionStartablePerContext(configuredActionClass);
    }

    // Frame-collections must be filtered, too.
    return !pecConfiguration.getForbiddenActivitySets().contains(item);
  }

  /**
   * The result mixes Action instances and plain ActivitySet names, hence List<Object>. With
   * checkAccessRight false only the station rule applies.
   */
  private List<Object> replaceActionsInternally(final List<String> items, final boolean checkAccessRight) {
    List<Object> result = new ArrayList<Object>();

    for (String item : items) {
      Class<? extends Action> configuredActionClass = getConfiguredActionClass(item);

      if (configuredActionClass != null) {
        boolean startable;
        if (checkAccessRight) {
          startable = isActionStartablePerAccessRightsIntern(configuredActionClass) && isActionStartablePerContext(configuredActionClass);
        } else {
          startable = isActionStartablePerStation(configuredActionClass);
        }

        if (startable) {
          LOGGER.info(String.format("action '%s' has configured action class '%s'", item, configuredActionClass.getCanonicalName()));
          result.add(createActionForConfigurationItem(item));
        }
      } else if (ServiceFactory.getService(IAccessControlService.class).hasCurrentStationAndStationAccessRight()) {
        LOGGER.info(String.format("action '%s' has no configured action class (legacy workflow, not defined in clientfw-pec.xml)", item));
        result.add(item);
      }
    }

    return result;
  }

  /** replaces the item name with a cockpit action - if the user has the required privileges. */
  private List<Object> replaceActionsHavingAccessRightsWithBeans(final List<String> items) {
    return replaceActionsInternally(items, true);
  }

  /** return the configured {@link Action} class. */
  private Class<? extends Action> getConfiguredActionClass(final String configurationItem) {
    // Only the text before the first space names the action; the rest is its argument string. A
    // name without a space is used whole.
    String itemName = StringUtils.substringBefore(configurationItem, " ");
    // entries in clientfw-map.xml are not necessary - if the action has a long canonical name
    if (org.apache.commons.lang3.StringUtils.contains(itemName, ".")) {
      Class<? extends Action> actionClass = ReflectionUtility.getClass(itemName);
      if (actionClass != null) {
        return actionClass;
      }
    }

    String key = itemName + ".implementationClass";

    // have to get the property directly to return null for those which aren't configured in clientfw-map.xml
    String value = (String) ServiceConfiguration.getInstance().getProperty(key);
    // An unset or empty property yields null, which callers treat as a legacy ActivitySet rather
    // than an action.
    if (StringUtils.isEmpty(value)) {
      return null;
    }

    return ReflectionUtility.getClass(value);
  }

  /** creates the action for a configuration item. */
  private Action createActionForConfigurationItem(final String configurationItem) {
    Class<? extends Action> configuredActionClass = getConfiguredActionClass(configurationItem);
    // Everything after the first space goes to a single String constructor, e.g. "X a b" calls new
    // X("a b"). With no arguments the no-arg constructor is used. The class must be non-null;
    // callers check this first.
    String arguments = StringUtils.substringAfter(configurationItem, " ");

    if (StringUtils.isEmpty(arguments)) {
      return ReflectionUtility.createObject(configuredActionClass);
    }

    return ReflectionUtility.createObject(configuredActionClass, new Class[] { String.class }, new Object[] { arguments });
  }

  /**
   * Filters the given list in place and returns the same instance. Without a PEC configuration no
   * forbidden ActivitySets are removed; the method only logs.
   */
  private List<String> filterByAccessRightsAndWareHouseConnected(final List<String> activitySetNameList) {
    if (pecConfiguration != null) {
      List<String> forbiddenActivitySets = pecConfiguration.getForbiddenActivitySets();
      if (activitySetNameList != null && forbiddenActivitySets != null) {
        for (int i = 0; i < forbiddenActivitySets.size(); i++) {

          String activitySetName = forbiddenActivitySets.get(i);
          if (activitySetName != null) {
            if (activitySetNameList.contains(activitySetName)) {
              activitySetNameList.remove(activitySetName);
            }
          }
        }
      }
    } else {
      LOGGER.error("Could not filter By PEC Access Rights. Possible in stand alone mode for ebr-cockpit form or when used in unit test environment.");
    }

    String activitySetName = "SublotRelocation";
    // SublotRelocation is dropped whenever a warehouse system is connected, even if it is not
    // forbidden.
    if (OUTBOUND_WH_SERVICE.isWarehouseSystemConnected() && activitySetNameList != null) {
      activitySetNameList.remove(activitySetName);
      LOGGER.info(String.format("Activity Set '%s' NOT added in cockpit, because WarehouseSystemConnected is configured.", activitySetName));
    }
    return activitySetNameList;
  }

  /**
   * MESC: initalises default group
   * 
   * @throws IllegalArgumentException
   *           if an illegal configuration exists
   */
  private void initDefaultGroup() {
    // get property values
    final MESConfiguration mesConfiguration = MESConfiguration.getMESConfiguration();

    // Defaults to "StartableItemNamesProduction". An empty value or a group outside itemGroupNames
    // throws IllegalArgumentException and aborts construction.
    String configuredGroup = mesConfiguration.getString(ACTIVITY_SET + "/" + PROPERTY_ITEM_GROUP_DEFAULT, "StartableItemNamesProduction",
        "contains the name of group of ebr execution ActivitySets");

    if (StringUtils.isEmpty(configuredGroup)) {
      throw new IllegalArgumentException("Illegal configuration of item: " + ACTIVITY_SET + "/" + PROPERTY_ITEM_GROUP_DEFAULT + ". Issue: No value");
    }

    if (!itemGroupNames.contains(configuredGroup)) {
      throw new IllegalArgumentException("Illegal configuration of item: " + ACTIVITY_SET + "/" + PROPERTY_ITEM_GROUP_DEFAULT + ". Issue: " + configuredGroup
          + " is not member of groups: " + itemGroupNames);
    }

    setDefaultGroup(configuredGroup);
  }

  /** sets the default group. */
  private static void setDefaultGroup(String configuredGroupName) {
    defaultGroup = configuredGroupName;
  }

  /** returns the names of all groups of startable items. */
  public List<String> getStartableItemGroups() {
    return itemGroupNames;
  }

  @Override
  public Map<String, Integer> getGroupSortIndex() {
    return groupSortIndex;
  }

  /** returns all startable items. */
  public List<Object> getStartableItems() {
    return startableItems;
  }

  /** returns the startable items of the given group. */
  public List<Object> getStartableItems(final String groupName) {
    return itemsByGroup.get(groupName);
  }

  /** return group name for given ActivitySet. */
  public String getGroupName(final String activitySetName) {
    // Unknown names fall back to the default group, so the result is null only before any default
    // group is set.
    String groupName = itemName2GroupName.get(activitySetName);
    if (groupName == null) {
      groupName = defaultGroup;
    }
    return groupName;
  }

  /** return group name for given workflow. */
  public String getGroupNameOfWorkflow(String workflowName) {
    String groupName = workflowName2GroupName.get(workflowName);
    if (groupName == null) {
      groupName = defaultGroup;
    }
    return groupName;
  }

  @Override
  public String getGroupNameByWorkflowType(Long workflowType) {
    String groupName = workflowType2GroupName.get(workflowType);
    if (groupName == null) {
      groupName = defaultGroup;
    }
    return groupName;
  }

  /** return group name for given Action. */
  @Override
  public String getGroupName(final Class actionClass, final String arg) {
    // Tries the full class name, then the simple name, then the default group. Simple-name keys
    // match entries configured without a package.
    String groupName = getGroupName(actionClass.getName(), arg);

    // lookup name by simple name if there is no exact match
    if (groupName == null) {
      groupName = getGroupName(actionClass.getSimpleName(), arg);

      // try to return default
      if (groupName == null) {
        return defaultGroup;
      }
    }

    return groupName;
  }

  private String getGroupName(final String prefix, final String arg) {
    // An empty or null argument looks up the bare name; otherwise "<name> <arg>" is looked up.
    if (StringUtils.isEmpty(arg)) {
      return itemName2GroupName.get(prefix);
    }

    return itemName2GroupName.get(String.format("%s %s", prefix, arg));

  }

  /** returns the name of the system group. */
  public String getGroupSystem() {
    return ITEM_GROUP_SYSTEM;
  }

  /** checks whether multiple instances of the given ActivitySet are allowed. */
  public boolean isMultipleInstancesAllowed(final String activitySetName) {
    return pecConfiguration.isMultipleInstancesAllowed(activitySetName);
  }

  /** checks whether the given legacy ActivitySet is configured and not forbidden. */
  public boolean isLegacyActivitySetStartablePerAccessRights(final String activitySetName) {
    // Requires both: the name passed the static filter and it is still not forbidden now.
    return startableActivitySets.contains(activitySetName) && !pecConfiguration.getForbiddenActivitySets().contains(activitySetName);
  }

  private boolean isActionStartablePerAccessRightsIntern(final Class<? extends Action> actionClass) {
    // The station check is not cached and always runs first. The access right
    // "PEC_AccessRight_<SimpleName>" is cached per simple name until readConfiguration clears the
    // map.
    if (!isActionStartablePerStation(actionClass)) {
      return false;
    }

    String simpleName = actionClass.getSimpleName();
    if (!actionAccessRights.containsKey(simpleName)) {
      actionAccessRights.put(simpleName, hasAccessRight(ACCESS_PRIVILEGE_PREFIX + simpleName));
    }

    return actionAccessRights.get(simpleName);
  }

  /**
   * A right that has no definition counts as not granted.
   */
  private boolean hasAccessRight(String accessRightName) {
    IAccessControlService service = ServiceFactory.getService(IAccessControlService.class);
    return service.existsAccessRightDefinition(accessRightName) && service.hasAccessRight(accessRightName);
  }

  private boolean isActionStartablePerStation(final Class<? extends Action> actionClass) {
    if (actionClass == null) {
      return false;
    }
    // The annotation lets an action start without any station. Otherwise a current station and the
    // station access right are both required.
    if (actionClass.isAnnotationPresent(NoStationOrStationPrivilegeRequired.class)) {
      return true;
    } else {
      return PCContext.getFunctions().getStation() != null && hasCurrentStationAndStationAccessRight;
    }
  }

  /**
   * Only StartCampaignWeighingAction is context-restricted, to a work center of step type
   * WEIGHING. Every other class passes.
   */
  private boolean isActionStartablePerContext(final Class<? extends Action> actionClass) {
    Boolean startable = true;
    if (StartCampaignWeighingAction.class.equals(actionClass)) {
      if (StartupChecks.isCurrentWorkCenterForStepType(EnumStepType.WEIGHING) == false) {
        startable = false;
      }
    }
    return startable;
  }

  /** flag for execution of processing access right. */
  public boolean isBatchOrderExecutionAllowed() {
    return batchOrderExecutionAllowed;
  }

  /** flag for campaign type processing. */
  public boolean isCampaignWeighingStartable() {
    return campaignWeighingStartable;
  }

  /** flag for execution of processing access right. */
  public boolean isWorkflowOrderExecutionAllowed() {
    return workflowOrderExecutionAllowed;
  }

  /**
   * Has access right for operation workflows.
   * 
   * @param user
   *          <code>User</code>
   * @param item
   *          <code>ICockpitItem</code>
   * @return true if user has privilege.
   */
  public static boolean hasAccessRightForOperationWorkflow(final User user, final ICockpitItem item) {
    // Items other than operation items are not checked here and always pass.
    if (!(item instanceof IRtOperationCockpitItem)) {
      LOGGER.debug("no operation cockpit item (no check of access rights here)");
      return true;
    }

    String accessRight = getAccessRight(((IRtOperationCockpitItem) item).getRtOperation());
    boolean hasPrivilege = user.hasPrivilege(accessRight);

    if (hasPrivilege == false) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("User '%s' has no access right to '%s'", user.getName(), accessRight));
      }
    }

    return hasPrivilege;
  }

  /**
   * Has access right for legacy ActivitySets.
   * 
   * @param user
   *          <code>User</code>
   * @param item
   *          <code>ICockpitItem</code>
   * @return true if user has privilege.
   * 
   * @see ILegacyWorkflowCockpitItem
   */
  public static boolean hasAccessRightForLegacyWorkflow(final User user, final ICockpitItem item) {
    if (!(item instanceof ILegacyWorkflowCockpitItem)) {
      LOGGER.debug("no legacy cockpit item (no check of access rights here)");
      return true;
    }

    ILegacyWorkflowCockpitItem legacyItem = (ILegacyWorkflowCockpitItem) item;
    // The privilege name is "PEC_AccessRight_" plus the ActivitySet name.
    String accessRight = ACCESS_PRIVILEGE_PREFIX + legacyItem.getActivitySetName();
    boolean hasPrivilege = user.hasPrivilege(accessRight);

    if (hasPrivilege == false) {
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug(String.format("User '%s' has no access right to '%s'", user.getName(), accessRight));
      }
    }

    return hasPrivilege;
  }

  private static String getAccessRight(final IMESRtOperation rtOperation) {
    final String accessRight;
    // Every operation that is not a workflow order is checked against the batch order right.
    if (rtOperation.isWorkflowOrder()) {
      accessRight = ACCESS_RIGHT_WORKFLOW_EXECUTION;
    } else {
      LOGGER.debug("running batch order workflow found.");
      accessRight = ACCESS_RIGHT_BATCHORDER_EXECUTION;
    }

    return accessRight;
  }
}
