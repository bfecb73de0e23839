/*
 * Records exception records against S88 runtime objects such as unit procedures, operations,
 * operation templates and phases, and reads them back. Most persistence and lookup is delegated to
 * the generic exception recording service obtained from ServiceFactory. This class adds the link
 * to an S88 context, per-order identifiers, splitting of long descriptions into comments,
 * signature executor handling and native SQL reads through FastLaneReader. The save paths run in
 * transactions and defer UI broadcasts and the has-exception marker to AfterCommitRunnable blocks,
 * so listeners only hear about committed data. Notifications to the external exception handling
 * service are issued inside the save paths.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLock;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IExceptionRecordingService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordFilter;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionRecordComparator;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.s88.ifc.IExceptionRecordingCallbackConsumer;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExternalExceptionHandlingService;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.messaging.ExceptionRecordMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service that encapsulates the handling of the S88 exception recording context. More specifically, this service knows
 * the S88 context that an exception record is related to.
 */
public class S88ExceptionRecordingService implements IS88ExceptionRecordingService {

    /**
     * Prefix of the sequencer name. getSequencerName appends the process order item key, so each
     * order, or "n/a" without a context, numbers its records with its own sequence.
     */
    private static final String SEQUENCER_NAME_FOR_BATCH = "ExceptionRecordSequenceBatch_";
    /**
     * Default digit count for generated identifiers, used when the S88ExceptionSequencerLength
     * configuration entry is absent. getExceptionIdentifierLength narrows the configured long to
     * int.
     */
    private static final Long DEFAULT_EXCEPTION_IDENTIFIER_LENGTH = 3L;

    // Maximum number of characters in AT_X_ExceptionRecord
    private static final int MAX_EXCEPTION_DESCRIPTION_LENGTH = 2048;

    /**
     * Default maximal length of the predefined text header.
     */
    private static final int MAX_PREDEFINED_TEXT_HEADER_LENGTH_DEFAULT = 40;

    /**
     * Most messages are guarded by isDebugEnabled or isInfoEnabled, so the concatenated strings
     * are built only when that level is on.
     */
    private static final Log LOGGER = LogFactory.getLog(S88ExceptionRecordingService.class);

    /**
     * Read by getPredefinedTextSeparator, with "-" as the fallback when the entry is missing.
     */
    private static final String PREDEFINED_TEXT_SEPARATOR_CONFIG_PATH = "LibraryHolder/services-s88-impl.jar/PredefinedTextSeparator";

    /**
     * Read by getPredefinedTextHeaderLength, falling back to
     * MAX_PREDEFINED_TEXT_HEADER_LENGTH_DEFAULT (40).
     */
    private static final String PREDEFINED_TEXT_HEADER_LENGTH_CONFIG_PATH = "LibraryHolder/services-s88-impl.jar/PredefinedTextHeaderLength";

    /**
     * Looked up from ServiceFactory on every call rather than held in a field. The generic service
     * does the record, comment and context-link persistence that this class builds on.
     */
    protected static IExceptionRecordingService getExceptionRecordingService() {
        return ServiceFactory.getService(IExceptionRecordingService.class);
    }

    /**
     * Receives sendException or sendExceptions after records are saved or described. It is looked
     * up per call, like the generic service above.
     */
    protected static IS88ExternalExceptionHandlingService getExternalExceptionHandlingService() {
        return ServiceFactory.getService(IS88ExternalExceptionHandlingService.class);
    }
    
    /**
     * Returns a new exception record with the category user defined.
     * 
     * @return new exception record
     */
    @Override
    public IMESExceptionRecord createExceptionRecord() {
        // Routes through the category overload, so user-defined records share its debug logging.
        return this.createExceptionRecord(IMESExceptionRecord.ExceptionCategory.userDefined);
    }

