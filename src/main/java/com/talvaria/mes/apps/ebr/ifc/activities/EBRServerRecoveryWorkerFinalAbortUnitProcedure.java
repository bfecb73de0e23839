/*
 * Recovery worker for the FINAL_ABORT type that resends a final abort request for each youngest
 * runtime unit procedure the base class selects. The selection receives a format text with two %s
 * placeholders that describes an unfixed unit procedure and its detection count. Each selected
 * unit procedure is logged as a warning, turned into a message by the final abort factory, and
 * sent through the messaging activity.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class EBRServerRecoveryWorkerFinalAbortUnitProcedure extends EBRServerRecoveryWorkerForYoungestRtUnitProcedure {
	
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerFinalAbortUnitProcedure.class);

    /**
     * Package-private, so instances are created inside this package, and it fixes the recovery
     * type passed to the base class.
     */
    EBRServerRecoveryWorkerFinalAbortUnitProcedure() {
       	super(RtUnitProcedureRecoveryType.FINAL_ABORT);
    }

    @Override
    public void runRecoveryWorker() {
        for (IMESRtUnitProcedure  rtUnitProcedure : getYoungestRtUnitProceduresToRecover("Found runtime unit procedure of final aborted order step that is not aborted. However this unit procedure was already found %s times. Will not attempt to fix it. Please check why it could not be fixed. Unit procedure details: %s")) {
            LOGGER.warn("Found runtime unit procedure of final aborted order step that is not aborted. Resending final abort message. "
                    + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure)); 
            
            IPharmaSuiteMessage recoveryMessage = UnitProcedureMessageFactory.UNIT_PROCEDURE_FINAL_ABORT_REQUEST.createMessage(rtUnitProcedure);       
            sendRecoveryMessage(recoveryMessage, rtUnitProcedure);
        }       
    }
    
    /**
     * JMS failures are caught for each unit procedure, so one failed send does not stop the
     * remaining resends.
     */
    private void sendRecoveryMessage(IPharmaSuiteMessage recoveryMessage, IMESRtUnitProcedure rtUnitProcedure) {
        try {
            MessagingActivity.getInstance().send(recoveryMessage);
        } catch (JMSException e) {
            LOGGER.error("Problem resending unit procedure final abort message. " + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure), e);
        }    	
    }
}
