/*
 * Builds and reads flat SQL rows that describe runtime unit procedures for the exception
 * dashboard. The FastModel base holds each row's values, and the Columns enum reads them back.
 * createSqlStatement selects every enum column and groups by all non-aggregate ones. It also joins
 * the order step and its state, the attachment link table, the parent procedure, the control
 * recipe, the order item attributes and the work center. The static getRtUnitProcedures and
 * getInstance methods pass statements, rows, keys or runtime objects to FastModel, which builds
 * the instances. The getters read cached column values, while retrieveObject supplies the full
 * runtime object behind getRtUnitProcedure by loading it by key through the S88 execution service.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IRtUnitProcedureModel;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.IColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link IRtUnitProcedureModel Model} for {@link IMESRtUnitProcedure FactoryTalk MES runtime unit procedure}.
 */
public class RtUnitProcedureModel extends FastModel<IMESRtUnitProcedure> implements IRtUnitProcedureModel {

	/**
	 * Creates a SQL statement that can be used to determine all columns of all runtime entities for generating a model.
	 * 
	 * @return The SQL statement.
	 */
	public static ISqlStatement createSqlStatement() {
		// @formatter:off
		final ISqlStatement statement = SqlStatementFactory.createSqlStatement("AT_X_RtUnitProcedure", "rtup", "Get runtime UP data for RtUnitProcedureModel");

		// Each enum constant becomes a select column in declaration order, and each constant
		// without an aggregate function is also grouped by its ordinal. This makes
		// COUNT_ATTACHMENTS a per-unit-procedure count of the joined link rows. Adding or
		// reordering constants changes both the select list and the grouping ordinals.
		for (final Columns columns : Columns.values()) {
			statement.addColumn(columns.toString());
			if (!columns.hasFunction()) {
				statement.addGroupByColumn(columns.ordinal());
			}
		}

		// This is a left outer join, so runtime unit procedures without a master unit procedure
		// are kept, and UP_NAME is then null.
		statement.addLeftOuterJoin("rtup", "AT_X_UnitProcedure", "up", "rtup.X_unitProcedure_64 = up.atr_key");
		// These inner joins drop any runtime unit procedure that lacks an order step or an object
		// state of type 114 under the 'orderStepStatus' state machine relationship.
		statement.addInnerJoin("rtup", "ORDER_STEP", "os", "os.order_step_key = rtup.X_orderStep_114");
		statement.addInnerJoin("os", "OBJECT_STATE", "objstate", "objstate.object_key = os.order_step_key and objstate.object_type = 114");
		statement.addInnerJoin("os", "STATE", "state", "state.state_key = objstate.state_key");
		statement.addInnerJoin("os", "FSM_CONFIG_ITEM", "fsmConfigItem", "fsmConfigItem.fsm_config_item_key = objstate.fsm_config_item_key and fsmConfigItem.fsm_key = state.fsm_key and fsmConfigItem.fsm_relationship_name = N'orderStepStatus'");
		// This left outer join keeps unit procedures with no attachment links; COUNT over the null
		// atr_key then yields 0.
		statement.addLeftOuterJoin("rtup", "AT_X_OrderToRtUnitProcedure", "order2rtup", "rtup.atr_key = order2rtup.X_rtUnitProcedure_64");
		statement.addLeftOuterJoin("rtup", "AT_X_RtProcedure", "rtproc", "rtup.X_parent_64 = rtproc.atr_key");
		statement.addLeftOuterJoin("rtup", "CONTROL_RECIPE", "cr", "rtproc.X_controlRecipe_113 = cr.control_recipe_key");
		// This inner join on cr.order_item_key keeps only rows whose control recipe has an order
		// item attribute row, so POI_KEY is non-null in the results.
		statement.addInnerJoin("cr", "UDA_ProcessOrderItem", "poiUDA", "poiUDA.object_key = cr.order_item_key");
		statement.addLeftOuterJoin("rtup", "WORK_CENTER", "wc", "rtup.X_workCenter_51 = wc.wc_key");
		statement.addLeftOuterJoin("rtup", "UDA_WorkCenter", "wcUDA", "wcUDA.object_key = wc.wc_key");

		// @formatter:on

		return statement;
	}

