/*
 * Static helpers for the cockpit item list: they decide whether a runtime operation may run on the
 * station of the current context, classify property change events that should refresh the cockpit,
 * and query or repair a caller-owned list of cockpit items. Operation items and unit procedure
 * items are linked through their runtime unit procedure. createMissingRtUnitProcedureItems adds a
 * unit procedure item where operation items lack one, and the isolated-item removers drop unit
 * procedure items that no operation item refers to; these methods change the passed list in place.
 * ETO operations appear as a template item plus instance items sharing the same runtime template,
 * which the ETO methods match by equals. Group and workflow names come from the master recipe's
 * processing type and the cockpit configuration.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitConfiguration;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRtTemplateCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpitaction.StartProcessingAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.RtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.item.RtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.view.CockpitCurrentWFSearchField;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAMasterRecipe;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helper methods for the cockpit model.
 */
public class CockpitModelHelper {
    private final static Log LOGGER = LogFactory.getLog(CockpitModelHelper.class);
    /**
     * The production execution client and workflow order service are looked up once, when the
     * class is initialized, and shared by all calls; the recipe service, by contrast, is fetched
     * again on each call to isWorkCenterAssignmentChanged.
     */
    private final static IProductionExecutionClient PEC = ServiceFactory.getService(IProductionExecutionClient.class);
    private final static IS88WorkflowOrderService WORKFLOW_ORDER_SERVICE = ServiceFactory.getService(IS88WorkflowOrderService.class);

    /**
     * Private constructor keeps the class from being instantiated, as every member is static.
     */
    private CockpitModelHelper() {
    }

    /**
     * Forwards the activity set and deinit event to the production execution client unchanged; no
     * checks are made here.
     */
    static void notifyCurrentLegacyWorkflowAboutDeinitEvent(final RuntimeActivitySet targetRuntimeActivitySet,
            final int deinitEvent) {
        PEC.notifyCurrentLegacyWorkflowAboutDeinitEvent(targetRuntimeActivitySet, deinitEvent);
    }

    /**
     * Returns true for any of the four workflow events that alter the cockpit contents; it is the
     * union of the startable-items check (StartableWorkflowChanged) and the current-items check
     * (the other three), so a change to either list is reported here too.
     */
    public static boolean isCockpitModelChanged(final PropertyChangeEvent evt) {
        final String propertyName = evt.getPropertyName();
        return propertyName.equals("WorkflowTerminated")
                || propertyName.equals("StartableWorkflowChanged")
                || propertyName.equals("WorkflowPreparedToStart")
                || propertyName.equals("WorkflowStatusChange");
    }

    public static boolean isCockpitModelStartableItemsChanged(final PropertyChangeEvent evt) {
        return evt.getPropertyName().equals("StartableWorkflowChanged");
    }

    /**
     * Excludes StartableWorkflowChanged, which only affects the startable items; for example a
     * WorkflowStatusChange event gives true here and false from
     * isCockpitModelStartableItemsChanged.
     */
    public static boolean isCockpitModelCurrentItemsChanged(final PropertyChangeEvent evt) {
        final String propertyName = evt.getPropertyName();
        return propertyName.equals("WorkflowTerminated")
                || propertyName.equals("WorkflowPreparedToStart")
                || propertyName.equals("WorkflowStatusChange");
    }

    /**
     * Builds a new list holding only the entries whose runtime operation passes
     * isProcessableOnCurrentStation, in input order; the input list is left unchanged and an empty
     * input gives an empty list.
     */
    static List<IMESRtOpStation2RAS> filterProcessableOnCurrentStation(final List<IMESRtOpStation2RAS> opAndDevices) {
        final List<IMESRtOpStation2RAS> processableItems = new ArrayList<IMESRtOpStation2RAS>();
        for (final IMESRtOpStation2RAS ras : opAndDevices) {
            if (isProcessableOnCurrentStation(ras.getRtOperation())) {
                processableItems.add(ras);
            }
        }
        return processableItems;
    }

