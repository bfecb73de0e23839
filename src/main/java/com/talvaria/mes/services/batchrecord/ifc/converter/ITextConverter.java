/*
 * Declares conversion of an exception record, an exception comment or an order change into a B2MML
 * TextType. The three overloads differ only in parameter type, so passing a bare null needs a cast
 * to select one.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.talvaria.mes.services.s88.ifc.model.ExceptionCommentFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.ExceptionRecordFastBeanModel;
import com.talvaria.mes.services.s88.ifc.model.OrderChangeFastBeanModel;

import org.mesa.xml.b2MMLV0600.TextType;

public interface ITextConverter extends IDataConverter
{

    TextType convert(ExceptionRecordFastBeanModel exceptionRecord);

    TextType convert(ExceptionCommentFastBeanModel exceptionComment);

    TextType convert(OrderChangeFastBeanModel orderChange);

}
