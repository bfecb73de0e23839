/*
 * Records an exception on every active phase of an operation and then requests that the operation
 * be aborted, as one transactional action. executeAction writes one system-triggered, unsigned
 * exception per active phase, with a configurable risk class and a localized text naming phase and
 * operation. The abort then goes through the cockpit item's operation controller, or through a
 * standalone abort requestor when the item has none. A refused abort is thrown as a private marker
 * exception, which callInTransaction only logs, while other failures are shown to the user; every
 * failure makes it return false.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.operation.IPECRtOperationController;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationAbortRequestor;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionRecordCreationHandlerForAbortRtOperation extends ExceptionRecordCreationHandlerForRtOperation  {
	
	protected static final Log LOGGER = LogFactory.getLog(ExceptionRecordCreationHandlerForAbortRtOperation.class);

	/**
	 * Looked up once when the class is loaded and shared by all instances.
	 */
	private static final IS88ExecutionService S88_EXECUTION_SERVICE = 
			ServiceFactory.getService(IS88ExecutionService.class);
	
	private static final String ABORT_PHASE_EXCEPTION_MSG_ID = "rtOP_Abort_Phase_Exception_Msg";

	/**
	 * Supplies the operation controller for the abort; when it returns null the abort goes through
	 * OperationAbortRequestor instead.
	 */
	private final IRtOperationCockpitItem opRelatedCockpitItem;
	
	public ExceptionRecordCreationHandlerForAbortRtOperation(final IExceptionRecordRequestor theExceptionRequestor,
			IMESRtOperation theRtOperation, IRtOperationCockpitItem theOpRelatedCockpitItem) {
		super(theRtOperation, theExceptionRequestor);
		this.opRelatedCockpitItem = theOpRelatedCockpitItem;
	}
	
	@Override
	protected void setExceptionCause(IMESExceptionRecord exceptionRecord) {
		exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.abortOperation);
	}
	
	@Override
	protected boolean callInTransaction(AddExceptionInTransaction addExceptionInTransaction) {
		// Becomes true only when the transaction call returns normally, so any caught exception
		// yields false.
		boolean success = false;
		try {
			TransactionInterceptor.callInTransactionImpl(addExceptionInTransaction);
			success = true;
        } catch (AbortOperationFailedException e) {
        	LOGGER.debug("abortOperation failed, when talking to server");
        } catch (MESException e) {
            showError(e);
        } catch (Exception e) {
            ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
        }
		return success;
	}

	@Override
	protected void executeAction() throws MESException
	{
		// Phase exceptions are created before the abort is requested; with no active phase the
		// loop does nothing and only the abort request runs.
		for(IMESRtPhase rtPhase : S88_EXECUTION_SERVICE.getAllActiveRtPhases(rtOperation))
		{
			EXCEPTION_RECORDING_SERVICE.recordSystemTriggeredExceptionWithoutSignature(rtPhase, 
					getRiskClass(), IMESExceptionRecord.ExceptionCause.abortOperation, getExceptionText(rtOperation, rtPhase));
		}
		
		boolean requestAbortOperation;
		IPECRtOperationController rtOperationController = this.opRelatedCockpitItem.getRtOperationController();
		if(rtOperationController != null)
			requestAbortOperation = rtOperationController.requestAbortOperation();
		else
			requestAbortOperation = new OperationAbortRequestor(this.rtOperation).requestAbort();
		
		// A false answer from either path becomes AbortOperationFailedException, which
		// callInTransaction logs at debug level and turns into false.
		if(!requestAbortOperation)
			throw new AbortOperationFailedException();
	}
	
    /***
     * Retrieves the risk class for the exception that will be added to all phases.  The risk class is
     * configurable with the <code>AbortOperationExcRisk</code> setting
     * via hierarchy path <code>LibraryHolder/apps-ebr-impl.jar/</code>.  The default is high.
     */
    private IMESExceptionRecord.RiskClass getRiskClass() 
    {
        //default to risk class "high"
        long defaultRisk = IMESExceptionRecord.RiskClass.high.longValue();

        //get risk class from configuration
        long risk = MESConfiguration.getMESConfiguration().getLong("LibraryHolder/apps-ebr-impl.jar/AbortOperationExcRisk"
                , defaultRisk
                , "Risk class for the exception added to all active phases when the corresponding operation is aborted");

        //convert to enumeration
        IMESExceptionRecord.RiskClass riskClass = IMESExceptionRecord.RiskClass.valueOf(risk);

        return (riskClass);
    }
    
    /***
    *
    * Retrieves the exception text for the exception that will be added to phase due to abort operation
    * The text is retrieved from the message bundle "pec_ExceptionMessage". 
    * (id) "rtOP_Abort_Phase_Exception_Msg" - is parametrized and comprises (in this order) the details (phase/operation names)
    * of the respective object.
    */

   private String getExceptionText(final IMESRtOperation rtOperation, IMESRtPhase rtPhase )
   {
	   return I18nMessageUtility.getLocalizedMessage(
                    "pec_ExceptionMessage", ABORT_PHASE_EXCEPTION_MSG_ID, 
                     new Object[]{rtPhase.getPhaseName(), rtOperation.getOperationName()});
   }
	
	/**
	 * Carries no message; it only marks a refused abort so callInTransaction can handle it apart
	 * from other MESExceptions.
	 */
	private static class AbortOperationFailedException extends MESException
	{

	}

}
