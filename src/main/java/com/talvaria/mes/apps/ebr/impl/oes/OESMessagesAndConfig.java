package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Configuration properties and message internationalization for the classes within the package.
 * Do not add application logic.
 */
public class OESMessagesAndConfig
{
	/** Risk of exception record for manual hold or resume of a server-run operation */
	public static final IMESExceptionRecord.RiskClass HOLD_SERVER_RUN_OPERATION_EXCEPTION_RISK = IMESExceptionRecord.RiskClass.valueOf(MESConfiguration.getMESConfiguration().getLong("LibraryHolder/apps-ebr-impl.jar/HoldOrResumeOESOperationExcRisk", (IMESExceptionRecord.RiskClass.high).longValue(), "Risk class for manual hold or resume of an OES operation"));

	/** Cause of exception record for manual hold or resume of a server-run operation */
	public static final IMESExceptionRecord.ExceptionCause HOLD_SERVER_RUN_OPERATION_EXCEPTION_CAUSE = IMESExceptionRecord.ExceptionCause.holdOESOperation;	
		
	/** Access right identifier for holding and resuming server-run operations */
	public static final String ACCESS_RIGHT_OES_OPERATION_HOLD_RESUME = "AC_OES_OPERATION_HOLD_AND_RESUME";
	/** ID of administrative console message catalog */
	public static final String MSGCAT_ADMIN_CONSOLE = "adminConsole";
	/**
	 * Looked up in the adminConsole catalog by getOperationErrorStateExceptionMessage, so renaming
	 * this ID needs the same change in that catalog.
	 */
	private static final String MSG_ID_OPERATION_ERROR_STATE = "OES_Operation_ErrorState_Exception_Msg";
	
	
	
	/**
	 * Private so the class is only a holder of constants and static lookups and is never
	 * instantiated.
	 */
	private OESMessagesAndConfig()
	{		
		/* hide constructor */
	}
	
	
	/**
	 * @return localized user message informing that an operation was put in an error state
	 */
	public static String getOperationErrorStateExceptionMessage()
	{
		// Looked up anew on each call; nothing is cached in this class.
		return I18nMessageUtility.getLocalizedMessage(MSGCAT_ADMIN_CONSOLE, MSG_ID_OPERATION_ERROR_STATE);
	}		
}
