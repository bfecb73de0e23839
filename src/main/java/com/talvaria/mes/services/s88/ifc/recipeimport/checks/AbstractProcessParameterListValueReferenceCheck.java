/*
 * Checks a String reference by testing whether it appears among the values of a named list fetched
 * through DsListUtility. Subclasses supply the list name, object description and message ID, and a
 * missing value yields a warning that the parent check uses to clear the attribute.
 */
package com.talvaria.mes.services.s88.ifc.recipeimport.checks;

import com.talvaria.mes.commons.base.ifc.utility.DsListUtility;

import java.util.Arrays;
import java.util.List;

/**
 * Base class for checking reference with List values
 */
public abstract class AbstractProcessParameterListValueReferenceCheck extends AbstractProcessParameterOneAttributeReferenceCheck
{

    @Override
    protected MessageData checkReference(String value, String attributeName)
    {
        MessageData warningMsgData = null;
        List<String> listArray = Arrays.asList(DsListUtility.getListArray(getListName()));
        // Matching uses String equality, so a value differing only in case still produces a
        // warning.
        if (!listArray.contains(value))
        {
            warningMsgData = getWarningMessageData(value, attributeName);
        }
        return warningMsgData;
    }

    protected abstract String getListName();
    
    protected MessageData getWarningMessageData(String value, String attributeName)
    {
        // Text is object info, value and " does not exist." joined, e.g. "Part " and "P1" give
        // "Part P1 does not exist."
        MessageData messageData = new MessageData(getObjectInfo() + value + MSG_DOES_NOT_EXIST, getMessagePack(), getMessageID(), value, attributeName);
        return messageData;
    }

    protected abstract String getObjectInfo();

    protected abstract String getMessageID();

}
