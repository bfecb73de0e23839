package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOperationFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.List;

/**
 * @threadsafety Unknown
 */
public abstract class MESGeneratedRtOperationFilter extends MESATObjectFilter implements IMESGeneratedRtOperationFilter {

	/**
	 * Kept fixed at 1; changing it makes filters serialized under the old value fail to
	 * deserialize.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * The name of the ATDefinition related with this ATObject-Class
	 */
	protected static final String	ATDEFINITION_NAME	= "X_RtOperation";

	/**
	 * Creates a filter for objects of the X_RtOperation ATDefinition on the server specified.
	 * 
	 * @param server 不能为 <code>null</code> 的服务器。
	 * @throws NullPointerException 服务器为 <code>null</code>。
	 */
	public MESGeneratedRtOperationFilter(final Server server) {
		// The constant must match getATDefinitionName in MESGeneratedRtOperation so that the
		// filter finds those rows.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a filter for objects of the X_RtOperation ATDefinition on the server used during the
	 * creation of the current thread.
	 * <p>
	 * If there is no server instance associated with the schema provider of the current thread yet,
	 * then the filter is not created and a <code>NullPointerException</code> is given instead.
	 * <p>
	 * 
	 * @throws NullPointerException 在当前线程没有该服务器。
	 */
	public MESGeneratedRtOperationFilter() {
		// The server is taken from the current thread's context when this constructor runs, so the
		// filter is built against whichever server that thread holds at that moment.
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESRtOperation> getFilteredObjects() {
		// Passing the interface class makes the matching rows come back typed as IMESRtOperation.
		return MESATObject.getFilteredMESATObjectList(this, IMESRtOperation.class);
	}

	/**
	 * 
	 * @return attribute completed在数据库列名称是X_completed的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forCompletedEqualTo(final Time value) throws DatasweepException {
		// The cast succeeds only if the filter returned by the base method implements
		// IMESRtOperationFilter; if not, a ClassCastException is thrown. The same holds for every
		// for... method below.
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_completed", value);
	}

	/**
	 * 
	 * @return attribute completed在数据库列名称是X_completed的>= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forCompletedGreaterThanOrEqualTo(final Time value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameGreaterThanOrEqualTo("X_completed", value);
	}

	/**
	 * 
	 * @return attribute completed在数据库列名称是X_completed的< "参数" 过滤器。
	 */
	public IMESRtOperationFilter forCompletedLessThan(final Time value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameLessThan("X_completed", value);
	}

	/**
	 * 
	 * @return attribute completed在数据库列名称是X_completed的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forCompletedNotEqualTo(final Time value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_completed", value);
	}

	/**
	 * 
	 * @return attribute completionSeqIndex在数据库列名称是X_completionSeqIndex的= "参数" 过滤器。
	 */
	protected IMESRtOperationFilter forCompletionSeqIndexEqualTo(final Long value) throws DatasweepException {
		// Kept protected like getCompletionSeqIndex, since the completion index is not part of the
		// public interface.
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_completionSeqIndex", value);
	}

	/**
	 * 
	 * @return attribute completionSeqIndex在数据库列名称是X_completionSeqIndex的>= "参数" 过滤器。
	 */
	protected IMESRtOperationFilter forCompletionSeqIndexGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameGreaterThanOrEqualTo("X_completionSeqIndex", value);
	}

	/**
	 * 
	 * @return attribute completionSeqIndex在数据库列名称是X_completionSeqIndex的< "参数" 过滤器。
	 */
	protected IMESRtOperationFilter forCompletionSeqIndexLessThan(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameLessThan("X_completionSeqIndex", value);
	}

	/**
	 * 
	 * @return attribute completionSeqIndex在数据库列名称是X_completionSeqIndex的!= "参数" 过滤器。
	 */
	protected IMESRtOperationFilter forCompletionSeqIndexNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_completionSeqIndex", value);
	}

	/**
	 * 
	 * @return attribute contextData在数据库列名称是X_contextData的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forContextDataEqualTo(final byte [] value) throws DatasweepException {
		// contextData is a byte array, so only equal and not-equal conditions are offered.
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_contextData", value);
	}

	/**
	 * 
	 * @return attribute contextData在数据库列名称是X_contextData的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forContextDataNotEqualTo(final byte [] value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_contextData", value);
	}

	/**
	 * Adds a creationTime order by to the current filter
	 * 
	 * @param order The sort order
	 */
	public void addOrderByCreationTime(final short order) {
		// ordering by 2 fields, the timestamp is the primary sort order,
		// the creation sequence index then adds on top of that.

		addOrderBy((short) 5, order);
		// The sequence index decides only among rows whose primary sort values are equal, and both
		// keys use the same direction. The indexes come from a per-process counter that restarts
		// at 1, so this tie-break is consistent only among rows saved during the same process run.
		addOrderATColumnBy("X_creationSeqIndex", order);
	}

