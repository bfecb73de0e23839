package com.talvaria.mes.commons.base.ifc.exceptions;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Class MESException is the base class of the checked MES exceptions. 
 * It extends the class java.lang.Exception.
 * 
 */
public class MESException extends Exception 
{

	// =================== ATTRIBUTES ==================================
    
	private static final long serialVersionUID = -8873929965451180569L;
	
	/**
	 * The name of the message pack this exception is in, null if no localized message exists.
	 */
    private String messagePack;
	
	/**
	 * The ID of the message within the message pack this message belongs to, null if no localized message exists.
	 */
    private String messageID;
	/**
	 * The arguments of the message within the message pack this message belongs to, null if no localized message exists.
	 */
private Object[] messageArgs;
	
	/**
	 * Flag indicating whether or not this exception was generated
	 * using a localized message pack, i.e. with both a message pack name and a message ID.
	 */
	private boolean usingLocalizedMessages = false;

	// =================== CONSTRUCTION ================================

	/**
	 * @see java.lang.Exception#Exception()
	 */
	public MESException(){

	}

	/**
	 * @param unlocalizedDetailMessage the unlocalized detailed message of MESException. Later, you can call #getLocalizedMessage to see this message.
	 * @see java.lang.Exception#Exception(String)
	 */
	public MESException(final String unlocalizedDetailMessage){
		// Constructors without pack and ID leave them null, so hasLocalizedMessage is false and
		// getLocalizedMessage returns this message.
		super(unlocalizedDetailMessage);
	}

	/**
	 * @see java.lang.Exception#Exception(Throwable)
	 */
	public MESException(final Throwable cause){
		// As with Exception(Throwable), the detail message becomes the cause's toString, or null
		// for a null cause.
		super(cause);
	}

	/**
	 * @see java.lang.Exception#Exception(String, Throwable)
	 */
	public MESException(final String unlocalizedDetailMessage, final Throwable cause){
		super(unlocalizedDetailMessage, cause);
	} 

	/**
	 * Constructs a MESException with a localized message using the given properties message pack
	 * and the given message id.
	 * The unlocalized message of the exception is obtained via the message id in the default
	 * language.
	 * Arguments with the properties message pack cannot be used.
	 * 
	 * @param aMessagePackName the name of the message pack 
	 * @param aMessageID the ID of the message in the message pack
	 * @see MESException#getLocalizedMessage()
	 */
	public MESException(String aMessagePackName, String aMessageID) {
		// The unlocalized text is built without message arguments.
		this (aMessagePackName, aMessageID, null);
	}

	/**
	 * Constructs a MESException with a localized message using the given properties message pack
	 * and the given message id.
	 * The arguments specified in the messageArguments parameter can be integrated into the message
	 * of the properties pack using <code>"{0}"</code> and so on (see {@link MessageFormat}
	 * for further information).
	 * The unlocalized message of the exception is obtained via the message id in the default
	 * language and the messageArguments.
	 * 
	 * @param aMessagePackName the name of the message pack
	 * @param aMessageID the ID of the message in the message pack
	 * @param messageArguments the arguments for the message, can be <code>null</code>.
	 * @see MESException#getLocalizedMessage()
	 */
	public MESException(String aMessagePackName, String aMessageID, Object[] messageArguments) {
		// The unlocalized text is resolved here, once, before the fields are set.
		this (aMessagePackName, aMessageID, messageArguments,
				I18nMessageUtility.getUnLocalizedMessage(aMessagePackName, aMessageID, messageArguments));
	}

	/**
	 * Constructs a MESException with a localized message using the given properties message pack
	 * and the given message id.
	 * The arguments specified in the messArgs parameter can be integrated into the message
	 * of the properties pack using <code>"{0}"</code> and so on (see {@link MessageFormat}
	 * for further information).
	 * 
	 * @param aMessagePackName the name of the message pack 
	 * @param aMessageID the ID of the message in the message pack
	 * @param messArgs the arguments for the message, can be <code>null</code>.
	 * @param unlocalizedDetailMessage the unlocalized detail message
	 * @see MESException#getLocalizedMessage()
	 */
	public MESException(String aMessagePackName, String aMessageID, Object[] messArgs, String unlocalizedDetailMessage) {
		super(unlocalizedDetailMessage);
		// Localized lookup is used only when both pack and ID are non-null; with just one of them
		// both are still stored, but getLocalizedMessage falls back to getMessage.
		if (aMessagePackName != null && aMessageID != null)
			usingLocalizedMessages = true;
		this.messagePack = aMessagePackName;
		this.messageID = aMessageID;
		// Shallow copy, so later changes to the caller's array do not alter the message; null
		// stays null.
		this.messageArgs = ArrayUtils.clone(messArgs);
	}

