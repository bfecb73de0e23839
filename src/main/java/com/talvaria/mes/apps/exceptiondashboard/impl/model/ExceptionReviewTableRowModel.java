/*
 * Represents one row of the exception dashboard, holding either an exception record or a comment
 * together with a descriptor of the referenced S88 context. The live context object, the reference
 * display string and the comment table are each built on first request and then kept in fields.
 * The row is created from the descriptor alone, and ExceptionReviewModel resolves the real context
 * only when getReferencedExceptionRecordContext is called.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableRowModel;
import com.talvaria.mes.apps.exceptiondashboard.impl.model.ExceptionReviewModel.ExceptionRecordContextDescriptor;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListLabels;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Table row model of ExceptionDashboard
 */
@SuppressFBWarnings(value = "EQ_DOESNT_OVERRIDE_EQUALS", justification = "no significant information in this subclass")
public class ExceptionReviewTableRowModel extends BasicExceptionTableRowModel implements IExceptionReviewTableRowModel {

    // The referenced exception record context
    private IS88ExceptionRecordContext referencedObject = null;

    // The descriptor for referenced exception record context
    private final ExceptionRecordContextDescriptor referencedObjectDescriptor;

    // Display string for referenced object
    private String referencedDisplayString = null;

    // Service for S88 object access
    private final IS88ExecutionService serviceS88Execution;

    // Comments belonging to the exception record
    private ExceptionReviewCommentTableModel commentTableModel;

    /**
     * Creates row model
     * 
     * @param exceptionRecord          exception record
     * @param theContextDescriptor     referenced S88 object descriptor
     */
    public ExceptionReviewTableRowModel(IMESExceptionRecord exceptionRecord, ExceptionRecordContextDescriptor theContextDescriptor) {
        super(exceptionRecord);
        // Each row looks up the execution service once when constructed and uses it later to
        // format the reference text.
        serviceS88Execution = ServiceFactory.getService(IS88ExecutionService.class);
        this.referencedObjectDescriptor = theContextDescriptor;
    }

    /**
     * Creates row model
     *
     * @param eComment                 exception record comment
     * @param theContextDescriptor     referenced S88 object descriptor
     */
    public ExceptionReviewTableRowModel(IMESExceptionComment eComment, ExceptionRecordContextDescriptor theContextDescriptor) {
        super(eComment);
        serviceS88Execution = ServiceFactory.getService(IS88ExecutionService.class);
        this.referencedObjectDescriptor = theContextDescriptor;
    }

    @Override
    public IS88ExceptionRecordContext getReferencedExceptionRecordContext() {
        // Resolves the context once and caches it. If the resolution returns null, the lookup is
        // repeated on the next call.
        if (referencedObject == null) {
            referencedObject = ExceptionReviewModel.getS88ExceptionRecordContext(referencedObjectDescriptor);
        }

        return referencedObject;
    }

    @Override
    public String getReference() {
        // The cached text depends on call order. If the context was resolved earlier, the service
        // formats it. Otherwise the descriptor's full path is used. A comment row with no record
        // gets the localized no-choice entry. If both context and descriptor are null, the text
        // stays null and is rebuilt on each call.
        if (referencedDisplayString == null) {
            if (getExceptionRecord() != null) {
                if (referencedObject != null) {
                    referencedDisplayString = serviceS88Execution.getExceptionRecordContextString(referencedObject);
                } else if (referencedObjectDescriptor != null) {
                    referencedDisplayString = referencedObjectDescriptor.getFullPath();
                }

            } else {
                referencedDisplayString = MESChoiceListLabels.getLocalizedNoChoiceEntry();
            }
        }

        return referencedDisplayString;
    }

    @Override
    public String getExternalID() {
        // With no record, the row is assumed to hold a comment, so a row holding neither throws
        // NullPointerException.
        if (getExceptionRecord() != null) {
            return getExceptionRecord().getExternalIdentifier();
        } else {
            return getExceptionComment().getExternalIdentifier();
        }
    }

    @Override
    public Long getCommunicationStatusAsValue() {
        // Follows the same record-or-comment rule as getExternalID.
        if (getExceptionRecord() != null) {
            return getExceptionRecord().getCommunicationStatusAsValue();
        } else {
            return getExceptionComment().getCommunicationStatusAsValue();
        }
    }

    @Override
    public ExceptionReviewCommentTableModel getCommentTableModel() {
        // Created on first access and given this row as its parent, so later calls return the same
        // comment table.
        if (commentTableModel == null) {
            commentTableModel = new ExceptionReviewCommentTableModel(this);
        }

        return commentTableModel;
    }

}
