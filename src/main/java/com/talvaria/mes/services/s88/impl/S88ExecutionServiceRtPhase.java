/*
 * Provides the runtime-phase part of the S88 execution service: creating runtime phases bound to
 * the current work center, station and device, looking them up by key, filter, parent operation,
 * unit procedure or procedure, and answering questions such as which instance is the youngest or
 * the last completed. Most lookups fill the static SQL templates below with String.format, read
 * only key columns through FastLaneReader or getArrayDataFromActive, and turn those keys into
 * refreshed IMESRtPhase instances. The cross-instance queries serve determinePhaseDataReference
 * and getReferencedRemoteRtPhase, which walk rows ordered newest first to pick one phase. Lists
 * taken from a runtime operation are filtered and then ordered by the shared SortByCompletionTime
 * comparator.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.RuntimeActivitySet;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objectlock.IDeviceIdentificationService;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhaseFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.PhaseDataReference;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.InputExpressionContainer;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.ifc.utility.InputExpressionUtility;
import com.talvaria.mes.services.s88.impl.execution.MESRtPhaseFilter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This S88ExecutionService partial class contains convenient methods re runtime phases of the S88 runtime domain.
 */
abstract class S88ExecutionServiceRtPhase implements IS88ExecutionService {

    private static final Log LOGGER = LogFactory.getLog(S88ExecutionServiceRtPhase.class);
    /**
     * One stateless comparator instance is shared by every sort in this class; it puts completed
     * phases first, then open ones.
     */
    private static final Comparator<IMESRtPhase> RTPHASE_SORTER = new SortByCompletionTime();

    /**
     * Selects the keys of completed runtime phases under one runtime unit procedure whose station
     * belongs to one work center, skipping phases of server-run operations. The first %s takes the
     * runtime unit procedure key and the second the work center key. Rows come ordered by
     * completion time, with the completion sequence index breaking ties. The client-run condition
     * is computed once, when the class is initialised.
     */
    private final static String SQL_ALL_COMPLETED_RTPHASES_UP =
        new StringBuilder("FROM AT_X_RtPhase ")
        .append(" INNER JOIN AT_X_RtOperation ON AT_X_RtOperation.atr_key = AT_X_RtPhase.X_parent_64 ")
        .append(" INNER JOIN AT_X_RtUnitProcedure ON AT_X_RtUnitProcedure.atr_key = AT_X_RtOperation.X_parent_64 ")
        .append(" INNER JOIN STATION ON STATION.station_key = AT_X_RtPhase.X_station_38 ")
        .append(" INNER JOIN WORK_CENTER ON WORK_CENTER.wc_key = STATION.wc_key ")
        .append(" INNER JOIN AT_X_Operation ON AT_X_Operation.atr_key = AT_X_RtOperation.X_operation_64")
        .append(" WHERE AT_X_RtUnitProcedure.atr_key = %s ")
        .append("  AND WORK_CENTER.wc_key = %s   AND AT_X_RtPhase.X_completed_u is not null")
        .append(getOnlyClientRunCondition())
        .append(" ORDER BY AT_X_RtPhase.").append("X_completed_u")
        .append(", AT_X_RtPhase.X_completionSeqIndex_I").toString();

    /**
     * Not yet completed runtime phases of one runtime operation, whose key fills the single %s,
     * ordered by creation time and then by creation sequence index.
     */
    private final static String SQL_ALL_ACTIVE_RTPHASES =
    "FROM AT_X_RtPhase WHERE AT_X_RtPhase.X_parent_64 = %s"
    + "   AND AT_X_RtPhase.X_completed_u is null ORDER by AT_X_RtPhase.creation_time_u, "
    + "AT_X_RtPhase.X_creationSeqIndex_I";

    /**
     * Both %s take the same runtime operation key. The subquery finds the latest completion time
     * among that operation's completed phases, and the outer query returns every phase completed
     * at exactly that time, highest completion sequence index first. When nothing is completed,
     * MAX yields null and the equality matches no row.
     */
    private static final String SQL_LAST_ACTIVE_RTPHASE =
    "SELECT AT_X_RtPhase.atr_key"
        + "  FROM AT_X_RtPhase "
        + " WHERE AT_X_RtPhase.X_completed_u ="
            + "     (SELECT MAX(AT_X_RtPhase.X_completed_u)"
            + "        FROM AT_X_RtPhase"
            + "        WHERE AT_X_RtPhase.X_parent_64 = %s"
            + "        AND AT_X_RtPhase.X_completed_u is not null) AND AT_X_RtPhase.X_parent_64 = %s ORDER BY AT_X_RtPhase.X_completionSeqIndex_I DESC";

    /**
     * The first %s is the parent runtime operation key and the second the phase key. The
     * correlated subquery keeps only the rows whose instance count equals the highest instance
     * count for that operation and phase pair.
     */
    private static final String SQL_LAST_INSTANCE_RTPHASE =
            "SELECT AT_X_RtPhase.atr_key"
                    + "  FROM AT_X_RtPhase "
                    + " WHERE AT_X_RtPhase.X_parent_64 = %s "
                    + "     AND AT_X_RtPhase.X_phase_64 = %s "
                    + "    AND AT_X_RtPhase.X_instanceCount_I ="
                    + "     (SELECT MAX(maxRtPhase.X_instanceCount_I)"
                    + "        FROM AT_X_RtPhase maxRtPhase"
                    + "       WHERE maxRtPhase.X_parent_64 = AT_X_RtPhase.X_parent_64 "
                    + "        AND maxRtPhase.X_phase_64 = AT_X_RtPhase.X_phase_64 )";

    /**
     * Table names used to assemble the join fragments and templates below, so that every fragment
     * names the tables the same way.
     */
    private static final String UP = "AT_X_UnitProcedure";
    private static final String OP = "AT_X_Operation";
    private static final String PH = "AT_X_Phase";
    private static final String RT_UP = "AT_X_RtUnitProcedure";
    private static final String RT_TEMPL = "AT_X_OperationRtTemplate";
    private static final String RT_OP = "AT_X_RtOperation";
    private static final String RT_OPSTATION2RAS = "AT_X_RtOpStation2RAS";
    private static final String RT_PH = "AT_X_RtPhase";
    private static final String RT_PROC = "AT_X_RtProcedure";

    /**
     * Restricts to runtime unit procedures whose unit procedure has the given name; the %s takes
     * an already escaped SQL string constant.
     */
    private static final String INNER_JOIN_GIVEN_UNIT_PROCEDURE =
            " INNER JOIN " + UP + " ON "
                + UP + ".atr_key=" + RT_UP + ".X_unitProcedure_64"
                + " AND " + UP + ".X_unitProcedureName_S=%s"
                + StringConstants.LINE_BREAK;

