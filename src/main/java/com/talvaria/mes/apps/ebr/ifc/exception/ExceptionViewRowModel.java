package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableRowModel;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionComment;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Row model for exception view tables
 */
public class ExceptionViewRowModel extends BasicExceptionTableRowModel {
    /**
     * the referenced RT-Component
     */
    private IS88ExceptionRecordContext context;

    /**
     * Constructor, given an exception comment.
     *
     * @param eComment the exception comment
     */
    public ExceptionViewRowModel(final IMESExceptionComment eComment,
            final IS88ExceptionRecordContext theContext) {
        // The context is stored as given and may be null. Unlike the cockpit row, it is never
        // looked up later, for comment and record rows alike.
        super(eComment);
        context = theContext;
    }

    /**
     * Constructor, given an exception record.
     *
     * @param eRecord  the exception record
     */
    public ExceptionViewRowModel(final IMESExceptionRecord eRecord,
            final IS88ExceptionRecordContext theContext) {
        super(eRecord);
        context = theContext;
    }

    /**
     * Returns the referenced exception record context object
     *
     * @return the exception record context object
     */
    public IS88ExceptionRecordContext  getReferencedExceptionRecordContext() {
        return context;
    }
}