    /**
     * Returns a new exception record.
     *
     * @param category
     *            the category of the exception
     * @return new exception record
     */
    @Override
    public IMESExceptionRecord createExceptionRecord(final IMESExceptionRecord.ExceptionCategory category) {
        // Creation is delegated to the generic service. The S88 context link and the identifier
        // are added later, by the save path.
        IMESExceptionRecord exceptionRecord = getExceptionRecordingService().createExceptionRecord(category);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("createExceptionRecord() returns " + exceptionRecord);
        }
        return exceptionRecord;
    }

    /**
     * Builds a new record and copies description, cause, category, result, risk class, CAPA id,
     * communication status and external identifier. Identifier, status and comments are not
     * copied, so the save path can draw a fresh identifier if the copy's identifier is empty.
     */
    public IMESExceptionRecord createCopyOfExceptionRecord(IMESExceptionRecord exceptionRecord) {
        // The copy is created as userDefined, and the category is then overwritten with the source
        // record's category.
        IMESExceptionRecord createdExceptionRecord = createExceptionRecord();
        createdExceptionRecord.setDescription(exceptionRecord.getDescription());
        createdExceptionRecord.setExceptionCause(exceptionRecord.getExceptionCause());
        createdExceptionRecord.setExceptionCategory(exceptionRecord.getExceptionCategory());
        createdExceptionRecord.setExceptionResult(exceptionRecord.getExceptionResult());
        createdExceptionRecord.setRiskClass(exceptionRecord.getRiskClass());
        createdExceptionRecord.setCapaId(exceptionRecord.getCapaId());
        createdExceptionRecord.setCommunicationStatus(exceptionRecord.getCommunicationStatus());
        createdExceptionRecord.setExternalIdentifier(exceptionRecord.getExternalIdentifier());
        return createdExceptionRecord;
    }

    /**
     * Text, status and the description flag come from the source comment. Result, risk class, CAPA
     * id, communication status and external identifier are taken from the target record, so the
     * new comment mirrors the copied record rather than the original comment.
     */
    public IMESExceptionComment createCopyOfExceptionComment(IMESExceptionRecord createdExceptionRecord,
            IMESExceptionComment exceptionComment) {
        IMESExceptionComment createdExceptionComment = createExceptionComment(createdExceptionRecord);
        createdExceptionComment.setComment(exceptionComment.getComment());
        createdExceptionComment.setStatus(exceptionComment.getStatus());
        createdExceptionComment.setIsExceptionDescription(exceptionComment.getIsExceptionDescription());
        createdExceptionComment.setExceptionResult(createdExceptionRecord.getExceptionResult());
        createdExceptionComment.setRiskClass(createdExceptionRecord.getRiskClass());
        createdExceptionComment.setCapaId(createdExceptionRecord.getCapaId());
        createdExceptionComment.setCommunicationStatus(createdExceptionRecord.getCommunicationStatus());
        createdExceptionComment.setExternalIdentifier(createdExceptionRecord.getExternalIdentifier());
        return createdExceptionComment;
    }

    /**
     * Returns a filter object which can be used to filter exception records.
     *
     * @return the filter
     */
    @Override
    public IMESExceptionRecordFilter createExceptionRecordFilter() {
        return getExceptionRecordingService().createExceptionRecordFilter();
    }

    /**
     * Returns a list with all exception records for the given context.
     *
     * @param <T>
     *            context type
     * @param context
     *            the context
     * @return the list of exception records
     */
    public <T extends IS88ExceptionRecordContext> List<IMESExceptionRecord> getExceptionRecordsForContext(final T context) {
        // Fetches the records linked to the context's ATRow and refreshes each one, so callers see
        // current stored values rather than cached state.
        List<IMESExceptionRecord> exceptionRecords = getExceptionRecordingService().getExceptionRecords(
                context.getATRow());
        for (IMESExceptionRecord exceptionRecord : exceptionRecords) {
            exceptionRecord.refresh();
        }
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("getExceptionRecords(context=" + context + " returns " + exceptionRecords);
        }
        return exceptionRecords;
    }

    /**
     * Returns the number of exception records count for the given context.
     *
     * @param <T>
     *            context type
     * @param context
     *            the context
     * @return the number of exception records
     */
    @Override
    public <T extends IS88ExceptionRecordContext> long getExceptionRecordCountForContext(final T context) {
        // Counts through the generic service without loading or refreshing any record.
        long exceptionRecordCount = getExceptionRecordingService().getExceptionRecordCount(context.getATRow());
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("getExceptionRecordCount(context=" + context + " returns " + exceptionRecordCount);
        }
        return exceptionRecordCount;
    }

    /**
     * Returns the records linked to any runtime operation whose parent is the given unit
     * procedure, each paired with that operation's context object.
     */
    public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForRtOperationsOf(
            final IMESRtUnitProcedure rtUnitProcedure) {
        // The FROM fragment joins relation rows to operations on the context key, and operations
        // to their parent unit procedure. The helper appends the context-name filter and the unit
        // procedure key filter.
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation " + " INNER JOIN AT_X_RtOperation ON AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_RtOperation.atr_key "
                + " INNER JOIN AT_X_RtUnitProcedure ON AT_X_RtOperation.X_parent_64 = AT_X_RtUnitProcedure.atr_key ";
        return getExceptionRecordsForUnitProcedure(fromStmtTemplate, "X_RtOperation",
                rtUnitProcedure.getKey());
    }

    /**
     * Same lookup for operation runtime templates, which reach the unit procedure through
     * X_rtUnitProcedure_64 instead of X_parent_64.
     */
    public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForOperationRtTemplatesOf(
            final IMESRtUnitProcedure rtUnitProcedure) {
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation " + " INNER JOIN AT_X_OperationRtTemplate ON AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_OperationRtTemplate.atr_key "
                + " INNER JOIN AT_X_RtUnitProcedure ON AT_X_OperationRtTemplate.X_rtUnitProcedure_64 = AT_X_RtUnitProcedure.atr_key ";
        return getExceptionRecordsForUnitProcedure(fromStmtTemplate, "X_OperationRtTemplate",
                rtUnitProcedure.getKey());
    }

    /**
     * Phases reach the unit procedure in two hops: a phase's parent is an operation, and that
     * operation's parent is the unit procedure.
     */
    public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForRtPhasesOf(
            final IMESRtUnitProcedure rtUnitProcedure) {
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation "
                + " INNER JOIN AT_X_RtPhase on AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_RtPhase.atr_key "
                + " INNER JOIN AT_X_RtOperation ON AT_X_RtPhase.X_parent_64 = AT_X_RtOperation.atr_key "
                + " INNER JOIN AT_X_RtUnitProcedure ON AT_X_RtOperation.X_parent_64 = AT_X_RtUnitProcedure.atr_key ";
        return getExceptionRecordsForUnitProcedure(fromStmtTemplate, "X_RtPhase",
                rtUnitProcedure.getKey());
    }

    /**
     * Same phase join as above, but it stops at the operation and filters on the single operation
     * key using the operation variant of the helper.
     */
    public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForRtPhasesOf(
            IMESRtOperation rtOperation) {
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation "
                + " INNER JOIN AT_X_RtPhase on AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_RtPhase.atr_key "
                + " INNER JOIN AT_X_RtOperation ON AT_X_RtPhase.X_parent_64 = AT_X_RtOperation.atr_key ";
        return getExceptionRecordsForOperation(fromStmtTemplate, "X_RtPhase", rtOperation.getKey());
    }

    /**
     * Shared by the three unit-procedure lookups. It appends the WHERE clause to the given FROM
     * fragment, reads the record key and context key columns, and turns each row into a record and
     * context pair.
     */
    private Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForUnitProcedure(
            String fromStmtTemplate, String atDefinitionName, long keyOfRtUnitProcedure) {
        FastLaneReader fastLaneReader = new FastLaneReader();
        String fieldRecordKey = "AT_X_ExceptionObjectRelation.X_exceptionRecord_64";
        String fieldCtxKey = "AT_X_ExceptionObjectRelation.X_ctxKey_I";
        // The X_ctxName_S filter, built from the AT definition name through getContextName, keeps
        // only relation rows whose context type matches the table being joined. The unit procedure
        // key is formatted directly into the statement.
        String stmt = String.format(fromStmtTemplate
                + " WHERE  AT_X_ExceptionObjectRelation.X_ctxName_S=N'%s' "
                + " AND  AT_X_RtUnitProcedure.atr_key = %s ", getContextName(atDefinitionName),
                keyOfRtUnitProcedure);
        boolean withNull = true;
        List<String[]> result = fastLaneReader.executeQueryUnformatted(
                new ColumnDescriptor[] { new ColumnDescriptor(fieldRecordKey), new ColumnDescriptor(fieldCtxKey) },
                withNull, stmt);

        return createObjectsFromSqlResult(result, atDefinitionName);
    }

    /**
     * Operation counterpart of getExceptionRecordsForUnitProcedure. It differs only in filtering
     * on AT_X_RtOperation.atr_key.
     */
    private Map<IMESExceptionRecord, IS88ExceptionRecordContext> getExceptionRecordsForOperation(
            String fromStmtTemplate, String atDefinitionName, long keyOfRtOperation) {
        FastLaneReader fastLaneReader = new FastLaneReader();
        String fieldRecordKey = "AT_X_ExceptionObjectRelation.X_exceptionRecord_64";
        String fieldCtxKey = "AT_X_ExceptionObjectRelation.X_ctxKey_I";
        String stmt = String.format(fromStmtTemplate
                + " WHERE  AT_X_ExceptionObjectRelation.X_ctxName_S=N'%s' "
                + " AND  AT_X_RtOperation.atr_key = %s ", getContextName(atDefinitionName),
                keyOfRtOperation);
        boolean withNull = true;
        List<String[]> result = fastLaneReader.executeQueryUnformatted(
                new ColumnDescriptor[] { new ColumnDescriptor(fieldRecordKey), new ColumnDescriptor(fieldCtxKey) },
                withNull, stmt);

        return createObjectsFromSqlResult(result, atDefinitionName);
    }

    /**
     * Returns true when any record with a nonzero risk class is linked to the order's control
     * recipe structure, or to any order appended to it. The search stops at the first hit.
     */
    public boolean existsQualityException(ProcessOrderItem poi) {
        ControlRecipe cr = ProcessOrderHelper.getControlRecipe(poi);

        // The recipe service wraps the control recipe into runtime procedures, and each
        // procedure's unit procedures are then checked in turn.
        for (IMESRtProcedure procedure : ServiceFactory.getService(IS88RecipeService.class).createControlRecipe(cr)
                .getAllRtProcedures()) {
            if (this.existsQualityException(procedure)) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each unit procedure this runs up to four count queries, from the unit procedure itself
     * down to its phases, and then recurses into each appended order. Any nonzero count ends the
     * search with true.
     */
    private boolean existsQualityException(IMESRtProcedure procedure) {
        IS88OrderAppendService appendService = ServiceFactory.getService(IS88OrderAppendService.class);
        for (IMESRtUnitProcedure rup : procedure.getAllRtUnitProcedures()) {
            // The counts are checked in this order and the first nonzero one returns at once, so
            // the later queries are skipped.
            if (0 != getQualityExceptionRecordCountForRtUnitProceduresOf(rup)) {
                return true;
            }
            if (0 != getQualityExceptionRecordCountForRtOperationsOf(rup)) {
                return true;
            }
            if (0 != getQualityExceptionRecordCountForOperationRtTemplatesOf(rup)) {
                return true;
            }
            if (0 != getQualityExceptionRecordCountForRtPhasesOf(rup)) {
                return true;
            }
            // Check all appended orders as well
            for (ProcessOrderItem poi : appendService.getAllAppendedOrders(rup)) {
                // Re-enters the public overload, so an appended order is checked through its own
                // control recipe and its own appended orders.
                if (this.existsQualityException(poi)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts records linked directly to the unit procedure row. The join to AT_X_ExceptionRecord
     * is needed for the risk class filter that getQualityExceptionRecordCountFor appends.
     */
    private long getQualityExceptionRecordCountForRtUnitProceduresOf(IMESRtUnitProcedure rtUnitProcedure) {
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation "
                + " INNER JOIN AT_X_RtUnitProcedure ON AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_RtUnitProcedure.atr_key "
                + " INNER JOIN AT_X_ExceptionRecord ON AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key ";
        return getQualityExceptionRecordCountFor(fromStmtTemplate, "X_RtUnitProcedure",
                rtUnitProcedure.getKey());
    }

    /**
     * Same count for records on operations whose parent is the unit procedure.
     */
    private long getQualityExceptionRecordCountForRtOperationsOf(IMESRtUnitProcedure rtUnitProcedure) {
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation "
                + " INNER JOIN AT_X_RtOperation ON AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_RtOperation.atr_key "
                + " INNER JOIN AT_X_RtUnitProcedure ON AT_X_RtOperation.X_parent_64 = AT_X_RtUnitProcedure.atr_key "
                + " INNER JOIN AT_X_ExceptionRecord ON AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key ";
        return getQualityExceptionRecordCountFor(fromStmtTemplate, "X_RtOperation",
                rtUnitProcedure.getKey());
    }

    /**
     * Same count for operation runtime templates, joined through X_rtUnitProcedure_64.
     */
    private long getQualityExceptionRecordCountForOperationRtTemplatesOf(IMESRtUnitProcedure rtUnitProcedure) {
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation "
                + " INNER JOIN AT_X_OperationRtTemplate ON AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_OperationRtTemplate.atr_key "
                + " INNER JOIN AT_X_RtUnitProcedure ON AT_X_OperationRtTemplate.X_rtUnitProcedure_64 = AT_X_RtUnitProcedure.atr_key "
                + " INNER JOIN AT_X_ExceptionRecord ON AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key ";
        return getQualityExceptionRecordCountFor(fromStmtTemplate, "X_OperationRtTemplate",
                rtUnitProcedure.getKey());
    }

    /**
     * Same count for phases, going from phase to operation to unit procedure.
     */
    private long getQualityExceptionRecordCountForRtPhasesOf(IMESRtUnitProcedure rtUnitProcedure) {
        String fromStmtTemplate = " from AT_X_ExceptionObjectRelation "
                + " INNER JOIN AT_X_RtPhase on AT_X_ExceptionObjectRelation.X_ctxKey_I = AT_X_RtPhase.atr_key "
                + " INNER JOIN AT_X_RtOperation ON AT_X_RtPhase.X_parent_64 = AT_X_RtOperation.atr_key "
                + " INNER JOIN AT_X_RtUnitProcedure ON AT_X_RtOperation.X_parent_64 = AT_X_RtUnitProcedure.atr_key "
                + " INNER JOIN AT_X_ExceptionRecord ON AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = AT_X_ExceptionRecord.atr_key ";
        return getQualityExceptionRecordCountFor(fromStmtTemplate, "X_RtPhase",
                rtUnitProcedure.getKey());
    }

    /**
     * Counts relation rows under the unit procedure whose record has X_riskClass_I not equal to 0.
     * The result is the number of rows returned, widened to long by the callers, which only
     * compare it with 0.
     */
    private int getQualityExceptionRecordCountFor(String fromStmtTemplate, String atDefinitionName,
            long keyOfRtUnitProcedure) {
        FastLaneReader fastLaneReader = new FastLaneReader();
        String fieldRecordKey = "AT_X_ExceptionObjectRelation.X_exceptionRecord_64";
        String stmt = String.format(fromStmtTemplate
                + " WHERE  AT_X_ExceptionObjectRelation.X_ctxName_S=N'%s' "
                + " AND  AT_X_ExceptionRecord.X_riskClass_I != 0 " + " AND  AT_X_RtUnitProcedure.atr_key = %s ",
                getContextName(atDefinitionName), keyOfRtUnitProcedure);
        boolean withNull = false;
        List<String[]> result = fastLaneReader.executeQueryUnformatted(
                new ColumnDescriptor[] { new ColumnDescriptor(fieldRecordKey), }, withNull, stmt);

        return result.size();
    }

    /**
     * Returns the record with the greatest identifier among the records of the given cause linked
     * to the unit procedure. It returns null when there is no such record, or when several records
     * share that identifier.
     */
    public IMESExceptionRecord getNewestExceptionRecord(IMESRtUnitProcedure rtUnitProcedure,
            IMESExceptionRecord.ExceptionCause exceptionCause) {

        // The inner SELECT computes MAX(X_identifier_S) over the same join and cause, and the
        // outer query keeps records whose identifier equals it. MAX compares strings, so from
        // "008" and "012" it picks "012". The context name is a literal here rather than coming
        // from getContextName.
        String stmt = String.format(" FROM AT_X_ExceptionRecord A "
                + " INNER JOIN AT_X_ExceptionObjectRelation ON (AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = A.atr_key "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxName_S ='ATRow#X_RtUnitProcedure' "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxKey_I = %s) "
                + " AND A.X_exceptionCause_I = %s" + " AND A.X_identifier_S IN ("
                + " SELECT MAX(B.X_identifier_S) FROM AT_X_ExceptionRecord B " + "  INNER JOIN AT_X_ExceptionObjectRelation ON"
                + " (AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = B.atr_key "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxName_S ='ATRow#X_RtUnitProcedure' "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxKey_I = %s) "
                + " AND B.X_exceptionCause_I = %s)",
                rtUnitProcedure.getKey(), exceptionCause.longValue(), rtUnitProcedure.getKey(),
                exceptionCause.longValue());
        FastLaneReader fastLaneReader = new FastLaneReader();
        boolean withNull = false;
        String resultIndex = "A.atr_key";

        List<String[]> result = fastLaneReader.executeQueryUnformatted(
                new ColumnDescriptor[] { new ColumnDescriptor(resultIndex), }, withNull, stmt);
        // Zero rows gives null. More than one row, meaning a tie on the maximum identifier, also
        // gives null rather than picking one of them.
        int count = result.size();
        if (count == 0) {
            return null;
        }
        if (count > 1) {
            return null;
        }
        // The single row's only column is the record key, returned as a string, so it is parsed
        // before loading the record through the generic service.
        long keyOfRecord = Long.parseLong(result.get(0)[0]);

        return getExceptionRecordingService().getExceptionRecord(keyOfRecord);
    }

    /**
     * Operation counterpart: the same query with the RtOperation context name and the operation
     * key.
     */
    public IMESExceptionRecord getNewestExceptionRecord(IMESRtOperation rtOperation,
            IMESExceptionRecord.ExceptionCause exceptionCause) {

        String stmt = String.format(" FROM AT_X_ExceptionRecord A "
                + " INNER JOIN AT_X_ExceptionObjectRelation ON (AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = A.atr_key "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxName_S ='ATRow#X_RtOperation' "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxKey_I = %s) "
                + " AND A.X_exceptionCause_I = %s" + " AND A.X_identifier_S IN ("
                + " SELECT MAX(B.X_identifier_S) FROM AT_X_ExceptionRecord B " + "  INNER JOIN AT_X_ExceptionObjectRelation ON"
                + " (AT_X_ExceptionObjectRelation.X_exceptionRecord_64 = B.atr_key "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxName_S ='ATRow#X_RtOperation' "
                + "                                         AND AT_X_ExceptionObjectRelation.X_ctxKey_I = %s) "
                + " AND B.X_exceptionCause_I = %s)", rtOperation.getKey(), exceptionCause.longValue(),
                rtOperation.getKey(), exceptionCause.longValue());
        FastLaneReader fastLaneReader = new FastLaneReader();
        boolean withNull = false;
        String resultIndex = "A.atr_key";

        List<String[]> result = fastLaneReader.executeQueryUnformatted(
                new ColumnDescriptor[] { new ColumnDescriptor(resultIndex), }, withNull, stmt);
        int count = result.size();
        if (count == 0) {
            return null;
        }
        if (count > 1) {
            return null;
        }
        long keyOfRecord = Long.parseLong(result.get(0)[0]);

        return getExceptionRecordingService().getExceptionRecord(keyOfRecord);
    }

    /**
     * Turns rows of [record key, context key] into a map ordered by MESExceptionRecordComparator.
     * Each record is loaded and refreshed, then paired with a context built from the AT definition
     * name and the context key.
     */
    private Map<IMESExceptionRecord, IS88ExceptionRecordContext> createObjectsFromSqlResult(List<String[]> result,
            String atDefinitionName) {
        // In a TreeMap, keys that compare equal share one entry, and the later row's context
        // replaces the earlier one.
        Map<IMESExceptionRecord, IS88ExceptionRecordContext> resultMap = new TreeMap<>(new MESExceptionRecordComparator());

        IExceptionRecordingService srv = getExceptionRecordingService();

        for (String[] sqlresult : result) {
            long keyOfRecord = Long.parseLong(sqlresult[0]);
            long keyOfContext = Long.parseLong(sqlresult[1]);

            // Context objects come from the factory by AT definition name and row key.
            IS88ExceptionRecordContext context = IS88ExceptionRecordContext.FACTORY.INSTANCE.getInstance(
                    atDefinitionName, keyOfContext);
            IMESExceptionRecord exRecord = srv.getExceptionRecord(keyOfRecord);
            exRecord.refresh();
            resultMap.put(exRecord, context);
        }

        return resultMap;
    }

    /**
     * Maps an AT definition name to the value stored in X_ctxName_S. Every SQL filter in this
     * class uses it except the two getNewestExceptionRecord queries, which use literals.
     */
    private static String getContextName(String atDefinitionName) {
        return getExceptionRecordingService().getContextName(atDefinitionName);
    }

    /**
     * Public variant without text. Saving is left to the caller.
     */
    public IMESExceptionComment createExceptionComment(IMESExceptionRecord exceptionRecord) {
        return createExceptionComment(exceptionRecord, null);
    }

    /**
     * Text is set only when it is non-null, so the public overload keeps the generic service's
     * default. Every comment created here is flagged as not a description part; the
     * description-splitting code sets the flag to true afterwards.
     */
    private IMESExceptionComment createExceptionComment(IMESExceptionRecord exceptionRecord,
            String comment) {
        IMESExceptionComment exceptionComment = getExceptionRecordingService().createExceptionComment(exceptionRecord);
        if (comment != null) {
            exceptionComment.setComment(comment);
        }
        exceptionComment.setIsExceptionDescription(false);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("createExceptionComment(exceptionRecord=" + exceptionRecord + " returns " + exceptionComment);
        }
        return exceptionComment;
    }

    /**
     * Rebuilds the full text: the stored, possibly cut, description followed by the comments
     * flagged as description parts, in list order. For example, a 2048-character description plus
     * parts of 2048 and 904 characters gives back 5000 characters. A null description yields ""
     * even when parts exist.
     */
    public String getCompleteExceptionDescription(IMESExceptionRecord exceptionRecord,
            List<IMESExceptionComment> commentRecordList) {
        String description = exceptionRecord.getDescription();
        if (description == null) {
            return "";
        }
        StringBuilder finalText = new StringBuilder(description);
        for (IMESExceptionComment comment : commentRecordList) {
            // The flag is a Boolean, so null counts as not a description part.
            if (comment.getIsExceptionDescription() != null && comment.getIsExceptionDescription()) {
                finalText.append(comment.getComment());
            }
        }
        return finalText.toString();
    }

    /**
     * Draws the next value of the per-order sequencer within the current transaction, with the
     * digit count taken from configuration.
     */
    protected String createExceptionRecordIdentifier(final IS88ExceptionRecordContext context) {
        // The builder is asked for leading zeros and for extension when the counter outgrows the
        // configured length.
        return new Sequence.Builder(getSequencerName(context), getExceptionIdentifierLength()).leadingZeroes(true)
                .extendOnOverflow().build().getNextValueWithinTransaction();
    }

    /**
     * The order key is part of the sequencer name, so a context without a process order item
     * throws. A null context falls back to the shared "n/a" sequencer.
     */
    protected String getSequencerName(final IS88ExceptionRecordContext context) {
        if (context != null) {
            final ProcessOrderItem processOrderItem = context.getProcessOrderItem();
            if (processOrderItem == null) {
                throw new IllegalStateException("No ProcessOrderItem found for runtime phase: " + context);
            } else {
                return SEQUENCER_NAME_FOR_BATCH + processOrderItem.getKey();
            }
        } else {
            return SEQUENCER_NAME_FOR_BATCH + "n/a";
        }
    }

    /**
     * Reads the configured length (default 3) as a long and narrows it to int for the sequence
     * builder.
     */
    protected int getExceptionIdentifierLength() {
        final long exceptionIdentifierLength = MESConfiguration.getMESConfiguration().getLong(
                "LibraryHolder/services-s88-impl.jar/S88ExceptionSequencerLength", DEFAULT_EXCEPTION_IDENTIFIER_LENGTH,
                "The length for batch specific exception record identifier");
        return (int) exceptionIdentifierLength;
    }

    /**
     * Saves with the context link, then refreshes the record and sends it to the external
     * exception handling service. Unlike the three-argument overload it saves no comments, and the
     * context must be non-null because the internal save dereferences it.
     */
    @Transactional
    public void saveExceptionRecordWithS88Context(final IMESExceptionRecord exceptionRecord,
            final IS88ExceptionRecordContext context) {
        saveExceptionRecordWithS88ContextInternal(exceptionRecord, context);
        // Refreshing before the send makes the external service see the values written by the
        // save, including the generated identifier.
        exceptionRecord.refresh();
        getExternalExceptionHandlingService().sendException(exceptionRecord, context);
    }

    /**
     * With a context, this links record and context. Without one, the record is saved unlinked and
     * later resolves to a null context. Listed comments are saved after the record in list order,
     * and no external send happens here.
     */
    @Override
    @Transactional
    public void saveExceptionRecordWithS88Context(final IMESExceptionRecord exceptionRecord,
            final IS88ExceptionRecordContext context, final List<IMESExceptionComment> commentRecordList) {

        if (context != null) {
            saveExceptionRecordWithS88ContextInternal(exceptionRecord, context);
        } else {
            LOGGER.debug("No exception record context!");
            try {
                // The checked DatasweepException is wrapped in the unchecked MESRuntimeException
                // so it can pass through methods that declare no exceptions.
                exceptionRecord.save();
            } catch (DatasweepException e) {
                throw new MESRuntimeException("Unexpected error when saving exception record.", e);
            }
        }

        for (IMESExceptionComment ec : commentRecordList) {
            saveExceptionComment(ec);
        }
    }

    /**
     * The order matters: marker registration, context save, identifier, single-context check, then
     * the link. The context is saved first so its ATRow can be linked, and the identifier needs
     * the context's process order item.
     */
    private void saveExceptionRecordWithS88ContextInternal(final IMESExceptionRecord exceptionRecord,
            final IS88ExceptionRecordContext context) {
        // The marker is registered now but set only after the transaction commits.
        setExceptionMarkerAfterCommit(context);

        saveS88Context(context);
        createExceptionRecordIdentifierIfNotSet(exceptionRecord, context);

        // Enforces the one-context rule that getS88ContextFromExceptionRecord relies on.
        assertExceptionRecordHasNoContextYet(exceptionRecord);
        getExceptionRecordingService().saveExceptionRecordWithMultiContext(exceptionRecord,
                new Keyed[] { context.getATRow() });
    }

    /**
     * Writes the context only when it is new or changed, which skips a write for an unchanged
     * persisted context.
     */
    private void saveS88Context(final IS88ExceptionRecordContext context) {
        if (context.isNew() || context.isChanged()) {
            try {
                context.save();
            } catch (final DatasweepException e) {
                throw new MESRuntimeException("Unexpected error when saving exception context", e);
            }
        }
    }

    private void setExceptionMarkerAfterCommit(final IS88ExceptionRecordContext context) {
        new AfterCommitRunnable() {
            @Override
            public void run() {
                context.markHasExceptionRecords();
            }
        }.execute();
    }

    /**
     * Any link count above zero throws, so saving the same record a second time with a context
     * fails.
     */
    private void assertExceptionRecordHasNoContextYet(final IMESExceptionRecord exceptionRecord) {
        final long countContexts = exceptionRecord.getContextObjectsCount();
        if (countContexts > 0) {
            throw new MESRuntimeException("Exception record: " + exceptionRecord + " has a context object assigned already.");
        }
    }

    /**
     * An identifier that is already set is kept. StringUtils.isEmpty treats both null and "" as
     * unset, and only then is the sequencer used.
     */
    private void createExceptionRecordIdentifierIfNotSet(final IMESExceptionRecord exceptionRecord,
            final IS88ExceptionRecordContext context) {
        if (StringUtils.isEmpty(exceptionRecord.getIdentifier())) {
            exceptionRecord.setIdentifier(createExceptionRecordIdentifier(context));
        }
    }

    /**
     * Every comment save in this class goes through this transactional wrapper around the generic
     * service.
     */
    @Transactional
    public void saveExceptionComment(IMESExceptionComment exceptionComment) {
        getExceptionRecordingService().saveExceptionComment(exceptionComment);
    }

    @Transactional
    public void toggleBookmark(final IMESExceptionRecord exceptionRecord) {
        getExceptionRecordingService().toggleBookmark(exceptionRecord);
    }

    /**
    * See {@link IS88ExceptionRecordingService#addExceptionCommentOnly} for contract description.
    */
    @Transactional
    public boolean addExceptionCommentOnly(final IMESExceptionComment comment,
                                           final IMESExceptionRecord exceptionRecord,
                                           final IESignatureExecutor signatureExecutor) {
        // Saves the comment and propagates its fields to the record, then saves the executor when
        // one is given. No broadcast is sent.
        final boolean propagated = addExceptionCommentWithoutSignatureExecutorSave(comment, exceptionRecord, signatureExecutor);
        if (signatureExecutor != null) {
            signatureExecutor.save();
        }
        return propagated;
    }

    /**
     * See {@link IS88ExceptionRecordingService#addExceptionCommentAndBroadcast} for contract description.
     */
    @Transactional
    public boolean addExceptionCommentAndBroadcast(final IMESExceptionComment comment,
                                                   final IMESExceptionRecord exceptionRecord,
                                                   final IESignatureExecutor signatureExecutor) {
        // A null executor is rejected here. The variant without a signature instead passes null to
        // the shared implementation.
        if (signatureExecutor == null) {
            throw new IllegalArgumentException ("Signature executor must not be null");
        }
        return addExceptionCommentAndBroadcastIntern(comment, exceptionRecord, signatureExecutor);
    }

    /**
     * See {@link IS88ExceptionRecordingService#addExceptionCommentWithoutSignatureAndBroadcast} for contract description.
     */
    @Override
    @Transactional
    public boolean addExceptionCommentWithoutSignatureAndBroadcast(final IMESExceptionComment comment,
                                                                   final IMESExceptionRecord exceptionRecord) {
        
        return addExceptionCommentAndBroadcastIntern(comment, exceptionRecord, null);
    }

    /**
     * Internal implementation for {@link S88ExceptionRecordingService#addExceptionCommentWithoutSignatureAndBroadcast}
     * and {@link S88ExceptionRecordingService#addExceptionCommentAndBroadcast}
     * 
     * @param comment the comment to save
     * @param exceptionRecord the exceptionRecord to connect the comment with
     * @param signatureExecutor if not null, the signature executor will be saved
     * @return if exception record was changed or not
     */
    private boolean addExceptionCommentAndBroadcastIntern(final IMESExceptionComment comment,
                                                          final IMESExceptionRecord exceptionRecord,
                                                          final IESignatureExecutor signatureExecutor) {
        // Collects the comment plus the executor's signature comments, so all of them are
        // broadcast as added items after commit.
        final boolean propagated = addExceptionCommentWithoutSignatureExecutorSave(comment, exceptionRecord, signatureExecutor);
        final List<IMESExceptionComment> savedExecutorComments = new ArrayList<IMESExceptionComment>();
        savedExecutorComments.add(comment);
        if (signatureExecutor != null) {
            savedExecutorComments.addAll(addAndSaveCommentsOfExecutor(getCommentsOfExecutor(signatureExecutor),
                                                                      exceptionRecord,
                                                                      signatureExecutor));
            // The executor is saved only if it is not already saved.
            if (!signatureExecutor.isSaved()) {
                signatureExecutor.save();
            }
        }
        
        // Broadcast
        final Map<IMESExceptionRecord, List<IMESExceptionComment>> exceptionRecordsWithComments =
                new ArrayMap<IMESExceptionRecord, List<IMESExceptionComment>>();
        // One entry per map, in the same shape the multi-comment path uses, so both can share
        // sendBroadcastCommentsAfterCommit.
        final Map<IMESExceptionRecord, Boolean> exceptionRecordsWithChangedInfos =
                new ArrayMap<IMESExceptionRecord, Boolean>();
        exceptionRecordsWithComments.put(exceptionRecord, savedExecutorComments);
        exceptionRecordsWithChangedInfos.put(exceptionRecord, propagated);
        sendBroadcastCommentsAfterCommit(exceptionRecordsWithComments, exceptionRecordsWithChangedInfos);

        return propagated;
    }

    /**
     * After commit, each record's S88 context is looked up again with refresh and each comment is
     * broadcast as added. The record itself is broadcast as modified only when propagation changed
     * it.
     */
    private void sendBroadcastCommentsAfterCommit(final Map<IMESExceptionRecord, List<IMESExceptionComment>> exceptionRecordsWithComments,
                                          final Map<IMESExceptionRecord, Boolean> exceptionRecordsWithChangedInfos) {
        new AfterCommitRunnable() {
            @Override
            public void run() {
                for (final Map.Entry<IMESExceptionRecord, List<IMESExceptionComment>> entry : exceptionRecordsWithComments.entrySet()) {
                    final IS88ExceptionRecordContext s88Context = getS88ContextFromExceptionRecord(entry.getKey());
                    for(IMESExceptionComment comment : entry.getValue()) {
                        ExceptionRecordMessage.broadcastExceptionRecordItemAdded(comment, s88Context);
                    }
                    // The Boolean is unboxed, so every key of the comment map must also be in the
                    // changed-info map. Both callers fill the two maps together.
                    if (exceptionRecordsWithChangedInfos.get(entry.getKey())) {
                        ExceptionRecordMessage.broadcastExceptionRecordItemModified(entry.getKey(), s88Context);
                    }
                }
            }
        }.execute();
    }

    /**
     * Shared step for every comment add: attach the comment to the record, document a risk class
     * change, save it, register the comment row with the executor, then copy its fields to the
     * record. Returns whether the record changed.
     */
    private boolean addExceptionCommentWithoutSignatureExecutorSave(final IMESExceptionComment comment,
                                                          final IMESExceptionRecord exceptionRecord,
                                                          final IESignatureExecutor signatureExecutor) {
        comment.setExceptionRecord(exceptionRecord);
        // This must run before propagateChangesToExceptionRecord, because it reads the record's
        // risk class before the comment's new value is copied onto it.
        documentRiskClassChange(comment, exceptionRecord);
        saveExceptionComment(comment);
        
        // Only registers the comment row as signature context; saving the executor is left to the
        // caller.
        if (signatureExecutor != null) {
            signatureExecutor.addContext(comment.getATRow());
        }
        
        try {
            return propagateChangesToExceptionRecord(comment, exceptionRecord);
        } catch (final DatasweepException e) {
            throw new MESRuntimeException("Error when propagating changes to exception record", e);
        }
    }

    private void documentRiskClassChange(final IMESExceptionComment comment,
                                         final IMESExceptionRecord exceptionRecord) {
        // When the comment carries a risk class, a localized label and the record's current, that
        // is previous, risk class meaning are appended to the comment text.
        if (comment.getRiskClass() != null) {
            final String text = I18nMessageUtility.getLocalizedMessage("ui_ExceptionDashboard", "extensionLastRisk_Text");
            comment.setComment(comment.getComment() + text + exceptionRecord.getRiskClassAsMeaning());
        }
    }

    /**
     * Copies each field the comment carries onto the record, and saves the record only if
     * something was copied. A comment with only a status copies it, sets changed and saves. A
     * comment with nothing set leaves the record untouched and returns false.
     */
    private boolean propagateChangesToExceptionRecord(final IMESExceptionComment comment,
                                                      final IMESExceptionRecord exceptionRecord) throws DatasweepException {
        boolean changed = false;
        if (comment.getRiskClass() != null) {
            exceptionRecord.setRiskClass(comment.getRiskClass());
            changed = true;
        }
        // Classification is copied only while the ActivateExceptionClassification entry is on
        // (default true).
        if (isExceptionClassificationActivated() && comment.getExcClassification() != null) {
            exceptionRecord.setExcClassification(comment.getExcClassification());
            changed = true;
        }
        if (comment.getStatus() != null) {
            exceptionRecord.setStatus(comment.getStatus());
            changed = true;
        }
        if (comment.getExceptionResult() != null) {
            exceptionRecord.setExceptionResult(comment.getExceptionResult());
            changed = true;
        }
        // CAPA id and external identifier are strings, so an empty value counts as absent, just
        // like null.
        if (!StringUtils.isEmpty(comment.getCapaId())) {
            exceptionRecord.setCapaId(comment.getCapaId());
            changed = true;
        }
        if (comment.getCommunicationStatus() != null) {
            exceptionRecord.setCommunicationStatus(comment.getCommunicationStatus());
            changed = true;
        }
        if (!StringUtils.isEmpty(comment.getExternalIdentifier())) {
            exceptionRecord.setExternalIdentifier(comment.getExternalIdentifier());
            changed = true;
        }
        // A comment explicitly flagged as not a description part triggers an external send with
        // the record's context; a null flag does not. The send happens before the record's own
        // save below.
        if (comment.getIsExceptionDescription() != null && !comment.getIsExceptionDescription()) {
            final IS88ExceptionRecordContext s88Context = getS88ContextFromExceptionRecord(exceptionRecord);
            getExternalExceptionHandlingService().sendException(exceptionRecord, s88Context);
        }
        if (changed) {
            exceptionRecord.save();
        }
        return changed;
    }

    /**
     * Single-record entry point with broadcast. An optional description comment is wrapped in a
     * one-element list. No counter map is passed, so the callback gets the per-record form.
     */
    @Override
    public void addExceptionRecordAndBroadcast(final IMESExceptionRecord exceptionRecord,
                                               final IS88ExceptionRecordContext exceptionRecordContext,
                                               final IMESExceptionComment exceptionDescriptionAsComment,
                                               final IExceptionRecordingCallbackConsumer callbackConsumer,
                                               final IESignatureExecutor signatureExecutor) {
        // The wrapped comment is used only if its getExceptionRecord equals this record, as
        // addExceptionRecordForContext checks.
        addMultipleExceptionRecordsWithOneSignatureIntern(createMapOf(exceptionRecord, exceptionRecordContext),
                (exceptionDescriptionAsComment == null) ? Collections.<IMESExceptionComment>emptyList() :
                    Collections.singletonList(exceptionDescriptionAsComment),
                callbackConsumer, signatureExecutor, true, null);
    }
    
    /**
     * All records share one context. The counter map, holding the list and its size, makes the
     * callback fire once with the whole list instead of once per record.
     */
    public void addMultipleRelatedExceptionRecordsAndBroadcast(final List<IMESExceptionRecord> exceptionRecordList,
            final IS88ExceptionRecordContext exceptionRecordContext,
            final List<IMESExceptionComment> additionalCommentList, final IExceptionRecordingCallbackConsumer callbackConsumer,
            final IESignatureExecutor signatureExecutor) {

        Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecordWithContexts = createMapOfMultipleException(
                exceptionRecordList, exceptionRecordContext);
        // The map stays empty for an empty list, but then no records are iterated anyway.
        Map<List<IMESExceptionRecord>, Integer> addedExceptionRecordMap = new ArrayMap<>();
        if (CollectionUtils.isNotEmpty(exceptionRecordList)) {
            addedExceptionRecordMap.put(exceptionRecordList, exceptionRecordList.size());
        }

        addMultipleExceptionRecordsWithOneSignatureIntern(exceptionRecordWithContexts, additionalCommentList, callbackConsumer,
                signatureExecutor, true, addedExceptionRecordMap);
    }

    /**
     * One-entry map that lets the single-record paths reuse the multi-record implementation.
     */
    private Map<IMESExceptionRecord, IS88ExceptionRecordContext> createMapOf(
           final IMESExceptionRecord exceptionRecord, final IS88ExceptionRecordContext context) {
       final Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecordWithContext =
               new ArrayMap<IMESExceptionRecord, IS88ExceptionRecordContext>(1);
       exceptionRecordWithContext.put(exceptionRecord, context);
       return exceptionRecordWithContext;
   }

    /**
     * @param exceptionRecordList
     * @param exceptionRecordContext
     * @return Map of multiple exception records with same context instance
     */
    private Map<IMESExceptionRecord, IS88ExceptionRecordContext> createMapOfMultipleException(
            List<IMESExceptionRecord> exceptionRecordList, IS88ExceptionRecordContext exceptionRecordContext) {
        ArrayMap<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecordWithContexts = new ArrayMap<>(
                exceptionRecordList.size());
        for (IMESExceptionRecord exceptionRecord : exceptionRecordList) {
            exceptionRecordWithContexts.put(exceptionRecord, exceptionRecordContext);
        }
        return exceptionRecordWithContexts;
    }
   

    /**
     * Saves one record with a signature but without callback or broadcast. It returns the comments
     * read from the record after saving, which include any split-description comments.
     */
    @Transactional
    public final List<IMESExceptionComment> addExceptionRecordOnly(final IMESExceptionRecord exceptionRecord,
                                                     final IS88ExceptionRecordContext exceptionRecordContext,
                                                     final IExceptionRecordingCallbackConsumer callbackConsumer,
                                                     final IESignatureExecutor signatureExecutor) {
        addMultipleExceptionRecordsWithOneSignatureIntern(createMapOf(exceptionRecord, exceptionRecordContext),
                                                          Collections.<IMESExceptionComment>emptyList(),
                                                          null,
                                                          signatureExecutor,
                                                          false,
                                                          null);
        return exceptionRecord.getExceptionComments();
    }

    /**
     * True when the description is longer than 2048 characters and addExceptionRecordForContext
     * would cut it. Null or empty text is never split.
     */
    public boolean willExceptionTextBeSplitToComments(final IMESExceptionRecord exceptionRecord) {
        return !isTextBelowMaxExceptionDescriptionLength(exceptionRecord.getDescription());
    }
    
    /**
     * Null and empty count as within the limit, and exactly 2048 characters is still allowed.
     */
    private boolean isTextBelowMaxExceptionDescriptionLength(String text) {
    	return StringUtils.isEmpty(text) || text.length() <= MAX_EXCEPTION_DESCRIPTION_LENGTH;
    }

    /**
     * Cuts the record's description to 2048 characters and returns unsaved comments holding the
     * rest in chunks of up to 2048, each flagged as a description part. For example, 5000
     * characters leaves 2048 in the description and yields comments of 2048 and 904 characters.
     */
    private List<IMESExceptionComment> calculateCommentListIfExceptionTextIsTooLong(
            final IMESExceptionRecord exceptionRecord) {
        String exceptionText = exceptionRecord.getDescription();

        if (StringUtils.isEmpty(exceptionText) || (exceptionText.length() <= MAX_EXCEPTION_DESCRIPTION_LENGTH)) {
            return Collections.<IMESExceptionComment> emptyList();
        }
        List<IMESExceptionComment> longNumberOfComments = new ArrayList<>();

        // The record is changed here, before it is saved, so the stored description is already the
        // cut one.
        exceptionRecord.setDescription(exceptionRecord.getDescription().substring(0, MAX_EXCEPTION_DESCRIPTION_LENGTH));
        String currentLastCutText = exceptionText.substring(MAX_EXCEPTION_DESCRIPTION_LENGTH);

        // Each pass takes at most 2048 characters from the front of the remainder, and the loop
        // ends once the remainder is empty.
        while (currentLastCutText.length() > 0) {
            IMESExceptionComment comment = createExceptionComment(exceptionRecord);
            String cut = currentLastCutText.substring(0, Math.min(currentLastCutText.length(), MAX_EXCEPTION_DESCRIPTION_LENGTH));
            comment.setComment(cut);
            comment.setIsExceptionDescription(true);
            String readText = currentLastCutText.substring(cut.length());
            currentLastCutText = readText;
            longNumberOfComments.add(comment);
        }
        return longNumberOfComments;
    }

    /**
     * Saves each comment and adds its row to the executor's signature context, so the executor
     * must not be null.
     */
    private void saveAdditionalExceptionComments(final List<IMESExceptionComment> additionalCommentList,
                                                 final IESignatureExecutor signatureExecutor) {
        for (final IMESExceptionComment comment : additionalCommentList) {
            saveExceptionComment(comment);
            signatureExecutor.addContext(comment.getATRow());
        }
    }

    /**
     * The first context gets the template itself and every later context gets a copy, so no record
     * object is shared by two contexts. An empty list gives an empty map, and the result is
     * wrapped with Collections.synchronizedMap.
     */
    @Override
    public Map<IMESExceptionRecord, IS88ExceptionRecordContext> createExceptionRecords(
            IMESExceptionRecord templateExcRecord, List<IS88ExceptionRecordContext> excRecordContexts) {
        Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecordContextMap = new ArrayMap<>();

        boolean firstContext = true;
        for (IS88ExceptionRecordContext context : excRecordContexts) {
            IMESExceptionRecord newExceptionRecord = firstContext ? templateExcRecord : createCopyOfExceptionRecord(templateExcRecord);
            firstContext = false;
            exceptionRecordContextMap.put(newExceptionRecord, context);
        }

        return Collections.synchronizedMap(exceptionRecordContextMap);
    }

    /**
     * See {@link IS88ExceptionRecordingService#addMultipleExceptionRecordsWithOneSignatureAndBroadcast} for contract description.<br>
     * All exception records will be saved and signed together.<br>
     * If one exception record fails, all other exceptionRecords will be canceled.<br>
     */
    @Override
    @Transactional
    public Map<IMESExceptionRecord, IS88ExceptionRecordContext> addMultipleExceptionRecordsWithOneSignatureAndBroadcast(
            final Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecords,
            final List<IMESExceptionComment> additionalComments,
            final IESignatureExecutor signatureExecutor) {

        return addMultipleExceptionRecordsWithOneSignatureIntern(exceptionRecords, additionalComments, null,
                signatureExecutor, true, null);
    }

    /**
     * Core of all record-adding paths. It rejects an already saved executor, then for each record
     * saves the record and its comments and adds the signature comments. It then saves the
     * executor once, notifies the external service with all added records, and broadcasts after
     * commit if asked.
     */
    private Map<IMESExceptionRecord, IS88ExceptionRecordContext> addMultipleExceptionRecordsWithOneSignatureIntern(
            final Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecords,
            final List<IMESExceptionComment> additionalComments,
            final IExceptionRecordingCallbackConsumer callbackConsumer,
            final IESignatureExecutor signatureExecutor,
            boolean sendbroadcast,
            Map<List<IMESExceptionRecord>, Integer> addedExceptionRecordMap) {
        // The executor must still be unsaved so every record and comment can join its context
        // before the single save below.
        if (signatureExecutor.isSaved()) {
            throw new MESRuntimeException("Signature executor must not be saved before using it here");
        }

        int recordCounter = -1;
        List<IMESExceptionRecord> exceptionRecordList = null;
        
        // Reads the single list and count entry. Without a map the counter stays -1, which selects
        // per-record callbacks.
        if(null != addedExceptionRecordMap && !addedExceptionRecordMap.isEmpty()) {
            for (Map.Entry<List<IMESExceptionRecord>, Integer> entry : addedExceptionRecordMap.entrySet()) {
                exceptionRecordList = entry.getKey();
                recordCounter = entry.getValue(); 
            }
        }
        
        Map<IMESExceptionRecord, IS88ExceptionRecordContext> addedExceptionRecords = new ArrayMap<>();
        List<IMESExceptionComment> addedExceptionComments = new ArrayList<>();
        // Signature comments are read once and attached to every record.
        Pair<String, String> executorComments = this.getCommentsOfExecutor(signatureExecutor);
        for (Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> entry : exceptionRecords.entrySet()) {
            IMESExceptionRecord record = entry.getKey();
            IS88ExceptionRecordContext context = entry.getValue();
            addedExceptionComments.addAll(addExceptionRecordForContext(record, context, callbackConsumer,
                    signatureExecutor, additionalComments, addedExceptionRecordMap));
            addedExceptionComments.addAll(addAndSaveCommentsOfExecutor(executorComments, record, signatureExecutor));
            // The counter is decremented after each record, so only the first record sees it equal
            // to the list size. With three records, the first sees 3 and triggers the list
            // callback, and the others see 2 and 1 and trigger none. put on the same list key
            // replaces the stored count.
            if(null != addedExceptionRecordMap && !addedExceptionRecordMap.isEmpty()) {
                recordCounter --;
                addedExceptionRecordMap.put(exceptionRecordList, recordCounter);
            }
            addedExceptionRecords.put(record, context);
        }
        // Saved only if it is not already saved at this point.
        if (!signatureExecutor.isSaved()) {
            signatureExecutor.save();
        }

        // The external notification covers every added record and runs inside the transaction,
        // even when broadcasting is off.
        getExternalExceptionHandlingService().sendExceptions(addedExceptionRecords);
        if (sendbroadcast) {
            sendBroadcastRecordsAfterCommit(addedExceptionRecords, addedExceptionComments);
        }
        return addedExceptionRecords;
    }

    /**
     * A disabled executor yields two nulls, which addAndSaveCommentsOfExecutor treats as no
     * signature comments.
     */
    private Pair<String, String> getCommentsOfExecutor(final IESignatureExecutor signatureExecutor) {
        final String comment1;
        final String comment2;
        if (signatureExecutor.isEnabled()) {
            comment1 = signatureExecutor.getFirstComment();
            comment2 = signatureExecutor.getSecondComment();
        } else {
            comment1 = null;
            comment2 = null;
        }
        return new Pair<String, String>(comment1, comment2);
    }

    /**
     * Adds the first and second comment of the executor as comments to the exception record.<br>
     * Saves the exception comments of the signature immediately.<br>
     */
    private List<IMESExceptionComment> addAndSaveCommentsOfExecutor(final Pair<String, String> executorComments,
                                                                    final IMESExceptionRecord exceptionRecord,
                                                                    final IESignatureExecutor signatureExecutor) {
        // Null or empty texts are skipped, and the first and second comment use different
        // localized message keys.
        final List<IMESExceptionComment> comments = new ArrayList<IMESExceptionComment>();
        final String comment1 = executorComments.getFirst();
        if (StringUtils.isNotEmpty(comment1)) {
            comments.add(createSignatureComment(exceptionRecord, comment1, true));
        }
        final String comment2 = executorComments.getSecond();
        if (StringUtils.isNotEmpty(comment2)) {
            comments.add(createSignatureComment(exceptionRecord, comment2, false));
        }
        // Both comments are saved at once and added to the executor's context.
        saveAdditionalExceptionComments(comments, signatureExecutor);
        return comments;
    }

    /**
     * Add and save exception record and connect it with exception context.<br>
     * Add and save additional comments for exception record.<br>
     */
    private List<IMESExceptionComment> addExceptionRecordForContext(final IMESExceptionRecord exceptionRecord,
                                                                    final IS88ExceptionRecordContext context,
                                                                    final IExceptionRecordingCallbackConsumer callbackConsumer,
                                                                    final IESignatureExecutor signatureExecutor,
                                                                    final List<IMESExceptionComment> mappedAdditionalComments,
                                                                    Map<List<IMESExceptionRecord>, Integer> addedExceptionRecordMap) {

        // Reads the counter the caller maintains; it is -1 when no counter map is present.
        int recordCounter = -1;
        List<IMESExceptionRecord> exceptionRecordList = null;

        if (null != addedExceptionRecordMap && !addedExceptionRecordMap.isEmpty()) {
            for (Map.Entry<List<IMESExceptionRecord>, Integer> entry : addedExceptionRecordMap.entrySet()) {
                exceptionRecordList = entry.getKey();
                recordCounter = entry.getValue();
            }
        }

        final List<IMESExceptionComment> additionalCommentList = new ArrayList<IMESExceptionComment>();
        // Split-description comments come first, then caller-supplied comments that belong to this
        // record. Comments aimed at other records in the shared list are ignored.
        additionalCommentList.addAll(calculateCommentListIfExceptionTextIsTooLong(exceptionRecord));
        for (final IMESExceptionComment comment : mappedAdditionalComments) {
            // Relies on each additional comment already pointing at its record; equals on the
            // record decides the match.
            if (comment.getExceptionRecord().equals(exceptionRecord)) {
                additionalCommentList.add(comment);
            }
        }
        // The list is saved together with the record and passed again to
        // saveAdditionalExceptionComments, which also registers each comment row as signature
        // context.
        saveExceptionRecordWithS88Context(exceptionRecord, context, additionalCommentList);
        // The record row joins the executor's context only after it has been saved and linked.
        signatureExecutor.addContext(exceptionRecord.getATRow());
        saveAdditionalExceptionComments(additionalCommentList, signatureExecutor);
        
        // The callback runs inside the save transaction with the key from getLastCheckKey. It is
        // called per record with the executor when no counter is used, or once with the whole list
        // when the counter still equals the list size.
        if (callbackConsumer != null) {
            final String callbackKey = callbackConsumer.getLastCheckKey();
            if (recordCounter == -1) {
                callbackConsumer.exceptionCallbackInSaveTransaction(callbackKey, exceptionRecord, signatureExecutor);
            } else if (recordCounter == exceptionRecordList.size()) {
                callbackConsumer.exceptionCallbackInSaveTransaction(callbackKey, exceptionRecordList);
            }
        }
        return additionalCommentList;
    }

    /**
     * Creates a comment containing the localized signature comment text.
     */
    private IMESExceptionComment createSignatureComment(final IMESExceptionRecord exceptionRecord,
                                                        final String comment,
                                                        final boolean firstComment) {
        // The supplied text is inserted as an argument into a localized message rather than stored
        // as it is.
        final IMESExceptionComment exceptionComment = createExceptionComment(exceptionRecord);
        exceptionComment.setComment(I18nMessageUtility.getLocalizedMessage("srv_s88equipment.exceptions",
                                                                           (firstComment) ? "SignatureComment1_Msg" :
                                                                                            "SignatureComment2_Msg",
                                                                           new Object[] { comment }));
        return exceptionComment;
    }

    /**
     * After commit, broadcasts each added record with its context first, then each comment with
     * the context looked up again from its record.
     */
    private void sendBroadcastRecordsAfterCommit(final Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecordsWithContexts,
                                                 final List<IMESExceptionComment> additionalCommentList) {
        new AfterCommitRunnable() {
            @Override
            public void run() {
                for (final Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> entry : exceptionRecordsWithContexts.entrySet()) {
                    ExceptionRecordMessage.broadcastExceptionRecordItemAdded(entry.getKey(), entry.getValue());
                }
                for (IMESExceptionComment comment : additionalCommentList) {
                    final IS88ExceptionRecordContext s88Context = getS88ContextFromExceptionRecord(comment.getExceptionRecord());
                    ExceptionRecordMessage.broadcastExceptionRecordItemAdded(comment, s88Context);
                }
            }
        }.execute();
    }

    /**
    * Execute changes of multiple exception comments with one signature.<br>
    * Add and save exception comments inside of same transaction.<br>
    * Send broadcast messages after main transaction is done.<br>
    * 
    * @param exceptionComments the exception comments to add
    * @param signatureExecutor the signature executor
    */
    @Override
    @Transactional
    public void addMultipleExceptionCommentsWithOneSignatureAndBroadcast(final List<IMESExceptionComment> exceptionComments,
                                                                         final IESignatureExecutor signatureExecutor) {
        // One exception record can have more than one exception comment
        final Map<IMESExceptionRecord, List<IMESExceptionComment>> exceptionRecordsWithComments =
                new ArrayMap<IMESExceptionRecord, List<IMESExceptionComment>>();
        final Map<IMESExceptionRecord, Boolean> exceptionRecordsWithChangedInfos =
                new ArrayMap<IMESExceptionRecord, Boolean>();
        // Each comment is propagated to its own record through getExceptionRecord, and the
        // comments are grouped per record so each record gets at most one modified broadcast.
        for (IMESExceptionComment comment : exceptionComments) {
            final boolean changed = addExceptionCommentWithoutSignatureExecutorSave(comment,
                                                                                       comment.getExceptionRecord(),
                                                                                       signatureExecutor);
            final IMESExceptionRecord exceptionRecord = comment.getExceptionRecord();
            if (exceptionRecordsWithComments.containsKey(exceptionRecord)) {
                exceptionRecordsWithComments.get(exceptionRecord).add(comment);
                // The changed flag is ORed. A record whose first comment changes nothing and whose
                // second sets a status ends up flagged true.
                exceptionRecordsWithChangedInfos.put(exceptionRecord, exceptionRecordsWithChangedInfos.get(exceptionRecord) || changed);
            } else {
                final List<IMESExceptionComment> comments = new ArrayList<IMESExceptionComment>();
                comments.add(comment);
                exceptionRecordsWithComments.put(exceptionRecord, comments);
                exceptionRecordsWithChangedInfos.put(exceptionRecord, changed);
                }
        }
        
        // A single executor save after the loop covers all the comments together.
        signatureExecutor.save();
        sendBroadcastCommentsAfterCommit(exceptionRecordsWithComments, exceptionRecordsWithChangedInfos);
    }

    /**
     * Get the s88 context for an exception record.
     * <p>
     * This method reloads the context object to get the latest values.
     * 
     * @param <T> the type of the s88 context
     * @param exceptionRecord the exception record
     * @return the s88 context associated with <code>exceptionRecord</code>
     */
    @Override
    public <T extends IS88ExceptionRecordContext> T getS88ContextFromExceptionRecord(final IMESExceptionRecord exceptionRecord) {
        // Refreshing variant, used for broadcasts so messages carry current context values.
        return getS88ContextFromExceptionRecord(exceptionRecord, true);
    }

    @Override
    public ProcessOrderItem getPOIOfExceptionRecord(IMESExceptionRecord exceptionRecord) {

        // The non-refreshing lookup is enough to read the order item. A record without a context
        // gives null.
        IS88ExceptionRecordContext context = getS88ContextFromExceptionRecord(exceptionRecord, false);
        return context == null ? null : context.getProcessOrderItem();
    }

    /**
     * Get the s88 context for an exception record.
     * <p>
     * If <b>refresh</b> is <code>false</code> this method is based on the
     * <i>linked</i> context objects of the exception record. The returned
     * context object might be out of date. If <b>refresh</b> is <code>true</code>
     * this method reloads the context object to get the latest values.
     *
     * @param <T> the type of the s88 context
     * @param exceptionRecord the exception record
     * @param refresh if <code>true</code> the returned context object is up-to-date
     * @return the s88 context associated with <code>exceptionRecord</code> or
     * <code>null</code> if no context is defined
     */
    private <T extends IS88ExceptionRecordContext> T getS88ContextFromExceptionRecord(
            final IMESExceptionRecord exceptionRecord,  final boolean refresh) {
        // Zero context objects give null, and exactly one ATRow gives its context. A non-ATRow
        // object, or more than one object, throws IllegalStateException.
        T context = null;
        final List<? extends Keyed> contextObjects = getExceptionRecordingService().getContextObjects(exceptionRecord);
        if (contextObjects.size() == 1) {
            final Keyed contextObject = contextObjects.get(0);
            if (contextObject instanceof ATRow) {
                final ATRow contextRow = (ATRow) contextObject;
                // With refresh, the factory's synchronized instance for the row is used. Without
                // it, an instance is built from the row's AT definition name and key.
                if (refresh) {
                    context = (T) IS88ExceptionRecordContext.FACTORY.INSTANCE.getSynchronizedInstance(contextRow);
                } else {
                    final String atDefinitionName = contextRow.getATDefinition().getName();
                    final long atRowKey = contextRow.getKey();
                    context = (T) IS88ExceptionRecordContext.FACTORY.INSTANCE.getInstance(atDefinitionName, atRowKey);
                }
            } else {
                throw new IllegalStateException("Exception record: " + exceptionRecord +
                        " contains no IS88ExceptionRecordContext context object." +
                        " Instead it contains a: " + contextObject.getClass());
            }
        } else if (contextObjects.size() > 1) {
            throw new IllegalStateException("Exception record: " + exceptionRecord + " contains: " + contextObjects.size() +
                    " context objects. Only one context object supported.");
        }
        return context;
    }

    /**
     * Overload without a cause.
     */
    @Transactional
    public IMESExceptionRecord recordSystemTriggeredExceptionWithoutSignature(final IS88ExceptionRecordContext context,
                                                                              final IMESExceptionRecord.RiskClass risk,
                                                                              final String description) {
        return recordSystemTriggeredExceptionWithoutSignature(context, risk, null, description);
    }

    /**
     * Creates, saves, sends externally and broadcasts a systemTriggered record with status open,
     * without any signature. Long descriptions are split the same way as in
     * calculateCommentListIfExceptionTextIsTooLong.
     */
    @Transactional
    public IMESExceptionRecord recordSystemTriggeredExceptionWithoutSignature(final IS88ExceptionRecordContext context,
                                                                              final IMESExceptionRecord.RiskClass risk,
                                                                              final IMESExceptionRecord.ExceptionCause cause,
                                                                              final String description) {
        // Record creation and the save go through the service registered in ServiceFactory rather
        // than through this instance.
        final IS88ExceptionRecordingService exceptionService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
        final IMESExceptionRecord exceptionRecord = exceptionService.createExceptionRecord(IMESExceptionRecord.ExceptionCategory.systemTriggered);
        exceptionRecord.setRiskClass(risk);
        
        final List<IMESExceptionComment> additionalCommentList = new ArrayList<>();
        // A null or empty description is set as it is and produces no comments.
        if (isTextBelowMaxExceptionDescriptionLength(description)) {
            exceptionRecord.setDescription(description);
        } else {
            // For example, 4100 characters give a 2048-character description and comments of 2048
            // and 4 characters.
            exceptionRecord.setDescription(description.substring(0, MAX_EXCEPTION_DESCRIPTION_LENGTH));
            String currentLastCutText = description.substring(MAX_EXCEPTION_DESCRIPTION_LENGTH);
            while (currentLastCutText.length() > 0) {
                final IMESExceptionComment comment = createExceptionComment(exceptionRecord);
                final String cut = currentLastCutText.substring(0, 
                        Math.min(currentLastCutText.length(), MAX_EXCEPTION_DESCRIPTION_LENGTH));
                comment.setComment(cut);
                comment.setIsExceptionDescription(true);
                String readText = currentLastCutText.substring(cut.length());
                currentLastCutText = readText;
                additionalCommentList.add(comment);
            }
        }

        // Status is always set to open. A null cause leaves whatever cause the newly created
        // record already had.
        exceptionRecord.setStatus(IMESExceptionRecord.Status.open);
        if (cause != null) {
            exceptionRecord.setExceptionCause(cause);
        }
        // Saves with the context and the split comments. A null context saves the record without a
        // link.
        exceptionService.saveExceptionRecordWithS88Context(exceptionRecord, context, additionalCommentList);

        exceptionRecord.refresh();
        // As in the two-argument save, the record is refreshed first so the external service sees
        // the stored values.
        getExternalExceptionHandlingService().sendException(exceptionRecord, context);

        // --- Broadcast record
        new AfterCommitRunnable() {
            @Override
            public void run() {
                // The record broadcast uses the context passed in, while each comment's context is
                // looked up again from its record.
                ExceptionRecordMessage.broadcastExceptionRecordItemAdded(exceptionRecord, context);
                for(IMESExceptionComment comment : additionalCommentList) {
                    final IS88ExceptionRecordContext s88Context = getS88ContextFromExceptionRecord(comment.getExceptionRecord());
                    ExceptionRecordMessage.broadcastExceptionRecordItemAdded(comment, s88Context);
                }
            }
        }.execute();

        return exceptionRecord;
    }

    /**
     * Adds plain comments after the record is recorded. These extra comments are saved but not
     * broadcast, and they are flagged as not description parts.
     */
    @Transactional
    public IMESExceptionRecord recordSystemTriggeredExceptionWithoutSignature(
            IS88ExceptionRecordContext context,
            IMESExceptionRecord.RiskClass risk, IMESExceptionRecord.ExceptionCause exceptionCause,
            String description, List<String> commentList) {

        IMESExceptionRecord record = recordSystemTriggeredExceptionWithoutSignature(context, risk, exceptionCause, description);

        // A null or empty list adds nothing.
        if (!CollectionUtils.isEmpty(commentList)) {
            addCommentRecords(commentList, record);
        }

        return record;
    }

    private void addCommentRecords(final List<String> commentTexts, final IMESExceptionRecord exceptionRecord) {
        for (String text : commentTexts) {
            IMESExceptionComment comment = createExceptionComment(exceptionRecord, text);

            saveExceptionComment(comment);
        }
    }

    /**
     * Defaults to true when the entry is absent. It is read on every propagation, because
     * propagateChangesToExceptionRecord evaluates it first.
     */
    public boolean isExceptionClassificationActivated() {
        return MESConfiguration.getMESConfiguration().getBoolean("LibraryHolder/services-s88-impl.jar/ActivateExceptionClassification",
                                                                 true,
                                                                 "Defines if exception classification should be active (service+ui)");
    }

    /**
     * Configuration read with "-" as the fallback separator.
     */
    public String getPredefinedTextSeparator() {
        return MESConfiguration.getMESConfiguration().getString(PREDEFINED_TEXT_SEPARATOR_CONFIG_PATH, "-",
                "The separator for the predefined text to determine the header.");
    }

    /**
     * Configuration read with 40 as the fallback length.
     */
    public Long getPredefinedTextHeaderLength() {
        return MESConfiguration.getMESConfiguration().getLong(PREDEFINED_TEXT_HEADER_LENGTH_CONFIG_PATH,
                (long) MAX_PREDEFINED_TEXT_HEADER_LENGTH_DEFAULT,
                "The maximal length of the predefined text header.");
    }

    /**
     * Wraps the record in S88ExceptionRecordWrapper for the lock service. A failed lock is logged
     * at info level, and the result is returned so the caller can inspect it.
     */
    public IMESObjectLockResult lockExceptionRecord(final IMESExceptionRecord exceptionRecord) {
        final S88ExceptionRecordWrapper lockable = new S88ExceptionRecordWrapper(exceptionRecord);
        final IMESObjectLockResult lockResult = ServiceFactory.getService(IMESObjectLockService.class).acquireLock(lockable,
                                                                                                                   true);
        if (!lockResult.isSuccessful() && LOGGER.isInfoEnabled()) {
            LOGGER.info("Could not acquire lock for exception record " + exceptionRecord + ". Lock result is " +
                    lockResult);
        }
        return lockResult;
    }

    /**
     * Finds the lock by the record's lockable key. A missing lock is logged and reported as
     * unlocked (true); otherwise the release result is returned, with a warning logged on failure.
     */
    public boolean unlockExceptionRecord(final IMESExceptionRecord exceptionRecord) {
        final IMESObjectLockService lockService = ServiceFactory.getService(IMESObjectLockService.class);
        final IMESObjectLock lockInfo = lockService.getLockInfo(exceptionRecord.getLockableKeyed());
        if (lockInfo == null) {
            LOGGER.warn("Could not find a lock for exception record " + exceptionRecord + ". It was probably removed from PMC.");
            return true;
        }
        final boolean unlockSuccessful = lockService.releaseLock(lockInfo);
        if (!unlockSuccessful) {
            LOGGER.warn("Could not release lock for exception record " + exceptionRecord + ". Lock was " + lockInfo);
        }
        return unlockSuccessful;
    }
}