	/**
	 * Constructs a MESException with a localized message using the given properties message pack
	 * and the given message id.
	 * The arguments specified in the messArgs parameter can be integrated into the message
	 * of the properties pack using <code>"{0}"</code> and so on (see {@link MessageFormat}
	 * for further information).
	 * The unlocalized message of the exception is obtained via the message id in the default
	 * language and the messageArguments.
	 * 
	 * @param aMessagePackName the name of the message pack 
	 * @param aMessageID the ID of the message in the message pack
	 * @param messArgs the arguments for the message, can be <code>null</code>.
	 * @param cause the cause
	 * @see MESException#getLocalizedMessage()
	 */
	public MESException(String aMessagePackName, String aMessageID, Object[] messArgs, Throwable cause) {
		// The unlocalized text is resolved from the pack here, before the cause is attached.
		this (aMessagePackName, aMessageID, messArgs,
				I18nMessageUtility.getUnLocalizedMessage(aMessagePackName, aMessageID, messArgs),
				cause);
	}


	/**
	 * Constructs a MESException with a localized message using the given properties message pack
	 * and the given message id.
	 * The arguments specified in the messArgs parameter can be integrated into the message
	 * of the properties pack using <code>"{0}"</code> and so on (see {@link MessageFormat}
	 * for further information).
	 * 
	 * @param aMessagePackName the name of the message pack this exception belongs to.
	 * @param aMessageID the ID of the message in the message pack
	 * @param messArgs the arguments for the message, can be <code>null</code>.
	 * @param unlocalizedDetailMessage the unlocalized detail message
	 * @param cause the cause
	 * @see MESException#getLocalizedMessage()
	 */
	public MESException(String aMessagePackName, String aMessageID, Object[] messArgs, String unlocalizedDetailMessage, Throwable cause) {
		super(unlocalizedDetailMessage,cause);
		// Same rule as the four-argument constructor: both names must be non-null.
		if (aMessagePackName != null && aMessageID != null)
			usingLocalizedMessages = true;
		this.messagePack = aMessagePackName;
		this.messageID = aMessageID;
		this.messageArgs = ArrayUtils.clone(messArgs);
	}

	// =================== ACCESSORS ===================================

    /**
     * Check if this message should be displayed localized.
     * <p>
     * 
     * @return
     * <code>true</code> if a localized message exists.
     */
    public boolean hasLocalizedMessage()
    {
		return usingLocalizedMessages;
    }

    /**
     * Gets the text of this MESException with interpolated arguments.
     * If no localized message is set, this method returns the unlocalized
     * message.
     * 
     * @return This message's localized text with its arguments interpolated.
     */
    @Override
    public String getLocalizedMessage()
    {
        String localizedMessage;
        if (usingLocalizedMessages)
        {
            // Resolved on every call rather than stored at construction.
            localizedMessage = I18nMessageUtility.getLocalizedMessage(messagePack, messageID, messageArgs);
        }
        else
        {
            localizedMessage = this.getMessage();
        }

        return localizedMessage;
    }

    /**
     * Gets the name of the message pack the message belongs to.
     *
     * @return The name of the message pack.
     */
    public String getMessagePack(){
	return messagePack;
	}
	
	/**
	 * Gets the ID of the message.
	* @return the messageID
	*/
	public String getMessageID(){
	return messageID;
	}

	/**
	 * Gets the array of arguments for a message.
	* @return a copy of the message arguments
	*/
	public Object[] getMessageArgs(){
        // Returns a copy so callers cannot change the stored arguments; the elements themselves
        // are shared.
        return ArrayUtils.clone(messageArgs);
	}

   /**
     * Returns a string of the format <tt>"[ClassName]: [Message]"</tt>, or only the
     * class name if there is no detail message.
     *
     * @return The string representation of this <code>MESException</code> instance.
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String toString()
    {
		// Uses getMessage, not getLocalizedMessage as Throwable.toString does, so the text is
		// unlocalized unless a subclass overrides getMessage.
		String s = getClass().getName();
        String message = getMessage();
        return (message != null) ? (s + ": " + message) : s;
    }

}
