package com.talvaria.mes.parameter.tworangelimitdefinition;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.List;

/**
 * Instantiate a filter for {@link com.talvaria.mes.parameter.tworangelimitdefinition.MESParamTwoRangeLimit0100 RS_ParamTwoRangeLimit0100} objects.
 * <p>
 * This filter allows to restrict the search to instances that satisfy the given object property constraints.
 * <p>
 * See {@link MESATObjectFilter super()} for details.
 *
 */
public abstract class MESGeneratedParamTwoRangeLimit0100Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Taken from the object class, so this filter and its objects always name the same AT
	 * definition.
	 */
	private static final String ATDEFINITION_NAME = MESGeneratedParamTwoRangeLimit0100.ATDEFINITION_NAME;

	/**
	 * Same as {@link MESATObjectFilter super()}.
	 *
	 * @param inDgtServer
	 *            the server to filter on.
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter(final Server inDgtServer) {
		super(inDgtServer, ATDEFINITION_NAME);
	}

	/**
	 * Same as the constructor taking a server, on the current context server.
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter() {
		// Searches on the server of the current context.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Same as {@link MESATObjectFilter super()}.
	 *
	 * @param inDgtServer
	 *            the server to filter on.
	 * @param inStrATDefinitionName
	 *            the name of the AT definition to filter on: must inherit from 'RS_ParamTwoRangeLimit0100'
	 */
	protected MESGeneratedParamTwoRangeLimit0100Filter(final Server inDgtServer, final String inStrATDefinitionName) {
		// Lets subclass filters search a derived AT definition, for example
		// RS_RtParTwoRangeLimit0100, while keeping the criteria methods below.
		super(inDgtServer, inStrATDefinitionName);
	}

	// ===========================================================
	// ===========================================================
	// === Z . P R O C E S S O R
	// ===========================================================
	// ===========================================================
	/**
	 * Return the MES objects that match the filter criteria.
	 *
	 * @return the list of objects resulting from the search (possibly empty)
	 */
	public List<MESParamTwoRangeLimit0100> getFilteredObjects() {
		// The result class is MESParamTwoRangeLimit0100 here; the runtime filter overrides this
		// method to build MESRtParamTwoRangeLimit0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamTwoRangeLimit0100.class);
	}

	// ================== FILTER CRITERIA =========================

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'LLLimit' attribute to be equal to the given valued
	 * object.
	 *
	 * @param inLimitval
	 *            the value to match the 'LLLimit' attribute with
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forLLLimitEqualTo(final BigDecimal inLimitval) throws DatasweepException {
		// The comparison value is wrapped in a measured value the same way the setters store it,
		// so a value set with setLLLimit can match here. Null is passed on as null rather than
		// wrapped.
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameEqualTo("RS_LLLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'LLLimit' attribute to be different from the given
	 * valued object.
	 *
	 * @param inLimitval
	 *            the value the 'LLLimit' attribute has to differ from
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forLLLimitNotEqualTo(final BigDecimal inLimitval) throws DatasweepException {
		// Uses the same wrapping as the equality criterion, so both compare against the stored
		// measured-value form.
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameNotEqualTo("RS_LLLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'LLimit' attribute to be equal to the given valued
	 * object.
	 *
	 * @param inLimitval
	 *            the value to match the 'LLimit' attribute with
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forLLimitEqualTo(final BigDecimal inLimitval) throws DatasweepException {
		// Same wrapping and null rule as for RS_LLLimit.
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameEqualTo("RS_LLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'LLimit' attribute to be different from the given
	 * valued object.
	 *
	 * @param inLimitval
	 *            the value the 'LLimit' attribute has to differ from
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forLLimitNotEqualTo(final BigDecimal inLimitval) throws DatasweepException {
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameNotEqualTo("RS_LLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'HLimit' attribute to be equal to the given valued
	 * object.
	 *
	 * @param inLimitval
	 *            the value to match the 'HLimit' attribute with
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forHLimitEqualTo(final BigDecimal inLimitval) throws DatasweepException {
		// Same wrapping and null rule as for RS_LLLimit.
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameEqualTo("RS_HLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'HLimit' attribute to be different from the given
	 * valued object.
	 *
	 * @param inLimitval
	 *            the value the 'HLimit' attribute has to differ from
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forHLimitNotEqualTo(final BigDecimal inLimitval) throws DatasweepException {
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameNotEqualTo("RS_HLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'HHLimit' attribute to be equal to the given valued
	 * object.
	 *
	 * @param inLimitval
	 *            the value to match the 'HHLimit' attribute with
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forHHLimitEqualTo(final BigDecimal inLimitval) throws DatasweepException {
		// Same wrapping and null rule as for RS_LLLimit.
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameEqualTo("RS_HHLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}

	/**
	 * Asserts the filter for 'RS_ParamTwoRangeLimit0100''s 'HHLimit' attribute to be different from the
	 * given valued object.
	 *
	 * @param inLimitval
	 *            the value the 'HHLimit' attribute has to differ from
	 * @return the current filter
	 * @throws DatasweepException
	 */
	public MESGeneratedParamTwoRangeLimit0100Filter forHHLimitNotEqualTo(final BigDecimal inLimitval) throws DatasweepException { // NOSONAR
		return (MESGeneratedParamTwoRangeLimit0100Filter) forColumnNameNotEqualTo("RS_HHLimit",
				inLimitval == null ? null : MeasuredValueUtilities.createMV(inLimitval, ""));
	}
}