    /**
     * Continues the chain from the unit procedure to its operation of the given name; needs the
     * unit procedure join above to precede it.
     */
    private static final String INNER_JOIN_GIVEN_OPERATION =
            " INNER JOIN " + OP + " ON "
                + OP + ".X_parent_64=" + UP + ".atr_key"
                + " AND " + OP + ".X_operationName_S=%s"
                + StringConstants.LINE_BREAK;

    /**
     * Continues to the phase of the given name inside that operation; the three name joins
     * together pin down one recipe phase path.
     */
    private static final String INNER_JOIN_GIVEN_PHASE =
            " INNER JOIN " + PH + " ON "
                + PH + ".X_parent_64=" + OP + ".atr_key"
                + " AND " + PH + ".X_phaseName_S=%s"
                + StringConstants.LINE_BREAK;

    /**
     * The {join} marker is left open so that one template can produce both an inner and a left
     * outer join to runtime operations of that unit procedure and operation.
     */
    private static final String JOIN_RT_OPERATIONS =
            " {join} JOIN " + RT_OP + " ON "
                + RT_OP + ".X_parent_64=" + RT_UP + ".atr_key"
                + " AND " + RT_OP + ".X_operation_64=" + OP + ".atr_key"
                + StringConstants.LINE_BREAK;

    /**
     * Only completed runtime phases are joined. With a left outer join, rows for operations
     * without completed phases still appear, carrying an empty phase key.
     */
    private static final String JOIN_COMPLETED_RT_PHASES =
            " {join} JOIN " + RT_PH + " ON "
                + RT_PH + ".X_parent_64=" + RT_OP + ".atr_key"
                + " AND " + RT_PH + ".X_phase_64=" + PH + ".atr_key"
                + " AND " + RT_PH + ".X_completed_u is not null "
                + StringConstants.LINE_BREAK;

    /**
     * Always a left outer join, so runtime operations without a station-to-activity-set row are
     * kept; isCanceledETOOperation later reads whether that row exists.
     */
    private static final String JOIN_OPSTATION2RAS =
            " LEFT OUTER JOIN " + RT_OPSTATION2RAS + " ON "
                + RT_OPSTATION2RAS + ".X_rtOperation_64=" + RT_OP + ".atr_key"
                + StringConstants.LINE_BREAK;

    /**
     * Matches the operation template by operation and runtime unit procedure rather than through
     * the runtime operation, so a template row appears even when no runtime operation points to
     * it.
     */
    private static final String LEFT_OUTER_JOIN_OPERATION_RT_TEMPLATE_FOR_INFO_FLOW =
         " LEFT OUTER JOIN " + RT_TEMPL + " ON "
         + RT_TEMPL + ".X_operation_64 = " + OP + ".atr_key "
         + " AND " + RT_TEMPL + ".X_rtUnitProcedure_64 = " + RT_UP + ".atr_key "
         + StringConstants.LINE_BREAK;

    /**
     * Matches the template the runtime operation itself references; used by the completed-phases
     * query.
     */
    private static final String LEFT_OUTER_JOIN_OPERATION_RT_TEMPLATE =
        " LEFT OUTER JOIN " + RT_TEMPL + " ON "
        + RT_TEMPL + ".atr_key = " + RT_OP + ".X_operationRtTemplate_64"
        + StringConstants.LINE_BREAK;

    /**
     *
     * %s replaced by runtime procedure key
     */
    private static final String CONDITION_ALL_RT_UNIT_PROCEDURES_OF_RT_PROC = RT_UP + "." + "X_parent_64" + "=%s"; //id of runtime procedure

    // newest instances first: unit procedure, operation template, runtime operation, runtime phase
    private static final String ORDER_BY =
        " ORDER BY " + RT_UP + ".X_instanceCount_I DESC"
            + " ," + RT_TEMPL + ".X_templateCount_I DESC"
            + " ," + RT_OP + ".X_instanceCount_I DESC"
            + " ," + RT_PH + ".X_instanceCount_I DESC "
        ;

    /**
     * Placeholders in order: unit procedure name, operation name, phase name, runtime procedure
     * key. The {join} markers are resolved once in the static block.
     */
    private static final String SQL_ALL_COMPLETED_RTPHASES_ACROSS_INSTANCES_TEMPLATE =
        "FROM " + RT_UP
        + StringConstants.LINE_BREAK
        + INNER_JOIN_GIVEN_UNIT_PROCEDURE
        + INNER_JOIN_GIVEN_OPERATION
        + INNER_JOIN_GIVEN_PHASE
        + JOIN_RT_OPERATIONS
        + JOIN_COMPLETED_RT_PHASES
        + JOIN_OPSTATION2RAS
        + LEFT_OUTER_JOIN_OPERATION_RT_TEMPLATE
        + " WHERE "   + CONDITION_ALL_RT_UNIT_PROCEDURES_OF_RT_PROC
        + StringConstants.LINE_BREAK
        + ORDER_BY;

    /**
     * Same shape as the template above, but it reaches the operation template through the
     * operation and the runtime unit procedure, which lets the selection see a running template
     * that has no runtime operation yet.
     */
    private static final String SQL_REMOTE_REFERENCED_RTPHASES_TEMPLATE =
        "FROM " + RT_UP
        + StringConstants.LINE_BREAK
        + INNER_JOIN_GIVEN_UNIT_PROCEDURE
        + INNER_JOIN_GIVEN_OPERATION
        + INNER_JOIN_GIVEN_PHASE
        + JOIN_RT_OPERATIONS
        + JOIN_COMPLETED_RT_PHASES
        + JOIN_OPSTATION2RAS
        + LEFT_OUTER_JOIN_OPERATION_RT_TEMPLATE_FOR_INFO_FLOW
        + " WHERE "   + CONDITION_ALL_RT_UNIT_PROCEDURES_OF_RT_PROC
        + StringConstants.LINE_BREAK
        + ORDER_BY;

    /**
     * For InfoFlow: the referenced runtime phases of the given runtime procedure, with runtime operations and
     * completed runtime phases joined as left outer joins.
     */
    private static final String SQL_REMOTE_REFERENCED_RTPHASES_INFOFLOW;
    /**
     * Result of resolving the completed-phases template with inner joins, so every row carries a
     * completed runtime phase.
     */
    private static final String SQL_ONLY_COMPLETED_RTPHASES_ACROSS_INSTANCES;

