/*
 * Reports failures raised while a phase runs, either through server-side error handling or through
 * a client dialog or warning. The constructor's server-side flag fixes which route every method
 * uses. Runtime exceptions come back wrapped in MESSandBoxRuntimeException, and already wrapped
 * ones are returned untouched, so each failure is reported once.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideErrorHandler;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Handles errors (on the server side as well as on the client side)
 */
public class SandBoxErrorHandler
{

	/**
	 * Set once at construction; every method branches on it to choose server-side reporting or
	 * client-side dialogs.
	 */
	private final boolean serversSideExecution;
	/**
	 * Only forwarded to the client dialog helper; false when the one-argument constructor is used.
	 */
	private final boolean invokeLater;


	/**
	 * Constructor.
	 * 
	 * @param inServerSideExecution
	 */
	public SandBoxErrorHandler(final boolean inServerSideExecution)
	{
		this(inServerSideExecution, false);
	}

	
	/**
	 * Constructor.
	 * 
	 * @param inServerSideExecution
	 * @param dialogPerInvokeLater
	 */
	public SandBoxErrorHandler(final boolean inServerSideExecution,
							   boolean dialogPerInvokeLater)
	{
		serversSideExecution = inServerSideExecution;
		invokeLater = dialogPerInvokeLater;
	}

	
	/**
	 * Handles a runtime-exception.
	 * @param exc
	 * @param className
	 * @param phaseContextInfo
	 * @param specificMsg
	 * @param rtPhase
	 * @return the exception wrapped in a MESSandBoxRuntimeException, or the exception itself if already wrapped
	 */
	public RuntimeException sandBoxRuntimeException(RuntimeException exc,
													 String className,
													 String phaseContextInfo,
													 String specificMsg,
													 IMESRtPhase rtPhase)
	{
		// do not create nested exceptions
		if(exc instanceof MESSandBoxRuntimeException)
		{
			// An already wrapped exception has been reported, so it is returned unchanged without
			// a second report or a nested wrapper.
			return exc;
		}

		if (serversSideExecution)
		{
			// The server text reads, for example, "Cls msg", a line break, " (ctx)", another line
			// break, then "throws an exception: ". The phase context info appears only here; the
			// client dialog gets just the class name and the specific message.
			ServerSideErrorHandler
				.handleServerSideErrorsFixErrorText(className
													+ " "
													+ specificMsg
													+ StringConstants.LINE_BREAK
													+ " ("
													+ phaseContextInfo
													+ ")"
													+ StringConstants.LINE_BREAK + "throws an exception: ",
													exc,
													rtPhase);
		}
		else
		{
			PhaseExecutorHelper
				.handleExceptionWithDialog(exc,
										   className,
										   specificMsg,
										   invokeLater,
										   rtPhase);
		}
		// Wrapping marks the exception as reported, so passing the result back into this method
		// makes it return early.
		return new MESSandBoxRuntimeException(exc);
	}

	
	/**
	 * Overload for checked exceptions: it reports in the same way but returns nothing and wraps
	 * nothing.
	 */
	public void sandBoxRuntimeException(Exception exc,
										String className,
										String phaseContextInfo,
										String specificMsg,
										IMESRtPhase rtPhase)
	{
		if (serversSideExecution)
		{
			ServerSideErrorHandler
				.handleServerSideErrorsFixErrorText(className
													+ " "
													+ specificMsg
													+ StringConstants.LINE_BREAK
													+ " ("
													+ phaseContextInfo
													+ ")"
													+ StringConstants.LINE_BREAK + "throws an exception: ",
													exc,
													rtPhase);

		}
		else
		{
			PhaseExecutorHelper
				.handleExceptionWithDialog(exc,
										   className,
										   specificMsg,
										   invokeLater,
										   rtPhase);
		}
	}

	
	public void handleErrorResponsePerformComplete(Response response,
												   String className,
												   IMESRtPhase rtPhase)
	{
		// Responses that are not errors are ignored completely.
		if (response.isError())
		{
			String localizedMessage =
				I18nMessageUtility
					.getLocalizedMessage("pec_ExceptionMessage",
										 "phaseException_msg",
										 new Object[]
										 {
											 className,
											 "Phase returns an error on performComplete(). This cannot be evaluated yet." });
			if (serversSideExecution)
			{
				// The server side gets only the localized message, with no exception.
				ServerSideErrorHandler
					.handleServerSideErrors(localizedMessage, null, rtPhase);
			}
			else
			{
				IExceptionHandler exceptionHandler =
					ServiceFactory
						.getService(IExceptionHandler.class);
				// On the client the localized message becomes a warning, and the response's first
				// error message is passed along as well.
				exceptionHandler
					.handleWarning(localizedMessage,
								   null,
								   null,
								   response
									   .getFirstErrorMessage(),
								   -1);
			}
		}
	}
}
