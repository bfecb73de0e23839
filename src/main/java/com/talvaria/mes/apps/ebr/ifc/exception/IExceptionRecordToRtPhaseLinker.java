package com.talvaria.mes.apps.ebr.ifc.exception;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

/**
 * Maps an exception record to the runtime phase context it belongs to; null means the record is
 * not linked here.
 */
public interface IExceptionRecordToRtPhaseLinker
{
    /**
     * @param exceptionRecord
     * @return the runtime phase for the given exception record or {@code null} if it does not match.
     */
    IS88ExceptionRecordContext getExceptionRecordContext( IMESExceptionRecord exceptionRecord );
}
