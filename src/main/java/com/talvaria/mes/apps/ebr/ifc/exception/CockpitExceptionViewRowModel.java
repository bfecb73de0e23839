/*
 * A table row that wraps either an exception record or an exception comment and works out, on
 * first use, a display string for what the row refers to. getReference calls
 * getReferencedExceptionRecordContext, which asks the injected linker for the context of a record
 * row and keeps it. getReference then turns that context into text through the S88 execution
 * service, or uses the localized no-choice label when there is no context, and keeps that string
 * for later calls. Equality and hashing are left to the base class.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableRowModel;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Row Model for Cockpit Exception View Table
 */
public class CockpitExceptionViewRowModel extends BasicExceptionTableRowModel implements
        ICockpitExceptionViewTableRowModel {
    /**
     * the referenced RT-Component
     */
    private          IS88ExceptionRecordContext referencedObject            = null;

    /**
     * Cached result of getReference; null means it has not been computed yet, and once set it is
     * never recomputed for this row.
     */
    private          String           referencedDisplayString = null;

    /**
     * Looked up through ServiceFactory once per row, when the row is constructed.
     */
    private final IS88ExecutionService serviceS88Execution = ServiceFactory.getService(IS88ExecutionService.class);

    private final IExceptionRecordToRtPhaseLinker exceptionRecordToRtPhaseLinker;

    public CockpitExceptionViewRowModel(final IMESExceptionRecord exceptionRecord,
                                        final IExceptionRecordToRtPhaseLinker excRecordToRtPhaseLinker) {
        super(exceptionRecord);
        exceptionRecordToRtPhaseLinker = excRecordToRtPhaseLinker;
    }

    public CockpitExceptionViewRowModel(final IMESExceptionComment eComment,
                                        final IExceptionRecordToRtPhaseLinker excRecordToRtPhaseLinker) {
        super(eComment);
        exceptionRecordToRtPhaseLinker = excRecordToRtPhaseLinker;
    }

    /**
     * Returns the referenced exception record context object
     *
     * @return the exception record context object
     */
    public IS88ExceptionRecordContext  getReferencedExceptionRecordContext() {
        // A null context is not cached. A comment row, a row without a record, or a record the
        // linker cannot resolve returns null again on the next call, and the linker is asked again
        // each time.
        if (referencedObject == null) {
            // get the exception comment from the exception object (collection)
            final IMESExceptionComment eComment = getExceptionComment();
            // Comment rows have no referenced context, so the record is not consulted for them.
            if (eComment != null) { // comment has no reference!
                return null;
            } else {
                // get the exception record from the exception object (collection)
                final IMESExceptionRecord eRecord = getExceptionRecord();
                if (eRecord == null) { // something is wrong
                    return null;
                }
                
                if (referencedObject == null) {
                    this.referencedObject = exceptionRecordToRtPhaseLinker.getExceptionRecordContext(eRecord);
                }
            }
        }
        return this.referencedObject;
    }


    @Override
    public String getReference() {
        if (referencedDisplayString == null) {
            final IS88ExceptionRecordContext referencedRtComponentContext = getReferencedExceptionRecordContext();
            if (referencedRtComponentContext != null) {
                this.referencedDisplayString =
                    serviceS88Execution.getExceptionRecordContextString(referencedRtComponentContext);
            } else {
                // Rows with no context, such as comment rows, show the localized no-choice label
                // instead of a context string.
                this.referencedDisplayString = MESChoiceListLabels.getLocalizedNoChoiceEntry();
            }

        }
        return referencedDisplayString;
    }
    
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }
}
