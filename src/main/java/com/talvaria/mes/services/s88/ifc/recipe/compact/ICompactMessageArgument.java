package com.talvaria.mes.services.s88.ifc.recipe.compact;

import java.io.Serializable;

/**
 * Stores either a <tt>String</tt> containing constant value or a localized message argument via {@code messageId}/{@code messagePack}.
 * @see ICompactS88Structure
 */
public interface ICompactMessageArgument extends Serializable {

    /**
     * The {@link IMESMessagePackConstants#ATTR_CONSTANTS constant's value}.
     * @return constant value
     */
    String getConstantValue();

    /**
     * The {@link IMESCheckMessage#getMessagePackName() message pack where the argument is located}.
     * @return message pack
     */
    String getMessagePack();

    /**
     * The {@link IMESMessagePackConstants#ATTR_MESSAGE_ID message ID} of the argument.
     * @return message ID
     */
    String getMessageID();
}
