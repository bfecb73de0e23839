package com.talvaria.mes.commons.parameter.excptenablenodef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Filter base class for the ATDefinition RS_ParamExcpEnableNDef0100.
 */

abstract public class MESGeneratedParamExcpEnableNDef0100Filter extends MESATObjectFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * This is private, so a subclass filter cannot reuse it. It passes its own ATDefinition name
	 * through the protected constructor instead.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamExcpEnableNDef0100";

	/**
	 * Constructor for the given server.
	 * 
	 * @param server The server.
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Default constructor for the filter class.
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter() {
		// This resolves the server from PCContext at construction time, so the filter is bound to
		// whichever server is current then.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Constructor for the filter of a sub class.
	 * 
	 * @param server           The server.
	 * @param atDefinitionName The name of the sub class ATDefinition.
	 */
	protected MESGeneratedParamExcpEnableNDef0100Filter(Server server, String atDefinitionName) {
		// Only for subclass filters. The ATDefinition name given here decides which table is
		// queried, while all the attribute filters below are inherited.
		super(server, atDefinitionName);
	}

	/**
	 * Get the filtered objects.
	 *
	 * @return All objects in this class that matches the filter values.
	 */
	public List<MESParamExcpEnableNDef0100> getFilteredObjects() {
		// The element type is MESParamExcpEnableNDef0100; the runtime filter overrides this to
		// build MESRtParamExcpEnableNDef0100.
		return MESATObject.<MESParamExcpEnableNDef0100>getFilteredMESATObjectList(this,
				MESParamExcpEnableNDef0100.class);
	}

	/**
	 * <p>Filters on the value of the Enabled attribute (RS_Enabled) to be equal to the input value</p>
	 *
	 * @param enabled the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forEnabledEqualTo(Boolean enabled) throws DatasweepException {
		// Each for* method adds one criterion on the named RS_ column. The column string must stay
		// identical to the attribute name used by the entity's getter and setter, or the criterion
		// will not match that attribute.
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameEqualTo("RS_Enabled", enabled);
	}

	/**
	 * <p>Filters on the value of the Enabled attribute not equal to the input value</p>
	 *
	 * @param enabled the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forEnabledNotEqualTo(Boolean enabled) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameNotEqualTo("RS_Enabled", enabled);
	}
	/**
	 * <p>Filters on the value of the Message attribute (RS_Message) to be equal to the input value</p>
	 *
	 * @param message the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forMessageEqualTo(String message) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameEqualTo("RS_Message", message);
	}

	/**
	 * <p>Filters on the value of the Message attribute not equal to the input value</p>
	 *
	 * @param message the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forMessageNotEqualTo(String message) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameNotEqualTo("RS_Message", message);
	}

	/**
	 * <p>Filters on the value of the Message attribute containing the input value</p>
	 *
	 * @param message the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forMessageContaining(String message) throws DatasweepException {
		// Matches the input anywhere in RS_Message, unlike forMessageStartingWith, which anchors
		// it at the start.
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameContaining("RS_Message", message);
	}

	/**
	 * <p>Filters on the value of the Message attribute starting with the input value</p>
	 *
	 * @param message the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forMessageStartingWith(String message) throws DatasweepException {
		// A prefix match on RS_Message; "abc" matches "abcdef" but not "xabc".
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameStartingWith("RS_Message", message);
	}
	/**
	 * <p>Filters on the value of the RiskAssessment attribute (RS_RiskAssessment) to be equal to the input value</p>
	 *
	 * @param riskAssessment the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forRiskAssessmentEqualTo(Long riskAssessment) throws DatasweepException {
		// Compares against the stored Long choice value, not the localized risk class text that
		// getDataAsString shows.
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameEqualTo("RS_RiskAssessment", riskAssessment);
	}

	/**
	 * <p>Filters on the value of the RiskAssessment attribute not equal to the input value</p>
	 *
	 * @param riskAssessment the value of the attribute to filter on
	 * @return <code>MESGeneratedParamExcpEnableNDef0100Filter</code> the filter allowing subsequent filter criteria to be added
	 * @throws DatasweepException a wrapped {@link com.datasweep.compatibility.client.DatasweepException} that occurred when applying the filter
	 */
	public MESGeneratedParamExcpEnableNDef0100Filter forRiskAssessmentNotEqualTo(Long riskAssessment) throws DatasweepException {
		return (MESGeneratedParamExcpEnableNDef0100Filter) forColumnNameNotEqualTo("RS_RiskAssessment", riskAssessment);
	}
	
}
