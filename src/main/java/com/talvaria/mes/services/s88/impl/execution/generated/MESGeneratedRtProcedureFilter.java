package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedureFilter;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;

import java.util.List;

/**
 * AT Filter for class X_RtProcedure.
 *
 */
public abstract class MESGeneratedRtProcedureFilter extends MESATObjectFilter implements IMESGeneratedRtProcedureFilter {

	/**
	 * Internal version of this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The AT definition name of this class.
	 */
	protected static final String ATDEFINITION_NAME = "X_RtProcedure";

	/**
	 * Create a new <code>MESGeneratedRtProcedureFilter</code> for a specified
	 * <code>Server</code>.
	 */
	public MESGeneratedRtProcedureFilter(Server server) {
		// Every filter built here targets X_RtProcedure, the same AT class MESGeneratedRtProcedure
		// reports from getATDefinitionName.
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Creates a new <code>MESGeneratedRtProcedureFilter</code> with the
	 * default server.
	 */
	public MESGeneratedRtProcedureFilter() {
		// This takes the server from PCContext. Use the other constructor to query a different
		// server.
		this(PCContext.getServerImpl());
	}

	/**
	 * Returns the objects filtered by this <code>MESRtProcedureFilter</code>.
	 *
	 * @return A <code>List</code> of <ii>non touched</ii>, i.e. not yet added to
	 * a container object, instances of IMESRtProcedure.
	 */
	@Override
	public List<IMESRtProcedure> getFilteredObjects() {
		// Rows matched by the criteria added so far come back typed as IMESRtProcedure.
		return MESATObject.getFilteredMESATObjectList(this, IMESRtProcedure.class);
	}

	/**
	 * Add a filter criterion on field <code>X_completed</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all
	 * {@link IMESRtProcedure} instances with <code>X_completed</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forCompletedEqualTo(final Time value) throws DatasweepException {
		// The cast succeeds only if the concrete subclass implements IMESRtProcedureFilter,
		// because the base method returns this filter object.
		return (IMESRtProcedureFilter) forColumnNameEqualTo("X_completed", value);
	}

	/**
	 * Add a filter criterion on field <code>X_completed</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_completed</code> <i>greater than or equal to</i> the specified
	 * value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forCompletedGreaterThanOrEqualTo(final Time value) throws DatasweepException {
		// Only greater-than-or-equal and less-than are offered for X_completed. Used together they
		// give a time range that includes its lower bound and excludes its upper bound.
		return (IMESRtProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_completed", value);
	}

	/**
	 * Add a filter criterion on field <code>X_completed</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_completed</code> <i>less than</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forCompletedLessThan(final Time value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameLessThan("X_completed", value);
	}

	/**
	 * Add a filter criterion on field <code>X_completed</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_completed</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forCompletedNotEqualTo(final Time value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameNotEqualTo("X_completed", value);
	}

	/**
	 * Default accessor method to select objects with an equal property value.
	 */
	protected IMESRtProcedureFilter forCompletionSeqIndexEqualTo(final Long value) throws DatasweepException {
		// These completion index criteria are protected, matching the protected accessors for
		// X_completionSeqIndex in MESGeneratedRtProcedure.
		return (IMESRtProcedureFilter) forColumnNameEqualTo("X_completionSeqIndex", value);
	}

	/**
	 * Default accessor method to select objects with any greater or equal property value.
	 */
	protected IMESRtProcedureFilter forCompletionSeqIndexGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_completionSeqIndex", value);
	}

	/**
	 * Default accessor method to select objects with a smaller property value.
	 */
	protected IMESRtProcedureFilter forCompletionSeqIndexLessThan(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameLessThan("X_completionSeqIndex", value);
	}

