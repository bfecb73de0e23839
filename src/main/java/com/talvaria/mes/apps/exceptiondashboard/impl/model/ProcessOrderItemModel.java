package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.services.order.ifc.ArchivePurgeExportedStatus;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Read-only class for lazy data access. The results of the SQL query are cached locally in an internal cache. Only the keys of {@link ProcessOrderItem}s should be used
 * as keys and always as a reference.
 */
public class ProcessOrderItemModel extends FastModel<ProcessOrderItem> implements IProcessOrderItemModel, INamedMESObject {

    /**
     * List of result columns. Ordinals are related to the array returned by
     * {@link ResultSet#getData()}.
     */
    public enum Columns implements FastModel.IColumns {
        /**
         * batch_key from {@link Batch}.
         */
        BATCH_BATCH_KEY("batch_key", "batch"),

        /**
         * batch_name from {@link Batch}.
         */
        BATCH_BATCH_NAME("batch_name", "batch"),

        /**
         * control_recipe_key from {@link ControlRecipe}.
         */
        CR_CONTROL_RECIPE_KEY("control_recipe_key", "cr"),

        /**
         * master_recipe_key from {@link MasterRecipe}.
         */
        MR_MASTER_RECIPE_KEY("master_recipe_key", "mr"),

        /**
         * master_recipe_name from {@link MasterRecipe}.
         */
        MR_MASTER_RECIPE_NAME("master_recipe_name", "mr"),

        /**
         * master_recipe_revision from {@link MasterRecipe}.
         */
        MR_MASTER_RECIPE_REVISION("master_recipe_revision", "mr"),

        /**
         * X_workflowCockpitName_S UDA from the master recipe {@link UdaMasterRecipe}.
         */
        MR_UDA_WORKFLOW_PROCESSING_NAME("X_workflowCockpitName_S", "mrUDA"),

        /**
         * description from {@link Part}.
         */
        PART_DESCRIPTION("description", "part"),

        /**
         * order_item_key from {@link ProcessOrderItem}.
         */
        POI_ORDER_ITEM_KEY("order_item_key", "poi"),

        /**
         * order_item_name from {@link ProcessOrderItem}.
         */
        POI_ORDER_ITEM_NAME("order_item_name", "poi"),

        /**
         * order_key from {@link ProcessOrderItem}.
         */
        POI_ORDER_KEY("order_key", "poi"),

        /**
         * part_number from {@link ProcessOrderItem}.
         */
        POI_PART_NUMBER("part_number", "poi"),

        /**
         * part_revision from {@link ProcessOrderItem}.
         */
        POI_PART_REVISION("part_revision", "poi"),

        /**
         * quantity from {@link ProcessOrderItem}.
         */
        POI_QUANTITY("quantity", "poi"),

        /**
         * X_processingType_I UDA from the {@link UdaProcessOrderItem}.
         */
        POI_UDA_PROCESSING_TYPE("X_processingType_I", "poiUDA"),

        /**
         * X_exportedStatus_I UDA from the {@link UdaProcessOrderItem}.
         */
        POI_UDA_ARCHIVEPURGE_EXPORTED_STATUS("X_exportedStatus_I", "poiUDA"),

        /**
         * X_actualStartDate_u UDA from the {@link UdaProcessOrderItem}.
         */
        POI_UDA_START_DATE("X_actualStartDate_u", "poiUDA"),

        /**
         * X_treatmentID_S UDA from the {@link UdaProcessOrderItem}.
         */
        POI_UDA_TREATMENT_ID("X_treatmentID_S", "poiUDA"),

        /**
         * state_name from {@link State}.
         */
        STATE_NAME("state_name", "state"),

        /**
         * atr_key from {@link AtRtProcedure}.
         *
         */
        RTPROC_ATR_KEY("atr_key", "rtproc"),

        /**
         * X_shortDescription_S from {@link UdaPart}.
         *
         */
        PART_UDA_SHORTDESCRIPTION("X_shortDescription_S", "partUDA");

        private String column;

        /**
         * @param theColumn The column
         * @param theAlias  The table alias
         */
        private Columns(final String theColumn, final String theAlias) {
            // The stored name is alias plus column, e.g. alias "poi" and column "order_item_key"
            // give "poi.order_item_key"; this qualified string is what goes into the SELECT list
            // and where clauses.
            column = theAlias + "." + theColumn;
        }

