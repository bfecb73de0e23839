package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

import javax.swing.event.AncestorListener;

/**
 * Controller of the phase exception view; a phase holds the view through acquire and release
 * calls.
 */
public interface IExceptionViewController extends ICommonExceptionViewController
{
    /**
     * Opens the exception view
     *
     * @param rtPhase
     *            the runtime phase for which the exception view dialog should be displayed
     */
    void displayExceptionView( final IMESRtPhase rtPhase );

    /**
     * Opens the exception dialogue for the given runtime phase and requestor.
     *
     * @param requestor
     *            an exception record requestor
     */
    void displayExceptionView( final IMESRtPhase rtPhase, final IExceptionRecordRequestor requestor );

    /**
     * Displays the exception view and selects the exception record / creates a new one.
     * <p>
     * If one of the given parameters is {@code null}, the default value will be used instead.
     *
     * @param signatureName
     *            the name of the signature, may be {@code null}
     * @param exceptionText
     *            the message describing the exception, may be {@code null}
     * @param riskClass
     *            the risk class, may be {@code null}
     * @param exceptionCategory 
     */
    void requireExceptionRecord( final String signatureName,
            final String exceptionText, final IMESExceptionRecord.RiskClass riskClass,
            final IMESExceptionRecord.ExceptionCategory exceptionCategory );

    /**
     * Set information to inform exception editor about source of creation/opening
     */
    void setIsSystemTriggered();

    /**
     * @return the ancestor listeners of the exception-view
     */
    AncestorListener[] getAncestorListeners();

    /**
     * Adds an {@link AncestorListener} to the exception-view.
     *
     * @param listener
     *            a non-{@code null} listener
     */
    void addAncestorListener( final AncestorListener listener );

    /**
     * Removes the specified ancestor listener so it no longer gets ancestor event notifications from the
     * exception-view.
     *
     * @param listener
     *            the {@code ancestorListener} to be removed
     */
    void removeAncestorListener( final AncestorListener listener );

    /**
     * If the <code>ruleSetRtPhase</code> is not used meanwhile by another runtime phase, the deviation view for the
     * given <code>ruleSetRtPhase</code> m a y be acquired.
     *
     * @param ruleSetRtPhase
     *            the runtime phase that wants to use the deviation view.
     * @param ownerIdentifier
     *            the identifier of the using viewable component, e.g. form id
     *
     * @return {@code true} if the deviation view was acquired, otherwise {@code false}
     *
     */
    boolean checkAndAcquireViewForRtPhase( final IMESRtPhase ruleSetRtPhase,  final String ownerIdentifier );

    /**
     * Does nothing.
     *
     * @deprecated
     * Use {@link #releaseExceptionViewForRtPhase(IMESRtPhase, String)} instead.
     */
    @Deprecated
    default void releaseViewForRtPhase()
    {
        // NOP
    }

    /**
     * Removes the link between the deviation view and its assigned phase.
     *
     * @param ruleSetRtPhase
     *            the phase from which the deviation view shall be released.
     * @param ownerIdentifier
     *            the identifier of the using form id
     */
    void releaseExceptionViewForRtPhase( final IMESRtPhase ruleSetRtPhase, final String ownerIdentifier );

    /**
     * Set the exception records given to be displayed in the view
     * @param exceptionRecords
     */
    void setExceptionRecords( final List<ExceptionRecordData> exceptionRecords );
}
