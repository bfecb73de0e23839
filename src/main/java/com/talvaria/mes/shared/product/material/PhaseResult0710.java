package com.talvaria.mes.shared.product.material;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Each result holds the message ID of its label in the PhaseProductMaterial0710 message pack.
 */
public enum PhaseResult0710 {
	CONTINUE("Continue_Label"), DONE("Done_Label"), STOP("Stop_Label");

	private final String messageID;

    /**
     * Creates a phase result with the given message identifier.
     */
	private PhaseResult0710(final String msgID) {
		messageID = msgID;
	}

    /**
     * Get the localized label of this phase result.
     * 
     * @return Localized string.
     */
	public String getLocalizedString() {
		return I18nMessageUtility.getLocalizedMessage("PhaseProductMaterial0710", messageID);
	}

    /**
     * Getter method for the name of the phase result
     */
	public String getKey() {
		// The key is the constant name, for example "DONE", so it does not change with locale.
		return this.name();
	}
	
}
