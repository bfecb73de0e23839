/*
 * Holds one statistics display configuration of five Boolean flags and exposes it as process
 * parameter data.
 */
package com.talvaria.mes.parameter.statisticsconfig;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamStatConf0100 extends MESGeneratedParamStatConf0100 implements IMESProcessParameterData {

	public MESParamStatConf0100(long ATRefID)
	{
		super(ATRefID);
	}

	public MESParamStatConf0100(MESParamStatConf0100 source)
	{
		super(source);
	}

	public MESParamStatConf0100(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Constructor
	 */
	public MESParamStatConf0100() {
		super();
		// Only the no-argument constructor applies defaults; the ID, copy and ATRow constructors
		// keep the values they are given or load.
		this.setDefaultValues();
	}

	@Override
	public String getDataAsString() {
		// Joins the five flags in the order average, minimum, maximum, sum, standard deviation, so
		// five values give four "; " separators.
		String separator = "; ";
		return  I18nMessageUtility.getI18NValue(getShowAvg()) + separator +
				I18nMessageUtility.getI18NValue(getShowMin()) + separator +
				I18nMessageUtility.getI18NValue(getShowMax()) + separator +
				I18nMessageUtility.getI18NValue(getShowSum()) + separator +
				I18nMessageUtility.getI18NValue(getShowStdDeviation())
		;
	}

	/**
	 * Set default values for newly created objects only.
	 */
	private void setDefaultValues() {
		setShowAvg(Boolean.FALSE);
		setShowMin(Boolean.FALSE);
		setShowMax(Boolean.FALSE);
		setShowSum(Boolean.FALSE);
		setShowStdDeviation(Boolean.FALSE);
	}
}
