package com.talvaria.mes.services.order.ifc.explinfo;

public interface IOrderExplMsg
{
    //
    // parameters required for i18n
    //
    String getMessagePackName();
    String getMessageID();
    /**
     * Passed unchanged with the pack name and ID to the localization lookup.
     */
    Object[] getMessageParameter();
    //
    // this string is sent if the i18n string lookup is not successful
    //
    String getNonI18NString();
}
