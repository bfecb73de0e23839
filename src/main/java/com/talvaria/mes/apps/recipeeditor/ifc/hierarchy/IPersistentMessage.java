package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageReferenceKind;
import com.talvaria.mes.services.s88.ifc.ILocalizableMessageArgument;

import java.util.Collection;
import java.util.List;

/**
 * A check message is identified by message pack plus message ID, and its arguments feed
 * localization. getType is meant as a map key. Referenced parameters are never null, while the
 * referenced attribute name may be null or empty, so check both.
 */
public interface IPersistentMessage {
    /**
     * Get the message pack, which this persistent message is assigned to.
     * <p>
     * @return the name of the message pack
     */
    String getMessagePack();

    /**
     * Get the message ID of the persistent message.
     * <p>
     * @return the message ID as String
     */
    String getMessageID();

    /**
     * Get the message arguments of the persistent message.
     * <p>
     * @return list of I18N message arguments
     */
    List<ILocalizableMessageArgument> getMessageArguments();

    /**
     * Get the localized text of the persistent message .
     * <p>
     * @return the message text
     */
    String getLocalizedMessage();

    /**
     * Get the type of the persistent message.
     * <p>
     *
     * @return message type - MP_ID of persistent message which can be used for map lookups
     */
    String getType();

    /**
     * Get the level of the persistent message.
     * <p>
     *
     * @return message level
     */
    CheckMessageLevel getLevel();

    /**
     * Get the reference kind for the persistent message.
     * <p>
     *
     * @return the reference kind for the persistent message
     */
    CheckMessageReferenceKind getReferenceKind();

    /**
     * Gets the recipe element on which this persistent message occurs.
     * <p>
     *
     * @return the primary reference of a persistent message
     */
    IRecipeElement getPrimaryReference();

    /**
     * Gets all parameter elements associated with the persistent message (can be an empty set of parameters
     * but not <code>null</code>).
     * <p>
     *
     * @return the set of parameter references for a persistent message
     */
    Collection<IParameter> getReferencedParameters();

    /**
     * Gets the attribute name of the persistent message (can be <code>null</code>).
     * <p>
     *
     * @return the attribute name of the persistent message or an empty string
     */
    String getReferencedAttributeName();
}
