/*
 * Runtime variant of the statistics configuration, stored under the same RS_RtParStatConf0100
 * definition that the runtime filter queries. Its no-argument constructor still inherits the
 * all-false defaults.
 */
package com.talvaria.mes.parameter.statisticsconfig;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamStatConf0100 extends MESParamStatConf0100 {

	protected static final String ATDEFINITION_NAME = "RS_RtParStatConf0100";

	/**
	 * Each property name follows the bean name of its getter; for example, getShowSum gives
	 * showSum.
	 */
	public static final String SHOW_SUM_PROPERTY_NAME = "showSum";
	public static final String SHOW_MIN_PROPERTY_NAME = "showMin";
	public static final String SHOW_MAX_PROPERTY_NAME = "showMax";
	public static final String SHOW_AVG_PROPERTY_NAME = "showAvg";
	public static final String SHOW_STDDEVIATION_PROPERTY_NAME = "showStdDeviation";


	@Override
	public String getATDefinitionName()
	{
		return ATDEFINITION_NAME;
	}

	public MESRtParamStatConf0100(long ATRefID)
	{
		super(ATRefID);
	}

	public MESRtParamStatConf0100(MESParamStatConf0100 source)
	{
		super(source);
	}

	public MESRtParamStatConf0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	public MESRtParamStatConf0100()
	{
		super();
	}
}
