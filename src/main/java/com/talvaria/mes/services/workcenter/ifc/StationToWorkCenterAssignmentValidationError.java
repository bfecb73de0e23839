/*
 * Validation error that stores a station identifier and a work center identifier and builds a
 * localized message from them on request.
 */
package com.talvaria.mes.services.workcenter.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;

public class StationToWorkCenterAssignmentValidationError implements IValidationError
{
	/**
	 * Message category passed to I18nMessageUtility together with the key.
	 */
	private static final String MESSAGE_CAT = "workcenter.validation";
	
	private String relevantStationIdentifier;
	
	private String relevantWorkCenterIdentifier;

	public StationToWorkCenterAssignmentValidationError(String stationIdentifier, String wcIdentifier)
	{
		this.relevantStationIdentifier = stationIdentifier;
		this.relevantWorkCenterIdentifier = wcIdentifier;
	}
	
	@Override
	public String getI18nErrorMessage()
	{
		// Passes the station identifier first and the work center identifier second, so the
		// localized text's first and second arguments must stand for them in that order.
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_CAT, "StationAlreadyAssignedToWorkCenter_ErrorMsg", 
																   new String[] { relevantStationIdentifier, relevantWorkCenterIdentifier });
	}
}
