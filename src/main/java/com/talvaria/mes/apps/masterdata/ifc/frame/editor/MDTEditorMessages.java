package com.talvaria.mes.apps.masterdata.ifc.frame.editor;

import com.talvaria.mes.clientfw.docking.ifc.editor.MESEditorMessages;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Convenience class for resolving messages of the master data editor message pack.
 */
public class MDTEditorMessages extends MESEditorMessages
{
	public static final String MSG_PACK_UI_MASTER_DATA_EDITOR = "ui_MasterDataEditor";
	
	/**
	 * Eagerly created singleton; every static helper below resolves through this one instance.
	 */
	private static final MDTEditorMessages INSTANCE = new MDTEditorMessages();
	
	/**
	 * Use {@link MDTEditorMessages#getInstance()} instead.
	 */
	private MDTEditorMessages()
	{
		super(MSG_PACK_UI_MASTER_DATA_EDITOR);
	}
	
	/**
	 * Emptiness of a localized text is decided by I18nMessageUtility, so the base class follows
	 * that rule.
	 */
	protected boolean isEmptyMessage(String localizedMessage)
	{
		return I18nMessageUtility.isEmpty(localizedMessage);
	}
	
	public static MDTEditorMessages getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Convenience method to resolve a message which is associated with this Master Data Editor message provider
	 * @param msgID The message ID
	 * @return The resolved message
	 */
	public static String getMessage(String msgID)
	{
		return INSTANCE.getLocalizedMessage(msgID);
	}

	/**
	 * Convenience method to resolve a message which is associated with this Master Data Editor message provider
	 *
	 * @param msgID The message ID
	 * @param mustExist Must the message ID exist in the provider?
	 * @return The resolved message
	 */
	public static String getMessage(String msgID, boolean mustExist)
	{
		return INSTANCE.getLocalizedMessage(msgID, mustExist);
	}
	
	/**
	 * Convenience method to resolve an internationalized message which is associated with this
	 * Master Data Editor message provider
	 * @param msgID
	 * @param args the arguments for the message, may be an empty array
	 * @return The message filled in with the given arguments
	 */
	public static String getMessage(String msgID, Object... args)
	{
		return INSTANCE.getLocalizedMessage(msgID, args, true);
	}
	
	/**
	 * Convenience method to resolve an internationalized message which is associated with this
	 * Master Data Editor message provider
	 * @param msgID
	 * @param args the arguments for the message, may be an empty array
	 * @param mustExist
	 * @return The message filled in with the given arguments
	 */
	public static String getMessage(String msgID, Object[] args, boolean mustExist)
	{
		// An explicit Object[] plus boolean matches this overload before varargs is tried.
		return INSTANCE.getLocalizedMessage(msgID, args, mustExist);
	}
	
	/**
	 * Convenience method to resolve an internationalized hint which is associated with this
	 * Master Data Editor message provider
	 * @param msgIdPrefix
	 * @return The resolved hint
	 */
	public static String getHint(String msgIdPrefix)
	{
		return INSTANCE.getLocalizedHint(msgIdPrefix);
	}

	/**
	 * Helper method for generating a message ID used for a title message, based on a prefix and a suffix.
	 * @param msgIDPrefix
	 * @param msgIDSuffix
	 * @return The message ID for a title message (concatenation of prefix, suffix and '_Title').
	 */
	public static String getTitleMessageId(String msgIDPrefix, String msgIDSuffix)
	{
		// No separator is added between prefix and suffix: "Foo_" and "Bar" give "Foo_Bar_Title".
		// A null part is appended as "null".
		final StringBuilder builder = new StringBuilder();
		builder.append(msgIDPrefix).append(msgIDSuffix).append("_Title");
		return builder.toString();
	}
}
