/*
 * Wraps one exception comment together with the context of its parent exception record, for use as
 * a row in the comment table. ExceptionReviewCommentTableModel builds one instance per comment
 * through the static factory and hands the list to ATObjectTableModelCreator with this class as
 * the row type. Getters other than the two field accessors read from the wrapped comment on every
 * call and cache nothing, so a row shows whatever the comment holds at the moment it is asked.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableRowModel;
import com.talvaria.mes.clientfw.pec.ifc.model.ListenableModel;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

public class ExceptionReviewCommentTableRowModel extends ListenableModel {

    /**
     * Source for every getter except getExceptionRecordContext; final, so a row never switches to
     * another comment.
     */
    private final IMESExceptionComment exceptionComment;

    /**
     * Carried along unchanged and never read by this class itself; the comment table model passes
     * the same context object to every comment row of one exception record.
     */
    private final IS88ExceptionRecordContext exceptionRecordContext;

    /**
     * constructor for class ExceptionReviewCommentTableRowModel
     *
     * @param theExceptionComment       the {@link IMESExceptionComment}
     * @param theExceptionRecordContext the {@link IS88ExceptionRecordContext}
     */
    private ExceptionReviewCommentTableRowModel(final IMESExceptionComment theExceptionComment, final IS88ExceptionRecordContext theExceptionRecordContext) {
        super();
        this.exceptionComment = theExceptionComment;
        this.exceptionRecordContext = theExceptionRecordContext;
    }

    /**
     * Get the {@link IMESExceptionComment}
     *
     * @return the {@link IMESExceptionComment}
     */
    public IMESExceptionComment getExceptionComment() {
        return exceptionComment;
    }

    /**
     * Get the {@link IMESExceptionRecord} of the comment
     *
     * @return the {@link IMESExceptionRecord}
     */
    public IMESExceptionRecord getExceptionRecord() {
        // Reaches the record through the comment rather than storing it, so the row and the
        // comment can never disagree about the parent record.
        return getExceptionComment().getExceptionRecord();
    }

    /**
     * Get the {@link IS88ExceptionRecordContext}
     *
     * @return the {@link IS88ExceptionRecordContext}
     */
    public IS88ExceptionRecordContext getExceptionRecordContext() {
        return exceptionRecordContext;
    }

    public String getIdentifier() {
        return getExceptionComment().getIdentifier();
    }

    /**
     * Exposes the comment text under the name "description", not under the comment's own
     * getComment name.
     */
    public String getDescription() {
        return getExceptionComment().getComment();
    }

    public Long getStatusAsValue() {
        return getExceptionComment().getStatusAsValue();
    }

    public Long getRiskClassAsValue() {
        return getExceptionComment().getRiskClassAsValue();
    }

    public Long getExcClassificationAsValue() {
        return getExceptionComment().getExcClassificationAsValue();
    }

    public Long getExceptionResultAsValue() {
        return getExceptionComment().getExceptionResultAsValue();
    }

    public Long getCommunicationStatusAsValue() {
        return getExceptionComment().getCommunicationStatusAsValue();
    }

    /**
     * Renames the comment's getExternalIdentifier value to the shorter ExternalID form.
     */
    public String getExternalID() {
        return getExceptionComment().getExternalIdentifier();
    }

    public String getCapaId() {
        return getExceptionComment().getCapaId();
    }

    public String getSignatures() {
        // Formatting of signature information is delegated to the shared helper of
        // BasicExceptionTableRowModel, so signatures look the same here as wherever that helper is
        // used.
        return BasicExceptionTableRowModel.getDisplayString(getExceptionComment());
    }

    /**
     * Creates the exception row model.
     *
     * @param theExceptionComment       the {@link IMESExceptionComment}
     * @param theExceptionRecordContext the {@link IS88ExceptionRecordContext}
     * @return the new {@link ExceptionReviewCommentTableRowModel}
     */
    public static ExceptionReviewCommentTableRowModel createExceptionCommentRowModel(final IMESExceptionComment theExceptionComment,
            final IS88ExceptionRecordContext theExceptionRecordContext) {
        // Sole way to create a row because the constructor is private; neither argument is
        // checked, so a null comment only fails later when a getter is called.
        return new ExceptionReviewCommentTableRowModel(theExceptionComment, theExceptionRecordContext);
    }

}
