/*
 * Collects each received order explanation message together with a display string. The string is
 * the localized text for the message's pack, ID and parameters, or the message's non-i18n string
 * when that lookup returns null or empty. Both lists are appended once per receiveMsg call, so
 * their indexes match.
 */
package com.talvaria.mes.services.order.ifc.explinfo;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This object is essential for i18n of an incoming IOrderExplMsg.
 */
public class OrderExplListenerI18NStringList implements IOrderExplListener, IOrderExplListenerI18NStringList
{
    /**
     * Messages in arrival order, with null messages kept as entries.
     */
    private final List<IOrderExplMsg> allMsg = new LinkedList<>();
    private final List<String> allI18NMessages = new LinkedList<>();

    public OrderExplListenerI18NStringList()
    {
        super();
    }
    //
    // i18n string
    //
    @Override
    public void receiveMsg(IOrderExplMsg message)
    {
        //
        // unchanged messages
        //
        allMsg.add(message);

        //
        // i18n part
        //
        String s= " ";
        // A null message still gets an entry, a single space, which keeps the two lists aligned.
        if (null != message)
        {
            s=I18nMessageUtility.getLocalizedMessage(message.getMessagePackName(), message.getMessageID(), message.getMessageParameter());
            // isEmpty is true for both null and "". The fallback string is not checked, so it may
            // itself be null or empty.
            if (StringUtils.isEmpty(s))
            {
                s= message.getNonI18NString();
            }
        }
        allI18NMessages.add(s);
    }

    @Override
    public List<String> getI18NStringMessageList()
    {
        // Returns the internal list itself, not a copy; adding to or removing from it breaks the
        // index match with getAllMsg.
        return allI18NMessages;
    }

    @Override
    public String getI18NStringMessage(int index)
    {
        return allI18NMessages.get(index);
    }

    @Override
    public List<IOrderExplMsg> getAllMsg()
    {
        return allMsg;
    }
    /**
     * size of the lists
     * @return the number of collected messages
     */
    public int size()
    {
        return allMsg.size();
    }
}