	/**
	 * A null or empty where clause leaves the statement unfiltered, so it returns all runtime unit
	 * procedures that the joins keep.
	 */
	protected static ISqlStatement getSqlStatement(final String where) {
		final ISqlStatement statement = createSqlStatement();

		if (!StringUtils.isEmpty(where)) {
			statement.addWhereClause(where);
		}
		return statement;
	}

	@Override
	protected ISqlStatement getSqlStatement() {
		// This reloads a single row by filtering on the key column; for example, key 42 appends "
		// = 42" to the key column's select name.
		return getSqlStatement(getKeyColumn().toString() + String.format(" = %d", key));
	}

	/**
	 * FastModel runs the statement and builds one model per row, identified by the RTUP_KEY
	 * column.
	 */
	public static List<RtUnitProcedureModel> getRtUnitProcedures(final ISqlStatement sqlStatement) {
		return FastModel.getObjects(RtUnitProcedureModel.class, sqlStatement, Columns.RTUP_KEY);
	}

	public static List<RtUnitProcedureModel> getRtUnitProcedures(final String where) {
		return getRtUnitProcedures(getSqlStatement(where));
	}

	/**
	 * The constructors are private, so callers obtain instances through getInstance or
	 * getRtUnitProcedures.
	 */
	private RtUnitProcedureModel(final IMESRtUnitProcedure theRTUnitProcedure) {
		super(theRTUnitProcedure, theRTUnitProcedure.getKey());
	}

	private RtUnitProcedureModel(final long theKey) {
		super(theKey);
	}

	private RtUnitProcedureModel(final String[] columns) {
		super(columns);
	}

	/**
	 * This builds a model from one result row of createSqlStatement, whose columns follow the enum
	 * order; RTUP_KEY marks the key.
	 */
	public static RtUnitProcedureModel getInstance(final String[] columns) {
		return FastModel.getInstance(RtUnitProcedureModel.class, columns, Columns.RTUP_KEY);
	}

	public static RtUnitProcedureModel getInstance(final long theKey) {
		return FastModel.getInstance(RtUnitProcedureModel.class, theKey);
	}

	public static RtUnitProcedureModel getInstance(final IMESRtUnitProcedure theRTUnitProcedure) {
		return FastModel.getInstance(RtUnitProcedureModel.class, theRTUnitProcedure, theRTUnitProcedure.getKey());
	}

	@Override
	protected int getNumberOfColumns() {
		return Columns.values().length;
	}

	@Override
	protected IColumns getKeyColumn() {
		return Columns.RTUP_KEY;
	}

	@Override
	public String getBasicName() {
		return getUnitProcedureName();
	}

	/**
	 * For example, name "Mix" with instance count 3 gives "Mix [3]", while a count of 1, 0 or null
	 * gives plain "Mix".
	 */
	@Override
	public String getExtendedName() {
		final Long instanceCount = getInstanceCount();
		return getIdentifierWithInstanceCountSuffix(getBasicName(), instanceCount);
	}

	private static String getIdentifierWithInstanceCountSuffix(String entityName, Long instanceCount) {
		final String s;
		if (instanceCount != null && instanceCount > 1) {
			s = String.format("%s [%d]", entityName, instanceCount);
		} else {
			s = entityName;
		}
		return s;
	}

	@Override
	public Long getInstanceCount() {
		return getColumnAsLong(Columns.RTUP_INSTANCECOUNT);
	}

	public Long getProcessOrderItemKey() {
		return getColumnAsLong(Columns.POI_KEY);
	}

	@Override
	public IProcessOrderItemModel getProcessOrderItem() {
		// longValue needs a non-null key, which rows loaded through createSqlStatement always
		// carry because of the inner join on the order item attributes.
		return ProcessOrderItemModel.getInstance(getProcessOrderItemKey().longValue());
	}
	
	@Override
	public IMESChoiceElement getState() {
		// The stored numeric state is mapped to its element in the S88RuntimeEntityState choice
		// list.
		return MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", getColumnAsLong(Columns.RTUP_STATE));
	}
	
