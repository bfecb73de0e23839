package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseInfoDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.dialog.QuestionDialog;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class for creating exceptions records.
 */
public class ExceptionRecordCreationHelper {
    private static final Log LOGGER = LogFactory.getLog(ExceptionRecordCreationHelper.class);
    
    private static final String MESSAGE_CATALOG = "pec_ExceptionMessage";
    /**
     * Looked up once when the class loads and shared by all static helpers.
     */
    private static final IS88ExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory.getService(IS88ExceptionRecordingService.class);

    /**
     * private constructor to avoid instantiation
     */
    private ExceptionRecordCreationHelper() {}

    /**
     * Method to handle PE exceptions with an appropriate dialog. The method distinguishes between a 
     * MESSandBoxRuntimeException (ignored) and other exceptions (logged and shown in an error dialog).
     *
     */
    public static void handlePhaseExecutorExceptionWithDialog(IPhaseExecutor phaseExecutor, Exception exc) {
	    String message;
	    // Sandbox runtime exceptions are dropped: nothing is logged and no dialog is shown.
	    if (!(exc instanceof MESSandBoxRuntimeException)) {
	    	// Names the class of the underlying executor in both log entries and in the dialog
	    	// text.
	    	String name = PhaseExecutorHelper.getPhaseExecutor(phaseExecutor).getClass().getName();
	        message = "ExceptionRecordingCallbackConsumer of PhaseExecutor throws an exception:" + StringConstants.LINE_BREAK + name;
	        LOGGER.error(message, exc);
	        // The same exception is logged twice, once under each message.
	        LOGGER.error("Unexpected error in " + name + ".exceptionSigned or .exceptionCanceled():", exc);
	        message = I18nMessageUtility.getLocalizedMessage(MESSAGE_CATALOG, "phaseException_msg", 
	                                                         new Object[] {name, exc.getLocalizedMessage()});
	        new ExceptionDialogWithDetails().showDialog(message, exc);
	    }	    
	}

    /**
    * Method to handle exceptions during adding an exception: the exception is logged and shown in an error dialog
    * with details.
    *
    */
	public static void handleExceptionWithDialog(Exception exc) {
		String localizedMessage = I18nMessageUtility.getLocalizedMessage(MESSAGE_CATALOG, "addCockpitException_ErrorMsg");
		LOGGER.error(localizedMessage, exc);
		new ExceptionDialogWithDetails().showDialog(localizedMessage, exc);
	}

    /**
     * displays an info message if there are no active PEs to detach
     */
	public static void handleNoActivePhasesDialog()
	{
		final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MESSAGE_CATALOG, "noDetachPossible_Msg");
		ServiceFactory.getService(IExceptionHandler.class).handleInfo(localizedMessage, null, null, null, -1);
	}

	
    /** Localized (or unlocalized) message for the dialog confirming to close the exception dialog */
	public static String getCloseExceptionDialogReturnToI18nMsg(String phaseDescription) {
    	String localizedMessage = I18nMessageUtility.getLocalizedMessage(MESSAGE_CATALOG, "confirmExceptionCancel_Msg", new Object[] {phaseDescription});
    	// Falls back to the unlocalized text when no localized message is found.
    	if (localizedMessage == null)
    		localizedMessage = I18nMessageUtility.getUnLocalizedMessage(MESSAGE_CATALOG, "confirmExceptionCancel_Msg", new Object[] {phaseDescription});
    	
    	return localizedMessage;
    }
	
	/** Localized message for the dialog confirming the cancellation of a phase specific exception */
	public static String getCancelPhaseSpecificExceptionDialogMsg() {
		return I18nMessageUtility.getLocalizedMessage(MESSAGE_CATALOG, "confirmCancelPhaseSpecException_Msg"); 
	}

	/**
	 * Info dialog that a canceled exception cannot be canceled
	 * 
	 * @param phaseDescription
	 */
	public static void showInfoDialogNoCancelCanceledException(String phaseDescription) {				
    	new PhaseInfoDialog().showDialog(MESSAGE_CATALOG, "noCancelCanceledException_InfoMsg",
    			new Object[] {phaseDescription});
	}
	
		
	/** 
	 * Question dialog to confirm closing the exception dialog; returns the selected option
	 */
	public static int closeExceptionDialog(String dialogMessage) {
    	// Returns the option index chosen in the dialog. Callers in this package treat 2 as
    	// keeping the view open.
    	return new QuestionDialog().showDialog(dialogMessage);
	}

	/** Create new exception record items for all given RtPhases (using the given ExceptionRecord as pattern) */ 
    public static Map<IMESExceptionRecord, IS88ExceptionRecordContext> createExceptionRecords(final IMESExceptionRecord exceptionRecord, List<IMESRtPhase> rtPhases) {
		// Copies the list so that a List of RtPhases can be passed where a List of contexts is
		// expected.
		return createExceptionRecordsCommon(exceptionRecord, new ArrayList(rtPhases));
	}
    
    /** Common method for any type of exception record contexts */
    public static Map<IMESExceptionRecord, IS88ExceptionRecordContext> createExceptionRecordsCommon(final IMESExceptionRecord exceptionRecord, List<IS88ExceptionRecordContext> exceptionRecordContexts) {
		return EXCEPTION_RECORDING_SERVICE.createExceptionRecords(exceptionRecord, exceptionRecordContexts);
	}
	
    /** 
     * Create new exception comments for all given exception records (using the given ExceptionComment as pattern).
     * For the first exception record, the given ExceptionComment is directly assigned (rather than creating a new instance)
     * 
     */
	public static List<IMESExceptionComment> createExceptionComments(Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecords,
			IMESExceptionComment exceptionComment) {
		// A null pattern gives an empty immutable list and creates no copies.
		if (exceptionComment == null)
			return Collections.emptyList();
		
		List<IMESExceptionComment> additionalExceptionComments = new ArrayList<IMESExceptionComment>();
		IMESExceptionComment individualComment;
		boolean first = true;
		// The iteration order of the map decides which record receives the original comment.
		for(IMESExceptionRecord exceptionRecord : exceptionRecords.keySet()) {
			// The first record gets the given instance and every later one gets a new copy. For
			// example, 3 records give the original plus 2 copies, and the list size always equals
			// the map size.
			if (first)
				individualComment = exceptionComment;
			else 
				individualComment = EXCEPTION_RECORDING_SERVICE.createCopyOfExceptionComment(exceptionRecord, exceptionComment);			
			
			first = false;
			additionalExceptionComments.add(individualComment);
		}
		
		return additionalExceptionComments;
	}    
	

}
