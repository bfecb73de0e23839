package com.talvaria.mes.apps.masterdata.impl.data;

import com.talvaria.mes.apps.masterdata.ifc.data.IMasterDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.MasterDataHolderException;
import com.talvaria.mes.apps.masterdata.ifc.frame.editor.MDTEditorMessages;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * thrown iff one or several values of a master data holder are invalid
 * 
 */
public class MasterDataHolderValidationFailedException extends MasterDataHolderException {

	private static final long serialVersionUID = -319807509395983702L;

	/**
	 * Identifier des Objektes, fuer das die Validierung fehlgeschlagen ist.
	 */
	private String identifier;

	/**
	 * Die ID der Nachricht, die den Grund fuer die Exception erklaert.
	 */
	private final String mainErrorMsgID;

	/**
	 * Die ID der Nachrichten, die die einzelnen Validierungsprobleme erklaeren.
	 */
	private String validationMsgID;

	private IMasterDataHolder[] assignedReferences;

	private Object validationMsgArgs[];

	private List<IValidationMessage> validationMessages;

	/**
	 * Der Einrueck-Level fuer Haupt-Nachrichten.
	 */
	public static final int INDENTATIONLEVEL_MAINMESSAGE = 0;

	/**
	 * Constructor.
	 * 
	 * @param theIdentifier
	 *            Identifikator des Master Data Holder
	 * @param theMainErrorMsgID
	 *            Message ID der Hauptfehlermeldung.
	 * @param theValidationMsgID
	 *            Die Message ID der Validierungsprobleme. Jede Zeile der
	 *            lokalisierten Nachricht wird als eigene Nachricht angezeigt.
	 * @param theAssignedReferences
	 *            Liste der zugeordneten Referenzen, die zusaetzlich angezeigt
	 *            werden. Darf auch null sein.
	 * @param theValidationMsgArgs
	 *            Die Nachrichtenargumente zu theValidationMsgID.
	 */
	public MasterDataHolderValidationFailedException(String theIdentifier, String theMainErrorMsgID,
			String theValidationMsgID, IMasterDataHolder[] theAssignedReferences, Object... theValidationMsgArgs) {
		super();
		this.identifier = theIdentifier;
		this.mainErrorMsgID = theMainErrorMsgID;
		this.validationMsgID = theValidationMsgID;
		if (theAssignedReferences != null) {
			// Shallow copy of the array, so later changes to the caller's array do not change the
			// listed references. With null, no reference message is added.
			this.assignedReferences = theAssignedReferences.clone();
		}
		this.validationMsgArgs = theValidationMsgArgs;
	}
	
	/**
	 * Constructor.
	 * @param theIdentifier
	 * 					of the invalid master data
	 * @param theValidationMessages
	 * 					the list of detailed validation messages
	 */
	public MasterDataHolderValidationFailedException(String theIdentifier, List<IValidationMessage> theValidationMessages) {
		// Messages given here are returned as they are by getValidationMessages, and the
		// message-ID fields stay unused.
		this.identifier = theIdentifier;
		this.validationMessages = theValidationMessages;
		// The field is final, so every constructor must assign it; this path has no main message
		// ID.
		this.mainErrorMsgID = null;
	}

	/**
	 * @return Die Hauptfehlermeldung.
	 */
	@Override
	public String getMainError() {
		return MDTEditorMessages.getInstance().getLocalizedMessage(mainErrorMsgID, new Object[]{identifier});
	}

	/**
	 * @return Liste von {@link IValidationMessage} zur Anzeige.
	 */
	@Override
	public List<IValidationMessage> getValidationMessages() {
		// Returns the list passed to the second constructor itself, not a copy.
		if (this.validationMessages != null) {
			return validationMessages;
		}
		ArrayList<IValidationMessage> vlm = new ArrayList<>();
		String mainMsg = MDTEditorMessages.getInstance().getLocalizedMessage(validationMsgID, validationMsgArgs);
		// Each line of the localized text becomes its own message: the first is the main message,
		// the rest are details at level 1. Example: "A", "B" and "C" on three lines give A as
		// main, with B and C as details.
		String[] allMsgs = mainMsg.split(StringConstants.LINE_BREAK);
		// split drops trailing empty strings, so a text made only of line breaks gives an empty
		// array and no main message.
		if (allMsgs.length > 0) {
			ValidationMessageUtils.addMainErrorToValidationMessages(allMsgs, vlm);
			if (allMsgs.length > 1) {
				ValidationMessageUtils.addDetailedMessagesToValidationMessages(allMsgs, vlm);
			}
		}
		if (assignedReferences != null) {
			ValidationMessageUtils.addReferencesToValidationMessages(assignedReferences, vlm);
		}
		// A new list is built on every call.
		return vlm;
	}

}