    /**
     * An operation template is processable on any station if the work center assignment of its unit procedure has
     * changed; otherwise the station assignment of the recipe applies.
     */
    static boolean isProcessableOnCurrentStation(final IMESOperationRtTemplate operationRtTemplate) {
        // No dedicated order step station is consulted for a template, unlike the runtime
        // operation overload; the work center check runs first and short-circuits the recipe
        // check.
        if (isWorkCenterAssignmentChanged(operationRtTemplate)) {
            return true;
        }

        return isProcessableOnCurrentStationPerRecipe(operationRtTemplate.getOperation());
    }

    /**
     * Delegates to the unit procedure overload through the template's runtime unit procedure, so
     * templates and runtime operations share one work center rule.
     */
    private static boolean isWorkCenterAssignmentChanged(final IMESOperationRtTemplate operationRtTemplate) {
        return isWorkCenterAssignmentChanged(operationRtTemplate.getRtUnitProcedure());
    }

    /**
     * Decides in a fixed order: a dedicated station on the order step wins outright, then a
     * changed work center assignment allows any station, and only then the recipe's station list
     * applies. Example: dedicated station S1 with current station S2 gives false even when the
     * work center assignment changed, because the first check returns before the second runs.
     */
    static boolean isProcessableOnCurrentStation(final IMESRtOperation rtOperation) {
        final Station dedicatedStationOfOrderStep = getDedicatedStationOfOrderStep(rtOperation);
        if (dedicatedStationOfOrderStep != null) {
            // if dedicated station of orderStep exists it overwrites the station selection in recipe
            return PCContext.getFunctions().getStation().equals(dedicatedStationOfOrderStep);
        }
        if (isWorkCenterAssignmentChanged(rtOperation)) {
            return true;
        }

        return isProcessableOnCurrentStationPerRecipe(rtOperation.getOperation());
    }

    /**
     * Reads the dedicated station of the operation's order step through MESNamedUDAOrderStep; the
     * caller treats a null result as no dedicated station and moves on to the other rules.
     */
    private static Station getDedicatedStationOfOrderStep(final IMESRtOperation rtOperation) {
        return MESNamedUDAOrderStep.getDedicatedStation(rtOperation.getOrderStep());
    }

    /**
     * Uses the runtime operation's parent unit procedure, so all operations under one unit
     * procedure get the same answer.
     */
    private static boolean isWorkCenterAssignmentChanged(final IMESRtOperation rtOperation) {
        return isWorkCenterAssignmentChanged(rtOperation.getParent());
    }

    /**
     * Asks the recipe service whether the work center assignment differs, passing the recipe unit
     * procedure together with the runtime unit procedure's order step.
     */
    private static boolean isWorkCenterAssignmentChanged(final IMESRtUnitProcedure rtUnitProcedure) {
        final IMESUnitProcedure unitProcedure = rtUnitProcedure.getUnitProcedure();
        final OrderStep orderStep = rtUnitProcedure.getOrderStep();
        return ServiceFactory.getService(IS88RecipeService.class).isWorkCenterAssignmentChanged(unitProcedure, orderStep);
    }

    /**
     * An empty station list means the recipe does not restrict the operation, so it is processable
     * anywhere. Example: assigned {A, B} with current station C gives false; assigned {} gives
     * true for every station.
     */
    private static boolean isProcessableOnCurrentStationPerRecipe(final IMESOperation operation) {
        final Collection<Station> assignedStations = operation.getAssignedStations();
        if (assignedStations.isEmpty()) {
            return true;
        }

        return assignedStations.contains(PCContext.getFunctions().getStation());
    }

