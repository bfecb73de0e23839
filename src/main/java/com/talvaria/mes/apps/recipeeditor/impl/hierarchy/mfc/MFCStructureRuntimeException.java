package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.mfc;

import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.mfc.IMFCElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;

import java.util.Arrays;
import java.util.Collection;

/**
 * Thrown if the operation or phase material flow connection structure has
 * errors.
 */
public class MFCStructureRuntimeException extends MESRuntimeException {

	/** the serial version UID. */
	private static final long serialVersionUID = 1L;

	/** the constant for the name of the message pack. */
	private static final String MESSAGE_PACK = "ui_RecipeDesigner";

	/** the ID of the message associated to this runtime exception. */
	private final String messageID;

	/** the MFC elements causing the error. */
	private final Collection<IMFCElement> causingMFCElements;

	/**
	 * Creates an instance of {@link MFCStructureRuntimeException}.
	 *
	 * @param message the message.
	 * @param causingMFCElements the causing MFC elements.
	 */
	public MFCStructureRuntimeException(final String message, final Collection<? extends IMFCElement> causingMFCElements) {
		super(message);
		// The key is derived from the message, e.g. message "Cycle" gives the key
		// "MFCCycle_ErrorMsg" in the ui_RecipeDesigner pack.
		this.messageID = "MFC" + message + "_ErrorMsg";
		// The elements are copied into an independent unmodifiable list, so later changes to the
		// caller's collection do not show here.
		this.causingMFCElements = CollectionUtility.createIndependentUnmodifiableList(causingMFCElements);
	}

	/**
	 * Creates an instance of {@link MFCStructureRuntimeException}.
	 *
	 * @param message the message.
	 * @param causingMFCElements the causing MFC elements.
	 */
	public MFCStructureRuntimeException(final String message, final IMFCElement... causingMFCElements) {
		// With no elements given, the exception holds an empty list.
		this(message, Arrays.asList(causingMFCElements));
	}

	/**
	 * Returns whether a localized message exists for the message ID of this exception.
	 *
	 * @return true if a localized message exists.
	 */
	public boolean hasLocalizedMessage() {
		return I18nMessageUtility.existsMessage(MESSAGE_PACK, messageID);
	}

	/**
	 * Returns the localized message, or the message if no localized one exists.
	 *
	 * @return the localized message.
	 */
	@Override
	public String getLocalizedMessage() {
		final String localizedMessage = I18nMessageUtility.getLocalizedMessage(MESSAGE_PACK, messageID, false);
		// Passes false for the last flag; if the pack has no text for the key, the plain message
		// given to the constructor is used instead.
		return localizedMessage != null ? localizedMessage : super.getLocalizedMessage();
	}

	/**
	 * Returns the MFC elements causing the error.
	 *
	 * @return the causing MFC elements.
	 */
	public Collection<IMFCElement> getCausingMFCElements() {
		return causingMFCElements;
	}
}
