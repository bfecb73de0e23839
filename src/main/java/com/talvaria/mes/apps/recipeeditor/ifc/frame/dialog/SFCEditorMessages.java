package com.talvaria.mes.apps.recipeeditor.ifc.frame.dialog;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;

public class SFCEditorMessages extends MESEditorMessages {

	/**
	 * Created eagerly and shared. AbstractSFCEditorResources hands this instance to every editor
	 * resource, so a primary pack set here affects all of them.
	 */
	private static final SFCEditorMessages INSTANCE = new SFCEditorMessages();

	/**
	 * Null means no override.
	 */
	private String primaryMessagePack = null ;									// this message pack overrules the standard message pack

	/**
	 * Private constructor
	 */
	private SFCEditorMessages() {
		super(ISFCEditorDialogs.EditorMsgPackType.DEFAULT.getMsgPackName());
	}

	/**
	 * Get the singleton message instance
	 * @return The instance
	 */
	public static SFCEditorMessages getInstance() {
		return INSTANCE;
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the default message pack
	 *
	 * A fallback will be searched in case the message pack
	 * does not specify the localized message.
	 *
	 * An error will be thrown if no localized message can be found for the given message in both locations.
	 *
	 * @param msgID an id for the requested localized message
	 * @return the requested localized message
	 */
	public static String getMessage(String msgID) {
		return INSTANCE.getLocalizedMessage(msgID);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the default message pack for substitution
	 *
	 * A fallback will be searched in case the message pack
	 * does not specify the localized message.
	 *
	 * If the <code>mustExist</code> argument is set to <code>true</code> then an error will be thrown
	 * if no localized message can be found for the given message ID in both the standard
	 * and fallback message packs.
	 *
	 * @param msgID an id for the requested localized message for substitution
	 * @param mustExist indicates whether an error will be thrown if no message is found
	 * @return the localized message for the given message id
	 */
	public static String getMessage(String msgID, boolean mustExist) {
		return INSTANCE.getLocalizedMessage(msgID, mustExist);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the default message pack and substitutes arguments
	 *
	 * @param msgID an id for the requested localized message
	 * @param args the message arguments
	 * @return the requested localized message
	 */
	public static String getMessage(String msgID, Object... args) {
		// A single boolean or Boolean argument selects getMessage(String, boolean) instead,
		// because non-varargs overloads win. Wrap it in an array to pass it as a message
		// parameter.
		return INSTANCE.getLocalizedMessage(msgID, args, true);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the default message pack and substitutes arguments
	 *
	 * If the <code>mustExist</code> argument is set to <code>true</code> then an error will be thrown
	 * if no localized message can be found for the given message ID.
	 *
	 * @param msgID an id for the requested localized message for substitution
	 * @param args the message arguments
	 * @param mustExist indicates whether an error will be thrown if no message is found
	 * @return the localized message for the given message id
	 */
	public static String getMessage(String msgID, Object[] args, boolean mustExist) {
		return INSTANCE.getLocalizedMessage(msgID, args, mustExist);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the specified message pack type
	 *
	 * @param msgPackType The message pack type
	 * @param msgID an id for the requested localized message
	 * @return the requested localized message
	 */
	public static String getMessage(ISFCEditorDialogs.EditorMsgPackType msgPackType, String msgID) {
		// The lookup must succeed here.
		return getMessage(msgPackType, msgID, true);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the specified message pack type
	 *
	 * If the <code>mustExist</code> argument is set to <code>true</code> then an error will be thrown
	 * if no localized message can be found for the given message ID.
	 *
	 * @param msgPackType The message pack type
	 * @param msgID an id for the requested localized message for substitution
	 * @param mustExist indicates whether an error will be thrown if no message is found
	 * @return the localized message for the given message id
	 */
	public static String getMessage(ISFCEditorDialogs.EditorMsgPackType msgPackType, String msgID, boolean mustExist) {
		// Null args means no substitution arguments; the lookup receives null, not an empty array.
		return getMessage(msgPackType, msgID, null, mustExist);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the specified message pack type
	 *
	 * @param msgPackType The message pack type
	 * @param msgID an id for the requested localized message for substitution
	 * @param args the message arguments
	 * @return the requested localized message
	 */
	public static String getMessage(ISFCEditorDialogs.EditorMsgPackType msgPackType, String msgID, Object... args) {
		// As with the String overload, a lone boolean argument binds to mustExist, not to args.
		return getMessage(msgPackType, msgID, args, true);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the specified message pack type
	 *
	 * If the <code>mustExist</code> argument is set to <code>true</code> then an error will be thrown
	 * if no localized message can be found for the given message ID.
	 *
	 * @param msgPackType The message pack type
	 * @param msgID an id for the requested localized message for substitution
	 * @param args the message arguments
	 * @param mustExist indicates whether an error will be thrown if no message is found
	 * @return the localized message for the given message id
	 */
	public static String getMessage(ISFCEditorDialogs.EditorMsgPackType msgPackType, String msgID, Object[] args, boolean mustExist) {
		return getLocalizedMessageFromPack(msgPackType.getMsgPackName(), msgID, args, mustExist);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the dedicated check message pack
	 *
	 * An error will be thrown if no localized message can be found for the given message ID.
	 *
	 * @param msgID an id for the requested localized message for substitution
	 * @param args the message arguments
	 * @return the localized message for the given message id
	 */
	public static String getCheckMessage(String msgID, Object... args) {
		// A lone boolean argument binds to getCheckMessage(String, boolean).
		return getCheckMessage(msgID, args, true);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the dedicated check message pack
	 *
	 * If the <code>mustExist</code> argument is set to <code>true</code> then an error will be thrown
	 * if no localized message can be found for the given message ID.
	 *
	 * @param msgID an id for the requested localized message for substitution
	 * @param mustExist indicates whether an error will be thrown if no message is found
	 * @return the localized message for the given message id
	 */
	public static String getCheckMessage(String msgID, boolean mustExist) {
		return getCheckMessage(msgID, null, mustExist);
	}

	/**
	 * Retrieves a singular localized message (given its ID) from the dedicated check message pack
	 *
	 * If the <code>mustExist</code> argument is set to <code>true</code> then an error will be thrown
	 * if no localized message can be found for the given message ID.
	 *
	 * @param msgID an id for the requested localized message for substitution
	 * @param args the message arguments
	 * @param mustExist indicates whether an error will be thrown if no message is found
	 * @return the localized message for the given message id
	 */
	public static String getCheckMessage(String msgID, Object[] args, boolean mustExist) {
		// Check messages always come from this fixed pack, independent of EditorMsgPackType.
		return getLocalizedMessageFromPack("ui_RecipeDesigner_Checks", msgID, args, mustExist);
	}

	/**
	 * Sets a primary message pack. The primary message pack is now checked first when searching for a message,
	 * before checking the standard message pack
	 *
	 * @param thePrimaryMessagePack The name of the primary message pack
	 */
	public void setPrimaryMessagePack(String thePrimaryMessagePack) {
		// Passing null removes the override.
		primaryMessagePack = thePrimaryMessagePack;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getLocalizedMessage(String msgPackName, String msgID, Object[] args, boolean mustExist) {
		if (primaryMessagePack != null) {
			// The primary pack is asked with mustExist false, so a miss falls through instead of
			// failing. A hit wins even over a specifically requested pack.
			String message = super.getLocalizedMessage(primaryMessagePack, msgID, args, false);
			if (message != null) {
				return message;
			}
		}
		// Only this lookup honors the caller's mustExist.
		return super.getLocalizedMessage(msgPackName, msgID, args, mustExist);
	}

	/**
	 * Returns the message pack name to be used for help: the primary message pack if set,
	 * otherwise the UI message pack
	 *
	 * @return The message pack name
	 */
	public String getMessagePackNameForHelp() {
		// Follows the same rule as message lookup: the primary pack first when set.
		if(primaryMessagePack != null) {
			return primaryMessagePack;
		}
		return getMessagePackNameForUI();
	}
}
