package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88RtUnitProcedurePauseService;

/**
 * Exception handler to be used for action "Pause unit procedure" in S88 cockpit.
 */
public class ExceptionRecordCreationHandlerForPauseRtUP extends ExceptionRecordCreationHandlerForRtUnitProcedure {

	private static final IS88RtUnitProcedurePauseService UP_PAUSE_SERVICE = ServiceFactory.getService(IS88RtUnitProcedurePauseService.class);
	/**
	 * Message in the "pec_ExceptionMessage" bundle; its arguments are the extended unit procedure
	 * name and the localized state.
	 */
	private static final String MSGID_UP_PAUSE_ILLEGAL_STATE = "rtUP_Pause_IllegalState_ErrorMsg";

	/**
	 * Creates an exception handler that works for a specific {@link IMESRtUnitProcedure}.
	 * 
	 * @param aExceptionRequestor    cockpit to be notified after the exception is closed
	 * @param theRtUnitProcedure     the unit procedure to be paused
	 */
	public ExceptionRecordCreationHandlerForPauseRtUP(IExceptionRecordRequestor aExceptionRequestor,
			IMESRtUnitProcedure theRtUnitProcedure) {
		super(theRtUnitProcedure, aExceptionRequestor);
	}
	// ExceptionRecordCreationHandlerForRtUnitProcedure
	@Override
	protected void setExceptionCause(IMESExceptionRecord exceptionRecord) {
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.pauseUnitProcedure);
	}

	@Override
	protected void executeAction() throws MESException {
		// pause() returning false is turned into a localized MESException. This way the unit
		// procedure name and its current state reach the user.
		if (!UP_PAUSE_SERVICE.pause(rtUnitProcedure)) {
			final String unitProcedureName = rtUnitProcedure.getExtendedName();
			throw new MESException("pec_ExceptionMessage", MSGID_UP_PAUSE_ILLEGAL_STATE,
					new Object[] { unitProcedureName, rtUnitProcedure.getState().getLocalizedMessage() });
		}
	}

}