	/**
	 * Default accessor method to select objects with a not equal property value.
	 */
	protected IMESRtProcedureFilter forCompletionSeqIndexNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameNotEqualTo("X_completionSeqIndex", value);
	}
	/**
	 *
	 * Add a filter criterion on field <code>X_controlRecipe</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_controlRecipe</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forControlRecipeEqualTo(final ControlRecipe value) throws DatasweepException {
		// The ControlRecipe object itself is passed as the criterion value. The procedure criteria
		// below pass the referenced object's key instead.
		return (IMESRtProcedureFilter) forColumnNameEqualTo("X_controlRecipe", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_controlRecipe</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_controlRecipe</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forControlRecipeNotEqualTo(final ControlRecipe value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameNotEqualTo("X_controlRecipe", value);
	}

	/**
	 * Order by the time this object got created.
	 * 
	 * @param order Denotes the sort order (e.g. ascending or descending) to apply.
	 *              Valid values are constants from class
	 *              {@link com.datasweep.compatibility.client.DatabaseQuery}
	 */
	public void addOrderByCreationTime(final short order) {
		// Two sort keys are added with the same direction: the column chosen by the code 5, then
		// X_creationSeqIndex. prepareATRowForSave fills X_creationSeqIndex from a counter when a
		// new procedure is first saved.
		addOrderBy((short) 5, order);
		addOrderATColumnBy("X_creationSeqIndex", order);
	}
	/**
	 *
	 * Add a filter criterion on field <code>X_instanceCount</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_instanceCount</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forInstanceCountEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameEqualTo("X_instanceCount", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_instanceCount</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_instanceCount</code> <i>greater than or equal to</i> the specified
	 * value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forInstanceCountGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// Combined with forInstanceCountLessThan, this gives a half-open range. For example,
		// greater than or equal to 2 and less than 5 selects instance counts 2, 3 and 4.
		return (IMESRtProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_instanceCount", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_instanceCount</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_instanceCount</code> <i>less than</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forInstanceCountLessThan(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameLessThan("X_instanceCount", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_instanceCount</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_instanceCount</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forInstanceCountNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameNotEqualTo("X_instanceCount", value);
	}
	/**
	 *
	 * Add a filter criterion on field <code>X_procedure</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_procedure</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forProcedureEqualTo(final IMESProcedure value) throws DatasweepException {
		// The procedure is compared by its key, so it is converted with Long.valueOf(getKey()). A
		// null procedure yields a null criterion value instead of a NullPointerException.
		return (IMESRtProcedureFilter) forColumnNameEqualTo("X_procedure", value == null ? null : Long.valueOf(value.getKey()));
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_procedure</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_procedure</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forProcedureNotEqualTo(final IMESProcedure value) throws DatasweepException {
		// The same key conversion and null handling as forProcedureEqualTo applies here.
		return (IMESRtProcedureFilter) forColumnNameNotEqualTo("X_procedure", value == null ? null : Long.valueOf(value.getKey()));
	}
	/**
	 *
	 * Add a filter criterion on field <code>X_runtimeActivitySetKey</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_runtimeActivitySetKey</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forRuntimeActivitySetKeyEqualTo(final Long value) throws DatasweepException {
		// X_runtimeActivitySetKey is a plain Long column, so the value is passed as given with no
		// reference conversion.
		return (IMESRtProcedureFilter) forColumnNameEqualTo("X_runtimeActivitySetKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_runtimeActivitySetKey</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_runtimeActivitySetKey</code> <i>greater than or equal to</i> the specified
	 * value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forRuntimeActivitySetKeyGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_runtimeActivitySetKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_runtimeActivitySetKey</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_runtimeActivitySetKey</code> <i>less than</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forRuntimeActivitySetKeyLessThan(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameLessThan("X_runtimeActivitySetKey", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_runtimeActivitySetKey</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_runtimeActivitySetKey</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forRuntimeActivitySetKeyNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameNotEqualTo("X_runtimeActivitySetKey", value);
	}
	/**
	 *
	 * Add a filter criterion on field <code>X_state</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_state</code> <i>equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forStateEqualTo(final Long value) throws DatasweepException {
		// The state is matched by its numeric choice value, as returned by getStateAsValue, not by
		// an IMESChoiceElement or its meaning.
		return (IMESRtProcedureFilter) forColumnNameEqualTo("X_state", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_state</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_state</code> <i>greater than or equal to</i> the specified
	 * value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forStateGreaterThanOrEqualTo(final Long value) throws DatasweepException {
		// Range criteria compare the numeric choice values. What a state range selects therefore
		// depends on the values assigned in the S88RuntimeEntityState choice list.
		return (IMESRtProcedureFilter) forColumnNameGreaterThanOrEqualTo("X_state", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_state</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_state</code> <i>less than</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forStateLessThan(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameLessThan("X_state", value);
	}

	/**
	 *
	 * Add a filter criterion on field <code>X_state</code> to this
	 * <code>MESRtProcedureFilter</code> selecting all {@link IMESRtProcedure} instances
	 * with <code>X_state</code> <i>not equal to</i> the specified value.
	 *
	 * @param value Denotes which {@link IMESRtProcedure} instances to pick from
	 * the source when evaluating the filter.
	 * @return Returns the modified <code>MESRtProcedureFilter</code>.
	 * @throws DatasweepException 
	 */
	public IMESRtProcedureFilter forStateNotEqualTo(final Long value) throws DatasweepException {
		return (IMESRtProcedureFilter) forColumnNameNotEqualTo("X_state", value);
	}
}
