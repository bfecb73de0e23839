/*
 * Builds queries over the RS_ParamStatConf0100 AT definition by adding equal or not-equal
 * conditions on five Boolean columns, one for each statistic: average, minimum, maximum, sum and
 * standard deviation. Callers create a filter, add conditions through the for methods, then call
 * getFilteredObjects to get typed MESParamStatConf0100 objects. The class is abstract, so
 * instances come from the concrete filters in this package. The runtime subclass reuses the same
 * column conditions against its own definition through the protected constructor.
 */
package com.talvaria.mes.parameter.statisticsconfig;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

@SuppressWarnings ("unused")
public abstract class MESGeneratedParamStatConf0100Filter extends MESATObjectFilter
{

	private static final long serialVersionUID = 1L;

	// Names the definition that the public constructors query; subclasses pass their own name
	// through the protected constructor instead.
	private static final String ATDEFINITION_NAME = "RS_ParamStatConf0100";

	public MESGeneratedParamStatConf0100Filter(Server server) {
		super(server, MESGeneratedParamStatConf0100Filter.ATDEFINITION_NAME);
	}

	// Uses the server returned by PCContext.getServerImpl in place of one supplied by the caller.
	public MESGeneratedParamStatConf0100Filter()
	{
		super(PCContext.getServerImpl(), MESGeneratedParamStatConf0100Filter.ATDEFINITION_NAME);
	}

	// Lets a subclass point the same column conditions at a different AT definition, as the
	// runtime filter does with RS_RtParStatConf0100.
	protected MESGeneratedParamStatConf0100Filter(Server server, String atDefinitionName) {
		super(server, atDefinitionName);
	}

	// Builds MESParamStatConf0100; the runtime filter overrides it to build MESRtParamStatConf0100.
	public List<MESParamStatConf0100> getFilteredObjects() {
		return MESATObject.getFilteredMESATObjectList(this, MESParamStatConf0100.class);
	}

	// Each condition method passes a fixed column name to the base filter and casts the result
	// back to this type, so calls can be chained, as in
	// forShowAvgEqualTo(true).forShowSumEqualTo(false).
	public MESGeneratedParamStatConf0100Filter forShowAvgEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameEqualTo("RS_ShowAvg", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowAvgNotEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameNotEqualTo("RS_ShowAvg", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowMinEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameEqualTo("RS_ShowMin", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowMinNotEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameNotEqualTo("RS_ShowMin", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowMaxEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameEqualTo("RS_ShowMax", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowMaxNotEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameNotEqualTo("RS_ShowMax", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowSumEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameEqualTo("RS_ShowSum", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowSumNotEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameNotEqualTo("RS_ShowSum", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowStdDeviationEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameEqualTo("RS_ShowStdDeviation", value);
	}

	public MESGeneratedParamStatConf0100Filter forShowStdDeviationNotEqualTo(Boolean value) throws DatasweepException {
		return (MESGeneratedParamStatConf0100Filter) forColumnNameNotEqualTo("RS_ShowStdDeviation", value);
	}

}