    static
    {
        // One map is reused for both resolutions, so the join entry must be overwritten before the
        // second call; reordering these steps would give both statements the same join type.
        HashMap<String, String> placeHolders = new HashMap<String, String>();

        // LEFT OUTER keeps unit procedure and operation rows that have no runtime operation or no
        // completed phase, which findReferencedRtPhaseForInfoFlow relies on to see empty key
        // columns.
        placeHolders.put("join", "LEFT OUTER");
        SQL_REMOTE_REFERENCED_RTPHASES_INFOFLOW
                = DataBaseUtility.resolvePlaceHolders(SQL_REMOTE_REFERENCED_RTPHASES_TEMPLATE,
                                                      placeHolders);

        // INNER drops rows without a runtime operation and a completed runtime phase, so the first
        // row of the result is already the newest completed phase.
        placeHolders.put("join", "INNER");
        SQL_ONLY_COMPLETED_RTPHASES_ACROSS_INSTANCES
                = DataBaseUtility.resolvePlaceHolders(SQL_ALL_COMPLETED_RTPHASES_ACROSS_INSTANCES_TEMPLATE,
                                                      placeHolders);
    }

    private static final String SQL_COUNT_RTPHASE_OF_PHASE;

    static
    {
        // Counts the runtime phases derived from one phase (first %s) anywhere below one runtime
        // procedure (second %s), walking phase to operation to unit procedure to procedure.
        SQL_COUNT_RTPHASE_OF_PHASE = "select count(*) " + StringConstants.LINE_BREAK
            + " FROM " + RT_PH + " " + StringConstants.LINE_BREAK
            + " INNER JOIN " + RT_OP + " ON (" + RT_OP + ".atr_key = " + RT_PH + ".X_parent_64) " + StringConstants.LINE_BREAK
            + " INNER JOIN " + RT_UP + " ON  (" + RT_UP + ".atr_key = " + RT_OP + ".X_parent_64) " + StringConstants.LINE_BREAK
            + " INNER JOIN " + RT_PROC + " ON  (" + RT_PROC + ".atr_key = " + RT_UP + ".X_parent_64) " + StringConstants.LINE_BREAK
            + " where " + RT_PH + ".X_phase_64 = %s"
            + " AND " + RT_PROC + ".atr_key = %s ";
    }

    /**
     * Sibling runtime phases created from the same phase within one runtime procedure; the first
     * %s excludes the given runtime phase itself, then come the phase key and the procedure key.
     */
    private static final String SQL_SIBLING_RT_PHASES_PHASE_INSTANCE = "FROM AT_X_RtPhase rtPh "
            + "INNER JOIN AT_X_RtOperation rtOp ON rtPh.X_parent_64 = rtOp.atr_key "
            + "INNER JOIN AT_X_RtUnitProcedure rtUp on rtOp.X_parent_64 = rtUp.atr_key "
            + "INNER JOIN AT_X_RtProcedure rtProc ON rtUp.X_parent_64 = rtProc.atr_key "
            + "WHERE rtPh.atr_key <> %s AND rtPh.X_phase_64 = %s AND rtProc.atr_key = %s";

    /**
     * Siblings at order level: phases in the same runtime procedure whose recipe phase has the
     * given derivedFrom value, which is inserted as a quoted literal, again excluding the given
     * runtime phase.
     */
    private static final String SQL_SIBLING_RT_PHASES_ORDER = "FROM AT_X_RtPhase rtPh "
            + "INNER JOIN AT_X_RtOperation rtOp ON rtPh.X_parent_64 = rtOp.atr_key "
            + "INNER JOIN AT_X_RtUnitProcedure rtUp on rtOp.X_parent_64 = rtUp.atr_key "
            + "INNER JOIN AT_X_RtProcedure rtProc ON rtUp.X_parent_64 = rtProc.atr_key "
            + "INNER JOIN AT_X_Phase ph ON rtPh.X_phase_64 = ph.atr_key  "
            + "WHERE rtPh.atr_key <> %s AND ph.X_derivedFrom_S = '%s' AND rtProc.atr_key = %s";

    /**
     * Creates a runtime phase for the given phase and parent and stamps it with the client's
     * current work center, station and device identifier. Both arguments are checked before
     * anything is created.
     */
    public IMESRtPhase createRtPhase(final IMESPhase derivedFrom, final IMESRtOperation parent)
    {
        if (derivedFrom == null)
        {
            throw new IllegalArgumentException("Phase must not be null");
        }

        if (parent == null)
        {
            throw new IllegalArgumentException("RtOperation must not be null");
        }

        // The object is only created and populated here; this method does not save it.
        IMESRtPhase rtPhase = MESATObjectManager.createInstance(IMESRtPhase.class);

        rtPhase.setPhase(derivedFrom);
        rtPhase.setParent(parent);

        WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
        rtPhase.setWorkCenter(currentWorkCenter);
        // Goes through the overridable getStation, so a subclass can supply a different station.
        rtPhase.setStation(getStation());
        rtPhase.setDeviceIdentifier(ServiceFactory.getService(IDeviceIdentificationService.class).getDeviceIdentifier());

        return rtPhase;
    }

    @Override
    public IMESRtPhaseFilter createRtPhaseFilter()
    {
        // The returned filter is the kind getFilteredRtPhaseCount expects to cast to ATRowFilter.
        return new MESRtPhaseFilter();
    }

