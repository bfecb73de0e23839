/*
 * Builds queries over X_OperationRtTemplate rows. Each condition method adds one test on a single
 * column and returns a filter typed as IMESOperationRtTemplateFilter, so conditions can be
 * chained. Numeric and time columns offer equal, not-equal, less-than and greater-or-equal tests.
 * The two reference columns offer only equal and not-equal on the referenced object's key.
 * Completion sequence index conditions are protected and the others public. getFilteredObjects
 * runs the accumulated conditions and returns the matches as IMESOperationRtTemplate objects.
 */
package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOperationRtTemplateFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.List;

public abstract class MESGeneratedOperationRtTemplateFilter extends MESATObjectFilter implements IMESGeneratedOperationRtTemplateFilter {
	private static final long serialVersionUID = 1L;

	/**
	 * Same definition name that MESGeneratedOperationRtTemplate returns from getATDefinitionName.
	 */
	protected static final String ATDEFINITION_NAME = "X_OperationRtTemplate"; //$NON-NLS-1$

	public MESGeneratedOperationRtTemplateFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Uses the server from the current PCContext.
	 */
	public MESGeneratedOperationRtTemplateFilter() {
		this(PCContext.getServerImpl());
	}

	@Override
	public List<IMESOperationRtTemplate> getFilteredObjects() {
		// Matching rows are turned into IMESOperationRtTemplate objects by the shared MESATObject
		// helper.
		return MESATObject.getFilteredMESATObjectList(this, IMESOperationRtTemplate.class);
	}

	/**
	 * Each cast like this needs the filter returned by the base call to implement
	 * IMESOperationRtTemplateFilter, or a ClassCastException is thrown.
	 */
	protected IMESOperationRtTemplateFilter forCompletionSeqIndexEqualTo(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameEqualTo("X_completionSeqIndex", value); //$NON-NLS-1$
	}

	protected IMESOperationRtTemplateFilter forCompletionSeqIndexGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameGreaterThanOrEqualTo("X_completionSeqIndex", value); //$NON-NLS-1$
	}

	/**
	 * Combined with the greater-or-equal condition, this gives a half-open range; e.g. 3 and 7
	 * select indexes 3 to 6.
	 */
	protected IMESOperationRtTemplateFilter forCompletionSeqIndexLessThan(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameLessThan("X_completionSeqIndex", value); //$NON-NLS-1$
	}

	protected IMESOperationRtTemplateFilter forCompletionSeqIndexNotEqualTo(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameNotEqualTo("X_completionSeqIndex", value); //$NON-NLS-1$
	}

	/**
	 * Adds two sort keys with the same direction: first the base key given as (short) 5, then the
	 * X_creationSeqIndex column, which orders rows that the first key leaves tied.
	 */
	public void addOrderByCreationTime(short order) {
		this.addOrderBy((short) 5, order);
		this.addOrderATColumnBy("X_creationSeqIndex", order); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forEndedEqualTo(Time value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameEqualTo("X_ended", value); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forEndedGreaterThanOrEqualTo(Time value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameGreaterThanOrEqualTo("X_ended", value); //$NON-NLS-1$
	}

	/**
	 * Together with forEndedGreaterThanOrEqualTo, this forms a time window that includes its start
	 * and excludes its end.
	 */
	public IMESOperationRtTemplateFilter forEndedLessThan(Time value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameLessThan("X_ended", value); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forEndedNotEqualTo(Time value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameNotEqualTo("X_ended", value); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forOperationEqualTo(IMESOperation value) throws DatasweepException {
		// A null operation compares the column with null; otherwise the operation's key, not the
		// object, is compared.
		return (IMESOperationRtTemplateFilter) this.forColumnNameEqualTo("X_operation", value == null ? null : value.getKey()); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forOperationNotEqualTo(IMESOperation value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameNotEqualTo("X_operation", value == null ? null : value.getKey()); //$NON-NLS-1$
	}

	/**
	 * Same key-based comparison as for operations, with null passed through unchanged.
	 */
	public IMESOperationRtTemplateFilter forRtUnitProcedureEqualTo(IMESRtUnitProcedure value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameEqualTo("X_rtUnitProcedure", value == null ? null : value.getKey()); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forRtUnitProcedureNotEqualTo(IMESRtUnitProcedure value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameNotEqualTo("X_rtUnitProcedure", value == null ? null : value.getKey()); //$NON-NLS-1$
	}

	/**
	 * Template count has the same four comparisons as the other numeric columns, with no
	 * greater-than or less-or-equal variant.
	 */
	public IMESOperationRtTemplateFilter forTemplateCountEqualTo(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameEqualTo("X_templateCount", value); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forTemplateCountGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameGreaterThanOrEqualTo("X_templateCount", value); //$NON-NLS-1$
	}

	/**
	 * E.g. forTemplateCountGreaterThanOrEqualTo(1) chained with forTemplateCountLessThan(3) keeps
	 * counts 1 and 2.
	 */
	public IMESOperationRtTemplateFilter forTemplateCountLessThan(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameLessThan("X_templateCount", value); //$NON-NLS-1$
	}

	public IMESOperationRtTemplateFilter forTemplateCountNotEqualTo(Long value) throws DatasweepException {
		return (IMESOperationRtTemplateFilter) this.forColumnNameNotEqualTo("X_templateCount", value); //$NON-NLS-1$
	}

}
