package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.persistence.exception;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESLocalizedExceptionSuppressingLog;

/**
 * Any exception that occurs during versioning an object or objects.
 */
public class MESVersioningException extends MESLocalizedExceptionSuppressingLog {

    /** The default <code>serialVersionUID</code>. */
    private static final long serialVersionUID = 3469164840511762467L;

    /**
     * Instantiates a new MES versioning exception
     * wrapping the given <code>aMessagePackName</code>, <code>aMessageID</code> and <code>messArgs</code>
     * within the localization string, including a <code>cause</code> exception which caused this exception.
     *
     * @param aMessagePackName
     *      the name of the message pack, must not be <code>null</code>
     * 
     * @param aMessageID
     *      the message id (localization key), must not be <code>null</code>
     *
     * @param messArgs
     *      the message arguments (localization arguments, i.e. variables / placeholders in the localized message)
     *      which shall be replaced in the localized message
     * 
     * @param exception
     *      the cause of this exception, must not be <code>null</code>
     */
    public MESVersioningException(final String aMessagePackName, final String aMessageID,
                                  final Object[] messArgs, final Throwable exception) {
        // Hands pack, key and arguments to the localized base type and keeps the cause for the
        // stack trace.
        super(aMessagePackName, aMessageID, messArgs, exception);
    }

    /**
     * Instantiates a new MES versioning exception
     * wrapping the given <code>aMessagePackName</code>, <code>aMessageID</code> and <code>messArgs</code>
     * within the localization string, without specifying any <code>cause</code>.
     *
     * @param aMessagePackName
     *      the name of the message pack, must not be <code>null</code>
     * 
     * @param aMessageID
     *      the message id (localization key), must not be <code>null</code>
     *
     * @param messArgs
     *      the message arguments (localization arguments, i.e. variables / placeholders in the localized message)
     *      which shall be replaced in the localized message
     */
    public MESVersioningException(final String aMessagePackName, final String aMessageID, final Object[] messArgs) {
        // Same as the constructor with a cause, but this one has no cause.
        super(aMessagePackName, aMessageID, messArgs);
    }
    
    /**
     * Simply wraps given exception into this exception type.
     *
     * @param exception
     *      the localized exception to wrap into this exception type, must not be <code>null</code>
     *      and must have a localized message, otherwise an {@link IllegalArgumentException}
     *      is raised
     *
     * @return
     *      the wrapper instance for the given <code>exception</code>, never <code>null</code>
     *
     * @throws IllegalArgumentException
     *      if the given <code>exception</code> has no localized message.
     */
    public static MESVersioningException wrap(final MESException exception) {

        // Only a localized exception carries a message pack, key and arguments to copy. An
        // unlocalized one is refused with IllegalArgumentException instead of producing a wrapper
        // without a message key. A null argument fails here with NullPointerException.
        if (exception.hasLocalizedMessage() == false) {
            throw new IllegalArgumentException("'MESVersioningException' cannot wrap an unlocalized exception.");
        }

        // Copies the wrapped exception's pack, key and arguments, so the wrapper shows the same
        // localized text. The original is kept as the cause.
        return new MESVersioningException(exception.getMessagePack(),
                                          exception.getMessageID(),
                                          exception.getMessageArgs(),
                                          exception);
    }
}