    /**
     * {@inheritDoc}
     */
    public long getFilteredRtPhaseCount(final IMESRtPhaseFilter filter)
    {
        // The filter must be an ATRowFilter, such as one from createRtPhaseFilter; any other
        // implementation fails with a ClassCastException here.
        return MESATObject.getFilteredMESATObjectCount((ATRowFilter) filter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IMESRtPhase getRtPhase(final long rtPhaseKey)
    {
        return MESATObjectManager.getInstance(IMESRtPhase.class, rtPhaseKey);
    }

    /**
     * Station of the current client context; protected so that subclasses can replace it.
     */
    protected Station getStation()
    {
        return PCContext.getFunctions().getStation();
    }

    /**
     * {@inheritDoc}
     */
    public List<IMESRtPhase> getAllRtPhases(final IMESRtOperation rtOperation)
    {
        // Neither filter applies, so hidden and still-open phases are included, sorted by the
        // shared comparator.
        return getRtPhases(rtOperation, false, false);
    }

    /**
     * {@inheritDoc}
     */
    public List<IMESRtPhase> getVisibleRtPhases(final IMESRtOperation rtOperation)
    {
        // Defaults to excluding open phases that have no exception records, in addition to hidden
        // phases.
        return getVisibleRtPhases(rtOperation, true);
    }

    /**
     * {@inheritDoc}
     */
    public List<IMESRtPhase> getVisibleRtPhases(final IMESRtOperation rtOperation,
                                                final boolean excludeNotYetCompletedPhases)
    {
        // Hidden phases are always removed on this path; only the open-phase filter depends on the
        // flag.
        return getRtPhases(rtOperation, true, excludeNotYetCompletedPhases);
    }

    /**
     * Collects the rtPhases related to rtOperation.
     *
     * @param rtOperation is a specified operation
     * @param excludeHiddenPhases if true, then hidden phases are exluced
     * @param excludeNotYetCompletedPhases if true, then not yet completed phases without exception records are excluded
     * @return the list sorted first by completion time, then by sequence index
     */
    private List<IMESRtPhase> getRtPhases(final IMESRtOperation rtOperation,
                                          final boolean excludeHiddenPhases,
                                          final boolean excludeNotYetCompletedPhases)
    {
        // A new list is used so that the filters and the sort never change the collection returned
        // by the runtime operation.
        final List<IMESRtPhase> rtPhases = new ArrayList<IMESRtPhase>();

        try
        {
            // If the fetch fails, the error is only logged and the method goes on with an empty
            // list, so callers see no phases instead of an exception.
            rtPhases.addAll(rtOperation.getAllRtPhases());
        }
        catch (DatasweepException e)
        {
            final String message = MESRuntimeException.buildMessage("Cannot fetch RtPhases", e);
            LOGGER.error(message, e);
        }

        if (excludeHiddenPhases)
        {
            excludeHiddenRtPhases(rtPhases);
        }

        if (excludeNotYetCompletedPhases)
        {
            excludeNotYetCompletedRtPhasesWithoutExceptions(rtPhases);
        }

        // Sorting comes after filtering so that only the kept phases are compared.
        Collections.sort(rtPhases, RTPHASE_SORTER);
        return rtPhases;
    }

    private void excludeHiddenRtPhases(final List<IMESRtPhase> rtPhases)
    {
        // Removal goes through the iterator so the list can shrink while it is traversed.
        Iterator<IMESRtPhase> itPhases = rtPhases.iterator();
        while (itPhases.hasNext())
        {
            IMESRtPhase m = itPhases.next();
            // Only an explicit TRUE hides a phase; null or FALSE keeps it.
            Boolean userHidden = m.getHideAfterCompletion();
            if (Boolean.TRUE.equals(userHidden))
            {
                itPhases.remove();
            }
        }
    }

    /**
     * Keeps completed phases, plus open phases that already carry exception records; an open phase
     * without exceptions is removed.
     */
    private void excludeNotYetCompletedRtPhasesWithoutExceptions(final List<IMESRtPhase> rtPhases)
    {
        Iterator<IMESRtPhase> itPhases = rtPhases.iterator();
        while (itPhases.hasNext())
        {
            IMESRtPhase m = itPhases.next();
            boolean notCompleted = m.getCompleted() == null;
            boolean noException = ! m.hasExceptionRecords();
            if (notCompleted && noException)
            {
                itPhases.remove();
            }
        }
    }

    /**
     * Asks the database for completed phases of the operation in completion order. Unlike
     * getAllRtPhases, it applies no hidden-phase filtering and does not use the in-memory
     * comparator.
     */
    public List<IMESRtPhase> getAllCompletedRtPhases(final IMESRtOperation rtOperation)
    {
        IMESRtPhaseFilter filter = ObjectFactory.getInstance().createObject(IMESRtPhaseFilter.class);
        List<IMESRtPhase> rtPhases = new ArrayList<IMESRtPhase>();
        try
        {
            filter.forParentEqualTo(rtOperation);
            filter.forCompletedNotEqualTo(null);
            filter.addOrderByCompletionTime((short) 1);
            // On a DatasweepException the error is logged and the initial empty list is returned.
            rtPhases = filter.getFilteredObjects();
        }
        catch (DatasweepException e)
        {
            String message = MESRuntimeException.buildMessage("Cannot set the runtime operation filter", e);
            LOGGER.error(message, e);
        }
        return rtPhases;
    }

    /**
    *
    * {@inheritDoc}
    */
    public List<IMESRtPhase> getAllCompletedRtPhasesForStation(final IMESRtOperation rtOperation,
                                                               final Station station)
    {
        // Starts from the visible phases, so hidden phases and open phases without exceptions are
        // already gone, and the sort order is kept.
        List<IMESRtPhase> visibleRtPhases = getVisibleRtPhases(rtOperation);
        Iterator<IMESRtPhase> it = visibleRtPhases.iterator();
        while (it.hasNext())
        {
            IMESRtPhase rtPhase = it.next();
            // The station must not be null, because equals is called on it; an open phase is
            // dropped even when it carries exception records.
            if (rtPhase.getCompleted() == null || ! station.equals(rtPhase.getStation()))
            {
                it.remove();
            }
        }

        // Guarded so that the list is not turned into a string when debug logging is off.
        if (LOGGER.isDebugEnabled())
        {
            LOGGER.debug("Completed phases for station <" + station + ">:");
            LOGGER.debug(visibleRtPhases);
        }

        return visibleRtPhases;
    }

    /**
     * Lets runtime phases of the same phase and the same parent runtime operation share the same phase and
     * runtime operation instances.
     *
     * @param result
     *            list of rtPhases
     */
    private static void optimizeRtPhaseReferencing(final List<IMESRtPhase> result)
    {
        // Caches keyed by phase key and by parent runtime operation key. The first runtime phase
        // seen for a key contributes its instances, and later phases with the same key are pointed
        // at those instances. For example, three phases under operation 20 end up sharing one
        // IMESRtOperation object.
        final Map<Long, IMESPhase> phases = new HashMap<Long, IMESPhase>();
        final Map<Long, IMESRtOperation> parents = new HashMap<Long, IMESRtOperation>();

        for (IMESRtPhase rtPhase : result)
        {
            // The lookup uses the stored reference key, so a cache hit does not load the phase
            // again.
            IMESPhase temp = phases.get(rtPhase.getPhaseReferenceKey());
            if (temp != null)
            {
                rtPhase.setPhase(temp);
            }
            else
            {
                // On a miss the phase is loaded once and stored under its key for the following
                // entries.
                phases.put(Long.valueOf(rtPhase.getPhase().getKey()), rtPhase.getPhase());
            }

            // Parent operations are cached in the same way, independently of the phase cache.
            IMESRtOperation tempRtOperation = parents.get(Long.valueOf(rtPhase.getParentRtOperationKey()));
            if (tempRtOperation != null)
            {
                rtPhase.setParent(tempRtOperation);
            }
            else
            {
                parents.put(Long.valueOf(rtPhase.getParent().getKey()), rtPhase.getParent());
            }
        }
    }

    /*
     * SQL condition excluding operations that have the server run capability.
     */
    private static String getOnlyClientRunCondition()
    {
        // Returns an AND clause that is appended to a query joining AT_X_Operation. It excludes
        // operations that have a capability parameter carrying the server-run identifier, so only
        // client-run operations remain.
        return " AND NOT EXISTS (SELECT 1 FROM AT_X_CapabilityParameter "
          + "  WHERE AT_X_CapabilityParameter.X_buildingBlockKey_I = AT_X_Operation.atr_key "
          + "    AND AT_X_CapabilityParameter.X_buildingBlockType_S = 'MESOperation' "
          + "    AND AT_X_CapabilityParameter.X_capabilityIdentifier_S = '" + CapabilityID.SERVER_RUN.getInternalIdentifier() + "')";
    }

    /**
     *
     * {@inheritDoc}
     */
    public List<IMESRtPhase> getAllCompletedRtPhases(final IMESRtUnitProcedure rtUnitProcedure,
                                                     final WorkCenter workcenter)
    {
        if (rtUnitProcedure == null)
        {
            // The work center is not checked, but its key is read, so it must be non-null as well.
            throw new IllegalArgumentException("unitProcedure must not be null");
        }

        // The database supplies the order here, completion time and then sequence index;
        // SortByCompletionTime is not applied.
        List<IMESRtPhase> rtPhases = selectMESRtPhase(String.format(SQL_ALL_COMPLETED_RTPHASES_UP,
                                                                    Long.valueOf(rtUnitProcedure.getKey()),
                                                                    Long.valueOf(workcenter.getKey())));

        // The refreshed instances are then made to share phase and parent objects.
        optimizeRtPhaseReferencing(rtPhases);

        return rtPhases;
    }

    /**
     *
     * {@inheritDoc}
     */
    public List<IMESRtPhase> getAllActiveRtPhases(final IMESRtOperation rtOperation)
    {
        // The runtime operation must be non-null because its key is read. Rows arrive in creation
        // order.
        List<IMESRtPhase> rtPhases = selectMESRtPhase(String.format(SQL_ALL_ACTIVE_RTPHASES,
                                                                    Long.valueOf(rtOperation.getKey())));

        optimizeRtPhaseReferencing(rtPhases);

        return rtPhases;
    }

    /**
     *
     * {@inheritDoc}
     */
    public IMESRtPhase getLastActiveRtPhases(final IMESRtOperation rtOperation)
    {
        // The operation key is passed twice, once for the subquery and once for the outer filter.
        String sql = String.format(SQL_LAST_ACTIVE_RTPHASE,
                                   Long.valueOf(rtOperation.getKey()),
                                   Long.valueOf(rtOperation.getKey()));

        List<String[]> dbResult = PCContext.getFunctions().getArrayDataFromActive(sql);
        if (dbResult.isEmpty())
        {
            // An empty result means no phase of the operation is completed.
            return null;
        }

        List<IMESRtPhase> result = getRtPhaseListFromReaderArrayData(dbResult);

        // When several phases share the latest completion time, the one with the highest
        // completion sequence index comes first and is returned.
        return (result.isEmpty()) ?  null : result.get(0);
    }

    /**
     *
     *{@inheritDoc}
     */
    public boolean isYoungestRtPhase(final IMESRtPhase rtPhase)
    {
        // Compares the given phase against the highest instance count of the same phase under the
        // same parent operation.
        String sql = String.format(SQL_LAST_INSTANCE_RTPHASE,
                                   Long.valueOf(rtPhase.getParentRtOperationKey()),
                                   Long.valueOf(rtPhase.getPhase().getKey()));

        List<String[]> dbResult = PCContext.getFunctions().getArrayDataFromActive(sql);
        List<Long> result = getKeysFromReaderArrayData(dbResult);

        if (result.isEmpty())
        {
            // An empty result means the phase has no matching row, so the argument is treated as
            // invalid.
            throw new MESRuntimeException("No valid runtime phase given");
        }
        // When several rows share the maximum instance count, only the first row decides the
        // answer.
        return (result.get(0).equals(rtPhase.getKey()));
    }

    /**
     * Parses the first column of each row as a key; rows with a null first column are skipped, so
     * the result may be shorter than the input.
     */
    private List<Long> getKeysFromReaderArrayData(final List<String[]> readerResult)
    {
        List<Long> result = new ArrayList<Long>(readerResult.size());

        for (String[] rows : readerResult)
        {
            String atrKey = rows[0];
            if (atrKey != null)
            {
                result.add(Long.valueOf(Long.parseLong(atrKey)));
            }
        }
        return(result);
    }

    /**
     * {@inheritDoc}
     *
     * <pre>
     * Example:
     * RtProcedure1
     *  RtUnitProcedure1
     *   RtOperation1 (rtKey: 20)
     *    RtPhase1
     *    RtPhase2
     *    RtPhase3
     *    ...
     *   RtOperation2 (rtKey: 30)
     *    RtPhase1
     *    RtPhase2
     *   RtOperation3 (rtKey: 50)
     *    RtPhase1
     *    ...
     *  RtUnitProcedure2
     *   RtOperation1 (rtKey: 40, livingBlockTemplateKey = 60)
     *    RtPhase1
     *    RtPhase2
     *    ...
     * </pre>
     */
    @Override
    public IMESRtPhase getReferencedRemoteRtPhase(final long rtProcedureKey,
                                                  final String unitProcedureName,
                                                  final String operationName,
                                                  final String phaseName)
    {
        // Rows come newest first, following ORDER_BY, and findReferencedRtPhaseForInfoFlow picks
        // among them.
        List<String[]> dbResult = fetchReferencedRtPhases(rtProcedureKey,
                                                          unitProcedureName,
                                                          operationName,
                                                          phaseName,
                                                          SQL_REMOTE_REFERENCED_RTPHASES_INFOFLOW);
        if (dbResult.isEmpty())
        {
            return null;
        }

        return findReferencedRtPhaseForInfoFlow(dbResult);
    }

    /**
     * The three names are escaped into SQL string constants before they are formatted in; the
     * runtime procedure key fills the last placeholder.
     */
    private List<String[]> fetchReferencedRtPhases(final long rtProcedureKey,
                                                   final String unitProcedureName,
                                                   final String operationName,
                                                   final String phaseName,
                                                   String sqlCommand)
    {
        String escapedUnitProcedureName = DataBaseUtility.convertToDbStringConstant(unitProcedureName);
        String escapedOperationName = DataBaseUtility.convertToDbStringConstant(operationName);
        String escapedPhaseName = DataBaseUtility.convertToDbStringConstant(phaseName);

        String sql = String.format(sqlCommand,
                                   escapedUnitProcedureName,
                                   escapedOperationName,
                                   escapedPhaseName,
                                   Long.valueOf(rtProcedureKey),
                                   escapedOperationName);

        // The column order fixes the array indexes read later: 0 runtime phase key, 1 template
        // key, 2 template end time, 3 detached flag, 4 runtime operation completion, 5 unit
        // procedure completion, 6 runtime operation key, 7 phase key, 8 station-to-activity-set
        // key, 9 operation key, 10 runtime unit procedure key, 11 the runtime operation's template
        // reference.
        List<String[]> ret = new FastLaneReader().executeQueryUnformatted(new ColumnDescriptor[]
                {
                    new ColumnDescriptor("AT_X_RtPhase.atr_key"),
                    new ColumnDescriptor("AT_X_OperationRtTemplate.atr_key"),
                    new ColumnDescriptor("AT_X_OperationRtTemplate.X_ended_u"),
                    new ColumnDescriptor("AT_X_RtOpStation2RAS.X_isDetached_Y"),
                    new ColumnDescriptor("AT_X_RtOperation.X_completed_u"),
                    new ColumnDescriptor("AT_X_RtUnitProcedure.X_completed_u"),
                    new ColumnDescriptor("AT_X_RtOperation.atr_key"),
                    new ColumnDescriptor("AT_X_Phase.atr_key"),
                    new ColumnDescriptor("AT_X_RtOpStation2RAS.atr_key"),
                    new ColumnDescriptor("AT_X_Operation.atr_key"),
                    new ColumnDescriptor("AT_X_RtUnitProcedure.atr_key"),
                    new ColumnDescriptor("AT_X_RtOperation.X_operationRtTemplate_64")
                }, false, sql);

        return ret;
    }

    /*
     * The rows are ordered descending by unit procedure instance count, operation template count, runtime operation
     * instance count and finally runtime phase instance count.
     */
    private IMESRtPhase findReferencedRtPhaseForInfoFlow(final List<String[]> dbResult)
    {
        // Index 6 is the runtime operation key; a "0" means the outer join found no runtime
        // operation in the newest row.
        String lastRtPhaseKeyString = getKeyStringFromReaderResult(dbResult.get(0)[6]);
        if (lastRtPhaseKeyString == null) // no runtime operation at all
        {
            return null;
        }

        String templateAtrKey = getKeyStringFromReaderResult(dbResult.get(0)[1]);
        // A null end time on the newest row's template means that template is still running.
        // Without a template, the value is also null, but the next check requires a template key.
        boolean opRunning = dbResult.get(0)[2] == null;
        // For a running template that has no usable runtime operation yet, no phase is returned,
        // so no older result is used in its place. For example, with template 60 not ended and no
        // matching runtime operation, the result is null.
        if (templateAtrKey != null && opRunning
                && ! existsRtOperationForTemplate(dbResult, templateAtrKey))
        {
            return null;
        }

        // The loop stays within the newest runtime unit procedure instance; reaching a row from
        // another instance ends the search.
        String rtUnitProcedureAtrKey = getKeyStringFromReaderResult(dbResult.get(0)[10]);
        for (String[] x : dbResult)
        {
            String curRtTemplateAtrKey = getKeyStringFromReaderResult(x[1]);
            // A row without a template returns its phase directly. If no completed phase was
            // joined, index 0 reads "0" and getRefreshedRtPhase yields null.
            if (curRtTemplateAtrKey == null) // no template - return this phase
            {
                return getRefreshedRtPhase(getKeyStringFromReaderResult(x[0]));
            }

            // Leaving the newest unit procedure instance, or meeting a different template while
            // the newest one is running, ends the search with null.
            if (!StringUtils.equals(rtUnitProcedureAtrKey, getKeyStringFromReaderResult(x[10]))
                    || (opRunning && !StringUtils.equals(curRtTemplateAtrKey, templateAtrKey)))
            {
                return null;
            }

            // Skips rows whose runtime operation was not created from the template on the same
            // row.
            if (!StringUtils.equals(curRtTemplateAtrKey, getKeyStringFromReaderResult(x[11])))
            {
                continue;
            }
            if (isCanceledETOOperation(x))
            {
                continue;
            }

            // The first eligible row is the newest instance, and its phase is loaded fresh from
            // the database.
            return getRefreshedRtPhase(getKeyStringFromReaderResult(x[0]));
        }
        return null;
    }

    private String getKeyStringFromReaderResult(final String s)
    {
        // A key column read as "0" is treated as absent; any other value, including null, is
        // passed through.
        return "0".equals(s) ? null : s;
    }

    /**
     * Scans only the rows of the newest runtime unit procedure instance for a runtime operation
     * created from the given template that is not classed as canceled.
     */
    private boolean existsRtOperationForTemplate(final List<String[]> dbResult, String templateAtrKey)
    {
        String rtUnitProcedureAtrKey = getKeyStringFromReaderResult(dbResult.get(0)[10]);
        for (String[] x : dbResult)
        {
            if (!StringUtils.equals(rtUnitProcedureAtrKey, getKeyStringFromReaderResult(x[10])))
            {
                // The rows are ordered by unit procedure instance, so the first row from another
                // instance ends the scan.
                return false;
            }
            if (StringUtils.equals(templateAtrKey, getKeyStringFromReaderResult(x[11])))
            {
                if (!isCanceledETOOperation(x))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isCanceledETOOperation(final String[] x)
    {
        // Reads completion from indexes 5 and 4 and the presence of the station-to-activity-set
        // row from index 8.
        boolean rtUnitProcedureCompleted = x[5] != null;
        boolean rtOperationCompleted = x[4] != null;
        boolean rtOpStation2RasExists = getKeyStringFromReaderResult(x[8]) != null;

        // A completed unit procedure with an open runtime operation means that operation will not
        // run any more.
        boolean ineligible = rtUnitProcedureCompleted && !rtOperationCompleted;
        if (ineligible)
        {
            return true;
        }

        //note this was a ETO op, but not instantiable
        boolean noChangesAndNeverInstantiable = !rtUnitProcedureCompleted && !rtOpStation2RasExists && !rtOperationCompleted;
        // Nothing completed and no station-to-activity-set row: the operation was never started,
        // so its row is skipped as well.
        if (noChangesAndNeverInstantiable)
        {
            return true;
        }

        return false;
    }

    /**
     * Null passes through as null; any other string must parse as a long.
     */
    private IMESRtPhase getRefreshedRtPhase(final String rtPhaseKeyAsString)
    {
        if (rtPhaseKeyAsString == null)
        {
            return null;
        }
        long rtPhaseKey = Long.parseLong(rtPhaseKeyAsString);

        // A refreshed instance is used so the returned phase reflects the current database state.
        return MESATObjectManager.getRefreshedInstance(IMESRtPhase.class, rtPhaseKey);
    }

    /**
     * Uses the inner-join statement, so only completed runtime phases are returned, newest unit
     * procedure, template, operation and phase instance first.
     */
    private IMESRtPhase getLastCompletedRtPhaseAcrossInstances(final long rtProcedureKey,
                                                               final String unitProcedureName,
                                                               final String operationName,
                                                               final String phaseName)
    {
        List<String[]> dbResult = fetchReferencedRtPhases(rtProcedureKey,
                                                          unitProcedureName,
                                                          operationName,
                                                          phaseName,
                                                          SQL_ONLY_COMPLETED_RTPHASES_ACROSS_INSTANCES);

        if (dbResult.isEmpty())
        {
            return null;
        }

        return findLastCompletedRtPhaseIndependentRtOp(dbResult);
    }

    private IMESRtPhase findLastCompletedRtPhaseIndependentRtOp(final List<String[]> dbResult)
    {
        // With inner joins the phase key should be present, but a "0" is still mapped to null.
        String lastRtPhaseKeyString = getKeyStringFromReaderResult(dbResult.get(0)[0]);
        if (lastRtPhaseKeyString == null)   // no phase at all
        {
            return null;
        }

        return getRefreshedRtPhase(lastRtPhaseKeyString);
    }

    /**
     * {@inheritDoc}
     */
    public PhaseDataReference determinePhaseDataReference(final IMESRtPhase referencingRtPhase,
                                                          final String parameterIdentifier,
                                                          final String parameterAttributeName)
    {
        // getParameter must return a parameter for the identifier, because getInputExpression is
        // called on it directly.
        InputExpressionContainer inputExpression = referencingRtPhase.getParameter(parameterIdentifier)
                                                   .getInputExpression(parameterAttributeName);

        if (inputExpression == null)
        {
            return null;
        }

        // Only the first output reference of the expression is resolved.
        InputExpressionUtility.OutputReferenceDescription outputReferenceDesc =
                inputExpression.getOutputReferenceDescriptions().get(0);

        // A reference without a unit procedure or operation name means the referencing phase's own
        // unit procedure or operation.
        String unitProcedureName = outputReferenceDesc.getUnitProcedureName();
        if (unitProcedureName == null)
        {
            unitProcedureName = referencingRtPhase.getRtUnitProcedure().getUnitProcedureName();
        }
        String operationName = outputReferenceDesc.getOperationName();
        if (operationName == null)
        {
            operationName = referencingRtPhase.getParent().getOperationName();
        }

        IMESRtProcedure rtProcedure = referencingRtPhase.getRtProcedure();
        // The search covers every instance within the referencing phase's runtime procedure, so a
        // newer repetition of the referenced phase wins.
        IMESRtPhase referencedRtPhase = getLastCompletedRtPhaseAcrossInstances(rtProcedure.getKey(),
                                                                               unitProcedureName,
                                                                               operationName,
                                                                               outputReferenceDesc.getPhaseName());
        if (referencedRtPhase == null)
        {
            if (LOGGER.isInfoEnabled())
            {
                LOGGER.info("no completed runtime phase of referenced phase " + outputReferenceDesc + " present");
            }

            return null;
        }

        // The referenced phase must have a runtime output object, because getOutputValue is called
        // on it directly.
        Object outputValue = referencedRtPhase.getRtPhaseOutput().getOutputValue(outputReferenceDesc.getOutputName());

        // This check also rejects a missing output value, since instanceof is false for null.
        if (!(outputValue instanceof PhaseDataReference))
        {
            LOGGER.warn("output named <" + outputReferenceDesc.getOutputName() + "> not of type PhaseDataReference");

            return null;
        }

        return (PhaseDataReference) outputValue;
    }

    /**
     * The argument is the statement from its FROM clause onward; the reader adds the selected
     * runtime phase key column.
     */
    private List<IMESRtPhase> selectMESRtPhase(final String fromStatement)
    {
        FastLaneReader flr = new FastLaneReader();

        List<String[]> dbResult = flr.executeQueryUnformatted(new ColumnDescriptor[]
                {
                  new ColumnDescriptor(RT_PH + ".atr_key"),
                }, false, fromStatement);

        return getRtPhaseListFromReaderArrayData(dbResult);
    }

    /**
     * Null keys are skipped, and all remaining keys are loaded in one call as refreshed instances,
     * in row order.
     */
    private List<IMESRtPhase> getRtPhaseListFromReaderArrayData(final List<String[]> dbResult)
    {
        List<Long> keys = new ArrayList<Long>(dbResult.size());

        for (String[] rows : dbResult)
        {
            String atrKey = rows[0];
            if (atrKey != null)
            {
                keys.add(Long.valueOf(Long.parseLong(atrKey)));
            }
        }
        return MESATObjectManager.getRefreshedInstances(IMESRtPhase.class, keys);
    }

    /**
     * Builds the path from the extended names of the unit procedure, the operation and the phase,
     * in that order.
     */
    public String getRtPhaseString(final IMESRtPhase rtPhase)
    {
        IMESRtOperation rtOperation = rtPhase.getParent();
        IMESRtUnitProcedure rtUnitProcedure = rtOperation.getParent();
        return RtRecipeEntityIdentifierHelper.getPath(new String[] {rtUnitProcedure.getExtendedName(),
                                                      rtOperation.getExtendedName(),
                                                      rtPhase.getExtendedName()});
    }

    public long getNrRtPhases(final IMESPhase phase, final IMESRtProcedure rtProcedure)
    {
        String sql = String.format(SQL_COUNT_RTPHASE_OF_PHASE,
                                   Long.valueOf(phase.getKey()),
                                   Long.valueOf(rtProcedure.getKey()));

        List<String[]> dbResult = PCContext.getFunctions().getArrayDataFromActive(sql);

        if (dbResult.isEmpty())
        {
            // A count query normally returns one row; an empty result is treated as zero.
            return 0;
        }
        long result = Long.parseLong(dbResult.get(0)[0]);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public IMESSignature getCompletionSignatureForRtPhase(final IMESRtPhase runtimePhase)
    {
        IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
        // Only the first signature of the collection's iteration order is returned; null when
        // there is none.
        Collection<IMESSignature> signatures = eSignatureService.getESignatureListForContext(runtimePhase.getATRow(), false);
        return (CollectionUtility.isEmpty(signatures) ? null : signatures.iterator().next());
    }

    /**
    *
    * {@inheritDoc}
    */
    public void updateOutputValuesInDataContext(final IMESRtPhase rtPhase)
    {
        // A phase without runtime output has nothing to publish, so the method returns quietly.
        IMESRtPhaseOutput rtOutput = rtPhase.getRtPhaseOutput();
        if (rtOutput == null)
        {
            return;
        }

        RuntimeActivitySetStep activitySetStep = rtPhase.getRuntimeActivitySetStep();
        if (activitySetStep == null)
        {
            LOGGER.warn("RuntimeActivitySetStep is null! Cannot populate phase out of runtime phase: " + rtPhase);
            return;
        }

        RuntimeActivitySet runtimeActivitySet = activitySetStep.getRuntimeActivitySet();

        // Each mapping entry links a data context key to a phase output name; entries whose name
        // is not a known output of this phase are skipped.
        Set<Map.Entry<String, String>> outputMapping = activitySetStep.getActivitySetStep().getOutputMapping().entrySet();
        String key;
        String value;
        for (Map.Entry<String, String> entry : outputMapping)
        {
            value = entry.getValue();
            if (rtOutput.getOutputDescriptor(value) != null)
            {
                key = entry.getKey();
                // The value is written under the mapping key, so the same output can feed several
                // context keys.
                runtimeActivitySet.setValue(key, rtOutput.getOutputValue(value));
            }
        }
        // The activity set is saved once after all values are set, with its own execute privilege.
        runtimeActivitySet.save(null, null, runtimeActivitySet.getExecuteAccessPrivilege());
    }

    /**
     * {@inheritDoc}
     */
    public List<? extends IMESRtPhaseData> getAllSiblingsRtPhaseData(IMESRtPhase rtPhase, boolean orderLevel)
    {
        // Phase data can only be filtered for phases that provide a data filter; otherwise this
        // fails fast.
        IMESRtPhaseDataFilter filter = rtPhase.createRtPhaseDataFilter();
        if (filter == null)
        {
            throw new IllegalArgumentException("The phase supports no phase data");
        }
        // Sibling keys exclude the given phase; each row's first column is parsed as a long.
        List<String[]> rtPhasesKeys = getRtPhaseSiblingsKeys(rtPhase, orderLevel);
        long[] rtPhaseKeys = new long[rtPhasesKeys.size()];
        for (int i = 0; i < rtPhasesKeys.size(); i++)
        {
            rtPhaseKeys[i] = Long.parseLong(rtPhasesKeys.get(i)[0]);
        }

        try
        {
            // Restricts the phase data to records whose parent is one of the sibling runtime
            // phases.
            filter = (IMESRtPhaseDataFilter) ((ATRowFilter) filter).forColumnNameIn("X_parent", rtPhaseKeys);
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException("Error when filtering sibling phases data", e);
        }
        return filter.getFilteredObjects();
    }

    /**
     * With orderLevel true, siblings are matched by the phase library unique name against
     * X_derivedFrom_S; otherwise by the exact recipe phase key. Both stay within the same runtime
     * procedure.
     */
    private List<String[]> getRtPhaseSiblingsKeys(IMESRtPhase rtPhase, boolean orderLevel)
    {
        String sql;
        if (orderLevel)
        {
            // the name is placed inside a quoted SQL literal, so single quotes are doubled
            sql = String.format(SQL_SIBLING_RT_PHASES_ORDER,
                                rtPhase.getKey(),
                                StringUtils.replace(rtPhase.getPhase().getPhaseLib().getUniqueName(), "'", "''"),
                                rtPhase.getRtProcedure().getKey());
        }
        else
        {
            sql = String.format(SQL_SIBLING_RT_PHASES_PHASE_INSTANCE,
                                rtPhase.getKey(),
                                rtPhase.getPhase().getKey(),
                                rtPhase.getRtProcedure().getKey());
        }

        // Only the sibling runtime phase keys are read here.
        return new FastLaneReader().executeQueryUnformatted(new ColumnDescriptor[]
        {
            new ColumnDescriptor("rtPh.atr_key")
        }, false, sql);
    }

    /**
     * Sorts completed runtime phases by completion time and completion sequence index, followed by the not yet
     * completed runtime phases sorted by start time and creation sequence index.
     */
    @SuppressFBWarnings(value = "SE_COMPARATOR_SHOULD_BE_SERIALIZABLE",
                        justification = "serializablity not supported")
    private static class SortByCompletionTime implements Comparator<IMESRtPhase>
    {
        /**
         * Example: A completed at 10:00 with index 2, B completed at 10:00 with index 1, and C
         * still open. Then B sorts before A on the sequence index, and C comes after both.
         */
        @Override
        public int compare(final IMESRtPhase leftRuntimePhase, final IMESRtPhase rightRuntimePhase)
        {
            Time leftCompleted = leftRuntimePhase.getCompleted();
            Time rightCompleted = rightRuntimePhase.getCompleted();
            boolean leftIsCompleted = leftCompleted != null;
            boolean rightIsCompleted = rightCompleted != null;

            if (leftIsCompleted && rightIsCompleted)
            {
                // Completed phases are ordered by completion time, with the completion sequence
                // index breaking ties.
                int result = Time.compare(leftCompleted, rightCompleted);
                if (result == 0)
                {
                    result = leftRuntimePhase.getCompletionSequenceIndex().compareTo(rightRuntimePhase.getCompletionSequenceIndex());
                }
                return result;
            }

            if (!leftIsCompleted && !rightIsCompleted)
            {
                // Open phases are ordered by start time and then by creation sequence index.
                int result = Time.compare(leftRuntimePhase.getStarted(), rightRuntimePhase.getStarted());
                if (result == 0)
                {
                    result = leftRuntimePhase.getCreationSequenceIndex().compareTo(rightRuntimePhase.getCreationSequenceIndex());
                }
                return result;
            }

            // In a mixed pair the completed phase always sorts first.
            return leftIsCompleted ? -1 : 1;
        }

    }
}