	/**
	 * 
	 * @return attribute ignoreOnOESRestart在数据库列名称是X_ignoreOnOESRestart的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forIgnoreOnOESRestartEqualTo(final Boolean value) throws DatasweepException {
		// A null Boolean is passed through unchanged as the comparison value.
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_ignoreOnOESRestart", value);
	}

	/**
	 * 
	 * @return attribute ignoreOnOESRestart在数据库列名称是X_ignoreOnOESRestart的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forIgnoreOnOESRestartNotEqualTo(final Boolean value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_ignoreOnOESRestart", value);
	}

	/**
	 * 
	 * @return attribute instanceCount在数据库列名称是X_instanceCount的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forInstanceCountEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_instanceCount", value);
	}

	/**
	 * 
	 * @return attribute instanceCount在数据库列名称是X_instanceCount的>= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forInstanceCountGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameGreaterThanOrEqualTo("X_instanceCount", value);
	}

	/**
	 * 
	 * @return attribute instanceCount在数据库列名称是X_instanceCount的< "参数" 过滤器。
	 */
	public IMESRtOperationFilter forInstanceCountLessThan(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameLessThan("X_instanceCount", value);
	}

	/**
	 * 
	 * @return attribute instanceCount在数据库列名称是X_instanceCount的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forInstanceCountNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_instanceCount", value);
	}

	/**
	 * 
	 * @return attribute operation在数据库列名称是X_operation的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forOperationEqualTo(final IMESOperation value) throws DatasweepException {
		// The operation is matched by its key, not by the object; a null operation yields a null
		// comparison value instead of a NullPointerException. Template and parent below work the
		// same way.
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_operation", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute operation在数据库列名称是X_operation的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forOperationNotEqualTo(final IMESOperation value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_operation", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute operationRtTemplate在数据库列名称是X_operationRtTemplate的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forOperationRtTemplateEqualTo(final IMESOperationRtTemplate value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_operationRtTemplate", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute operationRtTemplate在数据库列名称是X_operationRtTemplate的!=
	 *         "参数" 过滤器。
	 */
	public IMESRtOperationFilter forOperationRtTemplateNotEqualTo(final IMESOperationRtTemplate value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_operationRtTemplate", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute parent在数据库列名称是X_parent的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forParentEqualTo(final IMESRtUnitProcedure value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_parent", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute parent在数据库列名称是X_parent的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forParentNotEqualTo(final IMESRtUnitProcedure value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_parent", ((value == null)) ? (null) : (value.getKey()));
	}

	/**
	 * 
	 * @return attribute state在数据库列名称是X_state的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forStateEqualTo(final Long value) throws DatasweepException {
		// State is filtered by its raw numeric choice value, not by a choice element, so the range
		// variants depend on how the S88RuntimeEntityState values are numbered.
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_state", value);
	}

	/**
	 * 
	 * @return attribute state在数据库列名称是X_state的>= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forStateGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameGreaterThanOrEqualTo("X_state", value);
	}

	/**
	 * 
	 * @return attribute state在数据库列名称是X_state的< "参数" 过滤器。
	 */
	public IMESRtOperationFilter forStateLessThan(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameLessThan("X_state", value);
	}

	/**
	 * 
	 * @return attribute state在数据库列名称是X_state的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forStateNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_state", value);
	}

	/**
	 * 
	 * @return attribute station在数据库列名称是X_station的= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forStationEqualTo(final Station value) throws DatasweepException {
		// Unlike operation, template and parent, the station is passed as the object itself, not
		// as its key.
		return (IMESRtOperationFilter)forColumnNameEqualTo("X_station", value);
	}

	/**
	 * 
	 * @return attribute station在数据库列名称是X_station的!= "参数" 过滤器。
	 */
	public IMESRtOperationFilter forStationNotEqualTo(final Station value) throws DatasweepException {
		return (IMESRtOperationFilter)forColumnNameNotEqualTo("X_station", value);
	}
}
