/*
 * Declares the Response-returning conversions for single batch events: an exception comment
 * together with its exception record, an exception record with its S88 exception record context,
 * and an order change.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;

public interface ISingleEventConverterPNuts extends IDataConverterPNuts
{

    Response convert(ExceptionCommentFastBeanModel exceptionComment,
                             ExceptionRecordFastBeanModel exceptionRecord);

    /**
     * Unlike the other overloads, this one also takes the context in which the exception was
     * recorded.
     */
    Response convert(ExceptionRecordFastBeanModel exceptionRecord, IS88ExceptionRecordContext pcContext);

    Response convert(OrderChangeFastBeanModel orderChange);

}