        /**
         * @return The column name including its table alias, e.g. 'poi.order_item_key'
         */
        @Override
        public String toString() {
            return column;
        }
    }

    private static final Log LOGGER = LogFactory.getLog(ProcessOrderItemModel.class);

    /**
     * @return A new SQL statement selecting all {@link Columns}.
     */
    public static ISqlStatement createSqlStatement() {
        final ISqlStatement statement = SqlStatementFactory.createSqlStatement("PROCESS_ORDER", "porder",
                "Get POI data for ProcessOrderItemModel");

        // add all columns
        for (final Columns column : Columns.values()) {
            // Columns are added in enum declaration order, so a constant's ordinal is its position
            // in each result row. Inserting or reordering constants shifts every ordinal,
            // including those passed to addOrderByColumn below.
            statement.addColumn(column.toString());
        }

        // build joins
        statement.addInnerJoin("PROCESS_ORDER", "PROCESS_ORDER_ITEM", "poi", "poi.order_key = porder.order_key");
        statement.addInnerJoin("PROCESS_ORDER", "UDA_ProcessOrderItem", "poiUDA",
                "poiUDA.object_key = poi.order_item_key");
        // The object type code 112 is also passed to FSMHelper in getLocalizedState; both places
        // must use the same value.
        statement.addInnerJoin("PROCESS_ORDER", "OBJECT_STATE", "objstate",
                "objstate.object_key = poi.order_item_key and objstate.object_type = 112");
        statement.addInnerJoin("PROCESS_ORDER", "STATE", "state", "state.state_key = objstate.state_key");
        // Restricting the state to the 'orderStatus' relationship keeps states from other state
        // machines of the same item out of the result; otherwise an item could appear once per
        // state. The relationship name must match the one used in getLocalizedState.
        statement.addInnerJoin("PROCESS_ORDER", "FSM_CONFIG_ITEM", "fsmConfigItem",
                "fsmConfigItem.fsm_config_item_key = objstate.fsm_config_item_key and fsmConfigItem.fsm_key = state.fsm_key and fsmConfigItem.fsm_relationship_name = N'orderStatus'");
        // Outer joins keep POIs that have no batch; for them the batch key and batch name columns
        // are empty.
        statement.addLeftOuterJoin("PROCESS_ORDER", "BATCH", "batch", "batch.batch_key = poiUDA.X_batch_105");
        statement.addLeftOuterJoin("PROCESS_ORDER", "UDA_Batch", "batchUDA", "batchUDA.object_key = batch.batch_key");
        statement.addInnerJoin("PROCESS_ORDER", "CONTROL_RECIPE", "cr", "cr.order_item_key = poi.order_item_key");
        statement.addInnerJoin("PROCESS_ORDER", "MASTER_RECIPE", "mr", "cr.master_recipe_key = mr.master_recipe_key");
        statement.addInnerJoin("PROCESS_ORDER", "UDA_MasterRecipe", "mrUDA", "mrUDA.object_key = mr.master_recipe_key");
        // The part is matched by number and revision together, so a POI only joins the part row of
        // exactly that revision.
        statement.addInnerJoin("PROCESS_ORDER", "PART", "part",
                "(part.part_number = poi.part_number AND part.part_revision = poi.part_revision)");
        statement.addInnerJoin("PROCESS_ORDER", "UDA_Part", "partUDA", "partUDA.object_key = part.part_key");
        // Outer join: POIs without a runtime procedure are kept with an empty atr_key. If several
        // rtproc rows reference the same control recipe, the POI appears once per row.
        statement.addLeftOuterJoin("PROCESS_ORDER", "AT_X_RtProcedure", "rtproc", "rtproc.X_controlRecipe_113 = cr.control_recipe_key");

        return statement;
    }

    /**
     * @param where Additional where clause
     * @return A new SQL statement, restricted by the given where clause if it is not empty.
     */
    protected static ISqlStatement getSqlStatement(final String where) {
        final ISqlStatement statement = createSqlStatement();

        // A null or empty clause adds no restriction, so every POI passing the joins is selected.
        if (!StringUtils.isEmpty(where)) {
            statement.addWhereClause(where);
        }

        return statement;
    }

