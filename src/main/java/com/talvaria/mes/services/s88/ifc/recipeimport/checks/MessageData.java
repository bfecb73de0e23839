/*
 * Carries one warning from a reference check: a ready-made text, the message pack and ID for
 * localized lookup, the message arguments and the attribute concerned. Both constructors set every
 * field and no setters exist, so the fields keep their constructor values.
 */
package com.talvaria.mes.services.s88.ifc.recipeimport.checks;

import com.talvaria.mes.services.s88.ifc.ConstantMessageArgument;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;

import java.util.Arrays;
import java.util.List;

/**
 * Data Transfer Object holding a warning message of a reference check.
 */
public class MessageData
{
    private String warningMessage;

    private String messagePack;

    private String messageID;

    private List<ILocalizableMessageArgument> messageArguments;

    private String attributeName;


    /**
     * Keeps the caller's argument list as given, so later changes to that list show through
     * getMessageArguments.
     */
    public MessageData(String warningMsg, String msgPack, String msgID, List<ILocalizableMessageArgument> msgArguments, String attrName)
    {
        this.warningMessage = warningMsg;
        this.messagePack = msgPack;
        this.messageID = msgID;
        this.messageArguments = msgArguments;
        this.attributeName = attrName;
    }


    public MessageData(String warningMsg, String msgPack, String msgID, String msgArgument, String attrName)
    {
        this.warningMessage = warningMsg;
        this.messagePack = msgPack;
        this.messageID = msgID;
        // Wraps the single string in a ConstantMessageArgument inside a fixed-size list; the cast
        // makes Arrays.asList yield List<ILocalizableMessageArgument> instead of a list of the
        // concrete type.
        this.messageArguments = Arrays.asList((ILocalizableMessageArgument)new ConstantMessageArgument(msgArgument));
        this.attributeName = attrName;
    }


    public String getWarningMessage()
    {
        return warningMessage;
    }


    public String getMessagePack()
    {
        return messagePack;
    }


    public String getMessageID()
    {
        return messageID;
    }


    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<ILocalizableMessageArgument> getMessageArguments()
    {
        return messageArguments;
    }


    public String getAttributeName()
    {
        return attributeName;
    }

}
