package com.talvaria.mes.phase.writecontextdata.datahandler;

import com.talvaria.mes.commons.shared.phase.mvc.AbstractPhaseExecutor0200;
import com.talvaria.mes.phase.writecontextdata.MESRtPhaseDataWriteCtxData0100;
import com.talvaria.mes.services.s88.ifc.recipe.IS88ProcessParameterBundle;

/**
 * Interface of a phase handler handling the different value types separately.
 *
 */
public interface IDataHandler0100 {

	/**
	 * Dataconsumeable key of the context data
	 */
	String getDataKey(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle);

	/**
	 * Dataconsumeable value of the context data
	 */
	Object getDataValue(AbstractPhaseExecutor0200<?, ?, ?, ?> executor, IS88ProcessParameterBundle processParameterBundle);

	/**
	 * Sets the value of the context data on the phase data
	 */
	void setPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData, Object value);
	
	/**
	 * get a human readable representation of the value
	 */
	String getDisplayStringOfValue(Object value);
	
	/**
	 * Gets the value from the phase data
	 */
	Object getValueFromPhaseData(MESRtPhaseDataWriteCtxData0100 phaseData);
}