    /*
     * @see
     * com.talvaria.mes.apps.exceptiondashboard.impl.model.FastModel#getSqlStatement()
     */
    @Override
    protected ISqlStatement getSqlStatement() {
        // Selects exactly one row by key, e.g. key 4711 yields the clause "poi.order_item_key =
        // 4711".
        return getSqlStatement(getKeyColumn().toString() + String.format(" = %d", key));
    }

    /**
     * @param sqlStatement SQL Statement, e.g. from {@link #getSqlStatement()}.
     *
     * @return List of POIs.
     */
    public static List<? extends IProcessOrderItemModel> getProcessOrderItems(final ISqlStatement sqlStatement) {
        // POI_ORDER_ITEM_KEY is the column each row is keyed by.
        return FastModel.getObjects(ProcessOrderItemModel.class, sqlStatement, Columns.POI_ORDER_ITEM_KEY);
    }

    /**
     * @param where Additional where clause, e.g. a filter clause.
     *
     * @return List of POIs.
     *
     * @see ProcessOrderItemModel#getSqlStatement(String)
     */
    public static List<? extends IProcessOrderItemModel> getProcessOrderItems(final String where) {
        return getProcessOrderItems(getSqlStatement(where));
    }

    /**
     * Retrieve POIs with the possibility to crop the result list.
     *
     * @param where Additional where clause.
     *
     * @return {@link ProcessOrderItemFilterResult} containing POIs.
     *
     * @see ProcessOrderItemModel#getSqlStatement(String)
     */
    public static ProcessOrderItemFilterResult getProcessOrderItemsLimited(final String where) {
        final ISqlStatement sqlStatement = getSqlStatement(where);

        // A limit of zero or below disables cropping.
        final long upperLimitForFilterResult = ExceptionReviewModel.getUpperLimitForFilterResult();

        // Number of POIs matching the statement
        final long count = sqlStatement.count();
        if (upperLimitForFilterResult > 0 && count > upperLimitForFilterResult) {
            // We have exceeded the maximum number of POIs
            if (ExceptionReviewModel.isDisplayEmptyResultIfUpperLimitForFilterResultReached()) {
                LOGGER.warn("None of the " + count + " POIs will be returned, the maximum limit of " + upperLimitForFilterResult + " has been exceeded.");
                // An empty list with the cropped flag set lets callers tell an over-limit result
                // apart from a filter that matched nothing.
                return new ProcessOrderItemFilterResult(Collections.<IProcessOrderItemModel> emptyList(), true);
            } else {
                LOGGER.warn("Not all " + count + " POIs will be returned, the maximum limit of " + upperLimitForFilterResult + " has been exceeded.");
                // E.g. with a limit of 500 and 1200 matches, 500 POIs are returned and isCropped()
                // is true.
                sqlStatement.setMaxRowNumbers((int) upperLimitForFilterResult);
                // Sorting before cropping decides which POIs survive the row limit: processing
                // type first, then workflow name, part short description, part description, master
                // recipe name and revision. Ordinals are passed, so this relies on Columns order
                // matching the SELECT list.
                sqlStatement.addOrderByColumn(Columns.POI_UDA_PROCESSING_TYPE.ordinal());
                sqlStatement.addOrderByColumn(Columns.MR_UDA_WORKFLOW_PROCESSING_NAME.ordinal());
                sqlStatement.addOrderByColumn(Columns.PART_UDA_SHORTDESCRIPTION.ordinal());
                sqlStatement.addOrderByColumn(Columns.PART_DESCRIPTION.ordinal());
                sqlStatement.addOrderByColumn(Columns.MR_MASTER_RECIPE_NAME.ordinal());
                sqlStatement.addOrderByColumn(Columns.MR_MASTER_RECIPE_REVISION.ordinal());
                final List<? extends IProcessOrderItemModel> processOrderItems = getProcessOrderItems(sqlStatement);
                return new ProcessOrderItemFilterResult(processOrderItems, true);
            }
        } else {
            LOGGER.info("All " + count + " POIs will be returned.");
            // No ORDER BY is added on this path, so rows come in whatever order the database
            // returns.
            final List<? extends IProcessOrderItemModel> processOrderItems = getProcessOrderItems(sqlStatement);
            return new ProcessOrderItemFilterResult(processOrderItems, false);
        }
    }

