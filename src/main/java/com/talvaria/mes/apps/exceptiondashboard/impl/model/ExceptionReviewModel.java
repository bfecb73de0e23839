/*
 * Holds the exception dashboard's model in one instance. That model covers the filtered process
 * order items (POIs), their runtime unit procedures (RtUPs), unit procedure statistics per RtUP
 * and per POI, and the workflow orders appended to RtUPs, all kept in caches guarded by the
 * instance monitor. initModelData rebuilds the caches from a filter result; add, update and remove
 * calls then patch them and queue listener events. Selection lives in atomic references, and while
 * the selection lock holds, removals touching the details view are parked and replayed on release.
 * Exception record contexts are built by batched SQL, ordered parent before child, and paired with
 * exception records.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.ifc.ExceptionDashboardHelperConfig;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IRtUnitProcedureModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionDashboard;
import com.talvaria.mes.apps.exceptiondashboard.impl.ExceptionReviewModelController;
import com.talvaria.mes.apps.exceptiondashboard.impl.PRCSwingInvoker;
import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlEditorHelperConfig;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatement;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESComparableExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionRecordComparator;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESOrderToRtUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;
import com.talvaria.mes.services.s88.ifc.library.IMESPhaseLib;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.event.EventListenerList;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public enum ExceptionReviewModel
{

    /**
     * The only constant, also returned by getInstance(). Enum constants are initialised before the
     * other static fields of the enum, so instance field initialisers must not read the
     * non-constant static fields declared below. Examples are the logger, the services and the
     * comparators, which are still null while INSTANCE is being built.
     */
    INSTANCE;

    /**
     * Logger for the timing report of initModelData, the warning when a cropped result refuses an
     * order, and the notices on RtUP add, remove and replacement.
     */
    private static final Log LOGGER = LogFactory.getLog(ExceptionReviewModel.class);

    /**
     * Value that the phase library's navigatorVisible column must equal, in the rows read by
     * getAllChildrenOfRtOperations, for a phase to count as visible; any other value, including
     * null, counts as not visible.
     */
    private static final String BOOLEAN_TRUE = "1"; //$NON-NLS-1$

    /**
     * Comparator used to sort the exception record context descriptors of the same hierarchy level.
     */
    private static final ExceptionReviewModelHelper.RuntimeEntityDescriptorComparator RUNTIME_ENTITY_COMPARATOR = new ExceptionReviewModelHelper.RuntimeEntityDescriptorComparator();

    /**
     * Used only to build the configuration key below. It is declared before that key because
     * static fields are initialised in textual order, so it is already assigned when the key's
     * initialiser runs.
     */
    private static XmlEditorHelperConfig editorConfig = new ExceptionDashboardHelperConfig();

    /**
     * @return the upper limit for the number of orders displayed at once after applying a filter.
     */
    public static long getUpperLimitForFilterResult() {
        // Reads the limit through MESConfiguration on each call, with 1000 as the default and the
        // text as the entry's description. In addOrUpdateProcessOrderItemInternal it is reached
        // only when isDisplayEmptyResultIfUpperLimitForFilterResultReached returns false, because
        // the || there stops at the first true operand.
        return MESConfiguration.getMESConfiguration().getLong(MAXIMUM_NUMBER_OF_FILTERED_OBJECTS_CONFIG_KEY, 1000L,
                "The maximum number of orders displayed at once after applying a filter.");
    }

    /**
     * @return true: orders to add are discarded as soon as the result list has been cropped, regardless of the current
     *         number of orders
     */
    public static boolean isDisplayEmptyResultIfUpperLimitForFilterResultReached() {
        // Fixed to true. Once initModelData has been told that the filter result was cropped,
        // addOrUpdateProcessOrderItemInternal therefore refuses every further order without
        // comparing the current order count with the limit.
        return true;
    }

    /**
     * Configuration key made of the editor configuration's MES path plus a fixed suffix;
     * getUpperLimitForFilterResult reads it.
     */
    private static final String MAXIMUM_NUMBER_OF_FILTERED_OBJECTS_CONFIG_KEY = editorConfig.getMesConfigurationPath()
            + "prc_MaximumNumberOfFilteredObjects";

    /**
     * Set from the caller's isCropped flag at the start of each initModelData and read under the
     * monitor whenever an order is added, so it stays in force until the next initialisation.
     */
    private boolean isResultListCropped = false;

    private static final NumberFormat PERCENTAGE_FORMAT;
    static {
        // The percent instance multiplies a ratio by 100. With zero fraction digits, a share of
        // 0.256 prints as 26 with the percent sign placed as the default locale does.
        PERCENTAGE_FORMAT = NumberFormat.getPercentInstance();
        PERCENTAGE_FORMAT.setMaximumFractionDigits(0);
    }

    /**
     * Synchronized because initModelData replaces and refills processOrderItemListModel under the
     * same monitor. The list model exists only after the first initModelData has run.
     */
    @SuppressWarnings("squid:S1612")
    public int getNumberOfPOIs() {
        synchronized (this) {
            return processOrderItemListModel.getSize();
        }
    }

    /**
     * Counts batch and workflow orders among the listed POIs and returns them as (batch,
     * workflow). An order that is neither aborts the whole count with MESRuntimeException, so a
     * new order type must be handled here before such orders can be listed.
     */
    public Pair<Integer, Integer> getNumberOfOrderTypes() {
        int countBatchOrders = 0;
        int countWorkflowOrders = 0;
        synchronized (this) {
            for (ProcessOrderItemModel order : processOrderItemListModel.getElements()) {
                if (order.isBatchOrder()) {
                    countBatchOrders++;
                } else if (order.isWorkflowOrder()) {
                    countWorkflowOrders++;
                } else {
                    throw new MESRuntimeException("Unknown order type for POI:" + order.getName());
                }
            }
            return new Pair<Integer, Integer>(countBatchOrders, countWorkflowOrders);
        }
    }

    public int getNumberOfRtUPs() {
        synchronized (this) {
            int countRtUPs = 0;
            for (ProcessOrderItemModel processOrderItem : processOrderItemListModel.getElements()) {
                // Sums the cached RtUPs of the POIs in the list model only. RtUPs cached under
                // other keys, such as workflow orders loaded through getRtUnitProceduresInternal,
                // are not counted. For example, two listed POIs with 3 and 0 cached RtUPs give 3.
                countRtUPs += mapOfRtUnitProceduresPerPOI.getValueCount(processOrderItem.getKey());
            }
            return countRtUPs;
        }
    }

    /**
     * Determine the RtUPs which are affected by an exception record. For operations and phases the runtime parent is
     * returned, for a unit procedure the unit procedure itself is returned.
     * 
     * @param includeAttachedUnitProceduresForWorkflows
     */
    public List<RtUnitProcedureModel> getAffectedRtUnitProcedures(
            final S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor,
            final boolean includeAttachedUnitProceduresForWorkflows) {
        // Collects RtUP keys first and turns them into models at the end. A phase resolves through
        // its operation to that operation's parent RtUP; an operation template, an operation and a
        // unit procedure resolve to their RtUP. With the flag, RtUPs of workflow orders also add
        // the RtUPs their workflow is attached to. Keys are not deduplicated, so one key can
        // appear twice.
        List<Long> rtUnitProcedureKeys = new ArrayList<Long>();

        // use the refreshed instance for search
        IS88ExceptionRecordContext context = exceptionRecordContextDescriptor
                .getRefreshedInstance();
        // A descriptor whose refreshed instance cannot be loaded ends the call with
        // MESRuntimeException instead of returning an empty list.
        if (context == null) {
            throw new MESRuntimeException("No context object found for the exception record: "
                    + Objects.toString(exceptionRecordContextDescriptor));
        }

        // The descriptor's type flags pick the cast, not instanceof on the context. The flags and
        // the refreshed context's type must therefore agree, or a ClassCastException follows.
        if (exceptionRecordContextDescriptor.isRtPhase()) {
            IMESRtOperation operation = ((IMESRtPhase) context).getParent();
            rtUnitProcedureKeys.add(operation.getParentRtUnitProcedureKey());
            if (includeAttachedUnitProceduresForWorkflows) {
                ifIsWorkflowAddAttachedRtUnitProcedureKeys(rtUnitProcedureKeys, operation.getParent());
            }
        } else if (exceptionRecordContextDescriptor.isOperationRtTemplate()) {
            IMESRtUnitProcedure rtUnitProcedure = ((IMESOperationRtTemplate) context).getRtUnitProcedure();
            rtUnitProcedureKeys.add(rtUnitProcedure.getKey());
        } else if (exceptionRecordContextDescriptor.isRtOperation()) {
            IMESRtOperation operation = (IMESRtOperation) context;
            rtUnitProcedureKeys.add(operation.getParentRtUnitProcedureKey());
            if (includeAttachedUnitProceduresForWorkflows) {
                ifIsWorkflowAddAttachedRtUnitProcedureKeys(rtUnitProcedureKeys, operation.getParent());
            }
        } else if (exceptionRecordContextDescriptor.isRtUnitProcedure()) {
            IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) context;
            rtUnitProcedureKeys.add(rtUnitProcedure.getKey());
            if (includeAttachedUnitProceduresForWorkflows) {
                ifIsWorkflowAddAttachedRtUnitProcedureKeys(rtUnitProcedureKeys, rtUnitProcedure);
            }
        } else {
            throw new IllegalArgumentException("Expected context: IMESRtPhase or IMESOperationRtTemplate or "
                    + "IMESRtOperation,  actual: " + context.getClass().getSimpleName());
        }

        // Each key becomes a model through RtUnitProcedureModel.getInstance, in collection order:
        // the affected RtUP first, then any attached ones.
        List<RtUnitProcedureModel> rtUnitProcedureList = new ArrayList<RtUnitProcedureModel>();
        for (Long rtUnitProcedureKey : rtUnitProcedureKeys) {
            rtUnitProcedureList.add(RtUnitProcedureModel.getInstance(rtUnitProcedureKey));
        }
        return rtUnitProcedureList;
    }

    /**
     * add rt unit procedure keys for an attached workflow to list
     * 
     * @param rtUnitProcedureKeys
     * @param rtUnitProcedure
     */
    @SuppressWarnings("unchecked")
    private void ifIsWorkflowAddAttachedRtUnitProcedureKeys(final List<Long> rtUnitProcedureKeys,
            final IMESRtUnitProcedure rtUnitProcedure) {
        // Acts only for an RtUP whose order is a workflow order. It queries the order-to-RtUP
        // assignments in which that workflow is the appended order and appends each assignment's
        // RtUP key. For any other RtUP the list stays unchanged.
        if (rtUnitProcedure.isWorkflowOrder()) {
            ProcessOrderItem attachedWorkflow = rtUnitProcedure.getProcessOrderItem();
            IMESOrderToRtUnitProcedureFilter filter = ObjectFactory.getInstance()
                    .createObject(IMESOrderToRtUnitProcedureFilter.class);
            try {
                // A DatasweepException while setting up the filter is rethrown unchecked, with the
                // workflow's name in the message.
                filter.forAppendedOrderEqualTo(attachedWorkflow);
            } catch (DatasweepException e) {
                throw new MESRuntimeException(
                        "Error when filtering runtime unit procedure assignments to order: " + attachedWorkflow.getName(),
                        e);
            }
            // The double cast through the raw List type retypes the filter's untyped result; an
            // element of another type would fail with ClassCastException inside the loop.
            for (IMESOrderToRtUnitProcedure assignment : (List<IMESOrderToRtUnitProcedure>) (List) filter
                    .getFilteredObjects()) {
                rtUnitProcedureKeys.add(assignment.getRtUnitProcedureKey());
            }
        }
    }

    /**
     * Ends the building phase that initModelData starts; only this call clears the flag that
     * isViewIsBuilding reports.
     */
    public void stopBuildContentPhase() {
        viewIsBuilding.set(false);
    }

    /**
     * Whether the content of the view is currently being built.
     */
    private final AtomicBoolean viewIsBuilding = new AtomicBoolean(false);

    /**
     * Returns the same object as INSTANCE; code inside the class also reaches the model this way,
     * e.g. in cleanupCachesOnLeavingDetailsView.
     */
    public static ExceptionReviewModel getInstance() {
        return INSTANCE;
    }

    private static final Comparator<IMESComparableExceptionRecord> EXCEPTION_RECORD_COMPARATOR = new MESExceptionRecordComparator();

    /**
     * Both services are looked up once, when the enum class is initialised, and are shared by all
     * calls, including the static helpers near the end.
     */
    private static final IExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory
            .getService(IExceptionRecordingService.class);

    private static final IS88ExecutionService S88_EXECUTION_SERVICE = ServiceFactory
            .getService(IS88ExecutionService.class);

    /**
     * Timers for the initialisation report: IMD spans all locked work of initModelData, PIMD the
     * preparation, APOII adding the POIs, IRTUPD the RtUP data, RRTUP the RtUP retrieval and GUPS
     * the statistics load. The report divides each one by IMD.
     */
    private final TimeMeasurementUtility timeMeasurementIMD = new TimeMeasurementUtility();

    private final TimeMeasurementUtility timeMeasurementPIMD = new TimeMeasurementUtility();

    private final TimeMeasurementUtility timeMeasurementAPOII = new TimeMeasurementUtility();

    private final TimeMeasurementUtility timeMeasurementIRTUPD = new TimeMeasurementUtility();

    private final TimeMeasurementUtility timeMeasurementRRTUP = new TimeMeasurementUtility();

    private final TimeMeasurementUtility timeMeasurementGUPS = new TimeMeasurementUtility();

    /**
     * Number of statistics loaded by initUnitProcedureStatisticsData. It is reset at each
     * initModelData and used only in the log report.
     */
    @SuppressFBWarnings(value = "IS2_INCONSISTENT_SYNC", justification = "no need to always sync counters for debugging - they are of interest for initial loading of data only")
    private int numberOfUPSs = 0;

    /**
     * Prefix of the context name stored in the exception relation table. Followed by a
     * descriptor's definition name it gives, for example, "ATRow#X_RtPhase" for phases.
     */
    private static final String ATROW_CONTEXT_NAME_PREFIX = "ATRow#";

    /**
     * The list model for the lists of filtered process order items. Concurrent access not allowed without any
     * synchronization measure.
     */
    private ProcessOrderItemModelListModel processOrderItemListModel = null;

    /**
     * A map with the process order items per master recipe model key as key. There is a set of
     * <code>IProcessOrderItemModel</code> as value. Concurrent access not allowed without any synchronization measure.
     */
    private final MultiMap<Long, IProcessOrderItemModel> mapOfProcessOrderItemsPerMR = new MultiMap<Long, IProcessOrderItemModel>();

    /**
     * A map with the runtime unit procedures per process order item model key as key. There is a list of
     * <code>RtUnitProcedureModel</code> as value. Concurrent access not allowed without any synchronization measure.
     */
    private final Key2RtUnitProceduresMultiMap mapOfRtUnitProceduresPerPOI = new Key2RtUnitProceduresMultiMap();

    /**
     * A map with the unit procedure statistics per process order item model key as key. There is a list of
     * <code>UnitProcedureStatistics</code> as value. Concurrent access not allowed without any synchronization measure.
     */
    private final Key2UnitProcedureStatisticsMultiMap mapOfUnitProceduresStatisticsPerPOI = new Key2UnitProcedureStatisticsMultiMap();

    /**
     * A map with the unit procedure statistics per runtime unit procedure model key as key. There is one
     * <code>UnitProcedureStatistics</code> as value. Concurrent access not allowed without any synchronization measure.
     */
    private final Map<Long, UnitProcedureStatistics> mapOfUnitProcedureStatisticsPerRtUP = new HashMap<Long, UnitProcedureStatistics>();

    /**
     * A map with the appended workflows (order to AT_X_OrderToRtUnitProcedure map) per runtime unit procedure model key
     * as key. There is a list of <code>IProcessOrderItemModel</code> as value. Concurrent access not allowed without
     * any synchronization measure.
     */
    private final Key2WorkflowOrderMultiMap mapOfAppendedWorkflowsPerRtUP = new Key2WorkflowOrderMultiMap();

    /**
     * Swing listener list. add and remove may be called from any thread, and each fire runnable
     * asks for a fresh listener array when it runs.
     */
    private final EventListenerList listenerList = new EventListenerList();

    /**
     * The selection parts are atomic references so that the getters can read them without the
     * monitor. setSelection, clear and replaceRtUnitProcedureInternally write them under the
     * monitor. Readers that need all parts consistent take the monitor themselves, as
     * getSelectedExceptionRecords does.
     */
    private final AtomicReference<IProcessOrderItemModel> selectedProcessOrderItem = new AtomicReference<IProcessOrderItemModel>();

    private final AtomicReference<RtUnitProcedureModel> selectedRtUnitProcedure = new AtomicReference<RtUnitProcedureModel>();

    private final AtomicReference<RtUnitProcedureModel> selectedRtUnitProcedure2ndRow = new AtomicReference<RtUnitProcedureModel>();

    /**
     * Holds the attached workflow order together with its RtUP when an attached workflow is
     * selected directly in the details view; null otherwise.
     */
    private final AtomicReference<Pair<IProcessOrderItemModel, RtUnitProcedureModel>> selectedWorkflow = new AtomicReference<Pair<IProcessOrderItemModel, RtUnitProcedureModel>>();

    /**
     * While this is true and the details view is shown, removals that touch the selected order are
     * parked in futurePOIsToRemove and futureRuntimeUPsToRemove. So are removals touching the
     * appended workflows of the selected RtUP. Releasing the lock replays them.
     */
    private final AtomicBoolean poiSelectionLock = new AtomicBoolean(false);

    /**
     * Process order items which are candidates for removal, depending on the selection lock.
     */
    private Set<IProcessOrderItemModel> futurePOIsToRemove = new HashSet<IProcessOrderItemModel>();

    /**
     * Runtime unit procedures which are candidates for removal, depending on the selection lock.
     */
    private final Set<IRtUnitProcedureModel> futureRuntimeUPsToRemove = new HashSet<IRtUnitProcedureModel>();

    /**
     * These three subclasses differ only in the comparator they pass to Key2ObjectsMultiMap, which
     * fixes the order that resort leaves each key's values in.
     */
    private static class Key2RtUnitProceduresMultiMap extends Key2ObjectsMultiMap<RtUnitProcedureModel> {

        private static final RtUnitProcedureComparator RT_UNIT_PROCEDURE_COMPARATOR = new RtUnitProcedureComparator();

        public Key2RtUnitProceduresMultiMap() {
            super(RT_UNIT_PROCEDURE_COMPARATOR);
        }
    }

    /**
     * Keeps each POI's statistics in the order of their RtUPs, through
     * UnitProcedureStatisticsComparator.
     */
    private static class Key2UnitProcedureStatisticsMultiMap extends Key2ObjectsMultiMap<UnitProcedureStatistics> {

        private static final UnitProcedureStatisticsComparator UNIT_PROCEDURE_STATISTICS_COMPARATOR = new UnitProcedureStatisticsComparator();

        public Key2UnitProcedureStatisticsMultiMap() {
            super(UNIT_PROCEDURE_STATISTICS_COMPARATOR);
        }
    }

    /**
     * Keeps each RtUP's appended workflow orders sorted by actual start, then name, then display
     * name.
     */
    private static class Key2WorkflowOrderMultiMap extends Key2ObjectsMultiMap<IProcessOrderItemModel> {

        private static final WorkflowOrderComparator WORKFLOW_ORDER_COMPARATOR = new WorkflowOrderComparator();

        public Key2WorkflowOrderMultiMap() {
            super(WORKFLOW_ORDER_COMPARATOR);
        }
    }

    /**
     * Multi map type with keys of type <code>Long</code> and a sorted list of objects of type T as values.
     * 
     * @param <T> Type of the values belonging to the keys.
     */
    @SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification = "no need to override equals, objectComparator variable does not influence equality.")
    private static class Key2ObjectsMultiMap<T> extends MultiMap<Long, T> {

        /**
         * The comparator is applied only by resort. The base map's add, addIfAbsent and addAll do
         * not sort, so callers call resort after adding.
         */
        private final Comparator<T> objectComparator;

        /**
         * @param objectComparator: the order in which the objects belonging to a key will be returned
         */
        public Key2ObjectsMultiMap(final Comparator<T> objectComparator) {
            super();
            this.objectComparator = objectComparator;
        }

        /**
         * Sorts each key of the set once. Bulk loaders use it after all their adds, so a touched
         * key is sorted once rather than after every single add.
         */
        void resort(final Set<Long> atrKeys) {
            for (Long atrKey : atrKeys) {
                resort(atrKey);
            }
        }

        /**
         * Re-sorts a key's current values and stores them in place of the old ones.
         */
        void resort(final Long atrKey) {
            resort(atrKey, getValuesAsList(atrKey));
        }

        /**
         * Replaces the whole value list of the key. Lists of zero or one element are stored as
         * given; longer ones are copied and sorted with the comparator. For example, RtUPs started
         * at 10:00, not started, and 09:00 end up as 09:00, 10:00, not started, because
         * compareStartTimes ranks null last.
         */
        void resort(final Long atrKey, final List<T> objects) {
            // copy the list before sorting
            List<T> sorted;
            if (objects.isEmpty() || objects.size() <= 1) {
                sorted = objects;
            } else {
                sorted = new ArrayList<T>(objects);
                Collections.sort(sorted, objectComparator);
            }  
            // Removing the key first means it ends up holding exactly the given list. resort
            // therefore also serves to overwrite a key's values, as getRtUnitProceduresInternal
            // and replaceRtUnitProcedureInternally do.
            remove(atrKey);
            addAll(atrKey, sorted);
        }

        /**
         * hashCode and equals delegate to MultiMap after a class check, so maps of different
         * subclasses are never equal. The comparator takes no part in either.
         */
        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            return super.equals(obj);
        }
    }

    /**
     * Compares two <code>IProcessOrderItemModel</code> by their actual start times, then by name and display name.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static class WorkflowOrderComparator implements Comparator<IProcessOrderItemModel> {

        @Override
        public int compare(IProcessOrderItemModel wfo1, IProcessOrderItemModel wfo2) {
            // Actual start decides first, with unstarted orders last. Then the name decides and,
            // on a tie, the display name, both in StringUtilsEx's alphabetical order.
            int result = ExceptionReviewModel.compareStartTimes(wfo1.getActualStart(), wfo2.getActualStart());
            if (result == 0) {
                result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(wfo1.getName(), wfo2.getName());
                if (result == 0) {
                    result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(wfo1.getDisplayName(),
                            wfo2.getDisplayName());
                }
            }
            return result;
        }
    }

    /**
     * Compares two <code>RtUnitProcedure</code> by their runtime unit procedure start times, then by unit procedure
     * name.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE", justification = "serializablity not supported")
    private static class RtUnitProcedureComparator implements Comparator<RtUnitProcedureModel> {

        @Override
        public int compare(RtUnitProcedureModel rtup1, RtUnitProcedureModel rtup2) {
            // RtUPs sort by start time, unstarted ones last, then by unit procedure name. Two
            // RtUPs with the same start and name compare as equal.
            int result = ExceptionReviewModel.compareStartTimes(rtup1.getRtUnitProcedureStarted(),
                    rtup2.getRtUnitProcedureStarted());
            if (result == 0) {
                result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(rtup1.getUnitProcedureName(),
                        rtup2.getUnitProcedureName());
            }
            return result;
        }
    }

    /**
     * Compares two <code>UnitProcedureStatistics</code>s by their runtime unit procedures.
     */
    private static class UnitProcedureStatisticsComparator implements Comparator<UnitProcedureStatistics> {

        private static final RtUnitProcedureComparator RT_UNIT_PROCEDURE_COMPARATOR = new RtUnitProcedureComparator();

        @Override
        public int compare(UnitProcedureStatistics ups1, UnitProcedureStatistics ups2) {
            // Statistics follow the order of their RtUPs, so after both lists are resorted a POI's
            // statistics list lines up with its RtUP list.
            return RT_UNIT_PROCEDURE_COMPARATOR.compare(ups1.getRtUnitProcedure(), ups2.getRtUnitProcedure());
        }
    }

    /**
     * Initialize the model data with a list of process order items and runtime unit procedures.
     */
    public void initModelData(List<IProcessOrderItemModel> filteredProcessOrderItems,
            List<RtUnitProcedureModel> filteredRtUnitProcedures, boolean isFilterReset, final boolean isCropped) {
        // The whole rebuild runs under the monitor, so readers see either the old data or the
        // complete new data. Preparation clears every cache and the selection. Each POI is then
        // added without an RtUP, and the RtUPs are grouped and their statistics loaded in bulk.
        // When isCropped is true, every POI add is refused by the cropped check, so the list stays
        // empty while the RtUP data is still loaded.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("### Init model data for " + filteredProcessOrderItems.size() + " POIs ...");
        }
        synchronized (this) {
            // The counter and the cropped flag are set before adding, because
            // addOrUpdateProcessOrderItemInternal reads isResultListCropped for every POI below.
            numberOfUPSs = 0;
            isResultListCropped = isCropped;
            timeMeasurementIMD.start();
            {
                timeMeasurementPIMD.start();
                prepareInitModelData();
                timeMeasurementPIMD.end();
                // Set after the caches are cleared and before they are filled; it stays true until
                // stopBuildContentPhase is called.
                viewIsBuilding.set(true);
                timeMeasurementAPOII.start();
                for (IProcessOrderItemModel poi : filteredProcessOrderItems) {
                    // The RtUP is null here because the RtUPs come from the separate list in the
                    // next step; this also saves a resort per POI.
                    addOrUpdateProcessOrderItemInternal(poi, null);
                }
                timeMeasurementAPOII.end();
                timeMeasurementIRTUPD.start();
                initRtUnitProcedureData(filteredRtUnitProcedures);
                timeMeasurementIRTUPD.end();
            }
            timeMeasurementIMD.end();
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("### Init model data took " + timeMeasurementIMD.deltaAsAutoUnitString() + " ("
                    + getNumberOfPOIs() + " POIs).");
            // Each share is the part's milliseconds divided by the whole initialisation's, printed
            // with PERCENTAGE_FORMAT. The counts in these lines take the monitor again after the
            // rebuild has released it.
            LOGGER.info(" ## Preparing init model data took " + timeMeasurementPIMD.deltaAsAutoUnitString() + " ("
                    + PERCENTAGE_FORMAT.format(timeMeasurementPIMD.deltaAsMilliSeconds()
                            / timeMeasurementIMD.deltaAsMilliSeconds()) + ").");
            LOGGER.info(" ## Adding process order items internal took " + timeMeasurementAPOII.deltaAsAutoUnitString()
                    + " (" + PERCENTAGE_FORMAT.format(timeMeasurementAPOII.deltaAsMilliSeconds()
                            / timeMeasurementIMD.deltaAsMilliSeconds()) + ").");
            LOGGER.info(" ## Init runtime unit procedures data took " + timeMeasurementIRTUPD.deltaAsAutoUnitString()
                    + " (" + PERCENTAGE_FORMAT.format(timeMeasurementIRTUPD.deltaAsMilliSeconds()
                            / timeMeasurementIMD.deltaAsMilliSeconds()) + ").");
            LOGGER.info("  # Retrieving runtime unit procedures data took " + timeMeasurementRRTUP.deltaAsAutoUnitString()
                    + " (" + PERCENTAGE_FORMAT.format(timeMeasurementRRTUP.deltaAsMilliSeconds()
                            / timeMeasurementIMD.deltaAsMilliSeconds()) + "; " + getNumberOfRtUPs() + " RtUPs).");
            LOGGER.info("  # Retrieving unit procedure statistics took " + timeMeasurementGUPS.deltaAsAutoUnitString()
                    + " (" + PERCENTAGE_FORMAT.format(timeMeasurementGUPS.deltaAsMilliSeconds()
                            / timeMeasurementIMD.deltaAsMilliSeconds()) + "; " + numberOfUPSs + " UPSs).");
        }
        // Fired outside the monitor. isFilterReset reaches listeners as the clearSelection flag of
        // newModelData.
        fireNewModelDataEvent(isFilterReset); // to inform the UI about the end of loading data

    }

    /**
     * Clears all data structures and creates an empty list model. All access to the list models must be synchronized by
     * the ExceptionReviewModel object. The <code>getSelect...()</code> methods should return null after this method has
     * been called!
     */
    private synchronized void prepareInitModelData() {
        // Re-entrant, because initModelData already holds the monitor. After clear() has dropped
        // the old list model, a new empty one is created, so processOrderItemListModel is never
        // null once the first initialisation has run.
        clear();
        // All access to the list models must be synchronized by the ExceptionReviewModel object.
        processOrderItemListModel = new ProcessOrderItemModelListModel();
    }

    /**
     * Clears all data structures and discards the list model. The <code>getSelect...()</code> methods should return
     * null after this method has been called!
     */
    private void clear() {
        // Empties all caches and resets the four selection parts. The parked removal sets and the
        // lock flag are left unchanged.
        synchronized (this) {
            if (processOrderItemListModel != null) {
                processOrderItemListModel.clear();
                processOrderItemListModel = null;
            }
            mapOfProcessOrderItemsPerMR.clear();
            mapOfRtUnitProceduresPerPOI.clear();
            mapOfUnitProceduresStatisticsPerPOI.clear();
            mapOfUnitProcedureStatisticsPerRtUP.clear();
            mapOfAppendedWorkflowsPerRtUP.clear();
            selectedProcessOrderItem.set(null);
            selectedRtUnitProcedure.set(null);
            selectedRtUnitProcedure2ndRow.set(null);
            selectedWorkflow.set(null);
        }
    }

    /**
     * Add a process order item model instance, and optionally one of its runtime unit procedures, to the
     * administration object. If the order is in the future POI to remove set it will be discarded. Calls
     * <code>addOrUpdateProcessOrderItemInternal()</code>.
     */
    public void addOrUpdateProcessOrderItem(IProcessOrderItemModel processOrderItem,
            RtUnitProcedureModel rtUnitProcedure) {
        // Returns false for an order that was parked for removal, already present, or refused
        // because the result was cropped. In those cases listeners get an update event instead of
        // an add event.
        boolean add = addOrUpdateProcessOrderItemInternal(processOrderItem, rtUnitProcedure);
        if (add) {
            fireAddProcessOrderItemEvent(processOrderItem);
        } else {
            fireUpdateProcessOrderItemEvent(processOrderItem);
        }
    }

    /**
     * Update the first runtime unit procedure of the workflow order if it is contained in the model.
     */
    public void updateWorkflowOrder(final ProcessOrderItemModel wfProcessOrderItem) {
        // Only the first RtUP in sorted order, the earliest started one, is considered. It is
        // updated only when its statistics are cached, which is what contains(RtUP) checks; its
        // statistics are then reloaded and a change event is fired.
        List<RtUnitProcedureModel> rtUnitProcedures = mapOfRtUnitProceduresPerPOI
                .getValuesAsList(wfProcessOrderItem.getKey());
        if (!rtUnitProcedures.isEmpty()) {
            RtUnitProcedureModel rtup = rtUnitProcedures.get(0);
            if (contains(rtup)) {
                updateRtUnitProcedure(rtup);
            }
        }
    }

    /**
     * @param poi
     * @return true if the model was changed, otherwise false.
     */
    private synchronized boolean addOrUpdateProcessOrderItemInternal(IProcessOrderItemModel poi,
            RtUnitProcedureModel rtup) {
        // An order arriving while its removal is parked cancels that removal. It leaves the set,
        // so releasing the selection lock will not remove it. Nothing is added, since parking
        // happens only for orders still in the model.
        if (futurePOIsToRemove.contains(poi)) {
            futurePOIsToRemove.remove(poi);
            return false;
        }
        Long masterKey = poi.getMasterRecipeKey();
        // Already present in both the list model and the per-master-recipe map, so there is
        // nothing to change. Presence in only one of them is treated as corrupt state and throws.
        if (mapOfProcessOrderItemsPerMR.containsKeyValue(masterKey, poi) && processOrderItemListModel.contains(poi)) {
            return false;
        }
        if (processOrderItemListModel.contains(poi)) {
            throw new MESRuntimeException(
                    "Inconsistent data: " + poi + " already contained in POI list, but not in POI per MR map!");
        }
        if (mapOfProcessOrderItemsPerMR.containsKeyValue(masterKey, poi)) {
            throw new MESRuntimeException(
                    "Inconsistent data: " + poi + " already contained in POI per MR map, but not in POI list!");
        }
        // With the result cropped, the order is logged and dropped. Because the first operand of
        // the inner || is always true, the count limit is not evaluated here.
        if (isResultListCropped
                && (isDisplayEmptyResultIfUpperLimitForFilterResultReached()
                        || getNumberOfPOIs() >= getUpperLimitForFilterResult())) {
            LOGGER.warn("Discarding order to add because the result list has already been cropped: " + poi + "; "
                    + rtup);
            return false;
        }
        // The list model and the per-master-recipe map are updated together; every removal path
        // checks that the two agree.
        processOrderItemListModel.add(poi);
        mapOfProcessOrderItemsPerMR.add(masterKey, poi);
        // An optional RtUP is cached under the order's key and that key is re-sorted at once,
        // since single adds get no later bulk resort.
        if (rtup != null) {
            mapOfRtUnitProceduresPerPOI.add(poi.getKey(), rtup);
            mapOfRtUnitProceduresPerPOI.resort(poi.getKey());
        }
        return true;
    }

    /**
     * Groups the RtUPs into the cache by their POI key, sorts each touched key once, then loads
     * the statistics for all of them. Unlike addRtUnitProcedure, this uses add, not addIfAbsent.
     */
    private synchronized void initRtUnitProcedureData(List<RtUnitProcedureModel> filteredRtUnitProcedures) {
        // group the runtime unit procedures by the POIs to which they are attached
        timeMeasurementRRTUP.start();
        List<RtUnitProcedureModel> allRtUnitProcedures = filteredRtUnitProcedures;
        timeMeasurementRRTUP.end();
        Set<Long> poiKeys = new HashSet<Long>();
        for (RtUnitProcedureModel rtup : allRtUnitProcedures) {
            Long poiKey = rtup.getProcessOrderItemKey();
            if (!poiKeys.contains(poiKey)) {
                poiKeys.add(poiKey);
            }
            mapOfRtUnitProceduresPerPOI.add(poiKey, rtup);
        }
        mapOfRtUnitProceduresPerPOI.resort(poiKeys);
        initUnitProcedureStatisticsData(allRtUnitProcedures);
    }

    /**
     * Loads all statistics in one bulk call, which also fills the per-RtUP cache. It then appends
     * each RtUP's statistics to its POI's list and sorts each touched POI once.
     */
    private synchronized void initUnitProcedureStatisticsData(final List<RtUnitProcedureModel> allRtUnitProcedures) {
        timeMeasurementGUPS.startPaused();
        timeMeasurementGUPS.resume();
        // Makes one call for all RtUPs instead of one per RtUP; RtUPs whose statistics are already
        // cached are served from the cache inside that call.
        Map<Long, UnitProcedureStatistics> allStatistics = getUnitProcedureStatistics(allRtUnitProcedures);
        timeMeasurementGUPS.pause();
        numberOfUPSs += allStatistics.size();

        Set<Long> loadedPOIkeys = new HashSet<Long>();

        for (RtUnitProcedureModel rtUnitProcedure : allRtUnitProcedures) {
            Long poiKey = rtUnitProcedure.getProcessOrderItemKey();
            if (!loadedPOIkeys.contains(poiKey)) {
                loadedPOIkeys.add(poiKey);
            }
            UnitProcedureStatistics statistics = allStatistics.get(rtUnitProcedure.getKey());
            // Statistics are looked up by RtUP key. Each POI's list gets one entry per RtUP, in
            // input order until the resort below.
            mapOfUnitProceduresStatisticsPerPOI.add(poiKey, statistics);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("    " + rtUnitProcedure.getUnitProcedureName() + " UnitProcedureStatistics: "
                        + statistics.getOpen() + "/" + statistics.getInvestigation() + "/"
                        + statistics.getClosed() + " bookmarks=" + statistics.hasBookmark());
            }
        }
        mapOfUnitProceduresStatisticsPerPOI.resort(loadedPOIkeys);
        timeMeasurementGUPS.end();
    }

    /**
     * Runs on leaving the details view. For each RtUP of the selected order whose appended
     * workflows are cached, it drops the workflow orders that no longer match the current filter.
     * Nothing happens when no order is selected or its RtUPs are not cached.
     */
    public synchronized void cleanupCachesOnLeavingDetailsView() {
        IProcessOrderItemModel selectedProcessOrderItem = getSelectedProcessOrderItem();
        if (selectedProcessOrderItem == null
                || !mapOfRtUnitProceduresPerPOI.containsKey(selectedProcessOrderItem.getKey())) {
            return;
        }
        List<RtUnitProcedureModel> runtimeUPs = getRtUnitProcedures(selectedProcessOrderItem);
        for (RtUnitProcedureModel rtup : runtimeUPs) {
            if (mapOfAppendedWorkflowsPerRtUP.containsKey(rtup.getKey())) {
                List<? extends IProcessOrderItemModel> appendedWorkflows = getAppendedWorkflows(rtup);
                // The appended workflow list is copied because the loop body can remove the RtUP's
                // entry from the map the list came from.
                cleanupCachesOnLeavingDetailsView(rtup, new ArrayList<>(appendedWorkflows));
            }
        }
    }

    /**
     * Called with the monitor held by the public method. A workflow that the filter no longer
     * matches through any of its RtUPs is removed from the caches. The RtUP's whole
     * appended-workflow entry is also dropped, so the next getAppendedWorkflows reloads it.
     */
    private void cleanupCachesOnLeavingDetailsView(RtUnitProcedureModel rtup,
            List<? extends IProcessOrderItemModel> appendedWorkflows) {
        for (IProcessOrderItemModel wfo : appendedWorkflows) {
            if (getInstance().contains(wfo)) {
                // order is still in model
                // remove it from the model caches if there is no runtime UP of the workflow which matches the filter
                if (!ExceptionReviewModelController.getInstance().filterMatchesAtLeastOneRuntimeUPOfPOI(wfo)) {
                    // removeProcessOrderInternal may park the workflow instead of removing it, if
                    // it is still selected or displayed; the appended-workflow entry is dropped
                    // either way.
                    removeProcessOrderInternal(wfo);
                    mapOfAppendedWorkflowsPerRtUP.remove(rtup.getKey());
                }
            }
        }
    }

    /**
     * Removes all indirectly attached caches for the process order item.
     * 
     * @param poi
     * @return <code>true</code> if the model was changed, otherwise <code>false</code>.
     */
    private boolean removeProcessOrderInternal(IProcessOrderItemModel poi) {
        // The caller must hold the monitor. Orders not in the model give false, and so do orders
        // that are selected or shown as appended workflows in the details view under the lock;
        // those are parked. Otherwise the caches are dropped first, and the list model and
        // per-master-recipe map entries last, after checking that the two agree.
        if (!contains(poi)) {
            return false;
        }
        if (isProcessOrderItemSelectedInDetailsView(poi)) {
            futurePOIsToRemove.add(poi);
            return false;
        }
        if (isProcessOrderItemDisplayedInDetailsView(poi)) {
            futurePOIsToRemove.add(poi);
            return false;
        }
        // The order's RtUP data, appended-workflow entries and cached model are dropped before its
        // list entries are checked below.
        removeRtUnitProcedureData(poi);
        // Any RtUP whose cached appended workflows include this workflow loses its whole entry;
        // getAppendedWorkflows rebuilds it from the database on next use.
        if (poi.isWorkflowOrder()) {
            // The keys are copied so that entries can be removed inside the loop.
            Set<Long> rtUnitProcedureKeys = new HashSet<Long>(mapOfAppendedWorkflowsPerRtUP.keySet());
            for (Long rtUnitProcedureKey : rtUnitProcedureKeys) {
                if (mapOfAppendedWorkflowsPerRtUP.containsKeyValue(rtUnitProcedureKey, poi)) {
                    mapOfAppendedWorkflowsPerRtUP.remove(rtUnitProcedureKey);
                }
            }
        }
        // Requires the ProcessOrderItemModel implementation; any other IProcessOrderItemModel
        // fails here with ClassCastException.
        FastModel.removeFromCache((ProcessOrderItemModel) poi);
        Long masterKey = poi.getMasterRecipeKey();
        if (masterKey == null) {
            return false;
        }
        if (!mapOfProcessOrderItemsPerMR.containsKey(masterKey)) {
            return false;
        }
        // An order in neither structure was only contained through cached RtUPs, e.g. a lazily
        // loaded workflow order, so there is nothing more to remove.
        if (!mapOfProcessOrderItemsPerMR.containsKeyValue(masterKey, poi)
                && !processOrderItemListModel.contains(poi)) {
            return false;
        }
        // An order in exactly one of the two structures is treated as corrupt state and causes a
        // MESRuntimeException.
        if (!processOrderItemListModel.contains(poi)) {
            throw new MESRuntimeException(
                    "Inconsistent data: " + poi + " contained in POI per MR map, but not in POI list!");
        }
        if (!mapOfProcessOrderItemsPerMR.containsKeyValue(masterKey, poi)) {
            throw new MESRuntimeException(
                    "Inconsistent data: " + poi + " contained in POI list, but not in POI per MR map!");
        }
        processOrderItemListModel.remove(poi);
        mapOfProcessOrderItemsPerMR.remove(masterKey, poi);
        return true;
    }

    /**
     * True only in the details view, with the selection lock set and this order selected. Outside
     * the details view nothing is parked.
     */
    private boolean isProcessOrderItemSelectedInDetailsView(IProcessOrderItemModel poi) {
        return ExceptionDashboard.getInstance().isDetailsView() && getProcessOrderItemSelectionLock()
                && poi.equals(getSelectedProcessOrderItem());
    }

    private boolean isProcessOrderItemDisplayedInDetailsView(IProcessOrderItemModel poi) {
        RtUnitProcedureModel rtup;
        // Checks whether the order is one of the appended workflows of the selected RtUP. This can
        // query the database when that RtUP's appended workflows are not cached yet.
        if (ExceptionDashboard.getInstance().isDetailsView() && getProcessOrderItemSelectionLock()) {
            rtup = getSelectedRtUnitProcedure();
            if (rtup == null) {
                return false;
            }
            return this.getAppendedWorkflows(rtup).contains(poi);
        }
        return false;
    }

    /**
     * Determine whether a <code>WorkflowOrder</code> represented by a <code>ProcessOrderItemModel</code> is displayed
     * in the details view.
     * 
     * @param poi The <code>ProcessOrderItemModel</code> representation of the workflow order.
     */
    public boolean isWorkflowOrderDisplayedAsAttachedWorkflowInDetailsView(IProcessOrderItemModel poi) {
        // Only workflow orders can be appended, so other orders return false without touching any
        // cache.
        if (!poi.isWorkflowOrder()) {
            return false;
        }
        return isProcessOrderItemDisplayedInDetailsView(poi);
    }

    /**
     * @param processOrderItem
     */
    private void removeRtUnitProcedureData(final IProcessOrderItemModel processOrderItem) {
        // The caller must hold the monitor. For each cached RtUP of the order, its statistics,
        // appended workflows and FastModel entry are dropped before the order's RtUP and
        // statistics lists.
        RtUnitProcedureModel[] rtups = null;
        if (mapOfRtUnitProceduresPerPOI.containsKey(processOrderItem.getKey())) {
            Collection<RtUnitProcedureModel> rtupList = mapOfRtUnitProceduresPerPOI.get(processOrderItem.getKey());
            for (RtUnitProcedureModel rtup : rtupList) {
                mapOfUnitProcedureStatisticsPerRtUP.remove(rtup.getKey());
                mapOfAppendedWorkflowsPerRtUP.remove(rtup.getKey());
                FastModel.removeFromCache(rtup);
            }
            mapOfRtUnitProceduresPerPOI.remove(processOrderItem.getKey());
        }
        if (mapOfUnitProceduresStatisticsPerPOI.containsKey(processOrderItem.getKey())) {
            mapOfUnitProceduresStatisticsPerPOI.remove(processOrderItem.getKey());
        }
    }

    /**
     * Remove a process order item from the model. If the order is selected or displayed in the details view, its
     * removal is postponed until the selection lock is released.
     * 
     * @param poi
     */
    public void removeProcessOrderItem(IProcessOrderItemModel poi) {
        // The model changes under the monitor, while the selection reset and the events run after
        // it is released. The selection is cleared only when the order was really removed and was
        // the selected one. A parked or absent order produces an update event instead of a
        // removal.
        LOGGER.debug("removeProcessOrderItem");
        boolean changingModel = false;
        boolean clearSelection = false;
        synchronized (this) {
            changingModel = removeProcessOrderInternal(poi);
            clearSelection = changingModel && poi.equals(getSelectedProcessOrderItem());
        }
        // setSelection with all parts null fires a selection event if anything was selected
        // before.
        if (clearSelection) {
            setSelection(null, null, null, null);
        }
        if (changingModel) {
            fireRemoveProcessOrderItemEvent(poi);
        } else {
            fireUpdateProcessOrderItemEvent(poi);
        }
    }

    /**
     * Add the RT unit procedure to all map administrative objects. Calls
     * <code>addUnitProcedureStatisticsInternal()</code>.
     */
    public void addRtUnitProcedure(final RtUnitProcedureModel rtUnitProcedure) {
        // An add arriving while a removal of the same RtUP is parked cancels both: the RtUP leaves
        // the parked set and nothing is added.
        synchronized (this) {
            if (futureRuntimeUPsToRemove.contains(rtUnitProcedure)) {
                futureRuntimeUPsToRemove.remove(rtUnitProcedure);
                return;
            }
        }
        // The statistics enter the per-RtUP cache before the RtUP is cached under its order.
        // contains(RtUP) is therefore true from here on, and later updateStatistics calls refresh
        // it.
        ProcessOrderItemModel poi = ProcessOrderItemModel.getInstance(rtUnitProcedure.getProcessOrderItemKey());
        getUnitProcedureStatistics(rtUnitProcedure);
        synchronized (this) {
            // addIfAbsent keeps a repeated add from duplicating the RtUP; the resort then places
            // it by start time and name.
            mapOfRtUnitProceduresPerPOI.addIfAbsent(poi.getKey(), rtUnitProcedure);
            mapOfRtUnitProceduresPerPOI.resort(poi.getKey());

            LOGGER.info("added one RtUP to mapOfRtUnitProceduresPerPOI");

            // the returned statistics object is not used
            addUnitProcedureStatisticsInternal(poi, rtUnitProcedure);
        }
        // The event fires even when the RtUP was already present.
        fireAddRtUnitProcedureEvent(rtUnitProcedure);
    }

    /**
     * Remove all administrative caches for the runtime unit procedure. If its order is selected or displayed in the
     * details view, the removal is postponed until the selection lock is released.
     */
    public void removeRtUnitProcedure(final RtUnitProcedureModel rtUnitProcedure) {
        // The RtUP is parked instead of removed when its order is selected or shown in the details
        // view under the lock; releasing the lock calls this method again. Otherwise the RtUP is
        // dropped from all four maps and from the FastModel cache.
        ProcessOrderItemModel poi = ProcessOrderItemModel.getInstance(rtUnitProcedure.getProcessOrderItemKey());
        boolean changingModel;
        synchronized (this) {
            if (isProcessOrderItemSelectedInDetailsView(poi)) {
                futureRuntimeUPsToRemove.add(rtUnitProcedure);
                return;
            }
            if (isProcessOrderItemDisplayedInDetailsView(poi)) {
                futureRuntimeUPsToRemove.add(rtUnitProcedure);
                return;
            }
            changingModel = mapOfRtUnitProceduresPerPOI.remove(poi.getKey(), rtUnitProcedure);
            // Removal from the per-POI list relies on the freshly loaded statistics being equal to
            // the stored instance.
            UnitProcedureStatistics statistics = UnitProcedureStatistics.getUnitProcedureStatistics(rtUnitProcedure);
            mapOfUnitProceduresStatisticsPerPOI.remove(poi.getKey(), statistics);
            mapOfUnitProcedureStatisticsPerRtUP.remove(rtUnitProcedure.getKey());
            mapOfAppendedWorkflowsPerRtUP.remove(rtUnitProcedure.getKey());
            FastModel.removeFromCache(rtUnitProcedure);

            LOGGER.info("removed one RtUP from mapOfRtUnitProceduresPerPOI");
        }
        // The event fires only when the RtUP was actually in its order's RtUP list.
        if (changingModel) {
            fireRemoveRtUnitProcedureEvent(rtUnitProcedure);
        }
    }

    /**
     * Return the master recipe keys available as keys.
     */
    public synchronized List<Long> getMasterRecipeKeys() {
        // Empty before the first initModelData. Otherwise it returns a copy of the master recipe
        // keys, which callers can keep after the monitor is released.
        if (processOrderItemListModel == null) {
            return Collections.emptyList();
        }
        return new ArrayList<Long>(mapOfProcessOrderItemsPerMR.keySet());
    }

    /**
     * Return the list of POIs which belong to the master recipe.
     * 
     * @param masterRecipeKey
     * @return
     */
    public List<IProcessOrderItemModel> getProcessOrderItemsOfMasterRecipe(final Long masterRecipeKey) {
        if (masterRecipeKey == null) {
            return Collections.emptyList();
        }
        synchronized (this) {
            // Copied under the monitor so that the caller can iterate while the map keeps
            // changing.
            return new ArrayList<IProcessOrderItemModel>(mapOfProcessOrderItemsPerMR.get(masterRecipeKey));
        }
    }

    /**
     * Returns a copy of the cached or freshly loaded RtUPs; the caller may change it without
     * affecting the cache.
     */
    public List<RtUnitProcedureModel> getRtUnitProcedures(IProcessOrderItemModel poi) {
        return new ArrayList<RtUnitProcedureModel>(getRtUnitProceduresInternal(poi));
    }

    /**
     * See comments on {@link #getRtUnitProcedures(IProcessOrderItemModel)}
     */
    public List<RtUnitProcedureModel> getRtUnitProcedures(long poiKey) {
        // Resolves the key through ProcessOrderItemModel.getInstance and continues as with a
        // model.
        return getRtUnitProcedures(ProcessOrderItemModel.getInstance(poiKey));
    }

    /**
     * Returns the cached runtime unit procedures of the order item, or retrieves and caches them.
     */
    private Collection<RtUnitProcedureModel> getRtUnitProceduresInternal(final IProcessOrderItemModel poi) {
        // On a hit, the cache's own collection is returned, which is why public callers copy it.
        // On a miss, the database query runs without the monitor so that other threads are not
        // blocked, and the result is stored under the monitor afterwards. The returned list keeps
        // the query's order, while the cache holds the comparator's order.
        synchronized (this) {
            if (mapOfRtUnitProceduresPerPOI.containsKey(poi.getKey())) {
                return mapOfRtUnitProceduresPerPOI.get(poi.getKey());
            }
        }
        List<RtUnitProcedureModel> allRuntimeUnitProceduresOfOrderItem = retrieveRtUnitProcedures(poi);
        synchronized (this) {
            mapOfRtUnitProceduresPerPOI.resort(poi.getKey(), allRuntimeUnitProceduresOfOrderItem);
        }
        return allRuntimeUnitProceduresOfOrderItem;
    }

    /**
     * Loads the RtUPs of all uncached orders in one batched query and stores a list for each of
     * them. It then gathers the RtUPs of all requested orders in their given order. For example,
     * orders A (cached, two RtUPs) and B (uncached, one RtUP) give A's two followed by B's one,
     * after a single query for B.
     */
    private List<IRtUnitProcedureModel> getRtUnitProceduresInternal(final List<IProcessOrderItemModel> poiList) {
        List<IProcessOrderItemModel> poisWithoutSynchronizedRtups = new ArrayList<IProcessOrderItemModel>();
        synchronized (this) {
            for (IProcessOrderItemModel poi : poiList) {
                if (!mapOfRtUnitProceduresPerPOI.containsKey(poi.getKey())) {
                    poisWithoutSynchronizedRtups.add(poi);
                }
            }
        }

        if (!poisWithoutSynchronizedRtups.isEmpty()) {
            // This query runs without the monitor; only the local list of orders is read.
            List<RtUnitProcedureModel> allRuntimeUnitProceduresOfOrderItems = retrieveRtUnitProcedures(
                    poisWithoutSynchronizedRtups, null);
            synchronized (this) {
                // explicitly set values for all retrieved POIs, also for those without RtUPs
                MultiMap<Long, RtUnitProcedureModel> rtupsByPoiKey = new MultiMap<Long, RtUnitProcedureModel>();
                for (RtUnitProcedureModel rtup : allRuntimeUnitProceduresOfOrderItems) {
                    rtupsByPoiKey.add(rtup.getProcessOrderItemKey(), rtup);
                }
                for (IProcessOrderItemModel poi : poisWithoutSynchronizedRtups) {
                    mapOfRtUnitProceduresPerPOI.resort(poi.getKey(), rtupsByPoiKey.getValuesAsList(poi.getKey()));
                }
            }
        }

        // The RtUPs are gathered under the monitor again, since other threads may have changed the
        // cache during the query.
        List<IRtUnitProcedureModel> allRuntimeUnitProceduresOfOrderItem = new ArrayList<IRtUnitProcedureModel>();
        synchronized (this) {
            for (IProcessOrderItemModel poi : poiList) {
                if (mapOfRtUnitProceduresPerPOI.containsKey(poi.getKey())) {
                    allRuntimeUnitProceduresOfOrderItem.addAll(mapOfRtUnitProceduresPerPOI.get(poi.getKey()));
                }
            }
        }

        return allRuntimeUnitProceduresOfOrderItem;
    }

    /**
     * Single-order form of the batched query, with no extra condition.
     */
    protected List<RtUnitProcedureModel> retrieveRtUnitProcedures(final IProcessOrderItemModel poi) {
        return retrieveRtUnitProcedures(Collections.singletonList(poi), null);
    }

    /**
     * Retrieves all runtime unit procedures to a list of order items.
     * 
     * @param poiList A list of order items for which runtime unit procedures should be determined.
     * @param additionalWhere A String containing a WHERE condition that is appended to default WHERE conditions. May be
     *            <code>null</code> or empty, but in this case only the default conditions (if any) are used for
     *            retrieving the runtime unit procedures.
     * @return A list of <code>RtUnitProcedureModel</code> instances belonging to the given order items.
     */
    public List<RtUnitProcedureModel> retrieveRtUnitProcedures(final List<IProcessOrderItemModel> poiList,
            String additionalWhere) {
        // The order keys are split into batches, and each batch becomes one query with an IN
        // clause on the order item key. additionalWhere, when not empty, is added as a further
        // where clause. An empty order list gives an empty result without any query.
        List<List<IProcessOrderItemModel>> batches = DataBaseUtility.splitUpElementList(poiList);
        if (batches.isEmpty()) {
            return Collections.emptyList();
        }
        List<RtUnitProcedureModel> allRuntimeUnitProceduresOfOrderItems = new ArrayList<RtUnitProcedureModel>();
        for (List<IProcessOrderItemModel> pois : batches) {
            List<Long> poiKeys = new ArrayList<Long>();
            for (IProcessOrderItemModel poi : pois) {
                poiKeys.add(poi.getKey());
            }
            String poiKeysString = DataBaseUtility.getElementListForInClause(poiKeys);
            ISqlStatement sqlStatement = RtUnitProcedureModel.createSqlStatement();
            StringBuilder whereCondition = new StringBuilder();
            whereCondition.append("cr.order_item_key in ").append(poiKeysString);
            sqlStatement.addWhereClause(whereCondition.toString());
            if (!StringUtilsEx.isEmpty(additionalWhere)) {
                sqlStatement.addWhereClause(additionalWhere);
            }

            sqlStatement.addOrderByColumn(RtUnitProcedureModel.Columns.POI_KEY.toString());
            // Rows are sorted by order, start time and unit procedure name. Oracle already puts
            // NULLs last in ascending order. On other databases, isnull substitutes getutcdate()
            // for a missing start, so not yet started RtUPs sort after the started ones.
            if (DataBaseUtility.isOracleDatabase()) {
                sqlStatement.addOrderByColumn(RtUnitProcedureModel.Columns.RTUP_STARTED.toString());
            } else {
                sqlStatement.addOrderByColumn(RtUnitProcedureModel.Columns.RTUP_STARTED.toString(), null, "isnull",
                        new String[] {"getutcdate()"});
            }
            sqlStatement.addOrderByColumn(RtUnitProcedureModel.Columns.UP_NAME.toString());
            allRuntimeUnitProceduresOfOrderItems.addAll(RtUnitProcedureModel.getRtUnitProcedures(sqlStatement));
        }
        return allRuntimeUnitProceduresOfOrderItems;
    }

    /**
     * Memoises statistics per RtUP key. The first call loads and caches them; later calls return
     * the cached object until updateStatistics or a replacement puts a new one.
     */
    public synchronized UnitProcedureStatistics getUnitProcedureStatistics(final RtUnitProcedureModel rtUP) {
        if (mapOfUnitProcedureStatisticsPerRtUP.containsKey(rtUP.getKey())) {
            return mapOfUnitProcedureStatisticsPerRtUP.get(rtUP.getKey());
        }
        UnitProcedureStatistics statistics = UnitProcedureStatistics.getUnitProcedureStatistics(rtUP);
        mapOfUnitProcedureStatisticsPerRtUP.put(rtUP.getKey(), statistics);
        return statistics;
    }

    /**
     * Delivers all runtime unit procedure statistics mapped by RtUP keys. This one triggers the load for all
     * uncached RtUPs at once.
     *
     * @param allRtUPs
     * @return
     */
    public synchronized Map<Long, UnitProcedureStatistics> getUnitProcedureStatistics(
            final Collection<RtUnitProcedureModel> allRtUPs) {
        // Splits the request into cached and uncached RtUPs and loads all uncached ones in one
        // call, caching each result. For example, five RtUPs with two cached cost one load for
        // three. RtUPs for which the loader returns nothing are absent from the result map.
        Map<Long, UnitProcedureStatistics> resultMap = new HashMap<>();
        List<RtUnitProcedureModel> unprocessedRtUPs = new ArrayList<>();
        for (RtUnitProcedureModel rtUP : allRtUPs) {
            if (mapOfUnitProcedureStatisticsPerRtUP.containsKey(rtUP.getKey())) {
                resultMap.put(rtUP.getKey(), mapOfUnitProcedureStatisticsPerRtUP.get(rtUP.getKey()));
            } else {
                unprocessedRtUPs.add(rtUP);
            }
        }
        Map<Long, UnitProcedureStatistics> statistics = UnitProcedureStatistics.getUnitProcedureStatistics(unprocessedRtUPs);
        for (Map.Entry<Long, UnitProcedureStatistics> entry : statistics.entrySet()) {
            Long atrKey = entry.getKey();
            UnitProcedureStatistics value = entry.getValue();
            resultMap.put(atrKey, value);
            mapOfUnitProcedureStatisticsPerRtUP.put(atrKey, value);
        }
        return resultMap;
    }

    /**
     * Returns a copy of the per-POI statistics, which are computed and cached on first use.
     */
    public List<UnitProcedureStatistics> getUnitProcedureStatistics(IProcessOrderItemModel poi) {
        return new ArrayList<UnitProcedureStatistics>(getUnitProcedureStatisticsInternal(poi));
    }

    /**
     * The monitor is held across the whole computation, which may query RtUPs and statistics from
     * the database.
     */
    private synchronized Collection<UnitProcedureStatistics> getUnitProcedureStatisticsInternal(
            IProcessOrderItemModel poi) {
        if (mapOfUnitProceduresStatisticsPerPOI.containsKey(poi.getKey())) {
            return mapOfUnitProceduresStatisticsPerPOI.get(poi.getKey());
        }
        return addUnitProcedureStatisticsInternal(poi, null);
    }

    /**
     * If an RtUP is provided, its statistics are added to the statistics of the POI if absent. If the RtUP is null,
     * the statistics for all RtUPs of the POI are determined.
     *
     * @param poi
     * @param rtupOrNull
     * @return the statistics of the POI
     */
    protected List<UnitProcedureStatistics> addUnitProcedureStatisticsInternal(IProcessOrderItemModel poi,
            RtUnitProcedureModel rtupOrNull) {
        // The caller must hold the monitor. With an RtUP, only its statistics are loaded, added if
        // absent and resorted. Without one, the order's RtUPs are fetched or taken from the cache,
        // and their statistics are loaded in bulk and stored in RtUP order. Either way the stored
        // list is returned.
        UnitProcedureStatistics statistics;
        if (rtupOrNull != null) {
            statistics = UnitProcedureStatistics.getUnitProcedureStatistics(rtupOrNull);
            // These statistics are loaded directly rather than through the per-RtUP cache.
            // addIfAbsent relies on statistics equality so that a repeated add does not duplicate
            // the entry.
            mapOfUnitProceduresStatisticsPerPOI.addIfAbsent(poi.getKey(), statistics);
            mapOfUnitProceduresStatisticsPerPOI.resort(poi.getKey());
            return mapOfUnitProceduresStatisticsPerPOI.getValuesAsList(poi.getKey());
        } else {
            List<UnitProcedureStatistics> objects = new ArrayList<UnitProcedureStatistics>();
            Collection<RtUnitProcedureModel> rtupCollection = getRtUnitProceduresInternal(poi);

            Map<Long, UnitProcedureStatistics> statisticsPerRtUP = this.getUnitProcedureStatistics(rtupCollection);

            for (RtUnitProcedureModel rtup : rtupCollection) {
                objects.add(statisticsPerRtUP.get(rtup.getKey()));
            }

            mapOfUnitProceduresStatisticsPerPOI.resort(poi.getKey(), objects);
            return mapOfUnitProceduresStatisticsPerPOI.getValuesAsList(poi.getKey());

        }
    }


    /**
     * Must be synchronized because the map administrative objects may be changed at the same time.
     * 
     * @param processOrderItem
     * @return "Has the model data in this model?"
     */
    public synchronized boolean contains(IProcessOrderItemModel processOrderItem) {
        // True when the order's RtUPs are cached or the order is in the list model. A workflow
        // order whose RtUPs were loaded lazily therefore counts as contained without being listed.
        return mapOfRtUnitProceduresPerPOI.containsKey(processOrderItem.getKey())
                || processOrderItemListModel.contains(processOrderItem);
    }

    public synchronized boolean contains(final IRtUnitProcedureModel runtimeUnitProcedure) {
        // An RtUP counts as contained once its statistics are cached, not by its presence in its
        // order's RtUP list.
        return mapOfUnitProcedureStatisticsPerRtUP.containsKey(runtimeUnitProcedure.getKey());
    }

    /**
     * When we have to update the rt unit procedure, but the initial data have been loaded already without this rt unit
     * procedure belonging to this process order item, the rt unit procedure to update is added.
     * 
     * @param rtUnitProcedure
     */
    public void updateRtUnitProcedure(final ProcessOrderItemModel processOrderItem,
            final RtUnitProcedureModel rtUnitProcedure, boolean isStartStateChange) {
        // For a known order, an unknown RtUP either replaces a same-named RtUP, when the order is
        // selected or displayed in the details view, or is added. A known RtUP that has just
        // started is re-added after the order is refreshed; any other known RtUP only has its
        // statistics refreshed. An unknown order is added together with the RtUP.
        if (contains(processOrderItem)) {
            if (!contains(rtUnitProcedure)) {
                boolean replaced = false;
                synchronized (this) {
                    // The search runs under the monitor so that the order's RtUP list is stable.
                    // Replacing keeps the details view on the new RtUP instead of adding a second
                    // one with the same name.
                    RtUnitProcedureModel poiContainedRtUPWithSameName = poiContainsUPWithSameNameAndDifferentKey(
                            processOrderItem, rtUnitProcedure);
                    if ((isProcessOrderItemSelectedInDetailsView(processOrderItem)
                            && poiContainedRtUPWithSameName != null)
                            || (isProcessOrderItemDisplayedInDetailsView(processOrderItem)
                                    && poiContainedRtUPWithSameName != null)) {
                        // replace selected UP or a UP that is displayed in 2nd row
                        replaceRtUnitProcedureInternally(processOrderItem, poiContainedRtUPWithSameName,
                                rtUnitProcedure);
                        replaced = true;
                    }
                }
                if (!replaced) {
                    // add new RtUP
                    addRtUnitProcedure(rtUnitProcedure);
                }
            } else if (isStartStateChange) {
                updateRtUnitProcedureOnStart(rtUnitProcedure);
            } else {
                updateRtUnitProcedure(rtUnitProcedure);
            }
        } else {
            addOrUpdateProcessOrderItem(processOrderItem, rtUnitProcedure);
        }
    }

    /**
     * @param processOrderItem POI
     * @param rtUnitProcedure rtUP that is not contained in the model
     * @return rtUP with same name, but different key
     */
    private RtUnitProcedureModel poiContainsUPWithSameNameAndDifferentKey(ProcessOrderItemModel processOrderItem,
            RtUnitProcedureModel rtUnitProcedure) {
        // The caller must hold the monitor. Returns the first cached RtUP with an equal extended
        // name but a different key, or null.
        for (RtUnitProcedureModel rtup : mapOfRtUnitProceduresPerPOI.get(processOrderItem.getKey())) {
            if (rtup.getExtendedName().equals(rtUnitProcedure.getExtendedName())
                    && !Objects.equals(rtup.key, rtUnitProcedure.key)) {
                return rtup;
            }
        }
        return null;
    }

    private void replaceRtUnitProcedureInternally(ProcessOrderItemModel poi, RtUnitProcedureModel rtupToReplace,
            RtUnitProcedureModel newRtup) {
        // Only orders in the state named "Released" are changed; for any other state the method
        // logs and returns, leaving the model as it was.
        if (!"Released".equals(poi.getState())) {
            LOGGER.warn("replaceRtUnitProcedureInternally() called for a POI which is not in the 'Released' state!");
            return;
        }

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("replace runtime UP: " + rtupToReplace.getExtendedName());
        }

        // update list of RtUPs in map with reference to this POI
        List<RtUnitProcedureModel> rtups = new ArrayList<RtUnitProcedureModel>(
                mapOfRtUnitProceduresPerPOI.getValuesAsList(poi.getKey()));
        // The new RtUP takes the old one's slot, then the list is re-sorted because its start time
        // may differ.
        int index = rtups.indexOf(rtupToReplace);
        if (index < 0) {
            throw new MESRuntimeException("runtime UP to replace not found: " + rtupToReplace);
        }
        rtups.set(index, newRtup);
        mapOfRtUnitProceduresPerPOI.resort(poi.getKey(), rtups);

        // update statistics
        UnitProcedureStatistics oldStatistics = UnitProcedureStatistics.getUnitProcedureStatistics(rtupToReplace);
        // The old statistics leave the order's list and the per-RtUP map, and the new ones enter
        // both, so contains(newRtup) is true afterwards.
        mapOfUnitProceduresStatisticsPerPOI.remove(poi.getKey(), oldStatistics);

        UnitProcedureStatistics newStatistics = UnitProcedureStatistics.getUnitProcedureStatistics(newRtup);
        mapOfUnitProceduresStatisticsPerPOI.addIfAbsent(poi.getKey(), newStatistics);

        mapOfUnitProcedureStatisticsPerRtUP.remove(rtupToReplace.getKey());
        mapOfUnitProcedureStatisticsPerRtUP.put(newRtup.getKey(), newStatistics);

        // The selection references are swapped directly, without a selection event, so listeners
        // keep the details view as it is.
        if (rtupToReplace.equals(this.getSelectedRtUnitProcedure())) {
            selectedRtUnitProcedure.set(newRtup);
        }
        if (rtupToReplace.equals(this.getSelectedRtUnitProcedure2ndRow())) {
            selectedRtUnitProcedure2ndRow.set(newRtup);
        }
    }

    /**
     * When we have to update the rt unit procedure after starting it. Refreshes the POI and adds the rtup before
     * updating the statistics.
     *
     * @param rtUnitProcedure
     */
    public void updateRtUnitProcedureOnStart(final RtUnitProcedureModel rtUnitProcedure) {
        // The order is refreshed first so that its state is current. addRtUnitProcedure then
        // caches the RtUP and its statistics, after which updateStatistics finds them and fires a
        // change event.
        ProcessOrderItemModel poi = ProcessOrderItemModel.getInstance(rtUnitProcedure.getProcessOrderItemKey());
        poi.refresh(); // update state
        addRtUnitProcedure(rtUnitProcedure);
        updateStatistics(rtUnitProcedure);
    }

    /**
     * When we have to update the rt unit procedure.
     * 
     * @param rtUnitProcedure
     */
    public void updateRtUnitProcedure(final RtUnitProcedureModel rtUnitProcedure) {
        // Has an effect only for RtUPs whose statistics are already cached.
        updateStatistics(rtUnitProcedure);
    }

    /**
     * When multiple rtups need to be updated.
     * 
     * @param rtUnitProcedures
     */
    public void updateRtUnitProcedures(final List<RtUnitProcedureModel> rtUnitProcedures) {
        // Reloads, in one call, the statistics of every listed RtUP whose statistics are cached,
        // and fires one change event per reloaded statistics.
        updateStatistics(rtUnitProcedures);
    }

    /**
     * Unknown RtUPs are ignored. The reload and the cache update run under the monitor; the event
     * is fired after it is released.
     */
    private void updateStatistics(final RtUnitProcedureModel rtUnitProcedure) {
        UnitProcedureStatistics changedStatistics = null;
        synchronized (this) {
            if (mapOfUnitProcedureStatisticsPerRtUP.containsKey(rtUnitProcedure.getKey())) {
                changedStatistics = UnitProcedureStatistics.getUnitProcedureStatistics(rtUnitProcedure);
                updateStatisticsInternal(rtUnitProcedure, changedStatistics);
            }
        }
        if (changedStatistics != null) {
            fireChangeStatisticsEvent(changedStatistics);
        }
    }

    private void updateStatistics(final List<RtUnitProcedureModel> rtUnitProcedures) {
        Map<Long, UnitProcedureStatistics> changedStatistics;
        synchronized (this) {
            List<RtUnitProcedureModel> rtupsWithAlreadyLoadedStatistics = new ArrayList<RtUnitProcedureModel>();
            Map<Long, RtUnitProcedureModel> rtupsByKey = new HashMap<>();
            for (RtUnitProcedureModel rtup : rtUnitProcedures) {
                // Only RtUPs with cached statistics are reloaded. The key map lets the loader's
                // results be matched back to their RtUPs.
                if (mapOfUnitProcedureStatisticsPerRtUP.containsKey(rtup.getKey())) {
                    rtupsWithAlreadyLoadedStatistics.add(rtup);
                    rtupsByKey.put(rtup.getKey(), rtup);
                }
            }
            // One loader call covers the whole batch; an RtUP for which the loader returns nothing
            // keeps its old statistics and gets no event.
            changedStatistics = UnitProcedureStatistics.getUnitProcedureStatistics(rtupsWithAlreadyLoadedStatistics);
            for (Map.Entry<Long, UnitProcedureStatistics> entry : changedStatistics.entrySet()) {
                UnitProcedureStatistics statistics = entry.getValue();
                updateStatisticsInternal(rtupsByKey.get(entry.getKey()), statistics);
            }
        }
        // The events are fired after the monitor is released, one per entry the loader returned.
        for (Map.Entry<Long, UnitProcedureStatistics> entry : changedStatistics.entrySet()) {
            fireChangeStatisticsEvent(entry.getValue());
        }
    }

    /**
     * Replace the statistics of the runtime unit procedure in the statistics per RtUP and, if contained, in the
     * statistics per POI.
     * 
     * @param rtUnitProcedure
     * @param newUnitProcedureStatistics
     */
    private void updateStatisticsInternal(RtUnitProcedureModel rtUnitProcedure,
            UnitProcedureStatistics newUnitProcedureStatistics) {
        // The caller must hold the monitor. The per-RtUP entry is always overwritten. In the
        // order's list, the old entry is found through equals with the new object and overwritten
        // at that index, so statistics equality must identify the same RtUP. If the order's list
        // holds no equal entry, only the per-RtUP cache changes.
        mapOfUnitProcedureStatisticsPerRtUP.put(rtUnitProcedure.getKey(), newUnitProcedureStatistics);
        List<UnitProcedureStatistics> statisticsPerPOI = mapOfUnitProceduresStatisticsPerPOI
                .getValuesAsList(rtUnitProcedure.getProcessOrderItemKey());
        if (statisticsPerPOI != null && statisticsPerPOI.contains(newUnitProcedureStatistics)) {
            int indexNew = statisticsPerPOI.indexOf(newUnitProcedureStatistics);
            List<UnitProcedureStatistics> statistics = new ArrayList<UnitProcedureStatistics>(statisticsPerPOI);
            statistics.set(indexNew, newUnitProcedureStatistics);
            mapOfUnitProceduresStatisticsPerPOI.resort(rtUnitProcedure.getProcessOrderItemKey(), statistics);
        }
    }

    /**
     * Registered listeners receive every later model event; adding and removing may happen on any
     * thread.
     */
    public void addModelChangeListener(IExceptionReviewModelChangeListener listener) {
        listenerList.add(IExceptionReviewModelChangeListener.class, listener);
    }

    public void removeModelChangeListener(IExceptionReviewModelChangeListener listener) {
        listenerList.remove(IExceptionReviewModelChangeListener.class, listener);
    }

    /**
     * Each fire method wraps the listener loop in a local Runnable and hands it to
     * PRCSwingInvoker. The listener array is fetched when the runnable runs, so a listener added
     * in between is included. The argument passed to the listeners is the one captured at fire
     * time.
     */
    private void fireAddProcessOrderItemEvent(final IProcessOrderItemModel processOrderItem) {
        class FireAddedProcessOrderItem implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.addProcessOrderItem(processOrderItem);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireAddedProcessOrderItem());
    }

    /**
     * Also fired when an add or a removal left the model unchanged, i.e. when it was refused,
     * parked, or found the order already present.
     */
    private void fireUpdateProcessOrderItemEvent(final IProcessOrderItemModel processOrderItem) {
        class FireUpdateProcessOrderItem implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.updateProcessOrderItem(processOrderItem);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireUpdateProcessOrderItem());
    }

    /**
     * Fired by addRtUnitProcedure, also when the RtUP was already cached.
     */
    private void fireAddRtUnitProcedureEvent(final RtUnitProcedureModel rtUnitProcedure) {
        class FireAddedRtUnitProcedure implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.addRtUnitProcedure(rtUnitProcedure);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireAddedRtUnitProcedure());
    }

    /**
     * Fired only when the RtUP was actually removed from its order's list.
     */
    private void fireRemoveRtUnitProcedureEvent(final RtUnitProcedureModel rtUnitProcedure) {
        class FireRemovedRtUnitProcedure implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.removeRtUnitProcedure(rtUnitProcedure);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireRemovedRtUnitProcedure());
    }

    /**
     * Fired only after removeProcessOrderInternal reported a change.
     */
    private void fireRemoveProcessOrderItemEvent(final IProcessOrderItemModel poi) {
        final class FireRemoveProcessOrderItemEvent implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.removeProcessOrderItem(poi);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireRemoveProcessOrderItemEvent());
    }

    /**
     * One runnable per changed statistics object, so a batch update queues several.
     */
    private void fireChangeStatisticsEvent(final UnitProcedureStatistics changedStatistics) {
        final class FireChangeStatisticsEvent implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.changeUnitProcedureStatistics(changedStatistics);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireChangeStatisticsEvent());
    }

    /**
     * Fired at the end of every initModelData, with isFilterReset passed as clearSelection.
     */
    private void fireNewModelDataEvent(final boolean clearSelection) {
        final class FireNewModelDataEvent implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.newModelData(clearSelection);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireNewModelDataEvent());
    }

    public void fireSelectionChangedEvent(final boolean selectedPOIhasChanged, final boolean selectedRtUPhasChanged,
            final boolean selectedRtUP2ndRowhasChanged) {
        // the selection is captured before the event is dispatched
        final ExceptionReviewModelSelection selectionModel = getSelection();
        // The selection snapshot is taken on the calling thread, so the event describes the
        // selection at fire time rather than when the runnable runs.
        final class FireSelectionChangedEvent implements Runnable {

            @Override
            public void run() {
                IExceptionReviewModelChangeListener[] listeners = listenerList
                        .getListeners(IExceptionReviewModelChangeListener.class);
                for (IExceptionReviewModelChangeListener listener : listeners) {
                    listener.selectionChanged(selectedPOIhasChanged, selectedRtUPhasChanged, selectedRtUP2ndRowhasChanged,
                            selectionModel);
                }
            }
        }
        PRCSwingInvoker.invoke(new FireSelectionChangedEvent());
    }

    /**
     * Precedence: a directly selected attached workflow, then the second-row RtUP, then the
     * first-row RtUP, then the order, else NOTHING. The result is one of the shared
     * ExceptionReviewModelSelection constants, with the selected order or unit procedure set on
     * it.
     */
    private ExceptionReviewModelSelection getSelection() {
        if (getSelectedWorkflowRtUnitProcedure() != null) {
            ExceptionReviewModelSelection attachedWorkflowSelection = ExceptionReviewModelSelection.ATTACHED_WORKFLOW;
            attachedWorkflowSelection.setSelectedOrder(getSelectedWorkflowOrder());
            return attachedWorkflowSelection;
        }

        RtUnitProcedureModel rtUnitProcedureSecondRow = getSelectedRtUnitProcedure2ndRow();
        if (rtUnitProcedureSecondRow != null) {
            ExceptionReviewModelSelection rtUnitProcedureSecondRowSelection = ExceptionReviewModelSelection.RUNTIME_UNIT_PROCEDURE_SECOND_ROW;
            rtUnitProcedureSecondRowSelection.setSelectedUnitProcedure(rtUnitProcedureSecondRow);
            return rtUnitProcedureSecondRowSelection;
        }

        RtUnitProcedureModel rtUnitProcedure = getSelectedRtUnitProcedure();
        if (rtUnitProcedure != null) {
            ExceptionReviewModelSelection rtUnitProcedureSelection = ExceptionReviewModelSelection.RUNTIME_UNIT_PROCEDURE_FIRST_ROW;
            rtUnitProcedureSelection.setSelectedUnitProcedure(rtUnitProcedure);
            return rtUnitProcedureSelection;
        }

        IProcessOrderItemModel processOrderItem = getSelectedProcessOrderItem();
        if (processOrderItem != null) {
            ExceptionReviewModelSelection processOrderSelection = ExceptionReviewModelSelection.PROCESS_ORDER;
            processOrderSelection.setSelectedOrder(processOrderItem);
            return processOrderSelection;
        }

        return ExceptionReviewModelSelection.NOTHING;
    }

    public IProcessOrderItemModel getSelectedProcessOrderItem() {
        return selectedProcessOrderItem.get();
    }

    public RtUnitProcedureModel getSelectedRtUnitProcedure() {
        return selectedRtUnitProcedure.get();
    }

    public RtUnitProcedureModel getSelectedRtUnitProcedure2ndRow() {
        return selectedRtUnitProcedure2ndRow.get();
    }

    /**
     * Null when no attached workflow is selected; otherwise the order paired with the workflow
     * RtUP in setSelection.
     */
    public IProcessOrderItemModel getSelectedWorkflowOrder() {
        Pair<IProcessOrderItemModel, RtUnitProcedureModel> pair = selectedWorkflow.get();
        IProcessOrderItemModel wfo = pair != null ? pair.getFirst() : null;
        return wfo;
    }

    public RtUnitProcedureModel getSelectedWorkflowRtUnitProcedure() {
        Pair<IProcessOrderItemModel, RtUnitProcedureModel> pair = selectedWorkflow.get();
        RtUnitProcedureModel rtUP = pair != null ? pair.getSecond() : null;
        return rtUP;
    }

    /**
     * When an attached workflow order is selected, it takes precedence over the main order
     * selection.
     */
    public IProcessOrderItemModel getSelectedProcessOrderOrWorkflowOrder() {
        IProcessOrderItemModel selectedWorkflowOrder = getSelectedWorkflowOrder();
        if (selectedWorkflowOrder != null) {
            return selectedWorkflowOrder;
        }
        return getSelectedProcessOrderItem();
    }

    /**
     * @param processOrderItem
     * @param rtUnitProcedure
     * @param rtUnitProcedure2ndRow
     * @param workflowRtUnitProcedure The runtime unit procedure in case an attached workflow order is directly selected
     *            in the details view.
     */
    public void setSelection(final IProcessOrderItemModel processOrderItem, final RtUnitProcedureModel rtUnitProcedure,
            RtUnitProcedureModel rtUnitProcedure2ndRow, final RtUnitProcedureModel workflowRtUnitProcedure) {
        // Fires the selection event whenever any part changes.
        setSelection(processOrderItem, rtUnitProcedure, rtUnitProcedure2ndRow, workflowRtUnitProcedure, true);
    }

    /**
     * @param processOrderItem
     * @param rtUnitProcedure
     * @param rtUnitProcedure2ndRow
     * @param workflowRtUnitProcedure The runtime unit procedure in case an attached workflow order is directly selected
     *            in the details view.
     * @param fireEvent Whether the selection changed event should be fired.
     */
    public void setSelection(final IProcessOrderItemModel processOrderItem, final RtUnitProcedureModel rtUnitProcedure,
            RtUnitProcedureModel rtUnitProcedure2ndRow, final RtUnitProcedureModel workflowRtUnitProcedure,
            final boolean fireEvent) {
        // The change flags are computed before the references are overwritten; computed
        // afterwards, they would compare the new selection with itself and report no change. A
        // changed attached workflow counts towards selectionChanged but has no flag of its own in
        // the event.
        boolean selectionChanged = false;
        boolean selectedPOIhasChanged = false;
        boolean selectedRtUPhasChanged = false;
        boolean selectedRtUP2ndRowhasChanged = false;
        synchronized (this) {
            selectionChanged = isSelectionChange(processOrderItem, rtUnitProcedure, rtUnitProcedure2ndRow,
                    workflowRtUnitProcedure);
            selectedPOIhasChanged = isPOISelectionChange(processOrderItem);
            selectedRtUPhasChanged = isUPSelectionChange(rtUnitProcedure);
            selectedRtUP2ndRowhasChanged = isUP2ndRowSelectionChange(rtUnitProcedure2ndRow);
            this.selectedProcessOrderItem.set(processOrderItem);
            this.selectedRtUnitProcedure.set(rtUnitProcedure);
            this.selectedRtUnitProcedure2ndRow.set(rtUnitProcedure2ndRow);
            // The workflow pair is built from the RtUP's own order, so callers pass only the RtUP.
            if (workflowRtUnitProcedure != null) {
                Pair<IProcessOrderItemModel, RtUnitProcedureModel> pair = new Pair<IProcessOrderItemModel, RtUnitProcedureModel>(
                        workflowRtUnitProcedure.getProcessOrderItem(), workflowRtUnitProcedure);
                selectedWorkflow.set(pair);
            } else {
                selectedWorkflow.set(null);
            }
        }
        if (selectionChanged && fireEvent) {
            fireSelectionChangedEvent(selectedPOIhasChanged, selectedRtUPhasChanged, selectedRtUP2ndRowhasChanged);
        }
    }

    /**
     * The four selection parts are read together under the monitor, and the records are loaded
     * outside it. The most specific selected part wins, as in getSelection. Only the first-row
     * RtUP and the order include records of appended workflows.
     */
    public List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> getSelectedExceptionRecords() {
        IProcessOrderItemModel selectedProcessOrderItem;
        RtUnitProcedureModel selectedRtUnitProcedure;
        RtUnitProcedureModel selectedRtUnitProcedure2ndRow;
        RtUnitProcedureModel selectedWorkflowRtUnitProcedure;
        // get all selected objects
        synchronized (this) {
            selectedProcessOrderItem = getSelectedProcessOrderItem();
            selectedRtUnitProcedure = getSelectedRtUnitProcedure();
            selectedRtUnitProcedure2ndRow = getSelectedRtUnitProcedure2ndRow();
            selectedWorkflowRtUnitProcedure = getSelectedWorkflowRtUnitProcedure();
        }
        if (selectedWorkflowRtUnitProcedure != null) {
            return getExceptionRecords(selectedWorkflowRtUnitProcedure, false);
        } else if (selectedRtUnitProcedure2ndRow != null) {
            return getExceptionRecords(selectedRtUnitProcedure2ndRow, false);
        } else if (selectedRtUnitProcedure != null) {
            return getExceptionRecords(selectedRtUnitProcedure, true);
        } else if (selectedProcessOrderItem != null) {
            return getExceptionRecords(selectedProcessOrderItem, true);
        }
        return Collections.emptyList(); // nothing is selected
    }

    /**
     * The contexts of the order, plus those of its appended workflows when the flag allows, are
     * turned into records and sorted with the pair comparator.
     */
    private List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> getExceptionRecords(
            final IProcessOrderItemModel processOrderItem, boolean sortWithWorkflowExceptionsIfAllowed) {
        List<ExceptionRecordContextDescriptor> runtimeEntities = getAllExceptionRecordContexts(processOrderItem,
                sortWithWorkflowExceptionsIfAllowed);
        List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> exceptionRecordsOfPOI = new ArrayList<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>>();
        exceptionRecordsOfPOI.addAll(getExceptionRecordsOfContexts(runtimeEntities));
        // This sort replaces the record order that getExceptionRecordsOfContexts produced with
        // EXCEPTION_PAIR_COMPARATOR's order.
        Collections.sort(exceptionRecordsOfPOI, ExceptionReviewModelHelper.EXCEPTION_PAIR_COMPARATOR);
        return exceptionRecordsOfPOI;
    }

    /**
     * 
     * @param selectedUp Is the selected runtime unit procedure.
     * @param sortWithWorkflowExceptionsIfAllowed
     * @return The exception records belonging to the selected runtime unit procedure contexts with the corresponding
     *         exception record context descriptors. If the parameter is set to <code>true</code> also the exception
     *         records of attached workflow orders.
     */
    public List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> getExceptionRecords(
            final RtUnitProcedureModel selectedUp, boolean sortWithWorkflowExceptionsIfAllowed) {
        // Same steps as for an order, starting from the single RtUP; with the flag, the contexts
        // of workflows appended to it are added.
        List<ExceptionRecordContextDescriptor> runtimeEntities = getAllExceptionRecordContexts(selectedUp,
                sortWithWorkflowExceptionsIfAllowed);
        // Determine the exception records of the runtime entities
        List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> exceptionRecordsOfRuntimeEntities = new ArrayList<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>>();
        exceptionRecordsOfRuntimeEntities.addAll(getExceptionRecordsOfContexts(runtimeEntities));
        Collections.sort(exceptionRecordsOfRuntimeEntities, ExceptionReviewModelHelper.EXCEPTION_PAIR_COMPARATOR);
        return exceptionRecordsOfRuntimeEntities;
    }

    /**
     * Use this method when in need of fast access to the exception records of a set of exception record context
     * descriptors.
     * 
     * @param runtimeEntities
     * @return
     */
    @SuppressWarnings("unchecked")
    private List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> getExceptionRecordsOfContexts(
            List<ExceptionRecordContextDescriptor> runtimeEntities) {
        // Group all exception record context by their hierarchy level
        MultiMap<HierarchyLevel, ExceptionRecordContextDescriptor> runtimeEntitiesByType = new MultiMap<>();
        // The contexts are grouped because the relation query filters by one definition name per
        // call. Operation template descriptors have a null hierarchy level, so they form the null
        // group.
        for (ExceptionRecordContextDescriptor rtUP : runtimeEntities) {
            runtimeEntitiesByType.add(rtUP.getHierarchyLevel(), rtUP);
        }
        // The exception record keys are queried from the AT_X_ExceptionObjectRelation table per hierarchy level and
        // resolved to the corresponding runtime entity.
        List<Long> exceptionRecordKeysOfRuntimeEntities = new ArrayList<Long>();
        // Filled by the per-level queries with record key to context; at the end it pairs each
        // loaded record with its context.
        Map<Long, ExceptionRecordContextDescriptor> exceptionRecordKeysOfPairs = new HashMap<Long, ExceptionRecordContextDescriptor>();
        for (HierarchyLevel runtimeEntityType : runtimeEntitiesByType.keySet()) {
            exceptionRecordKeysOfRuntimeEntities.addAll(
                    getExceptionRecordKeysOfContextsOfSameHierarchyLevel(
                            runtimeEntitiesByType.getValuesAsList(runtimeEntityType), exceptionRecordKeysOfPairs));
        }
        // Use the exception filter to get all exception records
        List<IMESComparableExceptionRecord> exceptionRecordsOfRuntimeEntities = new ArrayList<IMESComparableExceptionRecord>();
        // Record keys are loaded in batches through the exception record filter, and the results
        // of all batches are sorted together afterwards.
        List<List<Long>> exceptionRecordKeysOfRuntimeEntitiesSplitted = DataBaseUtility
                .splitUpElementList(exceptionRecordKeysOfRuntimeEntities);
        for (List<Long> exceptionRecordKeysBatch : exceptionRecordKeysOfRuntimeEntitiesSplitted) {
            IMESExceptionRecordFilter filter = EXCEPTION_RECORDING_SERVICE.createExceptionRecordFilter();
            ((ATRowFilter) filter).addSearchBy((short) 2, (short) 2, exceptionRecordKeysBatch);
            exceptionRecordsOfRuntimeEntities.addAll(filter.getFilteredObjects());
        }

        // Sorted with MESExceptionRecordComparator before pairing, so the pairs keep that order.
        Collections.sort(exceptionRecordsOfRuntimeEntities, EXCEPTION_RECORD_COMPARATOR);
        List<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>> exceptionRecordsOfRuntimeEntitiesResult = new ArrayList<Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>>();
        for (IMESExceptionRecord record : (List<IMESExceptionRecord>) (List) exceptionRecordsOfRuntimeEntities) {

            // A record whose key has no entry in the map is paired with null.
            exceptionRecordsOfRuntimeEntitiesResult.add(
                    new Pair<IMESExceptionRecord, ExceptionRecordContextDescriptor>(record,
                            exceptionRecordKeysOfPairs.get(record.getKey())));
        }
        return exceptionRecordsOfRuntimeEntitiesResult;
    }

    /**
     * Use this method when in need of fast access to the exception records of multiple runtime entities of the same
     * hierarchy level.
     * 
     * @param runtimeEntitiesOfSameHierarchyLevel The exception record contexts, all of the same hierarchy level.
     * @param recordKeysOfPairs The link between the exception records and the runtime objects are stored in the map
     *            with the record keys as key. The value is the runtime object from which the list of exception records
     *            had been requested.
     * @return the keys of the exception records
     */
    private List<Long> getExceptionRecordKeysOfContextsOfSameHierarchyLevel(
            List<ExceptionRecordContextDescriptor> runtimeEntitiesOfSameHierarchyLevel,
            Map<Long, ExceptionRecordContextDescriptor> recordKeysOfPairs) {
        // The caller passes descriptors of one level, and the first one's definition name is used
        // for all. For each key batch, the relation table is read for rows whose context name is
        // the prefix plus that name and whose context key is in the batch. A record linked to
        // several contexts is listed once per link but mapped to the last one read.
        if (runtimeEntitiesOfSameHierarchyLevel.isEmpty()) {
            return Collections.emptyList();
        }
        List<Long> exceptionRecordKeysOfRuntimeEntities = new ArrayList<Long>();
        Map<Long, ExceptionRecordContextDescriptor> runtimeEntitiesByKeys = new HashMap<Long, ExceptionRecordContextDescriptor>();
        String atDefName = runtimeEntitiesOfSameHierarchyLevel.get(0).getAtDefinitionName();
        List<Long> runtimeEntitiesKeys = new ArrayList<Long>();
        for (ExceptionRecordContextDescriptor runtimeEntity : runtimeEntitiesOfSameHierarchyLevel) {
            runtimeEntitiesKeys.add(runtimeEntity.getKey());
            runtimeEntitiesByKeys.put(runtimeEntity.getKey(), runtimeEntity);
        }

        List<List<Long>> runtimeEntitiesKeysSplitted = DataBaseUtility.splitUpElementList(runtimeEntitiesKeys);
        for (List<Long> runtimeEntitiesKeysBatch : runtimeEntitiesKeysSplitted) {
            String runtimeEntitiesKeysList = DataBaseUtility.getElementListForInClause(runtimeEntitiesKeysBatch);
            SqlStatement exceptionRelationsQuery = new SqlStatement("AT_X_ExceptionObjectRelation");
            int exceptionRecordKeyPos = exceptionRelationsQuery.addColumn("X_exceptionRecord_64");
            int runtimeEntityKeyPos = exceptionRelationsQuery.addColumn("X_ctxKey_I");
            String relationContext = ATROW_CONTEXT_NAME_PREFIX + atDefName;
            exceptionRelationsQuery.addWhereClause("X_ctxName_S = '" + relationContext + "'");

            List<String[]> exceptionRecordAndRuntimeEntityKeys = exceptionRelationsQuery
                    .executeWithWhere("X_ctxKey_I %s %s",
                            new Object[] {"in", runtimeEntitiesKeysList});
            for (String[] record : exceptionRecordAndRuntimeEntityKeys) {
                // The columns arrive as strings and are parsed; a non-numeric value throws
                // NumberFormatException.
                Long key = Long.parseLong(record[exceptionRecordKeyPos]);
                Long runtimeEntityKey = Long.parseLong(record[runtimeEntityKeyPos]);
                exceptionRecordKeysOfRuntimeEntities.add(key);
                recordKeysOfPairs.put(key, runtimeEntitiesByKeys.get(runtimeEntityKey));
            }
        }

        return exceptionRecordKeysOfRuntimeEntities;
    }

    /**
     * Use this method to execute business logic for all different contexts of entities of a POI: Unit procedure,
     * operation, phase and operation template.
     * 
     * @param processOrderItem
     * @param includeAttachedWorkflowsAllowed whether the context of this POI should include attached WFO
     * @return
     */
    public List<ExceptionRecordContextDescriptor> getAllExceptionRecordContexts(
            final IProcessOrderItemModel processOrderItem, boolean includeAttachedWorkflowsAllowed) {
        // Single-order form of getAllExceptionRecordContextsForPOIs.
        return getAllExceptionRecordContextsForPOIs(Collections.singletonList(processOrderItem),
                includeAttachedWorkflowsAllowed);
    }

    /**
     * Use this method to execute business logic for all different contexts of entities of POIs: Unit procedure,
     * operation, phase and operation template.
     * 
     * @param processOrderItems A list of <code>IProcessOrderItemModel</code>s for which the check for all exception
     *            records should be executed.
     * @param includeAttachedWorkflowsAllowed whether the context of this POI should include attached WFO
     * @return
     */
    public List<ExceptionRecordContextDescriptor> getAllExceptionRecordContextsForPOIs(
            final List<IProcessOrderItemModel> processOrderItems, boolean includeAttachedWorkflowsAllowed) {
        // Collects the orders' RtUPs, cached or loaded in one query. If workflows are allowed and
        // at least one appended workflow is found, the method calls itself once with the orders
        // plus those workflows and the flag off, so recursion stops after one level. Otherwise the
        // RtUPs' contexts are built, deduplicated and returned in hierarchical order.
        if (processOrderItems.isEmpty()) {
            return Collections.emptyList();
        }
        List<IRtUnitProcedureModel> rtUnitProcedures = getRtUnitProceduresInternal(processOrderItems);
        if (includeAttachedWorkflowsAllowed) {
            List<IProcessOrderItemModel> allWorkflowOrders = getAllWorkflowOrders(rtUnitProcedures);
            if (!allWorkflowOrders.isEmpty()) {
                List<IProcessOrderItemModel> crossOrderList = new ArrayList<IProcessOrderItemModel>();
                crossOrderList.addAll(processOrderItems);
                crossOrderList.addAll(allWorkflowOrders);
                // The workflows' RtUPs are picked up in the recursive call, together with those of
                // the original orders.
                return getAllExceptionRecordContextsForPOIs(crossOrderList, false);
            }
        }
        if (rtUnitProcedures.isEmpty()) {
            return Collections.emptyList();
        }
        return getExceptionRecordContextsForRtUPs(rtUnitProcedures);
    }

    /**
     * Returns the attached workflow orders of the runtime unit procedures.
     * 
     * @param rtUnitProcedures A list of runtime unit procedures.
     * @return The list of attached workflows as <code>IProcessOrderItemModel</code>s.
     */
    private List<IProcessOrderItemModel> getAllWorkflowOrders(final List<IRtUnitProcedureModel> rtUnitProcedures) {
        // Only RtUPs that are not workflows are asked for appended workflows; getAppendedWorkflows
        // batches that lookup and caches it.
        List<IProcessOrderItemModel> workflowOrders;
        List<IRtUnitProcedureModel> rtUnitProceduresWithAttachedWorkflows = getRtUnitProcsWithAppendedWorkflows(
                rtUnitProcedures);
        workflowOrders = new ArrayList<IProcessOrderItemModel>();
        if (!rtUnitProceduresWithAttachedWorkflows.isEmpty()) {
            workflowOrders.addAll(getAppendedWorkflows(rtUnitProceduresWithAttachedWorkflows));
        }
        return workflowOrders;
    }

    private List<IRtUnitProcedureModel> getRtUnitProcsWithAppendedWorkflows(
            final List<IRtUnitProcedureModel> rtUnitProcedures) {
        List<IRtUnitProcedureModel> attachedWorkflows = new ArrayList<>();
        // Keeps the RtUPs that are neither workflow RtUPs nor part of a workflow order; only these
        // are searched for appended workflows.
        for (IRtUnitProcedureModel rtup : rtUnitProcedures) {
            boolean isNotWorkflow = !rtup.getProcessOrderItem().isWorkflowOrder() && !rtup.isWorkflow();
            if (isNotWorkflow) {
                attachedWorkflows.add(rtup);
            }
        }
        return attachedWorkflows;
    }

    private List<ExceptionRecordContextDescriptor> getExceptionRecordContextsForRtUPs(
            List<IRtUnitProcedureModel> rtups) {
        // Duplicates, equal by definition name and key, are dropped; the first occurrence keeps
        // its place in the sorted order.
        List<ExceptionRecordContextDescriptor> exceptionRecordContexts = new ArrayList<ExceptionRecordContextDescriptor>();
        for (ExceptionRecordContextDescriptor exceptionRecordContext : getAllExceptionRecordContextsForRtUPs(rtups,
                false)) {
            if (!exceptionRecordContexts.contains(exceptionRecordContext)) {
                exceptionRecordContexts.add(exceptionRecordContext);
            }
        }
        return exceptionRecordContexts;
    }

    /**
     * Use this method to execute business logic for all different contexts of entities of a RtUP: Unit procedure,
     * operation, phase and operation template.
     * 
     * @param rtUnitProcedureModel
     * @param includeAttachedWorkflowsAllowed whether the context of this RtUP should include attached WFO
     * @return
     */
    public List<ExceptionRecordContextDescriptor> getAllExceptionRecordContexts(
            final RtUnitProcedureModel rtUnitProcedureModel, boolean includeAttachedWorkflowsAllowed) {
        // Single-RtUP form of getAllExceptionRecordContextsForRtUPs.
        return getAllExceptionRecordContextsForRtUPs(Collections.singletonList(rtUnitProcedureModel),
                includeAttachedWorkflowsAllowed);
    }

    /**
     * Use this method to execute business logic for all different contexts of entities of RtUPs: Unit procedure,
     * operation, phase and operation template.
     * 
     * @param rtUnitProcedureModels
     * @param includeAttachedWorkflowsAllowed whether the context of this RtUP should include attached WFO
     * @return
     */
    public List<ExceptionRecordContextDescriptor> getAllExceptionRecordContextsForRtUPs(
            final List<? extends IRtUnitProcedureModel> rtUnitProcedureModels, boolean includeAttachedWorkflowsAllowed) {
        // Builds a unit procedure descriptor per RtUP and adds all descendants from the database,
        // level by level. It optionally adds the contexts of workflows appended to non-workflow
        // RtUPs, then returns the whole set sorted parent before child. Database errors from the
        // descendant lookup are rethrown unchecked.
        if (rtUnitProcedureModels.isEmpty()) {
            return Collections.emptyList();
        }
        List<ExceptionRecordContextDescriptor> rtupContexts = new ArrayList<ExceptionRecordContextDescriptor>();
        List<UnitProcedureExceptionRecordContextDescriptor> rtups = new ArrayList<UnitProcedureExceptionRecordContextDescriptor>();
        for (IRtUnitProcedureModel rtup : rtUnitProcedureModels) {
            rtups.add(new UnitProcedureExceptionRecordContextDescriptor(rtup));
        }
        if (rtups.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            addAllExceptionRecordContexts(rtups, rtupContexts);
        } catch (DatasweepException e) {
            throw new MESRuntimeException("Error when sorting exception records of runtime unit procedure", e);
        }
        if (includeAttachedWorkflowsAllowed) {
            List<IProcessOrderItemModel> plannedAttachedWorkflows = new ArrayList<>();
            for (IRtUnitProcedureModel rtup : rtUnitProcedureModels) {
                boolean isNotWorkflow = !rtup.getProcessOrderItem().isWorkflowOrder() && !rtup.isWorkflow();
                if (isNotWorkflow) {
                    // getAppendedWorkflows may query the database and caches per RtUP. The
                    // workflow contexts are then built with the flag off, so the workflows' own
                    // appended workflows are not followed.
                    plannedAttachedWorkflows.addAll(this.getAppendedWorkflows(rtup));
                }
            }
            List<ExceptionRecordContextDescriptor> atRowsOfPlannedWorkflows = getAllExceptionRecordContextsForPOIs(
                    plannedAttachedWorkflows, false);
            rtupContexts.addAll(atRowsOfPlannedWorkflows);
        }
        // The combined list may hold the workflows' unit procedure descriptors as further roots;
        // the sort places each root with its descendants.
        return sortExceptionRecordContexts(rtupContexts);
    }

    /**
     * Sort the list of exception record contexts hierarchically: each context is followed by its children.
     * 
     * @param allExceptionRecordContexts
     * @return
     */
    private List<ExceptionRecordContextDescriptor> sortExceptionRecordContexts(
            List<ExceptionRecordContextDescriptor> allExceptionRecordContexts) {
        // Starts from the unit procedure descriptors and walks down depth first through a
        // parent-to-children map. A context that is not at unit procedure level and whose parent
        // is not in the list is left out. For example, unit procedure U with operations O1 and O2
        // and phase P under O1 yields U, O1, P, O2, each level in RUNTIME_ENTITY_COMPARATOR order.
        MultiMap<HierarchyLevel, ExceptionRecordContextDescriptor> exceptionRecordContextsPerHierarchyLevel = new MultiMap<HierarchyLevel, ExceptionRecordContextDescriptor>();
        MultiMap<ExceptionRecordContextDescriptor, ExceptionRecordContextDescriptor> exceptionRecordContextsPerParent = new MultiMap<ExceptionRecordContextDescriptor, ExceptionRecordContextDescriptor>();

        // Group per hierarchy level and keep track of parent
        for (ExceptionRecordContextDescriptor rtup : allExceptionRecordContexts) {
            exceptionRecordContextsPerHierarchyLevel.add(rtup.getHierarchyLevel(), rtup);
            // Children are keyed by their parent descriptor, whose equality rests on definition
            // name and key.
            if (rtup.getParent() != null) {
                exceptionRecordContextsPerParent.add(rtup.getParent(), rtup);
            }
        }
        // Start with the unit procedure contexts, the child contexts follow their parents
        HierarchyLevel contextType = HierarchyLevel.UNIT_PROCEDURE;
        List<ExceptionRecordContextDescriptor> uPContexts = new ArrayList<ExceptionRecordContextDescriptor>(
                exceptionRecordContextsPerHierarchyLevel.get(contextType));
        List<ExceptionRecordContextDescriptor> sortedAExceptionRecordContexts = new ArrayList<ExceptionRecordContextDescriptor>();
        sortExceptionRecordContextsForSameLevel(uPContexts, exceptionRecordContextsPerParent,
                sortedAExceptionRecordContexts);
        return sortedAExceptionRecordContexts;
    }

    private void sortExceptionRecordContextsForSameLevel(
            List<ExceptionRecordContextDescriptor> exceptionRecordContextsOfSameLevel,
            MultiMap<ExceptionRecordContextDescriptor, ExceptionRecordContextDescriptor> exceptionRecordContextsPerParent,
            List<ExceptionRecordContextDescriptor> sortedExceptionRecordContexts) {
        // Sorts the given list in place; callers pass fresh copies, so the lists inside the maps
        // keep their order.
        Collections.sort(exceptionRecordContextsOfSameLevel, RUNTIME_ENTITY_COMPARATOR);
        for (ExceptionRecordContextDescriptor exceptionRecordContext : exceptionRecordContextsOfSameLevel) {
            sortedExceptionRecordContexts.add(exceptionRecordContext);
            List<ExceptionRecordContextDescriptor> contextsPerParent = new ArrayList<ExceptionRecordContextDescriptor>(
                    exceptionRecordContextsPerParent.getValuesAsList(exceptionRecordContext));
            if (!contextsPerParent.isEmpty()) {
                sortExceptionRecordContextsForSameLevel(contextsPerParent, exceptionRecordContextsPerParent,
                        sortedExceptionRecordContexts);
            }
        }
    }

    /**
     * Adds the given descriptors, then fetches the children of all of them and recurses with those
     * until a level has no children; phases end the chain. The order here is level by level, and
     * sortExceptionRecordContexts sets the final order.
     */
    private void addAllExceptionRecordContexts(List<? extends ExceptionRecordContextDescriptor> runtimeEntities,
            final List<ExceptionRecordContextDescriptor> allRuntimeEntities) throws DatasweepException {
        List<ExceptionRecordContextDescriptor> allEntities = new ArrayList<ExceptionRecordContextDescriptor>();
        allEntities.addAll(runtimeEntities);
        List<ExceptionRecordContextDescriptor> children = getAllChildren(runtimeEntities);
        if (!children.isEmpty()) {
            addAllExceptionRecordContexts(children, allEntities);
        }
        allRuntimeEntities.addAll(allEntities);
    }

    private List<ExceptionRecordContextDescriptor> getAllChildren(
            final List<? extends ExceptionRecordContextDescriptor> runtimeEntities) {
        // Grouped by level so that each group is resolved by the query for its type.
        MultiMap<HierarchyLevel, ExceptionRecordContextDescriptor> runtimeEntitiesMap = new MultiMap<HierarchyLevel, ExceptionRecordContextDescriptor>();
        for (ExceptionRecordContextDescriptor rtUP : runtimeEntities) {
            runtimeEntitiesMap.add(rtUP.getHierarchyLevel(), rtUP);
        }
        List<ExceptionRecordContextDescriptor> allChildren = new ArrayList<ExceptionRecordContextDescriptor>();
        for (HierarchyLevel runtimeEntityType : runtimeEntitiesMap.keySet()) {
            allChildren.addAll(getAllChildrenOfContextsOfSameHierarchyLevel(
                    runtimeEntitiesMap.getValuesAsList(runtimeEntityType)));
        }
        return allChildren;
    }

    /**
     * @param runtimeEntities
     * @return
     */
    @SuppressWarnings("squid:S1871")
    private List<ExceptionRecordContextDescriptor> getAllChildrenOfContextsOfSameHierarchyLevel(
            final List<? extends ExceptionRecordContextDescriptor> runtimeEntities) {
        // The first element's class decides the query for the whole group; phases are leaves.
        // Among the four descriptor kinds, only operation templates have a null level, so that
        // group holds only templates.
        if (runtimeEntities.isEmpty()) {
            return Collections.emptyList();
        } else if (runtimeEntities.get(0) instanceof UnitProcedureExceptionRecordContextDescriptor) {
            return getAllChildrenOfRtUnitProcedures(
                    (List<UnitProcedureExceptionRecordContextDescriptor>) runtimeEntities);
        } else if (runtimeEntities.get(0) instanceof OperationExceptionRecordContextDescriptor) {
            return getAllChildrenOfRtOperations((List<OperationExceptionRecordContextDescriptor>) runtimeEntities);
        } else if (runtimeEntities.get(0) instanceof OperationTemplateExceptionRecordContextDescriptor) {
            return getAllChildrenOfOperationRtTemplates(
                    (List<OperationTemplateExceptionRecordContextDescriptor>) runtimeEntities);
        } else if (runtimeEntities.get(0) instanceof PhaseExceptionRecordContextDescriptor) {
            return Collections.emptyList();
        } // else
        // A descriptor of any other class is logged and treated as having no children.
        LOGGER.error("Runtime entities of class " + runtimeEntities.get(0).getClass().getSimpleName() + " not handled!");
        return Collections.emptyList();
    }

    private List<ExceptionRecordContextDescriptor> getAllChildrenOfRtUnitProcedures(
            final List<UnitProcedureExceptionRecordContextDescriptor> rtUnitProcedures) {
        // For each batch of RtUP keys, two queries run: one for regular operations and one for
        // operation templates. The key-to-descriptor map spans all batches, so every row finds its
        // parent.
        List<ExceptionRecordContextDescriptor> allChildren = new ArrayList<ExceptionRecordContextDescriptor>();
        Map<Long, UnitProcedureExceptionRecordContextDescriptor> rtUnitProcedureMapByKey = new HashMap<Long, UnitProcedureExceptionRecordContextDescriptor>();
        List<Long> rtUnitProcedureKeys = new ArrayList<Long>();
        for (UnitProcedureExceptionRecordContextDescriptor rtUP : rtUnitProcedures) {
            rtUnitProcedureKeys.add(rtUP.getKey());
            rtUnitProcedureMapByKey.put(rtUP.getKey(), rtUP);
        }
        List<List<Long>> rtUnitProcedureKeysSplitted = DataBaseUtility.splitUpElementList(rtUnitProcedureKeys);
        for (List<Long> rtUnitProcedureKeysBatch : rtUnitProcedureKeysSplitted) {
            String rtUnitProceduresKeysList = DataBaseUtility.getElementListForInClause(rtUnitProcedureKeysBatch);
            allChildren.addAll(getAllRtOperationsRegularOfRtUnitProcedures(rtUnitProcedureMapByKey,
                    rtUnitProceduresKeysList));
            allChildren.addAll(getAllOperationRtTemplatesOfRtUnitProcedures(rtUnitProcedureMapByKey,
                    rtUnitProceduresKeysList));
        }
        return allChildren;
    }

    private List<ExceptionRecordContextDescriptor> getAllRtOperationsRegularOfRtUnitProcedures(
            Map<Long, UnitProcedureExceptionRecordContextDescriptor> rtUnitProcedureMapByKey,
            String rtUnitProceduresKeysList) {
        List<ExceptionRecordContextDescriptor> allRtOperations = new ArrayList<ExceptionRecordContextDescriptor>();
        SqlStatement sqlstatement = new SqlStatement(new String[] {"AT_X_RtOperation", "AT_X_Operation"},
                new String[] {"rtop", "op"});
        // Reads the operation key, the operation name from the joined definition, the instance
        // count and the parent RtUP key.
        int atrKeyColumn = sqlstatement.addColumn("rtop.atr_key");
        int operationColumn = sqlstatement.addColumn("op.X_operationName_S");
        int instanceCountColumn = sqlstatement.addColumn("rtop.X_instanceCount_I");
        int parentKeyColumn = sqlstatement.addColumn("rtop.X_parent_64");
        // only regular operations
        sqlstatement.addWhereClause("rtop.X_operationRtTemplate_64 is null");
        sqlstatement.addWhereClause("rtop.X_operation_64 = op.atr_key");
        // Ordered by operation, then creation time; the later hierarchical sort decides the final
        // order.
        sqlstatement.addOrderByColumn("rtop.X_operation_64", true);
        sqlstatement.addOrderByColumn("rtop.creation_time_u", true);
        List<String[]> rtOperationDescriptions = sqlstatement.executeWithWhere("rtop.X_parent_64 %s %s",
                new Object[] {"in", rtUnitProceduresKeysList});
        for (String[] rtOperationDescription : rtOperationDescriptions) {
            long rtOperationKey = Long.parseLong(rtOperationDescription[atrKeyColumn]);
            String operationName = rtOperationDescription[operationColumn];
            long instanceCount = Long.parseLong(rtOperationDescription[instanceCountColumn]);
            // The extended name is the operation name with the instance count suffix, formatted by
            // the helper.
            String extendedName = RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(operationName,
                    instanceCount);
            long parentKey = Long.parseLong(rtOperationDescription[parentKeyColumn]);
            // operation type is regular at this position
            UnitProcedureExceptionRecordContextDescriptor parent = rtUnitProcedureMapByKey.get(parentKey);
            // The parent is looked up by the row's parent key. The base constructor reads the
            // parent's path and order, so the parent must be among the given RtUPs.
            OperationExceptionRecordContextDescriptor rtOperation = new OperationExceptionRecordContextDescriptor(
                    rtOperationKey, operationName, extendedName, instanceCount, parent);
            allRtOperations.add(rtOperation);
        }
        return allRtOperations;
    }

    private List<ExceptionRecordContextDescriptor> getAllOperationRtTemplatesOfRtUnitProcedures(
            Map<Long, UnitProcedureExceptionRecordContextDescriptor> rtUnitProcedureMapByKey,
            String rtUnitProceduresKeysList) {
        List<ExceptionRecordContextDescriptor> allOperationRtTemplates = new ArrayList<ExceptionRecordContextDescriptor>();
        SqlStatement sqlstatement = new SqlStatement(new String[] {"AT_X_OperationRtTemplate", "AT_X_Operation"},
                new String[] {"oprttpl", "op"});
        int atrKeyColumn = sqlstatement.addColumn("oprttpl.atr_key");
        int operationColumn = sqlstatement.addColumn("op.X_operationName_S");
        // The template count plays the role of the instance count, both for the template's name
        // and for the group suffix of its operations.
        int instanceCountColumn = sqlstatement.addColumn("oprttpl.X_templateCount_I");
        // Templates hang on their RtUP through this column, not through X_parent_64.
        int parentKeyColumn = sqlstatement.addColumn("oprttpl.X_rtUnitProcedure_64");
        sqlstatement.addWhereClause("oprttpl.X_operation_64 = op.atr_key");
        sqlstatement.addOrderByColumn("oprttpl.creation_time_u", true);
        List<String[]> rtOperationRtTemplateDescriptions = sqlstatement.executeWithWhere("oprttpl.X_rtUnitProcedure_64 %s %s",
                new Object[] {"in", rtUnitProceduresKeysList});
        for (String[] templateDescription : rtOperationRtTemplateDescriptions) {
            long opRtTemplateKey = Long.parseLong(templateDescription[atrKeyColumn]);
            String operationName = templateDescription[operationColumn];
            long instanceCount = Long.parseLong(templateDescription[instanceCountColumn]);
            long parentKey = Long.parseLong(templateDescription[parentKeyColumn]);
            UnitProcedureExceptionRecordContextDescriptor parent = rtUnitProcedureMapByKey.get(parentKey);
            OperationTemplateExceptionRecordContextDescriptor opRtTemplate = new OperationTemplateExceptionRecordContextDescriptor(
                    opRtTemplateKey, operationName,
                    RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(operationName, instanceCount),
                    instanceCount, parent);
            allOperationRtTemplates.add(opRtTemplate);
        }
        return allOperationRtTemplates;
    }

    private List<ExceptionRecordContextDescriptor> getAllChildrenOfRtOperations(
            final List<OperationExceptionRecordContextDescriptor> rtOperations) {
        // Loads the phases of the given operations batch by batch, joined with their phase and
        // phase library rows so that visibility comes from the same query.
        List<ExceptionRecordContextDescriptor> allChildren = new ArrayList<ExceptionRecordContextDescriptor>();
        Map<Long, OperationExceptionRecordContextDescriptor> rtOperationMapByKey = new HashMap<Long, OperationExceptionRecordContextDescriptor>();
        List<Long> rtOperationKeys = new ArrayList<Long>();
        for (OperationExceptionRecordContextDescriptor rtOp : rtOperations) {
            rtOperationKeys.add(rtOp.getKey());
            rtOperationMapByKey.put(rtOp.getKey(), rtOp);
        }
        List<List<Long>> rtOperationKeysSplitted = DataBaseUtility.splitUpElementList(rtOperationKeys);
        for (List<Long> rtOperationKeysBatch : rtOperationKeysSplitted) {
            String rtOperationKeysList = DataBaseUtility.getElementListForInClause(rtOperationKeysBatch);
            SqlStatement sqlstatement = new SqlStatement(new String[] {"AT_X_RtPhase", "AT_X_Phase", "AT_X_PhaseLib"},
                    new String[] {"rtphase", "phase", "phaselib"});
            int atrKeyColumn = sqlstatement.addColumn("rtphase.atr_key");
            int phaseColumn = sqlstatement.addColumn("phase.X_phaseName_S");
            int navigVisYColumn = sqlstatement.addColumn("phaselib.X_navigatorVisible_Y");
            int subrepColumn = sqlstatement.addColumn("phaselib.X_subreportName_S");
            int instanceCountColumn = sqlstatement.addColumn("rtphase.X_instanceCount_I");
            int parentKeyColumn = sqlstatement.addColumn("rtphase.X_parent_64");
            sqlstatement.addWhereClause("rtphase.X_phase_64 = phase.atr_key");
            // Phase definitions are matched to the library by name: derivedFrom must equal the
            // library row's atr_name.
            sqlstatement.addWhereClause("phase.X_derivedFrom_S = phaselib.atr_name");
            sqlstatement.addOrderByColumn("rtphase.creation_time_u", true);
            List<String[]> rtPhaseDescriptions = sqlstatement.executeWithWhere("rtphase.X_parent_64 %s %s",
                    new Object[] {"in", rtOperationKeysList});
            for (String[] rtPhaseDescription : rtPhaseDescriptions) {
                long rtPhaseKey = Long.parseLong(rtPhaseDescription[atrKeyColumn]);
                String phaseName = rtPhaseDescription[phaseColumn];
                long instanceCount = Long.parseLong(rtPhaseDescription[instanceCountColumn]);
                String extendedName = RtRecipeEntityIdentifierHelper
                        .getIdentifierWithInstanceCountSuffix(phaseName, instanceCount);
                long parentKey = Long.parseLong(rtPhaseDescription[parentKeyColumn]);
                String navigatorvisible = rtPhaseDescription[navigVisYColumn];
                String subreportName = rtPhaseDescription[subrepColumn];
                // A phase is hidden when the navigatorVisible value is not "1" and no subreport
                // name is set. For example, "0" with an empty subreport is hidden, while "0" with
                // a subreport name is not.
                boolean hiddenPhase = (!BOOLEAN_TRUE.equals(navigatorvisible) && StringUtils.isEmpty(subreportName));
                OperationExceptionRecordContextDescriptor parent = rtOperationMapByKey.get(parentKey);
                PhaseExceptionRecordContextDescriptor rtPhase = new PhaseExceptionRecordContextDescriptor(rtPhaseKey,
                        phaseName, extendedName, instanceCount, parent, hiddenPhase);
                allChildren.add(rtPhase);
            }
        }
        return allChildren;
    }

    private List<ExceptionRecordContextDescriptor> getAllChildrenOfOperationRtTemplates(
            final List<OperationTemplateExceptionRecordContextDescriptor> templates) {
        // Loads the runtime operations created from the given operation templates, i.e. those
        // whose template column holds one of the template keys.
        List<ExceptionRecordContextDescriptor> allChildren = new ArrayList<ExceptionRecordContextDescriptor>();
        Map<Long, OperationTemplateExceptionRecordContextDescriptor> templatesMapByKey = new HashMap<Long, OperationTemplateExceptionRecordContextDescriptor>();
        List<Long> templatesKeys = new ArrayList<Long>();
        for (OperationTemplateExceptionRecordContextDescriptor template : templates) {
            templatesKeys.add(template.getKey());
            templatesMapByKey.put(template.getKey(), template);
        }
        List<List<Long>> templatesKeysSplitted = DataBaseUtility.splitUpElementList(templatesKeys);
        for (List<Long> templatesKeysBatch : templatesKeysSplitted) {
            String templatesKeysList = DataBaseUtility.getElementListForInClause(templatesKeysBatch);
            SqlStatement sqlstatement = new SqlStatement(new String[] {"AT_X_RtOperation", "AT_X_Operation"},
                    new String[] {"rtop", "op"});
            int atrKeyColumn = sqlstatement.addColumn("rtop.atr_key");
            int operationColumn = sqlstatement.addColumn("op.X_operationName_S");
            int instanceCountColumn = sqlstatement.addColumn("rtop.X_instanceCount_I");
            int templateKeyColumn = sqlstatement.addColumn("rtop.X_operationRtTemplate_64");
            sqlstatement.addWhereClause("rtop.X_operation_64 = op.atr_key");
            sqlstatement.addOrderByColumn("rtop.creation_time_u", true);
            List<String[]> rtOperationDescriptions = sqlstatement.executeWithWhere("rtop.X_operationRtTemplate_64 %s %s",
                    new Object[] {"in", templatesKeysList});
            for (String[] rtOperationDescription : rtOperationDescriptions) {
                long rtOperationKey = Long.parseLong(rtOperationDescription[atrKeyColumn]);
                String operationName = rtOperationDescription[operationColumn];
                long instanceCount = Long.parseLong(rtOperationDescription[instanceCountColumn]);

                long templateKey = Long.parseLong(rtOperationDescription[templateKeyColumn]);
                
                // The name carries both the template's count as group and the operation's own
                // instance count, as the helper formats them.
                String extendedName = RtRecipeEntityIdentifierHelper
                        .getIdentifierWithGroupAndInstanceCountSuffix(operationName, 
                                templatesMapByKey.get(templateKey).getInstanceCount(), instanceCount);
                // The operation is attached to the template's unit procedure, not to the template,
                // so in the sorted list it appears beside the template under that unit procedure.
                OperationTemplateExceptionRecordContextDescriptor template = templatesMapByKey.get(templateKey);
                OperationExceptionRecordContextDescriptor rtOperation = new OperationExceptionRecordContextDescriptor(
                        rtOperationKey, operationName, extendedName, instanceCount,
                        (UnitProcedureExceptionRecordContextDescriptor) template.getParent());
                allChildren.add(rtOperation);
            }
        }
        return allChildren;
    }

    /**
     * Whether the runtime unit procedure belongs to the current selection.
     * 
     * @param rtUnitProcedure
     * @return "Is the rtup in the selected set?"
     */
    public boolean isInSelectedSet(final RtUnitProcedureModel rtUnitProcedure) {
        IProcessOrderItemModel processOrderItemModel;
        RtUnitProcedureModel rtupModel;
        RtUnitProcedureModel rtup2ndRowModel;
        RtUnitProcedureModel attachedWorkflowRtup;
        // A snapshot is taken under the monitor, then checked with the same precedence as
        // getSelection.
        synchronized (this) {
            processOrderItemModel = getSelectedProcessOrderItem();
            rtupModel = getSelectedRtUnitProcedure();
            rtup2ndRowModel = getSelectedRtUnitProcedure2ndRow();
            attachedWorkflowRtup = getSelectedWorkflowRtUnitProcedure();
        }
        if (attachedWorkflowRtup != null) {
            return attachedWorkflowRtup.getKey().equals(rtUnitProcedure.getKey());
        } else if (rtup2ndRowModel != null) {
            return rtup2ndRowModel.getKey().equals(rtUnitProcedure.getKey());
        } else if (rtupModel != null) {
            boolean result = rtupModel.getKey().equals(rtUnitProcedure.getKey());
            // A workflow RtUP also belongs to a selected first-row RtUP when its order is one of
            // that RtUP's appended workflows; checking this may load them.
            if (!result && rtUnitProcedure.isWorkflow()) {
                List<IProcessOrderItemModel> appendedWorkflows = getAppendedWorkflows(rtupModel);
                result = appendedWorkflows.contains(rtUnitProcedure.getProcessOrderItem());
            }
            return result;
        } else if (processOrderItemModel != null) {
            // With only an order selected, the RtUP must belong to that order and be cached in its
            // RtUP list.
            return processOrderItemModel.getKey().equals(rtUnitProcedure.getProcessOrderItemKey())
                    && mapOfRtUnitProceduresPerPOI.containsKeyValue(processOrderItemModel.getKey(), rtUnitProcedure);
        }
        return false;
    }

    /**
     * @param isSet The lock is needed when calling <code>isProcessOrderItemDisplayedInDetailsView()</code>. When it is
     *            released, the postponed removals are executed.
     */
    public void setProcessOrderItemSelectionLock(boolean isSet) {
        // Sets or releases the lock. On release, both parked sets are copied and emptied under the
        // monitor, then replayed outside it through the public remove methods, orders first and
        // RtUPs second, so listeners get the usual events. Setting the lock only stores the flag.
        List<IProcessOrderItemModel> futurePOIs = Collections.emptyList();
        List<RtUnitProcedureModel> futureRuntimeUPs = Collections.emptyList();
        synchronized (this) {
            poiSelectionLock.set(isSet);
            // Reads back the flag just set while still holding the monitor that every caller of
            // this method takes.
            if (!poiSelectionLock.get()) {
                if (!futurePOIsToRemove.isEmpty()) {
                    futurePOIs = Arrays
                            .asList(futurePOIsToRemove.toArray(new IProcessOrderItemModel[futurePOIsToRemove.size()]));
                    futurePOIsToRemove.clear();
                }
                if (!futureRuntimeUPsToRemove.isEmpty()) {
                    futureRuntimeUPs = Arrays
                            .asList(futureRuntimeUPsToRemove.toArray(new RtUnitProcedureModel[futureRuntimeUPsToRemove
                                    .size()]));
                    futureRuntimeUPsToRemove.clear();
                }
            }
        }
        // Replayed after the lock is released, so these calls remove instead of parking again,
        // unless the lock has been set again in the meantime.
        if (!futurePOIs.isEmpty()) {
            for (IProcessOrderItemModel poi : futurePOIs) {
                removeProcessOrderItem(poi);
            }
        }
        if (!futureRuntimeUPs.isEmpty()) {
            for (RtUnitProcedureModel runtimeUnitProcedure : futureRuntimeUPs) {
                removeRtUnitProcedure(runtimeUnitProcedure);
            }
        }
    }

    /**
     * Read without the monitor; the flag is atomic.
     */
    protected boolean getProcessOrderItemSelectionLock() {
        return poiSelectionLock.get();
    }

    public boolean isSelectionChange(final IProcessOrderItemModel processOrderItem,
            final RtUnitProcedureModel rtUnitProcedure, final RtUnitProcedureModel rtUnitProcedureSecondRow,
            final RtUnitProcedureModel workflowRtUnitProcedure) {
        // Any of the four parts differing counts as a change; the synchronized blocks in the
        // helpers re-enter the same monitor.
        boolean isSelectionChange;
        synchronized (this) {
            isSelectionChange = isPOISelectionChange(processOrderItem) || isUPSelectionChange(rtUnitProcedure)
                    || isUP2ndRowSelectionChange(rtUnitProcedureSecondRow)
                    || isWFSelectionChange(workflowRtUnitProcedure);
        }
        return isSelectionChange;
    }

    private boolean isPOISelectionChange(final IProcessOrderItemModel processOrderItem) {
        IProcessOrderItemModel selectedProcessOrderItem;
        synchronized (this) {
            selectedProcessOrderItem = getSelectedProcessOrderItem();
        }
        // A change means a new non-null value that differs from the current one, or null replacing
        // a non-null value. For example, current X and new null gives true, while current null and
        // new null gives false.
        return processOrderItem != null && !processOrderItem.equals(selectedProcessOrderItem)
                || processOrderItem == null && selectedProcessOrderItem != null;
    }

    private boolean isUPSelectionChange(final RtUnitProcedureModel rtUnitProcedure) {
        RtUnitProcedureModel selectedRtUnitProcedure;
        synchronized (this) {
            selectedRtUnitProcedure = getSelectedRtUnitProcedure();
        }
        return rtUnitProcedure != null && !rtUnitProcedure.equals(selectedRtUnitProcedure)
                || rtUnitProcedure == null && selectedRtUnitProcedure != null;
    }

    private boolean isUP2ndRowSelectionChange(final RtUnitProcedureModel rtUnitProcedureSecondRow) {
        RtUnitProcedureModel selectedRtUnitProcedure2ndRow;
        synchronized (this) {
            selectedRtUnitProcedure2ndRow = getSelectedRtUnitProcedure2ndRow();
        }
        return rtUnitProcedureSecondRow != null && !rtUnitProcedureSecondRow.equals(selectedRtUnitProcedure2ndRow)
                || rtUnitProcedureSecondRow == null && selectedRtUnitProcedure2ndRow != null;
    }

    private boolean isWFSelectionChange(final RtUnitProcedureModel workflowRtUnitProcedure) {
        RtUnitProcedureModel selectedWFRtUnitProcedure;
        synchronized (this) {
            selectedWFRtUnitProcedure = getSelectedWorkflowRtUnitProcedure();
        }
        return workflowRtUnitProcedure != null && !workflowRtUnitProcedure.equals(selectedWFRtUnitProcedure)
                || workflowRtUnitProcedure == null && selectedWFRtUnitProcedure != null;
    }

    public boolean isViewIsBuilding() {
        return this.viewIsBuilding.get();
    }

    /**
     * Updates only RtUPs whose appended workflows are already cached; for the others, the next
     * getAppendedWorkflows loads the full list from the database. The resort runs only when the
     * order was actually added.
     */
    public synchronized void addAppendedWorkflow(final IRtUnitProcedureModel rtup,
            final IProcessOrderItemModel workflowOrder) {
        Long rtupKey = rtup.getKey();
        if (mapOfAppendedWorkflowsPerRtUP.containsKey(rtupKey)) {
            boolean addIfAbsent = mapOfAppendedWorkflowsPerRtUP.addIfAbsent(rtupKey, workflowOrder);
            if (addIfAbsent) {
                mapOfAppendedWorkflowsPerRtUP.resort(rtupKey);
            }
        }
    }

    /**
     * The entry is resorted only when something was removed from it.
     */
    public synchronized void removeAppendedWorkflow(final IRtUnitProcedureModel runtimeUnitProcedure,
            final IProcessOrderItemModel workflowOrder) {
        if (mapOfAppendedWorkflowsPerRtUP.remove(runtimeUnitProcedure.getKey(), workflowOrder)) {
            mapOfAppendedWorkflowsPerRtUP.resort(runtimeUnitProcedure.getKey());
        }
    }

    /**
     * Returns the cached list, or loads it with one query, stores it in comparator order and
     * returns the stored values.
     */
    public synchronized List<IProcessOrderItemModel> getAppendedWorkflows(
            final IRtUnitProcedureModel runtimeUnitProcedure) {
        if (mapOfAppendedWorkflowsPerRtUP.containsKey(runtimeUnitProcedure.getKey())) {
            return mapOfAppendedWorkflowsPerRtUP.getValuesAsList(runtimeUnitProcedure.getKey());
        }
        // Loaded while the monitor is held, so other model calls wait for this query.
        List<? extends IProcessOrderItemModel> workflows = getAllAppendedWorkflows(runtimeUnitProcedure);
        mapOfAppendedWorkflowsPerRtUP.resort(runtimeUnitProcedure.getKey(),
                new ArrayList<IProcessOrderItemModel>(workflows));
        return mapOfAppendedWorkflowsPerRtUP.getValuesAsList(runtimeUnitProcedure.getKey());
    }

    /**
     * Loads the appended workflows of all uncached RtUPs in one batched query, then returns the
     * workflows of all given RtUPs in their order. Only RtUPs the query returns rows for get a
     * cache entry.
     */
    public synchronized List<IProcessOrderItemModel> getAppendedWorkflows(final List<IRtUnitProcedureModel> rtups) {
        List<IRtUnitProcedureModel> rtupsNeedingAttach = new ArrayList<IRtUnitProcedureModel>();
        for (IRtUnitProcedureModel rtup : rtups) {
            if (!mapOfAppendedWorkflowsPerRtUP.containsKey(rtup.getKey())) {
                rtupsNeedingAttach.add(rtup);
            }
        }
        if (!rtupsNeedingAttach.isEmpty()) {
            MultiMap<Long, IProcessOrderItemModel> allAppendedWorkflows = getAllAppendedWorkflows(rtupsNeedingAttach);
            for (Long key : allAppendedWorkflows.keySet()) {
                mapOfAppendedWorkflowsPerRtUP.resort(key, allAppendedWorkflows.getValuesAsList(key));
            }
        }
        List<IProcessOrderItemModel> results = new ArrayList<>();
        for (IRtUnitProcedureModel rtup : rtups) {
            if (mapOfAppendedWorkflowsPerRtUP.containsKey(rtup.getKey())) {
                results.addAll(mapOfAppendedWorkflowsPerRtUP.getValuesAsList(rtup.getKey()));
            }
        }

        return results;
    }

    private static List<? extends IProcessOrderItemModel> getAllAppendedWorkflows(
            final IRtUnitProcedureModel runtimeUnitProcedureModel) {
        // The condition follows the RtUP key column. With includeRtUP false, all workflows are
        // placed under the null key and taken out again here.
        MultiMap<Long, IProcessOrderItemModel> allAppendedWorkflowsMultiMap = getAllAppendedWorkflows(
                " = " + runtimeUnitProcedureModel.getKey(), false);
        List<IProcessOrderItemModel> allAppendedWorkflows = allAppendedWorkflowsMultiMap.getValuesAsList(null);
        return allAppendedWorkflows;
    }

    /**
     * Retrieves the workflow orders appended to the runtime unit procedures matching the condition.
     * 
     * @param condition The condition on the runtime unit procedure key of the order assignment.
     * @param includeRtUP Whether the workflow orders are mapped by their runtime unit procedure key; otherwise they are
     *            all mapped to the <code>null</code> key.
     * @return The sorted attached workflows as <code>IProcessOrderItemModel</code>s.
     */
    @SuppressWarnings("unchecked")
    private static MultiMap<Long, IProcessOrderItemModel> getAllAppendedWorkflows(final String condition,
            boolean includeRtUP) {
        // Selects workflow orders joined with their order-to-RtUP assignments whose RtUP key
        // satisfies the condition. The condition is appended verbatim after the column, so it must
        // start with an operator, e.g. " = " plus a key or " in " plus a key list.
        String processingTypeWhereCondition = "poiUDA.X_processingType_I = " + S88ProcessingType.WORKFLOW.longValue();
        ISqlStatement statement = ProcessOrderItemModel.createSqlStatement();
        int rtUnitProcedureKeyPos = -1;
        // With includeRtUP, the RtUP key column is added so that each row can be mapped to its
        // RtUP; its position is valid only in that case.
        if (includeRtUP) {
            rtUnitProcedureKeyPos = statement.addColumn("X_rtUnitProcedure_64", "order2rtup");
        }
        statement.addWhereClause(processingTypeWhereCondition);
        statement.addInnerJoin("porder", "AT_X_OrderToRtUnitProcedure", "order2rtup",
                "order2rtup.X_appendedOrder_112 = poi.order_item_key and order2rtup.X_rtUnitProcedure_64"
                        + condition);
        // orders without start date are sorted at the end
        if (DataBaseUtility.isOracleDatabase()) {
            // Sorted by actual start with unstarted orders last (Oracle's default for NULLs,
            // getutcdate() elsewhere), then assignment creation time, order name and workflow
            // processing name. Once cached, WorkflowOrderComparator re-sorts them.
            statement.addOrderByColumn("X_actualStartDate_u", "poiUDA");
        } else {
            statement.addOrderByColumn("X_actualStartDate_u", "poiUDA", "isnull", new String[] {"getutcdate()"});
        }
        statement.addOrderByColumn("creation_time_u", "order2rtup");
        statement.addOrderByColumn("order_item_name", "poi");
        statement.addOrderByColumn(ProcessOrderItemModel.Columns.MR_UDA_WORKFLOW_PROCESSING_NAME.toString());
        if (includeRtUP) {
            List<String[]> workflowOrderAndRtUnitProcedureRows = statement.execute();
            MultiMap<Long, IProcessOrderItemModel> rtUnitProcedureRelatedWorkflowsMap = new MultiMap<Long, IProcessOrderItemModel>();
            for (String[] row : workflowOrderAndRtUnitProcedureRows) {
                long rtUnitProcedureKey = Long.parseLong(row[rtUnitProcedureKeyPos]);
                // Rows become models through FastModel, keyed by the order item key column. Since
                // there is one row per assignment, an order appended to several RtUPs appears
                // under each of them.
                ProcessOrderItemModel workflowOrder = FastModel.getInstance(ProcessOrderItemModel.class, row,
                        ProcessOrderItemModel.Columns.POI_ORDER_ITEM_KEY, true);
                rtUnitProcedureRelatedWorkflowsMap.add(rtUnitProcedureKey, workflowOrder);
            }
            return rtUnitProcedureRelatedWorkflowsMap;
        } else {
            // Without the RtUP column, the orders are read in query order and placed under the
            // null key.
            List<? extends IProcessOrderItemModel> workflows = ProcessOrderItemModel.getProcessOrderItems(statement);
            MultiMap<Long, IProcessOrderItemModel> mmWorkflows = new MultiMap<Long, IProcessOrderItemModel>();
            mmWorkflows.addAll(null, workflows);
            return mmWorkflows;
        }
    }

    /**
     * Retrieves the appended workflow orders of the runtime unit procedures, mapped by runtime unit procedure key.
     * 
     * @param runtimeUnitProcedures
     * @return
     */
    @SuppressWarnings("unchecked")
    private static MultiMap<Long, IProcessOrderItemModel> getAllAppendedWorkflows(
            final List<IRtUnitProcedureModel> runtimeUnitProcedures) {
        // An empty input returns an empty map without any query; otherwise each key batch is one
        // query, and the per-RtUP results are merged.
        if (runtimeUnitProcedures.isEmpty()) {
            return new MultiMap<Long, IProcessOrderItemModel>();
        }
        List<Long> atrKeys = new ArrayList<>();
        for (IRtUnitProcedureModel runtimeUnitProcedure : runtimeUnitProcedures) {
            atrKeys.add(runtimeUnitProcedure.getKey());
        }

        MultiMap<Long, IProcessOrderItemModel> allAppendedWorkflowsPerAtrKey = new MultiMap<Long, IProcessOrderItemModel>();
        List<List<Long>> atrKeysBatches = DataBaseUtility.splitUpElementList(atrKeys);
        for (List<Long> atrKeysBatch : atrKeysBatches) {
            String atrKeysBatchList = DataBaseUtility.getElementListForInClause(atrKeysBatch);
            MultiMap<Long, IProcessOrderItemModel> appendedOrdersInWhere = getAllAppendedWorkflows(
                    " in " + atrKeysBatchList, true);
            allAppendedWorkflowsPerAtrKey.addAll(appendedOrdersInWhere);
        }
        return allAppendedWorkflowsPerAtrKey;
    }

    /**
     * Compares two time instances
     * 
     * @param t1
     * @param t2
     * @return A negative integer if {@code t1} is less than {@code t2}, a positive integer if {@code t1} is greater
     *         than {@code t2}, 0 if {@code t1} is equal to {@code t2}. Null is considered to be greater than a non
     *         null, i.e. the result is 1 if only {@code t1} is <code>null</code>, and -1 if only {@code t2}.
     */
    public static int compareStartTimes(final Time t1, final Time t2) {
        // Null counts as later than any time, so unstarted entries sort last: (null, t) gives 1
        // and (t, null) gives -1. Otherwise Time.compare decides, also when both are null.
        if (t1 == null && t2 != null) {
            return 1;
        } else if (t1 != null && t2 == null) {
            return -1;
        }
        return Time.compare(t1, t2);
    }

    public static IS88ExceptionRecordContext getS88ExceptionRecordContext(
            ExceptionRecordContextDescriptor exceptionRecordContext) {
        // Loads the S88 runtime object for a descriptor by key through the execution service,
        // choosing the lookup by the descriptor's class; any other subclass throws.
        if (exceptionRecordContext instanceof UnitProcedureExceptionRecordContextDescriptor) {
            return S88_EXECUTION_SERVICE.getRtUnitProcedure(exceptionRecordContext.getKey());
        } else if (exceptionRecordContext instanceof OperationExceptionRecordContextDescriptor) {
            return S88_EXECUTION_SERVICE.getRtOperation(exceptionRecordContext.getKey());
        } else if (exceptionRecordContext instanceof OperationTemplateExceptionRecordContextDescriptor) {
            return S88_EXECUTION_SERVICE.getOperationRtTemplate(exceptionRecordContext.getKey());
        } else if (exceptionRecordContext instanceof PhaseExceptionRecordContextDescriptor) {
            return S88_EXECUTION_SERVICE.getRtPhase(exceptionRecordContext.getKey());
        } else {
            throw new MESRuntimeException("S88Exception record context cannot be created for exception record context descriptor "
                    +exceptionRecordContext + ": Unkown type");
        }
    }

    public static ExceptionRecordContextDescriptor getExceptionRecordContextDescriptor(
            IS88ExceptionRecordContext exceptionRecordContext) {
        // The reverse mapping turns each S88 object into a descriptor with freshly built parent
        // descriptors; a phase, for example, gets its operation and that operation's unit
        // procedure. Equality by definition name and key lets these match descriptors built from
        // the queries.
        if (exceptionRecordContext instanceof IMESRtUnitProcedure) {
            return createUnitProcedureExceptionRecordContextDescriptor(
                    RtUnitProcedureModel.getInstance(exceptionRecordContext.getKey()));
        } else if (exceptionRecordContext instanceof IMESRtOperation) {
            return createOperationExceptionRecordContextDescriptor((IMESRtOperation) exceptionRecordContext);
        } else if (exceptionRecordContext instanceof IMESOperationRtTemplate) {
            return createOperationTemplateExceptionRecordContextDescriptor(
                    (IMESOperationRtTemplate) exceptionRecordContext);
        } else if (exceptionRecordContext instanceof IMESRtPhase) {
            return createPhaseExceptionRecordContextDescriptor((IMESRtPhase) exceptionRecordContext);
        } else {
            throw new MESRuntimeException("Exception record context descriptor cannot be created for S88 exception record context "
                    +exceptionRecordContext + ": Unkown type");
        }
    }

    private static UnitProcedureExceptionRecordContextDescriptor createUnitProcedureExceptionRecordContextDescriptor(
            IMESRtUnitProcedure rtUnitProcedure) {
        // The cast selects the IRtUnitProcedureModel overload below rather than this one.
        return createUnitProcedureExceptionRecordContextDescriptor(
                (IRtUnitProcedureModel) RtUnitProcedureModel.getInstance(rtUnitProcedure));
    }

    private static UnitProcedureExceptionRecordContextDescriptor createUnitProcedureExceptionRecordContextDescriptor(
            IRtUnitProcedureModel rtUnitProcedure) {
        return new UnitProcedureExceptionRecordContextDescriptor(rtUnitProcedure);
    }

    private static OperationExceptionRecordContextDescriptor createOperationExceptionRecordContextDescriptor(
            IMESRtOperation rtOperation) {
        // An operation descriptor always gets a unit procedure parent, built from the operation's
        // runtime parent.
        UnitProcedureExceptionRecordContextDescriptor parent = createUnitProcedureExceptionRecordContextDescriptor(
                rtOperation.getParent());
        return new OperationExceptionRecordContextDescriptor(rtOperation.getKey(), rtOperation.getBasicName(),
                rtOperation.getExtendedName(), rtOperation.getInstanceCount(), parent);
    }

    private static OperationTemplateExceptionRecordContextDescriptor createOperationTemplateExceptionRecordContextDescriptor(
            IMESOperationRtTemplate rtOpTemplate) {
        UnitProcedureExceptionRecordContextDescriptor parent = createUnitProcedureExceptionRecordContextDescriptor(
                rtOpTemplate.getRtUnitProcedure());
        return new OperationTemplateExceptionRecordContextDescriptor(rtOpTemplate.getKey(), rtOpTemplate.getBasicName(),
                rtOpTemplate.getExtendedName(), rtOpTemplate.getInstanceCount(), parent);
    }

    private static PhaseExceptionRecordContextDescriptor createPhaseExceptionRecordContextDescriptor(
            IMESRtPhase rtPhase) {
        OperationExceptionRecordContextDescriptor parent = createOperationExceptionRecordContextDescriptor(
                rtPhase.getParent());
        IMESPhaseLib phaseLib = rtPhase.getPhaseLib();
        // Same hidden rule as the SQL path in getAllChildrenOfRtOperations, read here from the
        // phase library object.
        boolean hiddenPhase = !phaseLib.getNavigatorVisible() && StringUtils.isEmpty(phaseLib.getSubreportName());
        return new PhaseExceptionRecordContextDescriptor(rtPhase.getKey(), rtPhase.getBasicName(),
                rtPhase.getExtendedName(), rtPhase.getInstanceCount(), parent, hiddenPhase);
    }

    /**
     * Root descriptor: its path is the order's name and it has no parent.
     */
    public static class UnitProcedureExceptionRecordContextDescriptor extends ExceptionRecordContextDescriptor {

        /**
         * Constructor.
         */
        public UnitProcedureExceptionRecordContextDescriptor(long atrkey, String elementBasicName,
                String elementExtendedName, long instCount, IProcessOrderItemModel poiModel) {
            // This definition name is used in the relation context name and in equality.
            super("X_RtUnitProcedure", atrkey, elementBasicName, elementExtendedName, instCount,
                    HierarchyLevel.UNIT_PROCEDURE, poiModel);
        }

        /**
         * Copies the key, names and instance count from the RtUP model and uses its order.
         */
        public UnitProcedureExceptionRecordContextDescriptor(IRtUnitProcedureModel rtup) {
            this(rtup.getKey(), rtup.getBasicName(), rtup.getExtendedName(), rtup.getInstanceCount(),
                    rtup.getProcessOrderItem());
        }

    }

    public static class OperationTemplateExceptionRecordContextDescriptor extends ExceptionRecordContextDescriptor {

        /**
         * Constructor.
         */
        public OperationTemplateExceptionRecordContextDescriptor(long atrkey, String elementBasicName,
                String elementExtendedName, long instCount,
                UnitProcedureExceptionRecordContextDescriptor parentContext) {
            // Operation templates carry no hierarchy level, so grouping by level files them under
            // the null key. sortExceptionRecordContexts reaches them only as children of their
            // unit procedure.
            super("X_OperationRtTemplate", atrkey, elementBasicName, elementExtendedName, instCount, null, // no
                                                                                                           // hierarchy
                                                                                                           // level
                    parentContext);
        }

    }

    public static class OperationExceptionRecordContextDescriptor extends ExceptionRecordContextDescriptor {

        /**
         * Constructor.
         */
        public OperationExceptionRecordContextDescriptor(long atrkey, String elementBasicName,
                String elementExtendedName, long instCount,
                UnitProcedureExceptionRecordContextDescriptor parentContext) {
            // The parent is always a unit procedure, also for operations created from templates.
            super("X_RtOperation", atrkey, elementBasicName, elementExtendedName, instCount, HierarchyLevel.OPERATION,
                    parentContext);
        }

    }

    public static class PhaseExceptionRecordContextDescriptor extends ExceptionRecordContextDescriptor {

        /**
         * Part of equals but not of hashCode; equal phases share definition name and key, so the
         * inherited hash stays consistent.
         */
        private final boolean isAHiddenPhase;

        /**
         * Constructor.
         */
        public PhaseExceptionRecordContextDescriptor(long atrkey, String elementBasicName,
                String elementExtendedName, long instCount,
                OperationExceptionRecordContextDescriptor parentContext, boolean hiddenPhase) {
            super("X_RtPhase", atrkey, elementBasicName, elementExtendedName, instCount, HierarchyLevel.PHASE,
                    parentContext);
            this.isAHiddenPhase = hiddenPhase;
        }

        public boolean isHidden() {
            return isAHiddenPhase;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            // Two phase descriptors with the same key but different hidden flags are unequal.
            PhaseExceptionRecordContextDescriptor other = (PhaseExceptionRecordContextDescriptor) obj;
            return super.equals(obj) && isAHiddenPhase == other.isAHiddenPhase;
        }

    }

    /**
     * Identifies a runtime entity for exception lookup. Two descriptors are equal when class,
     * definition name and key match. The path is the parent's full path, or the order's name for a
     * root, and the order is inherited from the parent.
     */
    public abstract static class ExceptionRecordContextDescriptor {

        private final String atDefinitionName;

        private final long key;

        private final String basicName;

        private final String extendedName;

        private final String path;

        private final long instanceCount;

        private final HierarchyLevel hierarchyLevel;

        private final IProcessOrderItemModel processOrderItemModel;

        private final ExceptionRecordContextDescriptor parent;

        /**
         * Constructor.
         */
        public ExceptionRecordContextDescriptor(String atDefName, long atrkey, String elementBasicName,
                String elementExtendedName, long instCount, HierarchyLevel level,
                ExceptionRecordContextDescriptor parentContext) {
            // The parent must not be null, since its full path and its order are read here.
            this.atDefinitionName = atDefName;
            this.key = atrkey;
            this.basicName = elementBasicName;
            this.extendedName = elementExtendedName;
            // For example, under order P, a unit procedure with extended name U has path P, and
            // its operations get the helper's join of P and U as their path.
            this.path = parentContext.getFullPath();
            this.instanceCount = instCount;
            this.hierarchyLevel = level;
            this.processOrderItemModel = parentContext.getOrderModel();
            this.parent = parentContext;
        }

        /**
         * Constructor.
         */
        public ExceptionRecordContextDescriptor(String atDefName, long atrkey, String elementBasicName,
                String elementExtendedName, long instCount, HierarchyLevel level,
                IProcessOrderItemModel poiModel) {
            this.atDefinitionName = atDefName;
            this.key = atrkey;
            this.basicName = elementBasicName;
            this.extendedName = elementExtendedName;
            // The order must not be null; its name starts every path below it.
            this.path = poiModel.getName();
            this.instanceCount = instCount;
            this.hierarchyLevel = level;
            this.processOrderItemModel = poiModel;
            this.parent = null;
        }

        public String getAtDefinitionName() {
            return atDefinitionName;
        }

        public long getKey() {
            return key;
        }

        public String getBasicName() {
            return basicName;
        }

        public String getExtendedName() {
            return extendedName;
        }

        public String getPath() {
            return path;
        }

        /**
         * Joins the path and the extended name with RtRecipeEntityIdentifierHelper.getPath;
         * children store this result as their path.
         */
        public String getFullPath() {
            return RtRecipeEntityIdentifierHelper.getPath(new String[] {getPath(), getExtendedName()});
        }

        public long getInstanceCount() {
            return instanceCount;
        }

        public HierarchyLevel getHierarchyLevel() {
            return hierarchyLevel;
        }

        public IProcessOrderItemModel getOrderModel() {
            return processOrderItemModel;
        }

        public ExceptionRecordContextDescriptor getParent() {
            return parent;
        }

        /**
         * The hash covers only the definition name and key, matching equals; names, path and
         * parent do not count.
         */
        @Override
        public int hashCode() {
            return Objects.hash(atDefinitionName, key);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ExceptionRecordContextDescriptor other = (ExceptionRecordContextDescriptor) obj;

            return StringUtils.equals(atDefinitionName, other.atDefinitionName) && key == other.key;
        }

        /**
         * Prints the class, definition name and key, e.g.
         * OperationExceptionRecordContextDescriptor[X_RtOperation#42].
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(getClass().getSimpleName());
            builder.append("[");
            builder.append(atDefinitionName);
            builder.append("#");
            builder.append(key);
            builder.append("]");
            return builder.toString();
        }


    }

}
