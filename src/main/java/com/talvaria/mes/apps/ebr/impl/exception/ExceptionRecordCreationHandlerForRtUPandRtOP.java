package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.CockpitExceptionViewTableModel;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecordItem;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.MESExceptionRecordComparator;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

/**
 * Abstract base class for the exception creation handler for a RtOperation and RtUnitProcedure 
 * defining several default implementations:
 * 
 * (1) Keeps all exception records relevant for the handler together with their contexts
 * (2) Defines whether more exceptions can be added after an exception has been added
 * (3) Transfers a comment directly to the exception recording service, which broadcasts it
 */
public abstract class ExceptionRecordCreationHandlerForRtUPandRtOP implements IExceptionRecordCreationHandler
{
	/**
	 * Looked up once when the class loads and shared by every subclass and instance.
	 */
	protected static final IS88ExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory.getService(IS88ExceptionRecordingService.class);
	
	/** All exception records relevant for the context of this exception creation handler 
	 * (e.g. RtUnitProcedure, RtOperation, all RtPhases below RtUnitProcedure or RtOperation)
	 */
	protected Map<IMESExceptionRecord, IS88ExceptionRecordContext> allExceptionRecords;
	
	/** The exception record added by this handler, null as long as none has been added. */ 
	protected IMESExceptionRecord addedExceptionRecordItem;
	/** (Optional) further comments added when defining the exception */
	protected List<IMESExceptionComment> addedAdditionalComments;
	/** true once the requestor has been informed whether an exception was added */
	protected boolean requestorInformed = false;
	/**
	 * Null means there is no requestor: the handler then shows every record of its context.
	 * Otherwise only the exception it adds itself is relevant.
	 */
	protected final IExceptionRecordRequestor exceptionRequestor;
	
	/**
	 * The map is ordered by MESExceptionRecordComparator. Lookups, containsKey and put match keys
	 * through that comparator, not equals, and a key that compares equal replaces the stored
	 * context.
	 */
	ExceptionRecordCreationHandlerForRtUPandRtOP(IExceptionRecordRequestor aExceptionRequestor) {
		allExceptionRecords = new TreeMap(new MESExceptionRecordComparator());
		addedAdditionalComments = new ArrayList<IMESExceptionComment>();
		exceptionRequestor = aExceptionRequestor;
	}
	
	
	/**
	 * Returns null for a record that is not in the map.
	 */
	public IS88ExceptionRecordContext getExceptionRecordContext(IMESExceptionRecord exceptionRecord) {
		return allExceptionRecords.get(exceptionRecord);		
	}
	
	/**
	 * Initializes the exception view table model: 
	 * with all exception records relevant for this handler (e.g. RtUnitProcedure, RtOperation etc.),
	 * if there is no exception requestor, otherwise with an empty list.
	 */	
	public CockpitExceptionViewTableModel createAndInitTableModel() {
		CockpitExceptionViewTableModel result = new CockpitExceptionViewTableModel(this);
		
        // With a requestor the table starts empty and is filled only through synchronization
        // events for the added exception.
        if (exceptionRequestor == null) {
        	initAllExceptionRecords();
           	result.initModel(createListOfPairsForAllExceptionRecords());
        }
        else {
        	result.initModel(Collections.<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>>emptyList());
        }
        
		return result;
	}
    	
	/** Initializes the map of all exception records relevant for this handler, e.g. RTUP or RTOP  */
    abstract protected void initAllExceptionRecords();
    
    /**
     * Pairs come out in the comparator order of the map.
     */
    private List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> createListOfPairsForAllExceptionRecords() {
    	List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> result = new ArrayList();
    	for(Map.Entry<IMESExceptionRecord, IS88ExceptionRecordContext> entry : allExceptionRecords.entrySet()) {
    		result.add(new Pair(entry.getKey(), entry.getValue()));
    	}
    	return result;
    }
    
    /** 
     * Static helper method to check whether ExceptionRecordItemDescriptor and given IMESExceptionRecord 
     * are to be handled as equal. ExceptionRecordItemDescriptor might not be refreshed instance with Attached state.
     * Note that argument types are different that's why this is not just equals(object).
     */
    static public boolean isItemEqualToExceptionRecord(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, 
    		final IMESExceptionRecord anExceptionRecord) {
    	// Keys are compared rather than instances, so a descriptor whose instance is stale still
    	// matches. A descriptor of a comment never matches.
    	return exceptionRecordItemDescriptor.isExceptionRecord()
    			&& exceptionRecordItemDescriptor.getExceptionRecordItemKey().equals(anExceptionRecord.getKey());
    }

    
    /** 
     * Static helper method to check whether ExceptionRecordItemDescriptor describes a comment 
     * belonging to the given IMESExceptionRecord.
	 */
    static public boolean isItemCommentOfExceptionRecord(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, 
    		final IMESExceptionRecord anExceptionRecord) {
    	return exceptionRecordItemDescriptor.isExceptionComment()
    			&& isDescendant(exceptionRecordItemDescriptor.getRefreshedInstance(), anExceptionRecord);
    }
    
