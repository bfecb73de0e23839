/*
 * Broadcasts material-phase events to java.util observers. Each notify method first stores its
 * payload in fields, then marks the observable changed and passes an Event constant to
 * notifyObservers. Observers receive only the Event and read the payload through the getters
 * during the callback. Payload fields are never cleared, so each getter returns the value from the
 * latest notify call that set it.
 */
package com.talvaria.mes.shared.product.material;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.Observable;
import java.util.Observer;

public class MaterialObservable0710 extends Observable{
    public static enum Event{
        OBSERVER_ADDED,
        EXCEPTION_SIGNED,
        EXCEPTION_CANCELED, 
        EXCEPTION_IN_TRANS, 
        PHASE_COMPLETE;
    }    

	private String signedCheckKey;
    private MESRuntimeException afterCommitException;

    private String canceledCheckKey;
    
    private String transactionCheckKey;
    private IMESExceptionRecord transExceptionRecord; 
    private IESignatureExecutor transSignatureExecutor; 
    
    private Observer observerToAdd;
    
    public String getSignedCheckKey() {
    	return signedCheckKey;
    }
    
    public MESRuntimeException getAfterCommitException() {
    	return afterCommitException;
    }

    public String getCanceledCheckKey() {
    	return canceledCheckKey;
    }
    
    public String getTransactionCheckKey() {
    	return transactionCheckKey;
    }

    public IMESExceptionRecord getTransExceptionRecord() {
    	return transExceptionRecord;
    }

    public IESignatureExecutor getTransSignatureExecutor() {
    	return transSignatureExecutor;
    }

    public Observer getObserverToAdd() {
    	return observerToAdd;
    }
    
    private void fire(Event state) {
        // Observable delivers notifications only after setChanged, so without it every
        // notifyObservers call here would be ignored.
        setChanged();
        notifyObservers(state);
    }

    public void notifyExceptionSigned(String checkKey) {
    	// This overload leaves afterCommitException as it was, so a value from an earlier
    	// two-argument call is still visible to observers.
    	signedCheckKey = checkKey;
    	fire(Event.EXCEPTION_SIGNED);
    }
 
    public void notifyExceptionSigned(String checkKey, MESRuntimeException theAfterTransactionRuntimeException) {
    	signedCheckKey = checkKey;
    	afterCommitException = theAfterTransactionRuntimeException;
    	fire(Event.EXCEPTION_SIGNED);
    }

    public void notifyExceptionCanceled(String checkKey) {
    	canceledCheckKey = checkKey;
    	fire(Event.EXCEPTION_CANCELED);
    }

    public void notifyPhaseComplete() {
    	fire(Event.PHASE_COMPLETE);
    }

    /**
     * All three payload fields are replaced together before observers see EXCEPTION_IN_TRANS.
     */
    public void notifyExceptionCallbackInSaveTransaction(String checkKey, IMESExceptionRecord record, IESignatureExecutor signatureExecutor) {
    	transactionCheckKey = checkKey;
    	transExceptionRecord = record;
    	transSignatureExecutor = signatureExecutor;
    	fire(Event.EXCEPTION_IN_TRANS);
    }

    @Override
    public synchronized void addObserver(Observer o) {
    	// Observers already registered get OBSERVER_ADDED before the new one is added, so the new
    	// observer never receives its own added event; they find the newcomer via
    	// getObserverToAdd.
    	observerToAdd = o;
    	fire(Event.OBSERVER_ADDED);
    	super.addObserver(o);
    }
}
