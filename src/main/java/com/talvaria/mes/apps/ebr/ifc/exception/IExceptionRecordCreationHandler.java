package com.talvaria.mes.apps.ebr.ifc.exception;

import com.datasweep.compatibility.client.DsList;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableModel;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.ExceptionRecordItemDescriptor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.execution.S88ExceptionRecordContextDescriptor;

import java.util.List;
import java.util.Map;

/**
 * Creates and queues exception records and comments for a runtime phase, and decides whether the
 * view may stay open.
 */
public interface IExceptionRecordCreationHandler extends IExceptionRecordToRtPhaseLinker
{
    /**
     * Create the needed table model with configuration from the runtime phase context
     *
     * @param <T>
     *
     * @return the deviation table model
     */
    <T extends BasicExceptionTableModel> T createAndInitTableModel();

    /**
     * @param triggeredByPhase
     */
    void setExceptionTriggeredByPhase( final boolean triggeredByPhase );

    /**
     * @param exceptionRecordItemDescriptor
     * @param exceptionRecordContextDescriptor
     * @return true if either an exception record or an exception comment matches the provided descriptors
     */
    boolean isRelevantSynchronizationEvent( ExceptionRecordItemDescriptor exceptionRecordItemDescriptor,
            S88ExceptionRecordContextDescriptor exceptionRecordContextDescriptor );

    /**
     * Adds the given {@link IMESExceptionRecord} together with the given {@link IMESExceptionComment} to the queue of
     * additional exceptions.
     *
     * @param exceptionRecord
     *            the exception record to be added to the queue
     * @param exceptionComment
     *            the exception comment of the exception record
     * @param eSignatureExecutor
     * @return {@code true} if the record was added and the exception view can stay open, {@code false} if it was not
     *         added and the exception view must be closed.
     */
    boolean addExceptionRecord( final IMESExceptionRecord exceptionRecord,
            final IMESExceptionComment exceptionComment, final IESignatureExecutor eSignatureExecutor );

    /***
     * Returns the queue of additional exceptions
     *
     * @return the list
     */
    public Map<IMESExceptionRecord, IS88ExceptionRecordContext> getAddedExceptions();

    /**
     * Returns the queue of additional exception comments
     *
     * @return the list
     */
    public List<IMESExceptionComment> getAdditionalComments();

    /**
     * To determine if this handler can have more exceptions after the creation of an exception.
     *
     * @return {@code true} if more exceptions can be added after an exception was added
     */
    boolean acceptsMoreExceptionsAfterAddedException();

    /**
     * @param rtPhase
     * @return true, only when adding exceptions is possible in the received runtime phase. It can be false if handler
     *         is not suitable for this type of exception.
     */
    boolean acceptsForcedExceptionsForRtPhase( final IMESRtPhase rtPhase );

    /**
     * Adds the given {@link IMESExceptionComment} to the given {@link IMESExceptionRecord}.
     *
     * @param exceptionRecord
     *            the exception record for the given exception comment
     * @param exceptionComment
     *            the exception comment to be added to the exception record in the queue
     * @param eSignatureExecutor
     *            the esignature executor to save the new comment
     * @return {@link Pair#getFirst()} is the result of adding the comment. {@link Pair#getSecond()} indicates if more
     *         exceptions can be added (true) or not (false).
     */
    Pair<Boolean, Boolean> addExceptionComment( final IMESExceptionRecord exceptionRecord,
            final IMESExceptionComment exceptionComment, final IESignatureExecutor eSignatureExecutor );

    /**
     * @param dialogMessage
     * @return {@code true} if the request to close the exception view shall be ignored
     */
    boolean shallIgnoreCloseExceptionViewRequest( final String dialogMessage );

    /**
     * Converts the exception to a canceled exception.
     */
    void convertExceptionToCanceledException();

    /**
     * @return a dslist containing string values of predefined texts.
     */
    DsList getPredefinedTexts();

}
