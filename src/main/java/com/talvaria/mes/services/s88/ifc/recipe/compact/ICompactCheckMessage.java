package com.talvaria.mes.services.s88.ifc.recipe.compact;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

/**
 * Handler for checked status and messages for a referenced recipe entity/parameter. The information makes it analogous to the
 * {@link com.talvaria.mes.commons.base.ifc.checkmessages.IMESCheckMessage general MES check messages}.
 * @see ICompactS88Structure
 */
public interface ICompactCheckMessage extends Serializable {
    /**
     * The message pack to which this check message relates.
     * @return message pack
     */
    String getMessagePack();

    /**
     * The message ID inside the {@link #getMessagePack() message pack}.
     * @return message ID
     */
    String getMessageID();

    /**
     * The invariant arguments for the message ID as pairs of localizable message arguments.
     * @return list of message arguments
     */
    List<ICompactMessageArgument> getMessageArguments();

    /**
     * The compact type (see {@link ICompactS88Structure ICompactS88Structure type constants}).
     * @return compact type
     */
    String getType();

    /**
     * level of problem or information which is reflected by this check message
     * @return see {@link CompactCheckMessageLevel}
     */
    CompactCheckMessageLevel getLevel();

    /**
     * Determines whether this compact check message refers to a {@link CompactCheckMessageReferenceKind#ENTITY compact entity} or to a
     * {@link CompactCheckMessageReferenceKind#PARAMETER compact parameter}.
     */
    CompactCheckMessageReferenceKind getReferenceKind();

    /**
     * Returns the (primary) {@link ICompactRecipeEntityTreeNode compact recipe entity tree node} referenced by this check message. In
     * case of {@link CompactCheckMessageReferenceKind#PARAMETER parameter references}, the parameter's parent entity is returned.
     * @return compact recipe entity tree node
     */
    ICompactRecipeEntityTreeNode getPrimaryReference();

    /**
     * In case of {@link CompactCheckMessageReferenceKind#PARAMETER parameter references}, this method returns the
     * {@link ICompactParameter compact parameters} referenced by this check message.
     * @return collection of referenced compact parameters
     */
    Collection<ICompactParameter> getReferencedParameters();

    /**
     * The name of the attribute where the affected value of the object simulated by the compact recipe entity as
     * {@link #getPrimaryReference() primary reference} can be found (which is checked by this message).
     * @return name of the attribute
     */
    String getReferencedAttributeName();

    /**
     * Adds an argument as {@link ICompactMessageArgument#getConstantValue() constant message argument} for this check message. The
     * given name can be resolved to a constant value by the MES message pack, defined by
     * {@link IMESMessagePackConstants#ATTR_CONSTANTS}. If the constant is not resolvable, the name will be used as value.
     * @param name message argument name which is stored as {@link ICompactMessageArgument#getConstantValue() constant value}
     */
    void addConstantMessageArgument(String name);

    /**
     * Adds an argument as message argument for the {@link #getMessageID() message} via MES message pack with the
     * {@link ICompactMessageArgument#getMessagePack() given message pack}. Depending on the message ID, this pack and argument will be
     * used to resolve a localizable value for the argument.
     * @param messagePack message pack for the argument
     * @param argument the argument which is stored as {@link ICompactMessageArgument#getMessageID() message ID}
     */
    void addLocalizableMessageArgument(String messagePack, String argument);
}