	public String getOSState() {
		return getColumnAsString(Columns.OS_STATE_NAME);
	}

	public String getLocalizedOSState() {
		// The object type 114 and the relationship 'orderStepStatus' match the SQL join filters,
		// so the stored state name is localized in the same state machine.
		return FSMHelper.getLocalizedStatusName((short)114, "orderStepStatus", getOSState());
	}

	@Override
	protected IMESRtUnitProcedure retrieveObject() {
		// The service is looked up on each call, and the runtime object is fetched by the model's
		// key.
		final IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
		return s88ExecutionService.getRtUnitProcedure(key);
	}

	public IMESRtUnitProcedure getRtUnitProcedure() {
		return getObject();
	}

	public Time getRtUnitProcedureStarted() {
		return getColumnAsTime(Columns.RTUP_STARTED);
	}

	public String getUnitProcedureName() {
		return getColumnAsString(Columns.UP_NAME);
	}
	
	@Override
	public String getWorkCenterName() {
		return getColumnAsString(Columns.WKC_NAME);
	}

	@Override
	public boolean isWorkflow() {
		// Comparing with equals on a boxed Long makes a null processing type count as
		// non-workflow, so isOrderRelated returns true for it.
		return Long.valueOf(S88ProcessingType.WORKFLOW.longValue()).equals(getColumnAsLong(Columns.POI_UDA_PROCESSING_TYPE));
	}

	public boolean isOrderRelated() {
		return !isWorkflow();
	}
	
	@Override
	public String toString() {
		final String s;
		final String s1;
		// Without loaded column data, both the name and the processing type show "(n/a)";
		// otherwise valueOf needs a non-null processing type to unbox.
		if (data == null) {
			s = "(n/a)";
			s1 = "(n/a)";
		} else {
			s = this.getExtendedName();
			s1 = S88ProcessingType.valueOf(getColumnAsLong(Columns.POI_UDA_PROCESSING_TYPE).longValue()).toString();
		}
		return toString("RtUPModel", s, s1);
	}
	
	public Long getCountAttachments() {
		return getColumnAsLong(Columns.COUNT_ATTACHMENTS);
	}

	public boolean hasAttachments() {
		// COUNT yields 0, not null, when there are no links, so rows from createSqlStatement give
		// the unboxing a value.
		return getCountAttachments() > 0;
	}

	/**
	 * The ordinals matter: they drive the GROUP BY entries and the select list order that
	 * row-based construction reads.
	 */
	enum Columns implements IColumns {
		//@formatter:off
		RTUP_KEY						("atr_key", 				"rtup"), 
		RTUP_INSTANCECOUNT 				("X_instanceCount_I", 		"rtup"),
		RTUP_STARTED 					("X_started_u", 			"rtup"),
		RTUP_STATE 						("X_state_I", 				"rtup"),
		OS_STATE_NAME					("state_name", 				"state"),
		UP_NAME							("X_unitProcedureName_S", 	"up"),
		/**
		 * This reuses the name atr_key, but on the attachment link table and wrapped in COUNT, so
		 * it is the only aggregate column.
		 */
		COUNT_ATTACHMENTS				("atr_key", 				"order2rtup", 	"COUNT"),
		POI_KEY							("order_item_key", 			"cr"),
		POI_UDA_PROCESSING_TYPE			("X_processingType_I", 		"poiUDA"),
		WKC_NAME						("wc_name", 				"wc"),		
		;

		//@formatter:on

		private IColumnDescriptor column;

		private Columns(String theColumn, final String theTableAlias) {
			column = SqlStatementFactory.createColumnDescriptor(theColumn, theTableAlias);
		}

		private Columns(String theColumn, final String theTableAlias, final String theFunction) {
			column = SqlStatementFactory.createColumnDescriptor(theColumn, theTableAlias, theFunction);
		}

		@Override
		public String toString() {
			return column.getColumnNameForSelect();
		}

		public boolean hasFunction() {
			return column.hasFunction();
		}
	}
}