    /**
     * Result of {@link ProcessOrderItemModel#getProcessOrderItemsLimited(String)}.
     */
    public static final class ProcessOrderItemFilterResult {
        private final List<? extends IProcessOrderItemModel> processOrderItems;
        private final boolean isCropped;

        /**
         * @param pois List of {@link ProcessOrderItemModel}
         * @param cropped Indicates if list is cropped
         */
        public ProcessOrderItemFilterResult(final List<? extends IProcessOrderItemModel> pois, final boolean cropped) {
            processOrderItems = pois;
            isCropped = cropped;
        }

        /**
         * @return List of {@link ProcessOrderItemModel}s
         */
        public List<? extends IProcessOrderItemModel> getProcessOrderItems() {
            return processOrderItems;
        }

        /**
         * @return Indicates if list is cropped
         */
        public boolean isCropped() {
            return isCropped;
        }
    }

    private ProcessOrderItemModel(final long processOrderItemKey) {
        super(processOrderItemKey);
    }

    private ProcessOrderItemModel(final ProcessOrderItem processOrderItem) {
        super(processOrderItem, processOrderItem.getKey());
    }

    private ProcessOrderItemModel(final String[] data) {
        super(data);
    }

    private ProcessOrderItemModel(final String[] data, final boolean allowAdditionalColumns) {
        super(data, allowAdditionalColumns);
    }

    /**
     * @param data The data e.g. from {@link ResultSet#getData()}.
     * @return The cached instance for the given data set.
     */
    public static ProcessOrderItemModel getInstance(final String[] data) {
        return FastModel.getInstance(ProcessOrderItemModel.class, data, Columns.POI_ORDER_ITEM_KEY);
    }

    /**
     * @param key The POI key
     * @return The cached instance for the given POI key.
     */
    public static ProcessOrderItemModel getInstance(final long key) {
        return FastModel.getInstance(ProcessOrderItemModel.class, key);
    }

    /*
     * @see
     * com.talvaria.mes.apps.exceptiondashboard.impl.model.FastModel#getKeyColumn
     * ()
     */
    @Override
    protected IColumns getKeyColumn() {
        return Columns.POI_ORDER_ITEM_KEY;
    }

    /**
     * @param processOrderItem The {@link ProcessOrderItem} to initialize the internal cache.
     * @return The cached instance for the given {@link ProcessOrderItem}.
     */
    public static ProcessOrderItemModel getInstance(final ProcessOrderItem processOrderItem) {
        // processOrderItem must not be null; its key is read before the call.
        return FastModel.getInstance(ProcessOrderItemModel.class, processOrderItem, processOrderItem.getKey());
    }

    /**
     * @param key The POI key
     * @return Indicates if the cache contains a POI
     */
    public static boolean containedInCache(final long key) {
        return containedInCache(ProcessOrderItemModel.class, key);
    }

    /*
     * @see com.talvaria.mes.apps.exceptiondashboard.impl.model.FastModel#
     * getNumberOfColumns()
     */
    @Override
    protected int getNumberOfColumns() {
        return Columns.values().length;
    }

    /**
     * @return The batch key
     */
    public Long getBatchKey() {
        return getColumnAsLong(Columns.BATCH_BATCH_KEY);
    }

    /**
     * @return The batch name
     */
    @Override
    public String getBatchName() {
        return getColumnAsString(Columns.BATCH_BATCH_NAME);
    }

    /**
     * @return The control recipe key
     */
    public Long getControlRecipeKey() {
        return getColumnAsLong(Columns.CR_CONTROL_RECIPE_KEY);
    }

    /**
     * @return The master recipe key
     */
    @Override
    public Long getMasterRecipeKey() {
        return getColumnAsLong(Columns.MR_MASTER_RECIPE_KEY);
    }

    /**
     * @return The master recipe name
     */
    public String getMasterRecipeName() {
        return getColumnAsString(Columns.MR_MASTER_RECIPE_NAME);
    }

