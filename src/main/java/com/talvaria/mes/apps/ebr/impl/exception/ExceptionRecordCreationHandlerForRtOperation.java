/*
 * Creates exception records for a runtime operation and keeps an inherited record-to-context map
 * in step with recording-service broadcasts. initAllExceptionRecords fills allExceptionRecords
 * with two sets of records: those recorded on the operation, each mapped to the operation, and
 * those of its phases, mapped as the service returns them. isRelevantSynchronizationEvent filters
 * broadcast events. With no requestor it matches anything in the operation's subtree; with a
 * requestor it matches only the record this handler added. addExceptionRecord runs
 * AddExceptionInTransaction through TransactionInterceptor and reports the outcome to the
 * requestor, if there is one.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ExceptionRecordCreationHandlerForRtOperation extends ExceptionRecordCreationHandlerForRtUPandRtOP implements IExceptionRecordCreationHandler {
  /**
   * Context passed to the service for every record added here, and the value stored for the
   * operation's own records in allExceptionRecords.
   */
  protected final IMESRtOperation rtOperation;

  public ExceptionRecordCreationHandlerForRtOperation(final IMESRtOperation theROperation, final IExceptionRecordRequestor aExceptionRequestor) {
    super(aExceptionRequestor);
    rtOperation = theROperation;
  }

  @Override
  protected void initAllExceptionRecords() {
    // The putAll that follows adds phase-level records with whatever context the service maps each
    // one to.
    addExceptionRecordsOfRtOperationToAllExceptionRecords(EXCEPTION_RECORDING_SERVICE.getExceptionRecordsForContext(rtOperation));
    allExceptionRecords.putAll(EXCEPTION_RECORDING_SERVICE.getExceptionRecordsForRtPhasesOf(rtOperation));
  }

  private void addExceptionRecordsOfRtOperationToAllExceptionRecords(final List<IMESExceptionRecord> exceptionRecords) {
    for (final IMESExceptionRecord exceptionRecord : exceptionRecords) {
      allExceptionRecords.put(exceptionRecord, rtOperation);
    }
  }

  @Override
  public boolean isRelevantSynchronizationEvent(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, final S88ExceptionRecordContextDescriptor contextDescriptor) {
    // Without a requestor the handler follows the whole operation subtree; with one, only the
    // exception it added itself is of interest.
    if (exceptionRequestor == null) {
      return isRelatedToRtOperationInclSubHierarchy(exceptionRecordItemDescriptor, contextDescriptor);
    }
    return isRelatedToAddedException(exceptionRecordItemDescriptor, contextDescriptor);
  }

  private boolean isRelatedToRtOperationInclSubHierarchy(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, final S88ExceptionRecordContextDescriptor contextDescriptor) {
    // getKeyRtOperation yields null for contexts that are neither phase nor operation, so the
    // comparison is false. Example: operation key 42 and an event from a phase whose parent key is
    // 42 gives true.
    final boolean equals = Long.valueOf(rtOperation.getKey()).equals(getKeyRtOperation(contextDescriptor));
    // Only record items enter the cache, but a comment event on the operation still counts as
    // relevant.
    if (equals && exceptionRecordItemDescriptor.isExceptionRecord()) {
      addToAllExceptionRecords(exceptionRecordItemDescriptor, contextDescriptor);
    }
    return equals;
  }

  private Long getKeyRtOperation(final S88ExceptionRecordContextDescriptor contextDescriptor) {
    if (contextDescriptor.isRtPhase()) {
      // A phase event is mapped to its parent, so events on any phase of this operation compare
      // against the operation key.
      return ((IMESRtPhase) contextDescriptor.getRefreshedInstance()).getParent().getKey();
    } else if (contextDescriptor.isRtOperation()) {
      return contextDescriptor.getContextKey();
    }
    return null;
  }

  private boolean isRelatedToAddedException(final ExceptionRecordItemDescriptor exceptionRecordItemDescriptor, final S88ExceptionRecordContextDescriptor contextDescriptor) {
    // Nothing has been added through this handler yet, so no event can concern it.
    if (addedExceptionRecordItem == null) {
      return false;
    }
    if (isItemEqualToExceptionRecord(exceptionRecordItemDescriptor, addedExceptionRecordItem)) {
      return true;
    }
    // A comment counts only if it belongs to the added record and the event context is this
    // operation itself, not one of its phases.
    final boolean isContextEqualToRtOperation = contextDescriptor.isRtOperation() && contextDescriptor.getContextKey().equals(Long.valueOf(rtOperation.getKey()));
    return isContextEqualToRtOperation && isItemCommentOfExceptionRecord(exceptionRecordItemDescriptor, addedExceptionRecordItem);
  }

  @Override
  public boolean addExceptionRecord(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor) {
    // Reset before the transaction so the list holds just this call's comment, which call()
    // appends.
    addedAdditionalComments = new ArrayList<IMESExceptionComment>();

    final boolean exceptionAdded = callInTransaction(new AddExceptionInTransaction(exceptionRecord, exceptionComment, sigExecutor));
    // The result is returned either way; the requestor is signaled only when one is set.
    if (exceptionRequestor != null) {
      signalRequestorWhetherExceptionAdded(exceptionAdded);
    }
    return exceptionAdded;
  }

  protected boolean callInTransaction(final AddExceptionInTransaction addExceptionInTransaction) {
    // Stays false unless callInTransactionImpl returns normally; MESException goes to showError,
    // anything else to a dialog, and nothing is rethrown.
    boolean success = false;
    try {
      TransactionInterceptor.callInTransactionImpl(addExceptionInTransaction);
      success = true;
    } catch (final MESException mesException) {
      showError(mesException);
    } catch (final Exception exception) {
      ExceptionRecordCreationHelper.handleExceptionWithDialog(exception);
    }
    return success;
  }

  @Override
  public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getAddedExceptions() {
    // A fresh single-entry map holding the last record added through this handler, with the
    // operation as its context.
    final Map<IMESExceptionRecord, IS88ExceptionRecordContext> map = new HashMap<IMESExceptionRecord, IS88ExceptionRecordContext>();
    map.put(addedExceptionRecordItem, rtOperation);
    return map;
  }

  @Override
  public DsList getPredefinedTexts() {
    if (rtOperation != null) {
      return ServiceFactory.getService(IS88ExecutionService.class).getOperatorExceptionTexts(rtOperation);
    } else
      return null;
  }

  /**
   * A non-static inner class, so call() reads and writes the enclosing handler's fields.
   */
  class AddExceptionInTransaction implements Callable<Void> {
    private final IMESExceptionRecord exceptionRecord;
    private final IMESExceptionComment exceptionComment;
    private final IESignatureExecutor sigExecutor;

    AddExceptionInTransaction(final IMESExceptionRecord exceptionRecordIn, final IMESExceptionComment exceptionCommentIn, final IESignatureExecutor sigExecutorIn) {
      this.exceptionRecord = exceptionRecordIn;
      this.exceptionComment = exceptionCommentIn;
      this.sigExecutor = sigExecutorIn;
      // The cause is set at construction, before the transaction starts, and is not undone if the
      // transaction fails.
      setExceptionCause(this.exceptionRecord);
    }

    @Override
    public final Void call() throws MESException {
      // No callback consumer is passed for operations; if this call throws, the field updates
      // below do not run.
      EXCEPTION_RECORDING_SERVICE.addExceptionRecordAndBroadcast(exceptionRecord, rtOperation, exceptionComment, null, sigExecutor);
      addedExceptionRecordItem = exceptionRecord;
      addedAdditionalComments.add(exceptionComment);
      allExceptionRecords.put(exceptionRecord, rtOperation);
      // Runs inside the same transaction, after the handler fields are updated.
      executeAction();
      return null;
    }
  }
}
