/*
 * Records exceptions on a single runtime phase and keeps the phase's client-side executor
 * informed. addExceptionRecord runs a local callable in a transaction. The callable writes either
 * the given record or, when exceptionRecordData holds entries and the record has no cause, one
 * copy per entry. Either way it collects what it wrote in the two added lists. Two flags drive the
 * executor handshake: informPhaseExecutorAboutAddException decides whether the executor's callback
 * consumer is used and told of a signed or canceled exception. triggeredExceptionRequested decides
 * whether closing the view asks the user first. The signaling and clearLastCheckKey paths end by
 * setting the consumer's last check key to null, so the key does not carry into the next
 * exception.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.apps.ebr.ifc.exception.ExceptionViewTableModel;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ExpectedUncheckedException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.AnnotationUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IExceptionRecordingCallbackConsumer;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JOptionPane;

import org.apache.commons.collections.CollectionUtils;

public class ExceptionRecordCreationHandlerForRtPhase implements IExceptionRecordCreationHandler {
  /**
   * Resolved once at class load and shared by every handler instance.
   */
  private static final IS88ExceptionRecordingService EXCEPTION_RECORDING_SERVICE = ServiceFactory.getService(IS88ExceptionRecordingService.class);
  private final IMESRtPhase rtPhase;
  /**
   * Set only through setExceptionTriggeredByPhase; cleared once a signal has been sent or the
   * exception is converted to canceled.
   */
  private boolean informPhaseExecutorAboutAddException = false;
  /**
   * Null until the first addExceptionRecord, which getAddedExceptions and getAdditionalComments
   * rely on having run.
   */
  private List<IMESExceptionRecord> addedExceptionRecordItems = null;
  private List<IMESExceptionComment> addedAdditionalCommentItems = null;
  /**
   * Per-category text and category entries used to split one record into several; emptied after a
   * split add.
   */
  private List<ExceptionRecordData> exceptionRecordData = new ArrayList<>();
  /**
   * When true, a close request asks the user first; every addExceptionRecord resets it to false.
   */
  private boolean triggeredExceptionRequested = false;

  public ExceptionRecordCreationHandlerForRtPhase(final IMESRtPhase theRtPhase) {
    // Rejected up front because every method dereferences rtPhase.
    if (theRtPhase == null) {
      throw new IllegalArgumentException();
    }
    this.rtPhase = theRtPhase;
  }

  /**
   * Lets subclasses start in triggered mode without turning on executor notices.
   */
  protected ExceptionRecordCreationHandlerForRtPhase(final IMESRtPhase theRtPhase, final boolean isTriggeredException) {
    this(theRtPhase);
    this.triggeredExceptionRequested = isTriggeredException;
  }

  @Override
  public void setExceptionTriggeredByPhase(final boolean triggeredByPhase) {
    this.informPhaseExecutorAboutAddException = triggeredByPhase;
    // Any phase-triggered request makes close requests ask for confirmation, even when
    // triggeredByPhase is false.
    this.triggeredExceptionRequested = true;
  }

  @Override
  public boolean isRelevantSynchronizationEvent(final ExceptionRecordItemDescriptor exceptionRecordItem, final S88ExceptionRecordContextDescriptor theContext) {
    // Matches only events on this exact phase; operation-level events and other phases are
    // ignored.
    return theContext.isRtPhase() && theContext.getContextKey().equals(rtPhase.getKey());
  }

  @Override
  public boolean acceptsForcedExceptionsForRtPhase(final IMESRtPhase otherRtPhase) {
    return rtPhase.equals(otherRtPhase);
  }

  @Override
  public ExceptionViewTableModel createAndInitTableModel() {
    final ExceptionViewTableModel model = new ExceptionViewTableModel();
    // Only records stored directly on this phase are shown, each paired with the phase as its
    // context.
    final List<IMESExceptionRecord> exceptionRecordsForContext = EXCEPTION_RECORDING_SERVICE.getExceptionRecordsForContext(rtPhase);
    final List<Pair<IMESExceptionRecord, IS88ExceptionRecordContext>> pairs = new ArrayList<>();
    for (final IMESExceptionRecord record : exceptionRecordsForContext) {
      final Pair<IMESExceptionRecord, IS88ExceptionRecordContext> pair = new Pair<>(record, rtPhase);
      pairs.add(pair);
    }
    model.initModel(pairs);
    return model;
  }

  @Override
  public boolean addExceptionRecord(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment exceptionComment, final IESignatureExecutor sigExecutor) {
    // Looked up once and used for both the callback lookup inside the transaction and the error
    // dialogs.
    final IPhaseExecutor phaseExecutor = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase);
    boolean success = true;
    // Holds an expected runtime exception so it reaches exceptionSigned while the add still counts
    // as a success.
    MESRuntimeException afterCommitException = null;
    try {
      class AddExceptionInTransaction implements Callable<Void> {
        @Override
        public final Void call() {
          IExceptionRecordingCallbackConsumer callbackHandler = null;
          callbackHandler = getCallbackConsumer(phaseExecutor);

          // Replaced on each call, so the lists describe only the latest addition.
          addedExceptionRecordItems = new ArrayList<>();
          addedAdditionalCommentItems = new ArrayList<>();
          // The given record serves only as a template in the split branch. For example, three
          // data entries write three copies and not the original.
          if (CollectionUtils.isNotEmpty(exceptionRecordData) && exceptionRecord.getExceptionCause() == null) {
            addMultipleRelatedExceptionRecordsAndBroadcast(exceptionRecord, rtPhase, exceptionComment, callbackHandler, sigExecutor);
          } else {
            EXCEPTION_RECORDING_SERVICE.addExceptionRecordAndBroadcast(exceptionRecord, rtPhase, exceptionComment, callbackHandler, sigExecutor);
            addedExceptionRecordItems.add(exceptionRecord);
            addedAdditionalCommentItems.add(exceptionComment);
          }
          // Tells the executor which check recorded the exception, using the consumer's last check
          // key; skipped when there is no consumer.
          if (informPhaseExecutorAboutAddException && callbackHandler != null) {
            setExceptionRecorded(phaseExecutor, callbackHandler);
          }
          return null;
        }
      }

      TransactionInterceptor.callInTransactionImpl(new AddExceptionInTransaction());
    } catch (final MESRuntimeException runtimeException) {
      // Runtime exceptions whose class carries ExpectedUncheckedException keep success true. All
      // others count as failure and open a dialog.
      final boolean isExpectedUncheckedException = AnnotationUtility.getAnnotation(runtimeException.getClass(), ExpectedUncheckedException.class) != null;
      if (isExpectedUncheckedException) {
        afterCommitException = runtimeException;
      } else {
        success = false;
        ExceptionRecordCreationHelper.handlePhaseExecutorExceptionWithDialog(phaseExecutor, runtimeException);
      }
    } catch (final Exception exception) {
      success = false;
      ExceptionRecordCreationHelper.handlePhaseExecutorExceptionWithDialog(phaseExecutor, exception);
    }
    // Runs whatever the outcome but does nothing unless the inform flag is set.
    signalPhaseExecutorWhetherExceptionHasBeenAdded(success, afterCommitException);
    // Leaves triggered mode so a later close request no longer asks the user.
    triggeredExceptionRequested = false;
    return success;
  }

  protected IExceptionRecordingCallbackConsumer getCallbackConsumer(final IPhaseExecutor phaseExecutor) {
    // Null when the phase did not trigger the exception, so the service gets no consumer.
    return informPhaseExecutorAboutAddException ? phaseExecutor.getExceptionRecordingCallbackConsumer() : null;
  }

  protected void setExceptionRecorded(final IPhaseExecutor phaseExecutor, final IExceptionRecordingCallbackConsumer callbackHandler) {
    phaseExecutor.setExceptionRecorded(callbackHandler.getLastCheckKey());
  }

  private void signalPhaseExecutorWhetherExceptionHasBeenAdded(final boolean exceptionAdded, final MESRuntimeException afterCommitException) {

    if (informPhaseExecutorAboutAddException) {
      final IPhaseExecutor phaseExecutor = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase);
      IExceptionRecordingCallbackConsumer callbackHandler = null;
      try {
        callbackHandler = getCallbackConsumer(phaseExecutor);
        // If this or a notice throws, the failure is shown in a dialog and the inform flag stays
        // set.
        final String lastCheckKey = callbackHandler.getLastCheckKey();
        if (exceptionAdded) {
          callbackHandler.exceptionSigned(lastCheckKey, afterCommitException);
        } else {
          callbackHandler.exceptionCanceled(lastCheckKey);
        }
        // Cleared only after a notice went out, so each exception is signaled once.
        informPhaseExecutorAboutAddException = false;
      } catch (final Exception e) {
        ExceptionRecordCreationHelper.handlePhaseExecutorExceptionWithDialog(phaseExecutor, e);
      } finally {
        // Runs whether or not the signal succeeded, so the check key does not carry into the next
        // exception.
        if (callbackHandler != null) {
          callbackHandler.setLastCheckKey(null);
        }
      }
    }
  }

  @Override
  public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getAddedExceptions() {
    // LinkedHashMap keeps insertion order, e.g. data-entry order for split records.
    final Map<IMESExceptionRecord, IS88ExceptionRecordContext> exceptionRecordItems = new LinkedHashMap<>();
    addedExceptionRecordItems.forEach(e -> exceptionRecordItems.put(e, rtPhase));
    return exceptionRecordItems;
  }

  public List<IMESExceptionComment> getAdditionalComments() {
    // Returns a new list, so callers cannot change the handler's own list.
    final List<IMESExceptionComment> exceptionRecordItems = new ArrayList<>();
    addedAdditionalCommentItems.forEach(e -> exceptionRecordItems.add(e));
    return exceptionRecordItems;
  }

  @Override
  public IMESRtPhase getExceptionRecordContext(final IMESExceptionRecord exceptionRecord) {
    return rtPhase;
  }

  @Override
  public boolean acceptsMoreExceptionsAfterAddedException() {
    return true;
  }

  @Override
  public Pair<Boolean, Boolean> addExceptionComment(final IMESExceptionRecord exceptionRecord, final IMESExceptionComment comment, final IESignatureExecutor sigExecutor) {
    // Stays false if the service throws. The pair holds success first and reviewer-added second.
    Boolean hasReviewerAdded = false;
    final IPhaseExecutor phaseExecutor = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase);
    boolean success = true;
    try {
      hasReviewerAdded = EXCEPTION_RECORDING_SERVICE.addExceptionCommentAndBroadcast(comment, exceptionRecord, sigExecutor);
    } catch (final RuntimeException e) {
      success = false;
      ExceptionRecordCreationHelper.handlePhaseExecutorExceptionWithDialog(phaseExecutor, e);
    }
    return new Pair<>(success, hasReviewerAdded);
  }

  @Override
  public boolean shallIgnoreCloseExceptionViewRequest(final String dialogMessage) {

    // Only triggered requests ask; choosing cancel keeps the view open and sends no signal.
    if (triggeredExceptionRequested) {
      if (ExceptionRecordCreationHelper.closeExceptionDialog(dialogMessage) == JOptionPane.CANCEL_OPTION) {
        return true;
      }
    }
    // Otherwise closing counts as a cancellation toward the executor, if the inform flag is still
    // set.
    signalPhaseExecutorWhetherExceptionHasBeenAdded(false, null);
    return false;
  }

  @Override
  public void convertExceptionToCanceledException() {
    // Cancels first, while the flag is still set, since the signaling method checks it.
    if (informPhaseExecutorAboutAddException)
      signalPhaseExecutorWhetherExceptionHasBeenAdded(false, null);
    // Keeps triggered mode on, so a later close request still asks the user.
    triggeredExceptionRequested = true;
    informPhaseExecutorAboutAddException = false;
    // Clears the key directly because the signal above may have been skipped.
    clearLastCheckKey();
  }

  private void clearLastCheckKey() {
    final IPhaseExecutor phaseExecutor = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase);
    IExceptionRecordingCallbackConsumer callbackHandler = null;
    try {
      // Uses the executor's consumer rather than getCallbackConsumer, so it works after the inform
      // flag was cleared.
      callbackHandler = phaseExecutor.getExceptionRecordingCallbackConsumer();
    } catch (final Exception e) {
      ExceptionRecordCreationHelper.handlePhaseExecutorExceptionWithDialog(phaseExecutor, e);
    } finally {
      if (callbackHandler != null) {
        callbackHandler.setLastCheckKey(null);
      }
    }
  }

  @Override
  public DsList getPredefinedTexts() {
    if (rtPhase != null) {
      return ServiceFactory.getService(IS88ExecutionService.class).getOperatorExceptionTexts(rtPhase);
    } else
      return null;
  }

  public List<ExceptionRecordData> getExceptionRecordData() {
    return exceptionRecordData;
  }

  public void setExceptionRecordData(final List<ExceptionRecordData> exceptionRecordData) {
    // The list is stored as given, without copying.
    this.exceptionRecordData = exceptionRecordData;
  }

  /**
   * Method to add exception record and its related exception record provided multiple categories for exception can be
   * selected
   *
   */
  private void addMultipleRelatedExceptionRecordsAndBroadcast(final IMESExceptionRecord exceptionRecord, final IMESRtPhase thRtPhase, final IMESExceptionComment exceptionComment, final IExceptionRecordingCallbackConsumer callbackHandler, final IESignatureExecutor sigExecutor) {
    // Each data entry yields a copy of the template with its own text and category. A comment copy
    // is made only when a comment was given, so the comment list may stay empty.
    final List<IMESExceptionRecord> records = new ArrayList<>();
    final List<IMESExceptionComment> comments = new ArrayList<>();
    exceptionRecordData.forEach(exceptionData    -> {
          final IMESExceptionRecord newRecord = EXCEPTION_RECORDING_SERVICE.createCopyOfExceptionRecord(exceptionRecord);
          newRecord.setDescription(exceptionData.getExceptionText());
          newRecord.setExceptionCategory(exceptionData.getExceptionCategory());
          records.add(newRecord);
          if (null != exceptionComment) {
            final IMESExceptionComment comment = EXCEPTION_RECORDING_SERVICE.createExceptionComment(newRecord);
            comment.setComment(exceptionComment.getComment());
            comments.add(comment);
          }
        });
    // All copies and comments go to the service in one call, within the same transaction.
    EXCEPTION_RECORDING_SERVICE.addMultipleRelatedExceptionRecordsAndBroadcast(records, thRtPhase, comments, callbackHandler, sigExecutor);
    addedExceptionRecordItems.addAll(records);
    addedAdditionalCommentItems.addAll(comments);
    // Reset so the next add writes a single record unless new data is supplied.
    setExceptionRecordData(new ArrayList<>());
  }
}