    /**
     * @return The master recipe revision
     */
    public String getMasterRecipeRevision() {
        return getColumnAsString(Columns.MR_MASTER_RECIPE_REVISION);
    }

    /**
     * @param withBlank Indicates if a space should be inserted between master recipe name and revision
     * @return The master recipe name including its revision, e.g. 'MR 1[A]'.
     */
    @Override
    public String getMasterRecipeNameWithRevision(final boolean withBlank) {
        // E.g. name "MR 1" and revision "A" give "MR 1 [A]" with a blank and "MR 1[A]" without.
        if (withBlank) {
            return getMasterRecipeName() + " [" + getMasterRecipeRevision() + "]";
        } else {
            return getMasterRecipeName() + "[" + getMasterRecipeRevision() + "]";
        }
    }

    @Override
    public String getMasterRecipeInternalName() {
        // E.g. part number "P-100" gives "P-100 - MR 1[A]"; always the form without blank.
        return getPartNumber() + " - " + getMasterRecipeNameWithRevision(false);
    }

    /*
     * @see com.talvaria.mes.commons.base.ifc.objects.INamedMESObject#getName()
     */
    @Override
    public String getName() {
        return getColumnAsString(Columns.POI_ORDER_ITEM_NAME);
    }

    /*
     * @see com.talvaria.mes.commons.base.ifc.objects.INamedMESObject#getDisplayName()
     */
    @Override
    public String getDisplayName() {
        return getColumnAsString(Columns.MR_UDA_WORKFLOW_PROCESSING_NAME);
    }

    /**
     * @return The parent order key
     */
    public Long getOrderKey() {
        return getColumnAsLong(Columns.POI_ORDER_KEY);
    }

    /**
     * @return The parent {@link ProcessOrder}
     */
    public Categorical getParent() {
        // Unboxing throws a NullPointerException if the order key column is empty.
        final long orderKey = getOrderKey();
        try {
            // Looked up through PCContext on each call; the result is not kept in this model. A
            // DatasweepException is rethrown unchecked with the order key in the message.
            return (ProcessOrder) PCContext.getFunctions().getObject(ProcessOrder.class, orderKey);
        } catch (final DatasweepException e) {
            throw new MESRuntimeException(getClass().getSimpleName() + ".getParent(): Loading of PO " + orderKey + " failed.", e);
        }
    }

    /**
     * @return The part description
     */
    public String getPartDescription() {
        return getColumnAsString(Columns.PART_DESCRIPTION);
    }

    /**
     * @return The part number
     */
    public String getPartNumber() {
        return getColumnAsString(Columns.POI_PART_NUMBER);
    }

    /**
     * @return The part revision
     */
    public Integer getPartRevision() {
        return getColumnAsInteger(Columns.POI_PART_REVISION);
    }

    /**
     * @return The part short description
     */
    public String getPartShortDescription() {
        return getColumnAsString(Columns.PART_UDA_SHORTDESCRIPTION);
    }

    /*
     * @see com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel#getPartInformationForDashboard()
     */
    @Override
    public String getPartInformationForDashboard() {
        String partInformation = getPartShortDescription();
        // StringUtils.isEmpty treats null and "" alike, so either falls back to the part
        // description; a blank-only short description is still returned.
        if (StringUtils.isEmpty(partInformation)) {
            partInformation = getPartDescription();
        }
        return partInformation;
    }

    /**
     * @return Internal key of rtProcedure
     */
    public Long getRtProcedureKey() {
        return getColumnAsLong(Columns.RTPROC_ATR_KEY);
    }

    /*
     * @see com.talvaria.mes.apps.exceptiondashboard.impl.model.FastModel#retrieveObject()
     */
    @Override
    protected ProcessOrderItem retrieveObject() {
        ProcessOrderItem orderItem = null;
        try {
            // Fetches the full object using only the key; load failures become an unchecked
            // MESRuntimeException.
            orderItem = (ProcessOrderItem) PCContext.getFunctions().getObject(ProcessOrderItem.class, key);
        } catch (final DatasweepException e) {
            throw new MESRuntimeException(getClass().getSimpleName() + ".getProcessOrderItem(): Loading of poi " + key + " failed.", e);
        }

        return orderItem;
    }

