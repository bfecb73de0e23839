package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.SuppressExceptionLog;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract implementation for processor built to run on the EBR server. An {@link AbstractEBRASEventProcessor} contains the business logic to respond to particular events, such as finished operations
 * , enter previous/ next operation etc. This business logic will be executed within a transaction if the processor is transactional.
 *  
 * 
 */
public abstract class AbstractEBRASEventProcessor implements Callable<Void> {

    private static final Log LOGGER = LogFactory.getLog( AbstractEBRASEventProcessor.class );

    /**
     * Rescheduling resubmits this same object, so the count and delay carry over between attempts.
     */
    protected int numberOfReschedules = 0;
    protected int rescheduleDelayInSec = INITIAL_DELAY_SEC;

    /**
     * The delay doubles after each reschedule: 1, 2, 4 up to 524288 s for the 20th. That adds up
     * to 1048575 s before the processor gives up with an error log.
     */
    private static final int INITIAL_DELAY_SEC = 1;
    private static final int MAX_RESCHEDULE_COUNT = 20;

    @Override
    public Void call() {
        try {
            if ( isTransactional() ) {
                // processEvent runs inside the interceptor's transaction; an exception that
                // escapes it reaches the catch blocks below.
                TransactionInterceptor.callInTransactionImpl(new Callable<Void>(){

					@Override
					public Void call() {
						processEvent();
						return null;
					}              	
				}); 
            } else {
                processEvent();
            }
        } catch ( final RescheduleException e ) {
            LOGGER.info( e.getMessage() );
            reschedule();
        } catch ( final Exception e ) {
            LOGGER.error( "Error occurred while processing the event " + this, e );
            reschedule();
        }
        return null;
    }

    /**
     * Reschedule the processor for execution again if appropriate.
     */
    protected void reschedule() {
        // Once the limit is reached the event is dropped, with nothing but the error log.
        if ( numberOfReschedules >= MAX_RESCHEDULE_COUNT ) {
            LOGGER.error( "Processor " + this + " was already rescheduled " + numberOfReschedules + " times. Giving up" );
        } else {
            numberOfReschedules++;
            LOGGER.info(
                         "Rescheduling processor " + this + " to run after " + rescheduleDelayInSec + " sec."
                                 + " This is reschedule number " + numberOfReschedules + ". " );
            EBRDistributedExecutionASEventScheduler.INSTANCE.scheduleEvent( this, rescheduleDelayInSec, TimeUnit.SECONDS );
            rescheduleDelayInSec = 2 * rescheduleDelayInSec;
        }
    }

    /**
     * Flag indicating, if the processor must be run within a transaction or not
     * 
     * @return a boolean indicating if the processor must be run within a transaction
     */
    protected abstract boolean isTransactional();

    protected abstract void processEvent();

    /**
     * Exception to be thrown when processing needs to be postponed to be tried again later. Exception is not logged since the rescheduling should be considered normal.
     */
    @SuppressExceptionLog
    static class RescheduleException extends MESRuntimeException {

        private static final long serialVersionUID = 1L;

        /**
         * Constructor
         * 
         * @param message message for logging and identifying error
         */
        public RescheduleException( String message ) {
            super( message );
        }
    }
}
