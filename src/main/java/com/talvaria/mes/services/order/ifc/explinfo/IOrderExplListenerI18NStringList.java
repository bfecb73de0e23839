package com.talvaria.mes.services.order.ifc.explinfo;

import java.util.List;

/**
 * This interface collects the i18n string messages as strings and additionally provides the message interface
 * @see IOrderExplMsg.
 * You can be sure that the i18nStringMessages list has the same length as the allMsg list.
 *
 */
public interface IOrderExplListenerI18NStringList extends IOrderExplListener
{
    //
    // collected i18n messages
    //
    List<String> getI18NStringMessageList();

    /**
     * Index i is the localized text of getAllMsg().get(i); both lists always have equal length.
     */
    String getI18NStringMessage(int index);
    
    //
    // the unchanged messages
    //
    List<IOrderExplMsg> getAllMsg();
}