    /**
     * @return The wrapped {@link ProcessOrderItem}
     */
    @Override
    public ProcessOrderItem getProcessOrderItem() {
        return getObject();
    }

    /**
     * @return The {@link ProcessOrderItem}'s {@link MeasuredValue}
     */
    public MeasuredValue getQuantity() {
        return getColumnAsMeasuredValue(Columns.POI_QUANTITY);
    }

    /**
     * @return Indicates if the {@link ProcessOrderItem}'s processing type is {@link S88ProcessingType#BATCH}
     */
    @Override
    public boolean isBatchOrder() {
        return isOrderProcessingType(S88ProcessingType.BATCH);
    }

    /**
     * @return Indicates if the {@link ProcessOrderItem}'s processing type is {@link S88ProcessingType#WORKFLOW}
     */
    @Override
    public boolean isWorkflowOrder() {
        return isOrderProcessingType(S88ProcessingType.WORKFLOW);
    }

    private boolean isOrderProcessingType(final S88ProcessingType processingTypeToCheck) {
        return processingTypeToCheck.equals(getProcessingType());
    }

    /**
     * @return The {@link ProcessOrderItem}'s {@link S88ProcessingType}
     */
    @Override
    public S88ProcessingType getProcessingType() {
        // The processing type column must hold a value; an empty one fails on longValue() with a
        // NullPointerException. toString() relies on this whenever row data is present.
        return S88ProcessingType.valueOf(getColumnAsLong(Columns.POI_UDA_PROCESSING_TYPE).longValue());
    }

    /**
     * @return The {@link IMESChoiceElement} which represents the archive purge exported state
     */
    public IMESChoiceElement getArchivePurgeExportedStatus() {
        // The stored number is looked up as an element of the "ArchivePurgeExportedStatus" choice
        // list.
        return MESChoiceListHelper.getChoiceElement("ArchivePurgeExportedStatus", getColumnAsLong(Columns.POI_UDA_ARCHIVEPURGE_EXPORTED_STATUS));
    }

    /**
     * @return Indicates if the {@link ProcessOrderItem}'s archive purge exported state is not
     *         {@link ArchivePurgeExportedStatus#NOT_EXPORTED}
     */
    @Override
    public boolean isExportedForArchive() {
        // Every status other than NOT_EXPORTED counts as exported.
        return !ArchivePurgeExportedStatus.NOT_EXPORTED.is(getArchivePurgeExportedStatus());
    }

    /**
     * @return Actual start time of the {@link ProcessOrderItem}
     */
    @Override
    public Time getActualStart() {
        return getColumnAsTime(Columns.POI_UDA_START_DATE);
    }

    /**
     * @return The {@link ProcessOrderItem}'s state
     */
    @Override
    public String getState() {
        return getColumnAsString(Columns.STATE_NAME);
    }

    /**
     * @return The {@link ProcessOrderItem}'s localized state
     */
    @Override
    public String getLocalizedState() {
        // Type code 112 and "orderStatus" must stay in step with the OBJECT_STATE and
        // FSM_CONFIG_ITEM join conditions, which pick the state name localized here.
        return FSMHelper.getLocalizedStatusName((short) 112, "orderStatus", getState());
    }

    /**
     * @return The value of the UDA {@link Columns#POI_UDA_TREATMENT_ID}
     */
    @Override
    public String getTreatmentID() {
        return getColumnAsString(Columns.POI_UDA_TREATMENT_ID);
    }

    public String getUniqueDisplayName() {
        return getName();
    }

    /*
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        String name;
        String batchName;
        String masterRecipeName;
        String processType;
        // Without row data, placeholders are printed instead of reading columns, so toString()
        // stays usable on an instance built from a key only.
        if (data == null) {
            name = "(n/a)";
            batchName = "(n/a)";
            masterRecipeName = "(n/a)";
            processType = "(n/a)";
        } else {
            name = getName();
            batchName = getBatchName();
            masterRecipeName = getMasterRecipeNameWithRevision(false);
            processType = getProcessingType().toString();
        }

        return toString("POIModel", name, batchName, masterRecipeName, processType);
    }
}
