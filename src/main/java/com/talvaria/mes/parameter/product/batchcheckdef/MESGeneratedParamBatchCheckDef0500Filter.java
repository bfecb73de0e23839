package com.talvaria.mes.parameter.product.batchcheckdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter for entity object of AT <code>RS_ParamBatchCheckDef0500</code>.
 */
public abstract class MESGeneratedParamBatchCheckDef0500Filter extends MESATObjectFilter {
	/**
	 * Fixed so serialized filters stay compatible while the class shape is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Private, so a subclass cannot reuse it. A subclass passes its own name through the protected
	 * constructor instead.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamBatchCheckDef0500";

	/**
	 * <p>
	 * Creates new instance of <code>MESParamBatchCheckDef0500Filter</code> for the given <code>server</code>
	 *
	 * @param server not null
	 */
	public MESGeneratedParamBatchCheckDef0500Filter(Server server) {
		// Binds the filter to RS_ParamBatchCheckDef0500 on the given server.
		super(server, ATDEFINITION_NAME);
    }

	/**
	 * <p>
	 * Creates new instance of <code>MESParamBatchCheckDef0500Filter</code> for the server specified for the current
	 * context in {@link PCContext}
	 *
	 */
	public MESGeneratedParamBatchCheckDef0500Filter() {
		// Needs a server to be set in the current PCContext when the filter is created.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * <p>
	 * Internal constructor that allows subclasses to have a different AT definition name.
	 *
	 * @param server not null
	 * @param atDefinitionName not blank
	 */
	protected MESGeneratedParamBatchCheckDef0500Filter(Server server, String atDefinitionName) {
		// Lets a subclass filter another AT definition with the same restriction methods. The
		// RS_RtParBatchCheckDef0500 filter uses this.
		super(server, atDefinitionName);
	}

	/**
	 * Returns List of MESParamBatchCheckDef0500 objects
	 * as a result of application of given MESParamBatchCheckDef0500Filter.
	 * @return List of found objects
	 */
	public List<MESParamBatchCheckDef0500> getFilteredObjects() {
		// Each row is turned into a MESParamBatchCheckDef0500, whatever AT definition this filter
		// was built for. Its constructors may fill in a default status.
		return MESATObject.getFilteredMESATObjectList(this, MESParamBatchCheckDef0500.class);
	}

	/**
	 * Add the "equal to" restriction on transient orthogonal attribute <code>RS_MinBatchStatus</code> (as String).
	 *
	 * @param minBatchStatus The constant value to filter by.
	 * @return The same instance of <code>MESParamBatchCheckDef0500Filter</code>.
	 * @throws DatasweepException if any error occurs when adding restrictions.
	 */
	public MESGeneratedParamBatchCheckDef0500Filter forMinBatchStatusEqualTo(String minBatchStatus) throws DatasweepException {
		// Column names must match the AT definition's column names exactly. Restrictions added on
		// the same filter accumulate.
		return (MESGeneratedParamBatchCheckDef0500Filter) forColumnNameEqualTo("RS_MinBatchStatus", minBatchStatus);
	}

	/**
	 * Add the "not equal to" restriction on transient orthogonal attribute <code>RS_MinBatchStatus</code> (as String).
	 *
	 * @param minBatchStatus The constant value to filter by.
	 * @return The same instance of <code>MESParamBatchCheckDef0500Filter</code>.
	 * @throws DatasweepException if any error occurs when adding restrictions.
	 */
	public MESGeneratedParamBatchCheckDef0500Filter forMinBatchStatusNotEqualTo(String minBatchStatus) throws DatasweepException {
		return (MESGeneratedParamBatchCheckDef0500Filter) forColumnNameNotEqualTo("RS_MinBatchStatus", minBatchStatus);
	}

	/**
	 * Add the "containing substring" restriction on transient orthogonal attribute <code>RS_MinBatchStatus</code>
	 * (as String).
	 *
	 * @param minBatchStatus substring to match.
	 * @return The same instance of <code>MESParamBatchCheckDef0500Filter</code>.
	 * @throws DatasweepException if any error occurs when adding restrictions.
	 */
	public MESGeneratedParamBatchCheckDef0500Filter forMinBatchStatusContaining(String minBatchStatus) throws DatasweepException {
		// Substring restriction, available only on the String column.
		return (MESGeneratedParamBatchCheckDef0500Filter) forColumnNameContaining("RS_MinBatchStatus", minBatchStatus);
	}

	/**
	 * Add the "starting with substring" restriction on transient orthogonal attribute <code>RS_MinBatchStatus</code>
	 * (as String).
	 *
	 * @param minBatchStatus substring to match.
	 * @return The same instance of <code>MESParamBatchCheckDef0500Filter</code>.
	 * @throws DatasweepException if any error occurs when adding restrictions.
	 */
	public MESGeneratedParamBatchCheckDef0500Filter forMinBatchStatusStartingWith(String minBatchStatus) throws DatasweepException {
		return (MESGeneratedParamBatchCheckDef0500Filter) forColumnNameStartingWith("RS_MinBatchStatus", minBatchStatus);
	}

	/**
	 * Add the "equal to" restriction on transient orthogonal attribute <code>RS_TimeToExpire</code> (as Long (Number)).
	 *
	 * @param timeToExpire The constant value to filter by.
	 * @return The same instance of <code>MESParamBatchCheckDef0500Filter</code>.
	 * @throws DatasweepException if any error occurs when adding restrictions.
	 */
	public MESGeneratedParamBatchCheckDef0500Filter forTimeToExpireEqualTo(Long timeToExpire) throws DatasweepException {
		// The numeric column offers only equal and not-equal restrictions. There are no substring
		// variants.
		return (MESGeneratedParamBatchCheckDef0500Filter) forColumnNameEqualTo("RS_TimeToExpire", timeToExpire);
	}

	/**
	 * Add the "not equal to" restriction on transient orthogonal attribute <code>RS_TimeToExpire</code>
	 * (as Long (Number)).
	 *
	 * @param timeToExpire The constant value to filter by.
	 * @return The same instance of <code>MESParamBatchCheckDef0500Filter</code>.
	 * @throws DatasweepException if any error occurs when adding restrictions.
	 */
	public MESGeneratedParamBatchCheckDef0500Filter forTimeToExpireNotEqualTo(Long timeToExpire) throws DatasweepException {
		return (MESGeneratedParamBatchCheckDef0500Filter) forColumnNameNotEqualTo("RS_TimeToExpire", timeToExpire);
	}

}