    /**
     * recursively check whether <code>possibleDescendant</code> is a direct or indirect descendant (child, child-child, ...)
     * of <code>possibleAncestor</code>.
     *  
     * @param possibleDescendant
     * @param possibleAncestor
     * @return true, if <code>possibleDescendant</code> is a direct or indirect descendant of <code>possibleAncestor</code>
     */
    private static boolean isDescendant(IMESExceptionRecordItem possibleDescendant, IMESExceptionRecordItem possibleAncestor) {
    	// The ancestor itself counts as a match, so a comment attached directly to the record is
    	// found on the first step up.
    	if (possibleAncestor.equals(possibleDescendant)) {
    		return true;
    	}
    	
    	IMESExceptionRecordItem parentItem = possibleDescendant.getParentItem();
    	// Recursion stops at an item without a parent, so its depth equals the nesting depth of
    	// the comment.
    	return parentItem != null && isDescendant(parentItem, possibleAncestor);
    }
    
	/**
	 * If a requestor has not yet been informed, the operator is asked whether the exception view shall be closed;
	 * returns true if the close request shall be ignored. Otherwise the requestor is informed that no exception was added.
	 */
    public boolean shallIgnoreCloseExceptionViewRequest(String dialogMessage) {
    	// The operator is asked only while a requestor exists and has not yet been told the
    	// outcome.
    	if (exceptionRequestor != null && !requestorInformed) {
    		// A cancel answer leaves the view open and nothing is signalled. Any other result
    		// goes on to close it.
    		if (ExceptionRecordCreationHelper.closeExceptionDialog(dialogMessage) == JOptionPane.CANCEL_OPTION)
       			return true;	//ignore request
    	}
    	
        // Does nothing when there is no requestor or it was already informed, so it can be called
        // on every close.
        signalRequestorWhetherExceptionAdded(false);    	
    	return false;
    }
    
    
	/** Default implementation: further exceptions can be added */
    public boolean acceptsMoreExceptionsAfterAddedException() {
    	return true;
    }
    
    
	/** (Default) implementation for RTUP and RTOP: such exceptions are not supported */
    public boolean acceptsForcedExceptionsForRtPhase(IMESRtPhase rtPhase) {
    	return false;
    }

	/** Default implementation: ignored */
    public void setExceptionTriggeredByPhase(boolean triggeredByPhase) {
    	
    }
    
	/** Default implementation: does nothing */
	public void convertExceptionToCanceledException()
	{
		
	}
	
    
	/**
	 * Hook that subclasses call before the add transaction starts. The default leaves the record
	 * unchanged.
	 */
	protected void setExceptionCause(IMESExceptionRecord exceptionRecord) {
		// default implementation
	}
    
    /**
     * Method is called in the transaction which adds the exception record:
     * The caller must catch and handle exceptions thrown by this method.
     * 
     * Note: default implementation does nothing
     * 
     * @throws MESException
     */	
	protected void executeAction() throws MESException {        
	}
	
	
	/** Shows the localized message of the given exception in an error dialog */
    public static void showError(final MESException exc) {
		new ErrorDialog().showDialog(exc.getLocalizedMessage());
    }
	
	
    
    /**
     * Adds the exception record of the given descriptor together with its context 
     * to all exception records, if it is not yet contained.
     */
	protected void addToAllExceptionRecords(ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, 
			S88ExceptionRecordContextDescriptor contextDescriptor) {		
		IMESExceptionRecord refreshedInstance = (IMESExceptionRecord)exceptionRecordItemDescriptor.getRefreshedInstance();
		// The first context stored for a record wins. Later events for the same record do not
		// replace it.
		if (!allExceptionRecords.containsKey(refreshedInstance)) {
			IS88ExceptionRecordContext contextInstance = contextDescriptor.getRefreshedInstance();
			allExceptionRecords.put(refreshedInstance, contextInstance);
		}
	}

	
	/**
	 * Additional comments entered when defining the exception 
	 */
	public List<IMESExceptionComment> getAdditionalComments() {
		// Returns an empty immutable list when the field is null. Otherwise it returns the live
		// list.
		return addedAdditionalComments == null ? Collections.<IMESExceptionComment>emptyList() : addedAdditionalComments;
	}
	
	
	/**
	 * Sends comment to the exception recording service (broadcast event is thrown).
	 * Returns whether the call succeeded and whether the comment was added.
	 */
	public Pair<Boolean, Boolean> addExceptionComment(IMESExceptionRecord exceptionRecord, IMESExceptionComment comment, IESignatureExecutor sigExecutor) {
		// Stays false when the service throws, so a failed call reports that no comment was added.
		Boolean commentAdded = false;
		boolean success = true;
		try {
			commentAdded = EXCEPTION_RECORDING_SERVICE.addExceptionCommentAndBroadcast(comment, exceptionRecord, sigExecutor);
		} catch (RuntimeException e) {
			success = false;
			ExceptionRecordCreationHelper.handleExceptionWithDialog(e);
		}
		// The first value is whether the call succeeded, the second whether a comment was added. A
		// thrown RuntimeException gives (false, false). A call where the service declines gives
		// (true, false).
		return new Pair(success, commentAdded);
	}
	

	/**
	 * Signals requestor (if there is one and it has not yet been informed) whether an exception was added 
	 * or defining an exception was canceled.
	 * 
	 * @param exceptionAdded
	 */
	protected void signalRequestorWhetherExceptionAdded(boolean exceptionAdded) {
		// The flag is set before the requestor is called, so a nested call or a callback that
		// throws cannot signal a second time.
		if (exceptionRequestor != null && !requestorInformed) {
			requestorInformed = true;			
			if (exceptionAdded)
				exceptionRequestor.exceptionSigned();
			else {
				exceptionRequestor.exceptionCanceled();
			}
		}
	}


}
