package com.talvaria.mes.services.s88.ifc.recipe.compact;

import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;

import java.io.Serializable;
import java.util.List;

/**
 * Pool for all {@link ICompactCheckMessage compact check messages}. Everything is about the information how many messages exist for the
 * whole structure, independent from the referenced entities or parameters.
 * @see ICompactS88Structure
 */
public interface ICompactCheckMessagesPool extends Serializable {

    /**
     * The list of all check messages contained in this compact structure.
     * @return messages list
     */
    List<ICompactCheckMessage> getCheckMessages();

    /**
     * Adds the given compact check message to the internal message list.
     * @param compactCheckMessage compact check message
     */
    void addCheckMessage(ICompactCheckMessage compactCheckMessage);

    /**
     * Adds the given compact check messages to the internal message list.
     * @param compactCheckMessages compact check messages
     */
    void addCheckMessages(List<ICompactCheckMessage> compactCheckMessages);

    /**
     * Creates a new compact check message out of the given arguments and adds it to the internal message list.
     * @param messagePack for the message
     * @param messageID inside the message pack
     * @param messageArguments message arguments
     * @param type of the check message
     * @param level of the check message
     * @param referenceKind of the check message
     * @param primaryReference which is affected by this check message
     * @param referencedParameters for this check message
     * @param referencedAttributeName on which the check message takes place
     * @return the created compact check message
     */
    ICompactCheckMessage addCompactCheckMessage(
        String messagePack,
        String messageID,
        List<ILocalizableMessageArgument> messageArguments,
        String type,
        CompactCheckMessageLevel level,
        CompactCheckMessageReferenceKind referenceKind,
        ICompactRecipeEntityTreeNode primaryReference,
        List<ICompactParameter> referencedParameters,
        String referencedAttributeName);
}