    /**
     * Returns the first unit procedure item whose runtime unit procedure equals rtUP, or null when
     * none does; other item types are skipped.
     */
    static IRtUnitProcedureCockpitItem getRtUnitProcedureItem(final List<ICockpitItem> itemList, final IMESRtUnitProcedure rtUP) {
        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtUnitProcedureCockpitItem) {
                final IRtUnitProcedureCockpitItem rtUnitProcedureItem = (IRtUnitProcedureCockpitItem) item;
                if (rtUnitProcedureItem.getRtUnitProcedure().equals(rtUP)) {
                    return rtUnitProcedureItem;
                }
            }
        }
        return null;
    }

    /**
     * Same search as the overload above but matched by the numeric key of the item's order step;
     * the first match wins, so with several items for one order step only the earliest is
     * returned.
     */
    static IRtUnitProcedureCockpitItem getRtUnitProcedureItem(final List<ICockpitItem> itemList, final long orderStepKey) {
        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtUnitProcedureCockpitItem) {
                final IRtUnitProcedureCockpitItem rtUnitProcedureItem = (IRtUnitProcedureCockpitItem) item;
                if (orderStepKey == rtUnitProcedureItem.getOrderStep().getKey()) {
                    return rtUnitProcedureItem;
                }
            }
        }
        return null;
    }

    /**
     * @return IRtOperationCockpitItem for a Operation in the Cockpit. null if not exists.
     */
    public static IRtOperationCockpitItem getRtOperationCockpitItem(final List<ICockpitItem> itemList, final IMESRtOperation rtOperation) {
        // Linear scan comparing runtime operations by equals; only the first matching operation
        // item is returned.
        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtOperationCockpitItem) {
                final IRtOperationCockpitItem rtOperationItem = (IRtOperationCockpitItem) item;
                if (rtOperationItem.getRtOperation().equals(rtOperation)) {
                    return rtOperationItem;
                }
            }
        }
        return null;
    }

    /**
     * Ensures that a {@link RtUnitProcedureCockpitItem} exists for each {@link IRtOperationCockpitItem}.
     */
    static void createMissingRtUnitProcedureItems(final List<ICockpitItem> itemList) {
        // Map of unit procedures that already have an item; it is also updated with each item
        // created below, so several operation items of the same unit procedure yield a single new
        // item.
        final Map<IMESRtUnitProcedure, IRtUnitProcedureCockpitItem> allRtUnitProceduresOfRtUPItems = getAllRtUnitProceduresOfRtUPItems(itemList);
        // New items are collected here and appended after the scan, so itemList is not
        // structurally changed while the for-each loop is iterating it.
        final List<IRtUnitProcedureCockpitItem> newItems = new ArrayList<IRtUnitProcedureCockpitItem>();

        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtOperationCockpitItem) {
                final IMESRtUnitProcedure rtUnitProcedureOf = getRtUnitProcedureOf(item);
                // Example: operation items O1 and O2 both under unit procedure UP1 with no UP1
                // item; O1 creates the UP1 item with O1's group name, and O2 then finds UP1 in the
                // map and is skipped.
                if (rtUnitProcedureOf != null && !allRtUnitProceduresOfRtUPItems.containsKey(rtUnitProcedureOf)) {
                    final RtUnitProcedureCockpitItem rtUnitProcedureItem = new RtUnitProcedureCockpitItem(item.getGroupName(), rtUnitProcedureOf);
                    newItems.add(rtUnitProcedureItem);
                    allRtUnitProceduresOfRtUPItems.put(rtUnitProcedureOf, rtUnitProcedureItem);
                    // The warning is checked only for the operation item that caused the creation,
                    // and logged only when that operation is not weigh-and-dispense.
                    logWarningForNonDispense((IRtOperationCockpitItem) item);
                }
            }
        }

        // New items go to the end of itemList, after all existing items, in the order their
        // operations were met.
        for (final IRtUnitProcedureCockpitItem item : newItems) {
            itemList.add(item);
        }

    }

    /**
     * @return the set of all {@link IMESRtUnitProcedure} of all contained {@link IRtUnitProcedureCockpitItem}.
     */
    static Set<IMESRtUnitProcedure> getAllRtUnitProcedureOfRtUPItems(final List<ICockpitItem> itemList) {
        // Set counterpart of getAllRtUnitProceduresOfRtUPItems: equal unit procedures collapse
        // into one entry, and the capacity hint is the whole list size although only unit
        // procedure items are added.
        final Set<IMESRtUnitProcedure> rtUnitProcedures = new HashSet<IMESRtUnitProcedure>(itemList.size());

        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtUnitProcedureCockpitItem) {
                rtUnitProcedures.add(((IRtUnitProcedureCockpitItem) item).getRtUnitProcedure());
            }
        }
        return rtUnitProcedures;
    }

    /**
     * @param cockpitItem the cockpitItem
     * @return the {@link IMESRtUnitProcedure} this cockpitItem belongs to. null if none.
     */
    static IMESRtUnitProcedure getRtUnitProcedureOf(final ICockpitItem cockpitItem) {
        // Operation-related items are checked first, then unit procedure items; any other item
        // type gives null, which createMissingRtUnitProcedureItems and
        // getAllIsolatedRtUnitProcedures treat as nothing to match.
        if (cockpitItem instanceof IOperationRelatedCockpitItem) {
            return ((IOperationRelatedCockpitItem) cockpitItem).getRtUnitProcedure();
        } else if (cockpitItem instanceof IRtUnitProcedureCockpitItem) {
            return ((IRtUnitProcedureCockpitItem) cockpitItem).getRtUnitProcedure();
        }
        return null;
    }

    /**
     * Collects, in list order, every operation item whose order step key equals orderstepKey; the
     * result is a new list and is empty when none match.
     */
    static List<IRtOperationCockpitItem> getAllRtOperationCockpitItemsOf(final List<ICockpitItem> itemList, final long orderstepKey) {
        final List<IRtOperationCockpitItem> operationItems = new ArrayList<IRtOperationCockpitItem>();
        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtOperationCockpitItem) {
                final IRtOperationCockpitItem rtOperationItem = (IRtOperationCockpitItem) item;
                if (orderstepKey == rtOperationItem.getOrderStep().getKey()) {
                    operationItems.add(rtOperationItem);
                }
            }
        }
        return operationItems;

    }

    /**
     * A missing unit procedure item is accepted silently for weigh-and-dispense operations; for
     * any other operation the warning names the operation and its order step.
     */
    private static void logWarningForNonDispense(final IRtOperationCockpitItem cockpitItem) {
        if (!cockpitItem.getRtOperation().isWeighAndDispense()) {
            LOGGER.warn("Missing Unit Procedure Cockpit Item created for a non dispense operation: " + cockpitItem.getOperation().getOperationName() + " Orderstep: "
                    + cockpitItem.getOrderStepName());
        }
    }

    /**
     * Removes only isolated unit procedure items whose recipe unit procedure is
     * weigh-and-dispense; isolated items of other unit procedures stay. Iterating the separate map
     * returned by getAllIsolatedRtUnitProcedures is what lets itemList be changed inside the loop.
     */
    static void removeIsolatedRtUnitProceduresItemsForDispense(final List<ICockpitItem> itemList) {
        for (final Map.Entry<IMESRtUnitProcedure, IRtUnitProcedureCockpitItem> entry : getAllIsolatedRtUnitProcedures(itemList).entrySet()) {
            if (entry.getKey().getUnitProcedure().getIsWeighAndDispense()) {
                itemList.remove(entry.getValue());
            }
        }
    }

    /**
     * @return the relevant Unitprocedures which do not have an attached {@link RtOperationCockpitItem} (isolated)
     */
    private static Map<IMESRtUnitProcedure, IRtUnitProcedureCockpitItem> getAllIsolatedRtUnitProcedures(final List<ICockpitItem> itemList) {
        // Starts from every unit procedure that has an item and strikes out each one referred to
        // by an operation item; what remains is isolated. Example: items for UP1 and UP2 plus one
        // operation item under UP1 leave only UP2 in the map.
        final Map<IMESRtUnitProcedure, IRtUnitProcedureCockpitItem> allRtUnitProceduresOfRtUPItems = getAllRtUnitProceduresOfRtUPItems(itemList);

        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtOperationCockpitItem) {
                final IMESRtUnitProcedure rtUnitProcedureOf = getRtUnitProcedureOf(item);
                if (rtUnitProcedureOf != null && allRtUnitProceduresOfRtUPItems.containsKey(rtUnitProcedureOf)) {
                    allRtUnitProceduresOfRtUPItems.remove(rtUnitProcedureOf);
                }
            }
        }

        return allRtUnitProceduresOfRtUPItems;
    }

    /**
     * @return the RtUnitProcedures of all RtUPItems in the itemList and its relating RtUPItems.
     */
    public static Map<IMESRtUnitProcedure, IRtUnitProcedureCockpitItem> getAllRtUnitProceduresOfRtUPItems(final List<ICockpitItem> itemList) {
        // A new HashMap is built on every call, so callers may change it freely; when two items
        // share a runtime unit procedure, the later item in the list replaces the earlier one.
        final Map<IMESRtUnitProcedure, IRtUnitProcedureCockpitItem> rtUnitProcedureItems = new HashMap<IMESRtUnitProcedure, IRtUnitProcedureCockpitItem>();

        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtUnitProcedureCockpitItem) {
                rtUnitProcedureItems.put(((IRtUnitProcedureCockpitItem) item).getRtUnitProcedure(), (IRtUnitProcedureCockpitItem) item);
            }
        }
        return rtUnitProcedureItems;
    }

    /**
     * @return all runtime entites that are represented by the cockpit items.
     */
    public static List<IRuntimeEntity> getAllRuntimeEntities(final List<ICockpitItem> itemList) {
        // The instanceof checks run in this order, so each item adds at most one entity: a unit
        // procedure item adds its unit procedure, otherwise an operation item its runtime
        // operation, otherwise a template item its template; other items add nothing.
        final List<IRuntimeEntity> runtimeEntities = new ArrayList<IRuntimeEntity>();

        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtUnitProcedureCockpitItem) {
                runtimeEntities.add(((IRtUnitProcedureCockpitItem) item).getRtUnitProcedure());
            } else if (item instanceof IRtOperationCockpitItem) {
                runtimeEntities.add(((IRtOperationCockpitItem) item).getRtOperation());
            } else if (item instanceof IOperationRtTemplateCockpitItem) {
                runtimeEntities.add(((IOperationRtTemplateCockpitItem) item).getOperationRtTemplate());
            }
        }

        return runtimeEntities;
    }

    /**
     * Removes the RtUP items of the given {@link IMESRtUnitProcedure} from the itemList if no operation item refers to it anymore.
     */
    static void removeIsolatedRtUnitProcedureItem(final List<ICockpitItem> itemList, final IMESRtUnitProcedure rtUnitProcedure) {
        // The unit procedure item stays while at least one operation item still refers to it.
        // Example: two operation items under UP1, one already removed by the caller, count 1, so
        // nothing is removed.
        if (getNrOperationCockpitItemsForRtUnitProcedure(itemList, rtUnitProcedure) == 0) {
            removeRtUPItemIfExists(itemList, rtUnitProcedure);
        }
    }

    /**
     * Counts by equals against each operation item's runtime unit procedure; items of other types
     * are ignored.
     */
    private static int getNrOperationCockpitItemsForRtUnitProcedure(final List<ICockpitItem> itemList, final IMESRtUnitProcedure rtUnitProcedure) {
        int count = 0;
        for (final ICockpitItem item : itemList) {
            if (item instanceof IRtOperationCockpitItem) {
                if (rtUnitProcedure.equals(((IRtOperationCockpitItem) item).getRtUnitProcedure())) {
                    count++;
                }
            }
        }
        return count;
    }

    static void removeRtUPItemIfExists(final List<ICockpitItem> itemList, final IMESRtUnitProcedure rtUnitProcedure) {
        // Uses the iterator's remove so matching items can be dropped during the scan; every
        // matching unit procedure item is removed, not only the first, and nothing happens when
        // none match.
        final Iterator<ICockpitItem> iterator = itemList.iterator();
        while (iterator.hasNext()) {
            final ICockpitItem item = iterator.next();
            if (item instanceof IRtUnitProcedureCockpitItem) {
                if (rtUnitProcedure.equals(((IRtUnitProcedureCockpitItem) item).getRtUnitProcedure())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Filters the contained cockpit items with the given filter.
     */
    public static List<ICockpitItem> getFilteredList(final List<ICockpitItem> itemList, final CollectionUtility.IFilter<ICockpitItem> filter) {
        // Keeps the items for which the filter returns true, in their original order, in a new
        // list; itemList itself is not changed.
        final List<ICockpitItem> filteredItems = new ArrayList<ICockpitItem>();

        for (final ICockpitItem item : itemList) {
            if (filter.filter(item)) {
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    /**
     * Returns true, if at least one item matches given filter.
     */
    public static boolean existsItems(final List<ICockpitItem> itemList, final CollectionUtility.IFilter<ICockpitItem> filter) {
        // Builds the full filtered list and tests it for emptiness, so the filter is applied to
        // every item.
        return !getFilteredList(itemList, filter).isEmpty();
    }

    /**
     * @return ControlRecipe belonging to the given cockpit item.
     */
    static ControlRecipe getControlRecipeOf(final ICockpitItem cockpitItem) {
        // The control recipe is reached through the item's runtime unit procedure and its parent
        // procedure; null results both for items that are not unit procedure related and for a
        // unit procedure without a parent.
        if (cockpitItem instanceof IRtUnitProcedureRelatedCockpitItem) {
            final IMESRtProcedure parent = ((IRtUnitProcedureRelatedCockpitItem) cockpitItem).getRtUnitProcedure().getParent();
            return parent != null ? parent.getControlRecipe() : null;
        }
        return null;
    }

    /**
     * Get the ETO Rt Operation Template Cockpit Item for a given rtOperation ETO instance.
     *
     * @return the template item, null if none exists in the itemList
     * @throws IllegalArgumentException if the rtOperation has no operation template
     */
    static IOperationRtTemplateCockpitItem getETOTemplateForRtOperationInstance(final List<ICockpitItem> itemList, final IMESRtOperation rtOperation) {
        // A missing operation template is treated as a wrong argument, so this method never
        // returns null for that case; null is kept for a template item that is absent from the
        // list.
        final IMESOperationRtTemplate operationRtTemplate = rtOperation.getOperationRtTemplate();
        if (operationRtTemplate == null) {
            throw new IllegalArgumentException("Method expects an ETO rtOperation.");
        }

        // Returns the first template item whose runtime template equals the operation's template.
        for (final ICockpitItem item : itemList) {
            if (item instanceof IOperationRtTemplateCockpitItem) {
                final IOperationRtTemplateCockpitItem templateItem = (IOperationRtTemplateCockpitItem) item;
                if (operationRtTemplate.equals(templateItem.getOperationRtTemplate())) {
                    return templateItem;
                }
            }

        }

        return null;
    }

    /**
     * @param operationRelatedCockpitItem cockpitItem of RtOperation or Template
     * @param onlyNotStarted If true only instances that have never been started are considered
     * @return true if there exist ETO operation instances for the template of the given item
     */
    public static boolean hasETOOperationInstancesForTemplate(final List<ICockpitItem> itemList, final ICockpitItem operationRelatedCockpitItem, final boolean onlyNotStarted) {
        // The template comes either from a template item or from an ETO instance item; for any
        // other item there is no template and the answer is false.
        final IMESOperationRtTemplate operationRtTemplate = getOperationRtTemplate(operationRelatedCockpitItem);
        if (operationRtTemplate == null) {
            return false;
        }
        for (final ICockpitItem item : itemList) {
            // The cast is reached only after isETOInstanceOf succeeded, which guarantees an
            // operation item. Example: template T with instances I1 (started once) and I2 (never
            // started): onlyNotStarted true returns true through I2; with only I1 present it
            // returns false, while onlyNotStarted false would return true.
            if (isETOInstanceOf(operationRtTemplate, item)
                    && (!onlyNotStarted || !((IRtOperationCockpitItem) item).hasBeenStartedAnytime())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The item must be an ETO instance before its template is compared by equals; the order of the
     * && operands keeps the cast from being reached for other items.
     */
    static boolean isETOInstanceOf(final IMESOperationRtTemplate operationRtTemplate, final ICockpitItem item) {
        return isETOInstance(item) && ((IRtOperationCockpitItem) item).getOperationRtTemplate().equals(operationRtTemplate);
    }

    /**
     * Template items give their own template, ETO instance items the template they share with it;
     * ordinary operation items and all other items give null.
     */
    static IMESOperationRtTemplate getOperationRtTemplate(final ICockpitItem cockpitItem) {
        if (cockpitItem instanceof IOperationRtTemplateCockpitItem) {
            return ((IOperationRtTemplateCockpitItem) cockpitItem).getOperationRtTemplate();
        } else if (isETOInstance(cockpitItem)) {
            return ((IRtOperationCockpitItem) cockpitItem).getOperationRtTemplate();
        }
        return null;
    }

    /**
     * @return ETO operation instances for the given template, saved in the list items
     * @param cockpitItem cockpitItem of RtOperation or Template
     * @param onlyNotStarted If true only instances that have never been started are returned
     */
    static List<IRtOperationCockpitItem> getETOOperationInstancesForTemplate(final List<ICockpitItem> itemList, final ICockpitItem cockpitItem, final boolean onlyNotStarted) {
        // Returns a new, possibly empty list; it applies the same template and started-state tests
        // as hasETOOperationInstancesForTemplate but collects every match instead of stopping at
        // the first.
        final List<IRtOperationCockpitItem> instances = new ArrayList<IRtOperationCockpitItem>();

        final IMESOperationRtTemplate operationRtTemplate = getOperationRtTemplate(cockpitItem);
        if (operationRtTemplate == null) {
            return instances;
        }
        for (final ICockpitItem item : itemList) {
            if (isETOInstanceOf(operationRtTemplate, item) && (!onlyNotStarted || !((IRtOperationCockpitItem) item).hasBeenStartedAnytime())) {
                instances.add((IRtOperationCockpitItem) item);
            }
        }

        return instances;
    }

    /**
     * @return True if an ETO operation instance exists for the given operation template
     */
    public static boolean existETOOperationInstanceForTemplate(final List<ICockpitItem> itemList, final IMESOperationRtTemplate operationRtTemplate) {
        // Same test as hasETOOperationInstancesForTemplate with onlyNotStarted false, but the
        // template is passed in directly instead of being derived from a cockpit item.
        for (final ICockpitItem item : itemList) {
            if (isETOInstance(item) && ((IRtOperationCockpitItem) item).getOperationRtTemplate().equals(operationRtTemplate)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Walks from the recipe operation through its unit procedure to the procedure whose master
     * recipe decides the group name, then creates an operation item for the order step and runtime
     * operation.
     */
    static IRtOperationCockpitItem createStartableOSOperationWorkflow(final ICockpitConfiguration cockpitConfiguration, final IMESRtOperation rtOperation) {
        final OrderStep orderStep = rtOperation.getOrderStep();
        final String groupName = getGroupName(rtOperation.getOperation().getParent().getParent(), cockpitConfiguration);
        return new RtOperationCockpitItem(groupName, orderStep, rtOperation);
    }

    public static boolean isETORtTemplate(final ICockpitItem cockpitItem) {
        return cockpitItem instanceof IOperationRtTemplateCockpitItem;
    }

    /**
     * An operation item counts as an ETO instance only when isEventTriggeredOperationInstance
     * returns true; template items are recognized separately by isETORtTemplate.
     */
    public static boolean isETOInstance(final ICockpitItem cockpitItem) {
        return cockpitItem instanceof IRtOperationCockpitItem && ((IRtOperationCockpitItem) cockpitItem).isEventTriggeredOperationInstance();
    }

    /**
     * True only for operation items that are not ETO instances and are not also template items,
     * which separates plain operations from both ETO kinds.
     */
    public static boolean isNoETORelatedOperation(final ICockpitItem cockpitItem) {
        return cockpitItem instanceof IRtOperationCockpitItem && !((IRtOperationCockpitItem) cockpitItem).isEventTriggeredOperationInstance()
                && !(cockpitItem instanceof IOperationRtTemplateCockpitItem);
    }

    public static String getWorkflowCockpitName(final IMESProcedure procedure) {
        return getWorkflowCockpitName(procedure.getMasterRecipe());
    }

    /**
     * Non-workflow master recipes get an empty name rather than null; workflow ones get their
     * processing name from the workflow order service.
     */
    public static String getWorkflowCockpitName(final MasterRecipe masterRecipe) {
        if (isMasterWorkflow(masterRecipe)) {
            return WORKFLOW_ORDER_SERVICE.getWorkflowProcessingName(masterRecipe);
        }
        return "";
    }

    /**
     * Workflow master recipes are grouped by the workflow type value read through
     * MESNamedUDAMasterRecipe; every other recipe falls into the group configured for
     * StartProcessingAction, looked up with a null second argument.
     */
    public static String getGroupName(final IMESProcedure procedure, final ICockpitConfiguration cockpitConfiguration) {
        String groupName;
        final MasterRecipe masterRecipe = procedure.getMasterRecipe();
        if (isMasterWorkflow(masterRecipe)) {
            groupName = cockpitConfiguration.getGroupNameByWorkflowType(MESNamedUDAMasterRecipe.getWorkflowTypeAsValue(masterRecipe));
        } else {
            groupName = cockpitConfiguration.getGroupName(StartProcessingAction.class, null);
        }
        return groupName;
    }

    private static boolean isMasterWorkflow(MasterRecipe masterRecipe) {
        // Compares the processing type with the WORKFLOW constant as primitive long values, so
        // equal numbers match even when held in different boxed objects.
        return MESNamedUDAMasterRecipe.getProcessingTypeAsValue(masterRecipe).longValue() == S88ProcessingType.WORKFLOW.longValue();
    }

    /**
     * Retrieve the instance of copiedCockpitItem from the list currentItems
     *
     * @param currentItems Current items in cockpit UI
     * @param copiedCockpitItem An copy of the cockpitItem we are looking for.
     *
     * @return Instance from currentItems which is equal to copiedCockpitItem or null if there's no one stored in currentItems.
     */
    public static ICockpitItem getInstanceFromList(final List<ICockpitItem> currentItems, final ICockpitItem copiedCockpitItem) {
        // Relies on the items' equals to map a copy back to the stored instance; the first equal
        // item is returned, so the caller gets the object actually held in the list.
        for (final ICockpitItem item : currentItems) {
            if (item.equals(copiedCockpitItem)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Matches an {@link ICockpitItem} with the currently used {@link CockpitCurrentWFSearchField} filter text.
     *
     * @return true if matched, false otherwise or if no search field exists.
     */
    public static boolean matchesSearch(final ICockpitItem cockpitItem) {
        // The search field is reached through its static instance; when none exists, no item
        // matches.
        final CockpitCurrentWFSearchField instance = CockpitCurrentWFSearchField.getInstance();
        return instance != null && instance.matches(cockpitItem);
    }
}
