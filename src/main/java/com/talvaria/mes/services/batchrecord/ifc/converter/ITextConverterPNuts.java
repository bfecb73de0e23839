/*
 * Response-returning counterpart of ITextConverter for exception comments, exception records and
 * order changes. Passing a bare null is ambiguous among the three overloads and needs a cast.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;

public interface ITextConverterPNuts extends IDataConverterPNuts
{

    Response convert(ExceptionCommentFastBeanModel exceptionComment);

    Response convert(ExceptionRecordFastBeanModel exceptionRecord);

    Response convert(OrderChangeFastBeanModel orderChange);

}
